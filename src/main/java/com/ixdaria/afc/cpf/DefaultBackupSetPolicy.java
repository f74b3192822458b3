/*
 * Keeps a named policy's default backup sets as sub-keys of the Policy settings tree, all under
 * the DefaultBackupSet class name, and lets callers find them by ID or by the four values client
 * type, backup set type, mode and OS. Most lookups and edits go through getDefaultBackupSetList,
 * which reads those sub-keys fresh on each call, so no copy of the list is kept between calls.
 * merge folds in sets from another policy of the same key name, skipping any whose four values are
 * already present. migrate2SubKey turns flat legacy "-id"/"-owner" string values into
 * DefaultBackupSet sub-keys and then deletes the legacy values, so it has to run before they are
 * removed.
 */
package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.ListUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public
class DefaultBackupSetPolicy extends Policy
{
	public
	DefaultBackupSetPolicy()
	{
		this("");
	}

	public
	DefaultBackupSetPolicy(String sIDIn)
	{
		this(sIDIn, new ArrayList());
	}

	public
	DefaultBackupSetPolicy(String sIDIn, Collection slBackupSetList)
	{
		// The policy registers under its own fully qualified class name, and it does so before any
		// setter runs, because setID and the sub-key calls below act on the settings object this
		// call sets up.
		super("com.ixdaria.afc.cpf.DefaultBackupSetPolicy");
		// The no-argument and ID-only constructors reach here with "" and a fresh empty ArrayList,
		// so a policy built that way has an empty ID and no default backup sets.
		setID(sIDIn);
		setDefaultBackupSetList(slBackupSetList);
	}
	
	/**
	 * The ID of a default backup set of the default policy user for the OS (obs.core.cxp.User
	 * gives such a set "an ID derived from the OS"): the set's ID and the OS name, its characters
	 * other than letters and digits turned to '_'. This build's own form (an ID made and
	 * read back only by this build); no file gives the original form.
	 */
	public static String getId(String sIDIn, String sOS)
	{
		// Each character outside A-Z, a-z and 0-9 becomes '_'. For example, an OS of "Mac OS X"
		// gives "Mac_OS_X", so a set ID "abc" yields "abc-Mac_OS_X". Because a '-' in the OS name
		// is replaced too, the OS part never holds a '-'.
		String sOSPart = sOS == null ? "" : sOS.replaceAll("[^A-Za-z0-9]", "_");
		// A null set ID counts as "", which gives a result that starts with "-", for example
		// "-Windows".
		return (sIDIn == null ? "" : sIDIn) + "-" + sOSPart;
	}

	/**
	 * The OS part of an ID made by getId (after its last '-'; XmlProfile6 compares it with the
	 * computer type), or "" when the ID carries none.
	 */
	public static String getOperatingSystemType(String sIDIn)
	{
		// The last '-' is used, so an ID that holds '-' of its own still splits correctly. For
		// example, "a-b-Windows_7" gives "Windows_7".
		int i = sIDIn == null ? -1 : sIDIn.lastIndexOf('-');
		// The test is i > 0 and not i >= 0, so a '-' at position 0 also yields "". An ID built by
		// getId from a null or empty set ID, such as "-Windows", therefore reports no OS part.
		return i > 0 ? sIDIn.substring(i + 1) : "";
	}

	/**
	 * Searches a caller-supplied list in order and returns the position of the first entry whose
	 * ID equals sIDIn. It returns -1 for a null or empty list, a null ID, or no match. The
	 * policy's own sub-keys are not read here.
	 */
	public static int indexOfDefaultBackupSet(ArrayList<DefaultBackupSet> slBackupSetList, String sIDIn)
	{
		if((slBackupSetList == null) || (slBackupSetList.isEmpty()) || (sIDIn == null))
		{
			return(-1);
		}
		
		for(int i = 0;i < slBackupSetList.size();i++)
		{
			if(sIDIn.equals(slBackupSetList.get(i).getID()))
			{
				return(i);
			}
		}
		
		return(-1);
	}
	
	public static void addDefaultBackupSet(ArrayList<DefaultBackupSet> slBackupSetList, DefaultBackupSet dbsNew)
	{
		if((slBackupSetList == null) || (dbsNew == null))
		{
			return;
		}
		
		// The position is looked up by ID so that a set replacing an older entry keeps that
		// entry's place in the list.
		int i	= indexOfDefaultBackupSet(slBackupSetList, dbsNew.getID());
		
		if(i != -1)
		{
			// Removing and then inserting at the same index swaps in the new object. For example,
			// [A, B, C] with a new B' becomes [A, B', C], while an unseen ID D is appended to give
			// [A, B, C, D].
			slBackupSetList.remove(i);
			slBackupSetList.add(i, dbsNew);
		}
		else
		{
			slBackupSetList.add(dbsNew);
		}
	}
	
