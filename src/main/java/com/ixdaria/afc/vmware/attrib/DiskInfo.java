// Written for this build: join of the v10 name onto its built flattened copy sharepoint.DatastoreDescriptor (same Datastore constructor and JSON form); the members are its callers'.
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.sharepoint.DatastoreDescriptor;
import com.vmware.vim25.mo.Datastore;

import org.json.JSONObject;

/**
 * The file system type (and VMFS major version) of the datastore a disk lives on, kept with the
 * disk entry in its JSON form {"dsType":..,"dsVer":..}.
 */
public class DiskInfo extends DatastoreDescriptor
{
	public DiskInfo(Datastore datastore)
	{
		super(datastore);
	}

	private DiskInfo(String fsType, int majorVersion)
	{
		super(fsType, majorVersion);
	}

	/**
	 * The descriptor of a stored JSON form (the one toString gives); null for a null or blank
	 * text. Malformed text throws the JSON parser's exception.
	 */
	public static DiskInfo parse(String text)
	{
		if (text == null || text.trim().length() == 0)
		{
			return null;
		}
		JSONObject json = new JSONObject(text);
		return new DiskInfo(json.has("dsType") ? json.getString("dsType") : null, json.optInt("dsVer", -1));
	}

	/** An NFS datastore: the case the vmxnet3 datastore check applies to. */
	public boolean isApplicable()
	{
		return isNfs();
	}

	/**
	 * An NFS (NAS) datastore, reached through its remote host: the kind the run-direct datastores
	 * are, whose names the restore target list tests.
	 */
	public boolean isAccessible()
	{
		return isNfs();
	}
}
