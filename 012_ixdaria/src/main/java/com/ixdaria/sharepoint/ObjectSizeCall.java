/*
 * Defers a size lookup. Unlike the other calls, execute() and call() declare no ServiceException,
 * which matches service.api.getObjectSize, and the Long result is returned boxed.
 */
package com.ixdaria.sharepoint;

class ObjectSizeCall extends OneDriveRetryHandler {
	
	final OpenStackService service;
	final String container;
	final String objectName;
	
	ObjectSizeCall(OpenStackService service, String container, String objectName) {
		this.service = service;
		this.container = container;
		this.objectName = objectName;
	}

	public Long execute() {
		return service.api.getObjectSize(container, objectName);
	}
	
	//Non Generic
	@Override
	public Object call() {
		return execute();
	}
}
