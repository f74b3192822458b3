package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMFileInfo;

import java.io.DataInput;
import java.io.DataOutput;

public class FileVmVddkDiskAttrib extends FileAttrib
{
	private static final ClassType classType = ClassType.FileVmVddkDisk;

	/* Disk */
	private VirtualDiskAttrib disk = null;

	/* VM */
	private VMFileInfo vmRef = null;

	private boolean flagged = false;

	/**
	 * Constructor is private, instances are made through create
	 * 
	 * @param context
	 * @param disk
	 * @param options
	 * @param dirPath
	 * @param fileName
	 * @param parent
	 * @param vmRef
	 * @param flagged
	 */
	private FileVmVddkDiskAttrib(ServiceContext context, VirtualDiskAttrib disk, AttribOptions options, String dirPath, String fileName, ManagedEntityConfig parent, VMFileInfo vmRef, boolean flagged)
	{
		// Calls the parent stream constructor directly with zero flag, crc and offset, then fills
		// the disk fields.
		super(context, (short) 0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.disk = disk;

		// Other fields		
		fileType = FileType.VmVddkDiskFile;
		label = "";

		// Parent folder of the disk, ending with its separator
		String path_ = this.disk.computeChecksum();
		String separators = LocalFileUtil.getPathSeparatorString(path_);
		path = LocalFileUtil.getParentPath(path_);
		if(!path.endsWith(separators)) path += separators;

		this.dirPath = dirPath;
		this.fileName = fileName;
		this.parent = parent;
		this.vmRef = vmRef;		
		this.flagged = flagged;
		setDisplayName(this.disk.getConfigName());

		// Compute attribute now
		if ( options == null )
		{
			options = AttribOptions.defaults();
			options.setName(this.disk.getConfigPath());
		}
		// Runs after every field above is assigned.
		initFromContext(options);		
	}

	FileVmVddkDiskAttrib(ServiceContext context, short flag, int crc, int offset, String name, byte[] values)
	{
		super(context, flag, crc, offset, name, values);
	}

	public static FileVmVddkDiskAttrib create(ServiceContext context, VirtualDiskAttrib disk, AttribOptions options, String dirPath, String fileName, ManagedEntityConfig parent, VMFileInfo vmRef, boolean flagged)
	{
		// Unlike the other file configs, a null vmRef also returns null; parent and options may be
		// null.
		if(context == null || 
		   disk == null || 
		   dirPath == null || 
		   fileName == null ||
		   vmRef == null) return null;

		return new FileVmVddkDiskAttrib(context, disk, options, dirPath, fileName, parent, vmRef, flagged);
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
		return IConstants.Type.VddkFile.toString();
	}

	@Override
	public void serialize(DataOutput out)
	{
		// The disk attribute is written after the base fields, and deserialize reads it back in
		// that same order.
		super.serialize(out);

		// Dump disk attribute
		this.disk.write(out);
	}

	@Override
	public void deserialize(DataInput in)
	{
		super.deserialize(in);

		// Read disk attribute
		disk = new VirtualDiskAttrib(context, null, null, -1, 0, null, null);
		disk.read(in);
	}

	/**
	 * Get disk number
	 */
	public int getDiskNumber()
	{
		return (disk.getIo());
	}

	/**
	 * Get size of the disk in bytes
	 */
	public long getCapacity()
	{		
		// Shifting left by 10 converts KB to bytes; 4 KB gives 4096.
		return (disk.getCapacityKb() << 10);
	}

	/**
	 * Get disk name
	 */
	public String getDiskName()
	{
		return disk.getDirectory();
	}

	/**
	 * Sets disk internal information including name of VDDK, old path and new path
	 * @param path_
	 * @param old_
	 * @param new_
	 */
	public void setDiskPaths(String path_, DatastoreInfo old_, DatastoreInfo new_)
	{
		// Both datastore infos must be non-null, since each is dereferenced here.
		disk.create(path_, old_.getEntity(), new_.getEntity());
	}
}
