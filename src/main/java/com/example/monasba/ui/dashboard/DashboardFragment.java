/*
 * Shows all categories in a vertical list and hosts a ChildFragment in its own container below it.
 * Data comes from the activity-scoped DashboardViewModel. Each emitted list is appended to
 * arrayListVertical, which the adapter already wraps, and then the adapter is attached, the
 * progress bar hidden and the list redrawn. The child fragment is added in onViewCreated, after
 * the view tree with its container exists.
 */
package com.example.monasba.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.monasba.LoadingDialog;
import com.example.monasba.R;
import com.example.monasba.adapter.VerticaRecyclerViewAdapter2;
import com.example.monasba.model.VerticalModel;
import com.example.monasba.ui.child.ChildFragment;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends Fragment {

    private DashboardViewModel dashboardViewModel;
    RecyclerView verticalRecyclerView;
    VerticaRecyclerViewAdapter2 adapter;
    List<VerticalModel> arrayListVertical;
    LoadingDialog loadingDialog;
    ProgressBar progressBar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // This fragment-scoped instance is replaced a few lines down by the activity-scoped one,
        // which is the instance that gets observed.
        dashboardViewModel =
                ViewModelProviders.of(this).get(DashboardViewModel.class);
        final View view =inflater.inflate(R.layout.fragment_dashboard, container, false);
        verticalRecyclerView=view.findViewById(R.id.vertical_recycler);
        progressBar=view.findViewById(R.id.progress_bar);
        verticalRecyclerView.setHasFixedSize(true);
        verticalRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        arrayListVertical=new ArrayList<>();
        adapter=new VerticaRecyclerViewAdapter2(getContext(),arrayListVertical);
        dashboardViewModel = new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);
        dashboardViewModel.getAllCategories().observe(getViewLifecycleOwner(), new Observer<List<VerticalModel>>() {
            @Override
            public void onChanged(List<VerticalModel> verticalModels) {
                // Items are added to the same list object the adapter was built on, so
                // notifyDataSetChanged is enough to show them.
                for (int i=0;i<verticalModels.size();i++){
                    arrayListVertical.add(verticalModels.get(i));
                }
                verticalRecyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();

            }
        });

        return view;
    }
    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState) {

        // replace removes whatever fragment the container already holds before adding this new
        // ChildFragment.
        Fragment childfragment=new ChildFragment();
        FragmentTransaction transaction=getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.child_fragment_container,childfragment).commit();
    }
}
