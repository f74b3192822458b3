/*
 * A restore entity for one backed-up VM or host-profile node, holding the file entities that
 * belong to it and its resolved configuration.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.attrib.ManagedEntityConfig;
import com.vmware.vim25.mo.ManagedEntity;

import java.util.LinkedList;
import java.util.List;

public class VmEntity extends AbstractEntity<ManagedEntityConfig<?>>
{
	private List<FileEntity> files = new LinkedList<FileEntity>();

	public VmEntity(RestoreFile oFile)
	{
		super(oFile);
	}

	public void addFile(FileEntity oFile)
	{
		files.add(oFile);
	}
	
	public List<FileEntity> getFiles()
	{
		return files;
	}

	/**
	 * Loads the config on the first call and caches it; later calls ignore oVCenter, and a null
	 * result is retried on the next call.
	 */
	public ManagedEntityConfig<? extends ManagedEntity> resolveAttrib(VMHostVCenter oVCenter)
	{
		if (this.attrib == null)
		{
			this.attrib = VmRestoreUtils.loadVmEntity(oVCenter, this.file);
		}

		return this.attrib;
	}
}
