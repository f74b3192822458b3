/*
 * Describes a backup server entry as a Key: ID, system login name and password, a hashed-password
 * flag, protocol, hostname, port and status. The flag decides how the password is read back. When
 * the flag is set, getSystemPassword runs the stored text through StringUtil.unscramblePwd and
 * falls back to the stored text if that throws. The copy constructor moves the stored text
 * unchanged, so the flag still matches it. The ID drives equals, hashCode and ordering, and
 * validate also checks the key-name prefix.
 */
package com.ixdaria.rdr.core.key.rdr;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.rdr.core.Config;

public class Host extends Key implements Comparable
{
	public Host()
	{
		this("com.ixdaria.rdr.core.key.rdr.Host");
	}

	protected Host(String sKeyName)
	{
		super(sKeyName);
	}

	public Host(Host theHost)
	{
		// Reads the password through getStoredSystemPassword, not getSystemPassword, because the
		// latter would unscramble it; pairing that plain text with the copied hashed flag would
		// make the copy unscramble it a second time on read.
		this(theHost.getID(), theHost.getSystemLoginName(), getStoredSystemPassword(theHost), theHost.getHashedPassword(), theHost.getProtocol(), theHost.getHostname(), theHost.getPort(), theHost.getStatus());
	}

	private static String getStoredSystemPassword(Host theHost)
	{
		try
		{
			return theHost.getStringValue("rsv-system-password");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public Host(String sID, String sSystemLoginName, String sSystemPassword, boolean blHashedPassword, String sProtocol, String sHostname, long lPort, String sStatus)
	{
		// Calls Key directly rather than this(), so this path uses the class name as the key name,
		// together with the two flags given here.
		super("com.ixdaria.rdr.core.key.rdr.Host", false, true);

		setID(sID);
		setSystemLoginName(sSystemLoginName);
		setSystemPassword(sSystemPassword);
		setHashedPassword(blHashedPassword);
		setProtocol(sProtocol);
		setHostname(sHostname);
		setPort(lPort);
		setStatus(sStatus);
	}

	/**
	 * Reads the ID tag directly instead of through getIDTag; on a type mismatch the ID reads as an
	 * empty string rather than null.
	 */
	public String getID()
	{
		try
		{
			return getStringValue("rsv-id");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setID(String sID)
	{
		updateValue("rsv-id", sID);
	}

	public String getSystemLoginName()
	{
		try
		{
			return getStringValue("rsv-system-login-name");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setSystemLoginName(String sSystemLoginName)
	{
		updateValue("rsv-system-login-name", sSystemLoginName);
	}

	public String getSystemPassword()
	{
		try
		{
            if (getHashedPassword())
            {
            	try
            	{
            		return StringUtil.unscramblePwd(getStringValue("rsv-system-password"));
            	}
            	catch(StringIndexOutOfBoundsException _ex)
            	{
            		// When unscrambling throws StringIndexOutOfBoundsException, the failure is
            		// logged with the hostname, and control drops to the plain read below, which
            		// returns the stored text as is.
            		Config.getLogger().log2Context("Fail to decrypt password of backup server '" + getHostname() + "'", _ex);
            	}
            }
			
			return getStringValue("rsv-system-password");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setSystemPassword(String sSystemPassword)
	{
		updateValue("rsv-system-password", sSystemPassword);
	}

	public boolean getHashedPassword()
	{
		try
		{
			return getBooleanValue("rsv-hashed-password");
		}
		catch(SettingException$InvalidValueTypeExpt _ex)
		{
			// A non-boolean flag is logged and treated as false, so the password is then returned
			// exactly as stored.
			Config.getLogger().log2Context(_ex.getMessage());
			return false;
		}
	}

	public void setHashedPassword(boolean blHashedPassword)
	{
		updateValue("rsv-hashed-password", blHashedPassword);
	}

	public String getProtocol()
	{
		try
		{
			return getStringValue("rsv-protocol");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setProtocol(String sProtocol)
	{
		updateValue("rsv-protocol", sProtocol);
	}

	public String getHostname()
	{
		try
		{
			return getStringValue("rsv-hostname");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setHostname(String sHostname)
	{
		updateValue("rsv-hostname", sHostname);
	}

	public long getPort()
	{
		try
		{
			return getLongValue("rsv-port");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return 0;
		}
	}

	public void setPort(long lPort)
	{
		updateValue("rsv-port", lPort);
	}

	public String getStatus()
	{
		try
		{
			return getStringValue("rsv-status");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setStatus(String sStatus)
	{
		updateValue("rsv-status", sStatus);
	}

	public boolean equals(Object object)
	{
		return compareTo(object) == 0;
	}

	public int hashCode()
	{
		return getID() != null ? getID().hashCode() : -1;
	}

	public int compareTo(Object objHost)
	{
		if (!(objHost instanceof Host))
		{
			return -1;
		}
		else if (getID() == null)
		{
			return (((Host) objHost).getID() == null) ? 0 : -1;
		}

		return (((Host) objHost).getID() == null) ? 1 : getID().compareTo(((Host) objHost).getID());
	}

	public void validate() throws SettingException
	{
		// The key name must begin with the class name, so a subclass name such as
		// "com.ixdaria.rdr.core.key.rdr.Host.Backup" passes, while any other prefix fails before
		// any field is checked.
		if (!getKeyName().startsWith("com.ixdaria.rdr.core.key.rdr.Host"))
		{
			throw new SettingException("Namespace must start with com.ixdaria.rdr.core.key.rdr.Host");
		}
		else if (getID() == null)
		{
			throw new SettingException("sID cannot be null");
		}
		else if (getSystemLoginName() == null)
		{
			throw new SettingException("sSystemLoginName cannot be null");
		}
		else if (getSystemPassword() == null)
		{
			throw new SettingException("sSystemPassword cannot be null");
		}
		else if (getProtocol() == null)
		{
			throw new SettingException("sProtocol cannot be null");
		}
		else if (getHostname() == null)
		{
			throw new SettingException("sHostname cannot be null");
		}
		else if (getPort() < 0)
		{
			// Port 0 passes; only negative ports fail.
			throw new SettingException("lPort cannot be smaller than 0");
		}
		else if (getStatus() == null)
		{
			throw new SettingException("sStatus cannot be null");
		}
	}

	/**
	 * Overrides the Key default with a fixed true for every Host.
	 */
	public boolean isAllowMultiple()
	{
		return true;
	}
}
