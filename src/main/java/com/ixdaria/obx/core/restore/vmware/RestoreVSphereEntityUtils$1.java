/*
 * A restore target filter that hides run-direct datastores from the target list and accepts every
 * other kind of target.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.vmware.DatastoreTarget;
import com.ixdaria.afc.vmware.RestoreTarget;
import com.ixdaria.afc.vmware.RestoreTargetFilter;
import com.ixdaria.afc.vmware.attrib.DiskInfo;
import com.ixdaria.obx.core.restore.vmware.rundirect.RunDirectManager;

class RestoreVSphereEntityUtils$1 extends RestoreTargetFilter
{
	final String rawName;

	RestoreVSphereEntityUtils$1(String sRawName)
	{
		this.rawName = sRawName;
	}

	@Override
	public boolean accept(RestoreTarget oTarget)
	{
		if (oTarget instanceof DatastoreTarget)
		{
			DatastoreTarget oDatastore = (DatastoreTarget) oTarget;
			return !this.isExcluded(oDatastore.getDatastoreAccess(), oDatastore.getDatastoreName());
		}
		else
		{
			return true;
		}
	}

	// Excludes run-direct datastores
	private boolean isExcluded(DiskInfo oAccess, String sName)
	{
		if (oAccess != null && oAccess.isAccessible())
			return RunDirectManager.isRunDirectName(sName);
		return false;
	}

}
