/*
 * Converts between delivery and payment codes and their labels, flattens cart items into order
 * strings, and builds a seven-day delivery-time picker. Two static tables, PEISONG and PAYTYPE,
 * are filled once in the static block and read by the lookups. The order builders write store ids,
 * sale ids and quantities into strings separated by colons, dots, commas and semicolons. timePic
 * takes its time slots from Const.tiems through getTimenow.
 */
package com.fenrovo.app.common.utils;

import android.app.Activity;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.bean.OrderSetpInfo;
import com.fenrovo.app.common.conf.Const;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GoodCarUtils {
    /**
     * Holds codes 1 to 3; getTypePeisong maps a label back to its code and peisong maps a comma
     * list of codes to labels.
     */
    private static Map<Integer,String> PEISONG=new HashMap<>();
    /**
     * Payment codes to labels, read only through getPayType.
     */
    static Map<Integer,String> PAYTYPE=new HashMap<>();
    static{
        PEISONG.put(1,"商家配送");
        PEISONG.put(2,"平台配送");
        PEISONG.put(3,"到店自提");


        PAYTYPE.put(11,"支付宝");
        PAYTYPE.put(12,"微信支付");
        PAYTYPE.put(2,"货到付款");
        PAYTYPE.put(1,"在线支付");
        PAYTYPE.put(13,"银行卡/信用卡");
    }

    public static int getTypePeisong(String type){
        // A label not found in PEISONG falls back to code 3, the same result as matching the code
        // 3 label.
        int res=3;
        for(Map.Entry<Integer,String> en:PEISONG.entrySet()){
            if(en.getValue().equals(type)){
                res=en.getKey();
                break;
            }
        }
        return res;
    }

    public static String getPeisongDes(int code){
        // Returns null for codes outside 1 to 3.
        return PEISONG.get(code);
    }


    public static String getOrderInfo(List<CarItem> good){
        // The TreeMap groups items by store id and orders stores by string comparison of the id,
        // so the output order does not depend on cart order.
        Map<String,Object> store=new TreeMap<String, Object>();
       for(CarItem item:good){
           if(store.containsKey(item.getStoreId())){
               ArrayList<CarItem> v= (ArrayList<CarItem>) store.get(item.getStoreId());
               v.add(item);
           }else{
               ArrayList<CarItem> v=new ArrayList<>();
               v.add(item);
               store.put(item.getStoreId(),v);
           }
       }
        StringBuffer buffer=new StringBuffer();
        // Example: items (store "2", sale 10, qty 1), (store "1", sale 5, qty 2), (store "2", sale
        // 11, qty 3) give "1:5.2;2:10.1,11.3;"; every store ends with a semicolon, and an empty
        // list gives "".
        for(Map.Entry<String,Object> en:store.entrySet()){
            buffer.append(en.getKey()+":");
            ArrayList<CarItem> v= (ArrayList<CarItem>) en.getValue();
            for(int i=0;i<v.size();i++){
                CarItem item=v.get(i);
                buffer.append(item.getCommodity_sale_id()).append(".").append(item.getGood_number());
                if(i<v.size()-1){
                    buffer.append(",");
                }
            }
            buffer.append(";");
        }
        return buffer.toString();
    }

    public static String getCarId(List<CarItem> cars){
        StringBuffer buffer=new StringBuffer();
        // Comma-joined shop cart ids, e.g. ids 7 and 8 give "7,8"; an empty list gives "".
        for(int i=0;i<cars.size();i++){
            buffer.append(cars.get(i).getShopcart_id());
          if(i<cars.size()-1){
              buffer.append(",");
          }
        }
        return buffer.toString();
    }

    /**
     * Produces one segment per store, storeId:items:deliveryType:deliveryTime:remark, joined by
     * semicolons with none after the last; unlike getOrderInfo, stores keep their list order.
     */
    public static String orderCreat(OrderSetpInfo info){
        StringBuffer buffer=new StringBuffer();
        for(int j=0;j<info.getList().size();j++){
            OrderSetpInfo.StoreGood store=(OrderSetpInfo.StoreGood) info.getList().get(j);
            buffer.append(store.getStoreId()).append(":");
            // itemsStart marks where the item list begins, so a comma is added only after an item
            // already written and skipped gifts leave no stray comma.
            int itemsStart=buffer.length();
            for(int i=0;i<store.getGoods().size();i++){
                CarItem item=(CarItem) store.getGoods().get(i);
                // Items with commodity_freegift above zero are left out. Example: in store S,
                // (sale 10, qty 1, gift 0), (sale 20, gift 1), (sale 30, qty 2, gift 0) give
                // "S:10.1,30.2:..."; if every item is a gift the item part is empty, as in
                // "S::type:time:remark".
                if(item.getCommodity_freegift()>0){
                    continue;
                }
                if(buffer.length()>itemsStart){
                    buffer.append(",");
                }
                buffer.append(item.getCommodity_sale_id()).append(".").append(item.getGood_number());
            }
            buffer.append(":").append(store.getPeisongType()).append(":").append(store.getPeisongTime()).append(":").append(store.getRemark());
            if(j<info.getList().size()-1){
                buffer.append(";");
            }
        }
        return buffer.toString();
    }


    public static String[] peisong(String sour){
        List<String> list=new ArrayList<>();
        // Example: "1,3" gives the labels for codes 1 and 3; a code missing from PEISONG adds
        // null, and a non-numeric part throws NumberFormatException.
        String[] ids=sour.split(",");
        for(String id:ids){
            list.add(PEISONG.get(Integer.valueOf(id)));
        }
        return list.toArray(new String[list.size()]);
    }
    /**
     *          时间选择器
     * @param context
     * @return
     */
    public static LinkagePicker timePic(Activity context){
        ArrayList<String> firstList = new ArrayList<>();
        Date dNow = new Date();   //当前时间
        Date dBefore;
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        // Each pass sets a fresh calendar to the same dNow, so all seven days use the same noon
        // cut-off and the labels come out as seven consecutive MM-dd dates.
        for(int i = 0;i<7;i++){
            Calendar calendar = Calendar.getInstance(); //得到日历
            calendar.setTime(dNow);//把当前时间赋给日历
            calendar.add(Calendar.DAY_OF_MONTH, calendar.get(Calendar.HOUR_OF_DAY)>=12?i+1:i);  //往后推i天，12点以后从明天算起
            dBefore = calendar.getTime();   //得到该天的时间
            firstList.add(sdf.format(dBefore));
        }
        ArrayList<ArrayList<String>> secondList = new ArrayList<>();
        for(int i = 0;i<7;i++){
            ArrayList<String> sitem=new ArrayList<>();
            // Only the first entry, and only before noon, can equal today's date, so that day gets
            // getTimenow's single slot and every other day gets all of Const.tiems.
            if(sdf.format(dNow).equals(firstList.get(i))){
                sitem.addAll(Arrays.asList(getTimenow(dNow))) ;
            }else{
                sitem.addAll( Arrays.asList(Const.tiems));
            }
            secondList.add(sitem);
        }
        // LinkagePicker pairs each day in firstList with the slot list at the same index in
        // secondList.
        LinkagePicker picker = new LinkagePicker(context, firstList, secondList);
        return picker;
    }

    public static String[] getTimenow(Date date){
        Calendar calendar = Calendar.getInstance(); //得到日历
        calendar.setTime(date);//把当前时间赋给日历
        // Before noon this returns only Const.tiems[1]; from noon on it returns the whole array.
        // When called from timePic the noon branch is not reached, because today is then not in
        // the list.
        if(calendar.get(Calendar.HOUR_OF_DAY)<12){
            return new String[]{Const.tiems[1]};
        }else{
            return Const.tiems;
        }
    }

    public static String getOrderInfoOne(GoodItem good,String number){
        StringBuffer buf=new StringBuffer();
        // Single-item form "storeId:saleId.number", e.g. store 4, sale 10, number "2" give
        // "4:10.2", with no trailing semicolon unlike getOrderInfo.
        buf.append(good.getStoreId()).append(":").append(good.getCommodity_sale_id()).append(".").append(number);
        return buf.toString();
    }

    public static String getPayType(int code){
        // Returns null for codes not in PAYTYPE, e.g. 3.
        return PAYTYPE.get(code);
    }
}
