/*
 * Stand-in server: patients' emergency requests to a doctor (read or not, accepted or not, where
 * the patient is), the list of accepted ones, and the frequently asked questions.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Registers handlers that read and change rows of the server's emergencies table in place, joining
 * patient rows for name and picture; the status list returns only rows that carry a status, which
 * the accept handler sets.
 */
class EmergencyActions {

    static void register(StubServer s) {
        s.on("Doctor/GetEmergencyRequest", (body, q) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("emergencies")) {
                JsonObject request = e.getAsJsonObject();
                if (StubServer.text(request, "did").equals(StubServer.text(body, "did"))) {
                    JsonObject patient = s.find("patients", "uid", request.get("uid"));
                    out.add(StubServer.json("noti_Id", request.get("noti_Id"), "uid", StubServer.text(request, "uid"), "uname", patient.get("uname"),
                            "location", request.get("location"), "profileimage", patient.get("profile_img"), "latitude", request.get("latitude"),
                            "logitude", request.get("logitude"), "noti_readFlag", request.get("noti_readFlag")));
                }
            }
            return StubServer.json("emergency", out);
        });
        s.on("Doctor/MarkEmergencyNotificationRead", (body, q) -> {
            JsonObject request = s.find("emergencies", "noti_Id", StubServer.text(body, "noti_id"));
            if (request != null) {
                request.addProperty("noti_readFlag", false);
            }
            return StubServer.json("result", request != null);
        });
        s.on("doctor/AcceptEmergency", (body, q) -> {
            for (JsonElement e : s.table("emergencies")) {
                JsonObject request = e.getAsJsonObject();
                if (StubServer.text(request, "did").equals(StubServer.text(body, "did")) && StubServer.text(request, "uid").equals(StubServer.text(body, "uid"))) {
                    request.addProperty("status", StubServer.text(body, "status"));
                    request.addProperty("noti_readFlag", false);
                    return StubServer.json("result", true);
                }
            }
            return StubServer.json("result", false);
        });
        s.on("Marketing/emergency_status.php", (body, q) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("emergencies")) {
                JsonObject request = e.getAsJsonObject();
                if (request.has("status")) {
                    out.add(StubServer.json("id", StubServer.text(request, "noti_Id"), "did", StubServer.text(request, "did"),
                            "status", StubServer.text(request, "status"), "uid", StubServer.text(request, "uid")));
                }
            }
            return out;
        });
        s.on("Doctor/GetFAQ", (body, q) -> StubServer.json("faq", s.table("faq")));
    }
}
