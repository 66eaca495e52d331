/*
 * Hosts the app's tabs. Each bottom-navigation selection builds a new fragment and swaps it into
 * the nav_host container, and any unmatched item falls back to Home. Home is also placed on a
 * fresh start.
 */
package com.example.monasba;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.monasba.ui.dashboard.DashboardFragment;
import com.example.monasba.ui.home.HomeFragment;
import com.example.monasba.ui.notifications.NotificationsFragment;
import com.example.monasba.ui.profile.ProfileFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The launcher: a fragment container switched by the bottom navigation, Home first.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Every selection creates a new fragment instance, so a tab's state is not kept when the
        // user leaves it and comes back.
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_dashboard:
                        show(new DashboardFragment());
                        break;
                    case R.id.navigation_notifications:
                        show(new NotificationsFragment());
                        break;
                    case R.id.navigation_profile:
                        show(new ProfileFragment());
                        break;
                    default:
                        show(new HomeFragment());
                }
                // Returning true marks the tapped item as selected in the bar.
                return true;
            }
        });
        // Runs only on a fresh start. On recreation the fragment manager restores the fragment
        // that was showing, and adding Home again would replace it.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }
    }

    private void show(Fragment fragment) {
        // replace first removes whatever fragment is in nav_host. Nothing is added to the back
        // stack, so Back leaves the activity instead of returning to the previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host, fragment).commit();
    }
}
