package com.fenrovo.app.bean;

public class ShareRedPackBean {
//    redpacket_share_userface	用户头像	varchar	varchar(300)
//    redpacket_share_nickname	用户昵称	varchar	varchar(300)
//    redpacket_share_id	分享Id	varchar	varchar(300)

    String redpacketShareId;

    public String getRedpacketShareId() {
        return redpacketShareId;
    }
}
