/*
 * Exposes Google Calendar through the cached cloud-storage interface: calendars are directories at
 * the root, and events are files under a calendar id. The constructor creates the segment cache,
 * logs in, and installs a CloudCache whose listings come from listPath, which builds a
 * CalendarIterator. Single lookups go through fetchAttribute. Login must succeed before anything
 * else, because it creates the CalendarService every other call uses and records the primary
 * calendar id that deleteDirectFromCloud protects. createCalendar and insertEvent write data back,
 * with insertEvent rejecting event kinds it cannot recreate; streams, mkdirs and rename are
 * unsupported.
 */
package com.ixdaria.afc.cloud.google.workspace.calendar;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.GoogleCallback;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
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

public class CalendarManager extends AbstractCachedCloudManager
{
	/**
	 * Either the global debug flag or the calendar-specific flag turns on debug output, passed to
	 * the service through isDebugEnabled.
	 */
	private static final boolean debugEnabled = IConstant.debug || IConstant.gwsCalendarDebug;

	/**
	 * Error reasons that, when inserting a recurring-event exception fails, are reported as an
	 * invalid recurring id instead of a plain cloud failure.
	 */
	private static final Set<GoogleCallback.ErrorReason> ignoredErrorReasons = Collections
	        .unmodifiableSet(new HashSet<GoogleCallback.ErrorReason>(Arrays.asList(
	                GoogleCallback.ErrorReason.deleted, GoogleCallback.ErrorReason.forbidden,
	                GoogleCallback.ErrorReason.notFound)));

	private final CloudSettings accessInfo;

	private final CloudCacheRetryController cache;

	/**
	 * Set only by login, so it is null in any call made before a successful login.
	 */
	private CalendarService calendarService;

	/**
	 * Taken from the primary calendar at login; it is used in the login message, and deleting that
	 * calendar is refused.
	 */
	private String primaryCalendarId;

	public CalendarManager(CloudSettings accessInfo, GoogleCredentials credentials, File directCache,
			RuntimeContext runtimeContext, CloudOptions cloudOptions, ThrottleSetting cloudThrottleSetting,
			boolean caseSensitive) throws CloudException
	{
		// The validator uses no path prefix, so paths are bare: a calendar id at the root, or
		// calendar id then event id.
		super(directCache, runtimeContext, cloudOptions, cloudThrottleSetting, new FilePathValidator(CalendarManager.class.getSimpleName())
		{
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

		try
		{
			this.accessInfo = accessInfo;

			// register this manager with the path resolver
			this.pathResolver.setStore(this);

			// The segment cache must exist before login, because login hands it to the new
			// CalendarService.
			this.cache = createSegmentCache(caseSensitive);

			// login
			String loginMsg = login(credentials);

			if (infoDebug)
			{
				System.out.println(loginMsg);
			}

			// Listings missing from the cache are produced by listPath. Any throwable is rewrapped
			// as a CloudException and thrown past the signature through SneakyThrows.
			this.fileCache = new CloudCache<CalendarAttribute, CalendarIterator>(this, CalendarAttribute.class, false)
			{

				@SneakyThrows
				protected CalendarIterator listFromCloud(String sParent, String sBackupPath, boolean bSorted,
						boolean bShowFolder, boolean bShowFile, String sPrefix, FileListOption option)
				{
					try
					{
						return listPath(sBackupPath, bSorted, bShowFolder, true, true, sParent, bShowFile, sPrefix,
								option);
					}
					catch (java.lang.Throwable e)
					{
						throw new CloudException(String.format(
								"[CalendarManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: %s",
								e.getMessage()), e);
					}
				}

				@Override
				protected FileAttributeIterator createIterator(String sParent, String sBackupPath, boolean bSorted,
						boolean bShowFolder, boolean bShowFile, String sPrefix, FileListOption option)
				{
					return listFromCloud(sParent, sBackupPath, bSorted, bShowFolder, bShowFile, sPrefix, option);
				}
			};
		}
		catch (java.lang.Throwable e)
		{
			// clean up before rethrowing
			shutdown();
			throw new CloudException(
					String.format("Failed to create CalendarManager. Error=%s", ExceptionFormatter.format(e, true)), e);
		}
	}

	/**
	 * Builds the Calendar client from the proxy-aware transport, JSON factory and credentials,
	 * then fetches the primary calendar. A missing or empty primary id counts as a failed login.
	 * Every failure, including that one, is wrapped once more with the method tag.
	 */
	@SuppressWarnings("deprecation")
	public String login(GoogleCredentials credentials) throws CloudException
	{
		final String method = "CalendarManager.login";
		final String methodCall = String.format("[%s]", method);
		try
		{
			final Calendar calendar = new Calendar.Builder(GoogleApiUtil.createTransport(accessInfo.getProxyConfig()),
					GoogleApiUtil.createJsonFactory(), GoogleApiUtil.createRequestInitializer(credentials))
							.setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1)).build();

			calendarService = new CalendarService(calendar, cache, isDebugEnabled(), eventDispatcher);

			com.google.api.services.calendar.model.Calendar primaryCalendar = calendarService.getPrimaryCalendar();
			primaryCalendarId = primaryCalendar.getId();

			if (primaryCalendarId == null || primaryCalendarId.isEmpty())
			{
				throw new CloudException("Failed to get primary calendar id");
			}

			return "Login successfully, Account email: " + primaryCalendarId;
		}
		catch (java.lang.Throwable e)
		{
			throw new CloudException(methodCall + "Failed to login Google Calendar", e);
		}
	}

