/*
 * Reads and writes a user's backup profile as an XML document. The document's ROOT element holds
 * one USER element with CONTACT children, then a run of BACKUP_SET elements, then a closing SERVER
 * element. Reading walks the ROOT children in that order. parseUser fills the inherited user
 * fields, then parseBackupSets builds each BackupSetConfig by passing a shared cursor
 * (nodeEnumeration plus currentNode) through a chain of readXxx methods, each of which consumes
 * the run of child elements that carry its own tag. Writing mirrors this, so the child order
 * emitted by writeBackupSets must match the order in which parseBackupSets calls its readers.
 * Several backup set values, such as compression type, index settings and encryption, come from
 * the server's stored backup set with the same ID rather than from the XML.
 */
package com.ixdaria.obs.obc55;

import com.ixdaria.afc.cpf.ExcludeNetworkSharePolicy;
import com.ixdaria.afc.cpf.FileSizeFilterPolicy;
import com.ixdaria.afc.cpf.GlobalFilterPolicy;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Archive;
import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.Cdp;
import com.ixdaria.cbs.Command2;
import com.ixdaria.cbs.Contact3;
import com.ixdaria.cbs.CustomSchedule2;
import com.ixdaria.cbs.DailySchedule2;
import com.ixdaria.cbs.DateRetentionRule;
import com.ixdaria.cbs.DeltaMonthlyDate;
import com.ixdaria.cbs.DeltaMonthlySchedule;
import com.ixdaria.cbs.EncryptionSettings2;
import com.ixdaria.cbs.FileFilter2;
import com.ixdaria.cbs.FlaggedValue;
import com.ixdaria.cbs.IpRange;
import com.ixdaria.cbs.LocalCopySettings2;
import com.ixdaria.cbs.MonthlySchedule2;
import com.ixdaria.cbs.PendingItem;
import com.ixdaria.cbs.RetentionPolicy;
import com.ixdaria.cbs.RetentionRule;
import com.ixdaria.cbs.RunBackupConfig;
import com.ixdaria.cbs.ScheduleTrigger;
import com.ixdaria.cbs.UserPolicyManager;
import com.ixdaria.cbs.UserProfile;
import com.ixdaria.cbs.WeekdayNames;
import com.ixdaria.cbs.WeeklySchedule2;
import com.ixdaria.cbs.XmlElement2;
import com.ixdaria.cbs.XmlParser;
import com.ixdaria.cbs.XmlParser2;
import com.ixdaria.cbs.AccessPermission;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.UserConverter2;
import com.ixdaria.obs.core.dbs.DbsConstant;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IndexSettings;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

/**
 * A UserProfile that knows how to load itself from, and save itself to, a profile XML file. The
 * many string constants below are the element and attribute names; the reader and the writer must
 * use the same constant for a value to survive a round trip.
 */
public class XmlProfile55 extends UserProfile
{
	/**
	 * Platform line separator, written after most elements. The readers work on parsed elements,
	 * so its value has no effect on reading a file back.
	 */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * Charset name passed to OutputStreamWriter by write(File); Java accepts "UTF8" as an alias
	 * for UTF-8.
	 */
	public static final String ENCODING = "UTF8";

	/**
	 * Attribute name shared by INTEGRITY_CHECK, EXTRA_LOCAL_BACKUP and, through
	 * FAST_BACKUP_ENABLED, FAST_BACKUP.
	 */
	public static final String ENABLED = "ENABLED";

	/**
	 * Flag value for true. Most readers compare with this exact string, so "y", "yes" or a missing
	 * attribute all read as false, and attribute(Object, boolean) writes this or NO.
	 */
	public static final String YES = "Y";

	/**
	 * Flag value for false. BSET_UPLOAD_PERMISSION is the one flag read the other way round: it
	 * counts as permitted unless the stored value is exactly this string, so a missing attribute
	 * means permitted.
	 */
	public static final String NO = "N";

	public static final String ID = "ID";

	public static final String ROOT = "ROOT";

	public static final String USER = "USER";

	public static final String LOGIN_NAME = "LOGIN_NAME";

	public static final String ALIAS = "ALIAS";

	public static final String PASSWORD = "PASSWORD";

	public static final String LANGUAGE = "LANGUAGE";

	public static final String TYPE = "TYPE";

	public static final String STATUS = "STATUS";

	public static final String DISABLED = "DISABLED";

	public static final String TIMEZONE = "TIMEZONE";

	public static final String TOTAL_UPLOAD_SIZE = "TOTAL_UPLOAD_SIZE";

	public static final String TOTAL_UPLOAD_FILE = "TOTAL_UPLOAD_FILE";

	public static final String TOTAL_RESTORE_JOB = "TOTAL_RESTORE_JOB";

	public static final String TOTAL_RESTORE_SIZE = "TOTAL_RESTORE_SIZE";

	public static final String TOTAL_RESTORE_FILE = "TOTAL_RESTORE_FILE";

	public static final String LAST_UPLOAD_SIZE = "LAST_UPLOAD_SIZE";

	public static final String LAST_UPLOAD_FILE = "LAST_UPLOAD_FILE";

	public static final String REGISTRATION_DATE = "REGISTRATION_DATE";

	public static final String LAST_LOGIN = "LAST_LOGIN";

	public static final String LAST_BACKUP = "LAST_BACKUP";

	public static final String LAST_INACTIVE_REPORT = "LAST_INACTIVE_REPORT";

	public static final String LAST_BACKUP_REMINDER_REPORT = "LAST_BACKUP_REMINDER_REPORT";

	public static final String TOTAL_BACKUP_JOB = "TOTAL_BACKUP_JOB";

	public static final String DATA_SIZE = "DATA_SIZE";

	public static final String DATA_FILE = "DATA_FILE";

	public static final String RETAIN_SIZE = "RETAIN_SIZE";

	public static final String RETAIN_FILE = "RETAIN_FILE";

	public static final String BACKUP_HOST = "BACKUP_HOST";

	public static final String TEMP_DIR = "TEMP_DIR";

	public static final String QUOTA = "QUOTA";

	public static final String UPGRADE = "UPGRADE";

	public static final String EMAIL_NOTIFY = "EMAIL_NOTIFY";

	public static final String ENABLED_MSSQL = "ENABLED_MSSQL";

	public static final String ENABLED_MSEXCHANGE = "ENABLED_MSEXCHANGE";

	public static final String ENABLED_ORACLE = "ENABLED_ORACLE";

	public static final String ENABLED_LOTUS_DOMINO = "ENABLED_LOTUS_DOMINO";

	public static final String ENABLED_LOTUS_NOTES = "ENABLED_LOTUS_NOTES";

	public static final String ENABLED_MYSQL = "ENABLED_MYSQL";

	public static final String ENABLED_DELTA_BLOCK = "ENABLED_DELTA_BLOCK";

	public static final String ENABLED_NAS_CLIENT = "ENABLED_NAS_CLIENT";

	public static final String BANDWIDTH = "BANDWIDTH";

	/**
	 * The constant's name has an ENABLED_ prefix but the attribute written and read is
	 * DELETE_TEMP_FILE, so existing files must keep that spelling.
	 */
	public static final String ENABLED_DELETE_TEMP_FILE = "DELETE_TEMP_FILE";

	public static final String ENABLED_SHADOW_COPY = "ENABLED_SHADOW_COPY";

	public static final String ENABLED_OFFLINE_BACKUP = "ENABLED_OFFLINE_BACKUP";

	public static final String ENABLED_LOGOUT_BACKUP = "ENABLED_LOGOUT_BACKUP";

	public static final String FULL_BACKUP = "FULL_BACKUP";

	public static final String BACKUP_INTERVAL = "BACKUP_INTERVAL";

	public static final String LAST_BACKUP_COMPLETE = "LAST_BACKUP_COMPLETE";

	public static final String BACKUP_INTERVAL_DAY = "BACKUP_INTERVAL_DAY";

	public static final String BACKUP_INTERVAL_HOUR = "BACKUP_INTERVAL_HOUR";

	public static final String LOG_OUT_TYPE = "LOG_OUT_TYPE";

	public static final String OFFLINE_NOTIFICATION_DAY = "OFFLINE_NOTIFICATION_DAY";

	/**
	 * Attribute name the writer uses for the user's notes; parseUser tries this first and falls
	 * back to NOTES_NEW, which differs only in letter case.
	 */
	public static final String NOTES = "Notes";

	public static final String NOTES_NEW = "NOTES";

	/**
	 * Taken from LicenseConstants so the attribute name stays the same as the one used there.
	 */
	public static final String LICENSE_TYPE = LicenseConstants.LICENSE_TYPE;

	public static final String PROFILE_LAST_MODIFIED = "PROFILE_LAST_MODIFIED";

	public static final String ENABLED_EXCHANGE_MAIL_BOX = "ENABLED_EXCHANGE_MAILBOX";

	public static final String EXCHANGE_MAILBOX_QUOTA = "EXCHANGE_MAILBOX_QUOTA";

	public static final String LAST_STORAGE_REBUILD = "LAST_STORAGE_REBUILD";

	// -------------------------------------------------------------------
	// Contact
	// -------------------------------------------------------------------
	public static final String CONTACT = "CONTACT";

	public static final String CONTACT_EMAIL = "EMAIL";

	// -------------------------------------------------------------------
	// Backup Set
	// -------------------------------------------------------------------
	public static final String BACKUP_SET = "BACKUP_SET";

	public static final String NAME = "NAME";

	public static final String TRANSFER_BLOCK_SIZE = "TRANSFER_BLOCK_SIZE";

	public static final String FOLLOW_LINK = "FOLLOW_LINK";

	public static final String ADMIN_USERNAME = "ADMIN_USERNAME";

	public static final String ADMIN_PASSWORD = "ADMIN_PASSWORD";

	public static final String WORKING_DIR = "WORKING_DIR";

	public static final String ORACLE_SID = "ORACLE_SID";

	public static final String TNS_PORT = "TNS_PORT";

	public static final String ORACLE_HOST = "ORACLE_HOST";

	public static final String LOG_RETENTION_DAYS = "LOG_RETENTION_DAYS";

	public static final String NOTES_INI = "NOTES_INI";

	public static final String BACKUP_SYSTEM_STATE = "BACKUP_SYSTEM_STATE";

	public static final String LAN_DOMAIN = "LAN_DOMAIN";

	public static final String LAN_USERNAME = "LAN_USERNAME";

	public static final String LAN_PASSWORD = "LAN_PASSWORD";

	public static final String LAST_BACKUP_RUN = "LAST_BACKUP_RUN";

	public static final String LAST_BACKUP_ACCESS = "LAST_BACKUP_ACCESS";

	public static final String SCHEDULE_HOST = "SCHEDULE_HOST";

	/**
	 * Backup-set-level delta flag; it differs by one letter from the user-level
	 * ENABLED_DELTA_BLOCK, and the two sit on different elements.
	 */
	public static final String ENABLE_DELTA_BLOCK = "ENABLE_DELTA_BLOCK";

	public static final String MIN_DELTA_FILE_SIZE = "MIN_DELTA_FILE_SIZE";

	public static final String DELTA_BLOCK_SIZE = "DELTA_BLOCK_SIZE";

	public static final String MAX_DELTA_NO = "MAX_DELTA_NO";

	public static final String MAX_DELTA_RATIO = "MAX_DELTA_RATIO";

	// -------------------------------------------------------------------
	// Backup Sources
	// -------------------------------------------------------------------
	public static final String SELECTED_SOURCE = "SEL-SOURCE";

	/**
	 * Source paths are stored as element text, not attributes, and these tag names use a hyphen,
	 * unlike the underscore in CDP_SELECTED_SOURCE.
	 */
	public static final String DESELECTED_SOURCE = "DE-SOURCE";

	// -------------------------------------------------------------------
	// Run Backup
	// -------------------------------------------------------------------
	public static final String BACKUP_TYPE = "BACKUP_TYPE";

	public static final String FULL = "FULL";

	public static final String INCREMENTAL = "INCREMENTAL";

	// -------------------------------------------------------------------
	// Daily Schedule
	// -------------------------------------------------------------------
	public static final String DAILY_SCHEDULE = "DAILY_SCHEDULE";

	/**
	 * Schedule elements store their name under the same NAME attribute as backup sets and filters.
	 */
	public static final String SCHEDULE_NAME = NAME;

	/**
	 * Schedules use HOUR and MINUTE, while INTEGRITY_CHECK uses START_HOUR and START_MINUTE; each
	 * reader and writer must use its own constant.
	 */
	public static final String START_HOUR = "HOUR";

	public static final String START_MINUTE = "MINUTE";

	public static final String DURATION = "DURATION";

	// -------------------------------------------------------------------
	// Weekly Schedule
	// -------------------------------------------------------------------
	public static final String WEEKLY_SCHEDULE = "WEEKLY_SCHEDULE";

	public static final String SUN = "SUN";

	public static final String MON = "MON";

	public static final String TUE = "TUE";

	public static final String WED = "WED";

	public static final String THU = "THU";

	public static final String FRI = "FRI";

	public static final String SAT = "SAT";

	// -------------------------------------------------------------------
	// Monthly Schedule
	// -------------------------------------------------------------------
	public static final String MONTHLY_SCHEDULE = "MONTH_SCHEDULE";

	/**
	 * SCHEDULE_DATE and DATE share one value, so monthly schedules, custom schedules and the delta
	 * monthly schedule all store their date under the attribute DATE.
	 */
	public static final String SCHEDULE_DATE = "DATE";

	public static final String OCCURRENCE = "OCCURRENCE";

	public static final String CRITERIA = "CRITERIA";

	// -------------------------------------------------------------------
	// Custom Schedule
	// -------------------------------------------------------------------
	public static final String CUSTOM_SCHEDULE = "CUSTOM_SCHEDULE";

	public static final String DATE = "DATE";

	// -------------------------------------------------------------------
	// File Filter
	// -------------------------------------------------------------------
	public static final String FILTER = "FILTER";

	public static final String TOP_DIR = "TOP_DIR";

	/**
	 * Same value as TYPE, so a filter's type is stored under the same attribute name as a backup
	 * set's type or a CDP element's type.
	 */
	public static final String FILTER_TYPE = "TYPE";

	public static final String INCLUDE = "INCLUDE";

	public static final String ONLY = "ONLY";

	public static final String APPLY_DIR = "APPLY_DIR";

	public static final String APPLY_FILE = "APPLY_FILE";

	public static final String PATTERN = "PATTERN";

	public static final String REG_EXP = "REG_EXP";

	// -------------------------------------------------------------------
	// Retention Policy
	// -------------------------------------------------------------------
	public static final String RETENTION_POLICY = "RETENTION_POLICY";

	public static final String UNIT = "UNIT";

	public static final String PERIOD = "PERIOD";

	public static final String RETENTION_SETTING = "RETENTION_SETTING";

	public static final String OVER_LAP_SENSITIVE = "OVER_LAP_SENSITIVE";

	public static final String SETTING = "SETTING";

	public static final String DAY = "DAY";

	public static final String DATE_TYPE = "DATE_TYPE";

	public static final String NUMBERS_TO_KEEP = "NUMBERS_TO_KEEP";

	public static final String WEEK = "WEEK";

	public static final String MONTH = "MONTH";

	public static final String YEAR = "YEAR";

	// -------------------------------------------------------------------
	// Fast Backup
	// -------------------------------------------------------------------
	public static final String FAST_BACKUP = "FAST_BACKUP";

	/**
	 * Alias of ENABLED, used for the flag on the FAST_BACKUP element.
	 */
	public static final String FAST_BACKUP_ENABLED = ENABLED;

	// -------------------------------------------------------------------
	// Sharing Permission
	// -------------------------------------------------------------------
	public static final String SHARING = "SHARING";

	public static final String SHARING_DIR = "DIR";

	public static final String SHARING_PWD = "PWD";

	public static final String SHARING_PRIV = "PRIV";

	// -------------------------------------------------------------------
	// Pre/Post Commands
	// -------------------------------------------------------------------
	public static final String PRE_COMMAND = "PRE_CMD";

	public static final String POST_COMMAND = "POST_CMD";

	public static final String PATH = "PATH";

	// -------------------------------------------------------------------
	// Integrity Check
	// -------------------------------------------------------------------
	public static final String INTEGRITY_CHECK = "INTEGRITY_CHECK";

	public static final String INTEGRITY_CHECK_FREQUENCY = "FREQUENCY";

	public static final String INTEGRITY_CHECK_START_HOUR = "START_HOUR";

	public static final String INTEGRITY_CHECK_START_MINUTE = "START_MINUTE";

	// -------------------------------------------------------------------
	// Archive Policy
	// -------------------------------------------------------------------
	public static final String ARCHIVE = "ARCHIVE";

