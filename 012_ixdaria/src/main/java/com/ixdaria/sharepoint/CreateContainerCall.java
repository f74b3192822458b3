/*
 * Holds a container name so the invoker can run the creation later; call() returns execute(), the
 * Boolean from service.api.createContainer.
 */
package com.ixdaria.sharepoint;

class CreateContainerCall extends OneDriveRetryHandler {
	
	final OpenStackService service;
	final String name;
	
	CreateContainerCall(OpenStackService service, String name) {
		this.service = service;
		this.name = name;
	}
	
	public Boolean execute() throws ServiceException {
		return service.api.createContainer(name);
	}

	//Non Generic
	@Override
	public Object call() throws ServiceException {
		return execute();
	}
}
