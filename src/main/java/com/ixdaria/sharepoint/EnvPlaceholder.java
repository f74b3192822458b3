/*
 * Holds the opening and closing text of placeholders for nine kinds of values, with integer
 * constants that index the prefix and suffix arrays.
 */
package com.ixdaria.sharepoint;

public class EnvPlaceholder
{
    // constant index for prefixes and suffixes array
    private static int index = 0;
    /**
     * Each constant takes the next value of index, 0 to 8; index must be declared above them and
     * the arrays below them, since static initializers run top to bottom and the arrays are sized
     * by the final count of 9.
     */
    public static final int WINENV = index++;
    public static final int WINREG = index++;
    public static final int SYS = index++;
    public static final int MAC = index++;
    public static final int WIN = index++;
    public static final int MYSQL = index++;
    public static final int MARIADB = index++;
    public static final int POSTGRESQL = index++;
    public static final int LOTUS = index++;
    
    public static String[] prefixes = new String[index];
    public static String[] suffixes = new String[index];
    /**
     * Same array objects as prefixes and suffixes, not copies.
     */
    public static final String[] PATH_PREFIX = prefixes;
    public static final String[] PATH_SUFFIX = suffixes;
    
    static
    {
        // A prefix and suffix at one index enclose a name, giving forms like ${winenv.NAME}.
        prefixes[WINENV] = "${winenv.";
        suffixes[WINENV] = "}";
        
        prefixes[WINREG] = "${winreg.";
        suffixes[WINREG] = "}";

        prefixes[SYS] = "${sys.";
        suffixes[SYS] = "}";

        prefixes[MAC] = "${mac.";
        suffixes[MAC] = "}";

        prefixes[WIN] = "${win.";
        suffixes[WIN] = "}";
        
        prefixes[MYSQL] = "${mysql.";
        suffixes[MYSQL] = "}";
        
        prefixes[MARIADB] = "${mariadb.";
        suffixes[MARIADB] = "}";
        
        prefixes[POSTGRESQL] = "${postgresql.";
        suffixes[POSTGRESQL] = "}";
        
        prefixes[LOTUS] = "${lotus.";
        suffixes[LOTUS] = "}";


    }
}
