package com.gardavio.peiniwan.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

/**
 * Opens one user's database; a new schema version drops all tables and creates them again, as
 * the tables only hold copies of what the server keeps.
 */
public class UpgradeHelper extends PeiniwanDaoMaster.OpenHelper {

    public UpgradeHelper(Context context, String name, CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Both version numbers are ignored: any upgrade drops every table that exists and rebuilds
     * them empty, so all locally stored rows are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        PeiniwanDaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
