package com.jidesoft.dashboard;

import javax.swing.Icon;

public interface Gadget {

    public GadgetManager getGadgetManager();

    public void setGadgetManager(GadgetManager gadgetManager);

    public String getKey();

    public String getName();

    public String getDescription();

    public Icon getIcon();

    public Icon getLargeIcon();

    public GadgetComponent createGadgetComponent();

    /**
     * Counterpart of createGadgetComponent; it receives a component of the kind that method
     * returns.
     */
    public void disposeGadgetComponent(GadgetComponent gadgetComponent);
}
