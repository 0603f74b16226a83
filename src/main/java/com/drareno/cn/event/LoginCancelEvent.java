/*
 * Holds one Profile. setProfile and withProfile both store it and return the event, so creating
 * and filling the event chain in one expression.
 */
package com.drareno.cn.event;

import com.drareno.cn.bean.Profile;

/**
 * Posted on the EventBus when the signed-in user changes: it carries the new profile, or null
 * when the user has logged out.
 */
public class LoginCancelEvent {
    public Profile profile;

    public LoginCancelEvent setProfile(Profile profile) {
        this.profile = profile;
        return this;
    }

    public LoginCancelEvent withProfile(Profile profile) {
        return setProfile(profile);
    }
}
