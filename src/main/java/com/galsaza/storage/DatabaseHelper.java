/*
 * Keeps one shared writable handle to the app's SQLite configuration database and builds its seven
 * tables from SqlScripts. Callers get the handle through getDatabase. SQLiteOpenHelper runs
 * onCreate for a new database file and onUpgrade when the stored version is below 8.
 */
package com.galsaza.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Singleton. The first getDatabase call opens the writable database. Later calls return that same
 * object and ignore their context, unless it has been closed (releaseResources closes it): then
 * it is opened again.
 */
public final class DatabaseHelper
    extends SQLiteOpenHelper {
    private static DatabaseHelper instance = null;
    private static SQLiteDatabase database;

    private DatabaseHelper(Context context) {
        // Raising this version number makes the next open run onUpgrade, which discards all stored
        // rows.
        super(context, "SavedConfig.db", null, 8);
    }

    public static SQLiteDatabase getDatabase(Context context) {
        // The null check comes first, so database is only dereferenced once an instance exists.
        if (instance == null || !database.isOpen()) {
            instance = new DatabaseHelper(context);
            database = instance.getWritableDatabase();
        }
        return database;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        Log.d("dbhelper", "dbhelper onCreate");
        db.execSQL(SqlScripts.CREATE_ALIAS_DEVICE);
        db.execSQL(SqlScripts.CREATE_MUSIC_COLLECTION);
        db.execSQL(SqlScripts.CREATE_NET_RADIO);
        db.execSQL(SqlScripts.CREATE_ALBUM_INFO);
        db.execSQL(SqlScripts.CREATE_MUSIC_FOLDER);
        db.execSQL(SqlScripts.CREATE_SEARCH_HISTORY);
        db.execSQL(SqlScripts.CREATE_LAST_PLAYED);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("dbhelper", "dbhelper onUpgrade");
        // Every table is dropped and recreated whatever oldVersion is, so existing aliases,
        // collections, history and other rows are lost. The drops use if exists, so a missing
        // table is fine.
        db.execSQL("drop table  if exists tb_alias_device");
        db.execSQL("drop table  if exists tb_music_collection");
        db.execSQL("drop table if exists  tb_net_radio");
        db.execSQL("drop table  if exists tb_album_info");
        db.execSQL("drop table  if exists tb_music_folder");
        db.execSQL("drop table if exists tb_search_history");
        db.execSQL("drop table if exists tb_last_played");
        db.execSQL(SqlScripts.CREATE_ALIAS_DEVICE);
        db.execSQL(SqlScripts.CREATE_MUSIC_COLLECTION);
        db.execSQL(SqlScripts.CREATE_NET_RADIO);
        db.execSQL(SqlScripts.CREATE_ALBUM_INFO);
        db.execSQL(SqlScripts.CREATE_MUSIC_FOLDER);
        db.execSQL(SqlScripts.CREATE_SEARCH_HISTORY);
        db.execSQL(SqlScripts.CREATE_LAST_PLAYED);
    }
}
