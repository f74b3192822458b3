/*
 * Routes the Rackspace profile lookup and region selection to the RackspaceStorageService, either
 * directly or, when a cache controller is present, through cache.run under a fixed key per
 * operation. Login calls getUserProfile before setLocation, and the storage service authenticates
 * on its first profile request, so the endpoint map is filled before a region is chosen.
 */
package com.ixdaria.cbs;

import com.ixdaria.sharepoint.RackspaceLocation;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.openstack.CachingOpenStackService;
import com.ixdaria.afc.cloud.openstack.RetryableOpenStackOperation;
import com.ixdaria.afc.cloud.restclient.AppAuthSession;
import com.ixdaria.afc.cloud.restclient.RestClientException;

public class RackspaceService extends CachingOpenStackService {

	public RackspaceService(RackspaceStorageService service, CloudCacheRetryController cache) {
		super(service, cache);
	}
	
	/**
	 * Without a cache, the storage service is called directly. With one, the call runs through
	 * cache.run under the key "RackspaceService.getUserProfile".
	 */
	public AppAuthSession getUserProfile() {
		if (null == cache) {
			// getTenantsUrl authenticates only on its first call and afterwards returns the stored
			// session, so repeated profile requests do not contact the service again.
			return ((RackspaceStorageService) service).getTenantsUrl();
		}
		return (AppAuthSession) cache.run(
		        "RackspaceService.getUserProfile", 
		        new RetryableOpenStackOperation() {
					@Override
					public Object perform() {
						// This resolves to the anonymous class's own getUserProfile, not the outer
						// method, so it does not recurse back into cache.run.
						return getUserProfile();
					}
					public AppAuthSession getUserProfile() {
						return ((RackspaceStorageService) service).getTenantsUrl();
					}
		        });	
	}
	
	/**
	 * Same split as getUserProfile. The operation returns null because setting a location yields
	 * no result.
	 */
	public void setLocation(final RackspaceLocation location) throws RestClientException {
		if (null == cache) {
			((RackspaceStorageService) service).setLocation(location);
		} else {
		    cache.run(
		    		"RackspaceService.setLocation", 
		    		new RetryableOpenStackOperation() {
						@Override
						public Object perform() throws RestClientException {
							// A region missing from the endpoint map throws RestClientException
							// here, and perform declares it so the exception reaches cache.run.
							return applyLocation();
						}
						public Void applyLocation() throws RestClientException {
							((RackspaceStorageService) service).setLocation(location);
							return null;
						}
					});
		}		
	}

	@Override
	protected String getServiceName() {
		return "RackspaceService";
	}
	
}
