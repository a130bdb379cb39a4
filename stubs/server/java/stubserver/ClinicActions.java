/*
 * Stand-in server: the doctor's clinics (hospitals, weekly hours, adding a hospital, clinic
 * photos), treatment fees and profile.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Iterator;

class ClinicActions {

    static final int PAGE = 10;
    static final String[] WEEK = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    static void register(StubServer s) {
        s.on("Doctor/GetMyHospitalListV1", (body, q) -> {
            JsonArray out = new JsonArray();
            for (JsonObject schedule : ScheduleActions.schedules(s, StubServer.text(body, "did"))) {
                out.add(StubServer.json("id", StubServer.text(schedule, "hid"), "name", s.find("hospitals", "id", schedule.get("hid")).get("name"),
                        "personalclinic", schedule.get("personalclinic")));
            }
            return StubServer.json("hospitals", out);
        });
        s.on("Doctor/GetDoctorOtherHospital", (body, q) -> {
            JsonObject schedule = ScheduleActions.schedule(s, StubServer.text(body, "did"), StubServer.text(body, "hid"));
            JsonObject answer = StubServer.json("doctor_schedule", schedule == null ? new JsonArray() : schedule.get("days"),
                    "hospimagies", null, "hospitalimgpath", images(s, StubServer.text(body, "hid")),
                    "weekdays", schedule != null && schedule.get("weekdays").getAsBoolean(),
                    "holydayonSunday", schedule != null && schedule.get("holydayonSunday").getAsBoolean());
            return StubServer.json("Schedule", answer);
        });
        s.on("Doctor/SaveDoctorSchedule", (body, q) -> {
            JsonObject schedule = ScheduleActions.schedule(s, StubServer.text(body, "docid"), StubServer.text(body, "hospid"));
            if (schedule == null) {
                return StubServer.json("result", false);
            }
            JsonArray days = JsonParser.parseString(StubServer.text(body, "doc_schedule")).getAsJsonArray();
            boolean sundayOff = days.size() > 0 && days.get(0).getAsJsonObject().get("holydayonSunday").getAsBoolean();
            JsonArray saved = new JsonArray();
            for (JsonElement e : days) {
                JsonObject day = new JsonObject();
                day.add("day", e.getAsJsonObject().get("day"));
                for (String session : new String[]{"morningFrom", "morningTo", "afternoonFrom", "afternoonTo", "nightFrom", "nightTo"}) {
                    boolean off = sundayOff && StubServer.text(day, "day").equalsIgnoreCase("Sun");
                    day.addProperty(session, off ? "00:00:00" : time(StubServer.text(e.getAsJsonObject(), session)));
                }
                saved.add(day);
            }
            schedule.add("days", saved);
            schedule.addProperty("holydayonSunday", sundayOff);
            schedule.add("weekdays", days.size() > 0 ? days.get(0).getAsJsonObject().get("weekdays") : null);
            return StubServer.json("result", true);
        });
        s.on("Doctor/GetAllHospital", (body, q) -> {
            JsonArray out = new JsonArray();
            JsonArray all = s.table("hospitals");
            int from = body.get("counter").getAsInt() * PAGE;
            for (int i = from; i < Math.min(all.size(), from + PAGE); i++) {
                out.add(hospital(all.get(i).getAsJsonObject()));
            }
            return StubServer.json("hospitals", out);
        });
        s.on("Doctor/GetAllHospitalSearchData", (body, q) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("hospitals")) {
                if (StubServer.text(e.getAsJsonObject(), "name").toLowerCase().contains(StubServer.text(body, "text").toLowerCase())) {
                    out.add(hospital(e.getAsJsonObject()));
                }
            }
            return StubServer.json("hospitals", out);
        });
        s.on("Doctor/AddDoctorClinicHosp", (body, q) -> {
            if (ScheduleActions.schedule(s, StubServer.text(body, "did"), StubServer.text(body, "hid")) != null
                    || s.find("hospitals", "id", StubServer.text(body, "hid")) == null) {
                return StubServer.json("result", false);
            }
            JsonArray days = new JsonArray();
            for (String name : WEEK) {
                days.add(StubServer.json("day", name, "morningFrom", "00:00:00", "morningTo", "00:00:00", "afternoonFrom", "00:00:00",
                        "afternoonTo", "00:00:00", "nightFrom", "00:00:00", "nightTo", "00:00:00"));
            }
            JsonObject schedule = StubServer.json("did", body.get("did").getAsInt(), "hid", Integer.parseInt(StubServer.text(body, "hid")),
                    "personalclinic", false, "weekdays", false, "holydayonSunday", false);
            schedule.add("days", days);
            s.table("schedules").add(schedule);
            return StubServer.json("result", true);
        });
        s.on("Doctor/UpdateHospitalImage", (body, q) -> {
            String file = StubServer.text(body, "hospitalimage");
            if (file.isEmpty()) {
                return StubServer.json("result", false);
            }
            s.table("hospitalImages").add(StubServer.json("id", s.nextId("hospitalImages", "id"),
                    "hid", Integer.parseInt(StubServer.text(body, "hid")), "path", "Files/" + file));
            return StubServer.json("result", true, "profileimage", s.url("Files/" + file));
        });
        s.on("Doctor/DeleteHospitalImagies", (body, q) -> StubServer.json("result", remove(s.table("hospitalImages"), "id", StubServer.text(body, "id"), null, null)));
        s.on("Doctor/GetMyHospAndTreatListV1", (body, q) -> {
            JsonArray treat = new JsonArray();
            for (JsonElement e : s.table("treatments")) {
                treat.add(StubServer.json("tid", e.getAsJsonObject().get("tid"), "name", e.getAsJsonObject().get("tname")));
            }
            JsonArray hospitals = new JsonArray();
            for (JsonObject schedule : ScheduleActions.schedules(s, StubServer.text(body, "did"))) {
                hospitals.add(StubServer.json("id", schedule.get("hid"), "hospitalName", s.find("hospitals", "id", schedule.get("hid")).get("name")));
            }
            return StubServer.json("treat", treat, "hospitals", hospitals);
        });
        s.on("Doctor/AddTreatmentFeeV1", (body, q) -> {
            JsonObject fee = StubServer.json("id", s.nextId("fees", "id"), "did", body.get("did").getAsInt(),
                    "tid", Integer.parseInt(StubServer.text(body, "tid")), "hid", Integer.parseInt(StubServer.text(body, "hid")),
                    "fee", Double.parseDouble(StubServer.text(body, "fee")), "discount", discount(body),
                    "Description", StubServer.text(body, "description"), "approvestatus", false);
            s.table("fees").add(fee);
            return StubServer.json("result", true, "treat", ScheduleActions.fees(s, StubServer.text(body, "did")));
        });
        s.on("Doctor/UpdtTreatmentFee", (body, q) -> {
            JsonObject fee = s.find("fees", "id", StubServer.text(body, "tfeeid"));
            if (fee == null || !StubServer.text(fee, "did").equals(StubServer.text(body, "did"))) {
                return StubServer.json("result", false);
            }
            fee.addProperty("fee", Double.parseDouble(StubServer.text(body, "fee")));
            fee.addProperty("discount", discount(body));
            fee.addProperty("Description", StubServer.text(body, "description"));
            for (JsonElement row : ScheduleActions.fees(s, StubServer.text(body, "did"))) {
                if (StubServer.text(row.getAsJsonObject(), "id").equals(StubServer.text(fee, "id"))) {
                    return StubServer.json("result", true, "treat", row);
                }
            }
            return StubServer.json("result", false);
        });
        s.on("Doctor/DelTreatmentFee", (body, q) -> StubServer.json("result",
                remove(s.table("fees"), "id", StubServer.text(body, "id"), "did", StubServer.text(body, "did"))));
        s.on("Doctor/GetDoctorProfile", (body, q) -> {
            JsonArray hospitals = new JsonArray();
            for (JsonObject schedule : ScheduleActions.schedules(s, StubServer.text(body, "did"))) {
                JsonArray days = new JsonArray();
                for (JsonElement e : schedule.getAsJsonArray("days")) {
                    JsonObject day = e.getAsJsonObject().deepCopy();
                    day.add("hospitalId", schedule.get("hid"));
                    day.add("hospname", s.find("hospitals", "id", schedule.get("hid")).get("name"));
                    days.add(day);
                }
                JsonArray paths = new JsonArray();
                for (JsonElement image : images(s, StubServer.text(schedule, "hid"))) {
                    paths.add(StubServer.json("imagespath", image.getAsJsonObject().get("imagespath")));
                }
                hospitals.add(StubServer.json("scheduleList", days, "hospitalimgpath", paths));
            }
            JsonArray result = new JsonArray();
            result.add(StubServer.json("schduleMainLists", hospitals));
            return StubServer.json("result", result);
        });
        s.on("Doctor/DeleteDocSchedule", (body, q) -> StubServer.json("result",
                remove(s.table("schedules"), "hid", StubServer.text(body, "hospid"), "did", StubServer.text(body, "did"))));
    }

    private static JsonObject hospital(JsonObject h) {
        return StubServer.json("id", StubServer.text(h, "id"), "name", h.get("name"));
    }

    private static JsonArray images(StubServer s, String hid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("hospitalImages")) {
            JsonObject image = e.getAsJsonObject();
            if (StubServer.text(image, "hid").equals(hid)) {
                out.add(StubServer.json("id", StubServer.text(image, "id"), "imagespath", s.url(StubServer.text(image, "path"))));
            }
        }
        return out;
    }

    private static String discount(JsonObject body) {
        String discount = StubServer.text(body, "discount");
        return discount.isEmpty() ? "0" : String.valueOf((int) Double.parseDouble(discount));
    }

    /** A time as HH:mm:ss, from a bare hour, hours and minutes, or a full time. */
    static String time(String text) {
        int minutes = text.trim().isEmpty() ? 0 : ScheduleActions.minutes(text);
        return String.format("%02d:%02d:00", minutes / 60, minutes % 60);
    }

    /** Removes the rows whose field matches (and whose owner field matches, when one is named). */
    private static boolean remove(JsonArray table, String field, String value, String owner, String ownerValue) {
        boolean removed = false;
        for (Iterator<JsonElement> it = table.iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (StubServer.text(row, field).equals(value) && (owner == null || StubServer.text(row, owner).equals(ownerValue))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
