/*
 * Compresses a Bitmap to JPEG bytes and can recycle the source Bitmap afterwards.
 */
package com.dorteto.where.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享缩略图用的工具
 */
public class Util {

    /**
     * Bitmap 压成 JPEG 字节数组，needRecycle 为 true 时回收原图
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 80 of 100. The bytes are already in output before recycle, so recycling does not
        // touch the result, but the caller's Bitmap cannot be drawn again.
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; toByteArray has already copied the
            // data.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
