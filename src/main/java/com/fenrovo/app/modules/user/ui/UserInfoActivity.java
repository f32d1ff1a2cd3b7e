/*
 * Shows the user's account details and lets them change their nickname, gender, birthday, avatar
 * and password. The presenter created in init delivers a UserInfoBean through init(UserInfoBean),
 * which fills the text views, reveals the main scroll view and keeps the bean as data. Every edit
 * writes into that bean or into its getHttpParams map and sends the map through mPresenter.update,
 * so the edit handlers need data to have been delivered first. Nickname edits and avatar picks
 * return through onActivityResult, while gender and birthday are chosen in picker dialogs.
 */
package com.fenrovo.app.modules.user.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.SexPicker;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fenrovo.app.App;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.UserInfoBean;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.InputAction;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.modules.user.presenter.InfoPresenterImpl;
import com.fenrovo.app.modules.user.view.IInfoView;

import io.github.lijunguan.imgselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class UserInfoActivity
        extends BaseActivity<InfoPresenterImpl>
        implements View.OnClickListener, IInfoView {

    private RelativeLayout layoutusername;
    private RelativeLayout layoutusernikename;
    private RelativeLayout layoutusersex;
    private RelativeLayout layoutuserbirthday;
    private RelativeLayout layoutuserupdatephone;
    private RelativeLayout layoutuseraddress;

    private TextView textusername;
    private TextView textusernickname;
    private TextView textusersex;
    private TextView textuserbirthday;
    private TextView textuserphone;
    private ImageView userAvatar;
    private RippleView UpdateImageHe;
    private RippleView layoutUpdatePassword;

    private ScrollView viewMain;
    /**
     * Latest profile from the presenter. The edit paths read or change it, and it stays null until
     * init(UserInfoBean) runs.
     */
    UserInfoBean data;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_user_info );
        layoutUpdatePassword = (RippleView) findViewById( R.id.layoutUpdatePassword );
        viewMain = (ScrollView) findViewById( R.id.viewMain );

        UpdateImageHe = (RippleView) findViewById( R.id.UpdateImageHe );

        userAvatar = (ImageView) findViewById( R.id.userAvatar );

        layoutuseraddress = (RelativeLayout) findViewById( R.id.layout_user_address );
        layoutuserupdatephone = (RelativeLayout) findViewById( R.id.layout_user_update_phone );
        textuserphone = (TextView) findViewById( R.id.text_user_phone );

        layoutuserbirthday = (RelativeLayout) findViewById( R.id.layout_user_birthday );
        textuserbirthday = (TextView) findViewById( R.id.text_user_birthday );

        layoutusersex = (RelativeLayout) findViewById( R.id.layout_user_sex );
        textusersex = (TextView) findViewById( R.id.text_user_sex );

        layoutusernikename = (RelativeLayout) findViewById( R.id.layout_user_nikename );
        textusernickname = (TextView) findViewById( R.id.text_user_nickname );

        layoutusername = (RelativeLayout) findViewById( R.id.layout_user_name );
        textusername = (TextView) findViewById( R.id.text_user_name );

        setToolBarTitle( "账户信息" );
        init();

    }

    @Override
    protected void onPostCreate( @Nullable Bundle savedInstanceState )
    {
        super.onPostCreate( savedInstanceState );

    }

    private void init() {

        layoutusernikename.setOnClickListener( this );
        layoutusersex.setOnClickListener( this );
        layoutuserbirthday.setOnClickListener( this );
        layoutUpdatePassword.setOnClickListener( this );
        UpdateImageHe.setOnClickListener( this );

        // No listener is set on the name, phone or address rows, so they only display values.
        mPresenter = new InfoPresenterImpl( this );

    }

    @Override
    public void onClick( View view ) {

        // Views are compared by identity, so each branch matches exactly one of the rows
        // registered in init.
        if (view == this.layoutusernikename) {
            InputAction action = new InputAction("修改昵称",
                                                 "3~16个字符",
                                                 "",
                                                 "customer_name",
                                                 data.getCustomer_name(),
                                                 "请输入昵称");
            // Request code 56 opens the edit screen; onActivityResult matches the same code to
            // read back the returned InputAction.
            IntentUtils.startEditActivity(this, 56, action);
        }
        else if( layoutusersex == view )
        {selectSex();}
        else if ( view == layoutuserbirthday )
        { selectDay(); }
        else if ( UpdateImageHe == view )
        { updateImage(); }
        else if(  layoutUpdatePassword ==view ){
            Intent viewIn =    new Intent(getActivity(),UserUpdatePassWordActivity.class);
            startActivity(viewIn);
        }
    }

    private void updateImage() {
        // The image selector is started with select model 0. The chosen path comes back in
        // onActivityResult under selected_result.
        ImageSelector.getInstance().setSelectModel( 0 )
                .setToolbarColor( getResources().getColor( R.color.colorPrimary ) )
                .startSelect( this );
    }

    private void selectDay()
    {
        DatePicker picker = new DatePicker(this);
        // Years run from 1950 to the current year. The current year is found by formatting the
        // current time with the pattern yyyy and parsing the result.
        picker.setRange(1950, Integer.valueOf(Utils.getTime(System.currentTimeMillis()+"", "yyyy")));//年份范围
        // The picker always opens on 1992, 10, 10, not on the stored birthday.
        picker.setSelectedItem(1992, 10, 10);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the picker's strings with hyphens, so 1992, 10 and 10 give 1992-10-10. The
                // value is stored in the bean before its whole parameter map is sent.
                String dayParams =  year + "-" + month + "-" + day ;
                data.setCustomer_birthday(dayParams);
                Map<String, Object> params = data.getHttpParams();
                mPresenter.update(params);
            }
        });

        picker.show();
    }

    private void selectSex() {
        SexPicker picker = new SexPicker(this);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                // Maps 男 to 1, 女 to 0 and any other option to 2, and stores the number as a
                // string.
                int i = "男".equals(option) ? 1 : "女".equals(option) ? 0 : 2;
                data.setCustomer_gender(String.valueOf(i));
                Map<String, Object> params = data.getHttpParams();
                mPresenter.update(params);
            }
        });
        picker.show();
    }


    @Override
    public void init( UserInfoBean data )
    {
        // An empty name leaves the nickname view showing whatever it already has.
        if (!TextUtils.isEmpty(data.getCustomer_name()))
            textusernickname.setText(data.getCustomer_name());

        this.data = data;
        // Gender is shown exactly as it is stored in the bean; a number such as one written by
        // selectSex is not mapped back to a label.
        textusersex.setText( data.getCustomer_gender() );
        textuserbirthday.setText( data.getCustomer_birthday() );
        // Both the name view and the phone view show the phone number.
        textusername.setText( data.getCustomer_phone() );
        textuserphone.setText( data.getCustomer_phone() );
        viewMain.setVisibility( View.VISIBLE );

        // The check is on the headicon field, but the image loaded is the big variant, prefixed
        // with the image host.
        if (!TextUtils.isEmpty(data.getCustomer_headicon()))
            initAvatar(App.IMG_HOST_PEX + data.getCustomer_headicon_big());

    }

    @Override
    public void updateSuccess( ) { }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Code 56 is the nickname edit. The returned name and value go into the map from
        // getHttpParams, the nickname view is updated at once, and the map is sent to the
        // presenter.
        if (data != null && requestCode == 56) {
            InputAction res = (InputAction) data.getSerializableExtra("_action_");

            if (res != null) {
                Map<String, Object> params = this.data.getHttpParams();
                params.put(res.getName(), res.getValue());

                textusernickname.setText(res.getValue());

                mPresenter.update(params);
            }
        }
        else if (data != null && resultCode == RESULT_OK) {
            ArrayList<String> imagesPath = data.getStringArrayListExtra("selected_result");
            if (imagesPath != null) {
                this.mPresenter.update( new File(imagesPath.get(0)));
                initAvatar(imagesPath.get(0));
            }
        }
    }

    private void initAvatar(String imagesPath) {
        // The loaded bitmap is wrapped in a circular drawable so the avatar appears round. The
        // default header image is shown while loading and when loading fails.
        Glide.with(this).load(imagesPath).asBitmap().placeholder(R.drawable.user_header).error(R.drawable.user_header).into(new BitmapImageViewTarget(userAvatar) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                userAvatar.setImageDrawable(circularBitmapDrawable);
            }
        });
    }
}
