/*
 * A read-only profile record filled from server answers. The test reads its id through
 * User.getInformation in order to book as that user.
 */
package com.example.monasba.model;

public class Information {
    private int id;
    private String name;
    private String email;
    private String phone;
    private String avatar;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }
}
