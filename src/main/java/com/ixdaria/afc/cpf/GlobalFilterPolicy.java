package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The GlobalFilterPolicy class holds a list of global filters, stored as sub keys of this policy.
 * <p>
 * The namespace is "<code>com.ixdaria.afc.cpf.GlobalFilterPolicy</code>".
 * </p>
 * 
 * @see Policy
 */
public class GlobalFilterPolicy extends Policy
{
	/**
	 * Initializes all values to their defaults and sets the namespace to <code>"com.ixdaria.afc.cpf.GlobalFilterPolicy"</code>.
	 */
	public GlobalFilterPolicy()
	{
		// The result has an empty ID and no global filters.
		this("");
	}

	/**
	 * Sets the given id, the namespace to <code>"com.ixdaria.afc.cpf.GlobalFilterPolicy"</code> and the global filter list to an
	 * empty <code>ArrayList</code>.
	 *
	 * @param id the id of the global filter policy
	 */
	public GlobalFilterPolicy(String id)
	{
		this(id, new ArrayList());
	}

	/**
	 * Constructs a new GlobalFilterPolicy with the given parameter values.
	 *
	 * @param id  the id of the global filter policy
	 * @param globalFilterList the list of global filter keys
	 */
	public GlobalFilterPolicy(String id, Collection globalFilterList)
	{
		super("com.ixdaria.afc.cpf.GlobalFilterPolicy");
		setID(id);
		// Any filters already stored are replaced, not added to.
		setGlobalFilterList(globalFilterList);
	}

	/**
	 * Retrieves the index of the GlobalFilter associated with the given id from the given GlobalFilter array list. If no index is found, -1 is returned.
	 *
	 * @param alGlobalFilterList the globalFilterList to search in
	 * @param globalFilterId the global filter id to search for
	 * @return the index of the GlobalFilter associated with the given id, otherwise -1
	 */
	public static int indexOfGlobalFilter(ArrayList<GlobalFilter> alGlobalFilterList, String globalFilterId)
	{
		// A null or empty list, or a null id, gives -1 without a search. Otherwise the first
		// filter with an equal ID wins.
		if (alGlobalFilterList == null || alGlobalFilterList.isEmpty() || globalFilterId == null)return -1;

		for (int i = 0; i < alGlobalFilterList.size(); i++)
		{
			if (globalFilterId.equals(alGlobalFilterList.get(i).getID()))return i;
		}

		return -1;
	}

	/**
	 * Adds a global filter to the given list, replacing the one with the same id in place if present.
	 *
	 * @param alGlobalFilterList the globalFilterList to add the GlobalFilter to
	 * @param globalFilter the GlobalFilter to add
	 */
	public static void addGlobalFilter(ArrayList<GlobalFilter> alGlobalFilterList, GlobalFilter globalFilter)
	{
		if (alGlobalFilterList == null || globalFilter == null)return;

		int index = indexOfGlobalFilter(alGlobalFilterList, globalFilter.getID());

		// Replacing at the same index keeps the list order. For example, adding a new b to [a, b,
		// c] gives [a, new b, c]. Without an index match, the filter is appended at the end.
		if (index != -1)
		{
			alGlobalFilterList.remove(index);
			alGlobalFilterList.add(index, globalFilter);
		}
		else
		{
			alGlobalFilterList.add(globalFilter);
		}
	}

	/**
	 * Retrieves a list containing the global filters, stored as sub keys with the namespace
	 * <code>"com.ixdaria.afc.cpf.GlobalFilter"</code>. An empty list is returned if no such sub key is found.
	 *
	 * @return the filter list
	 */
	public Collection getGlobalFilterList()
	{
		try
		{
			// Missing sub keys are reported as an empty list rather than an exception.
			return getSubKeys("com.ixdaria.afc.cpf.GlobalFilter");
		}
		catch (ElementNotFoundExpt expt)
		{
			return new ArrayList();
		}
	}

	/**
	 * Replaces the filter list with the given list.
	 *
	 * @param globalFilterList the globalFilterList containing the global filters
	 */
	public void setGlobalFilterList(Collection globalFilterList)
	{
		try
		{
			// The old filters are removed even when the new list is null, so passing null clears
			// the list. The lookup failure when there is nothing to remove is ignored.
			removeSubKeys("com.ixdaria.afc.cpf.GlobalFilter");
		}
		catch (ElementNotFoundExpt expt)
		{
		}

		if (globalFilterList == null)
		{
			return;
		}

		// The collection must be an ArrayList of GlobalFilter; any other collection type throws
		// ClassCastException here.
		ArrayList<GlobalFilter> alGlobalFilterList = (ArrayList<GlobalFilter>)globalFilterList;
		for (GlobalFilter globalFilter : alGlobalFilterList)
		{
			addSubKey(globalFilter);
		}
	}

