/*
 * Represents one vSphere folder as a configuration that can be written to a stream, read back and
 * applied again. The factory builds it from a live folder and marks it as the root when that
 * folder has no parent. The stream constructor followed by readConfig rebuilds it from stored data
 * instead. The root flag, the default flag and the folder type then decide the type name, whether
 * the config is valid and how the live folder is found. The held folder is what getEntity and
 * getManagedObject return.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.IConstants;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Configuration of a folder entity, with its root/default flags and folder type.
 * 
 * @see ClassType
 */
public class FolderConfig extends EntityConfig
{
	private static final ClassType classType = ClassType.Folder;
	
	private boolean rootFlag 		= false;
	private boolean defaultFlag 	= false;
	
	private FolderType folderType = null;
	/**
	 * Null until the factory constructor, onCreate or applyFolder sets it, so getEntity and
	 * getManagedObject return null before then.
	 */
	private Folder folder = null;
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	private FolderConfig(ConfigContext context, Folder source, ConfigDetails entityDetails, FolderType folderType, boolean defaultFlag)
	{
		// Chains to the stream constructor first, then fills the fields from the live folder
		// before the shared initialization from the details.
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY_BYTES);
		// setter
		this.folder = source;
		// a folder without parent is the root folder
		if (this.folder != null && ConfigContext.getParentOf(this.folder) == null)
		{
			rootFlag = true;
		}else
		{
			rootFlag = false;
		}
		this.defaultFlag = defaultFlag;
		this.folderType = folderType;
	
		// common initialization
		initFromDetails(entityDetails);
	}
	
	protected FolderConfig(ConfigContext context, short version, int id, int flags, String name, byte []bytes)
	{
		super(context, version, id, flags, name, bytes);
	}
	
	// static method to create configuration object, returns null when context or folder type is missing
	public static FolderConfig create(ConfigContext context, Folder source, ConfigDetails entityDetails, FolderType folderType, boolean defaultFlag)
	{
		// The source folder may be null, which yields a config whose root flag is false.
		if (context != null && folderType != null) 
		{
			return new FolderConfig(context, source, entityDetails, folderType, defaultFlag);
		}
		return null;
	}

	@Override
	protected String getConfigName()
	{
		return "FolderConfig";
	}
	
	@Override
	public ClassType getClassType()
	{
		return classType;
	}
	
	@Override
	public String getTypeName()
	{
		// Root and default folders map their folder type to a fixed type name. For example, a
		// default VmFolder gives VmFolder while a plain VmFolder gives GeneralVmFolder. A root or
		// default folder with any other type falls through to GeneralFolder.
		if (isRoot() || isDefault())
		{
			if (folderType == FolderType.RootFolder)
			{
				return context.getManager().getRootFolderTypeName();
			}else
			if (folderType == FolderType.HostFolder)
			{
				return IConstants.Type.HostFolder.toString();
			}else
			if (folderType == FolderType.VmFolder)
			{
				return IConstants.Type.VmFolder.toString();
			}else
			if (folderType == FolderType.NetworkFolder)
			{
				return IConstants.Type.NetworkFolder.toString();
			}else
			if (folderType == FolderType.DatastoreFolder)
			{
				return IConstants.Type.DatastoreFolder.toString();
			}else
			if (folderType == FolderType.SettingsFolder)
			{
				return IConstants.Type.SettingsFolder.toString();
			}
		}else
		if (folderType == FolderType.VmFolder)
		{
			return IConstants.Type.GeneralVmFolder.toString();
		}
		return IConstants.Type.GeneralFolder.toString();
	}
	
	@Override
	public String getManagedType()
	{
		return "Folder";
	}
	
	public Folder buildQualifiedName()
	{
		return folder;
	}
	
	public Folder getFolderAlias()
	{
		return buildQualifiedName();
	}
	
	@Override
	public boolean matchesPath(ManagedEntity me)
	{
		if (me != null && me instanceof Folder)
		{
			return super.matchesPath(me);
		}
		return false;
	}
	
	public Folder getRootFolder2()
	{
		if (isRoot())
		{
			return context.getServiceInstance().getRootFolder();
		}
		// A non-root folder is looked up through the parent's search, and a result that is not a
		// Folder throws ClassCastException.
		return (Folder) super.findEntity();
	}
	
	@Override
	public boolean matchesEntity(ManagedEntity entity)
	{
		if (entity instanceof Folder)
		{
			// Builds a config from the candidate using this config's details, type and default
			// flag. Because equals compares only config ids, the match rests on the id that new
			// config gets.
			return equals(create(context, (Folder) entity, getDetails(), getFolderType(), isDefault()));
		}
		return false;
	}

	@Override
	protected void onCreate()
	{
		ManagedEntity parent = getParentEntity();
		if (parent != null && parent instanceof Folder)
		{	// the dependent parent entries must exist before create it
			folder = ((Folder) parent).createFolder(getDisplayName());
			return;
		}
		// Reached for a null parent as well as for a parent that is not a Folder.
		throw new IllegalArgumentException("Invalid parent");
	}

	protected void applyFolder(Folder loaded, boolean create, boolean backtrack)
	{
		if (loaded == null)
		{	throw new IllegalArgumentException("Invalid config entity");
		}
		folder = loaded;
		super.applySettings(backtrack);
	}

	@Override
	protected boolean isEnabled()
	{
		return false;
	}

	@Override
	public void writeConfig(DataOutput out)
	{
		super.writeConfig(out);
		
		// Written after the parent's fields, and readConfig must read these three in the same
		// order.
		writeBoolean(out, rootFlag);
		writeBoolean(out, defaultFlag);
		writeEnum(out, folderType);
	}

	@Override
	public void readConfig(DataInput in)
	{
		super.readConfig(in);

		// Missing flags default to false, and the folder type is rebuilt from the short that
		// follows them.
		rootFlag = readBoolean(in, false);
		defaultFlag = readBoolean(in, false);
		folderType = FolderType.getInstance(readShort(in));
	}
	
	@Override
	public boolean equals(Object object2)
	{
		if (object2 == null)
		{
			return false;
		}
		if (!(object2 instanceof FolderConfig))
		{
			return false;
		}
		// Only the config id decides equality; names, flags and folder type are ignored.
		return getConfigId() == ((FolderConfig) object2).getConfigId();
	}
	
	@Override
	public boolean isValid()
	{
		if (isRoot())
		{
			// A root folder config never counts as valid.
			return false;
		}
		return super.isValid();
	}
	
	@Override
	protected String computeFullName()
	{
		String fullName = super.computeFullName();
		if (isRoot() || fullName == null)
		{
			// Root folders, and a null result from the parent, fall back to getName2.
			return getName2();
		}
		return fullName;
	}

	public FolderType getFolderType()
	{
		return folderType;
	}
	
	public boolean isRoot()
	{
		return rootFlag;
	}
	
	public boolean isDefault()
	{
		return defaultFlag;
	}
	
	@Override
	public ManagedEntity findEntity()
	{
		return getRootFolder2();
	}

	@Override
	protected void applyEntity(ManagedEntity loadedEntity, boolean create, boolean backtrack)
	{
		applyFolder((Folder) loadedEntity, create, backtrack);
	}
	
	@Override
	public ManagedEntity getEntity()
	{
		return getFolderAlias();
	}

	@Override
	public ExtensibleManagedObject getManagedObject()
	{
		return (ExtensibleManagedObject) buildQualifiedName();
	}
}
