/*
 * MariaDB variant of the MySQL connection settings: it stores the same keys through MySQLSettings
 * and changes only the class name passed up, the default mysqldump path constant, the label
 * printed by toString, and the types that equals and copy accept.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.sharepoint.EnvPlaceholder;

public class MariaDBSettings extends MySQLSettings {
    /**
     * Built from the MariaDB entries of the EnvPlaceholder prefix and suffix tables around the
     * executable name mysqldump.
     */
    public static final String mysqldumpPath2 = EnvPlaceholder.PATH_PREFIX[EnvPlaceholder.MARIADB] + "mysqldump" + EnvPlaceholder.PATH_SUFFIX[EnvPlaceholder.MARIADB];
    
    public MariaDBSettings() {
        this("", "", "", "", "", "", ""); // default is empty string
    }
    
    public MariaDBSettings(String sVersion, String sHostType, String sUsername, String sPassword, String sHost, String sPort, String sMysqldumpPath) {
        this(MariaDBSettings.class.getName(), sVersion, sHostType, sUsername, sPassword, sHost, sPort, sMysqldumpPath, false);
    }
    
    protected MariaDBSettings(String sClassName, String sVersion, String sHostType, String sUsername, String sPassword, String sHost, String sPort, String sMysqldumpPath, boolean isStrictMode) {
        super(sClassName, sVersion, sHostType, sUsername, sPassword, sHost, sPort, sMysqldumpPath, isStrictMode);
    }
    
    @Override
    public boolean equals(Object o) {
        // Requires a MariaDBSettings argument; the field comparison is left to
        // MySQLSettings.equals.
        if (!(o instanceof MariaDBSettings)) {
            return false;
        }
        
        if (!super.equals(o)) {
            return false;
        }
        
        return true;
    }

    public String toString() {
        return super.toString("MariaDB");
    }

    public MariaDBSettings clone() {
        return (MariaDBSettings) clone(new MariaDBSettings());
    }

    public MariaDBSettings copy(IKey key) {
        if (key == null) {
            return clone();
        }
        // A null key yields a fresh clone; a key of any other type throws
        // IllegalArgumentException.
        if (!(key instanceof MariaDBSettings)) {
            throw new IllegalArgumentException("[MariaDBSettings.copy] Incompatible type, " + MariaDBSettings.class.getSimpleName() + " object is required.");
        }
        return copy((MariaDBSettings) key);
    }
    
    public MariaDBSettings copy(MariaDBSettings that) {
        if (that == null) {
            return clone();
        }
        
        super.copy(that);
        // Returns the argument rather than this object.
        return that;
    }

    public IKey copy_2(IKey key) {
        return copy(key);
    }
}
