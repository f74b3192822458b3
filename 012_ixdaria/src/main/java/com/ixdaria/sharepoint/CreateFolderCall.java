/*
 * Defers creating a folder inside a container: call() delegates to execute(), which passes the
 * stored container and folder name to service.api.createFolder and returns its Boolean.
 */
package com.ixdaria.sharepoint;

class CreateFolderCall extends OneDriveRetryHandler {
	
	final OpenStackService service;
	final String container;
	final String folderName;
	
	CreateFolderCall(OpenStackService service, String container, String folderName) {
		this.service = service;
		this.container = container;
		this.folderName = folderName;
	}
	
	public Boolean execute() throws ServiceException {
		return service.api.createFolder(container, folderName);
	}

	//Non Generic
	@Override
	public Object call() throws ServiceException {
		return execute();
	}
}
