package com.stone.myapplication.interfaces;

/**
 * Shell of the string cipher the hidden-string classes call. It holds no cipher: nothing in the
 * app decodes hidden strings, so both calls refuse.
 */
public class StringCipher {

    /**
     * Every call throws, whatever the key or string, null included.
     */
    public static String encrypt(String key, String s) {
        throw new UnsupportedOperationException("no string cipher");
    }

    public static String decrypt(String key, String s) {
        throw new UnsupportedOperationException("no string cipher");
    }
}
