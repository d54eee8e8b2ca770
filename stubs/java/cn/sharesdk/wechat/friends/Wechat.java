// Stand-in for ShareSDK's WeChat platform (no registry serves it): its name.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
