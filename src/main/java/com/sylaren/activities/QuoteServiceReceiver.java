/*
 * Forwards each result a service sends through this receiver to one listener, on the handler's
 * thread when a handler is given. Results that arrive before a listener is set, or after it is set
 * to null, are dropped.
 */
package com.sylaren.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

// hands a service's result to the screen that started it
public class QuoteServiceReceiver extends ResultReceiver {

    public interface Listener {
        void onReceiveResult(int resultCode, Bundle resultData);
    }

    private Listener listener;

    public QuoteServiceReceiver(Handler handler) {
        super(handler);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (listener != null) {
            listener.onReceiveResult(resultCode, resultData);
        }
    }
}
