package com.wellaBex.controller;

/**
 * The signed-in session. Sign-in, which is not part of this program, sets these fields.
 */
public class AppController {
    public static String resellerMsrNo;
    public static String loginId;
    public static String loginPassword;
    public static String appType;
    public static String balance;
}
