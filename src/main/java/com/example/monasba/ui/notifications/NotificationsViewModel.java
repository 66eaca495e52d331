/*
 * Thin view model that passes booking requests to BookingRepo and returns its LiveData unchanged.
 * It also holds one booking in a separate MutableLiveData that callers set and read.
 */
package com.example.monasba.ui.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.mnasba.model.Bookings;
import com.example.monasba.network.repostries.BookingRepo;

import java.util.List;

public class NotificationsViewModel extends ViewModel {
    BookingRepo bookingRepo = new BookingRepo();
    MutableLiveData<Bookings> mutableBooking = new MutableLiveData<Bookings>();

    /**
     * Each call goes to the repository; this class keeps no copy of the result.
     */
    public LiveData<List<Bookings>> getBookings(String userId,String token) {
        return bookingRepo.getBooking(userId,token);
    }

    public void setBooking(Bookings bookings) {
        mutableBooking.setValue(bookings);
    }

    public MutableLiveData<Bookings> getBooking() {
        return mutableBooking;
    }
}
