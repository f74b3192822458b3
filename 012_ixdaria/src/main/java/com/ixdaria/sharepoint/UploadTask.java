/*
 * Uploads one object fed through a PipeBuffer and runs as a managed task. run() picks the input:
 * when size is 0 it first spools the whole source to a temporary file to learn its length, and
 * otherwise it reads the source directly. Objects up to 104857600 bytes (100 MiB) go through
 * uploadStream in one call. Larger ones are cut into buffer-sized parts sent by uploadPart and
 * then finished with completeUpload on the path. The error field is shared by all three methods:
 * each upload step sets or clears it, and the finally block in run reads it to choose between
 * reporting to the listener and recording the file in manager.fileIndex.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.BlockBufferedInputStream;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ManagedTask;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import com.ixdaria.obx.core.backup.file.BackupException;

class UploadTask implements ManagedTask
{
    /**
     * Reads the listener's data through a ChunkedOutputStream2 built with the manager's encryptor;
     * this class closes it only through closeUnderlying, at the end of run and at the end of
     * uploadStream.
     */
    final private NonClosingInputStream source;
    
    /**
     * Last failure seen; null means the latest step succeeded. uploadStream and uploadPart reset
     * it to null on success, and run reports it to the listener if it is still set at the end.
     */
    private IOException error;
    /**
     * StoredObject results of each uploadPart, in part order. run sums their sizes for the cached
     * attribute, so the list stays empty, giving size 0, when the data went through uploadStream.
     */
    private List parts;
    private PipeBuffer listener;
    /**
     * Expected byte count taken from maxSize. A value of 0 triggers spooling, after which the
     * field holds the temp file's length; the value then selects a single or a multipart upload.
     */
    private long size;
    private String path;
    private String folder;
    private String fileName;
    final OpenStackManager manager;
    
    UploadTask(OpenStackManager manager, String path, String folder, String fileName, PipeBuffer listener, long maxSize) {
        this.manager = manager;
        this.error = null;
        this.path = path;
        this.folder = folder;
        this.fileName = fileName;
        this.listener = listener;
        this.source = new NonClosingInputStream(new ChunkedOutputStream2(listener.getInputStream(), manager.encryptor));
        size = maxSize;
        parts = new ArrayList();
    }
    
    @Override
    public void cancel() {
        synchronized( this ) {
            notify();
        }
    }
    
    @Override
    public void run() {
        File file = null;
        InputStream fileStream = null;
        
        try {
            InputStream inputStream;
            
            // unknown size: spool the data to a temporary file first
            if ( size == 0 ) {
                // The spool file sits at tempDir/folder/fileName, or at tempDir/fileName when
                // folder is null, and the outer finally deletes it.
                File tempDir = manager.getTempDir();
                File dstFolder = folder != null ? new File(tempDir, folder) : tempDir;
                
                FileUtil.mkdirs(dstFolder);
                file = new File(dstFolder, fileName);
                
                FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    // Copies through a pooled 64 KiB buffer until read returns -1; the buffer goes
                    // back to the pool even if a write fails.
                    byte[] buffer = BufferPool.SHARED.acquire(65536);
                    try {
                        int len;
                        while( (len = source.read(buffer)) >= 0 ) {
                            outputStream.write(buffer, 0, len);
                        }
                        outputStream.flush();
                    } finally {
                        BufferPool.SHARED.release(buffer);
                    }
                } finally {
                    outputStream.close();
                }
                
                // fileStream keeps a handle so the finally block can close it before deleting the
                // file. size becomes the real length, so spooling 300 MiB leads to the multipart
                // path.
                inputStream = fileStream = new FileInputStream(file);
                size = file.length();
            } else {
                inputStream = source;
            }
            
            // 104857600 is 100 MiB; a stream of exactly that size still goes through uploadStream.
            if (size <= 104857600L) {
                uploadStream(inputStream);
            } else {
                // The part buffer is as large as the single-upload limit, so every part except the
                // last holds exactly 104857600 bytes.
                byte[] buffer = BufferPool.SHARED.acquire(104857600);
                try {
                    boolean complete = false;
                    int bufferOffset = 0;
                    
                    try {
                        // Counts the parts already sent and also forms the part-name suffix,
                        // starting at 0.
                        int partNumber = 0;
                        
                        chunked:
                        do {
                        	//check cancelState
                        	if (manager.cancelState.isCancelled()) {
                        		throw new CloudInterruptedException();
                        	}
                        	int len;
                            do {
                                // Each read asks for at most BfsConstants.maxChunkSize bytes and
                                // never goes past the buffer end; continue repeats the read until
                                // the buffer fills or the stream ends.
                                len = inputStream.read( buffer, bufferOffset, Math.min( buffer.length - bufferOffset, BfsConstants.maxChunkSize ) );
                                if( len != -1 ) {
                                    bufferOffset += len;
                                    if ( bufferOffset < buffer.length ) {
                                        continue;
                                    }
                                }
                                if( len == -1 ) {
                                    // If the stream ends before any full part was sent, the data
                                    // fits in one buffer and is uploaded as a plain object. The
                                    // completion call after it is made only if that upload succeeded.
                                    if( partNumber == 0 ) {
                                        ByteArrayInputStream baos = null;
                                        try {
                                                baos = new ByteArrayInputStream( buffer, 0, bufferOffset );
                                                uploadStream(baos);
                                                if( error != null ) {
                                                    throw error;
                                                }
                                        } finally {
                                            if( baos != null ) {
                                                baos.close();
                                            }
                                        }
                                    } else {
                                        // The stream ended after at least one full part, so the
                                        // remaining bufferOffset bytes go out as the last part
                                        // under the current partNumber.
                                        StoredObject storedPart = uploadPart( partNumber, buffer, bufferOffset );
                                        
                                        parts.add( storedPart );
                                    }
                                    // complete is set only here, after the final upload returned,
                                    // so the finally block calls completeUpload only when the
                                    // whole stream was consumed without an exception.
                                    complete = true;
                                    break chunked;
                                } else {
                                    // The buffer is full: it goes out as the next numbered part,
                                    // the offset resets and partNumber advances. The break leaves
                                    // only the inner loop, so the outer loop checks cancellation
                                    // before the next part. For 250 MiB this sends parts 0 and 1
                                    // of 100 MiB each, then part 2 with 50 MiB when the stream
                                    // ends.
                                    StoredObject partObject = uploadPart( partNumber, buffer, bufferOffset);
                                    parts.add(partObject);
                                    bufferOffset = 0;
                                    partNumber++;
                                }
                                break;
                            } while( true );
                        } while( true );
                    } finally {
                        if( complete ) {
                        	// Completion targets the same account container and path that
                        	// uploadPart uses as the prefix of each part name.
                        	String container = manager.getAccountName();
                            manager.getApiClient().completeUpload(container, path);
                        }
                    }
                } finally {
                    BufferPool.SHARED.release(buffer);
                }
            }
        } catch (Throwable ex) {
            // Keeps an error already stored by uploadStream or uploadPart. Otherwise an
            // IOException is kept as it is, and any other Throwable is wrapped in a
            // BackupException that carries its message.
            if (error == null) {
                if (ex instanceof IOException) {
                    error = (IOException) ex;
                } else {
                	String msg = ex.getMessage();
                	error = new BackupException("Unknown exception: "+msg, ex);
                }
            }
        } finally {
            try {
                // On failure the path is dropped from fileIndex, ignoring any error from that
                // step, and the listener receives the exception.
                if( error != null ) {
                    try {
                        manager.fileIndex.remove(path);
                    } catch (Throwable ex) {
                    }
                    
                    listener.setException( error );
                } else {
                    //update filecache
                    try {
                    	// On success the file is recorded in fileIndex under folder with the size
                    	// summed over the parts, so parts of 100, 100 and 50 MiB give 250 MiB. The
                    	// single-upload path leaves parts empty, so it records the file again with
                    	// size 0.
                    	long objectSize = 0;
                    	for (StoredObject obj:(List<StoredObject>)parts) {
                    		objectSize += obj.getSize();
                    	}
                    	FileAttribute newAttr = new FileAttribute(fileName, FileType2.FILE, 0L, objectSize, 0, false, false);
                    	OpenStackFileAttribute fileAttribute = new OpenStackFileAttribute(path, fileName, newAttr);
                    	manager.fileIndex.put(folder, fileAttribute);
                    } catch (Exception e) {
                    	//leave it: update filecache failed
                    }
                }
                // The temp file exists only on the spooling path; its stream is closed before the
                // delete, and close errors are ignored.
                if( file != null ) {
                    if( fileStream != null ) {
                        try {
                            fileStream.close();
                        } catch( IOException ex ) {
                        }
                    }
                    FileUtil.delete( file );
                }
            } finally {
                try {
                    // Closing the underlying stream runs last, whatever happened above; a failure
                    // there is reported to the listener, with non-IO failures wrapped in an
                    // IOException.
                    source.closeUnderlying();
                } catch( IOException ex ) {
                    listener.setException(ex);
                } catch( Throwable ex ) {
                    listener.setException(new IOException(ex));
                }
            }
        }
    }
    
    /**
     * Sends the whole stream as one object via openUploadStream and, on success, records a
     * zero-size entry in fileIndex under folder. The do-while makes one attempt: success sets
     * written, and each catch sets tries to 4, which ends the loop. Any failure is stored in error
     * and passed to the listener in the finally block, so run sees it too. The task stays
     * registered as pending throughout, and the source's underlying stream is closed at the end
     * even when inputStream is a byte array or temp file stream.
     */
    private void uploadStream(InputStream inputStream) {
        boolean written = false;
        int tries = 0;
        boolean wasRetry = false;
        // Clears a stale error so that only this attempt's outcome is reported.
        error = null;
        try {
        	// register this task as a running upload
        	manager.addPendingUploadTask(this);
            do {
                try {
                	String container = manager.getAccountName();
                	manager.getApiClient().openUploadStream(container, path, inputStream);
                    
                    written = true;
                    error = null;
                    
                    FileAttribute newAttr = new FileAttribute(fileName, FileType2.FILE, 0L, 0L, 0, false, false);
                	OpenStackFileAttribute fileAttribute = new OpenStackFileAttribute(path, fileName, newAttr);
                	manager.fileIndex.put(folder, fileAttribute);
                } catch( ServiceException ex ) {
                    wasRetry = true;
                    tries = 4;
                    // A quota failure becomes a FailedUploadException naming the configured
                    // account and the path. The return still passes through the finally blocks, so
                    // the listener is notified and the task is unregistered.
                    if(manager.isQuotaExceeded(ex)) {
                    	String accountName = manager.config.getAccountName();
                    	error = new FailedUploadException(accountName, path, ex);
                    	return;
                    }else {
                    	String msg = "Failed to get OutputStream of file: " + path;
                        error = new BackupException(msg + ", " + ex.getMessage(), (Throwable) ex);
                    }
                    //should not retry here!
                } catch( Exception ex ) {
                    wasRetry = true;
                    error = new BackupException( "Failed to get OutputStream of file: " + path + ", " + ex.getClass().getSimpleName() + ": " + ex.getMessage(), ex );
                    manager.logError( "OpenStackManager.getOutputStream$Runnable.run()", "Failed to get OutputStream of file: " + path + ", " + ex.getMessage(), ex );
                    tries = 4;
                    //should not retry here!
                } finally {
                    if( !written && tries != 0 ) {
                        if( !wasRetry && tries < 4 ) {
                        	manager.logInfo( "OpenStackManager.getOutputStream$Runnable.run()", "This request will be retry soon, sPath: " + path );
                        }
                    }
                }
            } while( !written && tries < 4 );
        } 
        catch( Throwable ex ) {
            // Errors that escape the inner catches are kept as an IOException, with non-IO ones
            // wrapped.
            if( error == null ) {
                if( ex instanceof IOException ) {
                    error = (IOException) ex;
                } else {
                    error = new IOException( ex );
                }
            }
        } finally {
            if( error != null ) {
                listener.setException( error );
            }
            
            try {
                source.closeUnderlying();
            } catch( Exception ex ) {}
            
            manager.removePendingUploadTask(this);
            
            // The logged count is the size of manager.uploadTasks after this task was removed.
            manager.logInfo( "OpenStackManager.getOutputStream$Runnable.run()", "Upload path: " + path + (written ? " successfully," : " with error!") + " still " + manager.uploadTasks.size() + " upload tasks are running." );
        }
    }
    
    /**
     * Uploads the first size bytes of buffer as one part object named after the path, a slash and
     * the eight-digit zero-padded part number; path docs/a.bin with part 3 gives
     * docs/a.bin/00000003. It checks cancellation first and keeps the task registered as pending
     * during the upload, unregistering it on success and on failure. The size parameter shadows
     * the size field. On success error is cleared and the StoredObject returned; on any Throwable
     * the failure is stored, printed and thrown as that IOException once the stream is closed.
     */
    private StoredObject uploadPart(int part, byte[] buffer, int size) throws IOException {
    	if (manager.cancelState.isCancelled()) {
    		throw new CloudInterruptedException();
    	}
    	
    	manager.addPendingUploadTask(this);
        InputStream inputStream = null;
        
        try {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(buffer, 0, size );
            // With typed streams enabled, a type header is added. The result is
            // read in 256 KiB blocks.
            if( manager.isTypedStreamEnabled() ) {
                inputStream = new TypedInputStream(byteStream, manager.streamType);
                inputStream = new BlockBufferedInputStream(inputStream, 262144);
            } else {
                inputStream = byteStream;
            }
            
            String container = manager.getAccountName();
            String partName = String.format("%s/%08d", path, part);
            StoredObject partObject = manager.getApiClient().uploadObject(container, partName, inputStream);
            
            error = null;
            manager.removePendingUploadTask(this);
            
            return partObject;
        } catch (Throwable ex) {
            manager.removePendingUploadTask(this);
            if (ex instanceof IOException) {
            	error = (IOException)ex;
            }else {
            	String msg = ex.getMessage();
            	error = new BackupException("Unknown exception: "+msg, ex);
            }
            ex.printStackTrace();
        } finally {
            if( inputStream != null ) {
                inputStream.close();
            }
        }
        System.out.println("Last exception: " + error);
        throw error;
    }
}
