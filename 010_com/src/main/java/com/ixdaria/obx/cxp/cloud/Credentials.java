package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.CxpException;
import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;

/**
 * Credentials store the user credential with the name of computer.<br>
 * Credentials contains ID, User and Password value.<br>
 */
public class Credentials extends Key
{
	/**
	 * A user credential whose ID is derived from the computer name and user by generateId.
	 */
	public Credentials()
	{
		super("com.ixdaria.obx.cxp.cloud.Credentials", false, true);
	}

	public Credentials(String sComputerName, String sUser, String sPassword)
	{
		this();
		// The ID is fixed at construction, so later setUser calls do not change it.
		setID(generateId(sComputerName, sUser), false);
		setUser(sUser, false);
		setPassword(sPassword, false);
	}

	/**
	 * DOMAIN \ user will be the same as the user parameter.<br>
	 * user without domain concatenate with sComputerName<br>
	 * 
	 * @param sComputerName
	 * @param sDomain
	 * @param sUser         without domain.
	 * @param sPassword
	 */
	public Credentials(String sComputerName, String sDomain, String sUser, String sPassword)
	{
		// For example, domain "CORP" and user "bob" give the user "CORP\bob", which then becomes
		// the ID as well.
		this(sComputerName, generateUser(sDomain, sUser), sPassword);
	}

	/**
	 * Generate the credentials ID for the user on the given computer.<br>
	 * 
	 * @param sComputerName
	 * @param sUser
	 * @return
	 */
	public static String generateId(String sComputerName, String sUser)
	{
		// Throws for a null or empty user.
		if (sUser == null || "".equals(sUser))
			throw new IllegalArgumentException("[Credentials.generateID] sUser cannot be null.");

		// A user that already has a prefix before a backslash is used as the ID unchanged, and the
		// computer name is ignored.
		if (getDomain(sUser) != null)
			return sUser;

		if (sComputerName == null || "".equals(sComputerName))
			throw new IllegalArgumentException("[Credentials.generateID] sComputerName cannot be null, if domain name is not specified in sUser.");

		// For example, computer "PC1" and user "bob" give "PC1\bob".
		return generateUser(sComputerName, sUser);
	}


	/**
	 * generate the user name in the format computerName \ user.<br>
	 * If sComputerName is empty, the user parameter is returned as is.<br>
	 * 
	 * @param sComputerName : computerName or Domain.
	 * @param sUser
	 */
	public static String generateUser(String sComputerName, String sUser)
	{
		if (sUser == null || "".equals(sUser))
			throw new IllegalArgumentException("[Credentials.generateUser] sUserName cannot be null.");

		// A null or empty computer name leaves the user as it is.
		if (sComputerName != null && !"".equals(sComputerName))
			sUser = sComputerName + "\\" + sUser;
		return sUser;
	}

	/**
	 * Get the Domain name from the user name. <br>
	 * 
	 * @param sUser the format is Domain\User.
	 * @return Return Domain name as string. Otherwise, return null.
	 */
	public static String getDomain(String sUser)
	{
		if (sUser == null || "".equals(sUser))
			return null;

		int iDomainIndex = sUser.indexOf("\\");
		// The index must be above zero, so a leading backslash such as "\bob" yields no domain.
		if (iDomainIndex > 0)
			return sUser.substring(0, iDomainIndex);

		return null;
	}

	public String getUser()
	{
		try
		{
			return getStringValue("user");
		} catch (CxpException e)
		{
			return "";
		}
	}

	/**
	 * set the User credential.<br>
	 * 
	 * @param sUser
	 */
	public void setUser(String sUser)
	{
		setUser(sUser, true);
	}

	private void setUser(String sUser, boolean isMonitor)
	{
		updateValue("user", sUser, isMonitor);
	}

	public String getPassword()
	{
		try
		{
			return getStringValue("password");
		} catch (CxpException e)
		{
			return "";
		}
	}

	public void setPassword(String sPassword)
	{
		setPassword(sPassword, true);
	}

	private void setPassword(String sPassword, boolean isMonitor)
	{
		updateValue("password", sPassword, isMonitor);
	}

	public Credentials clone()
	{
		return clone(new Credentials());
	}

	public Credentials clone(Credentials c)
	{
		if (c == null)
			return clone();
		super.clone(c);
		return c;
	}

	public Credentials copy(CxpObject o)
	{
		if (o == null)
			return clone();
		if (!(o instanceof Credentials))
			throw new IllegalArgumentException("[Credentials.copy] Incompatible type, Credentials object is required.");
		return copy((Credentials) o);
	}

	public Credentials copy(Credentials c)
	{
		if (c == null)
			return clone();
		super.copy(c);
		return c;
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof Credentials))
			return false;

		Credentials c = (Credentials) o;

		// Unlike Computer.equals, the ID takes part in the comparison.
		if (!StringUtil.isEqual(getID(), c.getID()))
			return false;

		if (!StringUtil.isEqual(getUser(), c.getUser()))
			return false;

		if (!StringUtil.isEqual(getPassword(), c.getPassword()))
			return false;

		return true;
	}

	public String toString()
	{
		// An empty password prints as empty, so it is still possible to tell whether one is set.
		String sPassword = getPassword();
		// the password itself is never written out
		return "[Credentials]" + " ID = " + getID() + ", " + "User = " + getUser() + ", " + "Password = "
				+ (sPassword == null || "".equals(sPassword) ? "" : "********");
	}

}
