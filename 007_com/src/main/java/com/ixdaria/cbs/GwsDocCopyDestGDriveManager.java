/*
 * Adds the Google Workspace document-copy operations on top of the Google Drive manager. It copies
 * a file and moves the copy when its parent differs from the requested destination, grants a user
 * a role by e-mail, and works out how a non-downloadable document is exported. All of these go
 * through driveService, which is only set once initDrive has run on the Drive client. Location
 * keys become Drive file IDs through the inherited file-attribute lookup, and an empty key stands
 * for the root folder.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.gdrive.GDriveFileAttribute;
import com.ixdaria.afc.cloud.gdrive.GDriveManager;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveFileHelper;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveService;
import com.ixdaria.afc.cloud.google.workspace.drive.ExportLink;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.Permission;

import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 *  This class provides Google drive functions to handle the Google workspace document copy.
 */
public class GwsDocCopyDestGDriveManager extends GDriveManager
{
    /**
     * Built in initDrive on the same Drive client the parent uses, and null until then, so every
     * method that calls it depends on initDrive having run first.
     */
    private DriveService driveService;
    /**
     * Built on the first getExportExtension call from exportFormats and then kept. Each source
     * MIME type maps to a map whose keys are its export MIME types and whose values are a fixed
     * placeholder.
     */
    private Map<String, Map<String, String>> exportMimeTypeCache = null;

    public GwsDocCopyDestGDriveManager(CloudStorage cloudStorage, File credentialFile, ReplicateScheduler replicateScheduler,
                                       CloudEvent cloudEvent, ThrottleSetting context, boolean useServiceAccFlowForUserAuth,
                                       boolean useFileContainer)
    {
        super(cloudStorage, credentialFile, replicateScheduler, cloudEvent, context, useServiceAccFlowForUserAuth,
              useFileContainer);
    }

    @Override
    protected void initDrive(Drive drive)
    {
        // The parent's setup runs first, then driveService is built on the same client from the
        // inherited driveSettings and ioContext.
        super.initDrive(drive);
        driveService = new DriveService(
            drive,
            driveSettings,
            getCloudEvent(),
            ioContext,
            true,
            null);
    }

    @Override
    protected boolean supportsPermissions()
    {
        return true;
    }

    public com.google.api.services.drive.model.File getOrRenameFile(String source,
                                                                    String destination,
                                                                    String dstFileContainer) 
    {
        // The copy may not land in the destination, so its parent is checked afterwards. For
        // destination "B" and a copy whose parent ID is "A", moveFile is called with "B". A null
        // or empty destination leaves the copy wherever copyFile put it.
        com.google.api.services.drive.model.File file = driveService.copyFile(source, destination, dstFileContainer);
        if (destination != null && !destination.isEmpty() && 
            !destination.equals(DriveFileHelper.getParentId(file)))
        {
            file = driveService.moveFile(file.getId(), destination);
        }

        return file;
    }

    @SneakyThrows
    public Permission addUserPermission(String fileLocation,
                                        String email,
                                        String permission)
    {
        // A null or empty location resolves to the root folder, while a location with no stored
        // attribute yields a null ID, which is then passed to getFile.
        String fileId = getFileId(fileLocation);
        com.google.api.services.drive.model.File file = driveService.getFile(fileId);
        if (file == null)
        {
            throw new CloudException("File not found for creating permission: " + fileLocation);
        }

        // Skip the user if a permission for this e-mail address already exists on the file.
        boolean exist = file.getPermissions()
                            .stream()
                            .anyMatch(p -> email.equals(p.getEmailAddress()));
        // Returns null instead of a Permission when the address already has one. Otherwise it
        // creates a grant of type user, with the role taken as given from the permission argument.
        return exist ? (Permission)null
                     : driveService.createPermission(fileId, new Permission()
                                                                 .setType("user")
                                                                 .setEmailAddress(email)
                                                                 .setRole(permission));
    }

    public void renameFile(String email,
                           String name)
    {
        // The first argument is resolved as a file location to a file ID, and the second is passed
        // unchanged to deletePermission for that file.
        driveService.deletePermission(getFileId(email), name);
    }

    @SneakyThrows
    private String getFileId(String acctDsAttrKey)
    {
        // There are three outcomes: a null or empty key gives rootFolderId, and a key with no
        // stored attribute gives null. An attribute whose file ID is null or empty throws
        // CloudException, which is undeclared because of SneakyThrows.
        if (acctDsAttrKey == null || acctDsAttrKey.isEmpty()) return rootFolderId;

        GDriveFileAttribute attr = (GDriveFileAttribute)getFileAttribute(acctDsAttrKey);
        if (attr == null) return null;

        String fileId = attr.getFileId();
        if (fileId == null || fileId.isEmpty())
        {
            throw new CloudException("[GwsDocCopyDestGDriveManager.getFileId] No file ID for attribute of: " +
                                     acctDsAttrKey);
        }

        return fileId;        
    }

    public com.google.api.services.drive.model.File getFile(String fileId)
    {
        return driveService.getFile(fileId);
    }

    public synchronized String getExportExtension(String mimeType)
    {
        if (exportMimeTypeCache == null)
        {
            // synchronized keeps two first calls from building the cache at the same time.
            // Collectors.toMap throws IllegalStateException if one export list holds the same MIME
            // type twice.
            exportMimeTypeCache = exportFormats.entrySet()
                                    .stream()
                                    .collect(Collectors.toMap(
                                                Map.Entry::getKey,
                                                e -> e.getValue().stream().collect(Collectors.toMap(v -> v, v -> "dummy"))));
        }

        // A MIME type missing from exportFormats passes a null map to getExportFormat.
        return DriveFileHelper.getExportFormat(mimeType, exportMimeTypeCache.get(mimeType)).getExtension();
    }

    @SneakyThrows
    public ExportLink exportFile(com.google.api.services.drive.model.File file)
    {
        final String FUNC_CTXT = "[GwsDocCopyDestGDriveManager.exportFile] ";

        if (file == null)
        {
            throw new IllegalArgumentException(FUNC_CTXT + "File cannot be null");
        }

        // The checks run in order: a null or downloadable file is rejected, and a file that
        // already carries an export link returns that link. Only otherwise is a link built.
        if (DriveFileHelper.isDownloadable(file))
        {
            throw new IllegalArgumentException(FUNC_CTXT + "File is downloadable");
        }

        if (DriveFileHelper.hasExportLink(file))
        {
            return DriveFileHelper.getExportLink(file);
        }

        String fileId = file.getId();
        String mimeType = file.getMimeType();
        List<String> exportMimeTypes = exportFormats.get(mimeType);
        if (exportMimeTypes == null || exportMimeTypes.isEmpty())
        {
            throw new CloudException("No export link available for file '" + file.getName() + "(" + fileId + ")' with MIME type '" + mimeType + "'");
        }

        // The first configured export type is preferred, so for a document whose list is [X, Y]
        // the link is built for X.
        String exportMimeType = exportMimeTypes.get(0);
        String exportLink = DriveFileHelper.buildExportLink(fileId, exportMimeType);

        return new ExportLink(exportMimeType, exportLink);
    }

    public InputStream getFileContent(String fileId)
    {
        // The stream comes straight from driveService, and this class never closes it, so the
        // caller must.
        return driveService.exportFile(fileId);
    }
}
