/*
 * Hosts the address form. An intent action of "_address_add" shows an empty AddAddressFragment.
 * Any other action shows an EditAddressFragment built from the AddressBean passed under
 * EditAddressFragment.KEY_AD, and the toolbar title is set to match.
 */
package com.fenrovo.app.modules.address.ui;

import android.os.Bundle;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.common.base.BaseActivity;

public class AddressEditActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);

        if ("_address_add".equals(getIntent().getAction())) {
            // The fragment is added only on first creation. After a recreation the fragment
            // manager restores the earlier fragment, and adding it again would stack a second
            // copy.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.content, AddAddressFragment.newInstance(), "add").commit();
            }
            setToolBarTitle("添加地址");
        } else {
            AddressBean bean = (AddressBean) getIntent().getSerializableExtra(EditAddressFragment.KEY_AD);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.content, EditAddressFragment.newInstance(bean), "add").commit();
            }
            setToolBarTitle("修改地址");
        }
    }
}
