package unnamed;

/**
 * The loading panel used on a portrait screen; it shows and behaves as the landscape one.
 */
public final class SplashScreen2 extends SplashScreen {
    public SplashScreen2(AppController owner) {
        super(owner);
    }
}
