package doctor.whr.com.whrdoctor.RegistrationPojoPackage;

import java.util.List;

// the doctor's profile: the hospitals with their hours
public class MyProfileAdapterListPojo {
    private List<SchduleMainList> schduleMainLists;

    public List<SchduleMainList> getSchduleMainLists() {
        return schduleMainLists;
    }
}
