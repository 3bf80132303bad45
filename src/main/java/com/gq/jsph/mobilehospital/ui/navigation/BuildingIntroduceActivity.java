/*
 * Floor directory for one building. start packs the building name, id and search keyword into the
 * intent, and onCreate reads them back: it sets the title, builds two FloorAdapter lists with the
 * keyword and picks which bundled floor XML to load from the id. Most ids fill only the first
 * list. Id 008 also fills the second list and shows two tabs that switch between the lists through
 * showLeftTab and showRightTab. Clicks on back and on the tabs go to one BuildingClickListener
 * built with this activity.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.FloorItem;
import com.gq.jsph.mobilehospital.ui.navigation.adapter.FloorAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 楼宇信息界面
 * 
 */
public class BuildingIntroduceActivity extends Activity {

    private TextView titleView; // 标题
    /**
     * Package-private, as are the two lists, because the static showRightTab and other code in
     * this package reach them through an activity reference.
     */
    TextView leftTab; // 标签1
    TextView rightTab; // 标签2

    ListView firstList; // 楼宇信息列表1
    ListView secondList; // 楼宇信息列表2

    private FloorAdapter firstAdapter; // 楼宇信息适配器1
    private FloorAdapter secondAdapter; // 楼宇信息适配器2

    private String searchName; // 搜索关键字

    /**
     * Collects one FloorItem per floor start tag from its num and detail attributes; an absent
     * attribute comes back as null. For example, a floor tag with num "1F" and detail "Lobby"
     * gives FloorItem("1F", "Lobby"). Other tags are ignored. A parse or read error prints the
     * trace and returns the items found so far, and the parser is closed in every case.
     */
    private ArrayList parseFloors(int resId) {
        ArrayList items = new ArrayList();
        XmlResourceParser xml = getResources().getXml(resId);
        try {
            while (xml.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (xml.getEventType() == XmlResourceParser.START_TAG) {
                    if (xml.getName().equals("floor")) {
                        String num = xml.getAttributeValue(null, "num");
                        String detail = xml.getAttributeValue(null, "detail");
                        items.add(new FloorItem(num, detail));
                    }
                }
                xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            xml.close();
        }
        return items;
    }

    private OnClickListener clickListener = new BuildingClickListener(this);

    /**
     * The selected tab turns white and the other takes the pressed-item color, and only the
     * matching list stays visible; showRightTab is the mirror image.
     */
    final void showLeftTab() {
        leftTab.setBackgroundColor(getResources().getColor(R.color.white));
        rightTab.setBackgroundColor(getResources().getColor(R.color.queue_list_item_pressed));
        firstList.setVisibility(View.VISIBLE);
        secondList.setVisibility(View.GONE);
    }

    /**
     * These extra keys must match the ones onCreate reads. searchKey may be null, and a null then
     * reaches both adapters.
     */
    public static void start(Context context, String name, String id, String searchKey) {
        Intent starter = new Intent(context, BuildingIntroduceActivity.class);
        starter.putExtra("building_name", name);
        starter.putExtra("building_id", id);
        starter.putExtra("search_name", searchKey);
        context.startActivity(starter);
    }

    /**
     * Static and package-private, taking the activity explicitly, so code in this package can
     * switch tabs with just a reference.
     */
    static void showRightTab(BuildingIntroduceActivity activity) {
        activity.leftTab.setBackgroundColor(activity.getResources().getColor(R.color.queue_list_item_pressed));
        activity.rightTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
        activity.firstList.setVisibility(View.GONE);
        activity.secondList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_detail);

        titleView = (TextView) findViewById(R.id.title);

        firstList = (ListView) findViewById(R.id.floor_list);
        secondList = (ListView) findViewById(R.id.floor_list_part_2);

        leftTab = (TextView) findViewById(R.id.building_part_1);
        rightTab = (TextView) findViewById(R.id.building_part_2);

        findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
        findViewById(R.id.back).setOnClickListener(clickListener);

        // Read before the adapters are built, because each FloorAdapter takes the keyword in its
        // constructor.
        searchName = getIntent().getStringExtra("search_name");
        firstAdapter = new FloorAdapter(this, searchName);
        firstList.setAdapter(firstAdapter);

        secondAdapter = new FloorAdapter(this, searchName);
        secondList.setAdapter(secondAdapter);

        titleView.setText(getIntent().getStringExtra("building_name"));

        // With the literal on the left, a missing id is null-safe: it matches no branch and leaves
        // both lists empty.
        String id = getIntent().getStringExtra("building_id");
        if ("101".equals(id)) {
            firstAdapter.setItems(parseFloors(R.xml.building_detail_mz));
        } else if ("001".equals(id)) {
            firstAdapter.setItems(parseFloors(R.xml.building_detail_first));
        } else if ("002".equals(id)) {
            firstAdapter.setItems(parseFloors(R.xml.building_detail_sec));
        } else if ("003".equals(id)) {
            firstAdapter.setItems(parseFloors(R.xml.building_detail_third));
        } else if ("004".equals(id)) {
            firstAdapter.setItems(parseFloors(R.xml.building_detail_fourth));
        } else if ("005".equals(id)) {
            firstAdapter.setItems(parseFloors(R.xml.building_detail_fifth));
        } else if ("006".equals(id)) {
            firstAdapter.setItems(parseFloors(R.xml.building_detail_sixth));
        } else if ("007".equals(id)) {
            firstAdapter.setItems(parseFloors(R.xml.building_detail_seventh));
        } else if ("008".equals(id)) {
            // Only this branch makes the tabs visible and fills the second list. showLeftTab then
            // opens the screen on the first list. The tabs get the click listener only here, so
            // for other ids tab clicks reach no listener.
            leftTab.setVisibility(View.VISIBLE);
            rightTab.setVisibility(View.VISIBLE);
            leftTab.setText(R.string.building_intro_eight_west);
            rightTab.setText(R.string.building_intro_eight_east);
            firstAdapter.setItems(parseFloors(R.xml.building_detail_eighth));
            secondAdapter.setItems(parseFloors(R.xml.building_detail_eighth_east));

            showLeftTab();
            leftTab.setOnClickListener(clickListener);
            rightTab.setOnClickListener(clickListener);
        } else if ("009".equals(id)) {
            firstAdapter.setItems(parseFloors(R.xml.building_detail_ninth));
        } else if ("010".equals(id)) {
            firstAdapter.setItems(parseFloors(R.xml.building_detail_tenth));
        } else if ("011".equals(id)) {
            firstAdapter.setItems(parseFloors(R.xml.building_detail_eleventh));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 友盟统计
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 友盟统计
    }
}
