// Stand-in for the outside system information class (outside code that may not be fetched).
package com.jidesoft.utils;

public class SystemInfo {
    public static boolean isJdk6Above() {
        return Runtime.version().feature() >= 6;
    }
}