	/**
	 * Reads the sub-keys stored under the DefaultBackupSet class name on each call, so changes
	 * made through the add and remove methods show up on the next call.
	 */
	public
	Collection getDefaultBackupSetList()
	{
		Collection slDefaultBackupSetList = null;
		
		try
		{
			slDefaultBackupSetList = getSubKeys("com.ixdaria.afc.cpf.DefaultBackupSet");
		}
		catch(SettingRuntimeException.ElementNotFoundExpt settingelementnotfoundexception)
		{
			// When there are no such sub-keys, an empty list is returned in place of the
			// exception, so callers such as hasDefaultBackupSet and the loops below can iterate or
			// take a size without a try block.
			return(new ArrayList());
		}
		
		return(slDefaultBackupSetList);
	}
	
	/**
	 * Replaces the whole stored list. The old sub-keys are dropped first, and then each element of
	 * the given collection is added in iteration order.
	 */
	public
	void setDefaultBackupSetList(Collection slDefaultBackupSetListIn)
	{
		try
		{
			// Having nothing to remove is not an error here, which is why ElementNotFoundExpt is
			// caught and ignored. A fresh policy from the constructor takes this path.
			removeSubKeys("com.ixdaria.afc.cpf.DefaultBackupSet");
		}
		catch(SettingRuntimeException.ElementNotFoundExpt settingelementnotfoundexception)
		{
		}
		
		// A null collection leaves the policy with no default backup sets, because the clearing
		// above has already run.
		if(slDefaultBackupSetListIn == null)
		{
			return;
		}
		
		Iterator itrDefaultBackupSetList = slDefaultBackupSetListIn.iterator();
		
		while(itrDefaultBackupSetList.hasNext())
		{
			// Each element is cast to DefaultBackupSet. An element of another type raises
			// ClassCastException after the old list has been cleared and after any earlier
			// elements have been added.
			addSubKey((DefaultBackupSet)itrDefaultBackupSetList.next());
		}
	}
	
	/**
	 * Returns the first stored set whose ID equals sIDIn, or null when none matches. A null or
	 * empty ID returns null at once without reading the sub-keys.
	 */
	public
	DefaultBackupSet getDefaultBackupSet(String sIDIn)
	{
		if((sIDIn == null) || ("".equals(sIDIn)))
		{
			return(null);
		}
		
		Iterator itrDefaultBackupSetList = getDefaultBackupSetList().iterator();
		DefaultBackupSet dbs;
		
		while(itrDefaultBackupSetList.hasNext())
		{
			dbs	= (DefaultBackupSet)itrDefaultBackupSetList.next();
			
			if(sIDIn.equals(dbs.getID()))
			{
				return(dbs);
			}
		}
		
		return(null);
	}
	
	/**
	 * Finds the first stored set that matches all four given values. If any argument is null, it
	 * returns null without searching.
	 */
	public 
	DefaultBackupSet getDefaultBackupSet(User.ClientType ctClientTypeIn, User.BackupSetType btBackupSetTypeIn, DefaultBackupSet.Mode mModeIn, Policy.OS osIn)
	{
		if( (ctClientTypeIn    == null) || 
			(btBackupSetTypeIn == null) || 
			(mModeIn           == null) || 
			(osIn              == null)
		  )
		{
			return(null);
		}
		
		Iterator itrDefaultBackupSetList = getDefaultBackupSetList().iterator();
		DefaultBackupSet dbs;
		
		while(itrDefaultBackupSetList.hasNext())
		{
			dbs	= (DefaultBackupSet)itrDefaultBackupSetList.next();
			
			// The four values are compared with == (identity), not equals, so a match needs the
			// very same constant objects that the stored set returns. The ID and the owner play no
			// part.
			if( (ctClientTypeIn    == dbs.getClientType()) &&
			    (btBackupSetTypeIn == dbs.getType()      ) &&
			    (mModeIn           == dbs.getMode()      ) &&
			    (osIn              == dbs.getOS()        )
			  )
			{
				return(dbs);
			}
		}
		
		return(null);
	}
	
	/**
	 * Appends the set as a sub-key without checking for an existing one with the same ID or the
	 * same four values, unlike the static helper that replaces by ID. A null set is ignored.
	 */
	public
	void addDefaultBackupSet(DefaultBackupSet dbsNewIn)
	{
		if(dbsNewIn == null)
		{
			return;
		}
		
		addSubKey(dbsNewIn);
	}
	
	public
	void removeDefaultBackupSet(DefaultBackupSet dbsTobeRemovedIn)
	{
		if(dbsTobeRemovedIn == null)
		{
			return;
		}
		
		removeSubKey(dbsTobeRemovedIn);
	}
	
	/**
	 * Resolves the ID through getDefaultBackupSet first, so a null, empty or unknown ID removes
	 * nothing.
	 */
	public
	void removeDefaultBackupSet(String sTobeRemovedIDIn)
	{
		DefaultBackupSet dbsTobeRemoved	= getDefaultBackupSet(sTobeRemovedIDIn);
		
		if(dbsTobeRemoved == null)
		{
			return;
		}
		
		removeDefaultBackupSet(dbsTobeRemoved);
	}
	
