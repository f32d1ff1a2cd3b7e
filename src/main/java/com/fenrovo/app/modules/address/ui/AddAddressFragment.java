/*
 * Collects a contact name, phone number, region and street address, and hands the assembled
 * AddressBean to the presenter to save. onCreateView binds the widgets and creates an
 * EditAddressPresenterImpl with this fragment as its view. The presenter calls back intiArea to
 * supply the province tree for the region picker, and calls success or fial after a save. Choosing
 * a region sets both the visible area text and area_id, and area_id is what gets stored as the
 * district. tempAddress is shared by intiAddress and the save path, so a bean loaded for editing
 * is updated in place rather than replaced.
 */
package com.fenrovo.app.modules.address.ui;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.qqtheme.framework.picker.AddressPicker;

import com.andexert.library.RippleView;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.common.base.BaseFragment;
import com.fenrovo.app.common.exception.MsgException;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.address.presenter.EditAddressPresenterImpl;
import com.fenrovo.app.modules.address.presenter.IEditAddressPresenter;
import com.fenrovo.app.modules.address.view.IEditAddressView;
import com.fenrovo.app.view.checkbox.SmoothCheckBox;

import java.util.ArrayList;

public class AddAddressFragment extends BaseFragment<IEditAddressPresenter> implements View.OnClickListener, IEditAddressView {

    protected TextInputEditText editaddress, editphone, editname;
    protected Button btn_add;
    private TextView textunpay;

    private SmoothCheckBox isDefalult;
    protected Button btnadd;
    protected TextView textarea;

    /**
     * Stays null until intiArea runs, so until then the region button does nothing because onClick
     * checks for null.
     */
    AddressPicker picker;

    private RippleView btnSelectArea;

    public static AddAddressFragment newInstance() {
        AddAddressFragment fragment = new AddAddressFragment();
        return fragment;
    }

    public AddAddressFragment() {
    }
    /**
     * Null for a new address, or the bean passed to intiAddress when editing; onClick writes the
     * form values into this same object before saving.
     */
    AddressBean tempAddress;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * District id saved with the address. It is set from a loaded bean or from a picker choice,
     * and is still null if neither has happened.
     */
    private String area_id;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_add_address,
                container, false);
        textunpay = (TextView) rootView.findViewById(R.id.text_unpay);
        isDefalult = (SmoothCheckBox) rootView.findViewById(R.id.isDefalult);
        btnadd = (com.fenrovo.app.view.button.RippleView) rootView.findViewById(R.id.btn_add);
        btnSelectArea = (RippleView) rootView.findViewById(R.id.btnSelectArea);
        textarea = (TextView) rootView.findViewById(R.id.text_area);
        btn_add = (Button) rootView.findViewById(R.id.btn_add);
        editaddress = (TextInputEditText) rootView
                .findViewById(R.id.edit_address);
        editphone = (TextInputEditText) rootView.findViewById(R.id.edit_phone);
        editname = (TextInputEditText) rootView.findViewById(R.id.edit_name);
        btn_add.setOnClickListener(this);
        btnSelectArea.setOnClickListener(this);
        // The presenter is created only after every view is bound, because its callbacks write
        // straight into these fields.
        mPresenter = new EditAddressPresenterImpl(this);
        // New addresses start with the default box checked.
        isDefalult.setChecked(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setArea(String area) {
        textarea.setText(area);
    }

    /**
     * Each getter reads one field and throws MsgException with a user-facing message when the
     * check fails; onClick shows that message as a toast.
     */
    public String getEditname() throws MsgException {

        String name = editname.getText().toString();
        if (TextUtils.isEmpty(name)) {
            throw new MsgException("用户名不能为空");
        }
        return name;
    }

    public String getEditphone() throws MsgException {
        String phone = editphone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            throw new MsgException("手机号码不能为空");
        }
        // Besides being non-empty, the number must pass VerifyUtil.isMobileNO, which holds the
        // format rule.
        if (!VerifyUtil.isMobileNO(phone)) {
            throw new MsgException("手机号码不正确");
        }
        return phone;
    }

    public String getEditaddress() throws MsgException {
        String address = editaddress.getText().toString();

        if (TextUtils.isEmpty(address)) {
            throw new MsgException("详细地址不为空");
        }
        return address;
    }
    /**
     * Checks the displayed region text, not area_id, so a region filled in by intiAddress counts
     * as chosen.
     */
    public String getTextarea() throws MsgException {
        String area = textarea.getText().toString();
        if (TextUtils.isEmpty(area)) {
            throw new MsgException("请选择详细区域");
        }
        return area;
    }
    @Override
    public void onClick(View view) {

        if (btnSelectArea == view) {
            if (picker != null) {
                picker.show();
            }

        }else if (view == btn_add) {
            // Fields are checked in the order name, phone, region, address. The first failure
            // throws before any bean is touched or saved, so only one error shows at a time.
            try {
                String name = getEditname();
                String phone = getEditphone();
                // Called only for its check; the district that gets saved is area_id.
                getTextarea();
                String address = getEditaddress();

                if (tempAddress==null) {
                    tempAddress = new AddressBean();
                }
                tempAddress.setAddress_uname(name);
                tempAddress.setAddress_phone(phone);
                // A checked default box maps to order 0 and an unchecked one to 1.
                tempAddress.setAddress_order(isDefalult.isChecked()?0:1);
                tempAddress.setAddress_area(address);
                tempAddress.setAddress_dist(area_id);
                mPresenter.save(tempAddress);
            } catch (MsgException e) {
                e.printStackTrace();
                toastErro(e.getMessage());
            }

        }
    }

    /**
     * Fills every field from an existing address and adopts the bean as tempAddress, so the next
     * save updates it along with any other fields it carries.
     */
    @Override
    public void intiAddress(AddressBean bean) {
        editaddress.setText(bean.getAddress_area());
        editname.setText(bean.getAddress_uname());
        editphone.setText(bean.getAddress_phone());
        textarea.setText(bean.getAddress_dist_name());
        isDefalult.setChecked(bean.isDefalut());
        area_id = bean.getAddress_dist();
        this.tempAddress = bean;
    }

    @Override
    public void success() {
        toast("成功");
        // Result code 1 is the value AddressListActivity.onActivityResult checks before it reloads
        // its list.
        getActivity().setResult(1);
        getActivity().finish();
    }

    @Override
    public void fial(String msg) {
        toastErro(msg);
    }

    @Override
    public void intiArea(final ArrayList<AddressPicker.Province> result) {
        this.picker = new AddressPicker(getActivity(), result);
        picker.setHideCounty(false);
        picker.setSelectedItem("广西", "南宁", "青秀区");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(String province, String city, String county) {
                // The three names are joined with tabs only for display.
                textarea.setText(province + "\t" + city + "\t" + county);
                String[]info = new String[]{province, city, county};
                // The stored id comes from Utils.getAreaID, which is given the province tree and
                // the three picked names.
                area_id = Utils.getAreaID(result, info);

            }
        });
    }
}
