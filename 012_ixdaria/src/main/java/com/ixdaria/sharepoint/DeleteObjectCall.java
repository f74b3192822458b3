/*
 * Captures the arguments of one delete so the invoker can run it: call() returns execute(), which
 * forwards the container, the object name and the recursive flag to
 * service.api.deleteStorageObject and returns its Boolean.
 */
package com.ixdaria.sharepoint;

class DeleteObjectCall extends OneDriveRetryHandler {
	
	final OpenStackService service;
	final String container;
	final String objectName;
	final boolean recursive;
	
	DeleteObjectCall(OpenStackService service, String container, String objectName, boolean recursive) {
		this.service = service;
		this.container = container;
		this.objectName = objectName;
		this.recursive = recursive;
	}
	
	public Boolean execute() throws ServiceException {
		return service.api.deleteStorageObject(container, objectName, recursive);
	}

	//Non Generic
	@Override
	public Object call() throws ServiceException {
		return execute();
	}
}
