package doctor.whr.com.whrdoctor.RegistrationPojoPackage;

// an item of a specialization group in the expandable specialization lists
public class ExpandableListPojo {
}
