// Stand-in for the Hyphenate chat SDK (no chat service here): error codes.
package com.hyphenate;

public class EMError {
    public static final int USER_REMOVED = 1;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 2;
    public static final int INVALID_USER_NAME = 3;
}
