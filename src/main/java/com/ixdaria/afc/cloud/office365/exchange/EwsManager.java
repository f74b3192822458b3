/*
 * Presents one Exchange mailbox, reached over EWS, as a file tree of folders and items that can be
 * listed, read, written, created, moved and deleted. The constructor builds an ExchangeService,
 * wraps it in an EwsServiceClient with a retry controller, and probes the Inbox or the archive
 * root to learn the root folder id. Only then does it create the attribute cache and path
 * converter that later calls rely on. Reads pass through mapInputStreams, which can re-resolve
 * moved items by an original-id extended property before one batched export. Writes hand a pipe
 * stream to an UploadTask on a cached thread pool. Methods that change the server also adjust the
 * cached folder and item counts, and invalidate a parent listing whenever the cache and the server
 * may differ.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.FolderId;
import com.ixdaria.sharepoint.ItemId;
import com.ixdaria.sharepoint.FileEntry3;
import com.ixdaria.sharepoint.FolderIdWrapper;
import com.ixdaria.sharepoint.ExchangeResolvedEntry;
import com.ixdaria.sharepoint.FolderResponse;
import com.ixdaria.sharepoint.Mailbox;
import com.ixdaria.sharepoint.AnchorMailbox;
import com.ixdaria.sharepoint.ItemShape;
import com.ixdaria.sharepoint.ExchangeFolder;
import com.ixdaria.sharepoint.ExchangeItem;
import com.ixdaria.sharepoint.ItemResponse;
import com.ixdaria.sharepoint.ExportItemsResponse;
import com.ixdaria.sharepoint.ItemUpdateRequest;
import com.ixdaria.sharepoint.ItemUpdate;
import com.ixdaria.sharepoint.ExtendedProperty;
import com.ixdaria.sharepoint.ExchangeVersion;
import com.ixdaria.sharepoint.DeleteType;
import com.ixdaria.sharepoint.ResultStatus;
import com.ixdaria.sharepoint.ExchangeErrorCode;
import com.ixdaria.sharepoint.ResolutionSource;
import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.LoginFailedException;
import com.ixdaria.afc.cloud.AuthFailedException;
import com.ixdaria.afc.cloud.NotAFileException;
import com.ixdaria.afc.cloud.NotSupportedException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.renronor.exchange.StandardFolder;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.ExchangeServerAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.ixdaria.afc.cloud.CloudRequestException;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.PipeOutputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.RetryAbortedException;
import com.ixdaria.afc.util.RetrySkippedException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import org.apache.http.HttpHost;
import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * Each instance serves one mailbox. Host, account, mailbox, filter and mode flags are fixed at
 * construction; afterwards only userName, rootFolderId, lastFolderData and allUsersStatus change.
 */
public class EwsManager extends AbstractCachedCloudManager<ExchangeAttribute, ExchangeAttributeIterator> implements Constant, ServiceApi
{
	// Escapes '/' in folder names as well, since it is the sub folder separator
	public static final LinkedHashMap escapeMap2 = new LinkedHashMap(unsafeNameChars.size() + 1);
	/**
	 * Runs once at class load, so every encodeName and decodeName call sees the full map. The
	 * inherited entries are copied first, then '/' is mapped to a four-character token.
	 */
	static
	{
		escapeMap2.putAll(unsafeNameChars);
		escapeMap2.put('/', new String(new char[]
		{ '¶', 'f', 's', ';' }));
	}

	/**
	 * Rejected by the constructor when null or empty; the EWS endpoint URL is built from it with
	 * the fixed path /ews/Exchange.asmx.
	 */
	private final String host;

	private final CloudConnection account;

	/**
	 * Not final because listUsers may replace it with the email address resolved from Active
	 * Directory when listing mailboxes is denied.
	 */
	private String userName;

	/**
	 * When non-empty, this is sent as the anchor mailbox and takes precedence over the login name
	 * in getUserName. It also changes which probe errors are rethrown raw.
	 */
	private final String impersonateUser;

	/**
	 * When non-null, set as a Mailbox filter on the folder used for the startup probe.
	 */
	private final String searchFilter;

	/**
	 * Chooses the archive root over the mailbox root, both for the startup probe and for
	 * getRootFolderType.
	 */
	private final boolean archiveMode;

	/**
	 * When true, listUsers sends an empty query instead of the current user's name.
	 */
	final private boolean allUsersMode;

	private final boolean verbose;

	/**
	 * Learned by the startup probe. It stays null when the probe failed with
	 * ErrorNonExistentMailbox or ErrorInternalServerError. It is the default cache key, the
	 * expected parent id of root-level entries in delete's debug check, and listUsers tests it for
	 * null.
	 */
	private String rootFolderId = null;
	/**
	 * Null until listUsers runs. It becomes true when mailboxes were listed and false otherwise,
	 * except that a failure caused by RetrySkippedException leaves it unchanged.
	 */
	private Boolean allUsersStatus = null;

	/**
	 * Runs one UploadTask per output stream handed out by createOutputStream. It is stopped in
	 * shutdownInternal.
	 */
	private final ExecutorService uploadExecutor;

	/**
	 * Server version info from the last startup probe, taken from the response or from the error
	 * when the probe failed.
	 */
	private ServerVersionInfo lastFolderData = null;

	/**
	 * Assigned in initConnection before any other use. Every server call in this class goes
	 * through this client, so its retry controller applies to all of them.
	 */
	EwsServiceClient exchangeService;

	/** Restored item path -> the path it was backed up from (the item id map UploadTask fills); none unless set. */
	IBptree callback;

	/**
	 * Computed from chunkSize through NumberUtil.getBitSize and passed unchanged to the
	 * ExchangeService constructor.
	 */
	private final int timeoutSeconds;

	// Sorts the listed mailboxes
	private static final Comparator folderComparator = new NameComparator2();

	/**
	 * Built last in the constructor, because it needs both the client and the root folder type.
	 */
	private ExchangePathConverter folderHelper;

	static final ThreadGroup uploadThreadGroup = new ThreadGroup("[EwsManager]");

	/**
	 * Steps run in a fixed order: super, the executor, the host check, the path resolver attach,
	 * the field assignments, the retry controller, initConnection, then the cache and path
	 * converter. The last two need exchangeService. On any failure the failed flag makes the
	 * finally block call shutdown, so the executor and the clients are released before the
	 * exception leaves.
	 */
	public EwsManager(String sHost, ExchangeVersion serverVersion, CloudConnection account, String sMailboxName, String sSearchFilter, boolean bArchive, File f, RuntimeContext logger, CloudOptions pl, ThrottleSetting cloudFileFactory, boolean bRetry, boolean bAllUser, TokenProvider tokenProvider, boolean bVerbose) throws CloudException
	{
		super(f, logger, pl, cloudFileFactory, new ExchangeOnlineManager$3(EwsManager.class.getSimpleName()));

		// Created before the try so that shutdown in the finally block has an executor to stop
		// even when the host check fails.
		uploadExecutor = Executors.newCachedThreadPool(new EwsThreadFactory(this));

		boolean failed = false;

		try
		{
			if(sHost == null || "".equals(sHost))
			{
				throw new CloudException("[EwsManager.<init>] sHost cannot be null.");
			}

			// Bound to this manager ahead of every other step in the try.
			pathResolver.attach(this);

			try
			{
				// UtilException is rewrapped as CloudException so that the outer CloudException
				// catch rethrows it unchanged instead of wrapping it again.
				timeoutSeconds = NumberUtil.getBitSize(com.ixdaria.afc.bfs.cloud.IConstant.chunkSize, false);
			}
			catch(UtilException e)
			{
				throw new CloudException(e);
			}

			host = sHost;
			this.account = account;
			userName = this.account.getUserName();
			impersonateUser = sMailboxName;
			searchFilter = sSearchFilter;
			archiveMode = bArchive;
			allUsersMode = bAllUser;
			verbose = bVerbose;

			// ExchangeTaskFactory enables retry only when bRetry is set and retry is not disabled
			// globally.
			CloudCacheRetryController retry = getCloudFileOperations(bRetry);

			// MessageFormat puts host in place of {0}, so the client always talks to the
			// /ews/Exchange.asmx endpoint over HTTPS on that host.
			initConnection(MessageFormat.format("https://{0}/ews/Exchange.asmx", host), serverVersion,
						   f, tokenProvider, retry);

			if(infoDebug)
				System.out.println("Login successfully, Account ID: " + getUserName());

			// The cache is built only after a successful initConnection, so no cache exists on the
			// failure path.
			fileCache = new ExchangeAttributeCache(this, this, ExchangeAttribute.class);

			folderHelper = new ExchangePathConverter(exchangeService, getRootFolderType());
		}
		catch(CloudException e)
		{
			failed = true;
			throw e;
		}
		catch(Throwable t)
		{
			failed = true;

			String sMBox;

			if(sMailboxName != null && !"".equals(sMailboxName))
				sMBox = sMailboxName;
			else
				sMBox = account.getUserName();

			throw new CloudException("Failed to create EwsManager" + (sMBox != null ? " for mailbox \"" + sMBox + "\"" : "") + ". Error=" + ExceptionFormatter.format(t, true), t);
		}
		finally
		{
			if(failed)
				shutdown();
		}
	}

