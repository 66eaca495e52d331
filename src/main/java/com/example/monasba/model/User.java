/*
 * Carries the registration fields to the server, and on the way back exposes only the token and
 * the nested profile. The constructor leaves both of these null until a response fills them.
 */
package com.example.monasba.model;

/**
 * The register body, and the login, register and profile answers.
 */
public class User {
    private String name;
    private String email;
    private String phone;
    private String password;
    private String token;
    private Information information;

    public User(String name, String email, String phone, String password) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public Information getInformation() {
        return information;
    }
}
