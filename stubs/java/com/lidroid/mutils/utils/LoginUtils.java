package com.lidroid.mutils.utils;

// Stand-in for MUtils' LoginUtils (not served by any registry): phone number and password checks.

public class LoginUtils {

    private static final LoginUtils LOGIN_UTILS = new LoginUtils();

    public static LoginUtils getLoginUtils() {
        return LOGIN_UTILS;
    }

    /** 11 digits starting with 1. */
    public boolean checkPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** 6 to 16 characters, no whitespace. */
    public boolean checkPwd(String pwd) {
        return pwd != null && pwd.matches("\\S{6,16}");
    }
}
