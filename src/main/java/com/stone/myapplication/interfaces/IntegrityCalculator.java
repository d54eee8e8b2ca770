package com.stone.myapplication.interfaces;

import android.text.TextUtils;

import com.gardavio.peiniwan.database.UserProfile;

/**
 * Profile completeness: the share, in percent, of the fields the profile editor fills that are
 * not empty.
 */
public class IntegrityCalculator {

    /**
     * Eleven fields, so each counts about 9 percent. Integer division rounds down: 7 filled gives
     * 700 / 11 = 63, and only all 11 give 100.
     */
    public static int calculate(UserProfile user) {
        // avatar, nickname, intro, height, weight, age, profession, degree, constellation, city, tags
        String[] fields = {user.getEducation(), user.getHobbies(), user.getLocation(), user.getMarriage(),
                user.getIncome(), user.getSmoking(), user.getTags(), user.getDrinking(), user.getPets(),
                user.getIdealType(), user.getPhone()};
        int filled = 0;
        for (String field : fields) {
            // Null and "" count as empty. A string of spaces counts as filled.
            if (!TextUtils.isEmpty(field)) {
                filled++;
            }
        }
        return filled * 100 / fields.length;
    }
}
