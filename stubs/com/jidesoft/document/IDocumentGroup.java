// Stand-in for the outside document group type (outside code that may not be fetched).
package com.jidesoft.document;

public interface IDocumentGroup {
}
