/*
 * Robolectric tests of the booking path: services, then order, then login or register, then
 * confirmation. Each test starts one activity at a time and checks the Intent it launches next
 * rather than following that Intent. This shows which extras ("arr", "title", "date", "time") are
 * handed on at every step. The confirmation test also reads the server's stored bookings through
 * api to prove the booking landed. It then forces a refused token and a stopped server to reach
 * the two error dialogs.
 */
package com.example.monasba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mnasba.model.Bookings;
import com.example.monasba.model.User;
import com.example.monasba.ui.activity.ConfirmOrderActivity;
import com.example.monasba.ui.activity.LoginActivity;
import com.example.monasba.ui.activity.OrderActivity;
import com.example.monasba.ui.activity.RegisterActivity;
import com.example.monasba.ui.activity.ServicesActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BookingFlowTest extends AppTest {
    /**
     * Kept as an ArrayList so it can go into an Intent and compare by equals with what
     * getIntegerArrayListExtra returns.
     */
    private static final ArrayList<Integer> ARR = new ArrayList<>(List.of(211, 212));

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent order() {
        // A new Intent on each call, so one start's extras never carry into the next.
        return new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("arr", ARR).putExtra("title", "تصوير فوتوغرافي");
    }

    /**
     * The field id names a TextInputLayout, and the text goes into its inner EditText.
     */
    private static void type(Activity activity, int field, String text) {
        ((TextInputLayout) activity.findViewById(field)).getEditText().setText(text);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null while the latest dialog is dismissed, so a waitFor on the message keeps
        // polling.
        return dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the Intent it returns, so consecutive calls see
        // consecutive launches. The class-name check fails the test if a different screen was
        // started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void servicesPassCheckedIdsToOrder() throws Exception {
        ServicesActivity activity = start(ServicesActivity.class, new Intent()
                .putExtra("subCategory_id", "21").putExtra("title", "تصوير فوتوغرافي"));
        ListView list = activity.findViewById(R.id.services_list);
        // The adapter only appears once the services answer arrives from the server, hence the
        // wait.
        waitFor(() -> list.getAdapter() != null);
        // Rows are expected as "name - price". Row 1 is the second service.
        assertEquals("تصوير فيديو - 1200", list.getAdapter().getItem(1));
        list.setItemChecked(1, true);
        activity.findViewById(R.id.services_next).performClick();
        Intent intent = next(activity, OrderActivity.class);
        // Only row 1 is checked, so only the second id, 212, is expected in "arr".
        assertEquals(List.of(212), intent.getIntegerArrayListExtra("arr"));
        assertEquals("تصوير فوتوغرافي", intent.getStringExtra("title"));
    }

    @Test
    public void orderNeedsASlotKeepsTodayOrLaterAndGoesToLoginOrConfirmation() throws Exception {
        OrderActivity activity = start(OrderActivity.class, order());
        // With no time slot chosen, Next is expected to show a toast and start nothing.
        activity.findViewById(R.id.don_next).performClick();
        assertEquals("اختر الزمن", ShadowToast.getTextOfLatestToast());

        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the +1 gives the month as written, with no zero padding
        // on day or month.
        String todayText = today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR);
        DatePicker picker = activity.findViewById(R.id.calenderView);
        // A date a year back is set, yet the year and the date label are expected to stay on
        // today: past dates must not be kept.
        picker.updateDate(today.get(Calendar.YEAR) - 1, 0, 1);
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
        assertEquals(todayText, ((TextView) activity.findViewById(R.id.date)).getText().toString());

        GridView grid = activity.findViewById(R.id.grid_view);
        // Position 1 of the slot grid is expected to be "10:30 AM", and position 0, used below,
        // "10:00 AM". The view argument is null because only the position and id are used.
        grid.performItemClick(null, 1, 1);
        activity.findViewById(R.id.don_next).performClick();
        // No session is stored yet, so the order must go to LoginActivity with every extra.
        Intent login = next(activity, LoginActivity.class);
        assertEquals("10:30 AM", login.getStringExtra("time"));
        assertEquals("تصوير فوتوغرافي", login.getStringExtra("title"));
        assertEquals(todayText, login.getStringExtra("date"));
        assertEquals(ARR, login.getIntegerArrayListExtra("arr"));

        // Once logIn has stored a session, a fresh OrderActivity must skip login and go straight
        // to ConfirmOrderActivity.
        logIn("sara@example.com");
        activity = start(OrderActivity.class, order());
        ((GridView) activity.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        activity.findViewById(R.id.don_next).performClick();
        assertEquals("10:00 AM", next(activity, ConfirmOrderActivity.class).getStringExtra("time"));
    }

    @Test
    public void loginFlagsEmptyFieldRefusesWrongPasswordAndGoesOnToConfirmation() throws Exception {
        // Creates the account through the API so only the login screen is under test. The reply is
        // ignored.
        api.getUserRegi(new User("سارة", "sara@example.com", "0500000000", "secret")).execute();
        Intent fromOrder = new Intent().putExtra("arr", ARR).putExtra("date", "1/2/2030")
                .putExtra("time", "10:00 AM").putExtra("title", "تصوير فوتوغرافي");
        LoginActivity activity = start(LoginActivity.class, fromOrder);
        // Both fields are empty here, and the error is expected on the email field.
        activity.findViewById(R.id.don_login).performClick();
        assertEquals(activity.getString(R.string.fill_field), ((TextInputLayout) activity.findViewById(R.id.email)).getError());

        type(activity, R.id.email, "sara@example.com");
        type(activity, R.id.password, "wrong");
        activity.findViewById(R.id.don_login).performClick();
        // The server answers 401 for a wrong password. The toast comes from a network callback, so
        // the test waits for it.
        waitFor(() -> "خطا في الايميل او كلمة المرور".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPref.getInstance(activity).isLoggedIn());

        type(activity, R.id.password, "secret");
        activity.findViewById(R.id.don_login).performClick();
        // A successful login is expected to finish the activity after starting the next one.
        waitFor(activity::isFinishing);
        Intent confirm = next(activity, ConfirmOrderActivity.class);
        // date, time and title must reach the confirmation screen unchanged from the order screen.
        for (String key : new String[]{"date", "time", "title"}) {
            assertEquals(fromOrder.getStringExtra(key), confirm.getStringExtra(key));
        }
        assertEquals(ARR, confirm.getIntegerArrayListExtra("arr"));
        assertTrue(SharedPref.getInstance(activity).isLoggedIn());
    }

    @Test
    public void registerThenLogInWithTheNewAccount() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        type(register, R.id.reg_name, "علي");
        type(register, R.id.reg_email, "ali@example.com");
        type(register, R.id.reg_phone, "0511111111");
        register.findViewById(R.id.don_register).performClick();
        // Only the password is empty, so only its layout should carry the error.
        assertEquals(register.getString(R.string.fill_field), ((TextInputLayout) register.findViewById(R.id.reg_password)).getError());
        type(register, R.id.reg_password, "pass1234");
        register.findViewById(R.id.don_register).performClick();
        waitFor(register::isFinishing);

        // Starts login from the very Intent that registration launched.
        LoginActivity login = start(LoginActivity.class, next(register, LoginActivity.class));
        type(login, R.id.email, "ali@example.com");
        type(login, R.id.password, "pass1234");
        login.findViewById(R.id.don_login).performClick();
        waitFor(login::isFinishing);
        next(login, ConfirmOrderActivity.class);

        // The same email again: the server's register refuses a known email with 422. The screen
        // must show a toast and stay open.
        RegisterActivity again = start(RegisterActivity.class, new Intent());
        type(again, R.id.reg_name, "علي");
        type(again, R.id.reg_email, "ali@example.com");
        type(again, R.id.reg_phone, "0511111111");
        type(again, R.id.reg_password, "other");
        again.findViewById(R.id.don_register).performClick();
        waitFor(() -> "لم يقبل الحساب".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void confirmBooksOrShowsTheErrorWhenRefusedOrDown() throws Exception {
        User user = logIn("sara@example.com");
        Intent intent = new Intent().putExtra("arr", ARR).putExtra("date", "1/2/2030")
                .putExtra("time", "10:00 AM").putExtra("title", "تصوير فوتوغرافي");
        ConfirmOrderActivity activity = start(ConfirmOrderActivity.class, intent);
        // The name comes from the session that logIn stored, and the date line joins date and time
        // with " - ".
        assertEquals("سارة", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertEquals("تصوير فوتوغرافي", ((TextView) activity.findViewById(R.id.place_name)).getText().toString());
        assertEquals("1/2/2030 - 10:00 AM", ((TextView) activity.findViewById(R.id.dateNew)).getText().toString());
        activity.findViewById(R.id.don_order).performClick();
        waitFor(() -> "تمت عملية الحجز بنجاح".equals(dialogMessage()));
        String id = String.valueOf(user.getInformation().getId());
        // Read back with the same "Bearer " token form the app stores. Both ids in ARR match
        // services, so the booking holds two.
        List<Bookings> booked = api.getBookings(id, "Bearer " + user.getToken()).execute().body();
        assertEquals("1/2/2030 - 10:00 AM", booked.get(0).getDate_booking());
        assertEquals(2, booked.get(0).getServices().size());

        // A token the server never issued makes userOf give null and the booking request get 401,
        // which should show the refusal message.
        SharedPref.getInstance(activity).storeUserID(id, "سارة", "sara@example.com", "0500000000", "Bearer expired");
        activity = start(ConfirmOrderActivity.class, intent);
        activity.findViewById(R.id.don_order).performClick();
        waitFor(() -> "لم تتم عملية الحجز".equals(dialogMessage()));

        // With the server stopped, the request gets no answer at all, which must lead to the
        // connection-error message rather than the refusal one.
        server.stop();
        activity = start(ConfirmOrderActivity.class, intent);
        activity.findViewById(R.id.don_order).performClick();
        waitFor(() -> "تــأكد من إتصالك بالإنترنت".equals(dialogMessage()));
    }
}
