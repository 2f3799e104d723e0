/*
 * Tests DashboardDocumentPane as a caller would use it. Each test gets a fresh manager, pane and
 * root pane, with the pane in the root's content pane, laid out at 800 by 600. Helpers reach the
 * pane's first tab group, the buttons of the tool bar placed before its tabs, and whatever the
 * content pane's BorderLayout holds at a given side, which is where a docked palette appears.
 * Tests act by clicking those buttons, calling the manager, or sending synthetic mouse and key
 * events, then check that the manager, the tabs and the palette agree.
 */
package com.jidesoft.dashboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.TabEditingEvent;

/**
 * The pane as a caller joins it: in a root pane's content pane, with a manager the caller fills.
 */
class DashboardDocumentPaneTest {
    /**
     * These are instance fields, and JUnit makes a new test instance for each test method by
     * default, so no state carries over between tests.
     */
    private final GadgetManager manager = new GadgetManager();
    private final DashboardDocumentPane pane = new DashboardDocumentPane(manager);
    private final JRootPane root = new JRootPane();
    /**
     * TestGadget.disposeGadgetComponent appends to this list, so a test can see which components
     * the manager handed back.
     */
    private final List<GadgetComponent> disposed = new ArrayList<>();

    @BeforeEach
    void setUp() {
        root.getContentPane().add(pane, BorderLayout.CENTER);
        root.setSize(800, 600);
        // The layout must run before any test, because point conversion and the hit test used when
        // a gadget is dropped both depend on real bounds.
        layOut(root);
    }

    /**
     * What validate does in a shown window; headless, nothing has a peer to validate.
     */
    private static void layOut(Component c) {
        // Each container lays itself out before its children, so every child already has its size
        // when its own doLayout runs.
        if (c instanceof Container) {
            ((Container) c).doLayout();
            for (Component child : ((Container) c).getComponents()) {
                layOut(child);
            }
        }
    }

    private JideTabbedPane tabs() {
        return (JideTabbedPane) pane.getDocumentGroupAt(0);
    }

    private AbstractButton toolBarButton(int index) {
        // This holds only while the tool bar is the tab leading component, as it is by default.
        // Button 0 adds a dashboard and button 1 toggles the palette.
        return (AbstractButton) ((JToolBar) tabs().getTabLeadingComponent()).getComponent(index);
    }

    private Dashboard addDashboard(String key) {
        Dashboard dashboard = new Dashboard(key);
        manager.addDashboard(dashboard);
        return dashboard;
    }

    private Component docked(String constraint) {
        // BorderLayout gives null when nothing is placed under the constraint, which is how the
        // tests check that a palette is gone.
        return ((BorderLayout) root.getContentPane().getLayout()).getLayoutComponent(constraint);
    }

