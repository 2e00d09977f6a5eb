/*
 * Holds the CREATE TABLE statements that DatabaseHelper runs when the database is created and
 * again after an upgrade drops the tables. Each uses if not exists, so running one against a table
 * that is already there leaves the table and its rows unchanged.
 */
package com.galsaza.storage;

public final class SqlScripts {
    public static String CREATE_ALBUM_INFO = "create table if not exists tb_album_info(id int auto_increment primary key,playuri text,title  text,album  text,creator text,artist text,albumarturi text,duration long ,folder_name text ,source_type  text ,song_id long)";
    public static String CREATE_ALIAS_DEVICE = "create table if not exists tb_alias_device(id int  auto_increment primary key, devname text, devuuid  text, devssid  text );";
    /**
     * Has the same columns as tb_album_info, except that the last is first_played_time instead of
     * song_id.
     */
    public static String CREATE_LAST_PLAYED = "create table if not exists tb_last_played(id int auto_increment primary key,playuri text,title  text,album  text,creator text,artist text,albumarturi text,duration long ,folder_name text ,source_type  text ,first_played_time long)";
    public static String CREATE_MUSIC_COLLECTION = "create table if not exists tb_music_collection(id int  auto_increment primay key,playuri text);";
    public static String CREATE_MUSIC_FOLDER = "create table if not exists tb_music_folder(id int auto_increment primary key ,folder_name text )";
    public static String CREATE_NET_RADIO = "create table if not exists tb_net_radio(id int auto_increment primary key,isKept int,isPlaying int ,soundName text,soundUrl text,invalid text,deviceName text )";
    public static String CREATE_SEARCH_HISTORY = "create table if not exists tb_search_history(id int auto_increment primary key,search_key text,search_date long,search_type text)";
}
