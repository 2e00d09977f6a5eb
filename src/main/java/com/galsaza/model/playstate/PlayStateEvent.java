/*
 * Carries a play-all or pause-all message to observers; isPlayingAll is true only when the message
 * equals the playing constant, so a pause event or one built without a message yields false.
 */
package com.galsaza.model.playstate;

//通知类型
public final class PlayStateEvent{
    private String message;

    public static String SWITCHED_TO_PLAYING_ALL = "switchedto playing all ";

    public static String SWITCHED_TO_PAUSE_ALL   = "switched to pause all";

    public PlayStateEvent(){}

    public PlayStateEvent(String message){
        this.message = message;
    }

    public final boolean isPlayingAll(){
        return message != null && message.equals(SWITCHED_TO_PLAYING_ALL);
    }

}
