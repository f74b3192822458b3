/*
 * Presents Google Meet artifacts stored in Drive as a cached cloud store that can be read and
 * listed but not written; delete, write, mkdirs and rename all throw. The constructor creates the
 * retry cache and the attribute cache, then logs in. Login builds the Drive client and collects
 * the IDs of every Drive item named 'Meet Recordings', so it must finish before any listing. The
 * first listing scans those folders once and parses each file name into an Artifact row in a
 * temporary table, plus a map from space name to artifact types. getInputStream exports
 * transcripts as documents and downloads the head revision of recordings and chat transcripts.
 * closeAll drops the table.
 */
package com.ixdaria.afc.cloud.google.workspace.meet;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.NotSupportedException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveFileUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveService;
import com.ixdaria.afc.cloud.google.workspace.drive.ExportLink;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.DateUtil;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;
import com.google.auth.oauth2.GoogleCredentials;
import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

public class MeetManager extends AbstractCachedCloudManager implements MeetConstants
{
	/**
	 * Fixed per class: the general debug flag or the Meet-specific one turns it on.
	 */
	private final static boolean debugMode = IConstant.debug || IConstant.gwsMeetDebug;

	/**
	 * Only reported by isReadOnly; the write methods here throw whatever its value.
	 */
	private final boolean readOnly;

	private final CloudSettings accessInfo;
	private final CloudCacheRetryController cache;
	private DriveService driveManager;
	/**
	 * Filled by login and read by loadArtifacts, so it is null until login runs.
	 */
	private List<String> folderIds;

	/**
	 * Space name to the artifact types seen for it; null means no scan has completed yet.
	 */
	private Map<String, Set<Artifact$Type>> artifactTypes = null;
	private TemporaryTable<Artifact> artifactTable = null;

