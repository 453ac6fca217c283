/*
 * Checks that the WeChat callback activity resolves by its fixed class name, is exported, belongs
 * to the build's application id and starts under Robolectric without finishing.
 */
package com.miderio.main.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.miderio.main.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatStartsTheCallbackActivityByName() throws Exception {
        Intent intent = new Intent().setClassName("com.miderio.main", "com.miderio.main.wxapi.WXEntryActivity");
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo;
        // Exported is required because the start comes from another app's process.
        assertTrue(info.exported);
        assertEquals(BuildConfig.APPLICATION_ID, info.packageName);
        // The resolved name is loaded, so the manifest entry must name a real Activity subclass;
        // asSubclass throws otherwise.
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
        assertFalse(Robolectric.buildActivity(type, intent).setup().get().isFinishing());
    }
}
