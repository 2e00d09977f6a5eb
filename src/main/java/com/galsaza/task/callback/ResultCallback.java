/*
 * Receives either a failure as a Throwable or a success result as a raw Map.
 */
package com.galsaza.task.callback;

import java.util.Map;

public interface ResultCallback {
    void onError(Throwable reason);

    void onSuccess(Map action);
}
