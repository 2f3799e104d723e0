// Stand-in for the outside tab editing event (outside code that may not be fetched).
package com.jidesoft.swing;

import java.util.EventObject;

public class TabEditingEvent extends EventObject {
    private final int tabIndex;
    private final String newTitle;

    public TabEditingEvent(JideTabbedPane source, int tabIndex, String newTitle) {
        super(source);
        this.tabIndex = tabIndex;
        this.newTitle = newTitle;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public String getNewTitle() {
        return newTitle;
    }
}
