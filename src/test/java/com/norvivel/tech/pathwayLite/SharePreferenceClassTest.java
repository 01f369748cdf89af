/*
 * Checks that SharePreferenceClass stores its iv and text through the application context, so that
 * a second instance built on the same context reads back what the first stored.
 */
package com.norvivel.tech.pathwayLite;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharePreferenceClassTest {

    @Test
    public void aNewInstanceReadsWhatAnotherStored() {
        Context context = RuntimeEnvironment.getApplication();
        SharePreferenceClass stored = new SharePreferenceClass(context);
        stored.setIv("0123456789abcdef");
        stored.setText("cipher text");

        // A separate instance shows the values persisted and were not only held in fields.
        SharePreferenceClass read = new SharePreferenceClass(context);
        assertEquals("0123456789abcdef", read.getIv());
        assertEquals("cipher text", read.getText());
    }
}
