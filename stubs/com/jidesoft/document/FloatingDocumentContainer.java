// Stand-in for the outside floating document container (outside code that may not be fetched); nothing
// floats in the stand-in DocumentPane.
package com.jidesoft.document;

import javax.swing.JRootPane;

public interface FloatingDocumentContainer {
    boolean isActive();

    JRootPane getRootPane();
}
