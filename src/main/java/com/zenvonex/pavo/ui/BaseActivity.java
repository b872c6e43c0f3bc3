/*
 * Empty abstract Activity base class; GuideActivity extends it.
 */
package com.zenvonex.pavo.ui;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
}
