/*
 * Records a datastore so it can be placed back in the inventory; buildEntity creates nothing, and
 * an existing datastore is moved and renamed instead. loadCustomFields stores the encoded label as
 * the name and builds a DatastoreInfo from the datastore's parent entity. serialize and
 * deserialize carry both, and matchesEntity and findEntity use them to locate the datastore by
 * name. On first restore, configure moves the datastore into the owner folder, renames it if its
 * name differs, then reapplies inherited settings.
 */
package com.ixdaria.afc.vmware.attrib;

import lombok.SneakyThrows;
import com.ixdaria.afc.vmware.IConstants.ConnStatusType;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.Task;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

public class DatastoreConfig extends ManagedEntityConfig
{
	private static final IConfigUtils.ClassType CLASS_TYPE = IConfigUtils.ClassType.Datastore;
	/**
	 * The encoded label, compared against encoded entity names in matchesEntity.
	 */
	private String datastoreName = null;
	/**
	 * Set only by loadCustomFields or deserialize, so one of them must run before findEntity or
	 * serialize is called.
	 */
	private DatastoreInfo info = null;

	// transient reference, not for serialization
	private Datastore datastore = null;

	private DatastoreConfig(ServiceContext cxt, Datastore datastoreEntity, AttribOptions opts)
	{
		this(cxt, (short) 0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.datastore = datastoreEntity;
		initFromContext(opts);
	}

	DatastoreConfig(ServiceContext cxt, short regVer, int modelVer, int dataType,
			String groupChecksum, byte[] metaData)
	{
		super(cxt, regVer, modelVer, dataType, groupChecksum, metaData);
	}

	public static DatastoreConfig create(ServiceContext cxt, Datastore datastoreEntity,
			AttribOptions opts)
	{
		if (cxt == null || datastoreEntity == null)
			return null;

		return new DatastoreConfig(cxt, datastoreEntity, opts);
	}

	@Override
	public IConfigUtils.ClassType getStreamHelper()
	{
		return CLASS_TYPE;
	}

	@Override
	public String getResourceName()
	{
		return Type.Datastore.toString();
	}

	@Override
	public String getLookupName()
	{
		return "Datastore";
	}

	public Datastore ensureLoaded()
	{
		return datastore;
	}

	public Datastore computeKey()
	{
		return ensureLoaded();
	}

	@Override
	public boolean matchesEntity(ManagedEntity entity)
	{
		if (entity == null || !(entity instanceof Datastore))
			return false;

		// The match is by encoded name alone; the inherited matchesEntity is not consulted.
		return context.encodeName(context.getEntityName(entity)).equals(datastoreName);
	}

	@Override
	public ManagedEntity findEntity()
	{
		// Searches under the entity held by info for the normalized stored name.
		return findChildEntity(info.getEntity(), ServiceContext.normalizeName(datastoreName));
	}

	@Override
	public boolean isLinkedTo(ManagedEntity entity)
	{
		if (entity instanceof Datastore)
		{
			AttribOptions opts = AttribOptions.create();
			saveToContext(opts);
			// The comparison goes through equals, which means checksums decide.
			return this.equals(DatastoreConfig.create(context, (Datastore) entity, opts));
		}
		return false;
	}

	@Override
	protected ArrayList<ManagedEntityConfig> listChildren(boolean collectAll)
	{
		// datastore does not have children
		return null;
	}

	@Override
	protected void buildEntity()
	{
		// datastore is only referenced, nothing to create
	}

	@SneakyThrows
	protected void applyDatastore(Datastore entity, boolean firstBirth, boolean selfRestore)
	{
		if (entity == null)
			throw new IllegalArgumentException("Invalid config entity");

		datastore = entity;
		// The move and the rename happen only on first creation. Each task is awaited before the
		// next step, so the rename runs after the move finishes, and the rename is skipped when
		// the current name already equals the label.
		if (firstBirth)
		{
			ManagedEntity parent = getOwnerEntity();
			if (parent != null && parent instanceof Folder)
			{
				Task task = ((Folder) parent).moveIntoFolder_Task(new ManagedEntity[] {datastore});
				context.waitForTask(task);
			}
			String newName = getLabel2();
			String oldName = context.getEntityName(datastore);
			if (!newName.equals(oldName))
			{
				Task task = datastore.rename_Task(getLabel2());
				context.waitForTask(task);
			}
		}
		super.reapply(selfRestore);
	}

	@Override
	protected boolean isConfigured()
	{
		return true;
	}

	@Override
	public void loadCustomFields()
	{
		super.loadCustomFields();
		datastoreName = context.encodeName(getLabel2());
		// info is built from the datastore's parent entity, and findEntity later searches under
		// that entity.
		info = new DatastoreInfo(context, ServiceContext.getParentEntity(datastore));
	}

	@Override
	public void serialize(DataOutput os)
	{
		// The order is inherited fields, name, then info; deserialize reads the same order and
		// adds info to pendingEntries.
		super.serialize(os);
		writeString(os, datastoreName);
		info.write(os);
	}

	@Override
	public void deserialize(DataInput is)
	{
		super.deserialize(is);
		datastoreName = readString(is, (String) null);
		info = new DatastoreInfo(context, (ManagedEntity) null);
		info.read(is);
		pendingEntries.add(info);
	}

	@Override
	public boolean isValid()
	{
		// Always reports invalid, whatever was loaded.
		return false;
	}

	@Override
	public ConnStatusType getConnStatus()
	{
		// The summary's accessibility decides the status: accessible gives Connected, otherwise
		// InActive. An unbound datastore falls back to the inherited status.
		if (datastore != null)
		{
			if (datastore.getSummary().isAccessible())
			{
				return ConnStatusType.Connected;
			}
			else
			{
				return ConnStatusType.InActive;
			}
		}
		else
		{
			return super.getConnStatus();
		}
	}

	@Override
	public boolean isOnline()
	{
		// Only Connected counts as online, so InActive and any inherited status report offline.
		return getConnStatus() == ConnStatusType.Connected;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		if (!(obj instanceof DatastoreConfig))
			return false;

		DatastoreConfig other = (DatastoreConfig) obj;
		// Equality is by checksum alone, the same rule DatacenterConfig uses.
		return (this.getChecksum() == other.getChecksum());
	}

	@Override
	protected void configure(ManagedEntity entity, boolean firstBirth, boolean selfRestore)
	{
		applyDatastore((Datastore) entity, firstBirth, selfRestore);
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
