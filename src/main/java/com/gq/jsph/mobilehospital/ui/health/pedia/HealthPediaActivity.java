/*
 * Shows the top-level health encyclopedia categories in a ListActivity and opens a category's
 * article list when one is tapped. onCreate sets up the title bar, shows a spinner and starts a
 * category request through a RequestTask wired to loaderCallback. The adapter holds the category
 * items, and onListItemClick reads them back by position. The back button is handled by a separate
 * listener given this activity, and onDestroy cancels the request.
 */
package com.gq.jsph.mobilehospital.ui.health.pedia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.api.HealthPediaRequest;
import com.gq.jsph.mobilehospital.model.health.HealthPediaCategory;
import com.gq.jsph.mobilehospital.ui.health.adapter.HealthPediaAdapter;
import com.umeng.analytics.MobclickAgent;

public class HealthPediaActivity extends ListActivity {
    private TextView titleView;
    private Button backButton;

    private FrameLayout settingLayout;

    HealthPediaAdapter adapter;
    private RequestTask loader;
    private ProgressDialog progressDialog;

    public  final void hideLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Field initialisers run before onCreate, so this callback already exists when the RequestTask
     * is built.
     */
    private ResponseListener loaderCallback = new HealthPediaLoaderCallback(this);

    private View.OnClickListener clickListener = new HealthPediaClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ListActivity throws unless this layout contains a ListView with the id android:id/list.
        setContentView(R.layout.fragment_health);
        this.adapter = new HealthPediaAdapter(this);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.health_fitness_text);
        backButton = (Button)findViewById(R.id.back);
        backButton.setOnClickListener(this.clickListener);
        settingLayout = (FrameLayout)findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);

        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getText(R.string.loading_text));
        progressDialog.show();

        loader = new RequestTask(this.loaderCallback);
        // Unlike the other screens, the request receives the activity itself as its context.
        new HealthPediaRequest(loader, this);

        this.setListAdapter(this.adapter);
    }

    @Override
    public void onDestroy() {
        if (this.loader != null)
            this.loader.cancel();

        super.onDestroy();
    }

    @Override
    public void onListItemClick(ListView parent, View v, int position, long id) {
        try {
            HealthPediaCategory category = (HealthPediaCategory) adapter.getItems().get(position);
            HealthPediaArticleListActivity.start(this, category.getTitle(), category.getId());
        } catch (ActivityNotFoundException e) {
            Log.e("", "no match activity");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