	/**
	 * Order matters: the cache must exist before login, because login hands this.cache to the
	 * DriveService it builds.
	 */
	public MeetManager(CloudSettings accessInfo, GoogleCredentials credentials, File backupSetFolder, RuntimeContext rtx, CloudOptions cloudOptions, ThrottleSetting throttleSetting, boolean cacheDir, boolean readOnly) throws CloudException
	{
		super(backupSetFolder, rtx, cloudOptions, throttleSetting, new MeetManagerHandler(MeetManager.class.getSimpleName()));

		try
		{
			this.readOnly = readOnly;
			this.accessInfo = accessInfo;
			this.pathResolver.setStore(this);

			this.cache = createSegmentCache(cacheDir);
			this.fileCache = new MeetAttributeCache(this, this, MeetAttribute.class, false);

			String loginMsg = login(credentials);

			if (this.infoDebug)
			{
				System.out.println(loginMsg);
			}
		}
		catch (CloudException ce)
		{
			// A CloudException, such as login finding no folder, passes through unchanged and
			// skips the shutdown below; only other throwables trigger shutdown().
			throw ce;
		}
		catch (Throwable t)
		{
			shutdown();
			throw new CloudException("Failed to create MeetManager. Error=" + ExceptionFormatter.format(t, true), t);
		}
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	/**
	 * Pages through Drive until the page token is null. For example, two pages holding one and two
	 * matches give three folder IDs, and all of them are scanned later. Zero matches throws.
	 */
	public String login(GoogleCredentials credentials) throws CloudException
	{
		String mName = "MeetManager.login";
		String prefix = "[" + mName + "]";

		try
		{
			Drive drive = new Drive.Builder(GoogleApiUtil.createTransport(accessInfo.getProxyConfig()), GoogleApiUtil.createJsonFactory(), GoogleApiUtil.createRequestInitializer(credentials)).setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1)).build();
			this.driveManager = new DriveService(drive, this.cache, isDebug(), this.eventDispatcher, true, null);

			// A fresh list on each call, so logging in again replaces the folder IDs instead of
			// appending to them.
			folderIds = new ArrayList<>();
			String pageToken = null;

			do
			{
				// The query filters by exact name only, so any Drive item with that name adds its
				// ID.
				FileList result = driveManager.listFiles(null, "name = 'Meet Recordings'", pageToken);
				List<com.google.api.services.drive.model.File> files = result.getFiles();

				if (files != null)
				{
					for (com.google.api.services.drive.model.File file : files)
					{
						folderIds.add(file.getId());
					}
				}

				pageToken = result.getNextPageToken();

			} while (pageToken != null);

			if (folderIds.isEmpty())
			{
				throw new CloudException("No 'Meet Recordings' folder found in Drive.");
			}

			return "Login successfully";
		}
		catch (CloudException ce)
		{
			// Rethrown as is, so the prefix below is added only to unexpected failures.
			throw ce;
		}
		catch (Throwable t)
		{
			String message = "Failed to login Google Meet. Error: " + t;
			throw new CloudException(prefix + message, t);
		}
	}

	/**
	 * Only path reaches the iterator. Of the other arguments, only includePathMap and
	 * includeSubdir are used, and only in the debug line.
	 */
	@SneakyThrows
	protected MeetAttributeIterator listDirectFromCloud(String path, boolean includePathMap, boolean includeSubdir, boolean includeFiles, boolean includeFolders, String stripRootPath, boolean convertPath, String dontUseFastIndex, FileListOption option)
	{
		String section = "[MeetManager.listDirectFromCloud] ";

		if (isDebug())
		{
			System.out.println(MessageFormat.format("{0}[MeetManager.listDirectFromCloud] sPath=''{1}'' bGzip=''{2}'' bEncrypt=''{3}''", DateUtil.getTimestamp(), path, Boolean.valueOf(includePathMap), Boolean.valueOf(includeSubdir)));
		}

		if (infoDebug)
		{
			System.out.println("[MeetManager.listDirectFromCloud] " + path);
		}

		// Zero when timing is off; the finally block then reads no clock.
		long start = performDebug ? System.nanoTime() : 0;

		try
		{
			// The first call does the full Drive scan; later calls return at once because
			// artifactTypes is already set.
			loadArtifacts();

			return new MeetAttributeIterator(path, this);
		}
		catch (Throwable t)
		{
			String s = "Failed to list path: " + path + ". Reason: " + t.getMessage();
			logError(section, s);
			throw new CloudException(section + s, t);
		}
		finally
		{
			if (performDebug)
			{
				long finish = System.nanoTime();
				long duration = finish - start;
				// Nanoseconds to milliseconds by integer division, so 2,500,000 ns prints 2ms.
				System.out.println("[MeetManager.listDirectFromCloud] takes " + (duration / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Single-path lookup is unsupported here, and getFileAttributeById delegates to this method,
	 * so it throws too.
	 */
	protected MeetAttribute getFileAttributeDirectFromCloud(Object pathCache, String path, boolean isDeleted) throws NotSupportedException
	{
		throw new NotSupportedException("[MeetManager._getFileAttributeDirectFromCloud] Not supported");
	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		return accessInfo;
	}

	@Override
	public boolean delete(RecycleBin$Option ro, String parent, String name, FileSystemObjectType type)
	{
		throw new UnsupportedOperationException("[MeetManager.delete] not supported");
	}

	@Override
	protected boolean deleteDirectFromCloud(Object o, String sourcePath, boolean forcePermanent)
	{
		throw new UnsupportedOperationException("[MeetManager._deleteDirectFromCloud] not supported");
	}

	@Override
	protected boolean isDebug()
	{
		return debugMode;
	}

	@Override
	public boolean isResumable()
	{
		return false;
	}

	@Override
	public InputStream getInputStream(String parent, String name) throws CloudException
	{
		// The validated path is the key for the attribute lookup and appears in every error
		// message below.
		String sPath = this.pathResolver.validate(parent, name);

		try
		{
			InputStream is = null;

			MeetAttribute attr = (MeetAttribute) getFileAttributeByPath(sPath);

			if (attr == null)
			{
				throw new CloudException("[MeetManager.getInputStream] MeetAttribute not found, sPath=" + sPath);
			}

			if (!attr.getFileSystemObjectType().isFile())
			{
				throw new CloudException("[MeetManager.getInputStream] MeetAttribute is not file type, sParent=" + parent + ", sName=" + name);
			}

			com.google.api.services.drive.model.File file = attr.getFile();
			String extType = attr.getExtType();

			if (file == null)
			{
				throw new CloudException("[MeetManager.getInputStream] File is null, sParent=" + parent + ", sName=" + name);
			}

			// The transcript and recording types are compared case-sensitively, while the chat
			// transcript type is compared ignoring case.
			if ("MEET_TRANSCRIPT".equals(extType))
			{
				// Transcripts are Google documents and have to be exported
				ExportLink exportedLink = DriveFileUtil.getFileExportLink(file);
				is = driveManager.exportFile(exportedLink.getUrl());
			}
			else if ("MEET_RECORDING".equals(extType) || "MEET_CHAT_TRANSCRIPT".equalsIgnoreCase(extType))
			{
				is = driveManager.downloadRevision(file.getId(), file.getHeadRevisionId());
			}

			// Throttled reads get rate limiting, event reporting and a 262144-byte (256 × 1024)
			// buffer.
			if (isThrottled())
			{
				is = new BufferedInput(new CloudInputStream(new ThrottledInputStream(is, this.storageOptions), this.eventDispatcher), 262144);
			}

			return is;
		}
		catch (Throwable t)
		{
			// Every failure is wrapped, including this method's own CloudExceptions, and the
			// message records the cause's class and message.
			String message = "Failed to getInputStream of file: " + sPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			throw new CloudException("[MeetManager.getInputStream]" + message, t);
		}
	}

	@Override
	public OutputStream getOutputStream(String sParent, String sName)
	{
		throw new UnsupportedOperationException("[MeetManager.getOutputStream] Not supported");
	}

	@Override
	public boolean mkdirs(String sPath)
	{
		throw new UnsupportedOperationException("[MeetManager.mkdirs] Not supported");
	}

	@Override
	public boolean renameTo(String sSrcParent, String sSrcName, String sDestParent, String sDestName)
	{
		throw new UnsupportedOperationException("[MeetManager.renameTo] Not supported");
	}

	/**
	 * Null until loadArtifacts finishes a complete scan.
	 */
	protected Map<String, Set<Artifact$Type>> getArtifactTypes()
	{
		return artifactTypes;
	}

	/**
	 * Non-null as soon as a scan starts, so it can exist while getArtifactTypes still returns null
	 * after a failed scan.
	 */
	protected TemporaryTable<Artifact> getArtifactTable()
	{
		return artifactTable;
	}

	/**
	 * Synchronized so that concurrent first listings build the table only once; a non-null
	 * artifactTypes marks it as loaded.
	 */
	private synchronized void loadArtifacts()
	{
		// artifactTypes is set only after a complete scan; a table left by a failed scan is dropped
		// and the scan runs again.
		if (artifactTypes != null)
		{
			return;
		}
		if (artifactTable != null)
		{
			artifactTable.drop();
		}

		// Types collect in a local map, so a scan that throws part-way leaves no partial map
		// visible.
		Map<String, Set<Artifact$Type>> typesBySpace = new HashMap<>();
		artifactTable = tempStorage.createTable(Artifact.class);

		String pageToken;

		for (String folderId : folderIds)
		{
			// Each folder's paging starts from its first page.
			pageToken = null;

			do
			{
				FileList fileListResult = driveManager.listFolderFiles(folderId, pageToken);
				// The next token is read before the files are processed; a null token ends the
				// loop for this folder.
				pageToken = fileListResult.getNextPageToken();

				List<com.google.api.services.drive.model.File> files = fileListResult.getFiles();

				if (files != null)
				{
					for (com.google.api.services.drive.model.File file : files)
					{
						Artifact artifact = parseArtifact(file);

						// Files of an unknown type, or with names that don't match the patterns,
						// are left out of both the table and the map.
						if (artifact == null)
						{
							continue;
						}

						artifactTable.insert(artifact);

						// Artifacts sharing a space name share one set. A recording and a
						// transcript of space "Standup" give "Standup" → {RECORDING, TRANSCRIPT};
						// a second recording adds nothing new.
						Set<Artifact$Type> types = typesBySpace.computeIfAbsent(artifact.getSpaceName(), key -> new HashSet<>());
						types.add(artifact.getType());
					}
				}
			} while (pageToken != null);
		}

		artifactTypes = typesBySpace;
	}

	/**
	 * A Google Docs file is a transcript whatever its extension. A recording needs both the mp4
	 * MIME type and the mp4 extension, and a chat transcript needs text/plain with the sbv
	 * extension. Anything else returns null before the name is parsed.
	 */
	private Artifact parseArtifact(com.google.api.services.drive.model.File file)
	{
		Artifact$Type type = null;
		String mimeType = file.getMimeType();
		String extension = file.getFullFileExtension();

		if ("application/vnd.google-apps.document".equalsIgnoreCase(mimeType))
		{
			type = Artifact$Type.TRANSCRIPT;
		}
		else if ("video/mp4".equalsIgnoreCase(mimeType) && "mp4".equalsIgnoreCase(extension))
		{
			type = Artifact$Type.RECORDING;
		}
		else if ("text/plain".equalsIgnoreCase(mimeType) && "sbv".equalsIgnoreCase(extension))
		{
			type = Artifact$Type.CHAT_TRANSCRIPT;
		}

		if (type == null)
		{
			return null;
		}

		String originalName = file.getName();

		String spaceName = null;
		String date = null;
		String dateTime = null;
		String tzOffset = null;
		String suffix = null;

		Matcher m;

		// Tries the parenthesized pattern first; if it fails, m is reassigned to the dashed
		// matcher. After a match, groups 1, 3, 4, 5 and 6 give the space, date, time, offset and
		// suffix.
		if ((m = PARENTHESIZED_DATE_PATTERN.matcher(originalName)).matches() || (m = DASHED_DATE_PATTERN.matcher(originalName)).matches())
		{
			spaceName = m.group(1).trim();
			// Slashes become dashes, so YYYY/MM/DD is stored as YYYY-MM-DD.
			date = m.group(3).replace("/", "-");
			dateTime = m.group(4);
			tzOffset = m.group(5);
			suffix = m.group(6);
		}

		// Space, date and time are required; the offset and suffix are optional.
		if (spaceName == null || spaceName.isEmpty() || date == null || date.isEmpty() || dateTime == null || dateTime.isEmpty())
		{
			return null;
		}

		String altName = date + " " + dateTime;
		// The BFS form swaps colons for dashes, so a time hh:mm becomes hh-mm.
		String altNameForBfs = date + " " + dateTime.replace(":", "-");

		if (tzOffset != null && !tzOffset.isEmpty())
		{
			// A signed offset without a colon gains ":00". "+08" becomes "+08:00" in altName and
			// "+0800" in altNameForBfs, where the colon is removed again.
			if ((tzOffset.contains("+") || tzOffset.contains("-")) && !tzOffset.contains(":"))
			{
				tzOffset += ":00";
			}

			altName += " " + tzOffset;
			altNameForBfs += " " + tzOffset.replace(":", "");
		}

		// The suffix is trimmed and appended to both names only if something remains.
		if (suffix != null)
		{
			suffix = suffix.trim();

			if (!suffix.isEmpty())
			{
				altName += " " + suffix;
				altNameForBfs += " " + suffix;
			}
		}

		return new Artifact(spaceName, type, altName, altNameForBfs, file);
	}

	@Override
	protected void closeAll()
	{
		try
		{
			if (artifactTable != null)
			{
				artifactTable.drop();
			}
		}
		catch (RuntimeException e)
		{
			// A failed drop is only reported, so super.closeAll below still runs.
			eventDispatcher.fireErrorEvent("[MeetManager.shutdownImpl] Failed to drop tblArtifacts table. Cause=" + e);
		}

		super.closeAll();
	}

	@Override
	protected CloudCacheRetryController createSegmentCache(boolean useSegmentCache)
	{
		// Disabling the cache overrides a request for segment caching.
		return new CloudCacheRetryController(this, eventDispatcher, isCacheDisabled() ? false : useSegmentCache);
	}

	@Override
	protected FileAttribute getFileAttributeById(Object pathCache, String path, boolean isDeleted) throws NotSupportedException
	{
		return getFileAttributeDirectFromCloud(pathCache, path, isDeleted);
	}

	@Override
	protected FileAttributeIterator newIterator(String cachePath, boolean includePathMap, boolean includeSubdir, boolean includeFiles, boolean includeFolders, String strippedRootPath, boolean addToPathResolver, String dontUseFastIndex, FileListOption option)
	{
		// Every argument is forwarded unchanged.
		return listDirectFromCloud(cachePath, includePathMap, includeSubdir, includeFiles, includeFolders, strippedRootPath, addToPathResolver, dontUseFastIndex, option);
	}
}
