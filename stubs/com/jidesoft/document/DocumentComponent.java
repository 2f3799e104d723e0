// Stand-in for the outside document (outside code that may not be fetched): a component with a name,
// a title and an icon, shown as one tab of a DocumentPane.
package com.jidesoft.document;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.event.EventListenerList;

public class DocumentComponent {
    private final JComponent component;
    private final String name;
    private String title;
    private Icon icon;
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private final EventListenerList listeners = new EventListenerList();

    public DocumentComponent(JComponent component, String name, String title, Icon icon) {
        this.component = component;
        this.name = name;
        this.title = title;
        this.icon = icon;
    }

    public JComponent getComponent() {
        return component;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        String old = this.title;
        this.title = title;
        changeSupport.firePropertyChange("title", old, title);
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        Icon old = this.icon;
        this.icon = icon;
        changeSupport.firePropertyChange("icon", old, icon);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public void addDocumentComponentListener(DocumentComponentListener l) {
        listeners.add(DocumentComponentListener.class, l);
    }

    public void removeDocumentComponentListener(DocumentComponentListener l) {
        listeners.remove(DocumentComponentListener.class, l);
    }

    void fireDocumentComponentEvent(boolean opened) {
        DocumentComponentEvent event = new DocumentComponentEvent(this);
        for (DocumentComponentListener l : listeners.getListeners(DocumentComponentListener.class)) {
            if (opened) {
                l.documentComponentOpened(event);
            }
            else {
                l.documentComponentClosed(event);
            }
        }
    }
}
