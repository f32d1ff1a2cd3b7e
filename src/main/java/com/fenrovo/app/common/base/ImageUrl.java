package com.fenrovo.app.common.base;

import com.fenrovo.app.App;

public class ImageUrl{
    private String url;
    private ImageUrl(String url) {
         this.url=url==null ? "":url;
    }
    public static String creat(ImageUrlType type, String url){
        if(type==null){
            // A null type throws a RuntimeException.
            throw new RuntimeException("需要指定一个url类型...");
        }
        url=url==null?"":url;
        if(!url.startsWith("http://") && !url.startsWith("https://") ){
            if(type==ImageUrlType.Good){
                url= App.GOOD_IMG+url;
            }else if(ImageUrlType.Head == type){
                url= App.IMG_HOST_PEX+url;
            }else if(type==ImageUrlType.SOCIAL){
                url=App.GOOD_IMG+"postimg/"+url;
            }else if(type==ImageUrlType.ACTIVITY){
                url=App.GOOD_IMG+"activityimg/"+url;
            }else{
                url=App.GOOD_IMG+url;
            }
        }
        return  url;
    }

    public static String creatGoodImageUrl(String url){
        return creat(ImageUrlType.Good,url);
    }
    public static String creatHeadImageUrl(String url){
        return creat(ImageUrlType.Head,url);
    }

    @Override
    public String toString() {
        return url;
    }

    public static String creatSocialImageUrl(String url) {
        return creat(ImageUrlType.SOCIAL,url);
    }
    public static String creatActivityImageUrl(String url) {
        return creat(ImageUrlType.ACTIVITY,url);
    }
}
