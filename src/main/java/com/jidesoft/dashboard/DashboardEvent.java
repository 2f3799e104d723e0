package com.jidesoft.dashboard;

import java.awt.AWTEvent;

/**
 * An event that happened to a Dashboard, which is its source.
 */
public class DashboardEvent extends AWTEvent {
    public static final int DASHBOARD_ADDED = 13099;
    public static final int DASHBOARD_REMOVED = 13100;
    public static final int DASHBOARD_ACTIVATED = 13102;

    public DashboardEvent(Dashboard source, int id) {
        super(source, id);
    }
}
