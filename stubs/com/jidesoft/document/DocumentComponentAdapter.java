// Stand-in for the outside document listener adapter (outside code that may not be fetched).
package com.jidesoft.document;

public class DocumentComponentAdapter implements DocumentComponentListener {
    public void documentComponentOpened(DocumentComponentEvent e) {
    }

    public void documentComponentClosed(DocumentComponentEvent e) {
    }
}
