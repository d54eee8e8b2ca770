/*
 * Gives EaseUI a display user for a chat username by looking up the matching UserProfile in the
 * current user's database. The nickname comes from the stored hobbies field and the avatar from
 * the education field. A null username or no matching row yields null.
 */
package com.gardavio.peiniwan;

import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;
import com.gardavio.peiniwan.database.UserDao;
import com.gardavio.peiniwan.database.UserProfile;
import com.stone.myapplication.interfaces.LogUtil;

class EaseProfileProvider implements EaseUI.EaseUserProfileProvider {

    final App app;

    EaseProfileProvider(App app) {
        this.app = app;
    }

    @Override
    public EaseUser getUser(String username) {
        if (username != null) {
            // Needs a resolvable current user, since getCurrentSession() returns null without one.
            UserDao userDao = app.getCurrentSession().getUserDao();
            LogUtil.verbose("EaseUI UserProfileProvider getEasemob :" + username);
            UserProfile user = userDao.queryBuilder()
                    .where(UserDao.Properties.ChatUsername.eq(username))
                    .unique();
            if (user != null) {
                EaseUser easeUser = new EaseUser(username);
                easeUser.setNick(user.getHobbies());
                easeUser.setAvatar(user.getEducation());
                return easeUser;
            }
        }
        return null;
    }

}