	protected CalendarService getCalendarService()
	{
		return calendarService;
	}

	public String getPrimaryCalendarId()
	{
		return primaryCalendarId;
	}

	/**
	 * Lists the calendars, or the events of a calendar, under the given path.
	 */
	@SneakyThrows
	protected CalendarIterator listPath(String sParent, boolean bSorted, boolean bShowFolder, boolean bShowFile,
			boolean bRecursive, String sName, boolean isIncrementalBackup, String sRestoreFilterKeyword,
			FileListOption fileListOption)
	{
		if (infoDebug)
		{
			System.out.println(ExceptionFormatter.withCaller(sParent + " (" + sName + ")"));
		}

		// Timing runs only with performance debugging; the finally block prints whole
		// milliseconds, e.g. 2,500,000 ns prints 2ms.
		long start = performDebug ? System.nanoTime() : 0;

		try
		{
			return new CalendarIterator(sParent, this);
		}
		catch (java.lang.Throwable e)
		{
			throw new CloudException(
					ExceptionFormatter.withCaller("Failed to list path: " + sParent + ". Error: " + e), e);
		}
		finally
		{
			if (performDebug)
			{
				long end = System.nanoTime();
				System.out.println(
						"[" + ExceptionFormatter.getCaller() + "] takes " + ((end - start) / 1000000L) + "ms to complete.");
			}
		}
	}

	/**
	 * For a calendar, the last path segment is the calendar id. For an event, the parent segment
	 * is the calendar id and the last segment is the event id, e.g. cal1/evt1 fetches event evt1
	 * from calendar cal1.
	 */
	@SneakyThrows
	protected CalendarAttribute fetchAttribute(Object id, String calOrId, boolean isCalendar)
	{
		if (isCalendar)
		{
			CalendarListEntry cal = calendarService.getCalendarListEntry(getBaseName(calOrId));
			return new CalendarAttribute(cal);
		}

		String calendarId = getBaseName(getParentPath(calOrId));
		Event event = calendarService.getEvent(calendarId, getBaseName(calOrId));

		String recurringId = event.getRecurringEventId();

		// a cancelled occurrence is titled after its recurring event
		String summary = "";

		// Titles a cancelled occurrence the same way CalendarIterator does, so listed and
		// looked-up attributes agree; here, however, a missing recurring event throws instead of
		// being skipped.
		if ("cancelled".equals(event.getStatus()) && recurringId != null)
		{
			Event recurringEvent = calendarService.getEvent(calendarId, recurringId);
			if (recurringEvent == null)
			{
				throw new CloudException("Failed to get main event");
			}

			String originalSummary = CalendarUtil.getTitle(recurringEvent);

			String originalDate = CalendarUtil.getOriginalDate(event);

			summary = CalendarUtil.buildCancelledTitle(originalSummary, originalDate);

		}
		else
		{
			summary = CalendarUtil.getTitle(event);
		}

		return new CalendarAttribute(event, summary);

	}

