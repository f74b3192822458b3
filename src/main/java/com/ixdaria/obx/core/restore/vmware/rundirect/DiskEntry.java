/*
 * Carries one prepared disk's descriptor name, combined size and disk spec for publishVm.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect;

import com.ixdaria.afc.vmware.attrib.VmDiskSpecConfig;

class DiskEntry
{
	String name;
	long size;
	VmDiskSpecConfig attribute;

	DiskEntry( String n, long s, VmDiskSpecConfig attr )
	{
		this.name = n;
		this.size = s;
		this.attribute = attr;
	}
}
