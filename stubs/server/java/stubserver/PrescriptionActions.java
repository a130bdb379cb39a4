/*
 * Stand-in server: the patient list, the medicine, treatment and test catalogues, prescriptions
 * the doctor sends, and a patient's prescriptions and lab reports.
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

class PrescriptionActions {

    static final String DATE = "dd-MM-yyyy";
    static final int PAGE = 10;

    static void register(StubServer s) {
        for (String table : new String[]{"reports", "prescriptions"}) {
            for (JsonElement e : s.table(table)) {
                JsonObject row = e.getAsJsonObject();
                if (row.has("day")) {
                    row.addProperty("date", dateAfter(row.remove("day").getAsInt()));
                }
            }
        }
        s.on("Doctor/GetAllUserList", (body, q) -> {
            JsonArray users = new JsonArray();
            for (JsonElement e : s.table("patients")) {
                JsonObject p = e.getAsJsonObject();
                users.add(StubServer.json("uid", p.get("uid"), "uname", p.get("uname"), "cno", p.get("cno"),
                        "profile_img", p.get("profile_img"), "birthDate", p.get("dateofbirth")));
            }
            return StubServer.json("user", users);
        });
        s.on("user/GetAllMedicine", (body, q) -> StubServer.json("result", s.table("medicines")));
        s.on("Doctor/GetAllTreatmentNewChangeV1", (body, q) -> StubServer.json("treatment", page(treatments(s), q.get("offset"))));
        s.on("Doctor/GetTreatmentSearchData", (body, q) -> StubServer.json("treatment", search(treatments(s), StubServer.text(body, "text"))));
        s.on("Doctor/GetAllTestNewChangeV1", (body, q) -> StubServer.json("test", page(s.table("tests"), q.get("offset"))));
        s.on("Doctor/GetTesttSearchData", (body, q) -> StubServer.json("test", search(s.table("tests"), StubServer.text(body, "text"))));
        s.on("Doctor/UserPrescriptionNewChangeV1", (body, q) -> {
            JsonObject prescription = new JsonObject();
            prescription.addProperty("id", s.nextId("prescriptions", "id"));
            prescription.add("uid", body.get("uid"));
            prescription.add("did", body.get("did"));
            prescription.addProperty("date", dateAfter(0));
            for (String key : new String[]{"age", "bloodpulse", "RR", "weight", "BSL", "description"}) {
                prescription.addProperty(key, StubServer.text(body, key));
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : JsonParser.parseString(StubServer.text(body, "data")).getAsJsonArray()) {
                items.add(medicineShaped(e.getAsJsonObject()));
            }
            prescription.add("items", items);
            s.table("prescriptions").add(prescription);
            return StubServer.json("result", true);
        });
        s.on("Doctor/GetUserReportsAndPriscriptionForDoctor", (body, q) -> {
            JsonObject answer = new JsonObject();
            if (body.get("isPrescription").getAsBoolean()) {
                answer.add("Priscription", entries(s, "prescriptions", "Priscription", body));
            }
            if (body.get("isReport").getAsBoolean()) {
                answer.add("report", entries(s, "reports", "report", body));
            }
            return answer;
        });
        s.on("Doctor/GetPriscriptionNewV1", (body, q) -> {
            JsonObject prescription = s.find("prescriptions", "id", StubServer.text(body, "priscriptionId"));
            JsonObject data = StubServer.json("medicine", prescription == null ? new JsonArray() : prescription.get("items"));
            for (String key : new String[]{"age", "bloodpulse", "RR", "weight", "BSL"}) {
                data.addProperty(key, prescription == null ? "" : StubServer.text(prescription, key));
            }
            return StubServer.json("data", data);
        });
        s.on("Doctor/GetReportDetail", (body, q) -> {
            JsonObject report = s.find("reports", "id", StubServer.text(body, "id"));
            if (report == null) {
                return StubServer.json("result", false);
            }
            JsonObject answer = report.deepCopy();
            answer.addProperty("reportpath", s.url(StubServer.text(report, "reportpath")));
            return StubServer.json("result", true, "report", answer);
        });
    }

    static String dateAfter(int days) {
        return StubServer.dateAfter(days, DATE);
    }

    static Date parse(String date) {
        return StubServer.parse(date, DATE);
    }

    private static JsonArray treatments(StubServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("treatments")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.add("id", t.get("tid"));
            out.add(t);
        }
        return out;
    }

    private static JsonArray page(JsonArray all, String offset) {
        int from = Integer.parseInt(offset == null ? "0" : offset) * PAGE;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + PAGE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonArray search(JsonArray all, String text) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (StubServer.text(e.getAsJsonObject(), "tname").toLowerCase().contains(text.toLowerCase())) {
                out.add(e);
            }
        }
        return out;
    }

    /** A prescribed item as the prescription view reads it: medicines as they are, treatments and tests by name. */
    private static JsonObject medicineShaped(JsonObject item) {
        if (item.has("medicineName")) {
            return item;
        }
        return StubServer.json("medicineId", StubServer.text(item, "tid"), "medicineName", StubServer.text(item, "tname"),
                "quantity", "1", "morniingQty", "", "afternoonQty", "", "nightQty", "",
                "description", item.has("pathid") ? "Treatment" : "Test");
    }

    /** A patient's prescriptions or reports in the date range, newest or oldest first. */
    private static JsonArray entries(StubServer s, String table, String type, JsonObject body) {
        Date from = parse(StubServer.text(body, "fromdate"));
        Date to = parse(StubServer.text(body, "todate"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            JsonObject row = e.getAsJsonObject();
            Date date = parse(row.get("date").getAsString());
            if (StubServer.text(row, "uid").equals(StubServer.text(body, "uid"))
                    && (from == null || !date.before(from)) && (to == null || !date.after(to))) {
                rows.add(row);
            }
        }
        Comparator<JsonObject> byDate = Comparator.comparing(r -> parse(r.get("date").getAsString()));
        rows.sort(StubServer.text(body, "ordertype").equals("old") ? byDate : byDate.reversed());
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject doctor = s.find("doctors", "did", row.get("did"));
            out.add(StubServer.json("id", StubServer.text(row, "id"), "did", StubServer.text(row, "did"), "date", row.get("date"),
                    "docname", doctor == null ? "" : doctor.get("name"), "uname", s.find("patients", "uid", row.get("uid")).get("uname"),
                    "patientid", StubServer.text(row, "uid"), "type", type));
        }
        return out;
    }
}
