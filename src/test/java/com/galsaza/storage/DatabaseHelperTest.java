/*
 * Checks the app's static database through DatabaseHelper.getDatabase under Robolectric: a fresh
 * schema has the seven tb_ tables at user version 8, and a handle that a caller has closed is
 * replaced by an open one on the next call.
 */
package com.galsaza.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

    @Test
    public void createsTheSevenTablesAtVersionEight() {
        SQLiteDatabase db = DatabaseHelper.getDatabase(RuntimeEnvironment.getApplication());
        TreeSet<String> tables = new TreeSet<String>();
        // Filtering sqlite_master on the tb_ prefix leaves out any table the platform adds, so the
        // set compares only the app's own tables.
        Cursor c = db.rawQuery("select name from sqlite_master where type='table' and name like 'tb_%'", null);
        while (c.moveToNext()) {
            tables.add(c.getString(0));
        }
        c.close();
        assertEquals(new TreeSet<String>(Arrays.asList("tb_alias_device", "tb_music_collection", "tb_net_radio",
                "tb_album_info", "tb_music_folder", "tb_search_history", "tb_last_played")), tables);
        assertEquals(8, db.getVersion());
    }

    @Test
    public void aClosedDatabaseIsOpenedAgain() {
        SQLiteDatabase first = DatabaseHelper.getDatabase(RuntimeEnvironment.getApplication());
        first.close();

        SQLiteDatabase again = DatabaseHelper.getDatabase(RuntimeEnvironment.getApplication());

        assertTrue(again.isOpen());
        // The insert shows the reopened handle is usable and still has the schema, not only that
        // isOpen reports true.
        again.execSQL("insert into tb_search_history (search_key, search_type) values (?, ?)", new Object[]{"abc", "ttpod_search"});
    }
}
