/*
 * A single JUnit method that starts whichever activity the app's launcher intent names, through
 * Robolectric, runs three seconds of main-looper time, and prints what it started.
 */
package com.melravan.jellyworlds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command, not a test: starts the activity that the launcher intent names, lets the engine
 * run a few seconds of looper time, and ends. Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher component's class name is loaded by name; asSubclass throws a
		// ClassCastException if it is not an Activity.
		Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
		// This is looper time: it advances the clock 3 s and runs every task posted within that
		// span.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		System.out.println("Started " + activity.getClass().getSimpleName() + " and ran 3 s of engine frames.");
	}
}
