/*
 * Named int constants in an abstract class that has no members besides fields. Every field except
 * drawerLayoutStyle is a compile-time constant, which other classes copy in at compile time.
 */
package unnamed;

public abstract class AttributeIds {
    public static final int alpha = 2130968625;
    public static final int elevation = 2130969052;
    public static final int font = 2130969169;
    public static final int fontProviderAuthority = 2130969171;
    public static final int fontProviderCerts = 2130969172;
    public static final int fontProviderFetchStrategy = 2130969173;
    public static final int fontProviderFetchTimeout = 2130969174;
    public static final int fontProviderPackage = 2130969175;
    public static final int fontProviderQuery = 2130969176;
    public static final int fontStyle = 2130969178;
    public static final int fontVariationSettings = 2130969179;
    public static final int fontWeight = 2130969180;
    public static final int ttcIndex = 2130970007;
    /**
     * Assigned in the static block, so it is not a constant expression: it cannot be a switch case
     * label, and reading it initializes this class.
     */
    public static final int drawerLayoutStyle;

    static {
        drawerLayoutStyle = 2130969041;
    }
}
