/*
 * Collects the plain, non-VDDK disk files that VmFileGrouping files under one base name, sorting
 * each by a file-name test into a delta list or a base list and refusing any other file with an
 * exception.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.vmware.attrib.VmConfig;

import java.util.LinkedList;
import java.util.List;

public class FileDiskGroup extends VmFileGroup
{
	private List< FileEntity > baseDisks = new LinkedList< FileEntity >();

	private List< FileEntity > deltaDisks = new LinkedList< FileEntity >();

	FileDiskGroup()
	{
	}

	@Override
	public void setConfig( FileEntity configEntity )
	{
		// The disk-data test runs first, so a name that both tests accept is filed as a delta.
		if ( VmConfig.isDiskFile( configEntity.getFileName() ) )
		{
			deltaDisks.add( configEntity );
		}
		else if ( VmConfig.isDiskDescriptor( configEntity.getFileName() ) )
		{
			baseDisks.add( configEntity );
		}
		else
		{
			throw new RuntimeException( "[VmFileDisk] Un-support config" );
		}
	}
}