	/**
	 * Retrieves the GlobalFilter object referenced by specified global filter id.
	 *
	 * @param globalFilterId the id of the GlobalFilter object to be retrieved
	 * @return the GlobalFilter object referenced by specified global filter id, otherwise null if the GlobalFilter object referenced by the specified
	 *         global filter id is not found in the global filter list
	 */
	public GlobalFilter getGlobalFilter(String globalFilterId)
	{
		// A null or empty id returns null without reading the list.
		if (globalFilterId == null || "".equals(globalFilterId))
		{
			return null;
		}

		ArrayList<GlobalFilter> alGlobalFilterList = (ArrayList<GlobalFilter>)getGlobalFilterList();
		for (GlobalFilter globalFilter : alGlobalFilterList)
		{
			if (globalFilterId.equals(globalFilter.getID()))
			{
				return globalFilter;
			}
		}

		return null;
	}

	/**
	 * Retrieves the GlobalFilter object referenced by the specified
	 * clientType, BackupSetType, GlobalFilter.Mode and Policy.OS type.
	 * Returns null if not found.
	 *
	 * @param clientType the client type used in the backup plan associated with this backup set
	 * @param backupSetType the backup set type
	 * @param mode The mode of this global filter
	 * @param os the os type used in the backup plan associated with this backup set
	 * @return the corresponding global filter if found, null otherwise.
	 */
	public GlobalFilter getGlobalFilter(User.ClientType clientType, User.BackupSetType backupSetType, GlobalFilter.Mode mode, Policy.OS os)
	{
		// Any null criterion returns null, so a filter with an unset field can never be found
		// through this method.
		if (clientType == null || backupSetType == null || mode == null || os == null)
		{
			return null;
		}

		ArrayList<GlobalFilter> gfList = (ArrayList<GlobalFilter>) getGlobalFilterList();
		Iterator it = gfList.iterator();
		GlobalFilter gf = null;

		while (it.hasNext())
		{
			gf = (GlobalFilter) it.next();

			// The enums are compared by identity, and the first filter in list order that matches
			// all four values wins.
			if (clientType == gf.getClientType() && backupSetType == gf.getBackupSetType() && mode == gf.getMode() && os == gf.getOS())
			{
				return gf;
			}
		}
		return null;
	}

	/**
	 * Adds the given global filter as a sub key. Null values do not affect the method.
	 *
	 * @param globalFilter the global filter to add
	 */
	public void addGlobalFilter(GlobalFilter globalFilter)
	{
		if (globalFilter == null)
		{
			return;
		}

		addSubKey(globalFilter);
	}

	/**
	 * Removes the given global filter from the globalFilterList. Null values do not affect the method.
	 *
	 * @param globalFilter the global filter to remove from the globalFilterList
	 */
	public void removeGlobalFilter(GlobalFilter globalFilter)
	{
		if (globalFilter == null)
		{
			return;
		}

		removeSubKey(globalFilter);
	}

	/**
	 * Removes the global filter with the given id from the globalFilterList. Nothing is done if no global filter
	 * with the given id exists.
	 *
	 * @param id the id of the global filter to remove from the globalFilterList
	 */
	public void removeGlobalFilter(String id)
	{
		GlobalFilter globalFilter = getGlobalFilter(id);

		if (globalFilter == null)
		{
			return;
		}

		removeGlobalFilter(globalFilter);
	}

	/**
	 * Removes all the global filters.
	 */
	public void removeAllGlobalFilters()
	{
		// The size check keeps removeSubKeys from running when there are no filters.
		// setGlobalFilterList shows that this call can raise ElementNotFoundExpt.
		if (getGlobalFilterList().size() > 0)
		{
			removeSubKeys("com.ixdaria.afc.cpf.GlobalFilter");
		}
	}

	/**
	 * Determines if this policy contains at least one global filter.
	 *
	 * @return true if this policy contains at least one global filter
	 */
	public boolean hasGlobalFilter()
	{
		return getGlobalFilterList().size() > 0;
	}

