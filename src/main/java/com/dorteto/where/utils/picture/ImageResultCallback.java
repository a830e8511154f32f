/*
 * Callback for a camera capture: called before launch, then with the file or a failure.
 */
package com.dorteto.where.utils.picture;

import java.io.File;

public interface ImageResultCallback  {
    void beforeCamera();
    void onSuccess(File file);
    void onFailure();
}
