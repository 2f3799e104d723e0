/*
 * A panel that stacks its gadget components top to bottom, with a fixed key and a title and icon
 * that can change. A change to the title or the icon is announced as a bound property named
 * "title" or "icon", so the tab showing this dashboard can follow it.
 */
package com.jidesoft.dashboard;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * A page of gadget components, stacked one under another, known to the GadgetManager by its key.
 */
public class Dashboard extends JPanel {
    private final String key;
    private String title;
    private Icon icon;

    public Dashboard(String key) {
        this.key = key;
        // The title starts as the key, so new Dashboard("Home") shows "Home" until it is renamed.
        this.title = key;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        String old = this.title;
        this.title = title;
        // JComponent fires only when the old and new values differ, so setting the same title
        // again notifies no one.
        firePropertyChange("title", old, title);
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        Icon old = this.icon;
        this.icon = icon;
        firePropertyChange("icon", old, icon);
    }
}
