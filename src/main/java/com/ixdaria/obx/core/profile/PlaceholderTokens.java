/*
 * Gives each token kind a consecutive index starting at 0 and fills two parallel arrays at those
 * indices. The prefix and suffix at the same index bracket a placeholder of the form ${sys.…}.
 */
package com.ixdaria.obx.core.profile;

/**
 * Tokens for token replacement.
 */
public class PlaceholderTokens
{
    /**
     * Must be declared before the index constants, because static fields initialize in textual
     * order; each constant takes the current value and then advances it.
     */
    private static int nextIndex = 0;
    
    // Main tokens
    public static final int winEnvIndex        = nextIndex++;
    public static final int winRegIndex        = nextIndex++;
    public static final int sysIndex           = nextIndex++;
    public static final int macIndex           = nextIndex++;
    public static final int winIndex           = nextIndex++;
    public static final int mysqlIndex         = nextIndex++;
    public static final int mariadbIndex       = nextIndex++;
    public static final int postgresqlIndex    = nextIndex++;
    public static final int lotusIndex         = nextIndex++;

    /**
     * Sized after the last increment, which gives 9 here. A new token needs its constant above
     * this line and its entries in the static block, or its slot stays null.
     */
    public static String[] prefixes = new String[nextIndex];
    public static String[] suffixes = new String[nextIndex];

    /**
     * Every suffix is "}", so only the prefix tells the token kinds apart.
     */
    static
    {
        prefixes[winEnvIndex]        = "${winenv.";
        suffixes[winEnvIndex]        = "}";

        prefixes[winRegIndex]        = "${winreg.";
        suffixes[winRegIndex]        = "}";

        prefixes[sysIndex]           = "${sys.";
        suffixes[sysIndex]           = "}";

        prefixes[macIndex]           = "${mac.";
        suffixes[macIndex]           = "}";

        prefixes[winIndex]           = "${win.";
        suffixes[winIndex]           = "}";

        prefixes[mysqlIndex]         = "${mysql.";
        suffixes[mysqlIndex]         = "}";

        prefixes[mariadbIndex]       = "${mariadb.";
        suffixes[mariadbIndex]       = "}";

        prefixes[postgresqlIndex]    = "${postgresql.";
        suffixes[postgresqlIndex]    = "}";

        prefixes[lotusIndex]         = "${lotus.";
        suffixes[lotusIndex]         = "}";
    }
}