	/**
	 * Determines if this policy contains the global filter with the specified
	 * clientType, backupSetType, mode and os
	 * 
	 * @param clientType the client type used in the backup plan associated with this backup set
	 * @param backupSetType the backup set type
	 * @param mode The mode of this global filter
	 * @param os the os type used in the backup plan associated with this backup set
	 * @return true if the global filter is found, otherwise false
	 */
	public boolean hasGlobalFilter(User.ClientType clientType, User.BackupSetType backupSetType, GlobalFilter.Mode mode, Policy.OS os)
	{
		return getGlobalFilter(clientType, backupSetType, mode, os) != null;
	}

	/**
	 * Gets the associated id for the global filter specified by the clientType, backupSetType, mode and os
	 * 
	 * @param clientType the client type used in the backup plan associated with this backup set
	 * @param backupSetType the backup set type
	 * @param mode The mode of this global filter
	 * @param os the os type used in the backup plan associated with this backup set
	 * @return the id of the global filter if found, otherwise "" will be returned
	 */
	public String getGlobalFilterId(User.ClientType clientType, User.BackupSetType backupSetType, GlobalFilter.Mode mode, Policy.OS os)
	{
		GlobalFilter g = getGlobalFilter(clientType, backupSetType, mode, os);

		// A missing filter gives "" rather than null.
		return g == null ? "" : g.getID();
	}

	public void validate() throws SettingException
	{
		// Only the ID is checked; the filters themselves are not validated.
		if (getID() == null)
		{
			throw new SettingException("sID cannot be null");
		}
	}

	/**
	 * Returns the result of checking whether the specified object is equal to this object.
	 * <p>
	 * The objects must be GlobalFilterPolicy objects with the same sID.
	 * </p>
	 *
	 * @param obj the object to compare with
	 * @return <code>true</code> if this object is equal to the specified object
	 */
	public boolean equals(Object obj)
	{
		// Equality follows compareTo, so only the IDs count and the filter lists are ignored.
		return compareTo(obj) == 0;
	}

	/**
	 * Returns the hash code value for this object.
	 * <p>
	 * The hash code returned by this method is ID.hashCode(), or -1 if the ID is null.
	 * </p>
	 *
	 * @return the hash code value for this object
	 */
	public int hashCode()
	{
		// This matches equals by using the ID only; a null ID hashes to -1.
		return (getID() == null) ? -1 : getID().hashCode();
	}

	/**
	 * Compares two GlobalFilterPolicy objects.
	 * <p>
	 * The comparison tries to cast both objects into a GlobalFilterPolicy object, then compares their IDs.
	 * </p>
	 *
	 * @param obj the object to compare with
	 * @return a negative value if this object is 'smaller' or if two objects cannot be compared, zero if both object are 'equal', and a positive
	 *         value if this is 'greater' (see <code>Comparable</code>)
	 * @see Comparable
	 */
	public int compareTo(Object obj)
	{
		if (obj == null)
			return 1;
		try
		{
			GlobalFilterPolicy gf = (GlobalFilterPolicy) obj;
			if (getID() == null && gf.getID() == null)
				return 0;
			if (getID() == null)
				return -1;
			if (gf.getID() == null)
				return 1;
			return getID().compareTo(gf.getID());
		}
		catch (ClassCastException ex)
		{
			return -1;
		}
	}

	/**
	 * Checks if an id is a global one, i.e. starts with '-'.
	 *
	 * @param id the id to check
	 * @return true if the id starts with '-', otherwise false
	 */
	public static boolean isGlobal(String id)
	{
		if (id.charAt(0) != '-')
		{
			return false;
		}
		return true;
	}

	/** The OS part of a global filter's ID: its IDs take the form of DefaultBackupSetPolicy.getId (006 UpdateChangeOwnership). */
	public static String getOperatingSystemType(String id)
	{
		return DefaultBackupSetPolicy.getOperatingSystemType(id);
	}

	/**
	 * Returns a string representation of the this object.
	 *
	 * @return a string representation of the this object
	 */
	public String toString()
	{
		return "Global Filter Policy : ID = " + getID() + ", Global Filter List = [" + ListUtil.toDisplayString((ArrayList)getGlobalFilterList()) + "]";
	}

