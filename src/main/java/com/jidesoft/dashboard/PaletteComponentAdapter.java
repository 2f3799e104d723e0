/*
 * Keeps a dashboard pane's palette in step with the pane's component events: resizes and moves
 * reposition it, hiding detaches a shown palette and remembers it, and the next show attaches a
 * palette again relative to the shown component.
 */
package com.jidesoft.dashboard;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PaletteComponentAdapter extends ComponentAdapter {

    /**
     * Set only when componentHidden removes a visible palette and cleared before reshowing, so one
     * hide leads to at most one reshow.
     */
    boolean reshowPalette = false;
    final DashboardDocumentPane owner;

    PaletteComponentAdapter(final DashboardDocumentPane owner){
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        owner.refreshPalette();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        super.componentMoved(e);
        owner.refreshPalette();
    }

    @Override
    public void componentShown(ComponentEvent e) {
        super.componentShown(e);
        if (reshowPalette) {
            reshowPalette = false;
            owner.showPalette((Component) e.getSource());
        }
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        super.componentHidden(e);
        if (owner.isPaletteVisible((Component) e.getSource())) {
            reshowPalette = true;
            owner.hidePalette();
        }
    }
}
