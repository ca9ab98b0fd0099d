/*
 * Callback run when a splash screen's display time ends; defaults to nothing.
 */
package com.calralix.zgyzl.activity;

abstract class SplashDoneListener {
    public void onSplashDone() {
        // ignore
    }
}
