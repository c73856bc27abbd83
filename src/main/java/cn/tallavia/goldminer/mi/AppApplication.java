/*
 * Application subclass that only calls the base onCreate.
 */
package cn.tallavia.goldminer.mi;

import android.app.Application;

public class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
