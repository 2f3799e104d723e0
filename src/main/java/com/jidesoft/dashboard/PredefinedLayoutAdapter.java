package com.jidesoft.dashboard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Interface definition to adapt predefined layouts. It converts layouts and their
 * constraints to and from a String data format and resizes components within them.
 */
public interface PredefinedLayoutAdapter {

    /**
     * Convert a predefined layout manager to a string.
     *
     * @param layout the layout.
     * @return the string representation.
     */
    String layoutToString(LayoutManager layout);

    /**
     * Convert a string to a predefined layout manager.
     *
     * @param predefinedLayout the string representation.
     * @return the layout manager.
     */
    LayoutManager stringToLayout(String predefinedLayout);

    /**
     * Convert the constraint object to a string.
     *
     * @param layout the layout.
     * @param object the constraint object.
     * @return the string representation.
     */
    String constraintsToString(LayoutManager layout, Object object);

    /**
     * Convert the string to layout constraints object.
     *
     * @param layout the layout.
     * @param string the string representation.
     * @return the layout constraints object.
     */
    Object stringToConstraints(LayoutManager layout, String string);

    /**
     * Is component resizable in this layout?
     *
     * @param layout   the layout.
     * @param comp     the component.
     * @param edgeMask the edge mask.
     * @return true if the component is resizable by the user. Otherwise false.
     */
    boolean isComponentResizable(LayoutManager layout, Component comp, int edgeMask);

    /**
     * Resizes the component in the given direction to the dimension specified by d.
     *
     * @param layout    the layout.
     * @param comp      the component.
     * @param direction the direction.
     * @param d         the dimension.
     * @param delta     the delta.
     */
    void resizeComponent(LayoutManager layout, Component comp, int direction, Dimension d, int delta);
}
