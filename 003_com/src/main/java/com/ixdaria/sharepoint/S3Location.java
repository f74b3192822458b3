/*
 * Holds object-store settings. The endpoint host and the signing region both come from the zone,
 * the port is fixed, and V4 signing is used. An optional storage class name is kept as raw text
 * and turned into a Callback when requested.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.ProxyConfig;

public class S3Location extends CloudConfig3 implements CloudProvider {
    
    private String storageClass;

    public S3Location(String keyId, String key, String username, String password, String url, String zone, String storageClass, boolean enableSSL) {
    	this(keyId, key, username, password, url, zone, storageClass, enableSSL, null, null);
    }

    public S3Location(String keyId, String key, String username, String password, String url, String zone, String storageClass, boolean enableSSL, String jsessionid_object, ProxyConfig proxyConfig) {
        // The port is always 443, even when enableSSL is false. The signing region resolves the zone
        // like the endpoint does, so "EU" becomes eu-west-1 here as well.
        super(resolveEndpoint(zone), 443, keyId, key, username, password, true, url, zone, ProtocolVersion.V4, zone == null || "".equals(zone) ? "us-east-1" : "EU".equals(zone) ? "eu-west-1" : zone, enableSSL, jsessionid_object, proxyConfig);
        this.storageClass = storageClass;
    }
    
    /**
     * A null or empty location means us-east-1, and "EU" means eu-west-1. If S3Region.fromName
     * gives GLOBAL for any other name, a regional host name is built from that name. Otherwise the
     * region's own endpoint is used.
     */
    private static String resolveEndpoint(String location) {
    	if (location == null || "".equals(location)) {
    		location = "us-east-1";    	
    	} else if ("EU".equals(location)) {	  
    		location = "eu-west-1";
    	} 
    	
    	S3Region endpoint = S3Region.fromName(location);
    	
        if (S3Region.GLOBAL.equals(endpoint) && !"us-east-1".equals(location)) {
        	return "s3." + location + ".amazonaws.com"; // Regions without a dedicated endpoint entry use the regional host name
        }
        
        return endpoint.getEndpoint();
    }

    @Override
    public String getProviderName() {
        return AccountContext.S3.name();
    }
    
    public Callback getStorageClass() {
    	// A null or empty name, or one for which Callback.fromName returns null, gives STANDARD.
    	Callback locationStorageClass = storageClass != null && !"".equals(storageClass) ? Callback.fromName(storageClass) : null;     
        return locationStorageClass != null ? locationStorageClass : Callback.STANDARD;
    }
    
    public String getStorageClassName() {
    	return storageClass;
    }
}
