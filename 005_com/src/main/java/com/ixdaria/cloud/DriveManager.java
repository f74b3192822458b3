/*
 * Exposes a Google Drive account as a CloudStorage in which each file's revisions appear as
 * folders, with JSON metadata entries and "content" entries beneath them. The constructor builds
 * the Drive client, reads the account's export and import formats once, and then creates the node
 * cache and a local table of cached revisions. Path lookups go through resolve, which tests the
 * revision path forms in a fixed order before treating the path as a plain file id. Reads serve
 * JSON from node metadata and serve content through an export link, a single download or a chain
 * of ranged downloads. Deletes remove files or revisions through the API and evict the cache
 * entry. Write, mkdir and rename calls are rejected.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.io.BufferedStream;
import com.ixdaria.afc.io.DecryptInputStream;
import com.ixdaria.afc.io.EncryptionKey;
import com.ixdaria.afc.util.DebugUtil;
import com.ixdaria.afc.util.Logger;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.Revision;
import com.google.auth.oauth2.GoogleCredentials;
import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.db.tmp.RowIterator;

public class DriveManager extends CloudStorage
{
	/**
	 * Computed once at class load, so later changes to the admin flags do not affect existing
	 * managers.
	 */
	private static final boolean debugEnabled = CloudAdminSettings.htmlDebugMode || CloudAdminSettings.htmlTraceMode;
	protected final DriveApi api;
	private final AccountInfo account;
	private final GoogleCredentials credentials;
	private final HttpTransport httpTransport;
	private final String rootFolderId;
	private final boolean rootIsTeamDrive;
	/**
	 * Maps a source mime type to the list of formats it can be exported to, as reported by the
	 * About call in the constructor.
	 */
	final Map exportFormats;
	private final Map importFormats;
	/**
	 * Local table keyed by CacheKey (file id plus revision id) that holds revisions so they need
	 * not be fetched from the API again.
	 */
	final CacheConfig cache;

	public DriveManager(AccountInfo account, File workFolder, Logger logger, FileSystemSettings settings,
											EncryptionKey cipherKey, boolean verify, String rootFolderId, GoogleCredentials credentials)
		throws CloudException
	{
		super(workFolder, logger, settings, cipherKey, new DriveDefaultSettings(DriveManager.class.getSimpleName()));
		// Registration happens before any field is set, so the registry can see a manager whose
		// construction later fails and is disposed.
		ResourceRegistry.register(this);

		this.account = account;
		this.rootFolderId = rootFolderId;
		// The root is treated as a team drive exactly when its id has the form of an email
		// address, and this flag also changes how permissions are fetched in resolve.
		this.rootIsTeamDrive = GoogleDriveUtil.isEmailAddress(rootFolderId);
		this.credentials = credentials;

		try
		{
			this.httpTransport = GoogleApiUtil.createHttpTransport(account.getProxyConfig());
			Drive drive = new Drive.Builder(httpTransport, GoogleApiUtil.createJsonFactory(),
																			GoogleApiUtil.createRequestInitializer(credentials))
				.setApplicationName(IxdariaAppInfo.IXDARIA_APP_NAME.getValue(1))
				.build();
			this.api = new DriveApi(drive, new ApiExecutor(this, settings, verify), isDebugEnabled(), rootIsTeamDrive, rootFolderId);

			// A failing About call aborts construction, because the format maps are final and
			// needed for export checks.
			About about = api.getAbout();
			exportFormats = Collections.unmodifiableMap(about.getExportFormats());
			importFormats = Collections.unmodifiableMap(about.getImportFormats());
			// The cache is created only after api exists, because the cache calls back into this
			// manager for listings and attribute lookups.
			nodeCache = new DriveCache(this, this, DriveNode.class, false);
			this.cache = ConfigFile.createTable(CacheKey.class);
		}
		catch(Throwable t)
		{
			// Any failure, including an Error, releases what was already built before it is
			// rethrown as a CloudException carrying the full cause message.
			dispose();
			throw new CloudException("Failed to create DriveManager. Error=" + ExceptionUtil.getMessage(t, true), t);
		}
	}

	/**
	 * Synchronized, so listings on one manager run one at a time. The listing itself is done by
	 * DirectoryListing from the path, the anchor and this manager, and any failure is logged and
	 * rethrown as a CloudException.
	 */
	@SneakyThrows
	protected synchronized DirectoryListing listDirectFromCloud(String sPath, boolean bIncludeSubFolder, boolean bIncludeAttributes,
																															boolean bIncludeTempMeta, boolean bFindMetaOfAllGeneration, String sExclKeyword,
																															boolean bIncludePaginationAnchor, String sPaginationAnchor, ListingOptions add)
	{
		final String r = "[DriveManager.listDirectFromCloud] ";
		if(isDebugEnabled())
		{
			System.out.println(MessageFormat.format("{0}{1}sPath=''{2}'' bGzip=''{3}'' bEncrypt=''{4}''", DebugUtil.getTimestamp(), r, sPath, bIncludeSubFolder,
																							bIncludeAttributes));
		}
		if(logEnabled)
		{
			System.out.println(r + sPath);
		}

		// Timing is measured only when enabled and is reported in the finally block, so failed
		// calls are timed too.
		long t = (timingEnabled) ? System.nanoTime() : 0;
		try
		{
			return new DirectoryListing(sPath, sPaginationAnchor, this);
		}
		catch(Throwable ex)
		{
			String msg = "Failed to list path: " + sPath + ". Reason: " + ex.getMessage();
			logWarning(r, msg);
			throw new CloudException(r + msg, ex);
		}
		finally
		{
			if(timingEnabled)
			{
				long diff = System.nanoTime() - t;
				System.out.println(r + "takes " + (diff / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * The checks run in order: the revisions folder, then a single revision folder, then revision
	 * content, then revision JSON. Only a path matching none of these is looked up as a file, and
	 * a path without a file id resolves to the root folder.
	 */
	protected DriveNode resolve(Object op, String canonical, boolean isDir)
	{
		if(isDir && GoogleDriveUtil.isRevisionsFolderPath(canonical))
		{
			String id = GoogleDriveUtil.getRevisionsFolderFileId(canonical);
			String parent = GoogleDriveUtil.getRevisionsFolderParentFileId(canonical);
			return new DriveNode(id, parent);
		}

		if(isDir && GoogleDriveUtil.isRevisionFolderPath(canonical))
		{
			// Revision folder
			String revisionId = GoogleDriveUtil.getRevisionFolderRevisionId(canonical);
			String parent = GoogleDriveUtil.getRevisionFolderParentFileId(canonical);
			// A null revision from the API becomes a null node, which callers treat as a path that
			// does not exist.
			Revision revision = api.getRevision(parent, revisionId);
			return revision != null ? new DriveNode(revision, parent, false, true) : null;
		}

		if(!isDir & GoogleDriveUtil.isContentPath(canonical))
		{
			// Revision Content
			String parent = GoogleDriveUtil.getContentParentFileId(canonical);
			String revisionId = GoogleDriveUtil.getContentRevisionId(canonical);
			Revision revision = api.getRevision(parent, revisionId);
			return revision != null ? new DriveNode(revision, parent, true, false) : null;
		}

		if(!isDir && GoogleDriveUtil.isRevisionJsonPath(canonical))
		{
			// Revision json
			String fileId = GoogleDriveUtil.getRevisionJsonParentFileId(canonical);
			String revisionId = GoogleDriveUtil.getRevisionJsonRevisionId(canonical);
			Revision revision = api.getRevision(fileId, revisionId);
			return revision != null ? new DriveNode(revision, fileId, false, false) : null;
		}

		// File node, including json node and folder
		String fileId = GoogleDriveUtil.getFileJsonFileId(canonical);
		if(fileId == null)
		{
			fileId = rootFolderId;
		}
		// Outside a team drive the file's permissions are fetched in a second call and attached
		// before the node is built.
		com.google.api.services.drive.model.File file = api.getFile(fileId);
		// Permissions are fetched separately unless the root is a team drive
		if(file != null && !rootIsTeamDrive)
		{
			file.setPermissions(api.getFilePermissions(fileId).getPermissions());
		}
		return file != null ? new DriveNode(file, isDir) : null;
	}

	public AccountInfo getAccount()
	{
		return account;
	}

	/**
	 * Returns true only when a direct delete or a cache-backed removal reports success. Non-empty
	 * folders, JSON entries, non-deletable revisions and 404 responses return false, and every
	 * other failure becomes a CloudException.
	 */
	@Override
	@SneakyThrows
	public boolean delete(EntryKind folder, String sClientId, String sPath, ProgressListener pListener)
	{
		long t = (timingEnabled) ? System.nanoTime() : 0;
		String method = "DriveManager.delete";
		String r = "[" + method + "] ";
		boolean isFolder = folder.isFolder();
		String sFullPath = ResourceRegistry.joinPath(sClientId, sPath);
		try
		{
			// The node must exist and report a directory type, and a revisions folder is always
			// rejected before anything is marked as deleting.
			DriveNode node = (DriveNode) findAttributes(sFullPath);
			if(node == null) throw new CloudException(r + "Target path does not exist. sPath =" + sFullPath);
			if(!node.getType().isDirectory()) throw new CloudException(r + "Target path is not a directory. sPath =" + sFullPath);
			if(GoogleDriveUtil.isRevisionsFolderPath(sFullPath))
				throw new CloudException(r + "Target path is a revisions folder. sPath =" + sFullPath);

			boolean isRevisionFolder = GoogleDriveUtil.isRevisionFolderPath(sFullPath);
			if(isRevisionFolder)
			{
				if(GoogleDriveUtil.isJsonEntry(sPath)) return false;
				if(!GoogleDriveUtil.isDeletableRevision(node.getRevision())) return false;
			}

			// From here every early exit except the 404 path and the successful returns clears the
			// deleting mark again.
			logger.markDeleting(sFullPath);

			boolean wasRemovedFromCache = false;
			boolean isFolderNode = !isRevisionFolder && "application/vnd.google-apps.folder".equals(node.getMimeType());
			String id = node.getId();
			String what = isFolderNode ? "folder" : (GoogleDriveUtil.isRevisionFolderPath(sFullPath)) ? "revision" : "file";
			// Only real Drive folders are checked for children; a revision folder is never treated
			// as a folder node, even though it has the directory type.
			if(isFolderNode && hasChildren(sFullPath, isFolder))
			{
				logger.unmarkDeleting(sFullPath);
				logWarning(method, "Target directory is non-empty, path: " + sFullPath);
				return false;
			}

			// For non-folder kinds a direct delete is tried first, and removeNode runs only when
			// it does not succeed.
			if(!isFolder)
			{
				if(deleteDirect(folder, sClientId, sPath, node)) return true;
			}

			try
			{
				wasRemovedFromCache = removeNode(id, sFullPath, true);
				return wasRemovedFromCache;
			}
			catch(HttpResponseException gjre)
			{
				// A 404 means the target is already gone, so it returns false instead of throwing.
				if(gjre.getStatusCode() == 404)
				{
					logWarning(method, "Target path does not exist [" + sFullPath + "]");
					return false;
				}

				// The message gets the HTTP status and, for JSON error responses, the API's own
				// message, so the cause can be seen in the CloudException text.
				logger.unmarkDeleting(sFullPath);
				String msg = "Failed to delete " + what + ", sPath: " + sFullPath;
				logException(method, msg, gjre);
				msg = "[DriveManager.delete] " + msg + " (HTTP code " + gjre.getStatusCode() + ": " + gjre.getStatusMessage() + ")";
				if(gjre instanceof GoogleJsonResponseException)
				{
					msg += " Json message: " + ((GoogleJsonResponseException) gjre).getDetails().getMessage();
				}
				throw new CloudException(msg, gjre);
			}
			catch(Throwable t1)
			{
				logger.unmarkDeleting(sFullPath);
				String msg = "Failed to delete " + what + ", path: " + sFullPath;
				logException(method, msg, t1);
				throw new CloudException("[DriveManager.delete] " + msg + ", (" + t1 + ")", t1);
			}
			finally
			{
				// The cache entry is evicted whether or not removal succeeded, so no stale entry
				// survives either outcome.
				if(!wasRemovedFromCache)
				{
					nodeCache.evict(sFullPath);
				}
				else
				{
					nodeCache.evict(sFullPath);
				}
			}
		}
		finally
		{
			if(timingEnabled)
			{
				long diffNS = System.nanoTime() - t;
				System.out.println("[DriveManager.delete] takes " + (diffNS / 1000000) + "ms to complete.");
			}
		}
	}

	protected boolean isTemporaryNode(String path, DriveNode node)
	{
		// The result depends only on the node's file id, not on the path argument.
		return GoogleDriveUtil.isFolderJsonPath(node.getFileId());
	}

	@Override
	protected boolean deleteNode(Object op, String canonical, boolean isDir) throws CloudException
	{
		// For a revision folder path the id taken from the path is the revision id, and it is
		// deleted under the parent file id. Any other path deletes the whole file.
		String fileId = getFileId(canonical);
		if(!GoogleDriveUtil.isRevisionFolderPath(canonical))
		{
			return api.deleteFile(fileId);
		}
		String parentId = GoogleDriveUtil.getRevisionFolderParentFileId(canonical);
		return api.deleteRevision(parentId, fileId);
	}

	@Override
	protected boolean isDebugEnabled()
	{
		return debugEnabled;
	}

	@Override
	public boolean supportsStreaming()
	{
		return false;
	}

	/**
	 * Synchronized, and only JSON and content paths can be read. Content is served, in order of
	 * preference, from an export link, a single download, or a chain of 5242880-byte ranged
	 * downloads for larger contents.
	 */
	@Override
	@SneakyThrows
	public synchronized InputStream getInputStream(String clientId, String sPath)
	{
		String sFullPath = ResourceRegistry.joinPath(clientId, sPath);
		String sParent = ResourceRegistry.toPath(clientId);
		try
		{
			DriveNode node = null;

			// Attributes are looked up at the client's own path when it has one, otherwise at the
			// full path.
			FileAttributes headerNode = findAttributes(sParent != null && !sParent.isEmpty() ? sParent : sFullPath);
			if(headerNode instanceof DriveNode) node = (DriveNode) headerNode;

			if(node == null || !(GoogleDriveUtil.isJsonPath(sFullPath) || GoogleDriveUtil.isContentPath(sFullPath)))
				throw new TargetNotFileException("Target is not a file, sParent=" + sParent + ", sName=" + sPath);

			InputStream in;
			// The JSON form is built from the node's metadata, so reading it never downloads file
			// content.
			if(GoogleDriveUtil.isJsonPath(sFullPath))
			{
				in = new ByteArrayInputStream(GoogleDriveUtil.getUtf8Bytes(node.getJson()));
			}
			else
			{
				Revision revision = node.getRevision();
				String link = null;
				ExportLink export = getRevisionExportLink(revision);
				if(export != null)
				{
					link = export.getUrl();
				}
				// Without an export link the revision must carry an MD5 checksum to be
				// downloadable, otherwise the read fails.
				if(link == null && !GoogleDriveUtil.hasMd5Checksum(revision))
				{
					throw new RuntimeException("[DriveManager.getInputStream] This Content is non Backupable. Revision=" + revision);
				}
				if(link != null) in = api.openStream(link);
				else
				{
					// For example, a 12,000,000-byte revision is read as ranges starting at 0,
					// 5242880 and 10485760, while a 4,000,000-byte one is read in a single
					// download.
					long length = node.getSize();
					// Large contents are downloaded in 5 MB ranges
					if(length > 5242880L) in = new SequenceInputStream(new RevisionStreamEnumeration(this, node));
					else in = api.download(node.getParentId(), node.getId());
				}
			}
			if(in == null)
			{
				throw new Exception("Unable to get InputStream.");
			}
			// Decryption wraps whichever source was chosen, and the decrypted bytes are logged and
			// then buffered in 262144-byte blocks.
			if(isEncrypted())
			{
				DecryptInputStream decrypter = new DecryptInputStream(in, cipherKey);

				in = new BufferedStream(new LoggedInputStream(decrypter, logger), 256 * 1024);
			}
			return in;
		}
		catch(Throwable t)
		{
			String msg = "Failed to getInputStream of file: " + sFullPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			throw new CloudException("[DriveManager.getInputStream]" + msg, t);
		}
	}

	/**
	 * Only content paths are accepted. The export link comes from the revision at the matching
	 * revision path, and it is null when that revision has no export links.
	 */
	public ExportLink getExportLink(String exportId) throws CloudException
	{
		final String r = "[DriveManager.getExportLink] ";
		if(!GoogleDriveUtil.isContentPath(exportId))
			throw new CloudException(r + "Target is not a content file. sContentPath=" + exportId);
		FileAttributes a = findAttributes(getRevisionPath(exportId));
		if(!(a instanceof DriveNode))
			throw new CloudException(r + "Failed to get revision attribute. sContentPath=" + exportId);
		return getRevisionExportLink(((DriveNode) a).getRevision());
	}

	public ExportLink getRevisionExportLink(Revision revision)
	{
		if(!GoogleDriveUtil.hasExportLinks(revision)) return null;
		return GoogleDriveUtil.getExportLink(revision);
	}

	protected boolean hasExportFormats(String mimeType)
	{
		// Mime types missing from the About map, or mapped to an empty list, have no export
		// formats.
		List formats = (List) exportFormats.get(mimeType);
		return formats != null && !formats.isEmpty();
	}

	/**
	 * Writes, directory creation and renames are not available through the generic storage calls
	 * and always throw.
	 */
	@Override
	public OutputStream getOutputStream(String sPath, String sFileName)
	{
		throw new UnsupportedOperationException("Call getOutputStream with revision and file");
	}

	@Override
	public OutputStream getOutputStream(String sPath, String sFileName, long nLength)
	{
		throw new UnsupportedOperationException("Call getOutputStream with revision and file");
	}

	@Override
	public boolean mkdirs(String sPath)
	{
		throw new UnsupportedOperationException("Call mkdirs with folder");
	}

	@Override
	public boolean renameTo(String sClientId, String sClientToId, String sOldPath, String sNewPath)
	{
		throw new UnsupportedOperationException("[DriveManager.renameTo] Operation not supported");
	}

	@Override
	protected FileAttributes getNode(Object op, String path, boolean folders)
	{
		return resolve(op, path, folders);
	}

	@Override
	protected CloudDirectory listDirect(String sPath, boolean bIncludeSubFolder, boolean bIncludeAttributes, boolean bIncludeTempMeta, boolean bFindMetaOfAllGeneration, String sExclKeyword, boolean bIncludePaginationAnchor, String sPaginationAnchor, ListingOptions add)
	{
		return listDirectFromCloud(sPath, bIncludeSubFolder, bIncludeAttributes, bIncludeTempMeta, bFindMetaOfAllGeneration, sExclKeyword, bIncludePaginationAnchor, sPaginationAnchor, add);
	}

	@Override
	protected boolean isValidNode(String path, FileAttributes node)
	{
		return isTemporaryNode(path, (DriveNode) node);
	}

	@Override
	public FileSystemConfig getAccountContext()
	{
		return getAccount();
	}

	protected DriveApi getApi()
	{
		return api;
	}

	public boolean isRootTeamDrive()
	{
		return rootIsTeamDrive;
	}

	public String getRootFolderId()
	{
		return rootFolderId;
	}

	/**
	 * Returns null when the table has no row for this file and revision pair, which
	 * DriveCache.getFile passes on as a missing node.
	 */
	protected CacheKey loadFileEntry(String fileId, String revisionId) throws SQLException
	{
		CacheKey e = new CacheKey(fileId, revisionId);
		e = (CacheKey) cache.get(e);
		return e;
	}

	/**
	 * Scans the table between two keys that share the file id: an empty revision id as the lower
	 * key and a fixed string as the upper key.
	 */
	final RowIterator scanRevisions(String fileId)
	{
		return cache.getRange(new CacheKey(fileId, ""), new CacheKey(fileId,
			"\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"));
	}

	/**
	 * Cached rows are preferred. When the scan is empty it is closed and the revisions are listed
	 * through a RevisionIterator over the file.
	 */
	protected Iterator listRevisions(DriveNode file)
	{
		RowIterator links = scanRevisions(file.getFileId());
		try
		{
			// The scan is also closed when hasNext throws, so a failed scan does not stay open.
			if(links.hasNext()) return links;
			links.close();
		}
		catch(RuntimeException e)
		{
			links.close();
			throw e;
		}
		return new RevisionIterator(this, file.getFile());
	}

	/**
	 * Drops the revision table before the inherited shutdown. A SQL failure is only logged, so
	 * super.shutdown still runs.
	 */
	@Override
	protected void shutdown()
	{
		try
		{
			if(cache != null)
			{
				cache.dropTable();
			}
		}
		catch(SQLException sqle)
		{
			logger.logError("[DriveManager.shutdownImpl] Failed to drop table. Cause=" + sqle);
		}
		super.shutdown();
	}
}
