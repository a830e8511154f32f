// Stand-in for ImmersionBar 2.x (not served by Maven Central): only the members this app calls.
package com.gyf.barlibrary;

public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
