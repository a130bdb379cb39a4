/*
 * Stand-in server: the doctor's appointments (today's, the history with its searches, all
 * appointments with their filters, and the booked ones). Seed appointments name their date as a
 * number of days from the day the server starts.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class AppointmentActions {

    static final String DATE = "dd/MM/yyyy";

    static void register(StubServer s) {
        for (JsonElement e : s.table("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("day")) {
                a.addProperty("date", dateAfter(a.remove("day").getAsInt()));
            }
        }
        s.on("Doctor/GetTodaysAppointment", (body, q) -> {
            boolean today = StubServer.text(body, "id").equals("1");
            JsonArray out = new JsonArray();
            for (JsonObject a : sorted(s, StubServer.text(body, "did"), true)) {
                if (!today || a.get("date").getAsString().equals(dateAfter(0))) {
                    out.add(historyRow(s, a, false));
                }
            }
            return result(out);
        });
        s.on("Doctor/GetAppointmentHistoryforSearch1", (body, q) -> {
            String uid = StubServer.text(body, "uid");
            Date from = parse(StubServer.text(body, "FromDate"));
            Date to = parse(StubServer.text(body, "Todate"));
            boolean today = body.has("isToday") && body.get("isToday").getAsBoolean();
            JsonArray out = new JsonArray();
            for (JsonObject a : sorted(s, StubServer.text(body, "did"), StubServer.text(body, "searchType").equals("1"))) {
                Date date = parse(a.get("date").getAsString());
                if ((uid.equals("-1") || StubServer.text(a, "uid").equals(uid))
                        && (from == null || !date.before(from)) && (to == null || !date.after(to))
                        && (!today || a.get("date").getAsString().equals(dateAfter(0)))) {
                    out.add(historyRow(s, a, true));
                }
            }
            return result(out);
        });
        s.on("Doctor/AllAppointmentsOfDoctor", (body, q) -> {
            String uid = StubServer.text(body, "uid");
            String hid = StubServer.text(body, "hid");
            JsonArray out = new JsonArray();
            for (JsonObject a : sorted(s, StubServer.text(body, "did"), !StubServer.text(body, "ordertype").equals("old"))) {
                if ((uid.isEmpty() || StubServer.text(a, "uid").equals(uid)) && (hid.isEmpty() || StubServer.text(a, "hid").equals(hid))) {
                    JsonObject patient = s.find("patients", "uid", a.get("uid"));
                    JsonObject row = StubServer.json("uid", StubServer.text(a, "uid"), "uname", patient.get("uname"),
                            "profile_img", patient.get("profile_img"), "hospname", s.find("hospitals", "id", a.get("hid")).get("name"),
                            "AppointmentDate", a.get("date").getAsString() + " " + a.get("time").getAsString(),
                            "TransactionDate", a.get("date"), "bookingId", a.get("bookingId"));
                    row.add("treatlist", treatments(s, a));
                    out.add(row);
                }
            }
            return StubServer.json("Appointments", out);
        });
        s.on("Doctor/GetUserListNew", (body, q) -> {
            JsonArray out = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject a : sorted(s, StubServer.text(body, "did"), true)) {
                if (!seen.contains(StubServer.text(a, "uid"))) {
                    seen.add(StubServer.text(a, "uid"));
                    out.add(StubServer.json("uid", StubServer.text(a, "uid"), "uname", s.find("patients", "uid", a.get("uid")).get("uname")));
                }
            }
            return StubServer.json("User", out);
        });
        s.on("Doctor/GetPersonalHospitalNew", (body, q) -> {
            JsonArray out = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject a : sorted(s, StubServer.text(body, "did"), true)) {
                if (!seen.contains(StubServer.text(a, "hid"))) {
                    seen.add(StubServer.text(a, "hid"));
                    out.add(StubServer.json("uid", StubServer.text(a, "hid"), "uname", s.find("hospitals", "id", a.get("hid")).get("name")));
                }
            }
            return StubServer.json("User", out);
        });
        s.on("Doctor/AllBooked", (body, q) -> {
            JsonObject doctor = s.find("doctors", "did", StubServer.text(body, "did"));
            String special = doctor != null && doctor.has("specialization") && doctor.getAsJsonArray("specialization").size() > 0
                    ? doctor.getAsJsonArray("specialization").get(0).getAsString() : "";
            JsonObject specialization = s.find("specializations", "name", special);
            JsonArray out = new JsonArray();
            for (JsonObject a : sorted(s, StubServer.text(body, "did"), false)) {
                if (!parse(a.get("date").getAsString()).before(parse(dateAfter(0)))) {
                    out.add(StubServer.json("id", a.get("id"), "cid", a.get("uid"),
                            "cname", s.find("patients", "uid", a.get("uid")).get("uname"), "time", a.get("time"),
                            "isavail", 0, "sid", specialization == null ? 0 : specialization.get("id"),
                            "special", special, "isfollow", a.get("isfollow")));
                }
            }
            return StubServer.json("indoor", out);
        });
    }

    static String dateAfter(int days) {
        return StubServer.dateAfter(days, DATE);
    }

    static Date parse(String date) {
        return StubServer.parse(date, DATE);
    }

    private static long when(JsonObject a) {
        Date when = StubServer.parse(a.get("date").getAsString() + " " + a.get("time").getAsString(), DATE + " hh:mm a");
        return when == null ? 0 : when.getTime();
    }

    /** The doctor's appointments, newest first or oldest first. */
    private static List<JsonObject> sorted(StubServer s, String did, boolean newestFirst) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("appointments")) {
            if (StubServer.text(e.getAsJsonObject(), "did").equals(did)) {
                out.add(e.getAsJsonObject());
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparingLong(AppointmentActions::when);
        out.sort(newestFirst ? byTime.reversed() : byTime);
        return out;
    }

    private static JsonArray treatments(StubServer s, JsonObject a) {
        JsonArray out = new JsonArray();
        for (JsonElement tid : a.getAsJsonArray("treatments")) {
            out.add(s.find("treatments", "tid", tid));
        }
        return out;
    }

    private static JsonObject historyRow(StubServer s, JsonObject a, boolean paymentAsNumber) {
        JsonObject patient = s.find("patients", "uid", a.get("uid"));
        List<String> names = new ArrayList<>();
        for (JsonElement t : treatments(s, a)) {
            names.add(t.getAsJsonObject().get("tname").getAsString());
        }
        return StubServer.json("name", patient.get("uname"), "appTime", a.get("time"), "appDate", a.get("date"),
                "hospitals", s.find("hospitals", "id", a.get("hid")).get("name"), "treatName", String.join(", ", names),
                "paymentTypeint", paymentAsNumber ? a.get("paymentType") : StubServer.text(a, "paymentType"),
                "cno", StubServer.text(a, "uid"), "profile_img", patient.get("profile_img"), "dateofbirth", patient.get("dateofbirth"));
    }

    private static JsonObject result(JsonArray rows) {
        JsonObject o = new JsonObject();
        o.add("result", rows);
        return o;
    }
}
