/*
 * Stand-in server: a new doctor's registration, stored as a doctor not yet approved.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class RegistrationActions {

    static void register(StubServer s) {
        s.on("Android/GetRegistrationData", (body, q) -> {
            JsonObject answer = new JsonObject();
            answer.add("hospitals", names(s.table("hospitals")));
            answer.add("specialization", names(s.table("specializations")));
            return answer;
        });
        s.on("Android/RegisterDoctor", (body, q) -> {
            if (s.find("doctors", "regno", StubServer.text(body, "regno")) != null) {
                return StubServer.json("result", false, "message", "Registration Number Already Registered");
            }
            if (s.find("doctors", "cno", StubServer.text(body, "cno")) != null) {
                return StubServer.json("result", false, "message", "Mobile Number Already Registered");
            }
            JsonArray hospitals = body.has("hospitals") ? body.getAsJsonArray("hospitals") : new JsonArray();
            for (JsonElement added : body.has("newHospitals") ? body.getAsJsonArray("newHospitals") : new JsonArray()) {
                JsonObject hospital = added.getAsJsonObject().deepCopy();
                hospital.addProperty("id", s.nextId("hospitals", "id"));
                s.table("hospitals").add(hospital);
                hospitals.add(hospital.get("name"));
            }
            JsonObject doctor = new JsonObject();
            doctor.addProperty("did", s.nextId("doctors", "did"));
            for (String key : new String[]{"name", "regno", "pwd", "cno", "email"}) {
                doctor.addProperty(key, StubServer.text(body, key));
            }
            doctor.addProperty("cname", hospitals.size() > 0 ? hospitals.get(0).getAsString() : "");
            doctor.addProperty("approved", false);
            doctor.add("hospitals", hospitals);
            doctor.add("specialization", body.has("specialization") ? body.get("specialization") : new JsonArray());
            s.table("doctors").add(doctor);
            return StubServer.json("result", true);
        });
    }

    private static JsonArray names(JsonArray table) {
        JsonArray out = new JsonArray();
        for (JsonElement row : table) {
            out.add(StubServer.json("name", row.getAsJsonObject().get("name")));
        }
        return out;
    }
}
