/*
 * Converts a user profile, with its contacts and backup sets, to and from an XML document: a ROOT
 * element holding one USER element, then one BACKUP_SET element per set, then a SERVER element.
 * Reading parses text or a stream, checks the root tag and fills the inherited profile fields from
 * the USER attributes. It then walks the backup sets with a shared cursor kept in the elements and
 * currentElement fields, where each read helper consumes a run of consecutive child elements
 * carrying its own tag. Because of that cursor, the read helpers must be called in the same order
 * in which writeBackupSets emits the child elements. Writing builds the same shape through the
 * attribute and writeTextElement helpers, leaves out policy-bound sets and filters tied to another
 * operating system type, and may consult and update server-side stores for group quota and server
 * initiated backups. Attributes missing from a file fall back to fixed defaults or to the backup
 * set stored on the server.
 */
package com.ixdaria.obs.obc6;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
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
import com.ixdaria.cbs.ScheduleTrigger; // the integrity check schedule (XmlProfile55 twin: ScheduleTrigger(enabled, frequency, hour, minute))
import com.ixdaria.cbs.IpRange;
import com.ixdaria.cbs.LocalCopySettings2;
import com.ixdaria.cbs.MonthlySchedule2;
import com.ixdaria.cbs.PendingItem;
import com.ixdaria.cbs.AccessPermission; // a SHARING entry (XmlProfile55 twin: AccessPermission(id, dir, pwd, priv))
import com.ixdaria.cbs.RetentionPolicy;
import com.ixdaria.cbs.RetentionRule;
import com.ixdaria.cbs.RunBackupConfig;
import com.ixdaria.cbs.UserPolicyManager;
import com.ixdaria.cbs.UserProfile;
import com.ixdaria.cbs.WeekdayNames;
import com.ixdaria.cbs.WeeklySchedule2;
import com.ixdaria.cbs.XmlElement2;
import com.ixdaria.cbs.XmlParser;
import com.ixdaria.cbs.XmlParser2;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.UserConverter2;
import com.ixdaria.obs.core.dbs.DbsConstant;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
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
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds no profile data of its own beyond the parse cursor; every value read or written passes
 * through the inherited UserProfile getters and setters.
 */
public class XmlProfile6 extends UserProfile
{
	/** System line separator */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/** Encoding used for writing XML file */
	public static final String ENCODING = "UTF8";

	/** Keywords used for XML tag and its attributes */
	public static final String ENABLED = "ENABLED";

	/**
	 * Readers compare with YES.equals, so anything other than exactly Y, including null, an empty
	 * value or a lower-case y, reads as false.
	 */
	public static final String YES = "Y";

	public static final String NO = "N";

	public static final String ID = "ID";

	public static final String ROOT = "ROOT";

	public static final String USER = "USER";

	public static final String LOGIN_NAME = "LOGIN_NAME";

	public static final String USER_ID = "USER_ID";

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
     * The constant name and the XML key differ: the attribute in the file is DELETE_TEMP_FILE.
     */
    public static final String ENABLED_DELETE_TEMP_FILE = "DELETE_TEMP_FILE";
    
	public static final String ENABLED_SHADOW_COPY = "ENABLED_SHADOW_COPY";
	
	public static final String ENABLED_OFFLINE_BACKUP = "ENABLED_OFFLINE_BACKUP";
    
	public static final String ENABLED_LOGOUT_BACKUP = "ENABLED_LOGOUT_BACKUP";

    public static final String FULL_BACKUP = "FULL_BACKUP";

    public static final String BACKUP_INTERVAL = "BACKUP_INTERVAL";
    
    public static final String ENABLED_SKIP_BACKUP = "ENABLED_SKIP_BACKUP";
    
    public static final String LAST_BACKUP_COMPLETE = "LAST_BACKUP_COMPLETE";
    
    public static final String BACKUP_INTERVAL_DAY = "BACKUP_INTERVAL_DAY";
    
    public static final String BACKUP_INTERVAL_HOUR = "BACKUP_INTERVAL_HOUR";
    
    public static final String LOG_OUT_TYPE = "LOG_OUT_TYPE";
    
    public static final String OFFLINE_NOTIFICATION_DAY = "OFFLINE_NOTIFICATION_DAY";
    
    /**
     * The USER element is written under this mixed-case key; loadUser tries it first and then
     * NOTES_NEW, so files with either spelling load their notes.
     */
    public static final String NOTES = "Notes";
    
    public static final String NOTES_NEW = "NOTES";

    public static final String LICENSE_TYPE = LicenseConstants.LICENSE_TYPE;
	    
	public static final String PROFILE_LAST_MODIFIED = "PROFILE_LAST_MODIFIED";
	    
	public static final String ENABLED_EXCHANGE_MAIL_BOX = "ENABLED_EXCHANGE_MAILBOX";
	 
	public static final String EXCHANGE_MAILBOX_QUOTA = "EXCHANGE_MAILBOX_QUOTA";
	
	public static final String LAST_STORAGE_REBUILD = "LAST_STORAGE_REBUILD";
	
	public static final String CONTACT = "CONTACT";

	public static final String CONTACT_EMAIL = "EMAIL";
	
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
	
	public static final String  SCHEDULE_HOST = "SCHEDULE_HOST";
	
	public static final String ENABLE_DELTA_BLOCK = "ENABLE_DELTA_BLOCK";

	public static final String MIN_DELTA_FILE_SIZE = "MIN_DELTA_FILE_SIZE";

	public static final String DELTA_BLOCK_SIZE = "DELTA_BLOCK_SIZE";

	public static final String MAX_DELTA_NO = "MAX_DELTA_NO";

	public static final String MAX_DELTA_RATIO = "MAX_DELTA_RATIO";

	/**
	 * Both source tags contain a hyphen, so a file is matched only by these exact strings, not by
	 * the constant names.
	 */
	public static final String SELECTED_SOURCE = "SEL-SOURCE";

	public static final String DESELECTED_SOURCE = "DE-SOURCE";

	public static final String BACKUP_TYPE = "BACKUP_TYPE";

	public static final String FULL = "FULL";

	public static final String INCREMENTAL = "INCREMENTAL";

	public static final String DAILY_SCHEDULE = "DAILY_SCHEDULE";

	/**
	 * Several constants share one text: SCHEDULE_NAME with NAME, FILTER_TYPE with TYPE,
	 * SCHEDULE_DATE with DATE and FAST_BACKUP_ENABLED with ENABLED, so each pair names the same
	 * XML attribute.
	 */
	public static final String SCHEDULE_NAME = "NAME";

	public static final String START_HOUR = "HOUR";

	public static final String START_MINUTE = "MINUTE";

	public static final String DURATION = "DURATION";

	public static final String WEEKLY_SCHEDULE = "WEEKLY_SCHEDULE";

	public static final String SUN = "SUN";

	public static final String MON = "MON";

	public static final String TUE = "TUE";

	public static final String WED = "WED";

	public static final String THU = "THU";

	public static final String FRI = "FRI";

	public static final String SAT = "SAT";

	/**
	 * The tag actually written and matched is MONTH_SCHEDULE, not the constant's name.
	 */
	public static final String MONTHLY_SCHEDULE = "MONTH_SCHEDULE";

	public static final String SCHEDULE_DATE = "DATE";

	public static final String OCCURRENCE = "OCCURRENCE";

	public static final String CRITERIA = "CRITERIA";

	public static final String CUSTOM_SCHEDULE = "CUSTOM_SCHEDULE";

	public static final String DATE = "DATE";

	public static final String FILTER = "FILTER";

	public static final String TOP_DIR = "TOP_DIR";

	public static final String FILTER_TYPE = "TYPE";

	public static final String INCLUDE = "INCLUDE";

	public static final String ONLY = "ONLY";

	public static final String APPLY_DIR = "APPLY_DIR";

	public static final String APPLY_FILE = "APPLY_FILE";

	public static final String PATTERN = "PATTERN";

	public static final String REG_EXP = "REG_EXP";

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

	public static final String FAST_BACKUP = "FAST_BACKUP";

	public static final String FAST_BACKUP_ENABLED = "ENABLED";

	public static final String SHARING = "SHARING";

	public static final String SHARING_DIR = "DIR";

	public static final String SHARING_PWD = "PWD";

	public static final String SHARING_PRIV = "PRIV";

	public static final String PRE_COMMAND = "PRE_CMD";

	public static final String POST_COMMAND = "POST_CMD";

	public static final String PATH = "PATH";

	public static final String ARCHIVE = "ARCHIVE";

	public static final String ARCHIVE_WEEKLY = "WEEKLY";

	public static final String ARCHIVE_MONTHLY = "MONTHLY";

	public static final String ARCHIVE_QUARTERLY = "QUARTERLY";

	public static final String ARCHIVE_YEARLY = "YEARLY";

	public static final String ALLOWED_IP = "ALLOWED_IP";

	public static final String START_IP = "START_IP";

	public static final String END_IP = "END_IP";

	public static final String INTEGRITY_CHECK = "INTEGRITY_CHECK";

	public static final String INTEGRITY_CHECK_FREQUENCY = "FREQUENCY";

	public static final String INTEGRITY_CHECK_START_HOUR = "START_HOUR";

	public static final String INTEGRITY_CHECK_START_MINUTE = "START_MINUTE";

	public static final String EXTRA_LOCAL_BACKUP = "EXTRA_LOCAL_BACKUP";

	public static final String ZIP = "ZIP";

	public static final String BACKUP_TO = "BACKUP_TO";
	
    public static final String SKIP_OFFSITE_BACKUP = "SKIP_OFFSITE_BACKUP";

    public static final String SET_LOCAL_COPY_PERMISSION = "SET_LOCAL_COPY_PERMISSION";

    public static final String SQL_SERVER = "SQL_SERVER";
	 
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
    
    public static final String ENABLED_CDP = "ENABLED_CDP";

    public static final String CDP_TIME_MARK_INTERVAL = "CDP_TIME_MARK_INTERVAL";

    public static final String CDP_MIN_UPDATE_INTERVAL = "CDP_MIN_UPDATE_INTERVAL";

    public static final String CDP = "CDP";

    public static final String EXCLUDE_SYSTEM_FILES = "EXCLUDE_SYSTEM_FILES";

    public static final String CDP_SELECTED_SOURCE = "CDP_SEL_SOURCE";

    public static final String CDP_FILTER = "CDP_FILTER";

    public static final String CDP_COMPUTER_NAME = "CDP_COMPUTER_NAME";

    public static final String OFFLINE_BACKUP_COMPUTER_NAME = "OFFLINE_BACKUP_COMPUTER_NAME";

    public static final String LOGOUT_BACKUP_REMINDER_COMPUTER_NAME = "LOGOUT_BACKUP_REMINDER_COMPUTER_NAME";	
    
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
	
    public static final String ENABLED_DELTA_MERGE = "ENABLED_DELTA_MERGE";
    
    public static final String ENCRYPTING_KEY = "ENCRYPTING_KEY";
    
    public static final String KEY_TYPE = "KEY_TYPE";
    
    public static final String ALGORITHM = "ALGORITHM";
    
    public static final String MODE = "MODE";
    
    public static final String LENGTH = "LENGTH";
    
    public static final String KEY = "KEY";

    public static final String OS = "OS";
    
    public static final String ENABLED_SHADOWPROTECT_BARE_METAL = "ENABLED_SHADOWPROTECT_BARE_METAL";
	    
	public static final String ENABLED_WIN_SERVER_2008_BARE_METAL = "ENABLED_WIN_SERVER_2008_BARE_METAL";

    public static final String ENABLED_MS_VM = "ENABLED_MS_VM";
    
    public static final String MS_VM_QUOTA = "MS_VM_QUOTA";
    
    public static final String ENABLED_VMWARE = "ENABLED_VMWARE";
    
    public static final String VMWARE_QUOTA = "VMWARE_QUOTA";
    
    public static final String VERSION = "VERSION";
    
    public static final String COMPLETE_BFS_INDEX = "COMPLETE_BFS_INDEX";
    
    public static final String INDEX_CONTAINS_ALL = "INDEX_CONTAINS_ALL";
    
    public static final String WIN_FOLLOW_LINK = "WIN_FOLLOW_LINK";
    
    public static final String COMPRESSED_INDEX = "COMPRESSED_INDEX";
   
    public static final String COMPRESS_TYPE = "COMPRESS_TYPE";
    
    public static final String MSEXCHANGE_QUOTA = "MSEXCHANGE_QUOTA";
    
    public static final String JOB_ID = "JOB_ID";
    
    public static final String FILE_SIZE_LIMIT = "FILE_SIZE_LIMIT";

	public static final String EXCLUDE_NETWORK_SHARE = "EXCLUDE_NETWORK_SHARE";

	public static final String OFFLINE_SHOW_REMINDER = "OFFLINE_SHOW_REMINDER";

	public static final String LAST_CDP_BACKUP_RUN = "LAST_CDP_BACKUP_RUN";	

    public static final String VMWARE_AUTO_ENABLE_CBT = "VMWARE_AUTO_ENABLE_CBT";
    
    
	/**
	 * Cursor over the sibling elements being read: the ROOT children while loadUser and
	 * loadBackupSets step from one backup set to the next, then the children of one backup set
	 * while its read helpers run; after a read it keeps whichever enumeration was used last.
	 */
	private Enumeration<? extends XmlElement2> elements;

	/**
	 * Element the next read helper inspects; each helper checks its tag, consumes it and advances
	 * only while more siblings remain, so at the end of a list it stays on the last element
	 * instead of becoming null.
	 */
	private XmlElement2 currentElement;
    
	/**
	 * Creates an empty profile for callers that fill it through setters or a later read call.
	 */
	public XmlProfile6()
	{
	}
	
	public XmlProfile6(UserProfile userProfile)
	{
		// Hands the given profile to the superclass constructor; no XML is parsed here.
		super(userProfile);
	}	

	public XmlProfile6(String xml)
	{
		super();
		// Parses at once, so malformed XML or a missing required attribute surfaces as an
		// exception thrown from the constructor.
		read(xml);
	}
	
	public XmlProfile6(String xml, String owner)
	{
		super();
		// The owner is assigned before parsing, so it is already set when loadUser runs.
		setOwner(owner);
		read(xml);
	}	

	public XmlProfile6(File dir) throws IOException
	{
		super(dir);
		// The profile file lives in a db subdirectory of the given directory; its file name comes
		// from DbsConstant.
		File db = new File(dir, "db");
        read(new File(db, DbsConstant.UserProfile.PROFILE_XML.getFileName()));
	}	
	
	public void read(String xml)
	{
		// Only the first child of the parsed document is used, and its tag is checked against ROOT
		// with XmlParser.verifyTag before loadUser reads the user and backup sets.
		Enumeration enm = XmlParser2.parse(xml).getChildren();
		XmlElement2 element = (XmlElement2) enm.nextElement();
		XmlParser.verifyTag(element, ROOT);
		loadUser(element);
	}

	public void read(File xmlFile) throws IOException
	{
		InputStream in = null;

		// The stream is closed in the finally block even when parsing throws; read(InputStream)
		// does the actual parsing.
		try
		{
			in = new BufferedInputStream(new FileInputStream(xmlFile));
			read(in);
		}
		finally
		{
			if (in != null)
			{
				in.close();
			}
		}
	}

	public void read(InputStream in)
	{
		// Same steps as read(String) but parsing from a stream; this overload does not close the
		// stream, which stays with the caller such as read(File).
		Enumeration enm = XmlParser2.parse(in).getChildren();
		XmlElement2 element = (XmlElement2) enm.nextElement();
		XmlParser.verifyTag(element, ROOT);
		loadUser(element);
	}

	public void write() throws IOException
	{
		// The target file comes from the inherited getFile.
		write(getFile());
	}

