package com.jidesoft.dashboard;

/**
 * Something that holds dashboards and answers for them.
 */
public interface DashboardHolder {
    int getDashboardCount();

    Dashboard getDashboardAt(int index);

    int indexOfDashboard(Dashboard dashboard);

    Dashboard getActiveDashboard();
}
