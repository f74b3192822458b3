/*
 * Reads and writes a user's profile as XML: a ROOT element holding one USER element (user
 * attributes plus CONTACT children), then a run of BACKUP_SET elements, then a SERVER element.
 * Reading parses the document, fills the inherited profile fields from the USER attributes, then
 * walks the BACKUP_SET siblings with a shared cursor, the siblings enumeration and currentNode,
 * which each read helper advances over consecutive elements of its own name. Writing emits the
 * same elements in the same order, with every attribute built by the toAttribute overloads, which
 * encode booleans as Y or N and escape text. Backup set reading also merges values from the user's
 * stored backup set settings. It rejects schedule kinds and filter shapes this client type does
 * not accept.
 */
package com.ixdaria.obs.acb55;

import com.ixdaria.afc.cpf.ExcludeNetworkSharePolicy;
import com.ixdaria.afc.cpf.FileSizeFilterPolicy;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.AccessPermission;
import com.ixdaria.cbs.Archive;
import com.ixdaria.obx.core.backup.file.BackupException;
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
import com.ixdaria.cbs.WeeklySchedule2;
import com.ixdaria.cbs.WeekdayNames;
import com.ixdaria.cbs.XmlElement2;
import com.ixdaria.cbs.XmlParser;
import com.ixdaria.cbs.XmlParser2;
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
import java.util.LinkedList;
import java.util.List;

/**
 * Extends UserProfile, so every value read lands in an inherited setter and every value written
 * comes from an inherited getter. Besides the XML names, this class holds only the parse cursor
 * used while reading.
 */
public class XmlProfile55 extends UserProfile
{
	/**
	 * Taken from the platform when the class loads, so files written on different systems end
	 * their lines differently.
	 */
	private final static String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * Charset name passed to OutputStreamWriter in write(File); Java accepts UTF8 as an alias for
	 * UTF-8.
	 */
	public static final String ENCODING	= "UTF8";

	public static final String ENABLED						= "ENABLED";
	/**
	 * Boolean attributes are stored as these single letters, and most readers test YES.equals, so
	 * any other value, including a missing one, reads as false.
	 */
	public static final String YES							= "Y";
	public static final String NO							= "N";

	public static final String ID							= "ID";
	public static final String ROOT							= "ROOT";
	public static final String USER							= "USER";
	public static final String LOGIN_NAME					= "LOGIN_NAME";
	public static final String ALIAS						= "ALIAS";
	public static final String PASSWORD						= "PASSWORD";
	public static final String LANGUAGE						= "LANGUAGE";
	public static final String TYPE							= "TYPE";
	public static final String DISABLED						= "DISABLED";
	public static final String TIMEZONE						= "TIMEZONE";
	public static final String TOTAL_UPLOAD_SIZE			= "TOTAL_UPLOAD_SIZE";

	public static final String TOTAL_UPLOAD_FILE			= "TOTAL_UPLOAD_FILE";
	public static final String TOTAL_RESTORE_JOB			= "TOTAL_RESTORE_JOB";
	public static final String TOTAL_RESTORE_SIZE			= "TOTAL_RESTORE_SIZE";
	public static final String TOTAL_RESTORE_FILE			= "TOTAL_RESTORE_FILE";
	public static final String LAST_UPLOAD_SIZE				= "LAST_UPLOAD_SIZE";
	public static final String LAST_UPLOAD_FILE				= "LAST_UPLOAD_FILE";
	public static final String REGISTRATION_DATE			= "REGISTRATION_DATE";
	public static final String LAST_LOGIN					= "LAST_LOGIN";
	public static final String LAST_BACKUP					= "LAST_BACKUP";
	public static final String LAST_INACTIVE_REPORT			= "LAST_INACTIVE_REPORT";
	public static final String LAST_BACKUP_REMINDER_REPORT	= "LAST_BACKUP_REMINDER_REPORT";
	public static final String TOTAL_BACKUP_JOB				= "TOTAL_BACKUP_JOB";
	public static final String DATA_SIZE					= "DATA_SIZE";
	public static final String DATA_FILE					= "DATA_FILE";
	public static final String RETAIN_SIZE 					= "RETAIN_SIZE";
	public static final String RETAIN_FILE 					= "RETAIN_FILE";
	public static final String BACKUP_HOST					= "BACKUP_HOST";
	public static final String TEMP_DIR						= "TEMP_DIR";
	public static final String QUOTA						= "QUOTA";
	public static final String UPGRADE						= "UPGRADE";
	public static final String EMAIL_NOTIFY					= "EMAIL_NOTIFY";
	public static final String ENABLED_MSSQL				= "ENABLED_MSSQL";
	public static final String ENABLED_MSEXCHANGE			= "ENABLED_MSEXCHANGE";
	public static final String ENABLED_ORACLE				= "ENABLED_ORACLE";
	public static final String ENABLED_LOTUS_DOMINO			= "ENABLED_LOTUS_DOMINO";
	public static final String ENABLED_LOTUS_NOTES			= "ENABLED_LOTUS_NOTES";
	public static final String ENABLED_MYSQL				= "ENABLED_MYSQL";
	public static final String ENABLED_DELTA_BLOCK			= "ENABLED_DELTA_BLOCK";
	public static final String BANDWIDTH					= "BANDWIDTH";
	/**
	 * The stored attribute name lacks the ENABLED_ prefix of the constant, so files carry
	 * DELETE_TEMP_FILE.
	 */
	public static final String ENABLED_DELETE_TEMP_FILE		= "DELETE_TEMP_FILE";
	public static final String ENABLED_SHADOW_COPY			= "ENABLED_SHADOW_COPY";
	public static final String ENABLED_OFFLINE_BACKUP		= "ENABLED_OFFLINE_BACKUP";
	public static final String ENABLED_LOGOUT_BACKUP		= "ENABLED_LOGOUT_BACKUP";
	public static final String FULL_BACKUP					= "FULL_BACKUP";
	public static final String LAST_BACKUP_COMPLETE			= "LAST_BACKUP_COMPLETE";
	public static final String BACKUP_INTERVAL_DAY			= "BACKUP_INTERVAL_DAY";
	public static final String BACKUP_INTERVAL_HOUR			= "BACKUP_INTERVAL_HOUR";
	public static final String LOG_OUT_TYPE					= "LOG_OUT_TYPE";
	public static final String OFFLINE_NOTIFICATION_DAY		= "OFFLINE_NOTIFICATION_DAY";
	/**
	 * readUser tries this name first and falls back to NOTES_NEW when it is absent, while write
	 * always uses this name.
	 */
	public static final String NOTES						= "Notes";
	public static final String NOTES_NEW					= "NOTES";
	/**
	 * Taken from LicenseConstants rather than spelled out here.
	 */
	public static final String LICENSE_TYPE					= LicenseConstants.LICENSE_TYPE;
	public static final String PROFILE_LAST_MODIFIED		= "PROFILE_LAST_MODIFIED";

	public static final String ENABLED_EXCHANGE_MAIL_BOX    = "ENABLED_EXCHANGE_MAILBOX";
	public static final String EXCHANGE_MAILBOX_QUOTA		= "EXCHANGE_MAILBOX_QUOTA";
	public static final String ENABLED_NAS_CLIENT    		= "ENABLED_NAS_CLIENT";
	public static final String LAST_STORAGE_REBUILD			= "LAST_STORAGE_REBUILD";

	public static final String CONTACT						= "CONTACT";
	public static final String CONTACT_EMAIL				= "EMAIL";

	public static final String BACKUP_SET					= "BACKUP_SET";
	public static final String NAME							= "NAME";
	public static final String TRANSFER_BLOCK_SIZE			= "TRANSFER_BLOCK_SIZE";
	public static final String FOLLOW_LINK					= "FOLLOW_LINK";
	public static final String ADMIN_USERNAME				= "ADMIN_USERNAME";
	public static final String ADMIN_PASSWORD				= "ADMIN_PASSWORD";
	public static final String WORKING_DIR					= "WORKING_DIR";
	public static final String ORACLE_SID					= "ORACLE_SID";
	public static final String TNS_PORT						= "TNS_PORT";
	public static final String ORACLE_HOST					= "ORACLE_HOST";
	public static final String LOG_RETENTION_DAYS			= "LOG_RETENTION_DAYS";
	public static final String NOTES_INI					= "NOTES_INI";
	public static final String BACKUP_SYSTEM_STATE			= "BACKUP_SYSTEM_STATE";
	public static final String LAN_DOMAIN					= "LAN_DOMAIN";
	public static final String LAN_USERNAME					= "LAN_USERNAME";
	public static final String LAN_PASSWORD					= "LAN_PASSWORD";
	public static final String LAST_BACKUP_RUN				= "LAST_BACKUP_RUN";
	public static final String LAST_BACKUP_ACCESS			= "LAST_BACKUP_ACCESS";

	public static final String ENABLE_DELTA_BLOCK			= "ENABLE_DELTA_BLOCK";
	public static final String MIN_DELTA_FILE_SIZE			= "MIN_DELTA_FILE_SIZE";
	public static final String DELTA_BLOCK_SIZE				= "DELTA_BLOCK_SIZE";
	public static final String MAX_DELTA_NO					= "MAX_DELTA_NO";
	public static final String MAX_DELTA_RATIO				= "MAX_DELTA_RATIO";

	// source
	public static final String SELECTED_SOURCE				= "SEL-SOURCE";
	/**
	 * Element names, not attributes: each selected or deselected path is the text of its own
	 * element, written through writeElement and read back with getText.
	 */
	public static final String DESELECTED_SOURCE			= "DE-SOURCE";

	// backup type
	public static final String BACKUP_TYPE					= "BACKUP_TYPE";
	public static final String FULL							= "FULL";
	public static final String INCREMENTAL					= "INCREMENTAL";

	// daily schedule
	public static final String DAILY_SCHEDULE				= "DAILY_SCHEDULE";
	/**
	 * SCHEDULE_NAME has the same value as NAME, and START_HOUR and START_MINUTE hold HOUR and
	 * MINUTE, so schedule elements share attribute names with the rest of the file.
	 */
	public static final String SCHEDULE_NAME				= "NAME";
	public static final String START_HOUR					= "HOUR";
	public static final String START_MINUTE 				= "MINUTE";
	public static final String DURATION						= "DURATION";

	// weekly schedule
	public static final String WEEKLY_SCHEDULE				= "WEEKLY_SCHEDULE";
	public static final String SUN							= "SUN";
	public static final String MON							= "MON";
	public static final String TUE							= "TUE";
	public static final String WED							= "WED";
	public static final String THU							= "THU";
	public static final String FRI							= "FRI";
	public static final String SAT							= "SAT";

	// monthly schedule
	public static final String MONTHLY_SCHEDULE				= "MONTH_SCHEDULE";
	public static final String SCHEDULE_DATE				= "DATE";
	public static final String OCCURRENCE					= "OCCURRENCE";
	public static final String CRITERIA						= "CRITERIA";

	// CUSTOM TYPE SCHEDULE
	public static final String CUSTOM_SCHEDULE				= "CUSTOM_SCHEDULE";
	public static final String DATE							= "DATE";

	// filter
	public static final String FILTER						= "FILTER";
	public static final String TOP_DIR						= "TOP_DIR";
	/**
	 * FILTER_TYPE and TYPE share the value TYPE, so filters and backup sets use one attribute name
	 * for their type.
	 */
	public static final String FILTER_TYPE					= "TYPE";
	public static final String INCLUDE						= "INCLUDE";
	public static final String ONLY							= "ONLY";
	// cdp applies
	public static final String APPLY_DIR					= "APPLY_DIR";
	public static final String APPLY_FILE					= "APPLY_FILE";
	public static final String PATTERN						= "PATTERN";
	public static final String REG_EXP						= "REG_EXP";

	// retention policy
	public static final String RETENTION_POLICY				= "RETENTION_POLICY";
	public static final String UNIT							= "UNIT";
	public static final String PERIOD						= "PERIOD";

	// retention setting
	public static final String RETENTION_SETTING			= "RETENTION_SETTING";
	public static final String OVER_LAP_SENSITIVE			= "OVER_LAP_SENSITIVE";

	// setting
	public static final String SETTING						= "SETTING";
	public static final String DAY							= "DAY";
	public static final String DATE_TYPE					= "DATE_TYPE";
	public static final String NUMBERS_TO_KEEP				= "NUMBERS_TO_KEEP";

	// weekly, monthly, yearly
	public static final String WEEK							= "WEEK";
	public static final String MONTH						= "MONTH";
	public static final String YEAR							= "YEAR";

	// fast backup
	public static final String FAST_BACKUP					= "FAST_BACKUP";
	public static final String FAST_BACKUP_ENABLED			= "ENABLED";

	// sharing
	public static final String SHARING						= "SHARING";
	public static final String SHARING_DIR					= "DIR";
	public static final String SHARING_PWD					= "PWD";
	public static final String SHARING_PRIV					= "PRIV";

	// command
	public static final String PRE_COMMAND					= "PRE_CMD";
	public static final String POST_COMMAND					= "POST_CMD";
	public static final String PATH							= "PATH";

	// archive method
	public static final String ARCHIVE						= "ARCHIVE";
	public static final String ARCHIVE_WEEKLY				= "WEEKLY";
	public static final String ARCHIVE_MONTHLY				= "MONTHLY";
	public static final String ARCHIVE_QUARTERLY			= "QUARTERLY";
	public static final String ARCHIVE_YEARLY				= "YEARLY";

	// allowed ip
	public static final String ALLOWED_IP					= "ALLOWED_IP";
	public static final String START_IP						= "START_IP";
	public static final String END_IP						= "END_IP";

	// integrity check
	public static final String INTEGRITY_CHECK				= "INTEGRITY_CHECK";
	public static final String INTEGRITY_CHECK_FREQUENCY	= "FREQUENCY";
	public static final String INTEGRITY_CHECK_START_HOUR	= "START_HOUR";
	public static final String INTEGRITY_CHECK_START_MINUTE	= "START_MINUTE";

	// extra Local backup
	public static final String EXTRA_LOCAL_BACKUP			= "EXTRA_LOCAL_BACKUP";
	public static final String ZIP							= "ZIP";
	public static final String BACKUP_TO					= "BACKUP_TO";

	// MS Sql Server
	public static final String SQL_SERVER 					= "SQL_SERVER";

	// Delta monthly and weekly schedule
	public static final String DELTA_MONTHLY_SCHEDULE		= "DELTA_MONTHLY_SCHEDULE";
	public static final String DELTA_WEEKLY_SCHEDULE		= "DELTA_WEEKLY_SCHEDULE";

	public static final String DEFAULT_DELTA_TYPE			= "DEFAULT_DELTA_TYPE";
	public static final String TOTAL_UNCOMPRESS_FILE_SIZE	= "TOTAL_UNCOMPRESS_FILE_SIZE";
	public static final String TOTAL_BEST_UNCOMPRESS_FILE_SIZE	= "TOTAL_BEST_UNCOMPRESS_FILE_SIZE";
	public static final String NO_BSET_OF_FILES 			= "NO_BSET_OF_FILES";
	public static final String TOTAL_BSET_SIZE				= "TOTAL_BSET_SIZE";
	public static final String TOTAL_BSET_RETAIN_UNCOMPRESS	= "TOTAL_BSET_RETAIN_UNCOMPRESS";
	public static final String TOTAL_RETAIN_UNCOMPRESS		= "TOTAL_RETAIN_UNCOMPRESS";
	public static final String TOTAL_BSET_RETAIN_FILE_NO	= "TOTAL_BSET_RETAIN_FILE_NO";
	public static final String TOTAL_BSET_RETAIN_FILE_SIZE	= "TOTAL_BSET_RETAIN_FILE_SIZE";

