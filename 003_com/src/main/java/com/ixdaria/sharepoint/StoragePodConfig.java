/*
 * Represents a datastore cluster (StoragePod) as a config entry. listChildren turns the pod's
 * Datastore children into DatastoreConfig entries. loadDetails reads the pod's Storage DRS
 * configuration into a StoragePodSpecConfig, and writeTo appends that spec after the base entry's
 * data. Equality rests on the checksum alone.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.StorageDrsConfigInfo;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.StoragePod;

import java.io.DataOutput;
import java.util.ArrayList;

public class StoragePodConfig extends ConfigEntry
{

	private static final ConfigType objectType = ConfigType.StoragePod;

	private StoragePodSpecConfig specConfig;

	private StoragePod pod;


	/**
	 * Delegates with placeholder sort sequence, checksums, fingerprint and encoding, then stores
	 * the pod before initialize(lists) is called, since the delegated constructor leaves pod null.
	 */
	private StoragePodConfig(VCenterContext context, StoragePod property, ParallelLists lists)
	{
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY);
		this.pod = property;
		initialize(lists);
	}


	protected StoragePodConfig(VCenterContext context, short sortSequence, int checksum, int subConfigChecksum,
			String fingerprint, byte[] encoding)
	{
		super(context, sortSequence, checksum, subConfigChecksum, fingerprint, encoding);
		this.specConfig = null;
		this.pod = null;
	}


	/**
	 * Returns null rather than building an entry when either the context or the pod is null.
	 */
	public static StoragePodConfig create(VCenterContext context, StoragePod property, ParallelLists lists)
	{
		if (context == null || property == null)
		{
			return null;
		}
		return new StoragePodConfig(context, property, lists);
	}


	@Override
	protected String getTypeName()
	{
		return "StoragePodConfig";
	}


	@Override
	public ConfigType getType2()
	{
		return objectType;
	}


	@Override
	public String getTitle()
	{
		return VmObjectType.DatastoreCluster.toString();
	}


	public StoragePod getPod()
	{
		return this.pod;
	}


	public StoragePod getStoragePod()
	{
		return getPod();
	}


	@Override
	protected void listChildren(ArrayList items)
	{
		if (this.pod == null)
		{
			return;
		}
		ParallelLists lists = createDetails(this.pod);
		ManagedEntity[] entities = this.pod.getChildEntity();
		if (entities == null)
		{
			return;
		}
		// Only Datastore children become entries, and any other child entity type is skipped. All
		// children share the one details list built above.
		for (ManagedEntity entity : entities)
		{
			if (entity instanceof Datastore)
			{
				addEntity(items, DatastoreConfig.create(this.context, (Datastore) entity, lists));
			}
		}
	}


	@Override
	protected void loadDetails()
		throws VmException
	{
		super.loadDetails();
		// Any failure while reading the pod's Storage DRS entry, including a null entry, is
		// rethrown as a VmException naming this type.
		try
		{
			StorageDrsConfigInfo info = this.pod.getPodStorageDrsEntry().getStorageDrsConfig();
			this.specConfig = new StoragePodSpecConfig(this.context, info);
		}
		catch (Throwable t)
		{
			throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get storage pod config", t);
		}
	}


	@Override
	public void writeTo(DataOutput output)
	{
		super.writeTo(output);
		// specConfig is assigned only in loadDetails, so this write depends on loadDetails having
		// run; its bytes follow the base entry's.
		this.specConfig.writeTo(output);
	}


	@Override
	public boolean equals(Object object)
	{
		if (object == null)
		{
			return false;
		}
		if (!(object instanceof StoragePodConfig))
		{
			return false;
		}
		StoragePodConfig that = (StoragePodConfig)object;
		// Two entries are equal when their checksums match, whatever pod each wraps.
		return (getChecksum() == that.getChecksum());
	}


	@Override
	public ManagedEntity getEntity()
	{
		return getStoragePod();
	}


	@Override
	public ExtensibleManagedObject getManagedObject()
	{
		return getPod();
	}


}