    @Test
    void loadingThePaneRunsTheLicenceCheckWhichRefuses() throws Exception {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream oldErr = System.err;
        // Output is captured with autoflush on, so the message is already in the buffer when the
        // assertion reads it.
        System.setErr(new PrintStream(err, true));
        URL classes = DashboardDocumentPane.class.getProtectionDomain().getCodeSource().getLocation();
        // The platform class loader cannot see the application classes, so the pane class is
        // defined again in this loader. forName with initialize set to true then runs its static
        // initialiser afresh.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{classes}, ClassLoader.getPlatformClassLoader())) {
            Class.forName(DashboardDocumentPane.class.getName(), true, loader);
        }
        finally {
            // The stream is restored in finally, so later tests print normally even if loading
            // throws.
            System.setErr(oldErr);
        }
        assertTrue(err.toString().contains(DashboardDocumentPane.class.getName() + " is not licensed"));
    }

    @Test
    void newPaneHasEditableTabsAndAToolBarWithItsTextsAndIcons() {
        assertSame(pane, tabs().getParent());
        Action add = toolBarButton(0).getAction();
        assertEquals("Add Dashboard", add.getValue(Action.NAME));
        assertNotNull(add.getValue(Action.SMALL_ICON));
        assertEquals("Show Gadget Palette", toolBarButton(1).getAction().getValue(Action.NAME));
    }

    @Test
    void addButtonNamesWithTheLowestFreeNumberAndActivates() {
        // The two clicks make "Untitled 1" and then "Untitled 2", and the second one becomes
        // active.
        toolBarButton(0).doClick();
        toolBarButton(0).doClick();
        assertEquals(2, pane.getDashboardCount());
        assertEquals("Untitled 2", manager.getActiveDashboardKey());
        Dashboard second = pane.getDashboardAt(1);
        assertEquals("Untitled 2", second.getKey());
        assertEquals(1, pane.indexOfDashboard(second));
        // Each tab holds a JScrollPane whose view is the dashboard; GadgetPalette.findDashboard
        // depends on this when a gadget is dropped.
        assertSame(second, ((JScrollPane) tabs().getComponentAt(1)).getViewport().getView());

        manager.removeDashboard("Untitled 1");
        // With only "Untitled 2" left, the free numbers are 1, 3, 4 and so on, so the lowest, 1,
        // is used again instead of 3.
        toolBarButton(0).doClick();
        assertEquals("Untitled 1", pane.getActiveDashboard().getKey());
    }

    @Test
    void managerAddOpensATabAndRemoveClosesItWhileTheActiveKeyFollows() {
        addDashboard("A");
        addDashboard("B");
        assertEquals(2, tabs().getTabCount());
        manager.removeDashboard("B");
        assertEquals(1, tabs().getTabCount());
        assertFalse(pane.isDocumentOpened("B"));
        // Removing the active dashboard B leaves A's tab selected, and the manager's key follows
        // it.
        assertEquals("A", manager.getActiveDashboardKey());
        manager.removeDashboard("A");
        // With no tab left, no dashboard is active, so the key becomes null.
        assertNull(manager.getActiveDashboardKey());
    }

    @Test
    void closeButtonRemovesTheDashboardFromTheManager() {
        addDashboard("A");
        addDashboard("B");
        Container header = (Container) tabs().getTabComponentAt(0);
        ((AbstractButton) header.getComponent(1)).doClick();
        assertNull(manager.getDashboard("A"));
        assertEquals(1, pane.getDashboardCount());
        assertEquals("B", manager.getActiveDashboardKey());
    }

    @Test
    void activationFollowsTabsAndTheManager() {
        Dashboard a = addDashboard("A");
        addDashboard("B");
        tabs().setSelectedIndex(0);
        assertEquals("A", manager.getActiveDashboardKey());
        assertSame(a, pane.getActiveDashboard());
        manager.setActiveDashboardKey("B");
        assertEquals(1, tabs().getSelectedIndex());
        assertEquals("B", pane.getActiveDashboard().getKey());
    }

    @Test
    void titlesAndIconsStayInStep() {
        Dashboard a = addDashboard("A");
        // This simulates finishing an in-place edit of tab 0 with the new title "Sales".
        pane.editingStopped(new TabEditingEvent(tabs(), 0, "Sales"));
        assertEquals("Sales", a.getTitle());
        assertEquals("Sales", tabs().getTitleAt(0));
        // Titles flow in every direction: from the tab editor to the dashboard, from the dashboard
        // to the tab, and from the document to the dashboard.
        a.setTitle("Costs");
        assertEquals("Costs", tabs().getTitleAt(0));
        pane.getDocument("A").setTitle("Plans");
        assertEquals("Plans", a.getTitle());
        Icon icon = new ImageIcon();
        pane.getDocument("A").setIcon(icon);
        assertSame(icon, a.getIcon());
    }

    @Test
    void toolBarAlignmentMovesTheToolBar() {
        addDashboard("A");
        pane.setToolBarAlignment(SwingConstants.TRAILING);
        assertNull(tabs().getTabLeadingComponent());
        // Exactly one tool bar among the tabbed pane's children shows that it was moved, not
        // copied.
        long toolBars = Arrays.stream(tabs().getComponents()).filter(c -> c instanceof JToolBar).count();
        assertEquals(1, toolBars);
        pane.setToolBarAlignment(SwingConstants.LEADING);
        assertNotNull(tabs().getTabLeadingComponent());
    }

    @Test
    void closeAllClosesEveryDashboardAndTakesTheGroupOff() {
        addDashboard("A");
        addDashboard("B");
        pane.closeAll();
        assertEquals(0, pane.getDashboardCount());
        assertNull(manager.getDashboard("A"));
        // Once empty, the tab group leaves the pane; adding "C" puts a group back.
        assertNull(tabs().getParent());
        addDashboard("C");
        assertSame(pane, tabs().getParent());
    }

    // Gadget palette

    @Test
    void paletteButtonTogglesADockedPaletteAndSideMovesIt() {
        toolBarButton(1).doClick();
        // Docked palettes go on the content pane's PAGE_END side by default; EAST moves them to
        // LINE_END.
        assertTrue(docked(BorderLayout.PAGE_END) instanceof GadgetPalette);
        pane.setPaletteSide(SwingConstants.EAST);
        assertNull(docked(BorderLayout.PAGE_END));
        assertTrue(docked(BorderLayout.LINE_END) instanceof GadgetPalette);
        toolBarButton(1).doClick();
        assertNull(docked(BorderLayout.LINE_END));
    }

    @Test
    void paletteButtonTogglesAFloatingPalette() {
        pane.setUseFloatingPalette(true);
        toolBarButton(1).doClick();
        // A floating palette goes into the root's layered pane at PALETTE_LAYER instead of the
        // content pane.
        assertEquals(1, root.getLayeredPane().getComponentCountInLayer(JLayeredPane.PALETTE_LAYER));
        assertTrue(pane.isPaletteVisible(pane));
        toolBarButton(1).doClick();
        assertEquals(0, root.getLayeredPane().getComponentCountInLayer(JLayeredPane.PALETTE_LAYER));
    }

    @Test
    void paletteHidesWithThePaneAndComesBack() throws Exception {
        toolBarButton(1).doClick();
        pane.setVisible(false);
        // invokeAndWait with an empty task returns only after the events queued before it have
        // run, so the work the pane queues on hide and show is done before the check. It must not
        // be called from the event dispatch thread.
        SwingUtilities.invokeAndWait(() -> { });
        assertNull(docked(BorderLayout.PAGE_END));
        pane.setVisible(true);
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(docked(BorderLayout.PAGE_END) instanceof GadgetPalette);
    }

    @Test
    void draggingAGadgetOntoADashboardAddsItsComponentUnlessEscaped() {
        List<Gadget> heard = new ArrayList<>();
        manager.addGadgetListener(e -> heard.add((Gadget) e.getSource()));
        TestGadget gadget = new TestGadget();
        manager.addGadget(gadget);
        // addGadget fires GADGET_ADDED with the gadget as its source.
        assertEquals(List.of(gadget), heard);
        Dashboard a = addDashboard("A");
        toolBarButton(1).doClick();
        // The palette was just docked, so it is laid out again to give the entry bounds for the
        // conversion below.
        layOut(root);
        JLabel entry = (JLabel) ((Container) docked(BorderLayout.PAGE_END)).getComponent(0);
        assertEquals("Note", entry.getText());
        assertEquals("A note", entry.getToolTipText());
        // The point (50, 50) inside the first tab is converted into the entry's coordinates,
        // because the palette converts the release point from the entry to the layered pane.
        Point overDashboard = SwingUtilities.convertPoint(tabs().getComponentAt(0), 50, 50, entry);

        drag(entry, overDashboard, false);
        assertEquals(1, a.getComponentCount());
        // Escape clears the dragging gadget, so the release returns early and adds nothing.
        drag(entry, overDashboard, true);
        // Point (1, 1) lies on the entry itself, which has no dashboard or dashboard scroll pane
        // above it, so nothing is added. The count stays at 1.
        drag(entry, new Point(1, 1), false);
        assertEquals(1, a.getComponentCount());

        manager.removeDashboard("A");
        // removeDashboard passes the dashboard's one component to its gadget, but leaves it inside
        // the dashboard, so a.getComponent(0) still finds it.
        assertEquals(List.of(a.getComponent(0)), disposed);
    }

    private void drag(JLabel entry, Point release, boolean escape) {
        // dispatchEvent delivers the press to the entry's mouse listener at once; the press point
        // is (1, 1).
        entry.dispatchEvent(new MouseEvent(entry, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
        if (escape) {
            KeyEvent key = new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
            // No window has focus in a headless run, so the key press is given straight to the
            // pane's key listeners. This expects the pane to have registered the manager's cancel
            // listener.
            for (KeyListener l : pane.getKeyListeners()) {
                l.keyPressed(key);
            }
        }
        // The release point is in the entry's coordinates, which is what findDashboard converts
        // from.
        entry.dispatchEvent(new MouseEvent(entry, MouseEvent.MOUSE_RELEASED, 0, 0, release.x, release.y, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * This class is an inner class rather than a static one, so it can append to this test's
     * disposed list.
     */
    private class TestGadget implements Gadget {
        private GadgetManager gadgetManager;

        public GadgetManager getGadgetManager() {
            return gadgetManager;
        }

        public void setGadgetManager(GadgetManager gadgetManager) {
            this.gadgetManager = gadgetManager;
        }

        public String getKey() {
            // The fixed key means a second TestGadget added to the manager would replace this one
            // in its key map.
            return "note";
        }

        public String getName() {
            return "Note";
        }

        public String getDescription() {
            return "A note";
        }

        public Icon getIcon() {
            return null;
        }

        public Icon getLargeIcon() {
            return null;
        }

        public GadgetComponent createGadgetComponent() {
            return new TestGadgetComponent(this);
        }

        public void disposeGadgetComponent(GadgetComponent gadgetComponent) {
            disposed.add(gadgetComponent);
        }
    }

    /**
     * This class is static because it uses nothing from the test instance.
     */
    private static class TestGadgetComponent extends JLabel implements GadgetComponent {
        private final Gadget gadget;

        TestGadgetComponent(Gadget gadget) {
            this.gadget = gadget;
        }

        public Gadget getGadget() {
            return gadget;
        }

        public Map<String, String> getSettings() {
            return Map.of();
        }

        public void setSettings(Map<String, String> data) {
        }
    }
}
