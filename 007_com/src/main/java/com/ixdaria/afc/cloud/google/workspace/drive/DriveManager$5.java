/*
 * Reads the other end of a pipe and writes it to Drive. It creates a new file, or updates an
 * existing one, at the target path. It then reports the new id, copies metadata, trashes the file
 * if asked and caches the result. Any failure is put on the pipe as an IOException, so the writing
 * side sees it.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.google.workspace.UploadCallback;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Revision;

import java.io.IOException;
import java.io.InputStream;

class DriveManager$5 implements Runnable { // anonymous class

    private InputStream countingStream;
    final PipeFactory pipeFactory;
    final String path;
    final String mimeType;
    final String defaultMimeType;
    final File driveFile;
    final long length;
    final String parentId;
    final Revision revision;
    final UploadCallback callback;
    final ResourceInfo resourceInfo;
    final String newPath;
    final String cachePath;
    final DriveManager manager;

    DriveManager$5(final DriveManager manager, final PipeFactory pipeFactory, final String path, final String mimeType, final String defaultMimeType, final File driveFile, final long length, final String parentId, final Revision revision, final UploadCallback callback, final ResourceInfo resourceInfo, final String newPath, final String cachePath) {
        this.manager = manager;
        this.pipeFactory = pipeFactory;
        this.path = path;
        this.mimeType = mimeType;
        this.defaultMimeType = defaultMimeType;
        this.driveFile = driveFile;
        this.length = length;
        this.parentId = parentId;
        this.revision = revision;
        this.callback = callback;
        this.resourceInfo = resourceInfo;
        this.newPath = newPath;
        this.cachePath = cachePath;
        // The pipe's read end is taken and wrapped at construction, before run starts.
        this.countingStream = new CloudInputStream(this.pipeFactory.getPipedInputStream(), manager.streamContext);
    }

    @Override
    public void run() {
        try {
            try {
                final DriveAttribute attribute = (DriveAttribute) this.manager.getFileAttributeByPath(this.path);
                // A file is new when no attribute exists at the path.
                boolean isNew = attribute == null;
                final boolean isSetMimetype = this.mimeType != null && !this.mimeType.isEmpty();
                String googleMimeType;
                if (isSetMimetype) {
                    googleMimeType = this.mimeType;
                    // A non-default type is stamped on the file. If an existing file has a
                    // different type, a new file is uploaded instead of updating the old one.
                    if (!this.manager.isSameMimeType(this.mimeType, this.defaultMimeType)) {
                        this.driveFile.setMimeType(this.mimeType);
                        if (attribute != null && !StringUtil.isEqual(attribute.getMimeType(), this.mimeType))
                            isNew = true;
                    }
                } else
                    googleMimeType = this.defaultMimeType;
                // files larger than 5 MB use the other upload mode
                final boolean usePut = this.length > 5242880L;
                File file;
                if (isNew) {
                    file = this.manager.shutdown.uploadFile(this.countingStream, googleMimeType, this.parentId, this.driveFile, this.revision, usePut);
                    // If the upload landed under a different parent than requested, the file is
                    // moved there before its id is reported.
                    if (this.parentId != null && !this.parentId.isEmpty() && !this.parentId.equals(DriveFileHelper.getParentId(file)))
                        file = this.manager.shutdown.moveFile(file.getId(), this.parentId);
                    this.callback.doNewResourceId(file.getId());
                } else {
                    // Drive script files are left unchanged. The finally block still closes the
                    // stream.
                    if ("application/vnd.google-apps.script".equals(this.driveFile.getMimeType()))
                        return;
                    file = this.manager.shutdown.updateFile(this.countingStream, this.manager.getDriveContext(), this.resourceInfo, googleMimeType, this.newPath, this.driveFile, this.revision, usePut);
                    this.manager.refreshPath(this.newPath);
                }
                // A caller-supplied id must match the resulting file, which guards against an
                // update having produced a different file.
                if (this.driveFile.getId() != null && !StringUtil.isEqual(this.driveFile.getId(), file.getId()))
                    throw new CloudException("[DriveManager.getOutputStream] File id is not matched. fileId=" + this.driveFile.getId() + ", newFileId=" + file.getId());
                // Metadata is copied only when the caller gave no explicit type.
                if (!isSetMimetype)
                    DriveFileHelper.copyMetadata(this.driveFile, this.revision, file);
                final Boolean isTrashed = this.driveFile.getTrashed();
                if (isTrashed != null && isTrashed)
                    file = this.manager.shutdown.moveFileToTrash(file.getId());
                try {
                    // If caching fails, the entries under the cache path are dropped so no stale
                    // state remains, and the error reaches the outer catch.
                    this.manager.attributeCache.putAttribute(this.cachePath, new DriveAttribute(file, true));
                } catch (final CloudException e0) {
                    this.manager.attributeCache.removeChildren(this.cachePath);
                    throw e0;
                }
            } catch (final Throwable e) {
                // Every failure, including errors, is converted to an IOException with the path
                // and cause attached.
                final String mesg = "Failed to getOutputStream of file: " + this.path + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
                this.pipeFactory.setReadException(new IOException("[DriveManager.getOutputStream]" + mesg, e));
            }
        } finally {
            try {
                this.countingStream.close();
            } catch (final Exception e2) {
                // Only IOExceptions from close are passed to the pipe; other close failures are
                // dropped.
                if (e2 instanceof IOException)
                    this.pipeFactory.setReadException((IOException) e2);
            }
        }
    }
}