	public
	void removeAllDefaultBackupSets()
	{
		// removeSubKeys is only called when at least one set exists, which avoids the empty case
		// in which setDefaultBackupSetList has to catch ElementNotFoundExpt.
		if(getDefaultBackupSetList().size() > 0)
		{
			removeSubKeys("com.ixdaria.afc.cpf.DefaultBackupSet");
		}
	}
	
	public
	boolean hasDefaultBackupSet()
	{
		return(getDefaultBackupSetList().size() > 0);
	}

	public
	boolean hasDefaultBackupSet(User.ClientType ctClientTypeIn, User.BackupSetType btBackupSetTypeIn, DefaultBackupSet.Mode mModeIn, Policy.OS osIn)
	{
		return(getDefaultBackupSet(ctClientTypeIn, btBackupSetTypeIn, mModeIn, osIn) == null);
	}

	/**
	 * Returns the ID of the set that matches all four values, or "" when none matches or any
	 * argument is null. Callers get a string back in every case, never null.
	 */
	public
	String getDefaultBackupSetID(User.ClientType ctClientTypeIn, User.BackupSetType btBackupSetTypeIn, DefaultBackupSet.Mode mModeIn, Policy.OS osIn)
	{
		DefaultBackupSet dbs	= getDefaultBackupSet(ctClientTypeIn, btBackupSetTypeIn, mModeIn, osIn);
		
		if(dbs == null)
		{
			return("");
		}
		
		return(dbs.getID());
	}

	/**
	 * Equality is defined through compareTo, so two policies are equal when their IDs are equal or
	 * both null. Their default backup sets are not compared.
	 */
	public
	boolean equals(Object EqualToObj)
	{
		return(compareTo(EqualToObj) == 0);
	}
	
	/**
	 * Hashes only the ID, which agrees with equals. A null ID hashes to -1.
	 */
	public
	int hashCode()
	{
		if(getID() == null)
		{
			return(-1);
		}
		else
		{
			return(getID().hashCode());
		}	
	}	
	
	/**
	 * Orders policies by ID. A null argument sorts this policy after it (1). A null ID sorts
	 * before any non-null ID, and two null IDs compare as 0. An argument that is not a
	 * DefaultBackupSetPolicy yields -1.
	 */
	public																																														
	int compareTo(Object CompareToObj)																																															
	{	
		if(CompareToObj == null)
		{
			return(1);
		}
		
		try
		{
			DefaultBackupSetPolicy dbPolicy	= (DefaultBackupSetPolicy)CompareToObj; 
			
			if((getID() == null) && (dbPolicy.getID() == null))
			{
				return(0);
			}
			else if(getID() == null)
			{
				return(-1);
			}
			else if(dbPolicy.getID() == null)
			{
				return(1);
			}
			else
			{
				return(getID().compareTo(dbPolicy.getID()));
			}	
		}
		catch(ClassCastException classcastexception)
		{
			return(-1);
		}
	}	
	
	/**
	 * Returns true only when the first character is '-'. The value must hold at least one
	 * character, since charAt(0) is read with no length or null check.
	 */
	public
	static boolean isEnforcement(String sValueIn)
	{
		if(sValueIn.charAt(0) == '-')
		{
			return(true);
		}
		
		return(false);
	}	

	/**
	 * Reads a tag as a string and gives "" when the stored value is not of string type.
	 */
	private 
	String getTagValue(String sTagIn)
	{
		String sTagValue	= "";

		try
		{
			sTagValue	= getStringValue(sTagIn);
		}
		catch(SettingException$InvalidValueTypeExpt settingexception$InvalidValueTypeExpt)
		{
		}

		return(sTagValue);
	}	

	public
	String toString()
	{
		StringBuffer sbToString = new StringBuffer();
		
		sbToString.append("Default Backup Set Policy : ");
		sbToString.append("ID = " + getID() + ", ");
		// The list is cast to ArrayList for ListUtil. The empty case from getDefaultBackupSetList
		// is always an ArrayList.
		sbToString.append("Default Backup Set List = [" + ListUtil.toDisplayString((ArrayList)getDefaultBackupSetList()) + "]");
		
		return sbToString.toString();
	}		

