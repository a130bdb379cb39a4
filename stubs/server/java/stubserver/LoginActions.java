/*
 * Stand-in server: the doctor's login, password reset and OTP. The server makes each key and
 * checks it; a key sent "by SMS" is stored in the messages table, where a run reads it back
 * (Stub/Messages?cno=...).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * Registers login handlers on the doctors table. A key is a random number from 1000 to 9999 that
 * message() stores on the doctor as otp and appends to the messages table. A key check needs that
 * otp field, and a successful password set or contact login removes it, so the key cannot be used
 * again there. Sign-in answers copy six doctor fields into list, with approvestatus taken from the
 * approved flag.
 */
class LoginActions {

    static void register(StubServer s) {
        s.on("Android/ValidateDoctor", (body, q) -> {
            JsonObject doctor = s.find("doctors", "regno", StubServer.text(body, "regno"));
            if (doctor == null || !StubServer.text(doctor, "pwd").equals(StubServer.text(body, "pwd"))) {
                return StubServer.json("result", false, "approvestatus", true);
            }
            doctor.addProperty("deviceId", StubServer.text(body, "deviceId"));
            return signIn(doctor);
        });
        s.on("Android/ForgotDoctor", (body, q) ->
                sendKey(s, StubServer.text(body, "regno"), StubServer.text(body, "cno")));
        s.on("Android/Forgot", (body, q) ->
                sendKey(s, StubServer.text(body, "id"), StubServer.text(body, "cno")));
        s.on("Android/CheckDoctorKey", (body, q) -> StubServer.json("result",
                keyMatches(s.find("doctors", "regno", StubServer.text(body, "regno")), StubServer.text(body, "key"))));
        s.on("Android/SetDoctorPassword", (body, q) -> {
            JsonObject doctor = s.find("doctors", "regno", StubServer.text(body, "regno"));
            String pwd = StubServer.text(body, "pwd");
            if (!keyMatches(doctor, StubServer.text(body, "key")) || pwd.isEmpty()) {
                return StubServer.json("result", false);
            }
            doctor.remove("otp");
            doctor.addProperty("pwd", pwd);
            return StubServer.json("result", true, "userid", doctor.get("regno"), "password", pwd);
        });
        s.on("Doctor/CheckDoctorExistUsing", (body, q) -> {
            JsonObject doctor = s.find("doctors", "cno", StubServer.text(body, "cno"));
            if (doctor == null) {
                return StubServer.json("result", "Not Registered", "approve", "0");
            }
            doctor.addProperty("deviceId", StubServer.text(body, "deviceid"));
            message(s, doctor);
            return StubServer.json("result", "true", "approve", approved(doctor) ? "1" : "0");
        });
        s.on("Doctor/GetDoctorUsingContact", (body, q) -> {
            JsonObject doctor = s.find("doctors", "cno", StubServer.text(body, "cno"));
            if (!keyMatches(doctor, StubServer.text(body, "otp"))) {
                return StubServer.json("result", false, "approvestatus", false);
            }
            doctor.remove("otp");
            return signIn(doctor);
        });
        s.on("Stub/Messages", (body, q) -> {
            JsonArray out = new JsonArray();
            for (JsonElement m : s.table("messages")) {
                if (StubServer.text(m.getAsJsonObject(), "cno").equals(q.get("cno"))) {
                    out.add(m);
                }
            }
            return out;
        });
    }

    private static boolean approved(JsonObject doctor) {
        return doctor.get("approved").getAsBoolean();
    }

    private static JsonObject signIn(JsonObject doctor) {
        JsonObject list = new JsonObject();
        for (String key : new String[]{"name", "cname", "regno", "did", "cno", "email"}) {
            list.add(key, doctor.get(key));
        }
        JsonObject answer = StubServer.json("result", true, "approvestatus", approved(doctor));
        answer.add("list", list);
        return answer;
    }

    private static JsonObject sendKey(StubServer s, String regno, String cno) {
        JsonObject doctor = s.find("doctors", "regno", regno);
        if (doctor == null || !StubServer.text(doctor, "cno").equals(cno)) {
            return StubServer.json("result", false);
        }
        message(s, doctor);
        return StubServer.json("result", true);
    }

    /** Makes a new four-digit key for the doctor, keeps it, and sends it to the doctor's mobile. */
    private static void message(StubServer s, JsonObject doctor) {
        int key = new SecureRandom().nextInt(9000) + 1000;
        doctor.addProperty("otp", key);
        s.table("messages").add(StubServer.json("cno", doctor.get("cno"), "key", key));
    }

    private static boolean keyMatches(JsonObject doctor, String key) {
        return doctor != null && doctor.has("otp") && StubServer.text(doctor, "otp").equals(key);
    }
}
