/*
 * Wraps the callback that PlayQueueManager.queryByName passes with its deleteQueue request; with a
 * null delegate both outcomes are dropped, so the caller gets no notice.
 */
package com.galsaza.upnp;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

//passes results through to the wrapped callback, if any
final class DelegatingCallback implements ResultCallback {

    final PlayQueueManager owner;

    final ResultCallback delegate;

    DelegatingCallback(PlayQueueManager mgr, ResultCallback callback){
        this.owner    = mgr;
        this.delegate = callback;
    }

    @Override
    public final void onError(Throwable t) {

        if(delegate != null){
            delegate.onError(t);
        }
    }

    @Override
    public final void onSuccess(Map result) {

        if(delegate != null){
            delegate.onSuccess(result);
        }
    }

}
