/*
 * Wraps a datastore as a restore target and records its display name. For NAS datastores only, it
 * also keeps a DiskInfo access object and the remote NAS host name taken from the datastore info.
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.vmware.IConstants.VmRestoreTargetStatus;
import com.ixdaria.afc.vmware.attrib.ConfigContext;
import com.ixdaria.afc.vmware.attrib.DiskInfo;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.HostNasVolume;
import com.vmware.vim25.NasDatastoreInfo;
import com.vmware.vim25.mo.Datastore;

public class DatastoreTarget extends RestoreTarget
{
	protected String datastoreName = "";
	protected DiskInfo datastoreAccess;
	protected String nasHost = "";
	
	DatastoreTarget (ConfigContext ctx, Datastore menTarget, VmRestoreTargetStatus stat, RestoreTarget[] c, String typ, boolean available, boolean selectable, RestoreTargetFilter flt)
	{
		super (ctx, menTarget, stat, c, typ, available, selectable, flt);
		// A null datastore or missing info leaves datastoreName and nasHost as empty strings and
		// datastoreAccess null.
		DatastoreInfo dsInfo = (menTarget != null) ? menTarget.getInfo () : null;
		
		if (dsInfo != null)
		{
			datastoreName = dsInfo.getName ();
			if (dsInfo instanceof NasDatastoreInfo)
			{
				HostNasVolume nv = ((NasDatastoreInfo)dsInfo).getNas ();
				datastoreAccess = new DiskInfo (menTarget);
				nasHost = nv.getRemoteHost ();
			}
		}
	}
	
	public String getDatastoreName ()
	{
		return datastoreName;
	}
	
	/**
	 * Null unless the datastore info is NAS-backed.
	 */
	public DiskInfo getDatastoreAccess ()
	{
		return datastoreAccess;
	}
}
