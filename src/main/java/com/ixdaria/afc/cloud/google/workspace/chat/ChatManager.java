/*
 * Presents one Google Chat space as a read-only cached cloud store. The constructor builds a
 * HangoutsChat client on a proxy-aware transport and wraps it in a ChatApiService with a segment
 * cache. It then installs a CloudCache that always lists from the cloud through
 * ChatAttributeIterator, checks the space, and creates a SharedContent temp table unless the
 * instance is a ChatsManager. The only read supported is downloading attributes of type
 * CHAT_SHARED_MEDIA; writes, deletes, renames and mkdirs throw. closeAll drops the temp table
 * before the inherited cleanup.
 */
package com.ixdaria.afc.cloud.google.workspace.chat;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.NotSupportedException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.cache.FolderNode;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.google.api.client.http.HttpTransport;
import com.google.api.services.chat.v1.HangoutsChat;
import com.google.auth.oauth2.GoogleCredentials;
import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.MessageFormat;

public class ChatManager extends AbstractCachedCloudManager implements ChatAttributeSource
{
	/**
	 * True when either the general or the Chat-specific debug constant is set; it is passed to
	 * ChatApiService and returned by isDebugMode.
	 */
	private static final boolean debugEnabled = IConstant.debug || IConstant.gwsChatDebug;

	/**
	 * Null for ChatsManager subclasses, which pass null; bindSpace skips the lookup when this is
	 * null or empty.
	 */
	private final String spaceId;

	protected final ChatApiService chatService;
	private final HttpTransport httpTransport;
	private final CloudSettings accessInfo;
	private final GoogleCredentials credentials;
	private final GwsManager workspaceConfig;

	/**
	 * Stays null for ChatsManager instances, so getSharedContentsTbl throws for them.
	 */
	private TemporaryTable<SharedContent> sharedContentsTbl = null;

	public ChatManager(final CloudSettings accessInfo, File baseDir, RuntimeContext context, final CloudOptions options, final ThrottleSetting throttle, boolean enableCachedSegments, final GoogleCredentials credentials, final String spaceId, final GwsManager workspaceConfig) throws CloudException
	{
		super(baseDir, context, options, throttle, new FilePathValidator(ChatManager.class.getSimpleName()) {
			@Override
			public boolean usesPathPrefix()
			{
				return false;
			}

			@Override
			public String getPathPrefix()
			{
				return null;
			}
		});
		// Gives the inherited path resolver this manager as its store; getInputStream later
		// validates every path through it.
		pathResolver.setStore(this);

		this.spaceId = spaceId;
		this.accessInfo = accessInfo;
		this.credentials = credentials;
		// Created from the proxy settings of accessInfo and shared with the Chat client built
		// below.
		this.httpTransport = GoogleApiUtil.createTransport(accessInfo.getProxyConfig());
		this.workspaceConfig = workspaceConfig;

		try
		{
			final HangoutsChat serviceClient = new HangoutsChat.Builder(
					httpTransport,
					GoogleApiUtil.createJsonFactory(),
					GoogleApiUtil.createRequestInitializer(credentials))
					.setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1))
					.build();
			// createSegmentCache is overridden here and reads isReadOnly() and eventDispatcher, so
			// it runs against state the base constructor has already set.
			this.chatService = new ChatApiService(
					serviceClient,
					createSegmentCache(enableCachedSegments),
					debugEnabled,
					options
			);

