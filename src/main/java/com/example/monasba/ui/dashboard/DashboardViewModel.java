/*
 * Supplies DashboardFragment with the full category list from AllCategoriesRepo and keeps a single
 * selected VerticalModel in its own LiveData for other observers.
 */
package com.example.monasba.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.monasba.model.VerticalModel;
import com.example.monasba.network.repostries.AllCategoriesRepo;

import java.util.List;

public class DashboardViewModel extends ViewModel {

    AllCategoriesRepo categoriesRepo;
    MutableLiveData<VerticalModel> mutableCategory;
    public DashboardViewModel() {
        categoriesRepo=new AllCategoriesRepo();
        mutableCategory=new MutableLiveData<>();
    }
    public LiveData<List<VerticalModel>> getAllCategories() {

        // Each call returns whatever LiveData the repository's getCategory gives, and the
        // ViewModel keeps no copy of the list.
        return categoriesRepo.getCategory();
    }
    public void setCategory(VerticalModel category){
        mutableCategory.setValue(category);
    }

    public LiveData<VerticalModel> getCategory(){
        return mutableCategory;
    }
}
