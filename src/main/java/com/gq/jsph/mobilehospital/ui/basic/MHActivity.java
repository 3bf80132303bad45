package com.gq.jsph.mobilehospital.ui.basic;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;

/**
 * Base screen that wraps each subclass's content in a shared frame with a title, a back button and
 * a settings button. Subclass calls to setContentView land inside contentContainer instead of
 * replacing that frame.
 */
public abstract class MHActivity extends FragmentActivity { 
	
	private TextView titleView;
	private Button backButton;
	private Button settingsButton;
	private FrameLayout contentContainer;
	private LayoutInflater inflater; 
	private View.OnClickListener clickListener = new MHClickListener(this);
	private View settingLayout;
	public final void resetTitle()
    {
        this.titleView.setText(R.string.examination_text);
    }
    public final void setTitleText(CharSequence value)
    {
        this.titleView.setText(value);
    }
    public final void goBack()
    {
       onBackPressed();
    }

    /**
     * INVISIBLE keeps the settings area's space in the layout, so the title bar does not shift.
     */
    public final void hideSettingLayout() {
    	settingLayout.setVisibility(View.INVISIBLE);
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// This must call super, because this class's own setContentView needs inflater and
		// contentContainer, which are still null at this point.
		super.setContentView(R.layout.activity);
		inflater = getLayoutInflater();
		titleView = (TextView)findViewById(R.id.title);
		backButton = (Button)findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		settingLayout = findViewById(R.id.settinglayout);
		
		settingsButton = (Button) findViewById(R.id.settings) ;
		settingsButton.setOnClickListener(clickListener);
		contentContainer = (FrameLayout)findViewById(R.id.content_container);
	}
    
    @Override
	protected void onPause() {
		super.onPause();
	}
    
    @Override
	protected void onResume() {
		super.onResume();
	}
   
    /**
	 * Inflates the given layout resource into the content container.
	 * 
	 * @param layoutResID
	 *            Resource ID to be inflated.
	 */
	@Override
	public void setContentView(int layoutResID) {
		// With attachToRoot set to true the layout is appended without clearing. Calling this
		// twice stacks both layouts, unlike the View overloads below.
		inflater.inflate(layoutResID, contentContainer, true);
	}

	/**
	 * Replaces the content of the content container with the given view.
	 * 
	 * @param view
	 *            The desired content to display.
	 */
	@Override
	public void setContentView(View view) {
		contentContainer.removeAllViews();
		contentContainer.addView(view);
	}

	/**
	 * Replaces the content of the content container with the given view,
	 * using the given layout parameters.
	 * 
	 * @param view
	 *            The desired content to display.
	 * @param params
	 *            Layout parameters for the view.
	 */
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		contentContainer.removeAllViews();

		contentContainer.addView(view, params);

	}

	
}
