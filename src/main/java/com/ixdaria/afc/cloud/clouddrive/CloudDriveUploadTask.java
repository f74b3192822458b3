/*
 * Uploads data written into a pipe to CloudDrive on its own thread and records the result. The
 * writer fills a FastPipeOutputStream while run reads its input end, optionally throttled and
 * wrapped with the event dispatcher and file size. That stream goes to the storage service under
 * the given parent ID. On success the returned object becomes a CloudDriveFileAttribute saved in
 * the cache under the file's parent path. On failure the error becomes an IOException set on the
 * pipe as its read exception, and the pipe's input is closed in every case.
 */
package com.ixdaria.afc.cloud.clouddrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.QuotaExceededExpt;
import com.ixdaria.afc.cloud.restclient.NonClosingInputStream;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.cloud.cache.CloudCache;

import java.io.IOException;

class CloudDriveUploadTask implements Runnable {
    private final String filePath;
    private final String parentId;
    private final String fileName;
    private final long fileSize;
    private NonClosingInputStream inputStream;
    /**
     * cloudDrive is used for logging and the availability check; clientConfig supplies the
     * throttling options and the event dispatcher.
     */
    final CloudDriveManager cloudDrive;
    private CloudDriveManager clientConfig;
    private CloudCache listener;
    private CloudDriveStorageService storageService;
    private FastPipeOutputStream pipe;

    public CloudDriveUploadTask(CloudDriveManager cloudDrive, CloudDriveStorageService storageService, FastPipeOutputStream out,
        CloudDriveManager clientConfig, CloudCache listener, String filePath, String parentId, String fileName, long fileSize) {
	    
    	this.cloudDrive = cloudDrive;
    	this.inputStream = new NonClosingInputStream(out.getPipedInputStream());
        this.pipe = out;
        this.storageService = storageService;
        this.clientConfig = clientConfig;
        this.listener = listener;
        this.filePath = filePath;
        this.parentId = parentId;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    @Override
    public void run() {
        IOException exception = null;

        try {
            StorageObject file = uploadToCloud();
            CloudDriveFileAttribute newFileAttr = new CloudDriveFileAttribute(parentId, file, filePath, fileName);
            listener.save(CloudCache.getParentPath(filePath), newFileAttr);
        } catch (RestServiceException e) {
        	String errMsg = "Failed to get OutputStream of file: " + filePath;
        	cloudDrive.logHttpError("CloudDriveManager.getOutputStream$Runnable.run()", errMsg, e);
        	
        	// A 403 whose error code is INSUFFICIENT_STORAGE is reported as a quota failure; every
        	// other status, 403 included, becomes a plain CloudException.
        	if (e.getStatusCode() == 403) {
                if (e.getErrorCode().equals("INSUFFICIENT_STORAGE")) {
                	exception = new QuotaExceededExpt(IConstant$Cloud.CloudDrive.name(), e.getMessage(), e);
                } else {
        			exception = new CloudException(errMsg + ", " + e.getMessage(), e);
                }
        		
        	} else {
    			exception = new CloudException(errMsg + ", " + e.getMessage(), e);
        	}
    		
        } catch (Exception e) {
            String errMsg = "Failed to get OutputStream of file: " + filePath;
            cloudDrive.logInfo("CloudDriveManager.getOutputStream$Runnable.run()",  errMsg + ", " + e.getMessage());
            
            if (IConstant.debug) {
                e.printStackTrace();
            }
            
            exception = new CloudException(errMsg + ", " + e.getClass().getCanonicalName() + ": " + e.getMessage(), e);
        } catch (Throwable t) {
            // Reached only for throwables that are not Exceptions, such as Errors, which are
            // wrapped in an IOException.
            if (exception == null) {
                if (t instanceof IOException) {
                    exception = (IOException)t;
                } else {
                    exception = new IOException(t);
                }
            }
        } finally {
            // QuotaExceededExpt and CloudException are held in an IOException variable, so the
            // pipe receives them as they were built.
            if (exception != null) {
                pipe.setReadException(exception);
            }
            
            try {
                // Closing the underlying pipe input happens after the exception is set, whether or
                // not the upload finished.
                inputStream.closeUnderlying();
            } catch (Exception e) {
            	// Ignore closing error
            } 
        }
    }
    
    private StorageObject uploadToCloud() throws RestServiceException {
        String sLogPrefix = "[CloudDriveManager.getOutputStream$Runnable.uploadToCloud] ";

        if (IConstant.debug) {
            String sMsg = sLogPrefix + "file name: " + fileName + ", sParentId: " + parentId;
            System.out.println(sMsg);
        }


        byte[] b = new byte[8192];
        CloudInputStream pis = null;

        // Throttling applies only while cloudDrive reports itself available; otherwise the pipe
        // input is read without it.
        if (cloudDrive.isAvailable()) {
            ThrottledInputStream tis = new ThrottledInputStream(inputStream, clientConfig.storageOptions);
            pis = new CloudInputStream(tis, clientConfig.eventDispatcher, fileSize);
        } else {
        	pis = new CloudInputStream(inputStream, clientConfig.eventDispatcher, fileSize);
        }

        return storageService.uploadFile(parentId, fileName, pis);
    }
}
