/*
 * Public entry point that forwards first-start checks and marking to the package-private
 * FirstStartPrefs.
 */
package com.galsaza.media;

import java.io.Serializable;

public final class FirstStartUtils implements Serializable {
    /**
     * 标记应用已经启动过了
     */
    public static void markFirstStartDone() {
        FirstStartPrefs.markFirstStartDone();
    }

    /**
     * 验证应用是否首次启动
     */
    public static boolean isFirstStart() {
        return FirstStartPrefs.isFirstStart();
    }

}
