/*
 * Wraps one backed-up file whose stored config loads as a FileConfig. At construction it keeps
 * that config plus a directory and a file name read from it; the name is the header path for VDDK
 * header configs and the config's plain name otherwise. resolveFullPath joins directory and name
 * into a path on the host. The VDDK and disk-file tests let VmFileGrouping sort each entity into a
 * VDDK group, a file-disk group or the loose files.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.VmPathUtil;
import com.ixdaria.afc.vmware.attrib.FileConfig;
import com.ixdaria.afc.vmware.attrib.ManagedEntityConfig;
import com.ixdaria.afc.vmware.attrib.VddkDataConfigV2;
import com.ixdaria.afc.vmware.attrib.VddkDeltaConfig;
import com.ixdaria.afc.vmware.attrib.VddkHeaderConfigV1;
import com.ixdaria.afc.vmware.attrib.VddkHeaderConfigV2;
import com.ixdaria.afc.vmware.attrib.VmConfig;
import com.vmware.vim25.mo.ManagedEntity;

public class FileEntity extends AbstractEntity< FileConfig >
{
	// Directory of the entity's files
	private String dirPath = "";

	// Name of the entity's file
	private String fileName = "";

	public FileEntity( RestoreFile backupFile, VMHostVCenter vHost )
	{
		super( backupFile );

		// loadVmEntity returns null when the file carries no config text, and null fails the
		// instanceof test, so such a file also ends in the exception below.
		ManagedEntityConfig< ? extends ManagedEntity > configEntity = VmRestoreUtils.loadVmEntity( vHost, backupFile );
		if ( configEntity instanceof FileConfig )
		{
			this.attrib = ( FileConfig ) configEntity;
			dirPath = readConfigDirPath();
			fileName = readDiskFileName();
		}
		else
		{
			throw new RuntimeException( "[RestoreVSphereUtils.FileEntity] FileConfig is required" );
		}
	}

	/**
	 * The host argument is not consulted; the config loaded in the constructor is returned.
	 */
	public FileConfig getConfig( VMHostVCenter vHost )
	{
		return attrib;
	}

	public String getDirPath()
	{
		return dirPath;
	}

	/**
	 * Setters replace the values read at construction, and resolveFullPath uses whatever values
	 * are set when it is called.
	 */
	public void setDirPath( String dirPath )
	{
		this.dirPath = dirPath;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName( String name )
	{
		this.fileName = name;
	}

	public String readConfigDirPath()
	{
		return attrib.getPath2();
	}

	public String readConfigFileName()
	{
		return attrib.getDirectory();
	}

	public String readDiskFileName()
	{
		if ( attrib instanceof VddkHeaderConfigV1 )
		{
			return ( ( VddkHeaderConfigV1 ) attrib ).getHeaderPath();
		}
		else if ( attrib instanceof VddkHeaderConfigV2 )
		{
			return ( ( VddkHeaderConfigV2 ) attrib ).getHeaderPath();
		}
		else
		{
			return attrib.getName2();
		}
	}

	public String resolveFullPath( VMHostVCenter vHost )
	{
		String branchPath = vHost.toVmfsPath( getDirPath() );
		String sep = FileUtil.getFileSeparatorString( branchPath );

		// If the converted directory lacks a trailing separator, one in the style FileUtil picks
		// for that path is added, so directory and file name are never run together; the joined
		// path is then normalized and resolved by the host.
		if ( !branchPath.endsWith( sep ) )
		{
			branchPath = branchPath + sep;
		}

		String newPath = vHost.resolvePath( VmPathUtil.normalize( branchPath + getFileName() ) );

		return newPath;
	}

	public boolean isDiskFile()
	{
		// VDDK entries are excluded before the name tests, so a VDDK file never counts as a plain
		// disk even if its name looks like one.
		if ( isVddkV1() || isVddkV2() )
		{
			return false;
		}

		return VmConfig.isDiskFile( getFileName() ) || VmConfig.isDiskDescriptor( getFileName() );
	}

	public boolean isVddkV1()
	{
		return ( attrib instanceof VddkHeaderConfigV1 || attrib instanceof VddkDeltaConfig );
	}

	public boolean isVddkV2()
	{
		return ( attrib instanceof VddkHeaderConfigV2 || attrib instanceof VddkDataConfigV2 );
	}
}
