package com.fenrovo.app.modules.share;

/**
 * 微信分享
 */
public class Activity_WeixinShare {
}
