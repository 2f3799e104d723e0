// Stand-in for the outside document listener (outside code that may not be fetched).
package com.jidesoft.document;

import java.util.EventListener;

public interface DocumentComponentListener extends EventListener {
    void documentComponentOpened(DocumentComponentEvent e);

    void documentComponentClosed(DocumentComponentEvent e);
}
