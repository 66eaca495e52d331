/*
 * Holds a booking's date string and its services, which BookingAdapter reads to draw one row.
 */
package com.example.mnasba.model;

import com.example.monasba.model.Service;

import java.util.List;

public class Bookings {
    private int id;
    private String date_booking;
    private List<Service> services;

    public String getDate_booking() {
        return date_booking;
    }

    public List<Service> getServices() {
        return services;
    }
}
