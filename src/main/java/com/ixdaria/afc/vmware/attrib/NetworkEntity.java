// Written for this build, in no file: the 010 entity config of a (standard switch) network, which 010 ManagedEntityConfig
// reads back (ClassType.Network) and 010 FolderConfig lists (create(context, network, options)). Its content is that of its
// flattened twin (003 sharepoint NetworkConfig: the network's datacenter reference after the base record, no children, not
// shown as valid (isVisible false = isValid), equal by checksum); the entity hooks follow its referenced-only sibling
// 010 DatastoreConfig (nothing to create, the saved settings reapplied). Placed in the 007 part: it needs the unbuilt
// 010 ManagedEntityConfig.
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.VMException;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.Network;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

/**
 * Configuration of a network, which is referenced but never created.
 */
public class NetworkEntity extends ManagedEntityConfig
{
	private static final IConfigUtils.ClassType CLASS_TYPE = IConfigUtils.ClassType.Network;

	// The network's datacenter, set by loadCustomFields or read back.
	private DatastoreInfo datacenterRef = null;

	// transient reference, not for serialization
	private Network network = null;

	private NetworkEntity(ServiceContext context, Network network, AttribOptions opts)
	{
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.network = network;
		initFromContext(opts);
	}

	NetworkEntity(ServiceContext context, short loadState, int checksum, int dataLength, String name, byte[] data)
	{
		super(context, loadState, checksum, dataLength, name, data);
	}

	/** A config of the network; null without a context or network. */
	public static NetworkEntity create(ServiceContext context, Network network, AttribOptions opts)
	{
		if (context == null || network == null)
			return null;
		return new NetworkEntity(context, network, opts);
	}

	@Override
	public IConfigUtils.ClassType getStreamHelper()
	{
		return CLASS_TYPE;
	}

	@Override
	public String getResourceName()
	{
		return Type.SwitchNetwork.toString();
	}

	@Override
	public String getLookupName()
	{
		return "Network";
	}

	public Network getNetwork()
	{
		return network;
	}

	@Override
	public ManagedEntity getEntity2()
	{
		return network;
	}

	@Override
	public ExtensibleManagedObject getManagedObject()
	{
		return network;
	}

	@Override
	public boolean isLinkedTo(ManagedEntity entity)
	{
		if (entity instanceof Network)
		{
			AttribOptions opts = AttribOptions.create();
			saveToContext(opts);
			return this.equals(NetworkEntity.create(context, (Network) entity, opts));
		}
		return false;
	}

	@Override
	protected ArrayList<ManagedEntityConfig> listChildren(boolean all)
	{
		// a network has no children
		return null;
	}

	@Override
	protected void buildEntity()
	{
		// a network is only referenced, nothing to create
	}

	@Override
	protected void configure(ManagedEntity entity, boolean fullConfig, boolean overwrite)
	{
		if (entity instanceof Network)
			network = (Network) entity;
		super.reapply(overwrite);
	}

	@Override
	protected boolean isConfigured()
	{
		return true;
	}

	@Override
	public boolean isValid()
	{
		// not shown directly (the twin's isVisible)
		return false;
	}

	@SneakyThrows
	@Override
	public void loadCustomFields()
	{
		super.loadCustomFields();
		try
		{
			datacenterRef = new DatastoreInfo(context, ServiceContext.getDatacenter(network));
		}
		catch (Throwable ex)
		{
			throw new VMException("[" + getConfigName() + ".loadCustomFields] Fail to get network's datacenter", ex);
		}
	}

	@Override
	public void serialize(DataOutput out)
	{
		// The base fields come first, then the datacenter reference; deserialize reads the same order.
		super.serialize(out);
		datacenterRef.write(out);
	}

	@Override
	public void deserialize(DataInput in)
	{
		super.deserialize(in);
		datacenterRef = new DatastoreInfo(context, (ManagedEntity) null);
		datacenterRef.read(in);
		pendingEntries.add(datacenterRef);
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof NetworkEntity))
			return false;
		// Equality is checksum equality only.
		return this.getChecksum() == ((NetworkEntity) object).getChecksum();
	}
}
