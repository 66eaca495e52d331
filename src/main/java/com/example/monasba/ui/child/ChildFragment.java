/*
 * Shows a two-column grid of Categories filled from the activity-scoped ChildViewModel. The
 * fragment builds its view, then observes the shared LiveData with the view's lifecycle. Each
 * non-empty list that arrives gets a fresh HorizontalRecyclerViewAdapter2 set on the grid, while
 * an empty list only shows a short toast.
 */
package com.example.monasba.ui.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.monasba.R;
import com.example.monasba.adapter.HorizontalRecyclerViewAdapter2;
import com.example.monasba.model.Categories;

import java.util.ArrayList;
import java.util.List;

public class ChildFragment extends Fragment {
    private ChildViewModel mViewModel;
    List<Categories> arrayList;
    private HorizontalRecyclerViewAdapter2 adapter;
    private ChildViewModel childViewModel;
    private RecyclerView recyclerView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.child_fragment, container, false);
        arrayList = new ArrayList<>();

        recyclerView=view.findViewById(R.id.recycler_provider);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        // The grid has no adapter until the observer below installs one built on the emitted list,
        // so this adapter over the still-empty arrayList is not what gets displayed.
        adapter=new HorizontalRecyclerViewAdapter2(getContext(),arrayList);

        // Scoped to the hosting activity, so code in that activity calling setListLiveData on the
        // same ViewModel feeds this grid, and the latest value is delivered again when the view is
        // recreated.
        childViewModel = new ViewModelProvider(requireActivity()).get(ChildViewModel.class);
        childViewModel.getListLiveData().observe(getViewLifecycleOwner(), new Observer<List<Categories>>() {
            @Override
            public void onChanged(List<Categories> categories) {
                if (categories.size()>0){
                    adapter=new HorizontalRecyclerViewAdapter2(getContext(),categories);
                    recyclerView.setAdapter(adapter);
                }else {
                    Toast.makeText(getContext(), "لاتوجد خدمات في هذا القسم", Toast.LENGTH_SHORT).show();
                }

            }
        });

        return view;
    }
}
