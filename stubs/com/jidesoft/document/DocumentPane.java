// Stand-in for the outside document pane (outside code that may not be fetched): one tab group at a
// time holding the open documents as tabs; nothing floats. Its layout is not a BorderLayout, so the
// nearest BorderLayout ancestor of the pane and of its tabs is the caller's container.
package com.jidesoft.document;

import java.awt.GridLayout;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import com.jidesoft.swing.JideTabbedPane;

public class DocumentPane extends JPanel {
    public interface TabbedPaneCustomizer {
        void customize(JideTabbedPane tabbedPane);
    }

    /**
     * The open documents, in the order of their tabs.
     */
    private final List<DocumentComponent> documents = new ArrayList<>();
    private TdiGroup group;
    private TabbedPaneCustomizer tabbedPaneCustomizer;
    private String activeDocumentName;
    private final PropertyChangeListener tabFollower = e -> {
        DocumentComponent document = (DocumentComponent) e.getSource();
        int index = documents.indexOf(document);
        if (index >= 0) {
            group.setTitleAt(index, document.getTitle());
            group.setIconAt(index, document.getIcon());
        }
    };

    public DocumentPane() {
        super(new GridLayout(1, 1));
    }

    public TabbedPaneCustomizer getTabbedPaneCustomizer() {
        return tabbedPaneCustomizer;
    }

    public void setTabbedPaneCustomizer(TabbedPaneCustomizer customizer) {
        tabbedPaneCustomizer = customizer;
        if (group == null) {
            group = new TdiGroup(this);
        }
        if (customizer != null) {
            customizer.customize(group);
        }
        updateGroup();
    }

    /**
     * Kept for callers; the stand-in has one group anyway.
     */
    public void setGroupsAllowed(boolean allowed) {
    }

    /**
     * The group is on the pane while it is not empty.
     */
    private void updateGroup() {
        if (isDocumentGroupEmpty(group)) {
            remove(group);
        }
        else if (group.getParent() != this) {
            add(group);
        }
        revalidate();
        repaint();
    }

    protected boolean isDocumentGroupEmpty(IDocumentGroup documentGroup) {
        return ((TdiGroup) documentGroup).getTabCount() == 0;
    }

    public void openDocument(DocumentComponent document) {
        if (group == null || group.getParent() != this) {
            group = new TdiGroup(this);
            if (tabbedPaneCustomizer != null) {
                tabbedPaneCustomizer.customize(group);
            }
        }
        documents.add(document);
        group.addTab(document.getTitle(), document.getIcon(), document.getComponent());
        document.addPropertyChangeListener(tabFollower);
        updateGroup();
        document.fireDocumentComponentEvent(true);
        setActiveDocument(document.getName());
    }

    public void closeDocument(String name) {
        DocumentComponent document = getDocument(name);
        if (document == null) {
            return;
        }
        int index = documents.indexOf(document);
        documents.remove(index);
        document.removePropertyChangeListener(tabFollower);
        group.removeTabAt(index);
        updateGroup();
        int selected = group.getSelectedIndex();
        setActiveDocument(selected >= 0 ? getDocumentAt(selected).getName() : null, true);
        document.fireDocumentComponentEvent(false);
    }

    public void closeAll() {
        for (DocumentComponent document : new ArrayList<>(documents)) {
            closeDocument(document.getName());
        }
    }

    public boolean isDocumentOpened(String name) {
        return getDocument(name) != null;
    }

    public DocumentComponent getDocument(String name) {
        for (DocumentComponent document : documents) {
            if (document.getName().equals(name)) {
                return document;
            }
        }
        return null;
    }

    public int getDocumentCount() {
        return documents.size();
    }

    public DocumentComponent getDocumentAt(int index) {
        return documents.get(index);
    }

    public int indexOfDocument(String name) {
        return documents.indexOf(getDocument(name));
    }

    public DocumentComponent getActiveDocument() {
        return getDocument(activeDocumentName);
    }

    public String getActiveDocumentName() {
        return activeDocumentName;
    }

    public void setActiveDocument(String name) {
        setActiveDocument(name, false);
    }

    /**
     * Makes the named document the active one and selects its tab; null leaves none active.
     */
    public void setActiveDocument(String name, boolean removingDocument) {
        activeDocumentName = name;
        int index = indexOfDocument(name);
        if (index >= 0) {
            group.setSelectedIndex(index);
        }
    }

    /**
     * Only the fallback of subclasses' own resources: it returns the key.
     */
    protected String getResourceString(String key) {
        return key;
    }

    public int getDocumentGroupCount() {
        return group == null ? 0 : 1;
    }

    public IDocumentGroup getDocumentGroupAt(int index) {
        return group;
    }

    public List<FloatingDocumentContainer> getFloatingContainers() {
        return Collections.emptyList();
    }
}
