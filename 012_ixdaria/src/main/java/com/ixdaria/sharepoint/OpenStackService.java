/*
 * Gives callers one set of storage operations over an OpenStackApi. With no invoker, each wrapped
 * method calls the api directly. Otherwise it builds a call object that holds this service and the
 * arguments, passes it to invoker.invoke under a label made of getServiceName() plus the operation
 * name, and casts the Object result back. The call objects do their work through this service's
 * api field, so both modes reach the same api. openUploadStream and uploadObject always call the
 * api directly, and moveObject is built from the copy and delete methods.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.util.List;

public class OpenStackService implements ApiConstants {

    /**
     * Shared with the call objects, which read it as service.api when the invoker runs them.
     */
    protected final OpenStackApi api;
    /**
     * May be null; null selects direct api calls in every method that checks it.
     */
    protected final AliyunStore invoker;

    public OpenStackService(OpenStackApi api, AliyunStore invoker) {
        this.api = api;
        this.invoker = invoker;
    }

    /**
     * Prefix for every invoke label, such as OpenStackService.createContainer; a subclass that
     * overrides it changes all labels.
     */
    protected String getServiceName() {
        return "OpenStackService";
    }
    
    public List listContainers() throws ServiceException {
        if (invoker == null) {
            return api.listContainers();
        }
        // The invoker's Object result is cast back to the raw List that ListContainersCall
        // returns.
        return (List)invoker.invoke(getServiceName() + ".listContainers", new ListContainersCall(this));
    }
    
    public boolean createContainer(String name) throws ServiceException {
        if (invoker == null) {
            return api.createContainer(name);
        }
        // Unboxing the cast Boolean requires invoke to return a non-null Boolean.
        return (Boolean)invoker.invoke(getServiceName() + ".createContainer", new CreateContainerCall(this, name));
    }
    
    public PageBuffer listObjectsChunked(String container, String folder, int maxKey, String lastMarker, boolean autoCreateContainer) throws ServiceException {
        if (invoker == null) {
            return api.listObjectsChunked(container, folder, maxKey, lastMarker, autoCreateContainer);
        }
        // The arguments go to ListObjectsCall by position, and its fourth and fifth fields are
        // named prefix and recursive; both paths pass the same five values to
        // api.listObjectsChunked.
        return (PageBuffer)invoker.invoke(getServiceName() + ".listObjectsChunked", new ListObjectsCall(this, container, folder, maxKey, lastMarker, autoCreateContainer));
    }
    
    public boolean createFolder(String container, String folderName) throws ServiceException {
        if (invoker == null) {
            return api.createFolder(container, folderName);
        }
        return (Boolean)invoker.invoke(getServiceName() + ".createFolder", new CreateFolderCall(this, container, folderName));
    }
    
    public boolean deleteObject(String container, String objectName) throws ServiceException {
        // A plain delete is the non-recursive form, so it shares the deleteStorageObject label and
        // call object.
        return deleteStorageObject(container, objectName, false);
    }
    
    public boolean deleteStorageObject(String container, String objectName, boolean recursive) throws ServiceException {
        if (invoker == null) {
            return api.deleteStorageObject(container, objectName, recursive);
        }
        return (Boolean)invoker.invoke(getServiceName() + ".deleteStorageObject", new DeleteObjectCall(this, container, objectName, recursive));
    }
    
    public boolean copyStorageObject(String container, String source, String destination) throws ServiceException {
        if (invoker == null) {
            return api.copyStorageObject(container, source, destination);
        }
        // Cast straight to primitive boolean, so it unboxes the same way as the Boolean casts
        // above.
        return (boolean)invoker.invoke(getServiceName() + ".copyStorageObject", new CopyObjectCall(this, container, source, destination));
    }
    
    /**
     * A move is a copy followed by a delete. If the delete fails after the copy, both objects
     * remain. If the copy returns false, the source is kept and false is returned. The delete
     * result is ignored, and true is returned unless an exception is thrown.
     */
    public boolean moveObject(String container, String source, String destination) throws ServiceException {
        if (!copyStorageObject(container, source, destination)) {
            return false;
        }
        deleteObject(container, source);
        return true;
    }
    
    public InputStream getDownloadInputStream(String container, String objectName) throws ServiceException {
        if (invoker == null) {
            return api.getDownloadInputStream(container, objectName);
        }
        return (InputStream)invoker.invoke(getServiceName() + ".getDownloadInputStream", new DownloadStreamCall(this, container, objectName));
    }
    
    public long getObjectSize(String container, String objectName) {
        if (invoker == null) {
            return api.getObjectSize(container, objectName);
        }
        // The Long from ObjectSizeCall is cast to long; neither path declares ServiceException.
        return (long)invoker.invoke(getServiceName() + ".getObjectSize", new ObjectSizeCall(this, container, objectName));
    }
    
    /**
     * Always calls the api directly, with no invoker label, whether or not an invoker is set.
     */
    public ObjectInfo openUploadStream(String container, String objectName, InputStream stream) {
    	return this.api.openUploadStream(container, objectName, stream);
    }

    /**
     * Also bypasses the invoker and returns the api's StoredObject as it is.
     */
    public StoredObject uploadObject(String container, String objectName, InputStream stream) throws ServiceException {
        return api.uploadObject(container, objectName, stream);
    }
    
    public void completeUpload(String container, String objectName) throws ServiceException {
        if (invoker == null) {
            this.api.completeUploadLargeFile(container, objectName);
        }else {
        	CompleteUploadCall call = new CompleteUploadCall(this, container, objectName);
        	// The label uses completeUploadLargeFile, which is the api method's name. The
        	// invoker's result is discarded because the call returns null.
        	invoker.invoke(this.getServiceName() + ".completeUploadLargeFile", call);
        }
    }
}
