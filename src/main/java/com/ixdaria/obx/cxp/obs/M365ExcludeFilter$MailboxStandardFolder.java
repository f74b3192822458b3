/*
 * Exclude-filter entry for one standard mailbox folder that also carries global filter settings,
 * kept as a sub key rather than a field. Every constructor funnels into the five-argument one. It
 * hands the base class this subclass's name, records the selected folder bits and attaches a fresh
 * GlobalFilterSettings, so each constructed instance starts with one settings sub key. The getter
 * reads that sub key back, and clone and copy rebuild or overwrite instances through the base key
 * methods.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;

import java.util.List;

public class M365ExcludeFilter$MailboxStandardFolder extends com.ixdaria.obx.cxp.cloud.M365ExcludeFilter$MailboxStandardFolder implements GlobalFilterProvider
{
	// ------------
	// Constructors
	// ------------
	public M365ExcludeFilter$MailboxStandardFolder()
	{
		// All fields start null, but the next constructor still supplies a generated ID.
		this(null, null, null, null);
	}
	
	public M365ExcludeFilter$MailboxStandardFolder(String email, String folderName, String folderType, String selectedFolderBits)
	{
		this(generateID(), email, folderName, folderType, selectedFolderBits);
	}
	
	public M365ExcludeFilter$MailboxStandardFolder(String seid, String email, String folderName, String folderType, String selectedFolderBits)
	{
		// Please note that class name is different from super type
		super(M365ExcludeFilter$MailboxStandardFolder.class.getName(), seid, email, folderName, folderType);

		setSelectedFolderBits(selectedFolderBits);
		
		// Attaching settings here lets getGlobalFilterSettings find a stored sub key on any newly
		// built object, including the blank instance that clone starts from.
		setGlobalFilterSettings(new GlobalFilterSettings());
	} // public M365ExcludeFilter$MailboxStandardFolder(String seid, String email, String folderName, String folderType, String selectedFolderBits)

	// ----------------------------
	// Attribute getters and setters
	// ----------------------------
	
	@Override
	public GlobalFilterSettings getGlobalFilterSettings()
	{
		List<GlobalFilterSettings> list = getSubKeys(GlobalFilterSettings.class);
		// If no settings sub key is stored, the new object returned is not attached to this
		// filter, so changes made to it are not kept.
		return !list.isEmpty() ? list.get(0) : new GlobalFilterSettings(); 
	}
	
	public void setGlobalFilterSettings(GlobalFilterSettings settings)
	{
		// A null argument leaves the current settings sub key in place rather than clearing it.
		if(settings == null) { return; }
		setSubKey(settings);
	}
	
	// -----------------------
	// Inherited from Object
	// -----------------------
	
	@Override
	public boolean equals(Object obj)
	{
		if(obj instanceof M365ExcludeFilter$MailboxStandardFolder == false)
		{
			return false;
		}
		
		return super.equals(obj);
	}

	// ------------------
	// Interface-Key
	// ------------------
	@Override
	public M365ExcludeFilter$MailboxStandardFolder clone()
	{
		return (M365ExcludeFilter$MailboxStandardFolder)clone(new M365ExcludeFilter$MailboxStandardFolder());
	} // public M365ExcludeFilter$MailboxStandardFolder clone()

	@Override
	public M365ExcludeFilter$MailboxStandardFolder copy(IKey key)
	{
		// A null source yields a clone of this object, and a source of any other type is rejected
		// below.
		if(key == null)
		{
			return clone();
		} // if(key == null)
		
		if(key instanceof M365ExcludeFilter$MailboxStandardFolder == false)
		{
			throw new IllegalArgumentException("[M365ExcludeFilter$MailboxStandardFolder.copy] Incompatible type, M365ExcludeFilter$MailboxStandardFolder object is required.");
		} // if(key instanceof M365ExcludeFilter$MailboxStandardFolder == false)
		
		return copy((M365ExcludeFilter$MailboxStandardFolder)key);
	} // public M365ExcludeFilter$MailboxStandardFolder copy(IKey key)
	
	public M365ExcludeFilter$MailboxStandardFolder copy(M365ExcludeFilter$MailboxStandardFolder keepFolders)
	{
		if(keepFolders == null)
		{
			return clone();
		} // if(keepFolders == null)
		
		// This returns whatever the base copy returns, cast to this type, unlike the filter
		// classes, which return their argument.
		return (M365ExcludeFilter$MailboxStandardFolder) super.copy(keepFolders);
	} // public M365ExcludeFilter$MailboxStandardFolder copy(M365ExcludeFilter$MailboxStandardFolder keepFolders)
}
