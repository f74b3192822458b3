// Written for this build: the record BaseConfig (ex 010 AbstractConfigAttrib) writes for a managed object reference (writeReference/readReference) is in no file; members from its callers only (ctor(context, ref), write, read, getReference; the 010 records' entity link: ctor(context, ManagedEntity) and getEntity, as 010 HostProfileItem keeps its reference host and attached entities). The stored form (presence flag, type, value) is this build's own.
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.util.MorUtil;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * A managed object reference (for example a datastore's) kept as a config record.
 */
public class DatastoreInfo extends BaseConfig
{
	private ManagedObjectReference reference;
	private ManagedEntity entity;

	public DatastoreInfo(ServiceContext context, ManagedObjectReference reference)
	{
		super(context);
		this.reference = reference;
	}

	/** A link to the entity (null for none, e.g. before read). */
	public DatastoreInfo(ServiceContext context, ManagedEntity entity)
	{
		super(context);
		this.entity = entity;
		this.reference = entity != null ? entity.getMOR() : null;
	}

	@Override
	protected String getConfigName()
	{
		return "DatastoreInfo";
	}

	@Override
	public void write(DataOutput out)
	{
		if (!writeIfPresent(out, reference))
			return;
		writeString(out, reference.getType());
		writeString(out, reference.getVal());
	}

	public void read(DataInput in)
	{
		reference = null;
		entity = null;
		if (!readIfPresent(in))
			return;
		ManagedObjectReference ref = new ManagedObjectReference();
		ref.setType(readString(in, null));
		ref.setVal(readString(in, null));
		reference = ref;
	}

	public ManagedObjectReference getReference()
	{
		return reference;
	}

	/**
	 * The entity linked to: the one given, else the reference bound to the context's session (as
	 * VMHostVCenter binds a found reference); null without a reference.
	 */
	public ManagedEntity getEntity()
	{
		if (entity == null && reference != null)
		{
			ServiceInstance si = context.getServiceInstance();
			if (si != null)
				entity = MorUtil.createExactManagedEntity(si.getServerConnection(), reference);
		}
		return entity;
	}

	/** The path of a child of this entity with the given label: this entity's inventory path and the label (the label alone without an entity). */
	public String resolvePath(String label)
	{
		ManagedEntity entity = getEntity();
		return entity != null ? context.buildEntityPath(entity, false, true) + label : label;
	}

	/**
	 * Whether the link holds a reference not yet bound to its entity (as after read: 007 VmConfig re-reads its
	 * owner folder once the link is resolved).
	 */
	public boolean isUnresolved()
	{
		return entity == null && reference != null;
	}

	/** Binds the reference to its entity through the context's session (getEntity) and returns the entity. */
	public ManagedEntity resolve()
	{
		return getEntity();
	}

	/**
	 * Links the record to the given folder (null for none), as the constructor taking an entity
	 * does (010 VirtualAppNode keeps its vApp's parent folder so).
	 */
	public void setFolder(com.vmware.vim25.mo.Folder folder)
	{
		this.entity = folder;
		this.reference = folder != null ? folder.getMOR() : null;
	}
}
