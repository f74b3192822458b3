/*
 * Represents one node of a restore-location tree. It keeps a managed-object reference so the live
 * entity can be rebuilt later against a service instance, plus a display path and name, a status,
 * optional child nodes and a type used for sorting. A node is available only when its status is
 * NoError and, if a filter is set, the filter accepts it.
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.vmware.IConstants.VmRestoreTargetStatus;
import com.ixdaria.afc.vmware.attrib.ConfigContext;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.util.MorUtil;

public class RestoreTarget 
{
	// store target ref not context object
	ManagedObjectReference managedRef;
	
	// for display purpose
	private String path;
	private String name;
	private VmRestoreTargetStatus status;
	private RestoreTarget[] children;
	// used for sorting
	private String type;
	private boolean selectable = false;
	
	private RestoreTargetFilter filter = null;		// if specified, the filter function is called to provide addition availability check
	
	public RestoreTarget (ConfigContext ctx, ManagedEntity menTarget, VmRestoreTargetStatus stat, RestoreTarget[] c, String typ, boolean available, boolean selectable)
	{
		this (ctx, menTarget, stat, c, typ, available, selectable, null);
	}		

	public RestoreTarget (ConfigContext ctx, ManagedEntity menTarget, VmRestoreTargetStatus stat, RestoreTarget[] c, String typ, boolean available, boolean selectable, RestoreTargetFilter flt)
	{
		managedRef = (menTarget != null) ? menTarget.getMOR () : null;
		status = stat;
		children = c;
		
		// Path lookup failures are swallowed; a null or empty path falls back to the context
		// host's name, so a name can still be derived.
		try
		{  path = ctx.getPath (menTarget);  }
		catch (Exception e)
		{ ;  }
		if (path == null || "".equals (path))
			path = ctx.getHost ().getHost ();
		
		int p = path.lastIndexOf ("/");
		// The name is the segment after the last slash, e.g. path dc1/vm/folderA gives folderA; a
		// path with no slash is used whole.
		name = (p >= 0) ? path.substring (p + 1) : path;
		type = typ;
		
		this.selectable = selectable;
		filter = flt;
	}
	
	public ManagedEntity resolveEntity (com.vmware.vim25.mo.ServiceInstance si)
	{
		// Builds a fresh entity from the stored reference on the given connection; gives null when
		// no entity was supplied at construction.
		return (managedRef != null) ? MorUtil.createExactManagedEntity (si.getServerConnection (), managedRef) : null;
	}
	
	public ManagedObjectReference getManagedRef ()
	{
		return managedRef;
	}
	
	public boolean isAvailable ()			// available status
	{
		if (status != VmRestoreTargetStatus.NoError)
			return false;
		
		// check with filter
		if (filter != null)
			return filter.accept (this);
		else
			return true;		
	}
	
	public boolean isSelectable ()
	{
		return selectable;
	}
	
	public String getName ()
	{
		return name;
	}
	
	public String getSortKey ()
	{
		// The key comes from ConfigContext.makeSortKey over type and name and is what the browser
		// sorts targets by.
		return ConfigContext.makeSortKey (type, name); 
	}
}
