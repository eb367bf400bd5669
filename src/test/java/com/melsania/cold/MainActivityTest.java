/*
 * Drives the main screen through Robolectric and checks what start-up leaves on screen, in the
 * local database and in shared preferences. Each test starts the screen with start() and then
 * checks either the back-press behaviour or a tab change. The first test empties the store and
 * city tables before starting the screen. The counts it reads afterwards can therefore come only
 * from what the launch itself loaded.
 */
package com.melsania.cold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioGroup;

import com.melsania.cold.activity.LoginActivity_;
import com.melsania.cold.activity.fragment.CircleChooseItemFragment;
import com.melsania.cold.database.DBHelper;
import com.melsania.cold.utils.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The main screen keeps the stores, warehouse standards and city list, shows the home tab, and exits on a second back. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void startUpKeepsStoresAndStandardsAndBackTwiceExits() {
        // Both tables are cleared first, so the store count compared with mainStores and the city
        // count can only pass if start-up fills them again.
        DBHelper.getInstance(RuntimeEnvironment.getApplication()).deleteAllStoreFront();
        DBHelper.getInstance(RuntimeEnvironment.getApplication()).deleteAllCityModel();
        MainActivity activity = start();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CircleChooseItemFragment);
        assertEquals(R.id.tab_home, ((RadioGroup) activity.findViewById(R.id.rg_tabs)).getCheckedRadioButtonId());
        assertEquals(st.list("mainStores").size(), DBHelper.getInstance(activity).loadAllStoreFront().size());
        assertEquals("500", SharePreferenceUtils.getString(activity, "standardWeight", ""));
        assertEquals("1", SharePreferenceUtils.getString(activity, "uniqueCode", ""));
        assertEquals(3351, DBHelper.getInstance(activity).queryCityNumber()); // the records of assets/address.xml

        // The first back press only shows the toast and leaves the activity open. Only the second
        // press finishes it, so the two presses have to come in this order.
        activity.onBackPressed();
        assertEquals("再按一次，退出程序", lastToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void friendsTabAsksAGuestToLogIn() {
        MainActivity activity = start();
        RadioGroup tabs = activity.findViewById(R.id.rg_tabs);
        tabs.check(R.id.tab_friends);
        settle();
        // No login happens in this test, so choosing the friends tab starts the login screen. The
        // radio group then goes back to the home tab instead of staying on friends.
        assertEquals(LoginActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.tab_home, tabs.getCheckedRadioButtonId());
    }
}
