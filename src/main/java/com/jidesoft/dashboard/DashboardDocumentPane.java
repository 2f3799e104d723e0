/*
 * Presents each Dashboard held by a GadgetManager as a tab in a document pane, wrapping it in a
 * JScrollPane inside a DocumentComponent whose name is the dashboard key. Dashboard added, removed
 * and activated events from the manager open, close and select documents, while property listeners
 * copy title and icon both ways between dashboard and document, and finished tab-title edits are
 * written back to the dashboard. Each tabbed pane gets a toolbar with an add button and a palette
 * toggle. The palette is docked into the nearest BorderLayout ancestor of a component, or floated
 * on a root pane's layered pane; showPalette creates and attaches it, and hidePalette detaches it,
 * clears the field and unselects the shared toggle action.
 */
package com.jidesoft.dashboard;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentAdapter;
import com.jidesoft.document.DocumentComponentEvent;
import com.jidesoft.document.DocumentPane;
import com.jidesoft.document.FloatingDocumentContainer;
import com.jidesoft.document.IDocumentGroup;
import com.jidesoft.document.TdiGroup;
import com.jidesoft.icons.IconsFactory;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.TabEditingEvent;
import com.jidesoft.swing.TabEditingListener;
import com.jidesoft.utils.Lm;
import com.jidesoft.utils.Q;
import com.jidesoft.utils.SystemInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.UIResource;

public class DashboardDocumentPane extends DocumentPane implements TabEditingListener, GadgetListener, DashboardListener, GadgetPaletteInstaller, DashboardHolder {
    /**
     * Supplies the dashboards; initComponents registers this pane as its dashboard and gadget
     * listener, so a null manager fails there.
     */
    private GadgetManager gadgetManager;
    /**
     * Non-null only while a palette exists; hidePalette and setPaletteSide reset it to null, and
     * it is not serialized.
     */
    private transient GadgetPalette palette;
    /**
     * When true, showPalette always floats the palette on a layered pane even if a BorderLayout
     * ancestor exists.
     */
    private boolean useFloatingPalette = false;
    /**
     * Only NORTH, WEST and EAST are matched explicitly; SOUTH and every other value place the
     * palette at the bottom.
     */
    private int paletteSide = SwingConstants.SOUTH;  //Set the side of the palette
    /**
     * Client property key under which the shared property listener is recorded on each dashboard,
     * so it is added once and can be found again on removal.
     */
    private final String titleListenerKey = "Dashboard.titlePropertyChangeListener";
    /**
     * Created once and shared by every toolbar's palette button, so its SELECTED_KEY updates reach
     * all of them.
     */
    private AbstractAction showPaletteAction;
    /**
     * LEADING or LEFT puts the toolbar in the tab leading area; any other value puts it in the
     * trailing area.
     */
    private int toolBarAlignment = SwingConstants.LEADING;

    // verifies the licensing classes before the pane is used
    static {
        try {
            // The declared-method count must equal one of two accepted values; anything else
            // prints the count and ends the JVM with status -1, as does any exception thrown while
            // reading it.
            if (Lm.class.getDeclaredMethods().length != 29 && Lm.class.getDeclaredMethods().length != 31) {
                System.err.println("The Lm class is invalid, exiting ... " + Lm.class.getDeclaredMethods().length);
                System.exit(-1);
            }
        }
        catch (Exception e) {
            System.exit(-1);
        }
        // A false result shows a message naming this class rather than exiting.
        if (!Q.zz(1024)) {
            Lm.showInvalidProductMessage(DashboardDocumentPane.class.getName(), 1024);
        }
    }

    /**
     * Uses a manager of its own, created here.
     */
    public DashboardDocumentPane() {
        gadgetManager = new GadgetManager();
        initComponents();
    }

    /**
     * Shares the given manager; several panes or views can observe the same dashboards this way.
     */
    public DashboardDocumentPane(GadgetManager gadgetManager) {
        this.gadgetManager = gadgetManager;
        initComponents();
    }

