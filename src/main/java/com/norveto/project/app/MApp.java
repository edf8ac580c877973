/*
 * Stores the application context in a static field when the process starts, and passes that
 * context and its resources to LocaleHelper's static fields.
 */
package com.norveto.project.app;

import android.app.Application;
import android.content.Context;

import app.util.LocaleHelper;

/**
 * The application: keeps the application context that the helpers read, and gives LocaleHelper
 * what it switches the language on.
 */
public class MApp extends Application {

    /**
     * Null until onCreate has run.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        LocaleHelper.context = context;
        LocaleHelper.resources = context.getResources();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The class name of the given screen.
     */
    public static String getActivityName(Context context) {
        // Accepts any context and returns the runtime class name of that object.
        return context.getClass().getName();
    }
}
