/*
 * Shows the order confirmation screen and turns the user's choices into an order request. init
 * reads the order string and cart ids from the launching intent and asks the presenter for step
 * one. The view callbacks then fill the shared info object, the delivery address and the
 * red-packet popup. drawStoreList builds one block per store on the first load, and afterwards
 * only rebuilds the goods rows, so the remark, delivery type and time kept on each store object
 * survive reloads. topay gathers the address, pay type, goods, cart ids and red packet into a map
 * for step two, and orderCreatSucess moves on to the payment or success screen.
 */
package com.fenrovo.app.modules.orderstep.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.OrderSetpInfo;
import com.fenrovo.app.bean.OrderSetpInfo2;
import com.fenrovo.app.bean.OrderSetpInfoRes;
import com.fenrovo.app.bean.RedInfo;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.conf.Const;
import com.fenrovo.app.common.utils.GoodCarUtils;
import com.fenrovo.app.common.utils.ImageUtils;
import com.fenrovo.app.common.utils.StringUtils;
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.address.ui.AddressListActivity;
import com.fenrovo.app.modules.orderstep.presenter.IOrderSetpPresenter;
import com.fenrovo.app.modules.orderstep.presenter.OrderSetpPresenterImpl;
import com.fenrovo.app.modules.orderstep.ui.pop.ActivityListBottomPopup;
import com.fenrovo.app.modules.orderstep.ui.pop.RedPackPopView;
import com.fenrovo.app.modules.orderstep.ui.pop.SlideFromBottomPopup;
import com.fenrovo.app.modules.orderstep.view.IOrderSetpView;
import com.fenrovo.app.modules.redpackets.view.IRedPackListView;
import com.fenrovo.app.view.button.RippleView;
import com.fenrovo.app.view.checkbox.SmoothCheckBox;
import com.github.mmin18.widget.FlexLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener and as the view for both the order-step and red-packet callbacks.
 * The presenter created in init gets this activity as that view.
 */
public class ConfirmOrderActivity extends BaseActivity<IOrderSetpPresenter> implements View.OnClickListener, SmoothCheckBox.OnCheckedChangeListener, IOrderSetpView, IRedPackListView {

    /**
     * Key for the order string, used both as the intent extra read in init and as the saved-state
     * entry.
     */
    public final static String ORDER_KEY = "__INFO";
    /**
     * Key for the cart ids, read from the intent in init and written on save; topay sends them as
     * shopcart_id when they are not empty.
     */
    public final static String KEY_CARIDS = "IDS_ORDER";
    private LinearLayout layoutconfirmstorelist;
    private TextView textcarinfo;
    private TextView textcountprice;
    private RelativeLayout layoutmainlablefapiao;
    private RelativeLayout layoutmainlablemark;
    private TextView textpeisongtime;
    private TextView textunpay;
    private SmoothCheckBox checkboxunpay;
    private TextView textpay;
    private SmoothCheckBox checkboxpay;
    private RelativeLayout layoutaddress;
    private ImageView imgaddress;
    private ImageView imgUser;
    private TextView texttempci;
    private TextView textcommunityaddress;
    private TextView textphonenumber;
    private TextView textusername;
    private FlexLayout flexbottom;
    private RippleView btngotobuy;
    private RelativeLayout layoutRedPack;
    private TextView textRedpack;
    /**
     * Stays null until renderList builds it, so taps on the red-packet row do nothing before then.
     */
    private RedPackPopView redPackPopView;
    private LinearLayout viewMain;
    private String orderInfo;
    private String carIds;
    /**
     * Maps a store id to the container of its goods rows. It is filled on the first draw and
     * looked up on every redraw.
     */
    private Map<String, LinearLayout> viewGroupMap = new HashMap<>();
    //是否是在线支付
    private boolean isOnlinePay = true;
    /**
     * Stays null until an address arrives from loadAddress or the address list; topay refuses to
     * build an order while it is null.
     */
    AddressBean addressBean;
    /**
     * Holds the chosen red packet's relation id, and is null when none is used; topay adds it to
     * the request only when it is not empty.
     */
    private String redpacket_rela_id;

