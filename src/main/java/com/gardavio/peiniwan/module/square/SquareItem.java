package com.gardavio.peiniwan.module.square;

import com.stone.myapplication.interfaces.UserProfile;

import java.util.List;

/**
 * One list row: type 1 is the banner, 2 a row of up to three users, 3 the loading footer.
 */
class SquareItem {
    int type;
    /**
     * Read only for type 2. It stays null in the adapter's banner and footer items.
     */
    List<UserProfile> users;
}