	public static final String ARCHIVE_WEEKLY = "WEEKLY";

	public static final String ARCHIVE_MONTHLY = "MONTHLY";

	public static final String ARCHIVE_QUARTERLY = "QUARTERLY";

	public static final String ARCHIVE_YEARLY = "YEARLY";

	// -------------------------------------------------------------------
	// Allowed IP List
	// -------------------------------------------------------------------
	public static final String ALLOWED_IP = "ALLOWED_IP";

	public static final String START_IP = "START_IP";

	public static final String END_IP = "END_IP";

	// -------------------------------------------------------------------
	// Extra Local Backup Policy
	// -------------------------------------------------------------------
	public static final String EXTRA_LOCAL_BACKUP = "EXTRA_LOCAL_BACKUP";

	public static final String ZIP = "ZIP";

	public static final String BACKUP_TO = "BACKUP_TO";

	public static final String SKIP_OFFSITE_BACKUP = "SKIP_OFFSITE_BACKUP";

	public static final String SET_LOCAL_COPY_PERMISSION = "SET_LOCAL_COPY_PERMISSION";

	public static final String SQL_SERVER = "SQL_SERVER";

	// -------------------------------------------------------------------
	// Delta Settings
	// -------------------------------------------------------------------
	public static final String DELTA_MONTHLY_SCHEDULE = "DELTA_MONTHLY_SCHEDULE";

	public static final String DELTA_WEEKLY_SCHEDULE = "DELTA_WEEKLY_SCHEDULE";

	public static final String DEFAULT_DELTA_TYPE = "DEFAULT_DELTA_TYPE";

	public static final String TOTAL_UNCOMPRESS_FILE_SIZE = "TOTAL_UNCOMPRESS_FILE_SIZE";

	public static final String TOTAL_BEST_UNCOMPRESS_FILE_SIZE = "TOTAL_BEST_UNCOMPRESS_FILE_SIZE";

	public static final String NO_BSET_OF_FILES = "NO_BSET_OF_FILES";

	public static final String TOTAL_BSET_SIZE = "TOTAL_BSET_SIZE";

	public static final String TOTAL_BSET_RETAIN_UNCOMPRESS = "TOTAL_BSET_RETAIN_UNCOMPRESS";

	public static final String TOTAL_RETAIN_UNCOMPRESS = "TOTAL_RETAIN_UNCOMPRESS";

	public static final String TOTAL_BSET_RETAIN_FILE_NO = "TOTAL_BSET_RETAIN_FILE_NO";

	public static final String TOTAL_BSET_RETAIN_FILE_SIZE = "TOTAL_BSET_RETAIN_FILE_SIZE";

	public static final String JAN = "JAN";

	public static final String FEB = "FEB";

	public static final String MAR = "MAR";

	public static final String APR = "APR";

	public static final String MAY = "MAY";

	public static final String JUN = "JUN";

	public static final String JUL = "JUL";

	public static final String AUG = "AUG";

	public static final String SEP = "SEP";

	public static final String OCT = "OCT";

	public static final String NOV = "NOV";

	public static final String DEC = "DEC";

	public static final String CLIENT_TYPE = "CLIENT_TYPE";

	public static final String CLIENT_TYPE_OBM = "OBM";

	public static final String CLIENT_TYPE_ACB = "ACB";

	public static final String SAVE_ENCRYPT_KEY = "SAVE_ENCRYPT_KEY";

	public static final String INFILE_DELTA_INC = "I";

	public static final String BSET_UPLOAD_PERMISSION = "BSET_UPLOAD_PERMISSION";

	public static final String RUN_BACKUP = "RUN_BACKUP";

	// CDP Related Constants

	public static final String ENABLED_CDP = "ENABLED_CDP";

	public static final String CDP_TIME_MARK_INTERVAL = "CDP_TIME_MARK_INTERVAL";

	public static final String CDP_MIN_UPDATE_INTERVAL = "CDP_MIN_UPDATE_INTERVAL";

	public static final String CDP = "CDP";

	public static final String EXCLUDE_SYSTEM_FILES = "EXCLUDE_SYSTEM_FILES";

	/**
	 * The value must stay equal to the literal that readCdpSelectedSources compares tag names
	 * against, or CDP source paths written here are skipped on reading; CDP_FILTER below has the
	 * same tie to readCdpFilters.
	 */
	public static final String CDP_SELECTED_SOURCE = "CDP_SEL_SOURCE";

	public static final String CDP_FILTER = "CDP_FILTER";

	public static final String CDP_COMPUTER_NAME = "CDP_COMPUTER_NAME";

	public static final String OFFLINE_BACKUP_COMPUTER_NAME = "OFFLINE_BACKUP_COMPUTER_NAME";

	public static final String LOGOUT_BACKUP_REMINDER_COMPUTER_NAME = "LOGOUT_BACKUP_REMINDER_COMPUTER_NAME";

	/**
	 * Attribute on the RUN_BACKUP child element; RUN_BACKUP is also written as a Y/N attribute on
	 * the BACKUP_SET element itself.
	 */
	public static final String RUN = "RUN";

	public static final String ENABLE_RETENTION = "ENABLE_RETENTION";

	public static final String LAST_RUN_VERSION = "LAST_RUN_VERSION";

	public static final String SERVER = "SERVER";

	public static final String OBS_VERSION = "OBS_VERSION";

	public static final String IDLEBKP_IS_CONSIDER_CPU = "IDLEBKP_IS_CONSIDER_CPU";

	public static final String IDLEBKP_CPU_TSH = "IDLEBKP_CPU_TSH";

	public static final String IDLEBKP_IS_CONSIDER_NWK = "IDLEBKP_IS_CONSIDER_NWK";

	public static final String IDLEBKP_NWK_TSH = "IDLEBKP_NWK_TSH";

	public static final String IDLEBKP_IS_CONSIDER_IPT = "IDLEBKP_IS_CONSIDER_IPT";

	public static final String IDLEBKP_IPT_OBSERVE_FOR_SECOND = "IDLEBKP_IPT_OBSERVE_FOR_SECOND";

	public static final String USED_GROUP_QUOTA = "USED_GROUP_QUOTA";

	public static final String GROUP_QUOTA = "GROUP_QUOTA";

	public static final String ENABLED_SHADOWPROTECT_BARE_METAL = "ENABLED_SHADOWPROTECT_BARE_METAL";

	public static final String ENABLED_WIN_SERVER_2008_BARE_METAL = "ENABLED_WIN_SERVER_2008_BARE_METAL";

	/**
	 * Application version on each BACKUP_SET; when the attribute is missing, parseBackupSets takes
	 * the version from the server's stored backup set, or "" when there is none.
	 */
	public static final String VERSION = "VERSION";

	/**
	 * Written on the RUN_BACKUP element, but parseRunBackup takes the job ID from the server's
	 * stored backup set through getJobId instead of reading this attribute.
	 */
	public static final String JOB_ID = "JOB_ID";

	/**
	 * Written on USER only when the user's file size policy is enabled; parseUser does not read it
	 * back.
	 */
	public static final String FILE_SIZE_LIMIT = "FILE_SIZE_LIMIT";

	/**
	 * Written on USER only when the user's exclude-network-share policy is enabled, so its value
	 * on disk is always "Y"; parseUser does not read it back.
	 */
	public static final String EXCLUDE_NETWORK_SHARE = "EXCLUDE_NETWORK_SHARE";

	private XmlParser xmlParser;

	/**
	 * Cursor over the sibling elements being consumed. parseUser sets it to the ROOT children, and
	 * parseBackupSets repoints it at each BACKUP_SET's children before calling the readXxx
	 * methods, each of which advances it.
	 */
	private Enumeration<? extends XmlElement2> nodeEnumeration;

	/**
	 * Element under the cursor. Each reader loops while this element's tag is its own; when the
	 * enumeration runs out it stops on the last element it consumed. That element's tag belongs to
	 * the reader that just finished, so the readers after it see a foreign tag and return their
	 * defaults.
	 */
	private XmlElement2 currentNode;

	public XmlProfile55()
	{
		xmlParser = new XmlParser();
	}

	/**
	 * Builds the profile from an existing UserProfile through the superclass constructor; no XML
	 * is parsed.
	 */
	public XmlProfile55(UserProfile obj)
	{
		super(obj);
		xmlParser = new XmlParser();
	}

	/**
	 * Parses the given XML text at once, so a string that does not start with ROOT or lacks a
	 * required numeric USER attribute makes construction fail.
	 */
	public XmlProfile55(String xml)
	{
		xmlParser = new XmlParser();
		read(xml);
	}

	/**
	 * Loads the profile from the db subdirectory of obcDir, using the file name that DbsConstant
	 * gives for the profile XML; an IOException from opening the file propagates to the caller.
	 */
	public XmlProfile55(File obcDir) throws IOException
	{
		super(obcDir);

		File dbDir = new File(obcDir, "db");

		xmlParser = new XmlParser();
		read(new File(dbDir, DbsConstant.UserProfile.PROFILE_XML.getFileName())); // Load user profile file
	}

	/**
	 * Parses the whole string, takes the first element as the root and checks its tag against ROOT
	 * before parseUser walks its children.
	 */
	public void read(String xml)
	{
		Enumeration rootEnum = XmlParser2.parse(xml).getChildren();
		XmlElement2 rootElem = (XmlElement2) rootEnum.nextElement();

		// <ROOT>
		XmlParser.checkTagName(rootElem, ROOT);
		parseUser(rootElem);
	}

	/**
	 * Opens the file as a buffered stream, delegates to read(InputStream) and closes the stream in
	 * the finally block, whether parsing succeeds or throws.
	 */
	public void read(File xmlFile) throws IOException
	{
		InputStream is = null;

		try
		{
			is = new BufferedInputStream(new FileInputStream(xmlFile));
			read(is);
		}
		finally
		{
			if (is != null)
			{
				is.close();
			}
		}
	}

	/**
	 * Same steps as read(String), but from a stream. The stream is not closed here; read(File)
	 * closes the streams it opens, and other callers keep ownership of theirs.
	 */
	public void read(InputStream xmlIS)
	{
		Enumeration rootEnum = XmlParser2.parse(xmlIS).getChildren();
		XmlElement2 rootElem = (XmlElement2) rootEnum.nextElement();

		// <ROOT>
		XmlParser.checkTagName(rootElem, ROOT);
		parseUser(rootElem);
	}

	/**
	 * Saves to the location returned by the inherited getFile(), using the stored password.
	 */
	public void write() throws IOException
	{
		write(getFile());
	}

	public void write(File xmlFile) throws IOException
	{
		// Parent directories are created only when the target file does not exist yet.
		// getParentFile returns null for a bare relative name, which then needs no directory.
		if (!xmlFile.exists())
		{
			File dir = xmlFile.getParentFile();
			if (dir != null)
			{
				dir.mkdirs();
			}
		}

		Writer writer = null;

		try
		{
			// FileOutputStream replaces any existing content as soon as it opens, before a single
			// element is written.
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(xmlFile), ENCODING));

