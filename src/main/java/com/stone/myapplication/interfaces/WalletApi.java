/*
 * Fetches one user's wallet. The uid is the only parameter and is sent to the Wallet get endpoint
 * through the ApiClient singleton with the caller's tag and callback.
 */
package com.stone.myapplication.interfaces;

import java.util.HashMap;
import java.util.Map;

public class WalletApi {

    static String walletPath = "/Wallet";

    public static void getWallet(Object tag,long uid,final ProgressCallback callback){
        String url = "http://api.example/index.php/API" + walletPath + "/get";
        Map<String, String> params = new HashMap<>();
        params.put("uid",String.valueOf(uid));
        ApiClient.getInstance().send(tag,url,params,callback);
    }
}
