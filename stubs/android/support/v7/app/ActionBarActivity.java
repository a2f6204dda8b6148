package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for appcompat-v7's ActionBarActivity, which no reachable registry serves: the
 * platform theme draws the action bar, so the support-v4 FragmentActivity is all it needs.
 */
public class ActionBarActivity extends FragmentActivity {
}