			// A null temporary password makes write(Writer, String) put the stored password into
			// the file.
			write(writer, null);
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
	}

	/**
	 * Writes the complete document: ROOT, the USER start tag with all its attributes, the
	 * contacts, USER's end tag, every backup set, then the SERVER element. ENABLED_OFFLINE_BACKUP
	 * and ENABLED_LOGOUT_BACKUP are forced to "Y" for every user. Any Throwable, including an
	 * IOException from the writer, is rethrown unchanged through sneakyThrow, so callers can
	 * receive a checked exception that this method does not declare. The writer is neither flushed
	 * nor closed here.
	 */
	public void write(Writer writer, String tmpPassword)
	{
		try
		{
			// <ROOT>
			writer.write("<" + ROOT + ">");

			// Start writing <USER> tag
			writer.write("<" + USER);
			writer.write(attribute(LOGIN_NAME, getLoginName()));

			// A non-empty tmpPassword replaces the stored password in the output only; the
			// profile's own password field is not changed. An empty string is treated like null.
			if (tmpPassword != null && !"".equals(tmpPassword))
				writer.write(attribute(PASSWORD, tmpPassword));
			else
				writer.write(attribute(PASSWORD, getPassword()));

			writer.write(attribute(ALIAS, getAlias()));
			writer.write(attribute(LANGUAGE, getLanguage()));
			writer.write(attribute(TYPE, getType()));
			writer.write(attribute(STATUS, getStatus()));

			// DateUtil formats the timezone with a second argument of 0, and parseUser parses it
			// back with the same 0, so the two calls must change together.
			String tzStr = DateUtil.formatTimezone(getTimezone(), 0);
			writer.write(attribute(TIMEZONE, tzStr));

			writer.write(attribute(BACKUP_HOST, getBackupHost()));
			writer.write(attribute(DISABLED, getDisabled()));
			// Date attributes go through attribute(Object, Date): a Date becomes its epoch
			// milliseconds, and null becomes "0", which parseUser reads back as the epoch rather
			// than null.
			writer.write(attribute(REGISTRATION_DATE, getRegistrationDate()));
			writer.write(attribute(LAST_LOGIN, getLastLogin()));
			writer.write(attribute(LAST_BACKUP, getLastBackup()));

			writer.write(attribute(DATA_SIZE, getDataSize()));
			writer.write(attribute(RETAIN_SIZE, getRetainSize()));
			writer.write(attribute(DATA_FILE, getDataFile()));
			writer.write(attribute(RETAIN_FILE, getRetainFile()));
			writer.write(attribute(TOTAL_UPLOAD_SIZE, getTotalUploadSize()));
			writer.write(attribute(TOTAL_UPLOAD_FILE, getTotalUploadFile()));
			writer.write(attribute(TOTAL_RESTORE_SIZE, getTotalRestoreSize()));
			writer.write(attribute(TOTAL_RESTORE_FILE, getTotalRestoreFile()));
			writer.write(attribute(LAST_UPLOAD_SIZE, getLastUploadSize()));
			writer.write(attribute(LAST_UPLOAD_FILE, getLastUploadFile()));

			writer.write(attribute(LAST_BACKUP_REMINDER_REPORT, getLastBackupReminderReport()));

			// Quota is computed against UserPolicyManager.userList; parseUser reads it back with
			// Long.parseLong, so it must come out as a plain integer.
			writer.write(attribute(QUOTA, getQuota(UserPolicyManager.userList)));
			writer.write(attribute(UPGRADE, getUpgrade()));
			writer.write(attribute(EMAIL_NOTIFY, getEmailNotification()));
			writer.write(attribute(TOTAL_BACKUP_JOB, getTotalBackupJob()));
			writer.write(attribute(LAST_INACTIVE_REPORT, getLastInactiveReport()));
			writer.write(attribute(TOTAL_RESTORE_JOB, getTotalRestoreJob()));
			writer.write(attribute(ENABLED_MSSQL, getEnabledMSSQL()));
			writer.write(attribute(ENABLED_MSEXCHANGE, getEnabledMSExchange()));
			writer.write(attribute(ENABLED_ORACLE, getEnabledOracle()));
			writer.write(attribute(ENABLED_LOTUS_DOMINO, getEnabledLotusDomino()));
			writer.write(attribute(ENABLED_LOTUS_NOTES, getEnabledLotusNotes()));
			writer.write(attribute(ENABLED_MYSQL, getEnabledMySQL()));
			writer.write(attribute(ENABLED_DELTA_BLOCK, getEnabledDeltaBlock()));
			writer.write(attribute(BANDWIDTH, getBandwidth()));
			writer.write(attribute(ENABLED_SHADOW_COPY, getEnabledShadowCpy()));
			writer.write(attribute(ENABLED_EXCHANGE_MAIL_BOX, getEnabledMSExchangeMailbox()));
			writer.write(attribute(ENABLED_NAS_CLIENT, getEnabledNasClient()));

			// Offline backup will be enabled for all users
			writer.write(attribute(ENABLED_OFFLINE_BACKUP, true));

			// logout backup will be always enabled for all users
			writer.write(attribute(ENABLED_LOGOUT_BACKUP, true));

			// Notes are written under the mixed-case NOTES key, the first one parseUser looks for.
			writer.write(attribute(NOTES, getNotes()));

			// License Type
			writer.write(attribute(LICENSE_TYPE, getLicenseType()));

			// A null last-modified value becomes an empty attribute; parseUser likewise turns a
			// missing one into "".
			String temp = getProfileLastModified();
			writer.write(attribute(PROFILE_LAST_MODIFIED, temp == null ? "" : temp));

			writer.write(attribute(EXCHANGE_MAILBOX_QUOTA, getMSExchangeMailboxQuota()));
			writer.write(attribute(LAST_STORAGE_REBUILD, getLastStorageRebuild()));
			writer.write(attribute(TOTAL_UNCOMPRESS_FILE_SIZE, getTotalUncompressed()));
			writer.write(attribute(TOTAL_RETAIN_UNCOMPRESS, getRetainUncompressed()));
			writer.write(attribute(CLIENT_TYPE, getClientType()));
			writer.write(attribute(SAVE_ENCRYPT_KEY, getSaveEncryptKey()));
			writer.write(attribute(ENABLED_CDP, getEnabledCdp()));
			writer.write(attribute(ENABLED_SHADOWPROTECT_BARE_METAL, getEnabledShadowProtectBareMetal()));
			writer.write(attribute(ENABLED_WIN_SERVER_2008_BARE_METAL, getEnabledWinServer2008BareMetal()));

			// Save quota and used quota of the user's policies
			User user = ServerConfig.getLegacyPolicyStore().getUser(getLongLoginName());
			// Policy attributes come from the legacy policy store, looked up by the long login
			// name; when that lookup gives no user, the group quota, file size limit and network
			// share attributes are all left out.
			if (user != null)
			{
				// If group quota policy is enabled, write group quota info
				SharedQuotaPolicy sharedQuotaPolicy = user.getSharedQuotaPolicy();
				if (sharedQuotaPolicy != null)
				{
					if (sharedQuotaPolicy.isEnable())
					{
						// Used group quota includes this user's data and retention sizes
						long usedQuota = ServerConfig.getUserGroupStore().getUsedSharedQuota(user, sharedQuotaPolicy);
						// Used group quota is the store's figure plus this user's data, retention
						// and the two S-prefixed sizes. For example, a store value of 1000 with
						// data 200, retain 50, S data 30 and S retain 20 writes
						// USED_GROUP_QUOTA="1300".
						usedQuota += (getDataSize() + getRetainSize() + getSDataSize() + getSRetainSize());
						// Total user group quota
						long maxQuota = sharedQuotaPolicy.getSharedQuota() * 1024L * 1024L * 1024L;

						// maxQuota is the policy value times 1024 three times, with long literals
						// so the product stays 64-bit; a shared quota of 5 writes
						// GROUP_QUOTA="5368709120".
						writer.write(attribute(USED_GROUP_QUOTA, usedQuota));
						writer.write(attribute(GROUP_QUOTA, maxQuota));
					}
				}

				// If file size limit is enabled, write file size limit info
				FileSizeFilterPolicy fileSizeFilterPolicy = user.getFileSizeFilterPolicy();
				if (fileSizeFilterPolicy != null)
				{
					if (fileSizeFilterPolicy.isEnable())
					{
						// The limit is multiplied by 1024 twice in long arithmetic; a limit of 10
						// is written as FILE_SIZE_LIMIT="10485760".
						long maxFileSize = fileSizeFilterPolicy.getFileSizeLimit() * 1024L * 1024L;
						writer.write(attribute(FILE_SIZE_LIMIT, maxFileSize));
					}
				}

				// If exclude network share is enabled, write exclude network share info
				ExcludeNetworkSharePolicy excludeNetworkSharePolicy = user.getExcludeNetworkSharePolicy();
				if (excludeNetworkSharePolicy != null)
				{
					if (excludeNetworkSharePolicy.isEnable())
					{
						// Reached only when the policy is enabled, so the attribute is always
						// written as "Y".
						writer.write(attribute(EXCLUDE_NETWORK_SHARE, excludeNetworkSharePolicy.isEnable()));
					}
				}
			}

			// Closes the USER start tag rather than self-closing it, because the CONTACT elements
			// are nested inside USER.
			writer.write(">");
			writer.write(LINE_SEPARATOR);

			writeContacts(writer);

			writer.write("</" + USER + ">");
			writer.write(LINE_SEPARATOR);

			// Backup sets are siblings of USER under ROOT, which is the layout parseUser and
			// parseBackupSets expect when reading.
			writeBackupSets(writer);

			// A fixed server version string is written on a self-closing SERVER element; the
			// reader does not parse it, but its tag is what stops the backup set loop.
			String obsVersion = "10.3.0.0";
			writer.write("<" + SERVER);
			writer.write(attribute(OBS_VERSION, obsVersion));
			writer.write("/>");
			writer.write(LINE_SEPARATOR);

			// </ROOT>
			writer.write("</" + ROOT + ">");
		}
		catch (Throwable t)
		{
			// sneakyThrow never returns; writing it as a throw statement tells the compiler the
			// catch block ends here.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Reads USER, the first child of ROOT. Most numeric attributes are parsed with Long.parseLong
	 * or Integer.parseInt without a default, so a missing or non-numeric value throws
	 * NumberFormatException and stops the whole read. After the contacts, the rest of the ROOT
	 * enumeration is handed to parseBackupSets.
	 */
	private void parseUser(XmlElement2 rootElem)
	{
		Enumeration children = rootElem.elements();

		// <USER>
		XmlElement2 userElem = (XmlElement2) children.nextElement();

		setLoginName(XmlParser.getAttribute(userElem, LOGIN_NAME));
		setPassword(XmlParser.getAttribute(userElem, PASSWORD));
		setAlias(XmlParser.getAttribute(userElem, ALIAS));
		setLanguage(XmlParser.getAttribute(userElem, LANGUAGE));
		setType(XmlParser.getAttribute(userElem, TYPE));
		setStatus(XmlParser.getAttribute(userElem, STATUS));

		String tzStr = XmlParser.getAttribute(userElem, TIMEZONE);
		// The parsed timezone object is stored as a string through toString, pairing with
		// DateUtil.formatTimezone in write.
		setTimezone(DateUtil.parseTimezone(tzStr, 0).toString());

		setBackupHost(XmlParser.getAttribute(userElem, BACKUP_HOST));
		setDisabled(XmlParser.getAttribute(userElem, DISABLED));

		String temp = XmlParser.getAttribute(userElem, REGISTRATION_DATE);
		// Dates are stored as epoch milliseconds, so "0" becomes the epoch itself, not a missing
		// date.
		setRegistrationDate(new Date(Long.parseLong(temp)));

		temp = XmlParser.getAttribute(userElem, LAST_LOGIN);
		setLastLogin(new Date(Long.parseLong(temp)));

		temp = XmlParser.getAttribute(userElem, LAST_BACKUP);
		setLastBackup(new Date(Long.parseLong(temp)));

		setDataSize(Long.parseLong(XmlParser.getAttribute(userElem, DATA_SIZE)));
		setDataFile(Long.parseLong(XmlParser.getAttribute(userElem, DATA_FILE)));
		setRetainSize(Long.parseLong(XmlParser.getAttribute(userElem, RETAIN_SIZE)));
		setRetainFile(Long.parseLong(XmlParser.getAttribute(userElem, RETAIN_FILE)));
		setTotalUploadSize(Long.parseLong(XmlParser.getAttribute(userElem, TOTAL_UPLOAD_SIZE)));
		setTotalUploadFile(Long.parseLong(XmlParser.getAttribute(userElem, TOTAL_UPLOAD_FILE)));
		setTotalRestoreSize(Long.parseLong(XmlParser.getAttribute(userElem, TOTAL_RESTORE_SIZE)));
		setTotalRestoreFile(Long.parseLong(XmlParser.getAttribute(userElem, TOTAL_RESTORE_FILE)));
		setLastUploadSize(Long.parseLong(XmlParser.getAttribute(userElem, LAST_UPLOAD_SIZE)));
		setLastUploadFile(Long.parseLong(XmlParser.getAttribute(userElem, LAST_UPLOAD_FILE)));
		setQuota(Long.parseLong(XmlParser.getAttribute(userElem, QUOTA)));
		setUpgrade(XmlParser.getAttribute(userElem, UPGRADE));
		setTotalBackupJob(Integer.parseInt(XmlParser.getAttribute(userElem, TOTAL_BACKUP_JOB)));
		setLastInactiveReport(Long.parseLong(XmlParser.getAttribute(userElem, LAST_INACTIVE_REPORT)));
		setTotalRestoreJob(Integer.parseInt(XmlParser.getAttribute(userElem, TOTAL_RESTORE_JOB)));
		setLastBackupReminderReport(Long.parseLong(XmlParser.getAttribute(userElem, LAST_BACKUP_REMINDER_REPORT)));
		setEmailNotification(XmlParser.getAttribute(userElem, EMAIL_NOTIFY));
		setEnabledMSSQL(XmlParser.getAttribute(userElem, ENABLED_MSSQL));
		setEnabledMSExchange(XmlParser.getAttribute(userElem, ENABLED_MSEXCHANGE));
		setEnabledOracle(XmlParser.getAttribute(userElem, ENABLED_ORACLE));
		setEnabledLotusDomino(XmlParser.getAttribute(userElem, ENABLED_LOTUS_DOMINO));
		setEnabledLotusNotes(XmlParser.getAttribute(userElem, ENABLED_LOTUS_NOTES));
		setEnabledMySQL(XmlParser.getAttribute(userElem, ENABLED_MYSQL));
		// Only an exact "Y" turns on delta block or NAS client support; a missing attribute reads
		// as false.
		setEnabledDeltaBlock(YES.equals(XmlParser.getAttribute(userElem, ENABLED_DELTA_BLOCK)));
		setEnabledNasClient(YES.equals(XmlParser.getAttribute(userElem, ENABLED_NAS_CLIENT)));

		// Bandwidth
		String bandwidthTmp = XmlParser.getAttribute(userElem, BANDWIDTH);
		// A missing or empty bandwidth reads as 0; any other value must be numeric or parsing
		// throws.
		if (bandwidthTmp != null && !"".equals(bandwidthTmp))
			setBandwidth(Long.parseLong(bandwidthTmp));
		else
			setBandwidth(0);

		// Enabled Shadow Copy
		String enabledShadowCopy = XmlParser.getAttribute(userElem, ENABLED_SHADOW_COPY);
		if (enabledShadowCopy != null && YES.equals(enabledShadowCopy))
		{
			setEnabledShadowCpy(true);
		}
		else
		{
			setEnabledShadowCpy(false);
		}

		setEnabledMSExchangeMailbox(YES.equals(XmlParser.getAttribute(userElem, ENABLED_EXCHANGE_MAIL_BOX)));

		// The older mixed-case "Notes" attribute wins when both are present; when neither exists,
		// the notes become "".
		temp = XmlParser.getAttribute(userElem, NOTES);
		if (temp == null)
		{
			// Fall back to the NOTES tag
			temp = XmlParser.getAttribute(userElem, NOTES_NEW);
		}
		setNotes(temp == null ? "" : temp);

		temp = XmlParser.getAttribute(userElem, PROFILE_LAST_MODIFIED);
		setProfileLastModified(temp == null ? "" : temp);

		// Client type is always set to OBM on reading, whatever CLIENT_TYPE the file holds.
		setClientType(CLIENT_TYPE_OBM);

		temp = XmlParser.getAttribute(userElem, SAVE_ENCRYPT_KEY);
		// SAVE_ENCRYPT_KEY defaults to "N" when it is missing or empty.
		if (temp == null || "".equals(temp))
			temp = "N";
		setSaveEncryptKey(temp);

		setEnabledCdp("Y".equals(XmlParser.getAttribute(userElem, ENABLED_CDP)));

		// <CONTACT>
		parseContacts(userElem);

		// The ROOT enumeration has already yielded USER, so handing it over lets parseBackupSets
		// continue with the next sibling. For example, with ROOT children USER, BACKUP_SET,
		// BACKUP_SET and SERVER, currentNode becomes the first BACKUP_SET, two sets are read, and
		// SERVER ends the loop.
		nodeEnumeration = children;

		if (children.hasMoreElements())
		{
			currentNode = (XmlElement2) children.nextElement();

			parseBackupSets();
		}
		// No backup set in the profile
		else
		{
			// Used when USER is the only child of ROOT; when SERVER follows USER directly,
			// parseBackupSets sees a non-BACKUP_SET tag at once and also stores an empty list.
			setBackupSets(new ArrayList<BackupSetConfig>(1));
		}
	}

	/**
	 * Scans every child of USER, skips any whose tag is not CONTACT, and keeps document order. The
	 * contact list is replaced even when there are no contacts, leaving it empty.
	 */
	private void parseContacts(XmlElement2 userElem)
	{
		List<Contact3> contacts = new ArrayList<Contact3>();

		Enumeration<? extends XmlElement2> e = XmlParser.getChildren(userElem);
		while (e.hasMoreElements())
		{
			XmlElement2 elem = (XmlElement2) e.nextElement();

			String elemName = XmlParser.getTagName(elem);

			// <CONTACT>
			if (!CONTACT.equals(elemName))
			{
				continue;
			}

			String id = XmlParser.getAttribute(elem, ID);
			String name = XmlParser.getAttribute(elem, NAME);
			String email = XmlParser.getAttribute(elem, CONTACT_EMAIL);

			Contact3 contact = new Contact3(id, name, email);
			contacts.add(contact);
		}

		setContacts(contacts);
	}

	/**
	 * Writes one self-closing CONTACT per contact; write calls this between the USER start and end
	 * tags, matching where parseContacts looks.
	 */
	private void writeContacts(Writer writer) throws IOException
	{
		for (Contact3 contact : getContacts())
		{
			writer.write("<");
			writer.write(CONTACT);
			writer.write(attribute(ID, contact.getId()));
			writer.write(attribute(NAME, contact.getName()));
			writer.write(attribute(CONTACT_EMAIL, contact.getEmail()));
			writer.write("/>");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Builds one BackupSetConfig for each consecutive BACKUP_SET sibling, starting from the
	 * element that parseUser left in currentNode. Attributes are read first with their defaults,
	 * then the element's children are consumed in a fixed order by the readXxx methods through the
	 * shared cursor. The finished list replaces the profile's backup sets.
	 */
	private void parseBackupSets()
	{
		List<BackupSetConfig> backupSets = new ArrayList<BackupSetConfig>();

		// The local children keeps the ROOT enumeration because the nodeEnumeration field is
		// repointed at each BACKUP_SET's own children below; the local currentNode shadows the
		// field and always names the BACKUP_SET element itself.
		Enumeration children = nodeEnumeration;
		XmlElement2 currentNode = this.currentNode;

		// <BACKUP_SET>
		while (XmlParser.getTagName(currentNode).equals(BACKUP_SET))
		{
			String id = XmlParser.getAttribute(currentNode, ID);

			String name = XmlParser.getAttribute(currentNode, NAME);
			String type = XmlParser.getAttribute(currentNode, TYPE);
			// A missing or empty type defaults to "FILE".
			if (type == null || "".equals(type))
				type = "FILE";
			String transBlkSize = XmlParser.getAttribute(currentNode, TRANSFER_BLOCK_SIZE);
			String followLink = XmlParser.getAttribute(currentNode, FOLLOW_LINK);
			String adminUsername = XmlParser.getAttribute(currentNode, ADMIN_USERNAME);
			String adminPassword = XmlParser.getAttribute(currentNode, ADMIN_PASSWORD);
			String workingDir = XmlParser.getAttribute(currentNode, WORKING_DIR);
			String oracleSID = XmlParser.getAttribute(currentNode, ORACLE_SID);
			String tnsPortVar = XmlParser.getAttribute(currentNode, TNS_PORT);
			String OracleHostName = XmlParser.getAttribute(currentNode, ORACLE_HOST);

			String logRetentionDays = XmlParser.getAttribute(currentNode, LOG_RETENTION_DAYS);
			// A missing log retention becomes "-1"; the string is later given to Integer.parseInt
			// in the constructor call, so any other value must be numeric.
			if (logRetentionDays == null || "".equals(logRetentionDays))
				logRetentionDays = "-1";

			String NotesIni = XmlParser.getAttribute(currentNode, NOTES_INI);

			boolean backupSystemState = YES.equals(XmlParser.getAttribute(currentNode, BACKUP_SYSTEM_STATE));

			String lanDomain = XmlParser.getAttribute(currentNode, LAN_DOMAIN);
			if (lanDomain == null)
				lanDomain = "";

			String lanUsername = XmlParser.getAttribute(currentNode, LAN_USERNAME);
			if (lanUsername == null)
				lanUsername = "";

			String lanPassword = XmlParser.getAttribute(currentNode, LAN_PASSWORD);
			if (lanPassword == null)
				lanPassword = "";

			String lastBackupRun = XmlParser.getAttribute(currentNode, LAST_BACKUP_RUN);
			// Stays -1 when LAST_BACKUP_RUN is missing or not numeric, because Long.parseLong
			// throws NumberFormatException for null as well.
			long ltmp = -1;
			try
			{
				ltmp = Long.parseLong(lastBackupRun);
			}
			catch (NumberFormatException e)
			{
				// eat the number format exceptiom
			}

			String lbbackupAccess = XmlParser.getAttribute(currentNode, LAST_BACKUP_ACCESS);
			// Same rule as LAST_BACKUP_RUN: -1 when the attribute is missing or not numeric.
			long LastBackupAccess = -1;
			try
			{
				LastBackupAccess = Long.parseLong(lbbackupAccess);
			}
			catch (NumberFormatException e)
			{
				// eat the number format exceptiom
			}

			if (NotesIni == null)
			{
				NotesIni = "";
			}
			String enableDeltaBlock = XmlParser.getAttribute(currentNode, ENABLE_DELTA_BLOCK);

			boolean deltaBlock = YES.equals(enableDeltaBlock);

			String temp = XmlParser.getAttribute(currentNode, MIN_DELTA_FILE_SIZE);
			// Delta defaults apply only when an attribute is missing or empty: 26214400 for the
			// minimum file size, -1 for block size, 100 for the delta count and 50 for the ratio;
			// present but non-numeric values throw.
			long minDeltaFileSize = 26214400L;
			if (temp != null && !"".equals(temp))
				minDeltaFileSize = Long.parseLong(temp);

			temp = XmlParser.getAttribute(currentNode, DELTA_BLOCK_SIZE);
			int deltaBlockSize = -1;
			if (temp != null && !"".equals(temp))
				deltaBlockSize = Integer.parseInt(temp);

			temp = XmlParser.getAttribute(currentNode, MAX_DELTA_NO);
			int maxDeltaNo = 100;
			if (temp != null && !"".equals(temp))
				maxDeltaNo = Integer.parseInt(temp);

			temp = XmlParser.getAttribute(currentNode, MAX_DELTA_RATIO);
			int maxDeltaRatio = 50;
			if (temp != null && !"".equals(temp))
				maxDeltaRatio = Integer.parseInt(temp);

			temp = XmlParser.getAttribute(currentNode, ENABLED_SHADOW_COPY);
			boolean enabledShadowCopy = false;
			if (temp != null && YES.equals(temp))
				enabledShadowCopy = true;

			temp = XmlParser.getAttribute(currentNode, ENABLED_OFFLINE_BACKUP);
			boolean enabledOfflineBackup = false;
			if (temp != null && YES.equals(temp))
				enabledOfflineBackup = true;

			temp = XmlParser.getAttribute(currentNode, ENABLED_LOGOUT_BACKUP);
			boolean enabledLogOutBackup = false;
			if (temp != null && YES.equals(temp))
				enabledLogOutBackup = true;

			temp = XmlParser.getAttribute(currentNode, FULL_BACKUP);
			boolean runFullNextTime = false;
			if (temp != null && YES.equals(temp))
				runFullNextTime = true;

			temp = XmlParser.getAttribute(currentNode, LAST_BACKUP_COMPLETE);
			long lastBackupCompleteDate = 0;
			if (temp != null && !"".equals(temp))
				lastBackupCompleteDate = Long.parseLong(temp);

			// Interval for automated backup, in days and hours
			temp = XmlParser.getAttribute(currentNode, BACKUP_INTERVAL_DAY);
			// Backup interval in days and hours, each defaulting to 0 when missing or empty.
			int shadowcpyDayInterval = 0;
			if (temp != null && !"".equals(temp))
				shadowcpyDayInterval = Integer.parseInt(temp);

			temp = XmlParser.getAttribute(currentNode, BACKUP_INTERVAL_HOUR);
			int shadowcpyHourInterval = 0;
			if (temp != null && !"".equals(temp))
				shadowcpyHourInterval = Integer.parseInt(temp);

			// Log out backup type
			temp = XmlParser.getAttribute(currentNode, LOG_OUT_TYPE);
			// Log out type is passed on unchanged and may be null.
			String logOutType = temp;

			// Number of offline days before notification
			temp = XmlParser.getAttribute(currentNode, OFFLINE_NOTIFICATION_DAY);
			// default is 7
			int offlineNotificationDay = 7;
			// A missing or empty offline notification day count defaults to 7.
			if (temp != null && !"".equals(temp))
				offlineNotificationDay = Integer.parseInt(temp);

			temp = XmlParser.getAttribute(currentNode, ENABLED_DELETE_TEMP_FILE);
			boolean deleteTempFile = false;
			if (temp != null && YES.equals(temp))
				deleteTempFile = true;

			String sqlServer = XmlParser.getAttribute(currentNode, SQL_SERVER);
			if (sqlServer == null)
				sqlServer = "";

			String numDeltaType = XmlParser.getAttribute(currentNode, DEFAULT_DELTA_TYPE);

			// getBSet looks up a backup set with this ID already held by the profile. Only its
			// best-uncompressed total is carried over; TOTAL_BEST_UNCOMPRESS_FILE_SIZE from the
			// XML is not read, and the total is 0 when no such set exists.
			BackupSetConfig oldBset = getBSet(id);

			// Get total uncompress file size from old bset
			long totalUncompressFileSize = 0;
			if (oldBset != null)
				totalUncompressFileSize = oldBset.getTotalBestUncompressFileSize();

			String strNoOfFiles = XmlParser.getAttribute(currentNode, NO_BSET_OF_FILES);
			long noOfFiles = 0;
			if (strNoOfFiles != null && !"".equals(strNoOfFiles))
				noOfFiles = Long.parseLong(strNoOfFiles);

			String strTotalBsetSize = XmlParser.getAttribute(currentNode, TOTAL_BSET_SIZE);
			long totalBsetSize = 0;
			if (strTotalBsetSize != null && !"".equals(strTotalBsetSize))
				totalBsetSize = Long.parseLong(strTotalBsetSize);

			String strBsetRetainUncompressSize = XmlParser.getAttribute(currentNode, TOTAL_BSET_RETAIN_UNCOMPRESS);
			long totalBsetRetainUncompressSize = 0;
			if (strBsetRetainUncompressSize != null && !"".equals(strBsetRetainUncompressSize))
				totalBsetRetainUncompressSize = Long.parseLong(strBsetRetainUncompressSize);

			String strBsetRetainFileNo = XmlParser.getAttribute(currentNode, TOTAL_BSET_RETAIN_FILE_NO);
			long totalBsetRetainFileNo = 0;
			if (strBsetRetainFileNo != null && !"".equals(strBsetRetainFileNo))
				totalBsetRetainFileNo = Long.parseLong(strBsetRetainFileNo);

			String strBsetRetainFileSize = XmlParser.getAttribute(currentNode, TOTAL_BSET_RETAIN_FILE_SIZE);
			long totalBsetRetainFileSize = 0;
			if (strBsetRetainFileSize != null && !"".equals(strBsetRetainFileSize))
				totalBsetRetainFileSize = Long.parseLong(strBsetRetainFileSize);

			if (NotesIni == null)
			{
				NotesIni = "";
			}

			String scheduleHost = XmlParser.getAttribute(currentNode, SCHEDULE_HOST);
			if (scheduleHost == null)
			{
				scheduleHost = "";
			}

			// Upload is permitted unless the attribute is exactly "N"; a missing attribute counts
			// as permitted.
			boolean enableUpload = !NO.equals(XmlParser.getAttribute(currentNode, BSET_UPLOAD_PERMISSION));

			// <RUN_BACKUP>
			boolean isRun = "Y".equals(XmlParser.getAttribute(currentNode, RUN_BACKUP));

			// <LAST_RUN_VERSION>
			String lastRunVersion = XmlParser.getAttribute(currentNode, LAST_RUN_VERSION);
			if (lastRunVersion == null)
			{
				lastRunVersion = "";
			}

			// An offline backup computer name of "?" is ignored and leaves the name null. Any
			// other non-empty name also turns the offline flag on, so ENABLED_OFFLINE_BACKUP="N"
			// with a name such as PC1 still reads as enabled. A missing attribute gives null; an
			// empty one gives "".
			String computerName = null;
			// Offline backup computer name, "?" is ignored
			if (!"?".equals(XmlParser.getAttribute(currentNode, OFFLINE_BACKUP_COMPUTER_NAME)))
			{
				computerName = XmlParser.getAttribute(currentNode, OFFLINE_BACKUP_COMPUTER_NAME);
				if (computerName != null && !"".equals(computerName))
				{
					enabledOfflineBackup = true;
				}
			}

			String cdpComputerName = null;

			// Same "?" rule for the logout backup reminder computer name; a real name turns the
			// logout backup flag on. The CDP computer name is read separately, from the CDP child
			// element.
			if (!"?".equals(XmlParser.getAttribute(currentNode, LOGOUT_BACKUP_REMINDER_COMPUTER_NAME)))
			{
				cdpComputerName = XmlParser.getAttribute(currentNode, LOGOUT_BACKUP_REMINDER_COMPUTER_NAME);
				if (cdpComputerName != null && !"".equals(cdpComputerName))
				{
					enabledLogOutBackup = true;
				}
			}

			// Looks up the server's stored backup set for this login name and ID; it may be null,
			// and every use below checks for that.
			BackupSet backupSet = ServerConfig.removeUnsafeUserXmlValues().getUserConfig(getLoginName()).getBackupSet(id);

			String applicationVersion = XmlParser.getAttribute(currentNode, VERSION);
			// VERSION from the XML wins. Without it the stored set's version is used, or "" when
			// there is no stored set.
			if (applicationVersion == null)
			{
				if (backupSet != null)
				{
					applicationVersion = backupSet.getApplicationVersion();
				}
				else
				{
					applicationVersion = "";
				}
			}

			// Defaults for values that only the server's stored backup set can supply: a fixed
			// compression type string, reminder shown, no CDP start time (-1), and true for the
			// CBT flag and the three index flags.
			String compressType = "GzipBestSpeedCompression";

			boolean showOfflineBackupReminder = true;

			long lastCdpBackupStartTime = -1;

			boolean vmwareAutoEnableCbt = true;

			boolean isComplete = true;

			boolean isContainAll = true;

			boolean isFollowLink = true;

			if (backupSet != null)
			{
				IndexSettings indexSettings = backupSet.getIndexSettings();
				isComplete = indexSettings.isComplete();
				isContainAll = indexSettings.isContainAll();
				isFollowLink = backupSet.isFollowLink();
				showOfflineBackupReminder = backupSet.getReminderSettings().isShowOfflineBackupReminder();

				compressType = backupSet.getCompressType();
				lastCdpBackupStartTime = backupSet.getLastCdpBackupStartTime();

				// The CBT flag is copied only for the one virtualization type string named in the
				// test; every other type keeps true.
				if (backupSet.getType().equals("VMware Virtualization"))
					vmwareAutoEnableCbt = backupSet.isVMwareAutoEnableCBT();
			}

			// <SEL-SOURCE> list
			nodeEnumeration = XmlParser.getChildren(currentNode);
			// Repoints the shared cursor at this BACKUP_SET's children and loads the first one;
			// each reader below consumes its own run of tags and leaves the cursor on the next
			// element, in the same order that writeBackupSets emits them.
			this.currentNode = (XmlElement2) nodeEnumeration.nextElement();
			List<String> selectedSources = readSelectedSources();

			// <DE-SOURCE> list
			List<String> deselectedSources = readDeselectedSources();

			// <RUN_BACKUP>
			RunBackupConfig runBackupConfig = parseRunBackup(backupSet);

			// <DAILY_SCHEDULE> list
			List<DailySchedule2> dailySchedules = readDailySchedules();

			// <WEEKLY_SCHEDULE> list
			List<WeeklySchedule2> weeklySchedules = readWeeklySchedules();

			// <MONTHLY_SCHEDULE> list
			List<MonthlySchedule2> monthlySchedules = readMonthlySchedules();

			// <CUSTOM_SCHEDULE> list
			ArrayList<CustomSchedule2> customSchedules = readCustomSchedules();

			// <FILTER> list
			List<FileFilter2> filters = readFilters();

			// <RETENTION_POLICY>
			DateRetentionRule retentionPolicy = readRetentionPolicy();

			// <FAST_BACKUP>
			FlaggedValue fastBackup = readFastBackup();

			// <SHARING> list
			List<AccessPermission> sharings = readSharings();

			// <PRE_CMD> list
			List<Command2> preCommands = readPreCommands();

			// <POST_CMD> list
			List<Command2> postCommands = readPostCommands();

			// <ARCHIVE>
			Archive archive = readArchive();

			// <INTEGRITY_CHECK>
			ScheduleTrigger integrityCheck = readIntegrityCheck();

			// <ALLOWED_IP> list
			List<IpRange> allowedIps = readAllowedIps();

			// <EXTRA_LOCAL_BACKUP>
			LocalCopySettings2 extraLocalBackup = readExtraLocalBackup();

			// <DELTA_WEEKLY_SCHEDULE>
			WeekdayNames deltaWeeklySchedule = readDeltaWeeklySchedule();

			// <DELTA_MONTHLY_SCHEDULE>
			DeltaMonthlySchedule deltaMonthlySchedule = readDeltaMonthlySchedule();

			// <CDP>
			Cdp cdp = readCdp();

			// Encryption settings come only from the stored backup set, converted by
			// UserConverter2; without one, a fresh EncryptionSettings2 is used.
			EncryptionSettings2 encryptionSettings = new EncryptionSettings2();
			if (backupSet != null)
			{
				encryptionSettings = UserConverter2.convertEncryption(backupSet.getEncryptionSettings());
			}

			// TRANSFER_BLOCK_SIZE has no default and goes straight into Long.parseLong, so a
			// missing or non-numeric value throws. The CDP values come from the single CDP element
			// read above, or from a fresh Cdp when the set has none.
			BackupSetConfig bset = new BackupSetConfig(id, name, Long.parseLong(transBlkSize), followLink, selectedSources, deselectedSources, dailySchedules, weeklySchedules, monthlySchedules,
					customSchedules, filters, retentionPolicy, fastBackup, sharings, preCommands, postCommands, archive, integrityCheck, allowedIps, type, adminUsername, adminPassword,
					workingDir, oracleSID, tnsPortVar, OracleHostName, Integer.parseInt(logRetentionDays), extraLocalBackup, NotesIni, backupSystemState, lanDomain, lanUsername, lanPassword, ltmp,
					deltaBlock, minDeltaFileSize, deltaBlockSize, maxDeltaNo, maxDeltaRatio, enabledShadowCopy, enabledOfflineBackup, enabledLogOutBackup, runFullNextTime, lastBackupCompleteDate,
					shadowcpyDayInterval, shadowcpyHourInterval, logOutType, offlineNotificationDay, deleteTempFile, sqlServer, deltaWeeklySchedule, deltaMonthlySchedule, numDeltaType,
					oldBset == null ? 0 : totalUncompressFileSize, noOfFiles, totalBsetSize, totalBsetRetainUncompressSize, totalBsetRetainFileNo, totalBsetRetainFileSize, scheduleHost,
					enableUpload, cdp.isEnabled(), cdp.getTimeMarkInterval(), cdp.getMinUpdateInterval(), cdp.getSelectedSources(), cdp.getFilters(), cdp.getType(), cdp.isExcludeSystemFiles(),
					lastRunVersion, 0, 0, 0, 0, encryptionSettings, "", new ArrayList<PendingItem>(),
					showOfflineBackupReminder, lastCdpBackupStartTime, vmwareAutoEnableCbt);
			bset.setLastBackupAccess(LastBackupAccess);

			// A RUN_BACKUP child element overrides the constructor's run flag and type; only those
			// two are copied here. Without the element, parseRunBackup returns null and the values
			// stay as constructed.
			if (runBackupConfig != null)
			{
				bset.setRunBackup(runBackupConfig.isRun());
				bset.setRunBackupType(runBackupConfig.getBackupType());
			}

			// The CDP computer name comes from the CDP element and is null when it is absent or
			// "?".
			bset.setCdpComputerName(cdp.getComputerName());
			bset.setLogoutBackupReminderComputerName(cdpComputerName);
			bset.setOfflineBackupComputerName(computerName);
			bset.setIdleBackupConsiderCpu(cdp.isIdleBackupConsiderCpu());
			bset.setIdleBackupCpuThreshold(cdp.getIdleBackupCpuThreshold());
			bset.setIdleBackupConsiderNetwork(cdp.isIdleBackupConsiderNetwork());
			bset.setIdleBackupNetworkThreshold(cdp.getIdleBackupNetworkThreshold());
			bset.setIdleBackupConsiderInput(cdp.isIdleBackupConsiderInput());
			bset.setIdleBackupInputObserveSeconds(cdp.getIdleBackupInputObserveSeconds());
			bset.setApplicationVersion(applicationVersion);
			bset.setIndexComplete(isComplete);
			bset.setIndexFollowLink(isFollowLink);
			bset.setIndexContainAll(isContainAll);
			// The compression type and the index flags are set after construction, from the stored
			// backup set or the defaults above.
			bset.setCompressType(compressType);

			backupSets.add(bset);

			// Advances the ROOT enumeration to the next sibling; the loop test then stops at the
			// first non-BACKUP_SET tag, normally SERVER, or the break ends the loop when ROOT has
			// no more children.
			if (!children.hasMoreElements())
				break;

			this.currentNode = (XmlElement2) children.nextElement();
			currentNode = this.currentNode;
		}

		setBackupSets(backupSets);
	}

	/**
	 * Writes each backup set's attributes and then its children in a fixed order, which must match
	 * the order of the reader calls in parseBackupSets. The three computer names are written only
	 * when non-null, so a null name stays null after a round trip.
	 */
	private void writeBackupSets(Writer writer) throws IOException
	{
		for (BackupSetConfig bSet : getBackupSets())
		{
			// <BACKUP_SET>
			writer.write("<" + BACKUP_SET);
			writer.write(attribute(ID, bSet.getId()));
			writer.write(attribute(NAME, bSet.getName()));
			writer.write(attribute(TRANSFER_BLOCK_SIZE, bSet.getTransferBlockSize()));
			writer.write(attribute(FOLLOW_LINK, bSet.getFollowLink()));
			writer.write(attribute(TYPE, bSet.getType()));
			writer.write(attribute(ADMIN_USERNAME, bSet.getAdminUsername()));
			writer.write(attribute(ADMIN_PASSWORD, bSet.getAdminPassword()));
			writer.write(attribute(WORKING_DIR, bSet.getWorkingDir()));
			writer.write(attribute(ORACLE_SID, bSet.getOracleSid()));
			writer.write(attribute(TNS_PORT, bSet.getTnsPort()));
			writer.write(attribute(ORACLE_HOST, bSet.getOracleHost()));
			writer.write(attribute(LOG_RETENTION_DAYS, bSet.getLogRetentionDays()));
			writer.write(attribute(NOTES_INI, bSet.getNotesIni()));
			writer.write(attribute(BACKUP_SYSTEM_STATE, bSet.getBackupSystemState()));
			writer.write(attribute(LAN_DOMAIN, bSet.getLanDomain()));
			writer.write(attribute(LAN_USERNAME, bSet.getLanUsername()));
			writer.write(attribute(LAN_PASSWORD, bSet.getLanPassword()));
			writer.write(attribute(LAST_BACKUP_RUN, bSet.getLastBackupRun()));
			writer.write(attribute(ENABLE_DELTA_BLOCK, bSet.getEnableDeltaBlock()));
			writer.write(attribute(MIN_DELTA_FILE_SIZE, bSet.getMinDeltaFileSize()));
			writer.write(attribute(DELTA_BLOCK_SIZE, bSet.getDeltaBlockSize()));
			writer.write(attribute(MAX_DELTA_NO, bSet.getMaxDeltaNo()));
			writer.write(attribute(MAX_DELTA_RATIO, bSet.getMaxDeltaRatio()));
			// Boolean getters are turned into "Y" or "N" here, matching the exact-"Y" checks in
			// parseBackupSets.
			writer.write(attribute(ENABLED_SHADOW_COPY, bSet.isShadowCopyEnabled() ? YES : NO));
			writer.write(attribute(ENABLED_OFFLINE_BACKUP, bSet.isOfflineBackupEnabled() ? YES : NO));
			writer.write(attribute(ENABLED_LOGOUT_BACKUP, bSet.isLogoutBackupEnabled() ? YES : NO));
			writer.write(attribute(FULL_BACKUP, bSet.isFullBackup() ? YES : NO));
			writer.write(attribute(LAST_BACKUP_COMPLETE, bSet.getLastBackupComplete()));
			writer.write(attribute(BACKUP_INTERVAL_DAY, bSet.getBackupIntervalDay()));
			writer.write(attribute(BACKUP_INTERVAL_HOUR, bSet.getBackupIntervalHour()));
			writer.write(attribute(LOG_OUT_TYPE, bSet.getLogOutType()));
			writer.write(attribute(OFFLINE_NOTIFICATION_DAY, bSet.getOfflineNotificationDay()));
			writer.write(attribute(ENABLED_DELETE_TEMP_FILE, bSet.isDeleteTempFile() ? YES : NO));
			writer.write(attribute(SQL_SERVER, bSet.getSqlServer()));
			writer.write(attribute(DEFAULT_DELTA_TYPE, bSet.getDefaultDeltaType()));
			// Written under TOTAL_BEST_UNCOMPRESS_FILE_SIZE, although parseBackupSets takes this
			// total from the backup set already held in memory rather than from this attribute.
			writer.write(attribute(TOTAL_BEST_UNCOMPRESS_FILE_SIZE, bSet.getTotalBestUncompressFileSize()));
			writer.write(attribute(NO_BSET_OF_FILES, bSet.getNoOfFiles()));
			writer.write(attribute(TOTAL_BSET_SIZE, bSet.getTotalBsetSize()));
			writer.write(attribute(TOTAL_BSET_RETAIN_UNCOMPRESS, bSet.getTotalBsetRetainUncompress()));
			writer.write(attribute(TOTAL_BSET_RETAIN_FILE_NO, bSet.getTotalBsetRetainFileNo()));
			writer.write(attribute(TOTAL_BSET_RETAIN_FILE_SIZE, bSet.getTotalBsetRetainFileSize()));
			writer.write(attribute(SCHEDULE_HOST, bSet.getScheduleHost()));
			writer.write(attribute(BSET_UPLOAD_PERMISSION, bSet.isUploadPermitted() ? YES : NO));
			writer.write(attribute(RUN_BACKUP, bSet.isRunBackup() ? YES : NO));
			writer.write(attribute(LAST_RUN_VERSION, bSet.getLastRunVersion()));

			if (bSet.getOfflineBackupComputerName() != null)
			{
				writer.write(attribute(OFFLINE_BACKUP_COMPUTER_NAME, bSet.getOfflineBackupComputerName()));
			}

			if (bSet.getLogoutBackupReminderComputerName() != null)
			{
				writer.write(attribute(LOGOUT_BACKUP_REMINDER_COMPUTER_NAME, bSet.getLogoutBackupReminderComputerName()));
			}

			writer.write(attribute(VERSION, bSet.getApplicationVersion()));

			writer.write(">");
			writer.write(LINE_SEPARATOR);

			writeSelectedSources(writer, bSet);
			writeDeselectedSources(writer, bSet);
			writeRunBackup(writer, bSet);
			writeDailySchedules(writer, bSet);
			writeWeeklySchedules(writer, bSet);
			writeMonthlySchedules(writer, bSet);
			writeCustomSchedules(writer, bSet);
			writeFilters(writer, bSet);
			writeRetentionPolicy(writer, bSet);
			writeFastBackup(writer, bSet);
			writeSharings(writer, bSet);
			writePreCommands(writer, bSet);
			writePostCommands(writer, bSet);
			writeArchive(writer, bSet);
			writeIntegrityCheck(writer, bSet);
			writeAllowedIps(writer, bSet);
			writeExtraLocalBackup(writer, bSet);
			writeDeltaWeeklySchedule(writer, bSet);
			writeDeltaMonthlySchedule(writer, bSet);
			writeCdp(writer, bSet);

			writer.write("</" + BACKUP_SET + ">");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Collects the text of each consecutive SEL-SOURCE element. For children SEL-SOURCE,
	 * SEL-SOURCE, DE-SOURCE, it returns two paths and leaves the cursor on DE-SOURCE for
	 * readDeselectedSources. When the next element has another tag, the list is empty.
	 */
	private List<String> readSelectedSources()
	{
		List<String> selectedSources = new ArrayList<String>();

		while (SELECTED_SOURCE.equals(XmlParser.getTagName(currentNode)))
		{
			selectedSources.add(XmlParser.getText(currentNode, SELECTED_SOURCE));

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return selectedSources;
	}

	/**
	 * A null list writes nothing; each path becomes an element with escaped text, one per line.
	 */
	private void writeSelectedSources(Writer writer, BackupSetConfig bSet) throws IOException
	{
		List<String> selectedSources = bSet.getSelectedSources();
		if (selectedSources == null)
			return;

		// <SEL-SOURCE>
		for (String src : selectedSources)
		{
			writeElement(writer, SELECTED_SOURCE, src);
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Same cursor loop as readSelectedSources, for DE-SOURCE elements.
	 */
	private List<String> readDeselectedSources()
	{
		List<String> deselectedSources = new ArrayList<String>();

		while (DESELECTED_SOURCE.equals(XmlParser.getTagName(currentNode)))
		{
			deselectedSources.add(XmlParser.getText(currentNode, DESELECTED_SOURCE));

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return deselectedSources;
	}

	/**
	 * A null list writes nothing; otherwise one DE-SOURCE element per path.
	 */
	private void writeDeselectedSources(Writer writer, BackupSetConfig bSet) throws IOException
	{
		List<String> deselectedSources = bSet.getDeselectedSources();
		if (deselectedSources == null)
			return;

		// <DE-SOURCE>
		for (String src : deselectedSources)
		{
			writeElement(writer, DESELECTED_SOURCE, src);
			writer.write(LINE_SEPARATOR);
		}
	}

	// <RUN_BACKUP>
	private RunBackupConfig parseRunBackup(BackupSet objBSet)
	{
		// Consumes at most one RUN_BACKUP element; when the next element has another tag, it
		// returns null and the cursor does not move. The job ID comes from the stored backup set
		// through getJobId, not from the element.
		if (RUN_BACKUP.equals(XmlParser.getTagName(currentNode)))
		{
			String run = XmlParser.getAttribute(currentNode, RUN);
			String backupType = XmlParser.getAttribute(currentNode, BACKUP_TYPE);
			String jobId = getJobId(objBSet, JOB_ID, "");
			if (nodeEnumeration.hasMoreElements())
			{
				currentNode = (XmlElement2) nodeEnumeration.nextElement();
			}
			return new RunBackupConfig(YES.equals(run), backupType, jobId);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Always writes a RUN_BACKUP element, even when the run flag is false, with RUN as "Y" or "N".
	 */
	private void writeRunBackup(Writer writer, BackupSetConfig bSet) throws IOException
	{
		// <RUN_BACKUP>
		writer.write("<" + RUN_BACKUP);
		writer.write(attribute(RUN, bSet.isRunBackup()));
		writer.write(attribute(BACKUP_TYPE, bSet.getRunBackupType()));
		writer.write(attribute(JOB_ID, bSet.getRunBackupJobId()));
		writer.write("/>");
		writer.write(LINE_SEPARATOR);
	}

	/**
	 * Reads each consecutive DAILY_SCHEDULE element; hour, minute and duration are passed as raw
	 * strings for DailySchedule2 to interpret.
	 */
	private List<DailySchedule2> readDailySchedules()
	{
		List<DailySchedule2> schedules = new ArrayList<DailySchedule2>();

		while (DAILY_SCHEDULE.equals(XmlParser.getTagName(currentNode)))
		{
			String id = XmlParser.getAttribute(currentNode, ID);
			String name = XmlParser.getAttribute(currentNode, SCHEDULE_NAME);
			String hour = XmlParser.getAttribute(currentNode, START_HOUR);
			String minute = XmlParser.getAttribute(currentNode, START_MINUTE);
			String duration = XmlParser.getAttribute(currentNode, DURATION);
			String backupType = XmlParser.getAttribute(currentNode, BACKUP_TYPE);
			String backupIntervalVar = XmlParser.getAttribute(currentNode, BACKUP_INTERVAL);
			if (backupIntervalVar == null)
			{
				// A missing BACKUP_INTERVAL becomes "-1".
				backupIntervalVar = Long.toString(-1L);
			}

			DailySchedule2 schedule = new DailySchedule2(id, name, hour, minute, duration, backupType, backupIntervalVar);
			schedules.add(schedule);

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return schedules;
	}

	/**
	 * A null list writes nothing; otherwise one self-closing DAILY_SCHEDULE per schedule, with
	 * hour and minute taken from its time.
	 */
	private void writeDailySchedules(Writer writer, BackupSetConfig bSet) throws IOException
	{
		List<DailySchedule2> dailySchedules = bSet.getDailySchedules();
		if (dailySchedules == null)
			return;

		for (DailySchedule2 dailySchedule : dailySchedules)
		{
			// <DAILY_SCHEDULE>
			writer.write("<" + DAILY_SCHEDULE);
			writer.write(attribute(ID, dailySchedule.getId()));
			writer.write(attribute(SCHEDULE_NAME, dailySchedule.getName()));
			writer.write(attribute(START_HOUR, dailySchedule.getTime().getHour()));
			writer.write(attribute(START_MINUTE, dailySchedule.getTime().getMinute()));
			// Only the "FILE" type and the one other type named in the test keep their duration;
			// every other type is written with DURATION="-1", so after a round trip its duration
			// reads back as -1.
			if ("FILE".equals(dailySchedule.getBackupType()) || "Microsoft Exchange Mail (MAPI)".equals(dailySchedule.getBackupType()))
			{
				writer.write(attribute(DURATION, dailySchedule.getTime().getDuration()));
			}
			else
			{
				// Other backup types have no duration
				writer.write(attribute(DURATION, -1));
			}
			writer.write(attribute(BACKUP_TYPE, dailySchedule.getBackupType()));
			// Multiple schedule interval
			writer.write(attribute(BACKUP_INTERVAL, dailySchedule.getBackupInterval()));
			writer.write(("/>"));
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Reads each consecutive WEEKLY_SCHEDULE element. Each day attribute becomes true only when it
	 * is exactly "Y", and the days are passed from Sunday to Saturday.
	 */
	private List<WeeklySchedule2> readWeeklySchedules()
	{
		List<WeeklySchedule2> schedules = new ArrayList<WeeklySchedule2>();

		while (WEEKLY_SCHEDULE.equals(XmlParser.getTagName(currentNode)))
		{
			String id = XmlParser.getAttribute(currentNode, ID);
			String name = XmlParser.getAttribute(currentNode, SCHEDULE_NAME);
			String sunday = XmlParser.getAttribute(currentNode, SUN);
			String monday = XmlParser.getAttribute(currentNode, MON);
			String tuesday = XmlParser.getAttribute(currentNode, TUE);
			String wednesday = XmlParser.getAttribute(currentNode, WED);
			String thursday = XmlParser.getAttribute(currentNode, THU);
			String friday = XmlParser.getAttribute(currentNode, FRI);
			String saturday = XmlParser.getAttribute(currentNode, SAT);
			String hour = XmlParser.getAttribute(currentNode, START_HOUR);
			String minute = XmlParser.getAttribute(currentNode, START_MINUTE);
			String duration = XmlParser.getAttribute(currentNode, DURATION);
			String backupType = XmlParser.getAttribute(currentNode, BACKUP_TYPE);
			String backupIntervalVar = XmlParser.getAttribute(currentNode, BACKUP_INTERVAL);
			if (backupIntervalVar == null)
			{
				backupIntervalVar = Long.toString(-1L);
			}

			WeeklySchedule2 schedule = new WeeklySchedule2(id, name, YES.equals(sunday), YES.equals(monday), YES.equals(tuesday), YES.equals(wednesday), YES.equals(thursday), YES.equals(friday),
					YES.equals(saturday), hour, minute, duration, backupType, backupIntervalVar);
			schedules.add(schedule);

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return schedules;
	}

	private void writeWeeklySchedules(Writer writer, BackupSetConfig bSet) throws IOException
	{
		List<WeeklySchedule2> weeklySchedules = bSet.getWeeklySchedules();
		if (weeklySchedules == null)
			return;

		for (WeeklySchedule2 weeklySchedule : weeklySchedules)
		{
			// <WEEKLY_SCHEDULE>
			writer.write("<");
			// The weekdays array is indexed from 0 for Sunday to 6 for Saturday, the same order
			// the reader passes to the WeeklySchedule2 constructor.
			boolean[] weekdays = weeklySchedule.getWeekdays();
			writer.write(WEEKLY_SCHEDULE);
			writer.write(attribute(ID, weeklySchedule.getId()));
			writer.write(attribute(SCHEDULE_NAME, weeklySchedule.getName()));
			writer.write(attribute(SUN, weekdays[0]));
			writer.write(attribute(MON, weekdays[1]));
			writer.write(attribute(TUE, weekdays[2]));
			writer.write(attribute(WED, weekdays[3]));
			writer.write(attribute(THU, weekdays[4]));
			writer.write(attribute(FRI, weekdays[5]));
			writer.write(attribute(SAT, weekdays[6]));
			writer.write(attribute(START_HOUR, weeklySchedule.getTime().getHour()));
			writer.write(attribute(START_MINUTE, weeklySchedule.getTime().getMinute()));
			if ("FILE".equals(weeklySchedule.getBackupType()) || "Microsoft Exchange Mail (MAPI)".equals(weeklySchedule.getBackupType()))
			{
				writer.write(attribute(DURATION, weeklySchedule.getTime().getDuration()));
			}
			else
			{
				writer.write(attribute(DURATION, -1));
			}
			writer.write(attribute(BACKUP_TYPE, weeklySchedule.getBackupType()));
			writer.write(attribute(BACKUP_INTERVAL, weeklySchedule.getBackupInterval()));
			writer.write(("/>"));
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Reads each consecutive monthly schedule; the element tag is MONTH_SCHEDULE, and unlike daily
	 * and weekly schedules there is no BACKUP_INTERVAL.
	 */
	private List<MonthlySchedule2> readMonthlySchedules()
	{
		List<MonthlySchedule2> schedules = new ArrayList<MonthlySchedule2>();

		while (MONTHLY_SCHEDULE.equals(XmlParser.getTagName(currentNode)))
		{
			String id = XmlParser.getAttribute(currentNode, ID);
			String name = XmlParser.getAttribute(currentNode, SCHEDULE_NAME);
			String date = XmlParser.getAttribute(currentNode, SCHEDULE_DATE);
			String occurrence = XmlParser.getAttribute(currentNode, OCCURRENCE);
			String criteria = XmlParser.getAttribute(currentNode, CRITERIA);
			String hour = XmlParser.getAttribute(currentNode, START_HOUR);
			String minute = XmlParser.getAttribute(currentNode, START_MINUTE);
			String duration = XmlParser.getAttribute(currentNode, DURATION);
			String backupType = XmlParser.getAttribute(currentNode, BACKUP_TYPE);

			MonthlySchedule2 schedule = new MonthlySchedule2(id, name, date, occurrence, criteria, hour, minute, duration, backupType);
			schedules.add(schedule);

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return schedules;
	}

	/**
	 * A null list writes nothing; the duration rule is the same as for daily schedules.
	 */
	private void writeMonthlySchedules(Writer writer, BackupSetConfig bSet) throws IOException
	{
		List<MonthlySchedule2> monthlySchedules = bSet.getMonthlySchedules();
		if (monthlySchedules == null)
			return;

		for (MonthlySchedule2 monthlySchedule : monthlySchedules)
		{
			// <MONTH_SCHEDULE> list
			writer.write("<" + MONTHLY_SCHEDULE);
			writer.write(attribute(ID, monthlySchedule.getId()));
			writer.write(attribute(SCHEDULE_NAME, monthlySchedule.getName()));
			writer.write(attribute(OCCURRENCE, monthlySchedule.getOccurrence()));
			writer.write(attribute(CRITERIA, monthlySchedule.getCriteria()));
			writer.write(attribute(SCHEDULE_DATE, monthlySchedule.getDate()));
			writer.write(attribute(START_HOUR, monthlySchedule.getTime().getHour()));
			writer.write(attribute(START_MINUTE, monthlySchedule.getTime().getMinute()));
			if ("FILE".equals(monthlySchedule.getBackupType()) || "Microsoft Exchange Mail (MAPI)".equals(monthlySchedule.getBackupType()))
			{
				writer.write(attribute(DURATION, monthlySchedule.getTime().getDuration()));
			}
			else
			{
				writer.write(attribute(DURATION, -1));
			}
			writer.write(attribute(BACKUP_TYPE, monthlySchedule.getBackupType()));
			writer.write(("/>"));
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Reads each consecutive CUSTOM_SCHEDULE element; its date is stored as a raw string under
	 * DATE.
	 */
	private ArrayList<CustomSchedule2> readCustomSchedules()
	{
		ArrayList<CustomSchedule2> schedules = new ArrayList<CustomSchedule2>();
		while (CUSTOM_SCHEDULE.equals(XmlParser.getTagName(currentNode)))
		{
			String id = XmlParser.getAttribute(currentNode, ID);
			String backupType = XmlParser.getAttribute(currentNode, BACKUP_TYPE);
			String name = XmlParser.getAttribute(currentNode, SCHEDULE_NAME);
			String date = XmlParser.getAttribute(currentNode, DATE);
			String hour = XmlParser.getAttribute(currentNode, START_HOUR);
			String minute = XmlParser.getAttribute(currentNode, START_MINUTE);
			String duration = XmlParser.getAttribute(currentNode, DURATION);

			CustomSchedule2 schedule = new CustomSchedule2(id, name, date, hour, minute, duration, backupType);
			schedules.add(schedule);

			if (!nodeEnumeration.hasMoreElements())
			{
				break;
			}
			currentNode = nodeEnumeration.nextElement();
		}
		return schedules;
	}

	/**
	 * A null list writes nothing; custom schedules have no BACKUP_INTERVAL, and the duration rule
	 * is the same as for the other schedules.
	 */
	private void writeCustomSchedules(Writer writer, BackupSetConfig bSet) throws IOException
	{
		List<CustomSchedule2> customSchedules = bSet.getCustomSchedules();
		if (customSchedules == null)
			return;

		for (CustomSchedule2 customSchedule : customSchedules)
		{
			// <CUSTOM_SCHEDULE>
			writer.write("<" + CUSTOM_SCHEDULE);
			writer.write(attribute(ID, customSchedule.getId()));
			writer.write(attribute(SCHEDULE_NAME, customSchedule.getName()));
			writer.write(attribute(BACKUP_TYPE, customSchedule.getBackupType()));
			writer.write(attribute(DATE, customSchedule.getDate()));
			writer.write(attribute(START_HOUR, customSchedule.getTime().getHour()));
			writer.write(attribute(START_MINUTE, customSchedule.getTime().getMinute()));
			if ("FILE".equals(customSchedule.getBackupType()) || "Microsoft Exchange Mail (MAPI)".equals(customSchedule.getBackupType()))
			{
				writer.write(attribute(DURATION, customSchedule.getTime().getDuration()));
			}
			else
			{
				writer.write(attribute(DURATION, -1));
			}
			writer.write(("/>"));
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Reads each consecutive FILTER element. Its PATTERN children are gathered in order from the
	 * filter's own children, and other tags are skipped, so the shared cursor moves only past
	 * FILTER elements.
	 */
	private List<FileFilter2> readFilters()
	{
		List<FileFilter2> filters = new ArrayList<FileFilter2>();

		while (FILTER.equals(XmlParser.getTagName(currentNode)))
		{
			String id = XmlParser.getAttribute(currentNode, ID);
			String name = XmlParser.getAttribute(currentNode, NAME);
			String topDir = XmlParser.getAttribute(currentNode, TOP_DIR);
			String type = XmlParser.getAttribute(currentNode, FILTER_TYPE);
			String include = XmlParser.getAttribute(currentNode, INCLUDE);
			String only = XmlParser.getAttribute(currentNode, ONLY);
			String applyDir = XmlParser.getAttribute(currentNode, APPLY_DIR);
			String applyFile = XmlParser.getAttribute(currentNode, APPLY_FILE);

			List<String> patterns = new ArrayList<String>();
			Enumeration e = XmlParser.getChildren(currentNode);
			while (e.hasMoreElements())
			{
				XmlElement2 patternElem = (XmlElement2) e.nextElement();

				if (PATTERN.equals(XmlParser.getTagName(patternElem)))
				{
					patterns.add(XmlParser.getText(patternElem, PATTERN));
				}
			}

			FileFilter2 filt = new FileFilter2(id, name, topDir, type, YES.equals(include), YES.equals(only), YES.equals(applyDir), YES.equals(applyFile), patterns);
			filters.add(filt);

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return filters;
	}

	private void writeFilters(Writer writer, BackupSetConfig bSet) throws IOException
	{
		// Filters whose IDs GlobalFilterPolicy reports as global are written only for the default
		// user key and the global filter user key; for any other login they are left out of the
		// file, though parseBackupSets keeps any that are present.
		for (FileFilter2 filter : bSet.getFilters())
		{
			// Global filters are written only for the default and global filter users
			if (!ServerConfig.defaultUserKey.equals(getLoginName()) && !ServerConfig.globalFilterUserKey.equals(getLoginName()) && GlobalFilterPolicy.isGlobal(filter.getId()))
			{
				continue;
			}

			// <FILTER>
			writer.write("<");
			writer.write(FILTER);
			writer.write(attribute(ID, filter.getId()));
			writer.write(attribute(NAME, filter.getName()));
			writer.write(attribute(FILTER_TYPE, filter.getType()));
			writer.write(attribute(TOP_DIR, filter.getTopDir()));
			writer.write(attribute(INCLUDE, filter.isInclude()));
			writer.write(attribute(ONLY, filter.isOnly()));
			writer.write(attribute(APPLY_DIR, filter.isApplyToDir()));
			writer.write(attribute(APPLY_FILE, filter.isApplyToFile()));
			writer.write(">");

			// Patterns are written back to back, without line separators, inside the FILTER
			// element.
			for (Object pattern : filter.getPatterns())
			{
				// <PATTERN>
				writeElement(writer, PATTERN, pattern);
			}

			// </FILTER>
			writer.write("</" + FILTER + ">");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Reads the RETENTION_POLICY element. If several appear in a row, each replaces the one
	 * before, so the last one wins; with none, a default DateRetentionRule is returned. PERIOD
	 * must be numeric.
	 */
	private DateRetentionRule readRetentionPolicy()
	{
		DateRetentionRule retentionPolicy = new DateRetentionRule();

		while (RETENTION_POLICY.equals(XmlParser.getTagName(currentNode)))
		{
			String unit = XmlParser.getAttribute(currentNode, UNIT);
			String period = XmlParser.getAttribute(currentNode, PERIOD);

			retentionPolicy = new DateRetentionRule(unit, Integer.parseInt(period));
			readRetentionSettings(retentionPolicy);

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return retentionPolicy;
	}

	/**
	 * Reads the RETENTION_SETTING children of the current RETENTION_POLICY element through their
	 * own enumeration, without moving the shared cursor. It stops at the first child with another
	 * tag, and when the policy has no children the settings are left untouched.
	 */
	private DateRetentionRule readRetentionSettings(DateRetentionRule retentionPolicy)
	{
		List<RetentionPolicy> retentionSettings = new ArrayList<RetentionPolicy>();

		Enumeration children = XmlParser.getChildren(currentNode);
		if (!children.hasMoreElements())
			return retentionPolicy;

		XmlElement2 settingElem = (XmlElement2) children.nextElement();

		// <RETENTION_SETTING> list
		while (RETENTION_SETTING.equals(XmlParser.getTagName(settingElem)))
		{
			RetentionPolicy retentionSetting = new RetentionPolicy();
			String id = XmlParser.getAttribute(settingElem, ID);
			// A missing or empty ID becomes 0, and a missing name becomes "".
			retentionSetting.setId(id == null || "".equals(id) ? 0 : Long.parseLong(id));

			String name = XmlParser.getAttribute(settingElem, NAME);
			retentionSetting.setName(name == null ? "" : name);

			retentionSetting.setOverlapSensitive(YES.equals(XmlParser.getAttribute(settingElem, OVER_LAP_SENSITIVE)));

			// <SETTING> list
			readSettings(retentionSetting, settingElem);
			retentionSettings.add(retentionSetting);

			if (!children.hasMoreElements())
				break;

			settingElem = (XmlElement2) children.nextElement();
		}

		retentionPolicy.setSettings(retentionSettings);

		return retentionPolicy;
	}

	/**
	 * Adds one RetentionRule per consecutive SETTING child of the given RETENTION_SETTING element;
	 * the parameter is reused as the loop variable.
	 */
	private void readSettings(RetentionPolicy retentionSetting, XmlElement2 rentSetNode)
	{
		Enumeration children = XmlParser.getChildren(rentSetNode);
		if (!children.hasMoreElements())
			return;

		rentSetNode = (XmlElement2) children.nextElement();

		while (SETTING.equals(XmlParser.getTagName(rentSetNode)))
		{
			String temp = XmlParser.getAttribute(rentSetNode, ID);
			long id = 0;
			if (temp != null && !"".equals(temp))
				id = Long.parseLong(temp);
			String name = XmlParser.getAttribute(rentSetNode, NAME);
			name = name == null ? "" : name;
			String type = XmlParser.getAttribute(rentSetNode, TYPE);
			type = type == null ? "" : type;

			temp = XmlParser.getAttribute(rentSetNode, NUMBERS_TO_KEEP);
			if (temp == null || "".equals(temp))
				temp = "-1";
			// NUMBERS_TO_KEEP, DAY, WEEK, MONTH and YEAR each default to -1 when missing or empty.
			// For example, a SETTING with only DAY="3" gives 3 for the day and -1 for the rest.
			int overlapNum = Integer.parseInt(temp);

			String dateType = XmlParser.getAttribute(rentSetNode, DATE_TYPE);
			dateType = dateType == null ? "" : dateType;

			boolean sun = YES.equals(XmlParser.getAttribute(rentSetNode, SUN));
			boolean mon = YES.equals(XmlParser.getAttribute(rentSetNode, MON));
			boolean tue = YES.equals(XmlParser.getAttribute(rentSetNode, TUE));
			boolean wed = YES.equals(XmlParser.getAttribute(rentSetNode, WED));
			boolean thu = YES.equals(XmlParser.getAttribute(rentSetNode, THU));
			boolean fri = YES.equals(XmlParser.getAttribute(rentSetNode, FRI));
			boolean sat = YES.equals(XmlParser.getAttribute(rentSetNode, SAT));

			temp = XmlParser.getAttribute(rentSetNode, DAY);
			if (temp == null || "".equals(temp))
				temp = "-1";
			int day = Integer.parseInt(temp);

			temp = XmlParser.getAttribute(rentSetNode, WEEK);
			if (temp == null || "".equals(temp))
				temp = "-1";
			int week = Integer.parseInt(temp);

			temp = XmlParser.getAttribute(rentSetNode, MONTH);
			if (temp == null || "".equals(temp))
				temp = "-1";
			int month = Integer.parseInt(temp);

			temp = XmlParser.getAttribute(rentSetNode, YEAR);
			if (temp == null || "".equals(temp))
				temp = "-1";
			int year = Integer.parseInt(temp);

			retentionSetting.addRule(new RetentionRule(id, name, type, overlapNum, dateType, sun, mon, tue, wed, thu, fri, sat, day, week, month, year));

			if (!children.hasMoreElements())
				break;

			rentSetNode = (XmlElement2) children.nextElement();
		}
	}

	/**
	 * Writes RETENTION_POLICY with its unit and period as a container element, with the retention
	 * settings nested inside.
	 */
	private void writeRetentionPolicy(Writer writer, BackupSetConfig bSet) throws IOException
	{
		// <RETENTION_POLICY>
		DateRetentionRule retentionPolicy = bSet.getRetentionPolicy();
		writer.write("<" + RETENTION_POLICY);
		writer.write(attribute(UNIT, retentionPolicy.getUnit()));
		writer.write(attribute(PERIOD, retentionPolicy.getPeriod()));
		writer.write(">");
		writer.write(LINE_SEPARATOR);

		writeRetentionSettings(writer, bSet, retentionPolicy);

		// </RETENTION_POLICY>
		writer.write("</" + RETENTION_POLICY + ">");
		writer.write(LINE_SEPARATOR);
	}

	/**
	 * A null settings list leaves the policy element empty; each setting becomes a
	 * RETENTION_SETTING element wrapping its SETTING rules.
	 */
	private void writeRetentionSettings(Writer writer, BackupSetConfig bSet, DateRetentionRule retentionPolicy) throws IOException
	{
		List<RetentionPolicy> retentionSettings = retentionPolicy.getSettings();
		if (retentionSettings == null)
			return;

		// <RETENTION_SETTING>
		for (RetentionPolicy setting : retentionSettings)
		{
			writer.write("<" + RETENTION_SETTING);
			writer.write(attribute(ID, setting.getId()));
			writer.write(attribute(NAME, setting.getName()));
			writer.write(attribute(OVER_LAP_SENSITIVE, setting.isOverlapSensitive() ? YES : NO));
			writer.write(">");
			writer.write(LINE_SEPARATOR);

			writeSettings(writer, setting.getRules());

			// </RETENTION_SETTING>
			writer.write("</" + RETENTION_SETTING + ">");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Writes one self-closing SETTING per rule, with the weekday flags as Y/N and the day, week,
	 * month and year numbers, which read back with -1 as their missing value.
	 */
	private void writeSettings(Writer writer, List<RetentionRule> settings) throws IOException
	{
		if (settings == null)
			return;

		// <SETTING>
		for (RetentionRule setting : settings)
		{
			writer.write("<" + SETTING);
			writer.write(attribute(ID, setting.getId()));
			writer.write(attribute(NAME, setting.getName()));
			writer.write(attribute(TYPE, setting.getType()));
			writer.write(attribute(NUMBERS_TO_KEEP, setting.getNumbersToKeep()));
			writer.write(attribute(DATE_TYPE, setting.getDateType()));

			writer.write(attribute(SUN, setting.isSunday()));
			writer.write(attribute(MON, setting.isMonday()));
			writer.write(attribute(TUE, setting.isTuesday()));
			writer.write(attribute(WED, setting.isWednesday()));
			writer.write(attribute(THU, setting.isThursday()));
			writer.write(attribute(FRI, setting.isFriday()));
			writer.write(attribute(SAT, setting.isSaturday()));

			writer.write(attribute(DAY, setting.getDay()));
			writer.write(attribute(WEEK, setting.getWeek()));
			writer.write(attribute(MONTH, setting.getMonth()));
			writer.write(attribute(YEAR, setting.getYear()));

			writer.write(("/>"));
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Reads the INTEGRITY_CHECK element, the last one winning if several follow each other;
	 * START_HOUR and START_MINUTE must be numeric. Without the element, a default ScheduleTrigger
	 * is returned.
	 */
	private ScheduleTrigger readIntegrityCheck()
	{
		ScheduleTrigger integrityCheck = new ScheduleTrigger();

		while (INTEGRITY_CHECK.equals(XmlParser.getTagName(currentNode)))
		{
			String enabled = XmlParser.getAttribute(currentNode, ENABLED);
			String frequency = XmlParser.getAttribute(currentNode, INTEGRITY_CHECK_FREQUENCY);
			String hour = XmlParser.getAttribute(currentNode, INTEGRITY_CHECK_START_HOUR);
			String minute = XmlParser.getAttribute(currentNode, INTEGRITY_CHECK_START_MINUTE);

			integrityCheck = new ScheduleTrigger(enabled, frequency, Integer.parseInt(hour), Integer.parseInt(minute));

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return integrityCheck;
	}

	/**
	 * Always writes one INTEGRITY_CHECK element from the backup set's trigger.
	 */
	private void writeIntegrityCheck(Writer writer, BackupSetConfig bSet) throws IOException
	{
		// <INTEGRITY_CHECK>
		ScheduleTrigger integrityCheck = bSet.getIntegrityCheck();
		writer.write("<" + INTEGRITY_CHECK);
		writer.write(attribute(ENABLED, integrityCheck.getEnabled()));
		writer.write(attribute(INTEGRITY_CHECK_FREQUENCY, integrityCheck.getFrequency()));
		writer.write(attribute(INTEGRITY_CHECK_START_HOUR, integrityCheck.getStartHour()));
		writer.write(attribute(INTEGRITY_CHECK_START_MINUTE, integrityCheck.getStartMinute()));
		writer.write(("/>"));
		writer.write(LINE_SEPARATOR);
	}

	/**
	 * Reads the FAST_BACKUP element's flag and working directory; without the element, a default
	 * FlaggedValue is returned.
	 */
	private FlaggedValue readFastBackup()
	{
		FlaggedValue fastBackup = new FlaggedValue();

		while (FAST_BACKUP.equals(XmlParser.getTagName(currentNode)))
		{
			String enabled = XmlParser.getAttribute(currentNode, FAST_BACKUP_ENABLED);
			String workingDir = XmlParser.getAttribute(currentNode, WORKING_DIR);

			fastBackup = new FlaggedValue(YES.equals(enabled), workingDir);

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return fastBackup;
	}

	/**
	 * Always writes one FAST_BACKUP element, with the flag as Y/N.
	 */
	private void writeFastBackup(Writer writer, BackupSetConfig bSet) throws IOException
	{
		// <FAST_BACKUP>
		FlaggedValue fastBackup = bSet.getFastBackup();
		writer.write("<" + FAST_BACKUP);
		writer.write(attribute(FAST_BACKUP_ENABLED, fastBackup.isEnabled()));
		writer.write(attribute(WORKING_DIR, fastBackup.getWorkingDir()));
		writer.write(("/>"));
		writer.write(LINE_SEPARATOR);
	}

	/**
	 * Reads each consecutive SHARING element into an AccessPermission built from its ID,
	 * directory, password and privilege strings.
	 */
	private List<AccessPermission> readSharings()
	{
		List<AccessPermission> sharings = new ArrayList<AccessPermission>();

		while (SHARING.equals(XmlParser.getTagName(currentNode)))
		{
			String id = XmlParser.getAttribute(currentNode, ID);
			String dir = XmlParser.getAttribute(currentNode, SHARING_DIR);
			String pwd = XmlParser.getAttribute(currentNode, SHARING_PWD);
			String priv = XmlParser.getAttribute(currentNode, SHARING_PRIV);
			AccessPermission sharing = new AccessPermission(id, dir, pwd, priv);
			sharings.add(sharing);

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return sharings;
	}

	/**
	 * Writes one self-closing SHARING element per permission.
	 */
	private void writeSharings(Writer writer, BackupSetConfig bSet) throws IOException
	{
		List<AccessPermission> sharings = bSet.getSharings();
		for (AccessPermission sharing : sharings)
		{
			// <SHARING>
			writer.write("<" + SHARING);
			writer.write(attribute(ID, sharing.getId()));
			writer.write(attribute(SHARING_DIR, sharing.getDir()));
			writer.write(attribute(SHARING_PWD, sharing.getPassword()));
			writer.write(attribute(SHARING_PRIV, sharing.getPrivilege()));
			writer.write(("/>"));
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Reads each consecutive PRE_CMD element; it comes before readPostCommands because the writer
	 * puts PRE_CMD elements first.
	 */
	private List<Command2> readPreCommands()
	{
		List<Command2> commands = new ArrayList<Command2>();

		while (PRE_COMMAND.equals(XmlParser.getTagName(currentNode)))
		{
			String id = XmlParser.getAttribute(currentNode, ID);
			String name = XmlParser.getAttribute(currentNode, NAME);
			String path = XmlParser.getAttribute(currentNode, PATH);
			String workingDir = XmlParser.getAttribute(currentNode, WORKING_DIR);

			Command2 command = new Command2(id, name, path, workingDir);
			commands.add(command);

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return commands;
	}

	/**
	 * Writes one self-closing PRE_CMD element per command.
	 */
	private void writePreCommands(Writer writer, BackupSetConfig bSet) throws IOException
	{
		// <PRE_CMD>
		for (Command2 preCommand : bSet.getPreCommands())
		{
			writer.write("<" + PRE_COMMAND);
			writer.write(attribute(ID, preCommand.getId()));
			writer.write(attribute(NAME, preCommand.getName()));
			writer.write(attribute(PATH, preCommand.getPath()));
			writer.write(attribute(WORKING_DIR, preCommand.getWorkingDir()));
			writer.write(("/>"));
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Same loop as readPreCommands, for POST_CMD elements.
	 */
	private List<Command2> readPostCommands()
	{
		List<Command2> commands = new ArrayList<Command2>();

		while (POST_COMMAND.equals(XmlParser.getTagName(currentNode)))
		{
			String id = XmlParser.getAttribute(currentNode, ID);
			String name = XmlParser.getAttribute(currentNode, NAME);
			String path = XmlParser.getAttribute(currentNode, PATH);
			String workingDir = XmlParser.getAttribute(currentNode, WORKING_DIR);

			Command2 command = new Command2(id, name, path, workingDir);
			commands.add(command);

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return commands;
	}

	/**
	 * A null list writes nothing; otherwise one self-closing POST_CMD element per command.
	 */
	private void writePostCommands(Writer writer, BackupSetConfig bSet) throws IOException
	{
		List<Command2> postCommands = bSet.getPostCommands();
		if (postCommands == null)
			return;

		for (Command2 postCommand : postCommands)
		{
			// <POST_CMD>
			writer.write("<" + POST_COMMAND);
			writer.write(attribute(ID, postCommand.getId()));
			writer.write(attribute(NAME, postCommand.getName()));
			writer.write(attribute(PATH, postCommand.getPath()));
			writer.write(attribute(WORKING_DIR, postCommand.getWorkingDir()));
			writer.write(("/>"));
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Reads the ARCHIVE element's four Y/N flags; without the element, a default Archive is
	 * returned.
	 */
	private Archive readArchive()
	{
		Archive archive = new Archive();

		while (ARCHIVE.equals(XmlParser.getTagName(currentNode)))
		{
			String weekly = XmlParser.getAttribute(currentNode, ARCHIVE_WEEKLY);
			String monthly = XmlParser.getAttribute(currentNode, ARCHIVE_MONTHLY);
			String quarterly = XmlParser.getAttribute(currentNode, ARCHIVE_QUARTERLY);
			String yearly = XmlParser.getAttribute(currentNode, ARCHIVE_YEARLY);

			archive = new Archive(YES.equals(weekly), YES.equals(monthly), YES.equals(quarterly), YES.equals(yearly));

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return archive;
	}

	/**
	 * Always writes one ARCHIVE element, with each flag as Y/N.
	 */
	private void writeArchive(Writer writer, BackupSetConfig bSet) throws IOException
	{
		// <ARCHIVE>
		Archive archive = bSet.getArchive();
		writer.write("<" + ARCHIVE);
		writer.write(attribute(ARCHIVE_WEEKLY, archive.isWeekly()));
		writer.write(attribute(ARCHIVE_MONTHLY, archive.isMonthly()));
		writer.write(attribute(ARCHIVE_QUARTERLY, archive.isQuarterly()));
		writer.write(attribute(ARCHIVE_YEARLY, archive.isYearly()));
		writer.write(("/>"));
		writer.write(LINE_SEPARATOR);
	}

	/**
	 * Reads each consecutive ALLOWED_IP element into an IpRange built from its ID and start and
	 * end address strings.
	 */
	private List<IpRange> readAllowedIps()
	{
		List<IpRange> allowedIps = new ArrayList<IpRange>();

		while (ALLOWED_IP.equals(XmlParser.getTagName(currentNode)))
		{
			String id = XmlParser.getAttribute(currentNode, ID);
			String startIp = XmlParser.getAttribute(currentNode, START_IP);
			String endIp = XmlParser.getAttribute(currentNode, END_IP);

			IpRange allowedIp = new IpRange(id, startIp, endIp);
			allowedIps.add(allowedIp);

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return allowedIps;
	}

	/**
	 * A null list writes nothing; otherwise one self-closing ALLOWED_IP element per range.
	 */
	private void writeAllowedIps(Writer writer, BackupSetConfig bSet) throws IOException
	{
		List<IpRange> allowedIps = bSet.getAllowedIps();
		if (allowedIps == null)
			return;

		for (IpRange allowedIp : allowedIps)
		{
			// <ALLOWED_IP>
			writer.write("<" + ALLOWED_IP);
			writer.write(attribute(ID, allowedIp.getId()));
			writer.write(attribute(START_IP, allowedIp.getStartIp()));
			writer.write(attribute(END_IP, allowedIp.getEndIp()));
			writer.write(("/>"));
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Fills one LocalCopySettings2 from the EXTRA_LOCAL_BACKUP element; without the element the
	 * fresh object is returned unchanged.
	 */
	private LocalCopySettings2 readExtraLocalBackup()
	{
		LocalCopySettings2 extraLocalBackup = new LocalCopySettings2();

		while (EXTRA_LOCAL_BACKUP.equals(XmlParser.getTagName(currentNode)))
		{
			String enabled = XmlParser.getAttribute(currentNode, ENABLED);
			extraLocalBackup.setEnabled(YES.equals(enabled));

			String zip = XmlParser.getAttribute(currentNode, ZIP);
			extraLocalBackup.setZip(YES.equals(zip));

			String backupTo = XmlParser.getAttribute(currentNode, BACKUP_TO);
			extraLocalBackup.setBackupTo(backupTo);

			String skipOffsite = XmlParser.getAttribute(currentNode, SKIP_OFFSITE_BACKUP);
			extraLocalBackup.setSkipOffsiteBackup(YES.equals(skipOffsite));

			String setPermission = XmlParser.getAttribute(currentNode, SET_LOCAL_COPY_PERMISSION);
			extraLocalBackup.setLocalCopyPermission(YES.equals(setPermission));

			String enableRetention = XmlParser.getAttribute(currentNode, ENABLE_RETENTION);
			extraLocalBackup.setRetentionEnabled(YES.equals(enableRetention));

			String period = XmlParser.getAttribute(currentNode, PERIOD);
			// PERIOD defaults to 7 when it is missing or not numeric, because Integer.parseInt
			// throws NumberFormatException for null too.
			int daysBeforeOverwrite = 7;
			try
			{
				daysBeforeOverwrite = Integer.parseInt(period);
			}
			catch (NumberFormatException e)
			{
				// eat invalid period input exception
			}
			extraLocalBackup.setPeriod(daysBeforeOverwrite);

			String unit = XmlParser.getAttribute(currentNode, UNIT);
			// A missing or empty unit becomes "DAYS".
			if (unit == null || "".equals(unit))
			{
				unit = "DAYS";
			}
			extraLocalBackup.setUnit(unit);

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return extraLocalBackup;
	}

	/**
	 * Always writes one EXTRA_LOCAL_BACKUP element, with the flags as Y/N and the period and unit
	 * as stored.
	 */
	private void writeExtraLocalBackup(Writer writer, BackupSetConfig bSet) throws IOException
	{
		// <EXTRA_LOCAL_BACKUP>
		LocalCopySettings2 extraLocalBackup = bSet.getExtraLocalBackup();
		writer.write("<" + EXTRA_LOCAL_BACKUP);
		writer.write(attribute(ENABLED, extraLocalBackup.isEnabled()));
		writer.write(attribute(ZIP, extraLocalBackup.isZip()));
		writer.write(attribute(BACKUP_TO, extraLocalBackup.getBackupTo()));
		writer.write(attribute(SKIP_OFFSITE_BACKUP, extraLocalBackup.isSkipOffsiteBackup()));
		writer.write(attribute(SET_LOCAL_COPY_PERMISSION, extraLocalBackup.isSetLocalCopyPermission()));
		writer.write(attribute(ENABLE_RETENTION, extraLocalBackup.isRetentionEnabled()));
		writer.write(attribute(PERIOD, extraLocalBackup.getPeriod()));
		writer.write(attribute(UNIT, extraLocalBackup.getUnit()));
		writer.write(("/>"));
		writer.write(LINE_SEPARATOR);
	}

	/**
	 * Writes a start tag, the value's escaped text and an end tag. The tag itself is not escaped,
	 * and a null value gives an empty element, which reads back as empty text rather than null.
	 */
	private void writeElement(Writer writer, Object tag, Object value) throws IOException
	{
		// <tag>
		writer.write("<");
		writer.write(tag.toString());
		writer.write(">");

		if (value != null)
		{
			writer.write(StringUtil.escapeXML(value.toString()));
		}

		// </tag>
		writer.write("</");
		writer.write(tag.toString());
		writer.write(">");
	}

	/**
	 * Writes an int as its decimal string.
	 */
	private String attribute(Object tag, int value)
	{
		return attribute(tag, Integer.toString(value));
	}

	/**
	 * Writes true as "Y" and false as "N", matching the readers' exact-"Y" checks.
	 */
	private String attribute(Object tag, boolean value)
	{
		return attribute(tag, value ? YES : NO);
	}

	/**
	 * Writes a long as its decimal string.
	 */
	private String attribute(Object tag, long value)
	{
		return attribute(tag, Long.toString(value));
	}

	/**
	 * A null Date becomes "0"; otherwise the epoch milliseconds go through the long overload.
	 */
	private String attribute(Object tag, Date value)
	{
		if (value == null)
		{
			return attribute(tag, "0");
		}
		else
		{
			return attribute(tag, value.getTime());
		}
	}

	/**
	 * Builds one attribute with a leading space, such as attribute(ID, "5") giving ' ID="5"'. The
	 * value is XML-escaped, a null value gives empty quotes, and a null tag gives "" so nothing is
	 * written. The overload is chosen by the argument's static type, so String values land here.
	 */
	private String attribute(Object tag, Object value)
	{
		if (tag == null)
			return "";

		StringBuffer buffer = new StringBuffer(100);

		buffer.append(" ");
		buffer.append(tag.toString());
		buffer.append("=\"");
		if (value != null)
		{
			buffer.append(StringUtil.escapeXML(value.toString()));
		}
		buffer.append("\"");

		return buffer.toString();
	}

	/**
	 * Reads the DELTA_WEEKLY_SCHEDULE element's day attributes as raw strings into slots 0
	 * (Sunday) through 6 (Saturday); missing attributes are stored as null.
	 */
	private WeekdayNames readDeltaWeeklySchedule()
	{
		WeekdayNames deltaWeeklySchedule = new WeekdayNames();

		while (DELTA_WEEKLY_SCHEDULE.equals(XmlParser.getTagName(currentNode)))
		{
			deltaWeeklySchedule.setDay(0, XmlParser.getAttribute(currentNode, SUN));
			deltaWeeklySchedule.setDay(1, XmlParser.getAttribute(currentNode, MON));
			deltaWeeklySchedule.setDay(2, XmlParser.getAttribute(currentNode, TUE));
			deltaWeeklySchedule.setDay(3, XmlParser.getAttribute(currentNode, WED));
			deltaWeeklySchedule.setDay(4, XmlParser.getAttribute(currentNode, THU));
			deltaWeeklySchedule.setDay(5, XmlParser.getAttribute(currentNode, FRI));
			deltaWeeklySchedule.setDay(6, XmlParser.getAttribute(currentNode, SAT));

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return deltaWeeklySchedule;
	}

	// <DELTA_WEEKLY_SCHEDULE>
	private void writeDeltaWeeklySchedule(Writer writer, BackupSetConfig bSet) throws IOException
	{
		// Writes the seven day strings from getDays in slot order 0 to 6, the same order the
		// reader fills them.
		WeekdayNames deltaWeeklySchedule = bSet.getDeltaWeeklySchedule();

		writer.write("<");
		String[] days = deltaWeeklySchedule.getDays();
		writer.write(DELTA_WEEKLY_SCHEDULE);
		writer.write(attribute(SUN, days[0]));
		writer.write(attribute(MON, days[1]));
		writer.write(attribute(TUE, days[2]));
		writer.write(attribute(WED, days[3]));
		writer.write(attribute(THU, days[4]));
		writer.write(attribute(FRI, days[5]));
		writer.write(attribute(SAT, days[6]));

		writer.write(("/>"));
		writer.write(LINE_SEPARATOR);
	}

	/**
	 * Reads the DELTA_MONTHLY_SCHEDULE element. A missing or empty DATE gives a monthly date of
	 * ("", "0", occurrence, criteria); a date such as "15" gives ("DAY", "15", occurrence,
	 * criteria). The twelve month attributes fill slots 0 (JAN) to 11 (DEC).
	 */
	private DeltaMonthlySchedule readDeltaMonthlySchedule()
	{
		DeltaMonthlySchedule deltaMonthlySchedule = new DeltaMonthlySchedule();

		while (DELTA_MONTHLY_SCHEDULE.equals(XmlParser.getTagName(currentNode)))
		{
			String temp = XmlParser.getAttribute(currentNode, DATE);
			String date = "";
			if (temp != null && !"".equals(temp))
			{
				date = temp;
			}

			String occurrence = XmlParser.getAttribute(currentNode, OCCURRENCE);
			String criteria = XmlParser.getAttribute(currentNode, CRITERIA);
			DeltaMonthlyDate schedule = new DeltaMonthlyDate();
			if ("".equals(date))
			{
				schedule = new DeltaMonthlyDate("", "0", occurrence, criteria);
			}
			else
			{
				schedule = new DeltaMonthlyDate("DAY", date, occurrence, criteria);
			}
			deltaMonthlySchedule.setMonthlyDate(schedule);

			deltaMonthlySchedule.setMonth(0, XmlParser.getAttribute(currentNode, JAN));
			deltaMonthlySchedule.setMonth(1, XmlParser.getAttribute(currentNode, FEB));
			deltaMonthlySchedule.setMonth(2, XmlParser.getAttribute(currentNode, MAR));
			deltaMonthlySchedule.setMonth(3, XmlParser.getAttribute(currentNode, APR));
			deltaMonthlySchedule.setMonth(4, XmlParser.getAttribute(currentNode, MAY));
			deltaMonthlySchedule.setMonth(5, XmlParser.getAttribute(currentNode, JUN));
			deltaMonthlySchedule.setMonth(6, XmlParser.getAttribute(currentNode, JUL));
			deltaMonthlySchedule.setMonth(7, XmlParser.getAttribute(currentNode, AUG));
			deltaMonthlySchedule.setMonth(8, XmlParser.getAttribute(currentNode, SEP));
			deltaMonthlySchedule.setMonth(9, XmlParser.getAttribute(currentNode, OCT));
			deltaMonthlySchedule.setMonth(10, XmlParser.getAttribute(currentNode, NOV));
			deltaMonthlySchedule.setMonth(11, XmlParser.getAttribute(currentNode, DEC));

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return deltaMonthlySchedule;
	}

	// <DELTA_MONTHLY_SCHEDULE>
	private void writeDeltaMonthlySchedule(Writer writer, BackupSetConfig bSet) throws IOException
	{
		// Writes the monthly date's date, occurrence and criteria, followed by the twelve month
		// strings from slot 0 (JAN) to 11 (DEC).
		DeltaMonthlySchedule deltaMonthlySchedule = bSet.getDeltaMonthlySchedule();

		writer.write("<");
		String[] months = deltaMonthlySchedule.getMonths();
		writer.write(DELTA_MONTHLY_SCHEDULE);

		writer.write(attribute(DATE, deltaMonthlySchedule.getMonthlyDate().getDate()));
		writer.write(attribute(OCCURRENCE, deltaMonthlySchedule.getMonthlyDate().getOccurrence()));
		writer.write(attribute(CRITERIA, deltaMonthlySchedule.getMonthlyDate().getCriteria()));

		writer.write(attribute(JAN, months[0]));
		writer.write(attribute(FEB, months[1]));
		writer.write(attribute(MAR, months[2]));
		writer.write(attribute(APR, months[3]));
		writer.write(attribute(MAY, months[4]));
		writer.write(attribute(JUN, months[5]));
		writer.write(attribute(JUL, months[6]));
		writer.write(attribute(AUG, months[7]));
		writer.write(attribute(SEP, months[8]));
		writer.write(attribute(OCT, months[9]));
		writer.write(attribute(NOV, months[10]));
		writer.write(attribute(DEC, months[11]));

		writer.write(("/>"));
		writer.write(LINE_SEPARATOR);
	}

	/**
	 * Fills one Cdp from the CDP element. When attributes are missing or empty, the defaults are
	 * 60 for the time mark interval, 10 for the minimum update interval, 0 for the CPU threshold,
	 * 131072 (128 * 1024) for the network threshold and 60 seconds of input observation.
	 */
	private Cdp readCdp()
	{
		Cdp cdp = new Cdp();
		while (CDP.equals(XmlParser.getTagName(currentNode)))
		{
			cdp.setEnabled(YES.equals(XmlParser.getAttribute(currentNode, ENABLED_CDP)));

			String temp = XmlParser.getAttribute(currentNode, CDP_TIME_MARK_INTERVAL);
			int cdpTimeMarkInterval = 60;
			if (temp != null && !"".equals(temp))
			{
				cdpTimeMarkInterval = Integer.parseInt(temp);
			}
			cdp.setTimeMarkInterval(cdpTimeMarkInterval);

			temp = XmlParser.getAttribute(currentNode, CDP_MIN_UPDATE_INTERVAL);
			int cdpMinUpdateInterval = 10;
			if (temp != null && !"".equals(temp))
			{
				cdpMinUpdateInterval = Integer.parseInt(temp);
			}
			cdp.setMinUpdateInterval(cdpMinUpdateInterval);

			String cdpType = XmlParser.getAttribute(currentNode, TYPE);
			cdp.setType(cdpType);

			cdp.setExcludeSystemFiles(YES.equals(XmlParser.getAttribute(currentNode, EXCLUDE_SYSTEM_FILES)));

			boolean enabledCdpComputerName = false;
			{
				// A computer name of "?" leaves the Cdp's name unset; any other value, including
				// null or "", is stored.
				String computerName = XmlParser.getAttribute(currentNode, CDP_COMPUTER_NAME);
				if (!"?".equals(computerName))
				{
					cdp.setComputerName(computerName);
					if (computerName != null && !"".equals(computerName))
					{
						enabledCdpComputerName = true;
					}
				}
			}

			cdp.setIdleBackupConsiderCpu(YES.equals(XmlParser.getAttribute(currentNode, IDLEBKP_IS_CONSIDER_CPU)));
			temp = XmlParser.getAttribute(currentNode, IDLEBKP_CPU_TSH);
			long idleBackupCpuThreshold = 0;
			if (temp != null && !"".equals(temp))
			{
				idleBackupCpuThreshold = Long.parseLong(temp);
			}
			cdp.setIdleBackupCpuThreshold(idleBackupCpuThreshold);

			cdp.setIdleBackupConsiderNetwork(YES.equals(XmlParser.getAttribute(currentNode, IDLEBKP_IS_CONSIDER_NWK)));
			temp = XmlParser.getAttribute(currentNode, IDLEBKP_NWK_TSH);
			long idleBackupNetworkThreshold = 128 * 1024;
			if (temp != null && !"".equals(temp))
			{
				idleBackupNetworkThreshold = Long.parseLong(temp);
			}
			cdp.setIdleBackupNetworkThreshold(idleBackupNetworkThreshold);

			cdp.setIdleBackupConsiderInput(YES.equals(XmlParser.getAttribute(currentNode, IDLEBKP_IS_CONSIDER_IPT)));
			temp = XmlParser.getAttribute(currentNode, IDLEBKP_IPT_OBSERVE_FOR_SECOND);
			int idleBackupInputObservedForSecond = 60;
			if (temp != null && !"".equals(temp))
			{
				idleBackupInputObservedForSecond = Integer.parseInt(temp);
			}
			cdp.setIdleBackupInputObserveSeconds(idleBackupInputObservedForSecond);

			// CDP sources and filters are read from the CDP element's own children through
			// separate enumerations, so they do not move the shared cursor.
			cdp.setSelectedSources(readCdpSelectedSources());

			cdp.setFilters(readCdpFilters());

			if (!nodeEnumeration.hasMoreElements())
				break;

			currentNode = (XmlElement2) nodeEnumeration.nextElement();
		}

		return cdp;
	}

	/**
	 * Collects the text of every CDP_SEL_SOURCE child of the current CDP element, skipping other
	 * tags.
	 */
	private ArrayList<String> readCdpSelectedSources()
	{
		ArrayList<String> cdpSelectedSources = new ArrayList<String>();

		Enumeration children = XmlParser.getChildren(currentNode);
		while (children.hasMoreElements())
		{
			XmlElement2 cdpSelectedSource = (XmlElement2) children.nextElement();

			if ("CDP_SEL_SOURCE".equals(XmlParser.getTagName(cdpSelectedSource)))
			{
				cdpSelectedSources.add(XmlParser.getText(cdpSelectedSource, "CDP_SEL_SOURCE"));
			}
		}

		return cdpSelectedSources;
	}

	/**
	 * Builds a FileFilter2 for every CDP_FILTER child, with its PATTERN children. The ONLY flag is
	 * not stored for CDP filters, so it is always set to true here.
	 */
	private ArrayList<FileFilter2> readCdpFilters()
	{
		ArrayList<FileFilter2> cdpFilters = new ArrayList<FileFilter2>();

		Enumeration children = XmlParser.getChildren(currentNode);
		while (children.hasMoreElements())
		{
			XmlElement2 cdpFilter = (XmlElement2) children.nextElement();

			if ("CDP_FILTER".equals(XmlParser.getTagName(cdpFilter)))
			{
				String id = XmlParser.getAttribute(cdpFilter, ID);
				String name = XmlParser.getAttribute(cdpFilter, NAME);
				String topDir = XmlParser.getAttribute(cdpFilter, TOP_DIR);
				String type = XmlParser.getAttribute(cdpFilter, FILTER_TYPE);
				String include = XmlParser.getAttribute(cdpFilter, INCLUDE);
				String applyDir = XmlParser.getAttribute(cdpFilter, APPLY_DIR);
				String applyFile = XmlParser.getAttribute(cdpFilter, APPLY_FILE);

				List<String> patterns = new ArrayList<String>();
				Enumeration e = XmlParser.getChildren(cdpFilter);
				while (e.hasMoreElements())
				{
					XmlElement2 patternElem = (XmlElement2) e.nextElement();

					if (PATTERN.equals(XmlParser.getTagName(patternElem)))
					{
						patterns.add(XmlParser.getText(patternElem, PATTERN));
					}
				}

				cdpFilters.add(new FileFilter2(id, name, topDir, type, YES.equals(include), true, YES.equals(applyDir), YES.equals(applyFile), patterns));
			}
		}

		return cdpFilters;
	}

	/**
	 * Writes the CDP element with its settings as attributes and its sources and filters nested
	 * inside; the computer name is written only when non-null.
	 */
	private void writeCdp(Writer writer, BackupSetConfig bSet) throws IOException
	{
		writer.write("<");
		writer.write(CDP);
		writer.write(attribute(ENABLED_CDP, bSet.getEnabledCdp()));
		writer.write(attribute(CDP_TIME_MARK_INTERVAL, bSet.getCdpTimeMarkInterval()));
		writer.write(attribute(CDP_MIN_UPDATE_INTERVAL, bSet.getCdpMinUpdateInterval()));
		writer.write(attribute(TYPE, bSet.getCdpType()));
		writer.write(attribute(EXCLUDE_SYSTEM_FILES, bSet.getCdpExcludeSystemFiles()));

		if (bSet.getCdpComputerName() != null)
		{
			writer.write(attribute(CDP_COMPUTER_NAME, bSet.getCdpComputerName()));
		}

		writer.write(attribute(IDLEBKP_IS_CONSIDER_CPU, bSet.getIdleBackupConsiderCpu()));
		writer.write(attribute(IDLEBKP_CPU_TSH, bSet.getIdleBackupCpuThreshold()));
		writer.write(attribute(IDLEBKP_IS_CONSIDER_NWK, bSet.getIdleBackupConsiderNetwork()));
		writer.write(attribute(IDLEBKP_NWK_TSH, bSet.getIdleBackupNetworkThreshold()));
		writer.write(attribute(IDLEBKP_IS_CONSIDER_IPT, bSet.getIdleBackupConsiderInput()));
		writer.write(attribute(IDLEBKP_IPT_OBSERVE_FOR_SECOND, bSet.getIdleBackupInputObserveSeconds()));
		writer.write(">");
		writer.write(LINE_SEPARATOR);

		writeCdpSelectedSources(writer, bSet);
		writeCdpFilters(writer, bSet);

		writer.write("</" + CDP + ">");
		writer.write(LINE_SEPARATOR);
	}

	/**
	 * Writes each CDP source path as a CDP_SELECTED_SOURCE element on its own line.
	 */
	private void writeCdpSelectedSources(Writer writer, BackupSetConfig bSet) throws IOException
	{
		for (String cds : bSet.getCdpSelectedSources())
		{
			writeElement(writer, CDP_SELECTED_SOURCE, cds);
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * A null list writes nothing; CDP filters are written without an ONLY attribute, matching
	 * readCdpFilters.
	 */
	private void writeCdpFilters(Writer writer, BackupSetConfig bSet) throws IOException
	{
		List<FileFilter2> cdpFilters = bSet.getCdpFilters();
		if (cdpFilters == null)
			return;

		for (FileFilter2 filter : cdpFilters)
		{
			writer.write("<" + CDP_FILTER);
			writer.write(attribute(ID, filter.getId()));
			writer.write(attribute(NAME, filter.getName()));
			writer.write(attribute(FILTER_TYPE, filter.getType()));
			writer.write(attribute(TOP_DIR, filter.getTopDir()));
			writer.write(attribute(INCLUDE, filter.isInclude()));
			writer.write(attribute(APPLY_DIR, filter.isApplyToDir()));
			writer.write(attribute(APPLY_FILE, filter.isApplyToFile()));
			writer.write(">");

			for (Object obj : filter.getPatterns())
			{
				writeElement(writer, PATTERN, obj);
			}

			writer.write("</" + CDP_FILTER + ">");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Returns defaultValue when there is no stored backup set. Otherwise, for the JOB_ID tag, it
	 * returns the job ID from the stored set's run-backup settings; any other tag gets
	 * defaultValue.
	 */
	private String getJobId(BackupSet objBSet, String tag, String defaultValue)
	{
		String temp = defaultValue;

		if (objBSet == null)
		{
			return temp;
		}
		else
		{
			if (JOB_ID != null && JOB_ID.equals(tag))
			{
				temp = objBSet.getRunBackupSettings().getBackupJobID();
			}
		}
		return temp;
	}

	// Rethrows any exception, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// At the call site T is inferred as RuntimeException, and the unchecked cast is erased, so
		// the original Throwable, checked or not, is thrown as is. The RuntimeException return
		// type only lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}

}
