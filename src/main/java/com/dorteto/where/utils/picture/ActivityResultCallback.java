/*
 * Callback for an activity result where handling failure is optional and does nothing by default.
 */
package com.dorteto.where.utils.picture;

import android.content.Intent;

public abstract class ActivityResultCallback {
    public abstract void onSuccess(Intent data);

    public void onFailure(){

    }
}
