/*
 * Defines the five bottom tabs of the main screen. Each tab ties together a tag, a radio button
 * id, an icon drawable, a title, the screen class to show, and width and height dimension resource
 * ids. radioButton is the only mutable state: it is null until setRadioButton is called. Because
 * enum constants are single instances, the stored button is shared by every user of that constant.
 */
package com.elsanix.myframe.enums;

import android.widget.RadioButton;

import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.home.Home2018UI;
import com.elsanix.myframe.ui.home.HomeUI;
import com.elsanix.myframe.ui.mylernen.MyLernenUI;
import com.elsanix.myframe.ui.mytrip.MyTripUI;
import com.elsanix.myframe.ui.vip.VipUI;

/**
 *
 * TAB页面操作
 */
public enum EnumTAB {
    /**
     * 首頁
     */
    TAB1("tab1", R.id.rb_tab_1, R.drawable.tab_1, "首页",
            Home2018UI.class, R.dimen.dm037, R.dimen.dm037),
    /**
     * 研学
     */
    TAB2("tab2", R.id.rb_tab_2, R.drawable.tab_2, "研学",
            MyLernenUI.class, R.dimen.dm038, R.dimen.dm032),
    /**
     * 行程
     */
    TAB3("tab3", R.id.rb_tab_3, R.drawable.tab_3, "行程",
            MyTripUI.class, R.dimen.dm032, R.dimen.dm036),
    /**
     * 圈子
     */
    TAB4("tab4", R.id.rb_tab_4, R.drawable.tab_4, "圈子",
            HomeUI.class, R.dimen.dm037, R.dimen.dm037),

    /**
     * The "mine" tab, which opens VipUI.
     */
    TAB5("tab5", R.id.rb_tab_5, R.drawable.tab_5, "我的",
            VipUI.class, R.dimen.dm026, R.dimen.dm036);

    private String tag;
    private int id;
    private int drawable;
    private String title;
    private Class<?> clazz;
    /**
     * Null until setRadioButton is called; getRadioButton returns it as stored.
     */
    private RadioButton radioButton;
    /**
     * width and height hold dimension resource ids, not pixels, and must be resolved through
     * Resources before use.
     */
    private int width;
    private int height;

    EnumTAB(String tag, int id, int drawable, String title,
            Class<?> clazz, int width, int height) {
        this.tag = tag;
        this.id = id;
        this.drawable = drawable;
        this.title = title;
        this.clazz = clazz;
        this.width = width;
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public void setRadioButton(RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
