/*
 * Takes no arguments beyond the service; call() returns execute(), which is the raw List that
 * service.api.listContainers yields.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ListContainersCall extends OneDriveRetryHandler {
	
	final OpenStackService service;
	
	ListContainersCall(OpenStackService service) {
		this.service = service;
	}
	
	public List execute() throws ServiceException {
		return service.api.listContainers();
	}

	//Non Generic
	@Override
	public Object call() throws ServiceException {
		return execute();
	}
}
