/*
 * Names five int identifiers, consecutive from 2131427328. abc_max_action_buttons holds the lowest
 * value and is the one set in the static block, so it alone isn't a compile-time constant.
 */
package com.stone.myapplication.interfaces;

public final class SupportIntegers {
    public static final int abc_config_activityDefaultDur = 2131427329;
    public static final int abc_config_activityShortDur = 2131427330;
    public static final int abc_max_action_buttons;
    public static final int cancel_button_image_alpha = 2131427331;
    public static final int status_bar_notification_info_maxnum = 2131427332;

    static {
        abc_max_action_buttons = 2131427328;
    }
}