			// Folder nodes are kept only for paths under "Messages", and file writes are skipped
			// for those paths. For example, a parent of "Messages/abc" returns false from
			// writeFile without calling the base method, while "Shared Files/abc" is delegated.
			this.fileCache = new CloudCache<ChatAttribute, ChatAttributeIterator>(this, ChatAttribute.class, false)
			{
				protected ChatAttributeIterator listDirect(String path, String relPath, boolean isGzipComp, boolean isEncrypted, boolean isDeleted, String nextPageToken, FileListOption fileListOption)
				{
					// The relative path is used as the listing path and the full path as the
					// previous path, with the unit-test and skip-symlink flags forced true.
					return listDirectFromCloud(relPath, isGzipComp, isEncrypted, true, true, path, isDeleted,
											   nextPageToken, fileListOption);
				}

				@Override
				protected boolean shouldKeepFolderNode(FolderNode<ChatAttribute, ChatAttributeIterator> node)
				{
					String parentPath = node.getPath();
					return parentPath != null && ChatPathUtil.isMessagesPath(parentPath);
				}

				@Override
				public boolean writeFile(String parent, ChatAttribute attr, boolean isDeleted)
				{
					// The check short-circuits, so the base writeFile runs only for a null parent
					// or a parent outside "Messages".
					return (parent == null || !ChatPathUtil.isMessagesPath(parent)) && super.writeFile(parent, attr, isDeleted);
				}

				@Override
				protected FileAttributeIterator createIterator(String parentPath, String parentRelPath, boolean isGzipComp, boolean isEncrypted, boolean isDeleted, String startPageToken, FileListOption fileListOption)
				{
					return listDirect(parentPath, parentRelPath, isGzipComp, isEncrypted, isDeleted, startPageToken, fileListOption);
				}
			};
			// Runs after chatService and fileCache exist, because overrides may use them. In
			// subclasses it runs before their own constructor bodies, so fields those bodies
			// assign are still unset here.
			bindSpace();
			if (!(this instanceof ChatsManager))
			{
				sharedContentsTbl = tempStorage.createTable(SharedContent.class);
			}
		}
		catch (Throwable t)
		{
			// Any failure during setup, including one from bindSpace, releases what was built so
			// far and is rethrown as a CloudException.
			shutdown();
			throw new CloudException("Failed to create ChatManager. Error=" + ExceptionFormatter.format(t, true), t);
		}
	}

	protected void bindSpace()
	{
		if (spaceId != null && !spaceId.isEmpty())
		{
			// The returned Space is discarded; the call only confirms the space can be fetched,
			// and any exception propagates to the constructor's catch block.
			chatService.getSpace(spaceId);
		}
	}

	@SneakyThrows
	protected ChatAttributeIterator listDirectFromCloud(String sPath, boolean bGzip, boolean bEncrypt,
														boolean bUnitTest, boolean bSkipSymLink, String sPrevPath,
														boolean bIncludeDeleted, String sResumePageToken,
														FileListOption fileListOption)
	{
		String prefix = "[ChatManager.listDirectFromCloud] ";
		if (isDebugMode())
		{
			System.out.println(
					MessageFormat.format("{0}[ChatManager.listDirectFromCloud] sPath=''{1}'' bGzip=''{2}'' bEncrypt=''{3}''",
										 DateUtil.now(), sPath, bGzip, bEncrypt));
		}

		if (infoDebug)
		{
			System.out.println("[ChatManager.listDirectFromCloud] " + sPath);
		}

		// The start time is read only when timing output is enabled; otherwise it stays 0 and is
		// not used.
		long lStartTime = performDebug ? System.nanoTime() : 0;

		try
		{
			// Only the path, this manager and the resume token reach the iterator; the
			// compression, encryption, deletion and listing-option arguments are not passed on.
			return new ChatAttributeIterator(sPath, this, sResumePageToken);
		}
		catch (Throwable t)
		{
			String msg = "Failed to list path: " + sPath + ". Reason: " + t.getMessage();
			logError(prefix, msg);
			throw new CloudException(prefix + msg, t);
		}
		finally
		{
			if (performDebug)
			{
				long lTime = System.nanoTime() - lStartTime;
				// Integer division truncates, so 2,500,000 ns is printed as 2ms.
				System.out.println(prefix + "takes " + (lTime / 1000000) + "ms to complete.");
			}
		}
	}

	protected ChatAttribute getFileAttributeDirectFromCloud(Object fid, String sName, boolean rollOrHan)
			throws NotSupportedException
	{
		// Always throws, so getFileAttributeById always throws as well.
		throw new NotSupportedException("[ChatManager._getFileAttributeDirectFromCloud] Not supported for Chat service!");
	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		return accessInfo;
	}

	@Override
	public boolean delete(RecycleBin$Option option, String sParent, String sName, FileSystemObjectType target)
	{
		throw new UnsupportedOperationException("[ChatManager.delete] Operation not supported");
	}

	@Override
	protected boolean deleteDirectFromCloud(Object fid, String sFullPath, boolean sync)
	{
		throw new UnsupportedOperationException("[ChatManager._deleteDirectFromCloud] Operation not supported");
	}

	@Override
	protected boolean isDebugMode()
	{
		return debugEnabled;
	}

	@Override
	public boolean isOnline()
	{
		return false;
	}

	@Override
	public InputStream getInputStream(final String parent, final String name) throws CloudException
	{
		// Validation runs outside the try block, so its exceptions are not wrapped below.
		String path = pathResolver.validate(parent, name);
		try
		{
			InputStream is = null;

			// Get the attribute for the resource
			final FileAttribute attr = getFileAttributeByPath(path);
			// An attribute that is not a ChatAttribute is treated as null and ends in the
			// not-a-file branch.
			final ChatAttribute chatAttr = (attr instanceof ChatAttribute) ? (ChatAttribute) attr : null;

			// Only shared-media entries are downloadable; the attribute's name is used as the
			// attachment resource name, and downloadAttachment throws ResourceNotFoundException
			// when the API answers 404.
			if (chatAttr != null && "CHAT_SHARED_MEDIA".equals(chatAttr.getExtType()))
			{
				is = chatService.downloadAttachment(chatAttr.getName());
				// When throttled, the stream is rate-limited, wrapped to dispatch events, then
				// buffered at 256 KiB; otherwise the raw download stream is returned.
				if (isThrottled())
				{
					ThrottledInputStream input = new ThrottledInputStream(is, storageOptions);
					CloudInputStream tis = new CloudInputStream(input, eventDispatcher);
					is = new BufferedInput(tis, 256 * 1024); // use 256k buffer
				}
			}
			else
			{
				throw new CloudException("[ChatManager.getInputStream] Target is not a file, " + "sParent=" + parent + ", sName=" + name);
			}
			return is;
		}
		catch (Throwable t)
		{
			// This also catches the not-a-file CloudException above, which therefore comes back
			// wrapped a second time with the path and exception class added.
			String msg = "Failed to getInputStream of file: " + path + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			msg = "[ChatManager.getInputStream]" + msg;
			throw new CloudException(msg, t);
		}
	}

	@Override
	public OutputStream getOutputStream(String sParent, String sName)
	{
		throw new UnsupportedOperationException("[ChatManager.getOutputStream] Operation not supported");
	}

	@Override
	public boolean mkdirs(String sPath)
	{
		throw new UnsupportedOperationException("[ChatManager.mkdirs] Operation not supported");
	}

	@Override
	public boolean renameTo(String sParent, String sName, String sNewParent, String sNewName)
	{
		throw new UnsupportedOperationException("[ChatManager.renameTo] Operation not supported");
	}

	public ChatApiService getChatService()
	{
		return chatService;
	}

	public String getSpaceId()
	{
		return spaceId;
	}

	public GwsManager getWorkspaceConfig()
	{
		return workspaceConfig;
	}

	protected TemporaryTable<SharedContent> getSharedContentsTbl()
	{
		// Throws for any ChatsManager subclass, since the table is never created for them, and
		// also after closeAll has run.
		if (sharedContentsTbl == null)
		{
			throw new IllegalStateException("[ChatManager.getSharedContentsTbl] tblSharedContents is null");
		}
		return sharedContentsTbl;
	}

	@Override
	protected void closeAll()
	{
		try
		{
			if (sharedContentsTbl != null)
			{
				sharedContentsTbl.drop();
			}
			sharedContentsTbl = null;
		}
		catch (RuntimeException e)
		{
			eventDispatcher.fireErrorEvent("[ChatManager.shutdownImpl] Failed to drop tblSharedContents table. Cause=" + e);
		}
		super.closeAll();
	}

	@Override
	protected CloudCacheRetryController createSegmentCache(boolean enabled)
	{
		// Disable cached segments when cloud manager is in read-only mode
		return new CloudCacheRetryController(this, eventDispatcher, !isReadOnly() && enabled);
	}

	@Override
	protected FileAttribute getFileAttributeById(Object sId, String sParent, boolean rollOrHan)
			throws NotSupportedException
	{
		return getFileAttributeDirectFromCloud(sId, sParent, rollOrHan);
	}

	@Override
	protected FileAttributeIterator newIterator(String sPath, boolean bGzip, boolean bEncrypted, boolean bUnitTest,
												boolean bSkipSymLink, String sPrevPath, boolean bIncludeDeleted,
												String sResumeFileId, FileListOption fileListOption)
	{
		// Uses the same cloud listing as the cache, so every iterator is a fresh
		// ChatAttributeIterator.
		return listDirectFromCloud(sPath, bGzip, bEncrypted, bUnitTest, bSkipSymLink, sPrevPath, bIncludeDeleted, sResumeFileId, fileListOption);
	}

}
