package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.ExchangeVersion;
import com.ixdaria.sharepoint.DropboxScope;
import com.ixdaria.obx.cxp.IConstant;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.zip.CRC32;

/**
 * Backup set with schedule lookups, temp file naming and typed accessors for application settings.
 * Each typed accessor throws RuntimeException when the set's type does not match. Getters return
 * null, or a fixed default, when the stored settings are of another class.
 */
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
	// for checksum and delta file names
	protected static final Random random2 = new Random();

	/**
	 * Get AbstractSchedule list's next start stops
	 * 
	 * @param scheduleList {@link AbstractSchedule} list.
	 * @param timeZone {@link TimeZone}.
	 * @return next start stops in {@link DbCdpStartStop} list.
	 */
	public List getNextStartStops(List scheduleList, TimeZone timeZone)
	{
		// Never returns null: a null schedule list gives an empty list, and schedules with no next
		// start stop are left out. Order follows the input list.
		LinkedList nextStartStops = new LinkedList();
		if (scheduleList != null)
		{
			for (AbstractSchedule schedule : (List<AbstractSchedule>) scheduleList)
			{
				DbCdpStartStop nextStartStop = schedule.getNextStartStop(timeZone);
				if (nextStartStop == null)
				{
					continue;
				}
				nextStartStops.add(nextStartStop);
			}
		}
		return nextStartStops;
	}

	/**
	 * Get the backup set's next start stop.
	 * 
	 * @param timeZone {@link TimeZone}.
	 * @return next start stop in {@link DbCdpStartStop}.
	 */
	private DbCdpStartStop getDbCdpNextStartStop(TimeZone timeZone)
	{
		DbCdpSchedule dbCdpSchedule = getDbCdpSchedule();
		return dbCdpSchedule != null ? dbCdpSchedule.getNextStartStop(timeZone) : null;
	}

	/**
	 * Built anew on every call from the database CDP backup type and interval. Null unless the CDP
	 * settings are database settings and BackupSet.isEnable accepts their computer name.
	 */
	protected DbCdpSchedule getDbCdpSchedule()
	{
		// Database CDP setting.
		AbstractCDPSettings cdpSetting = getCdpSettings();
		if (!(cdpSetting instanceof DatabaseCDPSettings))
		{
			return null;
		}
		DatabaseCDPSettings dbCdpSettings = (DatabaseCDPSettings) cdpSetting;
		if (!BackupSet.isEnable(dbCdpSettings.getComputerName()))
		{
			return null;
		}

		String frequencyType = dbCdpSettings.getBackupType();
		int frequency = dbCdpSettings.getBackupInterval();
		DbCdpSchedule dbCdpSchedule = new DbCdpSchedule(frequencyType, frequency);
		return dbCdpSchedule;
	}

	/**
	 * Get the backup set's start stop for configured schedule at the specific date and time.
	 * 
	 * @param timeZone {@link TimeZone}.
	 * @return start stop in {@link DbCdpStartStop}.
	 */
	public DbCdpStartStop atScheduledTime(TimeZone timeZone)
	{
		return this.atScheduledTime(timeZone, true);
	}

	/**
	 * Get the backup set's start stop for configured schedule at the specific date and time.
	 * 
	 * @param timeZone {@link TimeZone}.
	 * @param isCheckDBCDP indicates whether to check the database cdp setting.
	 * @return start stop in {@link DbCdpStartStop}.
	 */
	public DbCdpStartStop atScheduledTime(TimeZone timeZone, boolean isCheckDBCDP)
	{
		// Regular schedules are collected only when schedule settings exist and isEnable accepts
		// their computer name. Database CDP is appended last, and only when isCheckDBCDP is true.
		ArrayList scheduleList = new ArrayList();

		// Schedule backup setting.
		ScheduleSettings scheduleSettings = getScheduleSettings();
		if (scheduleSettings != null && BackupSet.isEnable(scheduleSettings.getComputerName()))
		{
			scheduleList.addAll(scheduleSettings.getDailyScheduleList());
			scheduleList.addAll(scheduleSettings.getWeeklyScheduleList());
			scheduleList.addAll(scheduleSettings.getMonthlyScheduleList());
			scheduleList.addAll(scheduleSettings.getCustomScheduleList());
		}

		// Database CDP setting.
		if (isCheckDBCDP)
		{
			DbCdpSchedule dbCdpSchedule = getDbCdpSchedule();
			if (dbCdpSchedule != null)
			{
				scheduleList.add(dbCdpSchedule);
			}
		}
		return atScheduledTime(scheduleList, timeZone);
	}

	private DbCdpStartStop atScheduledTime(List schedules, TimeZone timeZone)
	{
		if (schedules == null)
		{
			return null;
		}
		DbCdpStartStop smallestStartStop = null;
		// The first non-null result fixes the type. Later results of another type are dropped even
		// when they are earlier. List order (daily, weekly, monthly, custom, then database CDP)
		// therefore decides which type wins. On an equal compareTo the earlier entry is kept,
		// since only a strictly greater smallest is replaced.
		for (AbstractSchedule schedule : (List<AbstractSchedule>) schedules)
		{
			DbCdpStartStop startStop = schedule.atScheduledTime(timeZone, this);
			if (startStop == null)
			{
				continue;
			}
			if (smallestStartStop == null)
			{
				smallestStartStop = startStop;
			}
			else if (smallestStartStop.type == startStop.type)
			{
				if (smallestStartStop.compareTo(startStop) > 0)
				{
					smallestStartStop = startStop;
				}
			}
		}
		return smallestStartStop;
	}

	/**
	 * Get the backup set's start stop for configured schedule at the specific date and time.
	 * 
	 * @param timeZone {@link TimeZone}.
	 * @return start stop in {@link DbCdpStartStop}.
	 */
	public DbCdpStartStop isScheduledTime(TimeZone timeZone)
	{
		return this.isScheduledTime(timeZone, true);
	}

	/**
	 * Get the backup set's start stop for configured schedule at the specific date and time.
	 * 
	 * @param timeZone {@link TimeZone}.
	 * @param isCheckDBCDP indicates whether to check the database cdp setting.
	 * @return start stop in {@link DbCdpStartStop}.
	 */
	public DbCdpStartStop isScheduledTime(TimeZone timeZone, boolean isCheckDBCDP)
	{
		// Same collection as atScheduledTime: regular schedules first when enabled, database CDP
		// last and only when isCheckDBCDP is true.
		ArrayList scheduleList = new ArrayList();

		// Schedule backup setting.
		ScheduleSettings scheduleSettings = getScheduleSettings();
		if (scheduleSettings != null && BackupSet.isEnable(scheduleSettings.getComputerName()))
		{
			scheduleList.addAll(scheduleSettings.getDailyScheduleList());
			scheduleList.addAll(scheduleSettings.getWeeklyScheduleList());
			scheduleList.addAll(scheduleSettings.getMonthlyScheduleList());
			scheduleList.addAll(scheduleSettings.getCustomScheduleList());
		}

		// Database CDP setting.
		if (isCheckDBCDP)
		{
			DbCdpSchedule dbCdpSchedule = getDbCdpSchedule();
			if (dbCdpSchedule != null)
			{
				scheduleList.add(dbCdpSchedule);
			}
		}
		return isScheduledTime(scheduleList, timeZone);
	}

	private DbCdpStartStop isScheduledTime(List schedules, TimeZone timeZone)
	{
		if (schedules == null)
		{
			return null;
		}

		DbCdpStartStop smallestStartStop = null;
		// Same selection rule as atScheduledTime: the first non-null result fixes the type, others
		// of another type are ignored, and a tie keeps the earlier entry.
		for (AbstractSchedule schedule : (List<AbstractSchedule>) schedules)
		{
			DbCdpStartStop startStop = schedule.isScheduledTime(timeZone, this);
			if (startStop == null)
			{
				continue;
			}
			if (smallestStartStop == null)
			{
				smallestStartStop = startStop;
			}
			else if (smallestStartStop.type == startStop.type)
			{
				if (smallestStartStop.compareTo(startStop) > 0)
				{
					smallestStartStop = startStop;
				}
			}
		}
		return smallestStartStop;
	}

	public final File getChecksumFile(String file, boolean isCreateLocal, String dir)
	{
		String extension = "chk.tmp";
		if (isCreateLocal)
		{
			extension = "local_chk.tmp";
		}
		File path = new File(dir);
		CRC32 crc = new CRC32();
		crc.update(file.getBytes());
		// The name joins the hex CRC32 of the path's bytes in the default charset, a random int
		// and the extension. For example, CRC 0x1a2b3c4d and random -42 give
		// "1a2b3c4d_-42_chk.tmp". The CRC alone repeats for the same path, so the random part
		// keeps temp files for one source apart. The hex has no leading zeros and the int may
		// carry a minus sign.
		String checksumfile = Long.toString(crc.getValue(), 16) + "_" + random2.nextInt() + "_" + extension;
		return new File(path, checksumfile);
	}

	public final File getDeltaFile(String file, boolean isDownload, String dir)
	{
		String extension = "delta.tmp";
		if (isDownload)
		{
			extension = "local_delta.tmp";
		}
		File path = new File(dir);
		CRC32 crc = new CRC32();
		crc.update(file.getBytes());
		// Same naming as getChecksumFile: hex CRC32 of the path, a random int, then "delta.tmp" or
		// "local_delta.tmp".
		String deltafile = Long.toString(crc.getValue(), 16) + "_" + random2.nextInt() + "_" + extension;
		return new File(path, deltafile);
	}

	private String parseLine(String line)
	{
		String serverName = null;
		String searchStr = "\\\\";
		int pos0 = line.indexOf(searchStr);
		// The search for the second pair of backslashes starts one past the first, so three
		// backslashes in a row count as two matches.
		int pos1 = line.indexOf(searchStr, pos0 + 1);
		int pos2 = line.indexOf("Microsoft Network", pos1);
		// Each index is checked because a miss gives -1, and a later search starting from -1 scans
		// from the beginning. The result starts at the second pair of backslashes and stops one
		// character before "Microsoft Network".
		if (pos0 >= 0 && pos1 > 0 && pos2 > 0)
		{
			serverName = line.substring(pos1, pos2 - 1);
		}
		return serverName;
	}

	/**
	 * Get the Lotus library path.
	 * 
	 * @return the Lotus library path.
	 * @throws IOException if the Lotus library path cannot be retrieved.
	 */
	public String getLDLibraryPath() throws IOException
	{
		try
		{
			// Only the two Lotus types resolve a path; other types get "" rather than null. A null
			// ini path from missing settings is passed on as is.
			if ("Lotus Domino".equals(getType()))
			{
				return LotusBackupManager.invokeNativeInit(getLotusDominoNotesIniPath(), true);
			}
			else if ("Lotus Notes".equals(getType()))
			{
				return LotusBackupManager.invokeNativeInit(getLotusNotesNotesIniPath(), false);
			}
			else
			{
				return "";
			}
		}
		catch (com.ixdaria.afc.lotus.LotusException le)
		{
			// LotusException from the native init is rethrown wrapped so callers handle only
			// IOException.
			throw new IOException(le);
		}
	}

	public static boolean checkWritable(File file)
	{
		try
		{
			// Catches Throwable, so errors as well as exceptions turn into false. The stack trace
			// is printed only when debug logging is on.
			FileUtil.checkDirectoryWritable(file);
			return true;
		}
		catch (Throwable t)
		{
			if (DebugLog.debugEnabled)
			{
				t.printStackTrace();
			}
			return false;
		}
	}

	public boolean isDriveExist(String path)
	{
		// Paths starting with "/" count as existing without any check. Otherwise only the first
		// split item, the drive such as "C:", is tested.
		if (!path.startsWith("/"))
		{
			String[] stringItem = StringUtil.split(path, File.separator);
			if (path.startsWith("\\\\"))
			{
				// A UNC path is checked at its share: the code reads items 2 and 3 as host and
				// share. It throws if the split yields fewer than four items.
				String shareDrive = "\\\\" + stringItem[2] + File.separator + stringItem[3];
				return new File(shareDrive).exists();
			}
			String drive = stringItem[0];
			return new File(drive).exists();
		}
		return true;
	}

	public boolean isEnforcementBackupSet()
	{
		return DefaultBackupSetPolicy.isEnforcement(getID());
	}

	/**
	 * Return true if path1 equals path2 or path2 is one of path1's parent directories.
	 */
	public static boolean isParentPath(String path1, String path2, boolean ignoreCase)
	{
		// ignoreCase applies only to this whole-string test. The ancestor walk below uses
		// File.equals, which follows the platform's own case rule. Example: path1 "/x/y/z" with
		// path2 "/x" returns true; path2 "/x/y/z/w" returns false. path1 itself is not compared in
		// the walk, only its parents.
		if (ignoreCase ? path1.equalsIgnoreCase(path2) : path1.equals(path2))
		{
			return true;
		}
		File parent1 = new File(path1).getParentFile();
		File parent2 = new File(path2);
		for (; parent1 != null; parent1 = parent1.getParentFile())
		{
			if (parent1.equals(parent2))
			{
				return true;
			}
		}
		return false;
	}

	/*========== Application Version Start ==========*/

	/**
	 * Retrieve the backup set's application version, applicable to all application types.
	 * 
	 * @return {@link String}.
	 */
	public String getApplicationVersion()
	{
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings != null ? applicationSettings.getVersion() : null;
	}

	/**
	 * Set the backup set's application version, applicable to all application types.
	 * 
	 * @param version the application version.
	 */
	public void setApplicationVersion(String version)
	{
		AbstractApplicationSettings applicationSettings = getApplicationSettings();

		// Prepare application settings object.
		if (applicationSettings == null)
		{
			String backupSetType = getType();
			if ("FILE".equals(backupSetType))
			{
				applicationSettings = new FileSettings();
			}
			else if ("Linux Bare Metal".equals(backupSetType))
			{
				applicationSettings = new LinuxBareMetalSettings();
			}
			else if ("Lotus Domino".equals(backupSetType))
			{
				applicationSettings = new LotusDominoSettings();
			}
			else if ("Lotus Notes".equals(backupSetType))
			{
				applicationSettings = new LotusNotesSettings();
			}
			else if ("Oracle Database Server".equals(backupSetType))
			{
				applicationSettings = new OracleSettings();
			}
			else if ("Tibero Database Server".equals(backupSetType))
			{
				applicationSettings = new TiberoSettings();
			}
			else if ("Microsoft Exchange Server".equals(backupSetType))
			{
				applicationSettings = new MSExchangeSettings();
			}
			else if ("Microsoft Exchange Mail".equals(backupSetType))
			{
				applicationSettings = new MSExMailboxSettings();
			}
			else if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType))
			{
				applicationSettings = new MSExMailboxSettings();
			}
			else if ("Microsoft SQL Server".equals(backupSetType))
			{
				applicationSettings = new MSSQLSettings();
			}
			else if ("Microsoft Windows Virtualization".equals(backupSetType))
			{
				applicationSettings = new MSHypervSettings();
			}
			else if ("Microsoft Windows System Backup".equals(backupSetType))
			{
				applicationSettings = new MSWindowsSystemSettings();
			}
			else if ("MySQL".equals(backupSetType))
			{
				applicationSettings = new MySQLSettings();
			}
			else if ("MariaDB".equals(backupSetType))
			{
				applicationSettings = new MariaDBSettings();
			}
			else if ("PostgreSQL".equals(backupSetType))
			{
				applicationSettings = new PostgreSQLSettings();
			}
			else if ("ShadowProtect Bare Metal".equals(backupSetType))
			{
				applicationSettings = new ShadowProtectSettings();
			}
			else if ("System State".equals(backupSetType))
			{
				applicationSettings = new MSWindowsSystemStateSettings();
			}
			else if ("VMware Virtualization".equals(backupSetType))
			{
				applicationSettings = new VMwareSettings();
			}
		}

		// Set application version.
		applicationSettings.setVersion(version);

		// Set application settings.
		setApplicationSettings(applicationSettings);
	}
	/*========== Application Version End ==========*/

	/*========== Cloud File Start ==========*/

	/**
	 * Retrieve the backup set's cloud file destination, applicable to Cloud File application type.
	 * 
	 * @return {@link AbstractDestination}.
	 */
	public AbstractDestination getCloudFileDestination()
	{
		if (!"Cloud File".equals(getType()))
		{
			throw new RuntimeException("Method getCloudFileDestination is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings instanceof CloudFileSettings ? ((CloudFileSettings) applicationSettings).getDestination() : null;
	}

	/**
	 * Set the backup set's cloud file destination, applicable to Cloud File application type.
	 * 
	 * @param destination the cloud file destination.
	 */
	public void setCloudFileDestination(AbstractDestination destination)
	{
		if (!"Cloud File".equals(getType()))
		{
			throw new RuntimeException("Method setCloudFileDestination is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare cloud file settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// A settings object of another class is replaced, not converted, so whatever it held,
		// including the application version, is lost. The other typed setters below follow the
		// same rule.
		if (!(applicationSettings instanceof CloudFileSettings))
		{
			applicationSettings = new CloudFileSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set cloud file destination.
		((CloudFileSettings) applicationSettings).setDestination(destination);
	}
	/*========== Cloud File End ==========*/

	/*========== Dropbox Start ==========*/

	/**
	 * Retrieve the backup set's Dropbox source scope, applicable to Cloud File with Dropbox destination.
	 * 
	 * @return {@link DropboxScope}.
	 */
	public DropboxScope getDropboxSourceScope()
	{
		// Checked first so a non-Cloud-File set yields null instead of the exception
		// getCloudFileDestination throws.
		if (!"Cloud File".equals(getType()))
		{
			return null;
		}
		// Null when no cloud file settings exist or the destination is not Dropbox.
		AbstractDestination dest = getCloudFileDestination();
		if (!(dest instanceof DropboxDestination))
		{
			return null;
		}
		DropboxDestination dropboxDest = (DropboxDestination) dest;
		return dropboxDest.getScope();
	}
	/*========== Dropbox End ==========*/

	/*========== Exchange Server Start ==========*/

	/**
	 * Retrieve the backup set's Exchange Server Mail source, applicable to Microsoft Exchange Mail (Exchange Web Service) application type.
	 * 
	 * @return {@link ExchangeServerMailSource}.
	 */
	public ExchangeServerMailSource getExchangeServerMailSource()
	{
		String backupSetType = getType();
		AbstractApplicationSettings applicationSettings = getApplicationSettings();

		String exchangeServerMailMode = getExchangeServerMailMode(backupSetType, applicationSettings);
		// The mode helper throws for every type other than "Microsoft Exchange Mail (MAPI)". A set
		// without mailbox settings has a null mode, which also fails here. The source is therefore
		// reachable only on MAPI sets already in "EWS" mode.
		if (!"EWS".equals(exchangeServerMailMode))
		{
			throw new RuntimeException("Method getExchangeServerMailSource is not available for \"" + backupSetType + "\" type with mode \"" + exchangeServerMailMode + "\" backup set.");
		}

		return applicationSettings instanceof MSExMailboxSettings ? ((MSExMailboxSettings) applicationSettings).getSource() : null;
	}

	/**
	 * Set the backup set's Exchange Server Mail source, applicable to Microsoft Exchange Mail (Exchange Web Service) application type.
	 * 
	 * @param source the Exchange Server Mail source.
	 */
	public void setExchangeServerMailSource(ExchangeServerMailSource source)
	{
		String backupSetType = getType();
		AbstractApplicationSettings applicationSettings = getApplicationSettings();

		String exchangeServerMailMode = getExchangeServerMailMode(backupSetType, applicationSettings);
		// Same guard as getExchangeServerMailSource: needs a MAPI type set whose existing mailbox
		// settings report mode "EWS".
		if (!"EWS".equals(exchangeServerMailMode))
		{
			throw new RuntimeException("Method setExchangeServerMailSource is not available for \"" + backupSetType + "\" type with mode \"" + exchangeServerMailMode + "\" backup set.");
		}

		// Prepare Exchange Server Mail settings object.
		if (!(applicationSettings instanceof MSExMailboxSettings))
		{
			applicationSettings = new MSExMailboxSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set Exchange Server Mail source.
		((MSExMailboxSettings) applicationSettings).setSource(source);
	}

	/**
	 * Retrieve the backup set's Exchange Server Mail mode, applicable to Microsoft Exchange Mail (MAPI) application type.
	 * 
	 * @return {@link String}.
	 */
	public String getExchangeServerMailMode()
	{
		return getExchangeServerMailMode(getType(), getApplicationSettings());
	}

	private static String getExchangeServerMailMode(String type, AbstractApplicationSettings applicationSettings)
	{
		if (!"Microsoft Exchange Mail (MAPI)".equals(type))
		{
			throw new RuntimeException("Method getExchangeServerMailMode is not available for \"" + type + "\" type backup set.");
		}

		// Null when no mailbox settings are stored, which callers treat as not "EWS".
		return applicationSettings instanceof MSExMailboxSettings ? ((MSExMailboxSettings) applicationSettings).getMode() : null;
	}

	public static ExchangeVersion getExchangeServerMailRequestServerVersion(String version)
	{
		// 2016 is tested before 2013, so a version matching both maps to 2016. A version matched
		// by neither throws.
		if (MSExchangeBackupManager.isExchange2016(version))
		{
			return ExchangeVersion.EXCHANGE_2016;
		}
		else if (MSExchangeBackupManager.isExchange2013(version))
		{
			return ExchangeVersion.EXCHANGE_2013;
		}
		else
		{
			throw new RuntimeException("[BackupSet.getExchangeServerMailRequestServerVersion] This application version \"" + version + "\" is not supported.");
		}
	}
	/*========== Exchange Server End ==========*/

	/*========== Google Workspace Start ==========*/

	/**
	 * Retrieve the backup set's Google Workspace settings, applicable to Google Workspace application type.
	 * 
	 * @return {@link GoogleWorkspaceSettings}.
	 */
	public GoogleWorkspaceSettings getGoogleWorkspaceSettings()
	{
		if (!"Google Workspace".equals(getType()))
		{
			throw new RuntimeException("Method getGoogleWorkspaceSettings is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings instanceof GoogleWorkspaceSettings ? (GoogleWorkspaceSettings) applicationSettings : null;
	}

	/**
	 * Retrieve the backup set's Google Workspace source, applicable to Google Workspace application type.
	 * 
	 * @return {@link GoogleWorkspaceSource}.
	 */
	public GoogleWorkspaceSource getGoogleWorkspaceSource()
	{
		// Retrieve Google Workspace backup set's settings.
		GoogleWorkspaceSettings settings = getGoogleWorkspaceSettings();

		// Other set types have already thrown in getGoogleWorkspaceSettings. Null here means no
		// Google Workspace settings are stored yet.
		return settings != null ? settings.getSource() : null;
	}

	/**
	 * Set the backup set's Google Workspace source.
	 * 
	 * @param source the Google Workspace source.
	 */
	public void setGoogleWorkspaceSource(GoogleWorkspaceSource source)
	{
		if (!"Google Workspace".equals(getType()))
		{
			throw new RuntimeException("Method setGoogleWorkspaceSource is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare Google Workspace settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (!(applicationSettings instanceof GoogleWorkspaceSettings))
		{
			applicationSettings = new GoogleWorkspaceSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set Google Workspace source.
		((GoogleWorkspaceSettings) applicationSettings).setSource(source);
	}
	/*========== Google Workspace End ==========*/

	/*========== Lotus Domino Start ==========*/

	/**
	 * Retrieve the backup set's Lotus Domino ini file path, applicable to Lotus Domino application type.
	 * 
	 * @return {@link String}.
	 */
	public String getLotusDominoNotesIniPath()
	{
		if (!"Lotus Domino".equals(getType()))
		{
			throw new RuntimeException("Method getLotusDominoNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings instanceof LotusDominoSettings ? ((LotusDominoSettings) applicationSettings).getNotesIniPath() : null;
	}

	/**
	 * Set the backup set's Lotus Domino ini file path, applicable to Lotus Domino application type.
	 * 
	 * @param path the ini file path.
	 */
	public void setLotusDominoNotesIniPath(String path)
	{
		if (!"Lotus Domino".equals(getType()))
		{
			throw new RuntimeException("Method setLotusDominoNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare Lotus Domino settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (!(applicationSettings instanceof LotusDominoSettings))
		{
			applicationSettings = new LotusDominoSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set Lotus Domino ini file path.
		((LotusDominoSettings) applicationSettings).setNotesIniPath(path);
	}
	/*========== Lotus Domino End ==========*/

	/*========== Lotus Notes Start ==========*/

	/**
	 * Retrieve the backup set's Lotus Notes ini file path, applicable to Lotus Notes application type.
	 * 
	 * @return {@link String}.
	 */
	public String getLotusNotesNotesIniPath()
	{
		if (!"Lotus Notes".equals(getType()))
		{
			throw new RuntimeException("Method getLotusNotesNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings instanceof LotusNotesSettings ? ((LotusNotesSettings) applicationSettings).getNotesIniPath() : null;
	}

	/**
	 * Set the backup set's Lotus Notes ini file path, applicable to Lotus Notes application type.
	 * 
	 * @param path the ini file path.
	 */
	public void setLotusNotesNotesIniPath(String path)
	{
		if (!"Lotus Notes".equals(getType()))
		{
			throw new RuntimeException("Method setLotusNotesNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare Lotus Notes settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (!(applicationSettings instanceof LotusNotesSettings))
		{
			applicationSettings = new LotusNotesSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set Lotus Notes ini file path.
		((LotusNotesSettings) applicationSettings).setNotesIniPath(path);
	}
	/*========== Lotus Notes End ==========*/

	/*========== Microsoft Exchange Start ==========*/

	/**
	 * Retrieve the backup set's Microsoft Exchange include system state flag, applicable to Microsoft Exchange application type.
	 * 
	 * @return <code>True</code> if Microsoft Exchange is enabled to include system state for backup, <code>False</code> otherwise.
	 */
	public boolean isMSExchangeBackupIncludeSystemState()
	{
		if (!"Microsoft Exchange Server".equals(getType()))
		{
			throw new RuntimeException("Method isMSExchangeBackupIncludeSystemState is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// Without Exchange settings the flag reads as false.
		return applicationSettings instanceof MSExchangeSettings ? ((MSExchangeSettings) applicationSettings).isBackupSystemState() : false;
	}

	/**
	 * Set the backup set's Microsoft Exchange include system state flag, applicable to Microsoft Exchange application type.
	 * 
	 * @param backupSystemState the flag to include system state for backup or not.
	 */
	public void setMSExchangeBackupIncludeSystemState(boolean backupSystemState)
	{
		if (!"Microsoft Exchange Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSExchangeBackupIncludeSystemState is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare Microsoft Exchange settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (!(applicationSettings instanceof MSExchangeSettings))
		{
			applicationSettings = new MSExchangeSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set backup of Microsoft Exchange system state flag.
		((MSExchangeSettings) applicationSettings).setBackupSystemState(backupSystemState);
	}
	/*========== Microsoft Exchange End ==========*/

	/*========== Microsoft SQL Server Start ==========*/

	/**
	 * Retrieve the backup set's Microsoft SQL Server backup mode, applicable to Microsoft SQL Server application type.
	 * 
	 * @return MS SQL Server backup mode.
	 */
	public String getMSSQLBackupMode()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLBackupMode is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings instanceof MSSQLSettings ? ((MSSQLSettings) applicationSettings).getBackupMode() : null;
	}

	/**
	 * Set the backup set's Microsoft SQL Server backup mode, applicable to Microsoft SQL Server application type.
	 * 
	 * @param backupMode the backup mode.
	 */
	public void setMSSQLBackupMode(String backupMode)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLBackupMode is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare Microsoft SQL Server settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (!(applicationSettings instanceof MSSQLSettings))
		{
			applicationSettings = new MSSQLSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set Microsoft SQL Server backup mode.
		((MSSQLSettings) applicationSettings).setBackupMode(backupMode);
	}

	/**
	 * Retrieve the backup set's Microsoft SQL Server, applicable to Microsoft SQL Server application type.
	 * 
	 * @return MS SQL Server.
	 */
	public String getMSSQLServer()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLServer is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings instanceof MSSQLSettings ? ((MSSQLSettings) applicationSettings).getServer() : null;
	}

	/**
	 * Set the backup set's Microsoft SQL Server, applicable to Microsoft SQL Server application type.
	 * 
	 * @param server the MS SQL server name.
	 */
	public void setMSSQLServer(String server)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLServer is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare Microsoft SQL Server settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (!(applicationSettings instanceof MSSQLSettings))
		{
			applicationSettings = new MSSQLSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set Microsoft SQL Server.
		((MSSQLSettings) applicationSettings).setServer(server);
	}

	/**
	 * Retrieve the backup set's Microsoft SQL Server login name, applicable to Microsoft SQL Server application type.
	 * 
	 * @return MS SQL Server login name.
	 */
	public String getMSSQLLoginID()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLLoginID is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings instanceof MSSQLSettings ? ((MSSQLSettings) applicationSettings).getLoginID() : null;
	}

	/**
	 * Set the backup set's Microsoft SQL Server login name, applicable to Microsoft SQL Server application type.
	 * 
	 * @param loginID the MS SQL login name.
	 */
	public void setMSSQLLoginID(String loginID)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLLoginID is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare Microsoft SQL Server settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (!(applicationSettings instanceof MSSQLSettings))
		{
			applicationSettings = new MSSQLSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set Microsoft SQL Server login name.
		((MSSQLSettings) applicationSettings).setLoginID(loginID);
	}

	/**
	 * Retrieve the backup set's Microsoft SQL Server authentication, applicable to Microsoft SQL Server application type.
	 * 
	 * @return MS SQL Server authentication.
	 */
	public String getMSSQLAuth()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLAuth is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// Without SQL settings the authentication reads as "0", not null, unlike the other getters
		// in this section.
		return applicationSettings instanceof MSSQLSettings ? ((MSSQLSettings) applicationSettings).getAuthentication() : "0";
	}

	/**
	 * Set the backup set's Microsoft SQL Server authentication, applicable to Microsoft SQL Server application type.
	 * 
	 * @param auth MS SQL Server authentication.
	 */
	public void setMSSQLAuth(String auth)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLAuth is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare Microsoft SQL Server settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (!(applicationSettings instanceof MSSQLSettings))
		{
			applicationSettings = new MSSQLSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set Microsoft SQL Server authentication.
		((MSSQLSettings) applicationSettings).setAuthentication(auth);
	}
	/*========== Microsoft SQL Server End ==========*/
}