	public void write(File xmlFile) throws IOException
	{
		// ensure the directory exists before the file can be created
		if (!xmlFile.exists())
		{
			// A null parent means a bare relative file name, so no directory is made; the result
			// of mkdirs is not checked, and a missing directory then shows up as the exception
			// from opening the output stream.
			File dir = xmlFile.getParentFile();

			if (dir != null)
			{
				dir.mkdirs();
			}
		}
				
		Writer out = null;
		
		try
		{						
			// Output goes through a buffered UTF-8 writer; closing it in the finally block flushes
			// the buffer to the file.
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(xmlFile), ENCODING));
			write(out);			
		}
		finally
		{
			if (out != null)
			{
				out.close();
			}
		}
	}

	public void write(Writer writer)
	{
		// Uses an empty computer type and name and no upload key, so the password attribute comes
		// from getPassword, run backup flags are returned without host checks, and for ordinary
		// users enforced default sets and global filters are kept only when their operating system
		// type equals the empty string.
		write(writer, "", "", null);
	}

	public void write(Writer out, String computerType, String computerName, String uploadKey)
	{
        // Declared outside the try so the file size and network share checks further down can
        // reuse the policy lookup done for the group quota.
        User user = null;
		try
		{
			// Everything is written in one pass with no XML declaration: ROOT, the USER start tag
			// with its attributes, CONTACT children, each BACKUP_SET, then SERVER.
			out.write("<" + ROOT + ">");
			out.write("<" + USER);
			out.write(attribute(LOGIN_NAME, getLoginName()));
			// USER_ID carries the long login name; loadUser does not read it back.
			out.write(attribute(USER_ID, getLongLoginName()));
			// A non-empty uploadKey replaces the stored password in the PASSWORD attribute; null
			// or empty falls back to getPassword, so the caller decides which value is emitted.
			if (uploadKey != null && !"".equals(uploadKey))
			{
				out.write(attribute(PASSWORD, uploadKey));
			}
			else
			{
				out.write(attribute(PASSWORD, getPassword()));
			}
			out.write(attribute(ALIAS, getAlias()));
			out.write(attribute(LANGUAGE, getLanguage()));
			out.write(attribute(TYPE, getType()));
			out.write(attribute(STATUS, getStatus()));
			// The timezone goes through DateUtil.getTimezone with a second argument of 0; loadUser
			// applies DateUtil.parseTimeZone with the same 0 when reading it back.
			out.write(attribute(TIMEZONE, DateUtil.getTimezone(getTimezone(), 0)));
			out.write(attribute(BACKUP_HOST, getBackupHost()));
			out.write(attribute(DISABLED, getDisabled()));
			// loadUser reads these three back with Long.parseLong, so they must come out as
			// numeric millisecond values; the Date overload of attribute writes 0 for a null date.
			out.write(attribute(REGISTRATION_DATE, getRegistrationDate()));
			out.write(attribute(LAST_LOGIN, getLastLogin()));
			out.write(attribute(LAST_BACKUP, getLastBackup()));

			// Size and file counters are written as plain numbers; every one of them is required
			// by loadUser, which has no default for an absent value.
			out.write(attribute(DATA_SIZE, this.getDataSize()));
			out.write(attribute(RETAIN_SIZE, this.getRetainSize()));
			out.write(attribute(DATA_FILE, this.getDataFile()));
			out.write(attribute(RETAIN_FILE, this.getRetainFile()));

			out.write(attribute(TOTAL_UPLOAD_SIZE, this.getTotalUploadSize()));
			out.write(attribute(TOTAL_UPLOAD_FILE, this.getTotalUploadFile()));
						
			out.write(attribute(TOTAL_RESTORE_SIZE, this.getTotalRestoreSize()));			
			out.write(attribute(TOTAL_RESTORE_FILE, this.getTotalRestoreFile()));
			out.write(attribute(LAST_UPLOAD_SIZE, this.getLastUploadSize()));
			out.write(attribute(LAST_UPLOAD_FILE, this.getLastUploadFile()));
			
			out.write(attribute(LAST_BACKUP_REMINDER_REPORT, getLastBackupReminderReport()));
			out.write(attribute(QUOTA, getQuota(UserPolicyManager.userList)));
			
			out.write(attribute(UPGRADE, getUpgrade()));
			out.write(attribute(EMAIL_NOTIFY, getEmailNotification()));
					
			out.write(attribute(TOTAL_BACKUP_JOB, this.getTotalBackupJob()));
			out.write(attribute(LAST_INACTIVE_REPORT, this.getLastInactiveReport()));					
			out.write(attribute(TOTAL_RESTORE_JOB, this.getTotalRestoreJob()));
			
			out.write(attribute(ENABLED_MSSQL, this.getEnabledMSSQL()));			
			out.write(attribute(ENABLED_MSEXCHANGE, this.getEnabledMSExchange()));			
			out.write(attribute(ENABLED_ORACLE, this.getEnabledOracle()));			
			out.write(attribute(ENABLED_LOTUS_DOMINO, this.getEnabledLotusDomino()));			
			out.write(attribute(ENABLED_LOTUS_NOTES, this.getEnabledLotusNotes()));			
			out.write(attribute(ENABLED_MYSQL, this.getEnabledMySQL()));             
			out.write(attribute(ENABLED_DELTA_BLOCK, this.getEnabledDeltaBlock()));
			out.write(attribute(BANDWIDTH, this.getBandwidth()));                             
			out.write(attribute(ENABLED_SHADOW_COPY, getEnabledShadowCpy()));
			out.write(attribute(ENABLED_EXCHANGE_MAIL_BOX, getEnabledMSExchangeMailbox()));
			out.write(attribute(ENABLED_NAS_CLIENT, getEnabledNasClient()));
			out.write(attribute(ENABLED_DELTA_MERGE, getEnabledDeltaMerge()));
			// At user level these two flags are written as Y whatever the profile holds, and
			// loadUser does not read them; the per-set attributes written by writeBackupSets carry
			// the settings that are loaded.
			out.write(attribute(ENABLED_OFFLINE_BACKUP, true));
			out.write(attribute(ENABLED_LOGOUT_BACKUP, true));
			
			// Written under the mixed-case NOTES key; loadUser falls back to the upper-case key
			// when this one is absent.
			out.write(attribute(NOTES, getNotes()));
			
			out.write(attribute(LICENSE_TYPE, getLicenseType()));
			
			String profileLastModified = getProfileLastModified();
					
			// A null stamp becomes an empty value; the Object overload would give the same empty
			// quotes for null.
			out.write(attribute(PROFILE_LAST_MODIFIED, profileLastModified == null ? "" : profileLastModified));
			
			out.write(attribute(EXCHANGE_MAILBOX_QUOTA, getMSExchangeMailboxQuota()));
			out.write(attribute(LAST_STORAGE_REBUILD, getLastStorageRebuild()));
			
			out.write(attribute(TOTAL_UNCOMPRESS_FILE_SIZE, getTotalUncompressed()));
			out.write(attribute(TOTAL_RETAIN_UNCOMPRESS, getRetainUncompressed()));
			
			// Client type
			out.write(attribute(CLIENT_TYPE, getClientType()));
			
			// Save key
			out.write(attribute(SAVE_ENCRYPT_KEY, getSaveEncryptKey()));
			
			out.write(attribute(ENABLED_CDP, getEnabledCdp()));
			
			out.write(attribute(ENABLED_SHADOWPROTECT_BARE_METAL, getEnabledShadowProtectBareMetal()));
			
			out.write(attribute(ENABLED_WIN_SERVER_2008_BARE_METAL, getEnabledWinServer2008BareMetal()));
			
			out.write(attribute(ENABLED_MS_VM, getEnabledMsVm()));
			out.write(attribute(MS_VM_QUOTA, getMsVmQuota()));
			
			out.write(attribute(ENABLED_VMWARE, getEnabledVMware()));
			out.write(attribute(VMWARE_QUOTA, getVMwareQuota()));
			
			out.write(attribute(MSEXCHANGE_QUOTA, getMsExchangeQuota()));
			
			// Loads the user with group policies from the legacy policy store; a null result skips
			// every group quota, file size limit and network share attribute.
			user = ServerConfig.getLegacyPolicyStore().getUserWithGroupPolicies(getLongLoginName());
			if (user != null) {
				SharedQuotaPolicy sharedQuotaPolicy = user.getSharedQuotaPolicy();
				if (sharedQuotaPolicy != null && sharedQuotaPolicy.isEnable()) {
					// Used quota adds the group usage from the user group store to this user's
					// data, retained, S data and S retained sizes; for example a store figure of
					// 1000 with sizes 200, 50, 0 and 0 writes 1250.
					long usedQuota = ServerConfig.getUserGroupStore().getUsedQuota(user, sharedQuotaPolicy) + (getDataSize() + getRetainSize() + getSDataSize() + getSRetainSize());
					// The shared quota is multiplied by 1024 three times, so a quota of 5 becomes
					// 5368709120; the long literals keep the product in long arithmetic so it does
					// not overflow int.
					long groupQuota = sharedQuotaPolicy.getSharedQuota() * 1024L * 1024L * 1024L;
					
					out.write(attribute(USED_GROUP_QUOTA, usedQuota));
					out.write(attribute(GROUP_QUOTA, groupQuota));					
				}
			}
			
			// Write Compressed Index
			out.write(attribute(COMPRESSED_INDEX, "Y"));

			if (user != null) {
				FileSizeFilterPolicy sizeFilterPolicy = user.getFileSizeFilterPolicy();
				if (sizeFilterPolicy != null && sizeFilterPolicy.isEnable()) {
					// The size limit is multiplied by 1024 twice, so a limit of 10 becomes
					// 10485760; the attribute is omitted when the policy is absent or off.
					out.write(attribute(FILE_SIZE_LIMIT, sizeFilterPolicy.getFileSizeLimit() * 1024L * 1024L));
				}

				ExcludeNetworkSharePolicy excludeNetworkSharePolicy = user.getExcludeNetworkSharePolicy();
				if (excludeNetworkSharePolicy != null && excludeNetworkSharePolicy.isEnable()) {
					// Written only when the policy is enabled, so whenever the attribute appears
					// its value is Y.
					out.write(attribute(EXCLUDE_NETWORK_SHARE, excludeNetworkSharePolicy.isEnable()));
				}
			}

			// Closes the USER start tag; contacts follow as its children before the USER end tag.
			out.write(">");
			out.write(LINE_SEPARATOR);
			
			// write contact
			writeContacts(out);	
			
			out.write("</" + USER + ">");
			out.write(LINE_SEPARATOR);
			
			// write backup set
			writeBackupSets(out, computerType, computerName);
			
			// The server version is a fixed string literal rather than a value read from
			// configuration.
			String obsVersion = "10.3.0.0";
			
			// write server
			out.write("<" + SERVER);
			out.write(attribute(OBS_VERSION, obsVersion));
			out.write("/>");
			out.write(LINE_SEPARATOR);
			
			out.write("</" + ROOT + ">");
		}
		catch (Throwable t)
		{
			// Any Throwable, including the IOException from the writer, is rethrown unchanged
			// through sneakyThrow because this method declares no checked exception; callers such
			// as write(File) still see the original exception type.
			throw sneakyThrow(t);
		}
	}
	
	private void loadUser(XmlElement2 element)
	{
		// Children of ROOT: the first is USER and the rest are BACKUP_SET elements followed by
		// SERVER; this same enumeration is handed on to loadBackupSets through the elements field.
		Enumeration enm = element.getChildren();
    	XmlElement2 user = (XmlElement2) enm.nextElement();

    	setLoginName(XmlParser.getAttribute(user, LOGIN_NAME));		
    	setPassword(XmlParser.getAttribute(user, PASSWORD));
    	setAlias(XmlParser.getAttribute(user, ALIAS));
    	setLanguage(XmlParser.getAttribute(user, LANGUAGE));
    	setType(XmlParser.getAttribute(user, TYPE));
    	setStatus(XmlParser.getAttribute(user, STATUS));
    	// The timezone text is parsed by DateUtil.parseTimeZone with a second argument of 0 and
    	// stored as the string form of the result.
    	setTimezone(DateUtil.parseTimeZone(XmlParser.getAttribute(user, TIMEZONE), 0).toString());
    	setBackupHost(XmlParser.getAttribute(user, BACKUP_HOST));
    	setDisabled(XmlParser.getAttribute(user, DISABLED));
		
		String str = XmlParser.getAttribute(user, REGISTRATION_DATE);
		// These date attributes are required: a missing or non-numeric value makes Long.parseLong
		// throw NumberFormatException, which aborts the whole read.
		setRegistrationDate(new Date(Long.parseLong(str)));
		
		str = XmlParser.getAttribute(user, LAST_LOGIN);
		setLastLogin(new Date(Long.parseLong(str)));


		str = XmlParser.getAttribute(user, LAST_BACKUP);
		setLastBackup(new Date(Long.parseLong(str)));

		
		// The counters below are required in the same way; unlike the backup set reader, there is
		// no default for an absent or empty value.
		setDataSize(Long.parseLong(XmlParser.getAttribute(user, DATA_SIZE)));
		setDataFile(Long.parseLong(XmlParser.getAttribute(user, DATA_FILE)));
		setRetainSize(Long.parseLong(XmlParser.getAttribute(user, RETAIN_SIZE)));
		setRetainFile(Long.parseLong(XmlParser.getAttribute(user, RETAIN_FILE)));

		setTotalUploadSize(Long.parseLong(XmlParser.getAttribute(user, TOTAL_UPLOAD_SIZE)));
		setTotalUploadFile(Long.parseLong(XmlParser.getAttribute(user, TOTAL_UPLOAD_FILE)));

		setTotalRestoreSize(Long.parseLong(XmlParser.getAttribute(user,	TOTAL_RESTORE_SIZE)));
		setTotalRestoreFile(Long.parseLong(XmlParser.getAttribute(user,	TOTAL_RESTORE_FILE)));
		setLastUploadSize(Long.parseLong(XmlParser.getAttribute(user,LAST_UPLOAD_SIZE)));
		setLastUploadFile(Long.parseLong(XmlParser.getAttribute(user,LAST_UPLOAD_FILE)));
		
		setQuota(Long.parseLong(XmlParser.getAttribute(user, QUOTA)));
		setUpgrade(XmlParser.getAttribute(user, UPGRADE));		
		
		// Job counters are parsed as int, so text outside the int range fails to parse as well.
		setTotalBackupJob(Integer.parseInt(XmlParser.getAttribute(user, TOTAL_BACKUP_JOB)));
		
		setLastInactiveReport(Long.parseLong(XmlParser.getAttribute(user, LAST_INACTIVE_REPORT)));
		setTotalRestoreJob(Integer.parseInt(XmlParser.getAttribute(user, TOTAL_RESTORE_JOB)));
		
		str = XmlParser.getAttribute(user, LAST_BACKUP_REMINDER_REPORT);
		setLastBackupReminderReport(Long.parseLong(str));       
		
		setEmailNotification(XmlParser.getAttribute(user, EMAIL_NOTIFY));
		
		// The application flags are stored as the raw attribute strings, unlike the boolean flags
		// just below.
		setEnabledMSSQL(XmlParser.getAttribute(user, ENABLED_MSSQL));
		setEnabledMSExchange(XmlParser.getAttribute(user, ENABLED_MSEXCHANGE));
		setEnabledOracle(XmlParser.getAttribute(user, ENABLED_ORACLE));
		setEnabledLotusDomino(XmlParser.getAttribute(user, ENABLED_LOTUS_DOMINO));
		setEnabledLotusNotes(XmlParser.getAttribute(user, ENABLED_LOTUS_NOTES));
		setEnabledMySQL(XmlParser.getAttribute(user, ENABLED_MYSQL));
	
		// These three flags are true only for exactly Y; any other value or an absent attribute
		// clears them.
		setEnabledDeltaBlock(YES.equals(XmlParser.getAttribute(user, ENABLED_DELTA_BLOCK)));
		setEnabledNasClient(YES.equals(XmlParser.getAttribute(user, ENABLED_NAS_CLIENT)));		
		setEnabledDeltaMerge(YES.equals(XmlParser.getAttribute(user, ENABLED_DELTA_MERGE))); 

		String bandwidth = XmlParser.getAttribute(user, BANDWIDTH);
		// An absent or empty bandwidth means 0; any other value must be a valid long.
		if (bandwidth == null || "".equals(bandwidth))
		{
			setBandwidth(0L);
		}
		else
		{
			setBandwidth(Long.parseLong(bandwidth));
		}
		
		String enabledShadowCopy = XmlParser.getAttribute(user, ENABLED_SHADOW_COPY);
		// Null or anything except Y turns shadow copy off.
		if (enabledShadowCopy != null && enabledShadowCopy.equals("Y"))
		{
			setEnabledShadowCpy(true);
		}
		else
		{
			setEnabledShadowCpy(false);
		}
		
		setEnabledMSExchangeMailbox(YES.equals(XmlParser.getAttribute(user, ENABLED_EXCHANGE_MAIL_BOX)));
		
		setEnabledMsVm("Y".equals(XmlParser.getAttribute(user, ENABLED_MS_VM)) ? true: false);
		
		setEnabledVMware("Y".equals(XmlParser.getAttribute(user, ENABLED_VMWARE)) ? true: false);
			
		String notes = XmlParser.getAttribute(user, NOTES);
		if (notes == null) {
		    // fall back to the upper-case key
		    notes = XmlParser.getAttribute(user, NOTES_NEW);
		}
		// After both keys are tried, a still-missing note is stored as an empty string rather than
		// null.
		setNotes(notes == null ? "" : notes);
		
		String profileLastModified = XmlParser.getAttribute(user, PROFILE_LAST_MODIFIED);		
		setProfileLastModified(profileLastModified == null ? "" : profileLastModified);
		
		// The client type is always set to OBM; a CLIENT_TYPE attribute in the file is not read.
		setClientType(CLIENT_TYPE_OBM);
		// Save key
		String saveEncryptKey = XmlParser.getAttribute(user, SAVE_ENCRYPT_KEY);
		// A missing or empty SAVE_ENCRYPT_KEY defaults to N; any other text is kept exactly as
		// written.
		setSaveEncryptKey(saveEncryptKey == null || "".equals(saveEncryptKey) ? "N" : saveEncryptKey);
		
		setEnabledCdp(YES.equals(XmlParser.getAttribute(user, ENABLED_CDP)));        

		// Contacts are children of USER, not siblings, so they are read from the USER element
		// before the root enumeration moves on.
		loadContacts(user);
		
		// Backup Set
		this.elements = enm;
		// The next ROOT child after USER becomes currentElement and loadBackupSets reads sets
		// while the tag matches; if it is not a BACKUP_SET an empty list still results, and with
		// no sibling at all an empty list replaces any sets held before.
		if (enm.hasMoreElements())
		{
			this.currentElement = (XmlElement2)enm.nextElement();
			loadBackupSets();
		}
		else
		{
			setBackupSets(new ArrayList<BackupSetConfig>(1));
		}	
	}

	// contact settings
	private void loadContacts(XmlElement2 user)
	{	
		// Scans every child of USER and keeps only CONTACT elements in document order; other tags
		// are skipped, and ID, NAME and EMAIL reach Contact3 exactly as XmlParser.getAttribute
		// returns them.
		List<Contact3> contacts = new ArrayList<Contact3>();
		Enumeration enm = XmlParser.getChildren(user);
		while (enm.hasMoreElements())
		{
			XmlElement2 contact = (XmlElement2) enm.nextElement();
			String key = XmlParser.getTagName(contact);
			if (!CONTACT.equals(key))
		    {
		        continue;
		    }
			String id = XmlParser.getAttribute(contact, ID);
			String name = XmlParser.getAttribute(contact, NAME);
			String email = XmlParser.getAttribute(contact, CONTACT_EMAIL);
			
			Contact3 contactObj = new Contact3(id, name, email);
			contacts.add(contactObj);
		}
		
		// The list always replaces the profile's contacts, even when it is empty.
		setContacts(contacts);
	}	
	
	private void writeContacts(Writer out) throws IOException
	{	
		List<Contact3> contacts = getContacts();
		// A null list writes nothing; each contact becomes a self-closing CONTACT element inside
		// USER.
		if (contacts == null)
		{
			return;
		}
		
		for (Contact3 contact : contacts)
		{
			out.write("<");
			out.write(CONTACT);
			out.write(attribute(ID, contact.getId()));
			out.write(attribute(NAME, contact.getName()));
			out.write(attribute(CONTACT_EMAIL, contact.getEmail()));	
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}

	private void loadBackupSets()
	{
		List<BackupSetConfig> backupSets = new ArrayList<BackupSetConfig>();
		
		// enm stays the ROOT-level enumeration for the whole loop, while the elements field is
		// repointed at each backup set's children further down, so the two must not be swapped.
		Enumeration enm = elements;
		XmlElement2 element = currentElement;
		
		
		// Loops while the current ROOT child is a BACKUP_SET; the SERVER element or any other tag
		// ends the list.
		while (BACKUP_SET.equals(XmlParser.getTagName(element)))
		{
    		String id = XmlParser.getAttribute(element, ID);
			String name = XmlParser.getAttribute(element, NAME);
			
			String type = XmlParser.getAttribute(element, TYPE);
			
			// A missing or empty type means a FILE backup set.
			if (type == null || "".equals(type))
			{
				type = "FILE";
			}
				
			// The transfer block size is kept as text here and parsed when the config is built; it
			// is required, because Long.parseLong rejects null or empty text.
			String transferBlockSize = (XmlParser.getAttribute(element, TRANSFER_BLOCK_SIZE));
			String adminUsername = XmlParser.getAttribute(element, ADMIN_USERNAME);
			String adminPassword = XmlParser.getAttribute(element, ADMIN_PASSWORD);
			String workingDir = XmlParser.getAttribute(element, WORKING_DIR);
			String oracleSid = XmlParser.getAttribute(element, ORACLE_SID);
			String tnsPort = XmlParser.getAttribute(element, TNS_PORT);
			String oracleHost = XmlParser.getAttribute(element, ORACLE_HOST);
			String logRetentionDays = XmlParser.getAttribute(element, LOG_RETENTION_DAYS);
			// Missing or empty log retention days becomes -1, which Integer.parseInt turns back
			// into an int at construction.
			if (logRetentionDays == null || "".equals(logRetentionDays))
			{
				logRetentionDays = "-1";
			}
			
			String notesIni = XmlParser.getAttribute(element, NOTES_INI);
			
			boolean backupSysState = YES.equals(XmlParser.getAttribute(element, BACKUP_SYSTEM_STATE));
			
			String lanDomain = XmlParser.getAttribute(element, LAN_DOMAIN);
			String lanUsername = XmlParser.getAttribute(element, LAN_USERNAME);
			String lanPassword = XmlParser.getAttribute(element, LAN_PASSWORD);
			long lastBackupRun = -1;
			
			// LAN credentials default to empty strings instead of null.
			if (lanDomain == null) { lanDomain = ""; }
			if (lanUsername == null) { lanUsername = ""; }
			if (lanPassword == null) { lanPassword = ""; }
						
			String str = XmlParser.getAttribute(element, LAST_BACKUP_RUN);
			// A missing or non-numeric LAST_BACKUP_RUN leaves -1: Long.parseLong throws
			// NumberFormatException for null as well, and the empty catch keeps the default.
			try
			{
				lastBackupRun = Long.parseLong(str);
			}
			catch (NumberFormatException e)
			{				
			}
			
			long lastBackupAccess = -1;
			str = XmlParser.getAttribute(element, LAST_BACKUP_ACCESS);		
			// The same fallback to -1 applies to the last backup access time.
			try
			{
				lastBackupAccess = Long.parseLong(str);
			}
			catch (NumberFormatException e)
			{				
			}
			
			if (notesIni == null) { notesIni = ""; }
			
			boolean enableDeltaBlock = YES.equals(XmlParser.getAttribute(element, ENABLE_DELTA_BLOCK));
			// The default minimum delta file size is 1024 times 1024 times 25, which is 26214400,
			// used when the attribute is absent or empty.
			long minDeltaFileSize = 1024 * 1024 * 25;
			String minDeltaFileSizeStr = XmlParser.getAttribute(element, MIN_DELTA_FILE_SIZE);
			if (minDeltaFileSizeStr != null && !"".equals(minDeltaFileSizeStr))
			{
				minDeltaFileSize = Long.parseLong(minDeltaFileSizeStr);
			}
			// Delta defaults when absent or empty: block size -1, maximum delta count 100 and
			// maximum delta ratio 50; values that are present must parse.
			int deltaBlockSize = -1;
			String deltaBlockSizeStr = XmlParser.getAttribute(element, DELTA_BLOCK_SIZE);
			if (deltaBlockSizeStr != null && !"".equals(deltaBlockSizeStr))
			{
				deltaBlockSize = Integer.parseInt(deltaBlockSizeStr);
			}
			int maxDeltaNo = 100;
			String maxDeltaNoStr = XmlParser.getAttribute(element, MAX_DELTA_NO);
			if (maxDeltaNoStr != null && !"".equals(maxDeltaNoStr))
			{
				maxDeltaNo = Integer.parseInt(maxDeltaNoStr);
			}
			int maxDeltaRatio = 50;
			String maxDeltaRatioStr = XmlParser.getAttribute(element, MAX_DELTA_RATIO);
			if (maxDeltaRatioStr != null && !"".equals(maxDeltaRatioStr))
			{
				maxDeltaRatio = Integer.parseInt(maxDeltaRatioStr);
			}
			
			boolean enabledShadowCopy = false;
			String enabledShadowCpyStr = XmlParser.getAttribute(element, ENABLED_SHADOW_COPY);
			if (enabledShadowCpyStr != null && enabledShadowCpyStr.equals("Y"))
			{
				enabledShadowCopy = true;
			}
			
			// Each of these flags is false unless its attribute is exactly Y; offline and logout
			// may still be forced on by the computer names read further down.
			boolean enabledOfflineBackup = false;
			String enabledOfflineBackupStr = XmlParser.getAttribute(element, ENABLED_OFFLINE_BACKUP);
			if (enabledOfflineBackupStr != null && enabledOfflineBackupStr.equals("Y"))
			{
				enabledOfflineBackup = true;
			}
			
			boolean enabledLogout = false;
			String enabledLogoutStr = XmlParser.getAttribute(element, ENABLED_LOGOUT_BACKUP);
			if (enabledLogoutStr != null && enabledLogoutStr.equals("Y"))
			{
				enabledLogout = true;
			}
			boolean fullBackup = false;
			String fullBackupStr = XmlParser.getAttribute(element, FULL_BACKUP);
			if (fullBackupStr != null && fullBackupStr.equals("Y"))
			{
				fullBackup = true;
			}
			// The last complete time, interval day and interval hour default to 0 when absent or
			// empty.
			long lastBackupComplete = 0;
			String lastBackupCompleteStr = XmlParser.getAttribute(element, LAST_BACKUP_COMPLETE);
			if (lastBackupCompleteStr != null && !"".equals(lastBackupCompleteStr))
			{
				lastBackupComplete = Long.parseLong(lastBackupCompleteStr);
			}
			
			int backupIntervalDay = 0;
			String backupIntervalDayStr = XmlParser.getAttribute(element, BACKUP_INTERVAL_DAY);
			if (backupIntervalDayStr != null && !"".equals(backupIntervalDayStr))
			{
				backupIntervalDay = Integer.parseInt(backupIntervalDayStr);
			}
			
			int backupIntervalHour = 0;
			String backupIntervalHourStr = XmlParser.getAttribute(element, BACKUP_INTERVAL_HOUR);
			if (backupIntervalHourStr != null && !"".equals(backupIntervalHourStr))
			{
				backupIntervalHour = Integer.parseInt(backupIntervalHourStr);
			}
			
			
			String logOutType = XmlParser.getAttribute(element, LOG_OUT_TYPE);
			
			// Offline notification days default to 7 when absent or empty.
			int offlineNotificationDay = 7;
			String offlineNotificationDayStr = XmlParser.getAttribute(element, OFFLINE_NOTIFICATION_DAY);
			if (offlineNotificationDayStr != null && !"".equals(offlineNotificationDayStr))
			{
				offlineNotificationDay = Integer.parseInt(offlineNotificationDayStr);
			}
			
			boolean enableDeleteTempFile = false;
			String enableDeleteTempFileStr = XmlParser.getAttribute(element, ENABLED_DELETE_TEMP_FILE);
			if (enableDeleteTempFileStr != null && enableDeleteTempFileStr.equals("Y"))
			{
				enableDeleteTempFile = true;
			}
			
			String sqlServerStr = XmlParser.getAttribute(element, SQL_SERVER);
			if (sqlServerStr == null)
			{	sqlServerStr = ""; }
			
			String defaultDeltaType = XmlParser.getAttribute(element, DEFAULT_DELTA_TYPE); 
					
			// TOTAL_BEST_UNCOMPRESS_FILE_SIZE is written by writeBackupSets but not read here; the
			// value comes from the set with the same id already held by this profile through
			// getBSet, or 0 when there is none.
			BackupSetConfig bSet = getBSet(id);
			long totalBestUncompressedSize = 0;
			if (bSet == null)
			{
				totalBestUncompressedSize = 0;
			}
			else
			{
				totalBestUncompressedSize = bSet.getTotalBestUncompressedSize();
			}
			
			long totalBsetNoOfFile = 0;
			// The four set counters below default to 0 when absent or empty; present values must
			// parse as long.
			str = XmlParser.getAttribute(element, NO_BSET_OF_FILES);
			if ((str != null) && (!("".equals(str))))
			{
				totalBsetNoOfFile = Long.parseLong(str);
			}
			
			long totalBsetSize = 0; 
			str = XmlParser.getAttribute(element, TOTAL_BSET_SIZE);
			if ((str != null) && (!("".equals(str))))
			{
				totalBsetSize = Long.parseLong(str);
			}

			long totalBsetRetainUncompressedSize = 0;
			str = XmlParser.getAttribute(element, TOTAL_BSET_RETAIN_UNCOMPRESS);
			if ((str != null) && (!("".equals(str))))
			{
				totalBsetRetainUncompressedSize = Long.parseLong(str);
			}
			long totalBsetRetainNoOfFile = 0;
			str = XmlParser.getAttribute(element, TOTAL_BSET_RETAIN_FILE_NO);
			if ((str != null) && (!("".equals(str))))
			{
				totalBsetRetainNoOfFile = Long.parseLong(str);
			}
			long totalBsetRetainSize = 0; 
			str = XmlParser.getAttribute(element, TOTAL_BSET_RETAIN_FILE_SIZE);
			if ((str != null) && (!("".equals(str))))
			{
				totalBsetRetainSize = Long.parseLong(str);
			}
			if (notesIni == null) {
			    notesIni = "";
			}
			
			String scheduleHost = XmlParser.getAttribute(element, SCHEDULE_HOST);
			if (scheduleHost == null) {
			    scheduleHost = "";
			}
			
			// Upload permission is true unless the attribute is exactly N, so an absent attribute
			// grants it, the opposite of the Y checks used elsewhere.
			boolean uploadPermission = !"N".equals(XmlParser.getAttribute(element, BSET_UPLOAD_PERMISSION));
			
			boolean runBackup = YES.equals(XmlParser.getAttribute(element, RUN_BACKUP));
			String lastRunVersion = XmlParser.getAttribute(element, LAST_RUN_VERSION);
			if (lastRunVersion == null)
			{
				lastRunVersion = "";
			}
			
			String offLineBackupSpecifiedCompName = null;
			String logoutBackupReminderSpecifiedCompName = null;
			// A value of ? leaves the name null, meaning not specified; any other non-empty name
			// also forces offline backup on, overriding ENABLED_OFFLINE_BACKUP, while an absent
			// attribute gives null without forcing anything.
			if (!"?".equals(XmlParser.getAttribute(element, OFFLINE_BACKUP_COMPUTER_NAME))) {
				offLineBackupSpecifiedCompName = XmlParser.getAttribute(element, OFFLINE_BACKUP_COMPUTER_NAME);
				if (offLineBackupSpecifiedCompName != null && !"".equals(offLineBackupSpecifiedCompName)) {
					enabledOfflineBackup = true;
				}
			}
			
			// The same ? rule applies to the logout reminder name, which forces the logout flag on
			// when a name is present.
			if (!"?".equals(XmlParser.getAttribute(element, LOGOUT_BACKUP_REMINDER_COMPUTER_NAME))) {
				logoutBackupReminderSpecifiedCompName = XmlParser.getAttribute(element, LOGOUT_BACKUP_REMINDER_COMPUTER_NAME);
				if (logoutBackupReminderSpecifiedCompName != null && !"".equals(logoutBackupReminderSpecifiedCompName)) {
					enabledLogout = true;
				}
			}
			boolean isDeltaMerge = YES.equals(XmlParser.getAttribute(element, ENABLED_DELTA_MERGE));
			
			String os = XmlParser.getAttribute(element, OS);
			if (os == null)
			{
				os = "";
			}
						
			
			// Looks up the set with the same id on the server-side user record, which supplies
			// values for attributes missing from the XML; getUser must return a user here, and
			// only the set itself may be null.
			BackupSet bs6 = ServerConfig.getUserManager().getUser(getLongLoginName()).getBackupSet(id);
			
			String bkpAppVersion = XmlParser.getAttribute(element, VERSION);
			// The version falls back to the stored set's application version, or to an empty
			// string for a new set; an empty attribute is kept as empty.
			if (bkpAppVersion == null)
			{
				if (bs6 == null)
				{
					bkpAppVersion = "";
				}
				else
				{
					bkpAppVersion = bs6.getApplicationVersion();
				}
			}  
			
			boolean completeBfsIndex = false;     
			String completeBfsIndexStr = XmlParser.getAttribute(element, COMPLETE_BFS_INDEX);
			// These flags use the XML value whenever the attribute exists, an empty one reading as
			// false, and fall back to getBackupSetFlag only when it is absent, with true as the
			// default for a set not stored on the server.
			if (completeBfsIndexStr == null)    
			{
				completeBfsIndex = getBackupSetFlag(bs6, COMPLETE_BFS_INDEX, true);
			}
			else
			{
				completeBfsIndex = YES.equals(completeBfsIndexStr) ? true : false;
			}
			
			
			boolean indexContainsAll = false;     
			String indexContainsAllStr = XmlParser.getAttribute(element, INDEX_CONTAINS_ALL);
			if (indexContainsAllStr == null)
			{
				indexContainsAll = getBackupSetFlag(bs6, INDEX_CONTAINS_ALL, true);
			}
			else
			{
				indexContainsAll = YES.equals(indexContainsAllStr) ? true : false;
			}
			
			String followLinkStr = XmlParser.getAttribute(element, FOLLOW_LINK);	
			// FOLLOW_LINK stays a Y or N string; when absent it is derived from the stored set's
			// follow-link flag, defaulting to N for a new set.
			if (followLinkStr == null)
			{
				boolean followLinkFlag = getBackupSetFlag(bs6, FOLLOW_LINK, false);
				
				followLinkStr = followLinkFlag ? YES : NO;
			}
			
			
			boolean isWinFollowLink = false;     
			String isWinFollowLinkStr = XmlParser.getAttribute(element, WIN_FOLLOW_LINK);
			if (isWinFollowLinkStr == null)
			{
				isWinFollowLink = getBackupSetFlag(bs6, WIN_FOLLOW_LINK, true);
			}
			else
			{
				isWinFollowLink = YES.equals(isWinFollowLinkStr) ? true : false;
			}
			
			String winCompressType = XmlParser.getAttribute(element, COMPRESS_TYPE);
			
			// The compression type falls back to the stored set, then to GzipBestSpeedCompression
			// for a set not stored on the server.
			if (winCompressType == null)
			{
				winCompressType = getBackupSetText(bs6, COMPRESS_TYPE, "GzipBestSpeedCompression");
			}
			
			
			boolean offlineShowReminder = false;     
			String offlineShowReminderStr = XmlParser.getAttribute(element, OFFLINE_SHOW_REMINDER);
			if (offlineShowReminderStr == null)
			{
				offlineShowReminder = getBackupSetFlag(bs6, OFFLINE_SHOW_REMINDER, true);
			}
			else
			{
				offlineShowReminder = YES.equals(offlineShowReminderStr) ? true : false;
			}
			
			long lastCdpBackupRun = -1;   
			String lastCdpBackupRunStr = XmlParser.getAttribute(element, LAST_CDP_BACKUP_RUN);
			// When the attribute is present but not numeric the value stays -1; when it is absent
			// the stored set's last CDP start time is used.
			if (lastCdpBackupRunStr == null)
			{
				lastCdpBackupRun = getBackupSetNumber(bs6, LAST_CDP_BACKUP_RUN, -1);
			}
			else
			{
				try {
					lastCdpBackupRun = Long.parseLong(lastCdpBackupRunStr);
				} catch (NumberFormatException e) {
				}
			}
			
            boolean vmwareAutoEnableCbt = false;     
            String vmwareAutoEnableCbtStr = XmlParser.getAttribute(element, VMWARE_AUTO_ENABLE_CBT);
            // The fallback reads the stored value only for sets of one particular type; see
            // getBackupSetFlag.
            if (vmwareAutoEnableCbtStr == null)
            {
                vmwareAutoEnableCbt = getBackupSetFlag(bs6, VMWARE_AUTO_ENABLE_CBT, true);
            }
            else
            {
                vmwareAutoEnableCbt = YES.equals(vmwareAutoEnableCbtStr) ? true : false;
            }
			
			// the sub readers below walk the children of this backup set
			elements = XmlParser.getChildren(element);
			// The first child is taken without a check, so the backup set element needs at least
			// one child; writeBackupSets always emits RUN_BACKUP and several other fixed elements,
			// so files it produced satisfy this.
			currentElement = elements.nextElement();
			
			// These reads must run in the order writeBackupSets emits child elements: each reader
			// consumes only elements with its own tag from the current position, so a reordered
			// call finds no match and returns its default.
			List<String> srcSelectedItems = readSelectedSources();
			List<String> srcDeselectedItems = readDeselectedSources();
			// The run backup job id comes from the stored set, not from the JOB_ID attribute in
			// the XML.
			RunBackupConfig runBackupCfg = readRunBackup(bs6);	
			List<DailySchedule2> dailySchedules = readDailySchedules();
			List<WeeklySchedule2> weeklySchedules = readWeeklySchedules();
			List<MonthlySchedule2> monthlySchedules = readMonthlySchedules();
			List<CustomSchedule2> customSchedules = readCustomSchedules();
			List<FileFilter2> filterSet = readFilters();
			DateRetentionRule retentionPolicy = readRetentionPolicy();		 // v6 names rotate on the built classes: RETENTION_POLICY (unit, period, rules) = built DateRetentionRule (unit, count, jobs), its RETENTION_SETTING (id, name, overlap, settings) = built RetentionPolicy (timeStamp, name, overlapSensitive, rules), a SETTING = built RetentionRule (startTime=id, ... as RetentionConverter)
			FlaggedValue fastBackup = readFastBackup();
			List<AccessPermission> resourceSharings = readSharings();
			List<Command2> preCmds = readPreCommands();
			List<Command2> postCmds = readPostCommands();
			Archive archive = readArchive();
			ScheduleTrigger integrityCheck = readIntegrityCheck();
			List<IpRange> ipRanges = readAllowedIps();
			LocalCopySettings2 localCopySettings = readExtraLocalBackup();
			WeekdayNames deltaWeeklySchedule = readDeltaWeeklySchedule();
			DeltaMonthlySchedule deltaMonthlySchedule = readDeltaMonthlySchedule();

			// readCdp returns a default Cdp when no CDP element is present, so the calls on cdp
			// below never see null.
			Cdp cdp = readCdp();
			
			EncryptionSettings2 es = readEncryptingKey();
			// Without an ENCRYPTING_KEY element the settings are converted from the stored set, or
			// from a fresh EncryptionSettings when the set is not stored on the server.
			if(es == null){
			    EncryptionSettings settings = bs6 == null ?  new EncryptionSettings() : bs6.getEncryptionSettings();
			    es = UserConverter2.convert(settings);
			}
			
			// Arguments are positional; the four 0L values, the empty string and the empty pending
			// list are fixed here rather than read, and the parses of the transfer block size and
			// log retention days throw here for bad text.
			BackupSetConfig backupSet = new BackupSetConfig(id, name,
				Long.parseLong(transferBlockSize), 
				followLinkStr, srcSelectedItems, srcDeselectedItems,
				dailySchedules, weeklySchedules, monthlySchedules, customSchedules,
				filterSet, retentionPolicy, fastBackup,
				resourceSharings, preCmds, postCmds, archive, integrityCheck,
				ipRanges, type, adminUsername, adminPassword, workingDir, oracleSid, tnsPort, oracleHost,
				Integer.parseInt(logRetentionDays), localCopySettings, notesIni,
				backupSysState, 
				lanDomain, lanUsername, lanPassword,
				lastBackupRun, enableDeltaBlock, minDeltaFileSize, deltaBlockSize, maxDeltaNo, maxDeltaRatio,
				enabledShadowCopy, enabledOfflineBackup, enabledLogout, fullBackup, lastBackupComplete, backupIntervalDay, backupIntervalHour, logOutType, offlineNotificationDay, enableDeleteTempFile, sqlServerStr,
				deltaWeeklySchedule, deltaMonthlySchedule, defaultDeltaType, totalBestUncompressedSize, totalBsetNoOfFile, totalBsetSize,
				totalBsetRetainUncompressedSize, totalBsetRetainNoOfFile, totalBsetRetainSize, scheduleHost, uploadPermission,
				cdp.isEnabled(), cdp.getTimeMarkInterval(), cdp.getMinUpdateInterval(),
				cdp.getSources(), cdp.getFilters(), cdp.getType(), cdp.isExcludeSystemFiles(), 
				lastRunVersion, 0L, 0L, 0L, 0L, es, "", new ArrayList<PendingItem>(), offlineShowReminder, lastCdpBackupRun,
			    vmwareAutoEnableCbt);
			
			// Fields the constructor does not take are applied through setters afterwards.
			backupSet.setLastBackupAccess(lastBackupAccess);
			
			// Without a RUN_BACKUP element the run flags are left as the constructor set them.
			if (runBackupCfg != null) {
			    backupSet.setRunBackup(runBackupCfg.isRun());
			    backupSet.setRunBackupType(runBackupCfg.getBackupType());
			}
			
			// Computer names may be null, which makes writeBackupSets and writeCdp leave those
			// attributes out.
			backupSet.setCdpComputerName(cdp.getComputerName());
			backupSet.setLogoutBackupReminderComputerName(logoutBackupReminderSpecifiedCompName);
			backupSet.setOfflineBackupComputerName(offLineBackupSpecifiedCompName);
			
			// The idle-backup thresholds travel inside the CDP element but are stored on the
			// backup set itself.
			backupSet.setIdleConsiderCpu(cdp.isConsiderCpu());
			backupSet.setIdleCpuThreshold(cdp.getCpuThreshold());
			backupSet.setIdleConsiderNetwork(cdp.isConsiderNetwork());
			backupSet.setIdleNetworkThreshold(cdp.getNetworkThreshold());
			
			backupSet.setIdleConsiderInput(cdp.isConsiderInput());
			backupSet.setIdleInputObserveSeconds(cdp.getInputObserveSeconds());
			
			backupSet.setDeltaMerge(isDeltaMerge);
			
			backupSet.setOs(os);
			
			
			backupSet.setApplicationVersion(bkpAppVersion);
			backupSet.setCompleteBfsIndex(completeBfsIndex);
			backupSet.setIndexContainsAll(indexContainsAll);
			backupSet.setWinFollowLink(isWinFollowLink);
			
			backupSet.setCompressType(winCompressType);
			
			
			backupSets.add(backupSet);
			
			// Moves the ROOT cursor to the next sibling; when none remain the loop stops and the
			// last element stays in currentElement.
			if(enm.hasMoreElements()) {
				currentElement = (XmlElement2)enm.nextElement();
				element = currentElement;
			} else { 
				break;
			}
		}
		
		// Replaces the profile's sets with the list built from the file.
		setBackupSets(backupSets);
	}

	private void writeBackupSets(Writer out, String computerType, String computerName) throws IOException
	{
		// The set list is fetched for the given computer type through the inherited getBackupSets;
		// a null list writes no sets.
		List<BackupSetConfig> backupSets = getBackupSets(computerType);
		if (backupSets == null)
		{
			return;
		}
		
		for (BackupSetConfig backupSet : backupSets)
		{
			// For ordinary users, a set enforced by the default backup set policy is written only
			// when its operating system type equals computerType; the default-user and
			// global-filter profiles keep every set.
			if (!ServerConfig.defaultUserKey.equals(getLoginName()) && !ServerConfig.globalFilterUserKey.equals(getLoginName())) {			
				if (DefaultBackupSetPolicy.isEnforcement(backupSet.getId()))
				{
					if (!computerType.equals(DefaultBackupSetPolicy.getOperatingSystemType(backupSet.getId())))
					{
						continue;
					}
				}				
			}
			out.write("<");
			out.write(BACKUP_SET);
			out.write(attribute(ID, backupSet.getId()));
			out.write(attribute(NAME, backupSet.getName()));
			out.write(attribute(TRANSFER_BLOCK_SIZE, backupSet.getTransferBlockSize()));
			out.write(attribute(FOLLOW_LINK, backupSet.getFollowLink()));
			out.write(attribute(TYPE, backupSet.getType()));
			out.write(attribute(ADMIN_USERNAME, backupSet.getAdminUsername()));
			out.write(attribute(ADMIN_PASSWORD, backupSet.getAdminPassword()));
			out.write(attribute(WORKING_DIR, backupSet.getWorkingDir()));
			out.write(attribute(ORACLE_SID, backupSet.getOracleSid()));
			out.write(attribute(TNS_PORT, backupSet.getTnsPort()));
			out.write(attribute(ORACLE_HOST, backupSet.getOracleHost()));
			out.write(attribute(LOG_RETENTION_DAYS, backupSet.getLogRetentionDays()));
			out.write(attribute(NOTES_INI, backupSet.getNotesIni()));
			// Booleans are written as Y or N, either explicitly or through the boolean overload of
			// attribute, matching the YES checks in loadBackupSets.
			out.write(attribute(BACKUP_SYSTEM_STATE, backupSet.isBackupSystemState() ? "Y" : "N"));
			out.write(attribute(LAN_DOMAIN, backupSet.getLanDomain()));
			out.write(attribute(LAN_USERNAME, backupSet.getLanUsername()));
			out.write(attribute(LAN_PASSWORD, backupSet.getLanPassword()));
			out.write(attribute(LAST_BACKUP_RUN, backupSet.getLastBackupRun()));
			out.write(attribute(ENABLE_DELTA_BLOCK, backupSet.isDeltaBlockEnabled() ? "Y" : "N"));
			out.write(attribute(MIN_DELTA_FILE_SIZE, backupSet.getMinDeltaFileSize()));
			out.write(attribute(DELTA_BLOCK_SIZE, backupSet.getDeltaBlockSize()));
			out.write(attribute(MAX_DELTA_NO, backupSet.getMaxDeltaNo()));
			out.write(attribute(MAX_DELTA_RATIO, backupSet.getMaxDeltaRatio()));
			out.write(attribute(ENABLED_SHADOW_COPY, backupSet.isShadowCopyEnabled() ? "Y" : "N"));
			out.write(attribute(ENABLED_OFFLINE_BACKUP, backupSet.isOfflineBackupEnabled() ? "Y" : "N"));
			out.write(attribute(ENABLED_LOGOUT_BACKUP, backupSet.isLogoutBackupEnabled() ? "Y" : "N"));
			out.write(attribute(FULL_BACKUP, backupSet.isFullBackup() ? "Y" : "N"));	
			out.write(attribute(LAST_BACKUP_COMPLETE, backupSet.getLastBackupComplete()));
			out.write(attribute(BACKUP_INTERVAL_DAY, backupSet.getBackupIntervalDay()));
			out.write(attribute(BACKUP_INTERVAL_HOUR, backupSet.getBackupIntervalHour()));
			out.write(attribute(LOG_OUT_TYPE, backupSet.getLogOutType()));
			out.write(attribute(OFFLINE_NOTIFICATION_DAY, backupSet.getOfflineNotificationDay()));
			out.write(attribute(ENABLED_DELETE_TEMP_FILE, backupSet.isDeleteTempFile() ? "Y" : "N"));
			
			out.write(attribute(SQL_SERVER, backupSet.getSqlServer()));
			out.write(attribute(DEFAULT_DELTA_TYPE, backupSet.getDefaultDeltaType()));
			out.write(attribute(TOTAL_BEST_UNCOMPRESS_FILE_SIZE, backupSet.getTotalBestUncompressedSize()));
			out.write(attribute(NO_BSET_OF_FILES, backupSet.getTotalBsetNoOfFile()));
			out.write(attribute(TOTAL_BSET_SIZE, backupSet.getTotalBsetSize()));
			out.write(attribute(TOTAL_BSET_RETAIN_UNCOMPRESS, backupSet.getTotalBsetRetainUncompressedSize()));
			out.write(attribute(TOTAL_BSET_RETAIN_FILE_NO, backupSet.getTotalBsetRetainNoOfFile())); 
			out.write(attribute(TOTAL_BSET_RETAIN_FILE_SIZE, backupSet.getTotalBsetRetainSize()));		
			
			out.write(attribute(SCHEDULE_HOST, backupSet.getScheduleHost()));
			out.write(attribute(BSET_UPLOAD_PERMISSION, backupSet.isUploadPermission() ? "Y" : "N"));		
			out.write(attribute(RUN_BACKUP, backupSet.isRunBackup() ? "Y" : "N"));
			out.write(attribute(LAST_RUN_VERSION, backupSet.getLastRunVersion()));
			// Computer names are written only when non-null; loadBackupSets then sees an absent
			// attribute and leaves the name null, just as for ?.
			if (backupSet.getOfflineBackupComputerName() != null) {
				out.write(attribute(OFFLINE_BACKUP_COMPUTER_NAME, backupSet.getOfflineBackupComputerName()));
			}
			
			if (backupSet.getLogoutBackupReminderComputerName() != null) {
			    out.write(attribute(LOGOUT_BACKUP_REMINDER_COMPUTER_NAME, backupSet.getLogoutBackupReminderComputerName()));
			}

			out.write(attribute(ENABLED_DELTA_MERGE, backupSet.isDeltaMerge()));			
			out.write(attribute(OS, backupSet.getOs()));
			out.write(attribute(VERSION, backupSet.getApplicationVersion()));
			out.write(attribute(COMPLETE_BFS_INDEX, backupSet.isCompleteBfsIndex()));
			out.write(attribute(WIN_FOLLOW_LINK, backupSet.isWinFollowLink()));
			out.write(attribute(INDEX_CONTAINS_ALL, backupSet.isIndexContainsAll()));
			out.write(attribute(COMPRESS_TYPE, backupSet.getCompressType()));
			
			out.write(attribute(OFFLINE_SHOW_REMINDER, backupSet.isOfflineShowReminder()));
			out.write(attribute(LAST_CDP_BACKUP_RUN, backupSet.getLastCdpBackupRun()));
			out.write(attribute(VMWARE_AUTO_ENABLE_CBT, backupSet.isVMwareAutoEnableCbt()));
			
			out.write(">");
			out.write(LINE_SEPARATOR);
			
			
			// Children are written in exactly the order loadBackupSets reads them; adding or
			// moving one element means changing both sides together.
			writeSelectedSources(out,backupSet);
			
			writeDeselectedSources(out,backupSet);
			
			// The RUN attribute is decided by resolveRunBackup for the calling computer, and that
			// call may clear the run flag and save the user record.
			writeRunBackup(out, backupSet, computerName);				
			
			writeDailySchedules(out, backupSet);

			writeWeeklySchedules(out, backupSet);

			writeMonthlySchedules(out, backupSet);

			writeCustomSchedules(out, backupSet);
			
			// The computer type is passed on so global filters for another operating system type
			// are left out.
			writeFilters(out, backupSet, computerType);

			writeRetentionPolicy(out, backupSet);

			writeFastBackup(out, backupSet);

			writeSharings(out, backupSet);
			
			writePreCommands(out, backupSet);
			
			writePostCommands(out, backupSet);
			
			writeArchive(out, backupSet);
			
			writeIntegrityCheck(out, backupSet);
			
			writeAllowedIps(out, backupSet);
			
			writeExtraLocalBackup(out, backupSet);
	
			writeDeltaWeeklySchedule(out, backupSet);
			
			writeDeltaMonthlySchedule(out, backupSet);
			
			writeCdp(out, backupSet);
			
			writeEncryptingKey(out, backupSet);
			
			out.write("</" + BACKUP_SET + ">");			
			out.write(LINE_SEPARATOR);            
		}		
	}

	private List<String> readSelectedSources()
	{
		// Collects the text of consecutive SEL-SOURCE elements from the cursor, stopping at the
		// first other tag, which stays in currentElement for the next reader; with no more
		// siblings it stops without advancing.
		List<String> list = new ArrayList<String>();
		while (SELECTED_SOURCE.equals(XmlParser.getTagName(currentElement)))
		{
			list.add(XmlParser.getText(currentElement, SELECTED_SOURCE));
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return list;
	}

	private void writeSelectedSources(Writer out, BackupSetConfig backupSet) throws IOException
	{
		// Each source is escaped by writeTextElement and put on its own line; a null list writes
		// nothing.
		List<String> sources = backupSet.getSelectedSources();
		if (sources == null)
		{
			return;
		}
		for (String source : sources)
		{
			writeTextElement(out, SELECTED_SOURCE, source);
			out.write(LINE_SEPARATOR);
		}
	}

	private List<String> readDeselectedSources()
	{
		// Same cursor pattern as readSelectedSources, for the DE-SOURCE tag.
		List<String> list = new ArrayList<String>();
		while (DESELECTED_SOURCE.equals(XmlParser.getTagName(currentElement)))
		{
			list.add(XmlParser.getText(currentElement, DESELECTED_SOURCE));
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return list;
	}

	private void writeDeselectedSources(Writer out, BackupSetConfig backupSet) throws IOException
	{
		List<String> sources = backupSet.getDeselectedSources();
		if (sources == null)
		{
			return;
		}
		for (String source : sources)
		{
			writeTextElement(out, DESELECTED_SOURCE, source);
			out.write(LINE_SEPARATOR);
		}
	}

	private RunBackupConfig readRunBackup(BackupSet bs6)
	{
		// At most one RUN_BACKUP element is consumed; when it is absent null is returned and
		// currentElement does not move, and RUN is true only for Y.
		if (RUN_BACKUP.equals(XmlParser.getTagName(currentElement)))
		{
			String run = XmlParser.getAttribute(currentElement, RUN);
			String backupType = XmlParser.getAttribute(currentElement, BACKUP_TYPE);
			// The job id comes from the stored set's run backup settings, or is empty for a set
			// not stored on the server.
			String jobId = getBackupSetText(bs6, JOB_ID, "");
			if (elements.hasMoreElements())
			{
				currentElement = elements.nextElement();
			}
			return new RunBackupConfig(YES.equals(run), backupType, jobId);
		}
		return null;
	}

	private void writeRunBackup(Writer out, BackupSetConfig backupSet, String computerName) throws IOException
	{
		// Always written, even when run backup is off, so every written set has at least this
		// child.
		out.write("<");
		out.write(RUN_BACKUP);
		out.write(attribute(RUN, resolveRunBackup(backupSet, computerName)));
		out.write(attribute(BACKUP_TYPE, backupSet.getRunBackupType()));
		out.write(attribute(JOB_ID, backupSet.getRunBackupJobId()));
		out.write("/>");
		out.write(LINE_SEPARATOR);
	}

	// Decides whether the given computer should still be told to run a server initiated backup;
	// a job that has been running for more than 15 minutes is treated as timed out and reset.
	private boolean resolveRunBackup(BackupSetConfig backupSet, String computerName)
	{
		boolean runBackup = backupSet.isRunBackup();
		// Nothing to decide when run backup is off.
		if (!runBackup)
		{
			return runBackup;
		}
		// Without a computer name, as with write(Writer), the stored flag is returned unchanged
		// and no job is looked up.
		if (computerName != null && !"".equals(computerName))
		{
			// Only server initiated backups are timed out or matched against hosts.
			if (!backupSet.isServerInitiatedBackup())
			{
				return runBackup;
			}
			com.ixdaria.obs.core.cxp.User user;
			BackupJobLogRecord job;
			// Any failure while loading the user or finding the job keeps the stored flag instead
			// of failing the write.
			try
			{
				user = ServerConfig.getUserManager().getUser(getLongLoginName());
				job = ServerConfig.getUserManager().findJob(user, backupSet.getId(), "R");
			}
			catch (Exception e)
			{
				return runBackup;
			}
			// With no matching job the flag stands.
			if (job == null)
			{
				return runBackup;
			}
			// The cutoff is the current time minus 900000 milliseconds, formatted by DateUtil in
			// the user's timezone; the job id is compared to it as a string, so an id that sorts
			// before the cutoff counts as older.
			String timeoutJobId = DateUtil.formatDate(System.currentTimeMillis() - 900000L, DateUtil.getTimeZone(getTimezone()));
			if (job.getJobId().compareTo(timeoutJobId) < 0)
			{
				// Only the job this set itself recorded is reset; an older job with another id
				// leaves the flag alone.
				if (job.getJobId().equals(backupSet.getRunBackupJobId()))
				{
					try
					{
						// Clears the flag on the in-memory config and in the stored user record,
						// then saves that record, so later writes see run backup off; a failure is
						// logged and the method still returns false.
						backupSet.setRunBackup(false);
						user.getBackupSet(backupSet.getId()).getRunBackupSettings().setEnabled(false);
						user.write();
						String message = " The running server initiated backup is timeout and reset run backup of backup set '"
								+ backupSet.getName() + "' for user '" + getLoginName() + "'.";
						ServerConfig.getSystemLog().logInfo("[XmlProfile6]" + message, ServerConfig.getUserCache().getOwner(job.getLoginName()), "", SystemLog.Type.SystemInfo);
					}
					catch (Exception e)
					{
						ServerConfig.getSystemLog().logError("[XmlProfile6] ", e, ServerConfig.getUserCache().getOwner(job.getLoginName()), "", SystemLog.Type.SystemError);
						e.printStackTrace();
					}
					return false;
				}
				return runBackup;
			}
			// A recent job that is not this set's recorded job does not change the flag.
			if (!job.getJobId().equals(backupSet.getRunBackupJobId()))
			{
				return runBackup;
			}
			// Parses the hosts the job was started on; when the calling computer is among them it
			// is told not to run, so the same job is not started there a second time.
			EntryList computerNames = new EntryList<>(EntryList.DEFAULT_MODE);
			computerNames.addAll(Arrays.asList(BackupSet.parseScheduleHost(job.getStartHosts()))); // the job's started hosts (built job record)
			if (computerNames.indexOf(computerName) >= 0)
			{
				return false;
			}
			return runBackup;
		}
		return runBackup;
	}

	private List<DailySchedule2> readDailySchedules()
	{
		List<DailySchedule2> list = new ArrayList<DailySchedule2>();
		// Same cursor pattern as readSelectedSources, for DAILY_SCHEDULE; hour, minute and
		// duration stay strings and reach DailySchedule2 unparsed.
		while (DAILY_SCHEDULE.equals(XmlParser.getTagName(currentElement)))
		{
			String id = XmlParser.getAttribute(currentElement, ID);
			String name = XmlParser.getAttribute(currentElement, SCHEDULE_NAME);
			String hour = XmlParser.getAttribute(currentElement, START_HOUR);
			String minute = XmlParser.getAttribute(currentElement, START_MINUTE);
			String duration = XmlParser.getAttribute(currentElement, DURATION);
			String backupType = XmlParser.getAttribute(currentElement, BACKUP_TYPE);
			String interval = XmlParser.getAttribute(currentElement, BACKUP_INTERVAL);
			String skipBackup = XmlParser.getAttribute(currentElement, ENABLED_SKIP_BACKUP);
			// A missing interval becomes the text -1.
			if (interval == null)
			{
				interval = Long.toString(-1L);
			}
			DailySchedule2 schedule;
			// Without ENABLED_SKIP_BACKUP the shorter constructor is used, leaving the skip flag
			// to DailySchedule2 itself.
			if (skipBackup == null)
			{
				schedule = new DailySchedule2(id, name, hour, minute, duration, backupType, interval);
			}
			else
			{
				schedule = new DailySchedule2(id, name, hour, minute, duration, backupType, interval, YES.equals(skipBackup));
			}
			list.add(schedule);
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return list;
	}

	private void writeDailySchedules(Writer out, BackupSetConfig backupSet) throws IOException
	{
		List<DailySchedule2> schedules = backupSet.getDailySchedules();
		if (schedules == null)
		{
			return;
		}
		for (DailySchedule2 schedule : schedules)
		{
			out.write("<");
			out.write(DAILY_SCHEDULE);
			out.write(attribute(ID, schedule.getId()));
			out.write(attribute(SCHEDULE_NAME, schedule.getName()));
			// Hour, minute and duration come from the schedule's time object; the reader passes
			// them back as strings.
			out.write(attribute(START_HOUR, schedule.getTime().getHour()));
			out.write(attribute(START_MINUTE, schedule.getTime().getMinute()));
			// only file and MAPI backup sets keep a duration
			if (!"FILE".equals(schedule.getBackupType()) && !"Microsoft Exchange Mail (MAPI)".equals(schedule.getBackupType()))
			{
				out.write(attribute(DURATION, -1));
			}
			else
			{
				out.write(attribute(DURATION, schedule.getTime().getDuration()));
			}
			out.write(attribute(BACKUP_TYPE, schedule.getBackupType()));
			out.write(attribute(BACKUP_INTERVAL, schedule.getInterval()));
			out.write(attribute(ENABLED_SKIP_BACKUP, schedule.isSkipBackup()));
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}

	private List<WeeklySchedule2> readWeeklySchedules()
	{
		List<WeeklySchedule2> list = new ArrayList<WeeklySchedule2>();
		// Same cursor pattern for WEEKLY_SCHEDULE; each day flag is true only for Y.
		while (WEEKLY_SCHEDULE.equals(XmlParser.getTagName(currentElement)))
		{
			String id = XmlParser.getAttribute(currentElement, ID);
			String name = XmlParser.getAttribute(currentElement, SCHEDULE_NAME);
			String sun = XmlParser.getAttribute(currentElement, SUN);
			String mon = XmlParser.getAttribute(currentElement, MON);
			String tue = XmlParser.getAttribute(currentElement, TUE);
			String wed = XmlParser.getAttribute(currentElement, WED);
			String thu = XmlParser.getAttribute(currentElement, THU);
			String fri = XmlParser.getAttribute(currentElement, FRI);
			String sat = XmlParser.getAttribute(currentElement, SAT);
			String hour = XmlParser.getAttribute(currentElement, START_HOUR);
			String minute = XmlParser.getAttribute(currentElement, START_MINUTE);
			String duration = XmlParser.getAttribute(currentElement, DURATION);
			String backupType = XmlParser.getAttribute(currentElement, BACKUP_TYPE);
			String interval = XmlParser.getAttribute(currentElement, BACKUP_INTERVAL);
			String skipBackup = XmlParser.getAttribute(currentElement, ENABLED_SKIP_BACKUP);
			WeeklySchedule2 schedule;
			// Without an interval the constructor taking the raw skip string is used; with one,
			// the skip value is reduced to a boolean first.
			if (interval == null)
			{
				schedule = new WeeklySchedule2(id, name, YES.equals(sun), YES.equals(mon), YES.equals(tue), YES.equals(wed),
						YES.equals(thu), YES.equals(fri), YES.equals(sat), hour, minute, duration, backupType, skipBackup);
			}
			else
			{
				schedule = new WeeklySchedule2(id, name, YES.equals(sun), YES.equals(mon), YES.equals(tue), YES.equals(wed),
						YES.equals(thu), YES.equals(fri), YES.equals(sat), hour, minute, duration, backupType, interval,
						YES.equals(skipBackup));
			}
			list.add(schedule);
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return list;
	}

	private void writeWeeklySchedules(Writer out, BackupSetConfig backupSet) throws IOException
	{
		List<WeeklySchedule2> schedules = backupSet.getWeeklySchedules();
		if (schedules == null)
		{
			return;
		}
		for (WeeklySchedule2 schedule : schedules)
		{
			out.write("<");
			// The days array runs from Sunday at index 0 to Saturday at index 6, the same order
			// the reader passes to the constructor.
			boolean[] days = schedule.getDays();
			out.write(WEEKLY_SCHEDULE);
			out.write(attribute(ID, schedule.getId()));
			out.write(attribute(SCHEDULE_NAME, schedule.getName()));
			out.write(attribute(SUN, days[0]));
			out.write(attribute(MON, days[1]));
			out.write(attribute(TUE, days[2]));
			out.write(attribute(WED, days[3]));
			out.write(attribute(THU, days[4]));
			out.write(attribute(FRI, days[5]));
			out.write(attribute(SAT, days[6]));
			out.write(attribute(START_HOUR, schedule.getTime().getHour()));
			out.write(attribute(START_MINUTE, schedule.getTime().getMinute()));
			// Same duration rule as the daily schedules: -1 for any type other than FILE or the
			// mail type literal.
			if (!"FILE".equals(schedule.getBackupType()) && !"Microsoft Exchange Mail (MAPI)".equals(schedule.getBackupType()))
			{
				out.write(attribute(DURATION, -1));
			}
			else
			{
				out.write(attribute(DURATION, schedule.getTime().getDuration()));
			}
			out.write(attribute(BACKUP_TYPE, schedule.getBackupType()));
			out.write(attribute(BACKUP_INTERVAL, schedule.getInterval()));
			out.write(attribute(ENABLED_SKIP_BACKUP, schedule.isSkipBackup()));
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}

	private List<MonthlySchedule2> readMonthlySchedules()
	{
		List<MonthlySchedule2> list = new ArrayList<MonthlySchedule2>();
		// Same cursor pattern for MONTH_SCHEDULE; date, occurrence and criteria are passed as raw
		// strings.
		while (MONTHLY_SCHEDULE.equals(XmlParser.getTagName(currentElement)))
		{
			String id = XmlParser.getAttribute(currentElement, ID);
			String name = XmlParser.getAttribute(currentElement, SCHEDULE_NAME);
			String date = XmlParser.getAttribute(currentElement, SCHEDULE_DATE);
			String occurrence = XmlParser.getAttribute(currentElement, OCCURRENCE);
			String criteria = XmlParser.getAttribute(currentElement, CRITERIA);
			String hour = XmlParser.getAttribute(currentElement, START_HOUR);
			String minute = XmlParser.getAttribute(currentElement, START_MINUTE);
			String duration = XmlParser.getAttribute(currentElement, DURATION);
			String backupType = XmlParser.getAttribute(currentElement, BACKUP_TYPE);
			String skipBackup = XmlParser.getAttribute(currentElement, ENABLED_SKIP_BACKUP);
			list.add(new MonthlySchedule2(id, name, date, occurrence, criteria, hour, minute, duration, backupType,
					YES.equals(skipBackup)));
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return list;
	}

	private void writeMonthlySchedules(Writer out, BackupSetConfig backupSet) throws IOException
	{
		List<MonthlySchedule2> schedules = backupSet.getMonthlySchedules();
		if (schedules == null)
		{
			return;
		}
		for (MonthlySchedule2 schedule : schedules)
		{
			out.write("<");
			out.write(MONTHLY_SCHEDULE);
			out.write(attribute(ID, schedule.getId()));
			out.write(attribute(SCHEDULE_NAME, schedule.getName()));
			// Attributes come out in another order than the reader asks for them, which does not
			// matter because they are looked up by name.
			out.write(attribute(OCCURRENCE, schedule.getOccurrence()));
			out.write(attribute(CRITERIA, schedule.getCriteria()));
			out.write(attribute(SCHEDULE_DATE, schedule.getDate()));
			out.write(attribute(START_HOUR, schedule.getTime().getHour()));
			out.write(attribute(START_MINUTE, schedule.getTime().getMinute()));
			if (!"FILE".equals(schedule.getBackupType()) && !"Microsoft Exchange Mail (MAPI)".equals(schedule.getBackupType()))
			{
				out.write(attribute(DURATION, -1));
			}
			else
			{
				out.write(attribute(DURATION, schedule.getTime().getDuration()));
			}
			out.write(attribute(BACKUP_TYPE, schedule.getBackupType()));
			out.write(attribute(ENABLED_SKIP_BACKUP, schedule.isSkipBackup()));
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}

	private List<CustomSchedule2> readCustomSchedules()
	{
		List<CustomSchedule2> list = new ArrayList<CustomSchedule2>();
		// Same cursor pattern for CUSTOM_SCHEDULE; the skip flag is true only for Y.
		while (CUSTOM_SCHEDULE.equals(XmlParser.getTagName(currentElement)))
		{
			String id = XmlParser.getAttribute(currentElement, ID);
			String backupType = XmlParser.getAttribute(currentElement, BACKUP_TYPE);
			String name = XmlParser.getAttribute(currentElement, SCHEDULE_NAME);
			String date = XmlParser.getAttribute(currentElement, DATE);
			String hour = XmlParser.getAttribute(currentElement, START_HOUR);
			String minute = XmlParser.getAttribute(currentElement, START_MINUTE);
			String duration = XmlParser.getAttribute(currentElement, DURATION);
			String skipBackup = XmlParser.getAttribute(currentElement, ENABLED_SKIP_BACKUP);
			list.add(new CustomSchedule2(id, name, date, hour, minute, duration, backupType, YES.equals(skipBackup)));
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return list;
	}

	private void writeCustomSchedules(Writer out, BackupSetConfig backupSet) throws IOException
	{
		List<CustomSchedule2> schedules = backupSet.getCustomSchedules();
		if (schedules == null)
		{
			return;
		}
		for (CustomSchedule2 schedule : schedules)
		{
			out.write("<");
			out.write(CUSTOM_SCHEDULE);
			out.write(attribute(ID, schedule.getId()));
			out.write(attribute(SCHEDULE_NAME, schedule.getName()));
			out.write(attribute(BACKUP_TYPE, schedule.getBackupType()));
			out.write(attribute(DATE, schedule.getDate()));
			out.write(attribute(START_HOUR, schedule.getTime().getHour()));
			out.write(attribute(START_MINUTE, schedule.getTime().getMinute()));
			// Same duration rule as the other schedules; custom schedules carry no BACKUP_INTERVAL
			// attribute.
			if (!"FILE".equals(schedule.getBackupType()) && !"Microsoft Exchange Mail (MAPI)".equals(schedule.getBackupType()))
			{
				out.write(attribute(DURATION, -1));
			}
			else
			{
				out.write(attribute(DURATION, schedule.getTime().getDuration()));
			}
			out.write(attribute(ENABLED_SKIP_BACKUP, schedule.isSkipBackup()));
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}

	private List<FileFilter2> readFilters()
	{
		List<FileFilter2> list = new ArrayList<FileFilter2>();
		// Each FILTER element holds nested PATTERN children, read from the filter's own child
		// enumeration, so the shared cursor moves only from one filter to the next.
		while (FILTER.equals(XmlParser.getTagName(currentElement)))
		{
			String id = XmlParser.getAttribute(currentElement, ID);
			String name = XmlParser.getAttribute(currentElement, NAME);
			String topDir = XmlParser.getAttribute(currentElement, TOP_DIR);
			String type = XmlParser.getAttribute(currentElement, FILTER_TYPE);
			String include = XmlParser.getAttribute(currentElement, INCLUDE);
			String only = XmlParser.getAttribute(currentElement, ONLY);
			String applyDir = XmlParser.getAttribute(currentElement, APPLY_DIR);
			String applyFile = XmlParser.getAttribute(currentElement, APPLY_FILE);
			List<String> patterns = new ArrayList<String>();
			Enumeration enm = XmlParser.getChildren(currentElement);
			while (enm.hasMoreElements())
			{
				XmlElement2 child = (XmlElement2) enm.nextElement();
				if (PATTERN.equals(XmlParser.getTagName(child)))
				{
					patterns.add(XmlParser.getText(child, PATTERN));
				}
			}
			// The four flags are true only for exactly Y.
			list.add(new FileFilter2(id, name, topDir, type, YES.equals(include), YES.equals(only), YES.equals(applyDir),
					YES.equals(applyFile), patterns));
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return list;
	}

	private void writeFilters(Writer out, BackupSetConfig backupSet, String computerType) throws IOException
	{
		List<FileFilter2> filters = backupSet.getFilters();
		if (filters == null)
		{
			return;
		}
		for (FileFilter2 filter : filters)
		{
			// For ordinary users, a filter marked global by GlobalFilterPolicy is skipped unless
			// its operating system type equals computerType, the same rule writeBackupSets applies
			// to enforced sets.
			if (!ServerConfig.defaultUserKey.equals(getLoginName()) && !ServerConfig.globalFilterUserKey.equals(getLoginName())
					&& GlobalFilterPolicy.isGlobal(filter.getId())
					&& !computerType.equals(GlobalFilterPolicy.getOperatingSystemType(filter.getId())))
			{
				continue;
			}
			out.write("<");
			out.write(FILTER);
			out.write(attribute(ID, filter.getId()));
			out.write(attribute(NAME, filter.getName()));
			out.write(attribute(FILTER_TYPE, filter.getType()));
			out.write(attribute(TOP_DIR, filter.getTopDir()));
			out.write(attribute(INCLUDE, filter.isInclude()));
			out.write(attribute(ONLY, filter.isOnly()));
			out.write(attribute(APPLY_DIR, filter.isApplyDir()));
			out.write(attribute(APPLY_FILE, filter.isApplyFile()));
			// Patterns are written inline without line separators; only the closing tag ends the
			// line.
			out.write(">");
			List<String> patterns = filter.getPatterns();
			if (patterns != null)
			{
				for (String pattern : patterns)
				{
					writeTextElement(out, PATTERN, pattern);
				}
			}
			out.write("</" + FILTER + ">");
			out.write(LINE_SEPARATOR);
		}
	}

	private DateRetentionRule readRetentionPolicy()
	{
		DateRetentionRule policy = new DateRetentionRule();
		// When several RETENTION_POLICY elements follow each other each replaces the one before,
		// so the last wins; with none, the default DateRetentionRule is returned.
		while (RETENTION_POLICY.equals(XmlParser.getTagName(currentElement)))
		{
			String unit = XmlParser.getAttribute(currentElement, UNIT);
			String period = XmlParser.getAttribute(currentElement, PERIOD);
			// PERIOD is required when the element exists, since Integer.parseInt throws on absent
			// or bad text.
			policy = new DateRetentionRule(unit, Integer.parseInt(period));
			// Rules come from currentElement's children, so this must run before the cursor moves
			// on.
			readRetentionRules(policy);
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return policy;
	}

	private DateRetentionRule readRetentionRules(DateRetentionRule policy)
	{
		LinkedList<RetentionPolicy> rules = new LinkedList<RetentionPolicy>();
		Enumeration enm = XmlParser.getChildren(currentElement);
		if (enm.hasMoreElements())
		{
			// Walks RETENTION_SETTING children until the first child with another tag; the
			// hasMoreElements check before the update step keeps nextElement from being called
			// past the end.
			for (XmlElement2 child = (XmlElement2) enm.nextElement(); RETENTION_SETTING.equals(XmlParser.getTagName(child)); child = (XmlElement2) enm.nextElement())
			{
				RetentionPolicy rule = new RetentionPolicy();
				String id = XmlParser.getAttribute(child, ID);
				// A missing or empty ID becomes timestamp 0, and a missing name becomes an empty
				// string.
				rule.setTimeStamp(id != null && !"".equals(id) ? Long.parseLong(id) : 0L);
				String name = XmlParser.getAttribute(child, NAME);
				rule.setName(name == null ? "" : name);
				rule.setOverlapSensitive(YES.equals(XmlParser.getAttribute(child, OVER_LAP_SENSITIVE)));
				readRetentionSettings(rule, child);
				rules.add(rule);
				if (!enm.hasMoreElements())
				{
					break;
				}
			}
			// Jobs are set only when the element has children; an empty RETENTION_POLICY keeps the
			// jobs the constructor made.
			policy.setJobs(rules);
			return policy;
		}
		return policy;
	}

	private void readRetentionSettings(RetentionPolicy rule, XmlElement2 element)
	{
		Enumeration enm = XmlParser.getChildren(element);
		if (!enm.hasMoreElements())
		{
			return;
		}
		// Same walk over the SETTING children of one RETENTION_SETTING element, stopping at the
		// first other tag or at the end.
		for (XmlElement2 child = (XmlElement2) enm.nextElement(); SETTING.equals(XmlParser.getTagName(child)); child = (XmlElement2) enm.nextElement())
		{
			String idStr = XmlParser.getAttribute(child, ID);
			long id = idStr != null && !"".equals(idStr) ? Long.parseLong(idStr) : 0L;
			String nameStr = XmlParser.getAttribute(child, NAME);
			String name = nameStr == null ? "" : nameStr;
			String typeStr = XmlParser.getAttribute(child, TYPE);
			String type = typeStr == null ? "" : typeStr;
			String numbersToKeepStr = XmlParser.getAttribute(child, NUMBERS_TO_KEEP);
			// Absent or empty numbers default to 0 for the id and -1 for numbers to keep, day,
			// week, month and year; for example a SETTING carrying only DAY of 15 yields day 15
			// and -1 for the other four.
			if (numbersToKeepStr == null || "".equals(numbersToKeepStr))
			{
				numbersToKeepStr = "-1";
			}
			int numbersToKeep = Integer.parseInt(numbersToKeepStr);
			String dateTypeStr = XmlParser.getAttribute(child, DATE_TYPE);
			String dateType = dateTypeStr == null ? "" : dateTypeStr;
			boolean sun = YES.equals(XmlParser.getAttribute(child, SUN));
			boolean mon = YES.equals(XmlParser.getAttribute(child, MON));
			boolean tue = YES.equals(XmlParser.getAttribute(child, TUE));
			boolean wed = YES.equals(XmlParser.getAttribute(child, WED));
			boolean thu = YES.equals(XmlParser.getAttribute(child, THU));
			boolean fri = YES.equals(XmlParser.getAttribute(child, FRI));
			boolean sat = YES.equals(XmlParser.getAttribute(child, SAT));
			String dayStr = XmlParser.getAttribute(child, DAY);
			if (dayStr == null || "".equals(dayStr))
			{
				dayStr = "-1";
			}
			int day = Integer.parseInt(dayStr);
			String weekStr = XmlParser.getAttribute(child, WEEK);
			if (weekStr == null || "".equals(weekStr))
			{
				weekStr = "-1";
			}
			int week = Integer.parseInt(weekStr);
			String monthStr = XmlParser.getAttribute(child, MONTH);
			if (monthStr == null || "".equals(monthStr))
			{
				monthStr = "-1";
			}
			int month = Integer.parseInt(monthStr);
			String yearStr = XmlParser.getAttribute(child, YEAR);
			if (yearStr == null || "".equals(yearStr))
			{
				yearStr = "-1";
			}
			int year = Integer.parseInt(yearStr);
			rule.addRule(new RetentionRule(id, name, type, numbersToKeep, dateType, sun, mon, tue, wed, thu, fri, sat,
					day, week, month, year));
			if (!enm.hasMoreElements())
			{
				break;
			}
		}
	}

	private void writeRetentionPolicy(Writer out, BackupSetConfig backupSet) throws IOException
	{
		// The policy is used without a null check, so every set must carry one;
		// readRetentionPolicy supplies a default when the file has none.
		DateRetentionRule policy = backupSet.getRetentionPolicy();
		out.write("<");
		out.write(RETENTION_POLICY);
		out.write(attribute(UNIT, policy.getUnit()));
		out.write(attribute(PERIOD, policy.getCount()));
		out.write(">");
		out.write(LINE_SEPARATOR);
		writeRetentionRules(out, backupSet, policy);
		out.write("</");
		out.write(RETENTION_POLICY);
		out.write(">");
		out.write(LINE_SEPARATOR);
	}

	private void writeRetentionRules(Writer out, BackupSetConfig backupSet, DateRetentionRule policy) throws IOException
	{
		List<RetentionPolicy> rules = policy.getJobs();
		if (rules == null)
		{
			return;
		}
		for (RetentionPolicy rule : rules)
		{
			out.write("<");
			out.write(RETENTION_SETTING);
			// Each RETENTION_SETTING holds its SETTING children between an opening and a closing
			// tag so the reader can walk them as one group.
			out.write(attribute(ID, rule.getTimeStamp()));
			out.write(attribute(NAME, rule.getName()));
			out.write(attribute(OVER_LAP_SENSITIVE, rule.isOverlapSensitive() ? "Y" : "N"));
			out.write(">");
			out.write(LINE_SEPARATOR);
			writeRetentionSettings(out, rule.getRules());
			out.write("</" + RETENTION_SETTING + ">");
			out.write(LINE_SEPARATOR);
		}
	}

	private void writeRetentionSettings(Writer out, List<RetentionRule> settings) throws IOException
	{
		if (settings == null)
		{
			return;
		}
		for (RetentionRule setting : settings)
		{
			out.write("<");
			out.write(SETTING);
			out.write(attribute(ID, setting.getStartTime()));
			out.write(attribute(NAME, setting.getName()));
			out.write(attribute(TYPE, setting.getType()));
			out.write(attribute(NUMBERS_TO_KEEP, setting.getNumberToKeep()));
			out.write(attribute(DATE_TYPE, setting.getDateType()));
			out.write(attribute(SUN, setting.getSunday()));
			out.write(attribute(MON, setting.getMonday()));
			out.write(attribute(TUE, setting.getTuesday()));
			out.write(attribute(WED, setting.getWednesday()));
			out.write(attribute(THU, setting.getThursday()));
			out.write(attribute(FRI, setting.getFriday()));
			out.write(attribute(SAT, setting.getSaturday()));
			// Day, week, month and year are written as stored, so the -1 defaults from the reader
			// come back as -1.
			out.write(attribute(DAY, setting.getDay()));
			out.write(attribute(WEEK, setting.getWeek()));
			out.write(attribute(MONTH, setting.getMonth()));
			out.write(attribute(YEAR, setting.getYear()));
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}

	private ScheduleTrigger readIntegrityCheck()
	{
		ScheduleTrigger integrityCheck = new ScheduleTrigger();
		// The last INTEGRITY_CHECK wins, and a default ScheduleTrigger is returned when there is
		// none; START_HOUR and START_MINUTE must parse as integers, while ENABLED and FREQUENCY
		// stay raw strings.
		while (INTEGRITY_CHECK.equals(XmlParser.getTagName(currentElement)))
		{
			String enabled = XmlParser.getAttribute(currentElement, ENABLED);
			String frequency = XmlParser.getAttribute(currentElement, INTEGRITY_CHECK_FREQUENCY);
			String startHour = XmlParser.getAttribute(currentElement, INTEGRITY_CHECK_START_HOUR);
			String startMinute = XmlParser.getAttribute(currentElement, INTEGRITY_CHECK_START_MINUTE);
			integrityCheck = new ScheduleTrigger(enabled, frequency, Integer.parseInt(startHour), Integer.parseInt(startMinute));
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return integrityCheck;
	}

	private void writeIntegrityCheck(Writer out, BackupSetConfig backupSet) throws IOException
	{
		// Always written; the set must carry an integrity check object, which readIntegrityCheck
		// always supplies.
		ScheduleTrigger integrityCheck = backupSet.getIntegrityCheck();
		out.write("<");
		out.write(INTEGRITY_CHECK);
		out.write(attribute(ENABLED, integrityCheck.getEnabled()));
		out.write(attribute(INTEGRITY_CHECK_FREQUENCY, integrityCheck.getFrequency()));
		out.write(attribute(INTEGRITY_CHECK_START_HOUR, integrityCheck.getHour()));
		out.write(attribute(INTEGRITY_CHECK_START_MINUTE, integrityCheck.getMinute()));
		out.write("/>");
		out.write(LINE_SEPARATOR);
	}

	private FlaggedValue readFastBackup()
	{
		FlaggedValue fastBackup = new FlaggedValue();
		// The ENABLED attribute is true only for Y, WORKING_DIR becomes the flagged value, and the
		// last element wins.
		while (FAST_BACKUP.equals(XmlParser.getTagName(currentElement)))
		{
			String enabled = XmlParser.getAttribute(currentElement, FAST_BACKUP_ENABLED);
			String workingDir = XmlParser.getAttribute(currentElement, WORKING_DIR);
			fastBackup = new FlaggedValue(YES.equals(enabled), workingDir);
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return fastBackup;
	}

	private void writeFastBackup(Writer out, BackupSetConfig backupSet) throws IOException
	{
		// Always written, so the reader finds one FAST_BACKUP element per set.
		FlaggedValue fastBackup = backupSet.getFastBackup();
		out.write("<");
		out.write(FAST_BACKUP);
		out.write(attribute(FAST_BACKUP_ENABLED, fastBackup.isEnabled()));
		out.write(attribute(WORKING_DIR, fastBackup.getValue()));
		out.write("/>");
		out.write(LINE_SEPARATOR);
	}

	private List<AccessPermission> readSharings()
	{
		List<AccessPermission> list = new ArrayList<AccessPermission>();
		// Same cursor pattern; each SHARING element yields one AccessPermission.
		while (SHARING.equals(XmlParser.getTagName(currentElement)))
		{
			String id = XmlParser.getAttribute(currentElement, ID);
			String dir = XmlParser.getAttribute(currentElement, SHARING_DIR);
			String password = XmlParser.getAttribute(currentElement, SHARING_PWD);
			String privilege = XmlParser.getAttribute(currentElement, SHARING_PRIV);
			list.add(new AccessPermission(id, dir, password, privilege));
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return list;
	}

	private void writeSharings(Writer out, BackupSetConfig backupSet) throws IOException
	{
		List<AccessPermission> sharings = backupSet.getSharings();
		if (sharings == null)
		{
			return;
		}
		for (AccessPermission sharing : sharings)
		{
			out.write("<");
			out.write(SHARING);
			out.write(attribute(ID, sharing.getId()));
			// DIR comes from getPath, PWD from getOwner and PRIV from getMode; the reader hands
			// these attributes to the constructor in the same positions.
			out.write(attribute(SHARING_DIR, sharing.getPath()));
			out.write(attribute(SHARING_PWD, sharing.getOwner()));
			out.write(attribute(SHARING_PRIV, sharing.getMode()));
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}

	private List<Command2> readPreCommands()
	{
		List<Command2> list = new ArrayList<Command2>();
		// PRE_CMD and POST_CMD share one attribute set; the two readers differ only in tag, and
		// pre commands are read first to match the write order.
		while (PRE_COMMAND.equals(XmlParser.getTagName(currentElement)))
		{
			String id = XmlParser.getAttribute(currentElement, ID);
			String name = XmlParser.getAttribute(currentElement, NAME);
			String path = XmlParser.getAttribute(currentElement, PATH);
			String workingDir = XmlParser.getAttribute(currentElement, WORKING_DIR);
			list.add(new Command2(id, name, path, workingDir));
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return list;
	}

	private void writePreCommands(Writer out, BackupSetConfig backupSet) throws IOException
	{
		List<Command2> commands = backupSet.getPreCommands();
		if (commands == null)
		{
			return;
		}
		for (Command2 command : commands)
		{
			out.write("<");
			out.write(PRE_COMMAND);
			out.write(attribute(ID, command.getId()));
			out.write(attribute(NAME, command.getName()));
			out.write(attribute(PATH, command.getPath()));
			out.write(attribute(WORKING_DIR, command.getWorkingDir()));
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}

	private List<Command2> readPostCommands()
	{
		List<Command2> list = new ArrayList<Command2>();
		// Same as readPreCommands but for POST_CMD elements.
		while (POST_COMMAND.equals(XmlParser.getTagName(currentElement)))
		{
			String id = XmlParser.getAttribute(currentElement, ID);
			String name = XmlParser.getAttribute(currentElement, NAME);
			String path = XmlParser.getAttribute(currentElement, PATH);
			String workingDir = XmlParser.getAttribute(currentElement, WORKING_DIR);
			list.add(new Command2(id, name, path, workingDir));
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return list;
	}

	private void writePostCommands(Writer out, BackupSetConfig backupSet) throws IOException
	{
		List<Command2> commands = backupSet.getPostCommands();
		if (commands == null)
		{
			return;
		}
		for (Command2 command : commands)
		{
			out.write("<");
			out.write(POST_COMMAND);
			out.write(attribute(ID, command.getId()));
			out.write(attribute(NAME, command.getName()));
			out.write(attribute(PATH, command.getPath()));
			out.write(attribute(WORKING_DIR, command.getWorkingDir()));
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}

	private Archive readArchive()
	{
		Archive archive = new Archive();
		// Four Y or N flags; the last ARCHIVE element wins, and a default Archive is returned when
		// there is none.
		while (ARCHIVE.equals(XmlParser.getTagName(currentElement)))
		{
			String weekly = XmlParser.getAttribute(currentElement, ARCHIVE_WEEKLY);
			String monthly = XmlParser.getAttribute(currentElement, ARCHIVE_MONTHLY);
			String quarterly = XmlParser.getAttribute(currentElement, ARCHIVE_QUARTERLY);
			String yearly = XmlParser.getAttribute(currentElement, ARCHIVE_YEARLY);
			archive = new Archive(YES.equals(weekly), YES.equals(monthly), YES.equals(quarterly), YES.equals(yearly));
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return archive;
	}

	private void writeArchive(Writer out, BackupSetConfig backupSet) throws IOException
	{
		Archive archive = backupSet.getArchive();
		out.write("<");
		out.write(ARCHIVE);
		out.write(attribute(ARCHIVE_WEEKLY, archive.isWeekly()));
		out.write(attribute(ARCHIVE_MONTHLY, archive.isMonthly()));
		out.write(attribute(ARCHIVE_QUARTERLY, archive.isQuarterly()));
		out.write(attribute(ARCHIVE_YEARLY, archive.isYearly()));
		out.write("/>");
		out.write(LINE_SEPARATOR);
	}

	private List<IpRange> readAllowedIps()
	{
		List<IpRange> list = new ArrayList<IpRange>();
		// Same cursor pattern; each ALLOWED_IP element yields one IpRange.
		while (ALLOWED_IP.equals(XmlParser.getTagName(currentElement)))
		{
			String id = XmlParser.getAttribute(currentElement, ID);
			String startIp = XmlParser.getAttribute(currentElement, START_IP);
			String endIp = XmlParser.getAttribute(currentElement, END_IP);
			list.add(new IpRange(id, startIp, endIp));
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return list;
	}

	private void writeAllowedIps(Writer out, BackupSetConfig backupSet) throws IOException
	{
		List<IpRange> ipRanges = backupSet.getAllowedIps();
		if (ipRanges == null)
		{
			return;
		}
		for (IpRange ipRange : ipRanges)
		{
			out.write("<");
			out.write(ALLOWED_IP);
			// The ID attribute is written from getIp, and the reader passes it back as the first
			// constructor argument.
			out.write(attribute(ID, ipRange.getIp()));
			out.write(attribute(START_IP, ipRange.getStartIp()));
			out.write(attribute(END_IP, ipRange.getEndIp()));
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}

	private LocalCopySettings2 readExtraLocalBackup()
	{
		LocalCopySettings2 settings = new LocalCopySettings2();
		// Settings are updated in place rather than replaced, so with repeated elements later
		// attributes overwrite earlier ones.
		while (EXTRA_LOCAL_BACKUP.equals(XmlParser.getTagName(currentElement)))
		{
			settings.setEnabled(YES.equals(XmlParser.getAttribute(currentElement, ENABLED)));
			settings.setZip(YES.equals(XmlParser.getAttribute(currentElement, ZIP)));
			settings.setBackupTo(XmlParser.getAttribute(currentElement, BACKUP_TO));
			settings.setSkipOffsiteBackup(YES.equals(XmlParser.getAttribute(currentElement, SKIP_OFFSITE_BACKUP)));
			settings.setLocalCopyPermission(YES.equals(XmlParser.getAttribute(currentElement, SET_LOCAL_COPY_PERMISSION)));
			settings.setRetentionEnabled(YES.equals(XmlParser.getAttribute(currentElement, ENABLE_RETENTION)));
			int period = 7;
			String periodStr = XmlParser.getAttribute(currentElement, PERIOD);
			// An absent or non-numeric PERIOD keeps 7, since Integer.parseInt throws
			// NumberFormatException for null as well.
			try
			{
				period = Integer.parseInt(periodStr);
			}
			catch (NumberFormatException e)
			{
			}
			settings.setPeriod(period);
			String unit = XmlParser.getAttribute(currentElement, UNIT);
			// The unit defaults to DAYS when absent or empty.
			if (unit == null || "".equals(unit))
			{
				unit = "DAYS";
			}
			settings.setUnit(unit);
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return settings;
	}

	private void writeExtraLocalBackup(Writer out, BackupSetConfig backupSet) throws IOException
	{
		LocalCopySettings2 settings = backupSet.getExtraLocalBackup();
		out.write("<");
		out.write(EXTRA_LOCAL_BACKUP);
		out.write(attribute(ENABLED, settings.isEnabled()));
		out.write(attribute(ZIP, settings.isZip()));
		out.write(attribute(BACKUP_TO, settings.getBackupTo()));
		out.write(attribute(SKIP_OFFSITE_BACKUP, settings.isSkipOffsiteBackup()));
		out.write(attribute(SET_LOCAL_COPY_PERMISSION, settings.isLocalCopyPermission()));
		out.write(attribute(ENABLE_RETENTION, settings.isRetentionEnabled()));
		out.write(attribute(PERIOD, settings.getPeriod()));
		out.write(attribute(UNIT, settings.getUnit()));
		out.write("/>");
		out.write(LINE_SEPARATOR);
	}

	private void writeTextElement(Writer out, Object tag, Object text) throws IOException
	{
		// Writes the tag, the text escaped by StringUtil.escapeXML, then the closing tag with no
		// line break; null text gives an empty element such as a SEL-SOURCE with nothing inside.
		out.write("<");
		out.write(tag.toString());
		out.write(">");
		if (text != null)
		{
			out.write(StringUtil.escapeXML(text.toString()));
		}
		out.write("</");
		out.write(tag.toString());
		out.write(">");
	}

	/**
	 * The int, long and boolean overloads turn the value into text and delegate to the Object
	 * overload.
	 */
	private String attribute(Object key, int value)
	{
		return attribute(key, Integer.toString(value));
	}

	private String attribute(Object key, boolean value)
	{
		// Booleans become Y or N; for example attribute(ZIP, true) returns a space followed by
		// ZIP="Y".
		return attribute(key, value ? "Y" : "N");
	}

	private String attribute(Object key, long value)
	{
		return attribute(key, Long.toString(value));
	}

	private String attribute(Object key, Date value)
	{
		// A null date is written as 0; otherwise its epoch milliseconds go through the long
		// overload.
		if (value == null)
		{
			return attribute(key, "0");
		}
		return attribute(key, value.getTime());
	}

	private String attribute(Object key, Object value)
	{
		// A null key drops the attribute and returns an empty string.
		if (key == null)
		{
			return "";
		}
		StringBuffer buffer = new StringBuffer(100);
		// Builds a leading space, the key, an equals sign and the quoted value, so results can be
		// appended straight after a tag name; a null value gives empty quotes, and other values
		// are escaped with StringUtil.escapeXML.
		buffer.append(" ");
		buffer.append(key.toString());
		buffer.append("=\"");
		if (value != null)
		{
			buffer.append(StringUtil.escapeXML(value.toString()));
		}
		buffer.append("\"");
		return buffer.toString();
	}

	private WeekdayNames readDeltaWeeklySchedule()
	{
		WeekdayNames schedule = new WeekdayNames();
		// Stores each day attribute as raw text in slot 0 for Sunday through slot 6 for Saturday;
		// the last DELTA_WEEKLY_SCHEDULE wins.
		while (DELTA_WEEKLY_SCHEDULE.equals(XmlParser.getTagName(currentElement)))
		{
			schedule.setDay(0, XmlParser.getAttribute(currentElement, SUN));
			schedule.setDay(1, XmlParser.getAttribute(currentElement, MON));
			schedule.setDay(2, XmlParser.getAttribute(currentElement, TUE));
			schedule.setDay(3, XmlParser.getAttribute(currentElement, WED));
			schedule.setDay(4, XmlParser.getAttribute(currentElement, THU));
			schedule.setDay(5, XmlParser.getAttribute(currentElement, FRI));
			schedule.setDay(6, XmlParser.getAttribute(currentElement, SAT));
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return schedule;
	}

	private void writeDeltaWeeklySchedule(Writer out, BackupSetConfig backupSet) throws IOException
	{
		WeekdayNames schedule = backupSet.getDeltaWeeklySchedule();
		out.write("<");
		// getDays must return at least seven entries in the same Sunday-first order.
		String[] days = schedule.getDays();
		out.write(DELTA_WEEKLY_SCHEDULE);
		out.write(attribute(SUN, days[0]));
		out.write(attribute(MON, days[1]));
		out.write(attribute(TUE, days[2]));
		out.write(attribute(WED, days[3]));
		out.write(attribute(THU, days[4]));
		out.write(attribute(FRI, days[5]));
		out.write(attribute(SAT, days[6]));
		out.write("/>");
		out.write(LINE_SEPARATOR);
	}

	private DeltaMonthlySchedule readDeltaMonthlySchedule()
	{
		DeltaMonthlySchedule schedule = new DeltaMonthlySchedule();
		while (DELTA_MONTHLY_SCHEDULE.equals(XmlParser.getTagName(currentElement)))
		{
			String dateStr = XmlParser.getAttribute(currentElement, DATE);
			// An absent DATE is turned into empty text.
			String date = dateStr != null && !"".equals(dateStr) ? dateStr : "";
			String occurrence = XmlParser.getAttribute(currentElement, OCCURRENCE);
			String criteria = XmlParser.getAttribute(currentElement, CRITERIA);
			new DeltaMonthlyDate();
			DeltaMonthlyDate monthlyDate;
			// Without a date the monthly date gets an empty type and 0 as its date; with one it is
			// typed DAY, so DATE of 15 gives a DAY date of 15 with the read occurrence and
			// criteria.
			if ("".equals(date))
			{
				monthlyDate = new DeltaMonthlyDate("", "0", occurrence, criteria);
			}
			else
			{
				monthlyDate = new DeltaMonthlyDate(DAY, date, occurrence, criteria);
			}
			schedule.setDate(monthlyDate);
			// Month slots 0 to 11 run from January to December and hold the raw attribute text.
			schedule.setMonth(0, XmlParser.getAttribute(currentElement, JAN));
			schedule.setMonth(1, XmlParser.getAttribute(currentElement, FEB));
			schedule.setMonth(2, XmlParser.getAttribute(currentElement, MAR));
			schedule.setMonth(3, XmlParser.getAttribute(currentElement, APR));
			schedule.setMonth(4, XmlParser.getAttribute(currentElement, MAY));
			schedule.setMonth(5, XmlParser.getAttribute(currentElement, JUN));
			schedule.setMonth(6, XmlParser.getAttribute(currentElement, JUL));
			schedule.setMonth(7, XmlParser.getAttribute(currentElement, AUG));
			schedule.setMonth(8, XmlParser.getAttribute(currentElement, SEP));
			schedule.setMonth(9, XmlParser.getAttribute(currentElement, OCT));
			schedule.setMonth(10, XmlParser.getAttribute(currentElement, NOV));
			schedule.setMonth(11, XmlParser.getAttribute(currentElement, DEC));
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return schedule;
	}

	private void writeDeltaMonthlySchedule(Writer out, BackupSetConfig backupSet) throws IOException
	{
		DeltaMonthlySchedule schedule = backupSet.getDeltaMonthlySchedule();
		out.write("<");
		String[] months = schedule.getMonths();
		out.write(DELTA_MONTHLY_SCHEDULE);
		// Only the date text is written, not its type; the reader decides the type again from
		// whether that text is empty.
		out.write(attribute(DATE, schedule.getDate().getDate()));
		out.write(attribute(OCCURRENCE, schedule.getDate().getOccurrence()));
		out.write(attribute(CRITERIA, schedule.getDate().getCriteria()));
		out.write(attribute(JAN, months[0]));
		out.write(attribute(FEB, months[1]));
		out.write(attribute(MAR, months[2]));
		out.write(attribute(APR, months[3]));
		out.write(attribute(MAY, months[4]));
		out.write(attribute(JUN, months[5]));
		out.write(attribute(JUL, months[6]));
		out.write(attribute(AUG, months[7]));
		out.write(attribute(SEP, months[8]));
		out.write(attribute(OCT, months[9]));
		out.write(attribute(NOV, months[10]));
		out.write(attribute(DEC, months[11]));
		out.write("/>");
		out.write(LINE_SEPARATOR);
	}

	private Cdp readCdp()
	{
		Cdp cdp = new Cdp();
		// Fields are set in place on one Cdp object, so with repeated CDP elements the last one's
		// values win.
		while (CDP.equals(XmlParser.getTagName(currentElement)))
		{
			cdp.setEnabled(YES.equals(XmlParser.getAttribute(currentElement, ENABLED_CDP)));
			String timeMarkIntervalStr = XmlParser.getAttribute(currentElement, CDP_TIME_MARK_INTERVAL);
			// Defaults when absent or empty: time mark interval 60, minimum update interval 10,
			// CPU threshold 0, network threshold 131072 and input observe seconds 60.
			int timeMarkInterval = 60;
			if (timeMarkIntervalStr != null && !"".equals(timeMarkIntervalStr))
			{
				timeMarkInterval = Integer.parseInt(timeMarkIntervalStr);
			}
			cdp.setTimeMarkInterval(timeMarkInterval);
			String minUpdateIntervalStr = XmlParser.getAttribute(currentElement, CDP_MIN_UPDATE_INTERVAL);
			int minUpdateInterval = 10;
			if (minUpdateIntervalStr != null && !"".equals(minUpdateIntervalStr))
			{
				minUpdateInterval = Integer.parseInt(minUpdateIntervalStr);
			}
			cdp.setMinUpdateInterval(minUpdateInterval);
			cdp.setType(XmlParser.getAttribute(currentElement, TYPE));
			cdp.setExcludeSystemFiles(YES.equals(XmlParser.getAttribute(currentElement, EXCLUDE_SYSTEM_FILES)));
			String computerName = XmlParser.getAttribute(currentElement, CDP_COMPUTER_NAME);
			// A value of ? keeps the Cdp's own computer name; any other value, including null for
			// an absent attribute, is stored.
			if (!"?".equals(computerName))
			{
				cdp.setComputerName(computerName);
				if (computerName != null && !"".equals(computerName))
				{
					int computerNameSet = 1;
				}
			}
			cdp.setConsiderCpu(YES.equals(XmlParser.getAttribute(currentElement, IDLEBKP_IS_CONSIDER_CPU)));
			String cpuThresholdStr = XmlParser.getAttribute(currentElement, IDLEBKP_CPU_TSH);
			long cpuThreshold = 0L;
			if (cpuThresholdStr != null && !"".equals(cpuThresholdStr))
			{
				cpuThreshold = Long.parseLong(cpuThresholdStr);
			}
			cdp.setCpuThreshold(cpuThreshold);
			cdp.setConsiderNetwork(YES.equals(XmlParser.getAttribute(currentElement, IDLEBKP_IS_CONSIDER_NWK)));
			String networkThresholdStr = XmlParser.getAttribute(currentElement, IDLEBKP_NWK_TSH);
			long networkThreshold = 131072L;
			if (networkThresholdStr != null && !"".equals(networkThresholdStr))
			{
				networkThreshold = Long.parseLong(networkThresholdStr);
			}
			cdp.setNetworkThreshold(networkThreshold);
			cdp.setConsiderInput(YES.equals(XmlParser.getAttribute(currentElement, IDLEBKP_IS_CONSIDER_IPT)));
			String observeSecondsStr = XmlParser.getAttribute(currentElement, IDLEBKP_IPT_OBSERVE_FOR_SECOND);
			int observeSeconds = 60;
			if (observeSecondsStr != null && !"".equals(observeSecondsStr))
			{
				observeSeconds = Integer.parseInt(observeSecondsStr);
			}
			cdp.setInputObserveSeconds(observeSeconds);
			// Sources and filters are read from the CDP element's own children before the shared
			// cursor moves on.
			cdp.setSources(readCdpSources());
			cdp.setFilters(readCdpFilters());
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return cdp;
	}

	private List<String> readCdpSources()
	{
		List<String> list = new ArrayList<String>();
		// Scans every child of the current CDP element and keeps the CDP_SEL_SOURCE texts,
		// skipping CDP_FILTER and any other tag; it must run while currentElement is the CDP
		// element.
		Enumeration enm = XmlParser.getChildren(currentElement);
		while (enm.hasMoreElements())
		{
			XmlElement2 child = (XmlElement2) enm.nextElement();
			if (CDP_SELECTED_SOURCE.equals(XmlParser.getTagName(child)))
			{
				list.add(XmlParser.getText(child, CDP_SELECTED_SOURCE));
			}
		}
		return list;
	}

	private List<FileFilter2> readCdpFilters()
	{
		List<FileFilter2> list = new ArrayList<FileFilter2>();
		// Same scan for CDP_FILTER children, each with nested PATTERN elements read the same way
		// as readFilters does.
		Enumeration enm = XmlParser.getChildren(currentElement);
		while (enm.hasMoreElements())
		{
			XmlElement2 child = (XmlElement2) enm.nextElement();
			if (CDP_FILTER.equals(XmlParser.getTagName(child)))
			{
				String id = XmlParser.getAttribute(child, ID);
				String name = XmlParser.getAttribute(child, NAME);
				String topDir = XmlParser.getAttribute(child, TOP_DIR);
				String type = XmlParser.getAttribute(child, FILTER_TYPE);
				String include = XmlParser.getAttribute(child, INCLUDE);
				String applyDir = XmlParser.getAttribute(child, APPLY_DIR);
				String applyFile = XmlParser.getAttribute(child, APPLY_FILE);
				boolean only = YES.equals(XmlParser.getAttribute(child, ONLY));
				List<String> patterns = new ArrayList<String>();
				Enumeration patternEnm = XmlParser.getChildren(child);
				while (patternEnm.hasMoreElements())
				{
					XmlElement2 patternElement = (XmlElement2) patternEnm.nextElement();
					if (PATTERN.equals(XmlParser.getTagName(patternElement)))
					{
						patterns.add(XmlParser.getText(patternElement, PATTERN));
					}
				}
				list.add(new FileFilter2(id, name, topDir, type, YES.equals(include), only, YES.equals(applyDir),
						YES.equals(applyFile), patterns));
			}
		}
		return list;
	}

	private void writeCdp(Writer out, BackupSetConfig backupSet) throws IOException
	{
		// Always written, so readCdp finds one CDP element per set, with sources and then filters
		// as its children.
		out.write("<");
		out.write(CDP);
		out.write(attribute(ENABLED_CDP, backupSet.isCdpEnabled()));
		out.write(attribute(CDP_TIME_MARK_INTERVAL, backupSet.getCdpTimeMarkInterval()));
		out.write(attribute(CDP_MIN_UPDATE_INTERVAL, backupSet.getCdpMinUpdateInterval()));
		out.write(attribute(TYPE, backupSet.getCdpType()));
		out.write(attribute(EXCLUDE_SYSTEM_FILES, backupSet.isCdpExcludeSystemFiles()));
		// The computer name is omitted when null, which reads back as null.
		if (backupSet.getCdpComputerName() != null)
		{
			out.write(attribute(CDP_COMPUTER_NAME, backupSet.getCdpComputerName()));
		}
		out.write(attribute(IDLEBKP_IS_CONSIDER_CPU, backupSet.isIdleConsiderCpu()));
		out.write(attribute(IDLEBKP_CPU_TSH, backupSet.getIdleCpuThreshold()));
		out.write(attribute(IDLEBKP_IS_CONSIDER_NWK, backupSet.isIdleConsiderNetwork()));
		out.write(attribute(IDLEBKP_NWK_TSH, backupSet.getIdleNetworkThreshold()));
		out.write(attribute(IDLEBKP_IS_CONSIDER_IPT, backupSet.isIdleConsiderInput()));
		out.write(attribute(IDLEBKP_IPT_OBSERVE_FOR_SECOND, backupSet.getIdleInputObserveSeconds()));
		out.write(">");
		out.write(LINE_SEPARATOR);
		writeCdpSources(out, backupSet);
		writeCdpFilters(out, backupSet);
		out.write("</" + CDP + ">");
		out.write(LINE_SEPARATOR);
	}

	private void writeCdpSources(Writer out, BackupSetConfig backupSet) throws IOException
	{
		List<String> sources = backupSet.getCdpSources();
		if (sources == null)
		{
			return;
		}
		for (String source : sources)
		{
			writeTextElement(out, CDP_SELECTED_SOURCE, source);
			out.write(LINE_SEPARATOR);
		}
	}

	private void writeCdpFilters(Writer out, BackupSetConfig backupSet) throws IOException
	{
		List<FileFilter2> filters = backupSet.getCdpFilters();
		if (filters == null)
		{
			return;
		}
		for (FileFilter2 filter : filters)
		{
			out.write("<");
			out.write(CDP_FILTER);
			out.write(attribute(ID, filter.getId()));
			out.write(attribute(NAME, filter.getName()));
			out.write(attribute(FILTER_TYPE, filter.getType()));
			out.write(attribute(TOP_DIR, filter.getTopDir()));
			out.write(attribute(INCLUDE, filter.isInclude()));
			// Attribute order differs from writeFilters, which does not matter because attributes
			// are read by name.
			out.write(attribute(APPLY_DIR, filter.isApplyDir()));
			out.write(attribute(APPLY_FILE, filter.isApplyFile()));
			out.write(attribute(ONLY, filter.isOnly()));
			out.write(">");
			List<String> patterns = filter.getPatterns();
			if (patterns != null)
			{
				for (String pattern : patterns)
				{
					writeTextElement(out, PATTERN, pattern);
				}
			}
			out.write("</" + CDP_FILTER + ">");
			out.write(LINE_SEPARATOR);
		}
	}

	private EncryptionSettings2 readEncryptingKey()
	{
		// Stays null when there is no ENCRYPTING_KEY element, which tells loadBackupSets to fall
		// back to the stored set.
		EncryptionSettings2 settings = null;
		while (ENCRYPTING_KEY.equals(XmlParser.getTagName(currentElement)))
		{
			settings = new EncryptionSettings2();
			String keyType = XmlParser.getAttribute(currentElement, KEY_TYPE);
			// KEY_TYPE is applied only when present, so an absent one keeps the default of
			// EncryptionSettings2.
			if (keyType != null)
			{
				settings.setKeyType(keyType);
			}
			settings.setAlgorithm(XmlParser.getAttribute(currentElement, ALGORITHM));
			settings.setMode(XmlParser.getAttribute(currentElement, MODE));
			String lengthStr = XmlParser.getAttribute(currentElement, LENGTH);
			// The key length defaults to 256 when absent or empty.
			int length = 256;
			if (lengthStr != null && !"".equals(lengthStr))
			{
				length = Integer.parseInt(lengthStr);
			}
			settings.setLength(length);
			settings.setKey(XmlParser.getAttribute(currentElement, KEY));
			if (!elements.hasMoreElements())
			{
				break;
			}
			currentElement = elements.nextElement();
		}
		return settings;
	}

	private void writeEncryptingKey(Writer out, BackupSetConfig backupSet) throws IOException
	{
		// Used without a null check; loadBackupSets always gives each set encryption settings,
		// read or converted.
		EncryptionSettings2 settings = backupSet.getEncryptingKey();
		out.write("<");
		out.write(ENCRYPTING_KEY);
		out.write(attribute(KEY_TYPE, settings.getKeyType()));
		out.write(attribute(ALGORITHM, settings.getAlgorithm()));
		out.write(attribute(MODE, settings.getMode()));
		out.write(attribute(LENGTH, settings.getLength()));
		out.write(attribute(KEY, settings.getKey()));
		out.write("/>");
		out.write(LINE_SEPARATOR);
	}

	// Falls back to the stored backup set when the attribute is missing in the XML.
	private boolean getBackupSetFlag(BackupSet bs6, String key, boolean defaultValue)
	{
		if (bs6 == null)
		{
			return defaultValue;
		}
		// Index settings are fetched up front for the two index keys.
		IndexSettings indexSettings = bs6.getIndexSettings();
		if (COMPLETE_BFS_INDEX.equals(key))
		{
			return indexSettings.isComplete();
		}
		// Both follow-link keys map to the same stored follow-link flag.
		if (WIN_FOLLOW_LINK.equals(key))
		{
			return bs6.isFollowLink();
		}
		if (FOLLOW_LINK.equals(key))
		{
			return bs6.isFollowLink();
		}
		if (INDEX_CONTAINS_ALL.equals(key))
		{
			return indexSettings.isContainAll();
		}
		if (OFFLINE_SHOW_REMINDER.equals(key))
		{
			return bs6.getReminderSettings().isShowOfflineBackupReminder();
		}
		// The stored value is used only when the stored set's type equals the literal checked
		// here; for any other set the default is returned.
		if (VMWARE_AUTO_ENABLE_CBT.equals(key) && bs6.getType().equals("VMware Virtualization"))
		{
			return bs6.isVMwareAutoEnableCBT();
		}
		// Unknown keys return the default.
		return defaultValue;
	}

	/**
	 * Text counterpart of getBackupSetFlag: returns the compression type or the run backup job id
	 * from the stored set, or the default when there is no set or the key is unknown.
	 */
	private String getBackupSetText(BackupSet bs6, String key, String defaultValue)
	{
		if (bs6 == null)
		{
			return defaultValue;
		}
		if (COMPRESS_TYPE.equals(key))
		{
			return bs6.getCompressType();
		}
		if (JOB_ID.equals(key))
		{
			return bs6.getRunBackupSettings().getBackupJobID();
		}
		return defaultValue;
	}

	/**
	 * Only LAST_CDP_BACKUP_RUN is supported, and its stored value is the set's last CDP backup
	 * start time.
	 */
	private long getBackupSetNumber(BackupSet bs6, String key, long defaultValue)
	{
		if (bs6 != null && LAST_CDP_BACKUP_RUN.equals(key))
		{
			return bs6.getLastCdpBackupStartTime();
		}
		return defaultValue;
	}

	/**
	 * The cast to the type parameter is erased at runtime, so the original Throwable is thrown as
	 * it is, even a checked one the caller does not declare; it never returns, and the
	 * RuntimeException return type only lets callers write throw sneakyThrow(t).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
