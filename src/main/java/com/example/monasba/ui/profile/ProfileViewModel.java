/*
 * Passes token-based user requests to UserRepo and returns its LiveData directly, and separately
 * holds one user in a MutableLiveData that setUser writes and getUser exposes.
 */
package com.example.monasba.ui.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.monasba.model.User;
import com.example.monasba.network.repostries.UserRepo;

public class ProfileViewModel extends ViewModel {
    UserRepo userRepo = new UserRepo();
    MutableLiveData<User> mutableUser = new MutableLiveData<User>();

    public LiveData<User> getUsers(String token) {
        return userRepo.getUser(token);
    }

    public void setUser(User user) {
        mutableUser.setValue(user);
    }

    public MutableLiveData<User> getUser() {
        return mutableUser;
    }
}
