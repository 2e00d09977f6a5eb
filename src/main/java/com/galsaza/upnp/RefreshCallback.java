/*
 * Chains a finished queue request to sending the key list: handleQueueResult uses it after
 * backUpQueue, and on success it ignores the result map and calls sendKeyList with the stored keys
 * and delegate.
 */
package com.galsaza.upnp;

import com.galsaza.task.callback.ResultCallback;

import java.util.List;
import java.util.Map;

//sends the key list once the call has succeeded
final class RefreshCallback implements ResultCallback {

    final PlayQueueManager owner;

    final List     list;

    final ResultCallback delegate;

    RefreshCallback(PlayQueueManager mgr, List keyList, ResultCallback callback){
        this.owner    = mgr;
        this.list     = keyList;
        this.delegate = callback;
    }

    @Override
    public final void onError(Throwable t) {

        // Errors are printed before forwarding; a null delegate means they go nowhere else.
        t.printStackTrace();

        if(delegate != null){
            delegate.onError(t);
        }
    }

    @Override
    public final void onSuccess(Map result) {

        owner.sendKeyList(list, delegate);
    }

}
