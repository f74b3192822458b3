/*
 * Builds a file config for one file of a virtual machine from a VMFileInfo, deriving the file type
 * from the file's extension and the stored path from its parent folder.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.vmware.VMFileInfo;

public class FileVmAttrib extends FileAttrib
{
	private static final ClassType classType = ClassType.FileVm;

	/**
	 * These two flags live only in this object; FileAttrib.serialize writes neither of them.
	 */
	private boolean hotPluggable = false;
	private boolean flagged = false;

	// Reference for internal use
	private VMFileInfo vmRef;

	/**
	 * Constructor is private, instances are made through create
	 * 
	 * @param context
	 * @param vmRef
	 * @param options
	 * @param dirPath
	 * @param fileName
	 * @param parent
	 * @param hotPluggable
	 */
	private FileVmAttrib(ServiceContext context, VMFileInfo vmRef, AttribOptions options, String dirPath, String fileName, ManagedEntityConfig parent, boolean hotPluggable)
	{
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.vmRef = vmRef;

		// Other fields		
		fileType = fileTypeOf(this.vmRef.getPath());
		label = this.vmRef.getVmName();

		// Parent folder of the file, ending with its separator
		String path_ = this.vmRef.getFilePath();
		// Keeps the folder in path with a trailing separator of the kind the file path uses,
		// appending it only when getParentPath left it off.
		String separators = LocalFileUtil.getPathSeparatorString(path_);		
		path = LocalFileUtil.getParentPath(path_);
		if(!path.endsWith(separators)) path += separators;
		
		this.dirPath = dirPath;
		this.fileName = fileName;
		this.parent = parent;
		this.hotPluggable = hotPluggable;
		setDisplayName(this.vmRef.getPath());

		// Unlike the host profile and VDDK disk configs, a null options is passed on unchanged
		// rather than replaced by defaults.
		initFromContext(options);
	}

	FileVmAttrib(ServiceContext context, short flag, int crc, int offset, String name, byte[] values)
	{
		super(context, flag, crc, offset, name, values);
	}

	/**
	 * Returns null when context, vmInfo, dirPath or fileName is null; parent and options may be
	 * null.
	 */
	public static FileVmAttrib create(ServiceContext context, VMFileInfo vmInfo, AttribOptions options, String dirPath, String fileName, ManagedEntityConfig parent, boolean hotPluggable)
	{
		if(context == null || 
		   vmInfo == null || 
		   dirPath == null || 
		   fileName == null) return null;

		return new FileVmAttrib(context, vmInfo, options, dirPath, fileName, parent, hotPluggable);
	}

	/**
	 * Class type of this config
	 */
	@Override
	public ClassType getStreamHelper()
	{
		return classType;
	}	
	
	public VMFileInfo getVm()
	{
		return vmRef;
	}

	public void setFlagged(boolean flag)
	{
		flagged = flag;
	}	
	
	/**
	 * Chooses by case-sensitive suffix: "disk1.vmdk" gives VmHardDiskFile, "a.flp" gives
	 * VmFloppyFile, and anything else, including "DISK.VMDK", gives VmConfigFile; a null name
	 * throws NullPointerException.
	 */
	public static FileType fileTypeOf(String fileName)
	{
		if(fileName.endsWith(".flp")) return FileType.VmFloppyFile;
		else if(fileName.endsWith(".vmdk")) return FileType.VmHardDiskFile;
		else return FileType.VmConfigFile;
	}	
}
