// Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib.Cocos2dxActivity), which no
// registry serves: a plain Activity with the members this project calls. There is no GL thread
// here, so runOnGLThread queues the runnable on the main thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

    private final Handler glHandler = new Handler(Looper.getMainLooper());
    /** The engine hides or shows the navigation bar; a plain window has none to change. */
    public void setEnableVirtualButton(boolean value) {
    }

    /**
     * Even a call from the main thread runs the runnable later, after the current message, unlike
     * Cocos2d-x, which hands it to the GL thread.
     */
    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
