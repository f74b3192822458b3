/*
 * Holds the connection settings for a Microsoft SQL Server backup (version, server, login ID and
 * password) as named values kept by the superclass, not in fields of this class. Each setter
 * stores its argument under a fixed key string, and the matching getter reads that key back,
 * returning an empty string when the stored value has the wrong type. The constructors fill all
 * four values, and equals, toString and the clone pair then work only through the getters and the
 * superclass.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class MSSQLSettings extends AbstractApplicationSettings
{
    public MSSQLSettings()
    {
        this("", "", "", "");
    }

    public MSSQLSettings(String vr, String svr, String lid, String passwd)
    {
        this("com.ixdaria.obx.cxp.cloud.MSSQLSettings", vr, svr, lid, passwd, false);
    }

    /**
     * Key name and rs go to the superclass before any value is set. validate accepts only this
     * class's own name, so a different kn passed here fails there.
     */
    protected MSSQLSettings(String kn, String vr, String svr, String lid, String passwd, boolean rs)
    {
        super(kn, rs);
        setVersion(vr);
        setServer(svr);
        setLoginID(lid);
        setPassword(passwd);
    }

    public String getServer()
    {
        try
        {
            return getStringValue("server");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // A wrong-typed value reads as empty, the same value the no-argument constructor
            // stores, so callers cannot tell the two cases apart.
            return "";
        }
    }

    public void setServer(String server)
    {
        updateValue("server", server);
    }

    public String getLoginID()
    {
        try
        {
            return getStringValue("login-id");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setLoginID(String lid)
    {
        updateValue("login-id", lid);
    }

    public String getPassword()
    {
        try
        {
            // The key is spelt with a capital P here and in setPassword, and the two strings must
            // stay identical or the stored password is never read back.
            return getStringValue("Password");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setPassword(String password)
    {
        updateValue("Password", password);
    }

    public void validate() throws SettingException
    {
        if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.MSSQLSettings"))
        {
            throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.MSSQLSettings");
        }
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof MSSQLSettings))
        {
            return false;
        }

        // The superclass's values are compared first, and only then the three strings through
        // StringUtil.isEqual.
        if (!super.equals(obj))
        {
            return false;
        }

        MSSQLSettings thatObj = (MSSQLSettings) obj;

        if (!StringUtil.isEqual(getServer(), thatObj.getServer()))
        {
            return false;
        }

        if (!StringUtil.isEqual(getLoginID(), thatObj.getLoginID()))
        {
            return false;
        }

        if (!StringUtil.isEqual(getPassword(), thatObj.getPassword()))
        {
            return false;
        }

        return true;
    }

    public String toString()
    {
        return "Microsoft SQL Server Settings: Version = " + getVersion() + ", Server = " + getServer() + ", LoginID = " + getLoginID() + ", Password = " + getPassword();
    }

    public MSSQLSettings clone()
    {
        return this.clone(new MSSQLSettings());
    }

    public MSSQLSettings clone(AbstractApplicationSettings baseObj)
    {
        if (baseObj == null)
        {
            return clone();
        }

        if (!(baseObj instanceof MSSQLSettings))
        {
            throw new RuntimeException("Incompatible type for cloning, MSSQLSettings object is required.");
        }

        MSSQLSettings target = (MSSQLSettings) baseObj;
        super.clone(target);

        return target;
    }
}
