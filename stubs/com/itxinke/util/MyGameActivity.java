// Stand-in for com.itxinke.util.MyGameActivity, the maker's list of its other games, which
// can't be had here: a plain screen.
package com.itxinke.util;

import android.app.Activity;

public class MyGameActivity extends Activity {
}
