/*
 * Reuses the add-address form for editing an existing address. newInstance stores the bean in the
 * arguments under KEY_AD, and onCreate reads it back. onResume then fills the form through
 * intiAddress, so a save updates that same bean.
 */
package com.fenrovo.app.modules.address.ui;

import android.os.Bundle;

import com.fenrovo.app.bean.AddressBean;

public class EditAddressFragment extends AddAddressFragment {
    public static final String KEY_AD = "_address_";

    public EditAddressFragment() {
    }

    public static EditAddressFragment newInstance(AddressBean item) {
        EditAddressFragment fg = new EditAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_AD, item);
        fg.setArguments(bundle);
        return fg;
    }

    AddressBean dataItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataItem = (AddressBean) getArguments().getSerializable(KEY_AD);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate because the views that intiAddress writes to exist
        // only after onCreateView.
        if (dataItem != null) {
            intiAddress(dataItem);
        }
    }
}
