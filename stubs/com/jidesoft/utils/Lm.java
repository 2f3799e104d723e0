// Stand-in for the licence messages (outside code that may not be fetched). DashboardDocumentPane
// ends the JVM unless this class declares exactly 29 or 31 methods, as the class it stands for does;
// so that the pane can load at all, it declares 29: the one the pane calls and 28 private no-op
// methods that nothing calls.
package com.jidesoft.utils;

public class Lm {
    /**
     * Prints that the named class is not licensed, and returns.
     */
    public static void showInvalidProductMessage(String className, int product) {
        System.err.println(className + " is not licensed for product " + product + ".");
    }

    private void unused1() {
    }

    private void unused2() {
    }

    private void unused3() {
    }

    private void unused4() {
    }

    private void unused5() {
    }

    private void unused6() {
    }

    private void unused7() {
    }

    private void unused8() {
    }

    private void unused9() {
    }

    private void unused10() {
    }

    private void unused11() {
    }

    private void unused12() {
    }

    private void unused13() {
    }

    private void unused14() {
    }

    private void unused15() {
    }

    private void unused16() {
    }

    private void unused17() {
    }

    private void unused18() {
    }

    private void unused19() {
    }

    private void unused20() {
    }

    private void unused21() {
    }

    private void unused22() {
    }

    private void unused23() {
    }

    private void unused24() {
    }

    private void unused25() {
    }

    private void unused26() {
    }

    private void unused27() {
    }

    private void unused28() {
    }
}
