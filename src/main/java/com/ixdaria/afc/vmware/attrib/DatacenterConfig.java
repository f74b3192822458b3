/*
 * Holds one datacenter's settings, including its IP pools, so they can be captured and recreated
 * later. create binds a live Datacenter, loadCustomFields reads its pools sorted by name, and
 * serialize writes the inherited fields followed by a pool count and each pool. deserialize reads
 * that back and queues each pool in pendingEntries. listChildren walks the host, VM, datastore and
 * network folders through FolderConfig and gathers their leaves. On restore, buildEntity creates
 * the datacenter in its parent folder; configure then replaces its IP pools with the captured ones
 * on first creation and reapplies the inherited settings.
 */
package com.ixdaria.afc.vmware.attrib;

import lombok.SneakyThrows;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.vmware.vim25.IpPool;
import com.vmware.vim25.IpPoolAssociation;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.IpPoolManager;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DatacenterConfig extends ManagedEntityConfig
{
	private static final IConfigUtils.ClassType CLASS_TYPE = IConfigUtils.ClassType.DataCenter;

	/**
	 * The captured IP pools, in name order. Null when none were loaded or read.
	 */
	private IpPoolConfig[] ipPools = null;

	// transient field, not for serialization
	private Datacenter datacenter = null;

	/**
	 * Starts from placeholder stream header values, then binds the datacenter before
	 * initFromContext runs. Reached only through create, which returns null for a null context or
	 * datacenter.
	 */
	private DatacenterConfig(ServiceContext cxt, Datacenter dcEntity, AttribOptions opts)
	{
		this(cxt, (short) 0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.datacenter = dcEntity;
		initFromContext(opts);
	}

	/**
	 * Takes stream header values and attaches no live datacenter.
	 */
	DatacenterConfig(ServiceContext cxt, short regVer, int modelVer, int dataType,
			String groupChecksum, byte[] metaData)
	{
		super(cxt, regVer, modelVer, dataType, groupChecksum, metaData);
	}

	public static DatacenterConfig create(ServiceContext cxt, Datacenter dcEntity, AttribOptions opts)
	{
		if (cxt == null || dcEntity == null)
			return null;

		return new DatacenterConfig(cxt, dcEntity, opts);
	}

	@Override
	public IConfigUtils.ClassType getStreamHelper()
	{
		return CLASS_TYPE;
	}

	@Override
	public String getResourceName()
	{
		return Type.DataCenter.toString();
	}

	@Override
	public String getLookupName()
	{
		return "Datacenter";
	}

	public Datacenter ensureLoaded()
	{
		return datacenter;
	}

	public Datacenter computeKey()
	{
		return ensureLoaded();
	}

	@Override
	public boolean matchesEntity(ManagedEntity entity)
	{
		// Anything that is not a Datacenter is rejected before the inherited match runs.
		if (entity == null || !(entity instanceof Datacenter))
			return false;

		return super.matchesEntity(entity);
	}

	@Override
	public boolean isLinkedTo(ManagedEntity entity)
	{
		// Builds a fresh config from the candidate using this config's saved options. The two are
		// then compared through equals, which means by checksum.
		if (entity instanceof Datacenter)
		{
			AttribOptions opts = AttribOptions.create();
			saveToContext(opts);
			return this.equals(DatacenterConfig.create(context, (Datacenter) entity, opts));
		}
		return false;
	}

	@SneakyThrows
	@Override
	protected ArrayList<ManagedEntityConfig> listChildren(boolean collectAll)
	{
		// Returns null, not an empty list, when no datacenter is bound or when no folder yields
		// any leaves.
		if (datacenter == null)
			return null;

		ArrayList<ManagedEntityConfig> result = new ArrayList<ManagedEntityConfig>();
		// One options object is reused for all four folders and only its name changes between
		// them, so the filters set here apply to every folder.
		AttribOptions opts = AttribOptions.create();
		opts.setDeep(collectAll);
		context.setFilters(opts, includeNames, excludeNames, datacenter); // prepareOptions -> ServiceContext.setFilters (the one step that attaches the include/exclude names to the children's options)
		Folder hostFolder = datacenter.getHostFolder();
		if (hostFolder != null)
		{
			opts.setName("Hosts and Clusters");
			FolderConfig fc = FolderConfig.create(context, hostFolder, opts,
					IConfigUtils.FolderType.HostFolder, true);
			if (fc != null)
			{
				if (!fc.isEmpty())
					fc.collectLeaves(result, collectAll);
			}
		}

		Folder vmFolder = datacenter.getVmFolder();
		if (vmFolder != null)
		{
			opts.setName("VM Templates");
			FolderConfig fc = FolderConfig.create(context, vmFolder, opts,
					IConfigUtils.FolderType.VmFolder, true);
			if (fc != null)
			{
				if (!fc.isEmpty())
					fc.collectLeaves(result, collectAll);
			}
		}

		// Any exception from the datastore folder lookup is swallowed, and that folder is simply
		// left out; the network folder is handled the same way.
		Folder dsFolder = null;
		try
		{
			dsFolder = datacenter.getDatastoreFolder();
		}
		catch (Exception e)
		{
		}
		if (dsFolder != null)
		{
			opts.setName("Datastores and Datastore Clusters");
			FolderConfig fc = FolderConfig.create(context, dsFolder, opts,
					IConfigUtils.FolderType.DatastoreFolder, true);
			if (fc != null)
			{
				if (!fc.isEmpty())
					fc.collectLeaves(result, collectAll);
			}
		}

		Folder networkFolder = null;
		try
		{
			networkFolder = datacenter.getNetworkFolder();
		}
		catch (Exception e)
		{
		}
		if (networkFolder != null)
		{
			opts.setName("Networking");
			FolderConfig fc = FolderConfig.create(context, networkFolder, opts,
					IConfigUtils.FolderType.NetworkFolder, true);
			if (fc != null)
			{
				if (!fc.isEmpty())
					fc.collectLeaves(result, collectAll);
			}
		}

		if (result.size() > 0)
			return result;

		return null;
	}

	@SneakyThrows
	@Override
	protected void buildEntity()
	{
		// The owner entity must be a Folder. The new datacenter is created inside it and named
		// from getLabel2.
		ManagedEntity parent = getOwnerEntity();
		if (parent == null || !(parent instanceof Folder))
			throw new IllegalArgumentException("Invalid parent");

		datacenter = ((Folder) parent).createDatacenter(getLabel2());
	}

	protected void applyDatacenter(Datacenter entity, boolean firstBirth, boolean selfRestore)
	{
		if (entity == null)
			throw new IllegalArgumentException("Invalid config entity");

		datacenter = entity;
		// IP pools are replaced only when the datacenter is first created, and this happens before
		// the inherited settings are reapplied.
		if (firstBirth)
			applyIpPools(datacenter);
		super.reapply(selfRestore);
	}

	@Override
	protected boolean isConfigured()
	{
		return true;
	}

	@SneakyThrows
	@Override
	public void loadCustomFields()
	{
		super.loadCustomFields();
		// Pools are cleared before the query. A missing IpPoolManager, or a datacenter with no
		// pools, therefore leaves ipPools null, and serialize then writes a count of zero.
		ipPools = null;
		IpPoolManager mgr = context.getServiceInstance().getIpPoolManager();
		IpPool[] pools = (mgr != null) ? mgr.queryIpPools(datacenter) : null;

		if (pools != null)
		{
			ArrayList lst = new ArrayList();
			for (IpPool pool : pools)
			{
				lst.add(pool);
			}

			sortAlarms(lst);

			ipPools = new IpPoolConfig[lst.size()];
			for (int i = 0; i < lst.size(); i++)
			{
				ipPools[i] = new IpPoolConfig(context, (IpPool) lst.get(i));
			}
		}
	}

	@Override
	public void serialize(DataOutput os)
	{
		super.serialize(os);
		if (ipPools == null)
		{
			writeCount(os, 0);
		}
		else
		{
			writeCount(os, ipPools.length);
			for (IpPoolConfig pool : ipPools)
			{
				pool.serialize(os);
			}
		}
	}

	@Override
	public void deserialize(DataInput is)
	{
		super.deserialize(is);
		// A count of zero or less leaves ipPools as it was.
		short cnt = readKind(is);
		if (cnt > 0)
		{
			ipPools = new IpPoolConfig[cnt];
			for (int i = 0; i < cnt; i++)
			{
				// Each pool that is read is also added to pendingEntries.
				ipPools[i] = new IpPoolConfig(context, null);
				ipPools[i].deserialize(is);
				pendingEntries.add(ipPools[i]);
			}
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		if (!(obj instanceof DatacenterConfig))
			return false;

		DatacenterConfig other = (DatacenterConfig) obj;
		return (this.getChecksum() == other.getChecksum());
	}

	/**
	 * Orders IpPool objects by name. Non-pools, and failures such as a null name, compare as
	 * equal.
	 */
	private void sortAlarms(ArrayList lst)
	{
		Collections.sort(lst, new Comparator()
		{
			@Override
			public int compare(Object a, Object b)
			{
				try
				{
					String n1 = "";
					if (!(a instanceof IpPool) || !(b instanceof IpPool))
						return 0;
					IpPool pool1 = (IpPool) a;
					IpPool pool2 = (IpPool) b;
					return pool1.getName().compareTo(pool2.getName());
				}
				catch (Exception e)
				{
					return 0;
				}
			}
		});
	}

	@SneakyThrows
	private void applyIpPools(Datacenter dc)
	{
		// Does nothing when there is no IpPoolManager. Otherwise every pool currently on the
		// datacenter is destroyed, with the force flag set, before any captured pool is created.
		IpPoolManager mgr = context.getServiceInstance().getIpPoolManager();
		if (mgr == null)
			return;
		IpPool[] pools = mgr.queryIpPools(dc);
		
		// delete existing ip pools
		for (int i = 0; pools != null && i < pools.length; i++)
		{
			mgr.destroyIpPool(dc, pools[i].getId(), true);
		}
		// Networks under the datacenter are looked up once and reused for every pool.
		ManagedEntity[] networks = (new InventoryNavigator(dc)).searchManagedEntities("Network");

		// then create configured ipPools, linking associations to networks by name
		for (int i = 0; ipPools != null && i < ipPools.length; i++)
		{
			IpPool pool = ipPools[i].getIpPool();
			IpPoolAssociation[] assos = pool.getNetworkAssociation();
			if (networks != null)
			{
				for (IpPoolAssociation asso : assos)
				{
					// Each association is linked to the first network whose entity name equals the
					// stored name. An association with no matching network keeps whatever network
					// reference it already had.
					String name = asso.getNetworkName();
					for (ManagedEntity network : networks)
					{
						if (context.getEntityName(network).equals(name))
						{
							asso.setNetwork(network.getMOR());
							break;
						}
					}
				}
			}
			mgr.createIpPool(dc, pool);
		}
	}

	@Override
	protected void configure(ManagedEntity entity, boolean firstBirth, boolean selfRestore)
	{
		// A non-Datacenter entity fails this cast.
		applyDatacenter((Datacenter) entity, firstBirth, selfRestore);
	}

	@Override
	public ManagedEntity getEntity2()
	{
		return computeKey();
	}

	@Override
	public ExtensibleManagedObject getManagedObject()
	{
		return ensureLoaded();
	}
}
