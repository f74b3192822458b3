/*
 * Logs in to Rackspace storage on top of the OpenStack manager. login builds a fresh
 * RackspaceCredential, wraps it in a RackspaceStorageService and a RackspaceService, picks the
 * storage region and, if asked, creates the top-level container. It shares the inherited
 * credential, apiClient, topDir and loggedIn fields with the base class, so getSpoolDir and
 * getAllContainers depend on login having set them. getSpoolDir calls login itself when no
 * credential exists yet.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.AuthFailedException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorageException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.LoginFailedDetailExpt;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cloud.UntrustedCertificateException;
import com.ixdaria.afc.cloud.openstack.OpenStackManager;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.entity.openstack.ContainerEntity;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.sharepoint.RackspaceLocation;

import java.io.File;
import java.util.List;

public class RackspaceManager extends OpenStackManager {

	/**
	 * When true, login makes sure a container named topDir exists.
	 */
	private boolean createContainerOnLogin;
	private RackspaceLocation rackspaceLocation;
	
	public RackspaceManager(RackspaceAccessInfo rackspaceAccessInfo,
			 File workingDir,
             RuntimeContext owner,
             CloudOptions cloudEvent,
			 ThrottleSetting fileIoContext,
             boolean createContainerOnLogin,
             boolean isDebugMode) throws AuthFailedException, UntrustedCertificateException, CloudStorageException { 

    	super( 
            rackspaceAccessInfo,
            workingDir,
            owner, 
            cloudEvent, 
            fileIoContext,
            rackspaceAccessInfo.getTopDir(),
            isDebugMode      
        );
     
    	this.createContainerOnLogin = createContainerOnLogin;
    }
	
	/**
	 * Any failure, checked or not, is wrapped in a CloudException.
	 */
	@Override
	public List<ContainerEntity> getAllContainers() throws CloudException {
		try {
			return apiClient.listContainers();
		} catch (Throwable e) {
			throw new CloudException("[OpenStackManager.mkdirs] Failed to get containers", e);
		}
	}

	@Override
	public String login() throws AuthFailedException {
		final String METHOD_NAME = "RackspaceManager.login";
		final String EXMSG_PREFIX = "[" + METHOD_NAME + "] ";
		
		// The outer try only rethrows through sneakyThrow, so the CloudException raised below
		// leaves the method as is, even though only AuthFailedException is declared.
		try {
			String returnMessage;
			try {
				credential = new RackspaceCredential(this);
				// loggedIn stays false until every step below succeeds.
				loggedIn = false;
				
				RackspaceStorageService cloudStorage = new RackspaceStorageService((RackspaceCredential) credential);
				apiClient = new RackspaceService(cloudStorage, attributeCache2);	
				
				String defaultRegion = ((RackspaceService) apiClient).getUserProfile().getClientId();
				
				String location = getAccessInfo3().getLocation();
				
				// With no location in the access info, the client id of the service's user profile
				// is used instead.
				if (null == location) {
					location = defaultRegion;
					if (verbose) {
						System.out.println(EXMSG_PREFIX + "Default location is selected: " + location);
					}
				}
				
				rackspaceLocation = null;
				try {
					rackspaceLocation = RackspaceLocation.fromCode(location);
				} catch (Exception e) {
					if (isDebug()) {
		    			e.printStackTrace();
		    		}
					throw new LoginFailedDetailExpt(getAccessInfo3(), location, e);
				}
				// A location code that parses but has no known host is also rejected. Both
				// rejections, like every other throwable in this block, go through the catch
				// below.
				if (null == CloudRegionEndpoints.getHost(rackspaceLocation.getCode())) {
					throw new LoginFailedDetailExpt(getAccessInfo3(), rackspaceLocation.getCode());
				}
				
				((RackspaceService) apiClient).setLocation(rackspaceLocation);
				
	            if (createContainerOnLogin) {
	              List<ContainerEntity> containers = apiClient.listContainers();

	              String targetContainer = null;
	              // The scan does not stop at a match; it only records whether a container named
	              // exactly topDir exists, and creates one if none does.
	              for (ContainerEntity container : containers) {
	                if (container.getName().equals(topDir)) {
	                  targetContainer = container.getName();
	                }
	              }
	              if (null == targetContainer) {
	                apiClient.createContainer(topDir);
	              }
	            }
	            
	            loggedIn = true;
	            returnMessage = "Login successfully, Username: " + getAccessInfo3().getUsername();			
			} catch (Throwable e) {
				// A RestClientException clears topDir and becomes an AuthFailedException; any
				// other throwable becomes a CloudException whose message includes the cause's
				// message.
				if (e instanceof RestClientException) {
					topDir = null;
					String reason = "Failed to login Rackspace";
					if (isDebug()) {
		    			e.printStackTrace();
		    		}		
					String exMsg = EXMSG_PREFIX + reason + " " + e.getMessage() ;
					throw new AuthFailedException(getAccessInfo3(), e);
				}
				throw new CloudException(EXMSG_PREFIX + "Failed to login Rackspace " + e.getMessage(), e);
			}
			return returnMessage;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}
	
	/**
	 * A null credential triggers a full login first, and a credential of another type yields null.
	 * The result is the client secret of the credential's user profile, which RackspaceCredential
	 * fills with the tenant id of the last cloudFiles endpoint.
	 */
	public String getSpoolDir() throws AuthFailedException {
		if ((credential == null)) {
			login();
		} else if (!(credential instanceof RackspaceCredential)) {
			return null;
		}
		return ((RackspaceCredential) credential).getUserProfile().getClientSecret(); 
	}
	
	public RackspaceAccessInfo getAccessInfo3() {
		return (RackspaceAccessInfo) accessInfo;
	}
	
	@Override
	protected void clearService() {
		super.clearService();
	}

	@Override
	protected boolean isContainerAvailable() {
		return true;
	}

	@Override
	protected boolean isDebug() {
		// Debug output is on when either the global flag or the Rackspace-specific flag is set.
		return IConstant.debug || rackspaceDebug;
	}
	
	@Override
	public boolean isAvailable() {
        return true;
	}

	@Override
	public OpenStackAccessInfo getAccessInfo() {
		return this.getAccessInfo3();
	}

	@Override
	public IAccessInfo getCloudAccessInfo() {
		return getAccessInfo3();
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased at run time, so the original throwable is thrown as is and
		// checked-exception rules are bypassed. The RuntimeException return type only lets callers
		// write throw sneakyThrow(e).
		throw (T) thrown;
	}

}
