/*
 * Stand-in server: first-aid types and, per type, the doctor's texts (with the doctor's name,
 * address and picture), videos and audio files; adding and deleting them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Registers handlers over the first-aid tables, whose rows belong to a doctor and a type through
 * DoctorID and FirstAidTypeId, compared as text with the body's doctorid and FirstAidTypeId. Reads
 * add doctor details or file URLs to copies of the rows. Adds store a copy of the body under a new
 * id. An audio delete also removes the body's FileName from the server's files.
 */
class FirstAidActions {

    static void register(StubServer s) {
        s.on("Doctor/GetFirstAidType", (body, q) -> StubServer.json("result", s.table("firstAidTypes")));
        s.on("Doctor/GetFirstAidDetail", (body, q) -> {
            JsonObject doctor = s.find("doctors", "did", StubServer.text(body, "doctorid"));
            JsonArray texts = new JsonArray();
            for (JsonElement e : rows(s, "firstAidTexts", body)) {
                JsonObject text = e.getAsJsonObject().deepCopy();
                text.add("doctorname", doctor.get("name"));
                text.add("address", doctor.get("address"));
                text.addProperty("profile_img", s.url(StubServer.text(doctor, "profile_img")));
                texts.add(text);
            }
            JsonArray audio = new JsonArray();
            for (JsonElement e : rows(s, "firstAidAudio", body)) {
                JsonObject file = e.getAsJsonObject().deepCopy();
                file.addProperty("AudioNamePath", s.url("Files/" + StubServer.text(file, "FileName")));
                audio.add(file);
            }
            return StubServer.json("text", texts, "video", rows(s, "firstAidVideos", body), "audio", audio);
        });
        s.on("Doctor/AddFirstAidText", (body, q) -> {
            JsonObject text = body.deepCopy();
            text.addProperty("FirstAidTextId", s.nextId("firstAidTexts", "FirstAidTextId"));
            s.table("firstAidTexts").add(text);
            return StubServer.json("result", true);
        });
        s.on("Doctor/AddFirstAidVideo", (body, q) -> {
            JsonObject video = body.deepCopy();
            video.addProperty("FirstAidVideoID", s.nextId("firstAidVideos", "FirstAidVideoID"));
            video.addProperty("UploadDate", StubServer.dateAfter(0, "dd/MM/yyyy"));
            s.table("firstAidVideos").add(video);
            return StubServer.json("result", true, "list", video);
        });
        s.on("Doctor/DeleteFirstAidText", (body, q) -> delete(s, "firstAidTexts", "FirstAidTextId", body));
        s.on("Doctor/DeleteFirstAidVideo", (body, q) -> delete(s, "firstAidVideos", "FirstAidVideoID", body));
        s.on("Doctor/DeleteFirstAidAudio", (body, q) -> {
            JsonObject out = delete(s, "firstAidAudio", "FirstAidAudioID", body);
            if (out.get("result").getAsBoolean()) {
                s.files.remove(StubServer.text(body, "FileName"));
            }
            return out;
        });
    }

    /** The rows of a table for the doctor and the first-aid type asked for. */
    private static JsonArray rows(StubServer s, String table, JsonObject body) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (StubServer.text(row, "DoctorID").equals(StubServer.text(body, "doctorid"))
                    && StubServer.text(row, "FirstAidTypeId").equals(StubServer.text(body, "FirstAidTypeId"))) {
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject delete(StubServer s, String table, String key, JsonObject body) {
        JsonObject row = s.find(table, key, StubServer.text(body, key));
        return StubServer.json("result", row != null && s.table(table).remove(row));
    }
}