	public static final String SCHEDULE_HOST                = "SCHEDULE_HOST";

	public static final String JAN							= "JAN";
	public static final String FEB							= "FEB";
	public static final String MAR							= "MAR";
	public static final String APR							= "APR";
	public static final String MAY							= "MAY";
	public static final String JUN							= "JUN";
	public static final String JUL							= "JUL";
	public static final String AUG							= "AUG";
	public static final String SEP							= "SEP";
	public static final String OCT							= "OCT";
	public static final String NOV							= "NOV";
	public static final String DEC							= "DEC";

	public static final String CLIENT_TYPE                  = "CLIENT_TYPE";
	public static final String CLIENT_TYPE_OBM              = "OBM";
	public static final String CLIENT_TYPE_ACB              = "ACB";

	public static final String SAVE_ENCRYPT_KEY				= "SAVE_ENCRYPT_KEY";

	/**
	 * readBackupSets gives every set it reads this delta type, whatever the DEFAULT_DELTA_TYPE
	 * attribute holds.
	 */
	public static final String INFILE_DELTA_INC 			= "I";

	public static final String BSET_UPLOAD_PERMISSION		= "BSET_UPLOAD_PERMISSION";

	// CDP
	public static final String ENABLED_CDP 					= "ENABLED_CDP";
	public static final String CDP_TIME_MARK_INTERVAL 		= "CDP_TIME_MARK_INTERVAL";
	public static final String CDP_MIN_UPDATE_INTERVAL 		= "CDP_MIN_UPDATE_INTERVAL";
	public static final String CDP 							= "CDP";
	public static final String EXCLUDE_SYSTEM_FILES			= "EXCLUDE_SYSTEM_FILES";
	public static final String CDP_SELECTED_SOURCE			= "CDP_SEL_SOURCE";
	public static final String CDP_FILTER					= "CDP_FILTER";

	// Run Backup
	public static final String RUN_BACKUP 					= "RUN_BACKUP";
	public static final String RUN							= "RUN";

	public static final String LAST_RUN_VERSION				= "LAST_RUN_VERSION";

	// Force run backup to be executed by a computer
	public static final String CDP_COMPUTER_NAME 			= "CDP_COMPUTER_NAME";
	/**
	 * When reading, a value of ? in any of these three attributes leaves the matching computer
	 * name unset; for the offline and logout attributes a non-empty name also turns the matching
	 * backup kind on.
	 */
	public static final String OFFLINE_BACKUP_COMPUTER_NAME = "OFFLINE_BACKUP_COMPUTER_NAME";
	public static final String LOGOUT_BACKUP_REMINDER_COMPUTER_NAME = "LOGOUT_BACKUP_REMINDER_COMPUTER_NAME";

	// server
	public static final String SERVER = "SERVER";
	public static final String OBS_VERSION = "OBS_VERSION";

	// idlebkp
	public static final String IDLEBKP_IS_CONSIDER_CPU        = "IDLEBKP_IS_CONSIDER_CPU";
	public static final String IDLEBKP_CPU_TSH                = "IDLEBKP_CPU_TSH";
	public static final String IDLEBKP_IS_CONSIDER_NWK        = "IDLEBKP_IS_CONSIDER_NWK";
	public static final String IDLEBKP_NWK_TSH                = "IDLEBKP_NWK_TSH";
	public static final String IDLEBKP_IS_CONSIDER_IPT        = "IDLEBKP_IS_CONSIDER_IPT";
	public static final String IDLEBKP_IPT_OBSERVE_FOR_SECOND = "IDLEBKP_IPT_OBSERVE_FOR_SECOND";

	// shared quota
	public static final String USED_GROUP_QUOTA 			= "USED_GROUP_QUOTA";
	public static final String GROUP_QUOTA 					= "GROUP_QUOTA";
	public static final String ENABLED_SHADOWPROTECT_BARE_METAL  = "ENABLED_SHADOWPROTECT_BARE_METAL";
	public static final String ENABLED_WIN_SERVER_2008_BARE_METAL  = "ENABLED_WIN_SERVER_2008_BARE_METAL";

	public static final String VERSION = "VERSION";
	public static final String JOB_ID = "JOB_ID";
	public static final String FILE_SIZE_LIMIT = "FILE_SIZE_LIMIT";
	public static final String EXCLUDE_NETWORK_SHARE = "EXCLUDE_NETWORK_SHARE";

	private XmlParser xmlHelper = new XmlParser();
  /**
   * Cursor shared by the read helpers over the elements being walked: readUser points it at the
   * root's children, and readBackupSets switches it to each backup set's children in turn.
   */
  private Enumeration<? extends XmlElement2> siblings;
  /**
   * The element the next read helper inspects. Each helper consumes elements while their name
   * matches and stops on the first one that does not, or stays on the last element when the
   * enumeration runs out.
   */
  private XmlElement2 currentNode;

	/**
	 * Builds a profile whose fields hold only the inherited defaults; nothing is parsed.
	 */
	public XmlProfile55() {}

	/**
	 * Initialises from another profile through the superclass constructor; nothing is parsed.
	 */
	public XmlProfile55(UserProfile user)
	{
		super(user);
	}

  /**
   * Parses the given XML text at once, so a malformed or incomplete document makes the constructor
   * throw.
   */
  public XmlProfile55(String xml)
	{
		read(xml);
	}

	/**
	 * Treats the argument as a profile directory: the superclass receives it as given, and the XML
	 * is read from its db subdirectory under the file name from DbsConstant, so a directory d
	 * reads d/db/<profile xml name>.
	 */
	public XmlProfile55(File file) throws IOException
	{
    super(file);
		// The parameter is reassigned only after the superclass call, so super received the
		// directory itself, not the XML file.
		file = new File(file, "db");
		file = new File(file, DbsConstant.UserProfile.PROFILE_XML.getFileName());

		read(file);
	}

  public void read(String xml)
  {
    // The parsed document's first child must be ROOT; assertName rejects anything else before any
    // field is set.
    Enumeration<? extends XmlElement2> nodes = XmlParser2.parse(xml).getChildren();
    XmlElement2 root = nodes.nextElement();
    XmlParser.assertName(root, ROOT);
    readUser(root);
  }

	public void read(File file) throws IOException
	{
		// Null until the stream opens, so the finally block closes only a stream that exists; if
		// FileInputStream fails there is nothing to close.
		InputStream is = null;
		try
		{
			is = new BufferedInputStream(new FileInputStream(file));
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
	 * Same path as read(String) but parsing from a stream, which the caller still owns and must
	 * close.
	 */
	public void read(InputStream is)
	{
    Enumeration<? extends XmlElement2> nodes = XmlParser2.parse(is).getChildren();
		XmlElement2 root = nodes.nextElement();
    XmlParser.assertName(root, ROOT);
		readUser(root);
	}

	/**
	 * Writes to the file returned by the inherited getFile.
	 */
	public void write() throws IOException
	{
		write(getFile());
	}

	public void write(File file) throws IOException
	{
		// Parent directories are created only for a new file. The mkdirs result is ignored, so a
		// failure shows up as the exception from FileOutputStream.
		if (!file.exists())
		{
			File parent = file.getParentFile();
			if (parent != null)
			{
				parent.mkdirs();
			}
		}

		Writer writer = null;
		try
		{
			// Closing this BufferedWriter in finally flushes it; write(Writer) never flushes, so
			// without the close buffered output would not reach the file.
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), ENCODING));
			write(writer);
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
	}

