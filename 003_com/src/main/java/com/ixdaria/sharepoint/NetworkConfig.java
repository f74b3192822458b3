/*
 * Wraps one vSphere network as a config entry that has no children and is never visible. create()
 * checks its arguments and builds the entry through a private constructor, which starts from
 * placeholder header values and then calls initialize with the parent lists. loadDetails()
 * resolves the network's datacenter into a reference, and writeTo() appends that reference after
 * the base fields, so loadDetails has to run before writeTo.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.Network;

import java.io.DataOutput;
import java.util.ArrayList;

public class NetworkConfig extends ConfigEntry {
	private static final ConfigType TYPE = ConfigType.Network;

	// Reference to the network's datacenter, filled in by loadDetails().
	private MorSpecConfig datacenterRef = null;

	private Network network = null;

	/**
	 * Used by the create() function to create a new instance.
	 */
	private NetworkConfig(VCenterContext context, Network network, ParallelLists parents) {
		// Placeholder header: subtype 0, version 0, checksum 0, name "<INIT>" and an empty state.
		// The network is assigned after this and before initialize runs.
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY);
		this.network = network;
		initialize(parents);
	}

	protected NetworkConfig(VCenterContext context, short subtypeCode, int structureVersion, int checksum, String name, byte[] sysState) {
		super(context, subtypeCode, structureVersion, checksum, name, sysState);
	}

	/**
	 * This function is called to create a new instance.
	 */
	public static NetworkConfig create(VCenterContext context, Network network, ParallelLists parents) {
		// Returns null instead of an entry when either the context or the network is missing; the
		// parents argument is passed through unchecked.
		if (context != null && network != null)
			return new NetworkConfig(context, network, parents);
		else
			return null;
	}

	@Override
	protected String getConfigName() {
		return "NetworkConfig";
	}

	@Override
	public ConfigType getType2() {
		return TYPE;
	}

	@Override
	public String getTitle() {
		return VmObjectType.SwitchNetwork.toString();
	}

	public Network getKey3() {
		return network;
	}

	public Network getNetworkEntity() {
		return getKey3();
	}

	@Override
	protected void listChildren(ArrayList children) {
		// no children to add
	}

	@Override
	public boolean isVisible() {
		return false;
	}

	@Override
	protected void loadDetails() throws VmException {
		super.loadDetails();
		try {
			// Any Throwable from the datacenter lookup or from building the reference is wrapped
			// in a VmException carrying this entry's config name.
			datacenterRef = new MorSpecConfig(context, VCenterContext.getDatacenter(network));
		} catch (Throwable ex) {
			throw new VmException("[" + getConfigName() + ".loadDetails] Fail to get network's datacenter", ex);
		}
	}

	@Override
	public void writeTo(DataOutput out) {
		super.writeTo(out);

		datacenterRef.writeTo(out);
	}

	@Override
	public boolean equals(Object object) {
		// Two network entries are equal exactly when their checksums match; names and the wrapped
		// network are not compared.
		if (object == null || ((object instanceof NetworkConfig) == false))
			return false;

		return ( this.getChecksum() == ((NetworkConfig) object).getChecksum() );
	}

	@Override
	public ManagedEntity getEntity() {
		return this.getNetworkEntity();
	}

	@Override
	public ExtensibleManagedObject getManagedObject() {
		return this.getKey3();
	}

}
