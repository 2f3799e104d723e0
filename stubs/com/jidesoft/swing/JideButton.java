// Stand-in for the outside button (outside code that may not be fetched): a plain JButton.
package com.jidesoft.swing;

import javax.swing.Action;
import javax.swing.JButton;

public class JideButton extends JButton {
    public JideButton() {
    }

    public JideButton(Action action) {
        super(action);
    }
}
