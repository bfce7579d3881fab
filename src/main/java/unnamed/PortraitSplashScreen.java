package unnamed;

/**
 * The loading panel used on a portrait screen; it shows and behaves as the landscape one.
 */
public final class PortraitSplashScreen extends SplashScreen {
    public PortraitSplashScreen(AppController owner) {
        super(owner);
    }
}
