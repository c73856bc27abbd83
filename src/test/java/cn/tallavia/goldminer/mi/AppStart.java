package cn.tallavia.goldminer.mi;

import static com.tallavia.rhlibs.Host.dialog;
import static com.tallavia.rhlibs.Host.idle;
import static com.tallavia.rhlibs.Host.text;

import android.app.Dialog;

import com.tallavia.rhlibs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way Android would (Robolectric is the host here): launches AppActivity,
 * runs the startup chain and prints the dialog that shows. Run it by name: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        // setup() runs the activity through create, start and resume, as a launch would.
        Robolectric.buildActivity(AppActivity.class).setup();
        // Three seconds is past every delay in the startup chain, so the dialog read afterwards is
        // where startup stops.
        idle(3000);
        Dialog dialog = dialog();
        // Null means no dialog was ever made. Not showing means the last one was dismissed.
        if (dialog == null || !dialog.isShowing()) {
            System.out.println("No dialog showing: the game runs.");
            return;
        }
        System.out.println(text(dialog, R.id.tv_title));
        System.out.println(text(dialog, R.id.tv_msg));
    }
}
