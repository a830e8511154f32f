// Stand-in for AddressPicker (com.cvlib.address, no public artifact found): only the members this app calls.
package com.cvlib.address;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 省市区选择：这里没有地区数据。
 */
public class AddressPicker extends LinearLayout {

    public AddressPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
    }

    public interface OnAddressPickListener {
        void onAddressPicked(String province, String city, String area);
    }
}
