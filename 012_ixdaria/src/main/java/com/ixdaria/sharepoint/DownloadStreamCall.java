/*
 * Defers opening a download: call() returns execute(), which asks service.api for an InputStream
 * over the named object in the container and hands that stream back as it is.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

class DownloadStreamCall extends OneDriveRetryHandler {
	
	final OpenStackService service;
	final String container;
	final String objectName;
	
	DownloadStreamCall(OpenStackService service, String container, String objectName) {
		this.service = service;
		this.container = container;
		this.objectName = objectName;
	}

	public InputStream execute() throws ServiceException {
		return service.api.getDownloadInputStream(container, objectName);
	}
	
	//Non Generic
	@Override
	public Object call() throws ServiceException {
		return execute();
	}
}
