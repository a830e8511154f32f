// Stand-in for AddressPicker (com.cvlib.address, no public artifact found): only the members this app calls.
package com.cvlib.address;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 省市区选择：这里没有地区数据，pick(...) 代替用户确认选择并回调监听。
 */
public class AddressPicker extends LinearLayout {

    private OnAddressPickListener mListener;

    public AddressPicker(Context context) {
        super(context);
    }

    public AddressPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        mListener = listener;
    }

    public void pick(String province, String city, String area) {
        if (mListener != null) {
            mListener.onAddressPicked(province, city, area);
        }
    }

    public interface OnAddressPickListener {
        void onAddressPicked(String province, String city, String area);
    }
}
