/*
 * Application subclass that logs its lifecycle callbacks and, at startup, passes the application
 * context to ContextInitializer.
 */
package com.zenvonex.pavo.core;

import android.app.Application;

import com.zenvonex.pavo.util.Logger;

public class MyApplication extends Application {

    @Override
    public void onCreate(){
        super.onCreate();

        Logger.log("MyApplication.onCreate()");
        // Runs after super.onCreate, so the base Application is set up before its context is
        // handed on.
        ContextInitializer.initialize(this.getApplicationContext());
    }

    @Override
    public void onLowMemory() {
        Logger.log("MyApplication.onLowMemory()");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        Logger.log("MyApplication.onTerminate()");
        super.onTerminate();
    }
}
