// Stand-in for PictureSelector 2.5.x (com.luck.picture.lib; no served version has every member this app calls): only the members this app calls.
package com.luck.picture.lib.tools;

import java.util.Locale;

public class DateUtils {

    /** 毫秒转 "mm:ss"。 */
    public static String formatDurationTime(long duration) {
        long seconds = duration / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
