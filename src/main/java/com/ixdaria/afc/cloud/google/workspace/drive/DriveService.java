/*
 * Wraps a Google Drive client for reading, listing, uploading, updating, copying, moving, trashing
 * and deleting files, and for revisions, permissions and shared drives. It works either on the
 * user's personal drive or on one shared drive whose ID is rootFolderId. Most methods pass a name
 * and a lambda that issues the Drive request to the inherited execute; some also pass options that
 * turn a 404 into a null result. An empty file or parent ID usually falls back to "root" for a
 * personal drive, or to rootFolderId otherwise. File and permission calls set supportsAllDrives
 * whenever the drive is not personal. Uploads that may be retried first read their content into a
 * pooled buffer, so every attempt sends the same bytes.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.CloudCauseException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudNotFoundException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudQuotaException;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.google.GoogleCallback;
import com.ixdaria.afc.cloud.google.GoogleServiceBase;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.util.ExceptionUtil;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.DriveList;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.GeneratedIds;
import com.google.api.services.drive.model.Permission;
import com.google.api.services.drive.model.PermissionList;
import com.google.api.services.drive.model.Revision;
import com.google.api.services.drive.model.RevisionList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;

public class DriveService
         extends GoogleServiceBase<Drive>
         implements NonRetryableErrors
{
   
   /**
    * Chooses between "root" and rootFolderId as the default target, and whether shared-drive
    * request flags are sent.
    */
   private final boolean   personalDrive;
   /**
    * For a shared drive this is the constructor's ID, which queryFiles also sends as driveId. For
    * a personal drive it stays null until getRootFolderId resolves it.
    */
   private String          rootFolderId;
   
   public DriveService(Drive drive, CloudCacheRetryController ccrc, boolean rateLimit, CloudOptions cloudOptions, boolean personalDrive,
      String rootFolderId
   )
   {
      super(drive, ccrc, rateLimit, cloudOptions);
      this.personalDrive = personalDrive;
      // A personal drive ignores the given ID, so getRootFolderId later asks Drive for the real ID
      // behind the "root" alias.
      if (!personalDrive)
      {
         this.rootFolderId = rootFolderId;
      }
   }
   
   @Override
   protected String getName()
   {
      return "DriveService";
   }
   
   public String getRootFolderId()
   {
      // Only the first call fetches the file; the resolved ID is cached in the field for later
      // calls.
      if (rootFolderId == null)
      {
         File file = getFile("root");
         rootFolderId = file.getId();
      }
      return rootFolderId;
   }
   
   /**
    * Requests all fields with "*". Returns null instead of throwing when Drive answers 404.
    */
   public File getFile(String fileId)
   {
      if (fileId == null || fileId.isEmpty())
      {
         fileId = personalDrive ? "root" : rootFolderId;
      }
      
      // fileId may be reassigned above, so the lambda needs this effectively final copy.
      String fId = fileId;
      return execute("getFile", () ->
      {
         return service.files().get(fId).setFields("*").setSupportsAllDrives(!personalDrive).execute();
      }, options -> options.setNullStatusCodes(new int[] {404}));
   }
   
   /**
    * Returns null when the file or revision gets a 404.
    */
   public Revision getRevision(String fileId, String revisionId)
   {
      return execute("getRevision", () ->
      {
         return service.revisions().get(fileId, revisionId).setFields("*").execute();
      }, options -> options.setNullStatusCodes(new int[] {404}));
   }
   
   /**
    * Returns one page of up to 1000 revisions. A null token starts at the first page; to continue,
    * pass the previous page's nextPageToken. Returns null on 404.
    */
   public RevisionList listRevisions(String fileId, String token)
   {
      return execute("listRevisions", () ->
      {
         return service.revisions().list(fileId).setFields("*").setPageSize(1000).setPageToken(token).execute();
      }, options -> options.setNullStatusCodes(new int[] {404}));
   }
   
   /**
    * Builds the same request as listRevisions but does not execute it, so execution, retries and
    * paging are left to the caller. Any exception while building is wrapped in a RuntimeException
    * prefixed with the method name.
    */
   public Drive.Revisions.List newListRevisionsRequest(String fileId, String token)
   {
      String methodName = "DriveService.newListRevisionsRequest";
      try
      {
         return service.revisions().list(fileId).setFields("*").setPageSize(1000).setPageToken(token);
      }
      catch (Throwable e)
      {
         throw new RuntimeException("[" + methodName + "]" + e, e);
      }
   }
   
   public FileList listFolderFiles(String folderId, String token)
   {
      return listFiles(folderId, null, token);
   }
   
   /**
    * Because an empty folderId is replaced by a default, this path always adds a parents clause to
    * the query.
    */
   public FileList listFiles(String folderId, String query, String token)
   {
      if (folderId == null || folderId.isEmpty())
      {
         folderId = personalDrive ? "root" : rootFolderId;
      }
      return queryFiles(folderId, query, token);
   }
   
   /**
    * With no folder, queryFiles drops the parents clause. A personal drive is then limited to
    * files owned by 'me'; a shared drive lists the whole drive.
    */
   public FileList listAllFiles(String token)
   {
      return queryFiles(null, null, token);
   }
   
   private FileList queryFiles(String folderId, String query, String token)
   {
      // Builds the Drive query. For example, folderId "abc" and query " mimeType = 'x' " give
      // "trashed = false and 'abc' in parents and mimeType = 'x'".
      String q = "trashed = false";
      if (folderId == null || folderId.isEmpty())
      {
         if (personalDrive)
         {
            q += " and 'me' in owners";
         }
      }
      else
      {
         q += " and '" + folderId + "' in parents";
      }
      // A null query, or one that is only whitespace, adds no clause.
      if (query != null)
      {
         query = query.trim();
         if (!query.isEmpty())
         {
            q += " and " + query;
         }
      }
      String queryStr = q;
      return execute("listFiles", () ->
      {
         Drive.Files.List files = service.files()
            .list()
            .setQ(queryStr)
            .setPageSize(1000)
            .setPageToken(token)
            .setFields("*");
         // For a shared drive, the search is limited to that drive through driveId and corpora
         // "drive". The Drive API accepts corpora "drive" only together with
         // includeItemsFromAllDrives and supportsAllDrives.
         if (!personalDrive)
         {
            files.setSupportsAllDrives(true)
               .setIncludeItemsFromAllDrives(true)
               .setDriveId(rootFolderId)
               .setCorpora("drive");
         }
            
         return files.execute();
      });
   }
   
   /**
    * Replaces the content and metadata of an existing file. It works on a clone of fileMetadata,
    * which must not be null. When a revision is given, its modified time, MIME type and
    * keep-forever flag override the file's values.
    */
   @SneakyThrows
   public File updateFile(InputStream is, String contentType, String fileId, File fileMetadata, Revision revision,
      boolean rateLimit
   )
   {
      String methodName = "DriveService.updateFile";
      
      // No need to modify original fileMetadata
      File file = fileMetadata.clone();
      DriveFileUtil.clearFileMetadata(file);
      DriveFileUtil.clearIdAndCreatedTime(file);
      
      // An empty or null revision MIME type is skipped, so the type copied from fileMetadata
      // stays.
      if (revision != null)
      {
         DateTime time = revision.getModifiedTime();
         if (time != null)
         {
            file.setModifiedTime(time);
         }
         
         String mimeType = revision.getMimeType();
         if (mimeType != null && !mimeType.isEmpty())
         {
            file.setMimeType(mimeType);
         }
      }
      
      // The buffered, retryable path runs only when rate limiting is off and the retry controller
      // allows retries. Otherwise the stream goes straight to one update call and is not wrapped
      // in execute.
      if (!rateLimit && retryController.isRetryable())
      {
         // Pre-read the content into memory so that a retry can send it again.
         int bufSize = 5 * 1024 * 1024;
         byte[] totalBuff = BufferPool.allocate(bufSize);

         try
         {
            int numRead = IOUtils.read(is, totalBuff);

            // The mark of a ByteArrayInputStream defaults to position 0, so reset() rewinds it to
            // the first byte.
            final ByteArrayInputStream bais =
               new ByteArrayInputStream(totalBuff, 0, numRead);

            return execute("updateFile", () ->
            {
               // Every attempt starts again from byte 0. Without the reset, a retry would find the
               // stream already consumed and send an empty body.
               bais.reset();
               return updateFileContent(bais, contentType, fileId, file, revision, rateLimit);
            });
         }
         catch (CloudException e)
         {
            // A CloudException is rethrown unchanged, so only other failures get wrapped with the
            // method name.
            throw e;
         }
         catch (Throwable e)
         {
            throw new CloudException("[" + methodName + "]" + e, e);
         }
         finally
         {
            // The buffer goes back to the pool only after execute has returned or thrown, so no
            // request still reads from it.
            BufferPool.release(totalBuff);
         }
      }
      else
      {
         return updateFileContent(is, contentType, fileId, file, revision, rateLimit);
      }
   }
   
   private File updateFileContent(InputStream is, String contentType, String fileId, File fileMetadata,
      Revision revision, boolean rateLimit
   ) throws IOException
   {
      // IOException is not caught here. It reaches execute's handling, or the caller through
      // @SneakyThrows.
      InputStreamContent content = new InputStreamContent(contentType, is);
      Drive.Files.Update update = service.files().update(fileId, fileMetadata, content)
         .setFields("*")
         .setSupportsAllDrives(!personalDrive);
      if (revision != null)
      {
         update.setKeepRevisionForever(revision.getKeepForever());
      }
         
      MediaHttpUploader uploader = update.getMediaHttpUploader();
      // Direct upload sends the whole body in one request. Otherwise MediaHttpUploader uses its
      // default resumable protocol, which sends the content in chunks.
      if (!rateLimit)
      {
         // Send the whole content in a single request
         uploader.setDirectUploadEnabled(true);
      }

      return update.execute();
   }
   
   /**
    * Creates a new file under parentId. Metadata comes from a clone of fileMetadata if one is
    * given, else from the revision's MIME type and original filename. If neither is given, a
    * CloudException is thrown.
    */
   @SneakyThrows
   public File uploadFile(InputStream is, String contentType, String parentId, File fileMetadata, Revision revision,
      boolean rateLimit
   )
   {
      String methodName = "DriveService.uploadFile";
      
      // No need to modify original fileMetadata
      File file = null;
      if (fileMetadata != null)
      {
         file = fileMetadata.clone();
         DriveFileUtil.clearFileMetadata(file);
         DriveFileUtil.clearTrashedFields(file);
      }
      else if (revision != null)
      {
         // If file is not provided, create from revision meta data.
         file = new File();
         file.setMimeType(revision.getMimeType());
         file.setName(revision.getOriginalFilename());
      }
      else
      {
         throw new CloudException("[" + methodName + "] file and revision are null");
      }
      
      if (revision != null)
      {
         DateTime time = revision.getModifiedTime();
         if (time != null)
         {
            file.setModifiedTime(time);
         }
         
         String mimeType = revision.getMimeType();
         if (mimeType != null && !mimeType.isEmpty())
         {
            file.setMimeType(mimeType);
         }
      }
      
      // Parents are replaced by this single entry, so any parents copied from fileMetadata are
      // dropped.
      if (parentId == null || parentId.isEmpty())
      {
         parentId = personalDrive ? "root" : rootFolderId;
      }
      file.setParents(Collections.singletonList(parentId));
      
      // This is the same buffering as in updateFile: pre-read up to 5 MiB, rewind on each attempt,
      // release the buffer afterwards.
      if (!rateLimit && retryController.isRetryable())
      {
         // Pre-read the content into memory so that a retry can send it again.
         int bufSize = 5 * 1024 * 1024;
         byte[] totalBuff = BufferPool.allocate(bufSize);

         try
         {
            int numRead = IOUtils.read(is, totalBuff);

            final ByteArrayInputStream bais =
               new ByteArrayInputStream(totalBuff, 0, numRead);

            // file was assigned on several branches, so the lambda needs this final copy.
            final File fileToUpload = file;
            return execute("uploadFile", () ->
            {
               bais.reset();
               return uploadFileContent(bais, contentType, fileToUpload, revision, rateLimit);
            });
         }
         catch (CloudException e)
         {
            throw e;
         }
         catch (Throwable e)
         {
            throw new CloudException("[" + methodName + "]" + e, e);
         }
         finally
         {
            BufferPool.release(totalBuff);
         }
      }
      else
      {
         return uploadFileContent(is, contentType, file, revision, rateLimit);
      }
   }
   
   private File uploadFileContent(InputStream is, String contentType, File fileMetadata, Revision revision,
      boolean rateLimit
   ) throws IOException
   {
      InputStreamContent content = new InputStreamContent(contentType, is);
      Drive.Files.Create create = service.files().create(fileMetadata, content)
         .setFields("*")
         .setSupportsAllDrives(!personalDrive);
      if (revision != null)
      {
         create.setKeepRevisionForever(revision.getKeepForever());
      }
      
      MediaHttpUploader uploader = create.getMediaHttpUploader();
      if (!rateLimit)
      {
         // Send the whole content in a single request
         uploader.setDirectUploadEnabled(true);
      }

      return create.execute();
   }
   
   public InputStream downloadRevision(String fileId, String revisionId)
   {
      return downloadRevisionRange(fileId, revisionId, null, null);
   }
   
   /**
    * The stream comes from the media download; the caller must close it. The Range header is sent
    * only when both bounds are set. HTTP ranges include both ends, so 0 and 1023 give
    * "bytes=0-1023", which is 1024 bytes. If only one bound is given, the full content is
    * downloaded.
    */
   @SneakyThrows
   public InputStream downloadRevisionRange(String fileId, String revisionId, final Long startRange, final Long endRange)
   {
      InputStream in = execute("downloadRevision", () ->
      {
         Drive.Revisions.Get get = service.revisions().get(fileId, revisionId);
         if (startRange != null && endRange != null)
         {
            String header = "bytes=" + startRange + "-" + endRange;
            get.getRequestHeaders().setRange(header);
         }
         // caller need to close returned stream
         return get.executeMediaAsInputStream();
      }, options -> options.setNullStatusCodes(new int[] {404}));
      
      // execute returns null only for the 404 listed in the options. That case becomes a
      // CloudNotFoundException, so this method never returns null.
      if (in == null)
      {
         throw new CloudNotFoundException("Revision not found for download, file ID: " +
            fileId + ", revision ID: " + revisionId);
      }
      
      return in;
   }
   
   /**
    * Downloads the content behind a full export URL with a plain GET built from the client's
    * request factory. The caller must close the stream. A 404 becomes a CloudNotFoundException.
    */
   @SneakyThrows
   public InputStream exportFile(final String exportLink)
   {
      InputStream in = execute("exportRevision", () ->
      {
         return fetchExportStream(exportLink);
      }, options -> options.setNullStatusCodes(new int[] {404}));
      
      if (in == null)
      {
         throw new CloudNotFoundException("File not found for export, export link: " + exportLink);
      }
      
      return in;
   }
   
   /**
    * On an HTTP error, rethrows a copy whose message keeps only the first line. The status code,
    * headers, attempt count and content are kept, so execute's 404 handling still applies. For
    * example, "404 Not Found\n{json}" becomes "404 Not Found".
    */
   private InputStream fetchExportStream(final String exportLink) throws HttpResponseException, IOException
   {
      GenericUrl genericUrl = new GenericUrl(exportLink);
      HttpRequest request = service.getRequestFactory().buildGetRequest(genericUrl);
      try
      {
         return request.execute().getContent();
      }
      catch (HttpResponseException e)
      {
         String msg = e.getMessage();
         String mainMsg;
         if (msg != null)
         {
            int endIndex = msg.indexOf("\n");
            // If the newline is at index 0, or there is none, the whole message is kept.
            if ( endIndex > 0 )
            {
               mainMsg = msg.substring( 0, endIndex );
            }
            else
            {
               mainMsg = msg;
            }
         }
         else
         {
            mainMsg = msg;
         }
         
         throw new HttpResponseException.Builder(
            e.getStatusCode(), e.getStatusMessage(), e.getHeaders()
         )
         .setMessage(mainMsg)
         .setAttemptCount(e.getAttemptCount())
         .setContent(e.getContent())
         .build();
      }
   }
   
   public About getAbout()
   {
      return execute("getAbout", () ->
      {
         return service.about().get().setFields("*").execute();
      });
   }
   
   /**
    * Returns one page of permissions; a null pageToken starts at the first page.
    */
   public PermissionList listPermissions(String fileId, String pageToken)
   {
      return execute("getPermissionList", () ->
      {
         return service.permissions()
            .list(fileId)
            .setPageToken(pageToken)
            .setFields("*")
            .setSupportsAllDrives(!personalDrive)
            .execute();
      });
   }
   
   /**
    * Builds the request without executing it. IOException from building it propagates to the
    * caller.
    */
   public Drive.Permissions.List newListPermissionsRequest(String fileId, boolean useDomainAdminAccess,
      String pageToken
   ) throws IOException
   {
      return service.permissions()
            .list(fileId)
            .setSupportsAllDrives(!personalDrive)
            .setUseDomainAdminAccess(useDomainAdminAccess)
            .setFields("*")
            .setPageToken(pageToken);
   }
   
   /**
    * Fills in the permissions of each given File in place, using one permission-list request per
    * file sent through a batch. Failures are gathered and reported together only after the whole
    * batch has run, so files that succeeded are already updated.
    */
   @SneakyThrows
   public void batchListPermissions(List<File> fileList)
   {
      List<Drive.Permissions.List> reqList = new ArrayList<Drive.Permissions.List>();
      List<FailedRequest> failedReqList = new ArrayList<FailedRequest>();
      Map<String, File> fileIdMap = new HashMap<String, File>();
      
      for (File file : fileList)
      {
         String fileId = file.getId();
         reqList.add(service.permissions().list(fileId).setFields("*")
            .setSupportsAllDrives(!personalDrive));
         // The map is keyed by file ID. If two Files share an ID, the later one wins, and only it
         // gets the permissions.
         fileIdMap.put(fileId, file);
      }

      ListIterator<Drive.Permissions.List> iter = reqList.listIterator();
      
      // This service is passed twice. The executor's constructor hands only the GoogleServiceBase
      // argument to its superclass.
      new PermissionBatchExecutor(this, this, iter, fileIdMap, failedReqList).execute();
      
      if (!failedReqList.isEmpty())
      {
         StringBuilder sb = new StringBuilder();
         for (FailedRequest failedRequest : failedReqList)
         {
            sb.append(failedRequest.toString());
         }
         // The message joins the text of every failed request, in the order they were recorded.
         throw new CloudException("[DriveService.batchListPermission] Fail to batch list file List: " + sb);
      }
   }
   
   /**
    * Works on a clone of folderMetaData, with its parents replaced by the single resolved
    * parentId.
    */
   public File createFolder(String parentId, File folderMetaData)
   {
      // No need to modify original folderMetaData
      File folder = folderMetaData.clone();
      DriveFileUtil.clearFileMetadata(folder);
      DriveFileUtil.clearTrashedFields(folder);
      
      if (parentId == null || parentId.isEmpty())
      {
         parentId = personalDrive ? "root" : rootFolderId;
      }
      folder.setParents(Collections.singletonList(parentId));
      return execute("createFolder", () ->
      {
         return service.files()
            .create(folder)
            .setFields("*")
            .setSupportsAllDrives(!personalDrive)
            .execute();
      });
   }
   
   /**
    * Builds a Drive shortcut that points to targetId. Returns null when Drive answers 404.
    */
   public File createShortcut(String parentId, String name, String targetId)
   {
      File shortcut = new File();
      shortcut.setName(name);
      shortcut.setMimeType("application/vnd.google-apps.shortcut");
      File.ShortcutDetails target = new File.ShortcutDetails();
      target.setTargetId(targetId);
      shortcut.setShortcutDetails(target);
      
      if (parentId == null || parentId.isEmpty())
      {
         parentId = personalDrive ? "root" : rootFolderId;
      }
      shortcut.setParents(Collections.singletonList(parentId));
      
      return execute("createShortcut", () ->
      {
         return service.files()
            .create(shortcut)
            .setFields("*")
            .setSupportsAllDrives(!personalDrive).execute();
      }, options -> options.setNullStatusCodes(new int[] {404}));
   }
   
   /**
    * Drive's files.delete removes the file permanently, without the trash. The result is true
    * whenever execute returns; failures arrive as exceptions, never as false.
    */
   public boolean deleteFile(final String fileId)
   {
      execute("deleteFile", () ->
      {
         return service.files().delete(fileId).setSupportsAllDrives(!personalDrive).execute();
      });
      
      return true;
   }
   
   /**
    * Unlike file calls, this revision call sends no supportsAllDrives flag. It returns true unless
    * execute throws.
    */
   public boolean deleteRevision(final String fileId, final String revisionId)
   {
      execute("deleteRevision", () ->
      {
         return service.revisions().delete(fileId, revisionId).execute();
      });
      
      return true;
   }
   
   /**
    * Sends an update whose body only sets trashed to true, and returns the updated file.
    */
   public File moveFileToTrash(String fileId)
   {
      return execute("moveFileToTrash", () ->
      {
         return service.files()
            .update(fileId, new File().setTrashed(Boolean.valueOf(true)))
            .setFields("*")
            .setSupportsAllDrives(!personalDrive)
            .execute();
      });
   }
   
   /**
    * The model class is written out in full because Drive already names the client class here.
    */
   public com.google.api.services.drive.model.Drive getSharedDrive(String sdId)
   {
      return execute("getSharedDrive", () ->
      {
         return service.drives().get(sdId).execute();
      });
   }
   
   /**
    * Returns one page of shared drives. With useDomainAdminAccess, the request is made as a domain
    * administrator.
    */
   public DriveList listSharedDrives(boolean useDomainAdminAccess, String pageToken)
   {
      return execute("listSharedDrives", () ->
      {
         return service.drives()
            .list()
            .setUseDomainAdminAccess(useDomainAdminAccess)
            .setPageToken(pageToken)
            .execute();
      });
   }
   
   public GeneratedIds generateFileIds()
   {
      return execute("generateFileIds", () ->
      {
         // Asks Drive for 1000 new file IDs in the "drive" space.
         return service.files().generateIds().setCount(1000).setSpace("drive").setType("files").execute();
      });
   }
   
   /**
    * Adds a permission without sending a notification email. No 404 is listed as null here, so
    * every HTTP error reaches the catch below. A 400 or 403 is rethrown as a CloudCauseException
    * carrying the HTTP cause. A 404 becomes a CloudNotFoundException. Anything else is rethrown as
    * is.
    */
   @SneakyThrows
   public Permission createPermission(String fileId, Permission permission)
   {
      // Only a shared drive gets a default ID here, its root. A personal drive keeps the empty or
      // null fileId and does not fall back to "root".
      if ((fileId == null || fileId.isEmpty()) && !personalDrive)
      {
         fileId = rootFolderId;
      }
      
      final String finalFileId = fileId;
      try
      {
         return execute("createPermission", () ->
         {
            return service.permissions().create(finalFileId, permission)
               .setFields("*")
               .setSupportsAllDrives(!personalDrive)
               .setSendNotificationEmail(false)
               .execute();
         });
      }
      catch (Exception e) // execute throws its CloudException undeclared (handleBatchError is @SneakyThrows)
      {
         Throwable cause =
            ExceptionUtil.findCause(e, HttpResponseException.class);
         if (cause instanceof HttpResponseException)
         {
            int statusCode = ((HttpResponseException) cause).getStatusCode();
            if (statusCode == 400 ||
                statusCode == 403)
            {
               throw new CloudCauseException(cause);
            }
            else if (statusCode == 404)
            {
               throw new CloudNotFoundException(
                  "File not found for creating permission: " + finalFileId, e
               );
            }
         }

         // No HTTP cause, or a status not handled above, rethrows the original exception.
         throw e;
      }
   }
   
   /**
    * Uses the same shared-drive fallback for an empty fileId as createPermission. Errors are not
    * translated.
    */
   public Permission updatePermission(String fileId, String permissionId, Permission permission)
   {
      if ((fileId == null || fileId.isEmpty()) && !personalDrive)
      {
         fileId = rootFolderId;
      }
      
      final String finalFileId = fileId;
      return execute("updatePermission", () ->
      {
         return service.permissions().update(finalFileId, permissionId, permission)
            .setFields("*")
            .setSupportsAllDrives(!personalDrive)
            .execute();
      });
   }

   /**
    * Returns true unless execute throws.
    */
   public boolean deletePermission(String fileId, String permissionId)
   {  
      if ((fileId == null || fileId.isEmpty()) && !personalDrive)
      {
         fileId = rootFolderId;
      }
      
      final String finalFileId = fileId;
      execute("deletePermission", () ->
      {
         return service.permissions().delete(finalFileId, permissionId)
            .setSupportsAllDrives(!personalDrive)
            .execute();
      });
      
      return true;
   }
   
   /**
    * Copies the source file's content into destParentFileId. The name is set only when destName is
    * given; otherwise Drive picks the name. A 404 turns into CloudNotFoundException, and a
    * cannotCopyFile error reason turns into CloudQuotaException.
    */
   @SneakyThrows
   public File copyFile(String srcFileId, String destParentFileId, String destName)
   {
      // Cannot use DriveFileUtil.clearFileMetadata()
      // as copy of file content, not just copy of file metadata
      File newFile = new File();
      if (destParentFileId == null || destParentFileId.isEmpty())
      {
         destParentFileId = personalDrive ? "root" : rootFolderId;
      }
      newFile.setParents(Collections.singletonList(destParentFileId));
      if (destName != null && !destName.isEmpty())
      {
         newFile.setName(destName);
      }
      File file;
      try
      {
         file = execute("copyfile", () ->
         {
            return service.files()
               .copy(srcFileId, newFile)
               .setFields("*")
               .setSupportsAllDrives(!personalDrive)
               .execute();
         }, options -> options.setNullStatusCodes(new int[] {404}));
      }
      catch (Exception e) // the CloudException execute throws undeclared
      {
         // An error response with reason cannotCopyFile is reported as a quota failure. Any other
         // error is rethrown unchanged.
         if (GoogleCallback.findJsonErrorResponse(e, GoogleCallback.ErrorReason.cannotCopyFile) != null)
         {
            throw new CloudQuotaException(e);
         }
         
         throw e;
      }

      // Null here means the copy request got a 404.
      if (file == null)
      {
         throw new CloudNotFoundException("Source file or target parent file not found for copying: " + srcFileId);
      }
         
      return file;
   }
   
   /**
    * Takes two requests: getFile reads the current parents, then an update changes them.
    */
   public File moveFile(String fileId, String destParentFileId)
   {
      // The current parents, other than the target, are removed in the same request.
      File current = getFile(fileId);
      List<String> oldParents = (current != null && current.getParents() != null) ? new ArrayList<>(current.getParents()) : new ArrayList<>();
      // The target is removed from the list so that it is never both added and removed. For
      // example, parents [A, B] and target B give addParents B and removeParents "A".
      oldParents.remove(destParentFileId);
      // If getFile returned null or the file has no parents, nothing is removed and the target is
      // only added.
      final String removeParents = oldParents.isEmpty() ? null : String.join(",", oldParents);
      return execute("moveFile", () ->
      {
         return service.files()
            .update(fileId, new File())
            .setAddParents(destParentFileId)
            .setRemoveParents(removeParents)
            .setFields("*")
            .setSupportsAllDrives(!personalDrive)
            .execute();
      });
   }
   
   /**
    * Unlike updateFile, this sends fileMetadata as given, without cloning or clearing it, and
    * changes metadata only. It uses the same execute name, "updateFile".
    */
   public File updateFileMetadata(String fileId, File fileMetadata)
   {
      return execute("updateFile", () ->
      {
         return service.files()
            .update(fileId, fileMetadata)
            .setFields("*")
            .setSupportsAllDrives(!personalDrive)
            .execute();
      });
   }
}
