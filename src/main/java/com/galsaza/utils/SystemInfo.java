/*
 * The values are fixed when the class loads, so deviceKey stays the same for the whole process.
 */
package com.galsaza.utils;

import android.os.Build;

import java.util.Locale;

/**
 * 系统基础信息.
 */
public final class SystemInfo {

    /**
     * 厂商
     */
    public final static String manufacturer     = Build.MANUFACTURER;
    /**
     * 时间戳
     */
    public final static String timestampSuffix  = "_" + System.currentTimeMillis();
    /**
     * 厂商+时间戳
     */
    public final static String deviceKey        = manufacturer + timestampSuffix;
    /**
     * 默认语言是否为中文
     */
    public static boolean isChineseLocale(){
    	// Reads the default locale on each call and returns true when its language code ends with
    	// "zh".
    	return Locale.getDefault().getLanguage().endsWith("zh");
    }
}