	/**
	 * Acts only when the other policy is a DefaultBackupSetPolicy with the same key name.
	 * Otherwise it returns this unchanged. In both cases this policy is the one changed and
	 * returned, and the argument is never modified.
	 */
	public
	Policy merge(Policy pPolicyIn)
	{
		if((pPolicyIn instanceof DefaultBackupSetPolicy) && (getKeyName().equals(pPolicyIn.getKeyName())))
		{
			DefaultBackupSetPolicy dbsPolicyIn	= (DefaultBackupSetPolicy)pPolicyIn;

			// An incoming policy with no sets leaves this one as it is.
			if(!dbsPolicyIn.hasDefaultBackupSet())
			{
				return(this);
			}
			
			Iterator itrDupPolicyDBS	= dbsPolicyIn.getDefaultBackupSetList().iterator();
			DefaultBackupSet dbsDup, dbsPrimary;
			boolean bFound;

			while(itrDupPolicyDBS.hasNext())
			{
				dbsDup	= (DefaultBackupSet)itrDupPolicyDBS.next();
				// The list is re-read for each incoming set, so sets added earlier in this same
				// loop count as present. If the other policy holds two sets with the same four
				// values, only the first one is added.
				Iterator itr	= getDefaultBackupSetList().iterator();
				
				bFound = false;
				
				while(itr.hasNext())
				{
					dbsPrimary	= (DefaultBackupSet)itr.next();
					
					// A set counts as already present when mode, type, client type and OS are all
					// identical. IDs are ignored, so this policy's own set wins. For example, if
					// this policy holds X (ACB, file, auto-load, Windows) and the other holds Y
					// with the same values plus Z for Mac, only Z is added.
					if( (dbsDup.getMode()       == dbsPrimary.getMode()      ) &&	
					    (dbsDup.getType()       == dbsPrimary.getType()      ) &&
					    (dbsDup.getClientType() == dbsPrimary.getClientType()) &&
					    (dbsDup.getOS()         == dbsPrimary.getOS()        )
					  )
					{
						bFound	= true;
						break;
					}					
				}
				
				// Missing sets are added with the instance method, which appends without an ID
				// check.
				if(!bFound)
				{
					addDefaultBackupSet(dbsDup);
				}
			}
			
			return(this);
		}
		else
		{
			return(this);
		}
	}
	/**
	 * Creates an empty policy with an empty ID and lets the Policy-level clone copy this policy's
	 * state into it.
	 */
	public
	DefaultBackupSetPolicy clone()
	{
		return(clone(new DefaultBackupSetPolicy()));
	}
	
	/**
	 * Copies this policy into the given object and returns that same object, cast. A null argument
	 * falls back to clone(), which builds a new target.
	 */
	public
	DefaultBackupSetPolicy clone(Policy pPolicyIn)
	{
		if(pPolicyIn == null)
		{
			return(clone());
		}
		
		if(!(pPolicyIn instanceof DefaultBackupSetPolicy))
		{			
			// Only a DefaultBackupSetPolicy can be the target. Any other Policy subtype is
			// rejected before anything is copied.
			throw new RuntimeException("Incompatible type for cloning, DefaultBackupSetPolicy object is required.");
		}
		
		DefaultBackupSetPolicy dbsPolicy = (DefaultBackupSetPolicy)pPolicyIn;
		
		// The copying is done entirely by Policy.clone, and this class adds no fields of its own.
		super.clone(dbsPolicy);
		
		return(dbsPolicy);
	}
	
