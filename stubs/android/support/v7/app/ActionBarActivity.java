package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's ActionBarActivity, which no reachable registry serves. The
 * app calls only Activity's own members, so the platform Activity does all the work.
 */
public class ActionBarActivity extends Activity {
}
