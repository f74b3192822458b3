/*
 * Stores the five listing arguments and replays them in the same order to
 * service.api.listObjectsChunked when call() runs execute(), returning the PageBuffer untouched.
 * OpenStackService fills the prefix and recursive fields from its lastMarker and
 * autoCreateContainer parameters.
 */
package com.ixdaria.sharepoint;

class ListObjectsCall extends OneDriveRetryHandler {
	
	final OpenStackService service;
	final String container;
	final String objectName;
	final int maxKeys;
	final String prefix;
	final boolean recursive;
	
	ListObjectsCall(OpenStackService service, String container, String objectName, int maxKeys, String prefix, boolean recursive) {
		this.service = service;
		this.container = container;
		this.objectName = objectName;
		this.maxKeys = maxKeys;
		this.prefix = prefix;
		this.recursive = recursive;
	}

	public PageBuffer execute() throws ServiceException {
		return service.api.listObjectsChunked(container, objectName, maxKeys, prefix, recursive);
	}
	
	//Non Generic
	@Override
	public Object call() throws ServiceException {
		return execute();
	}
	
}
