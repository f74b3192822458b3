/*
 * Platform check for the virtual file system driver, labelled with the localized driver name; its
 * result is WorkspaceHelper.isPlatformSupported().
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualfilesystem;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.backup.cmd.PlatformVerifier;

class VirtualFileSystemDriver extends PlatformVerifier
{
	VirtualFileSystemDriver()
	{
		super(ObcRes.instance.getMessage("VIRTUAL_FILE_SYSTEM_DRIVER"), WorkspaceHelper
				.isPlatformSupported());
	}
}
