/*
 * Records the server's authorization roles and recreates them on restore. loadCustomFields creates
 * a PermissionEntry with no entity, and serialize appends it after the base fields. deserialize
 * rebuilds it, queues it in pendingEntries and recovers ownerPath from the full path. configure
 * maps each stored role through the context and applies it with PermissionEntry.apply, collecting
 * failures instead of stopping. Any failure ends in one combined exception thrown before the base
 * reapply runs. The object is anchored on the root folder and has no children or entity of its
 * own.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.attrib.IConfigUtils.ClassType;
import com.vmware.vim25.AuthorizationRole;
import com.vmware.vim25.mo.AuthorizationManager;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

public class VCenterRoles extends ManagedEntityConfig {
	private final static IConfigUtils.ClassType classType = IConfigUtils.ClassType.VCenterRoles;
	
	/**
	 * Null until loadCustomFields or deserialize creates it; configure and serialize read it, so
	 * one of those must run first.
	 */
	private PermissionEntry rolePermissions = null;
	private String ownerPath;
	
	private VCenterRoles(ServiceContext context, AttribOptions options, String ownerPath) {
		this(context, (short)0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.ownerPath = ownerPath;
		this.initFromContext(options);
	}
	
	VCenterRoles(ServiceContext context, short type, int id, int extentId, String name, byte[] attribBytes) {
		super(context, type, id, extentId, name, attribBytes);
	}

	/**
	 * Stand alone entry point to create the configuration object
	 */
	public static VCenterRoles create(ServiceContext context, AttribOptions options, String ownerPath) {
		if(context == null || options == null) return null;
		return new VCenterRoles(context, options, ownerPath);
	}


	@Override
	public ClassType getStreamHelper() { return classType; }
	
	@Override
	public String getResourceName() {
		return Type.VCenterRoles.toString();
	}

	@Override
	public String getLookupName() { return ""; }

	public ManagedEntity ensureLoaded() { 
		return null;
	}
	
	@Override
	public ManagedEntity getEntity2() { return ensureLoaded(); }

	@Override
	public ManagedEntity findEntity() {
		ServiceInstance serverInstance = context.getServiceInstance();
		return serverInstance.getRootFolder();
	}

	@Override
	public boolean isLinkedTo(ManagedEntity entity) {
		AttribOptions options = AttribOptions.createDefault();
		saveToContext(options);
		return this.equals(create(context, options, ownerPath));
	}

	@Override
	protected ArrayList<ManagedEntityConfig> listChildren(boolean filterConfigured) { return null; }

	@Override
	protected void buildEntity() { return; }

	@SneakyThrows
	@Override
	protected void configure(ManagedEntity entity, boolean configuredOnly, boolean hasConfigs) {
		if(configuredOnly) {
			ArrayList<String> errors = new ArrayList<String>();
			// restore roles
			ServiceInstance serverInstance = context.getServiceInstance();
			AuthorizationManager authorizationMgr = serverInstance.getAuthorizationManager();
			
			// roles
			AuthorizationRole[] roles = rolePermissions.getRoles();
			if(roles != null) {
				for(AuthorizationRole role : roles) {
					// Each role passes through context.mapRole before it is applied, and the error
					// message uses the mapped name.
					AuthorizationRole mapped = context.mapRole(role);
					
					// A failing role is recorded and the loop moves on, so one bad role does not
					// block the rest.
					try { 
						PermissionEntry.apply(context, authorizationMgr, mapped);
					} catch(Exception e) {
						errors.add(ServiceContext.newError("Fail to config \"" + mapped.getName() + "\"", e));
					}
				}
			}
			
			// Example: two failures produce "Fail to restore permission setting ,err1 ,err2".
			// Throwing here skips super.reapply, and @SneakyThrows lets the checked Exception
			// leave without a throws clause.
			if(errors.size() > 0) {
				String s = "Fail to restore permission setting";
				for(String err : errors) {
					s += " ," + err; 
				}
				throw new Exception(s);
			}
		}
		
        // default behavior
		super.reapply(hasConfigs);
	}

	@Override
	protected boolean isConfigured() { return true; }

	@Override
	public void loadCustomFields() {
		super.loadCustomFields();
		// Built with a null second argument, the same way deserialize builds it before reading the
		// stream.
		rolePermissions = new PermissionEntry(context, null);
	}

	@Override
	public void serialize(DataOutput out) {
		super.serialize(out);
		
		rolePermissions.serialize(out);
	}

	@Override
	public void deserialize(DataInput in) {
		super.deserialize(in);
		
		rolePermissions = new PermissionEntry(context, null);
		rolePermissions.deserialize(in);
		pendingEntries.add(rolePermissions);
		String fullPath = getFullPath();
		
		// fails when the path is null or has no "/"
		try {
			ownerPath = fullPath.substring(0, fullPath.lastIndexOf("/"));
		} catch(Exception e) {
			ownerPath = null;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		boolean same = ( obj instanceof VCenterRoles );
		if(same) {
			VCenterRoles that = (VCenterRoles)obj;
			same &= this.getChecksum() == that.getChecksum();
		}
		return same;
	}

	@Override
	protected String computePath() {
		if(ownerPath != null) {
			return ownerPath + "/" + getName2();
		} else {
			return getName2();
		}
	}

	@Override
	public ExtensibleManagedObject getManagedObject() {
		return ensureLoaded();
	}
}
