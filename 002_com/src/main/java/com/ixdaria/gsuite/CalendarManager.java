/*
 * CloudStorage backend over the Google Calendar API, where root entries are calendars and the
 * entries under a calendar are its events. The constructor registers with PathResolver, builds the
 * cache and then logs in; login makes the Calendar client and CalendarService and reads the
 * primary calendar id. The constructor then installs a CalendarCloudCache, so listings flow from
 * that cache back into listDirectory, which builds a CalendarStore. Lookups go through getItem,
 * which turns a path into calendar and event ids. Deletes check the parent and node, refuse
 * non-empty directories and the primary calendar, then remove the item remotely and from the
 * cache. Streams, mkdirs and rename all throw UnsupportedOperationException.
 */
package com.ixdaria.gsuite;

import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.auth.oauth2.GoogleCredentials;
import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.DeleteOptions;
import com.ixdaria.afc.cloud.FileAttribute;

public class CalendarManager extends CloudStorage
{
	/**
	 * Used as the prefix of log and error text and as the source name handed to
	 * CalendarCacheHelper.
	 */
	private static final String sourceClass							= CalendarManager.class.getSimpleName();
	
	private static final boolean debugMode = DebugFlags.DEBUG || DebugFlags.CLOUD_DEBUG;

	private static final Set ERROR_REASONS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new ErrorReason[] {
			ErrorReason.deleted, ErrorReason.forbidden, ErrorReason.notFound })));

	private final GwsConfig account;

	private final GwsCache cache;

	/**
	 * Set by login and replaced on every later login; null until a login gets past building the
	 * client.
	 */
	private CalendarService service;
	
	/**
	 * Filled by login from the "primary" calendar and used by deleteItem to refuse deleting that
	 * calendar.
	 */
	private String primaryCalendarId;

	public CalendarManager(GwsConfig account, GoogleCredentials credential, File tempDir, com.ixdaria.afc.util.Helper helper,
			ErrorReporter er, com.ixdaria.afc.io.FaultHandler fault, boolean useCache) throws AuthConfigException
	{
		// The CalendarCacheHelper makes the base storage treat names without case and with no
		// prefix.
		super(tempDir, helper, er, fault, new CalendarCacheHelper(sourceClass) );         

		// Stays false if any step below throws, so the finally block closes the half-built manager
		// before the exception leaves.
		boolean success = false;

		try
		{
			this.account = account;

			PathResolver.register(this);

			// The cache must exist before login, because login passes it into the new
			// CalendarService.
			cache = createCache(useCache);

			String status = login(credential);

			if (verbose)
			{
				System.out.println(status);
			}
			
			// Created last, after login has set service, since its listings call back into this
			// manager.
			cloudCache = new CalendarCloudCache(this, this, CalendarNode.class, false);

			success = true;
		}
		catch (Throwable t)
		{
			// Every throwable, including an AuthConfigException from login, is wrapped again with
			// its formatted detail.
			throw new AuthConfigException("Failed to create " + sourceClass + ". Error=" + DebugUtil.format(t, true), t);
		}
		finally
		{
			if (!success)
			{
				close();
			}
		}
	}

	/**
	 * Builds a Calendar client from the account's HTTP settings and the credential, wraps it in a
	 * new CalendarService, then asks for the primary calendar. A null or empty id counts as
	 * failure. Every failure is wrapped in an AuthConfigException whose message starts with
	 * logPrefix and no space before the text.
	 */
	public String login(GoogleCredentials credential) throws AuthConfigException
	{
		String methodName = "login";
		String logPrefix = "[" + sourceClass + "." + methodName + "]";

		String status;

		try
		{
			Calendar client = new Calendar.Builder(JsonHttpUtil.createHttpTransport(account.getHttpConfig()),
					JsonHttpUtil.createJsonFactory(), JsonHttpUtil.createRequestInitializer(credential))
					.setApplicationName(ProductInfo.IXDARIA_APP_NAME.getName(1)).build();

			service = new CalendarService(client, cache, isDebugMode(), helper);

			primaryCalendarId = service.getPrimaryCalendar().getId();

			if ((primaryCalendarId == null) || primaryCalendarId.isEmpty())
			{
				throw new AuthConfigException("Failed to get primary calendar id");
			}
			
			// The primary calendar's id is reported here as the account email.
			status = "Login successfully, Account email: " + primaryCalendarId;
		}
		catch (Throwable e)
		{
			throw new AuthConfigException(
					logPrefix + "Failed to login Google Calendar",
					e);
		}

		return status;
	}
	
	protected CalendarService getService()
	{
		return service;
	}
	
	@SneakyThrows
	protected CalendarStore listDirectory(String path, boolean isForced,
			boolean isCaseSensitive, boolean isFileTimeRetrieved,
			boolean isPublicSharedFolder, String utilityName,
			boolean aIsComputeDirTreeSize, String pageToken, ListOptions aListOptions)
	{
		CalendarStore dir;

		if (verbose)
		{
			System.out.println(DebugUtil.format(path + " (" + utilityName + ")"));
		}
		
		// Despite the name this holds nanoseconds; the finally block divides the elapsed value by
		// 1,000,000, so 2,700,000 ns prints as 2ms after integer division.
		long startMillis = timing ? System.nanoTime() : 0L;

		try
		{
			dir = new CalendarStore(path, this);
		}
		catch (Throwable t)
		{
			throw new AuthConfigException(
					DebugUtil.format("Failed to list path: " + path + ". Error: " + t),
					t);
		}
		finally
		{
			if (timing)
			{
				long endTime = System.nanoTime();

				System.out.println(
						"[" + DebugUtil.timestamp() + "] takes " + ((endTime - startMillis) / (1000 * 1000)) + "ms to complete.");
			}
		}

		return dir;
	}
	
	@Override
	protected FileAttribute getEntry(Object key, String path, boolean isSearchFromRoot)
	{
		return getItem(key, path, isSearchFromRoot);
	}

	/**
	 * Positional hand-off: includeResource fills isPublicSharedFolder, directoryListProgress fills
	 * utilityName and disableDefer fills aIsComputeDirTreeSize.
	 */
	@Override
	protected BaseStore listDirectory2(String pathToList, boolean isForced,
			boolean isCaseSensitive, boolean isFileTimeRetrieved,
			boolean includeResource, String directoryListProgress,
			boolean disableDefer, String cursor, ListOptions options)
	{
		return listDirectory(pathToList, isForced, isCaseSensitive, isFileTimeRetrieved, includeResource,
				directoryListProgress, disableDefer, cursor, options);
	}

	/**
	 * key is not read. For a root lookup the last path part is the calendar id. Otherwise the
	 * parent part is taken as the calendar id and the last part as the event id.
	 */
	@SneakyThrows
	protected CalendarNode getItem(Object key, String sourcePath, boolean fromRoot)
	{
		if (fromRoot)
		{	
			CalendarListEntry calendarListEntry = service.getCalendarListEntry(getId(sourcePath));
			
			return new CalendarNode(calendarListEntry);
		}
		else
		{
			String calId = getParentId(sourcePath);
			String eventId = getId(sourcePath);

			Event event = service.getEvent(calId, eventId);
			
			String recurringEventId = event.getRecurringEventId();
			
			// A cancelled instance of a recurring event is titled after its main event
			String title;
			if ("cancelled".equals(event.getStatus()) && recurringEventId != null)
			{
				// Fetching the main event costs a second API call for each cancelled instance. For
				// a main event titled "Standup", the result is "Cancelled: Standup - " followed by
				// the instance's original start key.
				Event mainEvent = service.getEvent(calId, recurringEventId);
				
				if(mainEvent != null)
				{
					title = EventUtils.formatCancelledTitle(EventUtils.getTitle(mainEvent), EventUtils.getOriginalStartKey(event));
				}
				else
				{
					// @SneakyThrows lets this checked exception leave getItem unchanged.
					throw new AuthConfigException("Failed to get main event");
				}
			}
			else
			{
				title = EventUtils.getTitle(event);
			}

			return new CalendarNode(event, title);
		}
	}
	
	/**
	 * Resolves the full path, returns false when the parent or node is missing, and throws for a
	 * non-empty directory. An unforced delete may be satisfied by deleteFromCache alone; otherwise
	 * deleteItem removes the item remotely and the cloud cache entry is dropped. Any throwable
	 * passes sPath to helper.evict and comes back as an AuthConfigException.
	 */
	@Override
	public boolean delete(DeleteOptions aDeleteOptions, String aParent,
			String aName, DeleteOptions2 aDeleteOptions2) throws AuthConfigException
	{
		// parameters
		boolean aIsForced = aDeleteOptions.isForce();

		// local variables
		String methodName = sourceClass + ".delete";
		String logPrefix = "[" + methodName + "] ";

		CalendarNode node;

		boolean isDir;

		boolean rc = false;

		String sPath;

		String msg;
		
		long startMillis = timing ? System.nanoTime() : 0L;

		sPath = PathResolver.resolve(aParent, aName);
		if (verbose)
		{
			System.out.println(logPrefix + sPath);
		}

		// An empty path is rejected before any remote call is made.
		if (sPath == null || "".equals(sPath))
		{
			msg = "Invalid file name.";
			logWarning(methodName, msg);
			throw new AuthConfigException(logPrefix + msg);
		}

		try
		{
			// A missing parent yields false rather than an exception.
			if (!exists(aParent))
			{
				return rc;
			}
			node = (CalendarNode)getNode(sPath);

			if (node == null)
			{
				msg = "Target path does not exist [" + sPath + "]";
				logWarning(methodName, msg);
				return rc;
			}

			isDir = node.getEntry().isDirectory();
			if (isDir)
			{
				if (hasChildren(sPath))
				{
					// Caught by the outer catch, which adds logPrefix again, so the message ends
					// up carrying the prefix twice.
					throw new AuthConfigException(logPrefix + "Source path is a non-empty directory: " + aParent);
				}
			}

			// Only when aIsForced is false and deleteFromCache returns true does the method return
			// true without a remote delete.
			if (!aIsForced && deleteFromCache(aDeleteOptions, aParent, aName, node))
			{
				return true;
			}

			if (!deleteItem(node.getKey(), sPath, isDir)) return rc;

			try
			{
				// The cloud item is already gone at this point. A cache failure is logged and the
				// result stays true, since the delete itself succeeded.
				cloudCache.remove(aParent, aName);
			}
			catch (AuthConfigException u)
			{
				logError(methodName, "failed to remove: " + aParent + aName + " from cache", u);
				// The failed cache removal also passes the path to helper.evict, and rc still
				// becomes true below.
				helper.evict(sPath);
			}

			rc = true;
		}
		catch (Throwable t)
		{
			// Reached for any failure, including the non-empty-directory check above.
			helper.evict(sPath);

			logError(methodName, "delete", t);
			throw new AuthConfigException(logPrefix + t.getMessage(), t);
		}
		finally
		{
			if (timing) 
			{
				long stopMillis = System.nanoTime();
				System.out.println(
						logPrefix + "Takes " + ((stopMillis - startMillis) / (1000 * 1000)) + "ms to complete.");
			}			
		}

		return rc;
	}

	/**
	 * key is the item id. A directory is a calendar and is removed through the calendar list,
	 * except that the primary calendar's id is refused. An event is removed from the calendar
	 * named by the path's parent part.
	 */
	@Override
	protected boolean deleteItem(Object key, String sourcePath, boolean isDir) throws AuthConfigException
	{
		String itemId = (String)key;

		if (isDir)
		{
			if (primaryCalendarId.equals(itemId))
			{
				throw new AuthConfigException("Cannot delete primary calendar");
			}
			service.deleteCalendar(itemId);
		}
		else
		{
			service.deleteEvent(getParentId(sourcePath), itemId);
		}

		return true;
	}

	@Override
	public InputStream getInputStream(String sParent, String sName)
	{
		throw new UnsupportedOperationException("[" + sourceClass + ".getInputStream(String sParent, String sName)] Not supported");
	}

	@Override
	public OutputStream getOutputStream(String sParent, String sName)
	{
		throw new UnsupportedOperationException("[" + sourceClass + ".getOutputStream(String sParent, String sName)] Not supported");
	}

	@Override
	public boolean mkdirs(String sDir)
	{
		throw new UnsupportedOperationException("[" + sourceClass + ".mkdirs(String sDir)] Not supported");
	}

	@Override
	public StorageConfig getAccount()
	{
		return account;
	}
	
	@Override
	protected boolean isDebugMode()
	{
		return debugMode;
	}
	
	@Override
	public boolean isReadOnly()
	{
		return false;
	}
	
	@Override
	public boolean renameTo(String aSourceParent, String aSourceName,
			String aTargetParent, String aTargetName)
	{
		throw new UnsupportedOperationException("[" + sourceClass + ".renameTo] Not supported");		
	}

	/**
	 * The cache is enabled only when the storage is online and the caller asked for caching; the
	 * constructor calls this before login.
	 */
	@Override
	protected GwsCache createCache(boolean useCache)
	{
		return new GwsCache(this, helper, !(isOffline()) && useCache);
	}
}
