// Stand-in for the outside Swing utilities (outside code that may not be fetched): only the members
// the dashboard pane calls.
package com.jidesoft.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.util.Objects;

import javax.swing.SwingUtilities;

public class JideSwingUtilities {
    public interface Handler {
        boolean condition(Component c);

        void action(Component c);

        void postAction(Component c);
    }

    public static boolean equals(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }

    /**
     * Walks the whole tree under c: action before the children, postAction after them, on each
     * component that meets the condition.
     */
    public static void setRecursively(Component c, Handler handler) {
        boolean matches = handler.condition(c);
        if (matches) {
            handler.action(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                setRecursively(child, handler);
            }
        }
        if (matches) {
            handler.postAction(c);
        }
    }

    /**
     * Removes c from its parent; if the focus was inside c, the parent takes it.
     */
    public static void removeFromParentWithFocusTransfer(Component c) {
        Container parent = c.getParent();
        if (parent == null) {
            return;
        }
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        boolean hadFocus = owner != null && SwingUtilities.isDescendingFrom(owner, c);
        parent.remove(c);
        if (hadFocus) {
            parent.requestFocusInWindow();
        }
        parent.revalidate();
        parent.repaint();
    }
}
