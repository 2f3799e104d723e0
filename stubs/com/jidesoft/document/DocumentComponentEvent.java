// Stand-in for the outside document event (outside code that may not be fetched).
package com.jidesoft.document;

import java.util.EventObject;

public class DocumentComponentEvent extends EventObject {
    public DocumentComponentEvent(DocumentComponent source) {
        super(source);
    }

    public DocumentComponent getDocumentComponent() {
        return (DocumentComponent) getSource();
    }
}
