/*
 * Runs the app outside the test suite by running Host through JUnit, so the Robolectric runner
 * sets up the Android environment. main brings the ShopServer up and sets the API URL property
 * before the run, stops the server after it, prints failure traces and exits with status 0 only
 * when the run succeeded.
 */
package com.drareno.cn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: the replacement shop server comes up, and under Robolectric (the host) the
 * App is created from the manifest and the launcher activity starts; when it goes on to the next
 * screen, that screen is started too, and what each screen shows is printed.
 */
public class StartApp {

    public static void main(String[] args) {
        ShopServer server = ShopServer.start();
        System.setProperty("shop.api.url", server.baseUrl());
        // Blocks until Host has run; the server has to stay up for the whole run.
        Result result = new JUnitCore().run(Host.class);
        server.stop();
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void launch() throws Exception {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage("com.drareno.cn");
            // The launcher activity is looked up from the manifest instead of being named; get(0)
            // throws if the package declares none.
            String name = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
            Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
            show(screen);
            long end = System.currentTimeMillis() + 20000;
            // Waits up to 20 seconds, running the main looper's queued work every 20 ms, for the
            // screen to start another; if none starts, only the first screen is printed.
            while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                Activity nextScreen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                // About one second (50 rounds of 20 ms) for the next screen's asynchronous loading
                // to land before its text is printed.
                for (int i = 0; i < 50; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
                show(nextScreen);
            }
        }

        private static void show(Activity screen) {
            System.out.println("== " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
        }

        private static void print(View view) {
            // A view that isn't VISIBLE is skipped together with all its children, so hidden text
            // is never printed.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
