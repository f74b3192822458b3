/*
 * Keeps Computer entries as sub-keys of a settings key, each pairing a computer name with a
 * credentials ID, and guards every scan or change of the sub-key list with the inherited
 * read/write locks. addComputer inserts or updates by name, getComputer finds the first entry with
 * a matching name, getCredentialsIdList gathers the distinct credentials IDs in use, and
 * removeUnreferencedItems drops computers whose names are not in a given list. Names act as the
 * lookup key; the generated IDs are not used for searching here.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ComputerList extends Key
{
	public ComputerList()
	{
		super("com.ixdaria.obx.cxp.cloud.ComputerList");
	}

	public Computer addComputer(String sComputerName, String sCredentialsID)
	{
		// Empty names are refused as well as null, even though the message only mentions null.
		if (sComputerName == null || "".equals(sComputerName))
			throw new IllegalArgumentException("[ComputerList.addComputer] sComputerName cannot be null.");

		// Lookup and insertion run under one write lock so that the check for an existing name and
		// the add are not split between callers.
		getWriteLock().lock();
		try
		{
			Computer computer = getComputer(sComputerName);
			if (computer != null)
			{
				// For a name already present only the credentials ID changes; the entry and its
				// generated ID are kept.
				computer.setCredentialsId(sCredentialsID);
			} else
			{
				computer = new Computer(sComputerName, sCredentialsID);
				subKeyList.add(computer);
			}
			return computer;
		} finally
		{
			getWriteLock().unlock();
		}
	}

	/**
	 * Get the computer with the name specified and return it.<br>
	 * 
	 * @param sComputerName
	 * @return Return a computer with the name specified. Otherwise, return null.
	 */
	public Computer getComputer(String sComputerName)
	{
		// Null or empty names return null before any lock is taken.
		if (sComputerName == null || "".equals(sComputerName))
			return null;

		getReadLock().lock();
		try
		{
			Iterator value = subKeyList.iterator();
			while (value.hasNext())
			{
				CxpObject o = (CxpObject) value.next();
				// Non-Computer sub-keys are skipped, and the first match in list order wins.
				if (Computer.class.isInstance(o) && StringUtil.isEqual(((Computer) o).getName(), sComputerName))
				{
					return (Computer) o;
				}
			}
		} finally
		{
			getReadLock().unlock();
		}
		return null;
	}

	/**
	 * Get the list of sub-keys of type Computer.
	 * 
	 * @return List
	 */
	public List getList()
	{
		return getSubKeys(Computer.class);
	}

	public List getCredentialsIdList()
	{
		LinkedList list = new LinkedList();

		getReadLock().lock();
		try
		{
			Iterator value = subKeyList.iterator();
			while (value.hasNext())
			{
				CxpObject o = (CxpObject) value.next();
				if (Computer.class.isInstance(o))
				{
					String credentialsId = ((Computer) o).getCredentialsId();
					// Keeps first-seen order and drops repeats: computers with IDs A, B, A give
					// the list [A, B].
					if (!list.contains(credentialsId))
						list.add(credentialsId);
				}
			}
		} finally
		{
			getReadLock().unlock();
		}

		return list;
	}

	/**
	 * remove unused Computer's that are not in list.
	 * 
	 * @param list
	 */
	public void removeUnreferencedItems(List list)
	{
		// A null or empty list leaves every computer in place rather than removing them all.
		if (list == null || list.isEmpty())
			return;

		getWriteLock().lock();
		try
		{
			Iterator value = subKeyList.iterator();
			while (value.hasNext())
			{
				CxpObject o = (CxpObject) value.next();
				if (Computer.class.isInstance(o))
				{
					// Matching is by computer name; removal goes through the iterator so the scan
					// continues over the remaining entries.
					if (!list.contains(((Computer) o).getName()))
						value.remove();
				}
			}
		} finally
		{
			getWriteLock().unlock();
		}
	}

	public ComputerList clone()
	{
		// Fills a fresh, empty list through clone(ComputerList).
		return clone(new ComputerList());
	}

	public ComputerList clone(ComputerList c)
	{
		if (c == null)
			return clone();
		// The inherited clone copies this key's contents into c, which is then returned.
		super.clone(c);
		return c;
	}

	public ComputerList copy(CxpObject o)
	{
		if (o == null)
			return clone();
		if (!(o instanceof ComputerList))
			throw new IllegalArgumentException("[ComputerList.copy] Incompatible type, ComputerList object is required.");
		return copy((ComputerList) o);
	}

	public ComputerList copy(ComputerList c)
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
		// Writes every sub-key, including any that are not Computer objects, to standard output
		// while holding the read lock.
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
