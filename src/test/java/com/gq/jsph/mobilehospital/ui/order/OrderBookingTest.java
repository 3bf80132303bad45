/*
 * Booking tests that run the ordering screens against a live in-process server and then read the
 * server's stored rows to check what changed. Each test logs in through OutpatientRecordTest.logIn
 * before any screen that books, and the no-login test shows what happens otherwise. next checks
 * the class of the screen just started and builds it from that intent, so a chain of next calls
 * follows the app's own navigation. departments and slotTable instead open a screen straight from
 * a hand-made extra and wait until it has loaded. confirm fills and submits the card-password
 * dialog the slot screens show.
 */
package com.gq.jsph.mobilehospital.ui.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.LiveServer;
import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.callback.FragmentCallback;
import com.gq.jsph.mobilehospital.model.order.OrgInfo;
import com.gq.jsph.mobilehospital.model.order.OrgTypeInfo;
import com.gq.jsph.mobilehospital.ui.records.OutpatientDetailActivity;
import com.gq.jsph.mobilehospital.ui.records.OutpatientRecordActivity;
import com.gq.jsph.mobilehospital.ui.records.OutpatientRecordTest;
import com.gq.jsph.mobilehospital.ui.user.UserCenterActivity;
import com.gq.jsph.mobilehospital.ui.user.UserLoginActivity;
import com.squareup.timessquare.CalendarCellView;