	public String getHost()
	{
		return host;
	}

	boolean isAllUsersMode()
	{
		return allUsersMode;
	}

	@SneakyThrows
	private void initConnection(String sUrl, ExchangeVersion serverVersion, File f, TokenProvider tokenProvider, CloudCacheRetryController retry)
	{
		try
		{
			String sUser = getAccount().getUserName();

			HttpHost httpRequestCallbackOp = null;
			UsernamePasswordCredentials credentials = null;
			ProxyConfig proxy = getAccount().getProxyConfig();
			if(proxy != null)
			{
				// The proxy port arrives as a string. A non-numeric value raises
				// NumberFormatException, which the final catch turns into EwsInitException.
				httpRequestCallbackOp = new HttpHost(proxy.getHost(), Integer.parseInt(proxy.getPort()));
				// Proxy credentials are created only when the proxy has a user; otherwise the
				// proxy is used without authentication.
				if(proxy.getUser() != null)
					credentials = new UsernamePasswordCredentials(proxy.getUser(), proxy.getPassword());
			}

			// The account password is passed only when there is no token provider; with a token
			// provider the password argument is empty and authentication rests on the provider.
			ExchangeService service = new ExchangeService(
					sUrl,
					sUser,
					tokenProvider == null ? getAccount().getPassword() : "",
					directory, timeoutSeconds, tokenProvider, httpRequestCallbackOp, credentials, tempStorage
			);
			exchangeService = new EwsServiceClient(
					service,
					retry
			);

			service.setExportFile(f);
			service.setExchangeVersion(serverVersion);
			// Requests are routed as the impersonated mailbox only when one is named.
			if(impersonateUser != null && !"".equals(impersonateUser))
				service.setAnchor(new AnchorMailbox(impersonateUser));

			try
			{
				// The probe targets the Inbox by default, or the archive message root in archive
				// mode.
				FolderIdWrapper folder = new FolderIdWrapper(StandardFolder.INBOX);

				if(archiveMode)
					folder = new FolderIdWrapper(StandardFolder.ARCHIVE_MESSAGE_FOLDER_ROOT);

				if(searchFilter != null)
					folder.setFilter(new Mailbox(searchFilter));

				FolderResponse fir = exchangeService.getFolderInfo(folder, defaultIdFilter);
				// Only the first result is read. An empty result list raises
				// IndexOutOfBoundsException, which ends as EwsInitException.
				ExchangeFolder firstFolder = (ExchangeFolder)fir.getResults().get(0);
				// In archive mode the root id is the parent of the probed archive folder;
				// otherwise it is the probed Inbox's own id.
				rootFolderId = archiveMode ? firstFolder.getParentFolderId().getId() : firstFolder.getFolderId().getId();
				lastFolderData = fir.getServerVersionInfo();
			}
			catch(ServiceException2 ee)
			{
				// Version info is kept even from a failed probe, so getLastFolderData reflects the
				// server's answer either way.
				lastFolderData = ee.getServerVersionInfo();

				String sErrorCode = ee.getErrorCode();
				if("ErrorImpersonateUserDenied".equals(sErrorCode))
					throw new ImpersonationDeniedException(getAccount().getUserName(), impersonateUser, ee);

				// With impersonation, every other service error is rethrown raw; it then reaches
				// one of the outer catches and leaves as EwsInitException.
				if(impersonateUser != null && !"".equals(impersonateUser))
				{
					throw ee;
				}

				// The error code carries the HTTP status as a string; 401, 403 and 404 are all
				// treated as an authentication failure.
				if("401".equals(sErrorCode) || "403".equals(sErrorCode) || "404".equals(sErrorCode))
					throw new AuthFailedException(getAccount(), ee);

				// Returning here ends initConnection normally with rootFolderId still null, and
				// the constructor carries on building the cache.
				if("ErrorNonExistentMailbox".equals(sErrorCode) || "ErrorInternalServerError".equals(sErrorCode))
				{
					return;
				}

				throw new ConnectionException(ee);
			}
		}
		catch(ImpersonationDeniedException ie)
		{
			throw ie;
		}
		catch(AuthFailedException ae)
		{
			throw ae;
		}
		catch(ConnectionException ce)
		{
			throw ce;
		}
		catch(CloudException ed)
		{
			EwsInitException e = new EwsInitException(getAccount(), impersonateUser);
			Throwable cause = ed.getCause();

			if(cause != null)
				e.initCause(cause);

			throw e;
		}
		catch(Throwable e)
		{
			throw new EwsInitException(getAccount(), impersonateUser, e);
		}
	}

	/**
	 * Returns the impersonated mailbox when non-empty, else the login name; an empty impersonation
	 * string counts as absent.
	 */
	final String getUserName()
	{
		return (impersonateUser != null && !"".equals(impersonateUser) ? impersonateUser : userName);
	}

	public IBptree getCallback()
	{
		return callback;
	}

	public void setCallback(IBptree callback)
	{
		this.callback = callback;
	}

	/**
	 * A null name becomes an empty query. The returned list is sorted in place with
	 * NameComparator2 before it is handed back.
	 */
	private List listSortedFolders(String sMailboxName)
		throws RetryAbortedException, CloudRequestException, ServiceException2
	{
		List list = exchangeService.getSearchableMailboxes(sMailboxName != null ? sMailboxName : "").getMailboxes();

		Collections.sort(list, folderComparator);

		return list;
	}

	public EwsServiceClient getExchangeService()
	{
		return exchangeService;
	}

	/** The EWS client under the name 007 ExchangeFolderIterator uses. */
	public EwsServiceClient getService() { return exchangeService; }

	/** The mailbox this manager works on (the impersonated one, else the login user), as 007 ExchangeFolderIterator names it. */
	public String getMailbox() { return getUserName(); }

	/**
	 * Returns rootFolderId, which is null when the startup probe returned early.
	 */
	@Override
	protected String getDefaultCacheKey()
	{
		return rootFolderId;
	}

	protected ServerVersionInfo getLastFolderData()
	{
		return lastFolderData;
	}

	@Override
	@SneakyThrows
	public boolean exists(String sParent, String sName)
	{
		if((sParent == null || sParent.equals("")) && (sName == null || sName.equals("")))
		{
			// The mailbox root always exists
			return true;
		}

		return super.exists(sParent, sName);
	}

	/**
	 * The root, an empty parent path, is fetched from the server by the folder id fId. Any other
	 * parent comes only from the cache's raw folder, so an uncached parent fails instead of being
	 * looked up. All failures, including the timing-free ones, are rewrapped with the path in the
	 * message.
	 */
	@SneakyThrows
	protected ExchangeFolderIterator newIterator(String sParent, boolean files, boolean dir, boolean symlink, boolean symlink2, String fId, boolean hidden, String tn, FileListOption options)
	{
		if(infoDebug)
			System.out.println(ExceptionFormatter.format(sParent + " (" + fId + ")"));

		// The start time is zero when performDebug is off and is read only in the finally block,
		// which checks the same flag.
		final long lStartTime = performDebug ? System.nanoTime() : 0;

		try
		{
			ExchangeFolder parent;

			if("".equals(sParent))
			{
				parent = exchangeService.getFolder(new FolderId(fId));
			}
			else
			{
				ExchangeAttribute attr = fileCache.getEntry(sParent);
				parent = attr != null ? attr.getRawFolder() : null;
			}

			if(parent == null)
				throw new CloudException(ExceptionFormatter.format("Failed to get Folder obj for creating itr, sPath:" + sParent));

			return new ExchangeFolderIterator(this, parent, sParent, symlink, symlink2, hidden, tn);
		}
		catch(Throwable t)
		{
			// Every failure, including the missing parent above, leaves as a CloudException naming
			// the path.
			String sMsg = "Failed to list path: " + sParent + ". Error: " + t.toString();

			throw new CloudException(ExceptionFormatter.format(sMsg), t);
		}
		finally
		{
			if(performDebug)
			{
				long lEndTime = System.nanoTime() - lStartTime;

				System.out.println("[" + ExceptionFormatter.getCaller() + "] takes " + (lEndTime / 1000000) + "ms to complete.");
			}
		}
	}

