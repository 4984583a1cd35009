package org.qtproject.qt5.android.bindings;

import android.app.Activity;

/**
 * Stand-in for Qt for Android's QtActivity: the Qt runtime that it loads is a host program not
 * served here, so this is a plain Activity.
 */
public class QtActivity extends Activity {
}
