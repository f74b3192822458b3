/*
 * Wraps Google Drive API calls for folders, files, listings, moves, renames, uploads, permissions
 * and account details. Most public methods call a matching do or query method directly when no
 * CloudCacheRetryController is set. Otherwise they pass the call to the controller's run inside a
 * RetryCallback, with an operation name such as "GDriveService.getFile". Most requests pass
 * through execute, which first runs prepareRequest to add no-cache and keep-alive headers and, in
 * debug mode, print the request. Lombok's @SneakyThrows lets the client library's checked
 * IOException escape methods that don't declare it.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.cloud.DriveItemType;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.util.DateUtil;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.InputStreamContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.Permission;
import com.ixdaria.afc.util.RetryCallback;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Collections;

public class GDriveService {
   private final Drive drive;
   private final CloudCacheRetryController cache;
   private final boolean debug;

   public GDriveService(Drive drive, CloudCacheRetryController cache, boolean debug) {
      this.drive = drive;
      this.cache = cache;
      this.debug = debug;
   }

   /**
    * A null request is skipped. For operation "execute" the tag is
    * "[GDriveService][request.execute] ", and it appears only in the debug line.
    */
   private void prepareRequest(AbstractGoogleJsonClientRequest request, String operation) {
      if (request != null) {
         StringBuilder prefix = new StringBuilder();
         prefix.append("[GDriveService]");
         prefix.append("[request.").append(operation).append("] ");
         String tag = prefix.toString();
         if (this.debug) {
            // In MessageFormat the doubled quotes print as single quotes around the request text,
            // after the timestamp and tag.
            String message = MessageFormat.format("{0}" + tag + "request=''{1}''", new Object[]{DateUtil.getTimestamp(), request.toString()});
            System.out.println(message);
         }

         // The headers are changed in place on the request object, so they are sent when the
         // request executes. Without header storage nothing is added.
         HttpHeaders headers = request.getRequestHeaders();
         if (headers != null) {
            headers.setCacheControl("no-cache");
            headers.set("Pragma", "no-cache");
            headers.set("Connection", "keep-alive");
         }

      }
   }

   @SneakyThrows
   private <T> T execute(AbstractGoogleJsonClientRequest<T> request) {
      if (request == null) {
         return null;
      }
      this.prepareRequest(request, "execute");
      return request.execute();
   }

   /**
    * With a null parentId no parents are set on the new folder. The fields list limits the
    * returned File to those properties.
    */
   @SneakyThrows
   final File doCreateFolder(final String parentId, final String name) {
      File folder = new File();
      folder.setName(name);
      folder.setMimeType(DriveItemType.FOLDER.mimeType);
      if (parentId != null) {
         folder.setParents(Collections.singletonList(parentId));
      }

      Drive.Files.Create create = this.drive.files().create(folder);
      create.setFields("id, mimeType, modifiedTime, size, name, kind");
      return this.execute(create);
   }

   /**
    * The lambda-style callback captures parentId and name, so every attempt the controller makes
    * repeats the same create call.
    */
   public File createFolder(String parentId, String name) throws IOException {
      if (this.cache == null) {
         return this.doCreateFolder(parentId, name);
      } else {
         String operation = "GDriveService.createFolder";
         return this.cache.run(operation, new RetryCallback<File>() {
            @Override
            public File call() {
               return GDriveService.this.doCreateFolder(parentId, name);
            }
         });
      }
   }

   /**
    * Returns Void, always null, so the delete fits a RetryCallback<Void> like the other
    * operations.
    */
   @SneakyThrows
   final Void doDelete(final String fileId) {
      Drive.Files.Delete delete = this.drive.files().delete(fileId);
      return this.execute(delete);
   }

   public void delete(String fileId) throws IOException {
      if (this.cache == null) {
         this.doDelete(fileId);
      } else {
         String operation = "GDriveService.delete";
         this.cache.run(operation, new RetryCallback<Void>() {
            @Override
            public Void call() {
               return GDriveService.this.doDelete(fileId);
            }
         });
      }

   }

   /**
    * A null or empty fields string leaves the request without a field mask.
    */
   @SneakyThrows
   final About queryAbout(String fields) {
      Drive.About.Get get = this.drive.about().get();
      if (fields != null && !"".equals(fields)) {
         get.setFields(fields);
      }

      return this.execute(get);
   }

   private About getAbout(String fields) {
      if (this.cache == null) {
         return this.queryAbout(fields);
      } else {
         String operation = "GDriveService.getAbout";
         return this.cache.run(operation, new RetryCallback<About>() {
            @Override
            public About call() {
               return GDriveService.this.queryAbout(fields);
            }
         });
      }
   }

   /**
    * Asks for user, storageQuota and exportFormats in one call.
    */
   public About getAccountInfo() {
      return this.getAbout("user, storageQuota, exportFormats");
   }

   public About.StorageQuota getStorageQuota() {
      // Only the storageQuota field is requested. A null About yields a null quota.
      About about = this.getAbout("storageQuota");
      return about != null ? about.getStorageQuota() : null;
   }

   @SneakyThrows
   private Drive.Files.Get newFileGetRequest(String fileId) {
      return this.drive.files().get(fileId);
   }

   /**
    * Same field list as the create and update calls, plus webViewLink.
    */
   public File getFile(String fileId) {
      return this.getFileWithFields(fileId, "id, mimeType, modifiedTime, size, name, kind, webViewLink");
   }

   final File queryFile(String fileId, String fields) {
      Drive.Files.Get get = this.newFileGetRequest(fileId);
      if (fields != null && !"".equals(fields)) {
         get.setFields(fields);
      }

      return this.execute(get);
   }

   private File getFileWithFields(String fileId, String fields) {
      if (this.cache == null) {
         return this.queryFile(fileId, fields);
      } else {
         String operation = "GDriveService.getFile";
         return this.cache.run(operation, new RetryCallback<File>() {
            @Override
            public File call() {
               return GDriveService.this.queryFile(fileId, fields);
            }
         });
      }
   }

   @SneakyThrows
   final InputStream queryInputStream(String fileId) {
      Drive.Files.Get get = this.newFileGetRequest(fileId);
      this.prepareRequest(get, "executeMediaAsInputStream");
      return get.executeMediaAsInputStream();
   }

   public InputStream getInputStream(String fileId) throws IOException {
      if (this.cache == null) {
         return this.queryInputStream(fileId);
      } else {
         String operation = "GDriveService.getInputStream";
         return this.cache.run(operation, new RetryCallback<InputStream>() {
            @Override
            public InputStream call() {
               return GDriveService.this.queryInputStream(fileId);
            }
         });
      }
   }

   /**
    * Requests the alias "root" with only the id field, so the caller gets the real ID of My Drive.
    * A null result throws.
    */
   public String getRootFolderId() {
      File root = this.getFileWithFields("root", "id");
      if (root == null) {
         throw new RuntimeException("[GDriveService.getRootFolderId] User's \"My Drive\" not found.");
      } else {
         return root.getId();
      }
   }

   /**
    * Builds a Drive search string. For folderId "abc", foldersOnly true and name "O'Neil" it is
    * "trashed = false and 'abc' in parents and mimeType = '<folder type>' and name = 'O\'Neil'".
    * With anyParent true the parent clause is dropped, but an empty or null folderId still throws
    * below.
    */
   @SneakyThrows
   final FileList queryFolderList(String folderId, String pageToken, boolean foldersOnly, String name, String fields, boolean anyParent) {
      if (folderId != null && !"".equals(folderId)) {
         String query = "trashed = false" + (anyParent ? "" : " and '" + folderId + "' in parents");
         if (foldersOnly) {
            query = query + " and mimeType = '" + DriveItemType.FOLDER.mimeType + "'";
         }

         if (name != null && !"".equals(name)) {
            // Escape backslashes and quotes for the Drive query syntax
            query = query + " and name = '" + name.replace("\\", "\\\\").replace("'", "\\'") + "'";
         }

         Drive.Files.List list = this.drive.files().list().setQ(query);
         // An empty token means the first page; later pages pass the token returned by the
         // previous listing.
         if (pageToken != null && !"".equals(pageToken)) {
            list.setPageToken(pageToken);
         }

         if (fields != null && !"".equals(fields)) {
            list.setFields(fields);
         }

         return this.execute(list);
      } else {
         throw new IllegalArgumentException("[GDriveService._listFolder] sFolderID cannot be null.");
      }
   }

   /**
    * Always restricts the search to direct children of folderId.
    */
   public FileList listFolder(String folderId, String pageToken, boolean foldersOnly, String name, String fields) throws IOException {
      return this.listFolderFiltered(folderId, pageToken, foldersOnly, name, fields, false);
   }

   public FileList listFolderFiltered(String folderId, String pageToken, boolean foldersOnly, String name, String fields, boolean anyParent) {
      if (this.cache == null) {
         return this.queryFolderList(folderId, pageToken, foldersOnly, name, fields, anyParent);
      } else {
         String operation = "GDriveService.listFolder";
         return this.cache.run(operation, new RetryCallback<FileList>() {
            @Override
            public FileList call() {
               return GDriveService.this.queryFolderList(folderId, pageToken, foldersOnly, name, fields, anyParent);
            }
         });
      }
   }

   /**
    * Lists every item without a folder-only or name filter. anyParent chooses between direct
    * children and all non-trashed items.
    */
   public FileList listFolderPage(String folderId, String pageToken, String fields, boolean anyParent) {
      return this.listFolderFiltered(folderId, pageToken, false, (String)null, fields, anyParent);
   }

   /**
    * Makes two requests: it first reads the file's parents, then sends one update that adds the
    * new parent and removes the old ones. Every failure, including the IOException for a missing
    * file, leaves through rethrow without being wrapped.
    */
   final File doMoveFile(String fileId, String newParentId) {
      try {
         File file = this.queryFile(fileId, "parents");
         if (file == null) {
            throw new IOException("[GDriveService._move] Failed to move file due to cannot find the file with id: " + fileId);
         } else {
            StringBuilder parents = new StringBuilder();

            // Builds a comma list with a trailing comma, for example "a,b,"; a file without
            // parents has none to remove.
            if (file.getParents() != null) {
               for (String parent : file.getParents()) {
                  parents.append(parent);
                  parents.append(',');
               }
            }

            // The metadata body is null, so only the parent lists change. For parents [p1, p2]
            // removeParents is "p1,p2,". With no parents it is null and nothing is removed.
            Drive.Files.Update update = this.drive.files().update(fileId, (File)null).setAddParents(newParentId).setRemoveParents(parents.length() > 0 ? parents.toString() : null);
            update.setFields("id, mimeType, modifiedTime, size, name, kind");
            return this.execute(update);
         }
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   public File moveFile(String fileId, String newParentId) throws IOException {
      if (this.cache == null) {
         return this.doMoveFile(fileId, newParentId);
      } else {
         String operation = "GDriveService.move";
         return this.cache.run(operation, new RetryCallback<File>() {
            @Override
            public File call() {
               return GDriveService.this.doMoveFile(fileId, newParentId);
            }
         });
      }
   }

   /**
    * Only the name is set, so the other metadata fields are left as they are.
    */
   @SneakyThrows
   final File doRenameFile(final String fileId, final String newName) {
      File file = new File();
      file.setName(newName);
      Drive.Files.Update update = this.drive.files().update(fileId, file);
      update.setFields("id, mimeType, modifiedTime, size, name, kind");
      return this.execute(update);
   }

   public File renameFile(String fileId, String newName) throws IOException {
      if (this.cache == null) {
         return this.doRenameFile(fileId, newName);
      } else {
         String operation = "GDriveService.rename";
         return this.cache.run(operation, new RetryCallback<File>() {
            @Override
            public File call() {
               return GDriveService.this.doRenameFile(fileId, newName);
            }
         });
      }
   }

   /**
    * The content has a null type and the file is stored as application/octet-stream.
    * setCloseInputStream(false) leaves the stream open for the caller; CClosure4 closes its stream
    * in its own finally block. Direct upload sends the bytes in one request instead of resumable
    * chunks, and gzip is off on both the request and the uploader.
    */
   @SneakyThrows
   private File doUploadFile(final String parentId, final String name, final InputStream stream) {
      File file = new File();
      file.setName(name);
      file.setMimeType("application/octet-stream");
      file.setParents(Collections.singletonList(parentId));
      InputStreamContent content = (new InputStreamContent((String)null, stream)).setCloseInputStream(false);
      Drive.Files.Create create = this.drive.files().create(file, content);
      create.setDisableGZipContent(true);
      MediaHttpUploader uploader = create.getMediaHttpUploader();
      uploader.setDirectUploadEnabled(true);
      uploader.setDisableGZipContent(true);
      create.setFields("id, mimeType, modifiedTime, size, name, kind");
      return this.execute(create);
   }

   /**
    * Calls the upload directly, with no retry controller, even when one is configured.
    */
   public File uploadFile(String parentId, String name, InputStream stream) throws IOException {
      return this.doUploadFile(parentId, name, stream);
   }

   /**
    * Adds the given permission to the file, through the retry controller when one is set.
    */
   public Permission updatePermission(String fileId, Permission permission) {
      if (this.cache == null) {
         return this.doUpdatePermission(fileId, permission);
      } else {
         String operation = "GDriveService.updatePermission";
         return this.cache.run(operation, new RetryCallback<Permission>() {
            @Override
            public Permission call() {
               return GDriveService.this.doUpdatePermission(fileId, permission);
            }
         });
      }
   }

   @SneakyThrows
   private Permission doUpdatePermission(String fileId, Permission permission) {
      Permission created = this.drive.permissions().create(fileId, permission).execute();
      return created;
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site and the cast is erased, so the original
      // throwable is thrown as it is. The RuntimeException return type lets callers write "throw
      // rethrow(e)".
      throw (T) thrown;
   }
}
