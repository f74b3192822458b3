// Written for this build: the 007 (v10) name of the vCenter entity-config context, joined to ServiceContext (the 010 name of the same class); getParentOf is its name for getParentEntity.
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.VMServer2Host;
import com.vmware.vim25.mo.ManagedEntity;

/**
 * The context of the vCenter entity configs under the name the v10 classes use; see
 * {@link ServiceContext}.
 */
public class ConfigContext extends ServiceContext
{
	/** A context on the given host's session (see {@link ServiceContext#create(VMServer2Host)}). */
	public static ConfigContext create(VMServer2Host host)
	{
		ConfigContext context = new ConfigContext();
		context.host = host;
		return context;
	}

	/**
	 * A context on no host: the one config records are read with when no vCenter session is given
	 * (007 VMHostVCenter.getAttribOf with a null host).
	 */
	public static ConfigContext getDefault()
	{
		return create(null);
	}

	/** The inventory path of an entity, its own name last, without a trailing "/" (e.g. "DC1/vm/Restore"). */
	public String getPath(ManagedEntity entity)
	{
		return buildEntityPath(entity, false, false);
	}

	/**
	 * The inventory path of an entity, its own name last, with a trailing "/" when asked (the 007
	 * host's form; the 010 twin's ServiceContext.pathOf(entity, false)).
	 */
	public String getPath(ManagedEntity entity, boolean trailingDelim)
	{
		return buildEntityPath(entity, false, trailingDelim);
	}

	/**
	 * The key restore targets are sorted by (in no file; this build's own form): the target type,
	 * then the name, so targets group by type and sort by name within a type.
	 */
	public static String makeSortKey(String type, String name)
	{
		return type + "/" + name;
	}

	public static ManagedEntity getParentOf(ManagedEntity entity)
	{
		return getParentEntity(entity);
	}

	/** The stream helper of the config records ({@link ServiceContext#getIo()}), under the v10 records' name. */
	public ConfigStream getStream()
	{
		return STREAM;
	}
}
