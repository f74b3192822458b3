/*
 * Profile item that reads license details from its own properties. When product name, version and
 * full name are all non-null, it builds an EsxLicense from them. The license then decides the
 * count, whether the entry is ignored, and the label. In the profile's full mode the count is the
 * socket count instead of the superclass count. duplicate and copy rebuild the entry from toString
 * with the same profile, parsing the license again.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.vmware.EsxLicense;

class VMwareLicensedEntry extends VMwareEntryBase {
	
	/**
	 * Member variables
	 */
	protected EsxLicense licenseInfo = null;

	/**
	 * Constructor
	 */
	protected VMwareLicensedEntry(VMwareProfile vmware, String path) {
		super(vmware, path);
		
		String sLicProductName        = getString("sLicProductName");						
		String sLicProductVersion     = getString("sLicProductVersion");			
		String sLicProductFullName    = getString("sLicProductFullName");			
		String sLicEditionKey         = getString("sLicEditionKey");					
		
		if (sLicProductName == null || sLicProductVersion == null || sLicProductFullName == null) {
			this.licenseInfo = null;
		}
		else {
			
			// A missing or unreadable socket count keeps the default of 1, since any Throwable
			// from getInt is swallowed.
			int iNumCPUSocket = 1;
			try {
				iNumCPUSocket = getInt("iNumCPUSocket");
			}
			catch (Throwable th2) {
				// default to one socket
			}
			
			this.licenseInfo = new EsxLicense(
					sLicProductName,
					sLicProductVersion, 
					sLicProductFullName, 
					sLicEditionKey,
					iNumCPUSocket);
		}
		
	}
	
	public String getClusterDisplayName() {
		return getString("sClusterDisplayName");
	}
	
	public String getProductFullName() {
		return getString("sLicProductFullName");
	}
	
	protected int getCpuSocketCount() {
		return (licenseInfo != null) ? licenseInfo.getCpuSockets() : 1;
	}

	@Override
	public int getCount() {
		return 	(vmware.isFullMode()) ? getCpuSocketCount() : super.getCount();
	}
	
	/**
	 * Free an eval license will be ignored for profile check
	 */
	@Override
	public boolean isIgnored() {
		return (licenseInfo != null) ? (licenseInfo.isFree() || licenseInfo.isEval()) : false;
	}

	@Override
	public String getLabel() {

		// Get host display name
		String label = super.getDisplayName();
		
		String clusterName = getClusterDisplayName();
		if ((clusterName != null) && !"".equals(clusterName)) {
			label = clusterName + ":" + label;
		}
		
		String title = getProductFullName();
		if ( (title != null) && !"".equals(title)) {
			String key = (licenseInfo != null) ? licenseInfo.getLicenseKey() : "";
			key  = ((key != null) && !"".equals(key)) ? (" edition-" + key) : "";  
			// Cluster C1, host H1, full name X and key K give C1:H1 (X edition-K); with no key the
			// edition suffix is dropped.
			label = label + " (" + title + key + ")";
		}	
		
		return label;
	}
	
	public VMwareLicensedEntry duplicate() {
		return new VMwareLicensedEntry(vmware, toString());
	}

	@Override
	public ProfileItem copy() {
		return duplicate();
	}

}
