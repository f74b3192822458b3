/*
 * Runs one Drive upload fed by a pipe: bytes written to the PipeOutputStream are read back through
 * a throttled stream and sent by the manager's driveApi.uploadFile into the target folder. On
 * success the returned File becomes a GDriveFileAttribute saved in the manager's file cache under
 * cacheKey. Failures are not thrown; each is handed to the pipe as a CloudException through
 * setReadException. The task enqueues itself while it runs, and its finally block closes the
 * stream, dequeues it and logs how many upload tasks remain.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.cloud.CloudErrorDetailException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.PipeOutputStream;
import com.ixdaria.afc.util.Stopwatch;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.services.drive.model.File;

import java.io.InputStream;
import java.util.List;

class CClosure4 implements Runnable {
   final GDriveManager manager;
   final PipeOutputStream pipe;
   final String folderId;
   final String fileName;
   final String path;
   final String cacheKey;
   private InputStream tunnel;
   private GDriveManager scheduler;

   CClosure4(GDriveManager manager, PipeOutputStream pipe, String folderId, String fileName, String path, String cacheKey) {
      this.manager = manager;
      this.pipe = pipe;
      this.folderId = folderId;
      this.fileName = fileName;
      this.path = path;
      this.cacheKey = cacheKey;
      // The upload reads the pipe's input side, throttled by the manager's storage options; this
      // stream is closed in run's finally block.
      this.tunnel = new ThrottledInputStream(this.pipe.getInputStream(), manager.storageOptions);
      this.scheduler = manager;
   }

   @Override
   public void run() {
      // Read in the finally block to choose the success or error wording of the log line.
      boolean uploaded = false;

      try {
         // Enqueued inside the try, so the dequeue in the finally block is paired with it on every
         // path.
         this.scheduler.enqueue(this);
         int attempts = 0;
         new Stopwatch();

         while(!uploaded && attempts < 4) {
            try {
               // The name sent to Drive goes through removeUnsafeChars, while the cached attribute
               // below keeps the original fileName.
               File file = this.manager.driveApi.uploadFile(this.folderId, GDriveManager.removeUnsafeChars(this.fileName), this.tunnel);
               GDriveFileAttribute attribute = new GDriveFileAttribute(this.folderId, file, this.path, this.fileName);
               this.manager.fileCache.saveFile(this.cacheKey, attribute);
               uploaded = true;
            } catch (GoogleJsonResponseException e) {
               // Map known 403 reasons to specific cloud exceptions, otherwise rethrow
               if ((e.getStatusCode() == 401 || e.getStatusCode() == 403 || e.getStatusCode() == 500 || e.getStatusCode() == 503) && e.getStatusCode() == 403) {
                  // getDetails may return null, and then there is no sub error list to check.
                  GoogleJsonError jsonError = e.getDetails();
                  // Reasons are checked in list order, and the first matching one decides which
                  // exception is thrown.
                  List errors = jsonError == null ? null : jsonError.getErrors();

                  for (int i = 0; errors != null && i < errors.size(); i++) {
                     GoogleJsonError.ErrorInfo info = (GoogleJsonError.ErrorInfo)errors.get(i);
                     String reason = info.getReason();
                     if ("userRateLimitExceeded".equals(reason)) {
                        // userRateLimitExceeded becomes a CloudErrorDetailException and
                        // storageQuotaExceeded a QuotaExceededException, both carrying Drive's
                        // message and the original exception.
                        throw new CloudErrorDetailException(IConstant$Cloud.GDrive.name(), info.getMessage(), e);
                     }

                     if ("storageQuotaExceeded".equals(reason)) {
                        throw new QuotaExceededException(IConstant$Cloud.GDrive.name(), info.getMessage(), e);
                     }
                  }
               }

               // Any other response error, or a 403 with no matching reason, leaves the loop and
               // reaches the outer GoogleJsonResponseException handler.
               throw e;
            }
         }
      } catch (CloudException e) {
         if (this.manager.isDebug() && e.getCause() instanceof GoogleJsonResponseException) {
            GoogleJsonResponseException cause = (GoogleJsonResponseException)e.getCause();
            String message = "Failed to obtain OutputStream from Google Drive, path: " + this.path;
            this.manager.logError("GDriveManager.getOutputStream$Runnable.run()", message, cause);
            StringBuilder detail = (new StringBuilder(message)).append(message);
            detail.append(" (HTTP code " + cause.getStatusCode() + ": " + cause.getStatusMessage() + ") Json message: " + cause.getDetails().getMessage());
            cause.printStackTrace();
         }

         // The CloudException reaches the pipe unchanged; the debug block above only adds logging.
         this.pipe.setReadException(e);
         return;
      } catch (GoogleJsonResponseException e) {
         String message = "Failed to obtain OutputStream from Google Drive, path: " + this.path;
         this.manager.logError("GDriveManager.getOutputStream$Runnable.run()", message, e);
         GoogleJsonError details = e.getDetails();
         // getDetails can be null, so the text falls back to "null" instead of failing while the
         // error is being reported.
         String jsonMessage = details == null ? "null" : details.getMessage();
         String detail = message + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ") Json message: " + jsonMessage;
         CloudException exception = new CloudException("[GDriveManager.getOutputStream$Runnable.run()] " + detail, e);
         this.pipe.setReadException(exception);
         return;
      } catch (Throwable e) {
         // Any other throwable is wrapped with its simple class name and message, so the pipe
         // still receives a CloudException.
         String message = "Failed to obtain OutputStream from Google Drive, path: " + this.path + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
         this.manager.logError("GDriveManager.getOutputStream$Runnable.run()", message, e);
         CloudException exception = new CloudException("[GDriveManager.getOutputStream$Runnable.run()] " + message, e);
         this.pipe.setReadException(exception);
         return;
      } finally {
         try {
            // Close errors are swallowed so that the inner finally still dequeues the task.
            this.tunnel.close();
         } catch (Exception ignored) {
         } finally {
            this.scheduler.dequeue(this);
         }

         this.manager.logInfo("GDriveManager.getOutputStream$Runnable.run()", "Upload path: " + this.path + (uploaded ? " successfully," : " with error!") + " still " + this.manager.requestQueue.size() + " upload tasks are running.");
      }

   }
}
