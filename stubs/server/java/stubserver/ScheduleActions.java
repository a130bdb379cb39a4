/*
 * Stand-in server: the doctor's hospitals, weekly hours and treatment fees, the holidays and
 * free time slots they give, and follow-up bookings.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;

class ScheduleActions {

    static final String[] DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    static void register(StubServer s) {
        for (JsonElement e : s.table("holidays")) {
            JsonObject holiday = e.getAsJsonObject();
            if (holiday.has("day")) {
                holiday.addProperty("date", AppointmentActions.dateAfter(holiday.remove("day").getAsInt()));
            }
        }
        s.on("Doctor/GetMyHospAndTreatList", (body, q) -> {
            JsonArray hospitals = new JsonArray();
            for (JsonObject schedule : schedules(s, StubServer.text(body, "did"))) {
                hospitals.add(StubServer.json("id", schedule.get("hid"), "hospitalName", s.find("hospitals", "id", schedule.get("hid")).get("name")));
            }
            return StubServer.json("hospitals", hospitals);
        });
        s.on("Doctor/GetMyTreatmetsV1", (body, q) -> StubServer.json("treat", fees(s, StubServer.text(body, "did"))));
        s.on("Doctor/CheckSundayIsHoliday", (body, q) -> {
            JsonObject schedule = schedule(s, StubServer.text(body, "did"), StubServer.text(body, "hid"));
            JsonArray out = new JsonArray();
            for (int i = 0; i <= 366 && schedule != null; i++) {
                String date = AppointmentActions.dateAfter(i);
                if (holiday(s, schedule, date)) {
                    out.add(StubServer.json("holidaydate", date));
                }
            }
            return StubServer.json("result", out);
        });
        s.on("User/GetAvailableTimeSlot1", (body, q) -> {
            String date = StubServer.text(body, "appointmentdate").replace("-", "/");
            JsonObject schedule = schedule(s, StubServer.text(body, "did"), StubServer.text(body, "hid"));
            JsonObject times = StubServer.json("Mornings", new JsonArray(), "Afternoons", new JsonArray(), "Evenings", new JsonArray());
            if (schedule != null && !holiday(s, schedule, date)) {
                JsonObject day = day(schedule, date);
                String[][] sessions = {{"Mornings", "morning"}, {"Afternoons", "afternoon"}, {"Evenings", "night"}};
                for (String[] session : sessions) {
                    int from = minutes(StubServer.text(day, session[1] + "From"));
                    int to = minutes(StubServer.text(day, session[1] + "To"));
                    for (int m = from; m + 30 <= to; m += 30) {
                        times.getAsJsonArray(session[0]).add(StubServer.json("time", clock(m)));
                    }
                }
            }
            JsonArray booked = new JsonArray();
            for (JsonObject a : booked(s, body, date)) {
                booked.add(StubServer.json("bookingTime", a.get("time")));
            }
            JsonObject answer = new JsonObject();
            answer.add("TimeList", times);
            answer.add("BookedDates", booked);
            return answer;
        });
        s.on("User/GetAppointmetforFollowup", (body, q) -> {
            String date = StubServer.text(body, "appointmentdate").replace("-", "/");
            String time = StubServer.text(body, "bookingTime");
            if (time.isEmpty()) {
                return StubServer.json("result", "false");
            }
            for (JsonObject a : booked(s, body, date)) {
                if (StubServer.text(a, "time").equals(time)) {
                    return StubServer.json("result", "Allready Booked");
                }
            }
            JsonArray treatments = new JsonArray();
            for (String tid : StubServer.text(body, "tid").split(",")) {
                if (!tid.isEmpty()) {
                    treatments.add(Integer.parseInt(tid));
                }
            }
            int id = s.nextId("appointments", "id");
            JsonObject appointment = StubServer.json("id", id, "did", body.get("did").getAsInt(), "uid", Integer.parseInt(StubServer.text(body, "cid")),
                    "hid", body.get("hid").getAsInt(), "time", time, "paymentType", 1, "bookingId", String.format("B%04d", id),
                    "isfollow", true, "date", date);
            appointment.add("treatments", treatments);
            s.table("appointments").add(appointment);
            return StubServer.json("result", "true");
        });
    }

    static java.util.List<JsonObject> schedules(StubServer s, String did) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : s.table("schedules")) {
            if (StubServer.text(e.getAsJsonObject(), "did").equals(did)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject schedule(StubServer s, String did, String hid) {
        for (JsonObject schedule : schedules(s, did)) {
            if (StubServer.text(schedule, "hid").equals(hid)) {
                return schedule;
            }
        }
        return null;
    }

    /** The doctor's fee rows with the treatment and hospital names and the discounted fee. */
    static JsonArray fees(StubServer s, String did) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("fees")) {
            JsonObject fee = e.getAsJsonObject();
            if (StubServer.text(fee, "did").equals(did)) {
                JsonObject row = fee.deepCopy();
                row.add("tname", s.find("treatments", "tid", fee.get("tid")).get("tname"));
                row.add("hname", s.find("hospitals", "id", fee.get("hid")).get("name"));
                double discounted = fee.get("fee").getAsDouble() * (1 - Double.parseDouble(StubServer.text(fee, "discount")) / 100);
                row.addProperty("discountedprize", String.valueOf(Math.round(discounted)));
                row.addProperty("whrDiscountedprice", "");
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject day(JsonObject schedule, String date) {
        Calendar c = Calendar.getInstance();
        c.setTime(AppointmentActions.parse(date));
        String name = DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
        for (JsonElement e : schedule.getAsJsonArray("days")) {
            if (StubServer.text(e.getAsJsonObject(), "day").equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** Sundays when the schedule keeps them free, and the holidays the doctor marked there. */
    private static boolean holiday(StubServer s, JsonObject schedule, String date) {
        Date when = AppointmentActions.parse(date);
        Calendar c = Calendar.getInstance();
        c.setTime(when);
        if (schedule.get("holydayonSunday").getAsBoolean() && c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            return true;
        }
        for (JsonElement e : s.table("holidays")) {
            JsonObject holiday = e.getAsJsonObject();
            if (StubServer.text(holiday, "did").equals(StubServer.text(schedule, "did"))
                    && StubServer.text(holiday, "hid").equals(StubServer.text(schedule, "hid")) && StubServer.text(holiday, "date").equals(date)) {
                return true;
            }
        }
        return false;
    }

    private static java.util.List<JsonObject> booked(StubServer s, JsonObject body, String date) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : s.table("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (StubServer.text(a, "did").equals(StubServer.text(body, "did")) && StubServer.text(a, "hid").equals(StubServer.text(body, "hid"))
                    && StubServer.text(a, "date").equals(date)) {
                out.add(a);
            }
        }
        return out;
    }

    /** Minutes after midnight of a time such as 09:30:00 (a bare hour counts as hours). */
    static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
    }

    private static String clock(int minutes) {
        int hour = minutes / 60 % 12 == 0 ? 12 : minutes / 60 % 12;
        return String.format("%02d:%02d %s", hour, minutes % 60, minutes < 720 ? "AM" : "PM");
    }
}
