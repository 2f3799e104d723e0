// A window holding a dashboard pane, as a caller would write it. Run from the project folder:
//   mvn -B -q -DskipTests compile && java -cp target/classes example/DashboardExample.java
import java.awt.BorderLayout;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import com.jidesoft.dashboard.Dashboard;
import com.jidesoft.dashboard.DashboardDocumentPane;
import com.jidesoft.dashboard.Gadget;
import com.jidesoft.dashboard.GadgetComponent;
import com.jidesoft.dashboard.GadgetManager;

public class DashboardExample {
    public static void main(String[] args) {
        // Swing components must be built and shown on the event dispatch thread, so the whole
        // setup is queued there.
        SwingUtilities.invokeLater(() -> {
            GadgetManager manager = new GadgetManager();
            // addGadget hands the gadget this manager through setGadgetManager, which is what
            // fills the gadgetManager field below.
            manager.addGadget(new ExampleGadget("note", "Note", "A text area for notes"));
            manager.addGadget(new ExampleGadget("clock", "Clock", "The time, second by second"));
            JFrame frame = new JFrame("Dashboards");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.getContentPane().add(new DashboardDocumentPane(manager), BorderLayout.CENTER);
            // GadgetManager fires DASHBOARD_ADDED only to listeners registered when addDashboard
            // is called, so this runs after the pane has been built.
            manager.addDashboard(new Dashboard("Home"));
            frame.setSize(800, 600);
            frame.setVisible(true);
        });
    }

    /**
     * One class serves both gadgets; createGadgetComponent chooses the content by key.
     */
    static class ExampleGadget implements Gadget {
        private final String key;
        private final String name;
        private final String description;
        private GadgetManager gadgetManager;

        ExampleGadget(String key, String name, String description) {
            this.key = key;
            this.name = name;
            this.description = description;
        }

        public GadgetManager getGadgetManager() {
            return gadgetManager;
        }

        public void setGadgetManager(GadgetManager gadgetManager) {
            this.gadgetManager = gadgetManager;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public Icon getIcon() {
            // UIManager gives null when the look and feel defines no icon under this key.
            return UIManager.getIcon("FileView.fileIcon");
        }

        public Icon getLargeIcon() {
            return getIcon();
        }

        public GadgetComponent createGadgetComponent() {
            // Only the key "note" gets a text area, which needs no timer; any other key gets the
            // clock.
            if (key.equals("note")) {
                return new ExampleGadgetComponent(this, new JTextArea(4, 30), null);
            }
            JLabel clock = new JLabel();
            // The timer fires every 1000 ms on the event dispatch thread, so it can set the
            // label's text directly. withNano(0) drops fractions, giving for example 14:05:09
            // rather than 14:05:09.123456.
            Timer timer = new Timer(1000, e -> clock.setText(LocalTime.now().withNano(0).toString()));
            // Without a zero initial delay, the label would stay blank for the first second.
            timer.setInitialDelay(0);
            timer.start();
            return new ExampleGadgetComponent(this, clock, timer);
        }

        public void disposeGadgetComponent(GadgetComponent gadgetComponent) {
            // The cast holds because GadgetManager.removeDashboard passes each component back to
            // the gadget that created it. A timer that is not stopped keeps firing after its label
            // has left the dashboard.
            Timer timer = ((ExampleGadgetComponent) gadgetComponent).timer;
            if (timer != null) {
                timer.stop();
            }
        }
    }

    static class ExampleGadgetComponent extends JPanel implements GadgetComponent {
        private final Gadget gadget;
        /**
         * The field is package-private so disposeGadgetComponent can reach it, and it is null for
         * the note.
         */
        final Timer timer;

        ExampleGadgetComponent(Gadget gadget, JComponent content, Timer timer) {
            super(new BorderLayout());
            this.gadget = gadget;
            this.timer = timer;
            setBorder(BorderFactory.createTitledBorder(gadget.getName()));
            add(content);
        }

        public Gadget getGadget() {
            return gadget;
        }

        public Map<String, String> getSettings() {
            // No settings are kept: each call gives a new empty map, and setSettings ignores what
            // it is given.
            return new HashMap<>();
        }

        public void setSettings(Map<String, String> data) {
        }
    }
}
