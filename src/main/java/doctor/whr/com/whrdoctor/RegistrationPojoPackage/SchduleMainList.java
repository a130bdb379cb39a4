/*
 * Groups one hospital's weekly schedule entries with its picture paths. Both lists are read-only
 * here and stay null if never filled.
 */
package doctor.whr.com.whrdoctor.RegistrationPojoPackage;

import com.sylaren.Pojo.MyProfilePojoPackage.Doctor_schedule;

import java.util.List;

// one hospital of the doctor's profile: its weekly hours and its pictures
public class SchduleMainList {
    private List<Doctor_schedule> scheduleList;
    private List<Hospitalimgpath> hospitalimgpath;

    public List<Doctor_schedule> getScheduleList() {
        return scheduleList;
    }

    public List<Hospitalimgpath> getHospitalimgpath() {
        return hospitalimgpath;
    }

    /**
     * Because this class is static, a picture-path entry can exist without an enclosing hospital
     * entry.
     */
    public static class Hospitalimgpath {
        private String imagespath;

        public String getImagespath() {
            return imagespath;
        }
    }
}
