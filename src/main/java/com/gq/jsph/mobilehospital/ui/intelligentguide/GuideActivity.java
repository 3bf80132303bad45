/*
 * Guide screen where a body part is chosen, either by tapping a front or rear body picture or from
 * a list. onCreate sets up the title bar, the body and list buttons, and one photo-tap listener
 * per picture. It then shows a spinner, starts a region request, and calls refreshBodyImages to
 * load the local region set. The male flag and the front picture's visibility together decide
 * which pictures and region file are used. openBodyPart starts GuideBodyPartActivity for a chosen
 * part, and showSettingsDialog edits the stored sex and age.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.RegionLoader;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.api.GuideRegionRequest;
import com.gq.jsph.mobilehospital.model.BodyPart;
import com.gq.jsph.mobilehospital.ui.intelligentguide.adapter.GuideAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GuideActivity extends Activity {
	private TextView titleView;
	private Button backButton, settingsButton;
	private ImageView imageView;
	ListView listView;
	GuideAdapter adapter;
	Button bodyButton, listButton;
	View bodyView;
	ImageView frontImageView, rearImageView;
	private Button reverseButton;
	private PhotoViewAttacher frontAttacher, rearAttacher;
	private AdapterView.OnItemClickListener itemClickListener = new GuideItemClickListener(this);
	private View.OnClickListener clickListener = new GuideClickListener(this);
	private RequestTask request;
	private ResponseListener responseListener = new GuideResponseListener(this);

	private ProgressDialog loadingDialog;
	/**
	 * The region set for the picture now in view. refreshBodyImages replaces it as a whole rather
	 * than editing it in place.
	 */
	List<BodyPart> regions;
	/**
	 * True selects the male pictures and region files. onCreate sets it to true before the first
	 * refresh.
	 */
	boolean male;

	// Opens the list for the chosen body part
	static void openBodyPart(GuideActivity activity, BodyPart part) {
		// Passes the name as title and the id as activity_type, the two extras
		// GuideBodyPartActivity reads back in its onCreate.
		Intent intent = new Intent(activity, GuideBodyPartActivity.class);
		intent.putExtra("title", part.getName());
		intent.putExtra("activity_type", part.getId());
		activity.startActivity(intent);
	}

	/**
	 * Sets both pictures for the current sex but loads regions only for one side, chosen by
	 * whether the front view is visible. For example, male with the front view hidden loads
	 * R.xml.male_region_rear. It must run again after male or the front view's visibility changes,
	 * or regions will not match the picture shown.
	 */
	final void refreshBodyImages() {
		if (male) {
			frontImageView.setImageResource(R.drawable.male_front);
			rearImageView.setImageResource(R.drawable.male_rear);
			regions = RegionLoader.loadRegions(this, frontImageView.getVisibility() == View.VISIBLE ? R.xml.male_region_front
					: R.xml.male_region_rear);
		} else {
			frontImageView.setImageResource(R.drawable.female_front);
			rearImageView.setImageResource(R.drawable.female_rear);
			regions = RegionLoader.loadRegions(this, frontImageView.getVisibility() == View.VISIBLE ? R.xml.female_region_front
					: R.xml.female_region_rear);
		}
	}

	public final void showSettingsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();

		// Inflated with no parent, so the root's own layout parameters are not applied. The window
		// is sized to wrap its content further down instead.
		View layout = inflater.inflate(R.layout.activity_personal_settings, null);
		AlertDialog dialog = builder.create();
		// The back key cannot close this dialog, so closing it is left to the listeners on its
		// cancel and OK buttons.
		dialog.setCancelable(false);
		dialog.setView(layout, 0, 0, 0, 0);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams params = window.getAttributes();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);

		RadioButton maleButton = (RadioButton) layout.findViewById(R.id.men);
		RadioButton femaleButton = (RadioButton) layout.findViewById(R.id.women);
		SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);
		// When nothing has been saved yet, sex defaults to true, which checks the male button. Age
		// defaults to 25.
		maleButton.setChecked(preferences.getBoolean("sex", true));
		femaleButton.setChecked(!preferences.getBoolean("sex", true));
		EditText age = (EditText) layout.findViewById(R.id.age);
		age.setText(preferences.getString("age", "25"));
		Button button = (Button) layout.findViewById(R.id.cancel);
		button.setOnClickListener(new DialogCancelListener(this, dialog));
		button = (Button) layout.findViewById(R.id.ok);
		// The OK listener receives the age field, only the male button, and the dialog, from which
		// it can read the user's choices and close the dialog.
		button.setOnClickListener(new DialogOkListener(this, age, maleButton, dialog));
		dialog.show();
	}

	public final void dismissLoadingDialog() {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.title_guide);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);
		imageView = (ImageView) findViewById(R.id.image);
		imageView.setImageResource(R.drawable.settings);
		findViewById(R.id.settinglayout).setVisibility(View.VISIBLE);
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(itemClickListener);
		adapter = new GuideAdapter(this);
		listView.setAdapter(adapter);

		bodyButton = (Button) findViewById(R.id.btn_body);
		bodyButton.setOnClickListener(clickListener);
		bodyButton.setSelected(true);
		listButton = (Button) findViewById(R.id.btn_list);
		listButton.setOnClickListener(clickListener);
		bodyView = findViewById(R.id.body);
		frontImageView = (ImageView) findViewById(R.id.image_front);
		rearImageView = (ImageView) findViewById(R.id.image_rear);

		// Each picture gets its own zoom and tap attacher, and each attacher has a tap listener
		// bound to this activity. onDestroy cleans up both attachers.
		frontAttacher = new PhotoViewAttacher(frontImageView);
		frontAttacher.setOnPhotoTapListener(new PhotoTapListener(this));

		rearAttacher = new PhotoViewAttacher(rearImageView);
		rearAttacher.setOnPhotoTapListener(new PhotoTapListener(this));

		male = true;
		reverseButton = (Button) findViewById(R.id.btn_reverse);
		reverseButton.setOnClickListener(clickListener);

		if (loadingDialog == null)
			loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(getResources().getText(R.string.loading_text));
		loadingDialog.show();
		request = new RequestTask(responseListener);
		new GuideRegionRequest(request, this);
		// Runs after male is set to true, so the first load always uses the male pictures and male
		// region files.
		refreshBodyImages();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops the region request started in onCreate once the screen is gone.
		request.cancel();
		// A cancelled request never reaches the callback that dismisses the spinner.
		dismissLoadingDialog();
		// Releases the attachers that were bound to the two image views in onCreate.
		frontAttacher.cleanup();
		rearAttacher.cleanup();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the call in onResume so the analytics agent sees each span in which this
		// screen is in front.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}
}
