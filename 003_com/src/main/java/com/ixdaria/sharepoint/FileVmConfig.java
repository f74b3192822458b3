/*
 * Builds a file entry for a VM's disk, floppy or config file from a DiskRef. create returns null
 * unless the context, reference, folder and file name are non-null. The private constructor
 * derives the file type from the suffix of the reference's path and the containing folder path
 * from its full path; vmId may be null.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

public class FileVmConfig extends FileConfig
{
    private static final ConfigType fileKind = ConfigType.FileVm;

    private DiskRef vmConfig;
    private boolean primary = false;
    private boolean secondary = false;
    
    private FileVmConfig( VCenterContext context, DiskRef vmConfig, String vmId, ParallelLists lists,
    		String folder, String filename, ConfigEntry parent, boolean primary )
    {	    
    	
        this( context, (short) 0, 0, 0, "<INIT>", ConfigEntry.EMPTY );
        this.vmConfig = vmConfig;
        this.vmId = vmId;
        type = fileTypeFor( this.vmConfig.getPath() );
        name2 = this.vmConfig.getName();
        
        // path becomes the parent of the full path, with the string that toSeparatorString gives
        // for that full path appended unless path already ends with it.
        String fullPath = this.vmConfig.getFullPath();
        String vp = FileUtil.toSeparatorString( fullPath );
        path = FileUtil.getParentPath( fullPath );
        if (!path.endsWith( vp ))
        {
        	path = path + vp;
        }
        this.folder = folder;
        this.fileName = filename;
        this.parent = parent;
        this.primary = primary;
        setLabel( this.vmConfig.getPath() );
        initialize( lists );
    }

    protected FileVmConfig( VCenterContext context, short version, int checksum, int recordlen,
            String label, byte[] record )
    {
        super( context, version, checksum, recordlen, label, record );
    }
    
    public static FileVmConfig create( VCenterContext context, DiskRef vmConfig, String vmId, ParallelLists lists,
    		String folder, String filename, ConfigEntry parent, boolean primary )
    {
    	if (context != null && vmConfig != null && folder != null && filename != null) {
    		return new FileVmConfig(context, vmConfig, vmId, lists, folder, filename, parent, primary);
    	}
    	return null;
    }
    
    @Override
    protected String getTypeName()
    {
        return "FileVmConfig";
    }

    @Override
    public ConfigType getType2()
    {
        return fileKind;
    }
    
    /**
     * The suffix test is case-sensitive: "disk.vmdk" gives VmHardDiskFile and "a.flp" gives
     * VmFloppyFile, while "DISK.VMDK" or "a.vmx" fall through to VmConfigFile.
     */
    public static DriveFileType fileTypeFor(String r)
    {
    	if (r.endsWith( ".flp" )) 
    	{
			return DriveFileType.VmFloppyFile;
		}
		if (r.endsWith( ".vmdk" ))
		{
			return DriveFileType.VmHardDiskFile;
		}
		return DriveFileType.VmConfigFile;
    }

}
