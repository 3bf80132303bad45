// The booking area of the hospital server's replacement: departments by type, a department's free
// slots and its doctors' week schedule, a doctor's free slots and introduction, and booking a slot
// with the treatment card. A booking takes one place of the slot ("left") and is kept in "visits",
// where the visit records find it.
package hospital;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers from the seeded lists. Booking lowers a slot's "left" in place, so later free-slot
 * queries see the change.
 */
final class Booking {

    private final HospitalServer server;

    Booking(HospitalServer server) {
        this.server = server;
        server.on("/order/orgList.do", request -> {
            JSONArray orgs = new JSONArray();
            for (JSONObject org : entries("orgs")) {
                // Compared as strings. A missing OrgTypeID reads as "" and matches only
                // departments with no orgTypeId.
                if (org.optString("orgTypeId").equals(request.optString("OrgTypeID"))) {
                    orgs.put(org);
                }
            }
            return new JSONObject().put("orgs", orgs);
        });
        // An empty empId picks the department's slots that belong to no doctor. For a doctor, the
        // null orgId skips the department filter.
        server.on("/order/orgVisit.do", request -> freeSlots(request.optString("OrgID"), ""));
        server.on("/order/doctorVisit.do", request -> freeSlots(null, request.optString("DoctorID")));
        server.on("/order/orgDoctors.do", request -> {
            JSONArray doctors = new JSONArray();
            for (JSONObject doctor : entries("doctors")) {
                JSONArray codes = doctor.getJSONArray("schedule");
                if (!doctor.optString("orgId").equals(request.optString("OrgID"))) {
                    continue;
                }
                // Each schedule code gives its own row, so a doctor with three codes appears three
                // times.
                for (int i = 0; i < codes.length(); i++) {
                    doctors.put(new JSONObject().put("empId", doctor.optString("empId"))
                            .put("name", doctor.optString("name")).put("scheduleCode", codes.getString(i)));
                }
            }
            return new JSONObject().put("doctors", doctors);
        });
        server.on("/order/doctorIntro.do", request -> {
            // The request's empno is matched against the doctors' empId.
            JSONObject doctor = server.find("doctors", "empId", request.optString("empno"));
            if (doctor == null) {
                throw new HospitalServer.Failure("4", "没有该医生");
            }
            return new JSONObject().put("empNo", doctor.optString("empId")).put("name", doctor.optString("name"))
                    .put("title", doctor.optString("title")).put("intro", doctor.optString("intro"))
                    .put("photo", doctor.optString("photo"));
        });
        server.on("/order/saveVisit.do", request -> {
            // Session, card password and card ownership are all checked before the slot is
            // touched, so a refusal changes nothing.
            JSONObject account = server.accounts().session(request);
            JSONObject card = server.accounts().checkedCard(request);
            if (!card.optString("cardNo").equals(account.optString("cardNo"))) {
                throw new HospitalServer.Failure("3", "该卡未绑定到您的账户");
            }
            JSONObject slot = server.find("slots", "rsrcDateTypeId", request.optString("RsrcDateTypeID"));
            // A missing slot and a full slot give the same message.
            if (slot == null || slot.optInt("left") <= 0) {
                throw new HospitalServer.Failure("4", "该号源已约满");
            }
            // The stored slot itself is changed, so its free places drop for every later query
            // until the next start.
            slot.put("left", slot.optInt("left") - 1);
            // Counts every visit already recorded for this slot, whatever its status, and adds
            // one. Two earlier bookings give 3.
            int serialNo = 1;
            for (JSONObject visit : entries("visits")) {
                if (visit.optString("rsrcDateTypeId").equals(slot.optString("rsrcDateTypeId"))) {
                    serialNo++;
                }
            }
            JSONObject visit = new JSONObject().put("cardNo", card.optString("cardNo"))
                    .put("serialNo", String.valueOf(serialNo)).put("status", "booked");
            // These slot fields are copied onto the visit, so the visit records can show it
            // without looking up the slot.
            for (String field : new String[] {"orgId", "deptName", "empId", "expertName", "typeCode", "rsrcDateTypeId", "visitDate"}) {
                visit.put(field, slot.optString(field));
            }
            server.list("visits").put(visit);
            // orderNum goes back as a number, while the visit keeps serialNo as a string.
            return new JSONObject().put("orderNum", serialNo);
        });
    }

    /** The slots with free places of a department's normal visits (empId "") or of a doctor. */
    private JSONObject freeSlots(String orgId, String empId) throws Exception {
        JSONArray visits = new JSONArray();
        for (JSONObject slot : entries("slots")) {
            if ((orgId == null || slot.optString("orgId").equals(orgId)) && slot.optString("empId").equals(empId)
                    && slot.optInt("left") > 0) {
                // The date must be ISO, such as yyyy-MM-dd, or parse throws and the reply is code
                // "-1". getValue gives 1 for Monday to 7 for Sunday, so Wednesday is 3 and takes
                // the character at index 2.
                int day = LocalDate.parse(slot.optString("visitDate")).getDayOfWeek().getValue();
                // The weekday goes on a copy, so the stored slot never gains it.
                visits.put(new JSONObject(slot.toString()).put("weekday", "星期" + "一二三四五六日".charAt(day - 1)));
            }
        }
        return new JSONObject().put("visits", visits);
    }

    private List<JSONObject> entries(String list) {
        List<JSONObject> entries = new ArrayList<JSONObject>();
        JSONArray array = server.list(list);
        for (int i = 0; i < array.length(); i++) {
            // The list holds the stored objects themselves, so changes made through it reach the
            // server's data.
            entries.add(array.optJSONObject(i));
        }
        return entries;
    }
}
