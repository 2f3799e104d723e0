// Stand-in for the outside tabbed document group (outside code that may not be fetched): the tabs of a
// DocumentPane; selecting a tab activates its document and a tab's close button closes it.
package com.jidesoft.document;

import javax.swing.event.ChangeListener;

import com.jidesoft.swing.JideTabbedPane;

public class TdiGroup extends JideTabbedPane implements IDocumentGroup {
    private final DocumentPane documentPane;
    private final ChangeListener selectionListener = e -> tabSelected();

    TdiGroup(DocumentPane documentPane) {
        this.documentPane = documentPane;
        addChangeListener(selectionListener);
    }

    private void tabSelected() {
        int index = getSelectedIndex();
        if (index >= 0 && index < documentPane.getDocumentCount()) {
            String name = documentPane.getDocumentAt(index).getName();
            if (!name.equals(documentPane.getActiveDocumentName())) {
                documentPane.setActiveDocument(name);
            }
        }
    }

    @Override
    protected void closeTab(int index) {
        documentPane.closeDocument(documentPane.getDocumentAt(index).getName());
    }

    public void uninstallListeners() {
        removeChangeListener(selectionListener);
    }
}