	/**
	 * Updates this Global Filter Policy instance with another Global Filter Policy instance that shares the same namespace. Global filters of the
	 * given policy are only added if this policy has no global filter with the same mode, backup set type, client type and OS.
	 *
	 * @param policy The policy to merge with.
	 * @return the merged policy
	 */
	public GlobalFilterPolicy merge(Policy policy)
	{
		// A policy of another type or another namespace leaves this object unchanged.
		if (!(policy instanceof GlobalFilterPolicy) || !getKeyName().equals(policy.getKeyName()))
		{
			return this;
		}
		else
		{
			GlobalFilterPolicy gfp = (GlobalFilterPolicy)policy;

			if (gfp.hasGlobalFilter())
			{
				for (GlobalFilter newGF : (ArrayList<GlobalFilter>)gfp.getGlobalFilterList())
				{
					boolean hasDuplicate = false;

					// The list is read again on every outer pass, so filters added earlier in this
					// merge count as duplicates. If the given policy holds two filters with the
					// same four values, only the first is added. ID and owner play no part in the
					// duplicate test.
					for (GlobalFilter oldGF : (ArrayList<GlobalFilter>)getGlobalFilterList())
					{
						// a global filter with the same mode, backup set type, client type and os already exists
						if (newGF.getMode() == oldGF.getMode() && newGF.getBackupSetType() == oldGF.getBackupSetType()
								&& newGF.getClientType() == oldGF.getClientType() && newGF.getOS() == oldGF.getOS())
						{
							hasDuplicate = true;
							break;
						}
					}

					if (!hasDuplicate)
					{
						addGlobalFilter(newGF);
					}
				}
			}
			return this;
		}
	}

	/**
	 * Creates and returns a copy of this Policy.
	 *
	 * @return a copy of this Policy
	 * @see com.ixdaria.afc.cpf.Policy#clone()
	 */
	public GlobalFilterPolicy clone()
	{
		return clone(new GlobalFilterPolicy());
	}

	/**
	 * Creates and returns a copy of the given prototype Policy. The prototype must be of the type Policy, casted to the actual Policy implementation
	 * beforehand. If the prototype is not an instance of GlobalFilterPolicy then a RuntimeException is thrown.
	 *
	 * @param prototype A Policy object whose attributes will be copied to this new Policy
	 * @return a copy of the prototype passed in as param
	 * @see com.ixdaria.afc.cpf.Policy#clone(com.ixdaria.afc.cpf.Policy)
	 */
	public GlobalFilterPolicy clone(Policy prototype)
	{
		if (prototype == null)
		{
			return clone();
		}

		if (!(prototype instanceof GlobalFilterPolicy))
		{
			throw new RuntimeException("Incompatible type for cloning, GlobalFilterPolicy object is required.");
		}

		GlobalFilterPolicy gp = (GlobalFilterPolicy)prototype;
		super.clone(gp);
		return gp;
	}

