// Stand-in for the JIDE document group type (outside code that may not be fetched).
package com.jidesoft.document;

public interface IDocumentGroup {
}
