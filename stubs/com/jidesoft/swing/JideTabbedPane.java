// Stand-in for the outside tabbed pane (outside code that may not be fetched): only what the dashboard
// pane calls. A double-click renames a tab, each tab can carry a close button, and the leading and
// trailing components sit in a strip above the tabs.
package com.jidesoft.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class JideTabbedPane extends JTabbedPane {
    private boolean tabEditingAllowed;
    private boolean showCloseButton;
    private boolean showCloseButtonOnTab;
    private Component tabLeadingComponent;
    private Component tabTrailingComponent;

    public JideTabbedPane() {
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int index = indexAtLocation(e.getX(), e.getY());
                if (tabEditingAllowed && e.getClickCount() == 2 && index >= 0) {
                    editTabAt(index);
                }
            }
        });
    }

    /**
     * Asks for the new title in a dialog; a cancelled dialog fires editingCanceled.
     */
    private void editTabAt(int index) {
        for (TabEditingListener l : getListeners(TabEditingListener.class)) {
            l.editingStarted(new TabEditingEvent(this, index, null));
        }
        String title = JOptionPane.showInputDialog(this, null, getTitleAt(index));
        for (TabEditingListener l : getListeners(TabEditingListener.class)) {
            if (title == null) {
                l.editingCanceled(new TabEditingEvent(this, index, null));
            }
            else {
                l.editingStopped(new TabEditingEvent(this, index, title));
            }
        }
    }

    public void setTabEditingAllowed(boolean allowed) {
        tabEditingAllowed = allowed;
    }

    public void addTabEditingListener(TabEditingListener l) {
        listenerList.add(TabEditingListener.class, l);
    }

    /**
     * The close buttons are put on the tabs added after this is set.
     */
    public void setShowCloseButton(boolean show) {
        showCloseButton = show;
    }

    public void setShowCloseButtonOnTab(boolean show) {
        showCloseButtonOnTab = show;
    }

    /**
     * Every tab has its button in the stand-in, the selected one too.
     */
    public void setShowCloseButtonOnSelectedTab(boolean show) {
    }

    /**
     * What a tab's close button does; subclasses close the document behind the tab.
     */
    protected void closeTab(int index) {
        removeTabAt(index);
    }

    @Override
    public void insertTab(String title, Icon icon, Component component, String tip, int index) {
        super.insertTab(title, icon, component, tip, index);
        if (showCloseButton && showCloseButtonOnTab) {
            setTabComponentAt(indexOfComponent(component), new TabHeader(title, icon));
        }
    }

    @Override
    public void setTitleAt(int index, String title) {
        super.setTitleAt(index, title);
        if (getTabComponentAt(index) instanceof TabHeader) {
            ((TabHeader) getTabComponentAt(index)).label.setText(title);
        }
    }

    @Override
    public void setIconAt(int index, Icon icon) {
        super.setIconAt(index, icon);
        if (getTabComponentAt(index) instanceof TabHeader) {
            ((TabHeader) getTabComponentAt(index)).label.setIcon(icon);
        }
    }

    private class TabHeader extends JPanel {
        final JLabel label;

        TabHeader(String title, Icon icon) {
            super(new FlowLayout(FlowLayout.LEADING, 4, 0));
            setOpaque(false);
            label = new JLabel(title, icon, JLabel.LEADING);
            JButton closeButton = new JButton("\u00d7");
            closeButton.setMargin(new Insets(0, 2, 0, 2));
            closeButton.addActionListener(e -> {
                int index = indexOfTabComponent(this);
                if (index >= 0) {
                    closeTab(index);
                }
            });
            add(label);
            add(closeButton);
        }
    }

    public Component getTabLeadingComponent() {
        return tabLeadingComponent;
    }

    public void setTabLeadingComponent(Component component) {
        tabLeadingComponent = replaceStripComponent(tabLeadingComponent, component);
    }

    public void setTabTrailingComponent(Component component) {
        tabTrailingComponent = replaceStripComponent(tabTrailingComponent, component);
    }

    /**
     * Strip components are plain children, not tabs, as long as they are UIResources.
     */
    private Component replaceStripComponent(Component old, Component component) {
        if (old != null) {
            remove(old);
        }
        if (component != null) {
            add(component);
        }
        revalidate();
        repaint();
        return component;
    }

    private int stripHeight() {
        int height = 0;
        for (Component c : new Component[]{tabLeadingComponent, tabTrailingComponent}) {
            if (c != null) {
                height = Math.max(height, c.getPreferredSize().height);
            }
        }
        return height;
    }

    @Override
    public Insets getInsets() {
        Insets insets = (Insets) super.getInsets().clone();
        insets.top += stripHeight();
        return insets;
    }

    @Override
    public void doLayout() {
        super.doLayout();
        Insets insets = super.getInsets();
        if (tabLeadingComponent != null) {
            Dimension size = tabLeadingComponent.getPreferredSize();
            tabLeadingComponent.setBounds(insets.left, insets.top, size.width, size.height);
        }
        if (tabTrailingComponent != null) {
            Dimension size = tabTrailingComponent.getPreferredSize();
            tabTrailingComponent.setBounds(getWidth() - insets.right - size.width, insets.top, size.width, size.height);
        }
    }
}
