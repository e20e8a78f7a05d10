package net.minecraft;

/** Stand-in for the game client: the one instance, set up by the Launcher; lines go to standard output. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    /** The scaled GUI size every screen is opened at. */
    static final int GUI_WIDTH = 320;
    static final int GUI_HEIGHT = 240;

    public class_437 field_1755;
    public Player field_1724;
    public World field_1687;
    public final TextRenderer field_1772 = new TextRenderer();
    Session session;
    NetworkHandler networkHandler;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public Session method_1548() {
        return this.session;
    }

    public NetworkHandler method_1562() {
        return this.networkHandler;
    }

    /** Makes the screen current and initialises it; null closes the current one. */
    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        // Null only closes the screen here, whereas with no world loaded the game opens its title
        // screen.
        if (screen == null) return;
        screen.field_22789 = GUI_WIDTH;
        screen.field_22790 = GUI_HEIGHT;
        screen.field_22793 = this.field_1772;
        screen.method_37067();
        screen.method_25426();
    }

    public static class Player {
        public void method_7353(class_2561 text, boolean overlay) {
            System.out.println("[shown] " + text.getString());
        }
    }

    public static class World {
    }

    public static class TextRenderer {
    }

    public static class Session {
        private final String userName;

        Session(String userName) {
            this.userName = userName;
        }

        public String method_1676() {
            return this.userName;
        }
    }

    public static class NetworkHandler {
        /** Sends a chat line to the server, as the user. */
        public void method_45729(String message) {
            System.out.println("[sent to server] <" + INSTANCE.session.method_1676() + "> " + message);
        }
    }
}
