package com.gq.jsph.mobilehospital.base;

/**
 * @Title:UI加载框架类
 * @Description: UI加载框架类
 */
public interface UIFramework {
    /**
     * 实例化View
     */
    public void findViewById();

    /**
     * 初始化数据
     */
    public void loadData();

    /**
     * 事件监听
     */
    public void setEventListener();

}
