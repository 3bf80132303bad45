// The records area of the hospital server's replacement: lab reports of a patient and their items,
// the visit records of a treatment card (past visits and bookings, the booking area's included),
// cancelling a booking (its place goes back to the slot), and the call queue of a card, which
// callNext() moves on as a clinic calls its next number. Lab report dates in hospital.json are
// given in days before today ("daysAgo"), so the seed stays inside the app's date ranges.
package hospital;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class Records {

    private final HospitalServer server;

    Records(HospitalServer server) throws Exception {
        this.server = server;
        JSONArray reports = server.list("labReports");
        for (int i = 0; i < reports.length(); i++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, -reports.getJSONObject(i).getInt("daysAgo"));
            reports.getJSONObject(i).put("testDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()));
        }
        server.on("/lab/reportList.do", request -> {
            String patientId = patient(request);
            if (!patientId.equals(request.optString("patientId"))) {
                throw new HospitalServer.Failure("2", "只能查询本人的检验报告");
            }
            JSONArray list = new JSONArray();
            for (int i = 0; i < reports.length(); i++) {
                JSONObject report = reports.getJSONObject(i);
                String date = report.getString("testDate");
                if (report.getString("patientId").equals(patientId) && date.compareTo(request.optString("begTime")) >= 0
                        && date.compareTo(request.optString("endTime")) <= 0) {
                    list.put(new JSONObject(report, new String[] {"sampleId", "testDate", "testGroup", "name"}));
                }
            }
            return new JSONObject().put("reports", list);
        });
        server.on("/lab/reportDetail.do", request -> {
            String patientId = patient(request);
            for (int i = 0; i < reports.length(); i++) {
                JSONObject report = reports.getJSONObject(i);
                if (report.getString("patientId").equals(patientId) && report.getString("sampleId").equals(request.optString("sampleId"))
                        && report.getString("testGroup").equals(request.optString("testGroup"))
                        && report.getString("testDate").equals(request.optString("testDate"))) {
                    return new JSONObject(report.toString()).put("reportTime", report.getString("testDate"));
                }
            }
            throw new HospitalServer.Failure("4", "报告不存在");
        });
        server.on("/record/outpatient.do", request -> {
            String cardNo = ownCard(request);
            JSONArray list = new JSONArray();
            JSONArray visits = server.list("visits");
            for (int i = 0; i < visits.length(); i++) {
                if (visits.getJSONObject(i).getString("cardNo").equals(cardNo)) {
                    list.put(visits.getJSONObject(i));
                }
            }
            return new JSONObject().put("visits", list);
        });
        server.on("/record/cancelOrder.do", request -> {
            String cardNo = ownCard(request);
            JSONArray visits = server.list("visits");
            for (int i = 0; i < visits.length(); i++) {
                JSONObject visit = visits.getJSONObject(i);
                if (visit.getString("cardNo").equals(cardNo) && visit.getString("status").equals("booked")
                        && visit.getString("visitDate").equals(request.optString("VisitDate"))
                        && visit.getString("orgId").equals(request.optString("OrgID"))
                        && visit.getString("empId").equals(request.optString("EmpID"))
                        && visit.getString("rsrcDateTypeId").endsWith(request.optString("RsrcDateTypeID"))) {
                    visit.put("status", "cancelled");
                    JSONObject slot = server.find("slots", "rsrcDateTypeId", visit.getString("rsrcDateTypeId"));
                    if (slot != null) {
                        slot.put("left", slot.getInt("left") + 1);
                    }
                    return new JSONObject();
                }
            }
            throw new HospitalServer.Failure("4", "没有可以取消的预约");
        });
        server.on("/queue/list.do", request -> {
            JSONObject account = server.accounts().session(request);
            String cardNo = request.optString("INCARDNO");
            if (cardNo.isEmpty() || !cardNo.equals(account.optString("cardNo"))) {
                throw new HospitalServer.Failure("3", "请先绑定诊疗卡");
            }
            JSONArray list = new JSONArray();
            JSONArray queues = server.list("queues");
            for (int i = 0; i < queues.length(); i++) {
                JSONObject queue = queues.getJSONObject(i);
                if (queue.getString("cardNo").equals(cardNo)) {
                    int waiting = Math.max(queue.getInt("queueNo") - queue.getInt("callingNo") - 1, 0);
                    list.put(new JSONObject(queue.toString()).put("waiting", waiting));
                }
            }
            return new JSONObject().put("queues", list);
        });
    }

    /** The clinic of this department calls its next number. */
    public void callNext(String deptName) throws Exception {
        synchronized (server) {
            JSONArray queues = server.list("queues");
            for (int i = 0; i < queues.length(); i++) {
                JSONObject queue = queues.getJSONObject(i);
                if (queue.getString("deptName").equals(deptName)) {
                    queue.put("callingNo", queue.getInt("callingNo") + 1);
                }
            }
        }
    }

    /** The patient id of the request's session, sent as sessionId. */
    private String patient(JSONObject request) throws Exception {
        return server.accounts().session(new JSONObject().put("SessionID", request.optString("sessionId"))).optString("patientId");
    }

    /** The request's card, checked with its password and bound to the session's account. */
    private String ownCard(JSONObject request) throws Exception {
        JSONObject account = server.accounts().session(request);
        String cardNo = server.accounts().checkedCard(request).getString("cardNo");
        if (!cardNo.equals(account.optString("cardNo"))) {
            throw new HospitalServer.Failure("3", "该卡未绑定到您的账户");
        }
        return cardNo;
    }
}
