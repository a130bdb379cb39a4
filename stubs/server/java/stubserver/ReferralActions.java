/*
 * Stand-in server: referring a patient to another doctor (specialisations, the doctors of one
 * with their distance, insurance partners and charges) and the patient's referrals.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ReferralActions {

    static void register(StubServer s) {
        s.on("Doctor/GetDoctorSpecialization", (body, q) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("specializations")) {
                JsonObject special = e.getAsJsonObject();
                out.add(StubServer.json("id", special.get("id"), "name", special.get("name"), "image", "",
                        "doctorSpecId", special.get("id"), "doctorSpecName", special.get("name")));
            }
            return StubServer.json("result", out);
        });
        s.on("Doctor/GetDoctorListBySpecialization", (body, q) -> {
            JsonObject special = s.find("specializations", "id", StubServer.text(body, "specializationId"));
            double lat = body.get("latitude").getAsDouble();
            double lng = body.get("longitude").getAsDouble();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("doctors")) {
                JsonObject doctor = e.getAsJsonObject();
                if (special != null && doctor.get("approved").getAsBoolean() && doctor.has("latitude")
                        && doctor.getAsJsonArray("specialization").contains(special.get("name"))
                        && !StubServer.text(doctor, "did").equals(StubServer.text(body, "did"))) {
                    JsonArray images = new JsonArray();
                    for (JsonElement path : doctor.getAsJsonArray("clinicimages")) {
                        images.add(StubServer.json("imagespath", s.url(path.getAsString())));
                    }
                    double km = distance(lat, lng, doctor.get("latitude").getAsDouble(), doctor.get("longitude").getAsDouble());
                    JsonObject row = StubServer.json("id", doctor.get("did"), "name", doctor.get("name"), "special", special.get("name"),
                            "likes", doctor.get("likes"), "experience", doctor.get("experience"), "fee", doctor.get("fee"),
                            "pearson_clinical_name", doctor.get("cname"), "distance", String.format(java.util.Locale.US, "%.1f km", km),
                            "reviews", doctor.get("reviews"), "address", doctor.get("address"), "addr", doctor.get("address"),
                            "education", doctor.get("education"), "likeStatus", false, "cno", doctor.get("cno"),
                            "latitute", doctor.get("latitude"), "longitute", doctor.get("longitude"), "profile_img", "");
                    row.add("clinicimages", images);
                    out.add(row);
                }
            }
            return StubServer.json("result", out);
        });
        s.on("Doctor/SendReference", (body, q) -> {
            if (s.find("doctors", "did", StubServer.text(body, "rdid")) == null) {
                return StubServer.json("result", false);
            }
            s.table("referrals").add(StubServer.json("uid", StubServer.text(body, "uid"), "did", StubServer.text(body, "did"),
                    "rdid", StubServer.text(body, "rdid"), "rname", StubServer.text(body, "rname"),
                    "dname", StubServer.text(body, "dname"), "date", AppointmentActions.dateAfter(0)));
            return StubServer.json("result", true);
        });
        s.on("Doctor/GetReferredDoctor", (body, q) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("referrals")) {
                JsonObject referral = e.getAsJsonObject();
                if (StubServer.text(referral, "uid").equals(StubServer.text(body, "uid"))
                        && StubServer.text(referral, "did").equals(StubServer.text(body, "did"))) {
                    out.add(StubServer.json("dname", referral.get("rname"), "referOn", referral.get("date")));
                }
            }
            return StubServer.json("result", out);
        });
        s.on("Doctor/GetInsurancePartner", (body, q) -> {
            JsonArray out = new JsonArray();
            JsonObject doctor = s.find("doctors", "did", StubServer.text(body, "did"));
            for (JsonElement name : doctor != null && doctor.has("insurance") ? doctor.getAsJsonArray("insurance") : new JsonArray()) {
                out.add(StubServer.json("cmpname", name));
            }
            return StubServer.json("result", out);
        });
        s.on("Doctor/GetDoctorTreatmentCharges", (body, q) -> {
            JsonObject doctor = s.find("doctors", "did", StubServer.text(body, "did"));
            return StubServer.json("result", doctor != null && doctor.has("charges") ? doctor.get("charges") : new JsonArray());
        });
    }

    /** Kilometres between two points on the earth, by the haversine formula. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
