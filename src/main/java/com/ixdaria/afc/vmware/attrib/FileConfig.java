package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.UnsupportedConfigException;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Superclass for FileVmConfig, FileHostProfileConfig and the vddk file configs
 */
public class FileConfig extends ManagedEntityConfig 
{
	/**
	 * Each subclass declares its own classType and overrides getStreamHelper, because this field is
	 * private.
	 */
	private static final ClassType classType = ClassType.File;
	protected String description 	= "";				// file description
	protected FileType fileType;
	protected String fileName 		= "";
	protected String directory 	= "";
	protected String path2 		= "";
	
	protected ManagedEntityConfig<? extends ManagedEntity> parentConfig;
	protected String label = "";
	protected boolean ready = false;
	protected long size 		= 0;
	protected String owner 		= null;
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	protected FileConfig(ServiceContext context, short version, int id, int flags, String name, byte []bytes)
	{
		super(context, version, id, flags, name, bytes);
	}

	@Override
	protected String getConfigName()
	{
		return "FileConfig";
	}
	
	@Override
	public ClassType getStreamHelper()
	{
		return classType;
	}
	
	@Override
	public String getResourceName()
	{
		return IConstants.Type.File.toString();
	}

	@Override
	public String getLookupName()
	{
		return "";
	}

	/**
	 * Always null here. As a result, getEntity2 and getManagedObject return null, so no custom
	 * fields are loaded or applied for plain file configs.
	 */
	public ManagedEntity buildQualifiedName()
	{	return null;
	}

	@Override
	public ManagedEntity getEntity2()
	{
		return buildQualifiedName();
	}
	
	@Override
	public ManagedEntity findEntity()
	{	return null;
	}
	
	@Override
	public boolean isLinkedTo(ManagedEntity entity)
	{
		throw new UnsupportedConfigException("Not support to file config");
	}
	
	/**
	 * A file has no child entities.
	 */
	@Override
	protected java.util.ArrayList<ManagedEntityConfig> listChildren(boolean all)
	{
		return null;
	}

	@Override
	protected void buildEntity()
	{
	}
	
	@Override
	protected void configure(ManagedEntity entity, boolean appplySettings, boolean useLabel)
	{
	}
	
	@Override
	protected boolean isConfigured()
	{
		return false;
	}

	/**
	 * Order: super fields, fileType, path2, fileName, directory. deserialize reads them back in the
	 * same order.
	 */
	@Override
	public void serialize(DataOutput out)
	{
		super.serialize(out);
		writeEnum(out, fileType);
		writeString(out, path2);
		writeString(out, fileName);
		writeString(out, directory);
	}

	@Override
	public void deserialize(DataInput in)
	{	
		super.deserialize(in);
		// The enum written by writeEnum is read back through readShort. Strings read default to
		// null, replacing the "" initial values.
		fileType 	= FileType.getInstance(readShort(in));
		path2 	= readString(in, null);
		fileName 	= readString(in, null);
		directory 	= readString(in, null);
	}
	
	/**
	 * Two file configs are equal when their checksums match, whatever their names or paths.
	 */
	@Override
	public boolean equals(Object object2)
	{
		if (object2 == null)
		{
			return false;
		}
		if (!(object2 instanceof FileConfig))
		{
			return false;
		}
		return getChecksum() == ((FileConfig) object2).getChecksum();
	}

	/**
	 * A file config never reports itself as valid.
	 */
	@Override
	public boolean isValid()
	{
		return false;
	}

	public FileType getFileType()
	{
		return fileType;
	}
	
	public String getPath2()
	{
		return path2;
	}
	
	public String getDirectory()
	{
		return directory;
	}
	
	/**
	 * With a parent, the parent's full name is joined to this name, e.g. "vm1" + "/" + "disk.vmdk"
	 * gives "vm1/disk.vmdk". Without a parent, the result is just the name.
	 */
	@Override
	protected String computePath()
	{
		if (parentConfig != null)
		{
			return parentConfig.getFullPath() + "/" + getName2();
		}
		return getName2();
	}
	
	@Override
	public ExtensibleManagedObject getManagedObject()
	{
		return (ExtensibleManagedObject) buildQualifiedName();
	}
}
