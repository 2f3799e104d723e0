// Stand-in for the licence query (outside code that may not be fetched). It always refuses: no key,
// setting or test makes it answer true, so the licence check stays in force.
package com.jidesoft.utils;

public class Q {
    public static boolean zz(int product) {
        return false;
    }
}
