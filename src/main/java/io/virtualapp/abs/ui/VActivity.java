/*
 * Plain Activity base that the app's screens extend; it adds no behaviour.
 */
package io.virtualapp.abs.ui;

import android.app.Activity;

public class VActivity extends Activity {
}