	/**
	 * Converts the flat legacy tag pairs into DefaultBackupSet sub-keys. It does nothing once
	 * hasMigrated reports true, so a second call does not add duplicate sets.
	 */
	public
	boolean migrate2SubKey()
	{
		if(hasMigrated())
		{
			return(false);
		}
		
		// Each call names one legacy ID tag, its matching owner tag, and the client type, backup
		// set type, mode and OS to give the new set. The ACB pairs here cover only file backup
		// sets on Windows and Mac, in both auto-load and enforcement modes.
		migrate2SubKey("opt-auto-load-acb-windows-backup-set-id", "opt-auto-load-acb-windows-backup-set-owner", User.ClientType.ACB, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.WINDOWS);
		migrate2SubKey("opt-auto-load-acb-mac-backup-set-id", "opt-auto-load-acb-mac-backup-set-owner", User.ClientType.ACB, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.MAC);
		migrate2SubKey("opt-enforcement-acb-windows-backup-set-id", "opt-enforcement-acb-windows-backup-set-owner", User.ClientType.ACB, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.WINDOWS);
		migrate2SubKey("opt-enforcement-acb-mac-backup-set-id", "opt-enforcement-acb-mac-backup-set-owner", User.ClientType.ACB, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.MAC);

		migrate2SubKey("opt-auto-load-obm-file-windows-backup-set-id", "opt-auto-load-obm-file-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.WINDOWS);
		migrate2SubKey("opt-auto-load-obm-file-mac-backup-set-id", "opt-auto-load-obm-file-mac-backup-set-owner", User.ClientType.OBM, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.MAC);
		migrate2SubKey("opt-auto-load-obm-file-linux-backup-set-id", "opt-auto-load-obm-file-linux-backup-set-owner", User.ClientType.OBM, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.LINUX);
		migrate2SubKey("opt-auto-load-obm-file-netware-backup-set-id", "opt-auto-load-obm-file-netware-backup-set-owner", User.ClientType.OBM, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.NETWARE);

		migrate2SubKey("opt-auto-load-obm-mssql-windows-backup-set-id", "opt-auto-load-obm-mssql-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.MSSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.WINDOWS);
		migrate2SubKey("opt-auto-load-obm-msexchange-windows-backup-set-id", "opt-auto-load-obm-msexchange-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.MSEXCHANGE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.WINDOWS);
		migrate2SubKey("opt-auto-load-obm-oracle-windows-backup-set-id", "opt-auto-load-obm-oracle-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.WINDOWS);
		migrate2SubKey("opt-auto-load-obm-oracle-mac-backup-set-id", "opt-auto-load-obm-oracle-mac-backup-set-owner", User.ClientType.OBM, User.BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.MAC);
		migrate2SubKey("opt-auto-load-obm-oracle-linux-backup-set-id", "opt-auto-load-obm-oracle-linux-backup-set-owner", User.ClientType.OBM, User.BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.LINUX);
		migrate2SubKey("opt-auto-load-obm-mysql-windows-backup-set-id", "opt-auto-load-obm-mysql-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.WINDOWS);
		migrate2SubKey("opt-auto-load-obm-mysql-mac-backup-set-id", "opt-auto-load-obm-mysql-mac-backup-set-owner", User.ClientType.OBM, User.BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.MAC);
		migrate2SubKey("opt-auto-load-obm-mysql-linux-backup-set-id", "opt-auto-load-obm-mysql-linux-backup-set-owner", User.ClientType.OBM, User.BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.LINUX);
		migrate2SubKey("opt-auto-load-obm-domino-windows-backup-set-id", "opt-auto-load-obm-domino-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.LOTUS_DOMINO_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.WINDOWS);
		migrate2SubKey("opt-auto-load-obm-domino-linux-backup-set-id", "opt-auto-load-obm-domino-linux-backup-set-owner", User.ClientType.OBM, User.BackupSetType.LOTUS_DOMINO_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.LINUX);
		migrate2SubKey("opt-auto-load-obm-notes-windows-backup-set-id", "opt-auto-load-obm-notes-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.LOTUS_NOTES_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.WINDOWS);
		migrate2SubKey("opt-auto-load-obm-system-state-windows-backup-set-id", "opt-auto-load-obm-system-state-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.SYSTEM_STATE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.WINDOWS);
		migrate2SubKey("opt-auto-load-obm-msexchange-mail-windows-backup-set-id", "opt-auto-load-obm-msexchange-mail-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.MSEXCHANGE_MAIL_MAPI_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.WINDOWS);
		migrate2SubKey("opt-auto-load-obm-shadow-protect-windows-backup-set-id", "opt-auto-load-obm-shadow-protect-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.SHADOWPROTECT_BARE_METAL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.WINDOWS);
		migrate2SubKey("opt-auto-load-obm-mswindows-windows-backup-set-id", "opt-auto-load-obm-mswindows-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.MSWINSERVER2008_BARE_METAL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.WINDOWS);
		migrate2SubKey("opt-auto-load-obm-ms-vm-windows-backup-set-id", "opt-auto-load-obm-ms-vm-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.MS_VM_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.WINDOWS);
		migrate2SubKey("opt-auto-load-obm-vmware-windows-backup-set-id", "opt-auto-load-obm-vmware-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.WINDOWS);
		migrate2SubKey("opt-auto-load-obm-vmware-mac-backup-set-id", "opt-auto-load-obm-vmware-mac-backup-set-owner", User.ClientType.OBM, User.BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.MAC);
		migrate2SubKey("opt-auto-load-obm-vmware-linux-backup-set-id", "opt-auto-load-obm-vmware-linux-backup-set-owner", User.ClientType.OBM, User.BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, OS.LINUX);
		
		
		// The enforcement entries for OBM mirror the auto-load list above, tag for tag, with
		// Mode.ENFORCEMENT in place of Mode.AUTO_LOAD.
		migrate2SubKey("opt-enforcement-obm-file-windows-backup-set-id", "opt-enforcement-obm-file-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.WINDOWS);
		migrate2SubKey("opt-enforcement-obm-file-mac-backup-set-id", "opt-enforcement-obm-file-mac-backup-set-owner", User.ClientType.OBM, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.MAC);
		migrate2SubKey("opt-enforcement-obm-file-linux-backup-set-id", "opt-enforcement-obm-file-linux-backup-set-owner", User.ClientType.OBM, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.LINUX);
		migrate2SubKey("opt-enforcement-obm-file-netware-backup-set-id", "opt-enforcement-obm-file-netware-backup-set-owner", User.ClientType.OBM, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.NETWARE);

		migrate2SubKey("opt-enforcement-obm-mssql-windows-backup-set-id", "opt-enforcement-obm-mssql-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.MSSQL_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.WINDOWS);
		migrate2SubKey("opt-enforcement-obm-msexchange-windows-backup-set-id", "opt-enforcement-obm-msexchange-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.MSEXCHANGE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.WINDOWS);
		migrate2SubKey("opt-enforcement-obm-oracle-windows-backup-set-id", "opt-enforcement-obm-oracle-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.WINDOWS);
		migrate2SubKey("opt-enforcement-obm-oracle-mac-backup-set-id", "opt-enforcement-obm-oracle-mac-backup-set-owner", User.ClientType.OBM, User.BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.MAC);
		migrate2SubKey("opt-enforcement-obm-oracle-linux-backup-set-id", "opt-enforcement-obm-oracle-linux-backup-set-owner", User.ClientType.OBM, User.BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.LINUX);
		migrate2SubKey("opt-enforcement-obm-mysql-windows-backup-set-id", "opt-enforcement-obm-mysql-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.WINDOWS);
		migrate2SubKey("opt-enforcement-obm-mysql-mac-backup-set-id", "opt-enforcement-obm-mysql-mac-backup-set-owner", User.ClientType.OBM, User.BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.MAC);
		migrate2SubKey("opt-enforcement-obm-mysql-linux-backup-set-id", "opt-enforcement-obm-mysql-linux-backup-set-owner", User.ClientType.OBM, User.BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.LINUX);
		migrate2SubKey("opt-enforcement-obm-domino-windows-backup-set-id", "opt-enforcement-obm-domino-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.LOTUS_DOMINO_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.WINDOWS);
		migrate2SubKey("opt-enforcement-obm-domino-linux-backup-set-id", "opt-enforcement-obm-domino-linux-backup-set-owner", User.ClientType.OBM, User.BackupSetType.LOTUS_DOMINO_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.LINUX);
		
		migrate2SubKey("opt-enforcement-obm-notes-windows-backup-set-id", "opt-enforcement-obm-notes-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.LOTUS_NOTES_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.WINDOWS);
		
		migrate2SubKey("opt-enforcement-obm-system-state-windows-backup-set-id", "opt-enforcement-obm-system-state-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.SYSTEM_STATE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.WINDOWS);
		
		migrate2SubKey("opt-enforcement-obm-msexchange-mail-windows-backup-set-id", "opt-enforcement-obm-msexchange-mail-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.MSEXCHANGE_MAIL_MAPI_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.WINDOWS);

		migrate2SubKey("opt-enforcement-obm-shadow-protect-windows-backup-set-id", "opt-enforcement-obm-shadow-protect-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.SHADOWPROTECT_BARE_METAL_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.WINDOWS);

		migrate2SubKey("opt-enforcement-obm-mswindows-windows-backup-set-id", "opt-enforcement-obm-mswindows-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.MSWINSERVER2008_BARE_METAL_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.WINDOWS);

		migrate2SubKey("opt-enforcement-obm-ms-vm-windows-backup-set-id", "opt-enforcement-obm-ms-vm-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.MS_VM_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.WINDOWS);

		migrate2SubKey("opt-enforcement-obm-vmware-windows-backup-set-id", "opt-enforcement-obm-vmware-windows-backup-set-owner", User.ClientType.OBM, User.BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.WINDOWS);
		migrate2SubKey("opt-enforcement-obm-vmware-mac-backup-set-id", "opt-enforcement-obm-vmware-mac-backup-set-owner", User.ClientType.OBM, User.BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.MAC);
		migrate2SubKey("opt-enforcement-obm-vmware-linux-backup-set-id", "opt-enforcement-obm-vmware-linux-backup-set-owner", User.ClientType.OBM, User.BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, OS.LINUX);
		
		// Runs after every pair has been read, because it deletes the same tags that the calls
		// above read from. It also deletes pairs that were skipped for an empty or non-string ID.
		removeObsoleteValues();
		
		return(false);
	}
	
	// Treated as migrated once the legacy tag can no longer be read as a string value
	private
	boolean hasMigrated()
	{
		try
		{
			// Only this one tag is checked. A read that returns without throwing, whatever its
			// value, means the migration still runs.
			getStringValue("opt-auto-load-acb-windows-backup-set-id");
		}
		catch(SettingException$InvalidValueTypeExpt settingexception)
		{
			return(true);
		}
		
		return(false);
	}
	
	/**
	 * Builds one DefaultBackupSet from a legacy ID/owner tag pair and then deletes that pair.
	 */
	private
	void migrate2SubKey(String sIDTagIn, String sOwnerTagIn, User.ClientType ctClientTypeIn, User.BackupSetType btBackupSetTypeIn, DefaultBackupSet.Mode mModeIn, Policy.OS osIn)
	{
		String sID;
		
		try
		{
			sID		= getStringValue(sIDTagIn);
		}
		catch(SettingException$InvalidValueTypeExpt settingexception)
		{
			// When the ID tag is not a string value, nothing is added and both tags are left in
			// place here. removeObsoleteValues deletes them later.
			return;
		}
		
		// An empty or null ID means that no default set was configured for this combination, so no
		// sub-key is created.
		if((sID == null) || ("".equals(sID)))
		{
			return;
		}
		
		String sOwner	= "";
		
		try
		{
			// A missing owner does not block the migration. A non-string value or null becomes "",
			// so the new set always gets a non-null owner.
			sOwner	= getStringValue(sOwnerTagIn);
		}
		catch(SettingException$InvalidValueTypeExpt settingexception)
		{
		}
		
		if(sOwner == null)
		{
			sOwner	= "";
		}
		
		// The DefaultBackupSet constructor takes its arguments in the order ID, type, mode, client
		// type, OS, owner, which is not the order of this method's parameters.
		addDefaultBackupSet(new DefaultBackupSet(sID, btBackupSetTypeIn, mModeIn, ctClientTypeIn, osIn, sOwner));
		
		// The pair is removed only after the set has been added, so a failure in the add leaves
		// the legacy values readable.
		removeValue(sIDTagIn);
		removeValue(sOwnerTagIn);
	}
	
	/**
	 * Deletes every legacy tag this class knows about. This includes the migrated pairs,
	 * "rsv-option", and a group of enforcement ID tags with no OS in their names that
	 * migrate2SubKey never reads, so their values are dropped without being converted.
	 */
	private
	void removeObsoleteValues()
	{
		removeValue("rsv-option");

		// These enforcement tags carry no OS part and no owner tag, and they are removed as they
		// stand.
		removeValue("opt-enforcement-acb-file-backup-set-id");
		removeValue("opt-enforcement-obm-file-backup-set-id");
		removeValue("opt-enforcement-obm-mssql-backup-set-id");
		removeValue("opt-enforcement-obm-msexchange-backup-set-id");
		removeValue("opt-enforcement-obm-oracle-backup-set-id");
		removeValue("opt-enforcement-obm-mysql-backup-set-id");
		removeValue("opt-enforcement-obm-domino-backup-set-id");
		removeValue("opt-enforcement-obm-notes-backup-set-id");
		removeValue("opt-enforcement-obm-system-state-backup-set-id");
		removeValue("opt-enforcement-obm-msexchange-mail-backup-set-id");
		removeValue("opt-enforcement-obm-shadow-protect-backup-set-id");
		removeValue("opt-enforcement-obm-mswindows-backup-set-id");
		removeValue("opt-enforcement-obm-ms-vm-backup-set-id");
		removeValue("opt-enforcement-obm-vmware-backup-set-id");
		
		// From here on, the tag pairs are the same ones the migration calls read, listed in the
		// same groups.
		removeValue("opt-auto-load-acb-windows-backup-set-id");
		removeValue("opt-auto-load-acb-windows-backup-set-owner");
		removeValue("opt-auto-load-acb-mac-backup-set-id");
		removeValue("opt-auto-load-acb-mac-backup-set-owner");
		removeValue("opt-enforcement-acb-windows-backup-set-id");
		removeValue("opt-enforcement-acb-windows-backup-set-owner");
		removeValue("opt-enforcement-acb-mac-backup-set-id");
		removeValue("opt-enforcement-acb-mac-backup-set-owner");
		
		removeValue("opt-auto-load-obm-file-windows-backup-set-id");
		removeValue("opt-auto-load-obm-file-windows-backup-set-owner");
		removeValue("opt-auto-load-obm-file-mac-backup-set-id");
		removeValue("opt-auto-load-obm-file-mac-backup-set-owner");
		removeValue("opt-auto-load-obm-file-linux-backup-set-id");
		removeValue("opt-auto-load-obm-file-linux-backup-set-owner");
		removeValue("opt-auto-load-obm-file-netware-backup-set-id");
		removeValue("opt-auto-load-obm-file-netware-backup-set-owner");
		
		removeValue("opt-auto-load-obm-mssql-windows-backup-set-id");
		removeValue("opt-auto-load-obm-mssql-windows-backup-set-owner");
		removeValue("opt-auto-load-obm-msexchange-windows-backup-set-id");
		removeValue("opt-auto-load-obm-msexchange-windows-backup-set-owner");
		removeValue("opt-auto-load-obm-oracle-windows-backup-set-id");
		removeValue("opt-auto-load-obm-oracle-windows-backup-set-owner");
		removeValue("opt-auto-load-obm-oracle-mac-backup-set-id");
		removeValue("opt-auto-load-obm-oracle-mac-backup-set-owner");
		removeValue("opt-auto-load-obm-oracle-linux-backup-set-id");
		removeValue("opt-auto-load-obm-oracle-linux-backup-set-owner");
		removeValue("opt-auto-load-obm-mysql-windows-backup-set-id");
		removeValue("opt-auto-load-obm-mysql-windows-backup-set-owner");
		removeValue("opt-auto-load-obm-mysql-mac-backup-set-id");
		removeValue("opt-auto-load-obm-mysql-mac-backup-set-owner");
		removeValue("opt-auto-load-obm-mysql-linux-backup-set-id");
		removeValue("opt-auto-load-obm-mysql-linux-backup-set-owner");
		removeValue("opt-auto-load-obm-domino-windows-backup-set-id");
		removeValue("opt-auto-load-obm-domino-windows-backup-set-owner");
		removeValue("opt-auto-load-obm-domino-linux-backup-set-id");
		removeValue("opt-auto-load-obm-domino-linux-backup-set-owner");
		removeValue("opt-auto-load-obm-notes-windows-backup-set-id");
		removeValue("opt-auto-load-obm-notes-windows-backup-set-owner");
		removeValue("opt-auto-load-obm-system-state-windows-backup-set-id");
		removeValue("opt-auto-load-obm-system-state-windows-backup-set-owner");
		removeValue("opt-auto-load-obm-msexchange-mail-windows-backup-set-id");
		removeValue("opt-auto-load-obm-msexchange-mail-windows-backup-set-owner");
		removeValue("opt-auto-load-obm-shadow-protect-windows-backup-set-id");
		removeValue("opt-auto-load-obm-shadow-protect-windows-backup-set-owner");
		removeValue("opt-auto-load-obm-mswindows-windows-backup-set-id");
		removeValue("opt-auto-load-obm-mswindows-windows-backup-set-owner");
		removeValue("opt-auto-load-obm-ms-vm-windows-backup-set-id");
		removeValue("opt-auto-load-obm-ms-vm-windows-backup-set-owner");
		removeValue("opt-auto-load-obm-vmware-windows-backup-set-id");
		removeValue("opt-auto-load-obm-vmware-windows-backup-set-owner");
		removeValue("opt-auto-load-obm-vmware-mac-backup-set-id");
		removeValue("opt-auto-load-obm-vmware-mac-backup-set-owner");
		removeValue("opt-auto-load-obm-vmware-linux-backup-set-id");
		removeValue("opt-auto-load-obm-vmware-linux-backup-set-owner");
		
		removeValue("opt-enforcement-obm-file-windows-backup-set-id");
		removeValue("opt-enforcement-obm-file-windows-backup-set-owner");
		removeValue("opt-enforcement-obm-file-mac-backup-set-id");
		removeValue("opt-enforcement-obm-file-mac-backup-set-owner");
		removeValue("opt-enforcement-obm-file-linux-backup-set-id");
		removeValue("opt-enforcement-obm-file-linux-backup-set-owner");
		removeValue("opt-enforcement-obm-file-netware-backup-set-id");
		removeValue("opt-enforcement-obm-file-netware-backup-set-owner");
		
		removeValue("opt-enforcement-obm-mssql-windows-backup-set-id");
		removeValue("opt-enforcement-obm-mssql-windows-backup-set-owner");
		removeValue("opt-enforcement-obm-msexchange-windows-backup-set-id");
		removeValue("opt-enforcement-obm-msexchange-windows-backup-set-owner");
		removeValue("opt-enforcement-obm-oracle-windows-backup-set-id");
		removeValue("opt-enforcement-obm-oracle-windows-backup-set-owner");
		removeValue("opt-enforcement-obm-oracle-mac-backup-set-id");
		removeValue("opt-enforcement-obm-oracle-mac-backup-set-owner");
		removeValue("opt-enforcement-obm-oracle-linux-backup-set-id");
		removeValue("opt-enforcement-obm-oracle-linux-backup-set-owner");
		removeValue("opt-enforcement-obm-mysql-windows-backup-set-id");
		removeValue("opt-enforcement-obm-mysql-windows-backup-set-owner");
		removeValue("opt-enforcement-obm-mysql-mac-backup-set-id");
		removeValue("opt-enforcement-obm-mysql-mac-backup-set-owner");
		removeValue("opt-enforcement-obm-mysql-linux-backup-set-id");
		removeValue("opt-enforcement-obm-mysql-linux-backup-set-owner");
		removeValue("opt-enforcement-obm-domino-windows-backup-set-id");
		removeValue("opt-enforcement-obm-domino-windows-backup-set-owner");
		removeValue("opt-enforcement-obm-domino-linux-backup-set-id");
		removeValue("opt-enforcement-obm-domino-linux-backup-set-owner");
		removeValue("opt-enforcement-obm-notes-windows-backup-set-id");
		removeValue("opt-enforcement-obm-notes-windows-backup-set-owner");
		removeValue("opt-enforcement-obm-system-state-windows-backup-set-id");
		removeValue("opt-enforcement-obm-system-state-windows-backup-set-owner");
		removeValue("opt-enforcement-obm-msexchange-mail-windows-backup-set-id");
		removeValue("opt-enforcement-obm-msexchange-mail-windows-backup-set-owner");
		removeValue("opt-enforcement-obm-shadow-protect-windows-backup-set-id");
		removeValue("opt-enforcement-obm-shadow-protect-windows-backup-set-owner");
		removeValue("opt-enforcement-obm-mswindows-windows-backup-set-id");
		removeValue("opt-enforcement-obm-mswindows-windows-backup-set-owner");
		removeValue("opt-enforcement-obm-ms-vm-windows-backup-set-id");
		removeValue("opt-enforcement-obm-ms-vm-windows-backup-set-owner");
		removeValue("opt-enforcement-obm-vmware-windows-backup-set-id");
		removeValue("opt-enforcement-obm-vmware-windows-backup-set-owner");
		removeValue("opt-enforcement-obm-vmware-mac-backup-set-id");
		removeValue("opt-enforcement-obm-vmware-mac-backup-set-owner");
		removeValue("opt-enforcement-obm-vmware-linux-backup-set-id");
		removeValue("opt-enforcement-obm-vmware-linux-backup-set-owner");
	}
	
}
