package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): string helpers. */
public class StringUtils {
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
