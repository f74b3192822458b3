/*
 * Represents a vSphere datacenter as a configuration entry: it lists the datacenter's four
 * top-level folders as child entries and serializes its IP pools after the base entry data.
 * loadDetails queries the IP pools for the datacenter, sorts them by name and wraps each in an
 * IpPoolConfig. writeTo writes the base data followed by a count and each pool. Entries are built
 * through create, which returns null when the context or datacenter is missing, and two entries
 * compare equal when their checksums match.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.IpPool;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.IpPoolManager;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collections;

public class DatacenterConfig extends ConfigEntry {

	private IpPoolConfig[] poolConfigs = null;
	private Datacenter datacenter = null;

	private static final ConfigType objectType = ConfigType.DataCenter;

	private DatacenterConfig(VCenterContext context, Datacenter datacenter, ParallelLists parallel) {
		// Starts from placeholder state (zero status, checksum and length, an "<INIT>" label,
		// EMPTY data) and stores the datacenter before initialize runs with the given lists.
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY);
		this.datacenter = datacenter;
		initialize(parallel);
	}

	protected DatacenterConfig(VCenterContext context, short status, int checksum, int detailsLength, String label, byte[] detailsData) {
		super(context, status, checksum, detailsLength, label, detailsData);
	}

	public static DatacenterConfig create(VCenterContext context, Datacenter datacenter, ParallelLists parallel) {
		if(context == null || datacenter == null) {
			return null;
		}
		return new DatacenterConfig(context, datacenter, parallel);
	}

	protected String getTypeName() {
		return "DatacenterConfig";
	}

	public ConfigType getType() {
		return objectType;
	}

	public String getTitle() {
		return VmObjectType.DataCenter.toString();
	}

	public Datacenter getKey() {
		return datacenter;
	}

	public Datacenter getManagedDatacenter() {
		return getKey();
	}

	protected void listChildren(ArrayList children) {
		if(datacenter == null) {
			return;
		}

		Folder folder = null;
		// One ParallelLists object serves all four children; its label is reset just before each
		// FolderConfig.create so each child is created with its own label.
		ParallelLists parallel = createDetails(datacenter);

		// Hosts and Clusters
		folder = datacenter.getHostFolder();
		if(folder != null) {
			parallel.setLabel("Hosts and Clusters");
			super.addEntity(children, FolderConfig.create(context, folder, parallel, FolderKind.HostFolder, true));
		}

		// VM Templates
		folder = datacenter.getVmFolder();
		if(folder != null) {
			parallel.setLabel("VM Templates");
			super.addEntity(children, FolderConfig.create(context, folder, parallel, FolderKind.VmFolder, true));
		}

		// Datastores and Datastore Clusters
		try {
			folder = datacenter.getDatastoreFolder();
		} catch(Exception e) {
			folder = null;
		}
		if(folder != null) {
			parallel.setLabel("Datastores and Datastore Clusters");
			super.addEntity(children, FolderConfig.create(context, folder, parallel, FolderKind.DatastoreFolder, true));
		}

		// Networking
		try {
			folder = datacenter.getNetworkFolder();
		} catch(Exception e1) {
			folder = null;
		}
		if(folder != null) {
			parallel.setLabel("Networking");
			super.addEntity(children, FolderConfig.create(context, folder, parallel, FolderKind.NetworkFolder, true));
		}
	}

	protected void loadDetails() throws VmException {
		super.loadDetails();

		try {
			// Reset first so that having no IP pool manager or no pools leaves null, which writeTo
			// turns into a count of 0.
			poolConfigs = null;
			IpPoolManager ipPoolManager = context.getServiceInstance().getIpPoolManager();
			IpPool[] pools = ipPoolManager != null? ipPoolManager.queryIpPools(datacenter) : null;
			if(pools != null) {
				ArrayList alarms = new ArrayList();
				for(IpPool ipPool : pools) {
					alarms.add(ipPool);
				}

				sortAlarms(alarms);
				poolConfigs = new IpPoolConfig[alarms.size()];
				for(int i = 0; i < alarms.size(); ++i) {
					poolConfigs[i] = new IpPoolConfig(context, (IpPool) alarms.get(i));
				}
			}
		}
		catch(Throwable e) {
			// Any Throwable, errors included, is wrapped so callers see only VmException.
			throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get ip pool config", e);
		}
	}

	public void writeTo(DataOutput out) {
		super.writeTo(out);

		if(poolConfigs == null) {
			writeCount(out, 0);
			return;
		}

		writeCount(out, poolConfigs.length);
		for(IpPoolConfig t : poolConfigs) {
			t.writeTo(out);
		}
	}

	public boolean equals(Object o) {
		if(o == null)
			return false;
		if(!(o instanceof DatacenterConfig)) {
			return false;
		}

		DatacenterConfig cmp = (DatacenterConfig) o;
		// Equality rests only on the checksum; the datacenter reference itself is not compared.
		return getChecksum() == cmp.getChecksum();
	}

	private void sortAlarms(ArrayList ipPools) {
		Collections.sort(ipPools, new IpPoolNameComparator(this));
	}

	@Override
	public ManagedEntity getManagedEntity() {
		return getManagedDatacenter();
	}

	@Override
	public ExtensibleManagedObject getManagedObject() {
		return getKey();
	}
}
