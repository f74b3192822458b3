/*
 * Describes a single file as a managed-entity config that has no live vSphere entity: lookups
 * return null, linking throws, and the build, configure and validity hooks do nothing or report
 * false. Its state travels through serialize and deserialize, which extend the parent record with
 * the file type and three path strings in a fixed order. Subclasses fill these fields in their own
 * constructors and report their own class type from getStreamHelper.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.IConstants;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

public class FileAttrib extends ManagedEntityConfig
{
	private static final ClassType classType = ClassType.File;

	/* Instance members */
	
	protected String label = "";
	/**
	 * Written by writeEnum and read back through FileType.getInstance over readShort.
	 */
	protected FileType fileType;

	protected String dirPath = "";
	protected String fileName = "";
	protected String path = "";

	protected ManagedEntityConfig parent;
	protected String description = "";
	protected boolean flag = false;
	protected long size = 0;

	/**
	 * Initialize configured meta-data belongs into this object
	 * 
	 * @param context
	 * @param flag
	 * @param crc
	 * @param offset
	 * @param name
	 * @param values
	 */
	FileAttrib(ServiceContext context, short flag, int crc, int offset, String name, byte[] values)
	{
		super(context, flag, crc, offset, name, values);
	}

	/**
	 * Class type of this config
	 */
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
	 * Always returns null, so getEntity2 and getManagedObject also yield null for a file config.
	 */
	public ManagedEntity ensureLoaded()
	{		
		return null;
	}

	@Override
	public ManagedEntity getEntity2()
	{
		return ensureLoaded();
	}

	@Override
	public ManagedEntity findEntity()
	{
		return null;
	}

	@Override
	public boolean isLinkedTo(ManagedEntity entity)
	{
		throw new RuntimeException("Not support to file config");
	}

	/**
	 * List children of current managed entity, a file has none
	 */
	@Override
	protected ArrayList<ManagedEntityConfig> listChildren(boolean loadAll)
	{		
		return null;
	}

	@Override
	protected void buildEntity()
	{
		
	}

	@Override
	protected void configure(ManagedEntity entity, boolean addCustomFields, boolean replace)
	{
		
	}

	@Override
	protected boolean isConfigured()
	{		
		return false;
	}

	/**
	 * Appends fileType, path, dirPath and fileName after the parent's fields; label, description,
	 * flag and size are not written.
	 */
	@Override
	public void serialize(DataOutput out)
	{
		super.serialize(out);
		
		writeEnum(out, fileType);
		
		writeString(out, path);
		writeString(out, dirPath);
		writeString(out, fileName);
	}

	@Override
	public void deserialize(DataInput in)
	{
		// Reads in the same order serialize writes: parent fields, file type, then path, dirPath
		// and fileName.
		super.deserialize(in);
		
		FileType fileType = FileType.getInstance(readShort(in));		
		this.fileType = fileType;

		path = readString(in, (String) null);
		dirPath = readString(in, (String) null);
		fileName = readString(in, (String) null);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null) return false;

		if (!(obj instanceof FileAttrib)) return false;

		FileAttrib target = (FileAttrib) obj;
		// Two file configs are equal when their checksums match, whatever their paths or names.
		return (getChecksum() == target.getChecksum());
	}

	@Override
	public boolean isValid()
	{
		return false;
	}

	public FileType computeKey()
	{
		return fileType;		
	}
	
	/**
	 * Get the label of the File
	 */
	public String getLabel()
	{
		return label;
	}
	
	/**
	 * Get the path
	 */
	public String getPath()
	{
		return path;
	}
	
	public String getFileName()
	{
		return fileName;
	}
	
	/**
	 * Joins the parent's full path and this name with a slash, e.g. parent path "dc/vm" and name
	 * "a.vmdk" give "dc/vm/a.vmdk"; with no parent the name alone is the path.
	 */
	@Override
	protected String computePath()
	{		
		// Compute path from parent entity and its Config		
		if(parent != null ) return (parent.getFullPath() + "/" + getName2());
		else return getName2();
	}

	@Override
	public ExtensibleManagedObject getManagedObject()
	{
		return ensureLoaded();
	}
}
