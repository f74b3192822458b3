/*
 * Gives callers one entry point for OpenStack storage and tenant lookups, and picks for each call
 * between calling the wrapped OpenStackStorageService directly and running a small call object
 * through the CloudCacheRetryController. Each call object keeps a reference back to this instance
 * and reads its public service field when executed, so both paths reach the same service with the
 * same arguments. Results from cache.run come back as Object and are cast or unboxed here to the
 * service method's return type. Both upload methods go straight to the service in either mode, and
 * moveStorageObject is built from the copy and delete wrappers instead of having its own call
 * object.
 */
package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.afc.cloud.restclient.UploadedPart;
import com.ixdaria.afc.cloud.restclient.entity.openstack.ContainerEntity;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Front for OpenStackStorageService. With a null cache, each method calls the service directly.
 * Otherwise the call is wrapped in a *Call object and run through cache.run under the key
 * getServiceName() + "." + the method name.
 */
public class CachingOpenStackService implements Constant{
	/**
	 * A null value selects the direct path in every method. The field is final, so the mode is
	 * fixed for the life of the object.
	 */
	protected final CloudCacheRetryController cache;

	/**
	 * Public and final because each call object reads owner.service when it executes.
	 */
	public final OpenStackStorageService service;

	public CachingOpenStackService(OpenStackStorageService service, CloudCacheRetryController cache)
	{
		this.service = service;
		this.cache = cache;
	}

	/**
	 * Returns the v3 projects of sUserId, fetched through getProjects2, as a name-to-id map. With
	 * the default service name the cache key is OpenStackService.getV3Tenants.
	 */
	public Map<String, String> getV3Tenants(String sUserId) throws RestClientException
	{
		if (cache == null) {
			return service.getProjects2(sUserId);
		}
		else {
			return (Map<String, String>) cache.run(getServiceName()+".getV3Tenants", new GetV3TenantsCall(this, sUserId));
		}	}
	
	public Map<String,String> getTenants() throws RestClientException{
		if (cache == null) {
			return service.getTenants3();
		} else {
			return (Map<String, String>) cache.run(getServiceName()+".getTenants", new GetTenantsCall(this));
		}
	}

	public List<ContainerEntity> listContainers() throws RestClientException{
		if (cache == null) {
			return service.listContainers();
		} else {
			return (List<ContainerEntity>) cache.run(getServiceName() + ".listContainers", new ListContainersCall(this));
		}
	}

	public boolean createContainer(final String containerName) throws RestClientException {
		if (cache == null) {
			return service.createContainer(containerName);
		} else {
			// cache.run returns Object, so the Boolean result is cast and unboxed to match what
			// the direct path returns.
			return ((Boolean) cache.run(getServiceName()+".createContainer", new CreateContainerCall(this, containerName))).booleanValue();
		}
	}

	public StorageObjectsChunk listObjectsChunked(String container, String objectMarker, int limit, String prefix, boolean includeAllDepthLevels) throws RestClientException {
		if (cache == null) {
			return service.listObjectsChunked(container, objectMarker, limit, prefix, includeAllDepthLevels);
		} else {
			// The arguments go to ListObjectsChunkedCall in the same order as in the direct call,
			// so on both paths the service gets objectMarker second and prefix fourth.
			return (StorageObjectsChunk)cache.run(getServiceName()+".listObjectsChunked", new ListObjectsChunkedCall(this, container, objectMarker, limit,  prefix,  includeAllDepthLevels));
		}
	}

	public boolean createFolder(final String container, final String folderName) throws RestClientException {
		if (cache == null) {
			return service.createFolder(container, folderName);
		} else {
			return ((Boolean) cache.run(getServiceName()+".createFolder", new CreateFolderCall(this, container, folderName))).booleanValue();
		}
	}

	public boolean deleteStorageObject(String container, String objectName) throws RestClientException {
		// Always deletes a plain object, never a folder placeholder.
		return deleteStorageObject(container, objectName, false);
	}

	public boolean deleteStorageObject(final String container, final String objectName,  final boolean isFolder) throws RestClientException {
		if (cache == null) {
			return service.deleteStorageObject(container, objectName, isFolder);
		} else {
			return ((Boolean) cache.run(getServiceName()+".deleteStorageObject", new DeleteStorageObjectCall(this, container, objectName, isFolder))).booleanValue();
		}
	}

	public boolean copyStorageObject(final String containerName, final String objectName, final String newName) throws RestClientException {
		if (cache == null) {
			return service.copyStorageObject(containerName, objectName, newName);
		} else {
			return ((Boolean) cache.run(getServiceName()+".copyStorageObject", new CopyStorageObjectCall(this, containerName, objectName, newName))).booleanValue();
		}
	}

	/**
	 * The copy runs before the delete, and each goes through its own cache-or-direct path. If the
	 * copy throws, the delete is never attempted and the source stays in place. Neither boolean
	 * result is checked, so true only means that neither call threw.
	 */
	public boolean moveStorageObject(final String containerName, final String objectName, final String newName) throws RestClientException {
		copyStorageObject(containerName, objectName, newName);
		deleteStorageObject(containerName, objectName);
		return true;
	}

	public InputStream getDownloadInputStream(final String containerName, final String objectName) throws RestClientException {
		if (cache == null) {
			return service.getDownloadInputStream(containerName, objectName);
		} else {
			return (InputStream) cache.run(getServiceName()+".getDownloadInputStream", new GetDownloadInputStreamCall(this, containerName, objectName));
		}
	}

	/**
	 * The result comes back from cache.run as a Long and is unboxed to the primitive that the
	 * direct path returns.
	 */
	public long getObjectSize(final String containerName, final String objectName) {
		if (cache == null) {
			return service.getObjectSize(containerName, objectName);
		} else {
			return ((Long) cache.run(getServiceName()+".getObjectSize", new GetObjectSizeCall(this, containerName, objectName))).longValue();
		}
	}

	/**
	 * Goes to the service directly whether or not a cache is set.
	 */
	public StorageObject uploadFile(final String containerName, final String objectName,  final InputStream stream) {
		return service.uploadFile(containerName, objectName, stream);
	}

	/**
	 * Prefix of every cache key built in this class. A subclass that overrides it changes all of
	 * them; a name X gives keys such as X.listContainers.
	 */
	protected String getServiceName(){
		return "OpenStackService";
	}

	/**
	 * Like uploadFile, this bypasses the cache in both modes.
	 */
	public UploadedPart uploadSegment(final String containerName, final String name, final InputStream stream) throws RestClientException {
		return service.uploadSegment(containerName, name, stream);
	}

	/**
	 * The result of cache.run is discarded; only normal completion or an exception reaches the
	 * caller.
	 */
	public void completeUploadLargeFile(final String containerName, final String name) throws RestClientException {
		if (cache == null) {
			service.completeUploadLargeFile(containerName, name);
		} else {
			CompleteUploadLargeFileCall call = new CompleteUploadLargeFileCall(this, containerName, name);
			cache.run(getServiceName()+".completeUploadLargeFile", call);
		}
	}
}