	public CloudConnection getAccount()
	{
		return account;
	}


	/**
	 * Builds a one-holder list so that the batched mapInputStreams path serves a single read. The
	 * given cache is the one that receives re-resolved attributes of moved items. The stream comes
	 * from the holder with the manager's throttle and logger.
	 */
	public InputStream openFileStream(CloudCache mapper, String sRemotePath, ExchangeAttribute attribute) throws CloudException
	{
		final long lStartTime = performDebug ? System.nanoTime() : 0;

		try
		{
			ExchangeExportItem item = new ExchangeExportItem(sRemotePath);
			item.setAttribute(attribute);

			List items = new ArrayList();
			items.add(item);

			mapInputStreams(mapper, items);

			return ((ExchangeExportItem)items.get(0)).getInputStream(throttle, logger);
		}
		finally
		{
			if(performDebug)
			{
				long lEndTime = System.nanoTime() - lStartTime;
				System.out.println("[" + ExceptionFormatter.getCaller() + "] takes " + (lEndTime / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Unlike openFileStream, the attribute is looked up and checked here through
	 * getFileAttribute4, and fileCache is the cache that receives re-resolved entries.
	 */
	@Override
	public InputStream getFileStream(String sParent, String sName) throws CloudException
	{
		ExchangeAttribute attribute = getFileAttribute4(sParent, sName);

		String sPath = pathResolver.join(sParent, sName);

		if(infoDebug)
			System.out.println(ExceptionFormatter.format(sPath));

		ExchangeExportItem item = new ExchangeExportItem(sPath);
		item.setAttribute(attribute);

		List items = new ArrayList();
		items.add(item);

		mapInputStreams(fileCache, items);

		return ((ExchangeExportItem)items.get(0)).getInputStream(throttle, logger);
	}

	/**
	 * Checks in order: isFile through validateFile, then a cache hit, then a server lookup via
	 * getAttribute. It throws NotAFileException when no attribute exists, when the entry does not
	 * exist, or when it has no file entry, for example a folder.
	 */
	private ExchangeAttribute getFileAttribute4(String sParent, String sName) throws CloudException
	{
		validateFile(sParent, sName);

		String sPath = pathResolver.join(sParent, sName);

		ExchangeAttribute attribute = fileCache.getEntry(sPath);

		if(attribute == null)
		{
			attribute = getAttribute(sPath);
		}

		if(attribute == null || !attribute.exists())
		{
			String sDebugMessage = "Failed to obtain FileAttribute, sPath: " + sPath + ". getInputStream() failed.";
			logMessage(ExceptionFormatter.getCaller(), sDebugMessage);
			throw new NotAFileException(ExceptionFormatter.format(sDebugMessage));
		}

		if(attribute.getFileEntry() == null)
		{
			String sDebugMessage = "Target is not a file, path:" + sPath;
			logMessage(ExceptionFormatter.getCaller(), sDebugMessage);
			throw new NotAFileException(ExceptionFormatter.format(sDebugMessage));
		}

		return attribute;
	}

	/**
	 * A null parent skips the check entirely, so only non-null parents are tested with isFile.
	 */
	private void validateFile(String sParent, String sName) throws CloudException
	{
		if(sParent != null && !isFile(sParent, sName))
		{
			String sDebugMessage = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
			logMessage(ExceptionFormatter.getCaller(), sDebugMessage);

			throw new NotAFileException(ExceptionFormatter.format(sDebugMessage));
		}
	}


	/**
	 * Load InputStream from Exchange server based on item's ID.<br>
	 *
	 * @param source BlockDb which holds the ExchangeItemHolders of the items
	 * @param items the ExchangeItemHolders whose InputStream is to be loaded
	 * @throws CloudException
	 */
	public void mapInputStreams(CloudCache source, List items) throws CloudException
	{
		// in and out are parallel lists: in holds each holder sent for export, and out holds its
		// file entry at the same index. After the export, out holds the responses in that same
		// order. Example: holders A (skipped), B, C give in = [B, C]; response 0 goes to B and
		// response 1 to C.
		final long lStartTime = performDebug ? System.nanoTime() : 0;

		List out = new ArrayList(items.size());
		List in = new ArrayList(items.size());

		try
		{
			// Moved items are re-resolved first, so the file entries collected below carry their
			// current ids.
			if(supportsMovedItem)
				resolveItems(source, items);

			ExchangeExportItem item = null;
			for(Iterator it = items.iterator(); it.hasNext(); )
			{
				item = (ExchangeExportItem)it.next();

				// Holders that already failed or were skipped get no export request.
				if(!item.isError() && !item.isSkip())
				{
					in.add(item);
					out.add(item.getAttribute().getFileEntry());
				}
			}

			// When every holder was skipped or failed, no export call is made and the holders keep
			// their existing state.
			if(out.size() == 0)
				return;

			try
			{
				out = exchangeService.exportItems(out);
			}
			catch(ServiceException2 e)
			{
				// On a whole-call ErrorItemNotFound, only the first queued holder is marked
				// skipped and the method returns; the other queued holders receive no input.
				if("ErrorItemNotFound".equals(e.getErrorCode()))
				{
					item = (ExchangeExportItem)in.get(0);
					item.skip("Skipping item '" + item.getAttribute().getDisplayName() + "' (" + item.getId() + ") , because it was not found in the store", isDebug());
					return;
				}
				else
				{
					throw e;
				}
			}

			for(int i = 0; i < out.size(); i++)
			{
				ExportItemsResponse result = (ExportItemsResponse)out.get(i);
				item = (ExchangeExportItem)in.get(i);

				// Retryable and fatal errors are split by code: ERROR_ITEM_NOT_FOUND skips the
				// holder and the rest mark it as an error. Any other error goes to reportError.
				if(result.getStatus() == ResultStatus.ERROR)
				{
					String sErrorCode = result.getErrorCode().toString();
					String msg = "Cannot export item '" + item.getAttribute().getDisplayName() + "(" + item.getId() + ") ' , caused by : " + result.getMessageText() + " ; Error code = " + sErrorCode;
					if(ExchangeRetryHandler.isRetryableError(sErrorCode) || ExchangeRetryHandler.isFatalError(result.getErrorDetails()))
					{
						// The per-item code is compared with the enum constant name, unlike the
						// ServiceException2 code checked above.
						if("ERROR_ITEM_NOT_FOUND".equals(sErrorCode))
						{
							String sSkippedMsg = "Skipping item '" + item.getAttribute().getDisplayName() + "' (" + item.getId() + ") , because it was not found in the store";
							item.skip(sSkippedMsg, isDebug());
						}
						else
						{
							item.error(msg);
						}
					}
					else
					{
						item.reportError(msg, isDebug());
					}
				}
				else
				{
					try
					{
						// A FileNotFoundException fails only this holder, and the loop continues
						// with the next response.
						item.setInput(result.getContent());
					}
					catch(FileNotFoundException e)
					{
						item.error("Failed to getInputStream of file: " + item.getId() + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")");
					}
				}
			}
		}
		catch(Throwable t)
		{
			// Every failure, including a rethrown ServiceException2, leaves as CloudException with
			// the cause attached.
			throw new CloudException("[EwsManager.mapInputStreamToMappers] " + t.getMessage(), t);
		}
		finally
		{
			if(performDebug)
			{
				long lEndTime = System.nanoTime() - lStartTime;
				System.out.println("[" + ExceptionFormatter.getCaller() + "] takes " + (lEndTime / 1000000) + "ms to complete.");
			}
		}
	}


	/**
	 * Uses fileCache as the cache that receives re-resolved attributes.
	 */
	public ExportItemsTask createBatch(List items) throws CloudException
	{
		return createBatch(fileCache, items);
	}

	/**
	 * Unlike mapInputStreams, every holder contributes its export request, with no skip or error
	 * filtering. The export itself is not run here: the returned ExportItemsTask runs it later. An
	 * empty holder list returns null.
	 */
	public ExportItemsTask createBatch(CloudCache source, List items) throws CloudException
	{
		final long lStartTime = performDebug ? System.nanoTime() : 0;

		List out = new ArrayList(items.size());

		try
		{
			if(supportsMovedItem)
				resolveItems(source, items);

			ExchangeExportItem item = null;
			for(Iterator it = items.iterator(); it.hasNext(); )
			{
				item = (ExchangeExportItem)it.next();
				out.add(item.getExportRequest());
			}

			if(out.size() == 0)
				return null;

			return new ExportItemsTask(exchangeService, out);
		}
		catch(Throwable t)
		{
			throw new CloudException("[EwsManager.mapInputStreamToMappers] " + t.getMessage(), t);
		}
		finally
		{
			if(performDebug)
			{
				long lEndTime = System.nanoTime() - lStartTime;
				System.out.println("[" + ExceptionFormatter.getCaller() + "] takes " + (lEndTime / 1000000) + "ms to complete.");
			}
		}
	}

	// Updates the original ID property of the items and re-resolves items whose ID has changed
	private void resolveItems(CloudCache source, List items) throws RetryAbortedException, CloudRequestException, ServiceException2, UnsupportedEncodingException
	{
		// Maps each update request to its holder, so updateOriginalIds can find the holder behind
		// each request and response.
		HashMap itemMap = new HashMap();
		List requests = new ArrayList();
		for(Iterator it = items.iterator(); it.hasNext(); )
		{
			ExchangeExportItem item = (ExchangeExportItem)it.next();

			if(item.getAttribute() == null)
			{
				// getFolder gives the holder's own path, which is split into its parent path and
				// name for the attribute lookup.
				ResourcePath parentFolder = item.getFolder();
				String sParentPath = parentFolder.getParentPath();
				String sName = parentFolder.getName();
				try
				{
					item.setAttribute(getFileAttribute4(sParentPath, sName));
				}
				catch(NotAFileException nfe)
				{
					String sMsg = "An item is skipped, reason = " + nfe.getMessage();
					item.skip(sMsg, isDebug());
					continue;
				}
				catch(CloudException e)
				{
					item.error(e.getMessage());
					continue;
				}
			}

			if(item.hasItem())
				continue;

			ItemUpdateRequest request = item.buildItemRef();
			requests.add(request);
			itemMap.put(request, item);
		}

		// When no holder needs updating, neither the update call nor the read-back is made.
		if(requests.size() == 0)
			return;

		updateOriginalIds(itemMap, requests);

		// Add item ID to an array, execute one command instead of making a call for each item
		List ids = new ArrayList();
		for(Iterator it = itemMap.values().iterator(); it.hasNext(); )
		{
			ExchangeExportItem item = (ExchangeExportItem)it.next();

			// Holders whose update failed or was only warned about have no returned item and are
			// left out of the read-back.
			if(item.getExchangeItem2() == null)
				continue;
			FileEntry3 itemId = item.getExchangeItem2().getItemId();

			if(itemId == null)
				continue;

			ids.add(itemId);
		}

		if(ids.size() == 0)
			return;

		List result = getItemsByIds(ids);

		for(Iterator it = result.iterator(); it.hasNext(); )
		{
			ExchangeItem responseItem = (ExchangeItem)it.next();
			String sItemId = getItemId(responseItem);

			for(Iterator it2 = itemMap.values().iterator(); it2.hasNext(); )
			{
				ExchangeExportItem item = (ExchangeExportItem)it2.next();

				if(sItemId.equals(item.getAttribute().getFileEntry().getId()))
				{
					// The refreshed attribute goes on the holder. A second ExchangeAttribute built
					// from it goes into the cache under the item's parent path, so the holder and
					// the cache hold separate instances.
					ExchangeAttribute newAttrib = new ExchangeAttribute(item.getExchangeItem2());
					source.putChild(item.getFolder().getParentPath(), new ExchangeAttribute(newAttrib));

					item.setAttribute(newAttrib);
				}
			}
		}
	}

	/**
	 * Sends all requests in one updateItems call and pairs response i with request i. A whole-call
	 * failure warns only the first request's holder and stops. A per-item ERROR warns that holder.
	 * ERROR_BATCH_PROCESSING_STOPPED requeues its request, and any other result stores the first
	 * returned item on the holder. Example: responses [ok, stopped, stopped] for [r1, r2, r3]
	 * store r1's item and recurse with [r2, r3].
	 */
	private void updateOriginalIds(HashMap itemMap, List requests) throws RetryAbortedException, CloudRequestException
	{
		if(requests == null || requests.size() == 0)
			return;

		List response;
		try
		{
			response = exchangeService.updateItems(requests);
		}
		catch(ServiceException2 t)
		{
			ExchangeExportItem item = (ExchangeExportItem)itemMap.get(requests.get(0));
			String sMsg = "Failed to updated original ID property for item '" + item.getAttribute().getDisplayName() + "' at '" + item.getId() + "' , caused by " + t.getMessage();

			item.warn(sMsg);
			return;
		}

		List retry = new ArrayList();
		for(int i = 0; i < response.size(); i++)
		{
			ItemResponse itRep = (ItemResponse)response.get(i);
			ItemUpdateRequest rep = (ItemUpdateRequest)requests.get(i);
			ExchangeExportItem item = (ExchangeExportItem)itemMap.get(rep);

			if(itRep.getStatus() == ResultStatus.ERROR)
			{
				String sMsg = "Failed to updated original ID property for item '" + item.getAttribute().getDisplayName() + "' Caused by " + itRep.getMessageText();

				item.warn(sMsg);
			}
			else
			{
				if(itRep.getErrorCode() == ExchangeErrorCode.ERROR_BATCH_PROCESSING_STOPPED)
					retry.add(rep);
				else
					item.setExchangeItem((ExchangeItem)itRep.getItems().get(0));
			}
		}

		// Recursion continues until a pass returns no stopped responses.
		if(retry.size() > 0)
			updateOriginalIds(itemMap, retry);
	}

	/**
	 * Response i belongs to ids[i]. A response with ErrorItemNotFound logs a warning naming that
	 * id and adds nothing. Every other response contributes all of its items, so the result is a
	 * flat list that may be shorter than ids.
	 */
	private List getItemsByIds(List ids) throws RetryAbortedException, CloudRequestException, ServiceException2
	{
		List responses = exchangeService.getItems(ids, allPropertiesShape);

		List result = new ArrayList();
		for(int i = 0; i < responses.size(); i++)
		{
			ItemResponse response = (ItemResponse)responses.get(i);

			if(ExchangeErrorCode.ErrorItemNotFound == response.getErrorCode())
			{
				String sID = ((ItemId)ids.get(i)).getId();
				logger.fireWarnEvent("Cannot get item as it is removed already. ID=" + sID);
			}
			else
			{
				for(Iterator it = response.getItems().iterator(); it.hasNext(); )
					result.add(it.next());
			}
		}

		return result;
	}

	/**
	 * Synchronized, so stream creation is serialized across threads. The parent must be a cached,
	 * existing directory. The method returns as soon as the UploadTask is queued; the caller then
	 * writes into the returned pipe while the task runs on the upload pool.
	 */
	synchronized public OutputStream createOutputStream(CloudCache source, String sParent, ExchangeAttribute parentAttribute, String sTargetName, WriteOptions options) throws CloudException
	{
		final long lStartTime = performDebug ? System.nanoTime() : 0;

		try
		{
			if(parentAttribute == null || !parentAttribute.exists())
			{
				String sDebugMessage = "Failed to get the File object from cache, sTargetDir: " + sParent;
				logMessage(ExceptionFormatter.getCaller(), sDebugMessage);

				throw new CloudException(ExceptionFormatter.format(sDebugMessage));
			}

			if(parentAttribute.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY)
			{
				String sDebugMessage = "Parent path is not a folder, display name: " + parentAttribute.getDisplayName() + ", name: " + parentAttribute.getFullPath();

				throw new CloudException(ExceptionFormatter.format(sDebugMessage));
			}

			PipeOutputStream os = new PipeOutputStream(true);
			uploadExecutor.execute(new UploadTask(this, os, parentAttribute, sParent, sTargetName, source, options));
			return os;
		}
		finally
		{
			if(performDebug)
			{
				long lEndTime = System.nanoTime() - lStartTime;
				System.out.println("[" + ExceptionFormatter.getCaller() + "] takes " + (lEndTime / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Delegates with no write options, so parent folders use default settings and no item class is
	 * applied.
	 */
	@Override
	public OutputStream getOutputStream(String sParent, String sName) throws CloudException
	{
		return openOutputStream(sParent, sName, (WriteOptions)null);
	}

	/**
	 * Items cannot be written directly under the mailbox root, so an empty or null parent is
	 * rejected. The target folder chain is created first, then the parent's cache entry is read
	 * and handed to createOutputStream with fileCache.
	 */
	public OutputStream openOutputStream(String sParent, String sName, WriteOptions op) throws CloudException
	{
		if(infoDebug)
			System.out.println("EwsManger:" + hashCode() + "(" + getUserName() + ").getOutputStream" + sParent + "/" + sName);

		if(sParent == null || sParent.equals(""))
		{
			String sDebugMessage = "Fail to create Exchange items to user root folder, item name: " + sName;
			logMessage(ExceptionFormatter.getCaller(), sDebugMessage);

			throw new CloudException(ExceptionFormatter.format(sDebugMessage));
		}

		// The parent is normalized once and reused, so the folder creation, the cache lookup and
		// the upload all see the same path.
		String sTargetDir = pathResolver.normalizePath(sParent);
		String sPath = pathResolver.join(sTargetDir, sName);

		if(sPath == null || "".equals(sPath))
		{
			String sDebugMessage = (sPath == null ? "null" : "empty") + " target file name";
			logMessage(ExceptionFormatter.getCaller(), sDebugMessage);

			throw new CloudException(ExceptionFormatter.format(sDebugMessage));
		}

		if(infoDebug)
			System.out.println(ExceptionFormatter.format(sPath));

		// The target folder (and any missing parent) is created before its entry is read from the
		// cache below.
		createDirectory(sTargetDir, op == null ? null : op.getParentOptions());

		ExchangeAttribute parentAttribute = fileCache.getEntry(sTargetDir);
		return createOutputStream(fileCache, sTargetDir, parentAttribute, sName, op);
	}

	@Override
	public boolean mkdirs(String sFolderPath) throws CloudException
	{
		return createDirectory(sFolderPath, null);
	}

	/**
	 * Recursive, parent first. Example: "A/B/C" with nothing present calls createDirectory("A/B"),
	 * then "A", then "", which returns true. A is created under the root, B under A, and C under
	 * B. Returns true when this call created the folder. It returns false when the folder was
	 * already present, either in the cache or as ErrorFolderExists from the server.
	 */
	public boolean createDirectory(String sFolderPath, WriteOptions options) throws CloudException
	{
		final String sSourceID = "EwsManager.mkdirs";
		final String sDebugMessageHeader = "[" + sSourceID + "] ";

		if(infoDebug)
			System.out.println(sDebugMessageHeader + sFolderPath);

		boolean bRemoteFolderCreated = false;
		boolean bLocalCacheUpdated = false;

		final long lStartTime = performDebug ? System.nanoTime() : 0;

		if(sFolderPath == null)
		{
			String sDebugMessage = "Directory cannot be null.";
			logMessage(sSourceID, sDebugMessage);

			throw new CloudException(sDebugMessageHeader + sDebugMessage);
		}

		// The empty path is the root and ends the recursion; it is always treated as already
		// present.
		if("".equals(sFolderPath))
			return true;

		final String sPathSeparator = getPathSeparator();
		String sPath = pathResolver.normalizePath(sFolderPath);
		if(sPath == null)
			sPath = "";

		// Only one trailing separator is removed: "A/B/" becomes "A/B".
		if(sPath.endsWith(sPathSeparator))
		{
			sPath = sPath.substring(0, sPath.length() - 1);
		}

		String sParent = FileUtil.getParentPath(sPath);
		String sName = FileUtil.getBaseName(sPath);

		if(sParent == null)
			sParent = "";

		try
		{
			// An existing folder returns false before any parent is touched.
			if(exists(sParent, sName))
				return false;

			// The parent's own options come from options.getParentOptions, so each level can carry
			// different settings.
			createDirectory(sParent, options == null ? null : options.getParentOptions());

			FolderId dirId = null;
			ExchangeAttribute parentAttribute = null;
			if(!sParent.equals(""))
			{
				parentAttribute = fileCache.getEntry(sParent);
				if(parentAttribute == null || !parentAttribute.exists())
					throw new CloudException(sDebugMessageHeader + "Abnormal parent path not exists: " + sParent);
				if(parentAttribute.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY)
					throw new CloudException(sDebugMessageHeader + "Parent path is not directory, path: " + sParent);

				dirId = parentAttribute.getDirectoryEntry();
			}

			// The name sent to the server is decodeName's result, restoreChars over escapeMap2.
			// The debug line below fires only when that result differs from the cached name.
			String sEncodedName = decodeName(sName);

			if(isDebug() && sEncodedName != null && !sEncodedName.equals(sName))
			{
				String sDebugMessage = "Folder name: \"" + sName + "\" has been decoded to \"" + sEncodedName + "\"";
				System.out.println(sDebugMessageHeader + sDebugMessage);
			}

			String itemClass = options == null ? null : options.getItemClass();
			// An empty item class is treated as absent.
			itemClass = "".equals(itemClass) ? null : itemClass;

			// The item class is applied only when options.useItemClass is set. Otherwise
			// root-level folders get IPF.Note and nested folders copy their parent's folder class.
			boolean isFolder = options != null && options.useItemClass();

			if(logger != null)
				logger.onCreate(sPath);

			// We already know it does not exist so no need to check server
			FolderId id;
			if(dirId == null)
			{
				id = exchangeService.createFolder(
						new ExchangeFolder(sEncodedName, isFolder ? itemClass : "IPF.Note"), getRootFolderType());
			}
			else
			{
				id = exchangeService.createFolder(
						new ExchangeFolder(sEncodedName, isFolder ? itemClass : parentAttribute.getFolderClass()),
						dirId);

				// Indicate that a child folder has been created
				parentAttribute.incrementFolderCount();
			}

			// Set as soon as the server reports creation, so a later failure in getFolder or
			// addChild still invalidates the parent listing in finally.
			bRemoteFolderCreated = true;
			ExchangeFolder folder = exchangeService.getFolder(id, defaultIdFilter);

			ExchangeAttribute attr = new ExchangeAttribute(folder);

			// The folder is re-read from the server so that its cache entry carries
			// server-assigned ids. A false result from addChild triggers the invalidation in
			// finally.
			bLocalCacheUpdated = fileCache.addChild(sParent, attr, true);

			return true;
		}
		catch(ServiceException2 t)
		{
			// A folder that already exists on the server but was missing from the cache returns
			// false. The parent listing is invalidated so the next read picks the folder up.
			if("ErrorFolderExists".equals(t.getErrorCode()))
			{
				bRemoteFolderCreated = true;
				String sDebugMessage = "Folder exists :" + sFolderPath;
				logException(sSourceID, sDebugMessage, t);
				return false;
			}

			String sDebugMessage = "Failed to mkdirs: " + sFolderPath + ", response code: " + t.getErrorCode();
			logException(sSourceID, sDebugMessage, t);
			throw new CloudException(sDebugMessageHeader + sDebugMessage, t);
		}
		catch(Throwable t)
		{
			String sDebugMessage = "Failed to mkdirs, path: " + sFolderPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(sSourceID, sDebugMessage, t);
			throw new CloudException(sDebugMessageHeader + sDebugMessage, t);
		}
		finally
		{
			if(!bLocalCacheUpdated && bRemoteFolderCreated)
				fileCache.invalidate(sParent);

			if(performDebug)
			{
				long lEndTime = System.nanoTime() - lStartTime;
				System.out.println(sDebugMessageHeader + "takes " + (lEndTime / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Moves a folder or item into the target parent folder on the server. sToFileName only takes
	 * part in the same-path check and the target-exists check. Returns true when the paths match,
	 * or when a refreshed entry was stored under the target parent. Returns false for a missing
	 * source, a non-empty directory source, an existing target, or an uncached source parent.
	 */
	@Override
	public boolean renameTo(String sFromParentPath, String sFromFileName, String sToParentPath, String sToFileName) throws CloudException
	{
		final long lStartTime = performDebug ? System.nanoTime() : 0;

		final String sSourceID = "EwsManager.renameTo";
		final String sDebugMessageHeader = "[" + sSourceID + "] ";

		if(infoDebug)
			System.out.println(sDebugMessageHeader + "from " + joinPath(sFromParentPath, sFromFileName) + " to " + joinPath(sToParentPath, sToFileName));

		boolean bNeedInvalidate1 = false;
		boolean bNeedInvalidate2 = false;

		String sTargetDir = pathResolver.normalizePath(sFromParentPath);
		String sFromPath = pathResolver.join(sFromParentPath, sFromFileName);

		String sNewPath = pathResolver.normalizePath(sToParentPath);
		String sToPath = pathResolver.join(sToParentPath, sToFileName);

		if(sTargetDir == null)
			sTargetDir = "";
		if(sNewPath == null)
			sNewPath = "";

		// The comparison uses the joined paths, so a move onto itself costs no server call.
		if(sToPath.equals(sFromPath))
		{
			String sDebugMessage = "No need to move as \"ToPath\" is the same as \"FromPath\"";
			logMessage(sSourceID, sDebugMessage);
			return true;
		}

		try
		{
			FileAttribute tobjAttributeTemp = getAttribute(sFromPath);
			if(tobjAttributeTemp == null)
			{
				String sMsgStatus = "Source path return null in getFileAttribute()";
				logMessage("EwsManager.renameTo", sMsgStatus);
				return false;
			}

			// Directories are moved only when empty; files skip this check.
			if(!(tobjAttributeTemp.getFileSystemObjectType() == FileSystemObjectType.FILE))
			{
				if(isNonEmptyDirectory(sFromPath))
				{
					String sDebugMessage = "Source path is a non-empty directory: " + sFromPath;
					logMessage(sSourceID, sDebugMessage);
					return false;
				}
			}

			// When the target parent is missing it is created, and the target-exists check is
			// skipped, since a new folder has no children.
			if(sNewPath != null && !sNewPath.equals("") && !pathExists(sNewPath))
			{
				// Recursively create target parents
				mkdirs(sNewPath);
			}
			else
			{
				if(pathExists(sToPath))
				{
					String sDebugMessage = "Target already exists, path: " + sToPath;
					logMessage(sSourceID, sDebugMessage);
					return false;
				}
			}

			// Neither the file or dir exists yet, so the cache needs to be invalidated
			bNeedInvalidate1 = true;

			fileCache.findEntry(sFromParentPath, sFromFileName);

			ExchangeAttribute targetDirAttribute = fileCache.getEntry(sNewPath);
			if(targetDirAttribute == null || !targetDirAttribute.exists())
			{
				String sDebugMessage = "fail to obtain instance of ExchangeAttribute, path: " + sNewPath;
				logMessage(sSourceID, sDebugMessage);
				throw new CloudException(sDebugMessageHeader + sDebugMessage);
			}

			targetDirAttribute.getFileId();

			FolderId targetResId = targetDirAttribute.getDirectoryEntry();

			// The pattern-matching instanceof binds sourceAttribute for use below.
			if(!(tobjAttributeTemp instanceof ExchangeAttribute sourceAttribute))
				throw new CloudException("No instanceof ExchangeAttribute");

			ExchangeAttribute newAtribute = null;

			// When the source parent is not cached, counts are not decremented and newAtribute
			// stays null. The method then returns false and leaves both parent listings marked for
			// invalidation.
			ExchangeAttribute parentDirAttribute = fileCache.getEntry(sTargetDir);

			if(sourceAttribute.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY)
			{
				FolderId sourceResId = sourceAttribute.getDirectoryEntry();

				// A moved folder gets a new id, so it is re-read by that id before its cache entry
				// is built.
				FolderId fId = exchangeService.moveFolder(sourceResId, targetResId);
				// Inform target folder that an child has been added
				targetDirAttribute.incrementFolderCount();

				if(parentDirAttribute != null)
				{
					parentDirAttribute.decrementFolderCount();

					ExchangeFolder updatedFolder = exchangeService.getFolder(fId, defaultIdFilter);

					newAtribute = new ExchangeAttribute(updatedFolder);
				}
			}
			else
			{
				FileEntry3 itemId = sourceAttribute.getFileEntry();

				ItemResponse response = exchangeService.moveItem(itemId, targetResId);
				targetDirAttribute.incrementCount();

				if(parentDirAttribute != null)
				{
					parentDirAttribute.decrementCount();
					
					List items = response.getItems();

					// Exactly one moved item is expected; any other count fails the rename after
					// the server move has happened, and the listings are then invalidated.
					if(items.size() != 1)
						throw new CloudException("[EwsManager.renameTo]");

					ExchangeItem temp = (ExchangeItem)items.get(0);

					// update key in cache
					newAtribute = new ExchangeAttribute(temp);
				}

			}

			// Stored under sToParentPath as given, not under its normalized form; a successful
			// store clears the invalidation flag.
			if(newAtribute != null)
			{
				fileCache.putChild(sToParentPath, newAtribute);
				bNeedInvalidate1 = false;
			}
			else
			{
				String sDebugMessage = "This request has not been renamed, sFromPath: " + sFromPath + ", sToPath: " + sToPath;
				logMessage(sSourceID, sDebugMessage);
			}

			return newAtribute != null;
		}
		catch(ServiceException2 t)
		{
			String sDebugMessage =
					"Failed in renaming file, sFromParent: " + sFromParentPath + ", sFromName: " + sFromFileName
					+ ", sToParent: " + sToParentPath + ", sToName: " + sToFileName;
			logException(sSourceID, sDebugMessage, t);

			String sNewMessage = sDebugMessageHeader + sDebugMessage
								 + ", error message: " + t.getMessage() + ", response code: " + t.getErrorCode();
			throw new CloudException(sNewMessage, t);
		}
		catch(Throwable t)
		{
			String sDebugMessage =
					"Failed in renaming file, sFromParent: " + sFromParentPath + ", sFromName: " + sFromFileName
					+ ", sToParent: " + sToParentPath + ", sToName: " + sToFileName
					+ ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(sSourceID, sDebugMessage, t);

			String sNewMessage = sDebugMessageHeader + sDebugMessage;
			throw new CloudException(sNewMessage, t);
		}
		finally
		{
			// The source parent listing is always invalidated, and the target listing too when the
			// two paths differ.
			if(bNeedInvalidate1)
			{
				fileCache.invalidate(sTargetDir);
				if(!sNewPath.equals(sTargetDir))
					fileCache.invalidate(sNewPath);
			}

			if(performDebug)
			{
				long lEndTime = System.nanoTime() - lStartTime;

				System.out.println(sDebugMessageHeader + "takes " + (lEndTime / 1000000) + "ms to complete.");
			}
		}
	}

	@Override
	@SneakyThrows
	public boolean delete(RecycleBin$Option op, String sParentPath, String sChildName, FileSystemObjectType type)
	{
		final long lStartTime = performDebug ? System.nanoTime() : 0;

		final String sSourceID = "EwsManager.delete";
		final String sDebugMessageHeader = "[" + sSourceID + "] ";

		final String sPathSeparator = getPathSeparator();
		String sTargetDir = pathResolver.normalizePath(sParentPath);
		String sSourcePath = pathResolver.join(sTargetDir, sChildName);

		if(sTargetDir == null)
			sTargetDir = "";

		if(infoDebug)
			System.out.println(sDebugMessageHeader + sSourcePath);

		if(sSourcePath == null)
		{
			String sDebugMessage = " null file name.";
			logMessage(sSourceID, sDebugMessage);

			throw new CloudException(sDebugMessageHeader + sDebugMessage);
		}

		// An empty path or a bare separator would mean the mailbox root, which is rejected.
		if("".equals(sSourcePath) || sPathSeparator.equals(sSourcePath))
		{
			String sDebugMessage = " empty source file name, " + sChildName;
			logMessage(sSourceID, sDebugMessage);

			throw new CloudException(sDebugMessageHeader + sDebugMessage);
		}

		try
		{
			if(!exists(sParentPath, sChildName))
			{
				logMessage(sSourceID, "Target path does not exists [" + sSourcePath + "]");
				return false;
			}

			logger.onDelete(sSourcePath);

			ExchangeAttribute attribute = fileCache.getEntry(sSourcePath);

			if(attribute == null || !attribute.exists())
			{
				logger.onDeleteFailed(sSourcePath);

				String sDebugMessage = "Abnormal failure in getting record from cache, path: " + sSourcePath;
				logMessage(sSourceID, sDebugMessage);

				throw new CloudException(sDebugMessageHeader + sDebugMessage);
			}

			ExchangeAttribute parentDirAttribute = fileCache.getEntry(sTargetDir);
			boolean removeCache = false;

			if(attribute.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY)
			{
				attribute.getFileId();

				// A debug-only consistency check. The parent id expected for a root-level entry is
				// rootFolderId; for other entries it is the cached parent's file id.
				if (isDebug())
				{
					String sParentFileId = null;
					if (!sTargetDir.equals(""))
					{
						sParentFileId = parentDirAttribute != null ? parentDirAttribute.getFileId() : null;
					}else
						sParentFileId =  rootFolderId;

					if(!attribute.getParentFileId().equals(sParentFileId))
					{
						String sDebugMessage = "Mismatch parent ID, File ID of cache of parent " + sTargetDir + ": " + sParentFileId + ", parent file ID record in cache of path " + sSourcePath + ": " + attribute.getParentFileId();
						System.out.println(sDebugMessageHeader + sDebugMessage);
					}
				}

				boolean result = false;
				try
				{
					// removeCache is true only when deleteItem recognised the id type and issued
					// the server call.
					removeCache = deleteItem(attribute.getFileEntry(), sSourcePath, false);

					// The parent attribute may not be cached yet
					if(parentDirAttribute != null)
						parentDirAttribute.decrementCount();
					else
						logMessage(sSourceID, "Failed to get parent's FileAttribute from cache for path: " + sTargetDir + ". Skipped decrementCount()");

					result = true;
				}
				catch(ServiceException2 exchangeEwsException)
				{
					logger.onDeleteFailed(sSourcePath);

					String sDebugMessage =
							"failed in delete file, path: " + sSourcePath
							+ ", error message: " + exchangeEwsException.getMessage() + ", response code: " + exchangeEwsException.getErrorCode();
					logException(sSourceID, sDebugMessage, exchangeEwsException);

					String sNewMessage = sDebugMessageHeader + sDebugMessage;
					throw new CloudException(sNewMessage, exchangeEwsException);
				}
				catch(Throwable t)
				{
					logger.onDeleteFailed(sSourcePath);

					String sDebugMessage =
							"failed in delete file, path: " + sSourcePath
							+ ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
					logException(sSourceID, sDebugMessage, t);

					String sNewMessage =  sDebugMessageHeader + sDebugMessage;
					throw new CloudException(sNewMessage, t);
				}
				finally
				{
					// This runs on success and on every failure, so a failed deletion always
					// leaves the parent listing invalidated.
					if(removeCache)
						fileCache.removeChild(sTargetDir, attribute);
					else
						fileCache.invalidate(sTargetDir);
				}

				return result;
			}
			else
			{
				attribute.getFileId();

				if (isDebug())
				{
					String sParentFileId = null;
					if (!sTargetDir.equals(""))
					{
						sParentFileId = parentDirAttribute != null ? parentDirAttribute.getFileId() : null;
					}
					else
						sParentFileId =  rootFolderId;

					if(!attribute.getParentFileId().equals(sParentFileId))
					{
						String sDebugMessage = "Mismatch parent ID, File ID of cache of parent " + sTargetDir + ": " + sParentFileId + ", parent file ID record in cache of path " + sSourcePath + ": " + attribute.getParentFileId();
						System.out.println(sDebugMessageHeader + sDebugMessage);
					}
				}

				boolean result;

				try
				{
					// A directory with items or sub-folders is not deleted. False is returned and the
					// parent listing is invalidated.
					if(attribute.getPendingCount() > 0 || hasChildren(sSourcePath))
					{
						result = false;
						return false;
					}

					removeCache = deleteItem(attribute.getDirectoryEntry(), sSourcePath, true);
					// The parent attribute may not be cached yet
					if(parentDirAttribute != null)
						parentDirAttribute.decrementFolderCount();
					else
						logMessage(sSourceID, "Failed to get parent's FileAttribute from cache for path: " + sTargetDir + ". Skipped decrementCount()");
					result = true;
					return true;
				}
				catch(ServiceException2 exchangeEwsException)
				{
					logger.onDeleteFailed(sSourcePath);

					String sDebugMessage =
							"failed in delete directory, path: " + sSourcePath
							+ ", error message: " + exchangeEwsException.getMessage() + ", response code: " + exchangeEwsException.getErrorCode();
					logException(sSourceID, sDebugMessage, exchangeEwsException);

					String sNewMessage = sDebugMessageHeader + sDebugMessage;
					throw new CloudException(sNewMessage, exchangeEwsException);
				}
				catch(Throwable t)
				{
					logger.onDeleteFailed(sSourcePath);

					String sDebugMessage = "Failed to delete directory, sPath: " + sSourcePath + ", sFileId: " + attribute.getFileId();
					logException(sSourceID, sDebugMessage, t);

					String sNewMessage = sDebugMessageHeader + sDebugMessage
										 + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
					throw new CloudException(sNewMessage, t);
				}
				finally
				{
					if(removeCache)
						fileCache.removeChild(sTargetDir, attribute);
					else
						fileCache.invalidate(sTargetDir);
				}
			}
		}
		finally
		{
			if(performDebug)
			{
				long lEndTime = System.nanoTime() - lStartTime;
				System.out.println("[EwsManager.delete]" + " takes " + (lEndTime / 1000000) + "ms to complete.");
			}
		}
	}


	/**
	 * Looks in fileCache only when cache is non-null and returns false when no entry is found. For
	 * a found entry it hard-deletes the entry's folder or item on the server through deleteItem
	 * and returns that result.
	 */
	@Override
	public boolean existsCheck (final String sPath, boolean tbCheckParentDirsUntilRoot) throws RetryAbortedException, RestClientException, CloudRequestException, ServiceException2, CloudException
	{
		ExchangeAttribute fIdFound = cache != null ? fileCache.getEntry(sPath) : null;
		if(fIdFound == null)
			return false;

		final boolean isDir = fIdFound.isDir();
		return deleteItem(isDir ? fIdFound.getDirectoryEntry() : fIdFound.getFileEntry(), sPath, isDir);
	}

	/**
	 * Chooses the server call by the id's runtime type, a folder or an item delete, both as
	 * HARD_DELETE. Any other type, including null, makes no call and returns false; delete turns
	 * that into a parent invalidation instead of a cache removal.
	 */
	@Override
	protected boolean deleteItem(Object oObjId, String sPathToDelete, boolean isRemoteObjDir) throws RetryAbortedException, CloudRequestException, ServiceException2
	{
		if(oObjId instanceof FolderId)
		{
			exchangeService.deleteFolder((FolderId)oObjId, DeleteType.HARD_DELETE);
			return true;
		}
		else
		if(oObjId instanceof ItemId)
		{
			exchangeService.deleteItem((ItemId)oObjId, DeleteType.HARD_DELETE);
			return true;
		}

		return false;
	}

	/**
	 * Synchronized, but it changes nothing on the server; the timestamp is only logged when
	 * debugging.
	 */
	@Override
	synchronized public void setLastModified(String sParentPath, String sChildName, long lLastModified)
	{
		final String sSourceID = "EwsManager.setLastModified";
		final String sDebugMessageHeader = "[" + sSourceID + "] ";

		if(isDebug())
		{
			String sDebugMessage = "Do nothing, path: " + joinPath(sParentPath, sChildName);
			logMessage(sSourceID, sDebugMessage);
		}
	}


	/**
	 * A shared mailbox yields a single dummy entry for userName. Otherwise the query is the
	 * current user's name, or an empty string when allUsersMode is set or the policy is DENY. On
	 * ErrorAccessDenied the outcome depends on whether the probe learned a root id and on the
	 * policy: either an error, or a single dummy entry for the resolved name. Exceptions thrown
	 * inside the ServiceException2 handler are not caught by the later Throwable handler and leave
	 * as thrown.
	 */
	public List listUsers() throws CloudException
	{
		final long lStartTime = performDebug ? System.nanoTime() : 0;

		if(isSharedMailbox())
		{
			allUsersStatus = false;
			// A shared mailbox is never listed from the server, so allUsersStatus is false without
			// any call.
			return Arrays.asList(new ExchangeDummyMailbox[]{new ExchangeDummyMailbox(userName)});
		}

		ListAllUsersStatus policy = account.getListUsersStatus();

		try
		{
			List rv = listSortedFolders(!allUsersMode && policy != ListAllUsersStatus.DENY ? getUserName() : "");
			allUsersStatus = true;
			return rv;
		}
		catch(ServiceException2 t)
		{
			allUsersStatus = false;
			if(!"ErrorAccessDenied".equals(t.getErrorCode()))
				throw new CloudException(ExceptionFormatter.format("Failed to getUsers: " + t.getMessage()), t);

			// A null root id means the startup probe never reached a folder, so the user is told
			// to get the Mailbox Search role.
			if(rootFolderId == null)
				throw new CloudException(ExceptionFormatter.format("User \"" + userName + "\" does not have " +
					"permissions to list mailbox. Please assign \"Mailbox Search\" role to this user. " +
					"Message from Microsoft 365: " + t.getMessage()), t);

			if(policy == ListAllUsersStatus.ALLOW)
				throw new ListUsersException("ListAllUsersStatus=ALLOW but fail to list users", t);

			// The login name is resolved against Active Directory to find the mailbox address.
			List rv = resolveNames(userName, false, ResolutionSource.ACTIVE_DIRECTORY);

			// No resolution leaves userName unchanged; otherwise the first resolution's non-empty
			// email address replaces it.
			if(rv.isEmpty())
				;
			else
			{
				ExchangeResolvedEntry ee = (ExchangeResolvedEntry)rv.get(0);
				String sMailboxName = ee.getMailbox().getEmailAddress();

				if(sMailboxName != null && !"".equals(sMailboxName))
					userName = sMailboxName;
			}

			return Arrays.asList(new ExchangeDummyMailbox[]{new ExchangeDummyMailbox(userName)});
		}
		catch(Throwable t)
		{
			if(!CloudStorage.hasCause(t, new Class[]{RetrySkippedException.class}))
				allUsersStatus = false;

			throw new CloudException(ExceptionFormatter.format("Failed to getUsers: " + t.getMessage()), t);
		}
		finally
		{
			if(performDebug)
			{
				long lEndTime = System.nanoTime() - lStartTime;

				System.out.println("[" + ExceptionFormatter.getCaller() + "] takes " + (lEndTime / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Exchange server accounts are never treated as shared. Other accounts are checked only when
	 * userName is non-null, using the license info and proxy settings.
	 */
	public boolean isSharedMailbox() throws LoginFailedException
	{
		if(account instanceof ExchangeServerAccessInfo)
			return false;

		return userName != null && ExchangeUserFilter.isShared(userName, account.getLicenseInfo(), account.getProxyConfig());
	}

	/**
	 * ErrorItemNotFound, ErrorNoPublicFolderReplicaAvailable and ErrorConnectionFailed become
	 * InvalidCredentialsException with the code in the message. Other service errors become
	 * CloudException. Being thrown inside a catch, neither is rewrapped by the Throwable handler.
	 */
	public ExchangeFolder getPublicFolderRoot() throws CloudException
	{
		final long lStartTime = performDebug ? System.nanoTime() : 0;

		try
		{
			return exchangeService.getFolder(StandardFolder.PUBLIC_FOLDERS_ROOT, defaultIdFilter);
		}
		catch(ServiceException2 ee)
		{
			String sDebugMessage = "Failed to getPublicFolderRoot: "+ee.getMessage();

			if("ErrorItemNotFound".equals(ee.getErrorCode())
							|| "ErrorNoPublicFolderReplicaAvailable".equals(ee.getErrorCode())
							|| "ErrorConnectionFailed".equals(ee.getErrorCode()))
				throw new InvalidCredentialsException(ExceptionFormatter.format(sDebugMessage+"; response code: "+ee.getErrorCode()), ee);
		
			throw new CloudException(ExceptionFormatter.format(sDebugMessage), ee);
		}
		catch(Throwable t)
		{
			throw new CloudException(ExceptionFormatter.format("Failed to getPublicFolderRoot: " + t.getMessage()), t);
		}
		finally
		{
			if(performDebug)
			{
				long lEndTime = System.nanoTime() - lStartTime;
				System.out.println("[" + ExceptionFormatter.getCaller() + "] takes " + (lEndTime / 1000000) + "ms to complete.");
			}
		}
	}

	public ExchangeItem getItem(FileEntry3 id) throws RetryAbortedException, CloudRequestException, ServiceException2
	{
		return getItem(id, (ItemShape)null);
	}

	/**
	 * A null id, a null id string or an empty id string returns null without a server call. With
	 * no shape given, supportsMovedItem selects all properties, so the original-id property comes
	 * back; otherwise idShapeB is used.
	 */
	public ExchangeItem getItem(FileEntry3 id, ItemShape shape) throws RetryAbortedException, CloudRequestException, ServiceException2
	{
		if(id == null || id.getId() == null || "".equals(id.getId()))
			return null;

		if(shape == null)
		{
			if(supportsMovedItem)
				shape = allPropertiesShape;
			else
				shape = idShapeB;
		}

		return exchangeService.getItem(id, shape);
	}

	/**
	 * Reads the originalItemIdProperty extended property. A null item or a missing property gives
	 * null.
	 */
	public static String getItemId(ExchangeItem item)
	{
		if(item == null)
			return null;

		ExtendedProperty prop = item.getExtendedProperties().find(originalItemIdProperty);

		return prop == null ? null : prop.getValue();
	}

	/**
	 * Both the id and the change key must be non-empty, otherwise null comes back without a call.
	 * newId is written into the original-id property, then the item is re-read by the id that
	 * updateItem returns, using getItem's default shape.
	 */
	ExchangeItem getItemByProperty(FileEntry3 itemId, String newId) throws RetryAbortedException, CloudRequestException, ServiceException2
	{
		if(itemId == null || itemId.getId() == null || "".equals(itemId.getId()) || itemId.getChangeKey() == null || "".equals(itemId.getChangeKey()))
			return null;

		ExchangeItem item = getItem(exchangeService.updateItem(itemId, new ItemUpdate(originalItemIdProperty, newId)));
		return item;
	}


	@Override
	protected boolean isDebug()
	{
		return verbose;
	}

	/**
	 * Always false for this manager.
	 */
	@Override
	public boolean isParallel()
	{
		return false;
	}


	public Boolean getAllUsersStatus()
	{
		return allUsersStatus;
	}

	/**
	 * ErrorNameResolutionNoResults gives an empty list rather than an error. CloudException passes
	 * through unchanged, and everything else is wrapped with its message.
	 */
	public List resolveNames(String query, boolean returnContacts, ResolutionSource resolutionSource) throws CloudException
	{
		try
		{
			return exchangeService.resolveNames(query, returnContacts, resolutionSource).getResolutions();
		}
		catch(ServiceException2 ee)
		{
			if("ErrorNameResolutionNoResults".equals(ee.getErrorCode()))
				return new ArrayList();

			throw new CloudException(ee.getMessage(), ee);
		}
		catch(CloudException ce)
		{
			throw ce;
		}
		catch(Throwable t)
		{
			throw new CloudException(t.getMessage(), t);
		}
	}

	/**
	 * The inherited clients close first, then the EWS client.
	 */
	@Override
	public void closeClients()
	{
		super.closeClients();
		exchangeService.close();
	}

	/**
	 * Uploads still running get up to 60 seconds to finish, then are cancelled and given another
	 * 60 seconds, so the caller can block for about two minutes.
	 */
	@Override
	protected void shutdownInternal()
	{
		super.shutdownInternal();

		uploadExecutor.shutdown(); // Disable new tasks from being submitted

		try
		{
			// Wait for currently executing tasks to complete
			if(!uploadExecutor.awaitTermination(60, TimeUnit.SECONDS))
			{
				uploadExecutor.shutdownNow(); // Cancel current tasks
				// Wait a while for task to respond to being cancelled
				if(!uploadExecutor.awaitTermination(60, TimeUnit.SECONDS))
					System.err.println("uploadExecutor did not terminate");
			}
		}
		catch(InterruptedException ie)
		{
			// Re-cancel if current thread also interrupted
			uploadExecutor.shutdownNow();
			// Preserve interrupt status
			Thread.currentThread().interrupt();
		}
	}

	public boolean isArchive()
	{
		return archiveMode;
	}

	/**
	 * Used as the parent for root-level folders created by createDirectory and handed to the path
	 * converter.
	 */
	public StandardFolder getRootFolderType()
	{
		return archiveMode ? StandardFolder.ARCHIVE_MESSAGE_FOLDER_ROOT : StandardFolder.MAILBOX_ROOT;
	}

	/**
	 * Applies the same escapeMap2 that decodeName reverses, so names produced here round-trip
	 * through decodeName.
	 */
	public static String encodeName(String s)
	{
		return replaceChars(escapeMap2, s);
	}

	public static String decodeName(String s)
	{
		return restoreChars(escapeMap2, s);
	}

	/**
	 * Always throws, so getFileAttributeById never returns an attribute for this service.
	 */
	protected ExchangeAttribute getFileAttributeFromCloud3(Object fid, String sFullPath, boolean isDir) throws NotSupportedException
	{
		throw new NotSupportedException("[EwsManager._getFileAttributeDirectFromCloud] Not supported for Ews service!");
	}

	/**
	 * Called from the constructor after the fields are set; the result wraps every call made
	 * through exchangeService.
	 */
	@Override
	protected CloudCacheRetryController getCloudFileOperations(boolean bRetry)
	{
		return new ExchangeTaskFactory(this, logger, !isRetryDisabled() && bRetry);
	}

	@Override
	protected ExchangeAttribute getFileAttributeById(Object objId, String path, boolean isDir) throws NotSupportedException
	{
		return getFileAttributeFromCloud3(objId, path, isDir);
	}

	/**
	 * Arguments pass through by position: the sixth, path, becomes newIterator's fId, which is
	 * used as a folder id only when parent is empty.
	 */
	@Override
	protected FileAttributeIterator<ExchangeAttribute, ExchangeAttributeIterator> createFileList(String parent, boolean isGRWC, boolean hidden, boolean directory, boolean tree, String path, boolean symlink, String pattern, FileListOption options)
	{
		return newIterator(parent, isGRWC, hidden, directory, tree, path, symlink, pattern, options);
	}

	/**
	 * The access info is the connection account given to the constructor.
	 */
	@Override
	public IAccessInfo getAccessInfo()
	{
		return getAccount();
	}
}
