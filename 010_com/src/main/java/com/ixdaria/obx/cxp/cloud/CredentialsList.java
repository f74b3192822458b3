/*
 * Keeps Credentials entries as sub-keys of a settings key and finds them by the ID that
 * Credentials.generateId builds from a computer name and a user, under the inherited read/write
 * locks. addCredentials inserts or updates a password. The name-and-user lookups route through
 * getCredentialsById. removeUnreferencedItems drops entries whose IDs are not in a given list, the
 * same kind of ID list that ComputerList.getCredentialsIdList returns.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.List;

public class CredentialsList extends Key
{
	public CredentialsList()
	{
		super("com.ixdaria.obx.cxp.cloud.CredentialsList");
	}

	public Credentials addCredentials(String sComputerName, String sUser, String sPassword)
	{
		// The lookup and the add share one write lock; if generateId throws on a bad name or user,
		// the finally block still releases it.
		getWriteLock().lock();

		try
		{
			Credentials credentials = getCredentials(sComputerName, sUser);
			if (credentials != null)
			{
				// An existing entry only gets its password replaced; its ID and user stay as they
				// were.
				credentials.setPassword(sPassword);
			} else
			{
				credentials = new Credentials(sComputerName, sUser, sPassword);
				subKeyList.add(credentials);
			}

			return credentials;
		} finally
		{
			getWriteLock().unlock();
		}
	}

	/**
	 * get credentials for User with Computer name
	 * 
	 * @param sComputerName
	 * @param sUser
	 * @return
	 */
	public Credentials getCredentials(String sComputerName, String sUser)
	{
		// The ID joins computer and user with a backslash, so computer "PC1" and user "bob" give
		// "PC1\bob", while user "CORP\bob" already names a domain and gives "CORP\bob" whatever
		// the computer is.
		return getCredentialsById(Credentials.generateId(sComputerName, sUser));
	}


	/**
	 * Get the list of sub-keys of type Credentials.
	 * 
	 * @return List
	 */
	public List<Credentials> getList()
	{
		return getSubKeys(Credentials.class);
	}

	public Credentials getCredentialsById(String sCredentialsId)
	{
		// Null or empty IDs return null before any lock is taken.
		if (sCredentialsId == null || "".equals(sCredentialsId))
			return null;

		getReadLock().lock();
		try
		{
			Iterator value = subKeyList.iterator();
			while (value.hasNext())
			{
				CxpObject o = (CxpObject) value.next();
				// Non-Credentials sub-keys are ignored and the first entry with an equal ID is
				// returned.
				if (Credentials.class.isInstance(o) && StringUtil.isEqual(o.getID(), sCredentialsId))
				{
					return (Credentials) o;
				}
			}
		} finally
		{
			getReadLock().unlock();
		}
		return null;
	}

	/**
	 * remove unused Credentials's that are not in list.
	 * 
	 * @param list
	 */
	public void removeUnreferencedItems(List list)
	{
		// A null or empty list is a no-op, not a request to remove everything.
		if (list == null || list.isEmpty())
			return;

		getWriteLock().lock();
		try
		{
			Iterator value = subKeyList.iterator();
			while (value.hasNext())
			{
				CxpObject o = (CxpObject) value.next();
				if (Credentials.class.isInstance(o))
				{
					// Entries are kept only when their ID appears in the list; removal goes
					// through the iterator during the scan.
					if (!list.contains(o.getID()))
						value.remove();
				}
			}
		} finally
		{
			getWriteLock().unlock();
		}
	}

	public CredentialsList clone()
	{
		return clone(new CredentialsList());
	}

	/**
	 * The inherited clone copies this key's contents into c, which is then returned.
	 */
	public CredentialsList clone(CredentialsList c)
	{
		if (c == null)
			return clone();
		super.clone(c);
		return c;
	}

	public CredentialsList copy(CxpObject o)
	{
		if (o == null)
			return clone();
		if (!(o instanceof CredentialsList))
			throw new IllegalArgumentException("[CredentialsList.copy] Incompatible type, CredentialsList object is required.");
		return copy((CredentialsList) o);
	}

	public CredentialsList copy(CredentialsList c)
	{
		// A null argument gives a clone; otherwise the argument is returned after the superclass
		// copy.
		if (c == null)
			return clone();
		super.copy(c);
		return c;
	}

	public void printItems()
	{
		// Prints each sub-key's toString while holding the read lock; Credentials.toString shows
		// asterisks in place of a password.
		getReadLock().lock();
		try
		{
			Iterator value = subKeyList.iterator();
			while (value.hasNext())
			{
				CxpObject o = (CxpObject) value.next();
				System.out.println(o.toString());
			}
		} finally
		{
			getReadLock().unlock();
		}
	}
}
