/*
 * Binds AddressBean items into item_user_address rows through BaseRecyclerViewAdapter, which calls
 * convert for each row it binds. Each row shows default status, address and name/phone. Its edit
 * button gets a listener holding that row's bean, which opens AddressEditActivity for a result
 * with request code 1.
 */
package com.fenrovo.app.modules.address.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.common.base.BaseRecyclerViewAdapter;
import com.fenrovo.app.modules.address.ui.AddressEditActivity;
import com.fenrovo.app.view.checkbox.SmoothCheckBox;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

public class AddressAdpter extends BaseRecyclerViewAdapter<AddressBean> {

    public AddressAdpter(Context context, List<AddressBean> datas) {
        super(context, R.layout.item_user_address, datas);
    }

    @Override
    protected boolean isEnabled(int viewType) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, AddressBean addressItem) {
        View itemView = holder.getConvertView();
        TextView btnedit = (TextView) itemView.findViewById(R.id.btn_edit);
        // A new listener is built on every bind and captures this row's bean, so a recycled row
        // edits the item it now shows rather than an earlier one.
        btnedit.setOnClickListener(new EditOnClickListener(addressItem));

        TextView checktextdefault = (TextView) itemView.findViewById(R.id.check_text_default); // 设置默认文本
        SmoothCheckBox checkdefalut = (SmoothCheckBox) itemView.findViewById(R.id.check_defalut); // 设置默认是否选择
        TextView textaddress = (TextView) itemView.findViewById(R.id.text_address);//地址
        TextView textnamephone = (TextView) itemView.findViewById(R.id.text_name_phone);//姓名
        checktextdefault.setText(addressItem.getStatusDefalutText());
        checkdefalut.setChecked(addressItem.isDefalut());
        textaddress.setText(addressItem.getAddress_dist_name() + "\t" + addressItem.getAddress_area());
        // The format string address_item_name_phone takes two arguments: the receiver name first,
        // then the phone.
        textnamephone.setText(mContext.getString(R.string.address_item_name_phone, addressItem.getAddress_uname(), addressItem.getAddress_phone()));
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    class EditOnClickListener implements View.OnClickListener {
        AddressBean data;

        public EditOnClickListener(AddressBean data) {
            this.data = data;
        }

        @Override
        public void onClick(View view) {
            // The adapter must have been built with an Activity context; any other Context makes
            // this cast throw ClassCastException.
            Activity mContext = (Activity) AddressAdpter.this.mContext;
            Intent intent = new Intent(mContext, AddressEditActivity.class);
            // The whole bean goes in as an extra under the key "_address_", and putExtra only
            // accepts it if AddressBean is Serializable or Parcelable.
            intent.putExtra("_address_", data);
            // Request code 1 is the code this Activity's onActivityResult receives when the edit
            // screen returns.
            mContext.startActivityForResult(intent, 1);
        }
    }
}
