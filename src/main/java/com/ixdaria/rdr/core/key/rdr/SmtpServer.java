/*
 * SmtpServer is a Key describing one mail server: ID, host name, login name, password and a flag
 * saying whether the stored password is in scrambled form. isAllowMultiple returning true lets
 * several of these exist together, matching Rdr's SmtpServer list. getPassword unscrambles the
 * stored value with StringUtil.unscramblePwd when the flag is set, while setPassword stores
 * whatever it is given. Equality, hashing and ordering use the ID alone, as in Rdr.
 */
package com.ixdaria.rdr.core.key.rdr;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.rdr.core.Config;

/**
 * This class contains a set of information of a SmtpServer
 */
public class SmtpServer extends Key implements Comparable
{
	public SmtpServer()
	{
		this("com.ixdaria.rdr.core.key.rdr.SmtpServer");
	}

	protected SmtpServer(String sName)
	{
		super(sName);
	}

	public SmtpServer(SmtpServer smtpS)
	{
		this(smtpS.getID(), smtpS.getHostName(), smtpS.getLoginName(), smtpS.getPassword(), smtpS.getHashedPassword());
	}

	/**
	 * This constructor calls the three-argument Key constructor, whereas the no-argument one goes
	 * through the protected single-name constructor.
	 */
	public SmtpServer(String sID, String sHostName, String sLoginName, String sPassword, boolean hashedPassword)
	{
		super("com.ixdaria.rdr.core.key.rdr.SmtpServer", false, true);
		setID(sID);
		setHostName(sHostName);
		setLoginName(sLoginName);
		setPassword(sPassword);
		setHashedPassword(hashedPassword);
	}

	/**
	 * Always reports that multiple SmtpServer keys are allowed.
	 */
	public boolean isAllowMultiple()
	{
		return true;
	}

	public String getID()
	{
		try
		{
			return getStringValue("rsv-id");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setID(String sValue)
	{
		updateValue("rsv-id", sValue);
	}

	public String getHostName()
	{
		try
		{
			return getStringValue("rsv-host-name");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setHostName(String sValue)
	{
		updateValue("rsv-host-name", sValue);
	}

	public String getLoginName()
	{
		try
		{
			return getStringValue("rsv-login-name");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setLoginName(String sValue)
	{
		updateValue("rsv-login-name", sValue);
	}

	/**
	 * With the flag set, the stored value is unscrambled; if that throws
	 * StringIndexOutOfBoundsException, the failure is logged with the server ID and the raw stored
	 * string is returned instead. With the flag clear, the raw value is returned; a type mismatch
	 * on either read gives "".
	 */
	public String getPassword()
	{
		try
		{
			if (getHashedPassword())
			{
				try
				{
					return StringUtil.unscramblePwd(getStringValue("rsv-password"));
				}
				catch (StringIndexOutOfBoundsException e)
				{
					Config.getLogger().log2Context("Fail to decrypt password of SMTP server '" + getID() + "'", e);
				}
			}
			return getStringValue("rsv-password");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	/**
	 * The value is stored unchanged; because getPassword unscrambles whatever is stored while the
	 * hashed flag is set, the stored form must match that flag.
	 */
	public void setPassword(String sValue)
	{
		updateValue("rsv-password", sValue);
	}

	/**
	 * A type mismatch gives false without logging, unlike the boolean getters in Rdr.
	 */
	public boolean getHashedPassword()
	{
		try
		{
			return getBooleanValue("rsv-hashed-password");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return false;
		}
	}

	public void setHashedPassword(boolean hashedPassword)
	{
		updateValue("rsv-hashed-password", hashedPassword);
	}

	public boolean equals(Object obj)
	{
		return (compareTo(obj) == 0);
	}

	public int hashCode()
	{
		return (getID() == null ? -1 : getID().hashCode());
	}

	/**
	 * The same ID ordering as Rdr: a non-SmtpServer compares as -1 and a null ID sorts first.
	 */
	public int compareTo(Object obj)
	{
		if (!(obj instanceof SmtpServer))
			return -1;
		SmtpServer value = (SmtpServer) obj;
		if (getID() == null)
		{
			return (value.getID() == null ? 0 : -1);
		}
		else
		{
			return getID().compareTo(value.getID());
		}
	}

	/**
	 * The password check goes through getPassword, so when the flag is set it tests the
	 * unscrambled value.
	 */
	public void validate() throws SettingException
	{
		if (!getKeyName().startsWith("com.ixdaria.rdr.core.key.rdr.SmtpServer"))
			throw new SettingException("Namespace must start with com.ixdaria.rdr.core.key.rdr.SmtpServer");

		if (getID() == null)
			throw new SettingException("sID cannot be null");

		if (getHostName() == null)
			throw new SettingException("sHostName cannot be null");

		if (getLoginName() == null)
			throw new SettingException("sLoginName cannot be null");

		if (getPassword() == null)
			throw new SettingException("sPassword cannot be null");
	}
}
