package unnamed;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.log.Logger;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Test harness: runs the MIDlet in MicroEmulator without a display, inside the test JVM. Each start
 * loads the MIDlet's classes afresh (as the phone does), so tests reach its objects by reflection.
 */
final class Emulator {
    static final String MIDLET = "unnamed.SlovoEd";

    /** Every URL the MIDlet passed to platformRequest, oldest first. */
    static final List<String> urls = new CopyOnWriteArrayList<String>();

    private static final List<Throwable> errors = new CopyOnWriteArrayList<Throwable>();
    private static Common common;

    private Emulator() {
    }

    /** Starts the MIDlet with empty record stores; returns when it is idle. */
    static void start() {
        if (common == null) {
            init();
        }
        common.setRecordStoreManager(new MemoryRecordStoreManager());
        urls.clear();
        restart();
    }

    /** Ends the running MIDlet and starts it again: new classes, the same record stores. */
    static void restart() {
        // A MIDlet that ended may still be inside notifyDestroyed, where the emulator swaps in its launcher.
        for (long end = System.currentTimeMillis() + 30000; ending() && System.currentTimeMillis() < end; ) {
            Thread.yield();
        }
        errors.clear();
        common.initMIDlet(true);
        if (!running()) {
            throw failure("the MIDlet did not start");
        }
        // The start-up waits for the splash's first paint, which the emulator may still hold back.
        long end = System.currentTimeMillis() + 30000;
        while (running() && errors.isEmpty() && System.currentTimeMillis() < end
                && (get(midlet(), "controller") == null || screen() == null)) {
            idle();
        }
        idle();
    }

    /** Ends the MIDlet as the phone does (destroyApp(true)), if it still runs. */
    static void stop() {
        if (running()) {
            try {
                MIDletBridge.getMIDletAccess().destroyApp(true);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /** True while the MIDlet runs (it has not called notifyDestroyed and was not stopped). */
    static boolean running() {
        MIDlet m = MIDletBridge.getCurrentMIDlet();
        return m != null && m.getClass().getName().equals(MIDLET) && display() != null;
    }

    /** The running MIDlet. */
    static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    /** The screen the controller shows (its navigator's current screen). */
    static Object screen() {
        return call(get(midlet(), "controller"), "getCurrent");
    }

    /** The Displayable the display shows. */
    static Displayable current() {
        return display().getCurrent();
    }

    /** Presses and releases each key, as the emulator's keypad does, then waits until idle. */
    static void key(int... keyCodes) {
        for (int code : keyCodes) {
            DisplayAccess display = display();
            display.keyPressed(code);
            if (display() != null) {
                display.keyReleased(code);
            }
            idle();
        }
    }

    /** Waits (at most 30 s) until the event queue is empty and no thread of the MIDlet runs or sleeps. */
    static void idle() {
        long end = System.currentTimeMillis() + 30000;
        for (int quiet = 0; quiet < 3 && running() && errors.isEmpty(); ) {
            if (System.currentTimeMillis() > end) {
                throw failure("not idle after 30 s: " + (busy() != null ? busy() : "the event thread is stuck"));
            }
            DisplayAccess display = display();
            if (display == null) {
                break; // the MIDlet is ending
            }
            CountDownLatch done = new CountDownLatch(1);
            display.getDisplay().callSerially(done::countDown);
            try {
                while (!done.await(100, TimeUnit.MILLISECONDS) && running() && errors.isEmpty()
                        && System.currentTimeMillis() < end) {
                }
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            quiet = done.getCount() == 0 && busy() == null ? quiet + 1 : 0;
        }
        if (!errors.isEmpty()) {
            throw failure("the MIDlet failed");
        }
    }

    private static boolean ending() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(MIDletBridge.class.getName())
                        && frame.getMethodName().equals("notifyDestroyed")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The class of that name as the running MIDlet loaded it. */
    static Class<?> type(String name) {
        try {
            return Class.forName(name, false, midlet().getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Reads a field of any access, declared on the object's class or a superclass (target a Class: static). */
    static Object get(Object target, String field) {
        for (Class<?> c = classOf(target); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(field)) {
                    f.setAccessible(true);
                    try {
                        return f.get(target instanceof Class ? null : target);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        throw new AssertionError("no field " + field + " in " + classOf(target));
    }

    /** Calls a method of any access by name and argument count (target a Class: static). */
    static Object call(Object target, String method, Object... args) {
        for (Class<?> c = classOf(target); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                    m.setAccessible(true);
                    try {
                        return m.invoke(target instanceof Class ? null : target, args);
                    } catch (InvocationTargetException e) {
                        throw new AssertionError(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        throw new AssertionError("no method " + method + " in " + classOf(target));
    }

    private static Class<?> classOf(Object target) {
        return target instanceof Class ? (Class<?>) target : target.getClass();
    }

    private static DisplayAccess display() {
        MIDletAccess access = midlet() == null ? null : MIDletBridge.getMIDletAccess(midlet());
        return access == null ? null : access.getDisplayAccess();
    }

    /** A thread of the MIDlet that runs, sleeps or waits for a lock, or null. */
    private static String busy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // An image load waits in MediaTracker: that thread is busy.
            if (t.getName().startsWith("MIDletThread-") && t.getState() != Thread.State.TERMINATED
                    && (t.getState() != Thread.State.WAITING
                            || Arrays.toString(t.getStackTrace()).contains("MediaTracker"))) {
                return t.getName() + " " + t.getState() + " at " + Arrays.asList(t.getStackTrace());
            }
        }
        return null;
    }

    private static AssertionError failure(String message) {
        AssertionError e = new AssertionError(message + (errors.isEmpty() ? "" : ": " + errors.get(0)));
        if (!errors.isEmpty()) {
            e.initCause(errors.get(0));
        }
        return e;
    }

    /** One emulator for the JVM (MicroEmulator keeps static state), built as Headless builds it. */
    private static void init() {
        System.setProperty("java.awt.headless", "true");
        Logger.addAppender(event -> {
            // Uncaught in a MIDlet thread, or an error the emulator would show in a dialog.
            if (event.getMessage().equals("MIDletThread throws") || event.getMessage().startsWith("Message: ")) {
                errors.add(event.getThrowable() != null ? event.getThrowable() : new Error(event.getMessage()));
            }
        });
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> errors.add(e));
        common = new Common(new EmulatorContext() {
            private final DisplayComponent displayComponent = new NoUiDisplayComponent();
            private final InputMethod inputMethod = new J2SEInputMethod();
            private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            private final FontManager fontManager = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() {
                return displayComponent;
            }

            public InputMethod getDeviceInputMethod() {
                return inputMethod;
            }

            public DeviceDisplay getDeviceDisplay() {
                return deviceDisplay;
            }

            public FontManager getDeviceFontManager() {
                return fontManager;
            }

            public InputStream getResourceAsStream(String name) {
                return midlet().getClass().getResourceAsStream(name);
            }

            public boolean platformRequest(String url) {
                urls.add(url);
                return false;
            }
        }) {
            {
                // The JAD's attributes; surefire passes them from the pom.
                for (String key : new String[] {"MIDlet-Name", "MIDlet-Vendor", "MIDlet-Version"}) {
                    jad.getMainAttributes().putValue(key, System.getProperty(key));
                }
            }
        };
        List<String> params = new ArrayList<String>(Arrays.asList("--rms", "memory", MIDLET));
        common.initParams(params, new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false),
                J2SEDevice.class);
    }
}
