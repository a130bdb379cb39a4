/*
 * Stand-in server: the patient report hub's screens (prescriptions with vitals and the doctor's
 * header and footer, lab reports, suggested treatments and tests, and the patient's payments).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class ReportHubActions {

    static void register(StubServer s) {
        for (String table : new String[]{"suggestions", "payments"}) {
            for (JsonElement e : s.table(table)) {
                JsonObject row = e.getAsJsonObject();
                if (row.has("day")) {
                    row.addProperty("date", PrescriptionActions.dateAfter(row.remove("day").getAsInt()));
                }
            }
        }
        s.on("Doctor/ReturnHeaderFooterDr", (body, q) -> {
            JsonObject doctor = s.find("doctors", "did", StubServer.text(body, "did"));
            JsonArray out = new JsonArray();
            if (doctor != null && doctor.has("headerImg")) {
                out.add(StubServer.json("headerImg", s.url(StubServer.text(doctor, "headerImg")), "footerImg", s.url(StubServer.text(doctor, "footerImg"))));
            }
            return StubServer.json("result", out);
        });
        s.on("Doctor/UserPrescriptionNewChange", (body, q) -> {
            JsonObject prescription = StubServer.json("id", s.nextId("prescriptions", "id"), "uid", StubServer.text(body, "uid"),
                    "did", body.get("did"), "date", PrescriptionActions.dateAfter(0));
            for (String key : new String[]{"age", "bloodpulse", "RR", "weight", "BSL", "description"}) {
                prescription.addProperty(key, StubServer.text(body, key));
            }
            prescription.add("items", JsonParser.parseString(StubServer.text(body, "data")));
            s.table("prescriptions").add(prescription);
            return StubServer.json("result", true);
        });
        s.on("User/GetPriscriptionwithheaderfooter", (body, q) -> {
            JsonObject prescription = s.find("prescriptions", "id", StubServer.text(body, "priscriptionId"));
            JsonObject doctor = prescription == null ? null : s.find("doctors", "did", prescription.get("did"));
            JsonObject result = new JsonObject();
            String[][] keys = {{"age", "age"}, {"blod_pluse", "bloodpulse"}, {"weight", "weight"}, {"rr", "RR"}, {"bsl_rsl", "BSL"}, {"description", "description"}};
            for (String[] key : keys) {
                result.addProperty(key[0], prescription == null ? "" : StubServer.text(prescription, key[1]));
            }
            result.addProperty("totalprize", "0");
            result.addProperty("headerImg", doctor != null && doctor.has("headerImg") ? s.url(StubServer.text(doctor, "headerImg")) : "");
            result.addProperty("footerImg", doctor != null && doctor.has("footerImg") ? s.url(StubServer.text(doctor, "footerImg")) : "");
            JsonObject answer = StubServer.json("medicine", prescription == null ? new JsonArray() : prescription.get("items"));
            answer.add("result", result);
            return answer;
        });
        s.on("User/GetUserReportsForDoctor", (body, q) -> {
            int status = body.has("status") ? body.get("status").getAsInt() : 1;
            JsonArray out = new JsonArray();
            for (JsonObject report : dated(s, "reports", body)) {
                if (report.get("status").getAsInt() == status) {
                    JsonObject row = entry(s, report);
                    row.add("testid", report.get("testid"));
                    row.addProperty("reportpath", s.url(StubServer.text(report, "reportpath")));
                    row.add("isPdf", report.get("isPdf"));
                    row.add("pname", report.get("pname"));
                    row.add("sname", report.get("tname"));
                    out.add(row);
                }
            }
            JsonArray special = new JsonArray();
            for (JsonElement e : s.table("specializations")) {
                special.add(e);
            }
            return StubServer.json("result", out, "special", special);
        });
        s.on("User/GetPrescriptionForDoctor", (body, q) -> {
            JsonArray out = new JsonArray();
            for (JsonObject prescription : dated(s, "prescriptions", body)) {
                JsonObject row = entry(s, prescription);
                JsonObject doctor = s.find("doctors", "did", prescription.get("did"));
                row.addProperty("sname", doctor != null && doctor.has("specialization") ? doctor.getAsJsonArray("specialization").get(0).getAsString() : "");
                out.add(row);
            }
            return StubServer.json("result", out);
        });
        s.on("Doctor/GetAllTreatmentNewChange", (body, q) -> StubServer.json("treatment", s.table("treatments")));
        s.on("Doctor/SaveSuggestTreatment", (body, q) -> suggest(s, body, "Treatment"));
        s.on("Doctor/SaveSuggestTest", (body, q) -> suggest(s, body, "Test"));
        s.on("User/GetSuggestTreatmentAndTestList", (body, q) -> {
            JsonObject answer = new JsonObject();
            for (JsonElement e : s.table("suggestions")) {
                JsonObject suggestion = e.getAsJsonObject();
                if (StubServer.text(suggestion, "uid").equals(StubServer.text(body, "userid"))
                        && StubServer.text(suggestion, "did").equals(StubServer.text(body, "doctorid"))) {
                    String kind = suggestion.get("kind").getAsString();
                    JsonObject item = s.find(kind.equals("Test") ? "tests" : "treatments", "tid", suggestion.get("tid")).deepCopy();
                    item.add("date", suggestion.get("date"));
                    if (!answer.has(kind)) {
                        answer.add(kind, new JsonArray());
                    }
                    answer.getAsJsonArray(kind).add(item);
                }
            }
            return answer;
        });
        s.on("Doctor/GetAllPathology", (body, q) -> StubServer.json("pathology", s.table("pathologies")));
        s.on("Doctor/GetPathologyTests", (body, q) -> {
            String pathid = StubServer.text(body, "pathid");
            JsonArray out = new JsonArray();
            for (JsonElement e : pathid.equals("-1") ? s.table("tests") : s.table("labTests")) {
                JsonObject row = e.getAsJsonObject();
                if (pathid.equals("-1") || StubServer.text(row, "pathid").equals(pathid)) {
                    JsonObject test = s.find("tests", "tid", row.get("tid")).deepCopy();
                    test.add("fee", row.has("fee") ? row.get("fee") : null);
                    test.add("pathid", row.has("pathid") ? row.get("pathid") : null);
                    out.add(test);
                }
            }
            return StubServer.json("test", out);
        });
    }

    /** A payment as the collections list shows it. */
    static JsonObject payment(StubServer s, JsonObject payment) {
        JsonObject patient = s.find("patients", "uid", payment.get("uid"));
        return StubServer.json("patientName", patient.get("uname"), "patientId", StubServer.text(payment, "uid"),
                "date", payment.get("date"), "amount", StubServer.text(payment, "amount"), "type", payment.get("type"),
                "treatment", payment.get("treatment"), "userImage", patient.get("profile_img"));
    }

    private static JsonObject suggest(StubServer s, JsonObject body, String kind) {
        boolean any = false;
        for (String tid : StubServer.text(body, "data").split(",")) {
            if (!tid.trim().isEmpty()) {
                s.table("suggestions").add(StubServer.json("uid", StubServer.text(body, "uid"), "did", body.get("did"),
                        "kind", kind, "tid", Integer.parseInt(tid.trim()), "date", PrescriptionActions.dateAfter(0)));
                any = true;
            }
        }
        return StubServer.json("result", any);
    }

    /** A patient's rows of a table in the request's date range and order. */
    private static List<JsonObject> dated(StubServer s, String table, JsonObject body) {
        Date from = PrescriptionActions.parse(StubServer.text(body, "fromdate"));
        Date to = PrescriptionActions.parse(StubServer.text(body, "todate"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            JsonObject row = e.getAsJsonObject();
            Date date = PrescriptionActions.parse(row.get("date").getAsString());
            if (StubServer.text(row, "uid").equals(StubServer.text(body, "pid"))
                    && (from == null || !date.before(from)) && (to == null || !date.after(to))) {
                rows.add(row);
            }
        }
        Comparator<JsonObject> byDate = Comparator.comparing(r -> PrescriptionActions.parse(r.get("date").getAsString()));
        rows.sort(StubServer.text(body, "ordertype").equals("old") ? byDate : byDate.reversed());
        return rows;
    }

    /** The fields a report or prescription row shares: ids, names and dates. */
    private static JsonObject entry(StubServer s, JsonObject row) {
        JsonObject patient = s.find("patients", "uid", row.get("uid"));
        JsonObject doctor = s.find("doctors", "did", row.get("did"));
        return StubServer.json("id", row.get("id").getAsInt(), "did", row.get("did").getAsInt(), "docname", doctor == null ? "" : doctor.get("name"),
                "uname", patient.get("uname"), "date", row.get("date"), "patientid", StubServer.text(row, "uid"),
                "gender", patient.get("gender"), "dateofbirth", patient.get("dateofbirth"));
    }
}
