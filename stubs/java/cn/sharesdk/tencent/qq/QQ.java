// Stand-in for ShareSDK's QQ platform (no registry serves it): its name.
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
