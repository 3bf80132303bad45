/*
 * Shows the list of medicine categories. onCreate builds the title bar, binds the adapter to the
 * shared empty list, shows a spinner and starts one category request through a RequestTask whose
 * results go to loaderCallback. The back button and list items are handled by separate listener
 * objects that each receive this activity, and hideLoading lets other code dismiss the spinner.
 * The loader is kept so onDestroy can cancel a request that is still running.
 */
package com.gq.jsph.mobilehospital.ui.health.medicine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.api.MedicineCategoryRequest;
import com.gq.jsph.mobilehospital.ui.health.adapter.MedicineCategoryAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MedicineCategoryListActivity extends Activity {
    private TextView titleView;
    private Button backButton;
    private FrameLayout settingLayout;

    /**
     * Raw list handed to the adapter by reference in onCreate, so the items held here are what the
     * list view shows.
     */
    ArrayList list = new ArrayList();

    private RequestTask loader;
    private ListView listView;
    MedicineCategoryAdapter adapter;
    private ProgressDialog progressDialog;

    /**
     * Precondition: onCreate has already run, because progressDialog is only created there.
     */
    public  final void hideLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private ResponseListener loaderCallback = new MedicineCategoryLoaderCallback(this);

    private AdapterView.OnItemClickListener itemClickListener = new MedicineCategoryItemClickListener(this);

    private View.OnClickListener clickListener = new MedicineCategoryClickListener(this);

    /**
     * No extras are needed; onCreate reads none.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MedicineCategoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_category_list);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.drug_Library_text);
        backButton = (Button)findViewById(R.id.back);
        backButton.setOnClickListener(this.clickListener);

        settingLayout = (FrameLayout)findViewById(R.id.settinglayout);
        // INVISIBLE hides the settings area but keeps its space in the layout.
        settingLayout.setVisibility(View.INVISIBLE);

        listView = (ListView)findViewById(R.id.list_view);
        listView.setOnItemClickListener(this.itemClickListener);
        adapter = new MedicineCategoryAdapter(this);
        listView.setAdapter(adapter);
        adapter.setData(this.list);

        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getText(R.string.loading_text));
        progressDialog.show();

        loader = new RequestTask(this.loaderCallback);
        // Only the constructor is called and its result is not kept, so the loader field is the
        // only handle for cancelling; the application context is passed rather than the activity.
        new MedicineCategoryRequest(loader, getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        if (this.loader != null)
            this.loader.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics pairs this call with the onResume call below to track the screen's
        // session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
