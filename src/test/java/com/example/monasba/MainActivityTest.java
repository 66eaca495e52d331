/*
 * Checks the bottom navigation of MainActivity. The activity opens on HomeFragment. Selecting
 * dashboard, notifications, profile and home in turn must put the matching fragment in the
 * nav_host container, ending back on Home.
 */
package com.example.monasba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.monasba.ui.dashboard.DashboardFragment;
import com.example.monasba.ui.home.HomeFragment;
import com.example.monasba.ui.notifications.NotificationsFragment;
import com.example.monasba.ui.profile.ProfileFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnHomeAndEachItemShowsItsFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomeFragment.class, shown(activity).getClass());
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        int[] items = {R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_profile, R.id.navigation_home};
        Class<?>[] fragments = {DashboardFragment.class, NotificationsFragment.class, ProfileFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            // Runs the pending fragment transaction before the shown fragment is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], shown(activity).getClass());
        }
    }

    private static Object shown(MainActivity activity) {
        // Finds the fragment currently placed in the nav_host container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
    }
}
