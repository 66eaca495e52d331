/*
 * A bookable service. ServicesActivity shows its name and price and passes on the ids of checked
 * services.
 */
package com.example.monasba.model;

public class Service {
    private int id;
    private String name;
    private String price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
