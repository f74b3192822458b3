/*
 * Holds a MySQL connection's settings (host type, user name, password, host, port and mysqldump
 * path) as string values in the key/value store inherited from AbstractApplicationSettings, which
 * also handles the version. Each getter turns a wrong-typed stored value into an empty string.
 * equals compares every field listed above after the base check, and toString prints them with the
 * password masked. The protected constructor takes the class name and strict-mode flag so that
 * subclasses such as MariaDBSettings reuse the same keys.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.SqlHostType;
import com.ixdaria.sharepoint.EnvPlaceholder;

public class MySQLSettings extends AbstractApplicationSettings {
	public static final String selfHostedType = SqlHostType.SELF_HOSTED.name();
    /**
     * Built from the MySQL entries of the EnvPlaceholder prefix and suffix tables around the
     * executable name mysqldump.
     */
    public static final String mysqldumpPath = EnvPlaceholder.PATH_PREFIX[EnvPlaceholder.MYSQL] + "mysqldump" + EnvPlaceholder.PATH_SUFFIX[EnvPlaceholder.MYSQL];
    
    public MySQLSettings() {
        // Every value starts as an empty string, with strict mode off.
        this("", "", "", "", "", "", ""); // default is empty string
    }
    
    public MySQLSettings(String sVersion, String sHostType, String sUsername, String sPassword, String sHost, String sPort, String sMysqldumpPath) {
        this(MySQLSettings.class.getName(), sVersion, sHostType, sUsername, sPassword, sHost, sPort, sMysqldumpPath, false);
    }
    
    protected MySQLSettings(String sClassName, String sVersion, String sHostType, String sUsername, String sPassword, String sHost, String sPort, String sMysqldumpPath, boolean isStrictMode) {
        // The base is constructed first, so the setters below write into its store.
        super(sClassName, isStrictMode);
        
        setVersion(sVersion);
        setHostType(sHostType);
        setUsername(sUsername);
        setPassword(sPassword);
        setHost(sHost);
        setPort(sPort);
        setMysqldumpPath(sMysqldumpPath); 
    }
    
    public String getHostType() {
        try {
            return getStringValue("host-type");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setHostType(String sHostType) {
        updateValue("host-type", sHostType);        
    }
    
    public String getUsername() {
        try {
            return getStringValue("user-name");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setUsername(String sUsername) {
        updateValue("user-name", sUsername);        
    }
    
    public String getPassword() {
        try {
            return getStringValue("password");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setPassword(String sPassword) {
        updateValue("password", sPassword);        
    }
    
    public String getHost() {
        try {
            return getStringValue("host");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setHost(String sHost) {
        updateValue("host", sHost);        
    }
    
    public String getPort() {
        try {
            return getStringValue("port");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setPort(String sPort) {
        updateValue("port", sPort);        
    }
    
    public String getMysqldumpPath() {
        try {
            return getStringValue("mysqldump-path");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setMysqldumpPath(String sMysqldumpPath) {
        updateValue("mysqldump-path", sMysqldumpPath);        
    }
    
    public boolean equals(Object o) {
        if (!(o instanceof MySQLSettings)) {
            return false;
        }
        
        if (!super.equals(o)) {
            return false;
        }
        
        MySQLSettings settings = (MySQLSettings) o;
        
        // Each field is compared with StringUtil.isEqual, and the first mismatch returns false.
        if (!StringUtil.isEqual(getHostType(), settings.getHostType())) {
            return false;
        }
        
        if (!StringUtil.isEqual(getUsername(), settings.getUsername())) {
            return false;
        }
        
        if (!StringUtil.isEqual(getPassword(), settings.getPassword())) {
            return false;
        }
        
        if (!StringUtil.isEqual(getHost(), settings.getHost())) {
            return false;
        }
        
        if (!StringUtil.isEqual(getPort(), settings.getPort())) {
            return false;
        }
        
        if (!StringUtil.isEqual(getMysqldumpPath(), settings.getMysqldumpPath())) {
            return false;
        }
        
        return true;
    }

    public String toString() {
        return toString("MySQL");
    }

    /**
     * Shared with subclasses, which pass their own database label; the password goes through
     * StringUtil.mask before it is appended.
     */
    protected String toString(String sDatabaseName) {
        StringBuilder sb = new StringBuilder();
        sb.append(sDatabaseName).append(" Settings:");
        sb.append(" Version = ").append(getVersion());
        sb.append(", Host type = ").append(getHostType());
        sb.append(", Username = ").append(getUsername());
        sb.append(", Password = ").append(StringUtil.mask(getPassword()));
        sb.append(", Host = ").append(getHost());
        sb.append(", Port = ").append(getPort());
        sb.append(", Path to mysqldump = ").append(getMysqldumpPath());
        
        return sb.toString();
    }

    public MySQLSettings clone() {
        // Passes a blank default MySQLSettings to the base clone(...) and casts the result.
        return (MySQLSettings) clone(new MySQLSettings());
    }

    public MySQLSettings copy(IKey key) {
        if (key == null) {
            return clone();
        }
        // A null key yields a clone; a key that is not a MySQLSettings or a subclass of it throws
        // IllegalArgumentException.
        if (!(key instanceof MySQLSettings)) {
            throw new IllegalArgumentException("[MySQLSettings.copy] Incompatible type, " + MySQLSettings.class.getSimpleName() + " object is required.");
        }
        return copy((MySQLSettings) key);
    }
    
    public MySQLSettings copy(MySQLSettings that) {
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
