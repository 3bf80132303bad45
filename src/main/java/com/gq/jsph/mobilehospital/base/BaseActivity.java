/*
 * Base for activities that fixes the setup order on creation: after the framework's onCreate, a
 * subclass finds its views, then loads data, then attaches listeners.
 */
package com.gq.jsph.mobilehospital.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * @Title:BaseActivity基类
 * @Description: Activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements UIFramework {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById();
        loadData();
        setEventListener();
    }

    public Context getContext(){
        return this;
    }

}
