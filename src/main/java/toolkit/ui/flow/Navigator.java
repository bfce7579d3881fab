package toolkit.ui.flow;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Display;

import toolkit.ui.widgets.MenuItem;
import unnamed.ScreenHandler;

/**
 * Keeps the registered commands and the transitions between screens, and runs fired commands one
 * after another on the UI thread.
 */
public abstract class Navigator {
    /** The screen shown by the application's first show. */
    protected ScreenHandler rootScreen;
    /** The transitions, in the order they were added. */
    protected Vector entries = new Vector();
    /** The registered commands, in the order they were registered. */
    protected Vector events = new Vector();

    private ScreenHandler current;
    private boolean dispatched;
    private final Vector queue = new Vector();
    private boolean running;
    private final Runnable runner = new Runnable() {
        public void run() {
            runQueue();
        }
    };

    /** The menu bar's callback: a soft key or a menu entry chose this item. */
    public abstract void handleCommand(MenuItem item);

    /** The display the UI runs on; fired commands are run through its callSerially. */
    public abstract Display getDisplay();

    public void register(Command command) {
        events.addElement(command);
    }

    public void addTransition(ScreenHandler source, Command command, ScreenHandler target) {
        entries.addElement(new Transition(source, command, target));
    }

    /** The registered command with this id (the first one when an id is registered twice). */
    public Command getCommand(int id) {
        for (int i = 0; i < events.size(); i++) {
            Command command = (Command) events.elementAt(i);
            if (command.getId() == id) {
                return command;
            }
        }
        return null;
    }

    /** Fires the registered command with this id. */
    public void executeCommand(int id) {
        fire(getCommand(id));
    }

    /**
     * Queues the command; it runs on the UI thread after the command (or key) being handled now.
     */
    public void fire(Command command) {
        if (command == null) {
            return;
        }
        queue.addElement(command);
        Display display = getDisplay();
        if (display != null) {
            display.callSerially(runner);
        } else {
            runQueue();
        }
    }

    private void runQueue() {
        synchronized (queue) {
            if (running) {
                return;
            }
            running = true;
        }
        try {
            while (true) {
                Command command;
                synchronized (queue) {
                    if (queue.isEmpty()) {
                        break;
                    }
                    command = (Command) queue.elementAt(0);
                    queue.removeElementAt(0);
                }
                process(command);
            }
        } finally {
            synchronized (queue) {
                running = false;
            }
        }
    }

    /**
     * Asks the current screen to leave; when it agrees, follows the transition that matches the
     * command's id, if it has a target.
     */
    private void process(Command command) {
        ScreenHandler source = current;
        if (source == null) {
            return;
        }
        if (!source.onLeave(command)) {
            return;
        }
        Transition transition = findTransition(source, command.getId());
        if (transition != null && transition.target != null) {
            show(transition.target);
        }
    }

    private Transition findTransition(ScreenHandler source, int id) {
        Enumeration e = entries.elements();
        while (e.hasMoreElements()) {
            Transition transition = (Transition) e.nextElement();
            if (transition.source == source && transition.event.getId() == id) {
                return transition;
            }
        }
        return null;
    }

    /** Makes the screen current and lets it show itself; the first show attaches all commands. */
    public void show(ScreenHandler screen) {
        if (!dispatched) {
            dispatched = true;
            dispatchAll();
        }
        current = screen;
        if (screen != null) {
            screen.onShow();
        }
    }

    /** The screen shown last. */
    public ScreenHandler getCurrent() {
        return current;
    }

    /** Attaches the transitions' commands to their source screens; AppController decides which. */
    protected void dispatchAll() {
    }

    /** Forgets all transitions, commands and screens. */
    public void resetState() {
        entries.removeAllElements();
        events.removeAllElements();
        queue.removeAllElements();
        rootScreen = null;
        current = null;
        dispatched = false;
    }
}
