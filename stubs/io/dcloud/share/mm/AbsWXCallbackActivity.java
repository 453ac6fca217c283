// Stand-in for the uni-app runtime's WeChat share and sign-in module, which is not rebuilt: a plain Activity.
package io.dcloud.share.mm;

import android.app.Activity;

public class AbsWXCallbackActivity extends Activity {
}
