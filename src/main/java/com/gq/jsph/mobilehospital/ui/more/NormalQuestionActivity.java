/*
 * Common-questions screen. onCreate binds the list view, attaches a QuestionAdapter and then fills
 * it from the bundled XML resource parsed by loadQuestions. The parse runs on the main thread once
 * per creation, and its list of QuestionItem objects goes to the adapter in one setItems call.
 * Back-button clicks go to a NormalQuestionClickListener built with this activity, and Umeng
 * analytics is told of each resume and pause.
 */
package com.gq.jsph.mobilehospital.ui.more;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.QuestionItem;
import com.gq.jsph.mobilehospital.ui.more.adapter.QuestionAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 常见问题界面
 * 
 */
public class NormalQuestionActivity extends Activity {
    private TextView titleView; // 标题
    private Button backButton; // 返回按钮

    private ListView listView;

    private QuestionAdapter questionAdapter;

    private FrameLayout settingLayout; // 设置按钮

    private OnClickListener clickListener = new NormalQuestionClickListener(this);

    /**
     * Walks the pull parser event by event. A question start tag opens a new item, title and
     * answer tags fill it with their trimmed text, and the question end tag appends it to the
     * list. For example, a question element holding title ' A ' and answer 'B' yields one item
     * titled 'A'. On a parse or read error the trace is printed and the items gathered so far are
     * returned. The parser is closed in every case.
     */
    private ArrayList loadQuestions() {
        ArrayList list = new ArrayList();
        XmlResourceParser xml = getResources().getXml(R.xml.normal_question_list);
        try {
            QuestionItem item = null;
            while (xml.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (xml.getEventType() == XmlResourceParser.START_TAG) {
                    if (xml.getName().equals("question")) {
                        item = new QuestionItem();
                    } else if (xml.getName().equals("title")) {
                        item.setTitle(xml.nextText().trim());
                    } else if (xml.getName().equals("answer")) {
                        item.setAnswer(xml.nextText().trim());
                    }
                } else if (xml.getEventType() == XmlResourceParser.END_TAG) {
                    if (xml.getName().equals("question")) {
                        list.add(item);
                        item = null;
                    }
                }
                // nextText leaves the parser on the end tag of the title or answer, so this next()
                // moves past it; the question end tag is still seen, because only title and answer
                // consume their text.
                xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            xml.close();
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_question);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.more_normal_question);

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);

        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);

        listView = (ListView) findViewById(R.id.normal_question_list);

        questionAdapter = new QuestionAdapter(this);
        listView.setAdapter(questionAdapter);
        // The adapter is attached first and filled afterwards, so the list shows the items once
        // setItems hands them over.
        questionAdapter.setItems(loadQuestions());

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
