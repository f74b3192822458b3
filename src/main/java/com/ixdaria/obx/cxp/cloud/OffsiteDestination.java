/*
 * The base for offsite destinations. It funnels the constructor variants into AbstractDestination
 * and decides which proxy details reach the access-info objects that subclasses build.
 * getEffectiveProxyInfo returns a proxy only when global proxy settings exist and are enabled and
 * this destination's own proxy flag is set; otherwise it returns null, which subclasses pass
 * straight into their access-info constructors. equals and clone add only a type check to the
 * parent's versions.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;

/**
 * Title       : OffsiteDestination.java
 * <p>
 * Description : This is the abstract class that will be extended by other offsite destinations.
 * </p>
 */
 
public abstract class OffsiteDestination extends AbstractDestination {
	protected OffsiteDestination(String namespace, String obid, String name, IAccessInfo accessInfo,
			boolean isUsingProxy, Statistics statistics, String top) {
		// The shorter form sets allowDeletion to false.
		this(namespace, obid, name, accessInfo, isUsingProxy, statistics, top, false);
	}

	protected OffsiteDestination(String namespace, String obid, String name, IAccessInfo accessInfo,
			boolean isUsingProxy, Statistics statistics, String top, boolean allowDeletion) {
		// Passes "" as the final argument to the parent constructor.
		super(namespace, obid, name, accessInfo, isUsingProxy, statistics, top, allowDeletion, "");
	}

	/** The v10 form: passes the migration state on to AbstractDestination's constructor of the same arguments. */
	protected OffsiteDestination(String namespace, String obid, String name, IAccessInfo accessInfo, boolean isUsingProxy, Statistics statistics, String quotaInfo, boolean v6Index2Migrate, String v6ClusterMigrateLock, String dataMigrationStatus, boolean dataMigrationMappingMergedToIndex, long indexMigrateLastAccess) {
		super(namespace, obid, name, accessInfo, isUsingProxy, statistics, quotaInfo, v6Index2Migrate, v6ClusterMigrateLock, dataMigrationStatus, dataMigrationMappingMergedToIndex, indexMigrateLastAccess);
	}
	

	
	protected ProxyInfo getEffectiveProxyInfo(ProxySettings proxy) {
	    // All three conditions must hold. For example, enabled global settings with this
	    // destination's flag off still give null, so the connection goes direct.
	    if (proxy != null && proxy.isEnabled() && this.isUsingProxy()) {
	    	return getProxyInfo(proxy);
	    }
	    	    	    
	    return null;
	}
	
	/**
	 * Static so that it can be called without a destination. It copies host, port, user name,
	 * password and type as they are and does not check isEnabled; a null proxy gives null.
	 */
	public static ProxyInfo getProxyInfo(ProxySettings proxy) { 
    	if (proxy == null) {
    		return null;
    	}
    	else {
    		final String host = proxy.getHost();
    		final String port = proxy.getPort();
    		final String username = proxy.getUsername();
    		final String password = proxy.getPassword();
    		final String type = proxy.getType();
    		return new ProxyInfo(host, port, username, password, type);
    	}
	}

	@Override
	public boolean equals(final Object o) {
	    // The type check runs before super.equals; this class adds no fields to compare.
	    if(!(o instanceof OffsiteDestination)) {
	        return false;
	    }

	    if(!super.equals(o)) {
	        return false;
	    }

	    return true;
	}

	@Override
	public AbstractDestination clone(final AbstractDestination dst) {
	    // A null target goes to the subclass's no-argument clone; a target of another type is
	    // rejected before anything is copied.
	    if(dst == null) {
	        return this.clone();
	    } else if(!(dst instanceof OffsiteDestination)) {
	        throw new IllegalArgumentException(
	            "[OffsiteDestination.clone] Incompatible type, OffsiteDestination object is required.");
	    }

	    OffsiteDestination offsiteDst = (OffsiteDestination)dst;
	    super.clone(offsiteDst);

	    return offsiteDst;
	}
}
