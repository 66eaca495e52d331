package com.example.monasba.model;

/**
 * One banner of the home slide show: a drawable id.
 */
public class SliderModel {
    private int banner;

    public SliderModel(int banner) {
        this.banner = banner;
    }

    public int getBanner() {
        return banner;
    }
}
