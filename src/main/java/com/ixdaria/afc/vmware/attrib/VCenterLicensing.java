/*
 * Captures the license keys and license assignments of a vCenter server so they can be written out
 * and replayed later. loadCustomFields reads the live state into a LicenseData. serialize writes
 * it after the base fields. deserialize rebuilds it without a license manager, queues it in
 * pendingEntries and recovers ownerPath from the full path. configure adds each stored key,
 * reassigns each stored assignment to the current server, and then runs the base reapply. The
 * object is anchored on the root folder, lists no children and exposes no entity of its own.
 */
package com.ixdaria.afc.vmware.attrib;

import lombok.SneakyThrows;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.attrib.IConfigUtils.ClassType;
import com.vmware.vim25.LicenseAssignmentManagerLicenseAssignment;
import com.vmware.vim25.LicenseManagerLicenseInfo;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.LicenseAssignmentManager;
import com.vmware.vim25.mo.LicenseManager;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

public class VCenterLicensing extends ManagedEntityConfig {
	private final static IConfigUtils.ClassType classType = IConfigUtils.ClassType.VCenterLicensing;
	
	/**
	 * Null until loadCustomFields or deserialize sets it; configure and serialize both read it, so
	 * one of those must run first.
	 */
	private LicenseData licenseData = null;
	private String ownerPath;
	
	/**
	 * ownerPath is set before initFromContext, so any path computed during initialisation already
	 * carries the owner prefix.
	 */
	private VCenterLicensing(ServiceContext context, AttribOptions options, String ownerPath) {
		this(context, (short)0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.ownerPath = ownerPath;
		this.initFromContext(options);
	}
	
	VCenterLicensing(ServiceContext context, short type, int id, int extentId, String name, byte[] attribBytes) {
		super(context, type, id, extentId, name, attribBytes);
	}

	/**
	 * Stand alone entry point to create the configuration object
	 */
	public static VCenterLicensing create(ServiceContext context, AttribOptions options, String ownerPath) {
		// Missing context or options yields null rather than an exception; a null ownerPath is
		// allowed and makes computePath return the bare name.
		if(context == null || options == null) return null;
		return new VCenterLicensing(context, options, ownerPath);
	}


	@Override
	public ClassType getStreamHelper() { return classType; }
	
	@Override
	public String getResourceName() {
		return Type.VCenterLicensing.toString();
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
		// The entity argument is ignored: the settings are saved into default options, a new
		// instance is built from them, and the result is whether the two checksums match.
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
			ServiceInstance serverInstance = context.getServiceInstance();
			LicenseManager licenseMgr = serverInstance.getLicenseManager();
			if(licenseMgr != null) {
				// add license
				LicenseManagerLicenseInfo[] allLicenses = licenseData.getLicenses();
				if(allLicenses != null && allLicenses.length > 0) {
					for(LicenseManagerLicenseInfo info : allLicenses) {
						licenseMgr.addLicense(info.getLicenseKey(), info.getLabels());
					}
				}
				
				// assign license
				LicenseAssignmentManager licenseAssignmentMgr = licenseMgr.getLicenseAssignmentManager();
				// Assignments target the instance UUID of the server being configured, not one
				// stored with the data, so a restore onto another vCenter assigns the licenses to
				// that vCenter.
				String instanceUuid = context.getServiceInstance().getAboutInfo().getInstanceUuid();
				LicenseAssignmentManagerLicenseAssignment[] allAssignments = licenseData.getAssignments();
				if(licenseAssignmentMgr != null && allAssignments != null && allAssignments.length > 0) {
					for(LicenseAssignmentManagerLicenseAssignment assignment : allAssignments) {
						licenseAssignmentMgr.updateAssignedLicense(instanceUuid, assignment.getAssignedLicense().getLicenseKey(), assignment.getEntityDisplayName());
					}
				}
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
		ServiceInstance serverInstance = context.getServiceInstance();
		licenseData = new LicenseData(context, serverInstance.getLicenseManager(), serverInstance.getAboutInfo().getInstanceUuid());
	}

	@Override
	public void serialize(DataOutput out) {
		super.serialize(out);
		
		licenseData.serialize(out);
	}

	@Override
	public void deserialize(DataInput in) {
		super.deserialize(in);
		
		// Rebuilt without a license manager, so it holds only what the stream provides.
		licenseData = new LicenseData(context, null, context.getServiceInstance().getAboutInfo().getInstanceUuid());
		licenseData.deserialize(in);
		pendingEntries.add(licenseData);
		String fullPath = getFullPath();
		
		// fails when the path is null or has no "/"
		try {
			// Example: a full path of "dc1/Licensing" gives ownerPath "dc1".
			ownerPath = fullPath.substring(0, fullPath.lastIndexOf("/"));
		} catch(Exception e) {
			ownerPath = null;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		boolean same = ( obj instanceof VCenterLicensing );
		if(same) {
			VCenterLicensing that = (VCenterLicensing)obj;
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
