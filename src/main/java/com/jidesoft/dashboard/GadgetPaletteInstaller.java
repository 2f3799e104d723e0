package com.jidesoft.dashboard;

import java.awt.Component;

/**
 * Interface definition to provide ways to show/hide gadget palette.
 */
public interface GadgetPaletteInstaller {
    void showPalette(Component canvas);

    /**
     * Takes no canvas, so any canvas state needed here must be kept from showPalette.
     */
    void hidePalette();

    int getPaletteSide();
}
