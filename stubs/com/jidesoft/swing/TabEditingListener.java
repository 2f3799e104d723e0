// Stand-in for the outside tab editing listener (outside code that may not be fetched).
package com.jidesoft.swing;

import java.util.EventListener;

public interface TabEditingListener extends EventListener {
    void editingStarted(TabEditingEvent e);

    void editingStopped(TabEditingEvent e);

    void editingCanceled(TabEditingEvent e);
}
