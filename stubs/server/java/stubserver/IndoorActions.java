/*
 * Stand-in server: the doctor's indoor patients (admitted, updated and discharged), the patients
 * who came directly, and the collections computed from the stored payments.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Registers handlers over the indoor, direct and payments tables. An admission row is never
 * removed: discharge adds a discharged object, and the list, update and discharge handlers skip
 * rows that have one. Adding with id 0 creates a row, and any other id updates the doctor's open
 * admission for that patient. In either case, ward, bad and date are copied from the body. The
 * four collection handlers differ only in the filter passed to collections(), which sums amount
 * over the doctor's payments and returns the total as text.
 */
class IndoorActions {

    static void register(StubServer s) {
        s.on("Doctor/GetIndoorPatient", (body, q) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("indoor")) {
                JsonObject admission = e.getAsJsonObject();
                if (mine(admission, body) && !admission.has("discharged")) {
                    out.add(admission(s, admission));
                }
            }
            return StubServer.json("indoor", out);
        });
        s.on("Doctor/AddIndoorPatient", (body, q) -> {
            String pid = StubServer.text(body, "pid");
            if (s.find("patients", "uid", pid) == null) {
                return StubServer.json("result", false);
            }
            JsonObject admission = null;
            if (body.get("id").getAsInt() == 0) {
                admission = StubServer.json("id", s.nextId("indoor", "id"), "did", body.get("did"), "pid", Long.parseLong(pid));
                s.table("indoor").add(admission);
            } else {
                for (JsonElement e : s.table("indoor")) {
                    JsonObject row = e.getAsJsonObject();
                    if (mine(row, body) && StubServer.text(row, "pid").equals(pid) && !row.has("discharged")) {
                        admission = row;
                    }
                }
                if (admission == null) {
                    return StubServer.json("result", false);
                }
            }
            for (String key : new String[]{"ward", "bad", "date"}) {
                admission.addProperty(key, StubServer.text(body, key));
            }
            JsonObject out = admission(s, admission);
            out.addProperty("result", true);
            return out;
        });
        s.on("Doctor/TakeDischarge", (body, q) -> {
            JsonObject admission = s.find("indoor", "id", StubServer.text(body, "id"));
            boolean ok = admission != null && mine(admission, body) && !admission.has("discharged");
            if (ok) {
                admission.add("discharged", StubServer.json("date", StubServer.text(body, "date"), "reason", StubServer.text(body, "reson")));
            }
            return StubServer.json("result", ok);
        });
        s.on("Doctor/GetDirectPatient", (body, q) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("direct")) {
                JsonObject direct = e.getAsJsonObject();
                if (mine(direct, body)) {
                    JsonObject row = direct.deepCopy();
                    row.add("pname", s.find("patients", "uid", direct.get("pid")).get("uname"));
                    out.add(row);
                }
            }
            return StubServer.json("direct", out);
        });
        s.on("Doctor/RemoveDirectPatient", (body, q) -> {
            JsonObject direct = s.find("direct", "id", StubServer.text(body, "id"));
            return StubServer.json("indoor", direct != null && s.table("direct").remove(direct) ? "Success" : "Failed");
        });
        s.on("User/GetDoctorHistoryforInventory", (body, q) -> collections(s, body, payment -> true));
        s.on("User/GetDoctorHistoryforInventoryforpriviousmonth", (body, q) -> {
            Calendar from = Calendar.getInstance();
            from.add(Calendar.MONTH, -1);
            Date since = PrescriptionActions.parse(new SimpleDateFormat(PrescriptionActions.DATE, Locale.US).format(from.getTime()));
            return collections(s, body, payment -> !PrescriptionActions.parse(StubServer.text(payment, "date")).before(since));
        });
        s.on("User/GetDoctorHistoryforInventoryBetweentwodates", (body, q) -> {
            Date from = StubServer.parse(StubServer.text(body, "fromDate"), "dd/MM/yyyy");
            Date to = StubServer.parse(StubServer.text(body, "toDate"), "dd/MM/yyyy");
            return collections(s, body, payment -> {
                Date date = PrescriptionActions.parse(StubServer.text(payment, "date"));
                return (from == null || !date.before(from)) && (to == null || !date.after(to));
            });
        });
        s.on("User/GetDoctorHistoryforInventorysearchbyuser", (body, q) ->
                collections(s, body, payment -> StubServer.text(payment, "uid").equals(StubServer.text(body, "patientid"))));
    }

    private static boolean mine(JsonObject row, JsonObject body) {
        return StubServer.text(row, "did").equals(StubServer.text(body, "did"));
    }

    /** An admission with the patient's name and picture. */
    private static JsonObject admission(StubServer s, JsonObject admission) {
        JsonObject patient = s.find("patients", "uid", admission.get("pid"));
        JsonObject out = admission.deepCopy();
        out.add("pname", patient.get("uname"));
        out.add("profile_img", patient.get("profile_img"));
        return out;
    }

    /** The doctor's payments that pass the test, with their total. */
    private static JsonObject collections(StubServer s, JsonObject body, Predicate<JsonObject> test) {
        double total = 0;
        JsonArray history = new JsonArray();
        for (JsonElement e : s.table("payments")) {
            JsonObject payment = e.getAsJsonObject();
            if (StubServer.text(payment, "did").equals(StubServer.text(body, "doctorid")) && test.test(payment)) {
                total += payment.get("amount").getAsDouble();
                history.add(ReportHubActions.payment(s, payment));
            }
        }
        return StubServer.json("totalAmount", String.valueOf(total), "History", history);
    }
}
