/*
 * Wraps one private preference file, whr_doctor, with typed getters and setters over fixed keys.
 * Every instance opens the same file, so a value written through one instance can be read through
 * any other. Writes use apply, which updates memory at once and saves to disk in the background.
 */
package com.sylaren.Utils;

import android.content.Context;
import android.content.SharedPreferences;

// the doctor's session and the lists cached between screens; one key a value
public class PreferenceUtils {

    /**
     * These strings are the keys stored on disk; changing one leaves any value saved under the old
     * key unreachable.
     */
    private static final String DOCTOR_ID = "doctorId";
    private static final String NAME = "name";
    private static final String CNAME = "cname";
    private static final String REGNO = "regno";
    private static final String MOBILE = "mobile";
    private static final String EMAIL = "email";
    private static final String LOGIN = "login";
    private static final String KEEP_ME_LOGIN = "keepMeLogin";
    private static final String USER_LIST = "userList";
    private static final String MEDICINE = "medicine";
    private static final String SPECIALIZATION = "specialization";
    private static final String TREATMENT_LIST = "treatmentList";
    private static final String TREATMENT_TEST_SUGGEST_LIST = "treatmentTestSuggestList";
    private static final String APPOINTMENTS_HISTORY = "appointmentsHistory";

    private final SharedPreferences preferences;

    public PreferenceUtils(Context context) {
        preferences = context.getSharedPreferences("whr_doctor", Context.MODE_PRIVATE);
    }

    /**
     * Each call opens and applies its own edit, so setting several values makes several separate
     * writes.
     */
    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getDoctorId() {
        // Returns 0 when no id has been saved, and the screens here would then send 0 as did.
        return preferences.getInt(DOCTOR_ID, 0);
    }

    public void setDoctorId(int doctorId) {
        preferences.edit().putInt(DOCTOR_ID, doctorId).apply();
    }

    public String getDoctorName() {
        // Returns the value that setUserName stored, or an empty string if none was saved.
        return preferences.getString(NAME, "");
    }

    public void setUserName(String name) {
        put(NAME, name);
    }

    public void setCName(String cname) {
        put(CNAME, cname);
    }

    public void setrgno(String regno) {
        put(REGNO, regno);
    }

    public String getMobileNumber() {
        return preferences.getString(MOBILE, "");
    }

    public void setMobileNumber(String mobileNumber) {
        put(MOBILE, mobileNumber);
    }

    public String getEmail() {
        return preferences.getString(EMAIL, "");
    }

    public void setEmail(String email) {
        put(EMAIL, email);
    }

    public boolean isLogin() {
        // Stays false until setLogin(true) is called; a missing key counts as logged out.
        return preferences.getBoolean(LOGIN, false);
    }

    public void setLogin(boolean login) {
        put(LOGIN, login);
    }

    public boolean isKeppMeLogin() {
        // Kept apart from the login flag, and false unless it has been set.
        return preferences.getBoolean(KEEP_ME_LOGIN, false);
    }

    public void setKeppMeLogin(boolean keepMeLogin) {
        put(KEEP_ME_LOGIN, keepMeLogin);
    }

    /**
     * The cached lists are stored as whole strings and returned as given, or "" when absent;
     * callers do any serialising and parsing themselves.
     */
    public String getuserList() {
        return preferences.getString(USER_LIST, "");
    }

    public void setUserList(String userList) {
        put(USER_LIST, userList);
    }

    public String getMedicine() {
        return preferences.getString(MEDICINE, "");
    }

    public void setMedicineName(String medicine) {
        put(MEDICINE, medicine);
    }

    public String getSpecialization() {
        return preferences.getString(SPECIALIZATION, "");
    }

    public void setSpecialization(String specialization) {
        put(SPECIALIZATION, specialization);
    }

    public void setTreatmentList(String treatmentList) {
        put(TREATMENT_LIST, treatmentList);
    }

    public void setTreatmentTestSuggestList(String list) {
        put(TREATMENT_TEST_SUGGEST_LIST, list);
    }

    public void setAppointmentsHistoryResp(String response) {
        put(APPOINTMENTS_HISTORY, response);
    }
}
