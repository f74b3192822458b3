/*
 * Captures a datastore's type and, for VMFS datastores, its major VMFS version, and serialises
 * both as a small JSON object.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.VmfsDatastoreInfo;
import com.vmware.vim25.mo.Datastore;

import org.json.JSONObject;

public class DatastoreTypeInfo {
	private String type;
	/**
	 * noVersion is static and set before any instance exists, so this starts at -1; only VMFS
	 * datastores overwrite it.
	 */
	private int majorVersion = noVersion;

	private static String typeKey = "dsType";
	private static String versionKey = "dsVer";

	private static int noVersion = -1;

	public DatastoreTypeInfo(Datastore ds) {
		DatastoreSummary summary = ds != null ? ds.getSummary() : null;
		if (summary == null) {
			throw new IllegalArgumentException("DatastoreSummary is NULL");
		}

		this.type = summary.getType();
		DatastoreInfo info = ds.getInfo();

		// VMFS ...
		if (info instanceof VmfsDatastoreInfo) {
			VmfsDatastoreInfo vmsInfo = (VmfsDatastoreInfo)info;
			this.majorVersion = vmsInfo.getVmfs().getMajorVersion();
		}
	}

	public String toString() {
		JSONObject obj = new JSONObject();

		obj.put(typeKey, this.type);
		// E.g. an NFS datastore gives dsType NFS with dsVer -1.
		obj.put(versionKey, this.majorVersion);

		return obj.toString();
	}

}
