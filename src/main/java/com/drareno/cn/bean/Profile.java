/*
 * Holds a user profile that Gson fills from JSON by the SerializedName keys; every field has a
 * getter, and the setters that exist return this so calls can be chained, as in new
 * Profile().setNickname(n).setGender(g).
 */
package com.drareno.cn.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Profile {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("birthday")
    private String birthday;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("avatar")
    private String avatar;

    @Expose
    @SerializedName("bound_platforms")
    private List<String> boundPlatforms = new ArrayList<>();

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("gender")
    public String gender;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    @Expose
    @SerializedName("nickname")
    private String nickname;

    public String getPhone() {
        return phone;
    }

    public int getId() {
        return id;
    }
    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public Profile setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public Profile setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    /**
     * Replaces a null list with a new empty one and returns the stored list itself, so a caller
     * adding to it changes this profile.
     */
    public List<String> getBoundPlatforms() {
        if (boundPlatforms == null) {
            boundPlatforms = new ArrayList<>();
        }
        return boundPlatforms;
    }

    public Profile setBoundPlatforms(List<String> boundPlatforms) {
        // Keeps the caller's list reference, so later changes to that list show here.
        this.boundPlatforms = boundPlatforms;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public Profile setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickname() {
        return nickname;
    }

    public Profile setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out email and phone.
        return "Profile{" +
                "id=" + id +
                ", birthday='" + birthday + '\'' +
                ", avatar='" + avatar + '\'' +
                ", boundPlatforms=" + boundPlatforms +
                ", firstName='" + firstName + '\'' +
                ", gender='" + gender + '\'' +
                ", lastName='" + lastName + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
