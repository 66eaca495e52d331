/*
 * Builds the home screen: a vertical list of categories from the activity-scoped HomeViewModel, a
 * search field that opens SearchActivity when tapped, and a three-image banner ViewPager. The
 * banner stays hidden until the first category list arrives. A java.util.Timer fires every three
 * seconds on its background thread and posts to a main-thread Handler, which advances the banner.
 * Touching the banner cancels the timer and lifting the finger starts a new one. onDestroyView
 * cancels the timer so it does not outlive the view.
 */
package com.example.monasba.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.monasba.LoadingDialog;
import com.example.monasba.R;
import com.example.monasba.adapter.SliderAdapter;
import com.example.monasba.adapter.VerticaRecyclerViewAdapter;
import com.example.monasba.model.Categories;
import com.example.monasba.model.SliderModel;
import com.example.monasba.model.VerticalModel;
import com.example.monasba.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends Fragment {

    private HomeViewModel homeViewModel;
    RecyclerView verticalRecyclerView;
    VerticaRecyclerViewAdapter adapter;
    List<VerticalModel> arrayListVertical;
    private ViewPager bannerSliderViewPager;
    LoadingDialog loadingDialog;
    private List<SliderModel> sliderModelList;
    /**
     * The first tick shows index 1; past the last slide the loop resets to 0, so auto-advance
     * cycles 1, 2, 0, 1, … through every slide.
     */
    private int currentPage = 1;
    /**
     * Replaced by a new Timer on every start, and stopBannerSliderShow cancels whichever one is
     * current.
     */
    private Timer timer;
    /**
     * Milliseconds: the first slide change comes 3000 ms after a start, then one every 3000 ms.
     */
    final private long DELAY_TIME = 3000;
    final private long PERIOD_TIME = 3000;
    List<Categories> horizontalModelArrayList;
    SearchView searchView;
    EditText search_text;
    ProgressBar progressBar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        final View view = inflater.inflate(R.layout.fragment_home, container, false);
        arrayListVertical = new ArrayList<>();
        horizontalModelArrayList = new ArrayList<>();
        verticalRecyclerView = view.findViewById(R.id.home_recyclerView);
        bannerSliderViewPager = view.findViewById(R.id.banner_view_pager);
        progressBar=view.findViewById(R.id.progress_bar);
        search_text = view.findViewById(R.id.edt_ivSearch);
        bannerSliderViewPager.setVisibility(View.GONE);
        verticalRecyclerView.setHasFixedSize(true);
        verticalRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        search_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });

        adapter = new VerticaRecyclerViewAdapter(getContext(), arrayListVertical);
        // Replaces the fragment-scoped instance from above, so the observed ViewModel is the one
        // shared with the activity.
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        homeViewModel.getCategories().observe(getViewLifecycleOwner(), new Observer<List<VerticalModel>>() {
            @Override
            public void onChanged(List<VerticalModel> verticalModels) {

                        // Appends into the list the adapter already wraps, so notifyDataSetChanged
                        // below shows the new rows.
                        for (int i = 0; i < verticalModels.size(); i++) {
                            arrayListVertical.add(verticalModels.get(i));
                        }
                        verticalRecyclerView.setAdapter(adapter);
                        progressBar.setVisibility(View.GONE);
                        // This is the first point where the banner becomes visible.
                        bannerSliderViewPager.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
            }
        });




        // The slide count, 3 here, is the wrap bound used in startBannerSliderShow.
        sliderModelList = new ArrayList<>();
        sliderModelList.add(new SliderModel(R.drawable.banner2));
        sliderModelList.add(new SliderModel(R.drawable.holl));
        sliderModelList.add(new SliderModel(R.drawable.banner4));

        SliderAdapter sliderAdapter = new SliderAdapter(sliderModelList);
        bannerSliderViewPager.setAdapter(sliderAdapter);

        // With clip-to-padding off, neighbouring pages can draw into the padding, and
        // setPageMargin adds 20 pixels between pages.
        bannerSliderViewPager.setClipToPadding(false);
        bannerSliderViewPager.setPageMargin(20);

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        startBannerSliderShow();
        // Pause the automatic slide show while the user touches the banner
        bannerSliderViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every touch event cancels the current timer, and only ACTION_UP schedules a new
                // one. Returning false leaves the event for the ViewPager's own swipe handling.
                stopBannerSliderShow();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    startBannerSliderShow();
                }
                return false;
            }
        });


        bannerSliderViewPager.addOnPageChangeListener(onPageChangeListener);

        return view;
    }



    @Override
    public void onDestroyView() {
        // The slide show lives with this view; a new view starts its own.
        stopBannerSliderShow();
        super.onDestroyView();
    }

    private void stopBannerSliderShow() {
        // timer is set only by startBannerSliderShow, which onCreateView runs before any touch or
        // destroy can reach this.
        timer.cancel();
    }

    private void startBannerSliderShow() {
        // The no-argument Handler binds to the calling thread's Looper, the main thread here, so
        // update runs where view calls are allowed.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                // With 3 slides and currentPage 1, ticks show slides 1 and 2. currentPage is then
                // 3, so it resets to 0 and slide 0 shows, leaving currentPage at 1 again.
                if (currentPage >= sliderModelList.size()) {
                    currentPage = 0;
                }
                bannerSliderViewPager.setCurrentItem(currentPage++, true);
            }
        };

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread, so it hands the slide change to the
                // main-thread handler instead of touching the ViewPager.
                handler.post(update);
            }
        }, DELAY_TIME, PERIOD_TIME);
    }

}
