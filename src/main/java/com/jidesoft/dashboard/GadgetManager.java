package com.jidesoft.dashboard;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.event.EventListenerList;

/**
 * Keeps the dashboards by key, the active dashboard's key, the registered gadgets and the gadget
 * being dragged from the palette, and tells its listeners of changes.
 */
public class GadgetManager {
    private final Map<String, Dashboard> dashboards = new LinkedHashMap<>();
    private final Map<String, Gadget> gadgets = new LinkedHashMap<>();
    private final EventListenerList listenerList = new EventListenerList();
    private String activeDashboardKey;
    private Gadget draggingGadget;
    private final KeyListener cancelDragAndDropKeyListener = new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                draggingGadget = null;
            }
        }
    };

    public void addDashboardListener(DashboardListener l) {
        listenerList.add(DashboardListener.class, l);
    }

    public void addGadgetListener(GadgetListener l) {
        listenerList.add(GadgetListener.class, l);
    }

    private void fireDashboardEvent(Dashboard dashboard, int id) {
        DashboardEvent event = new DashboardEvent(dashboard, id);
        for (DashboardListener l : listenerList.getListeners(DashboardListener.class)) {
            l.eventHappened(event);
        }
    }

    /**
     * A dashboard whose key is already held is ignored.
     */
    public void addDashboard(Dashboard dashboard) {
        if (dashboards.containsKey(dashboard.getKey())) {
            return;
        }
        dashboards.put(dashboard.getKey(), dashboard);
        fireDashboardEvent(dashboard, DashboardEvent.DASHBOARD_ADDED);
    }

    /**
     * Hands the removed dashboard's gadget components back to their gadgets to dispose.
     */
    public void removeDashboard(String key) {
        Dashboard dashboard = dashboards.remove(key);
        if (dashboard == null) {
            return;
        }
        for (Component component : dashboard.getComponents()) {
            if (component instanceof GadgetComponent) {
                GadgetComponent gadgetComponent = (GadgetComponent) component;
                gadgetComponent.getGadget().disposeGadgetComponent(gadgetComponent);
            }
        }
        fireDashboardEvent(dashboard, DashboardEvent.DASHBOARD_REMOVED);
    }

    public Dashboard getDashboard(String key) {
        return dashboards.get(key);
    }

    public String getActiveDashboardKey() {
        return activeDashboardKey;
    }

    /**
     * Fires only when the key changes and names a held dashboard, so listeners that set it back do
     * not loop.
     */
    public void setActiveDashboardKey(String key) {
        if (Objects.equals(activeDashboardKey, key)) {
            return;
        }
        activeDashboardKey = key;
        Dashboard dashboard = getDashboard(key);
        if (dashboard != null) {
            fireDashboardEvent(dashboard, DashboardEvent.DASHBOARD_ACTIVATED);
        }
    }

    public void addGadget(Gadget gadget) {
        gadgets.put(gadget.getKey(), gadget);
        gadget.setGadgetManager(this);
        GadgetEvent event = new GadgetEvent(gadget, GadgetEvent.GADGET_ADDED);
        for (GadgetListener l : listenerList.getListeners(GadgetListener.class)) {
            l.eventHappened(event);
        }
    }

    /**
     * The gadgets in the order they were added.
     */
    public List<Gadget> getGadgets() {
        return new ArrayList<>(gadgets.values());
    }

    public Gadget getDraggingGadget() {
        return draggingGadget;
    }

    public void setDraggingGadget(Gadget gadget) {
        draggingGadget = gadget;
    }

    /**
     * Cancels the drag in progress when Escape is pressed.
     */
    public KeyListener getCancelDragAndDropKeyListener() {
        return cancelDragAndDropKeyListener;
    }
}
