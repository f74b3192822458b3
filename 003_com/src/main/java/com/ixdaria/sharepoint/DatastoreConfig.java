/*
 * Represents a vSphere datastore as a hidden, childless configuration entry whose details are its
 * parent datacenter and a physical path. loadDetails finds the datacenter, wraps it in a
 * MorSpecConfig and asks the context to reverse-translate the display name under that datacenter's
 * reference value. writeTo appends the path and datacenter data after the base entry. Status
 * defaults from the datastore's accessibility.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.DataOutput;
import java.util.ArrayList;

public class DatastoreConfig extends ConfigEntry {

	private String physicalPath = null;
	private MorSpecConfig datacenterConfig = null;
	private Datastore datastore = null;

	private static final ConfigType objectType = ConfigType.Datastore;

	private DatastoreConfig(VCenterContext context, Datastore datastore, ParallelLists parallel) {
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY);
		this.datastore = datastore;
		initialize(parallel);
	}

	protected DatastoreConfig(VCenterContext context, short status, int checksum, int detailsLength, String label, byte[] detailsData) {
		super(context, status, checksum, detailsLength, label, detailsData);
	}

	public static DatastoreConfig create(VCenterContext context, Datastore datastore, ParallelLists parallel) {
		if(context == null || datastore == null) {
			return null;
		}
		return new DatastoreConfig(context, datastore, parallel);
	}

	protected String getTypeName() {
		return "DatastoreConfig";
	}

	public ConfigType getType() {
		return objectType;
	}

	public String getTitle() {
		return VmObjectType.Datastore.toString();
	}

	public Datastore getKey() {
		return datastore;
	}

	public Datastore getManagedDatastore() {
		return getKey();
	}

	protected void listChildren(ArrayList children) {
		// nothing to do here
	}

	public boolean isVisible() {
		// should not be directly visible
		return false;
	}

	protected void loadDetails() throws VmException {
		super.loadDetails();

		// Declared outside the first try so the path lookup can use it; a null datacenter passes
		// null as the reference value.
		Datacenter pDatacenter = null;
		try {
			pDatacenter = VCenterContext.getDatacenter(datastore);
			datacenterConfig = new MorSpecConfig(context, pDatacenter);
		} catch(Throwable e) {
			// The path step never runs if the datacenter lookup fails, since that failure is
			// rethrown first.
			throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get datastore's datacenter", e);
		}
		try {
			physicalPath = context.reverseTranslate(pDatacenter != null? pDatacenter.getMOR().getVal() : null, getDisplayName());
		} catch(Throwable e) {
			throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get datastore's physical path", e);
		}
	}

	public void writeTo(DataOutput out) {
		super.writeTo(out);
		// Relies on loadDetails having run, because datacenterConfig is only set there.
		writeString(out, physicalPath);
		datacenterConfig.writeTo(out);
	}

	protected VmConnectionState defaultStatus() {
		if(datastore != null) {
			// Accessible datastores report Connected and others InActive; without a datastore the
			// base default applies.
			return (datastore.getSummary().isAccessible())?
					VmConnectionState.Connected : VmConnectionState.InActive;
		}
		return super.defaultStatus();
	}

	public boolean isConnected() {
		return getStatus() == VmConnectionState.Connected;
	}

	public boolean equals(Object o) {
		if(o == null)
			return false;
		if(!(o instanceof DatastoreConfig)) {
			return false;
		}

		DatastoreConfig cmp = (DatastoreConfig) o;
		// Matches by checksum alone.
		return getChecksum() == cmp.getChecksum();
	}

	@Override
	public ManagedEntity getManagedEntity() {
		return getManagedDatastore();
	}

	@Override
	public ExtensibleManagedObject getManagedObject() {
		return getKey();
	}
}
