/*
 * Wraps one string value, wimg, with a plain getter and setter.
 */
package com.elsanix.beauty.beans;

public class UserWorkBean {
    private String wimg;

    public String getWimg() {
        return wimg;
    }

    public void setWimg(String wimg) {
        this.wimg = wimg;
    }
}