    public void editingStarted(TabEditingEvent e) {
    }

    /**
     * Tab components are the JScrollPane wrappers built by createDocumentComponent, so the view is
     * unwrapped; any other tab content is ignored.
     */
    public void editingStopped(TabEditingEvent e) {
        int index = e.getTabIndex();
        Component component = ((JideTabbedPane) e.getSource()).getComponentAt(index);
        if (!(component instanceof JScrollPane)) {
            return;
        }
        component = ((JScrollPane) component).getViewport().getView();
        if (component instanceof Dashboard) {
            ((Dashboard) component).setTitle(e.getNewTitle());
        }
    }

    public void editingCanceled(TabEditingEvent e) {
    }

    public GadgetManager getGadgetManager() {
        return gadgetManager;
    }

    /**
     * Registers the listeners and installs the tabbed pane customizer.
     */
    protected void initComponents() {
        // Registering with the manager first makes later dashboard additions open documents in
        // this pane.
        gadgetManager.addDashboardListener(this);
        gadgetManager.addGadgetListener(this);
        // Disallowing groups keeps all documents in a single tab group.
        setGroupsAllowed(false);
        // The customizer runs for each tabbed pane the document pane creates and again from
        // setToolBarAlignment, building a new toolbar each time.
        setTabbedPaneCustomizer(new TabbedPaneCustomizer() {
            public void customize(JideTabbedPane tabbedPane) {
                tabbedPane.setTabEditingAllowed(true);
                tabbedPane.addTabEditingListener(DashboardDocumentPane.this);
                tabbedPane.setShowCloseButton(true);
                tabbedPane.setShowCloseButtonOnTab(true);
                tabbedPane.setShowCloseButtonOnSelectedTab(true);
                Container c = DashboardDocumentPane.this.createToolBarComponent();
                // The unused side is set to null, so re-running after an alignment change moves
                // the toolbar rather than duplicating it.
                if (DashboardDocumentPane.this.getToolBarAlignment() == SwingConstants.LEADING || DashboardDocumentPane.this.getToolBarAlignment() == SwingConstants.LEFT) {
                    tabbedPane.setTabLeadingComponent(c);
                    tabbedPane.setTabTrailingComponent(null);
                }
                else {
                    tabbedPane.setTabLeadingComponent(null);
                    tabbedPane.setTabTrailingComponent(c);
                }
            }
        });

        addKeyListener(gadgetManager.getCancelDragAndDropKeyListener());
        // Repositions the palette on resize and move, and hides and re-shows it when this pane is
        // hidden and shown.
        addComponentListener(new PaletteComponentAdapter(this));
    }

    protected Container createToolBarComponent() {
        JideButton addButton = new JideButton();
        addButton.putClientProperty("hideActionText", Boolean.TRUE);
        addButton.setAction(new AbstractAction(getResourceString("Dashboard.add"), getImageIcon("icons/add.png")) { // NOI18N
            private static final long serialVersionUID = -8113332934276372196L;

            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Finds the smallest i starting at 1 whose formatted untitled name has no
                // dashboard in the manager; with dashboards for 1 and 2 present, i ends at 3.
                int i = 1;
                while (true) {
                    String untitled = MessageFormat.format(DashboardDocumentPane.this.getResourceString("Dashboard.untitled"), i);
                    if (DashboardDocumentPane.this.getGadgetManager().getDashboard(untitled) == null) {
                        break;
                    }
                    else {
                        i++;
                    }
                }
                Dashboard dashboard = DashboardDocumentPane.this.createDashboard(MessageFormat.format(DashboardDocumentPane.this.getResourceString("Dashboard.untitled"), i));
                // Activation follows the add because this pane opens the document when the manager
                // reports DASHBOARD_ADDED.
                DashboardDocumentPane.this.getGadgetManager().addDashboard(dashboard);
                DashboardDocumentPane.this.setActiveDocument(dashboard.getKey());
            }
        });

