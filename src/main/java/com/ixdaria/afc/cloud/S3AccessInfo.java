/*
 * Builds S3 settings. The given region selects the endpoint host through resolveEndpoint and the
 * signing region in the constructor. The storage class name is kept as a string until
 * getStorageClass turns it into the enum.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.s3.S3Constant;
import com.ixdaria.sharepoint.S3Region;
import com.ixdaria.sharepoint.S3StorageClass;

public class S3AccessInfo extends IAccessInfo.S3CompatibleCloud implements S3Constant {
	private String strgClss;
	
	public S3AccessInfo(String sUsername, String sPassword, String sAccessKeyId, String sSecretKey, String sTopDir, String sRegion, String strgClss, boolean pathStyle) {
	    this(sUsername, sPassword, sAccessKeyId, sSecretKey, sTopDir, sRegion, strgClss, pathStyle, null, null);
	}
	
	public S3AccessInfo(String sUsername, String sPassword, String sAccessKeyId, String sSecretKey, String sTopDir, String sRegion, String strgClss, boolean pathStyle, String sEncryptKey, ProxyInfo proxyInfo) {
		// Always secure on port 443 with V4 signing. A null or empty region is passed on as
		// "us-east-1" for the signing region, and "EU" as "eu-west-1" like the endpoint, while the
		// raw region is passed unchanged.
		super(resolveEndpoint(sRegion), 443, sUsername, sPassword, sAccessKeyId, sSecretKey, true, sTopDir, sRegion, SignatureVersion.V4, (sRegion == null || "".equals(sRegion)) ? "us-east-1" : "EU".equals(sRegion) ? "eu-west-1" : sRegion, pathStyle, sEncryptKey, proxyInfo);
		this.strgClss = strgClss;
	}

	/**
	 * Applies the same null, empty and "EU" mapping as the signing region, then asks S3Region for
	 * the endpoint. A GLOBAL result for any region other than us-east-1 yields
	 * "s3.<region>.amazonaws.com", for example "s3.xx-1.amazonaws.com" for "xx-1".
	 */
	private static String resolveEndpoint(String sRegion) {
		if(sRegion == null || "".equals(sRegion)) 
			sRegion = "us-east-1";
		else if("EU".equals(sRegion))
			sRegion = "eu-west-1";
		
		S3Region r = S3Region.fromRegionId(sRegion);
		if(S3Region.GLOBAL.equals(r) && !"us-east-1".equals(sRegion))
			return "s3." + sRegion + ".amazonaws.com";
		else
			return r.getEndpoint();
	}

	@Override
	public String getCloudName() {
		return IConstant$Cloud.S3.name();
	}
	
	public S3StorageClass getStorageClass() {
	    // A null or empty name gives STANDARD. Any other name must match an S3StorageClass
	    // constant exactly, or valueOf throws IllegalArgumentException.
	    S3StorageClass ssc = (strgClss != null && !"".equals(strgClss)) ? S3StorageClass.valueOf(strgClss) : null;
	    return (ssc != null) ? ssc : S3StorageClass.STANDARD;
	}
	
	public String getStorageClassName() {
		return strgClss;
	}
}
