package com.stone.myapplication.interfaces;

/**
 * Looks a single state up in a drawable state set.
 */
public class StateSetHelper {

    public static boolean contains(int[] states, int state) {
        // A null state set contains nothing.
        if (states != null) {
            for (int s : states) {
                if (s == state) {
                    return true;
                }
            }
        }
        return false;
    }
}
