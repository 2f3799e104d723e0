package com.jidesoft.dashboard;

import java.util.EventListener;

public interface GadgetListener extends EventListener {

    /**
     * This one callback gets every gadget event, so handlers must tell them apart.
     */
    public void eventHappened(GadgetEvent event);
}
