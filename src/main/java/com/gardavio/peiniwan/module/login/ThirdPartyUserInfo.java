/*
 * Plain holder for a third-party account's id, name, gender and server login type.
 */
package com.gardavio.peiniwan.module.login;

/**
 * 第三方登陆后返回的数据
 */
class ThirdPartyUserInfo {

    String userId;
    String userName;
    String gender;
    String loginType;
}
