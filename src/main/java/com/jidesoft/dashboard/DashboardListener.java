/*
 * GadgetManager calls this once for each dashboard added, removed or activated.
 */
package com.jidesoft.dashboard;

import java.util.EventListener;

public interface DashboardListener extends EventListener {

    public void eventHappened(DashboardEvent event);
}
