/*
 * Extends the activity bean with an enrolment check and an enrol form that is parsed on demand.
 * getFroms() fills lists from activity_enroll_field, and getFromLists() returns whatever that last
 * call stored.
 */
package com.fenrovo.app.bean;

import android.text.TextUtils;

import com.fenrovo.app.common.utils.VerifyUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SocialActivieDetails extends SocialActivieBean {

    public List<AcFromField> lists=new ArrayList<>();

    /**
     * Returns false only when a user is logged in and some entry's activity_enroll_user equals
     * User.getUid(). In every other case, including when no one is logged in, it returns true.
     */
    public boolean hasJoin() {
        boolean isT =true;
        if (User.isLogin()&& VerifyUtil.isNotNullArray(activity_enroll)){
            for (ActivityEnrollBean item:activity_enroll){
                if (item.getActivity_enroll_user().equals(User.getUid())) {
                    isT=false;
                    break;
                }
            }
        }
        return isT;
    }

    public List<AcFromField> getFroms(){
        if (!TextUtils.isEmpty(activity_enroll_field)){
            Type listType = new TypeToken<List<AcFromField>>(){}.getType();
            lists= new Gson().fromJson(activity_enroll_field,listType);
        }
        return lists;
    }
    public List<AcFromField> getFromLists(){
        return lists;
    }
}
