/*
 * Reads and writes a user's profile as XML text: a ROOT element holding one USER element with
 * CONTACT children, a run of BACKUP_SET elements, and a SERVER element. Reading parses the text
 * with XmlParser2 and fills the inherited UserProfile fields from the USER attributes. It then
 * walks the backup sets with a cursor kept in the siblings and current fields; each section reader
 * consumes a run of elements with its own tag and leaves current on the first element it does not
 * own. Writing builds the same structure by hand through the attribute and writeElement helpers,
 * in the section order the readers expect. Attributes missing from a backup set fall back to the
 * stored BackupSet with that id when one exists. Daily, monthly and custom schedules, and filters
 * other than END_WITH, make the read fail with BackupException.
 */
package com.ixdaria.obs.acb6;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.ExcludeNetworkSharePolicy;
import com.ixdaria.afc.cpf.FileSizeFilterPolicy;
import com.ixdaria.afc.cpf.GlobalFilterPolicy;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.cbs.XmlElement2;
import com.ixdaria.cbs.XmlParser;
import com.ixdaria.cbs.XmlParser2;
import com.ixdaria.cbs.RetentionPolicy;
import com.ixdaria.cbs.RetentionRule;
import com.ixdaria.cbs.CustomSchedule2;
import com.ixdaria.cbs.DailySchedule2;
import com.ixdaria.cbs.DeltaMonthlySchedule;
import com.ixdaria.cbs.DeltaMonthlyDate;
import com.ixdaria.cbs.WeekdayNames;
import com.ixdaria.cbs.EncryptionSettings2;
import com.ixdaria.cbs.LocalCopySettings2;
import com.ixdaria.cbs.FlaggedValue;
import com.ixdaria.cbs.FileFilter2;
import com.ixdaria.cbs.PendingItem;
import com.ixdaria.cbs.ScheduleTrigger;
import com.ixdaria.cbs.MonthlySchedule2;
import com.ixdaria.cbs.UserProfile;
import com.ixdaria.cbs.DateRetentionRule;
import com.ixdaria.cbs.IpRange;
import com.ixdaria.cbs.Archive;
import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.Cdp;
import com.ixdaria.cbs.Command2;
import com.ixdaria.cbs.Contact3;
import com.ixdaria.cbs.UserPolicyManager;
import com.ixdaria.cbs.RunBackupConfig;
import com.ixdaria.cbs.AccessPermission;
import com.ixdaria.cbs.WeeklySchedule2;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsConstant;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IndexSettings;

import lombok.SneakyThrows;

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
import java.util.Iterator;
import java.util.List;

/**
 * Extends UserProfile, so every value read lands in an inherited setter and every value written
 * comes from an inherited getter. Each read installs a newly built backup set list in place of the
 * old one.
 */
public class XmlProfile6 extends UserProfile
{
	/**
	 * Platform line separator, written after most elements, so the output's line endings follow
	 * the host OS.
	 */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * Charset name handed to OutputStreamWriter in write(File); Java accepts UTF8 as an alias for
	 * UTF-8.
	 */
	public static final String ENCODING = "UTF8";
	
	public static final String ENABLED = "ENABLED";
	
    /**
     * Y and N are the only boolean spellings written. Readers treat anything other than exactly Y
     * as false, because YES.equals is case-sensitive; readFilters alone compares ignoring case,
     * and only to reject values.
     */
    public static final String YES = "Y";
	
	public static final String NO = "N";
	
	public static final String ID = "ID";

	public static final String ROOT = "ROOT";
		  
		/**
		 * Tag of the user element, but readProfile takes the first child of ROOT as the user
		 * without checking this tag.
		 */
		public static final String USER = "USER";
	
		public static final String LOGIN_NAME = "LOGIN_NAME";
		
		public static final String ALIAS = "ALIAS";		
	
		public static final String PASSWORD = "PASSWORD";
		
		public static final String LANGUAGE = "LANGUAGE";
	
		public static final String TYPE = "TYPE";
		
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
		
		public static final String BANDWIDTH = "BANDWIDTH";
		
		/**
		 * The XML key is DELETE_TEMP_FILE even though the constant says ENABLED; it is read and
		 * written on each BACKUP_SET.
		 */
		public static final String ENABLED_DELETE_TEMP_FILE = "DELETE_TEMP_FILE";
		
		public static final String ENABLED_SHADOW_COPY = "ENABLED_SHADOW_COPY";	
		
		public static final String ENABLED_OFFLINE_BACKUP = "ENABLED_OFFLINE_BACKUP";
		
		public static final String ENABLED_LOGOUT_BACKUP = "ENABLED_LOGOUT_BACKUP";
		
		public static final String FULL_BACKUP = "FULL_BACKUP";
		
		public static final String LAST_BACKUP_COMPLETE = "LAST_BACKUP_COMPLETE";
	
		public static final String BACKUP_INTERVAL_DAY = "BACKUP_INTERVAL_DAY";
		
		public static final String BACKUP_INTERVAL_HOUR = "BACKUP_INTERVAL_HOUR";		
		
		public static final String LOG_OUT_TYPE = "LOG_OUT_TYPE";
		
		public static final String OFFLINE_NOTIFICATION_DAY = "OFFLINE_NOTIFICATION_DAY";
		
		/**
		 * Two spellings of the notes key. write emits only Notes, while readProfile reads Notes
		 * first and falls back to NOTES only when Notes is absent.
		 */
		public static final String NOTES = "Notes";

		public static final String NOTES_NEW = "NOTES";
		
		/**
		 * The key is whatever LicenseConstants holds, so the XML name follows that constant.
		 */
		public static final String LICENSE_TYPE = LicenseConstants.licenseType;
		
		public static final String PROFILE_LAST_MODIFIED = "PROFILE_LAST_MODIFIED";
		
		public static final String ENABLED_EXCHANGE_MAIL_BOX = "ENABLED_EXCHANGE_MAILBOX";

		public static final String EXCHANGE_MAILBOX_QUOTA = "EXCHANGE_MAILBOX_QUOTA";
		
		public static final String ENABLED_NAS_CLIENT = "ENABLED_NAS_CLIENT";
	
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
			
			public static final String ENABLE_DELTA_BLOCK = "ENABLE_DELTA_BLOCK";
			
			public static final String MIN_DELTA_FILE_SIZE = "MIN_DELTA_FILE_SIZE";
			
			public static final String DELTA_BLOCK_SIZE = "DELTA_BLOCK_SIZE";
			
			public static final String MAX_DELTA_NO = "MAX_DELTA_NO";
			
			public static final String MAX_DELTA_RATIO = "MAX_DELTA_RATIO";
			
			/**
			 * Tag for one selected source path. These elements come first inside a BACKUP_SET and
			 * are followed by DE-SOURCE elements.
			 */
			public static final String SELECTED_SOURCE = "SEL-SOURCE";
			
			public static final String DESELECTED_SOURCE = "DE-SOURCE";
			
			public static final String BACKUP_TYPE = "BACKUP_TYPE";
			
			public static final String FULL = "FULL";
			
			public static final String INCREMENTAL = "INCREMENTAL";			
			
			public static final String ENABLED_SKIP_BACKUP = "ENABLED_SKIP_BACKUP";
			
			public static final String DAILY_SCHEDULE = "DAILY_SCHEDULE";
			
			/**
			 * Several constants share their text with another: SCHEDULE_NAME and NAME are both
			 * NAME, SCHEDULE_DATE and DATE are both DATE, FILTER_TYPE equals TYPE, and
			 * FAST_BACKUP_ENABLED equals ENABLED. Using one in place of its twin changes nothing
			 * in the XML.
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
			 * The XML tag is MONTH_SCHEDULE, although the constant name says MONTHLY.
			 */
			public static final String MONTHLY_SCHEDULE = "MONTH_SCHEDULE";
					
			public static final String SCHEDULE_DATE = "DATE";
			public static final String OCCURRENCE = "OCCURRENCE";
			public static final String CRITERIA ="CRITERIA";
	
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
			
			public static final String NUMBERS_TO_KEEP  = "NUMBERS_TO_KEEP";
		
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
			
			public static final String SCHEDULE_HOST = "SCHEDULE_HOST";
			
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
			
			/**
			 * Backup type given to every backup set read here. readBackupSets never takes the type
			 * from the XML.
			 */
			public static final String INFILE_DELTA_INC = "I";
			
			public static final String BSET_UPLOAD_PERMISSION = "BSET_UPLOAD_PERMISSION";
	
			public static final String ENABLED_CDP = "ENABLED_CDP";
	
			public static final String CDP_TIME_MARK_INTERVAL = "CDP_TIME_MARK_INTERVAL";
	
			public static final String CDP_MIN_UPDATE_INTERVAL = "CDP_MIN_UPDATE_INTERVAL";
	
			public static final String CDP = "CDP";
	
			public static final String EXCLUDE_SYSTEM_FILES = "EXCLUDE_SYSTEM_FILES";
	
			public static final String CDP_SELECTED_SOURCE = "CDP_SEL_SOURCE";							// Selected Source for CDP only
	
			public static final String CDP_FILTER = "CDP_FILTER";										// Filter for CDP only
	
			public static final String RUN_BACKUP = "RUN_BACKUP";
			
				public static final String RUN = "RUN";
	
				public static final String LAST_RUN_VERSION = "LAST_RUN_VERSION";
	
			public static final String CDP_COMPUTER_NAME = "CDP_COMPUTER_NAME";
	
			public static final String OFFLINE_BACKUP_COMPUTER_NAME = "OFFLINE_BACKUP_COMPUTER_NAME";
	
			public static final String LOGOUT_BACKUP_REMINDER_COMPUTER_NAME = "LOGOUT_BACKUP_REMINDER_COMPUTER_NAME";
			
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
			
			public static final String VERSION = "VERSION";
	
			public static final String COMPLETE_BFS_INDEX = "COMPLETE_BFS_INDEX";
			
			public static final String WIN_FOLLOW_LINK = "WIN_FOLLOW_LINK";
			
			public static final String INDEX_CONTAINS_ALL = "INDEX_CONTAINS_ALL";
			
			public static final String COMPRESS_TYPE = "COMPRESS_TYPE";
	
			public static final String JOB_ID = "JOB_ID";
	
			public static final String FILE_SIZE_LIMIT = "FILE_SIZE_LIMIT";
	
			public static final String EXCLUDE_NETWORK_SHARE = "EXCLUDE_NETWORK_SHARE";
	
			public static final String OFFLINE_SHOW_REMINDER = "OFFLINE_SHOW_REMINDER";
	
			public static final String LAST_CDP_BACKUP_RUN = "LAST_CDP_BACKUP_RUN";
	
			public static final String VMWARE_AUTO_ENABLE_CBT = "VMWARE_AUTO_ENABLE_CBT";					// Auto enable CBT for VMware backup sets
	
    private XmlParser parser;
    
    /**
     * Cursor over the elements being walked. First it holds ROOT's children after USER; while one
     * backup set is read, it holds that BACKUP_SET's children. Section readers advance it, so they
     * must run in document order.
     */
    private Enumeration<? extends XmlElement2> siblings;
    
    /**
     * Element the cursor points at, which the next reader inspects. A reader that consumes the
     * last sibling leaves current on that element, so later readers find a tag that is not theirs
     * and return their defaults.
     */
    private XmlElement2 current;
	
	/**
	 * Empty profile with a fresh parser; nothing is read.
	 */
	public XmlProfile6()
	{
		super();
		
		this.parser = new XmlParser();
	}

	/**
	 * Copies state from another UserProfile through the superclass constructor; nothing is parsed.
	 */
	public XmlProfile6(UserProfile up) 
	{
		super(up);
		
		this.parser = new XmlParser();
	}
	
	/**
	 * Builds a profile from XML text. The superclass gets only its implicit no-argument
	 * constructor, and read(String) fills in every field.
	 */
	public XmlProfile6(String profile)
	{
		this.parser = new XmlParser();
		
		this.read(profile);
	}

	/**
	 * Reads the XML stored under parent/db, using the profile file name from DbsConstant. An
	 * IOException from opening or closing the file propagates to the caller.
	 */
	public XmlProfile6(File parent) throws IOException 
	{
		super(parent);
		
		this.parser = new XmlParser();
		
		File file = new File(parent, "db");
		File filename = new File(file, DbsConstant.UserProfile.PROFILE_XML.getFileName());
		
	    this.read(filename);
	}
	
	/**
	 * Sets the owner before read(profile) parses the text and fills in the rest of the profile.
	 */
	public XmlProfile6(String profile, String loginName)
	{
		this.setOwner(loginName);
		
		this.parser = new XmlParser();
		
		this.read(profile);
	}

	/*===================================================================================*
	 * Members
	 *===================================================================================*/
	
	public void read(String profile)
	{
		// Parses the text and takes the document's first child as the root. It checks that child's
		// tag against ROOT through XmlParser.checkRootTag, then passes it to readProfile. Only the
		// first child is examined; an empty document leaves nextElement nothing to return.
		XmlElement2 document;
		
		document = (XmlElement2) XmlParser2.parse(profile);
		
		Enumeration<? extends XmlElement2> roots = document.getChildren();
		
		XmlElement2 root = roots.nextElement();
		
		XmlParser.checkRootTag(root, XmlProfile6.ROOT);
		
		this.readProfile(root);	
	}
	
	public void read(File filename) throws IOException
	{
		// Opens the file with buffering and delegates to read(InputStream). The finally block
		// closes the stream even when parsing throws.
		InputStream is = null;
		
		try
		{
			is = new BufferedInputStream(new FileInputStream(filename));
			
			this.read(is);
		}
		finally
		{
			if (is != null)
			{
				is.close();
				is = null;
			}
		}		
	}
	
	public void read(InputStream is)
	{
		// Same steps as read(String), but parsing from a stream. The stream is not closed here;
		// read(File) closes the stream it opens.
		XmlElement2 document;
		
		document = (XmlElement2) XmlParser2.parse(is);
		
		Enumeration<? extends XmlElement2> roots = document.getChildren();
		
		XmlElement2 root = roots.nextElement();
		
		XmlParser.checkRootTag(root, XmlProfile6.ROOT);
		
		this.readProfile(root);	
	}

	/**
	 * Writes to the file returned by the inherited getFile().
	 */
	public void write() throws IOException
	{
		this.write(this.getFile());
	}
	
