/*
 * Broadcasts play-all and pause-all events to java.util.Observable observers from one shared
 * instance, which InstanceHolder creates on its first use.
 */
package com.galsaza.model.playstate;

import java.util.Observable;

public final class PlayStateNotifier extends Observable{

    private PlayStateNotifier(){}

    PlayStateNotifier(byte b){
        this();
    }

    public static PlayStateNotifier getInstance(){
        return InstanceHolder.instance;
    }

    public final void notifyPlayAll(){

        // Without setChanged, notifyObservers would skip every observer.
        setChanged();

        notifyObservers(new PlayStateEvent(PlayStateEvent.SWITCHED_TO_PLAYING_ALL));

    }

    public final void notifyPauseAll(){

        setChanged();

        notifyObservers(new PlayStateEvent(PlayStateEvent.SWITCHED_TO_PAUSE_ALL));

    }

}
