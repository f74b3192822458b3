/*
 * Wraps completion of a large upload as a retry-handler task: call() delegates to execute(), which
 * runs service.api.completeUploadLargeFile for the stored container and object name and returns
 * null.
 */
package com.ixdaria.sharepoint;

class CompleteUploadCall extends OneDriveRetryHandler{
	final OpenStackService service;
	public final String container;
	public final String objectName;
	
	CompleteUploadCall(OpenStackService service, String container, String objectName) {
		this.service = service;
		this.container = container;
		this.objectName = objectName;
	}
	
	public Void execute() throws ServiceException{
		service.api.completeUploadLargeFile(container, this.objectName);
		return null;
	}
	
	//Non Generic
	@Override
	public Object call() throws ServiceException {
		return execute();
	}
}
