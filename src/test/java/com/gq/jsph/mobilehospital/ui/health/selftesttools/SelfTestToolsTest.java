/*
 * Tests the self-test tools: the tool list, the BMI, blood type and basal metabolic rate
 * calculators, and the result screen. Each calculator is driven by typing into its fields, or
 * choosing spinner items, and clicking its button. result returns the text handed to the result
 * screen or, when no screen starts, the latest alert dialog's message, so accepted and refused
 * input are checked the same way. Expected texts come from string resources.
 */
package com.gq.jsph.mobilehospital.ui.health.selftesttools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelfTestToolsTest {

    /**
     * Runs the full setup, so the activity is created, started and resumed.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the button and returns the result screen's text, or the dialog's message. */
    private static String result(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // Refused input shows a dialog instead of starting a screen, which is how the two outcomes
        // are told apart.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return shadowOf(dialog).getMessage().toString();
        }
        assertEquals(SelfTestResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen receives its text in the test_result extra.
        return next.getStringExtra("test_result");
    }

    private static String text(Activity activity, int id) {
        return activity.getString(id);
    }

    @Test
    public void listOpensEachToolAndBackCloses() {
        SelfTestToolsActivity list = open(SelfTestToolsActivity.class);
        assertEquals("自测工具", ((TextView) list.findViewById(R.id.title)).getText().toString());
        // Buttons and tools are paired by index.
        int[] buttons = {R.id.bmi_test, R.id.blood_type_test, R.id.calorie_test};
        Class<?>[] tools = {BMITestInputActivity.class, ABOTestInputActivity.class, BMRTestInputActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            list.findViewById(buttons[i]).performClick();
            assertEquals(tools[i].getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void bmiBandsTakeTheHigherBandAtEachCutOff() {
        BMITestInputActivity bmi = open(BMITestInputActivity.class);
        // At 200 cm the index is the weight divided by four.
        String[][] cases = {{"73", "health_tool_result_thin"}, {"74", "health_tool_result_perfect"},
                {"99", "health_tool_result_perfect"}, {"100", "health_tool_result_overwight"},
                {"120", "health_tool_result_low_fat"}, {"140", "health_tool_result_fat"}};
        // Weights 74, 100, 120 and 140 give indexes of exactly 18.5, 25, 30 and 35, each landing
        // in the band above the cut-off; 73 gives 18.25, which is still thin.
        type(bmi, R.id.health_tool_input_height_value, "200");
        for (String[] each : cases) {
            type(bmi, R.id.health_tool_input_weight_value, each[0]);
            // Expected strings are looked up by resource name; the weight is the assertion
            // message, so a failure names its case.
            int id = bmi.getResources().getIdentifier(each[1], "string", bmi.getPackageName());
            assertEquals(each[0], text(bmi, id), result(bmi, R.id.start_test_bmi));
        }
        // 150 kg at 180 cm gives about 46.3, in the severe band.
        type(bmi, R.id.health_tool_input_height_value, "180");
        type(bmi, R.id.health_tool_input_weight_value, "150");
        assertEquals(text(bmi, R.string.health_tool_result_severe_fat), result(bmi, R.id.start_test_bmi));
    }

    @Test
    public void bmiRefusesEmptyAndOutOfRangeInput() {
        BMITestInputActivity bmi = open(BMITestInputActivity.class);
        // An empty height is reported first, then an empty weight once the height is filled in.
        assertEquals(text(bmi, R.string.health_tool_tip_no_statue), result(bmi, R.id.start_test_bmi));
        type(bmi, R.id.health_tool_input_height_value, "170");
        assertEquals(text(bmi, R.string.health_tool_tip_no_weight), result(bmi, R.id.start_test_bmi));
        // A height of 79 cm is refused, and 150.5 kg is refused although 150 kg is accepted in the
        // band test.
        type(bmi, R.id.health_tool_input_height_value, "79");
        type(bmi, R.id.health_tool_input_weight_value, "60");
        assertEquals(text(bmi, R.string.health_tool_tip_input_wrong), result(bmi, R.id.start_test_bmi));
        type(bmi, R.id.health_tool_input_height_value, "170");
        type(bmi, R.id.health_tool_input_weight_value, "150.5");
        assertEquals(text(bmi, R.string.health_tool_tip_input_wrong), result(bmi, R.id.start_test_bmi));
    }

    @Test
    public void aboPairsGiveTheChildsTypes() {
        ABOTestInputActivity abo = open(ABOTestInputActivity.class);
        Spinner father = abo.findViewById(R.id.health_tool_bmr_spinner_father);
        Spinner mother = abo.findViewById(R.id.health_tool_bmr_spinner_mather);
        // positions: 0 O, 1 A, 2 B, 3 AB
        int[][] pairs = {{0, 0}, {0, 1}, {1, 2}, {2, 3}, {2, 2}, {0, 3}, {3, 0}};
        // Expected results pair with pairs by index; O with AB and AB with O both give the sixth
        // result, so swapping the parents does not change it.
        int[] expected = {R.string.health_tool_result_blood_1, R.string.health_tool_result_blood_2,
                R.string.health_tool_result_blood_3, R.string.health_tool_result_blood_4,
                R.string.health_tool_result_blood_5, R.string.health_tool_result_blood_6,
                R.string.health_tool_result_blood_6};
        for (int i = 0; i < pairs.length; i++) {
            father.setSelection(pairs[i][0]);
            mother.setSelection(pairs[i][1]);
            assertEquals(text(abo, expected[i]), result(abo, R.id.blood_type_start_test));
        }
    }

    @Test
    public void bmrFollowsTheFormulaForEachSexAndChecksAge() {
        BMRTestInputActivity bmr = open(BMRTestInputActivity.class);
        type(bmr, R.id.health_tool_bmr_edit_height, "175");
        type(bmr, R.id.health_tool_bmr_edit_weight, "70");
        // Height and weight are filled in but age is empty, so the missing-age tip appears.
        assertEquals(text(bmr, R.string.health_tool_tip_no_age), result(bmr, R.id.start_test_calorie));
        type(bmr, R.id.health_tool_bmr_edit_age, "30");
        String format = text(bmr, R.string.health_tool_result_bmr);
        // Male is the default: 66 + 13.7 × 70 + 5 × 175 − 6.8 × 30 = 66 + 959 + 875 − 204, about
        // 1696.
        assertEquals(String.format(format, 13.7 * 70 + 66 + 5 * 175 - 6.8 * 30), result(bmr, R.id.start_test_calorie));
        bmr.findViewById(R.id.female).performClick();
        // Choosing female switches the formula: 655 + 9.6 × 70 + 1.8 × 175 − 4.7 × 30 = 655 + 672
        // + 315 − 141, about 1501.
        assertEquals(String.format(format, 9.6 * 70 + 655 + 1.8 * 175 - 4.7 * 30), result(bmr, R.id.start_test_calorie));
        type(bmr, R.id.health_tool_bmr_edit_age, "121");
        // An age of 121 is refused as out of range.
        assertEquals(text(bmr, R.string.health_tool_tip_input_wrong), result(bmr, R.id.start_test_calorie));
    }

    @Test
    public void resultScreenShowsTheResultAndCloses() {
        BMITestInputActivity bmi = open(BMITestInputActivity.class);
        type(bmi, R.id.health_tool_input_height_value, "200");
        type(bmi, R.id.health_tool_input_weight_value, "74");
        bmi.findViewById(R.id.start_test_bmi).performClick();
        Intent next = shadowOf(bmi).getNextStartedActivity();
        // The result screen is built from the started intent to check that it shows the extra's
        // text and closes on back.
        SelfTestResultActivity shown = Robolectric.buildActivity(SelfTestResultActivity.class, next).setup().get();
        assertEquals(text(bmi, R.string.health_tool_result_perfect),
                ((TextView) shown.findViewById(R.id.test_result)).getText().toString());
        shown.findViewById(R.id.back).performClick();
        assertTrue(shown.isFinishing());
    }
}