        // Built lazily on the first toolbar and reused by later ones.
        if (showPaletteAction == null) {
            showPaletteAction = new AbstractAction(getResourceString("GadgetPalette.show"), getImageIcon("icons/property.png")) { // NOI18N
                private static final long serialVersionUID = 799265632345872546L;

                public void actionPerformed(ActionEvent e) {
                    // The clicked button is the anchor whose BorderLayout ancestor receives a
                    // docked palette.
                    togglePalette((Component) e.getSource());
                }
            };
        }
        JideButton paletteButton = new JideButton(showPaletteAction);

        JToolBar toolBar = new DocumentToolBar();
        toolBar.setOpaque(false);
        toolBar.setRollover(true);
        toolBar.setFloatable(false); // make sure it has non-floatable feature
        toolBar.putClientProperty("Synthetica.opaque", false);

        toolBar.add(addButton);
        toolBar.add(paletteButton);

        return toolBar;
    }

    /**
     * Implementing UIResource marks the toolbar as a component installed by the UI.
     */
    class DocumentToolBar extends JToolBar implements UIResource {
    }

    /**
     * Creates a new dashboard.
     *
     * @param name the name of the new dashboard
     * @return the new dashboard
     */
    public Dashboard createDashboard(String name) {
        // Used by the add button, so subclasses can return their own Dashboard type.
        return new Dashboard(name);
    }

    /**
     * Does nothing until the pane is inside a root pane and a palette exists; docked palettes are
     * only revalidated by positionPalette.
     */
    final void refreshPalette() {
        JRootPane rootPane = getRootPane();
        if (rootPane != null && palette != null) {
            positionPalette(rootPane.getLayeredPane());
        }
    }

    /**
     * A group the superclass calls empty still counts as non-empty while its JideTabbedPane has a
     * leading component, which holds the toolbar under LEADING or LEFT alignment; with trailing
     * alignment it stays empty.
     */
    protected boolean isDocumentGroupEmpty(IDocumentGroup iDocumentGroup) {
        boolean isEmpty = super.isDocumentGroupEmpty(iDocumentGroup);
        if (!isEmpty)
            return false;
        if (iDocumentGroup instanceof JideTabbedPane)
            return ((JideTabbedPane) iDocumentGroup).getTabLeadingComponent() == null;
        return true;
    }

    // GadgetListener
    /**
     * This is invoked when an event (For example, ADDED, REMOVED event) happened to a Gadget object.
     *
     * @param evt the event object
     */
    public void eventHappened(GadgetEvent evt) {
    }

    // DashboardListener
    public void eventHappened(DashboardEvent evt) {
        // An already-open document for the key is reused instead of being opened a second time.
        if (evt.getID() == DashboardEvent.DASHBOARD_ADDED) {
            Dashboard dashboard = (Dashboard) evt.getSource();
            DocumentComponent component;
            if (!isDocumentOpened(dashboard.getKey())) {
                component = createDocumentComponent(dashboard);
                openDocument(component);
            }
            else {
                component = getDocument(dashboard.getKey());
            }
            // One adapter, created lazily, serves every document: opening re-adds the viewed
            // dashboard to the manager, and closing removes it by document name, which is the
            // dashboard key.
            if (_documentComponentListener == null) {
                _documentComponentListener = new DocumentComponentAdapter() {
                    @Override
                    public void documentComponentOpened(DocumentComponentEvent e) {
                        final JComponent jcomponent = e.getDocumentComponent().getComponent();
                        final JScrollPane jScrollPane;

                        if (jcomponent instanceof JScrollPane) {
                            jScrollPane = (JScrollPane) jcomponent;
                            gadgetManager.addDashboard((Dashboard) jScrollPane.getViewport().getView());

                        }
                    }

                    @Override
                    public void documentComponentClosed(DocumentComponentEvent e) {
                        gadgetManager.removeDashboard(e.getDocumentComponent().getName());
                    }
                };
            }
            component.addDocumentComponentListener(_documentComponentListener);

            // Shared listener that copies a dashboard's title and icon changes to its document;
            // the reverse direction is set up in createDocumentComponent.
            if (_propertyChangeListener == null) {
                _propertyChangeListener = new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        String propertyName = evt.getPropertyName();
                        Object source = evt.getSource();
                        if (!(source instanceof Dashboard)) {
                            return;
                        }
                        Dashboard dashboard = (Dashboard) evt.getSource();
                        if ("title".equals(propertyName)) { // NOI18N
                            getDocument(dashboard.getKey()).setTitle((String) evt.getNewValue());
                        }
                        else if ("icon".equals(propertyName)) { // NOI18N
                            getDocument(dashboard.getKey()).setIcon((Icon) evt.getNewValue());
                        }
                    }
                };
            }
            // The recorded client property prevents adding the shared listener to the same
            // dashboard twice.
            Object l = dashboard.getClientProperty(titleListenerKey);
            if (l != _propertyChangeListener) {
                dashboard.addPropertyChangeListener(_propertyChangeListener);
                dashboard.putClientProperty(titleListenerKey, _propertyChangeListener);
            }
        }
        else if (evt.getID() == DashboardEvent.DASHBOARD_REMOVED) {
            // Listeners are detached before closeDocument, so closing here does not reach
            // documentComponentClosed and call removeDashboard again.
            Dashboard dashboard = (Dashboard) evt.getSource();
            if (dashboard == null) {
                return;
            }
            String key = dashboard.getKey();
            PropertyChangeListener l = (PropertyChangeListener) dashboard.getClientProperty(titleListenerKey);
            if (l != null) {
                dashboard.removePropertyChangeListener(l);
                dashboard.putClientProperty(titleListenerKey, null);
            }
            DocumentComponent component = getDocument(key);
            if (component != null && _documentComponentListener != null) {
                component.removeDocumentComponentListener(_documentComponentListener);
            }
            if (isDocumentOpened(key)) {
                closeDocument(key);
            }

            // When the removed dashboard was active, the manager's active key moves to the
            // document the pane now shows.
            if (JideSwingUtilities.equals(gadgetManager.getActiveDashboardKey(), key)) {
                String name = getActiveDocument().getName();
                if (name != null) {
                    gadgetManager.setActiveDashboardKey(name);
                }
            }
        }
        else if (evt.getID() == 13101) {
            return;
        }
        else if (evt.getID() == DashboardEvent.DASHBOARD_ACTIVATED) {
            // The setActiveDocument override then writes the same key back to the manager.
            Dashboard dashboard = (Dashboard) evt.getSource();
            setActiveDocument(dashboard.getKey());
        }
    }

    /**
     * Null until the first DASHBOARD_ADDED event creates it; shared by all documents.
     */
    public DocumentComponentAdapter _documentComponentListener;

    public PropertyChangeListener _propertyChangeListener;

    protected DocumentComponent createDocumentComponent(final Dashboard dashboard) {
        // The document is named by the dashboard key and starts with its title and icon; the
        // listener pushes document title and icon changes back, skipping values of the wrong type,
        // including null.
        DocumentComponent dc = new DocumentComponent(new JScrollPane(dashboard), dashboard.getKey(), dashboard.getTitle(), dashboard.getIcon());
        dc.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Object newValue = evt.getNewValue();
                if ("title".equals(evt.getPropertyName()) && newValue instanceof String) { // NOI18N
                    dashboard.setTitle((String) newValue);
                }
                else if ("icon".equals(evt.getPropertyName()) && newValue instanceof Icon) { // NOI18N
                    dashboard.setIcon((Icon) newValue);
                }
            }
        });
        return dc;
    }

    @Override
    public void setActiveDocument(String key, boolean removingDocument) {
        // Keeps the manager's active dashboard key in step with every document activation,
        // including removals.
        super.setActiveDocument(key, removingDocument);
        getGadgetManager().setActiveDashboardKey(key);
    }

    public int getDashboardCount() {
        return getDocumentCount();
    }

    /**
     * Returns null when the document does not wrap a JScrollPane; a scroll pane whose view is not
     * a Dashboard fails the cast with ClassCastException.
     */
    public Dashboard getDashboardAt(int index) {
        DocumentComponent documentComponent = getDocumentAt(index);
        Component component = documentComponent.getComponent();
        if (component instanceof JScrollPane) {
            component = ((JScrollPane) component).getViewport().getView();
        }
        else {
            return null;
        }
        return (Dashboard) component;
    }

    /**
     * Looks the dashboard up by its key, the name its document was given.
     */
    public int indexOfDashboard(Dashboard dashboard) {
        return indexOfDocument(dashboard.getKey());
    }

    //*********************************************************************
    //Palette support
    //*********************************************************************

    /**
     * Toggles the palette on the canvas.  If it is currently shown, it will be
     * hidden and vice-versa.
     */
    public void togglePalette(Component relativeTo) {
        // Showing or hiding depends on whether the palette is attached where isPaletteVisible
        // expects for this component.
        if (isPaletteVisible(relativeTo)) {
            hidePalette();
        }
        else {
            showPalette(relativeTo);
        }
    }

    /**
     * Positions the palette on a root pane
     */
    private void positionPalette(JLayeredPane layeredPane) {
        // Bounds are computed only for floating palettes; docked ones take their size from their
        // BorderLayout parent.
        if (palette == null)
            return;

        if (!isUseFloatingPalette() && palette.getParent() != null) {
            if (palette.getParent().getLayout() instanceof BorderLayout) {
                palette.validate();
                return;
            }
        }

        // The pane's bounds are in its parent's coordinates, so they are converted from
        // getParent() into layered-pane coordinates.
        Rectangle bounds = getBounds();

        Rectangle bounds2 = SwingUtilities.convertRectangle(getParent(), bounds, layeredPane);
        Insets insets = getInsets();
        Dimension paletteSize = palette.getPreferredSize();
        switch (getPaletteSide()) {
            // Bottom strip: with y 20, height 400, preferred height 60 and bottom inset 2, y
            // becomes 20 + 400 - 60 - 2 = 358 and height 60; x and width are narrowed by the side
            // insets plus one pixel each side.
            default:
                bounds2.y += bounds2.height - paletteSize.height;
                bounds2.height = paletteSize.height;
                bounds2.x += insets.left + 1;
                bounds2.width -= insets.left + insets.right + 2;
                bounds2.y -= insets.bottom;
                break;
            // Places the strip at y equal to the top inset in layered-pane coordinates.
            case SwingConstants.NORTH:
                bounds2.y = 0;
                bounds2.height = paletteSize.height;
                bounds2.x += insets.left + 1;
                bounds2.width -= insets.left + insets.right + 2;
                bounds2.y += insets.top;
                break;
            // Left strip keeps x, takes the preferred width, and narrows the height by the insets
            // plus two pixels.
            case SwingConstants.WEST:
                bounds2.width = paletteSize.width;
                bounds2.y += insets.top + 1;
                bounds2.height -= insets.top + insets.bottom + 2;
                break;
            // Right strip aligns right edges: x 0, width 500 and preferred width 150 give x 350.
            case SwingConstants.EAST:
                bounds2.x = bounds2.x + bounds2.width - paletteSize.width;
                bounds2.width = paletteSize.width;
                bounds2.y += insets.top + 1;
                bounds2.height -= insets.top + insets.bottom + 2;
                break;
        }
        palette.setBounds(bounds2);
        palette.validate();
    }

    /**
     * Returns the nearest valid parent from the start.  A valid parent is defined as
     * one that has a BorderLayout layout manager.
     *
     * @param start the start component to check
     * @return the parent component if it has border layout manager; otherwise null.
     */
    public Container getValidParent(Component start) {
        // The start component itself is never tested; the walk begins at its parent and returns
        // the first BorderLayout ancestor, or null at the top; a null start throws
        // NullPointerException.
        do {
            Container parent = start.getParent();
            if (parent != null) {
                if (parent.getLayout() instanceof BorderLayout) {
                    return start.getParent();
                }
            }
            start = parent;
        } while (start != null);
        return null;
    }

    /**
     * Returns true if the palette is currently shown
     */
    public boolean isPaletteVisible(Component relativeToComponent) {
        if (palette == null)
            return false;

        if (!palette.isVisible()) {
            return false;
        }

        // Visibility means the palette is attached to the BorderLayout ancestor of the given
        // component or, when floating, to the root pane's layered pane; a palette elsewhere
        // reports false.
        Container parent = getValidParent(relativeToComponent);

        // Floating case: the target root pane is that of the first active floating container, else
        // this pane's; the palette counts as visible only when its parent is that layered pane,
        // and as visible with no root pane at all.
        if (isUseFloatingPalette() || parent == null) {
            JRootPane rootPane = null;
            for (Iterator iterator = getFloatingContainers().iterator(); iterator.hasNext();) {
                FloatingDocumentContainer floatingDocumentContainer = (FloatingDocumentContainer) iterator.next();
                if (floatingDocumentContainer.isActive()) {
                    rootPane = floatingDocumentContainer.getRootPane();
                    break;
                }
            }

            if (rootPane == null) {
                rootPane = getRootPane();
            }

            if (rootPane != null) {
                if (rootPane.getLayeredPane() != palette.getParent()) {
                    return false;
                }
            }
            else {
                return true;
            }
        }
        else {
            // Docked case: a palette docked under another ancestor reports false, so toggling from
            // a different group's button moves it there instead of hiding it.
            if (parent != palette.getParent()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Set the palette to the side of the root pane
     *
     * @param value the side of the root pane to set to
     */
    public void setPaletteSide(int value) {
        // Acts only on a real change: a visible palette is re-shown relative to this pane on the
        // new side, otherwise the field is cleared so the next show creates a fresh palette.
        if (paletteSide != value) {
            paletteSide = value;
            boolean wasPaletteVisible = isPaletteVisible(this);
            if (wasPaletteVisible) {
                hidePalette();
                showPalette(this);
            }
            else {
                palette = null;
            }
        }
    }

    /**
     * Get the side of root pane the palette is placed
     *
     * @return the palette side
     */
    public int getPaletteSide() {
        return paletteSide;
    }

    /**
     * Shows the palette on the currently active container
     */
    public void showPalette(Component relativeComponent) {
        // Any existing palette is removed first, so at most one palette is attached at a time.
        if (palette != null)
            hidePalette();
        Container parent = getValidParent(relativeComponent);

        if (isUseFloatingPalette() || parent == null) {
            //Get the root pane
            JRootPane rootPane = null;
            for (Iterator iterator = getFloatingContainers().iterator(); iterator.hasNext();) {
                FloatingDocumentContainer floatingDocumentContainer = (FloatingDocumentContainer) iterator.next();
                if (floatingDocumentContainer.isActive()) {
                    rootPane = floatingDocumentContainer.getRootPane();
                    break;
                }
            }
            if (rootPane == null) {
                rootPane = getRootPane();
            }

            if (rootPane != null && palette == null) {
                //Add the palette to the root pane
                JLayeredPane lp = rootPane.getLayeredPane();
                //Create our palette
                palette = createGadgetPalette();
                // PALETTE_LAYER lies above the default layer, so the palette overlays the
                // documents.
                lp.add(palette, JLayeredPane.PALETTE_LAYER);
                positionPalette(lp);
                // Action.SELECTED_KEY exists only from Java 6, hence the version check before
                // setting it.
                if (showPaletteAction != null && SystemInfo.isJdk6Above()) {
                    showPaletteAction.putValue(Action.SELECTED_KEY, true);
                }
            }
        }
        else {
            if (palette != null)
                return;
            palette = createGadgetPalette();
            if (showPaletteAction != null && SystemInfo.isJdk6Above()) {
                showPaletteAction.putValue(Action.SELECTED_KEY, true);
            }

            // EAST maps to AFTER_LINE_ENDS, NORTH to PAGE_START, WEST to BEFORE_LINE_BEGINS, and
            // every other side to PAGE_END.
            switch (getPaletteSide()) {
                case SwingConstants.EAST:
                    parent.add(palette, BorderLayout.AFTER_LINE_ENDS);
                    break;
                default:
                    parent.add(palette, BorderLayout.PAGE_END);
                    break;
                case SwingConstants.NORTH:
                    parent.add(palette, BorderLayout.PAGE_START);
                    break;
                case SwingConstants.WEST:
                    parent.add(palette, BorderLayout.BEFORE_LINE_BEGINS);
                    break;
            }
            parent.validate();
        }
    }

    /**
     * Override point for supplying a different palette; it receives the manager and this pane as
     * installer.
     */
    protected GadgetPalette createGadgetPalette() {
        return new GadgetPalette(gadgetManager, this);
    }

    /**
     * Hides the palette from the canvas
     */
    public void hidePalette() {
        // Hiding, detaching, revalidating and repainting the former parent, then clearing the
        // field and unselecting the action, returns the pane to its state before showPalette.
        if (palette == null)
            return;

        Container parent = palette.getParent();
        palette.setVisible(false);
        if (parent != null) {
            parent.remove(palette);
            parent.validate();
            parent.repaint();
        }
        palette = null;
        if (showPaletteAction != null && SystemInfo.isJdk6Above())
            showPaletteAction.putValue(Action.SELECTED_KEY, false);
    }

    /**
     * Looks up the manager's dashboard using the active document's name.
     */
    public Dashboard getActiveDashboard() {
        return gadgetManager.getDashboard(getActiveDocumentName());
    }

    public boolean isUseFloatingPalette() {
        return useFloatingPalette;
    }

    /**
     * Affects only later calls to showPalette; an attached palette stays where it is.
     */
    public void setUseFloatingPalette(boolean useFloatingPalette) {
        this.useFloatingPalette = useFloatingPalette;
    }

    public void setToolBarAlignment(int toolBarAlignment) {
        this.toolBarAlignment = toolBarAlignment;
        final TabbedPaneCustomizer customizer = getTabbedPaneCustomizer();
        if (customizer != null) {
            // Re-runs the customizer on each JideTabbedPane under this pane so existing tab groups
            // move their toolbar to the new side.
            JideSwingUtilities.setRecursively(this, new JideSwingUtilities.Handler() {
                public boolean condition(Component comp) {
                    return comp instanceof IDocumentGroup;
                }

                public void action(Component comp) {
                    if (comp instanceof JideTabbedPane) {
                        customizer.customize((JideTabbedPane) comp);
                    }
                }

                public void postAction(Component comp) {
                }
            });
        }
    }

    public int getToolBarAlignment() {
        return toolBarAlignment;
    }

    protected ImageIcon getImageIcon(String name) {
        return IconsFactory.getImageIcon(DashboardDocumentPane.class, name);
    }

    protected String getResourceString(String key) {
        // Reads the dashboard bundle for the pane's locale; any failure, such as a missing key,
        // falls back to the DocumentPane resources.
        try {
            return DashboardResources.getResourceBundle(getLocale()).getString(key);
        }
        catch (Exception e) {
            return super.getResourceString(key);
        }
    }

    @Override
    public void closeAll() {
        // After the superclass closes documents, each group still attached is removed with focus
        // transfer, and TdiGroups also uninstall their listeners.
        super.closeAll();
        for (int i = 0; i < getDocumentGroupCount(); i++) {
            IDocumentGroup group = getDocumentGroupAt(i);
            Container parent = ((Component) group).getParent();
            if (parent != null) {
                JideSwingUtilities.removeFromParentWithFocusTransfer((Component) group);
                if (group instanceof TdiGroup) {
                    ((TdiGroup) group).uninstallListeners();
                }
            }
        }
    }
}
