package com.galsaza.model.playstate;

//holds the singleton instance
final class InstanceHolder{
    /**
     * Created once, when this class first initializes on the first getInstance call.
     */
    static PlayStateNotifier instance = new PlayStateNotifier((byte)0);
}
