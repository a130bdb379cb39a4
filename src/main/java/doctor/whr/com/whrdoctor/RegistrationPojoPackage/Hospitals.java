package doctor.whr.com.whrdoctor.RegistrationPojoPackage;

// a hospital offered for ticking on the registration form
public class Hospitals {
    private String name;
    private boolean isselected;

    public String getName() {
        return name;
    }

    public boolean isselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
