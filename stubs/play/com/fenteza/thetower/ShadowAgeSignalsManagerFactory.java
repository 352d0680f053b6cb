// Stand-in for the Play Store's age-signals service, which can't be had here: a Robolectric shadow
// of the library's AgeSignalsManagerFactory that hands out the library's own FakeAgeSignalsManager,
// so that what it answers is set with setNextAgeSignalsResult or setNextAgeSignalsException.
package com.fenteza.thetower;

import android.content.Context;

import com.google.android.play.agesignals.AgeSignalsManager;
import com.google.android.play.agesignals.AgeSignalsManagerFactory;
import com.google.android.play.agesignals.testing.FakeAgeSignalsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AgeSignalsManagerFactory.class)
public class ShadowAgeSignalsManagerFactory {
    public static final FakeAgeSignalsManager manager = new FakeAgeSignalsManager();

    @Implementation
    protected static AgeSignalsManager create(Context context) {
        return manager;
    }
}