	// TODO: To clean up all unused or un-managed fields from the profile xml
	public void write(Writer writer)
	{
		// Element order here is the order read expects: USER with its attributes and CONTACT
		// children, then each BACKUP_SET, then SERVER. Any failure, checked or not, is rethrown
		// unchanged through sneakyThrow, so callers can receive an IOException even though this
		// method declares none.
		try
		{
			writer.write("<" + ROOT + ">");

			// The USER start tag is left open while attributes are appended; each toAttribute
			// result begins with a space, so the pieces join into valid markup.
			writer.write("<" + USER);
			writer.write(toAttribute(LOGIN_NAME, getLoginName()));
			writer.write(toAttribute(PASSWORD, getPassword()));
			writer.write(toAttribute(ALIAS, getAlias()));
			writer.write(toAttribute(LANGUAGE, getLanguage()));
			writer.write(toAttribute(TYPE, getType()));
			// Timezone goes through DateUtil with the same second argument, 0, that readUser
			// passes to parseTimezoneId.
			writer.write(toAttribute(TIMEZONE, DateUtil.toTimezoneId(getTimezone(), 0)));
			writer.write(toAttribute(BACKUP_HOST, getBackupHost()));
			writer.write(toAttribute(DISABLED, getDisabled()));
			// Date getters go through toAttribute(Object, Date), which writes epoch milliseconds
			// and 0 for null; readUser parses them back with Long.parseLong, so a null date reads
			// back as new Date(0).
			writer.write(toAttribute(REGISTRATION_DATE, getRegistrationDate()));
			writer.write(toAttribute(LAST_LOGIN, getLastLogin()));
			writer.write(toAttribute(LAST_BACKUP, getLastBackup()));
			writer.write(toAttribute(DATA_SIZE, getDataSize()));
			writer.write(toAttribute(RETAIN_SIZE, getRetainSize()));
			writer.write(toAttribute(DATA_FILE, getDataFile()));
			writer.write(toAttribute(RETAIN_FILE, getRetainFile()));
			writer.write(toAttribute(TOTAL_UPLOAD_SIZE, getTotalUploadSize()));
			writer.write(toAttribute(TOTAL_UPLOAD_FILE, getTotalUploadFile()));
			writer.write(toAttribute(TOTAL_RESTORE_SIZE, getTotalRestoreSize()));
			writer.write(toAttribute(TOTAL_RESTORE_FILE, getTotalRestoreFile()));
			writer.write(toAttribute(LAST_UPLOAD_SIZE, getLastUploadSize()));
			writer.write(toAttribute(LAST_UPLOAD_FILE, getLastUploadFile()));
			writer.write(toAttribute(LAST_BACKUP_REMINDER_REPORT, getLastBackupReminderReport()));
			// Quota is written from getQuota given the UserPolicyManager user list; readUser
			// stores the parsed number back through setQuota.
			writer.write(toAttribute(QUOTA, getQuota(UserPolicyManager.userList)));
			writer.write(toAttribute(UPGRADE, getUpgrade()));
			writer.write(toAttribute(EMAIL_NOTIFY, getEmailNotification()));
			writer.write(toAttribute(TOTAL_BACKUP_JOB, getTotalBackupJob()));
			writer.write(toAttribute(LAST_INACTIVE_REPORT, getLastInactiveReport()));
			writer.write(toAttribute(TOTAL_RESTORE_JOB, getTotalRestoreJob()));
			writer.write(toAttribute(ENABLED_MSSQL, getEnabledMSSQL()));
			writer.write(toAttribute(ENABLED_MSEXCHANGE, getEnabledMSExchange()));
			writer.write(toAttribute(ENABLED_ORACLE, getEnabledOracle()));
			writer.write(toAttribute(ENABLED_LOTUS_DOMINO, getEnabledLotusDomino()));
			writer.write(toAttribute(ENABLED_LOTUS_NOTES, getEnabledLotusNotes()));
			writer.write(toAttribute(ENABLED_MYSQL, getEnabledMySQL()));
			writer.write(toAttribute(ENABLED_DELTA_BLOCK, getEnabledDeltaBlock()));
			writer.write(toAttribute(BANDWIDTH, getBandwidth()));
			writer.write(toAttribute(ENABLED_SHADOW_COPY, getEnabledShadowCpy()));
			writer.write(toAttribute(ENABLED_EXCHANGE_MAIL_BOX, getEnabledMSExchangeMailbox()));
			writer.write(toAttribute(ENABLED_NAS_CLIENT, getEnabledNasClient()));

			writer.write(toAttribute(ENABLED_OFFLINE_BACKUP, true)); // always enabled
			writer.write(toAttribute(ENABLED_LOGOUT_BACKUP, true)); // always enabled

			writer.write(toAttribute(NOTES, getNotes()));

			writer.write(toAttribute(LICENSE_TYPE, getLicenseType()));
			String lastModified = getProfileLastModified();
			// An absent value is written as empty, and readUser likewise turns a missing attribute
			// into empty text, so this value never reads back as null.
			writer.write(toAttribute(PROFILE_LAST_MODIFIED, (lastModified == null ? "" : lastModified)));

			writer.write(toAttribute(EXCHANGE_MAILBOX_QUOTA, getMSExchangeMailboxQuota()));

			writer.write(toAttribute(LAST_STORAGE_REBUILD, getLastStorageRebuild()));

			// Profile-wide uncompressed totals are written here, while readUser does not parse
			// these two attributes.
			writer.write(toAttribute(TOTAL_UNCOMPRESS_FILE_SIZE, getTotalUncompressed()));
			writer.write(toAttribute(TOTAL_RETAIN_UNCOMPRESS, getRetainUncompressed()));

			// readUser sets the client type to ACB on every read, whatever this attribute holds.
			writer.write(toAttribute(CLIENT_TYPE, getClientType()));

			writer.write(toAttribute(SAVE_ENCRYPT_KEY, getSaveEncryptKey()));

			writer.write(toAttribute(ENABLED_SHADOWPROTECT_BARE_METAL, getEnabledShadowProtectBareMetal()));

			writer.write(toAttribute(ENABLED_WIN_SERVER_2008_BARE_METAL, getEnabledWinServer2008BareMetal()));

			// Policy values come from the legacy policy store keyed by the long login name; when
			// no user is found there, none of USED_GROUP_QUOTA, GROUP_QUOTA, FILE_SIZE_LIMIT or
			// EXCLUDE_NETWORK_SHARE is written.
			User sharedQuotaUser = ServerConfig.getLegacyPolicyStore().getUser(getLongLoginName());
			if (sharedQuotaUser != null)
			{
				SharedQuotaPolicy sharedQuotaPolicy = sharedQuotaUser.getSharedQuotaPolicy();
				// Group quota attributes appear only when the policy exists and is enabled.
				if (sharedQuotaPolicy != null && sharedQuotaPolicy.isEnable())
				{
					// Usage reported by the user group store plus this user's own data and
					// retained sizes, both the plain ones and those from getSDataSize and
					// getSRetainSize; for example 100 from the store plus 10, 5, 0 and 0 gives
					// 115.
					long usedGroupQuota = ServerConfig.getUserGroupStore().getSharedQuotaUsage(sharedQuotaUser, sharedQuotaPolicy) + (getDataSize() + getRetainSize() + getSDataSize() + getSRetainSize());

					// Scaled by 1024 three times in long arithmetic, so a policy value of 5
					// becomes 5368709120 without int overflow.
					long shareQuota = (sharedQuotaPolicy.getSharedQuota() * 1024L * 1024L * 1024L);

					writer.write(toAttribute(USED_GROUP_QUOTA, usedGroupQuota));
					writer.write(toAttribute(GROUP_QUOTA, shareQuota));
				}

				FileSizeFilterPolicy fileSizeFilterPolicy = sharedQuotaUser.getFileSizeFilterPolicy();
				if (fileSizeFilterPolicy != null && fileSizeFilterPolicy.isEnable())
				{
					// Scaled by 1024 twice in long arithmetic; a limit of 10 is written as
					// 10485760.
					writer.write(toAttribute(FILE_SIZE_LIMIT, (fileSizeFilterPolicy.getFileSizeLimit() * 1024L * 1024L)));
				}

				ExcludeNetworkSharePolicy excludeNetworkSharePolicy = sharedQuotaUser.getExcludeNetworkSharePolicy();
				if (excludeNetworkSharePolicy != null && excludeNetworkSharePolicy.isEnable())
				{
					// Reached only when the policy is enabled, so the value written is always Y.
					writer.write(toAttribute(EXCLUDE_NETWORK_SHARE, excludeNetworkSharePolicy.isEnable()));
				}
			}

			// Closes the USER start tag; CONTACT elements follow as its children and USER is then
			// closed explicitly.
			writer.write(">");
			writer.write(LINE_SEPARATOR);

			writeContacts(writer);

			writer.write("</" + USER + ">");
			writer.write(LINE_SEPARATOR);

			// Backup sets sit beside USER under ROOT, not inside it, which is why readUser
			// continues on the root enumeration to find them.
			writeBackupSets(writer);

			// The SERVER element carries a fixed version literal. readBackupSets stops at it
			// because its name is not BACKUP_SET.
			String obsVersion = "10.3.0.0";
			writer.write("<" + SERVER);
			writer.write(toAttribute(OBS_VERSION, obsVersion));
			writer.write("/>");
			writer.write(LINE_SEPARATOR);

			writer.write("</" + ROOT + ">");
		}
		catch (Throwable t)
		{
			// sneakyThrow never returns; the throw keyword only tells the compiler the block ends
			// here.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Fills profile fields from the first root child, taken to be USER without a name check, then
	 * hands the remaining root children to readBackupSets. Numeric and date attributes parsed with
	 * Long.parseLong or Integer.parseInt are required: a missing or non-numeric value throws
	 * NumberFormatException, stopping the read with the earlier setters already applied.
	 */
	private void readUser(XmlElement2 root)
	{
		Enumeration<? extends XmlElement2> e = root.elements();
		// Assumes ROOT has at least one child, since nextElement is called without testing
		// hasMoreElements.
		XmlElement2 user = e.nextElement();

		setLoginName(XmlParser.getAttribute(user, LOGIN_NAME));
		setPassword(XmlParser.getAttribute(user, PASSWORD));
		setAlias(XmlParser.getAttribute(user, ALIAS));
		setLanguage(XmlParser.getAttribute(user, LANGUAGE));
		setType(XmlParser.getAttribute(user, TYPE));
		setTimezone(DateUtil.parseTimezoneId(XmlParser.getAttribute(user, TIMEZONE), 0).toString());
		setBackupHost(XmlParser.getAttribute(user, BACKUP_HOST));

		setDisabled(XmlParser.getAttribute(user, DISABLED));
		String date = XmlParser.getAttribute(user, REGISTRATION_DATE);
		// Dates are stored as epoch milliseconds; the text 0, which write produces for a null
		// date, gives the epoch instant.
		setRegistrationDate((new Date(Long.parseLong(date))));
		date = XmlParser.getAttribute(user, LAST_LOGIN);
		setLastLogin(new Date(Long.parseLong(date)));
		date = XmlParser.getAttribute(user, LAST_BACKUP);
		setLastBackup(new Date(Long.parseLong(date)));

	    // Size and file counters are required longs; for example DATA_SIZE="1024" sets a data size
	    // of 1024, and an empty value throws.
	    setDataSize(Long.parseLong(XmlParser.getAttribute(user, DATA_SIZE)));
	    setDataFile(Long.parseLong(XmlParser.getAttribute(user, DATA_FILE)));
	    setRetainSize(Long.parseLong(XmlParser.getAttribute(user, RETAIN_SIZE)));
	    setRetainFile(Long.parseLong(XmlParser.getAttribute(user, RETAIN_FILE)));
			setTotalUploadSize(Long.parseLong(XmlParser.getAttribute(user, TOTAL_UPLOAD_SIZE)));
		setTotalUploadFile(Long.parseLong(XmlParser.getAttribute(user, TOTAL_UPLOAD_FILE)));
		setTotalRestoreSize(Long.parseLong(XmlParser.getAttribute(user, TOTAL_RESTORE_SIZE)));
		setTotalRestoreFile(Long.parseLong(XmlParser.getAttribute(user, TOTAL_RESTORE_FILE)));
		setLastUploadSize(Long.parseLong(XmlParser.getAttribute(user, LAST_UPLOAD_SIZE)));
		setLastUploadFile(Long.parseLong(XmlParser.getAttribute(user, LAST_UPLOAD_FILE)));

		setQuota(Long.parseLong(XmlParser.getAttribute(user, QUOTA)));
		setUpgrade(XmlParser.getAttribute(user, UPGRADE));
		// Job counts are parsed as int, so a stored value above Integer.MAX_VALUE fails the read.
		setTotalBackupJob(Integer.parseInt(XmlParser.getAttribute(user, TOTAL_BACKUP_JOB)));

		setLastInactiveReport(Long.parseLong(XmlParser.getAttribute(user, LAST_INACTIVE_REPORT)));
		setTotalRestoreJob(Integer.parseInt(XmlParser.getAttribute(user, TOTAL_RESTORE_JOB)));
		setLastBackupReminderReport(Long.parseLong(XmlParser.getAttribute(user, LAST_BACKUP_REMINDER_REPORT)));
		setEmailNotification(XmlParser.getAttribute(user, EMAIL_NOTIFY));
		setEnabledMSSQL(XmlParser.getAttribute(user, ENABLED_MSSQL));
		setEnabledMSExchange(XmlParser.getAttribute(user, ENABLED_MSEXCHANGE));
		setEnabledOracle(XmlParser.getAttribute(user, ENABLED_ORACLE));
		setEnabledLotusDomino(XmlParser.getAttribute(user, ENABLED_LOTUS_DOMINO));
		setEnabledLotusNotes(XmlParser.getAttribute(user, ENABLED_LOTUS_NOTES));
		setEnabledMySQL(XmlParser.getAttribute(user, ENABLED_MYSQL));
		// Only the exact value Y enables; anything else, absence included, disables.
		setEnabledDeltaBlock(YES.equals(XmlParser.getAttribute(user, ENABLED_DELTA_BLOCK)));

		// Set to false on every read, whatever the file holds, while write still emits the
		// attribute from the getter.
		setEnabledNasClient(false);

		String bandwidth = XmlParser.getAttribute(user, BANDWIDTH);
		// Bandwidth is optional: absent or empty means 0, and any other value must parse as a
		// long.
		if (bandwidth == null || "".equals(bandwidth))
		{
			setBandwidth(0);
		}
		else
		{
			setBandwidth(Long.parseLong(bandwidth));
		}

		// The same exact-Y test as the surrounding flags, spelled out as an if.
		if (!YES.equals(XmlParser.getAttribute(user, ENABLED_SHADOW_COPY)))
		{
			setEnabledShadowCpy(false);
		}
		else
		{
			setEnabledShadowCpy(true);
		}
		setEnabledMSExchangeMailbox(YES.equals(XmlParser.getAttribute(user, ENABLED_EXCHANGE_MAIL_BOX)));

	    // Tries the Notes attribute first and falls back to NOTES; if both are absent the notes
	    // become empty text, never null.
	    String notes = XmlParser.getAttribute(user, NOTES);
	    if (notes == null) notes = XmlParser.getAttribute(user, NOTES_NEW);
	    setNotes(notes == null ? "" : notes);

		String lastModified = XmlParser.getAttribute(user, PROFILE_LAST_MODIFIED);
	    setProfileLastModified(lastModified == null ? "" : lastModified);

		// Fixed to ACB on every read, whatever CLIENT_TYPE the file holds.
		setClientType(CLIENT_TYPE_ACB);

		// save encryption key
		String saveEncyptKey = XmlParser.getAttribute(user, SAVE_ENCRYPT_KEY);
		// Missing or empty means N; any other stored text is kept as it is, not limited to Y or N.
		setSaveEncryptKey((saveEncyptKey == null || "".equals(saveEncyptKey)) ? NO : saveEncyptKey);

		// Read contacts from user element
		readContacts(user);

		// Read backup sets from root element
		siblings = e;
		// The cursor now shares the root enumeration, already past USER, so the next element, if
		// any, becomes currentNode and is expected to be the first BACKUP_SET. With no more
		// elements the profile gets an empty list, so the backup set list is never left null by a
		// read.
		if (e.hasMoreElements())
		{
			currentNode = e.nextElement();

      readBackupSets();
		}
		else
		{
			setBackupSets(new ArrayList<BackupSetConfig>(1));
		}
	}

	/**
	 * Collects every CONTACT child of USER in document order, skipping child elements with other
	 * names; each contact keeps whatever id, name and email getAttribute returns.
	 */
	private void readContacts(XmlElement2 user)
	{
		List<Contact3> contacts = new ArrayList<>();

    for (Enumeration<? extends XmlElement2> e = XmlParser.getChildren(user); e.hasMoreElements(); )
    {
      XmlElement2 node = e.nextElement();
      String elementName = XmlParser.getName(node);
      if (!CONTACT.equals(elementName))
      {
        continue;
      }

      String id = XmlParser.getAttribute(node, ID);
      String name = XmlParser.getAttribute(node, NAME);
      String email = XmlParser.getAttribute(node, CONTACT_EMAIL);
      contacts.add(new Contact3(id, name, email));
    }

    setContacts(contacts);
	}

	/**
	 * Writes one self-closing CONTACT element per contact; getContacts must not return null here,
	 * as the loop has no null check.
	 */
	private void writeContacts(Writer writer) throws IOException
	{
		List<Contact3> contacts = getContacts();

		for (Contact3 c : contacts)
		{
			writer.write("<");
			writer.write(CONTACT);
			writer.write(toAttribute(ID, c.getId()));
			writer.write(toAttribute(NAME, c.getName()));
			writer.write(toAttribute(CONTACT_EMAIL, c.getEmail()));
			writer.write("/>");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Walks root children from currentNode, building one BackupSetConfig per consecutive
	 * BACKUP_SET element and stopping at the first other element, such as SERVER, or at the end.
	 * Each set is built from its attributes with defaults for the optional ones, values merged
	 * from the stored BackupSet with the same login and id, and child elements consumed in the
	 * fixed order writeBackupSets emits them.
	 */
	private void readBackupSets()
	{
		List<BackupSetConfig> backupSets = new LinkedList<>();

		// Kept in locals because the siblings field is switched to each set's children further
		// down, while e keeps walking the root level.
		Enumeration<? extends XmlElement2> e = siblings;
		XmlElement2 node = currentNode;
		do
		{
      if (!XmlParser.getName(node).equals(BACKUP_SET))
      {
        break;
      }

			String name;
			String id = XmlParser.getAttribute(node, ID);
			name = XmlParser.getAttribute(node, NAME);
			String type = XmlParser.getAttribute(node, TYPE);
			// A missing or empty type defaults to FILE.
			if (type == null || "".equals(type))
			{
				type = "FILE";
			}
			String transferBlockSize = XmlParser.getAttribute(node, TRANSFER_BLOCK_SIZE);
			String followLink = XmlParser.getAttribute(node, FOLLOW_LINK);
			String adminUsername = XmlParser.getAttribute(node, ADMIN_USERNAME);
			String adminPassword = XmlParser.getAttribute(node, ADMIN_PASSWORD);
			String workingDir = XmlParser.getAttribute(node, WORKING_DIR);
			String oracleSid = XmlParser.getAttribute(node, ORACLE_SID);
			String tnsPort = XmlParser.getAttribute(node, TNS_PORT);
			String oracleHost = XmlParser.getAttribute(node, ORACLE_HOST);
			String logRetentionDays = XmlParser.getAttribute(node, LOG_RETENTION_DAYS);
			// Kept as text until the constructor call parses it, with -1 standing for no value
			// given.
			if (logRetentionDays == null || "".equals(logRetentionDays))
			{
				logRetentionDays = "-1";
			}
			String notesIni = XmlParser.getAttribute(node, NOTES_INI);
			boolean backupSystemState = YES.equals(XmlParser.getAttribute(node, BACKUP_SYSTEM_STATE));
			String lanDomain = XmlParser.getAttribute(node, LAN_DOMAIN);
			if (lanDomain == null)
			{
				lanDomain = "";
    	}
			String lanUsername = XmlParser.getAttribute(node, LAN_USERNAME);
			if (lanUsername == null)
			{
				lanUsername = "";
    	}
			String lanPassword = XmlParser.getAttribute(node, LAN_PASSWORD);
			if (lanPassword == null)
			{
				lanPassword = "";
    	}
			String lastRun = XmlParser.getAttribute(node, LAST_BACKUP_RUN);
			// A missing or non-numeric LAST_BACKUP_RUN leaves -1; Long.parseLong(null) also throws
			// NumberFormatException, so absence ends up in the catch too.
			long lastRunTime = -1L;
			try
			{
				lastRunTime = Long.parseLong(lastRun);
			}
			catch (NumberFormatException nfe)
			{}

			String lastBackupAccess = XmlParser.getAttribute(node, LAST_BACKUP_ACCESS);
			// The same -1 fallback for the last access time, applied after construction through
			// setLastBackupAccess.
			long lastAccessTime = -1L;
			try
			{
				lastAccessTime = Long.parseLong(lastBackupAccess);
			}
			catch (NumberFormatException nfe)
			{}

			if (notesIni == null)
			{
				notesIni = "";
			}
			boolean enableDeltaBlock = YES.equals(XmlParser.getAttribute(node, ENABLE_DELTA_BLOCK));
			String minDeltaFileSize = XmlParser.getAttribute(node, MIN_DELTA_FILE_SIZE);
			// Defaults to 25 × 1024 × 1024 = 26214400 when absent or empty.
			long deltaFileSize = (minDeltaFileSize == null) || ("".equals(minDeltaFileSize)) ? 25 * 1024L*1024L : Long.parseLong(minDeltaFileSize);
			String deltaBlockSize = XmlParser.getAttribute(node, DELTA_BLOCK_SIZE);
			// Absent or empty values give a block size of -1, a maximum delta count of 100 and a
			// maximum ratio of 50; present values must parse, or the read fails.
			int deltaBlockSizeI = (deltaBlockSize == null || "".equals(deltaBlockSize)) ? -1 : Integer.parseInt(deltaBlockSize);
			String maxNumberOfDelta = XmlParser.getAttribute(node, MAX_DELTA_NO);
			int deltaNo = (maxNumberOfDelta == null || "".equals(maxNumberOfDelta)) ? 100 : Integer.parseInt(maxNumberOfDelta);

			String maxDeltaRatio = XmlParser.getAttribute(node, MAX_DELTA_RATIO);
			int deltaRatio = (maxDeltaRatio == null || "".equals(maxDeltaRatio)) ? 50 : Integer.parseInt(maxDeltaRatio);

			String enableShadowCpyStr = XmlParser.getAttribute(node, ENABLED_SHADOW_COPY);
			// This flag and the three below are true only for the exact value Y; a missing
			// attribute gives false.
			boolean enableShadowCpy = (enableShadowCpyStr == null) || !YES.equals(enableShadowCpyStr) ? false : true;

			String enableOfflineStr = XmlParser.getAttribute(node, ENABLED_OFFLINE_BACKUP);
			boolean enableOffline = (enableOfflineStr == null) || !YES.equals(enableOfflineStr) ? false : true;

			String enableLogOutStr = XmlParser.getAttribute(node, ENABLED_LOGOUT_BACKUP);
			boolean enableLogOut = (enableLogOutStr == null) || !YES.equals(enableLogOutStr) ? false : true;

			String fullBackupStr = XmlParser.getAttribute(node, FULL_BACKUP);
			boolean fullBackup = (fullBackupStr == null) || !YES.equals(fullBackupStr) ? false : true;

			String lastBackupCompleteStr = XmlParser.getAttribute(node, LAST_BACKUP_COMPLETE);
			// Absent or empty completion time, interval days and interval hours each default to 0.
			long lastBackupComplete = (lastBackupCompleteStr == null || "".equals(lastBackupCompleteStr)) ? 0 : Long.parseLong(lastBackupCompleteStr);

			String backupIntervalDayStr = XmlParser.getAttribute(node, BACKUP_INTERVAL_DAY);
			int intervalDay = (backupIntervalDayStr == null || "".equals(backupIntervalDayStr)) ? 0 : Integer.parseInt(backupIntervalDayStr);

			String backupIntervalHourStr = XmlParser.getAttribute(node, BACKUP_INTERVAL_HOUR);
			int intervalHour = (backupIntervalHourStr == null || "".equals(backupIntervalHourStr)) ? 0 : Integer.parseInt(backupIntervalHourStr);

			String logOutType = XmlParser.getAttribute(node, LOG_OUT_TYPE);

			String offlineNotificationStr = XmlParser.getAttribute(node, OFFLINE_NOTIFICATION_DAY);
			// Offline notification days default to 7 when absent or empty.
			int day = (offlineNotificationStr == null || "".equals(offlineNotificationStr)) ? 7 : Integer.parseInt(offlineNotificationStr);

			String deleteTempFileStr = XmlParser.getAttribute(node, ENABLED_DELETE_TEMP_FILE);
			boolean deleteTempFile = (deleteTempFileStr == null) || (!YES.equals(deleteTempFileStr)) ? false : true;

			// A missing SQL_SERVER instance becomes empty text.
			String sqlInstacne = XmlParser.getAttribute(node, SQL_SERVER);
			sqlInstacne = (sqlInstacne == null) ? "" : sqlInstacne;

			String defaultIncType = INFILE_DELTA_INC;

			// The size comes from the set with this id that the profile already holds through
			// getBSet, not from the TOTAL_BEST_UNCOMPRESS_FILE_SIZE attribute; a set not held yet
			// gets 0.
			BackupSetConfig bset = getBSet(id);
			long fullBackupSize = (bset == null) ? 0 : bset.getTotalBestUncompressFileSize();
			String noBsetOfFiles = XmlParser.getAttribute(node, NO_BSET_OF_FILES);
			// This counter and the three after it default to 0 when absent or empty.
			long noBsetOfFiless = (noBsetOfFiles == null || "".equals(noBsetOfFiles)) ? 0 : Long.parseLong(noBsetOfFiles);

			String totalBsetSize = XmlParser.getAttribute(node, TOTAL_BSET_SIZE);
			long totalBsetSizes = (totalBsetSize == null || "".equals(totalBsetSize)) ? 0 : Long.parseLong(totalBsetSize);

			String totalBsetRetainUncompressed = XmlParser.getAttribute(node, TOTAL_BSET_RETAIN_UNCOMPRESS);
			long totalBsetRetainUncompressedSize = (totalBsetRetainUncompressed == null || "".equals(totalBsetRetainUncompressed)) ? 0 : Long.parseLong(totalBsetRetainUncompressed);

			String totalBsetRetainFilesNo = XmlParser.getAttribute(node, TOTAL_BSET_RETAIN_FILE_NO);
			long noBsetRetainFiles = (totalBsetRetainFilesNo == null || "".equals(totalBsetRetainFilesNo)) ? 0 : Long.parseLong(totalBsetRetainFilesNo);

			String totalBsetRetainFileSize = XmlParser.getAttribute(node, TOTAL_BSET_RETAIN_FILE_SIZE);
			long totalBsetRetainFileSizes = (totalBsetRetainFileSize == null || "".equals(totalBsetRetainFileSize)) ? 0 : Long.parseLong(totalBsetRetainFileSize);

			if (notesIni == null)
			{
				notesIni = "";

			}
			String scheduleHost = XmlParser.getAttribute(node, SCHEDULE_HOST);
			if (scheduleHost == null)
			{
				scheduleHost = "";
			}

			// Only an explicit N removes upload permission; a missing attribute grants it.
			boolean hasUploadBsetPermission = NO.equals(XmlParser.getAttribute(node, BSET_UPLOAD_PERMISSION)) ? false : true;

			String lastVersion = XmlParser.getAttribute(node, LAST_RUN_VERSION);
			lastVersion = lastVersion == null ? "" : lastVersion;

			// A ? value leaves the computer name null and the flag as parsed. Any other value,
			// null included, is stored, and a non-empty name forces the matching backup kind on:
			// OFFLINE_BACKUP_COMPUTER_NAME="PC1" with ENABLED_OFFLINE_BACKUP="N" reads back with
			// offline backup enabled.
			String offlineBackupComputerName = null;
			String logoutBackupReminderComputerName = null;
			if (!"?".equals(XmlParser.getAttribute(node, OFFLINE_BACKUP_COMPUTER_NAME)))
			{
				offlineBackupComputerName = XmlParser.getAttribute(node, OFFLINE_BACKUP_COMPUTER_NAME);
				if (offlineBackupComputerName != null && !"".equals(offlineBackupComputerName))
				{
					enableOffline = true;
				}
			}
			if (!"?".equals(XmlParser.getAttribute(node, LOGOUT_BACKUP_REMINDER_COMPUTER_NAME)))
			{
				logoutBackupReminderComputerName = XmlParser.getAttribute(node, LOGOUT_BACKUP_REMINDER_COMPUTER_NAME);
				if (logoutBackupReminderComputerName != null && !"".equals(logoutBackupReminderComputerName))
				{
					enableLogOut = true;
				}
			}

			// Looks up this set in the stored user settings by login name and set id; null means
			// no such set, and each later use tests for that.
			BackupSet backupSet = ServerConfig.removeUnsafeUserXmlValues().getUserSettings(getLoginName()).getBackupSet(id);

			// acb version
			String acbVersion = XmlParser.getAttribute(node, VERSION);
			if (acbVersion == null)
			{
				if (backupSet != null)
				{
					// use the value from the backupSet.xml
					acbVersion = backupSet.getApplicationVersion();
				}
				else
				{
					acbVersion = "";
				}
			}

			// default value
			boolean indexSettingsComplete = true;
			// These defaults apply when no stored set exists; otherwise the block below replaces
			// them with the stored index, link, reminder, compression and last continuous backup
			// start values.
			boolean indexSettingsContainAll = true;
			boolean isFollowLink = true;
			boolean reminderSettingShowOfflineBackupReminder = true;
			String compressType = "GzipBestSpeedCompression";
			boolean vmwareAutoEnableCbt = true;

			long lastCdpBackupStartTime = -1L;

			if (backupSet != null)
			{
				IndexSettings indexSettings = backupSet.getIndexSettings();
				indexSettingsComplete = indexSettings.isComplete();
				indexSettingsContainAll = indexSettings.isContainAll();
				isFollowLink = backupSet.isFollowLink();
				reminderSettingShowOfflineBackupReminder = backupSet.getReminderSettings().isShowOfflineBackupReminder();
				compressType = backupSet.getCompressType();
				lastCdpBackupStartTime = backupSet.getLastCdpBackupStartTime();

				// The CBT flag is taken from the stored set only for the type tested here; other
				// types keep true.
				if (backupSet.getType().equals("VMware Virtualization"))
				{
					vmwareAutoEnableCbt = backupSet.isVMwareAutoEnableCBT();
				}
			}

			// descend into the children of this backup set
			siblings = XmlParser.getChildren(node);
			// The set's children become the cursor; this needs at least one child, and
			// writeBackupSets always emits RUN_BACKUP and the other fixed elements. Each helper
			// below consumes its own run of elements, so their call order must match the write
			// order in writeBackupSets: an element out of place makes every later helper see a
			// foreign name and return its default.
			currentNode = siblings.nextElement();
			List<String> sources = readSelectedSources();
			List<String> deleteSources = readDeselectedSources();
			// Null when the set has no RUN_BACKUP element; the run settings are then left as the
			// constructor made them.
			RunBackupConfig runBackup = readRunBackup(backupSet);
			List<DailySchedule2> dailySchedules = readDailySchedules();
			List<WeeklySchedule2> weeklySchedules = readWeeklySchedules();
			List<MonthlySchedule2> monthlySchedules = readMonthlySchedules();
			List<CustomSchedule2> customSchedules = readCustomSchedules();
			List<FileFilter2> filters = readFilters();
			RetentionPolicy retentionPolicy = readRetentionPolicy();
			FlaggedValue fastBackup = readFastBackup();
			List<AccessPermission> sharings = readSharings();
			List<Command2> preCommands = readPreCommands();
			List<Command2> postCommands = readPostCommands();
			Archive archive = readArchive();
			ScheduleTrigger integrityCheck = readIntegrityCheck();
			List<IpRange> allowedIps = readAllowedIps();
			LocalCopySettings2 extraLocalBackup = readExtraLocalBackup();
			WeekdayNames deltaWeeklySchedule = readDeltaWeeklySchedule();
			DeltaMonthlySchedule deltaMonthlySchedule = readDeltaMonthlySchedule();
			// Read last, matching writeCdp's place at the end of the set; readCdp also scans the
			// CDP element's own children for sources and filters.
			Cdp cdpSettings = readCdp();

			// A fresh default when no stored set exists; otherwise converted from the stored
			// encryption settings by UserConverter2.
			EncryptionSettings2 encryptionSettings = new EncryptionSettings2();

			if (backupSet != null)
			{
				encryptionSettings = UserConverter2.convertEncryption(backupSet.getEncryptionSettings());
			}

			// transferBlockSize is parsed here with no default, so a missing TRANSFER_BLOCK_SIZE
			// throws NumberFormatException, while logRetentionDays already holds its -1 fallback.
			// Several counters are passed as 0, with empty text and an empty pending list.
			BackupSetConfig backupSetConfig = new BackupSetConfig(id, name, Long.parseLong(transferBlockSize), followLink, sources, deleteSources, dailySchedules, weeklySchedules, monthlySchedules, customSchedules, filters, retentionPolicy, fastBackup, sharings, preCommands, postCommands,
					archive, integrityCheck, allowedIps, type, adminUsername, adminPassword, workingDir, oracleSid, tnsPort, oracleHost,
					Integer.parseInt(logRetentionDays), extraLocalBackup, notesIni, backupSystemState, lanDomain, lanUsername, lanPassword, lastRunTime, enableDeltaBlock, deltaFileSize, deltaBlockSizeI, deltaNo, deltaRatio, enableShadowCpy, enableOffline, enableLogOut, fullBackup, lastBackupComplete, intervalDay, intervalHour, logOutType, day, deleteTempFile, sqlInstacne, deltaWeeklySchedule,
					deltaMonthlySchedule, defaultIncType, fullBackupSize, noBsetOfFiless, totalBsetSizes, totalBsetRetainUncompressedSize, noBsetRetainFiles, totalBsetRetainFileSizes, scheduleHost, hasUploadBsetPermission, cdpSettings.isEnabled(),
					cdpSettings.getTimeMarkInterval(), cdpSettings.getMinUpdateInterval(), cdpSettings.getSelectedSources(), cdpSettings.getFilters(), cdpSettings.getType(), cdpSettings.isExcludeSystemFiles(), lastVersion, 0L, 0L, 0L, 0L, encryptionSettings, "", new ArrayList<PendingItem>(), reminderSettingShowOfflineBackupReminder, lastCdpBackupStartTime, vmwareAutoEnableCbt);

			backupSetConfig.setLastBackupAccess(lastAccessTime);

			// Run settings are applied only when the element was present.
			if (runBackup != null)
			{
				backupSetConfig.setRunBackup(runBackup.isRun());
				backupSetConfig.setRunBackupType(runBackup.getBackupType());
			}

			// All three computer names are set even when null.
			backupSetConfig.setCdpComputerName(cdpSettings.getComputerName()); // force cdp computer name
			backupSetConfig.setLogoutBackupReminderComputerName(logoutBackupReminderComputerName); // force computer name
			backupSetConfig.setOfflineBackupComputerName(offlineBackupComputerName); // force computer name

			// Idle backup settings were parsed inside the CDP element, so they come from
			// cdpSettings, and writeCdp writes them back onto that element from the set's own
			// getters.
			backupSetConfig.setIdleBackupConsiderCpu(cdpSettings.isIdleConsiderCpu()); // idlebkp: cpu
			backupSetConfig.setIdleBackupCpuThreshold(cdpSettings.getIdleCpuThreshold());
			backupSetConfig.setIdleBackupConsiderNetwork(cdpSettings.isIdleConsiderNetwork()); // idlebkp: network
			backupSetConfig.setIdleBackupNetworkThreshold(cdpSettings.getIdleNetworkThreshold());
			backupSetConfig.setIdleBackupConsiderInput(cdpSettings.isIdleConsiderInput()); // idlebkp: input monitor
			backupSetConfig.setIdleBackupInputObserveSeconds(cdpSettings.getIdleInputObserveSeconds()); // idlebkp: input monitor

			backupSetConfig.setApplicationVersion(acbVersion);

			backupSetConfig.setIndexComplete(indexSettingsComplete); // index
			backupSetConfig.setIndexContainAll(indexSettingsContainAll); // index
			backupSetConfig.setFollowSymbolicLink(isFollowLink); // follow symbolic link
			backupSetConfig.setCompressType(compressType);
			backupSets.add(backupSetConfig);

			// Advances the root-level enumeration e, not the siblings field, which now points into
			// the last set's children.
			if (!e.hasMoreElements())
			{
				break;
			}

			currentNode = e.nextElement();
			node = currentNode;
		}
		while (true);

		// Stored once after the loop, so a read that throws part way stores none of the backup
		// sets.
		setBackupSets(backupSets);
	}

	/**
	 * Emits one BACKUP_SET per config, attributes first and then child elements in the order
	 * readBackupSets consumes them; a null list writes no sets, which reads back as an empty list.
	 */
	private void writeBackupSets(Writer writer) throws IOException
	{
		List<BackupSetConfig> backupSets = getBackupSets();
		if (backupSets == null)
		{
			return;
		}

		for (BackupSetConfig backupSet : backupSets)
		{
			writer.write("<" + BACKUP_SET);
			writer.write(toAttribute(ID, backupSet.getId()));
			writer.write(toAttribute(NAME, backupSet.getName()));
			// TRANSFER_BLOCK_SIZE is the backup set attribute the reader parses without a default,
			// so it must be written for every set.
			writer.write(toAttribute(TRANSFER_BLOCK_SIZE, backupSet.getTransferBlockSize()));
			writer.write(toAttribute(FOLLOW_LINK, backupSet.getFollowLink()));
			writer.write(toAttribute(TYPE, backupSet.getType()));
			writer.write(toAttribute(ADMIN_USERNAME, backupSet.getAdminUsername()));
			writer.write(toAttribute(ADMIN_PASSWORD, backupSet.getAdminPassword()));
			writer.write(toAttribute(WORKING_DIR, backupSet.getWorkingDir()));
			writer.write(toAttribute(ORACLE_SID, backupSet.getOracleSid()));
			writer.write(toAttribute(TNS_PORT, backupSet.getTnsPort()));
			writer.write(toAttribute(ORACLE_HOST, backupSet.getOracleHost()));
			writer.write(toAttribute(LOG_RETENTION_DAYS, backupSet.getLogRetentionDays()));
			writer.write(toAttribute(NOTES_INI, backupSet.getNotesIni()));
			writer.write(toAttribute(BACKUP_SYSTEM_STATE, backupSet.isBackupSystemState()));
			writer.write(toAttribute(LAN_DOMAIN, backupSet.getLanDomain()));
			writer.write(toAttribute(LAN_USERNAME, backupSet.getLanUsername()));
			writer.write(toAttribute(LAN_PASSWORD, backupSet.getLanPassword()));
			writer.write(toAttribute(LAST_BACKUP_RUN, backupSet.getLastBackupRun()));

			writer.write(toAttribute(ENABLE_DELTA_BLOCK, backupSet.isEnableDeltaBlock()));
			writer.write(toAttribute(MIN_DELTA_FILE_SIZE, backupSet.getMinDeltaFileSize()));
			writer.write(toAttribute(DELTA_BLOCK_SIZE, backupSet.getDeltaBlockSize()));
			writer.write(toAttribute(MAX_DELTA_NO, backupSet.getMaxDeltaNo()));
			writer.write(toAttribute(MAX_DELTA_RATIO, backupSet.getMaxDeltaRatio()));
			// Written as YES or NO directly, the same text toAttribute(Object, boolean) would
			// produce.
			writer.write(toAttribute(ENABLED_SHADOW_COPY, (backupSet.isEnabledShadowCopy() ? YES : NO)));

			writer.write(toAttribute(ENABLED_OFFLINE_BACKUP, (backupSet.isEnabledOfflineBackup() ? YES : NO)));
			writer.write(toAttribute(ENABLED_LOGOUT_BACKUP, (backupSet.isEnabledLogoutBackup() ? YES : NO)));

			writer.write(toAttribute(FULL_BACKUP, (backupSet.isFullBackup() ? YES : NO)));
			writer.write(toAttribute(LAST_BACKUP_COMPLETE, backupSet.getLastBackupComplete()));
			writer.write(toAttribute(BACKUP_INTERVAL_DAY, backupSet.getBackupIntervalDay()));
			writer.write(toAttribute(BACKUP_INTERVAL_HOUR, backupSet.getBackupIntervalHour()));
			writer.write(toAttribute(LOG_OUT_TYPE, backupSet.getLogOutType()));
			writer.write(toAttribute(OFFLINE_NOTIFICATION_DAY, backupSet.getOfflineNotificationDay()));
			writer.write(toAttribute(ENABLED_DELETE_TEMP_FILE, (backupSet.isDeleteTempFile() ? YES : NO)));
			writer.write(toAttribute(SQL_SERVER, backupSet.getSqlServer()));

			// Written for every set, while readBackupSets assigns the delta type itself on read.
			writer.write(toAttribute(DEFAULT_DELTA_TYPE, backupSet.getDefaultDeltaType()));
			writer.write(toAttribute(TOTAL_BEST_UNCOMPRESS_FILE_SIZE, backupSet.getTotalBestUncompressFileSize()));
			writer.write(toAttribute(NO_BSET_OF_FILES, backupSet.getNoOfFiles()));
			writer.write(toAttribute(TOTAL_BSET_SIZE, backupSet.getTotalBsetSize()));
			writer.write(toAttribute(TOTAL_BSET_RETAIN_UNCOMPRESS, backupSet.getTotalRetainUncompressed()));
			writer.write(toAttribute(TOTAL_BSET_RETAIN_FILE_NO, backupSet.getTotalRetainFileNo()));
			writer.write(toAttribute(TOTAL_BSET_RETAIN_FILE_SIZE, backupSet.getTotalRetainFileSize()));
			writer.write(toAttribute(SCHEDULE_HOST, backupSet.getScheduleHost()));

			writer.write(toAttribute(BSET_UPLOAD_PERMISSION, (backupSet.hasUploadPermission() ? YES : NO)));

			// Computer names are omitted when null, and a missing attribute reads back as null, so
			// null survives a round trip.
			if (backupSet.getOfflineBackupComputerName() != null)
				writer.write(toAttribute(OFFLINE_BACKUP_COMPUTER_NAME, backupSet.getOfflineBackupComputerName()));
			if (backupSet.getLogoutBackupReminderComputerName() != null)
				writer.write(toAttribute(LOGOUT_BACKUP_REMINDER_COMPUTER_NAME, backupSet.getLogoutBackupReminderComputerName()));

			writer.write(toAttribute(VERSION, backupSet.getApplicationVersion()));

			writer.write(">");
			writer.write(LINE_SEPARATOR);

			// The child order must stay in step with the read calls in readBackupSets.
			writeSelectedSources(writer, backupSet);
			writeDeselectedSources(writer, backupSet);
			writeRunBackup(writer, backupSet);
			writeDailySchedules(writer, backupSet);
			writeWeeklySchedules(writer, backupSet);
			writeMonthlySchedules(writer, backupSet);
			writeCustomSchedules(writer, backupSet);
			writeFilters(writer, backupSet);
			writeRetentionPolicy(writer, backupSet);
			writeFastBackup(writer, backupSet);
			writeSharings(writer, backupSet);
			writePreCommands(writer, backupSet);
			writePostCommands(writer, backupSet);
			writeArchive(writer, backupSet);
			writeIntegrityCheck(writer, backupSet);
			writeAllowedIps(writer, backupSet);
			writeExtraLocalBackup(writer, backupSet);
			writeDeltaWeeklySchedule(writer, backupSet);
			writeDeltaMonthlySchedule(writer, backupSet);
			writeCdp(writer, backupSet);

			writer.write("</" + BACKUP_SET + ">");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Collects the text of consecutive SEL-SOURCE elements starting at currentNode. When the
	 * enumeration ends on a matching element the cursor stays on it; no other helper accepts this
	 * name, so it is not read twice.
	 */
	private List<String> readSelectedSources() {
	  List<String> sources;

    sources = new ArrayList<String>();
    while (SELECTED_SOURCE.equals(XmlParser.getName(currentNode)))
    {
      sources.add(XmlParser.getText(currentNode, SELECTED_SOURCE));

      if (!siblings.hasMoreElements())
      {
        break;
      }

      currentNode = siblings.nextElement();
    }

    return sources;
  }

	/**
	 * A null list writes nothing; each path becomes escaped element text on its own line.
	 */
	private void writeSelectedSources(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		List<String> sources = backupSet.getSelectedSources();
		if(sources == null)
		{
			return;
		}

		for (String source : sources)
		{
			writeElement(writer, SELECTED_SOURCE, source);
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * The same pattern for DE-SOURCE elements, which must directly follow the selected ones.
	 */
	private List<String> readDeselectedSources() {
    List<String> sources;

    sources = new ArrayList<String>();
    while (DESELECTED_SOURCE.equals(XmlParser.getName(currentNode)))
    {
      sources.add(XmlParser.getText(currentNode, DESELECTED_SOURCE));

      if (!siblings.hasMoreElements())
      {
        break;
      }

      currentNode = siblings.nextElement();
    }

    return sources;
  }

	private void writeDeselectedSources(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		List<String> sources = backupSet.getDeselectedSources();
		if(sources == null)
		{
			return;
		}

		for (String source : sources)
		{
			writeElement(writer, DESELECTED_SOURCE, source);
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Always written, even with default values; its JOB_ID attribute is not read back, since
	 * readRunBackup takes the job id from the stored set.
	 */
	private void writeRunBackup(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		writer.write("<");
		writer.write(RUN_BACKUP);
		writer.write(toAttribute(RUN, backupSet.isRunBackup()));
		writer.write(toAttribute(BACKUP_TYPE, backupSet.getRunBackupType()));
		writer.write(toAttribute(JOB_ID, backupSet.getJobId()));
		writer.write("/>");
		writer.write(LINE_SEPARATOR);
	}

	/**
	 * Reads at most one RUN_BACKUP element and advances past it when more elements follow. The run
	 * flag is true only for Y; the job id comes from resolveAttribute, which gives empty text when
	 * no stored set exists.
	 */
	private RunBackupConfig readRunBackup(BackupSet backupSet)
	{
			if (RUN_BACKUP.equals(XmlParser.getName(currentNode)))
			{
				String run = XmlParser.getAttribute(currentNode, RUN);
				String type = XmlParser.getAttribute(currentNode, BACKUP_TYPE);
				String jobId = resolveAttribute(backupSet, JOB_ID, "");

				if (siblings.hasMoreElements())
				{
					currentNode = siblings.nextElement();
				}

				return new RunBackupConfig(YES.equals(run), type, jobId);
			}
			return null;
	}

	/**
	 * Returns an empty list for this client type: a DAILY_SCHEDULE element at the cursor fails the
	 * whole read with BackupException, rethrown unchanged through sneakyThrow.
	 */
	private List<DailySchedule2> readDailySchedules()
	{
		try
		{
    List<DailySchedule2> dailySchedules;

    dailySchedules = new ArrayList<DailySchedule2>();

    if (DAILY_SCHEDULE.equals(XmlParser.getName(currentNode)))
    {
    	throw new BackupException("[XmlProfile55.readDailySchedules] Daily schedule found for ACB client type.");
    }

    while (DAILY_SCHEDULE.equals(XmlParser.getName(currentNode)))
    {
      String id = XmlParser.getAttribute(currentNode, ID);
      String name = XmlParser.getAttribute(currentNode, NAME);
      String hour = XmlParser.getAttribute(currentNode, START_HOUR);
      String minute = XmlParser.getAttribute(currentNode, START_MINUTE);
      String duration = XmlParser.getAttribute(currentNode, DURATION);
      String backupType = XmlParser.getAttribute(currentNode, BACKUP_TYPE);

      DailySchedule2 dailySchedule = new DailySchedule2(id, name, hour, minute, duration, backupType);
      dailySchedules.add(dailySchedule);

      if (!siblings.hasMoreElements())
      {
        break;
      }

      currentNode = siblings.nextElement();
    }

    return dailySchedules;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
  }

	/**
	 * Writes each daily schedule with hour, minute and duration taken from its time object.
	 */
	private void writeDailySchedules(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		List<DailySchedule2> dailySchedules = backupSet.getDailySchedules();
		if(dailySchedules == null)
		{
			return;
		}

		for (DailySchedule2 dailySchedule : dailySchedules)
		{
			writer.write("<");
			writer.write(DAILY_SCHEDULE);
			writer.write(toAttribute(ID, dailySchedule.getId()));
			writer.write(toAttribute(NAME, dailySchedule.getName()));
			writer.write(toAttribute(START_HOUR, dailySchedule.getTime().getHour()));
			writer.write(toAttribute(START_MINUTE, dailySchedule.getTime().getMinute()));
			writer.write(toAttribute(DURATION, dailySchedule.getTime().getDuration()));
			writer.write(toAttribute(BACKUP_TYPE, dailySchedule.getBackupType()));
			writer.write("/>");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Weekly schedules are accepted; each day flag is true only for Y, and hour, minute, duration
	 * and backup type pass on as text.
	 */
	private List<WeeklySchedule2> readWeeklySchedules()
	{
    List<WeeklySchedule2> weeklySchedules;

    weeklySchedules = new ArrayList<WeeklySchedule2>();
    while (WEEKLY_SCHEDULE.equals(XmlParser.getName(currentNode)))
    {
      String id = XmlParser.getAttribute(currentNode, ID);
      String name = XmlParser.getAttribute(currentNode, NAME);
      String day_sun = XmlParser.getAttribute(currentNode, SUN);
      String day_mon = XmlParser.getAttribute(currentNode, MON);
      String day_tue = XmlParser.getAttribute(currentNode, TUE);
      String day_wed = XmlParser.getAttribute(currentNode, WED);
      String day_thu = XmlParser.getAttribute(currentNode, THU);
      String day_fri = XmlParser.getAttribute(currentNode, FRI);
      String day_sat = XmlParser.getAttribute(currentNode, SAT);
      String hour = XmlParser.getAttribute(currentNode, START_HOUR);
      String minute = XmlParser.getAttribute(currentNode, START_MINUTE);
      String duration = XmlParser.getAttribute(currentNode, DURATION);
      String backupType = XmlParser.getAttribute(currentNode, BACKUP_TYPE);

      WeeklySchedule2 weeklySchedule = new WeeklySchedule2(id, name, YES.equals(day_sun), YES.equals(day_mon), YES.equals(day_tue), YES.equals(day_wed), YES.equals(day_thu), YES.equals(day_fri), YES.equals(day_sat), hour, minute, duration, backupType);
      weeklySchedules.add(weeklySchedule);

      if (!siblings.hasMoreElements())
      {
        break;
      }

      currentNode = siblings.nextElement();
    }

    return weeklySchedules;
  }

	/**
	 * days is indexed from Sunday at 0 to Saturday at 6, the same order in which the reader passes
	 * day flags to WeeklySchedule2.
	 */
	private void writeWeeklySchedules(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		List<WeeklySchedule2> weeklySchedules = backupSet.getWeeklySchedules();
		if(weeklySchedules == null)
		{
			return;
		}

		for (WeeklySchedule2 weeklySchedule : weeklySchedules)
		{
			writer.write("<");
			boolean[] days = weeklySchedule.getDays();
			writer.write(WEEKLY_SCHEDULE);
			writer.write(toAttribute(ID, weeklySchedule.getId()));
			writer.write(toAttribute(NAME, weeklySchedule.getName()));
			writer.write(toAttribute(SUN, days[0]));
			writer.write(toAttribute(MON, days[1]));
			writer.write(toAttribute(TUE, days[2]));
			writer.write(toAttribute(WED, days[3]));
			writer.write(toAttribute(THU, days[4]));
			writer.write(toAttribute(FRI, days[5]));
			writer.write(toAttribute(SAT, days[6]));
			writer.write(toAttribute(START_HOUR, weeklySchedule.getTime().getHour()));
			writer.write(toAttribute(START_MINUTE, weeklySchedule.getTime().getMinute()));
			writer.write(toAttribute(DURATION, weeklySchedule.getTime().getDuration()));
			writer.write(toAttribute(BACKUP_TYPE, weeklySchedule.getBackupType()));
			writer.write("/>");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Rejects any monthly schedule the same way readDailySchedules rejects daily ones, so each set
	 * read here ends with an empty monthly list.
	 */
	private List<MonthlySchedule2> readMonthlySchedules()
	{
		try
		{
		List<MonthlySchedule2> monthlySchedules;

		monthlySchedules = new ArrayList<MonthlySchedule2>();

	    if (MONTHLY_SCHEDULE.equals(XmlParser.getName(currentNode)))
		{
			throw new BackupException("[XmlProfile55.readMonthlySchedules] Monthly schedule found for ACB client type.");
		}

	  while (MONTHLY_SCHEDULE.equals(XmlParser.getName(currentNode)))
	  {
	    String id = XmlParser.getAttribute(currentNode, ID);
	    String name = XmlParser.getAttribute(currentNode, NAME);
	    String date = XmlParser.getAttribute(currentNode, SCHEDULE_DATE);
	    String occurrence = XmlParser.getAttribute(currentNode, OCCURRENCE);
	    String criteria = XmlParser.getAttribute(currentNode, CRITERIA);

	    String hour = XmlParser.getAttribute(currentNode, START_HOUR);
	    String minute = XmlParser.getAttribute(currentNode, START_MINUTE);
	    String duration = XmlParser.getAttribute(currentNode, DURATION);
	    String backupType = XmlParser.getAttribute(currentNode, BACKUP_TYPE);

	    MonthlySchedule2 monthlySchedule = new MonthlySchedule2(id, name, date, occurrence, criteria, hour, minute, duration, backupType);
	    monthlySchedules.add(monthlySchedule);

	    if (!siblings.hasMoreElements())
	    {
	      break;
	    }

	    currentNode = siblings.nextElement();
	  }

	  return monthlySchedules;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Attributes come out in a different order from the one the reader fetches them in; order does
	 * not matter because the reader looks each one up by name.
	 */
	private void writeMonthlySchedules(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		List<MonthlySchedule2> monthlySchedules = backupSet.getMonthlySchedules();
		if(monthlySchedules == null)
		{
			return;
		}

		for (MonthlySchedule2 monthlySchedule : monthlySchedules)
		{
			writer.write("<");
			writer.write(MONTHLY_SCHEDULE);
			writer.write(toAttribute(ID, monthlySchedule.getId()));
			writer.write(toAttribute(NAME, monthlySchedule.getName()));
			writer.write(toAttribute(OCCURRENCE, monthlySchedule.getOccurrence()));
			writer.write(toAttribute(CRITERIA, monthlySchedule.getCriteria()));
			writer.write(toAttribute(SCHEDULE_DATE, monthlySchedule.getDate()));
			writer.write(toAttribute(START_HOUR, monthlySchedule.getTime().getHour()));
			writer.write(toAttribute(START_MINUTE, monthlySchedule.getTime().getMinute()));
			writer.write(toAttribute(DURATION, monthlySchedule.getTime().getDuration()));
			writer.write(toAttribute(BACKUP_TYPE, monthlySchedule.getBackupType()));
			writer.write("/>");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Custom schedules are rejected like daily and monthly ones, failing the whole read.
	 */
	private List<CustomSchedule2> readCustomSchedules()
	{
		try
		{
		List<CustomSchedule2> customSchedules;
		customSchedules = new ArrayList<CustomSchedule2>();

	    if (CUSTOM_SCHEDULE.equals(XmlParser.getName(currentNode)))
		{
			throw new BackupException("[XmlProfile55.readCustomSchedules] Custom schedule found for ACB client type.");
		}

	    while (CUSTOM_SCHEDULE.equals(XmlParser.getName(currentNode)))
		{
			String id = XmlParser.getAttribute(currentNode, ID);
			String backupType = XmlParser.getAttribute(currentNode, BACKUP_TYPE);
	    String name = XmlParser.getAttribute(currentNode, NAME);
	    String date = XmlParser.getAttribute(currentNode, DATE);
	    String hour = XmlParser.getAttribute(currentNode, START_HOUR);
	    String minute = XmlParser.getAttribute(currentNode, START_MINUTE);
	    String duration = XmlParser.getAttribute(currentNode, DURATION);

			CustomSchedule2 customSchedule = new CustomSchedule2(id, name, date, hour, minute, duration, backupType);
			customSchedules.add(customSchedule);
			if (!siblings.hasMoreElements())
			{
				break;
			}

	      currentNode = siblings.nextElement();
	  }
	  return customSchedules;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	private void writeCustomSchedules(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		List<CustomSchedule2> customSchedules = backupSet.getCustomSchedules();
		if(customSchedules == null)
		{
			return;
		}

		for (CustomSchedule2 customSchedule : customSchedules)
		{
			writer.write("<");
			writer.write(CUSTOM_SCHEDULE);
			writer.write(toAttribute(ID, customSchedule.getId()));
			writer.write(toAttribute(NAME, customSchedule.getName()));
			writer.write(toAttribute(BACKUP_TYPE, customSchedule.getBackupType()));
			writer.write(toAttribute(DATE, customSchedule.getDate()));
			writer.write(toAttribute(START_HOUR, customSchedule.getTime().getHour()));
			writer.write(toAttribute(START_MINUTE, customSchedule.getTime().getMinute()));
			writer.write(toAttribute(DURATION, customSchedule.getTime().getDuration()));
			writer.write("/>");
			writer.write(LINE_SEPARATOR);
		}

	}

	/**
	 * Reads consecutive FILTER elements and enforces the filter shape this client type allows:
	 * type END_WITH in any case, not applied to directories, include set and only not set. Any
	 * other shape fails the whole read with BackupException. PATTERN children are collected in
	 * order, and other children are ignored.
	 */
	private List<FileFilter2> readFilters() {
		try
		{
  	List<FileFilter2> filters;
  	FileFilter2 filter;
    String id;
    String name;
    String topDir;
    String type;
    String include;
    String only;
    String applyDir;
    String applyFile;
    List<String> patterns;
    XmlElement2 patternNode;
    Enumeration<? extends XmlElement2> e;

    filters = new LinkedList<FileFilter2>();
    while (FILTER.equals(XmlParser.getName(currentNode)))
		{
      id = XmlParser.getAttribute(currentNode, ID);
      name = XmlParser.getAttribute(currentNode, NAME);
      topDir = XmlParser.getAttribute(currentNode, TOP_DIR);
      type = XmlParser.getAttribute(currentNode, FILTER_TYPE);
      include = XmlParser.getAttribute(currentNode, INCLUDE);
      only = XmlParser.getAttribute(currentNode, ONLY);
      applyDir = XmlParser.getAttribute(currentNode, APPLY_DIR);
      applyFile = XmlParser.getAttribute(currentNode, APPLY_FILE);
      patterns = new LinkedList<String>();

			if (!"END_WITH".equalsIgnoreCase(type))
			{
				throw new BackupException("[XmlProfile55.readFilters] Filter apply to Type=[" + type + "] for ACB client type.");
			}

			if (YES.equalsIgnoreCase(applyDir))
			{
				throw new BackupException("[XmlProfile55.readFilters] Filter apply to \"Dir\" for ACB client type.");
			}

			if (!YES.equalsIgnoreCase(include))
			{
				throw new BackupException("[XmlProfile55.readFilters] \"Exclude\" found from filter for ACB client type.");
			}

			if (YES.equalsIgnoreCase(only))
			{
				throw new BackupException("[XmlProfile55.readFilters] \"Only\" found from filter for ACB client type.");
			}

      for (e = XmlParser.getChildren(currentNode); e.hasMoreElements(); )
      {
        patternNode = e.nextElement();
        if (PATTERN.equals(XmlParser.getName(patternNode)))
        {
          patterns.add(XmlParser.getText(patternNode, PATTERN));
        }
      }

      // Flags are decoded with exact Y, while the checks above ignore case.
      filter = new FileFilter2(id, name, topDir, type, YES.equals(include), YES.equals(only), YES.equals(applyDir), YES.equals(applyFile), patterns);
      filters.add(filter);

      if (!siblings.hasMoreElements())
      {
        break;
      }

      currentNode = siblings.nextElement();
    }

    return filters;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
  }

	/**
	 * Pattern elements go inside each FILTER element with no line separator between them; a null
	 * pattern list gives an empty FILTER element.
	 */
	private void writeFilters(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		List<FileFilter2> filters = backupSet.getFilters();
		if(filters != null)
		{
			for (FileFilter2 filter : filters)
			{
				writer.write("<");
				writer.write(FILTER);
				writer.write(toAttribute(ID, filter.getId()));
				writer.write(toAttribute(NAME, filter.getName()));
				writer.write(toAttribute(FILTER_TYPE, filter.getType()));
				writer.write(toAttribute(TOP_DIR, filter.getTopDir()));
				writer.write(toAttribute(INCLUDE, filter.isInclude()));
				writer.write(toAttribute(ONLY, filter.isOnly()));
				writer.write(toAttribute(APPLY_DIR, filter.isApplyDir()));
				writer.write(toAttribute(APPLY_FILE, filter.isApplyFile()));
				writer.write(">");

				List<String> patterns = filter.getPatterns();
				if(patterns != null)
				{
					for(String pattern : patterns)
					{
						writeElement(writer, PATTERN, pattern);
					}
				}

				writer.write("</" + FILTER + ">");
				writer.write(LINE_SEPARATOR);
			}
		}
	}

	/**
	 * Starts from a default policy, and each RETENTION_POLICY element replaces it, so with several
	 * the last wins. PERIOD is required and must parse as an int.
	 */
	private RetentionPolicy readRetentionPolicy()
	{
		RetentionPolicy retentionPolicy = new RetentionPolicy();

        while (RETENTION_POLICY.equals(XmlParser.getName(currentNode)))
        {
            String unit = XmlParser.getAttribute(currentNode, UNIT);
            String period = XmlParser.getAttribute(currentNode, PERIOD);

            retentionPolicy = new RetentionPolicy(unit, Integer.parseInt(period));
            // Reads the rule children of the same element before the cursor moves on; the returned
            // value is that same policy, so it is not assigned.
            readRetentionSettings(retentionPolicy);

            if (!siblings.hasMoreElements())
            {
                break;
            }

            currentNode = siblings.nextElement();
        }
        return retentionPolicy;
	}

	/**
	 * Reads consecutive RETENTION_SETTING children of the current policy element, stopping at the
	 * first other child. A policy element with no children leaves the rules untouched, since
	 * setRules is then not called; otherwise the rules are replaced by the list read.
	 */
	private RetentionPolicy readRetentionSettings(RetentionPolicy retentionPolicy)
	{
        List<RetentionRule> retentionSettings = new ArrayList<RetentionRule>();
      	RetentionRule setting;

	    XmlElement2 settingNode;
		Enumeration<? extends XmlElement2> settingE;

		settingE = XmlParser.getChildren(currentNode);
		if (!settingE.hasMoreElements())
		{
			return retentionPolicy;
		}

        settingNode = settingE.nextElement();
        while (RETENTION_SETTING.equals(XmlParser.getName(settingNode)))
		{
			setting = new RetentionRule();
			String id = XmlParser.getAttribute(settingNode, ID);
			// A missing or empty id becomes 0, and a missing name becomes empty text.
			setting.setId((id == null || "".equals(id)) ? 0 : Long.parseLong(id));
			String name = XmlParser.getAttribute(settingNode, NAME);
			setting.setName((name == null) ? "" : name);
			setting.setOverlapSensitive(YES.equals(XmlParser.getAttribute(settingNode, OVER_LAP_SENSITIVE)));

			readSettings(setting, settingNode);

			retentionSettings.add(setting);

			if (!settingE.hasMoreElements())
			{
				break;
			}

            settingNode = settingE.nextElement();
        }

        retentionPolicy.setRules(retentionSettings);
		return retentionPolicy;
	}

	/**
	 * Adds one DateRetentionRule per consecutive SETTING child. Numeric fields default to -1 when
	 * absent or empty, so a setting with only NUMBERS_TO_KEEP="3" gets day, week, month and year
	 * all -1; day flags are true only for Y.
	 */
	private void readSettings(RetentionRule setting, XmlElement2 settingNode)
	{
		Enumeration<? extends XmlElement2> e;

		e = XmlParser.getChildren(settingNode);
		if (!e.hasMoreElements())
		{
			return;
		}

        XmlElement2 node = e.nextElement();
        while (SETTING.equals(XmlParser.getName(node)))
		{
            String id = XmlParser.getAttribute(node, ID);
            long id_long = (id == null || "".equals(id)) ? 0 : Long.parseLong(id);
            String name = XmlParser.getAttribute(node, NAME);
            name = (name == null) ? "" : name;
            String type = XmlParser.getAttribute(node, TYPE);
            type = (type == null) ? "" : type;
            String numbersToKeep = XmlParser.getAttribute(node, NUMBERS_TO_KEEP);
			if (numbersToKeep == null || "".equals(numbersToKeep))
			{
				numbersToKeep = "-1";
			}

			int numbersToKeep_int = Integer.parseInt(numbersToKeep);
			String dateType = XmlParser.getAttribute(node, DATE_TYPE);
			dateType = (dateType == null) ? "" : dateType;

			boolean sun = YES.equals(XmlParser.getAttribute(node, SUN));
			boolean mon = YES.equals(XmlParser.getAttribute(node, MON));
			boolean tue = YES.equals(XmlParser.getAttribute(node, TUE));
			boolean wed = YES.equals(XmlParser.getAttribute(node, WED));
			boolean thu = YES.equals(XmlParser.getAttribute(node, THU));
			boolean fri = YES.equals(XmlParser.getAttribute(node, FRI));
			boolean sat = YES.equals(XmlParser.getAttribute(node, SAT));
			String day = XmlParser.getAttribute(node, DAY);
			if (day == null || "".equals(day))
			{
				day = "-1";
			}

			int day_int = Integer.parseInt(day);
			String week = XmlParser.getAttribute(node, WEEK);
			if (week == null || "".equals(week))
			{
				week = "-1";
			}

			int week_int = Integer.parseInt(week);
			String month = XmlParser.getAttribute(node, MONTH);
			if (month == null || "".equals(month))
			{
				month = "-1";
			}
			int month_int = Integer.parseInt(month);
			String year = XmlParser.getAttribute(node, YEAR);
			if (year == null || "".equals(year))
			{
				year = "-1";
			}

			int year_int = Integer.parseInt(year);

		setting.addSetting(new DateRetentionRule(id_long, name, type, numbersToKeep_int, dateType, sun, mon, tue, wed, thu, fri, sat, day_int, week_int, month_int, year_int));

			if (!e.hasMoreElements())
			{
				break;
			}

            node = e.nextElement();
        }
	}

	/**
	 * Expects a non-null policy, since it is used at once; the rule elements are nested inside the
	 * policy element.
	 */
	private void writeRetentionPolicy(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		RetentionPolicy retentionPolicy = backupSet.getRetentionPolicy();
		writer.write("<");
		writer.write(RETENTION_POLICY);
		writer.write(toAttribute(UNIT, retentionPolicy.getUnit()));
		writer.write(toAttribute(PERIOD, retentionPolicy.getPeriod()));
		writer.write(">");
		writer.write(LINE_SEPARATOR);
		writeRetentionSettings(writer, backupSet, retentionPolicy);
		writer.write("</");
		writer.write(RETENTION_POLICY);
		writer.write(">");
		writer.write(LINE_SEPARATOR);
	}

	/**
	 * Each rule opens its own element, nests its date settings and closes, mirroring
	 * readRetentionSettings and readSettings.
	 */
	private void writeRetentionSettings(Writer writer, BackupSetConfig backupSet, RetentionPolicy retentionPolicy) throws IOException
	{
		List<RetentionRule> retentionSettings = retentionPolicy.getRules();
		if(retentionSettings == null)
		{
			return;
		}

		for (RetentionRule retentionSetting : retentionSettings)
		{
			writer.write("<");
			writer.write(RETENTION_SETTING);
			writer.write(toAttribute(ID, retentionSetting.getId()));
			writer.write(toAttribute(NAME, retentionSetting.getName()));
			writer.write(toAttribute(OVER_LAP_SENSITIVE, (retentionSetting.isOverlapSensitive()?YES:NO)));
			writer.write(">");
			writer.write(LINE_SEPARATOR);
			writeSettings(writer, retentionSetting.getSettings());
			writer.write("</" + RETENTION_SETTING + ">");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Booleans go through toAttribute(Object, boolean) as Y or N, which readSettings decodes with
	 * YES.equals.
	 */
	private void writeSettings(Writer writer, List<DateRetentionRule> settings) throws IOException
	{
		if(settings == null)
		{
			return;
		}

		for (DateRetentionRule setting : settings)
		{
			writer.write("<");
			writer.write(SETTING);
			writer.write(toAttribute(ID, setting.getId()));
			writer.write(toAttribute(NAME, setting.getName()));
			writer.write(toAttribute(TYPE, setting.getType()));
			writer.write(toAttribute(NUMBERS_TO_KEEP, setting.getNumbersToKeep()));
			writer.write(toAttribute(DATE_TYPE, setting.getDateType()));
			writer.write(toAttribute(SUN, setting.isSunday()));
			writer.write(toAttribute(MON, setting.isMonday()));
			writer.write(toAttribute(TUE, setting.isTuesday()));
			writer.write(toAttribute(WED, setting.isWednesday()));
			writer.write(toAttribute(THU, setting.isThursday()));
			writer.write(toAttribute(FRI, setting.isFriday()));
			writer.write(toAttribute(SAT, setting.isSaturday()));
			writer.write(toAttribute(DAY, setting.getDay()));
			writer.write(toAttribute(WEEK, setting.getWeek()));
			writer.write(toAttribute(MONTH, setting.getMonth()));
			writer.write(toAttribute(YEAR, setting.getYear()));
			writer.write("/>");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Keeps the last INTEGRITY_CHECK element; start hour and minute are required integers, while
	 * enabled and frequency pass on as raw text.
	 */
	private ScheduleTrigger readIntegrityCheck()
	{
		ScheduleTrigger integrityCheck = new ScheduleTrigger();

		while (INTEGRITY_CHECK.equals(XmlParser.getName(currentNode)))
		{
			String enabled = XmlParser.getAttribute(currentNode, ENABLED);
			String frequency = XmlParser.getAttribute(currentNode, INTEGRITY_CHECK_FREQUENCY);
			String startHour = XmlParser.getAttribute(currentNode, INTEGRITY_CHECK_START_HOUR);
			String startMinute = XmlParser.getAttribute(currentNode, INTEGRITY_CHECK_START_MINUTE);

			integrityCheck = new ScheduleTrigger(enabled, frequency, Integer.parseInt(startHour), Integer.parseInt(startMinute));
			if (!siblings.hasMoreElements())
			{
				break;
			}

			currentNode = siblings.nextElement();
		}

		return integrityCheck;
	}

	/**
	 * Expects a non-null trigger; getEnabled is written through whichever toAttribute overload its
	 * type selects.
	 */
	private void writeIntegrityCheck(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		ScheduleTrigger integrityCheck = backupSet.getIntegrityCheck();
		writer.write("<");
		writer.write(INTEGRITY_CHECK);
		writer.write(toAttribute(ENABLED, integrityCheck.getEnabled()));
		writer.write(toAttribute(INTEGRITY_CHECK_FREQUENCY, integrityCheck.getFrequency()));
		writer.write(toAttribute(INTEGRITY_CHECK_START_HOUR, integrityCheck.getStartHour()));
		writer.write(toAttribute(INTEGRITY_CHECK_START_MINUTE, integrityCheck.getStartMinute()));
		writer.write("/>");
		writer.write(LINE_SEPARATOR);
	}

	/**
	 * Keeps the last FAST_BACKUP element, flagged only for Y and with its working directory as
	 * given; when absent, the default FlaggedValue is returned.
	 */
	private FlaggedValue readFastBackup()
	{
		FlaggedValue fastBackup = new FlaggedValue();

		while (FAST_BACKUP.equals(XmlParser.getName(currentNode)))
		{
			String enabled = XmlParser.getAttribute(currentNode, FAST_BACKUP_ENABLED);
			String workingDir = XmlParser.getAttribute(currentNode, WORKING_DIR);

			fastBackup = new FlaggedValue(YES.equals(enabled), workingDir);
			if (!siblings.hasMoreElements())
			{
				break;
			}

			currentNode = siblings.nextElement();
		}

		return fastBackup;
	}

	private void writeFastBackup(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		FlaggedValue fastBackup = backupSet.getFastBackup();
		writer.write("<");
		writer.write(FAST_BACKUP);
		writer.write(toAttribute(FAST_BACKUP_ENABLED, fastBackup.isFlagged()));
		writer.write(toAttribute(WORKING_DIR, fastBackup.getValue()));
		writer.write("/>");
		writer.write(LINE_SEPARATOR);
	}

	/**
	 * Each SHARING element becomes an AccessPermission with id, directory, password and privilege
	 * taken as raw text.
	 */
	private List<AccessPermission> readSharings()
	{
    List<AccessPermission> sharings;

    sharings = new ArrayList<AccessPermission>();
    while (SHARING.equals(XmlParser.getName(currentNode)))
    {
      String id = XmlParser.getAttribute(currentNode, ID);
      String dir = XmlParser.getAttribute(currentNode, SHARING_DIR);
      String pwd = XmlParser.getAttribute(currentNode, SHARING_PWD);
      String priv = XmlParser.getAttribute(currentNode, SHARING_PRIV);
      AccessPermission sharing = new AccessPermission(id, dir, pwd, priv);
      sharings.add(sharing);

      if (!siblings.hasMoreElements())
      {
        break;
      }

      currentNode = siblings.nextElement();
    }

    return sharings;
  }

	private void writeSharings(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		List<AccessPermission> sharings = backupSet.getSharings();
		if(sharings == null)
		{
			return;
		}

		for (AccessPermission sharing : sharings)
		{
			writer.write("<");
			writer.write(SHARING);
			writer.write(toAttribute(ID, sharing.getId()));
			writer.write(toAttribute(SHARING_DIR, sharing.getDirectory()));
			writer.write(toAttribute(SHARING_PWD, sharing.getPassword()));
			writer.write(toAttribute(SHARING_PRIV, sharing.getPrivilege()));
			writer.write("/>");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Pre-commands must directly follow the sharings and come before the post-commands, matching
	 * the write order.
	 */
	private List<Command2> readPreCommands()
	{
		List<Command2> preCommands;

		preCommands = new ArrayList<Command2>();
		while (PRE_COMMAND.equals(XmlParser.getName(currentNode)))
		{
			String id = XmlParser.getAttribute(currentNode, ID);
			String name = XmlParser.getAttribute(currentNode, NAME);
			String path = XmlParser.getAttribute(currentNode, PATH);
			String workingDir = XmlParser.getAttribute(currentNode, WORKING_DIR);
			Command2 preCommand = new Command2(id, name, path, workingDir);
			preCommands.add(preCommand);

			if (!siblings.hasMoreElements())
			{
				break;
			}

			currentNode = siblings.nextElement();
		}

		return preCommands;
	}

	private void writePreCommands(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		List<Command2> preCommands = backupSet.getPreCommands();
		if(preCommands == null)
		{
			return;
		}

		for (Command2 preCommand : preCommands)
		{
			writer.write("<");
			writer.write(PRE_COMMAND);
			writer.write(toAttribute(ID, preCommand.getId()));
			writer.write(toAttribute(NAME, preCommand.getName()));
			writer.write(toAttribute(PATH, preCommand.getPath()));
			writer.write(toAttribute(WORKING_DIR, preCommand.getWorkingDir()));
			writer.write("/>");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * The same shape as readPreCommands, for POST_CMD elements.
	 */
	private List<Command2> readPostCommands()
	{
		List<Command2> postCommands;
		postCommands = new ArrayList<Command2>();

		while (POST_COMMAND.equals(XmlParser.getName(currentNode)))
		{
			String id = XmlParser.getAttribute(currentNode, ID);
			String name = XmlParser.getAttribute(currentNode, NAME);
			String path = XmlParser.getAttribute(currentNode, PATH);
			String workingDir = XmlParser.getAttribute(currentNode, WORKING_DIR);
			Command2 postCommand = new Command2(id, name, path, workingDir);
			postCommands.add(postCommand);

			if (!siblings.hasMoreElements())
			{
				break;
			}

			currentNode = siblings.nextElement();
		}

		return postCommands;
	}

	private void writePostCommands(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		List<Command2> postCommands = backupSet.getPostCommands();
		if(postCommands == null)
		{
			return;
		}

		for (Command2 postCommand : postCommands)
		{
			writer.write("<");
			writer.write(POST_COMMAND);
			writer.write(toAttribute(ID, postCommand.getId()));
			writer.write(toAttribute(NAME, postCommand.getName()));
			writer.write(toAttribute(PATH, postCommand.getPath()));
			writer.write(toAttribute(WORKING_DIR, postCommand.getWorkingDir()));
			writer.write("/>");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Keeps the last ARCHIVE element, with each period flag true only for Y.
	 */
	private Archive readArchive()
	{
		Archive archive;
		archive = new Archive();

		while (ARCHIVE.equals(XmlParser.getName(currentNode)))
		{
			String weekly = XmlParser.getAttribute(currentNode, ARCHIVE_WEEKLY);
			String monthly = XmlParser.getAttribute(currentNode, ARCHIVE_MONTHLY);
			String quaterly = XmlParser.getAttribute(currentNode, ARCHIVE_QUARTERLY);
			String yearly = XmlParser.getAttribute(currentNode, ARCHIVE_YEARLY);

			archive = new Archive(YES.equals(weekly), YES.equals(monthly), YES.equals(quaterly), YES.equals(yearly));
			if (!siblings.hasMoreElements())
			{
				break;
			}

			currentNode = siblings.nextElement();
		}

		return archive;
	}

	private void writeArchive(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		Archive archive = backupSet.getArchive();
		writer.write("<");
		writer.write(ARCHIVE);
		writer.write(toAttribute(ARCHIVE_WEEKLY, archive.isWeekly()));
		writer.write(toAttribute(ARCHIVE_MONTHLY, archive.isMonthly()));
		writer.write(toAttribute(ARCHIVE_QUARTERLY, archive.isQuarterly()));
		writer.write(toAttribute(ARCHIVE_YEARLY, archive.isYearly()));
		writer.write("/>");
		writer.write(LINE_SEPARATOR);
	}

	/**
	 * Each ALLOWED_IP element gives an IpRange built from the raw start and end text; no address
	 * check happens here.
	 */
	private List<IpRange> readAllowedIps()
	{
		List<IpRange> allowedIps;
		allowedIps = new ArrayList<IpRange>();

		while (ALLOWED_IP.equals(XmlParser.getName(currentNode)))
		{
			String id = XmlParser.getAttribute(currentNode, ID);
			String start_ip = XmlParser.getAttribute(currentNode, START_IP);
			String end_ip = XmlParser.getAttribute(currentNode, END_IP);
			IpRange allowedIp = new IpRange(id, start_ip, end_ip);
			allowedIps.add(allowedIp);

			if (!siblings.hasMoreElements())
			{
				break;
			}

			currentNode = siblings.nextElement();
		}
		return allowedIps;
	}

	private void writeAllowedIps(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		List<IpRange> allowedIps = backupSet.getAllowedIps();
		if(allowedIps == null)
		{
			return;
		}

		for (IpRange allowedIp : allowedIps)
		{
			writer.write("<");
			writer.write(ALLOWED_IP);
			writer.write(toAttribute(ID, allowedIp.getId()));
			writer.write(toAttribute(START_IP, allowedIp.getStartIp()));
			writer.write(toAttribute(END_IP, allowedIp.getEndIp()));
			writer.write("/>");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Unlike the other single-element readers, this changes one object in place, so with several
	 * elements the last values win field by field.
	 */
	private LocalCopySettings2 readExtraLocalBackup()
	{
		LocalCopySettings2 extraLocalBackup = new LocalCopySettings2();

		while (EXTRA_LOCAL_BACKUP.equals(XmlParser.getName(currentNode)))
		{
			String enabled = XmlParser.getAttribute(currentNode, ENABLED);
			String zip = XmlParser.getAttribute(currentNode, ZIP);
			String backupTo = XmlParser.getAttribute(currentNode, BACKUP_TO);

			extraLocalBackup.setEnabled(YES.equals(enabled));
			extraLocalBackup.setZip(YES.equals(zip));
			extraLocalBackup.setBackupTo(backupTo);
			if (!siblings.hasMoreElements())
			{
				break;
			}

			currentNode = siblings.nextElement();
		}

		return extraLocalBackup;
	}

	private void writeExtraLocalBackup(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		LocalCopySettings2 extraLocalBackup = backupSet.getExtraLocalBackup();
		writer.write("<");
		writer.write(EXTRA_LOCAL_BACKUP);
		writer.write(toAttribute(ENABLED, extraLocalBackup.isEnabled()));
		writer.write(toAttribute(ZIP, extraLocalBackup.isZip()));
		writer.write(toAttribute(BACKUP_TO, extraLocalBackup.getBackupTo()));
		writer.write("/>");
		writer.write(LINE_SEPARATOR);
	}

	/**
	 * Writes a text element; a null value yields an empty element, and the text is escaped so
	 * markup characters in paths survive the round trip.
	 */
	private void writeElement(Writer writer, Object name, Object value) throws IOException
	{
		writer.write("<");
		writer.write(name.toString());
		writer.write(">");
		if (value != null)
		{
			writer.write(StringUtil.escapeXML(value.toString()));
		}

		writer.write("</");
		writer.write(name.toString());
		writer.write(">");
	}

	/**
	 * The int, long and Date overloads turn the value into decimal text, then share the Object
	 * overload's quoting and escaping.
	 */
	private String toAttribute(Object name, int value)
	{
		return toAttribute(name, Integer.toString(value));
	}

	/**
	 * Booleans are written as Y or N, the letters the readers test with YES.equals.
	 */
	private String toAttribute(Object name, boolean value)
	{
		return toAttribute(name, (value ? "Y" : "N"));
	}

	private String toAttribute(Object name, long value)
	{
		return toAttribute(name, Long.toString(value));
	}

	/**
	 * A null date is written as 0, which reads back as the epoch; otherwise epoch milliseconds go
	 * through the long overload.
	 */
	private String toAttribute(Object name, Date value)
	{
		if (value == null)
		{
			return toAttribute(name, "0");
		}

		return toAttribute(name, value.getTime());
	}

	/**
	 * Builds a space, the name, an equals sign and the quoted escaped value, so calls can be
	 * chained after an element name. A null name yields empty text, dropping the attribute, and a
	 * null value yields an empty quoted value.
	 */
	private String toAttribute(Object name, Object value)
	{
		if (name == null) return "";

		StringBuffer sb = new StringBuffer(100);
		sb.append(" ");
		sb.append(name.toString());
		sb.append("=\"");
		if (value != null)
		{
			sb.append(StringUtil.escapeXML(value.toString()));
		}

		sb.append("\"");
		return sb.toString();
	}

	/**
	 * Fills a WeekdayNames from the SUN to SAT attributes of the last DELTA_WEEKLY_SCHEDULE
	 * element, index 0 for Sunday up to 6 for Saturday; raw text is stored, including null for a
	 * missing day.
	 */
	private WeekdayNames readDeltaWeeklySchedule()
	{
		WeekdayNames wdNames = new WeekdayNames();

		while (DELTA_WEEKLY_SCHEDULE.equals(XmlParser.getName(currentNode)))
		{
			wdNames.setDay(0, XmlParser.getAttribute(currentNode, SUN));
			wdNames.setDay(1, XmlParser.getAttribute(currentNode, MON));
			wdNames.setDay(2, XmlParser.getAttribute(currentNode, TUE));
			wdNames.setDay(3, XmlParser.getAttribute(currentNode, WED));
			wdNames.setDay(4, XmlParser.getAttribute(currentNode, THU));
			wdNames.setDay(5, XmlParser.getAttribute(currentNode, FRI));
			wdNames.setDay(6, XmlParser.getAttribute(currentNode, SAT));

			if (!siblings.hasMoreElements())
			{
				break;
			}

			currentNode = siblings.nextElement();
		}

		return wdNames;
	}

	/**
	 * Expects a non-null schedule whose getDays has seven entries in the same Sunday-first order.
	 */
	private void writeDeltaWeeklySchedule(Writer writer, BackupSetConfig backupSet) throws IOException
	{
			WeekdayNames wdNames = backupSet.getDeltaWeeklySchedule();
			writer.write("<");
			String[] dayNames = wdNames.getDays();
			writer.write(DELTA_WEEKLY_SCHEDULE);
			writer.write(toAttribute(SUN, dayNames[0]));
			writer.write(toAttribute(MON, dayNames[1]));
			writer.write(toAttribute(TUE, dayNames[2]));
			writer.write(toAttribute(WED, dayNames[3]));
			writer.write(toAttribute(THU, dayNames[4]));
			writer.write(toAttribute(FRI, dayNames[5]));
			writer.write(toAttribute(SAT, dayNames[6]));
			writer.write("/>");
			writer.write(LINE_SEPARATOR);
	}

	/**
	 * With no DATE, the monthly date gets an empty kind and 0 as its date; with one, it gets DAY
	 * as its kind. Month attributes are stored as raw text at indexes 0 for January up to 11 for
	 * December.
	 */
	private DeltaMonthlySchedule readDeltaMonthlySchedule()
	{
		DeltaMonthlySchedule monthlySchedule = new DeltaMonthlySchedule();

		while (DELTA_MONTHLY_SCHEDULE.equals(XmlParser.getName(currentNode)))
		{
			String date = XmlParser.getAttribute(currentNode, DATE);
			// Folds null into empty text so the single test below covers both cases.
			date = (date == null || "".equals(date)) ? "" : date;
			String occurrence = XmlParser.getAttribute(currentNode, OCCURRENCE);
			String criteria = XmlParser.getAttribute(currentNode, CRITERIA);

			DeltaMonthlyDate monthlyDate = new DeltaMonthlyDate();
			if ("".equals(date))
			{
				monthlyDate = new DeltaMonthlyDate("", "0", occurrence, criteria);
			}
			else
			{
				monthlyDate = new DeltaMonthlyDate(DAY, date, occurrence, criteria);
			}
			monthlySchedule.setMonthlyDate(monthlyDate);

			monthlySchedule.setMonth(0, XmlParser.getAttribute(currentNode, JAN));
			monthlySchedule.setMonth(1, XmlParser.getAttribute(currentNode, FEB));
			monthlySchedule.setMonth(2, XmlParser.getAttribute(currentNode, MAR));
			monthlySchedule.setMonth(3, XmlParser.getAttribute(currentNode, APR));
			monthlySchedule.setMonth(4, XmlParser.getAttribute(currentNode, MAY));
			monthlySchedule.setMonth(5, XmlParser.getAttribute(currentNode, JUN));
			monthlySchedule.setMonth(6, XmlParser.getAttribute(currentNode, JUL));
			monthlySchedule.setMonth(7, XmlParser.getAttribute(currentNode, AUG));
			monthlySchedule.setMonth(8, XmlParser.getAttribute(currentNode, SEP));
			monthlySchedule.setMonth(9, XmlParser.getAttribute(currentNode, OCT));
			monthlySchedule.setMonth(10, XmlParser.getAttribute(currentNode, NOV));
			monthlySchedule.setMonth(11, XmlParser.getAttribute(currentNode, DEC));

			if (!siblings.hasMoreElements())
			{
				break;
			}

			currentNode = siblings.nextElement();
		}
		return monthlySchedule;
	}

	/**
	 * Writes the monthly date's getDate value, so a date read as 0 is written back as 0.
	 */
	private void writeDeltaMonthlySchedule(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		DeltaMonthlySchedule monthlySchedule = backupSet.getDeltaMonthlySchedule();
		writer.write("<");
		String[] monthNames = monthlySchedule.getMonths();
		writer.write(DELTA_MONTHLY_SCHEDULE);
		writer.write(toAttribute(DATE, monthlySchedule.getMonthlyDate().getDate()));
		writer.write(toAttribute(OCCURRENCE, monthlySchedule.getMonthlyDate().getOccurrence()));
		writer.write(toAttribute(CRITERIA, monthlySchedule.getMonthlyDate().getCriteria()));

		writer.write(toAttribute(JAN, monthNames[0]));
		writer.write(toAttribute(FEB, monthNames[1]));
		writer.write(toAttribute(MAR, monthNames[2]));
		writer.write(toAttribute(APR, monthNames[3]));
		writer.write(toAttribute(MAY, monthNames[4]));
		writer.write(toAttribute(JUN, monthNames[5]));
		writer.write(toAttribute(JUL, monthNames[6]));
		writer.write(toAttribute(AUG, monthNames[7]));
		writer.write(toAttribute(SEP, monthNames[8]));
		writer.write(toAttribute(OCT, monthNames[9]));
		writer.write(toAttribute(NOV, monthNames[10]));
		writer.write(toAttribute(DEC, monthNames[11]));
		writer.write("/>");
		writer.write(LINE_SEPARATOR);
	}

	/**
	 * Reads the CDP element with defaults of 60 for the time mark interval, 10 for the minimum
	 * update interval, 0 for the idle CPU threshold, 131072 for the network threshold and 60 input
	 * observe seconds; flags are true only for Y. Sources and filters come from this element's own
	 * children, so they are read before the cursor advances.
	 */
	private Cdp readCdp()
	{
		Cdp cdpSets = new Cdp();

		while (CDP.equals(XmlParser.getName(currentNode)))
		{
			cdpSets.setEnabled(YES.equals(XmlParser.getAttribute(currentNode, ENABLED_CDP)) ? true : false);
			String cdpTimeMarkInterval = XmlParser.getAttribute(currentNode, CDP_TIME_MARK_INTERVAL);
			cdpSets.setTimeMarkInterval( (cdpTimeMarkInterval != null && !"".equals(cdpTimeMarkInterval)) ? Integer.parseInt(cdpTimeMarkInterval) : 60 );

			String minUpdateInterval = XmlParser.getAttribute(currentNode, CDP_MIN_UPDATE_INTERVAL);
			cdpSets.setMinUpdateInterval( (minUpdateInterval != null && !"".equals(minUpdateInterval)) ? Integer.parseInt(minUpdateInterval) : 10 );

			cdpSets.setType(XmlParser.getAttribute(currentNode, TYPE));

			String excludeSystemFiles = XmlParser.getAttribute(currentNode, EXCLUDE_SYSTEM_FILES);
			cdpSets.setExcludeSystemFiles(YES.equals(excludeSystemFiles) ? true : false);

			String offlineBackupComputerName = XmlParser.getAttribute(currentNode, CDP_COMPUTER_NAME);
			// A ? value leaves the computer name unset; anything else, null included, is stored.
			if (!"?".equals(offlineBackupComputerName))
			{
				cdpSets.setComputerName(offlineBackupComputerName);
				if (offlineBackupComputerName != null && !"".equals(offlineBackupComputerName))
				{
					int forced = 1;
				}
			}

			cdpSets.setIdleConsiderCpu("Y".equals(XmlParser.getAttribute(currentNode, IDLEBKP_IS_CONSIDER_CPU)));
			String cpuThreshold = XmlParser.getAttribute(currentNode, IDLEBKP_CPU_TSH);
			cdpSets.setIdleCpuThreshold((cpuThreshold == null || "".equals(cpuThreshold)) ? 0L : Long.parseLong(cpuThreshold));

			cdpSets.setIdleConsiderNetwork("Y".equals(XmlParser.getAttribute(currentNode, IDLEBKP_IS_CONSIDER_NWK)));
			String networkThreshold = XmlParser.getAttribute(currentNode, IDLEBKP_NWK_TSH);
			cdpSets.setIdleNetworkThreshold((networkThreshold == null || "".equals(networkThreshold)) ? 131072L : Long.parseLong(networkThreshold));

			cdpSets.setIdleConsiderInput("Y".equals(XmlParser.getAttribute(currentNode, IDLEBKP_IS_CONSIDER_IPT)));
			String inputObserveSeconds = XmlParser.getAttribute(currentNode, IDLEBKP_IPT_OBSERVE_FOR_SECOND);
			cdpSets.setIdleInputObserveSeconds((inputObserveSeconds == null || "".equals(inputObserveSeconds)) ? 60 : Integer.parseInt(inputObserveSeconds));

			// Both helpers read the children of currentNode, which still points at this CDP
			// element.
			cdpSets.setSelectedSources(readCdpSelectedSources());
			cdpSets.setFilters(readCdpFilters());

			if (!siblings.hasMoreElements())
			{
				break;
			}

			currentNode = siblings.nextElement();
		}

		return cdpSets;
	}

	/**
	 * Scans all children of the CDP element, keeping the text of each CDP_SEL_SOURCE in order and
	 * skipping other names; it does not move the shared cursor.
	 */
	private ArrayList<String> readCdpSelectedSources() {
    ArrayList<String> sources;
    XmlElement2 node;
    Enumeration<? extends XmlElement2> e;

    sources = new ArrayList<String>();
    e = XmlParser.getChildren(currentNode);
    while (e.hasMoreElements())
    {
      node = e.nextElement();
      if (!CDP_SELECTED_SOURCE.equals(XmlParser.getName(node)))
      {
        continue;
      }

      sources.add(XmlParser.getText(node, CDP_SELECTED_SOURCE));
    }

    return sources;
  }

	/**
	 * Reads each CDP_FILTER child of the CDP element with its PATTERN children. Unlike readFilters
	 * it enforces no shape, and the filter's ONLY flag is always true, as no ONLY attribute is
	 * read.
	 */
	private ArrayList<FileFilter2> readCdpFilters()
	{
		ArrayList<FileFilter2> filters;
		FileFilter2 filter;
		XmlElement2 filterNode;
		XmlElement2 patternNode;
		String id;
		String name;
		String topDir;
		String type;
		String include;
		String applyDir;
		String applyFileSize;

		ArrayList<String> patterns;
		Enumeration<? extends XmlElement2> e;
		Enumeration<? extends XmlElement2> f;

		filters = new ArrayList<FileFilter2>();
		e = XmlParser.getChildren(currentNode);
		while (e.hasMoreElements())
		{
			filterNode = e.nextElement();

			if (!CDP_FILTER.equals(XmlParser.getName(filterNode)))
			{
				continue;
			}

			id = XmlParser.getAttribute(filterNode, ID);
			name = XmlParser.getAttribute(filterNode, NAME);
			topDir = XmlParser.getAttribute(filterNode, TOP_DIR);
			type = XmlParser.getAttribute(filterNode, FILTER_TYPE);
			include = XmlParser.getAttribute(filterNode, INCLUDE);
			applyDir = XmlParser.getAttribute(filterNode, APPLY_DIR);
			applyFileSize = XmlParser.getAttribute(filterNode, APPLY_FILE);
			patterns = new ArrayList<String>();

			f = XmlParser.getChildren(filterNode);
			while (f.hasMoreElements())
			{
				patternNode = f.nextElement();
				if (PATTERN.equals(XmlParser.getName(patternNode)))
				{
					patterns.add(XmlParser.getText(patternNode, PATTERN));
				}
			}

			filter = new FileFilter2(id, name, topDir, type, YES.equals(include), true, YES.equals(applyDir), YES.equals(applyFileSize), patterns);
			filters.add(filter);
		}

		return filters;
	}

	/**
	 * The computer name is omitted when null, which readCdp then reads back as null; the idle
	 * backup settings are stored on this element too.
	 */
	private void writeCdp(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		writer.write("<");
		writer.write(CDP);
		writer.write(toAttribute(ENABLED_CDP, backupSet.isCdpEnabled()));
		writer.write(toAttribute(CDP_TIME_MARK_INTERVAL, backupSet.getCdpTimeMarkInterval()));
		writer.write(toAttribute(CDP_MIN_UPDATE_INTERVAL, backupSet.getCdpMinUpdateInterval()));
		writer.write(toAttribute(TYPE, backupSet.getCdpType()));
		writer.write(toAttribute(EXCLUDE_SYSTEM_FILES, backupSet.isCdpExcludeSystemFiles()));

		// force computer name
		if (backupSet.getCdpComputerName() != null)
			writer.write(toAttribute(CDP_COMPUTER_NAME, backupSet.getCdpComputerName()));

		// idlebkp: cpu
		writer.write(toAttribute(IDLEBKP_IS_CONSIDER_CPU, backupSet.isIdleBackupConsiderCpu()));
		writer.write(toAttribute(IDLEBKP_CPU_TSH, backupSet.getIdleBackupCpuThreshold()));
		// idlebkp: network
		writer.write(toAttribute(IDLEBKP_IS_CONSIDER_NWK, backupSet.isIdleBackupConsiderNetwork()));
		writer.write(toAttribute(IDLEBKP_NWK_TSH, backupSet.getIdleBackupNetworkThreshold()));
		// idlebkp: input monitor
		writer.write(toAttribute(IDLEBKP_IS_CONSIDER_IPT, backupSet.isIdleBackupConsiderInput()));
		writer.write(toAttribute(IDLEBKP_IPT_OBSERVE_FOR_SECOND, backupSet.getIdleBackupInputObserveSeconds()));

		writer.write(">");
		writer.write(LINE_SEPARATOR);
		writeCdpSelectedSources(writer, backupSet);
		writeCdpFilters(writer, backupSet);
		writer.write("</" + CDP + ">");
		writer.write(LINE_SEPARATOR);
	}

	private void writeCdpSelectedSources(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		List<String> sources = backupSet.getCdpSelectedSources();
		if (sources == null)
		{
			return;
		}

		for (String source : sources)
		{
			writeElement(writer, CDP_SELECTED_SOURCE, source);
			writer.write(LINE_SEPARATOR);
		}
	}

	private void writeCdpFilters(Writer writer, BackupSetConfig backupSet) throws IOException
	{
		List<FileFilter2> filters = backupSet.getCdpFilters();
		if (filters == null)
		{
			return;
		}

		for (FileFilter2 filter : filters)
		{
			writer.write("<");
			writer.write(CDP_FILTER);
			writer.write(toAttribute(ID, filter.getId()));
			writer.write(toAttribute(NAME, filter.getName()));
			writer.write(toAttribute(FILTER_TYPE, filter.getType()));
			writer.write(toAttribute(TOP_DIR, filter.getTopDir()));
			writer.write(toAttribute(INCLUDE, filter.isInclude()));
			writer.write(toAttribute(APPLY_DIR, filter.isApplyDir()));
			writer.write(toAttribute(APPLY_FILE, filter.isApplyFile()));
			writer.write(">");

			List<String> patterns = filter.getPatterns();
			if (patterns != null)
			{
				for(String pattern : patterns)
				{
					writeElement(writer, PATTERN, pattern);
				}
			}

			writer.write("</" + CDP_FILTER + ">");
			writer.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Only JOB_ID is resolved, taken from the stored set's run backup settings; any other name, or
	 * a null set, gives the default.
	 */
	private String resolveAttribute(BackupSet backupSet, String name, String defaultValue)
	{
		if(backupSet == null)
		{
			return defaultValue;
		}

		if(JOB_ID.equals(name))
		{
			return backupSet.getRunBackupSettings().getBackupJobID();
		}

		return defaultValue;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so the throwable is rethrown unchanged. Callers
		// write throw sneakyThrow(t) so the compiler treats that path as ending.
		throw (T) thrown;
	}
}
