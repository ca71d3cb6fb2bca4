package app;

/**
 * App-wide settings read by the screens.
 */
public class AppConfig {
    /**
     * When set, number searches are not written to the search history.
     */
    public static boolean skipHistory = false;
}
