package com.jidesoft.dashboard;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads the texts of the dashboard pane.
 */
class DashboardResources {
    static ResourceBundle getResourceBundle(Locale locale) {
        return ResourceBundle.getBundle("com.jidesoft.dashboard.dashboard", locale);
    }
}
