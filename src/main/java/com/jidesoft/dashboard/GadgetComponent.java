package com.jidesoft.dashboard;

import java.util.Map;

public interface GadgetComponent extends PlaceHolder {
    Gadget getGadget();

    /**
     * Settings are string pairs only, so other values must be encoded as strings.
     */
    Map<String, String> getSettings();

    void setSettings(Map<String, String> data);
}
