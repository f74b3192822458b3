/*
 * Uploads whatever is written into a FastPipeOutputStream to Google Drive as a new file; as a
 * Runnable it runs apart from the code writing into the pipe. run calls GDriveManager.access$6400
 * with the task and builds the file metadata. It then inserts the file through the manager's Drive
 * service and saves the resulting GDriveFileAttribute in the manager's cache under the path. No
 * error leaves run: each one is turned into a CloudException, or kept as one, and stored on the
 * pipe with setIOException. The finally block closes the input stream and calls access$6800 with
 * the task.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.QuotaExceededExpt;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.InputStreamContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.ParentReference;

import java.io.InputStream;
import java.util.Arrays;

class CClosure3 implements Runnable {
   /**
    * The pipe's input side, read through a ProgressInputStream that is given the manager's
    * listener.
    */
   private InputStream inputStream;
   private GDriveManager taskManager;
   final FastPipeOutputStream pipe;
   final String fileName;
   final String parentId;
   final String path;
   final GDriveManager manager;

   CClosure3(GDriveManager manager, FastPipeOutputStream pipe, String fileName, String parentId, String path) {
      this.manager = manager;
      this.pipe = pipe;
      this.fileName = fileName;
      this.parentId = parentId;
      this.path = path;
      this.inputStream = new ProgressInputStream(pipe.getPipedInputStream(), manager.listener);
      this.taskManager = manager;
   }

   @Override
   public void run() {
      boolean done = false;
      int retryCount = 0;

      try {
         // Paired with access$6800 in the inner finally block, which runs even if this call or the
         // upload fails.
         GDriveManager.access$6400(this.taskManager, this);
         File fileMeta = new File();
         fileMeta.setTitle(this.fileName);
         fileMeta.setMimeType("application/octet-stream");
         // The file gets exactly one parent, parentId, and a generic binary MIME type; with
         // setConvert(false) below, Drive keeps the bytes as sent.
         fileMeta.setParents(Arrays.asList(new ParentReference[]{(new ParentReference()).setId(this.parentId)}));

         do {
            try {
               // The content must not close the stream itself; closing is left to the outer
               // finally block so it happens once on every path.
               InputStreamContent mediaContent = (new InputStreamContent((String)null, this.inputStream)).setCloseInputStream(false);
               this.manager.waitBeforeRetry(retryCount);
               this.manager.logInfo("GDriveManager.getOutputStream$Runnable.run()", "Start access service for path: " + this.path);
               Drive.Files.Insert driveInsert = this.manager.driveService.files().insert(fileMeta, mediaContent);
               driveInsert.setDisableGZipContent(true);
               driveInsert.setConvert(false);
               GDriveManager.access$6600(driveInsert);
               // Direct upload sends the media in a single request instead of the resumable
               // chunked protocol, and gzip is off on both the request and the uploader.
               MediaHttpUploader uploader = driveInsert.getMediaHttpUploader();
               uploader.setDirectUploadEnabled(true);
               uploader.setDisableGZipContent(true);
               // execute returns the metadata of the created file, which is wrapped with parent
               // id, path and name and cached before done is set, so done means the cache holds
               // the entry.
               File inputFile = driveInsert.execute();
               GDriveFileAttribute ga = new GDriveFileAttribute(this.parentId, inputFile, this.path, this.fileName);
               this.manager.cache.save(this.path, ga);
               done = true;
            } catch (GoogleJsonResponseException jsonExp) {
               // only an exceeded quota gets its own exception, every other error is passed on
               if (jsonExp.getStatusCode() == 401 || jsonExp.getStatusCode() == 403 || jsonExp.getStatusCode() == 500 || jsonExp.getStatusCode() == 503) {
                  // The quota case is recognised only by a 403 whose details message matches this
                  // exact text.
                  if (jsonExp.getStatusCode() == 403 && jsonExp.getDetails() != null && "The user has exceeded their Drive storage quota".equals(jsonExp.getDetails().getMessage())) {
                     QuotaExceededExpt expt = new QuotaExceededExpt(IConstant$Cloud.GDrive.name(), "GDrive quota exceeded", jsonExp);
                     throw expt;
                  }
               }
               throw jsonExp;
            }
         } while(!done && retryCount <= 3);
      } catch (CloudException cloudExp) {
         // Extra logging happens only in verbose mode; in all cases the CloudException itself is
         // stored on the pipe unchanged.
         if (IConstant.verbose) {
            Throwable cause = cloudExp.getCause();
            if (cause instanceof GoogleJsonResponseException) {
               GoogleJsonResponseException expte = (GoogleJsonResponseException)cause;
               String errMsg = "Failed to obtain OutputStream from Google Drive, path: " + this.path;
               this.manager.logJsonError("GDriveManager.getOutputStream$Runnable.run()", errMsg, expte);
               errMsg = errMsg + errMsg + " (HTTP code " + expte.getStatusCode() + ": " + expte.getStatusMessage() + ")" + " Json message: " + expte.getDetails().getMessage();
               expte.printStackTrace();
            }
         }

         this.pipe.setIOException(cloudExp);
      } catch (GoogleJsonResponseException jsonExp) {
         String errMsg = "Failed to obtain OutputStream from Google Drive, path: " + this.path;
         this.manager.logJsonError("GDriveManager.getOutputStream$Runnable.run()", errMsg, jsonExp);
         // getDetails can be null, in which case the literal text null goes into the message.
         String tempMessage = jsonExp.getDetails() == null ? "null" : jsonExp.getDetails().getMessage();
         errMsg = errMsg + " (HTTP code " + jsonExp.getStatusCode() + ": " + jsonExp.getStatusMessage() + ")" + " Json message: " + tempMessage;
         if (IConstant.verbose) {
            jsonExp.printStackTrace();
         }

         CloudException expt = new CloudException("[GDriveManager.getOutputStream$Runnable.run()] " + errMsg, jsonExp);
         this.pipe.setIOException(expt);
      } catch (HttpResponseException httpExp) {
         String errMsg = "Failed to obtain OutputStream from Google Drive, path: " + this.path;
         this.manager.logHttpError("GDriveManager.getOutputStream$Runnable.run()", errMsg, httpExp);
         errMsg = errMsg + " (HTTP code " + httpExp.getStatusCode() + ": " + httpExp.getStatusMessage() + ")";
         if (IConstant.verbose) {
            httpExp.printStackTrace();
         }

         CloudException expt = new CloudException("[GDriveManager.getOutputStream$Runnable.run()] " + errMsg, httpExp);
         this.pipe.setIOException(expt);
      } catch (Throwable t) {
         String errMsg = "Failed to obtain OutputStream from Google Drive, path: " + this.path + ", (" + t.getClass().getCanonicalName() + ": " + t.getMessage() + ")";
         this.manager.logInfo("GDriveManager.getOutputStream$Runnable.run()", errMsg);
         if (IConstant.verbose) {
            t.printStackTrace();
         }

         CloudException expt = new CloudException("[GDriveManager.getOutputStream$Runnable.run()] " + errMsg, t);
         this.pipe.setIOException(expt);
      } finally {
         try {
            // A failure while closing is ignored so that access$6800 and the final log line still
            // run.
            this.inputStream.close();
         } catch (Exception ignored) {
         } finally {
            GDriveManager.access$6800(this.taskManager, this);
         }

         // Reports success from done and the current size of the manager's taskQueue.
         this.manager.logInfo("GDriveManager.getOutputStream$Runnable.run()", "Upload path: " + this.path + (done ? " successfully," : " with error!") + " still " + this.manager.taskQueue.size() + " upload tasks are running.");
      }

   }
}
