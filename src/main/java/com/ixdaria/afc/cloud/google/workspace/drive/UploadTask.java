/*
 * Uploads data read from a pipe buffer to Drive, usually on its own thread, creating the file when
 * no attribute exists at the path and otherwise updating the existing file id. The upload reads
 * through a throttled stream. After the upload it checks the returned id and, without a MIME
 * change, the MD5 checksum, trashes the result if the metadata says so, and caches the new
 * attribute. Failures are not thrown: they are set on the pipe as IOExceptions for the other side
 * of the pipe to see.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.cloud.google.workspace.ResourceIdListener;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Revision;

import java.io.IOException;
import java.io.InputStream;

class UploadTask implements Runnable {

	private InputStream stream;

	final long size;

	final PipeBuffer pipe;

	final String path;

	final String newMimeType;

	final String defaultMimeType;

	final File file;

	final String parentId;

	final Revision revision;

	final String fileId;

	final String cacheKey;

	final DriveManager manager;

	final ResourceIdListener resourceIdListener;

	UploadTask(DriveManager manager, PipeBuffer pipe, String path, String newMimeType,
			String defaultMimeType, File file, long size, String parentId,
			Revision revision, ResourceIdListener rl, String fileId, String cacheKey) {
		this.manager = manager;
		this.pipe = pipe;
		this.path = path; // Path of the file on Drive
		this.newMimeType = newMimeType;
		this.defaultMimeType = defaultMimeType;
		this.file = file;
		this.size = size;
		this.parentId = parentId; // Parent folder resource id
		this.revision = revision;
		this.resourceIdListener = rl; // Notified of the new resource id
		this.fileId = fileId; // Resource id if file already exist in Drive
		this.cacheKey = cacheKey; // Cache key of the DriveAttribute
		this.stream = new ThrottledInputStream(pipe.getInputStream(), manager.storageOptions);
	}

	@Override
	public void run() {
		try {
			// On create the listener gets the new id; on update fileId is used and no id is
			// reported.
			boolean isCreate = manager.getFileAttributeByPath(path) == null;
			boolean hasNewMimeType = newMimeType != null && !newMimeType.isEmpty();
			String mimeType = defaultMimeType;
			if (hasNewMimeType) {
				mimeType = newMimeType;
				// The upload always uses newMimeType, but the metadata only takes it when the
				// import check fails.
				if (!manager.isImportFormatSupported(newMimeType, defaultMimeType)) {
					file.setMimeType(newMimeType);
				}
			}

			// Exactly 5242880 bytes still uploads without resume.
			boolean isResumable = size > 5242880L; // resumable for files larger than 5 MB
			File result;

			if (isCreate) {
				result = manager.driveApi.uploadFile(stream, mimeType, parentId, file, revision, isResumable);
				resourceIdListener.doNewResourceId(result.getId());
			} else {
				result = manager.driveApi.updateFile(stream, mimeType, fileId, file, revision, isResumable);
				manager.removeRevisions(fileId);
			}

			// A null metadata id skips the check.
			if (file.getId() != null && !StringUtil.isEqual(file.getId(), result.getId())) {
				throw new CloudException("[DriveManager.getOutputStream] File id is not matched." + " fileId=" + file.getId() + ", newFileId=" + result.getId());
			}

			if (!hasNewMimeType) {
				DriveFileUtil.checkMd5Checksum(file, revision, result);
            } // if

			Boolean trashed = file.getTrashed();
			if (trashed != null && trashed.booleanValue()) {
				result = manager.driveApi.moveFileToTrash(result.getId());
			} // if

			// A failed save invalidates the key so no stale attribute stays cached, then the outer
			// catch reports the error.
			try {
				manager.fileCache.saveFile(cacheKey, new DriveAttribute(result, true));
			} catch (Exception e) {
				manager.fileCache.invalidate(cacheKey);
				throw e;
			}
		} catch (Throwable t) {
			// Errors as well as exceptions end up here.
			String message = "Failed to getOutputStream of file: " + path + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			message = "[DriveManager.getOutputStream]" + message;
			pipe.setError(new IOException(message, t));
		} finally {
			try {
				stream.close();
			} catch (Exception e) {
				// Close failures that are not IOExceptions are dropped.
				if (e instanceof IOException) {
					pipe.setError((IOException)e);
				}
			}
		}
	} // Run

}
