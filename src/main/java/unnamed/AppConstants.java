/*
 * Holds global build settings and builds a set of storage key names. Java runs static blocks and
 * field initializers in textual order: the first block probes for a platform class, then the field
 * initializers run, and the last block assigns the key names. Each key name is "shdd", then a
 * short application name cut to at most 15 characters, then a fixed suffix.
 */
package unnamed;

public final class AppConstants {
    static {
        try {
            // Loading succeeds only on platforms that provide this class; a missing class ends in
            // the empty catch and changes nothing.
            Class.forName("com.samsung.util.LCDLight");
            // overwritten by the initializer of flags below
            AppConstants.flags = 128;
        } catch (ClassNotFoundException ex) {
        }
    }

    public static boolean debugMode = false;
    public static int buildNumber = 3636;
    public static String shopCode = "0070";
    public static String productCode = "0071";
    public static int flags = 0;
    public static String downloadUrl = "http://files.vendor.example/getfile/4341";

    private static long seedA = 3826132L;

    private static long seedB = 2995031L;

    /**
     * These final fields get no initializer here, so Java requires the last static block to assign
     * each of them exactly once.
     */
    public static final String stateKeyName;
    public static final String versionKeyName;
    public static final String historyKeyName;
    public static final String catalogKeyName;
    public static final String prcLoadingKeyName;

    /**
     * The null initializer runs before the static block below, so the value this field ends up
     * with is the one built there.
     */
    public static String smsCoinKeyName = null;

    public static String[] fontFiles = {"1.fnt", "2.fnt", "3.fnt", "4.fnt",
            "5.fnt", "6.fnt", "7.fnt", "8.fnt", "13.fnt", "17.fnt",
            "14.fnt", "15.fnt", "16.fnt", "20.fnt", "21.fnt", "22.fnt",
            "23.fnt", "27.fnt", "24.fnt", "25.fnt", "26.fnt", "28.fnt",
            "29.fnt", "30.fnt", "31.fnt", "32.fnt", "10.fnt", "11.fnt",
            "12.fnt", "18.fnt" };

    public static int minFreeMemory = 64000;

    public static String copyrightYear = "2011";
    public static String releaseMonth = "01";
    public static String releaseDay = "26";

    /**
     * Contains a single %s slot, in the product parameter, to be filled by a formatting step.
     */
    public static String instructorUrlTemplate = "http://coin.vendor.example/fcgid/instructor.fcg?view=xml&product=%s&product_mapping=pdahpc&compress=1";

    static {
        String name = "SlovoEd";
        // With the seven-character name used here nothing is cut, so the State key comes out at 4
        // + 7 + 5 = 16 characters.
        if (name.length() > 15) {
            name = name.substring(0, 15);
        }
        stateKeyName = new StringBuffer().append("shdd").append(name).append("State").toString();
        versionKeyName = new StringBuffer().append("shdd").append(name).append("Version").toString();
        historyKeyName = new StringBuffer().append("shdd").append(name).append("History").toString();
        catalogKeyName = new StringBuffer().append("shdd").append(name).append("Catalog").toString();
        new StringBuffer().append("shdd").append(name).append("Prc").toString();
        prcLoadingKeyName = new StringBuffer().append("shdd").append(name).append("PrcLoading").toString();
        smsCoinKeyName = new StringBuffer().append("shdd").append(name).append("SMSCoin").toString();
    }
}
