package com.jidesoft.dashboard;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Shows one entry a gadget, in a row or, on the EAST or WEST side, in a column. Pressing the mouse
 * on an entry starts dragging its gadget; releasing it over a dashboard adds a component the gadget
 * creates.
 */
public class GadgetPalette extends JPanel {

    public GadgetPalette(final GadgetManager gadgetManager, GadgetPaletteInstaller installer) {
        int side = installer.getPaletteSide();
        boolean column = side == SwingConstants.EAST || side == SwingConstants.WEST;
        setLayout(new BoxLayout(this, column ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
        for (final Gadget gadget : gadgetManager.getGadgets()) {
            final JLabel entry = new JLabel(gadget.getName(), gadget.getIcon(), SwingConstants.LEADING);
            entry.setToolTipText(gadget.getDescription());
            entry.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
            entry.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    gadgetManager.setDraggingGadget(gadget);
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    if (gadgetManager.getDraggingGadget() != gadget) {
                        return; // cancelled
                    }
                    gadgetManager.setDraggingGadget(null);
                    Dashboard dashboard = findDashboard(entry, e.getPoint());
                    if (dashboard != null) {
                        dashboard.add((Component) gadget.createGadgetComponent());
                        dashboard.revalidate();
                        dashboard.repaint();
                    }
                }
            });
            add(entry);
        }
    }

    /**
     * The dashboard under the point, either over its gadgets or over the empty part of its scroll
     * pane; null elsewhere.
     */
    private static Dashboard findDashboard(Component entry, Point point) {
        JRootPane rootPane = SwingUtilities.getRootPane(entry);
        if (rootPane == null) {
            return null;
        }
        JLayeredPane layeredPane = rootPane.getLayeredPane();
        Point p = SwingUtilities.convertPoint(entry, point, layeredPane);
        for (Component c = SwingUtilities.getDeepestComponentAt(layeredPane, p.x, p.y); c != null; c = c.getParent()) {
            if (c instanceof Dashboard) {
                return (Dashboard) c;
            }
            if (c instanceof JScrollPane && ((JScrollPane) c).getViewport().getView() instanceof Dashboard) {
                return (Dashboard) ((JScrollPane) c).getViewport().getView();
            }
        }
        return null;
    }
}
