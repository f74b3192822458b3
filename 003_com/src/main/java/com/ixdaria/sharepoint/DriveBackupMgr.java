/*
 * Backs up Google Drive, covering users' My Drive trees and shared drives. Each path maps to a
 * root, a DriveManager is opened for that root, and each DriveAttribute becomes a local backup
 * record. Per-root instances are DriveSharedDriveMgr objects, each owning a temporary table of
 * display names. getDisplayPath writes the name for an item's last path segment into that table,
 * and later display-path and revision-content work reads it back. A revision can therefore only be
 * converted after its file's display path was built on the same instance. The export mode goes to
 * every manager created after it is set.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.cloud.ServiceCloud;

import com.ixdaria.afc.io.StreamFactory;
import com.ixdaria.sharepoint.Settings;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupContext;
import com.google.api.services.drive.model.File.ShortcutDetails;
import com.google.api.services.drive.model.Revision;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.util.ExceptionUtil;

public class DriveBackupMgr extends AbstractGwsAppBackupMgr implements BackupMgrMarker {
	/**
	 * Set to NON_DOC_ONLY when the backup set disables backing up documents by export, otherwise
	 * DEFAULT.
	 */
	private CredentialProvider exportMode;
	
	protected DriveBackupMgr(BackupSet bSet, BackupContext bc, GwsBackupMgr owner) throws IOException {
		super(bSet, bc, owner);
		this.exportMode = bSet.getGoogleWorkspaceSettings().isDisableBackupDocByExport() ? CredentialProvider.NON_DOC_ONLY : CredentialProvider.DEFAULT;
	}

	@Override
	protected String rootPathFor(String path) {
		// Returns the root for My Drive paths, the shared drive root for shared drive paths, and
		// the fixed shared-drives root for that root itself. Any other path gives null.
		if(com.ixdaria.afc.cloud.google.workspace.PathUtil.isMyDrive(path)) {		
			return com.ixdaria.afc.cloud.google.workspace.PathUtil.getRoot(path);
		} else if(com.ixdaria.afc.cloud.google.workspace.PathUtil.isSharedDrive(path)) {
			return com.ixdaria.afc.cloud.google.workspace.PathUtil.getSharedDriveRoot(path);
		} else if(com.ixdaria.afc.cloud.google.workspace.PathUtil.isSharedDrivesRoot(path)) {
			return "Google Workspace/Shared Drives";
		}
		
		return null;
	}
	
	@Override
	protected SingleInstanceBackupMgr getInstance(String rootPath) throws CloudException2 {
		// Load the shared drive root first
		if(com.ixdaria.afc.cloud.google.workspace.PathUtil.isSharedDrivePath(rootPath)) {
			// The instance returned here is not used; only the later call's result is returned.
			super.getInstance(com.ixdaria.afc.cloud.google.workspace.PathUtil.getSharedDriveRoot(rootPath));	
		}
	
		return super.getInstance(rootPath);
	}	

	protected DriveManager createFile2(String rootPath, File tmpDir, Settings set, ProgressListener2 progressListener, StreamFactory cFactory,
			boolean bLimitNumFiles, CloudSettings account) {
		try {
			CloudSession2 session = (CloudSession2) this.appContext.getSession();
			
			if(com.ixdaria.afc.cloud.google.workspace.PathUtil.isSharedDrivesRoot(rootPath)) {
				// The shared-drives root is opened from the session as a whole, not from one
				// user's credentials.
				return GwsManager.create(account, tmpDir, set, progressListener, cFactory, bLimitNumFiles, exportMode, session);
			} else {
				boolean isSingleFile = com.ixdaria.afc.cloud.google.workspace.PathUtil.isSingleFile(rootPath);
				List<String> users = null;
				String driveFolderPath = null;
				
				if(isSingleFile) {
					// Single file: the path's user is the only candidate
					String user = com.ixdaria.afc.cloud.google.workspace.PathUtil.getUser(rootPath);
					// For a single file, the drive folder path is just the encoded user name.
					driveFolderPath = encodeName(user);
					users = Collections.singletonList(user);
				} else {
					// Folder: candidates are the users recorded on its attribute
					driveFolderPath = com.ixdaria.afc.cloud.google.workspace.PathUtil.getDriveFolderPath(rootPath);
			        CloudEntry attr = getFileAttributes(rootPath);

			        if (attr instanceof DriveAttribute) {
			        	users = ((DriveAttribute) attr).getChildren();
			        } else {
			        	// Any attribute that is not a DriveAttribute, including null, ends the
			        	// lookup with this error.
			        	throw new CloudException2("DriveAttribute expected. " + attr);
			        }				
				}		
		        
		        for (String user : users) {
		            // Try each user in turn, moving on only for retryable errors
		        	try {
		        		// The first user whose manager builds successfully wins. A non-retryable
		        		// CloudException2 is thrown at once, so later users are never tried.
		        		return new DriveManager(account, tmpDir, set, progressListener, cFactory, bLimitNumFiles, driveFolderPath,
		        				session.getCredentials(user), exportMode);
		        	} catch (CloudException2 e) {
		        		if(ExceptionUtil.find(e, RETRY_CODES) == null) {
		        			throw e;
		        		}
		        	}		        	
		        }		
		        
		        // Reached only when no user is left to try, either because all candidates failed
		        // with retryable codes or because there were none.
		        throw isSingleFile ? new MissingFileException() : new MissingFolderException();
			}			
		} catch(Throwable t) {
			// rethrow throws the original throwable unchanged, checked or not. CloudException2 and
			// the missing-file or missing-folder exceptions therefore reach the caller as they
			// are, even though this method declares no checked exception.
			throw rethrow(t);
		}
	}

	protected DriveSharedDriveMgr createInstance(String rootPath, DriveManager mgr) {
		return new DriveSharedDriveMgr(this, rootPath, mgr);
	}
	
	@Override
	public BackupFileLocal convertToBackupFile(CloudFileObject cFile, String rootPath, String path, BackupTimestamp rtbe) {
		FileAttribute fa = cFile.getFileObject();
		
		// Only Drive attributes can be converted. Anything else fails before the instance lookup.
		if(!(fa instanceof DriveAttribute)) {
			throw new IllegalArgumentException("DriveAttribute expected. " + fa.toString());
		}

		try {
			// The instance for the path supplies the manager and, for revision content, its
			// display-name table.
			SingleInstanceBackupMgr instance = getInstance(path);
			DriveManager mgr = (DriveManager) instance.getCloudManager();
			DriveAttribute da = (DriveAttribute) fa;
			boolean isDir = da.getType().isFolder();
	        
	        String sType = isDir ? "T" : "F";
		
			DebugLog.debug("convertFileToBackupFile sType ", sType);
	
			long lastModifiedTime = fa.getModifiedTime();
			
			long size = fa.getSize();
			
			// Folders record size -1, while files keep their size in both size slots and the text
			// size field.
			long backupSize = isDir ? -1L : size;
			
			String typeName = da.getTypeName();

			String displayName = da.getDisplayName();
			
			String title = "";
	
			String name = "";
			
			String mimeType = "";
			
			String versionId = "";
	
			String message = "";
	
			String extra3 = "";
	
			String extra4 = "";
	
			String extra5 = "";
	
			String extra6 = da.getPath();
	
			String extra7 = "";
	
			String extra8 = "";
	
			String extra9 = "";
	
			String extra10 = "";
	
			int iCAttributes = fa.getType().isFolder() ? 0 : 2;
			
			BackupFileLocal local = new BackupFileLocal(sType, "", path, Long.toString(lastModifiedTime), -1L, "",
					false, "", backupSize, backupSize, "", -1, -1, "", extra6,
					extra4, extra5, extra3, extra7, extra8, extra9, extra10, name, versionId, typeName, Long.toString(backupSize), 
					mimeType, title, rootPath, message);
						
			local.setCAttributes((byte) iCAttributes);
			local.setLinkTarget(name);
			local.setLinkTargetPath(name);
			// Every Drive record gets link type 1 with an empty target, unlike the typed links of
			// Contacts (0) and Gmail (2).
			local.setLinkType((byte) 1);
			local.setDisplayTitle(displayName);
			
			// Files and shortcuts keep the file's version as text in To.
			if ("DRIVE_FILE".equals(typeName) || "DRIVE_SHORTCUT".equals(typeName)) {
				local.setTo(String.valueOf(da.getFile().getVersion()));
			}
			
			// Plain files carry their mime type, their size as text in Cc and their head revision
			// ID in From.
			if("DRIVE_FILE".equals(typeName)) {
				local.setMimeType(da.getMimeType());
				local.setCc(String.valueOf(size));
				local.setFrom(da.getFile().getHeadRevisionId());
			}
			
			// Shortcuts and their JSON entries store the target file ID in From and the target's
			// mime type.
			if ("DRIVE_SHORTCUT".equals(typeName) || "DRIVE_SHORTCUT_JSON".equals(typeName)) {
				ShortcutDetails sd = da.getFile().getShortcutDetails();
				local.setFrom(sd.getTargetId());
				local.setMimeType(sd.getTargetMimeType());
			}
			
			// Revision content keeps the revision's own mime type in Bcc. The export mime type,
			// when the manager reports one, becomes the record's mime type.
			if("DRIVE_REVISION_CONTENT".equals(typeName)) {
				Revision revision = da.getRevision(); 
				local.setBcc(revision.getMimeType());
				
				RevisionContent rc = mgr.getRevisionContent(revision);
				
				String exportMimeType = rc != null ? rc.getMimeType() : null;
				
				if(exportMimeType != null && !exportMimeType.isEmpty()) {
					local.setMimeType(exportMimeType);
				}				
				
				// Look up the cached display name of the file
				String fileId = DriveUtils.getBaseName(path);
				
				DriveDisplayName d1 = (DriveDisplayName) ((DriveSharedDriveMgr) instance).cache.findRow(new DriveDisplayName(fileId, null));
				
				if(d1 == null) {
					throw new RuntimeException(
							"Failed to find file display name for revision content. . Path=" + path);
				} 
				
				displayName = d1.getDisplayName();
				
				local.setFrom(displayName);
				
				String revId = displayName;

				// The export extension is appended directly, with no separator added here. For
				// example, name N and extension E give "NE".
				if(exportMimeType != null && !exportMimeType.isEmpty()) {
					String ext = DriveUtils.getExportExtension(exportMimeType);
					
					if(ext != null && !ext.isEmpty()) {
						revId += ext;
					}
				}
				
				local.setTo(revId);
				
				String key = revision.getId();
				
				// Document revisions are keyed by the file's latest revision ID rather than their
				// own ID.
				if(DriveUtils.isDocumentRevision(revision.getId())) {
					key = mgr.getLatestRevisionId(fileId);
				}			
				
				local.setCc(key);
			}			
			
			// Google documents store the name in From, their JSON in Bcc and the latest revision
			// ID in Cc.
			if("DRIVE_DOCUMENT".equals(typeName)) {
				com.google.api.services.drive.model.File file = da.getFile();
				local.setMimeType(file.getMimeType());
				local.setFrom(file.getName());
				local.setBcc(da.getJson());
				local.setCc(mgr.getLatestRevisionId(file.getId()));
			}								
	
			if ("DRIVE_FILE_JSON".equals(typeName) || "DRIVE_FOLDER_JSON".equals(typeName) || "DRIVE_SHORTCUT_JSON".equals(typeName) || "DRIVE_REVISION_JSON".equals(typeName)) {
				// Every JSON entry type keeps its raw JSON as metadata, in addition to any fields
				// set above.
				local.setMetadataJson(da.getJson());
			}			
			
			DebugLog.debug("convertFileToBackupFile ", local.toString());
			
			this.backupFileList.add(local);
			return local;
		} catch (Exception e) {
			// Any failure, including a missing display name, is wrapped with the path and the
			// cause.
			throw new RuntimeException("Failed to convert file attribute to backup file. Path=" + path + ". Reason=" + e, e);
		}
	}	

	protected String getDisplayPath(DriveManager mgr, String path, String displayPath) {
		// This overload always throws, and so does buildDisplayPath, which calls it. Drive display
		// paths go through the four-argument overload with an instance's table.
		throw new UnsupportedOperationException("[DriveBackupMgr.getDisplayPath] Call with TMP_TBL");
	}
	
	/**
	 * Replaces ID segments with display names. For a shared drive, segment 2 takes the drive's
	 * display name from its attribute; otherwise it is encoded. Each later ID segment takes a name
	 * from the table, and the last one takes the supplied name.
	 */
	protected String getDisplayPath(DriveManager mgr, String path, String displayPath, TemporaryTable cache) {		
		String[] tokens = com.ixdaria.afc.cloud.google.workspace.PathUtil.splitPath(path);

		int length = tokens.length;
		
		if(length < 3) {
			// Paths with fewer than three segments have nothing to translate and come back
			// unchanged.
			return path;
		}
		
		boolean isSharedDrive = false;
		
		if(tokens[1].equals("Shared Drives")) {
			isSharedDrive = true;
			
			try {
				String cn = StringUtil.join(tokens, "/", 3);
				DriveAttribute da = (DriveAttribute) getFileAttributes(cn);
				String dn = da != null ? da.getDisplayName() : null;
				
				if(dn != null && !dn.isEmpty()) {
					tokens[2] = dn;
				}
			} catch(CloudException2 e) {
				// No need to print stack trace
			}
		} else {
			tokens[2] = encodeName(tokens[2]);
		}
		
		// Item IDs start at segment 3 in a shared drive and at segment 4 in My Drive. For example,
		// for a shared drive path with segments 3 and 4, segment 4 takes displayPath and segment 3
		// is looked up.
		int start = isSharedDrive ? 3 : 4;
		
		for(int i = start; i < length; i++) {
			String fileId = tokens[i];
			
			// Revision and JSON segments end the walk, so they and everything after them stay as
			// raw IDs.
			if("revisions".equals(fileId)) {
				break;
			} else if(fileId.endsWith(".json")) {
				break;
			}			
			
			try {
				if (false) {
					throw (SQLException) null;
				}

				String dn = null;
				
				if(i == length - 1) {
					dn = displayPath;
					
					// Remember the display name for later lookups
					DriveDisplayName d1 = new DriveDisplayName(fileId, displayPath);
					
					// The name is stored so later display paths and revision content for this ID
					// can find it.
					cache.insert(d1);
				} else {
					DriveDisplayName d1 = (DriveDisplayName) cache.findRow(new DriveDisplayName(fileId, null));
					
					if(d1 == null) {
						// An ID with no stored name keeps its raw value.
						continue;
					}
					
					dn = d1.getDisplayName();
				}

				if(dn != null && !dn.isEmpty()) {
					tokens[i] = dn;
				}
			} catch (SQLException e) {
				// No need to print stack trace
			}
		}		
		
		return joinPath(tokens);
	}

	public void setExportMode(CredentialProvider exportMode) {
		// Only managers created after this call use the new mode.
		this.exportMode = exportMode;
	}

	@Override
	protected String buildDisplayPath(ServiceCloud mgr, String path, String diaplyPath) {
		return getDisplayPath((DriveManager) mgr, path, diaplyPath);
	}

	@Override
	protected SingleInstanceBackupMgr createInstance(String rootPath, ServiceCloud mgr) {
		return createInstance(rootPath, (DriveManager) mgr);
	}

	@SuppressWarnings({ "unchecked", "unused" })
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}

	@Override
	protected ServiceCloud createManager(String rootPath, File tmpDir, Settings set, ProgressListener2 progressListener,
			StreamFactory cFactory, boolean bLimitNumFiles, CloudSettings account) {
		return createFile2(rootPath, tmpDir, set, progressListener, cFactory, bLimitNumFiles, account);
	}	
}
