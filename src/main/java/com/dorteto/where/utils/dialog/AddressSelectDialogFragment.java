/*
 * Shows a full-width dialog anchored to the screen bottom that holds an address picker and a
 * cancel row. The layout, style and window hooks feed the shared base dialog, and
 * onActivityCreated looks up the views and attaches their listeners. A picked province, city and
 * area only go to the log, and cancel dismisses the dialog.
 */
package com.dorteto.where.utils.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cvlib.address.AddressPicker;
import com.dorteto.where.R;

public class AddressSelectDialogFragment extends AbsDialogFragment {

    private LinearLayout linerar_cancel;//取消
    private AddressPicker address;

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);

        // Width MATCH_PARENT, height WRAP_CONTENT and gravity BOTTOM make a content-sized sheet
        // across the screen bottom; setAttributes is what makes the window apply the edited
        // values.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_address_select;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        address = (AddressPicker) findViewById(R.id.address);
        address.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(String province, String city, String area) {
                // The three parts are joined with no separator and only logged, so no result
                // reaches whoever opened the dialog.
                Log.e("address_select:",province+city+area);
            }
        });

        linerar_cancel = (LinearLayout) findViewById(R.id.linerar_cancel);
        linerar_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