	public void write(File filename) throws IOException
	{
		// Creates the parent directories only when the target file does not exist yet; a bare name
		// with no parent skips mkdirs. The writer is buffered and UTF8-encoded, and closing it in
		// finally flushes whatever is still buffered.
		if (!filename.exists())
		{
			File path = filename.getParentFile();
			
			if(path != null)
			{
				path.mkdirs();
			}
		}	
			
		Writer out = null;
		
		try
		{
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filename), ENCODING));			
			
			this.write(out);
		}
		finally
		{
			if (out != null)
			{
				out.close();
				out = null;
			}
		}
	}
	
	/**
	 * Passes an empty server OS. For ordinary users, writeBackupSets and writeFilters then drop
	 * every enforced set and global filter whose operating system type is not the empty string.
	 */
	@Override
	public void write(Writer out) throws IOException
	{
		this.write(out, "");
	}
	
	/**
	 * Emits ROOT, then one USER element whose attributes are the inherited profile values, its
	 * CONTACT children and the closing USER tag. After that come every backup set and a SERVER
	 * element carrying a fixed version string. Nothing is flushed or closed here; that is left to
	 * the caller.
	 */
	@Override
	public void write(Writer out, String serverOS) throws IOException
	{
		// Written as OBS_VERSION on the SERVER element; readProfile never reads it back.
		String obsVersion = "10.3.0.0";
		User policy = null;
				
		out.write("<");
		out.write(ROOT);
		out.write(">");
		
			out.write("<");
			out.write(USER);
			
			out.write(attribute(LOGIN_NAME, this.getLoginName()));
		
			out.write(attribute(PASSWORD, this.getPassword()));
		
			out.write(attribute(ALIAS, this.getAlias()));
		
			out.write(attribute(LANGUAGE, this.getLanguage()));
		
			out.write(attribute(TYPE, this.getType()));
			
			// Formatted by DateUtil with a 0 argument; readProfile parses it back with
			// DateUtil.parseTimezone using the same 0.
			out.write(attribute(TIMEZONE, DateUtil.formatTimezone(this.getTimezone(), 0)));
		
			out.write(attribute(BACKUP_HOST, this.getBackupHost()));
		
			out.write(attribute(DISABLED, this.getDisabled()));
			
			// Dates go through attribute(Object, Date): a null date is written as 0 and any other
			// date as epoch milliseconds, which readProfile turns back into a Date with
			// Long.parseLong. For example, a registration date 1000 ms after the epoch is written
			// as REGISTRATION_DATE="1000".
			out.write(attribute(REGISTRATION_DATE, this.getRegistrationDate()));
			
			out.write(attribute(LAST_LOGIN, this.getLastLogin()));
			
			out.write(attribute(LAST_BACKUP, this.getLastBackup()));
			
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

			out.write(attribute(LAST_BACKUP_REMINDER_REPORT, this.getLastBackupReminderReport()));
			
			out.write(attribute(QUOTA, this.getQuota(UserPolicyManager.userList)));
			
			out.write(attribute(UPGRADE, this.getUpgrade()));

			out.write(attribute(EMAIL_NOTIFY, this.getEmailNotification()));
			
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
			
			out.write(attribute(ENABLED_SHADOW_COPY, this.getEnabledShadowCpy()));
			
			out.write(attribute(ENABLED_EXCHANGE_MAIL_BOX, this.getEnabledMSExchangeMailbox()));
			out.write(attribute(ENABLED_NAS_CLIENT, this.getEnabledNasClient()));     			
			
			out.write(attribute(ENABLED_DELTA_MERGE, this.getEnabledDeltaMerge()));
			
			// Offline and logout backup are always written as Y at the user level, whatever the
			// profile holds; readProfile does not read these two user attributes.
			out.write(attribute(ENABLED_OFFLINE_BACKUP, true));
			
			out.write(attribute(ENABLED_LOGOUT_BACKUP, true));
			
			out.write(attribute(NOTES, this.getNotes()));
			
			// Of the attributes from here to the end of the USER tag, readProfile reads back only
			// PROFILE_LAST_MODIFIED and SAVE_ENCRYPT_KEY. The rest, including the quota and limit
			// values derived from policy, are written for readers of the file but ignored on read.
			out.write(attribute(LICENSE_TYPE, this.getLicenseType()));
			
			String profileLastModified = this.getProfileLastModified();
			out.write(attribute(PROFILE_LAST_MODIFIED, (profileLastModified == null) ? "" : profileLastModified));
			
			out.write(attribute(EXCHANGE_MAILBOX_QUOTA, this.getMSExchangeMailboxQuota()));
			
			out.write(attribute(LAST_STORAGE_REBUILD, this.getLastStorageRebuild()));
			
			out.write(attribute(TOTAL_UNCOMPRESS_FILE_SIZE, this.getTotalUncompressed()));
			
			out.write(attribute(TOTAL_RETAIN_UNCOMPRESS, this.getRetainUncompressed()));
			
			// The client type written is whatever the profile holds, but readProfile always resets
			// it to ACB.
			out.write(attribute(CLIENT_TYPE, this.getClientType()));
			
			out.write(attribute(SAVE_ENCRYPT_KEY, this.getSaveEncryptKey()));
			
			out.write(attribute(ENABLED_SHADOWPROTECT_BARE_METAL, this.getEnabledShadowProtectBareMetal()));
			
			out.write(attribute(ENABLED_WIN_SERVER_2008_BARE_METAL, this.getEnabledWinServer2008BareMetal()));
			
			// Group quota and policy limits of the user's policy
			policy = ServerConfig.getLegacyPolicyStore().getUser(this.getLongLoginName());
	        // The policy is looked up by the long login name. With no policy, none of
	        // USED_GROUP_QUOTA, GROUP_QUOTA, FILE_SIZE_LIMIT or EXCLUDE_NETWORK_SHARE is written.
	        if (policy != null)
	        {
	            SharedQuotaPolicy sqp = policy.getSharedQuotaPolicy();
	            
	            if (sqp != null && sqp.isEnable())
	            {
	                // Adds this user's own data, retain, SData and SRetain sizes to the figure the
	                // user-group store reports for the policy. With a store figure of 10 and sizes
	                // 1, 2, 3 and 4, the attribute is 20.
	                long usedGroupQuota = ServerConfig.getUserGroupStore().getUsedGroupQuota(policy, sqp) + (this.getDataSize() + this.getRetainSize() + this.getSDataSize() + this.getSRetainSize());
	                // The shared quota is multiplied by 1024 three times in long arithmetic, so a
	                // shared quota of 5 becomes 5 × 1073741824 = 5368709120. The L suffixes keep
	                // the product out of int range.
	                long groupQuota = sqp.getSharedQuota() * 1024L * 1024L * 1024L;
	                
	                out.write(attribute(USED_GROUP_QUOTA, usedGroupQuota));
	                out.write(attribute(GROUP_QUOTA, groupQuota));
	            }     
	            
	            FileSizeFilterPolicy fileSizeFilterPolicy = policy.getFileSizeFilterPolicy();
	            
	            if (fileSizeFilterPolicy != null && fileSizeFilterPolicy.isEnable())
	    		{
	            	// The limit is cast to long before the two 1024 factors, so 100 becomes
	            	// 104857600 with no int overflow.
	            	out.write(attribute(FILE_SIZE_LIMIT, (long) fileSizeFilterPolicy.getFileSizeLimit() * 1024 * 1024));
	    		}
	        
	        	ExcludeNetworkSharePolicy excludeNetworkSharePolicy = policy.getExcludeNetworkSharePolicy();
	        	
	        	// Written only when the policy is enabled, so whenever the attribute is present
	        	// its value is Y.
	        	if (excludeNetworkSharePolicy != null && excludeNetworkSharePolicy.isEnable())
	        	{
	        		out.write(attribute(EXCLUDE_NETWORK_SHARE, excludeNetworkSharePolicy.isEnable()));
	        	}
	        }
		
			// The USER start tag closes only here, after the optional policy attributes. Contacts
			// are nested inside USER, which is where readContacts looks for them.
			out.write(">");
			out.write(LINE_SEPARATOR);
			
			this.writeContacts(out);		
			
			out.write("</");
			out.write(USER);
			out.write(">");
			out.write(LINE_SEPARATOR);
			
			// Backup sets follow USER as siblings under ROOT; readProfile hands these remaining
			// children to readBackupSets.
			this.writeBackupSets(out, serverOS);
			
			// SERVER is the last child of ROOT. Its tag is not BACKUP_SET, so readBackupSets stops
			// there on read.
			out.write("<");
			out.write(SERVER);		
			out.write(attribute(OBS_VERSION, obsVersion));
			out.write("/>");
			out.write(LINE_SEPARATOR);
			
		out.write("</");
		out.write(ROOT);
		out.write(">");		
	}
	
	/**
	 * Treats the first child of ROOT as the user element and copies its attributes into the
	 * inherited fields. It then reads that element's CONTACT children and hands the remaining
	 * children of ROOT to readBackupSets through the siblings and current fields.
	 */
	private void readProfile(XmlElement2 root)
	{
		Enumeration<? extends XmlElement2> children = root.getChildren();
		
		XmlElement2 current = children.nextElement();
		
		this.setLoginName(XmlParser.getAttribute(current, LOGIN_NAME));
		
		this.setPassword(XmlParser.getAttribute(current, PASSWORD));

		this.setAlias(XmlParser.getAttribute(current, ALIAS));
		
		this.setLanguage(XmlParser.getAttribute(current, LANGUAGE));
		
		this.setType(XmlParser.getAttribute(current, TYPE));
		
		this.setTimezone(DateUtil.parseTimezone(XmlParser.getAttribute(current, TIMEZONE), 0).toString());
		
		this.setBackupHost(XmlParser.getAttribute(current, BACKUP_HOST));
		
		this.setDisabled(XmlParser.getAttribute(current, DISABLED));
		
		// The dates and counters are required. Long.parseLong and Integer.parseInt throw
		// NumberFormatException on a missing or non-numeric attribute, which aborts the whole
		// read. REGISTRATION_DATE, LAST_LOGIN and LAST_BACKUP hold epoch milliseconds, and a 0
		// written for a null date reads back as the epoch.
		String value = XmlParser.getAttribute(current, REGISTRATION_DATE);		
		Date date = new Date(Long.parseLong(value));		
		this.setRegistrationDate(date);
		
		value = XmlParser.getAttribute(current, LAST_LOGIN);
		date = new Date(Long.parseLong(value));		
		this.setLastLogin(date);
		
		value = XmlParser.getAttribute(current, LAST_BACKUP);
		date = new Date(Long.parseLong(value));		
		this.setLastBackup(date);
		
		this.setDataSize(Long.parseLong(XmlParser.getAttribute(current, DATA_SIZE)));
				
		this.setDataFile(Long.parseLong(XmlParser.getAttribute(current, DATA_FILE)));
		
		this.setRetainSize(Long.parseLong(XmlParser.getAttribute(current, RETAIN_SIZE)));
		
		this.setRetainFile(Long.parseLong(XmlParser.getAttribute(current, RETAIN_FILE)));
		
		this.setTotalUploadSize(Long.parseLong(XmlParser.getAttribute(current, TOTAL_UPLOAD_SIZE)));

		this.setTotalUploadFile(Long.parseLong(XmlParser.getAttribute(current, TOTAL_UPLOAD_FILE)));
		
		this.setTotalRestoreSize(Long.parseLong(XmlParser.getAttribute(current, TOTAL_RESTORE_SIZE)));

		this.setTotalRestoreFile(Long.parseLong(XmlParser.getAttribute(current, TOTAL_RESTORE_FILE)));

		this.setLastUploadSize(Long.parseLong(XmlParser.getAttribute(current, LAST_UPLOAD_SIZE)));

		this.setLastUploadFile(Long.parseLong(XmlParser.getAttribute(current, LAST_UPLOAD_FILE)));
		
		this.setQuota(Long.parseLong(XmlParser.getAttribute(current, QUOTA)));
		
		this.setUpgrade(XmlParser.getAttribute(current, UPGRADE));
		
		this.setTotalBackupJob(Integer.parseInt((XmlParser.getAttribute(current, TOTAL_BACKUP_JOB))));
		
		this.setLastInactiveReport(Long.parseLong((XmlParser.getAttribute(current, LAST_INACTIVE_REPORT))));
		
		this.setTotalRestoreJob(Integer.parseInt((XmlParser.getAttribute(current, TOTAL_RESTORE_JOB))));
		
		this.setLastBackupReminderReport(Long.parseLong(XmlParser.getAttribute(current, LAST_BACKUP_REMINDER_REPORT)));
		
		this.setEmailNotification(XmlParser.getAttribute(current, EMAIL_NOTIFY));
				
		this.setEnabledMSSQL(XmlParser.getAttribute(current, ENABLED_MSSQL));
		
		this.setEnabledMSExchange(XmlParser.getAttribute(current, ENABLED_MSEXCHANGE));
		
		this.setEnabledOracle(XmlParser.getAttribute(current, ENABLED_ORACLE));
		
		this.setEnabledLotusDomino(XmlParser.getAttribute(current, ENABLED_LOTUS_DOMINO));
		
		this.setEnabledLotusNotes(XmlParser.getAttribute(current, ENABLED_LOTUS_NOTES));
		
		this.setEnabledMySQL(XmlParser.getAttribute(current, ENABLED_MYSQL));
		
		// The delta block and delta merge flags are true only for exactly Y; a missing attribute
		// reads as false.
		this.setEnabledDeltaBlock(YES.equals(XmlParser.getAttribute(current, ENABLED_DELTA_BLOCK)));
		
		// The NAS client flag is always reset to false on read, whatever the file holds.
		this.setEnabledNasClient(false);
		
		this.setEnabledDeltaMerge(YES.equals(XmlParser.getAttribute(current, ENABLED_DELTA_MERGE)));
		
		// BANDWIDTH is optional: null or empty gives 0, while other non-numeric text still throws
		// in Long.parseLong.
		value = XmlParser.getAttribute(current, BANDWIDTH);
		
		if(value == null || value.equals(""))
		{
			this.setBandwidth(0);
		}
		else
		{
			this.setBandwidth(Long.parseLong(value));
		}

		value = XmlParser.getAttribute(current, ENABLED_SHADOW_COPY);
		
		if(value != null && YES.equals(value))
		{
			this.setEnabledShadowCpy(true);
		}
		else
		{
			this.setEnabledShadowCpy(false);
		}
		
		this.setEnabledMSExchangeMailbox(YES.equals(XmlParser.getAttribute(current, ENABLED_EXCHANGE_MAIL_BOX)));	
		
		// Notes is tried first and NOTES only when Notes is absent. An empty Notes wins over
		// NOTES, because only null triggers the fallback; with both absent the notes become an
		// empty string.
		value = XmlParser.getAttribute(current, NOTES);
				
		if(value == null)
		{
			value = XmlParser.getAttribute(current, NOTES_NEW);
		}
		
		this.setNotes(value==null?"":value);
		
		String lastModified = XmlParser.getAttribute(current, PROFILE_LAST_MODIFIED);
		
		this.setProfileLastModified((lastModified==null)?"":lastModified);
		
		// The client type is forced to ACB on every read, regardless of the CLIENT_TYPE attribute.
		this.setClientType(CLIENT_TYPE_ACB);
		
		value = XmlParser.getAttribute(current, XmlProfile6.SAVE_ENCRYPT_KEY);
		
		// A missing or empty SAVE_ENCRYPT_KEY defaults to N.
		this.setSaveEncryptKey((value==null || "".equals(value)?"N":value));
		
		this.readContacts(current);
		
		// From here the shared cursor owns the rest of ROOT's children: siblings points past USER,
		// and current is set to the next child before readBackupSets starts. With no further
		// children, the profile gets an empty backup set list instead.
		this.siblings = children;
		
		if(this.siblings.hasMoreElements())
		{
			this.current = this.siblings.nextElement();
			
			this.readBackupSets();
		}
		else
		{
			this.setBackupSets(new ArrayList<BackupSetConfig>(1));
		}
	}
	
	/**
	 * Collects the CONTACT children of the user element in document order and skips every other
	 * tag. The result replaces the profile's contact list, so a user with no CONTACT children ends
	 * up with an empty list.
	 */
	private void readContacts(XmlElement2 parent)
	{
		List<Contact3> list = new ArrayList<Contact3>();
		
		Enumeration<?> children = XmlParser.getChildren(parent);
				
		while(children.hasMoreElements())
		{			
			XmlElement2 current = (XmlElement2)children.nextElement();
			
			if(!CONTACT.equals(XmlParser.getTagName(current)))
			{
				continue;
			}
			
			String id = XmlParser.getAttribute(current, ID);
			String name = XmlParser.getAttribute(current, NAME);
			String email = XmlParser.getAttribute(current, CONTACT_EMAIL);
			
			Contact3 contact = new Contact3(id, name, email);
			
			list.add(contact);
		}
		
		this.setContacts(list);
	}
	
	/**
	 * Writes each contact as an empty CONTACT element with ID, NAME and EMAIL. getContacts() must
	 * return a list, because size() is called on it directly.
	 */
	private void writeContacts(Writer out) throws IOException
	{
		List<Contact3> list = this.getContacts();
		
		for(int i=0; i<list.size(); i++)
		{
			Contact3 contact = list.get(i);
			
			out.write("<");
			out.write(CONTACT);
			
			out.write(attribute(ID, contact.getId()));
			
			out.write(attribute(NAME, contact.getName()));
			
			out.write(attribute(CONTACT_EMAIL, contact.getEmail()));
			
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}

	/**
	 * Loops over consecutive BACKUP_SET siblings starting at current, and stops at the first
	 * element with another tag (normally SERVER) or when ROOT's children run out. For each set it
	 * parses the attributes with their defaults. It then points the shared cursor at the set's own
	 * children and runs the section readers in the order writeBackupSets emits them. The finished
	 * list replaces the profile's backup sets.
	 */
	private void readBackupSets()
	{
		List<BackupSetConfig> list = new ArrayList<BackupSetConfig>();
		
		// ROOT's enumeration is kept in a local because each set's section readers overwrite
		// this.siblings with that set's children. The outer loop advances through this local, not
		// through the field.
		Enumeration<? extends XmlElement2> parent = this.siblings;
		
		XmlElement2 current = this.current;
		
		do
		{
			// The first sibling whose tag is not BACKUP_SET ends the list, and everything after it
			// under ROOT is ignored.
			if(!XmlParser.getTagName(current).equals(BACKUP_SET))
			{
				break;
			}
			
			String id = XmlParser.getAttribute(current, ID);
			
			String name = XmlParser.getAttribute(current, NAME);
			
			String destinationType = XmlParser.getAttribute(current, TYPE);
			
			// A missing or empty TYPE attribute makes the destination type FILE.
			if(destinationType == null || "".equals(destinationType))
			{
				destinationType = "FILE";
			}
			
			// Kept as text here and parsed with Long.parseLong only when the BackupSetConfig is
			// built. It must therefore be present and numeric, or the read fails at that point.
			String transferBlockSize = XmlParser.getAttribute(current, TRANSFER_BLOCK_SIZE);
			
			String adminUsername = XmlParser.getAttribute(current, ADMIN_USERNAME);

			String adminPassword = XmlParser.getAttribute(current, ADMIN_PASSWORD);

			String workingDir = XmlParser.getAttribute(current, WORKING_DIR);

			String oracleSid = XmlParser.getAttribute(current, ORACLE_SID);
			
			String tnsPort = XmlParser.getAttribute(current, TNS_PORT);
			
			String oracleHost = XmlParser.getAttribute(current, ORACLE_HOST);
			
			String logRetentionDays = XmlParser.getAttribute(current, LOG_RETENTION_DAYS);
			
			// A missing or empty value becomes -1 before the later Integer.parseInt; any other
			// non-numeric text still throws there.
			if (logRetentionDays == null || "".equals(logRetentionDays))
			
			{
				logRetentionDays = "-1";
			}
				
			String notesIni = XmlParser.getAttribute(current, NOTES_INI);
			
			boolean backupSystemState = YES.equals(XmlParser.getAttribute(current, BACKUP_SYSTEM_STATE));
			
			String lanDomain = XmlParser.getAttribute(current, LAN_DOMAIN);
			
			// The LAN domain, user name and password default to empty strings rather than null.
			if (lanDomain == null)
			{
				lanDomain = "" ;
			}	
			
			String lanUserName = XmlParser.getAttribute(current, LAN_USERNAME);
			
			if (lanUserName == null)
			{
				lanUserName = "";
			}	
			
			String lanPassword = XmlParser.getAttribute(current, LAN_PASSWORD);
			
			if (lanPassword == null)
			{
				lanPassword = "";
			}
			
			String value = XmlParser.getAttribute(current, LAST_BACKUP_RUN);
			
			// lastRun stays -1 when the attribute is missing or not a number, because
			// Long.parseLong(null) also throws NumberFormatException and that exception is
			// swallowed.
			long lastRun = -1;
			
			try
			{
				lastRun = Long.parseLong(value);
			}
			catch (NumberFormatException e)
			{
				// Do nothing
			}
			
			value = XmlParser.getAttribute(current, LAST_BACKUP_ACCESS);
			
			// The same rule applies to the last access time, which is later stored through
			// setLastReportTime.
			long lastReport = -1;
			
			try
			{
				lastReport = Long.parseLong(value);
			}
			catch (NumberFormatException e)
			{
				// Do nothing
			}
			
			if (notesIni == null)
			{
				notesIni = "";
			}
			
			boolean enableDeltaBlock = YES.equals(XmlParser.getAttribute(current, ENABLE_DELTA_BLOCK));
						
			value = XmlParser.getAttribute(current, MIN_DELTA_FILE_SIZE);	
			
			// The default minimum delta file size, used when the attribute is missing or empty, is
			// 25*1024*1024 = 26214400.
			long minDeltaFileSize = (value != null && !"".equals(value)) ? Long.parseLong(value) : 25*1024*1024;
			
			value = XmlParser.getAttribute(current, DELTA_BLOCK_SIZE);

			// Delta defaults when missing or empty: block size -1, at most 100 deltas and ratio
			// 50. Present values must parse, or the read fails.
			int deltaBlockSize = (value != null && !"".equals(value)) ? Integer.parseInt(value) : -1;
			
			value = XmlParser.getAttribute(current, MAX_DELTA_NO);

			int maxDeltaNo = (value != null && !"".equals(value)) ? Integer.parseInt(value) : 100;
			
			value = XmlParser.getAttribute(current, MAX_DELTA_RATIO);
	
			int maxDeltaRatio = (value != null && !"".equals(value)) ? Integer.parseInt(value) : 50;
			
			value = XmlParser.getAttribute(current, ENABLED_SHADOW_COPY);
			
		    // These flags are true only for exactly Y. The offline and logout flags can still be
		    // switched on further down when a computer name is recorded.
		    boolean shadowCopy = (value != null && YES.equals(value));

		    value = XmlParser.getAttribute(current, ENABLED_OFFLINE_BACKUP);
		    
		    boolean offlineBackup = (value != null && YES.equals(value));
		    
		    value = XmlParser.getAttribute(current, ENABLED_LOGOUT_BACKUP);
		    
		    boolean logoutBackup = (value != null && YES.equals(value));
		    
		    value = XmlParser.getAttribute(current, FULL_BACKUP);
		    
		    boolean fullBackup = (value != null && YES.equals(value));
		    
		    value = XmlParser.getAttribute(current, LAST_BACKUP_COMPLETE);
		    
		    long lastBackupComplete = (value != null && !"".equals(value)) ? Long.parseLong(value) : 0;
		    
		    value = XmlParser.getAttribute(current, BACKUP_INTERVAL_DAY);

		    int backupIntervalDay = (value != null && !"".equals(value)) ? Integer.parseInt(value) : 0;

		    value = XmlParser.getAttribute(current, BACKUP_INTERVAL_HOUR);

		    int backupIntervalHour = (value != null && !"".equals(value)) ? Integer.parseInt(value) : 0;

		    String logOutType = XmlParser.getAttribute(current, LOG_OUT_TYPE);
		    
		    value = XmlParser.getAttribute(current, OFFLINE_NOTIFICATION_DAY);
	
		    // Offline notification defaults to 7 days when missing or empty; the backup interval
		    // day and hour above default to 0.
		    int offlineNotificationDay = (value != null && !"".equals(value)) ? Integer.parseInt(value) : 7;
		    
		    value = XmlParser.getAttribute(current, ENABLED_DELETE_TEMP_FILE);
		    
		    boolean deleteTempFile = (value != null && YES.equals(value));
		    
		    value = XmlParser.getAttribute(current, SQL_SERVER);
		    
		    // A missing SQL_SERVER becomes an empty string and reaches the config as mssqlVersion.
		    String mssqlVersion = (value==null)?"":value;
		    
		    // for ACB, it is always incremental		    
		    String bsetBackupType = XmlProfile6.INFILE_DELTA_INC;

		    // The full backup size is carried over from the backup set the profile already holds
		    // under the same id, or is 0 when there is none. This lookup sees the old list,
		    // because the new one is installed only after the loop.
		    BackupSetConfig tempBset = getBSet(id);
		    long bsetFullSize = (tempBset == null ? 0 : tempBset.getFullBackupSize());
		    
		    // The five backup-set counters are optional and default to 0; values that are present
		    // must parse as long.
		    value = XmlParser.getAttribute(current, NO_BSET_OF_FILES);
		    long noBsetOfFiles = 0;
		    if (value != null && !"".equals(value))
		    {
		    	noBsetOfFiles = Long.parseLong(value);
		    }
		    
		    value = XmlParser.getAttribute(current, TOTAL_BSET_SIZE);
		    long totalBsetSize = 0;
		    if (value != null && !"".equals(value))
		    {
		    	totalBsetSize = Long.parseLong(value);
		    }
		    
		    value = XmlParser.getAttribute(current, TOTAL_BSET_RETAIN_UNCOMPRESS);
		    long totalBsetRetainUncompress = 0;
		    if (value != null && !"".equals(value))
		    {
		    	totalBsetRetainUncompress = Long.parseLong(value);
		    }
		    
		    value = XmlParser.getAttribute(current, TOTAL_BSET_RETAIN_FILE_NO);
		    long totalBsetRetainFileNo = 0;
		    if (value != null && !"".equals(value))
		    {
		    	totalBsetRetainFileNo = Long.parseLong(value);
		    }
		    
		    value = XmlParser.getAttribute(current, TOTAL_BSET_RETAIN_FILE_SIZE);
		    long totalBsetRetainFileSize = 0;
		    if (value != null && !"".equals(value))
		    {
		    	totalBsetRetainFileSize = Long.parseLong(value);
		    }
		    
		    if (notesIni == null) notesIni = "";
		    
		    // From here on, value holds the SCHEDULE_HOST text or an empty string and is not
		    // reassigned. It is the value argument passed to the BackupSetConfig constructor
		    // below.
		    value = XmlParser.getAttribute(current, SCHEDULE_HOST);
		    
		    if (value == null) value = "";
		    
		    // upload is allowed unless explicitly set to N
		    boolean bsetUploadPermission = !"N".equals(XmlParser.getAttribute(current, BSET_UPLOAD_PERMISSION));

		    String lastRunVersion = XmlParser.getAttribute(current, LAST_RUN_VERSION);
		    
		    if (lastRunVersion == null) lastRunVersion = "";
		    
		    // A computer name of ? means none, and the name stays null, so no attribute is written
		    // back for it. Any other non-empty name forces the offline backup flag on:
		    // ENABLED_OFFLINE_BACKUP="N" with OFFLINE_BACKUP_COMPUTER_NAME="PC1" ends with
		    // offlineBackup true. A missing attribute also gets past the ? test but leaves the
		    // name null.
		    String offlineBackupComputerName = null;
		    
		    if (!"?".equals(XmlParser.getAttribute(current, OFFLINE_BACKUP_COMPUTER_NAME)))
		    {
		    	offlineBackupComputerName = XmlParser.getAttribute(current, OFFLINE_BACKUP_COMPUTER_NAME);
		    	
		    	if (offlineBackupComputerName != null && !"".equals(offlineBackupComputerName))
		    	{
		    		offlineBackup = true;
		    	}
		    }
		    
		    // The logout reminder computer name follows the same rule and, when non-empty, forces
		    // the logout backup flag on.
		    String logoutBackupReminderComputerName = null;
		    
		    if (!"?".equals(XmlParser.getAttribute(current, LOGOUT_BACKUP_REMINDER_COMPUTER_NAME)))
		    {
		    	logoutBackupReminderComputerName = XmlParser.getAttribute(current, LOGOUT_BACKUP_REMINDER_COMPUTER_NAME);
		    
			    if (logoutBackupReminderComputerName != null && !"".equals(logoutBackupReminderComputerName))
			    {
			    	logoutBackup = true;
			    }
		    }		    	    
		    
		    boolean enabledDeltaMerge = YES.equals(XmlParser.getAttribute(current, ENABLED_DELTA_MERGE));

		    String os = XmlParser.getAttribute(current, OS);
		    
		    if(os == null)
		    {
		    	os = "";
		    }
		   
		    // The stored BackupSet with this id in the user's config, or null when there is none.
		    // It supplies the fallbacks for the attributes read below.
		    BackupSet bset = ServerConfig.removeUnsafeUserXmlValues().getUserConfig(getLongLoginName()).getBackupSet(id);
		    
		    String version = XmlParser.getAttribute(current, VERSION);
		    
		    // VERSION falls back to the stored set's application version, and then to an empty
		    // string.
		    if(version == null)
		    {
		    	if(bset != null)
		    	{
		    		version = bset.getApplicationVersion();
		    	}
		    	else
		    	{
		    		version = "";
		    	}
		    }		    
		    
		    // Missing attributes fall back to the stored backup set settings
		    String completeBfsIndex = XmlParser.getAttribute(current, COMPLETE_BFS_INDEX);
		    
		    boolean full;
		    
		    // Each of these index and link flags takes the XML value when the attribute exists,
		    // with exactly Y meaning true. Otherwise it asks getBoolSetting, which returns the
		    // stored set's value, or the default given here when no set is stored.
		    // COMPLETE_BFS_INDEX, INDEX_CONTAINS_ALL and WIN_FOLLOW_LINK default to true,
		    // FOLLOW_LINK to false.
		    if (completeBfsIndex == null)
		    {		    
			    full = getBoolSetting(bset, COMPLETE_BFS_INDEX, true);
		    }
		    else
		    {
		    	full = YES.equals(completeBfsIndex);
		    }
		    
		    String followLink = XmlParser.getAttribute(current, FOLLOW_LINK);
		    
		    if (followLink == null)
		    {
		    	// FOLLOW_LINK stays a Y/N string for the constructor rather than becoming a
		    	// boolean.
		    	followLink = getBoolSetting(bset, FOLLOW_LINK, false) ? YES : NO;
		    }
		    
		    String indexContainsAll = XmlParser.getAttribute(current, INDEX_CONTAINS_ALL);
		    
		    boolean indexContainsAll_;
		    
		    if(indexContainsAll == null)
		    {
		    	indexContainsAll_ = getBoolSetting(bset, INDEX_CONTAINS_ALL, true);
		    }
		    else
		    {		    	
		    	indexContainsAll_ = YES.equals(indexContainsAll);
		    }
		    
		    String winFollowLink = XmlParser.getAttribute(current, WIN_FOLLOW_LINK);
		
			boolean winFollowLink_;
			
			if(winFollowLink == null)
			{
				winFollowLink_ = getBoolSetting(bset, WIN_FOLLOW_LINK, true);
			}
			else
			{		    	
				winFollowLink_ = YES.equals(winFollowLink);
			}
		    
		    String compressType = XmlParser.getAttribute(current, COMPRESS_TYPE);
		    
		    if(compressType == null)
		    {		    
		    	// The compression type falls back to the stored set's type, or to
		    	// GzipBestSpeedCompression when no set is stored.
		    	compressType = getStringSetting(bset, COMPRESS_TYPE, "GzipBestSpeedCompression");
		    }
		    
		    String offlineShowReminder = XmlParser.getAttribute(current, OFFLINE_SHOW_REMINDER);
		    
		    boolean offlineShowReminder_;
		    
		    if(offlineShowReminder == null)
		    {		    
		    	offlineShowReminder_ = getBoolSetting(bset, OFFLINE_SHOW_REMINDER, true);
		    }
		    else
		    {		    	
		    	offlineShowReminder_ = YES.equals(offlineShowReminder);
		    }
		    
		    String lastCdpBackupRun = XmlParser.getAttribute(current, LAST_CDP_BACKUP_RUN);
		    
		    long lastCdpBackupRun_ = -1;		    
		    
		    // A present but non-numeric value leaves -1. A missing one uses the stored set's last
		    // CDP backup start time, or -1 when no set is stored.
		    if (lastCdpBackupRun == null)
			{
				lastCdpBackupRun_ = getLongSetting(bset, LAST_CDP_BACKUP_RUN, -1);
			}
			else
			{
				try
				{
					lastCdpBackupRun_ = Long.parseLong(lastCdpBackupRun);
				}
				catch (NumberFormatException e)
				{
					// Do nothing
				}
			}
		
		    // By default auto enable CBT is enabled for VMware backups
		    boolean vmwareAutoEnableCBT = getBoolSetting(bset, VMWARE_AUTO_ENABLE_CBT, true);
		    
		    // Points the shared cursor at this set's children. The set needs at least one child,
		    // or nextElement has nothing to return; writeBackupSets emits RUN_BACKUP and other
		    // fixed sections for every set, so written profiles meet this. The VMware auto CBT
		    // flag above never comes from the XML: it comes from the stored set only when that
		    // set's type is VMware Virtualization, and is true otherwise.
		    this.siblings = XmlParser.getChildren(current);
			
			this.current = this.siblings.nextElement();
		    
		    // The section readers run in the same order writeBackupSets writes the sections; each
		    // consumes its run of tags and leaves current on the next element. An element out of
		    // that order stops every later reader at its tag, so the sections after it keep their
		    // defaults.
		    ArrayList<String> cdpSelectedSourceList = this.readSelectedSources();
		    
		    ArrayList<String> cdpFilterList = this.readDeselectedSources();
		    
		    // readRunBackup returns null when no RUN_BACKUP element is current, and the run flags
		    // further down are then left as the constructor set them.
		    RunBackupConfig runBackup = this.readRunBackup(bset);
		    
		    List<DailySchedule2> backupSourceList = this.readDailySchedules();
		    
		    List<WeeklySchedule2> destinationList = this.readWeeklySchedules();
		    
		    List<MonthlySchedule2> scheduleList = this.readMonthlySchedules();
		    
		    List<CustomSchedule2> retentionList = this.readCustomSchedules();
		    
		    List<FileFilter2> fileList = this.readFilters();
		    
		    // The retention, fast backup, archive, integrity check, local copy, delta schedule,
		    // CDP and encryption readers each return a default object when their element is
		    // missing.
		    DateRetentionRule settingList = this.readRetentionRule();
		    
		    FlaggedValue compressionSettings = this.readFastBackup();
		    
		    List<AccessPermission> hookList = this.readSharing();
		    
		    List<Command2> preCommandList = this.readPreCommands();
		    
		    List<Command2> postCommandList  =this.readPostCommands();
		    
		    Archive throttle =this.readArchive();
		    
		    ScheduleTrigger scheduleSettings = this.readIntegrityCheck();
		    
		    List<IpRange> groupList = this.readAllowedIps();
		    
		    LocalCopySettings2 localCopy = this.readExtraLocalBackup();
		    
		    WeekdayNames statsSummary = this.readDeltaWeekly();
		    
		    DeltaMonthlySchedule countersRunType = this.readDeltaMonthly();
		    
		    Cdp cdp = this.readCdp();
		    
		    EncryptionSettings2 encryptionSettings = this.readEncryptingKey();
		    
		    // Long.parseLong and Integer.parseInt here are where a missing TRANSFER_BLOCK_SIZE or
		    // a bad log retention value throws, after all the sections have already been read.
		    BackupSetConfig b = new BackupSetConfig(id, name, Long.parseLong(transferBlockSize), followLink, cdpSelectedSourceList, cdpFilterList,
		    		backupSourceList, destinationList, scheduleList, retentionList,
		    		fileList, settingList, compressionSettings,
		    		hookList,  preCommandList, postCommandList,
		    		throttle, scheduleSettings, groupList, destinationType,
		    		adminUsername, adminPassword, workingDir, oracleSid, tnsPort, oracleHost, Integer.parseInt(logRetentionDays), localCopy, notesIni,
		    		backupSystemState, lanDomain, lanUserName, lanPassword, lastRun, enableDeltaBlock, minDeltaFileSize,
		    		deltaBlockSize, maxDeltaNo, maxDeltaRatio, shadowCopy, offlineBackup, logoutBackup, fullBackup, lastBackupComplete, 
		    		backupIntervalDay, backupIntervalHour, logOutType, offlineNotificationDay, deleteTempFile, mssqlVersion, statsSummary, 
		    		countersRunType, bsetBackupType, bsetFullSize, noBsetOfFiles, totalBsetSize, 
		    		totalBsetRetainUncompress, totalBsetRetainFileNo, totalBsetRetainFileSize, value,
		    		bsetUploadPermission, cdp.isEnabled(), cdp.getTimeMarkInterval(), cdp.getMinUpdateInterval(),
		    		cdp.getType(), cdp.isExcludeSystemFiles(), cdp.getComputerName(), cdp.isConsiderInput(),
		    		lastRunVersion, 0, 0, 0, 0, encryptionSettings, "", new ArrayList<PendingItem>(),
		    		offlineShowReminder_, lastCdpBackupRun_, vmwareAutoEnableCBT);
		    
		    // The values set after construction pair with attributes in writeBackupSets, so they
		    // survive a write and read. Last access goes to the report time, the computer names to
		    // proxy user and proxy host, delta merge to paused, OS to the enforced value, and
		    // VERSION to the server type. The three index flags go to scan, dedup and snapshot
		    // enabled.
		    b.setLastReportTime(lastReport);
		    
		    if (runBackup != null)
		    {
		    	// RUN=Y becomes the verify-done flag and BACKUP_TYPE becomes the selected paths;
		    	// writeRunBackup writes both back from the matching getters.
		    	b.setVerifyDone(runBackup.isRun());
		    	b.setSelectedPaths(runBackup.getBackupType());
		    }		    
		    
		    b.setMirrorHost(cdp.getMirrorHost());
		    b.setProxyUser(logoutBackupReminderComputerName);
		    b.setProxyHost(offlineBackupComputerName);
		    b.setDataDir(cdp.getDataDir());
		    b.setKeepDeleted(cdp.isKeepDeleted());
		    b.setWorkDir(cdp.getWorkDir());
		    b.setEncrypted(cdp.isEncrypted());
		    b.setBackupDir(cdp.getBackupDir());
		    b.setId(cdp.getId());
		    
		    b.setPaused(enabledDeltaMerge);		    
		    
		    b.setEnforcedValue(os);
		    
		    b.setServerType(version);
		    
		    b.setScanEnabled(full);
			
			b.setDedupEnabled(indexContainsAll_);

			b.setSnapshotEnabled(winFollowLink_);
			
			b.setCompressionType(compressType);
		    
		    list.add(b);
			
			// The loop ends when ROOT has no more children. Otherwise the next sibling becomes
			// both the local and the shared current element for the next pass, replacing whatever
			// the section readers left there.
			if(!parent.hasMoreElements())
			{
				break;
			}
			
			current = this.current = parent.nextElement();
			
		}while(true);
		
		this.setBackupSets(list);
	}
	
	/**
	 * Writes each backup set from getBackupSets(serverOS) as a BACKUP_SET element: its attributes
	 * first, then its sections, in the order readBackupSets consumes them.
	 */
	private void writeBackupSets(Writer out, String serverOS) throws IOException
	{
		List<BackupSetConfig> backupSets = this.getBackupSets(serverOS);		
		
		for(int i=0; i<backupSets.size(); i++)
		{
			BackupSetConfig backup = backupSets.get(i);
			
			// For users other than the default and global-filter keys, a set enforced by
			// DefaultBackupSetPolicy is skipped when its operating system type differs from
			// serverOS; those two special users always get every set. With serverOS empty, as from
			// write(Writer), ordinary users lose every enforced set whose type is not the empty
			// string.
			if(!ServerConfig.defaultUserKey.equals(this.getLoginName()) && !ServerConfig.globalFilterUserKey.equals(this.getLoginName()))
			{
				if((DefaultBackupSetPolicy.isEnforcement(backup.getId()))
						&& !serverOS.equals(DefaultBackupSetPolicy.getOperatingSystemType(backup.getId())))
				{
					continue;
				}
			}
			
			out.write("<");
			out.write(BACKUP_SET);
			

			// Each attribute name here is read back under the same name in readBackupSets.
			// Renaming one needs the matching change on the read side, or the value falls back to
			// its default.
			out.write(attribute(ID, backup.getId()));
			
			out.write(attribute(NAME, backup.getName()));
			
			out.write(attribute(TRANSFER_BLOCK_SIZE, backup.getCreateTime()));
			
			out.write(attribute(FOLLOW_LINK, backup.getStatus()));
			
			out.write(attribute(TYPE, backup.getDestinationType()));
			
			out.write(attribute(ADMIN_USERNAME, backup.getDataDir()));
			
			out.write(attribute(ADMIN_PASSWORD, backup.getWorkDir()));
			
			out.write(attribute(WORKING_DIR, backup.getLogDir()));
			
			out.write(attribute(ORACLE_SID, backup.getBackupDir()));
			
			out.write(attribute(TNS_PORT, backup.getTempDir()));
			
			out.write(attribute(ORACLE_HOST, backup.getReportDir()));
			
			out.write(attribute(LOG_RETENTION_DAYS, backup.getTimeoutSeconds()));
			
			out.write(attribute(NOTES_INI, backup.getEncryptionKey()));
			
			out.write(attribute(BACKUP_SYSTEM_STATE, backup.isActive()));
			
			out.write(attribute(LAN_DOMAIN, backup.getHostName()));
			
			out.write(attribute(LAN_USERNAME, backup.getUserName()));
			
			out.write(attribute(LAN_PASSWORD, backup.getPassword()));
			
			out.write(attribute(LAST_BACKUP_RUN, backup.getLastBackupTime()));
			
			out.write(attribute(ENABLE_DELTA_BLOCK, backup.isCheckFiles()));
			
			out.write(attribute(MIN_DELTA_FILE_SIZE, backup.getMaxFileSize()));
			
			out.write(attribute(DELTA_BLOCK_SIZE, backup.getMaxVersions()));
			
			out.write(attribute(MAX_DELTA_NO, backup.getBatchSize()));
			
			out.write(attribute(MAX_DELTA_RATIO, backup.getThreadCount()));
			
			// Boolean getters are written out as Y or N here, because readBackupSets treats only
			// exactly Y as true.
			out.write(attribute(ENABLED_SHADOW_COPY, backup.isCompressFlag() ? YES : NO));
			
			out.write(attribute(ENABLED_OFFLINE_BACKUP, backup.isDeleteOld() ? YES : NO));
			
			out.write(attribute(ENABLED_LOGOUT_BACKUP, backup.isSkipLocked() ? YES : NO));
			
			out.write(attribute(FULL_BACKUP, backup.isVerifyFlag() ? YES : NO));
			
			out.write(attribute(LAST_BACKUP_COMPLETE, backup.getTotalSize()));
			
			out.write(attribute(BACKUP_INTERVAL_DAY, backup.getSuccessCount()));
			
			out.write(attribute(BACKUP_INTERVAL_HOUR, backup.getBackupIntervalHour()));

			out.write(attribute(LOG_OUT_TYPE, backup.getPath()));
			
			out.write(attribute(OFFLINE_NOTIFICATION_DAY, backup.getRetentionDays()));
			
			out.write(attribute(ENABLED_DELETE_TEMP_FILE, backup.isSuspended() ? YES : NO));
			
			out.write(attribute(SQL_SERVER, backup.getChecksum()));
			
			// DEFAULT_DELTA_TYPE and TOTAL_BEST_UNCOMPRESS_FILE_SIZE are written but not read
			// back. readBackupSets takes the full backup size from the set the profile already
			// holds.
			out.write(attribute(DEFAULT_DELTA_TYPE, backup.getMode()));
		    
		    out.write(attribute(TOTAL_BEST_UNCOMPRESS_FILE_SIZE, backup.getFullBackupSize()));
			out.write(attribute(NO_BSET_OF_FILES, backup.getBaseBackupSize()));
			
			out.write(attribute(TOTAL_BSET_SIZE, backup.getFullCount()));			
			out.write(attribute(TOTAL_BSET_RETAIN_UNCOMPRESS, backup.getFullDeltaSize()));	
			out.write(attribute(TOTAL_BSET_RETAIN_FILE_NO, backup.getDeltaSize()));		
			out.write(attribute(TOTAL_BSET_RETAIN_FILE_SIZE, backup.getDeltaCount()));
			
			out.write(attribute(SCHEDULE_HOST, backup.getTimeZone()));
			
			out.write(attribute(BSET_UPLOAD_PERMISSION, backup.isRunOnStartup() ? YES : NO));
			
			// The computer names are written only when set. A null name is therefore absent from
			// the file and reads back as null rather than as an empty string.
			if (backup.getProxyHost() != null)
			{
				out.write(attribute(OFFLINE_BACKUP_COMPUTER_NAME, backup.getProxyHost()));
			}
			if (backup.getProxyUser() != null)
			{
				out.write(attribute(LOGOUT_BACKUP_REMINDER_COMPUTER_NAME, backup.getProxyUser()));
			}
			
			out.write(attribute(ENABLED_DELTA_MERGE, backup.isPaused()));
			
			out.write(attribute(OS, backup.getEnforcedValue()));
			
			out.write(attribute(VERSION, backup.getServerType()));
			
			out.write(attribute(COMPLETE_BFS_INDEX, backup.isScanEnabled()));
			
			out.write(attribute(WIN_FOLLOW_LINK, backup.isSnapshotEnabled()));
			
			out.write(attribute(INDEX_CONTAINS_ALL, backup.isDedupEnabled()));
			
			out.write(attribute(OFFLINE_SHOW_REMINDER, backup.isAutoVerify()));
			
			out.write(attribute(LAST_CDP_BACKUP_RUN, backup.getNextRunTime()));
			
			out.write(">");
			out.write(LINE_SEPARATOR);
			
			this.writeSelectedSources(out, backup);
			
			this.writeDeselectedSources(out, backup);
			
			// RUN_BACKUP is written for every set, so every written BACKUP_SET has at least one
			// child for readBackupSets to step onto.
			writeRunBackup(out, backup);
			
			this.writeDailySchedules(out, backup);
			
			this.writeWeeklySchedules(out, backup);
			
			this.writeMonthlySchedules(out, backup);
			
			this.writeCustomSchedules(out, backup);
			
			// The filters receive serverOS so that global filters for another operating system can
			// be left out.
			this.writeFilters(out, backup, serverOS);
			
			this.writeRetentionPolicy(out, backup);
			
			this.writeFastBackup(out, backup);
					
			this.writeSharing(out, backup);
			
			this.writePreCommands(out, backup);
			
			this.writePostCommands(out, backup);
			
			this.writeArchive(out, backup);
			
			this.writeIntegrityCheck(out, backup);
			
			this.writeAllowedIps(out, backup);
			
			this.writeExtraLocalBackup(out, backup);
			
			this.writeDeltaWeekly(out, backup);
			
			this.writeDeltaMonthly(out, backup);
			
			this.writeCdp(out, backup);
			
			this.writeEncryptingKey(out, backup);
			
			out.write("</");
			out.write(BACKUP_SET);
			out.write(">");
			out.write(LINE_SEPARATOR);
		}		
	}
	
	/**
	 * Collects the text of consecutive SEL-SOURCE elements starting at current. With no match it
	 * returns an empty list and leaves the cursor where it was.
	 */
	private ArrayList<String> readSelectedSources()
	{
		ArrayList<String> list = new ArrayList<String>();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!SELECTED_SOURCE.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			list.add(XmlParser.getText(current, SELECTED_SOURCE));			
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return list;
	}
	
	/**
	 * Writes each string from getExcludeList() as a SEL-SOURCE element on its own line. A null
	 * list writes nothing, and the cast requires every entry to be a String.
	 */
	private void writeSelectedSources(Writer out, BackupSetConfig backup) throws IOException
	{
		List list = backup.getExcludeList();
		
		if(list == null) return;
		
		for(int i=0; i<list.size(); i++)
		{
			String value = (String)list.get(i);
			
			this.writeElement(out, SELECTED_SOURCE, value);
			
			out.write(LINE_SEPARATOR);
		}
	}
	
	/**
	 * Same walk as readSelectedSources, for the DE-SOURCE elements that follow the selected
	 * sources.
	 */
	private ArrayList<String> readDeselectedSources()
	{
		ArrayList<String> list = new ArrayList<String>();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!DESELECTED_SOURCE.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			list.add(XmlParser.getText(current, DESELECTED_SOURCE));			
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return list;
	}
	
	/**
	 * Writes the getIncludeList() entries as DE-SOURCE elements; a null list writes nothing.
	 */
	private void writeDeselectedSources(Writer out, BackupSetConfig backup) throws IOException
	{
		List list = backup.getIncludeList();
		
		if(list == null) return;
		
		for(int i=0; i<list.size(); i++)
		{
			String value = (String)list.get(i);
			
			this.writeElement(out, DESELECTED_SOURCE, value);
			
			out.write(LINE_SEPARATOR);
		}
	}
	
	/**
	 * Always writes exactly one RUN_BACKUP element. JOB_ID is included here, but readRunBackup
	 * takes the job id from the stored set instead of from this attribute.
	 */
	private void writeRunBackup(Writer out, BackupSetConfig config) throws IOException
	{		
		out.write("<");
		out.write(RUN_BACKUP);
		out.write(attribute(RUN, config.isVerifyDone()));	// Run=Y/N
		out.write(attribute(BACKUP_TYPE, config.getSelectedPaths()));
		out.write(attribute(JOB_ID, config.getSelectedFiles()));
		out.write("/>");
		out.write(LINE_SEPARATOR);
	}	
	
	/**
	 * Reads RUN_BACKUP only when it is the current element. The job id comes from the stored
	 * BackupSet's run-backup settings, or is an empty string when no set is stored. The cursor
	 * moves past the element only if another sibling follows.
	 */
	private RunBackupConfig readRunBackup(BackupSet bset)
	{
		RunBackupConfig runBackupConfig = null;
		
		XmlElement2 current = this.current;

		if (RUN_BACKUP.equals(XmlParser.getTagName(current)))
		{
			String run = XmlParser.getAttribute(current, RUN);
			String backupType = XmlParser.getAttribute(current, BACKUP_TYPE);			
			String backupJobID = getStringSetting(bset, JOB_ID, "");
			
			if (this.siblings.hasMoreElements())
			{
				this.current = this.siblings.nextElement();
			}
			
			runBackupConfig = new RunBackupConfig(YES.equals(run), backupType, backupJobID);
		}

		return runBackupConfig;
	}
	
	@SneakyThrows
	private List<DailySchedule2> readDailySchedules()
	{
		List<DailySchedule2> list = new ArrayList<DailySchedule2>();
		
		XmlElement2 current = this.current;
		
		if(DAILY_SCHEDULE.equals(XmlParser.getTagName(current)))
		{
			throw new BackupException("[XmlProfile6.readDailySchedules] Daily schedule found for ACB client type.");
		}
		else if(!DAILY_SCHEDULE.equals(XmlParser.getTagName(current)))
		{
			return list;
		}
		
		do
		{
			if(!DAILY_SCHEDULE.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			String id = XmlParser.getAttribute(current, ID);
			String name = XmlParser.getAttribute(current, SCHEDULE_NAME);			
			String hour = XmlParser.getAttribute(current, START_HOUR);			
			String minute = XmlParser.getAttribute(current, START_MINUTE);			
			String duration = XmlParser.getAttribute(current, DURATION);			
			String backupType = XmlParser.getAttribute(current, BACKUP_TYPE);
			String skipBackup = XmlParser.getAttribute(current, ENABLED_SKIP_BACKUP);
			
			DailySchedule2 time = new DailySchedule2(id, name, hour, minute, duration, backupType, YES.equals(skipBackup));
			
			list.add(time);
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return list;				
	}
	
	/**
	 * Writes each getBackupSources() entry, cast to DailySchedule2, as DAILY_SCHEDULE with hour,
	 * minute and duration taken from its time. A profile containing such an element throws in
	 * readDailySchedules when read back through this class.
	 */
	private void writeDailySchedules(Writer out, BackupSetConfig backup)throws IOException
	{
		List list = backup.getBackupSources();
		
		if(list == null) return;
		
		for(int i=0; i<list.size(); i++)
		{
			DailySchedule2 time = (DailySchedule2)list.get(i);
			
			out.write("<");
			
			out.write(DAILY_SCHEDULE);
			
			out.write(attribute(ID, time.getId()));
			
			out.write(attribute(SCHEDULE_NAME, time.getName()));
			
			out.write(attribute(XmlProfile6.START_HOUR, time.getTime().getHour()));
			
			out.write(attribute(START_MINUTE, time.getTime().getMinute()));
			
			out.write(attribute(DURATION, time.getTime().getDuration()));
			
			out.write(attribute(BACKUP_TYPE, time.getBackupType()));
			
			out.write(attribute(ENABLED_SKIP_BACKUP, time.isSkipBackup()));
			
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}
	
	/**
	 * Unlike daily, monthly and custom schedules, weekly schedules are accepted. Each day flag is
	 * true only for exactly Y, while hour, minute and duration stay as text for the
	 * WeeklySchedule2 constructor.
	 */
	private List<WeeklySchedule2> readWeeklySchedules()
	{
		List<WeeklySchedule2> list = new ArrayList<WeeklySchedule2>();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!WEEKLY_SCHEDULE.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			String id = XmlParser.getAttribute(current, ID);
			String name = XmlParser.getAttribute(current, SCHEDULE_NAME);
			String sunday = XmlParser.getAttribute(current, SUN);
			String monday = XmlParser.getAttribute(current, MON);			
			String tuesday = XmlParser.getAttribute(current, TUE);			
			String wednesday = XmlParser.getAttribute(current, WED);			
			String thursday = XmlParser.getAttribute(current, THU);						
			String friday = XmlParser.getAttribute(current, FRI);						
			String saturday = XmlParser.getAttribute(current, SAT);						
			String hour = XmlParser.getAttribute(current, START_HOUR);						
			String minute = XmlParser.getAttribute(current, START_MINUTE);						
			String duration = XmlParser.getAttribute(current, DURATION);						
			String backupType = XmlParser.getAttribute(current, BACKUP_TYPE);
			String skipBackup = XmlParser.getAttribute(current, ENABLED_SKIP_BACKUP);
			
			WeeklySchedule2 day = new WeeklySchedule2(id, name, YES.equals(sunday), YES.equals(monday), YES.equals(tuesday), YES.equals(wednesday),
					YES.equals(thursday), YES.equals(friday), YES.equals(saturday), hour, minute, duration, backupType, YES.equals(skipBackup));
			
			list.add(day);
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return list;				
	}
	
	/**
	 * getDays() is indexed from Sunday, 0 for SUN through 6 for SAT, matching the attributes
	 * readWeeklySchedules reads; the array needs at least seven entries.
	 */
	private void writeWeeklySchedules(Writer out, BackupSetConfig backup)throws IOException
	{
		List list = backup.getDestinations();
		
		if(list == null) return;
		
		for(int i=0; i<list.size(); i++)
		{
			WeeklySchedule2 day = (WeeklySchedule2)list.get(i);
			
			out.write("<");
			
			boolean[] isSelected = day.getDays();
			
			out.write(WEEKLY_SCHEDULE);
			
			out.write(attribute(ID, day.getId()));
			
			out.write(attribute(SCHEDULE_NAME, day.getName()));
			
			out.write(attribute(SUN, isSelected[0]));
			
			out.write(attribute(MON, isSelected[1]));
			
			out.write(attribute(TUE, isSelected[2]));
			
			out.write(attribute(WED, isSelected[3]));
			
			out.write(attribute(THU, isSelected[4]));
			
			out.write(attribute(FRI, isSelected[5]));
			
			out.write(attribute(SAT, isSelected[6]));						
			
			out.write(attribute(XmlProfile6.START_HOUR, day.getTimeOfDay().getHour()));
			
			out.write(attribute(START_MINUTE, day.getTimeOfDay().getMinute()));
				
			out.write(attribute(DURATION, day.getTimeOfDay().getDuration()));

			out.write(attribute(BACKUP_TYPE, day.getBackupType()));
			
			out.write(attribute(ENABLED_SKIP_BACKUP, day.isSkipBackup()));
	
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}
	
	/**
	 * Same rule as readDailySchedules, applied to MONTH_SCHEDULE: finding one throws
	 * BackupException, and finding none returns an empty list with the cursor unchanged.
	 */
	@SneakyThrows
	private ArrayList<MonthlySchedule2> readMonthlySchedules()
	{
		ArrayList<MonthlySchedule2> list = new ArrayList<MonthlySchedule2>();
		
		XmlElement2 current = this.current;
		
		if(MONTHLY_SCHEDULE.equals(XmlParser.getTagName(current)))
		{
			throw new BackupException("[XmlProfile6.readMonthlySchedules] Monthly schedule found for ACB client type.");
		}
		else if(!MONTHLY_SCHEDULE.equals(XmlParser.getTagName(current)))
		{
			return list;
		}
		
		do
		{
			if(!MONTHLY_SCHEDULE.equals(XmlParser.getTagName(current)))
			{
				break;
			}			
			
			String id = XmlParser.getAttribute(current, ID);
			String name = XmlParser.getAttribute(current, SCHEDULE_NAME);
			String date = XmlParser.getAttribute(current, XmlProfile6.SCHEDULE_DATE);
			String occurrence = XmlParser.getAttribute(current, OCCURRENCE);			
			String criteria = XmlParser.getAttribute(current, CRITERIA);			
			String hour = XmlParser.getAttribute(current, XmlProfile6.START_HOUR);			
			String minute = XmlParser.getAttribute(current, START_MINUTE);						
			String duration = XmlParser.getAttribute(current, DURATION);	
			String backupType = XmlParser.getAttribute(current, BACKUP_TYPE);	
			String skipBackup = XmlParser.getAttribute(current, ENABLED_SKIP_BACKUP);
			
			MonthlySchedule2 dayTime = new MonthlySchedule2(id, name, date, occurrence, criteria, hour, minute, duration, backupType, YES.equals(skipBackup));
						
			list.add(dayTime);
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return list;				
	}
	
	/**
	 * Writes the getSchedules() entries as MONTH_SCHEDULE elements, which readMonthlySchedules
	 * rejects on the next read.
	 */
	private void writeMonthlySchedules(Writer out, BackupSetConfig backup)throws IOException
	{
		List list = backup.getSchedules();
		
		if(list == null) return;
		
		for(int i=0; i<list.size(); i++)
		{
			MonthlySchedule2 day = (MonthlySchedule2)list.get(i);
			
			out.write("<");
			
			out.write(MONTHLY_SCHEDULE);
			
			out.write(attribute(ID, day.getId()));
			
			out.write(attribute(SCHEDULE_NAME, day.getName()));
			
			out.write(attribute(OCCURRENCE, day.getOccurrence()));
			
			out.write(attribute(CRITERIA, day.getCriteria()));
			
			out.write(attribute(XmlProfile6.SCHEDULE_DATE, day.getDate()));
			
			out.write(attribute(XmlProfile6.START_HOUR, day.getTime().getHour()));
			
			out.write(attribute(START_MINUTE, day.getTime().getMinute()));
			
			out.write(attribute(DURATION, day.getTime().getDuration()));
			
			out.write(attribute(BACKUP_TYPE, day.getBackupType()));
			
			out.write(attribute(ENABLED_SKIP_BACKUP, day.isSkipBackup()));
			
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}
	
	/**
	 * Same rejection for CUSTOM_SCHEDULE, which comes after the monthly schedules in each set.
	 */
	@SneakyThrows
	private List<CustomSchedule2> readCustomSchedules()
	{
		List<CustomSchedule2> list = new ArrayList<CustomSchedule2>();
		
		XmlElement2 current = this.current;
		
		if(CUSTOM_SCHEDULE.equals(XmlParser.getTagName(current)))
		{
			throw new BackupException("[XmlProfile6.readCustomSchedules] Custom schedule found for ACB client type.");
		}
		else if(!CUSTOM_SCHEDULE.equals(XmlParser.getTagName(current)))
		{
			return list;
		}
		
		do
		{
			if(!CUSTOM_SCHEDULE.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			
			String id = XmlParser.getAttribute(current, ID);
			String backupType = XmlParser.getAttribute(current, BACKUP_TYPE);
			String name = XmlParser.getAttribute(current, SCHEDULE_NAME);
			String date = XmlParser.getAttribute(current, XmlProfile6.SCHEDULE_DATE);
			String hour = XmlParser.getAttribute(current, START_HOUR);
			String minute = XmlParser.getAttribute(current, START_MINUTE);
			String duration = XmlParser.getAttribute(current, DURATION);
			String skipBackup = XmlParser.getAttribute(current, ENABLED_SKIP_BACKUP);
			
			CustomSchedule2 dayTime = new CustomSchedule2(id, name, date, hour, minute, duration, backupType, YES.equals(skipBackup));
			
			list.add(dayTime);
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return list;				
	}
	
	/**
	 * Writes the getRetentionPolicies() entries, cast to CustomSchedule2, as CUSTOM_SCHEDULE
	 * elements.
	 */
	private void writeCustomSchedules(Writer out, BackupSetConfig backup)throws IOException
	{
		List list = backup.getRetentionPolicies();
		
		if(list == null) return;
		
		for(int i=0; i<list.size(); i++)
		{
			CustomSchedule2 day = (CustomSchedule2)list.get(i);
			
			out.write("<");
			
			out.write(CUSTOM_SCHEDULE);
			
			out.write(attribute(ID, day.getId()));
			
			out.write(attribute(SCHEDULE_NAME, day.getName()));
			
			out.write(attribute(BACKUP_TYPE, day.getBackupType()));
			
			out.write(attribute(XmlProfile6.SCHEDULE_DATE, day.getDate()));
			
			out.write(attribute(XmlProfile6.START_HOUR, day.getTime().getHour()));
			
			out.write(attribute(START_MINUTE, day.getTime().getMinute()));
				
			out.write(attribute(DURATION, day.getTime().getDuration()));
			
			out.write(attribute(ENABLED_SKIP_BACKUP, day.isSkipBackup()));
			
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}
	
	@SneakyThrows
	private List<FileFilter2> readFilters()
	{
		List<FileFilter2> list = new ArrayList<FileFilter2>();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!FILTER.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			
			String id = XmlParser.getAttribute(current, ID);
			String name = XmlParser.getAttribute(current, SCHEDULE_NAME);
			String topDir = XmlParser.getAttribute(current, TOP_DIR);
			String type = XmlParser.getAttribute(current, FILTER_TYPE);
			String include = XmlParser.getAttribute(current, INCLUDE);
			String only = XmlParser.getAttribute(current, ONLY);
			String applyDir = XmlParser.getAttribute(current, APPLY_DIR);
			String applyFile = XmlParser.getAttribute(current, APPLY_FILE);
			
			ArrayList<String> patternList = new ArrayList<String>();
			
			if(!"END_WITH".equalsIgnoreCase(type))
				throw new BackupException("[XmlProfile6.readFilters] Filter apply to Type=[" + type + "] for ACB client type.");
			else if(YES.equalsIgnoreCase(applyDir))
				throw new BackupException("[XmlProfile6.readFilters] Filter apply to \"Dir\" for ACB client type.");
			else if(YES.equalsIgnoreCase(only))
				throw new BackupException("[XmlProfile6.readFilters] \"Only\" found from filter for ACB client type.");
			
			// Patterns come from this filter's own children rather than the shared cursor, so
			// other child tags are skipped instead of ending the loop.
			Enumeration<?> parents = XmlParser.getChildren(current);
			
			while(parents.hasMoreElements())
			{
				XmlElement2 parent = (XmlElement2)parents.nextElement();
				
				if(PATTERN.equals(XmlParser.getTagName(parent)))
				{
					String pattern = XmlParser.getText(parent, PATTERN);						
					
					patternList.add(pattern);
				}
			}
			
			// For a filter that gets this far, APPLY_DIR and ONLY are always false, because Y in
			// either, in any letter case, has already thrown.
			FileFilter2 filter = new FileFilter2(id, name, topDir, type, YES.equals(include), YES.equals(only), YES.equals(applyDir), YES.equals(applyFile),  patternList);
			
			list.add(filter);
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return list;				
	}
	
	/**
	 * Writes each filter as a FILTER element, with its PATTERN children on the same line. For
	 * users other than the default and global-filter keys, a global filter whose operating system
	 * type differs from serverOS is left out. getPatterns() must be non-null here, unlike in
	 * writeCdpFilters.
	 */
	private void writeFilters(Writer out, BackupSetConfig backup, String serverOS) throws IOException
	{
		List list = backup.getFiles();
		
		if(list == null) return;
		
		for(int i=0; i<list.size(); i++)
		{
			FileFilter2 filter = (FileFilter2)list.get(i);
			
			if(!ServerConfig.defaultUserKey.equals(this.getLoginName()) && !ServerConfig.globalFilterUserKey.equals(this.getLoginName()))
			{
				if((GlobalFilterPolicy.isGlobal(filter.getKey()))
						&& !serverOS.equals(GlobalFilterPolicy.getOperatingSystemType(filter.getKey())))
				{
					continue;
				}
			}	
			
			
			out.write("<");
			
			out.write(FILTER);
			
			out.write(attribute(ID, filter.getKey()));
			
			out.write(attribute(SCHEDULE_NAME, filter.getName()));
			
			out.write(attribute(TYPE, filter.getType()));
			
			out.write(attribute(TOP_DIR, filter.getPath()));
			
			out.write(attribute(INCLUDE, filter.getInclude()));
			
			out.write(attribute(ONLY, filter.getOnly()));
			
			out.write(attribute(APPLY_DIR, filter.getApplyDir()));
			
			out.write(attribute(APPLY_FILE, filter.getApplyFile()));
			
			out.write(">");
						
			List patternList = filter.getPatterns();
			
			for(int j=0; j<patternList.size(); j++)
			{
				String pattern = (String)patternList.get(j);
				
				this.writeElement(out, PATTERN, pattern);
			}			
			
			out.write("</");
			out.write(FILTER);
			out.write(">");
			out.write(LINE_SEPARATOR);
		}
	}
	
	/**
	 * Reads RETENTION_POLICY, keeping UNIT as text and parsing PERIOD as an integer, which must be
	 * present and numeric. With no such element, an empty DateRetentionRule is returned.
	 */
	private DateRetentionRule readRetentionRule()
	{
		DateRetentionRule backup = new DateRetentionRule();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!RETENTION_POLICY.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			
			String unit = XmlParser.getAttribute(current, UNIT);
			String value = XmlParser.getAttribute(current, PERIOD);
			
			backup = new DateRetentionRule(unit, Integer.parseInt(value));
			
			// Must run before the cursor advances, because readRetentionSettings reads the
			// children of this.current, which is still the RETENTION_POLICY element.
			readRetentionSettings(backup);
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return backup;				
	}
	
	/**
	 * Walks the children of the current RETENTION_POLICY, stopping at the first child that is not
	 * RETENTION_SETTING; the collected list replaces the rule's jobs. With no children the rule
	 * comes back untouched and its jobs are not set. A missing or empty ID gives timestamp 0, a
	 * missing name an empty string, and OVER_LAP_SENSITIVE=Y sets the enabled flag.
	 */
	private DateRetentionRule readRetentionSettings(DateRetentionRule parent)
	{
		
		ArrayList<RetentionPolicy> list = new ArrayList<RetentionPolicy>();
		
		XmlElement2 current = this.current;
		
		Enumeration<?> children = XmlParser.getChildren(current);
		
		if(!children.hasMoreElements()) return parent;
		
		do
		{
			current = (XmlElement2)children.nextElement();
			
			if(!RETENTION_SETTING.equals(XmlParser.getTagName(current)))
			{
				break;
			}						
			
			RetentionPolicy policy = new RetentionPolicy();
			
			String id = XmlParser.getAttribute(current, ID);			
			
			policy.setTimeStamp(id==null||"".equals(id)?0:Long.parseLong(id));
			
			String name = XmlParser.getAttribute(current, SCHEDULE_NAME);
			
			policy.setName(name==null?"":name);
			
			String overlapSensitive = XmlParser.getAttribute(current, OVER_LAP_SENSITIVE);
			
			policy.setEnabled(YES.equals(overlapSensitive));
			
			this.readSettings(policy, current);
			
			list.add(policy);
			
			if(!children.hasMoreElements()) break;
		}
		while(true);
		
		parent.setJobs(list);
		
		return parent;				
	}
	
	/**
	 * Turns the SETTING children of one RETENTION_SETTING into RetentionRule entries, stopping at
	 * the first other tag. A missing ID becomes 0; NUMBERS_TO_KEEP, DAY, WEEK, MONTH and YEAR
	 * become -1, and text fields become empty strings. So a SETTING carrying only TYPE="X" gives
	 * id 0, keep -1, every date part -1 and every weekday false.
	 */
	private void readSettings(RetentionPolicy policy, XmlElement2 parent)
	{
				
		Enumeration<?> children = XmlParser.getChildren(parent);
		
		if(!children.hasMoreElements()) return;
		
		do
		{
			parent = (XmlElement2)children.nextElement();
			
			if(!SETTING.equals(XmlParser.getTagName(parent)))
			{
				break;
			}						
			
			String value = XmlParser.getAttribute(parent, ID);
			
			long id = value==null||"".equals(value)?0:Long.parseLong(value);
			
			value = XmlParser.getAttribute(parent, SCHEDULE_NAME);
			
			String name = value==null?"":value;
			
			value = XmlParser.getAttribute(parent, TYPE);
			
			String type = value==null?"":value;
			
			value = XmlParser.getAttribute(parent, NUMBERS_TO_KEEP);
			
			if(value==null || "".equals(value)) value = "-1";
			
			int numbersToKeep = Integer.parseInt(value);
			
			value = XmlParser.getAttribute(parent, DATE_TYPE);
			
			String dateType = value==null?"":value;
			
			value = XmlParser.getAttribute(parent, SUN);
			
			boolean sunday = YES.equals(value);
			
			value = XmlParser.getAttribute(parent, MON);
			
			boolean monday = YES.equals(value);
			
			value = XmlParser.getAttribute(parent, TUE);
			
			boolean tuesday = YES.equals(value);
			
			value = XmlParser.getAttribute(parent, WED);
			
			boolean wednesday = YES.equals(value);
			
			value = XmlParser.getAttribute(parent, THU);
			
			boolean thursday = YES.equals(value);
			
			value = XmlParser.getAttribute(parent, FRI);
			
			boolean friday = YES.equals(value);
			
			value = XmlParser.getAttribute(parent, SAT);
			
			boolean saturday = YES.equals(value);
			
			value = XmlParser.getAttribute(parent, DAY);
			
			if(value==null || "".equals(value)) value = "-1";
			
			int day = Integer.parseInt(value);
			
			value = XmlParser.getAttribute(parent, WEEK);
			
			if(value==null || "".equals(value)) value = "-1";
			
			int week = Integer.parseInt(value);
			
			value = XmlParser.getAttribute(parent, MONTH);
			
			if(value==null || "".equals(value)) value = "-1";
			
			int month = Integer.parseInt(value);
			
			value = XmlParser.getAttribute(parent, YEAR);
			
			if(value==null || "".equals(value)) value = "-1";
			
			int year = Integer.parseInt(value);
						
			policy.addRule(new RetentionRule(id, name, type, numbersToKeep, dateType, sunday, monday, tuesday, wednesday, 
					thursday, friday, saturday, day, week, month, year));
			
			if(!children.hasMoreElements()) break;
		}
		while(true);
	}

	/**
	 * Always writes a RETENTION_POLICY element from getEncryptionSettings(), followed by its
	 * settings and the closing tag. That object must be non-null, because its unit and count are
	 * read before any null check.
	 */
	private void writeRetentionPolicy(Writer out, BackupSetConfig backup)throws IOException
	{
		DateRetentionRule settings = backup.getEncryptionSettings();
		
		out.write("<");
		
		out.write(RETENTION_POLICY);
		
		out.write(attribute(UNIT, settings.getUnit()));
		
		out.write(attribute(PERIOD, settings.getCount()));
		
		out.write(">");
		
		out.write(LINE_SEPARATOR);
		
		this.writeRetentionSettings(out, backup, settings);
				
		out.write("</");
		out.write(RETENTION_POLICY);
		out.write(">");
		out.write(LINE_SEPARATOR);
	}
	
	/**
	 * Writes each RetentionPolicy as RETENTION_SETTING with its rules nested as SETTING elements.
	 * A null settings object or job list writes nothing between the policy tags.
	 */
	private void writeRetentionSettings(Writer out, BackupSetConfig backup, DateRetentionRule settings) throws IOException
	{
		if(settings == null) return;
		
		List list = settings.getJobs();
		
		if(list == null) return;
		
		for(int i=0; i<list.size(); i++)
		{
			RetentionPolicy r = (RetentionPolicy)list.get(i);
			
			out.write("<");
			
			out.write(RETENTION_SETTING);

			out.write(attribute(ID, r.getTimeStamp()));
			
			out.write(attribute(SCHEDULE_NAME, r.getName()));
			
			out.write(attribute(OVER_LAP_SENSITIVE, r.getEnabled()?YES:NO));
			
			out.write(">");
			
			out.write(LINE_SEPARATOR);
			
			this.writeSettings(out, r.getRules());
			
			out.write("</");
			out.write(RETENTION_SETTING);
			out.write(">");
			out.write(LINE_SEPARATOR);
		}
	}
	
	/**
	 * Each rule becomes one empty SETTING element carrying the attributes readSettings parses, so
	 * unset values written as -1 read back as -1.
	 */
	private void writeSettings(Writer out, List<RetentionRule> list)throws IOException
	{
		if(list == null) return;
		
		for(int i=0; i<list.size(); i++)
		{
			RetentionRule r = list.get(i);
			
			out.write("<");
			
			out.write(SETTING);
			
			out.write(attribute(ID, r.getTimeStamp()));			
			
			out.write(attribute(SCHEDULE_NAME, r.getName()));
			
			out.write(attribute(TYPE, r.getType()));
			
			out.write(attribute(NUMBERS_TO_KEEP, r.getNumbersToKeep()));
			
			out.write(attribute(DATE_TYPE, r.getDateType()));
			
			out.write(attribute(SUN, r.getSun()));
			
			out.write(attribute(MON, r.getMon()));
			
			out.write(attribute(TUE, r.getTue()));
			
			out.write(attribute(WED, r.getWed()));
			
			out.write(attribute(THU, r.getThu()));
			
			out.write(attribute(FRI, r.getFri()));
			
			out.write(attribute(SAT, r.getSat()));	
			
			out.write(attribute(DAY, r.getDay()));
			
			out.write(attribute(WEEK, r.getWeek()));
			
			out.write(attribute(MONTH, r.getMonth()));
			
			out.write(attribute(YEAR, r.getYear()));	
			
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}
	
	/**
	 * Reads INTEGRITY_CHECK. ENABLED and FREQUENCY stay as text, and START_HOUR and START_MINUTE
	 * are parsed as integers, so they must be present and numeric. With no element, a default
	 * ScheduleTrigger is returned.
	 */
	private ScheduleTrigger readIntegrityCheck()
	{
		ScheduleTrigger backup = new ScheduleTrigger();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!INTEGRITY_CHECK.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			
			String enabled = XmlParser.getAttribute(current, ENABLED);
			String frequency = XmlParser.getAttribute(current, INTEGRITY_CHECK_FREQUENCY);
			String hour = XmlParser.getAttribute(current, INTEGRITY_CHECK_START_HOUR);
			String minute = XmlParser.getAttribute(current, INTEGRITY_CHECK_START_MINUTE);
			
			backup = new ScheduleTrigger(enabled, frequency, Integer.parseInt(hour), Integer.parseInt(minute));
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return backup;				
	}
	
	/**
	 * Always written, from getScheduleSettings(), which must be non-null.
	 */
	private void writeIntegrityCheck(Writer out, BackupSetConfig backup)throws IOException
	{
		ScheduleTrigger settings = backup.getScheduleSettings();
		
		out.write("<");
		
		out.write(INTEGRITY_CHECK );
		
		out.write(attribute(ENABLED, settings.getEnabled()));
		
		out.write(attribute(INTEGRITY_CHECK_FREQUENCY , settings.getFrequency()));
		
		out.write(attribute(INTEGRITY_CHECK_START_HOUR , settings.getHour()));
		
		out.write(attribute(INTEGRITY_CHECK_START_MINUTE , settings.getMinute()));
		
		out.write("/>");
		out.write(LINE_SEPARATOR);
	}
	
	/**
	 * FAST_BACKUP becomes a flag and a value: ENABLED set to exactly Y gives true, and the
	 * WORKING_DIR attribute supplies the value. With no element, the default FlaggedValue is
	 * returned.
	 */
	private FlaggedValue readFastBackup()
	{
		FlaggedValue backup = new FlaggedValue();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!FAST_BACKUP.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			
			String enabled = XmlParser.getAttribute(current, ENABLED);
			String value = XmlParser.getAttribute(current, WORKING_DIR);
			
			backup = new FlaggedValue(YES.equals(enabled), value);
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return backup;				
	}
	
	/**
	 * Always written, from getCompressionSettings(); readFastBackup reads the same two attributes
	 * back.
	 */
	private void writeFastBackup(Writer out, BackupSetConfig backup)throws IOException
	{
		FlaggedValue settings = backup.getCompressionSettings();
		
		out.write("<");
		
		out.write(FAST_BACKUP );
		
		out.write(attribute(ENABLED, settings.getFlag()));
		
		out.write(attribute(WORKING_DIR, settings.getValue()));
		
		out.write("/>");
		out.write(LINE_SEPARATOR);
	}
	
	/**
	 * Collects consecutive SHARING elements as AccessPermission values built from ID, DIR, PWD and
	 * PRIV, in that order.
	 */
	private List<AccessPermission> readSharing()
	{
		List<AccessPermission> list = new ArrayList<AccessPermission>();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!SHARING.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			
			String id = XmlParser.getAttribute(current, ID);
			String directory = XmlParser.getAttribute(current, SHARING_DIR);
			String password = XmlParser.getAttribute(current, SHARING_PWD);
			String privilege = XmlParser.getAttribute(current, SHARING_PRIV);
			
			AccessPermission permission = new AccessPermission(id, directory, password, privilege);
			
			list.add(permission);
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return list;				
	}
	
	/**
	 * Iterates getHooks(), which must be non-null; DIR, PWD and PRIV come from the path, owner and
	 * mode getters.
	 */
	private void writeSharing(Writer out, BackupSetConfig backup)throws IOException
	{
		Iterator<AccessPermission> iterator = backup.getHooks().iterator();
		
		while(iterator.hasNext())
		{
			AccessPermission permission = iterator.next();
			
			out.write("<");
			
			out.write(SHARING);	
			
			out.write(attribute(ID, permission.getId()));		
			
			out.write(attribute(SHARING_DIR, permission.getPath()));
			
			out.write(attribute(SHARING_PWD, permission.getOwner()));
			
			out.write(attribute(SHARING_PRIV, permission.getMode()));
			
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}
	
	/**
	 * PRE_CMD elements become Command2 values of id, name, path and working directory; POST_CMD
	 * elements use the same layout.
	 */
	private List<Command2> readPreCommands()
	{
		ArrayList<Command2> list = new ArrayList<Command2>();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!PRE_COMMAND.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			
			String id = XmlParser.getAttribute(current, ID);
			String name = XmlParser.getAttribute(current, SCHEDULE_NAME);
			String path = XmlParser.getAttribute(current, PATH);
			String dir = XmlParser.getAttribute(current, WORKING_DIR);			
			
			Command2 command = new Command2(id, name, path, dir);
			
			list.add(command);
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return list;				
	}
	
	/**
	 * Pre-commands are written from getIncludeRules(); a null list writes nothing.
	 */
	private void writePreCommands(Writer out, BackupSetConfig backup) throws IOException
	{
		List commands = backup.getIncludeRules();
		
		if(commands == null) return;
		
		for(int i=0; i<commands.size(); i++)
		{
			Command2 command = (Command2)commands.get(i);
			
			out.write("<");
			
			out.write(PRE_COMMAND);
			
			out.write(attribute(ID, command.getId()));
			
			out.write(attribute(SCHEDULE_NAME, command.getName()));
			
			out.write(attribute(PATH, command.getPath()));
			
			out.write(attribute(WORKING_DIR, command.getWorkingDir()));
			
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}	
	
	private List<Command2> readPostCommands()
	{
		ArrayList<Command2> list = new ArrayList<Command2>();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!POST_COMMAND.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			
			String id = XmlParser.getAttribute(current, ID);
			String name = XmlParser.getAttribute(current, SCHEDULE_NAME);
			String path = XmlParser.getAttribute(current, PATH);
			String dir = XmlParser.getAttribute(current, WORKING_DIR);
			
			Command2 command = new Command2(id, name, path, dir);
			
			list.add(command);
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return list;				
	}
	
	/**
	 * Post-commands come from getExcludeRules() and are written after the pre-commands, so
	 * readPostCommands finds them next.
	 */
	private void writePostCommands(Writer out, BackupSetConfig backup) throws IOException
	{
		List commands = backup.getExcludeRules();
		
		if(commands == null) return;
		
		for(int i=0; i<commands.size(); i++)
		{
			Command2 command = (Command2)commands.get(i);
			
			out.write("<");
			
			out.write(POST_COMMAND);
			
			out.write(attribute(ID, command.getId()));
			
			out.write(attribute(SCHEDULE_NAME, command.getName()));
			
			out.write(attribute(PATH, command.getPath()));
			
			out.write(attribute(WORKING_DIR, command.getWorkingDir()));
			
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}
	
	/**
	 * Reads the four ARCHIVE flags, each true only for exactly Y; with no ARCHIVE element, a
	 * default Archive is returned.
	 */
	private Archive readArchive()
	{
		Archive archive = new Archive();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!XmlProfile6.ARCHIVE.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			
			String weekly = XmlParser.getAttribute(current, ARCHIVE_WEEKLY);
	
			String monthly = XmlParser.getAttribute(current, ARCHIVE_MONTHLY);
			
			String quarterly = XmlParser.getAttribute(current, ARCHIVE_QUARTERLY);
			
			String yearly = XmlParser.getAttribute(current, ARCHIVE_YEARLY);
			
			archive = new Archive(YES.equals(weekly), YES.equals(monthly), YES.equals(quarterly), YES.equals(yearly));
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return archive;
	}
	
	/**
	 * Always written; getThrottle() must be non-null.
	 */
	private void writeArchive(Writer out, BackupSetConfig backup)throws IOException
	{
		Archive archive = backup.getThrottle();
		
		out.write("<");
		
		out.write(XmlProfile6.ARCHIVE);
		
		out.write(attribute(ARCHIVE_WEEKLY, archive.getWeekly()));
		
		out.write(attribute(ARCHIVE_MONTHLY, archive.getMonthly()));
		
		out.write(attribute(ARCHIVE_QUARTERLY, archive.getQuarterly()));
		
		out.write(attribute(ARCHIVE_YEARLY, archive.getYearly()));
		
		out.write("/>");
		out.write(LINE_SEPARATOR);
	}
	
	/**
	 * Consecutive ALLOWED_IP elements become IpRange values of id, start address and end address,
	 * all kept as text.
	 */
	private List<IpRange> readAllowedIps()
	{
		List<IpRange> list = new ArrayList<IpRange>();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!ALLOWED_IP.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			
			String id = XmlParser.getAttribute(current, ID);
			
			String startIp = XmlParser.getAttribute(current, START_IP);	
										
			String endIp = XmlParser.getAttribute(current, END_IP);
			
			IpRange group = new IpRange(id, startIp, endIp);
			
			list.add(group);
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return list;				
	}
	
	/**
	 * getGroups() is used without a null check, and the ID attribute comes from getIp().
	 */
	private void writeAllowedIps(Writer out, BackupSetConfig backup)throws IOException
	{
		List<IpRange> groups = backup.getGroups();
		
		for(int i=0; i<groups.size(); i++)
		{
			IpRange group = groups.get(i);
			
			out.write("<");
			
			out.write(ALLOWED_IP);
			
			out.write(attribute(ID, group.getIp()));
			
			out.write(attribute(START_IP, group.getStartIp()));
			
			out.write(attribute(END_IP, group.getEndIp()));
			
			out.write("/>");
			out.write(LINE_SEPARATOR);
		}
	}
	
	/**
	 * Unlike the other single-element readers, this one fills its default object through setters
	 * rather than replacing it. ENABLED and ZIP are true only for exactly Y, and BACKUP_TO is
	 * stored as given, including null when it is absent.
	 */
	private LocalCopySettings2 readExtraLocalBackup()
	{
		LocalCopySettings2 backup = new LocalCopySettings2();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!XmlProfile6.EXTRA_LOCAL_BACKUP.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			
			String enabled = XmlParser.getAttribute(current, ENABLED);
			
			boolean isEnabled = YES.equals(enabled);
			
			String zip = XmlParser.getAttribute(current, ZIP);
			
			boolean isZip = YES.equals(zip);
			
			String dir = XmlParser.getAttribute(current, BACKUP_TO);
			
			backup.setEnabled(isEnabled);
			
			backup.setZip(isZip);
			
			backup.setBackupTo(dir);
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return backup;		
	}
	
	/**
	 * Always written, from getLocalCopySettings().
	 */
	private void writeExtraLocalBackup(Writer out, BackupSetConfig backup)throws IOException
	{
		LocalCopySettings2 settings = backup.getLocalCopySettings();
		
		out.write("<");
		
		out.write(XmlProfile6.EXTRA_LOCAL_BACKUP);
		
		out.write(attribute(XmlProfile6.ENABLED, settings.getEnabled()));
		
		out.write(attribute(XmlProfile6.ZIP, settings.getZip()));
		
		out.write(attribute(XmlProfile6.BACKUP_TO, settings.getBackupTo())); 
		
		out.write("/>");
		out.write(LINE_SEPARATOR);		
	}
	
	/*===================================================================================*
	 * Utilities
	 *===================================================================================*/
	
	private void writeElement(Writer out, Object name, Object value) throws IOException
	{				
		// Writes name followed by text and a closing tag, with the value escaped by
		// StringUtil.escapeXML. A null value gives an empty element such as PATTERN with nothing
		// inside. No line separator is added, so callers add one where they need it.
		out.write("<");
		out.write(name.toString());
		out.write(">");
		
		if(value != null)
		{		
			String v = StringUtil.escapeXML(value.toString());
			
			out.write(v);
		}
		
		out.write("</");
		out.write(name.toString());
		out.write(">");
	}
	
	/**
	 * Java picks among these overloads by the argument's static type; all of them end in the
	 * Object overload, which does the formatting.
	 */
	private String attribute(Object name, int value)
	{
		return this.attribute(name, Integer.toString(value));
	}
	
	/**
	 * Booleans become Y or N, so attribute(ENABLED, true) gives ENABLED="Y" with a leading space.
	 */
	private String attribute(Object name, boolean value)
	{
		return this.attribute(name, value ? YES : NO);
	}
	
	private String attribute(Object name, long value)
	{
		return this.attribute(name, Long.toString(value));
	}
	
	/**
	 * A null date is written as 0, which readProfile reads back as the epoch, not as null. Any
	 * other date is written as its epoch milliseconds through the long overload.
	 */
	private String attribute(Object name, Date date)
	{
		if(date==null)
		{
			return this.attribute(name, "0");
		}
		
		return this.attribute(name, date.getTime());
	}
		
	/**
	 * Builds the text of one attribute with a leading space, so results can be appended straight
	 * after the tag name. The value is escaped with StringUtil.escapeXML. A null name yields an
	 * empty string and drops the attribute; a null value yields empty quotes, so attribute(PATH,
	 * null) gives PATH="".
	 */
	private String attribute(Object name, Object value)
	{
		if(name == null) return "";
		
		StringBuffer buffer = new StringBuffer(100);
		
		buffer.append(" ");
		buffer.append(name.toString());
		buffer.append("=\"");
		
		if(value != null)
		{
			String v = StringUtil.escapeXML(value.toString());
			
			buffer.append(v);
		}
		
		buffer.append("\"");
		
		return buffer.toString();
	}
	
	/**
	 * Stores each weekday attribute's text unparsed at indexes 0 (SUN) to 6 (SAT);
	 * writeDeltaWeekly writes getDays() back with the same indexes.
	 */
	private WeekdayNames readDeltaWeekly()
	{
		WeekdayNames backup = new WeekdayNames();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!DELTA_WEEKLY_SCHEDULE.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			
			backup.setDay(0, XmlParser.getAttribute(current, SUN));	
			backup.setDay(1, XmlParser.getAttribute(current, MON));
			backup.setDay(2, XmlParser.getAttribute(current, TUE));
			backup.setDay(3, XmlParser.getAttribute(current, WED));				
			backup.setDay(4, XmlParser.getAttribute(current, THU));	
			backup.setDay(5, XmlParser.getAttribute(current, FRI));						
			backup.setDay(6, XmlParser.getAttribute(current, SAT));						
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return backup;				
	}
	
	/**
	 * Always written; getDays() must hold at least seven strings.
	 */
	private void writeDeltaWeekly(Writer out, BackupSetConfig backup)throws IOException
	{
		WeekdayNames day = backup.getStatsSummary();
		
		out.write("<");
		
		String[] isSelected = day.getDays();
		
		out.write(DELTA_WEEKLY_SCHEDULE);
		
		out.write(attribute(SUN, isSelected[0]));
		
		out.write(attribute(MON, isSelected[1]));
		
		out.write(attribute(TUE, isSelected[2]));
		
		out.write(attribute(WED, isSelected[3]));
		
		out.write(attribute(THU, isSelected[4]));
		
		out.write(attribute(FRI, isSelected[5]));
		
		out.write(attribute(SAT, isSelected[6]));						
		
		out.write("/>");
		out.write(LINE_SEPARATOR);
	}
	
	/**
	 * Builds the monthly delta date from DATE, OCCURRENCE and CRITERIA and stores each month
	 * attribute at indexes 0 (JAN) to 11 (DEC). A missing or empty DATE gives a date with an empty
	 * first argument and value 0. Any other DATE gets DAY as its first argument: DATE="15" gives
	 * DAY and 15.
	 */
	private DeltaMonthlySchedule readDeltaMonthly()
	{
		DeltaMonthlySchedule backup = new DeltaMonthlySchedule();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!DELTA_MONTHLY_SCHEDULE.equals(XmlParser.getTagName(current)))
			{
				break;
			}
						
			String value = XmlParser.getAttribute(current, DATE);
		
			value = (value == null || "".equals(value)) ? "" : value;
			
			String occurrence = XmlParser.getAttribute(current, OCCURRENCE);			
			
			String criteria = XmlParser.getAttribute(current,CRITERIA);
			
			DeltaMonthlyDate date = new DeltaMonthlyDate();
			
			if("".equals(value))
			{
				date = new DeltaMonthlyDate("", "0", occurrence, criteria);
			}
			else
			{
				date = new DeltaMonthlyDate("DAY", value, occurrence, criteria);
			}
			
			backup.setDate(date);
			
			backup.setDay(0, XmlParser.getAttribute(current, JAN));	
			backup.setDay(1, XmlParser.getAttribute(current, FEB));
			backup.setDay(2, XmlParser.getAttribute(current, MAR));
			backup.setDay(3, XmlParser.getAttribute(current, APR));
			backup.setDay(4, XmlParser.getAttribute(current, MAY));						
			backup.setDay(5, XmlParser.getAttribute(current, JUN));						
			backup.setDay(6, XmlParser.getAttribute(current, JUL)); 	
			backup.setDay(7, XmlParser.getAttribute(current, AUG));
			backup.setDay(8, XmlParser.getAttribute(current, SEP));
			backup.setDay(9, XmlParser.getAttribute(current, OCT));						
			backup.setDay(10, XmlParser.getAttribute(current, NOV));						
			backup.setDay(11, XmlParser.getAttribute(current, DEC));						
			
			if(!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return backup;				
	}
	
	/**
	 * Writes the date's DATE, OCCURRENCE and CRITERIA, then the twelve month strings; getDays()
	 * must hold at least twelve.
	 */
	private void writeDeltaMonthly(Writer out, BackupSetConfig backup)throws IOException
	{
		DeltaMonthlySchedule month = backup.getCounters();
		
		out.write("<");
		
		String[] isSelected = month.getDays();
		
		out.write(DELTA_MONTHLY_SCHEDULE);
		
		out.write(attribute(DATE, month.getDate().getDate()));
		
		out.write(attribute(OCCURRENCE, month.getDate().getOccurrence()));			
		
		out.write(attribute(CRITERIA, month.getDate().getCriteria()));						
		
		out.write(attribute(JAN, isSelected[0]));
		
		out.write(attribute(FEB, isSelected[1]));
		
		out.write(attribute(MAR, isSelected[2]));
		
		out.write(attribute(APR, isSelected[3]));				
		
		out.write(attribute(MAY, isSelected[4]));	
		
		out.write(attribute(JUN, isSelected[5]));						
		
		out.write(attribute(JUL, isSelected[6]));
		
		out.write(attribute(AUG, isSelected[7]));
		
		out.write(attribute(SEP, isSelected[8]));
		
		out.write(attribute(OCT, isSelected[9]));				
		
		out.write(attribute(NOV, isSelected[10]));	
		
		out.write(attribute(DEC, isSelected[11]));	
		
		out.write("/>");
		out.write(LINE_SEPARATOR);
	}
	
	/**
	 * Reads CDP with defaults for missing or empty numbers: time mark 60, minimum update 10, CPU
	 * threshold 0, network threshold 128*1024 = 131072 and observe seconds 60. With no CDP
	 * element, a default Cdp is returned, and its values then feed the BackupSetConfig
	 * constructor.
	 */
	private Cdp readCdp()
	{
		Cdp backup = new Cdp();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!XmlProfile6.CDP.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			
			String enabled = XmlParser.getAttribute(current, ENABLED_CDP);
			
			backup.setEnabled(YES.equals(enabled));
			
			String value = XmlParser.getAttribute(current, CDP_TIME_MARK_INTERVAL);
			int timeMarkInterval = 60;
			if (value != null && !"".equals(value))
			{
				timeMarkInterval = Integer.parseInt(value);
			}
			backup.setTimeMarkInterval(timeMarkInterval);
			
			value = XmlParser.getAttribute(current, CDP_MIN_UPDATE_INTERVAL);
			int minUpdateInterval = 10;
			if (value != null && !"".equals(value))
			{
				minUpdateInterval = Integer.parseInt(value);
			}
			backup.setMinUpdateInterval(minUpdateInterval);
						
			value = XmlParser.getAttribute(current, TYPE);
			backup.setType(value);
			
			value = XmlParser.getAttribute(current, EXCLUDE_SYSTEM_FILES);
			boolean excludeSystemFiles = YES.equals(value);
			backup.setExcludeSystemFiles(excludeSystemFiles);
			
			value = XmlParser.getAttribute(current, CDP_COMPUTER_NAME);
			
			// ? marks no computer name and leaves the Cdp default in place. A missing attribute is
			// not ?, so null reaches setComputerName.
			if (!"?".equals(value)) backup.setComputerName(value);
			
			value = XmlParser.getAttribute(current, IDLEBKP_IS_CONSIDER_CPU);
			boolean isConsiderCPU = YES.equals(value);
			backup.setConsiderCpu(isConsiderCPU);
			
			value = XmlParser.getAttribute(current, IDLEBKP_CPU_TSH);
			long cpuThreshold = 0;
			if (value != null && !"".equals(value))
			{
				cpuThreshold = Long.parseLong(value);
			}
			backup.setCpuThreshold(cpuThreshold);

			value = XmlParser.getAttribute(current, IDLEBKP_IS_CONSIDER_NWK);
			boolean isCosiderNetwork = YES.equals(value);
			backup.setConsiderNetwork(isCosiderNetwork);
			
			// Default value is 128KB
			value = XmlParser.getAttribute(current, IDLEBKP_NWK_TSH);
			long networkThreshold = 128 * 1024;
			if (value != null && !"".equals(value))
			{
				networkThreshold = Long.parseLong(value);
			}
			backup.setNetworkThreshold(networkThreshold);
			
			value = XmlParser.getAttribute(current, IDLEBKP_IS_CONSIDER_IPT);
			boolean isConsiderInput = YES.equals(value);
			backup.setConsiderInput(isConsiderInput);
			
			value = XmlParser.getAttribute(current, IDLEBKP_IPT_OBSERVE_FOR_SECOND);
			int observeSecond = 60;
			if (value != null && !"".equals(value))
			{
				observeSecond = Integer.parseInt(value);
			}
			backup.setObserveSeconds(observeSecond);
			
			// Nested sources and filters are read while this.current still points at CDP; the
			// cursor moves on only afterwards.
			ArrayList<String> cdpSelectedSourceList = this.readCdpSelectedSources();
			backup.setSelectedSources(cdpSelectedSourceList);
			
			List<FileFilter2> cdpFilterList = this.readCdpFilters();
			backup.setFilters(cdpFilterList);
			
			if (!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return backup;				
	}
	
	/**
	 * Collects the text of every CDP_SEL_SOURCE child of the current CDP element and skips other
	 * tags wherever they appear, unlike the section readers, which stop at the first other tag.
	 */
	private ArrayList<String> readCdpSelectedSources()
	{
		ArrayList<String> list = new ArrayList<String>();
		
		XmlElement2 current = this.current;
				
		Enumeration<?> children = XmlParser.getChildren(current);
		
		while (children.hasMoreElements())
		{
			current = (XmlElement2)children.nextElement();
			
			if (CDP_SELECTED_SOURCE.equals(XmlParser.getTagName(current)))
			{
				list.add(XmlParser.getText(current, CDP_SELECTED_SOURCE));
			}
		}
		
		return list;
	}
	
	/**
	 * Collects every CDP_FILTER child, with its PATTERN children, as a FileFilter2, skipping other
	 * tags. ONLY is never read: every CDP filter is built with only set to true, and
	 * writeCdpFilters does not write ONLY. The filter type is not checked, unlike in readFilters.
	 */
	private ArrayList<FileFilter2> readCdpFilters()
	{
		ArrayList<FileFilter2> list = new ArrayList<FileFilter2>();
		
		XmlElement2 current = this.current;
		
		Enumeration<?> children = XmlParser.getChildren(current);
		
		FileFilter2 filter;
		
		while (children.hasMoreElements())
		{
			current = (XmlElement2)children.nextElement();
			
			if (CDP_FILTER.equals(XmlParser.getTagName(current)))
			{
				String id = XmlParser.getAttribute(current, ID);
				String name = XmlParser.getAttribute(current, SCHEDULE_NAME);
				String topDir = XmlParser.getAttribute(current, TOP_DIR);
				String type = XmlParser.getAttribute(current, FILTER_TYPE);
				String value = XmlParser.getAttribute(current, INCLUDE);
				boolean include = YES.equals(value);
				boolean only = true;
				value = XmlParser.getAttribute(current, APPLY_DIR);
				boolean applyDir = YES.equals(value);
				value  = XmlParser.getAttribute(current, APPLY_FILE);
				boolean applyFile = YES.equals(value);
								
				ArrayList<String> patternList = new ArrayList<String>();

				Enumeration<?> parents = XmlParser.getChildren(current);
				
				while (parents.hasMoreElements())
				{
					XmlElement2 parent = (XmlElement2)parents.nextElement();
					
					if (PATTERN.equals(XmlParser.getTagName(parent)))
					{
						value = XmlParser.getText(parent, PATTERN);						
						
						patternList.add(value);
					}
				}
				
				filter = new FileFilter2(id, name, topDir, type, include, only, applyDir, applyFile, patternList);
				
				list.add(filter);
			}
		}
		
		return list;
	}
	
	/**
	 * Always writes one CDP element. The computer name attribute appears only when getMirrorHost()
	 * is non-null. The sources and filters are nested inside, where readCdp looks for them.
	 */
	private void writeCdp(Writer out, BackupSetConfig config) throws IOException
	{
		out.write("<");
		
		out.write(CDP);
		
		out.write(attribute(ENABLED_CDP, config.isVerifyAfterBackup()));
		
		out.write(attribute(CDP_TIME_MARK_INTERVAL, config.getConnectTimeout()));
		
		out.write(attribute(CDP_MIN_UPDATE_INTERVAL, config.getRetryCount()));
		
		out.write(attribute(TYPE, config.getVolumeMode()));
		
		out.write(attribute(EXCLUDE_SYSTEM_FILES, config.isUseCache()));
		
		if (config.getMirrorHost() != null)
		{
			out.write(attribute(CDP_COMPUTER_NAME, config.getMirrorHost()));
		}
		
		out.write(attribute(IDLEBKP_IS_CONSIDER_CPU, config.isKeepDeleted()));
		
		out.write(attribute(IDLEBKP_CPU_TSH, config.getLastRunTime()));
		
		out.write(attribute(IDLEBKP_IS_CONSIDER_NWK, config.isEncrypted()));
		
		out.write(attribute(IDLEBKP_NWK_TSH, config.getChunkSize()));
		
		out.write(attribute(IDLEBKP_IS_CONSIDER_IPT, config.isCompressed()));
		
		out.write(attribute(IDLEBKP_IPT_OBSERVE_FOR_SECOND, config.getSessionTimeout()));
		
		out.write(">");
		out.write(LINE_SEPARATOR);
		
		this.writeCdpSelectedSources(out, config);
		
		this.writeCdpFilters(out, config);
		
		out.write("</");
		out.write(XmlProfile6.CDP);
		out.write(">");
		out.write(LINE_SEPARATOR);
	}
	
	/**
	 * The CDP selected sources come from getSelectedPathList(); a null list writes nothing.
	 */
	private void writeCdpSelectedSources(Writer out, BackupSetConfig backup) throws IOException
	{
		List list = backup.getSelectedPathList();
		
		if (list == null) return;
		
		for (int i=0; i<list.size(); i++)
		{
			String value = (String)list.get(i);
		
			this.writeElement(out, CDP_SELECTED_SOURCE, value);
			
			out.write(LINE_SEPARATOR);
		}
	}
	
	/**
	 * The CDP filters come from getSelectedFileList(). A null pattern list is treated as empty, so
	 * that filter is written with no PATTERN children.
	 */
	private void writeCdpFilters(Writer out, BackupSetConfig backup) throws IOException
	{
		List list = backup.getSelectedFileList();
		
		if(list == null) return;
		
		for(int i=0; i<list.size(); i++)
		{
			FileFilter2 filter = (FileFilter2)list.get(i);
			
			out.write("<");
			
			out.write(CDP_FILTER);
			
			out.write(attribute(ID, filter.getKey()));
			
			out.write(attribute(SCHEDULE_NAME, filter.getName()));
			
			out.write(attribute(TYPE, filter.getType()));
			
			out.write(attribute(TOP_DIR, filter.getPath()));
			
			out.write(attribute(INCLUDE, filter.getInclude()));
			
			out.write(attribute(APPLY_DIR, filter.getApplyDir()));
			
			out.write(attribute(APPLY_FILE, filter.getApplyFile()));
			
			out.write(">");
						
			List patternList = filter.getPatterns();
			
			if (patternList == null) patternList = new ArrayList<String>();
			
			for (int j=0; j<patternList.size(); j++)
			{
				String pattern = (String)patternList.get(j);
				
				this.writeElement(out, PATTERN, pattern);
			}			
			
			out.write("</");
			out.write(XmlProfile6.CDP_FILTER);
			out.write(">");
			out.write(LINE_SEPARATOR);
		}
	}
	
	/**
	 * Reads ENCRYPTING_KEY. KEY_TYPE replaces the reserved value only when present; ALGORITHM,
	 * MODE and KEY are stored as given; LENGTH defaults to 256 when missing or empty. The key text
	 * is passed through untouched.
	 */
	private EncryptionSettings2 readEncryptingKey()
	{
		EncryptionSettings2 backup = new EncryptionSettings2();
		
		XmlElement2 current = this.current;
		
		do
		{
			if(!XmlProfile6.ENCRYPTING_KEY.equals(XmlParser.getTagName(current)))
			{
				break;
			}
			
			String keyType = XmlParser.getAttribute(current, XmlProfile6.KEY_TYPE);
			
			if (keyType != null) backup.setReserved(keyType);
			
			String algorithm = XmlParser.getAttribute(current, XmlProfile6.ALGORITHM);
			
			backup.setAlgorithm(algorithm);
			
			String mode = XmlParser.getAttribute(current, XmlProfile6.MODE);
			
			backup.setMode(mode);
			
			String value = XmlParser.getAttribute(current, XmlProfile6.LENGTH);
			int length = 256;
			if (value != null && !"".equals(value))
			{
				length = Integer.parseInt(value);
			}
			backup.setKeySize(length);
			
			String key = XmlParser.getAttribute(current, XmlProfile6.KEY);
			
			backup.setExtra(key);
			
			if (!this.siblings.hasMoreElements()) break;
			
			current = this.current = this.siblings.nextElement();
		}
		while(true);
		
		return backup;				
	}
	
	/**
	 * Always written, from getExchangeOptions(), which must be non-null; the five attributes are
	 * the ones readEncryptingKey reads.
	 */
	private void writeEncryptingKey(Writer out, BackupSetConfig backup)throws IOException
	{
		EncryptionSettings2 settings = backup.getExchangeOptions();
		
		out.write("<");
		
		out.write(XmlProfile6.ENCRYPTING_KEY);
		
		out.write(attribute(XmlProfile6.KEY_TYPE, settings.getReserved()));
		
		out.write(attribute(XmlProfile6.ALGORITHM, settings.getAlgorithm()));
		
		out.write(attribute(XmlProfile6.MODE, settings.getMode()));
		
		out.write(attribute(XmlProfile6.LENGTH, settings.getKeySize()));
		
		out.write(attribute(XmlProfile6.KEY, settings.getExtra()));
		
		out.write("/>");
		out.write(LINE_SEPARATOR);
	}
	
	/**
	 * Returns def when no set is stored; otherwise it picks the stored value by attribute name.
	 * FOLLOW_LINK and WIN_FOLLOW_LINK both map to isFollowLink. The VMware flag is used only when
	 * the stored set's type equals VMware Virtualization, else def. Any unlisted name also gives
	 * def. For the two index names, the stored set's index settings must be non-null.
	 */
	private boolean getBoolSetting(BackupSet config, String type, boolean def)
	{
		boolean boolSetting = def;
		
		if (config != null)
		{
			IndexSettings indexSettings = config.getIndexSettings();
			
			if (COMPLETE_BFS_INDEX.equals(type))
			{
				boolSetting = indexSettings.isComplete();
			}					
			else if (WIN_FOLLOW_LINK.equals(type))
			{
				boolSetting = config.isFollowLink();
			}					
			else if (FOLLOW_LINK.equals(type))
			{
				boolSetting = config.isFollowLink();
			}
			else if (INDEX_CONTAINS_ALL.equals(type))
			{
				boolSetting = indexSettings.isContainAll();
			}
			else if (OFFLINE_SHOW_REMINDER.equals(type))
			{
				boolSetting = config.getReminderSettings().isShowOfflineBackupReminder();
			}
			else if(VMWARE_AUTO_ENABLE_CBT.equals(type))
			{
				if(config.getType().equals("VMware Virtualization"))
				{
					boolSetting = config.isVMwareAutoEnableCBT();
				}
			}
		}
		
		return boolSetting;
	}
	
	/**
	 * Returns the stored compression type or run-backup job id by name. It gives def when no set
	 * is stored or the name is neither, and it passes the stored value on even when that value is
	 * null.
	 */
	private String getStringSetting(BackupSet config, String type, String def)
	{
		String stringSetting = def;
		
		if (config != null)
		{
			if (COMPRESS_TYPE.equals(type))
			{
				stringSetting = config.getCompressType();
			}
			else if (JOB_ID.equals(type))
			{
				stringSetting = config.getRunBackupSettings().getBackupJobID();
			}
		}
		
		return stringSetting;
	}
	
	/**
	 * Only LAST_CDP_BACKUP_RUN is recognised, returning the stored set's last CDP backup start
	 * time; any other case gives def.
	 */
	private long getLongSetting(BackupSet config, String type, long def)
	{
		long longSetting = def;
		
		if (config != null)
		{
			if (LAST_CDP_BACKUP_RUN.equals(type))
			{
				longSetting = config.getLastCdpBackupStartTime();
			}
		}
		
		return longSetting;
	}
}
