/*
 * A ContentObserver that passes change callbacks straight to the base class; they are delivered on
 * the Handler given to the constructor.
 */
package com.vellator.sputils.observer;

import android.database.ContentObserver;
import android.os.Handler;

public class PreferencesObserver extends ContentObserver {
    public PreferencesObserver(Handler handler) {
        super(handler);
    }

    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
    }
}