	/**
	 * Deletes one calendar or event. It validates the path, returns false when the parent or
	 * target is missing, refuses a non-empty calendar, and tries the recycle bin first unless the
	 * option asks for a permanent delete.
	 */
	@Override
	@SneakyThrows
	public boolean delete(RecycleBin$Option option, String sParent, String sName,
			FileSystemObjectType object)
	{
		final String method = "CalendarManager.delete";
		final String methodLog = "[" + method + "] ";

		final boolean isPermanentDelete = option.isPermanentDelete();

		boolean success;
		long begin = performDebug ? System.nanoTime() : 0L;
		final String backupPath = pathResolver.validate(sParent, sName);
		if (infoDebug)
		{
			System.out.println(methodLog + backupPath);
		}

		// the backup path cannot be empty
		if (backupPath == null || backupPath.isEmpty())
		{
			final String error = "Invalid file name.";
			logWarning(method, error);
			throw new CloudException(methodLog + error);
		}

		try
		{
			// A missing parent returns false and removes nothing.
			if (!exists(sParent))
			{
				return false;
			}

			CalendarAttribute fileAttribute = (CalendarAttribute) getFileAttributeByPath(backupPath);
			if (fileAttribute == null)
			{
				final String error = "Target path does not exist [" + backupPath + "]";
				logWarning(method, error);
				return false;
			}
			boolean isDir = fileAttribute.getFileSystemObjectType().isDir();

			// a non-empty directory cannot be deleted
			if (isDir && hasChildren(backupPath))
			{
				throw new CloudException(methodLog + "Source path is a non-empty directory: " + sParent);
			}

			// Short-circuit order matters: a permanent delete never calls moveToRecycleBin. A move
			// that returns false falls through to a direct cloud delete. A successful move reports
			// true without touching the cache here.
			if (isPermanentDelete || !moveToRecycleBin(option, sParent, sName, fileAttribute))
			{
				// The attribute name is the calendar id or event id that deleteDirectFromCloud
				// expects as its id.
				if (!deleteDirectFromCloud((Object) fileAttribute.getName(), backupPath, isDir))
				{
					return false;
				}


				// remove the database record from CloudCache
				try
				{
					// The cloud object is already gone, so a cache failure is logged and the delete
					// still succeeds.
					fileCache.removeFileByName(sParent, sName);
				}
				catch (CloudException ex)
				{
					final String error = "failed to remove: " + sParent + sName + " from cache";
					logError(method, error, ex);
					eventDispatcher.invalidate(backupPath);
				}
				success = true;
			}
			else
			{
				success = true;
			}
		}
		catch (final Throwable t)
		{
			// Any failure, including the non-empty-calendar refusal, invalidates the path and is
			// rethrown as a CloudException with the method tag.
			eventDispatcher.invalidate(backupPath);
			logError(method, "delete", t);
			throw new CloudException(methodLog + t.getMessage(), t);
		}
		finally
		{
			if (performDebug)
			{
				long end = System.nanoTime();
				long timeTaken = end - begin;
				System.out.println(methodLog + "Takes " + (timeTaken / 1000000L) + "ms to complete.");
			}
		}

		return success;
	}

	/**
	 * For a calendar, id is the calendar id, and the primary calendar is refused. For an event, id
	 * is the event id, and the calendar id comes from the parent segment of backupPath. Returns
	 * true whenever the service call does not throw.
	 */
	@Override
	protected boolean deleteDirectFromCloud(Object id, String backupPath, boolean isCalendar) throws CloudException
	{

		String calendarId = (String) id;

		if (isCalendar)
		{
			if (primaryCalendarId.equals(calendarId))
			{
				throw new CloudException("Cannot delete primary calendar");
			}

			calendarService.deleteCalendar(calendarId);
		}
		else
		{
			calendarService.deleteEvent(getBaseName(getParentPath(backupPath)), calendarId);
		}
		return true;

	}

	@Override
	public InputStream getInputStream(String sParent, String sName)
	{
		throw new UnsupportedOperationException(
				"[CalendarManager.getInputStream(String sParent, String sName)] Not supported");
	}

	@Override
	public OutputStream getOutputStream(String sParent, String sName)
	{
		throw new UnsupportedOperationException(
				"[CalendarManager.getOutputStream(String sParent, String sName)] Not supported");
	}

	// The rejections CalendarRestore handles per event are declared; other cloud failures stay sneaky.
	@SneakyThrows
	public Event insertEvent(CalendarAttribute calAtttribute, Event event)
			throws BirthdayEventException, CalendarAccessDeniedException, GmailEventException, InvalidRecurringIdException
	{
		if (calAtttribute == null)
		{
			throw new IllegalArgumentException("CalendarAttribute is null");
		}

		// The attribute must be a calendar directory; its name is the calendar that receives the
		// event.
		String calendarId = calAtttribute.getName();

		if (!calAtttribute.getFileSystemObjectType().isDir())
		{
			throw new CloudException("Calendar does not exist in dir" + calendarId);
		}

		// check event
		String eventType = event.getEventType();
		String eventId = event.getId();

		// events of the birthdays calendar are restored through Contacts
		if ("addressbook#contacts@group.v.calendar.google.com".equals(calendarId))
		{
			throw new BirthdayEventException(eventId);
		}

		// The role comes from the lazily parsed list entry. Only owner and writer may receive
		// events, so a reader or freeBusyReader calendar is refused.
		String accessRole = calAtttribute.getCalendarListEntry().getAccessRole();

		// check access
		if (!"owner".equals(accessRole) && !"writer".equals(accessRole))
		{
			throw new CalendarAccessDeniedException(calendarId);
		}

		// Check order decides which exception is reported: the birthdays calendar first, then
		// access, then event type. A birthday event aimed at a read-only calendar therefore
		// reports access denied.
		if ("birthday".equals(eventType))
		{
			throw new BirthdayEventException(eventId);
		}

		if ("fromGmail".equals(eventType))
		{
			throw new GmailEventException(eventId);
		}

		try
		{
			return calendarService.createEvent(calendarId, event);
		}
		catch (CloudException e)
		{
			// a recurring event exception whose recurring event cannot be found
			if (event.getRecurringEventId() != null
					&& GoogleCallback.findJsonErrorResponse(e, ignoredErrorReasons) != null)
			{
				throw new InvalidRecurringIdException(eventId);
			}
			// Any other failure, or one for an event without a recurring id, propagates unchanged.
			throw e;
		}
	}