import hospital.HospitalServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderBookingTest {

    /**
     * Set in setUp from LiveServer.start, so the tests can count requests and read stored slots
     * and visits.
     */
    private HospitalServer server;

    @Before
    public void setUp() throws Exception {
        server = LiveServer.start();
        // Clearing toasts makes waitForToast and getTextOfLatestToast see only toasts from the
        // current test.
        ShadowToast.reset();
    }

    /** Opens the activity that the given one started last. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The intent is consumed here, and checking its component class makes the test fail at the
        // step where a different screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) throws Exception {
        // The wait passes as soon as the most recent toast has exactly this text.
        LiveServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types the card password into the confirm dialog and confirms. */
    private static void confirm(String password) {
        // The dialog must already be showing, so call this only after the click that opens it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.visit_confirm_cardpwd)).setText(password);
        dialog.findViewById(R.id.visit_confirm_done).performClick();
    }

    private static OrgListActivity departments() throws Exception {
        // Builds the type extra by hand for the same type the grid's first cell opens (id 1, 内科)
        // and waits for its two departments.
        Intent intent = new Intent().putExtra("OrgTypeInfo", new OrgTypeInfo("1", "内科", R.drawable.org_type_1));
        OrgListActivity orgs = Robolectric.buildActivity(OrgListActivity.class, intent).setup().get();
        LiveServer.waitFor(() -> orgs.adapter.getCount() == 2);
        return orgs;
    }

    private static OrgVisitInfoActivity slotTable() throws Exception {
        // org.json accepts the unquoted keys and single-quoted strings used here; the department
        // is 0101, 心血管内科.
        Intent intent = new Intent().putExtra("OrgInfo", new OrgInfo(new JSONObject("{orgId:'0101',orgName:'心血管内科'}")));
        OrgVisitInfoActivity slots = Robolectric.buildActivity(OrgVisitInfoActivity.class, intent).setup().get();
        // loading stays true until the slot table has been filled from the server.
        LiveServer.waitFor(() -> !slots.loading);
        return slots;
    }

    @Test
    public void bookADepartmentSlotFromTheTypeGrid() throws Exception {
        OutpatientRecordTest.logIn("lisi", "654321");
        OrgTypeListActivity types = Robolectric.buildActivity(OrgTypeListActivity.class).setup().get();
        ((AdapterView<?>) types.findViewById(R.id.gv_org_type)).performItemClick(null, 0, 0);
        OrgListActivity orgs = next(types, OrgListActivity.class);
        LiveServer.waitFor(() -> orgs.adapter.getCount() == 2);
        assertEquals("内科", text(orgs.getWindow().getDecorView(), R.id.title));
        orgs.findViewById(R.id.visit_type_normal).performClick();
        // Booking before any department is picked is refused with a toast and starts no screen.
        assertEquals("请选择预约的科室！", ShadowToast.getTextOfLatestToast());

        ListView list = (ListView) orgs.findViewById(R.id.lv_org_list);
        // Clicking row 1 and then row 0 leaves only row 0 selected, so picking a department clears
        // the earlier choice.
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 0, 0);
        assertTrue(((OrgInfo) orgs.adapter.getItem(0)).isSelected());
        assertFalse(((OrgInfo) orgs.adapter.getItem(1)).isSelected());
        orgs.findViewById(R.id.visit_type_normal).performClick();
        OrgVisitInfoActivity slots = next(orgs, OrgVisitInfoActivity.class);
        LiveServer.waitFor(() -> !slots.loading);

        // Header, then a row and a divider per date, by date; the full afternoon slot is not offered.
        TableLayout table = (TableLayout) slots.findViewById(R.id.visit_info_table);
        // Five children: a header, then a row and a divider for each of the two dates.
        assertEquals(5, table.getChildCount());
        View first = table.getChildAt(1);
        assertEquals("01月04日", text(first, R.id.row_date));
        assertEquals("星期一", text(first, R.id.row_weekday));
        // The full afternoon slot of 01月04日 shows as empty text, and 01月05日 has no morning slot.
        assertEquals("", text(first, R.id.row_pm_visit));
        assertEquals("01月05日", text(table.getChildAt(3), R.id.row_date));
        assertEquals("", text(table.getChildAt(3), R.id.row_am_visit));

        View morning = first.findViewById(R.id.row_am_visit);
        morning.performClick();
        confirm("0000");
        // Password 0000 does not match the card, so the server refuses it and no booking is
        // stored.
        waitForToast("诊疗卡密码错误");
        morning.performClick();
        // Reopening the dialog after the refusal shows an empty password field.
        assertEquals("", text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.visit_confirm_cardpwd));
        confirm("5678");
        LiveServer.waitFor(() -> shadowOf(slots).peekNextStartedActivity() != null);
        VisitDetailActivity detail = next(slots, VisitDetailActivity.class);
        // The detail screen shows the booked time, department, price and queue number 1号.
        assertEquals("2027-01-04 上午", text(detail.getWindow().getDecorView(), R.id.tv_order_time));
        assertEquals("心血管内科", text(detail.getWindow().getDecorView(), R.id.tv_order_dept));
        assertEquals("4.50元", text(detail.getWindow().getDecorView(), R.id.tv_order_price));
        assertEquals("1号", text(detail.getWindow().getDecorView(), R.id.tv_order_num));
        // The slot had one place left, which this booking used up, and the visit is stored as
        // booked under card 20001.
        assertEquals(0, server.find("slots", "rsrcDateTypeId", "0101-0104-1").getInt("left"));
        JSONObject visit = server.find("visits", "rsrcDateTypeId", "0101-0104-1");
        assertEquals("20001 booked 2027-01-04", visit.getString("cardNo") + " " + visit.getString("status") + " " + visit.getString("visitDate"));

        // The last place is gone now: booking the same slot again is refused.
        int visits = server.list("visits").length();
        morning.performClick();
        confirm("5678");
        waitForToast("该号源已约满");
        assertEquals(visits, server.list("visits").length());
    }

    @Test
    public void bookADoctorSlotFromTheDoctorsWeek() throws Exception {
        OutpatientRecordTest.logIn("lisi", "654321");
        OrgListActivity orgs = departments();
        ((ListView) orgs.findViewById(R.id.lv_org_list)).performItemClick(null, 0, 0);
        orgs.findViewById(R.id.visit_type_doctor).performClick();
        OrgDocVisitInfoActivity week = next(orgs, OrgDocVisitInfoActivity.class);
        // firstLoad stays true until the doctors' week has been loaded.
        LiveServer.waitFor(() -> !week.firstLoad);

        // Header, then Monday to Sunday, each followed by a divider.
        TableLayout table = (TableLayout) week.findViewById(R.id.visit_info_table);
        // Each day is followed by a divider, so child 1 is Monday and child 5 is Wednesday.
        View monday = table.getChildAt(1);
        View wednesday = table.getChildAt(5);
        assertEquals("星期一", text(monday, R.id.row_weekday));
        TableLayout mondayMorning = (TableLayout) monday.findViewById(R.id.row_am_visit);
        // Monday morning has two doctor rows and Monday afternoon none; 王明 works Wednesday
        // afternoon, and 赵兰 is second on Monday morning.
        assertEquals(2, mondayMorning.getChildCount());
        assertEquals(0, ((ViewGroup) monday.findViewById(R.id.row_pm_visit)).getChildCount());
        assertEquals("王明", text(wednesday.findViewById(R.id.row_pm_visit), R.id.org_doctor_visit_doc1));
        assertEquals("赵兰", text(mondayMorning.getChildAt(1), R.id.org_doctor_visit_doc1));

        // The first Monday morning doctor is 王明, and tapping the name opens his own list of slots.
        mondayMorning.getChildAt(0).findViewById(R.id.org_doctor_visit_doc1).performClick();
        DoctorVisitInfoActivity doctor = next(week, DoctorVisitInfoActivity.class);
        LiveServer.waitFor(() -> !doctor.firstLoad);
        assertEquals("医生：王明", text(doctor.getWindow().getDecorView(), R.id.doctor_visit_docname));
        ListView list = (ListView) doctor.findViewById(R.id.lv_doctor_visit_list);
        // Idling runs pending layout so the list's rows exist as child views before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        // 王明 has two slots, listed in date order.
        assertEquals("2027-01-06 下午", text(list.getChildAt(0), R.id.doctor_visit_time));
        assertEquals("2027-01-11 上午", text(list.getChildAt(1), R.id.doctor_visit_time));

        list.getChildAt(0).findViewById(R.id.doctor_visit_order).performClick();
        confirm("5678");
        LiveServer.waitFor(() -> shadowOf(doctor).peekNextStartedActivity() != null);
        VisitDetailActivity detail = next(doctor, VisitDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertEquals("王明 专家 2027-01-06 下午 10.00元 1号", text(screen, R.id.tv_order_name) + " " + text(screen, R.id.tv_expert)
                + " " + text(screen, R.id.tv_order_time) + " " + text(screen, R.id.tv_order_price) + " " + text(screen, R.id.tv_order_num));
        // The stored visit records the doctor's employee id 1001 along with the slot.
        assertEquals("1001", server.find("visits", "rsrcDateTypeId", "1001-0106-3").getString("empId"));

        // The visit records name the doctor of the new booking, the last of the card's visits.
        OutpatientRecordActivity records = OutpatientRecordTest.open("5678").get();
        ListView visits = (ListView) records.findViewById(R.id.list_view);
        // Three visits: the two the card already holds plus this booking.
        LiveServer.waitFor(() -> visits.getAdapter().getCount() == 3);
        visits.performItemClick(null, 2, 2);
        OutpatientDetailActivity visit = next(records, OutpatientDetailActivity.class);
        assertEquals("王明", text(visit.getWindow().getDecorView(), R.id.tv_order_name));

        doctor.findViewById(R.id.doctor_introduction).performClick();
        DoctorIntroductionActivity intro = next(doctor, DoctorIntroductionActivity.class);
        // The introduction loads after the screen opens, so the wait is on the name before title,
        // text and photo are checked.
        LiveServer.waitFor(() -> "王明".equals(intro.doctorNameView.getText().toString()));
        assertEquals("主任医师", intro.doctorTitleView.getText().toString());
        assertEquals("擅长冠心病、高血压的诊治。", intro.contentView.getText().toString());
        assertNotNull(((ImageView) intro.findViewById(R.id.doctor_img)).getDrawable());
    }

    @Test
    public void bookingWithoutLoginOrCardLeadsToLoginOrUserCenter() throws Exception {
        // The slot table opens without anyone logged in.
        OrgVisitInfoActivity slots = slotTable();
        slots.visitTable.getChildAt(1).findViewById(R.id.row_am_visit).performClick();
        // Without a login, tapping a slot shows a toast and starts the login screen.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(UserLoginActivity.class.getName(), shadowOf(slots).getNextStartedActivity().getComponent().getClassName());

        OutpatientRecordTest.logIn("zhangsan", "123456");
        slots.visitTable.getChildAt(1).findViewById(R.id.row_am_visit).performClick();
        // zhangsan is logged in but has no card bound, so the tap leads to the user center.
        assertEquals("请先绑定诊疗卡", ShadowToast.getTextOfLatestToast());
        assertEquals(UserCenterActivity.class.getName(), shadowOf(slots).getNextStartedActivity().getComponent().getClassName());
        // Neither refused tap sent a save request to the server.
        assertEquals(0, server.count("/order/saveVisit.do"));
    }

    /** A host that implements FragmentCallback, as the date picker requires. */
    public static class PickerHost extends FragmentActivity implements FragmentCallback {
        /**
         * Null until the picker calls onDateSelected.
         */
        Date picked;

        @Override
        public void onDateSelected(Date date) {
            picked = date;
        }
    }

    @Test
    public void datePickerHandsThePickedDateToItsHost() throws Exception {
        // Parsing and formatting use the same default time zone, so the date read back matches the
        // one written.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        PickerHost host = Robolectric.buildActivity(PickerHost.class).setup().get();
        CalendarDialogFragment fragment = new CalendarDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("startdate", format.parse("2027-01-10"));
        arguments.putSerializable("enddate", format.parse("2027-01-20"));
        fragment.setArguments(arguments);
        // executePendingTransactions and idling make the dialog build its view now rather than
        // later.
        fragment.show(host.getSupportFragmentManager(), "calendar");
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        View picker = fragment.getView();
        // The view is measured and laid out at 480 by 800 so the calendar's cells exist before one
        // is clicked.
        picker.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 480, 800);
        // The first selectable cell is the start date, 2027-01-10, and the click hands it to the
        // host.
        firstSelectableCell(picker).performClick();
        assertEquals("2027-01-10", format.format(host.picked));
    }

    /**
     * Depth-first search in child order for the first selectable calendar cell, or null if none is
     * found. The search does not go inside a calendar cell, even one that cannot be selected.
     */
    private static View firstSelectableCell(View view) {
        if (view instanceof CalendarCellView) {
            return ((CalendarCellView) view).isSelectable() ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View cell = firstSelectableCell(((ViewGroup) view).getChildAt(i));
            if (cell != null) {
                return cell;
            }
        }
        return null;
    }
}
