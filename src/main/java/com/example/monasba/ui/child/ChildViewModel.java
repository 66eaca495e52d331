/*
 * Holds the category list that ChildFragment shows, as LiveData: setListLiveData publishes a list
 * and getListLiveData exposes it for observing.
 */
package com.example.monasba.ui.child;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.monasba.model.Categories;

import java.util.List;

public class ChildViewModel extends ViewModel {
    private final MutableLiveData<List<Categories>> selected = new MutableLiveData<>();

    public ChildViewModel() {

    }
    public void setListLiveData(List<Categories> item) {
        // setValue must run on the main thread and notifies active observers at once.
        selected.setValue(item);
    }

    public MutableLiveData<List<Categories>> getListLiveData() {
        return selected;
    }

}
