/*
 * Robolectric tests that drive MainActivity's bottom tabs through the inherited logIn, api,
 * waitFor and texts helpers. The first test books as a logged-in user and reads the bookings tab.
 * The second checks that both account tabs send a logged-out user to LoginActivity. The third
 * follows the profile to the contact screen and its phone entry, then logs out.
 */
package com.example.monasba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.monasba.model.User;
import com.example.monasba.ui.activity.ContactUs;
import com.example.monasba.ui.activity.LoginActivity;
import com.example.monasba.ui.activity.PhoneActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class AccountTest extends AppTest {

    /**
     * Builds a fresh activity through its full lifecycle, then selects the tab, which fires the
     * navigation listener just as a tap would.
     */
    private MainActivity tab(int item) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(item);
        return activity;
    }

    @Test
    public void bookingsTabListsTheUsersBookings() throws Exception {
        User user = logIn("sara@example.com");
        // The booking call takes the user id as a string and the token prefixed with "Bearer ".
        String id = String.valueOf(user.getInformation().getId());
        String token = "Bearer " + user.getToken();
        // execute runs synchronously, so both bookings exist before the tab opens.
        api.getBookingRegister(id, new ArrayList<>(List.of(111, 112)), "1/2/2030 - 10:00 AM", token).execute();
        api.getBookingRegister(id, new ArrayList<>(List.of(211)), "3/4/2030 - 05:30 PM", token).execute();
        MainActivity activity = tab(R.id.navigation_notifications);
        // Waits until the fragment has loaded both rows, because it fetches them asynchronously.
        waitFor(() -> activity.findViewById(R.id.order_recycler) != null
                && ((RecyclerView) activity.findViewById(R.id.order_recycler)).getChildCount() == 2);
        List<String> shown = texts(activity.findViewById(R.id.order_recycler));
        // Each booking contributes its date and then its service names joined with
        // BookingAdapter's comma.
        assertEquals(List.of("1/2/2030 - 10:00 AM", "حجز القاعة، تزيين المسرح", "3/4/2030 - 05:30 PM", "ألبوم صور"), shown);
    }

    @Test
    public void loggedOutTabsOpenLogin() throws Exception {
        // Checks both account tabs in turn, each on a new activity.
        for (int item : new int[]{R.id.navigation_notifications, R.id.navigation_profile}) {
            MainActivity activity = tab(item);
            // peek leaves the intent queued, so getNextStartedActivity below can still take it.
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void profileShowsTheNameLeadsToContactAndLogsOut() throws Exception {
        logIn("sara@example.com");
        MainActivity activity = tab(R.id.navigation_profile);
        // The shown name must match the name of the user who logged in.
        waitFor(() -> activity.findViewById(R.id.textView) != null
                && "سارة".equals(((TextView) activity.findViewById(R.id.textView)).getText().toString()));

        activity.findViewById(R.id.tvContactUs).performClick();
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactUs.class.getName(), contact.getComponent().getClassName());
        // Starts ContactUs from the captured intent, because Robolectric does not launch the next
        // activity on its own.
        ContactUs contactUs = Robolectric.buildActivity(ContactUs.class, contact).setup().get();
        contactUs.findViewById(R.id.contact_phone).performClick();
        assertEquals(PhoneActivity.class.getName(), shadowOf(contactUs).getNextStartedActivity().getComponent().getClassName());

        // Login state is checked before and after the tvExit click, which must clear it.
        assertTrue(SharedPref.getInstance(activity).isLoggedIn());
        activity.findViewById(R.id.tvExit).performClick();
        assertFalse(SharedPref.getInstance(activity).isLoggedIn());
    }
}
