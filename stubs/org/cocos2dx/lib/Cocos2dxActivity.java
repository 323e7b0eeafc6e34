/* Engine stand-in: the Cocos2d-x activity that the game's activity extends, here a plain Activity. */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
