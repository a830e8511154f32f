/*
 * Contract for fetching a URL into a local file, given an activity.
 */
package com.dorteto.where.utils.photolook;

import android.app.Activity;

import java.io.File;

public interface ImageDownloader {
    File downLoad(String url, Activity activity);
}
