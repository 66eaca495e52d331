/*
 * Robolectric tests of the browsing screens hosted by MainActivity. They cover Home's category
 * rows, search filtering, the dashboard's category and child grids, the hand-off from a
 * subcategory to its details and services, and the banner slideshow. Every screen loads its lists
 * from BookingServer on another thread. Each test therefore waits with waitFor for a row or item
 * count before it clicks or reads anything.
 */
package com.example.monasba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.monasba.ui.activity.DetailsActivity;
import com.example.monasba.ui.activity.SearchActivity;
import com.example.monasba.ui.activity.ServicesActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class BrowseTest extends AppTest {

    private static int count(RecyclerView recycler) {
        // Gives -1 while no adapter is set, so a wait for a count of 0 can't pass before the list
        // has loaded.
        return recycler.getAdapter() == null ? -1 : recycler.getAdapter().getItemCount();
    }

    private MainActivity homeLoaded() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = activity.findViewById(R.id.home_recyclerView);
        // Counts laid-out rows, not adapter items. The two rows are the categories that have
        // subcategories.
        waitFor(() -> home.getChildCount() == 2);
        return activity;
    }

    @Test
    public void homeListsCategoriesThatHaveSubcategories() throws Exception {
        MainActivity activity = homeLoaded();
        List<String> shown = texts(activity.findViewById(R.id.home_recyclerView));
        assertTrue(shown.containsAll(List.of("قاعات", "قاعة الأفراح", "قاعة المؤتمرات", "تصوير", "تصوير فوتوغرافي")));
        // The server's categories route drops a category whose subcategories array is empty, so
        // "ضيافة" must not appear.
        assertFalse(shown.contains("ضيافة"));
    }

    @Test
    public void searchNarrowsByTypedText() throws Exception {
        MainActivity home = homeLoaded();
        home.findViewById(R.id.edt_ivSearch).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.search_recycler);
        // Three items are expected before filtering. After "قاعة" is typed, two remain: "قاعة
        // الأفراح" and "قاعة المؤتمرات" contain it, and "تصوير فوتوغرافي" does not.
        waitFor(() -> count(grid) == 3);
        ((EditText) activity.findViewById(R.id.search_text)).setText("قاعة");
        // No wait here: filtering is expected to happen as soon as the text changes.
        assertEquals(2, count(grid));
    }

    @Test
    public void dashboardShownAgainTapFillsChildGridAndEmptyCategoryToasts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // Dashboard, Home, Dashboard: the dashboard must rebuild when shown a second time. Each
        // step waits until recycler_provider exists exactly when the dashboard is the selected
        // item.
        for (int item : new int[]{R.id.navigation_dashboard, R.id.navigation_home, R.id.navigation_dashboard}) {
            nav.setSelectedItemId(item);
            waitFor(() -> (activity.findViewById(R.id.recycler_provider) != null) == (item == R.id.navigation_dashboard));
        }
        RecyclerView categories = activity.findViewById(R.id.vertical_recycler);
        // Three category rows are expected here, one more than Home shows. The third, at index 2,
        // has no services.
        waitFor(() -> categories.getChildCount() == 3);
        categories.getChildAt(0).performClick();
        RecyclerView child = activity.findViewById(R.id.recycler_provider);
        waitFor(() -> count(child) == 2);
        // Tapping the empty category must only show a toast. The child grid keeps the 2 items from
        // the first category.
        categories.getChildAt(2).performClick();
        waitFor(() -> "لاتوجد خدمات في هذا القسم".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, count(child));
    }

    @Test
    public void subcategoryTapOpensDetailsAndItsServices() throws Exception {
        MainActivity home = homeLoaded();
        // Row 1 of Home holds the second category. Its inner horizontal list's first item is the
        // subcategory opened below.
        RecyclerView row = ((RecyclerView) home.findViewById(R.id.home_recyclerView)).getChildAt(1).findViewById(R.id.horizontal_recycler);
        row.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        assertEquals("تصوير فوتوغرافي", ((TextView) details.findViewById(R.id.text_title)).getText().toString());
        assertEquals("مصور محترف للمناسبات", ((TextView) details.findViewById(R.id.text_desc)).getText().toString());
        details.findViewById(R.id.go_services).performClick();
        Intent services = shadowOf(details).getNextStartedActivity();
        assertEquals(ServicesActivity.class.getName(), services.getComponent().getClassName());
        // The subcategory id goes on as the string "21", the same form ServicesActivity is started
        // with in BookingFlowTest.
        assertEquals("21", services.getStringExtra("subCategory_id"));
        assertEquals("تصوير فوتوغرافي", services.getStringExtra("title"));
    }

    @Test
    public void slideShowCyclesThroughEveryBannerAndStopsWithItsView() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Integer> pages = new ArrayList<>();
        ((ViewPager) activity.findViewById(R.id.banner_view_pager)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pages.add(position);
            }
        });
        // Waiting for four selections shows wrap-around: three banners give 1, 2, then back to 0
        // and 1.
        waitFor(() -> pages.size() >= 4);
        assertEquals(List.of(1, 2, 0, 1), pages.subList(0, 4));

        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        // Leaving Home removes the pager, and the slideshow must stop with it.
        waitFor(() -> activity.findViewById(R.id.banner_view_pager) == null);
        int shown = pages.size();
        // After a pause longer than the gap between slides, running the pending main-looper tasks
        // must not select another page.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, pages.size());
    }
}
