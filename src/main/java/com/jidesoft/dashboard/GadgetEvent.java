package com.jidesoft.dashboard;

import java.awt.AWTEvent;

/**
 * An event that happened to a Gadget, which is its source.
 */
public class GadgetEvent extends AWTEvent {
    public static final int GADGET_ADDED = 13200;

    public GadgetEvent(Gadget source, int id) {
        super(source, id);
    }
}
