/*
 * Collects request parameters for a Retrofit call in one map. In text mode values are stored as
 * given. In data mode string values become RequestBody parts and files are stored under a key that
 * carries the filename, so getBodyData works as a multipart part map. getBody and getBodyData
 * return the same map under two types.
 */
package com.fenrovo.app.common.base;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Res{
    private Map bodyMap = new HashMap<>();

    Type type = Type.text;

    public Res(){

    }
    public Res(Type type){
        this.type=type;
    }
    public Res put(String key, String s){
        // Only string values are wrapped in data mode; put(String, Object) always stores the raw
        // value.
        bodyMap.put(key, !isText() ? RequestBody.create(null,s):s);
        return this;
    }

    public Res put(String key, Object vlue){
        bodyMap.put(key,vlue);
        return this;
    }
    private boolean isText(){
        return type== Type.text ? true:false;
    }

    public Res put(String key, File file, String filekey){
        // Files require Type.data, otherwise a RuntimeException.
        if(type!=Type.data){throw new RuntimeException("请将type设置为data类型");}
        bodyMap.put(key+"\"; filename=\"" + file.getName(),RequestBody.create(MediaType.parse("*/*"),file));
        if (filekey != null) {
            // Both arguments are Strings, so this uses put(String, String) and in data mode stores
            // key as a RequestBody.
            bodyMap.put(filekey,key);
        }
        return this;
    }
    public Res put(String value, List<String> files, String fileKey){
        return  this;
    }
    public Map<String,Object> getBody(){
        return bodyMap;
    }
    public Map<String,RequestBody> getBodyData(){
        return bodyMap;
    }
    public enum Type{data,text}
}
