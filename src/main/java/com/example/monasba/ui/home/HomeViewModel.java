/*
 * Supplies HomeFragment with categories from CategoriesRepo and holds one selected VerticalModel
 * in LiveData.
 */
package com.example.monasba.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.monasba.model.VerticalModel;
import com.example.monasba.network.repostries.CategoriesRepo;

import java.util.List;

public class HomeViewModel extends ViewModel {

    MutableLiveData<VerticalModel> mutableCategory;
    CategoriesRepo categoriesRepo;

    public HomeViewModel() {
        categoriesRepo=new CategoriesRepo();
        mutableCategory=new MutableLiveData<>();
    }

    public LiveData<List<VerticalModel>> getCategories(){

        // Delegates on every call to CategoriesRepo.getCategory. The repository is created once in
        // the constructor and lives as long as this ViewModel.
        return categoriesRepo.getCategory();
    }
    public void setCategory(VerticalModel category){
        // setValue must be called on the main thread.
        mutableCategory.setValue(category);
    }
    public LiveData<VerticalModel> getCategory(){
        return mutableCategory;
    }

}
