/*
 * Packages one copy inside a container for the invoker to run later: call() delegates to
 * execute(), which asks service.api to copy objectName to destination and returns its Boolean
 * result unchanged.
 */
package com.ixdaria.sharepoint;

class CopyObjectCall extends OneDriveRetryHandler {
	
	final OpenStackService service;
	final String container;
	final String objectName;
	final String destination;
	
	CopyObjectCall(OpenStackService service, String container, String objectName, String destination) {
		this.service = service;
		this.container = container;
		this.objectName = objectName;
		this.destination = destination;
	}

	public Boolean execute() throws ServiceException {
		return service.api.copyStorageObject(container, objectName, destination);
	}
	
	//Non Generic
	@Override
	public Object call() throws ServiceException {
		return execute();
	}
}
