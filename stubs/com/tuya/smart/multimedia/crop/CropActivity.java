/** Stand-in for the host app's image crop page (an empty activity). */
package com.tuya.smart.multimedia.crop;

import android.app.Activity;

public class CropActivity extends Activity {
}
