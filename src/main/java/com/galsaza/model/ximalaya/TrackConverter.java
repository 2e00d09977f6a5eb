/*
 * Maps a track search result onto an AlbumInfo play item, copying fields and turning the duration
 * text from seconds into milliseconds.
 */
package com.galsaza.model.ximalaya;

import com.galsaza.model.AlbumInfo;

public final class TrackConverter{

    //把秒转换为毫秒
    public static int parseSecondsToMillis(String duration){

        int millis = 0;

        // "12.5" gives 12500 and "1.0009" gives 1000 because the cast truncates; null or
        // non-numeric text leaves 0.
        try{
            float dur = Float.parseFloat(duration);
            millis = (int)(dur * 1000);
        }catch(Exception e){

        }

        return millis;
    }

    //转换xmly查找结果到统一的playitem
    public static AlbumInfo toPlayItem(Track result){
        AlbumInfo info = new AlbumInfo();
        info.album = result.albumTitle;
        info.albumArtUri = result.coverLarge;
        info.creator = info.artist = result.nickname;
        info.title = result.title;
        info.playUri = result.playUrl64;
        info.sourceType = "Ximalaya";

        info.duration = parseSecondsToMillis(result.duration);

        return info;
    }
}