    /**
     * Maps a commodity sale id to its drawn row, so goodStockOut can mark the rows that are out of
     * stock. A second row with the same id replaces the first.
     */
    private HashMap<String, View> goodMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value restored here is replaced by the intent extra when init runs a few lines
        // later.
        if (savedInstanceState != null) {
            orderInfo = savedInstanceState.getString(ORDER_KEY);
        }
        setContentView(R.layout.activity_confirm_order);
        viewMain = (LinearLayout) findViewById(R.id.viewMain);
        flexbottom = (FlexLayout) findViewById(R.id.flexbottom);
        btngotobuy = (RippleView) findViewById(R.id.btn_goto_buy);
        textcarinfo = (TextView) findViewById(R.id.text_car_info);
        textcountprice = (TextView) findViewById(R.id.text_count_price);
        layoutconfirmstorelist = (LinearLayout) findViewById(R.id.layout_confirm_store_list);
        layoutmainlablefapiao = (RelativeLayout) findViewById(R.id.layout_main_lable_fapiao);
        layoutRedPack = (RelativeLayout) findViewById(R.id.layoutRedPack);
        textRedpack = (TextView) findViewById(R.id.textRedpack);
        layoutmainlablemark = (RelativeLayout) findViewById(R.id.layout_main_lable_mark);
        textpeisongtime = (TextView) findViewById(R.id.text_peisong_time);
        textunpay = (TextView) findViewById(R.id.text_unpay);
        checkboxunpay = (SmoothCheckBox) findViewById(R.id.checkbox_unpay);
        textpay = (TextView) findViewById(R.id.text_pay);
        checkboxpay = (SmoothCheckBox) findViewById(R.id.checkbox_pay);
        layoutaddress = (RelativeLayout) findViewById(R.id.layout_address);
        textcommunityaddress = (TextView) findViewById(R.id.text_community_address);
        texttempci = (TextView) findViewById(R.id.text_temp_ci);
        imgaddress = (ImageView) findViewById(R.id.img_address);
        textphonenumber = (TextView) findViewById(R.id.text_phone_number);
        textusername = (TextView) findViewById(R.id.text_user_name);
        imgUser = (ImageView) findViewById(R.id.imgUser);
        init();
    }

    /**
     * Wires the listeners, sets online pay as the default and starts loading. The presenter must
     * exist before setp1 is called at the end.
     */
    private void init() {
        layoutaddress.setOnClickListener(this);
        layoutRedPack.setOnClickListener(this);
        btngotobuy.setOnClickListener(this);
        checkboxpay.setOnClickListener(this);
        checkboxunpay.setOnClickListener(this);
        // Tapping either pay label acts like tapping its checkbox, so the same pairing logic in
        // onClick applies.
        textpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmOrderActivity.this.onClick(checkboxpay);
            }
        });
        textunpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmOrderActivity.this.onClick(checkboxunpay);
            }
        });
        // Online pay starts selected, so exactly one of the two boxes is checked from the start.
        checkboxpay.setChecked(true, false);
        // Each checkbox stores its partner in its tag; onClick reads that tag to uncheck the other
        // box, which makes the pair behave like radio buttons.
        checkboxpay.setTag(checkboxunpay);
        checkboxunpay.setTag(checkboxpay);
        mPresenter = new OrderSetpPresenterImpl(ConfirmOrderActivity.this, this);
        orderInfo = getIntent().getStringExtra(ORDER_KEY);
        carIds = getIntent().getStringExtra(KEY_CARIDS);
        mPresenter.setp1(orderInfo);
    }

    @Override
    public void onClick(View view) {
        if (view == btngotobuy) {
            topay();
        } else if (view instanceof SmoothCheckBox) {
            SmoothCheckBox chek = (SmoothCheckBox) view;
            // Tapping a box that is already checked does nothing, so the pair can never end up
            // with neither box checked.
            if (!chek.isChecked()) {
                SmoothCheckBox absCheck = (SmoothCheckBox) view.getTag();
                chek.setChecked(true, true);
                absCheck.setChecked(false, true);
            }
        } else if (view == layoutaddress) {
            Intent selectAddressIntent = new Intent(getActivity(), AddressListActivity.class);
            selectAddressIntent.setAction("__select_address");
            // The address list answers with result code 3521, which onActivityResult checks; the
            // request code is not checked.
            startActivityForResult(selectAddressIntent, 0);
        } else if (view == layoutRedPack && redPackPopView != null) {
            redPackPopView.showPopupWindow();
        }
    }

    private void topay() {
        if (addressBean == null) {
            toastErro("请选择收货地址");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // Sends the district name and the area joined by a tab character.
        params.put("address_area", addressBean.getAddress_dist_name() + "\t" + addressBean.getAddress_area());
        params.put("address_phone", addressBean.getAddress_phone());
        params.put("address_uname", addressBean.getAddress_uname());
        // Sends 1 when online pay is checked and 2 for the other option.
        params.put("indent_pay_type", checkboxpay.isChecked() ? 1 : 2);
        // The goods come from the current info object, including any activity goods added through
        // showStartegyGoods.
        params.put("indent_commodity", GoodCarUtils.orderCreat(info));
        //购物车数据携带
        if (!TextUtils.isEmpty(carIds)) {
            params.put("shopcart_id", carIds);
        }
        if (!TextUtils.isEmpty(redpacket_rela_id)) {
            params.put("redpacket_rela_id", redpacket_rela_id);
        }
        mPresenter.setp2(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts the picked address whatever the request code. Because addressBean is set here, a
        // later loadAddress call will not replace the user's choice.
        if (resultCode == 3521 && data != null) {
            addressBean = (AddressBean) data.getSerializableExtra("__select_address");
            textusername.setText(addressBean.getAddress_uname());
            textphonenumber.setText(addressBean.getAddress_phone());
            textcommunityaddress.setText(getString(R.string.commuity_str, addressBean.getAddress_dist_name(), addressBean.getAddress_area()));
        }
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {

    }

    @Override
    public void hideProgress() {
        // Reveals the main layout, so the form appears once loading has finished.
        super.hideProgress();
        viewMain.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values go into the bundle, but onCreate reads back only the order string; carIds is
        // taken from the intent again in init.
        outState.putString(ORDER_KEY, orderInfo);
        outState.putString(KEY_CARIDS, carIds);
    }


    /**
     * The shared order data. It is set by the first loadInfo, then updated in place by later loads
     * and by add, and read when drawing, pricing and building the request.
     */
    OrderSetpInfo info;

    @Override
    public void loadInfo(OrderSetpInfo info) {
        // The first load keeps the object. Later loads copy each store's goods and the price into
        // it, so the stores drawn keep their delivery choices and remark.
        if (this.info != null) {
            for (OrderSetpInfo.StoreGood store : this.info.getList()) {
                for (OrderSetpInfo.StoreGood fresh : info.getList()) {
                    if (store.getStoreId().equals(fresh.getStoreId())) {
                        store.setGoods(fresh.getGoods());
                    }
                }
            }
            this.info.setCountPrice(info.getCountPrice());
        } else
            this.info = info;
        // The price comes from the incoming object, and the fresh store list is drawn; on a reload
        // this takes drawStoreList's rebuild path, which needs every store id already in
        // viewGroupMap.
        textcountprice.setText(Html.fromHtml(getString(R.string.shop_car_price_count, String.valueOf(info.getCountPrice()))));
        drawStoreList(info.getList());
    }

    @Override
    public void orderCreatSucess(OrderSetpInfo2 info2) {
        // The pay-type choice at the moment of success decides the next screen.
        if (checkboxpay.isChecked()) {
            Intent intent = new Intent(ConfirmOrderActivity.this, OrderPayActivity.class);
            intent.setAction(ConfirmOrderActivity.class.getSimpleName());
            intent.putExtra("order_id", info2.getIndent_id());
            intent.putExtra("price_key", info2.getIndent_merchant_aprice());
            intent.putExtra("__INFO_SETP2__", info2);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), OrderSucessActivity.class);
            intent.setAction(ConfirmOrderActivity.class.getSimpleName());
            intent.putExtra("__INFO_SETP2__", info2);
            intent.putExtra("online_pay_type_", "货到付款");
            startActivity(intent);
        }
        // Closes this screen after either route, so going back does not return to the confirmation
        // form.
        finish();
    }

    @Override
    public void goodStockOut(List<OrderSetpInfoRes.DatasEntity> outid) {
        // Only items with a drawn row are marked; ids not in goodMap are ignored.
        for (OrderSetpInfoRes.DatasEntity item : outid) {
            if (goodMap.containsKey(item.getCommodity_sale_id())) {
                TextView status = (TextView) goodMap.get(item.getCommodity_sale_id()).findViewById(R.id.refundStatus);
                status.setVisibility(View.VISIBLE);
                status.setText("库存不足");
            }
        }
    }

    @Override
    public void loadAddress(AddressBean addressBean) {
        // Keeps the first address it gets, whether loaded or picked by the user; later calls are
        // ignored.
        if (this.addressBean != null) {
            return;
        }
        this.addressBean = addressBean;
        textusername.setText(addressBean.getAddress_uname());
        textphonenumber.setText(addressBean.getAddress_phone());
        textcommunityaddress.setText(getString(R.string.commuity_str, addressBean.getAddress_dist_name(), addressBean.getAddress_area()));
    }

    @Override
    public void showStartegyGoods(List<CarItem> goods, OrderSetpInfo.StartegyItem item) {

        SlideFromBottomPopup slideFromBottomPopup = new SlideFromBottomPopup(getActivity(), goods, item,
                new SlideFromBottomPopup.GoodSelectLister() {
                    @Override
                    public void select(CarItem good) {
                        add(good);//加入活动
                        mPresenter.setp1(GoodCarUtils.orderCreat(info));
                        // The provisional total adds the good's price to the current total; for
                        // example a total of 30 and a price of "5.5" show 35.5. The price string
                        // must parse as a float.
                        textcountprice.setText(Html.fromHtml(getString(R.string.shop_car_price_count, String.valueOf(info.getCountPrice() + Float.valueOf(good.getPrice())))));
                    }
                }
        );
        slideFromBottomPopup.showPopupWindow();
    }

    private void removGoodInFo(CarItem item) {
        for (OrderSetpInfo.StoreGood store : info.getList()) {
            if (item.getStoreId().equals(store.getStoreId())) {
                store.getGoods().remove(item);
            }
        }
    }

    /**
     * Appends the item to each store whose id matches its own; when no store matches, nothing is
     * added.
     */
    private void add(CarItem item) {
        for (OrderSetpInfo.StoreGood store : info.getList()) {
            if (item.getStoreId().equals(store.getStoreId())) {
                store.getGoods().add(item);
            }
        }
    }

    /**
     * Draws the stores in one of two modes, chosen by whether the container already has children.
     * On a redraw only each store's goods container is cleared and filled again, and the header,
     * remark field and delivery views stay as they are.
     */
    private void drawStoreList(List<OrderSetpInfo.StoreGood> data) {
        if (layoutconfirmstorelist.getChildCount() > 0) {
            for (OrderSetpInfo.StoreGood store : data) {
                // Looks up the container saved on the first draw; a store id absent from that
                // first draw has no entry here.
                LinearLayout viewGroup = viewGroupMap.get(store.getStoreId());
                viewGroup.removeAllViews();
                for (CarItem good : store.getGoods()) {
                    // Null goods are skipped here and on the first draw alike.
                    if (good == null)
                        continue;
                    View view = addGoodView(good);
                    viewGroup.addView(view);
                }
            }
        } else {
            for (final OrderSetpInfo.StoreGood store : data) {
                View view = getLayoutInflater().inflate(R.layout.include_confirm_order_store_price, layoutconfirmstorelist, false);
                EditText editMark = (EditText) view.findViewById(R.id.editMark);
                TextView view2 = (TextView) view.findViewById(R.id.markView);
                RelativeLayout layoutPeiSongType = (RelativeLayout) view.findViewById(R.id.layoutPeiSongType);
                drawActivity(store, view);
                TextView textpeisongtype = (TextView) view.findViewById(R.id.text_peisong_type);
                // Every store block starts with the delivery description for code 3 from
                // GoodCarUtils.
                textpeisongtype.setText(GoodCarUtils.getPeisongDes(3));
                RelativeLayout layoutPeisongTime = (RelativeLayout) view.findViewById(R.id.layoutPeisongTime);
                // This local view belongs to the store's own block and hides the activity field of
                // the same name.
                TextView textpeisongtime = (TextView) view.findViewById(R.id.text_peisong_time);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date());
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                String time = "";
                // At noon or later the default delivery date moves to tomorrow with the first slot
                // of Const.tiems; before noon it stays today with the first value from getTimenow.
                // For example, at hour 14 the date rolls forward one day.
                if (hour >= 12) {
                    cal.add(Calendar.DATE, 1);
                    time = Const.tiems[0];
                } else {
                    time = GoodCarUtils.getTimenow(new Date())[0];
                }
                // The three spaces between date and time match the format that the time picker
                // writes.
                String datetime = sdf.format(cal.getTime()) + "   " + time;
                textpeisongtime.setText(datetime);
                // Stores the default on the store object, so the order carries a delivery time
                // even when the user never opens the picker.
                store.setPeisongTime(datetime);
                // Each listener keeps its own store, so a choice changes only the block that was
                // tapped.
                layoutPeiSongType.setOnClickListener(new OnclickPeisongType(store));
                layoutPeisongTime.setOnClickListener(new OnclickPeisongTime(store));
                final LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_youhui_list);
                RelativeLayout layout1 = (RelativeLayout) view.findViewById(R.id.layout_main_lable_mark);
                final LinearLayout layoutcontengood = (LinearLayout) view.findViewById(R.id.layout_conten_good);
                viewGroupMap.put(store.getStoreId(), layoutcontengood);
                final TextView view3 = (TextView) view.findViewById(R.id.text_youhui);
                TextView textstorename = (TextView) view.findViewById(R.id.text_store_name);
                textstorename.setText(store.getStoreName());
                editMark.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Writes the remark on every edit. Since loadInfo keeps the same store
                        // objects, the remark survives reloads.
                        store.setRemark(editable.toString());
                    }
                });
                for (final CarItem good : store.getGoods()) {
                    if (good == null)
                        continue;
                    View viewGood = addGoodView(good);
                    layoutcontengood.addView(viewGood);
                }
                layoutconfirmstorelist.addView(view);
            }
        }
    }

    private void clearDataWithView() {
        layoutconfirmstorelist.removeAllViews();
        goodMap.clear();
        viewGroupMap.clear();
    }

    /**
     * Shows or hides a store's activity banner. With several activities it shows the count and the
     * first one's name, and a tap opens a list to choose from; with one it shows that activity's
     * name and description, and a tap asks for its goods straight away.
     */
    private void drawActivity(final OrderSetpInfo.StoreGood store, View view) {
        View activityLayout = view.findViewById(R.id.activityShow);
        if (VerifyUtil.isNotNullArray(store.getMerchant_commodity_strategy_group())) {
            TextView icoText = (TextView) view.findViewById(R.id.icoTextActvityName);
            TextView desc = (TextView) view.findViewById(R.id.desc);
            // Decided once at draw time; the click listener uses this captured value.
            final boolean more = store.getMerchant_commodity_strategy_group().size() > 1;
            String icoTextStr;
            if (more) {
                icoTextStr = "可以参加" + store.getMerchant_commodity_strategy_group().size() + "个活动";
                desc.setText(StringUtils.reqlecTab(icoTextStr) + "点击参与" +
                        store.getMerchant_commodity_strategy_group().get(0).getStrategy_group_name()
                        + "等活动..");
            } else {
                icoTextStr = store.getMerchant_commodity_strategy_group().get(0).getStrategy_group_name();
                desc.setText(StringUtils.reqlecTab(icoTextStr) + store.getMerchant_commodity_strategy_group().get(0).getStrategy_group_desc());
            }
            icoText.setText(icoTextStr);
            activityLayout.setVisibility(View.VISIBLE);
            activityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (more) {
                        // The chosen activity and the store id go to the presenter, whose answer
                        // comes back through showStartegyGoods.
                        ActivityListBottomPopup popupWindow = new ActivityListBottomPopup(getActivity(), store.getMerchant_commodity_strategy_group(), new ActivityListBottomPopup.StartegyItemSelectLister() {
                            @Override
                            public void select(OrderSetpInfo.StartegyItem item) {
                                mPresenter.showStartegyGoods(store.getStoreId(), item);
                            }
                        });
                        popupWindow.showPopupWindow();
                    } else {
                        mPresenter.showStartegyGoods(store.getStoreId(), store.getMerchant_commodity_strategy_group().get(0));
                    }
                }
            });
        } else {
            activityLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    private View addGoodView(CarItem good) {
        // Inflating with no parent drops any layout parameters set on the layout's root.
        View viewGood = getLayoutInflater().inflate(R.layout.item_confirm_ordergood_info, null);
        goodMap.put(good.getCommodity_sale_id(), viewGood);
        TextView goodTitle = (TextView) viewGood.findViewById(R.id.goodTitle);
        TextView textSpec = (TextView) viewGood.findViewById(R.id.textSpec);
        TextView refundStatus = (TextView) viewGood.findViewById(R.id.refundStatus);
        TextView textconfimgoodprice = (TextView) viewGood.findViewById(R.id.text_confim_good_price);
        TextView textconfimgoodnumber = (TextView) viewGood.findViewById(R.id.text_confim_good_number);
        ImageView imgconfirmsrc = (ImageView) viewGood.findViewById(R.id.img_confirm_src);
        textconfimgoodprice.setText("￥ " + good.getPrice());
        textconfimgoodnumber.setText(getString(R.string.good_number_order, good.getGood_number()));
        goodTitle.setText(good.getTitle());
        textSpec.setText(good.getCommodity_tags_rela());


        // An item in an activity shows its original and current price. The gift check below can
        // then replace this text.
        if (good.getCommodity_strategy() > 0) {
            refundStatus.setVisibility(View.VISIBLE);
            refundStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            refundStatus.setText("活动优惠商品:原价" + good.getCommodity_orig_price() + "元,现价" + good.getPrice());
        } else {
            refundStatus.setVisibility(View.GONE);
        }

        // A gift needs a free-gift count above 0 and a price of exactly "0"; "0.00" does not
        // match. For example, strategy 1, free gift 1 and price "0" ends with the gift text, while
        // strategy 1 and free gift 0 keep the discount text, because the else branch only hides
        // for strategy 0 or less.
        if (good.getCommodity_freegift() > 0 && good.getPrice().equals("0")) {
            refundStatus.setVisibility(View.VISIBLE);
            refundStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            refundStatus.setText("活动赠送商品");

        } else if (good.getCommodity_strategy() <= 0) {
            refundStatus.setVisibility(View.GONE);
        }


        ImageUtils.load(getActivity(), ImageUtils.getImageUrl(good.getImageUrl()), imgconfirmsrc);
        return viewGood;
    }

    @Override
    public void renderList(List<RedInfo> datas) {
        layoutRedPack.setVisibility(View.VISIBLE);
        //添加红包数据
        redPackPopView = new RedPackPopView(getActivity(), datas, new RedPackPopView.RedPackSelectLister() {
            @Override
            public void select(RedInfo good) {
                //添加优惠
                textcountprice.setText(Html.fromHtml(getString(R.string.shop_car_price_count, String.valueOf(info.getCountPrice() - Float.valueOf(good.getRedpacket_price())))));
                textcarinfo.setVisibility(View.VISIBLE);
                textcarinfo.setText("(红包优惠:" + good.getRedpacket_price() + "元)");
                redpacket_rela_id = good.getRedpacket_rela_id();
                textRedpack.setText(good.getRedpacket_price() + "元红包");
            }

            @Override
            public void notUse() {
                //取消优惠
                textcountprice.setText(Html.fromHtml(getString(R.string.shop_car_price_count, String.valueOf(info.getCountPrice()))));
                textcarinfo.setVisibility(View.GONE);
                // Clearing the id makes topay leave the red packet out of the request.
                redpacket_rela_id = null;
                textRedpack.setText(R.string.no_use_redpack);
            }
        });

    }

    @Override
    public void notRedListData() {
        layoutRedPack.setVisibility(View.GONE);
    }


    /**
     * Opens a single-column picker. The chosen text is written to tx, and its delivery type is
     * saved on the store held in tx's tag, so the tag must be set before this is called.
     */
    private void showPeisong(String[] sour, final TextView tx) {
        OptionPicker picker = new OptionPicker(ConfirmOrderActivity.this, sour);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                tx.setText(option);
                OrderSetpInfo.StoreGood store = (OrderSetpInfo.StoreGood) tx.getTag();
                store.setPeisongType(GoodCarUtils.getTypePeisong(option));

            }
        });
        picker.show();
    }

    class OnclickPeisongType implements View.OnClickListener {
        OrderSetpInfo.StoreGood store;

        public OnclickPeisongType(OrderSetpInfo.StoreGood store) {
            this.store = store;
        }

        @Override
        public void onClick(View view) {
            // The listener sits on the delivery-type row, so the text view is found inside the
            // tapped view.
            TextView tx = (TextView) view.findViewById(R.id.text_peisong_type);
            // Puts the store on the text view so the picker callback in showPeisong can find it.
            tx.setTag(store);
            showPeisong(GoodCarUtils.peisong(store.getPeisonglist()), tx);
        }
    }

    class OnclickPeisongTime implements View.OnClickListener {
        OrderSetpInfo.StoreGood store;

        public OnclickPeisongTime(OrderSetpInfo.StoreGood store) {
            this.store = store;
        }

        @Override
        public void onClick(final View viewRoot) {
            // Builds the picker through GoodCarUtils; the callback receives the month-day as first
            // and the time as second, and ignores the third value.
            LinkagePicker picker = GoodCarUtils.timePic(getActivity());

            picker.setOnLinkageListener(new LinkagePicker.OnLinkageListener() {
                @Override
                public void onPicked(String first, String second, String third) {
                    TextView view1 = (TextView) viewRoot.findViewById(R.id.text_peisong_time);
                    Date data = new Date();
                    // The picker supplies month-day and time. The year comes from the device clock
                    // at the moment of picking, and is the next year when the picked day is
                    // earlier than today.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                    String timesdate = sdf.format(data);
                    try {
                        Calendar now = Calendar.getInstance();
                        now.setTime(data);
                        Calendar picked = Calendar.getInstance();
                        picked.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(timesdate + "-" + first));
                        // Compares days of the year within the current year; for example, a picked
                        // day 3 while today is day 350 moves the year forward by one.
                        if (picked.get(Calendar.DAY_OF_YEAR) < now.get(Calendar.DAY_OF_YEAR)) {
                            now.add(Calendar.YEAR, 1);
                            timesdate = sdf.format(now.getTime());
                        }
                    } catch (ParseException e) {
                        // Keeps the current year when the picked day can't be read.
                    }
                    // Uses the same three-space layout as the default time set in drawStoreList,
                    // and stores the text on this listener's store.
                    String time = timesdate + "-" + first + "   " + second;
                    view1.setText(time);
                    store.setPeisongTime(time);
                }
            });
            picker.show();
        }
    }


}
