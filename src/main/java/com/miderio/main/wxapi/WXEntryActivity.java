/*
 * Empty subclass of AbsWXCallbackActivity, so it inherits all of its behaviour.
 */
package com.miderio.main.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