	/**
	 * Moves the global filter ids stored as values of this policy into GlobalFilter sub keys.
	 *
	 * @return true if the values had already been migrated, otherwise false.
	 */
	public boolean migrate2SubKey()
	{
		// The return value is true only when nothing had to be done.
		if (hasMigrated())
		{
			return true;
		}
		else
		{
			// Each legacy value key maps to one combination of mode, backup set type, client type
			// and OS, always with an empty owner.
			migrate2SubKey(
				"opt-acb-file-windows-normal-filter-id",
				GlobalFilter.Mode.NORMAL,
				User.BackupSetType.FILE_TYPE,
				User.ClientType.ACB,
				Policy.OS.WINDOWS,
				"");
			migrate2SubKey(
				"opt-acb-file-mac-normal-filter-id",
				GlobalFilter.Mode.NORMAL,
				User.BackupSetType.FILE_TYPE,
				User.ClientType.ACB,
				Policy.OS.MAC,
				"");
			migrate2SubKey(
				"opt-obm-file-windows-normal-filter-id",
				GlobalFilter.Mode.NORMAL,
				User.BackupSetType.FILE_TYPE,
				User.ClientType.OBM,
				Policy.OS.WINDOWS,
				"");
			migrate2SubKey(
				"opt-obm-file-mac-normal-filter-id",
				GlobalFilter.Mode.NORMAL,
				User.BackupSetType.FILE_TYPE,
				User.ClientType.OBM,
				Policy.OS.MAC,
				"");
			migrate2SubKey(
				"opt-obm-file-linux-normal-filter-id",
				GlobalFilter.Mode.NORMAL,
				User.BackupSetType.FILE_TYPE,
				User.ClientType.OBM,
				Policy.OS.LINUX,
				"");
			migrate2SubKey(
				"opt-obm-file-netware-normal-filter-id",
				GlobalFilter.Mode.NORMAL,
				User.BackupSetType.FILE_TYPE,
				User.ClientType.OBM,
				Policy.OS.NETWARE,
				"");
			migrate2SubKey(
				"opt-obm-domino-windows-normal-filter-id",
				GlobalFilter.Mode.NORMAL,
				User.BackupSetType.LOTUS_DOMINO_TYPE,
				User.ClientType.OBM,
				Policy.OS.WINDOWS,
				"");
			migrate2SubKey(
				"opt-obm-domino-linux-normal-filter-id",
				GlobalFilter.Mode.NORMAL,
				User.BackupSetType.LOTUS_DOMINO_TYPE,
				User.ClientType.OBM,
				Policy.OS.LINUX,
				"");
			migrate2SubKey(
				"opt-obm-notes-windows-normal-filter-id",
				GlobalFilter.Mode.NORMAL,
				User.BackupSetType.LOTUS_NOTES_TYPE,
				User.ClientType.OBM,
				Policy.OS.WINDOWS,
				"");
			migrate2SubKey(
				"opt-obm-file-windows-cdp-filter-id",
				GlobalFilter.Mode.CDP,
				User.BackupSetType.FILE_TYPE,
				User.ClientType.OBM,
				Policy.OS.WINDOWS,
				"");
			migrate2SubKey(
				"opt-obm-file-mac-cdp-filter-id",
				GlobalFilter.Mode.CDP,
				User.BackupSetType.FILE_TYPE,
				User.ClientType.OBM,
				Policy.OS.MAC,
				"");
			migrate2SubKey(
				"opt-obm-file-linux-cdp-filter-id",
				GlobalFilter.Mode.CDP,
				User.BackupSetType.FILE_TYPE,
				User.ClientType.OBM,
				Policy.OS.LINUX,
				"");
			migrate2SubKey(
				"opt-obm-file-netware-cdp-filter-id",
				GlobalFilter.Mode.CDP,
				User.BackupSetType.FILE_TYPE,
				User.ClientType.OBM,
				Policy.OS.NETWARE,
				"");
			// False means this call ran the migration, whether or not any value held an id.
			return false;
		}
	}

	/**
	 * The migration is considered done when the ACB Windows normal filter id value can no longer be read as a string.
	 */
	private boolean hasMigrated()
	{
		try
		{
			// Only the ACB Windows normal key is probed. Migration counts as done when reading
			// that key as a string throws.
			getStringValue("opt-acb-file-windows-normal-filter-id");
			return false;
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	/**
	 * If the given value key holds a non-empty global filter id, a GlobalFilter sub key is added for it and the value is
	 * removed, else nothing will be done.
	 */
	private  void
		migrate2SubKey(final String valueKey, GlobalFilter.Mode mode, User.BackupSetType backupSetType, User.ClientType clientType, Policy.OS os, String strOwner)
	{
		String strId;
		try
		{
			// A key that cannot be read as a string is skipped.
			strId = getStringValue(valueKey);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return;
		}

		// A null or empty id adds nothing and leaves the value key in place. Otherwise the value
		// is removed once its sub key is added, so the id is kept in one place only.
		if (strId != null && !"".equals(strId))
		{
			GlobalFilter globalFilter = new GlobalFilter(strId, mode, backupSetType, clientType, os, strOwner);

			addGlobalFilter(globalFilter);
			removeValue(valueKey);
		}
	}

	/** Whether a global filter's ID is of the OS (getOperatingSystemType is the Policy.OS name): Windows, Mac, Linux, NetWare. */
	public static boolean isWindows(String id) { return Policy.OS.WINDOWS.getName().equalsIgnoreCase(getOperatingSystemType(id)); }
	public static boolean isMac(String id) { return Policy.OS.MAC.getName().equalsIgnoreCase(getOperatingSystemType(id)); }
	public static boolean isLinux(String id) { return Policy.OS.LINUX.getName().equalsIgnoreCase(getOperatingSystemType(id)); }
	public static boolean isNetware(String id) { return Policy.OS.NETWARE.getName().equalsIgnoreCase(getOperatingSystemType(id)); }
}