	/**
	 * Creates the calendar of the given entry, or returns the cached one if it already exists.
	 */
	@SneakyThrows
	public CalendarAttribute createCalendar(CalendarListEntry entry)
	{
		final String method = "CalendarManager.mkdirs";
		final String methodCall = "[" + method + "] ";
		if (infoDebug)
		{
			System.out.println(methodCall + entry.getId());
		}

		long start = performDebug ? System.nanoTime() : 0;

		String calendarId = entry.getId();

		try
		{
			// A calendar already known as a directory under this id is returned as is, so
			// restoring the same calendar twice creates nothing.
			FileAttribute attribute = getFileAttributeByPath(calendarId);
			if (attribute instanceof CalendarAttribute
					&& FileSystemObjectType.DIRECTORY == attribute.getFileSystemObjectType())
			{
				return (CalendarAttribute) attribute; // return existing calendar attribute
			}

			try
			{
				CalendarListEntry calendarListEntry = null;
				Boolean isPrimary = entry.getPrimary();
				// A non-primary calendar that still exists is only added back to the account's
				// calendar list. A primary entry, or one whose calendar is gone, gets a new
				// calendar built from its summary.
				if (calendarService.hasCalendar(calendarId) && (isPrimary == null || (!isPrimary.booleanValue())))
				{
					calendarListEntry = calendarService.insertCalendarListEntry(entry);
				}
				else
				{
					if (entry.getSummary() == null)
					{
						throw new CloudException("Required parameter Calendar.getSummary() must be specified");
					}
					// the primary flag is cleared before the calendar list entry is updated
					entry.setId(calendarService.insertCalendar(entry).getId()).setPrimary(null);
					// The entry now carries the new calendar's id, so this update applies the list
					// settings, such as colour or visibility, to the new calendar.
					calendarListEntry = calendarService.updateCalendarListEntry(entry);
				}

				CalendarAttribute calendarAtttribute = new CalendarAttribute(calendarListEntry);
				// Saved under the root path, where calendar directories are listed, so later
				// lookups by id find it.
				fileCache.saveFile("", calendarAtttribute);
				return calendarAtttribute;
			}
			catch (java.lang.Throwable e)
			{
				// Only creation failures are wrapped here; a failure of the cache lookup above
				// propagates unwrapped.
				throw new CloudException(methodCall + "Failed to create calendar", e);
			}
		}
		finally
		{
			if (performDebug)
			{
				long end = System.nanoTime();
				long timeTaken = end - start;
				System.out.println(methodCall + "Takes " + (timeTaken / 1000000L) + "ms to complete.");
			}
		}
	}

	@Override
	public boolean mkdirs(String sDir)
	{
		throw new UnsupportedOperationException("[CalendarManager.mkdirs(String sDir)] Not supported");
	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		return accessInfo;
	}

	@Override
	protected boolean isDebugEnabled()
	{
		return CalendarManager.debugEnabled;
	}

	@Override
	public boolean isResumable()
	{
		return false;
	}

	@Override
	public boolean renameTo(String sSourceDir, String sSourceName, String sTargetDir, String sTargetName)
	{
		throw new UnsupportedOperationException("[CalendarManager.renameTo] Not supported");
	}

	@Override
	protected CloudCacheRetryController createSegmentCache(boolean caseSensitive)
	{
		// Caching is case-sensitive only when the caller asks for it and the store does not ignore
		// case.
		return new CloudCacheRetryController(this, eventDispatcher, !isCaseIgnored() && caseSensitive);
	}

	@Override
	protected FileAttribute getFileAttributeById(Object id, String backupPath, boolean isDir)
	{
		// isDir selects the calendar lookup or the event lookup in fetchAttribute.
		return fetchAttribute(id, backupPath, isDir);
	}

	@Override
	protected FileAttributeIterator newIterator(String path, boolean sort, boolean showFolder, boolean showFile,
			boolean showRecusive, String keyword, boolean isIncremental, String restoreKeyword, FileListOption option)
	{
		return listPath(path, sort, showFolder, showFile, showRecusive, keyword, isIncremental, restoreKeyword, option);
	}

}
