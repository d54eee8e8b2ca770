/*
 * Stores values of four types through PreferenceUtil and reads each back with its typed getter. It
 * also checks the default for a key never written and that a removed key reads as null. It then
 * toggles LibCommon's debug flag and checks through ShadowLog that LogUtil.error logs only while
 * debug is on.
 */
package com.stone.myapplication.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void preferencesKeepEachValueUnderItsTypeAndTheDebugSwitchSilencesTheLog() {
        // As login, the notification settings and the camera capture store them.
        long userId = 42L;
        PreferenceUtil.put("current_login_user_id", userId);
        PreferenceUtil.put("push_date_distance", Integer.valueOf(30 * 1000));
        // The cast sends the string through a put that accepts an Object, yet getString still
        // returns it.
        PreferenceUtil.put("push_date_subject_type", (Object) "吃饭#看电影#");
        PreferenceUtil.put("capture_picture", "/sdcard/DCIM/a.jpg");
        assertEquals(42L, PreferenceUtil.getLong("current_login_user_id"));
        assertEquals(30000, PreferenceUtil.getInt("push_date_distance"));
        assertEquals("吃饭#看电影#", PreferenceUtil.getString("push_date_subject_type"));
        // This key is never written, so the passed default true comes back.
        assertTrue(PreferenceUtil.getBoolean("settings_is_first_use", true));
        PreferenceUtil.remove("capture_picture");
        assertNull(PreferenceUtil.getString("capture_picture"));

        // Clears logs from earlier steps so the isEmpty check sees only this error call.
        ShadowLog.clear();
        LibCommon.setDebug(false);
        LogUtil.error("hidden");
        assertTrue(ShadowLog.getLogs().isEmpty());
        LibCommon.setDebug(true);
        LogUtil.error("shown");
        // Index 0 is the first entry since the clear, which proves "hidden" was never logged.
        assertEquals("shown", ShadowLog.getLogs().get(0).msg);
    }
}
