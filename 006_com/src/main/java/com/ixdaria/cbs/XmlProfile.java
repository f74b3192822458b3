/*
 * Loads one user's profile from an XML document into the fields inherited from UserProfile,
 * turning absent or blank attributes into fixed defaults. read opens the file, through the
 * server's file cache when one is configured, and readFromStream parses it and passes the element
 * checked as ROOT to parseProfile. parseProfile copies the first child's attributes into setters
 * and then reads its contact, traffic-limit and report children. Any later siblings are backup-set
 * elements read by readBackupSets, which walks each set's children through the shared currentNode
 * cursor and a fixed sequence of section readers that advance it. Most attributes are looked up
 * under an upper-case name first and a mixed-case name second.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.dbs.DbsConstant;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicenceErrorCode;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

/**
 * An instance keeps its parse position in the currentNode field, so two readFromStream calls on
 * the same object must not run at the same time.
 */
public class XmlProfile extends UserProfile
{

	public final static String licenseKey = LicenceErrorCode.LICENSE_KEY;

	private long profileLastModified2;
	private final static String lineSeparator = System.getProperty("line.separator");
	/**
	 * Cursor shared by readBackupSets and the section readers. A reader looks at the node under it
	 * and, on a tag match, consumes that node by calling nextElement on the enumeration it was
	 * given; most readers go on consuming following nodes with the same tag. The cursor is left on
	 * the first node not consumed, or on the last node read when the enumeration ran out.
	 */
	private XmlNode currentNode;

	/**
	 * Performs no reading; read or readFromStream must be called before the profile holds values
	 * from a document.
	 */
	public XmlProfile() {}

	/**
	 * Resolves the profile as userHome/db/<name from DbsConstant.UserProfile.PROFILE_XML>, reads
	 * it, and only then records its modification time. A failure to open or parse propagates out
	 * of the constructor, so no partly filled instance is returned to the caller.
	 */
	public XmlProfile(File userHome) throws ProfileException, IOException
	{
		super(userHome);
		File dbHome = new File(userHome, "db");
		File profileXmlFile = new File(dbHome, DbsConstant.UserProfile.PROFILE_XML.getFileName());

		read(profileXmlFile);
		profileLastModified2 = profileXmlFile.lastModified();
	}

	/**
	 * Opens and parses the given file. When DebugFlags2.dbsUsrDebug is set it first logs the
	 * thread name, the directory two levels above the file, this object's hashCode in hex, and the
	 * file's path and size to the system log.
	 */
	public void read(File profile) throws ProfileException, IOException
	{
		if(DebugFlags2.dbsUsrDebug)
		{
			String heading = Thread.currentThread().getName() + "[XmlProfile.read]";
			// With the constructor's layout userHome/db/file, the parent is db and its parent is
			// userHome, so the log context names the user's home directory.
			String context = profile.getParentFile().getParent();
			// The doubled single quotes are MessageFormat's escape for one literal quote, so the
			// output reads like Path='/u/db/p.xml' FileSize='2048'; a lone quote would start a
			// quoted literal and stop the placeholders after it from being filled.
			String s = "{0}[{1}]@{2} Path=''{3}'' FileSize=''{4}''";
			s = MessageFormat.format(s, new Object[] { heading, context, Integer.toHexString(hashCode()), profile.getPath(), new Long(profile.length()) });
			
			ServerContext.getSystemLog().log(s, context, "", SystemLog.Type.SystemInfo);
		}

		// ServerContext may hold no file cache; the file is then opened directly with
		// FileInputStream. In both cases the stream is wrapped in a BufferedInputStream before
		// parsing.
		FileCache cache = ServerContext.getFileCache();
		InputStream is = null;
		try
		{
			if(cache == null)
			{
				is = new FileInputStream(profile.getPath());
			}
			else
			{
				is = cache.openInput(profile.getPath());
			}
			is = new BufferedInputStream(is);
			readFromStream(is);
		}
		finally
		{
			// is stays null when opening threw, so there is nothing to close. An IOException from
			// close propagates and, by Java's finally rules, replaces any exception the parse had
			// already thrown.
			if(is != null)
			{
				// Closing the BufferedInputStream also closes the stream it wraps, so this single
				// call releases the file or cache stream.
				is.close();
			}
		}
	}

	/**
	 * Parses an already open stream without closing it, so the caller keeps ownership of the
	 * stream. Besides ProfileException, a malformed numeric attribute lets an unchecked
	 * NumberFormatException escape from here.
	 */
	public void readFromStream(InputStream is) throws ProfileException
	{
		XmlNode root = XmlHelper.parse(is);
		root = (XmlNode) root.getChildren().nextElement(); // first child is the profile root element
		// The element below the document must be named ROOT. It is handed to XmlHelper.checkRoot
		// before any attribute reaches a setter.
		XmlHelper.checkRoot(root, "ROOT");

		parseProfile(root);

		// Clears the cursor so the instance holds no node of the parsed document once reading is
		// over; parseProfile sets it again before readBackupSets runs.
		currentNode = null;
	}

	/**
	 * Copies the first child of ROOT into the profile and hands the remaining children to
	 * readBackupSets. Setter order matters here. CLIENT_TYPE must be stored before readBackupSets,
	 * whose schedule and filter readers and delta-type default consult getClientType. The enabled
	 * flag read just before the quota must be stored before the quota default reads it back.
	 */
	private void parseProfile(XmlNode root) throws ProfileException
	{
		// The same enumeration is used twice. Its first element is the profile element, and its
		// remaining elements are the backup sets passed on at the end, so nothing in between may
		// call nextElement on it.
		Enumeration e = root.getChildren();
		XmlNode profileNode = (XmlNode) e.nextElement();

		String loginName = XmlHelper.getAttribute(profileNode, "LOGIN_NAME");
		setLoginName(loginName);

		String password = XmlHelper.getAttribute(profileNode, "PASSWORD");
		if(password == null || "".equals(password))
		{
			password = loginName;
		}
		// Only a value that equals Y after trimming, such as " Y ", marks the password as already
		// hashed and stores it untouched. A missing attribute or any other value, N included,
		// sends the text through StringUtil.hashPassword first.
		String hashedPwd = XmlHelper.getAttribute(profileNode, "HASHED_PWD");
		if(hashedPwd == null || !"Y".equals(hashedPwd.trim()))
		{
			password = StringUtil.hashPassword(password);
		}

		setPassword(password);
		// A missing RESET_PWD becomes the empty string, so setScrambledResetPwd receives no null
		// from here.
		String resetPwd = XmlHelper.getAttribute(profileNode, "RESET_PWD");
		if(resetPwd == null)
		{
			resetPwd = "";
		}
		setScrambledResetPwd(resetPwd);

		// These four values go to their setters as read, null included when the attribute is
		// absent; no default is applied at this level.
		setAlias(XmlHelper.getAttribute(profileNode, "ALIAS"));
		setLanguage(XmlHelper.getAttribute(profileNode, "LANGUAGE"));
		setType(XmlHelper.getAttribute(profileNode, "TYPE"));
		setStatus(XmlHelper.getAttribute(profileNode, "STATUS"));

		// Integer.parseInt(null) throws NumberFormatException, so a missing TIMEZONE lands in the
		// catch block and, because of the null guard there, is stored as null.
		String timezone = XmlHelper.getAttribute(profileNode, "TIMEZONE");
		try
		{
			Integer hours = Integer.parseInt(timezone);

			// An integer above 1000 is kept verbatim, so "1200" is stored as "1200". Any other
			// integer, for example "8" or "-5", is passed as 8.0 or -5.0 to DateUtil.formatOffset,
			// and the text of that result is stored.
			if(hours.intValue() > 1000)
			{
				timezone = hours.toString();
			}
			else
			{
				timezone = DateUtil.formatOffset((double) hours.intValue()).toString();
			}
		}
		catch(NumberFormatException e1)
		{
			// Text that is not an integer is handed to DateUtil.parseOffset with 0 as the second
			// argument; the null check keeps a missing attribute out of that call.
			if(timezone != null)
			{
				timezone = DateUtil.parseOffset(timezone, 0).toString();
			}
		}
		setTimezone(timezone);
		String backupHost = XmlHelper.getAttribute(profileNode, "BACKUP_HOST");
		// Trimming means a value of only spaces also counts as blank. A blank value is replaced by
		// the host name from the CbsConfig singleton.
		if(backupHost == null || "".equals(backupHost.trim()))
		{
			backupHost = CbsConfig.getInstance().getHostname();
		}
		setBackupHost(backupHost);

		setDisabled(XmlHelper.getAttribute(profileNode, "DISABLED"));

		// Dates are stored as epoch milliseconds written in decimal, so "0" gives the start of
		// 1970 UTC. A missing or empty value uses the current time, and a non-numeric value throws
		// NumberFormatException out of the whole parse.
		String regDate = XmlHelper.getAttribute(profileNode, "REGISTRATION_DATE");
		if(regDate != null && !"".equals(regDate))
		{
			setRegistrationDate(new Date(Long.parseLong(regDate)));
		}
		else
		{
			setRegistrationDate(new Date(System.currentTimeMillis()));
		}

		String lastLogin = XmlHelper.getAttribute(profileNode, "LAST_LOGIN");
		if(lastLogin != null && !"".equals(lastLogin))
		{
			setLastLogin(new Date(Long.parseLong(lastLogin)));
		}
		else
		{
			setLastLogin(new Date(System.currentTimeMillis()));
		}

		String lastBackup = XmlHelper.getAttribute(profileNode, "LAST_BACKUP");
		if(lastBackup != null && !"".equals(lastBackup))
		{
			setLastBackup(new Date(Long.parseLong(lastBackup)));
		}
		else
		{
			setLastBackup(new Date(System.currentTimeMillis()));
		}

		// The counters from here through QUOTA follow one rule. Absent or empty gives 0, and
		// digits are parsed with Long.parseLong. Anything else, such as "12KB", throws
		// NumberFormatException, which is unchecked and not wrapped in ProfileException.
		String dataSize = XmlHelper.getAttribute(profileNode, "DATA_SIZE");
		if(dataSize != null && !"".equals(dataSize))
		{
			setDataSize(Long.parseLong(dataSize));
		}
		else
		{
			setDataSize(0L);
		}

		String dataFile = XmlHelper.getAttribute(profileNode, "DATA_FILE");
		if(dataFile != null && !"".equals(dataFile))
		{
			setDataFile(Long.parseLong(dataFile));
		}
		else
		{
			setDataFile(0L);
		}

		String retainSize = XmlHelper.getAttribute(profileNode, "RETAIN_SIZE");
		if(retainSize != null && !"".equals(retainSize))
		{
			setRetainSize(Long.parseLong(retainSize));
		}
		else
		{
			setRetainSize(0L);
		}

		String retainFile = XmlHelper.getAttribute(profileNode, "RETAIN_FILE");
		if(retainFile != null && !"".equals(retainFile))
		{
			setRetainFile(Long.parseLong(retainFile));
		}
		else
		{
			setRetainFile(0L);
		}

		String size = XmlHelper.getAttribute(profileNode, "TOTAL_UPLOAD_SIZE");
		if(size != null && !"".equals(size))
		{
			setTotalUploadSize(Long.parseLong(size));
		}
		else
		{
			setTotalUploadSize(0L);
		}

		String file = XmlHelper.getAttribute(profileNode, "TOTAL_UPLOAD_FILE");
		if(file != null && !"".equals(file))
		{
			setTotalUploadFile(Long.parseLong(file));
		}
		else
		{
			setTotalUploadFile(0L);
		}

		String totalRestoreSize = XmlHelper.getAttribute(profileNode, "TOTAL_RESTORE_SIZE");
		if(totalRestoreSize != null && !"".equals(totalRestoreSize))
		{
			setTotalRestoreSize(Long.parseLong(totalRestoreSize));
		}
		else
		{
			setTotalRestoreSize(0L);
		}

		String totalRestoreFile = XmlHelper.getAttribute(profileNode, "TOTAL_RESTORE_FILE");
		if(totalRestoreFile != null && !"".equals(totalRestoreFile))
		{
			setTotalRestoreFile(Long.parseLong(totalRestoreFile));
		}
		else
		{
			setTotalRestoreFile(0L);
		}

		String lastUploadSize = XmlHelper.getAttribute(profileNode, "LAST_UPLOAD_SIZE");
		if(lastUploadSize != null && !"".equals(lastUploadSize))
		{
			setLastUploadSize(Long.parseLong(lastUploadSize));
		}
		else
		{
			setLastUploadSize(0L);
		}

		String lastUploadFile = XmlHelper.getAttribute(profileNode, "LAST_UPLOAD_FILE");
		if(lastUploadFile != null && !"".equals(lastUploadFile))
		{
			setLastUploadFile(Long.parseLong(lastUploadFile));
		}
		else
		{
			setLastUploadFile(0L);
		}

		String quota = XmlHelper.getAttribute(profileNode, "QUOTA");
		if(quota != null && !"".equals(quota))
		{
			setQuota(Long.parseLong(quota));
		}
		else
		{
			setQuota(0L);
		}

		setUpgrade(XmlHelper.getAttribute(profileNode, "UPGRADE"));

		// Job counts use Integer.parseInt, so a value above 2147483647 throws where the long
		// counters around it would accept it.
		String jobs = XmlHelper.getAttribute(profileNode, "TOTAL_BACKUP_JOB");
		if(jobs != null && !"".equals(jobs))
		{
			setTotalBackupJob(Integer.parseInt(jobs));
		}
		else
		{
			setTotalBackupJob(0);
		}

		String lastInactiveReport = XmlHelper.getAttribute(profileNode, "LAST_INACTIVE_REPORT");
		if(lastInactiveReport != null && !"".equals(lastInactiveReport))
		{
			setLastInactiveReport(Long.parseLong(lastInactiveReport));
		}
		else
		{
			setLastInactiveReport(0L);
		}

		String restoreJob = XmlHelper.getAttribute(profileNode, "TOTAL_RESTORE_JOB");
		if(restoreJob != null && !"".equals(restoreJob))
		{
			setTotalRestoreJob(Integer.parseInt(restoreJob));
		}
		else
		{
			setTotalRestoreJob(0);
		}

		String backupReminder = XmlHelper.getAttribute(profileNode, "LAST_BACKUP_REMINDER_REPORT");
		if(backupReminder != null && !"".equals(backupReminder))
		{
			setLastBackupReminderReport(Long.parseLong(backupReminder));
		}
		else
		{
			setLastBackupReminderReport(0L);
		}

		setEmailNotification(XmlHelper.getAttribute(profileNode, "EMAIL_NOTIFY"));
		setEnabledMSSQL(XmlHelper.getAttribute(profileNode, "ENABLED_MSSQL"));
		setEnabledMSExchange(XmlHelper.getAttribute(profileNode, "ENABLED_MSEXCHANGE"));

		// A stored quota takes precedence. Without one, the quota becomes 1 when the enabled flag
		// stored two statements earlier reads back as true, and 0 otherwise, so that setter has to
		// stay before this block.
		String msEQuota = XmlHelper.getAttribute(profileNode, "MSEXCHANGE_QUOTA");
		if(msEQuota != null && !"".equals(msEQuota))
		{
			setMsExchangeQuota(Long.parseLong(msEQuota));
		}
		else if(isEnabledMSExchange())
		{
			setMsExchangeQuota(1L);
		}
		else
		{
			setMsExchangeQuota(0L);
		}
		setEnabledOracle(XmlHelper.getAttribute(profileNode, "ENABLED_ORACLE"));
		setEnabledLotusDomino(XmlHelper.getAttribute(profileNode, "ENABLED_LOTUS_DOMINO"));
		setEnabledLotusNotes(XmlHelper.getAttribute(profileNode, "ENABLED_LOTUS_NOTES"));
		setEnabledMySQL(XmlHelper.getAttribute(profileNode, "ENABLED_MYSQL"));
		// These flags use case-sensitive equals, so only "Y" is true and "y" is false.
		// SEND_WELCOME_MAIL and LDAP_USER below use equalsIgnoreCase instead.
		setEnabledDeltaBlock("Y".equals(XmlHelper.getAttribute(profileNode, "ENABLED_DELTA_BLOCK")));
		setEnabledNasClient("Y".equals(XmlHelper.getAttribute(profileNode, "ENABLED_NAS_CLIENT")));
		setEnabledDeltaMerge("Y".equals(XmlHelper.getAttribute(profileNode, "ENABLED_DELTA_MERGE")));

		// Bandwidth follows the counter rule: blank gives 0, and other non-numeric text throws.
		String bandwidth = XmlHelper.getAttribute(profileNode, "BANDWIDTH");
		if(bandwidth != null && !"".equals(bandwidth))
		{
			setBandwidth(Long.parseLong(bandwidth));
		}
		else
		{
			setBandwidth(0L);
		}

		String shadowCpy = XmlHelper.getAttribute(profileNode, "ENABLED_SHADOW_COPY");
		if(shadowCpy != null && "Y".equals(shadowCpy))
		{
			setEnabledShadowCpy(true);
		}
		else
		{
			setEnabledShadowCpy(false);
		}

		setEnabledMSExchangeMailbox("Y".equals(XmlHelper.getAttribute(profileNode, "ENABLED_EXCHANGE_MAILBOX")));

		// The mixed-case name is tried first here, the reverse of the order used elsewhere. An
		// element carrying both Notes and NOTES therefore keeps the Notes value, and a missing
		// attribute becomes the empty string.
		String notes = XmlHelper.getAttribute(profileNode, "Notes");
		if(notes == null)
		{
			notes = XmlHelper.getAttribute(profileNode, "NOTES");
		}
		setNotes(notes == null ? "" : notes);

		String remindPercentage = XmlHelper.getAttribute(profileNode, "QUOTA_REMIND_PERCENTAGE");
		// A blank value gives 0; otherwise the percentage is parsed as a long, so "80" gives 80.
		setRemindPercentage(remindPercentage == null || "".equals(remindPercentage) ? 0L : Long.parseLong(remindPercentage));

		setSendWelcomeMail("Y".equalsIgnoreCase(XmlHelper.getAttribute(profileNode, "SEND_WELCOME_MAIL")));

		// Kept as raw text, with the empty string for a missing attribute.
		String profileLastModified = XmlHelper.getAttribute(profileNode, "PROFILE_LAST_MODIFIED");
		setProfileLastModified(profileLastModified == null ? "" : profileLastModified);

		String mailboxQuota = XmlHelper.getAttribute(profileNode, "EXCHANGE_MAILBOX_QUOTA");
		if(mailboxQuota != null && !"".equals(mailboxQuota))
		{
			setMSExchangeMailboxQuota(Long.parseLong(mailboxQuota));
		}
		else
		{
			setMSExchangeMailboxQuota(0L);
		}

		String lastStorageRebuild = XmlHelper.getAttribute(profileNode, "LAST_STORAGE_REBUILD");
		setLastStorageRebuild(lastStorageRebuild == null ? "" : lastStorageRebuild);

		String totalUncompressData = XmlHelper.getAttribute(profileNode, "TOTAL_UNCOMPRESS_FILE_SIZE");
		// Both uncompressed totals default to 0 when blank and throw NumberFormatException on
		// other non-numeric text.
		setTotalUncompressed(totalUncompressData == null || "".equals(totalUncompressData) ? 0L : Long.parseLong(totalUncompressData));

		String retainUncompress = XmlHelper.getAttribute(profileNode, "TOTAL_RETAIN_UNCOMPRESS");
		setRetainUncompressed(retainUncompress == null || "".equals(retainUncompress) ? 0L : Long.parseLong(retainUncompress));

		// The client type defaults to OBM when blank. The value ACB, compared ignoring case, later
		// makes the daily, monthly and custom schedule readers and both filter readers throw
		// ProfileException for constructs they refuse, and it forces each backup set's default
		// delta type to I.
		String clientType = XmlHelper.getAttribute(profileNode, "CLIENT_TYPE");
		setClientType(clientType == null || "".equals(clientType) ? "OBM" : clientType);

		// SAVE_ENCRYPT_KEY defaults to N and is otherwise stored as written, without case folding.
		String saveEncryptKey = XmlHelper.getAttribute(profileNode, "SAVE_ENCRYPT_KEY");
		setSaveEncryptKey(saveEncryptKey == null || "".equals(saveEncryptKey) ? "N" : saveEncryptKey);

		String adGroups = XmlHelper.getAttribute(profileNode, "AD-GROUP");
		// A blank AD-GROUP means ALL. The keywords then become codes: NONE turns into "0", which
		// parseAdGroups drops, giving an empty list, and ALL turns into "1", giving the list [1].
		// Any other text, such as "12,40", is passed through unchanged.
		if (adGroups == null || "".equals(adGroups))
		{
			adGroups = "ALL";
		}
		if (adGroups.equals("NONE"))
		{
			adGroups = "0";
		}
		else if (adGroups.equals("ALL"))
		{
			adGroups = "1";
		}
		parseAdGroups(adGroups);

		setLdapUser("Y".equalsIgnoreCase(XmlHelper.getAttribute(profileNode, "LDAP_USER")));

		// Both LDAP timestamps default to 0 when absent or empty; otherwise they must be plain
		// decimal digits, or the parse throws.
		String ldapDeleteUser = XmlHelper.getAttribute(profileNode, "LDAP_DELETE_USER");
        if(ldapDeleteUser != null && !"".equals(ldapDeleteUser))
        {
            setLdapDeleteUser(Long.parseLong(ldapDeleteUser));
        }
        else
        {
            setLdapDeleteUser(0L);
        }

		String ldapDisableUser = XmlHelper.getAttribute(profileNode, "LDAP_DISABLE_USER");
        if(ldapDisableUser != null && !"".equals(ldapDisableUser))
        {
            setLdapDisableUser(Long.parseLong(ldapDisableUser));
        }
        else
        {
            setLdapDisableUser(0L);
        }
        
        setEnabledCdp("Y".equals(XmlHelper.getAttribute(profileNode, "ENABLED_CDP")));
        setEnabledShadowProtectBareMetal("Y".equals(XmlHelper.getAttribute(profileNode, "ENABLED_SHADOWPROTECT_BARE_METAL")));
        setEnabledWinServer2008BareMetal("Y".equals(XmlHelper.getAttribute(profileNode, "ENABLED_WIN_SERVER_2008_BARE_METAL")));

        setEnabledMsVm("Y".equals(XmlHelper.getAttribute(profileNode, "ENABLED_MS_VM")));
        // The quotas after the two flags follow the counter rule: blank gives 0, and other
        // non-numeric text throws.
        String msVmQuota = XmlHelper.getAttribute(profileNode, "MS_VM_QUOTA");
        if(msVmQuota != null && !"".equals(msVmQuota))
        {
            setMsVmQuota(Long.parseLong(msVmQuota));
        }
        else
        {
            setMsVmQuota(0L);
        }
        
        setEnabledVMware("Y".equals(XmlHelper.getAttribute(profileNode, "ENABLED_VMWARE")));
        String vmwareQuota = XmlHelper.getAttribute(profileNode, "VMWARE_QUOTA");
        if(vmwareQuota != null && !"".equals(vmwareQuota))
        {
        	setVMwareQuota(Long.parseLong(vmwareQuota));
        }
        else
        {
        	setVMwareQuota(0L);
        }
        
        // Normalised to exactly Y or N. Only the exact text Y survives, and anything else, y or a
        // missing value included, becomes N.
        setSuspendPaidUser("Y".equals(XmlHelper.getAttribute(profileNode, "SUSPEND_PAID_USER")) ? "Y" : "N");
        String suspendPaidUserDate = XmlHelper.getAttribute(profileNode, "SUSPEND_PAID_USER_DATE");
        // Unlike the counters above, a malformed suspension date does not abort the parse. The
        // NumberFormatException is caught and 0 stored, so "abc" ends the same way as a missing
        // attribute.
        if(suspendPaidUserDate != null && !"".equals(suspendPaidUserDate))
        {
            try
            {
                setSuspendPaidUserDate(Long.parseLong(suspendPaidUserDate));
            }
            catch (NumberFormatException nfe)
            {
                setSuspendPaidUserDate(0L);
            }
        }
        else
        {
            setSuspendPaidUserDate(0L);
        }
        
        // Integer counter; blank gives 0 and other non-numeric text throws.
        String loginFailureCount = XmlHelper.getAttribute(profileNode, "LOGIN_FAILURE_COUNT");
        if(loginFailureCount != null && !"".equals(loginFailureCount))
        {
        	setLoginFailureCount(Integer.parseInt(loginFailureCount));
        }
        else
        {
        	setLoginFailureCount(0);
        }
        
        // A missing lock time is stored as -1 rather than 0, so a stored value of 0 stays
        // distinguishable from no value.
        String userLockedTime = XmlHelper.getAttribute(profileNode, "USER_LOCKED_TIME");
        if(userLockedTime != null && !"".equals(userLockedTime))
        {
        	setUserLockedTime(Long.parseLong(userLockedTime));
        }
        else
        {
        	setUserLockedTime(-1L);
        }
        
        // A missing OWNER becomes the empty string; an empty OWNER stays empty.
        String owner = XmlHelper.getAttribute(profileNode, "OWNER");
        if (owner == null)
        {
            setOwner("");
        }
        else
        {
            setOwner(owner);
        }
		// Each of these three reads scans every child of the profile element for its own tag, so
		// the relative order of CONTACT, TRAFFIC_LIMIT and REPORT_SETTING in the file does not
		// matter.
		setContacts(readContacts(profileNode));
		readTrafficLimit(profileNode);
		readReport(profileNode);

		// childNodes is the same enumeration object as e, not a copy. Taking the next element
		// leaves currentNode on the first sibling after the profile element, which is where
		// readBackupSets expects to start.
		Enumeration childNodes = e;
		if(e.hasMoreElements())
		{
			currentNode = (XmlNode) e.nextElement();
			readBackupSets(childNodes);
		}
		else
		{
			// When ROOT holds only the profile element, the profile gets an empty list. Both
			// branches end with setBackupSets being called, readBackupSets doing so after its
			// loop.
			setBackupSets(new ArrayList<BackupSetConfig>(1));
		}
	}

	/**
	 * Collects every direct CONTACT child of p in document order and skips other tags. ID, NAME
	 * and EMAIL are passed to Contact2 as read, null included. Returns an empty list when nothing
	 * matches, which the report readers then pad.
	 */
	private ArrayList<Contact2> readContacts(XmlNode p) // step to CONTACT
	{
		ArrayList<Contact2> contacts = new ArrayList<Contact2>();
		Enumeration children = XmlHelper.getChildren(p);

		while(children.hasMoreElements())
		{
			XmlNode child = (XmlNode) children.nextElement();
			if(!"CONTACT".equals(XmlHelper.getTagName(child)))
			{
				continue;
			}

			String id = XmlHelper.getAttribute(child, "ID");
			String name = XmlHelper.getAttribute(child, "NAME");
			String email = XmlHelper.getAttribute(child, "EMAIL");

			contacts.add(new Contact2(id, name, email));
		}
		return contacts;
	}

	/**
	 * Splits the comma-separated list and parses each entry as a Long, leaving out entries equal
	 * to "0": "5,0,7" gives [5, 7] and "0" gives []. Entries are not trimmed, so " 7" or the empty
	 * entry in "5,,7" throws NumberFormatException. A blank whole value cannot arrive here,
	 * because parseProfile substitutes ALL first.
	 */
	private void parseAdGroups(String adGroups)
	{
		ArrayList<Long> groups = new ArrayList<Long>();
		String[] ids = adGroups.split(",");
		for (int i=0;i<ids.length;i++)
		{
			if (ids[i].equals("0"))
			{
				continue;
			}
			groups.add(new Long(ids[i]));
		}
		setAdGroups(groups);
	}
	
	/**
	 * Only the first TRAFFIC_LIMIT child is read; without one, the default-constructed
	 * TransferOptions2 is stored. Defaults: START_DAY_OF_WEEK 1, START_HOUR 0, START_MINUTE 0,
	 * END_DAY_OF_WEEK 1, END_HOUR 0, END_MINUTE 0, MAX_TRANSFER 67108864. Each default is used for
	 * a missing or empty value and also for one that Integer.parseInt rejects, such as "abc" or
	 * "3000000000", so a bad value here does not abort the parse.
	 */
	private void readTrafficLimit(XmlNode p) // step to TRAFFIC_LIMIT
	{
		TransferOptions2 tl = new TransferOptions2();
		Enumeration children = XmlHelper.getChildren(p);

		while(children.hasMoreElements())
		{
			XmlNode e = (XmlNode) children.nextElement();
			if(!"TRAFFIC_LIMIT".equals(XmlHelper.getTagName(e)))
			{
				continue;
			}

			// ENABLE is compared ignoring case, so y and Y both enable the limit.
			tl.setEnabled("Y".equalsIgnoreCase(XmlHelper.getAttribute(e, "ENABLE")));

			String startWeek = XmlHelper.getAttribute(e, "START_DAY_OF_WEEK");
			if(startWeek == null || "".equals(startWeek))
			{
				tl.setThreads(1);
			}
			else
			{
				try
				{
					tl.setThreads(Integer.parseInt(startWeek));
				}
				catch(NumberFormatException nfe)
				{
					tl.setThreads(1);
				}
			}

			String startHour = XmlHelper.getAttribute(e, "START_HOUR");
			if(startHour == null || "".equals(startHour))
			{
				tl.setRetries(0);
			}
			else
			{
				try
				{
					tl.setRetries(Integer.parseInt(startHour));
				}
				catch(NumberFormatException nfe)
				{
					tl.setRetries(0);
				}
			}

			String startMinute = XmlHelper.getAttribute(e, "START_MINUTE");
			if(startMinute == null || "".equals(startMinute))
			{
				tl.setDelay(0);
			}
			else
			{
				try
				{
					tl.setDelay(Integer.parseInt(startMinute));
				}
				catch(NumberFormatException nfe)
				{
					tl.setDelay(0);
				}
			}

			String endWeek = XmlHelper.getAttribute(e, "END_DAY_OF_WEEK");
			if(endWeek == null || "".equals(endWeek))
			{
				tl.setPriority(1);
			}
			else
			{
				try
				{
					tl.setPriority(Integer.parseInt(endWeek));
				}
				catch(NumberFormatException nfe)
				{
					tl.setPriority(1);
				}
			}

			String endHour = XmlHelper.getAttribute(e, "END_HOUR");
			if(endHour == null || "".equals(endHour))
			{
				tl.setOffset(0);
			}
			else
			{
				try
				{
					tl.setOffset(Integer.parseInt(endHour));
				}
				catch(NumberFormatException nfe)
				{
					tl.setOffset(0);
				}
			}

			String endMinute = XmlHelper.getAttribute(e, "END_MINUTE");
			if(endMinute == null || "".equals(endMinute))
			{
				tl.setLimit(0);
			}
			else
			{
				try
				{
					tl.setLimit(Integer.parseInt(endMinute));
				}
				catch(NumberFormatException nfe)
				{
					tl.setLimit(0);
				}
			}

			String maxTransfer = XmlHelper.getAttribute(e, "MAX_TRANSFER");
			if(maxTransfer == null || "".equals(maxTransfer))
			{
				tl.setBufferSize(67108864);
			}
			else
			{
				try
				{
					tl.setBufferSize(Integer.parseInt(maxTransfer));
				}
				catch(NumberFormatException nfe)
				{
					tl.setBufferSize(67108864);
				}
			}
			// Stops after the first matching element, so a later duplicate cannot overwrite its
			// values.
			break;
		}
		setTrafficLimit(tl);
	}

	/**
	 * Unlike the traffic limit, there is no break here. Every REPORT_SETTING child calls the
	 * setters of the same ScopeSetting again, so with two such elements the last calls come from
	 * the later one. Without any such element, an empty ScopeSetting is still stored.
	 */
	private void readReport(XmlNode p) // step to REPORT_SETTING
	{
		ScopeSetting s = new ScopeSetting();
		Enumeration children = XmlHelper.getChildren(p);

		while(children.hasMoreElements())
		{
			XmlNode e = (XmlNode) children.nextElement();
			if(!"REPORT_SETTING".equals(XmlHelper.getTagName(e)))
			{
				continue;
			}

			s.setEnabled("Y".equalsIgnoreCase(XmlHelper.getAttribute(e, "ENABLE")));
			// The backup and restore sections are both looked up among the children of this
			// REPORT_SETTING element.
			readBackupReport(e, s);
			readRestoreReport(e, s);
		}
		setReport(s);
	}

	/**
	 * Reads the BACKUP children of a REPORT_SETTING element into a BackupSettings, which is stored
	 * through setFilter. A missing or empty SUMMARY becomes NONE. The success, error and warning
	 * readers each rescan the same BACKUP element for their own tag.
	 */
	private void readBackupReport(XmlNode p, ScopeSetting s) // step to BACKUP
	{
		BackupSettings f = new BackupSettings();
		Enumeration children = XmlHelper.getChildren(p);

		while(children.hasMoreElements())
		{
			XmlNode e = (XmlNode) children.nextElement();
			if(!"BACKUP".equals(XmlHelper.getTagName(e)))
			{
				continue;
			}

			f.setEnabled("Y".equalsIgnoreCase(XmlHelper.getAttribute(e, "ENABLE")));

			String name = XmlHelper.getAttribute(e, "SUMMARY");
			f.setName(name == null || "".equals(name) ? "NONE" : name);

			readSuccessReport(e, f);
			readErrorReport(e, f);
			readWarningReport(e, f);
		}
		s.setFilter(f);
	}

	/**
	 * Builds the SUCCESSFUL group. When the element exists but lists no CONTACT, a placeholder
	 * contact made of two empty strings is added, so the list given to setItems has at least one
	 * entry. When the element is absent, setItems is not called and the group keeps its
	 * constructed state.
	 */
	private void readSuccessReport(XmlNode p, BackupSettings f) // step to SUCCESSFUL
	{
		IncludeGroup ig = new IncludeGroup();
		Enumeration children = XmlHelper.getChildren(p);

		while(children.hasMoreElements())
		{
			XmlNode e = (XmlNode) children.nextElement();
			if(!"SUCCESSFUL".equals(XmlHelper.getTagName(e)))
			{
				continue;
			}
			ig.setEnabled("Y".equalsIgnoreCase(XmlHelper.getAttribute(e, "ENABLE")));
			ArrayList<Contact2> c = readContacts(e);
			if(c.size() < 1)
			{
				c.add(new Contact2("", ""));
			}
			ig.setItems(c);
		}
		f.setInclude(ig);
	}

	/**
	 * Same shape as readSuccessReport, applied to the ERROR element; the group is stored through
	 * setExclude.
	 */
	private void readErrorReport(XmlNode p, BackupSettings f) // step to ERROR
	{
		ExcludeGroup g = new ExcludeGroup();
		Enumeration children = XmlHelper.getChildren(p);

		while(children.hasMoreElements())
		{
			XmlNode e = (XmlNode) children.nextElement();
			if(!"ERROR".equals(XmlHelper.getTagName(e)))
			{
				continue;
			}
			g.setEnabled("Y".equalsIgnoreCase(XmlHelper.getAttribute(e, "ENABLE")));
			ArrayList<Contact2> c = readContacts(e);
			if(c.size() < 1)
			{
				c.add(new Contact2("", ""));
			}

			g.setItems(c);
		}
		f.setExclude(g);
	}

	/**
	 * Same shape, applied to the WARNING element; the group is stored through setSchedule.
	 */
	private void readWarningReport(XmlNode p, BackupSettings f) // step to WARNING
	{
		ScheduleGroup sg = new ScheduleGroup();
		Enumeration children = XmlHelper.getChildren(p);

		while(children.hasMoreElements())
		{
			XmlNode e = (XmlNode) children.nextElement();
			if(!"WARNING".equals(XmlHelper.getTagName(e)))
			{
				continue;
			}
			sg.setEnabled("Y".equalsIgnoreCase(XmlHelper.getAttribute(e, "ENABLE")));
			ArrayList<Contact2> c = readContacts(e);
			if(c.size() < 1)
			{
				c.add(new Contact2("", ""));
			}
			sg.setItems(c);
		}
		f.setSchedule(sg);
	}

	/**
	 * Same shape, applied to the RESTORE element of REPORT_SETTING. Its contacts go to setEntries,
	 * and the group is stored through setRules.
	 */
	private void readRestoreReport(XmlNode p, ScopeSetting s) // step to RESTORE
	{
		GroupSetting g = new GroupSetting();
		Enumeration children = XmlHelper.getChildren(p);

		while(children.hasMoreElements())
		{
			XmlNode e = (XmlNode) children.nextElement();
			if(!"RESTORE".equals(XmlHelper.getTagName(e)))
			{
				continue;
			}
			g.setEnabled("Y".equalsIgnoreCase(XmlHelper.getAttribute(e, "ENABLE")));
			ArrayList<Contact2> c = readContacts(e);
			if(c.size() < 1)
			{
				c.add(new Contact2("", ""));
			}
			g.setEntries(c);
		}
		s.setRules(g);
	}

	/**
	 * Reads consecutive backup-set siblings starting at currentNode and stores them with
	 * setBackupSets. For each set it resolves the attributes, walks the set's children with the
	 * section readers, builds a BackupSetConfig and moves to the next sibling. Reading stops at
	 * the first sibling whose tag differs, or when the siblings run out.
	 */
	private void readBackupSets(Enumeration children) throws ProfileException // start at BACKUP_SET
	{
		ArrayList<BackupSetConfig> backupSets = new ArrayList<BackupSetConfig>();

		XmlNode e = this.currentNode;
		String tag = "BACKUP_SET";
		// The spelling is fixed from the first set. In a file whose sets switch from BACKUP_SET to
		// BackupSet part way through, reading stops at the first set with the other spelling.
		if(!tag.equals(XmlHelper.getTagName(e)))
		{
			tag = "BackupSet";
		}

		while(XmlHelper.getTagName(e).equals(tag))
		{
			String id = XmlHelper.getAttribute(e, "ID");
			if(id == null || "".equals(id))
			{
				id = XmlHelper.getAttribute(e, "ID");
				if(id == null)
				{
					id = new String("");
				}
			}

			// The usual lookup: the upper-case name first, the mixed-case name when that is
			// missing or empty, and the empty string when both are missing, so the value passed on
			// is not null.
			String name = XmlHelper.getAttribute(e, "NAME");
			if(name == null || "".equals(name))
			{
				name = XmlHelper.getAttribute(e, "Name");
				if(name == null)
				{
					name = new String("");
				}
			}

			String type = XmlHelper.getAttribute(e, "TYPE");
			if(type == null || "".equals(type))
			{
				type = XmlHelper.getAttribute(e, "Type");
				if(type == null)
				{
					type = new String("");
				}
			}
			// After both lookups, an empty type becomes FILE.
			if(type == null || "".equals(type))
			{
				type = "FILE";
			}

			// The block size is parsed with Long.parseLong only when the BackupSetConfig is built
			// below. An empty or missing value reaches that call as "" and throws
			// NumberFormatException out of the whole profile read.
			String bufferSize = XmlHelper.getAttribute(e, "TRANSFER_BLOCK_SIZE");
			if(bufferSize == null || "".equals(bufferSize))
			{
				bufferSize = XmlHelper.getAttribute(e, "TransferBlockSize");
				if(bufferSize == null)
				{
					bufferSize = new String("");
				}
			}

			String followLink = XmlHelper.getAttribute(e, "FOLLOW_LINK");
			if(followLink == null || "".equals(followLink))
			{
				followLink = XmlHelper.getAttribute(e, "FollowSymbolicLink");
				if(followLink == null)
				{
					followLink = new String("");
				}
			}

			String adminName = XmlHelper.getAttribute(e, "ADMIN_USERNAME");
			if(adminName == null || "".equals(adminName))
			{
				adminName = XmlHelper.getAttribute(e, "AdminUsername");
				if(adminName == null)
				{
					adminName = new String("");
				}
			}

			String adminPwd = XmlHelper.getAttribute(e, "ADMIN_PASSWORD");
			if(adminPwd == null || "".equals(adminPwd))
			{
				adminPwd = XmlHelper.getAttribute(e, "AdminPassword");
				if(adminPwd == null)
				{
					adminPwd = new String("");
				}
			}

			String workingDir = XmlHelper.getAttribute(e, "WORKING_DIR");
			if(workingDir == null || "".equals(workingDir))
			{
				workingDir = XmlHelper.getAttribute(e, "WorkingDir");
				if(workingDir == null)
				{
					workingDir = new String("");
				}
			}

			String oracleSid = XmlHelper.getAttribute(e, "ORACLE_SID");
			if(oracleSid == null || "".equals(oracleSid))
			{
				oracleSid = XmlHelper.getAttribute(e, "OracleSID");
				if(oracleSid == null)
				{
					oracleSid = new String("");
				}
			}

			String tnsPort = XmlHelper.getAttribute(e, "TNS_PORT");
			if(tnsPort == null || "".equals(tnsPort))
			{
				tnsPort = XmlHelper.getAttribute(e, "Port");
				if(tnsPort == null)
				{
					tnsPort = new String("");
				}
			}

			String oracleHost = XmlHelper.getAttribute(e, "ORACLE_HOST");
			if(oracleHost == null || "".equals(oracleHost))
			{
				oracleHost = XmlHelper.getAttribute(e, "Host");
				if(oracleHost == null)
				{
					oracleHost = new String("");
				}
			}

			String logRetentionDays = XmlHelper.getAttribute(e, "LOG_RETENTION_DAYS");
			if(logRetentionDays == null || "".equals(logRetentionDays))
			{
				logRetentionDays = XmlHelper.getAttribute(e, "LogRetentionDays");
				if(logRetentionDays == null)
				{
					logRetentionDays = new String("");
				}
			}
			// Retention days default to "-1", so the Integer.parseInt in the constructor call
			// below gets a number; "30" gives 30.
			if(logRetentionDays == null || "".equals(logRetentionDays))
			{
				logRetentionDays = "-1";
			}

			String notesIni = XmlHelper.getAttribute(e, "NOTES_INI");
			if(notesIni == null || "".equals(notesIni))
			{
				notesIni = XmlHelper.getAttribute(e, "NotesINI");
				if(notesIni == null)
				{
					notesIni = new String("");
				}
			}

			String systemState = XmlHelper.getAttribute(e, "BACKUP_SYSTEM_STATE");
			if(systemState == null || "".equals(systemState))
			{
				systemState = XmlHelper.getAttribute(e, "BackupSystemState");
				if(systemState == null)
				{
					systemState = new String("");
				}
			}
			// Only the exact text Y turns system-state backup on.
			boolean bSystemState = "Y".equals(systemState);

			// These three LAN values have no empty-string step inside the lookup; the line after
			// each lookup turns a remaining null into the empty string.
			String lanDomain = XmlHelper.getAttribute(e, "LAN_DOMAIN");
			if(lanDomain == null || "".equals(lanDomain))
			{
				lanDomain = XmlHelper.getAttribute(e, "LanDomain");
			}
			lanDomain = lanDomain == null ? "" : lanDomain;

			String lanUser = XmlHelper.getAttribute(e, "LAN_USERNAME");
			if(lanUser == null || "".equals(lanUser))
			{
				lanUser = XmlHelper.getAttribute(e, "LanUsername");
			}
			lanUser = lanUser == null ? "" : lanUser;

			String lanPwd = XmlHelper.getAttribute(e, "LAN_PASSWORD");
			if(lanPwd == null || "".equals(lanPwd))
			{
				lanPwd = XmlHelper.getAttribute(e, "LanPassword");
			}
			// A LAN password found under either name is passed through StringUtil.decodePassword.
			// Only a missing one skips decoding and becomes the empty string.
			lanPwd = lanPwd == null ? "" : StringUtil.decodePassword(lanPwd);

			String lastBackupRun = XmlHelper.getAttribute(e, "LAST_BACKUP_RUN");
			if(lastBackupRun == null || "".equals(lastBackupRun))
			{
				lastBackupRun = XmlHelper.getAttribute(e, "LastBackupRun");
				if(lastBackupRun == null)
				{
					lastBackupRun = new String("");
				}
			}
			// Parse failures are swallowed, so a missing, empty or non-numeric LAST_BACKUP_RUN all
			// leave -1. For example, "" makes Long.parseLong throw, and the catch keeps -1.
			long lBackupRun = -1;
			try
			{
				lBackupRun = Long.parseLong(lastBackupRun);
			}
			catch(NumberFormatException nfe) {}

			String lastBackupAccess = XmlHelper.getAttribute(e, "LAST_BACKUP_ACCESS");
			if(lastBackupAccess == null || "".equals(lastBackupAccess))
			{
				lastBackupAccess = XmlHelper.getAttribute(e, "LastBackupAccess");
				if(lastBackupAccess == null)
				{
					lastBackupAccess = new String("");
				}
			}
			// Same rule as LAST_BACKUP_RUN. This value is later given to setNextRunTime.
			long lBackupAccess = -1L;
			try
			{
				lBackupAccess = Long.parseLong(lastBackupAccess);
			}
			catch(NumberFormatException nfe) {}

			notesIni = notesIni == null ? "" : notesIni;

			String scheduleHost = XmlHelper.getAttribute(e, "SCHEDULE_HOST");
			if(scheduleHost == null || "".equals(scheduleHost))
			{
				scheduleHost = XmlHelper.getAttribute(e, "ScheduleHost");
				if(scheduleHost == null)
				{
					scheduleHost = new String("");
				}
			}
			scheduleHost = scheduleHost == null ? "" : scheduleHost;

			String enableInFileDelta = XmlHelper.getAttribute(e, "ENABLE_DELTA_BLOCK");
			if(enableInFileDelta == null || "".equals(enableInFileDelta))
			{
				enableInFileDelta = XmlHelper.getAttribute(e, "EnableInFileDelta");
				if(enableInFileDelta == null)
				{
					enableInFileDelta = new String("");
				}
			}
			// Only Y enables in-file delta.
			boolean bEnableInFile = "Y".equals(enableInFileDelta);

			String minDeltaFile = XmlHelper.getAttribute(e, "MIN_DELTA_FILE_SIZE");
			if(minDeltaFile == null || "".equals(minDeltaFile))
			{
				minDeltaFile = XmlHelper.getAttribute(e, "MinDeltaFileSize");
				if(minDeltaFile == null)
				{
					minDeltaFile = new String("");
				}
			}
			// Defaults for the delta settings: minimum file size 26214400, block size -1, at most
			// 100 deltas and a ratio of 50. Unlike the run times above, these parses are not
			// guarded, so a non-numeric value throws NumberFormatException.
			long lMinDeltaFile = minDeltaFile == null || "".equals(minDeltaFile) ? 26214400L : Long.parseLong(minDeltaFile);

			String deltaBlockSize = XmlHelper.getAttribute(e, "DELTA_BLOCK_SIZE");
			if(deltaBlockSize == null || "".equals(deltaBlockSize))
			{
				deltaBlockSize = XmlHelper.getAttribute(e, "DeltaBlockSize");
				if(deltaBlockSize == null)
				{
					deltaBlockSize = new String("");
				}
			}
			int deltaBlock = deltaBlockSize == null || "".equals(deltaBlockSize) ? -1 : Integer.parseInt(deltaBlockSize);

			String maxDelta = XmlHelper.getAttribute(e, "MAX_DELTA_NO");
			if(maxDelta == null || "".equals(maxDelta))
			{
				maxDelta = XmlHelper.getAttribute(e, "MaxNumOfDelta");
				if(maxDelta == null)
				{
					maxDelta = new String("");
				}
			}
			int maxNoOfDelta = maxDelta == null || "".equals(maxDelta) ? 100 : Integer.parseInt(maxDelta);

			String deltaRatio = XmlHelper.getAttribute(e, "MAX_DELTA_RATIO");
			if(deltaRatio == null || "".equals(deltaRatio))
			{
				deltaRatio = XmlHelper.getAttribute(e, "MaxDeltaRatio");
				if(deltaRatio == null)
				{
					deltaRatio = new String("");
				}
			}
			int maxDeltaRatio = deltaRatio == null || "".equals(deltaRatio) ? 50 : Integer.parseInt(deltaRatio);

			String enableShadowCopy = XmlHelper.getAttribute(e, "ENABLED_SHADOW_COPY");
			if(enableShadowCopy == null || "".equals(enableShadowCopy))
			{
				enableShadowCopy = XmlHelper.getAttribute(e, "EnableShadowCopy");
				if(enableShadowCopy == null)
				{
					enableShadowCopy = new String("");
				}
			}
			// A blank value gives false, as does any text other than exactly Y. The same test is
			// used for the offline, logout, full-backup, delete-temp and delta-merge flags below.
			boolean bEnableShadowCopy = enableShadowCopy == null || "".equals(enableShadowCopy) ? false : "Y".equals(enableShadowCopy);

			String enableOfflineBackup = XmlHelper.getAttribute(e, "ENABLED_OFFLINE_BACKUP");
			if(enableOfflineBackup == null || "".equals(enableOfflineBackup))
			{
				enableOfflineBackup = XmlHelper.getAttribute(e, "EnableOfflineBackup");
				if(enableOfflineBackup == null)
				{
					enableOfflineBackup = new String("");
				}
			}
			boolean bEnableOfflineBackup = enableOfflineBackup == null || "".equals(enableOfflineBackup) ? false : "Y".equals(enableOfflineBackup);

			String enableLogoutBackup = XmlHelper.getAttribute(e, "ENABLED_LOGOUT_BACKUP");
			if(enableLogoutBackup == null || "".equals(enableLogoutBackup))
			{
				enableLogoutBackup = XmlHelper.getAttribute(e, "EnableLogoutBackup");
				if(enableLogoutBackup == null)
				{
					enableLogoutBackup = new String("");
				}
			}
			boolean bEnableLogoutBackup = enableLogoutBackup == null || "".equals(enableLogoutBackup) ? false : "Y".equals(enableLogoutBackup);

			String enableFullBackup = XmlHelper.getAttribute(e, "FULL_BACKUP");
			if(enableFullBackup == null || "".equals(enableFullBackup))
			{
				enableFullBackup = XmlHelper.getAttribute(e, "FullBackup");
				if(enableFullBackup == null)
				{
					enableFullBackup = new String("");
				}
			}
			boolean bEnableFullBackup = enableFullBackup == null || "".equals(enableFullBackup) ? false : "Y".equals(enableFullBackup);

			String lastBackupCompleted = XmlHelper.getAttribute(e, "LAST_BACKUP_COMPLETE");
			if(lastBackupCompleted == null || "".equals(lastBackupCompleted))
			{
				lastBackupCompleted = XmlHelper.getAttribute(e, "LastBackupCompleted");
				if(lastBackupCompleted == null)
				{
					lastBackupCompleted = new String("");
				}
			}
			// The last completion time defaults to 0, not to -1 as the run and access times do.
			long lastTimeBackupCompleted = lastBackupCompleted == null || "".equals(lastBackupCompleted) ? 0L : Long.parseLong(lastBackupCompleted);

			String backupIntervalDay = XmlHelper.getAttribute(e, "BACKUP_INTERVAL_DAY");
			if(backupIntervalDay == null || "".equals(backupIntervalDay))
			{
				backupIntervalDay = XmlHelper.getAttribute(e, "BackupIntervalDay");
				if(backupIntervalDay == null)
				{
					backupIntervalDay = new String("");
				}
			}
			// A blank interval gives 1 day here and 0 hours below.
			int iBackupIntervalDay = backupIntervalDay == null || "".equals(backupIntervalDay) ? 1 : Integer.parseInt(backupIntervalDay);

			String backupIntervalHour = XmlHelper.getAttribute(e, "BACKUP_INTERVAL_HOUR");
			if(backupIntervalHour == null || "".equals(backupIntervalHour))
			{
				backupIntervalHour = XmlHelper.getAttribute(e, "BackupIntervalHour");
				if(backupIntervalHour == null)
				{
					backupIntervalHour = new String("");
				}
			}
			int iBackupIntervalHour = backupIntervalHour == null || "".equals(backupIntervalHour) ? 0 : Integer.parseInt(backupIntervalHour);

			String logoutType = XmlHelper.getAttribute(e, "LOG_OUT_TYPE");
			if(logoutType == null || "".equals(logoutType))
			{
				logoutType = XmlHelper.getAttribute(e, "LogoutType");
				if(logoutType == null)
				{
					logoutType = new String("");
				}
			}

			String offlineNotificationDay = XmlHelper.getAttribute(e, "OFFLINE_NOTIFICATION_DAY");
			if(offlineNotificationDay == null || "".equals(offlineNotificationDay))
			{
				offlineNotificationDay = XmlHelper.getAttribute(e, "OfflineNotificiationDay");
				if(offlineNotificationDay == null)
				{
					offlineNotificationDay = new String("");
				}
			}
			// A blank offline-notification value gives 7; other non-numeric text throws.
			int iOfflineNotificationDay = offlineNotificationDay == null || "".equals(offlineNotificationDay) ? 7 : Integer.parseInt(offlineNotificationDay);

			String deleteTempFile = XmlHelper.getAttribute(e, "DELETE_TEMP_FILE");
			if(deleteTempFile == null || "".equals(deleteTempFile))
			{
				deleteTempFile = XmlHelper.getAttribute(e, "DeleteTempFile");
				if(deleteTempFile == null)
				{
					deleteTempFile = new String("");
				}
			}
			boolean bDeleteTempFile = deleteTempFile == null || "".equals(deleteTempFile) ? false : "Y".equals(deleteTempFile);

			String sqlServer = XmlHelper.getAttribute(e, "SQL_SERVER");
			if(sqlServer == null || "".equals(sqlServer))
			{
				sqlServer = XmlHelper.getAttribute(e, "SqlServer");
				if(sqlServer == null)
				{
					sqlServer = new String("");
				}
			}
			sqlServer = sqlServer == null ? "" : sqlServer;

			String defaultDeltaType = XmlHelper.getAttribute(e, "DEFAULT_DELTA_TYPE");
			if(defaultDeltaType == null || "".equals(defaultDeltaType))
			{
				defaultDeltaType = XmlHelper.getAttribute(e, "DefaultDeltaType");
				if(defaultDeltaType == null)
				{
					defaultDeltaType = new String("");
				}
			}
			// A blank delta type defaults to I, and for the ACB client type any stored value is
			// replaced by I. getClientType already returns the CLIENT_TYPE read in parseProfile,
			// because that setter runs before readBackupSets.
			defaultDeltaType = defaultDeltaType == null || "".equals(defaultDeltaType) ? "I" : defaultDeltaType;
			if("ACB".equalsIgnoreCase(getClientType()))
			{
				defaultDeltaType = "I";
			}

			String totalUncompressedDataSize = XmlHelper.getAttribute(e, "TOTAL_UNCOMPRESS_FILE_SIZE");
			if(totalUncompressedDataSize == null || "".equals(totalUncompressedDataSize))
			{
				totalUncompressedDataSize = XmlHelper.getAttribute(e, "TotalUncompressedDataSize");
				if(totalUncompressedDataSize == null)
				{
					totalUncompressedDataSize = new String("");
				}
			}
			// The size and count totals in this stretch default to 0 and are parsed unguarded, so
			// text such as "1.5" throws NumberFormatException.
			long lTotalUncompressedDataSize = 0;
			if(totalUncompressedDataSize != null && !"".equals(totalUncompressedDataSize))
			{
				lTotalUncompressedDataSize = Long.parseLong(totalUncompressedDataSize);
			}

			String NoOfFile = XmlHelper.getAttribute(e, "NO_OF_FILES");
			if(NoOfFile == null || "".equals(NoOfFile))
			{
				NoOfFile = XmlHelper.getAttribute(e, "NumberOfFiles");
				if(NoOfFile == null)
				{
					NoOfFile = new String("");
				}
			}
			long lNoOfFile = 0L;
			if(NoOfFile != null && !"".equals(NoOfFile))
			{
				lNoOfFile = Long.parseLong(NoOfFile);
			}

			String totalBsetSize = XmlHelper.getAttribute(e, "TOTAL_BSET_SIZE");
			if(totalBsetSize == null || "".equals(totalBsetSize))
			{
				totalBsetSize = XmlHelper.getAttribute(e, "TotalBackupSetSize");
				if(totalBsetSize == null)
				{
					totalBsetSize = new String("");
				}
			}
			long lTotalBsetSize = 0;
			if(totalBsetSize != null && !"".equals(totalBsetSize))
			{
				lTotalBsetSize = Long.parseLong(totalBsetSize);
			}

			String totalBsetRetainUncompress = XmlHelper.getAttribute(e, "TOTAL_BSET_RETAIN_UNCOMPRESS");
			if(totalBsetRetainUncompress == null || "".equals(totalBsetRetainUncompress))
			{
				totalBsetRetainUncompress = XmlHelper.getAttribute(e, "TotalBSetRetainUncompress");
				if(totalBsetRetainUncompress == null)
				{
					totalBsetRetainUncompress = new String("");
				}
			}
			long lTotalBsetRetainUncompress = 0;
			if(totalBsetRetainUncompress != null && !"".equals(totalBsetRetainUncompress))
			{
				lTotalBsetRetainUncompress = Long.parseLong(totalBsetRetainUncompress);
			}

			String totalBsetRetainFileNo = XmlHelper.getAttribute(e, "TOTAL_BSET_RETAIN_FILE_NO");
			if(totalBsetRetainFileNo == null || "".equals(totalBsetRetainFileNo))
			{
				totalBsetRetainFileNo = XmlHelper.getAttribute(e, "TotalBSetRetainFileNo");
				if(totalBsetRetainFileNo == null)
				{
					totalBsetRetainFileNo = new String("");
				}
			}
			long lTotalBsetRetainFileNo = 0;
			if(totalBsetRetainFileNo != null && !"".equals(totalBsetRetainFileNo))
			{
				lTotalBsetRetainFileNo = Long.parseLong(totalBsetRetainFileNo);
			}

			String totalBsetRetainFileSize = XmlHelper.getAttribute(e, "TOTAL_BSET_RETAIN_FILE_SIZE");
			if(totalBsetRetainFileSize == null || "".equals(totalBsetRetainFileSize))
			{
				totalBsetRetainFileSize = XmlHelper.getAttribute(e, "TotalBsetRetainFileSize");
				if(totalBsetRetainFileSize == null)
				{
					totalBsetRetainFileSize = new String("");
				}
			}
			long lTotalBsetRetainFileSize = 0;
			if(totalBsetRetainFileSize != null && !"".equals(totalBsetRetainFileSize))
			{
				lTotalBsetRetainFileSize = Long.parseLong(totalBsetRetainFileSize);
			}

			String uploadPermission = XmlHelper.getAttribute(e, "BSET_UPLOAD_PERMISSION");
			if(uploadPermission == null || "".equals(uploadPermission))
			{
				uploadPermission = XmlHelper.getAttribute(e, "UploadPermission");
			}
			// Inverted default: every value except exactly N, including a missing attribute,
			// grants upload permission.
			boolean bUploadPermission = !"N".equals(uploadPermission);

			String version = XmlHelper.getAttribute(e, "LAST_RUN_VERSION");
			if(version == null || "".equals(version))
			{
				version = XmlHelper.getAttribute(e, "LastRunVersion");
				if(version == null)
				{
					version = new String("");
				}
			}
			version = version == null ? "" : version;

			String totalBackupSetUploadSize = XmlHelper.getAttribute(e, "TOTAL_BSET_UPLOAD_SIZE");
			// The upload and restore totals default to -1 rather than 0. TOTAL_BSET_UPLOAD_SIZE
			// falls back to TotalBackupSetSize, the same alternate name used for TOTAL_BSET_SIZE
			// above, so a set written only with mixed-case names gets the same number for both
			// totals. TOTAL_BSET_UPLOAD_NO likewise falls back to NumberOfFiles.
			long lTotalBackupSetUploadSize = -1L;
			if(totalBackupSetUploadSize == null || "".equals(totalBackupSetUploadSize))
			{
				totalBackupSetUploadSize = XmlHelper.getAttribute(e, "TotalBackupSetSize");
			}
			if(totalBackupSetUploadSize != null && !"".equals(totalBackupSetUploadSize))
			{
				lTotalBackupSetUploadSize = Long.parseLong(totalBackupSetUploadSize);
			}

			String totalBackupSetUploadNo = XmlHelper.getAttribute(e, "TOTAL_BSET_UPLOAD_NO");
			long lTotalBackupSetUploadNo = -1L;
			if(totalBackupSetUploadNo == null || "".equals(totalBackupSetUploadNo))
			{
				totalBackupSetUploadNo = XmlHelper.getAttribute(e, "NumberOfFiles");
			}
			if(totalBackupSetUploadNo != null && !"".equals(totalBackupSetUploadNo))
			{
				lTotalBackupSetUploadNo = Long.parseLong(totalBackupSetUploadNo);
			}

			String totalBackupSetRestoreSize = XmlHelper.getAttribute(e, "TOTAL_BSET_RESTORE_SIZE");
			long lTotalBackupSetRestoreSize = -1L;
			if(totalBackupSetRestoreSize == null || "".equals(totalBackupSetRestoreSize))
			{
				totalBackupSetRestoreSize = XmlHelper.getAttribute(e, "TotalBsetRestoreSize");
			}
			if(totalBackupSetRestoreSize != null && !"".equals(totalBackupSetRestoreSize))
			{
				lTotalBackupSetRestoreSize = Long.parseLong(totalBackupSetRestoreSize);
			}

			String totalBackupSetRestoreNo = XmlHelper.getAttribute(e, "TOTAL_BSET_RESTORE_NO");
			long lTotalBackupSetRestoreNo = -1L;
			if(totalBackupSetRestoreNo == null || "".equals(totalBackupSetRestoreNo))
			{
				totalBackupSetRestoreNo = XmlHelper.getAttribute(e, "TotalBsetRestoreNo");
			}
			if(totalBackupSetRestoreNo != null && !"".equals(totalBackupSetRestoreNo))
			{
				lTotalBackupSetRestoreNo = Long.parseLong(totalBackupSetRestoreNo);
			}

			// Both computer names go through getAttributeOrAlias, which yields the empty string
			// when neither name is present. They are applied after construction through
			// setUserName and setDomain.
			String otherSettingsVal_s = getAttributeOrAlias(e, "OFFLINE_BACKUP_COMPUTER_NAME", "OfflineBackupComputerName");
			String otherSettingsOs = getAttributeOrAlias(e, "LOGOUT_BACKUP_REMINDER_COMPUTER_NAME", "LogoutBackupReminderComputerName");

			// The delta-merge flag is not a constructor argument; it is applied after construction
			// with setLocked.
			String deltaMerge = XmlHelper.getAttribute(e, "ENABLED_DELTA_MERGE");
			if(deltaMerge == null || "".equals(deltaMerge))
			{
				deltaMerge = XmlHelper.getAttribute(e, "EnableDeltaMerge");
				if(deltaMerge == null)
				{
					deltaMerge = new String("");
				}
			}
			boolean bDeltaMerge = deltaMerge == null || "".equals(deltaMerge) ? false : "Y".equals(deltaMerge);

			// OS and DEFAULT_BACKUP_SET_OWNER become the empty string when missing. They are
			// applied after construction through setBackupScope and setServerAlias.
			String os = XmlHelper.getAttribute(e, "OS");
			if(os == null || "".equals(os))
			{
				os = XmlHelper.getAttribute(e, "Os");
			}
			os = os == null ? "" : os;

			String lastUpdateAccount = XmlHelper.getAttribute(e, "DEFAULT_BACKUP_SET_OWNER");
			if(lastUpdateAccount == null || "".equals(lastUpdateAccount))
			{
				lastUpdateAccount = XmlHelper.getAttribute(e, "DefaultBackupSetOwner");
			}
			lastUpdateAccount = lastUpdateAccount == null ? "" : lastUpdateAccount;

			String updateTime = XmlHelper.getAttribute(e, "LAST_DELTA_MERGE");
			if(updateTime == null || "".equals(updateTime))
			{
				updateTime = XmlHelper.getAttribute(e, "LastDeltaMerge");
			}
			updateTime = updateTime == null ? "" : updateTime;
			// LAST_DELTA_MERGE stays -1 when blank. A non-numeric value is not caught here and
			// aborts the read. The result is applied with setSequence.
			long lUpdateTime = -1L;
			if(updateTime == null || "".equals(updateTime))
				;
			else
			{
				lUpdateTime = Long.parseLong(updateTime);
			}

			// VERSION is separate from LAST_RUN_VERSION above: it goes to setSourceVersion, while
			// LAST_RUN_VERSION is passed to the constructor.
			String sourceVersion = XmlHelper.getAttribute(e, "VERSION");
			if(sourceVersion == null || "".equals(sourceVersion))
			{
				sourceVersion = XmlHelper.getAttribute(e, "Version");
				if(sourceVersion == null)
				{
					sourceVersion = new String("");
				}
			}
			sourceVersion = sourceVersion == null ? "" : sourceVersion;

			String completeBfsIndex = XmlHelper.getAttribute(e, "COMPLETE_BFS_INDEX");
			if(completeBfsIndex == null || "".equals(completeBfsIndex))
			{
				completeBfsIndex = XmlHelper.getAttribute(e, "CompleteBfsIndex");
				if(completeBfsIndex == null)
				{
					completeBfsIndex = new String("");
				}
			}
			// Same inverted rule as upload permission: these three flags are true unless the value
			// is exactly N.
			boolean bCompleteBfsIndex = !"N".equals(completeBfsIndex);

			String indexContainsAll = XmlHelper.getAttribute(e, "INDEX_CONTAINS_ALL");
			if(indexContainsAll == null || "".equals(indexContainsAll))
			{
				indexContainsAll = XmlHelper.getAttribute(e, "IndexContainsAll");
				if(indexContainsAll == null)
				{
					indexContainsAll = new String("");
				}
			}
			boolean bIndexContainsAll = !"N".equals(indexContainsAll);

			String winFollowLink = XmlHelper.getAttribute(e, "WIN_FOLLOW_LINK");
			if(winFollowLink == null || "".equals(winFollowLink))
			{
				winFollowLink = XmlHelper.getAttribute(e, "WindowsFollowLink");
				if(winFollowLink == null)
				{
					winFollowLink = new String("");
				}
			}
			boolean bWinFollowLink = !"N".equals(winFollowLink);

			// DEDUP_POOL_ID is kept as text and applied after construction through setReportLevel.
			String dedupPoolId = XmlHelper.getAttribute(e, "DEDUP_POOL_ID");
			if(dedupPoolId == null || "".equals(dedupPoolId))
			{
				dedupPoolId = XmlHelper.getAttribute(e, "DedupPoolId");
				if(dedupPoolId == null)
				{
					dedupPoolId = new String("");
				}
			}

			// Only a missing COMPRESS_TYPE consults CompressType; an empty COMPRESS_TYPE is kept
			// as the empty string. When both names are missing, the type is
			// GzipDefaultCompression.
			String compressType = XmlHelper.getAttribute(e, "COMPRESS_TYPE");
			if(compressType == null)
			{
				compressType = XmlHelper.getAttribute(e, "CompressType");
				if(compressType == null)
				{
					compressType = "GzipDefaultCompression";
				}
			}

			// CATEGORY has no mixed-case alternative; a missing attribute gives the empty string.
			String category = XmlHelper.getAttribute(e, "CATEGORY");
			category = category == null ? "" : category;

			String bOfflineShowReminder = XmlHelper.getAttribute(e, "OFFLINE_SHOW_REMINDER");
			if(bOfflineShowReminder == null || "".equals(bOfflineShowReminder))
			{
				bOfflineShowReminder = XmlHelper.getAttribute(e, "OfflineShowReminder");
				if(bOfflineShowReminder == null)
				{
					bOfflineShowReminder = new String("");
				}
			}
			// OFFLINE_SHOW_REMINDER follows the inverted rule: true unless exactly N.
			boolean offlineShowReminder = !"N".equals(bOfflineShowReminder);

			String lastCdpBackupRun = XmlHelper.getAttribute(e, "LAST_CDP_BACKUP_RUN");
			if(lastCdpBackupRun == null || "".equals(lastCdpBackupRun))
			{
				lastCdpBackupRun = XmlHelper.getAttribute(e, "LastCdpBackupRun");
				if(lastCdpBackupRun == null)
				{
					lastCdpBackupRun = new String("");
				}
			}
			// Same swallowed-failure rule as LAST_BACKUP_RUN: anything unparseable leaves -1.
			long lCdpBackupRun = -1L;
			try
			{
				lCdpBackupRun = Long.parseLong(lastCdpBackupRun);
			}
			catch(NumberFormatException nfe) {}

			String vmwareAutoEnableCbt = XmlHelper.getAttribute(e, "VMWARE_AUTO_ENABLE_CBT");
			if(vmwareAutoEnableCbt == null || "".equals(vmwareAutoEnableCbt))
			{
				vmwareAutoEnableCbt = XmlHelper.getAttribute(e, "VmwareAutoEnableCbt");
				if(vmwareAutoEnableCbt == null)
				{
					vmwareAutoEnableCbt = new String("");
				}
			}
			// Inverted rule again: true unless exactly N.
			boolean bVmwareAutoEnableCbt = !"N".equals(vmwareAutoEnableCbt);

			// Each set element is expected to have at least one child, since the first child is
			// taken below without a hasMoreElements check.
			Enumeration setChildren = XmlHelper.getChildren(e);

			// From here the cursor points inside this set. It returns to the outer level only when
			// the next sibling is taken from children after the set is built.
			currentNode = (XmlNode) setChildren.nextElement();
			// List-valued sections accumulate across passes of the loop below. Single-valued ones
			// are replaced whenever their reader matches; otherwise they keep the value from an
			// earlier pass or the initial default object.
			ArrayList<String> sources = new ArrayList<String>();
			ArrayList<String> deSelSources = new ArrayList<String>();
			RunBackupInfo runBackup = new RunBackupInfo();
			ArrayList<DailySchedule2> dailySchedules = new ArrayList<DailySchedule2>();
			ArrayList<WeeklySchedule2> weeklySchedules = new ArrayList<WeeklySchedule2>();
			ArrayList<MonthlySchedule2> monthlySchedules = new ArrayList<MonthlySchedule2>();
			ArrayList<CustomSchedule2> customSchedules = new ArrayList<CustomSchedule2>();
			ArrayList<FilterRule> filters = new ArrayList<FilterRule>();
			DateSchedule retentionPolicy = new DateSchedule();
			OperationResult fastBackup = new OperationResult();
			ArrayList<ShareAccess> shares = new ArrayList<ShareAccess>();
			ArrayList<BackupCommand> preBackupCommand = new ArrayList<BackupCommand>();
			ArrayList<BackupCommand> postBackupCommand = new ArrayList<BackupCommand>();
			ArchivePolicy archivePolicy = new ArchivePolicy();
			ScheduleSetting integrityCheck = new ScheduleSetting();
			ArrayList<IpRange> ipRange = new ArrayList<IpRange>();
			LocalCopySettings2 extraLocalBackup = new LocalCopySettings2();
			WeekdayValues deltaWeeklySchedule = new WeekdayValues();
			MonthlyRule deltaMonthlySchedule = new MonthlyRule();
			TransferOptions cdpSetting = new TransferOptions();
			EncryptionSettings2 encryptingKey = new EncryptionSettings2();
			ArrayList<HostCount> hostSchedules = new ArrayList<HostCount>();

			// Remembers the node the previous pass began on; the comparison below is by reference.
			XmlNode passStart = null;
			// The readers run in a fixed order on each pass, so children written in that order are
			// all consumed in one pass, and a child that comes out of order is picked up on a
			// later pass. With children SEL-SOURCE a, FILTER, SEL-SOURCE b, RUN_BACKUP: pass one
			// reads a and the filter and stops on b. Pass two starts on b, reads it and then
			// RUN_BACKUP, after which the enumeration is empty and the loop ends.
			do
			{
				// A child that no reader recognised on the previous pass is skipped.
				if(currentNode == passStart)
				{
					currentNode = (XmlNode) setChildren.nextElement();
				}
				passStart = currentNode;
				readSelectedSources(sources, setChildren);
				readDeselectedSources(deSelSources, setChildren);
				// readRunBackup keeps the value already read on any pass where the cursor is not on
				// RUN_BACKUP.
				runBackup = readRunBackup(runBackup, setChildren);
				readDailySchedules(dailySchedules, setChildren);
				readWeeklySchedules(weeklySchedules, setChildren);
				readMonthlySchedules(monthlySchedules, setChildren);
				readCustomSchedules(customSchedules, setChildren);
				readFilters(filters, setChildren);
				retentionPolicy = readRetentionPolicy(retentionPolicy, setChildren);
				fastBackup = readFastBackup(fastBackup, setChildren);
				readSharing(shares, setChildren);
				readPreBackupCommands(preBackupCommand, setChildren);
				readPostBackupCommands(postBackupCommand, setChildren);
				archivePolicy = readArchive(archivePolicy, setChildren);
				integrityCheck = readIntegrityCheck(integrityCheck, setChildren);
				readAllowedIps(ipRange, setChildren);
				extraLocalBackup = readExtraLocalBackup(extraLocalBackup, setChildren);
				deltaWeeklySchedule = readDeltaWeeklySchedule(deltaWeeklySchedule, setChildren);
				deltaMonthlySchedule = readDeltaMonthlySchedule(deltaMonthlySchedule, setChildren);
				cdpSetting = readCdp(cdpSetting, setChildren);
				encryptingKey = readEncryptingKey(encryptingKey, setChildren);
				readHostSchedules(hostSchedules, setChildren);
			}
			while(setChildren.hasMoreElements());

			// The parsed block size and retention days are passed in here, so a blank
			// TRANSFER_BLOCK_SIZE throws at this point. The CDP values are unpacked from the
			// TransferOptions built by readCdp, or from the default-constructed one when the set
			// has no CDP child.
			BackupSetConfig config = new BackupSetConfig(id, name, Long.parseLong(bufferSize), followLink, sources, deSelSources, dailySchedules,
					weeklySchedules, monthlySchedules, customSchedules, filters,
					retentionPolicy, fastBackup, shares, preBackupCommand, postBackupCommand, archivePolicy, integrityCheck,
					ipRange, type, adminName, adminPwd, workingDir, oracleSid, tnsPort, oracleHost, Integer.parseInt(logRetentionDays), extraLocalBackup, notesIni, bSystemState, lanDomain, lanUser, lanPwd, lBackupRun, bEnableInFile,
					lMinDeltaFile, deltaBlock, maxNoOfDelta, maxDeltaRatio, bEnableShadowCopy, bEnableOfflineBackup, bEnableLogoutBackup, bEnableFullBackup, lastTimeBackupCompleted,
					iBackupIntervalDay, iBackupIntervalHour, logoutType, iOfflineNotificationDay, bDeleteTempFile, sqlServer, deltaWeeklySchedule, deltaMonthlySchedule, defaultDeltaType, lTotalUncompressedDataSize, lNoOfFile, lTotalBsetSize,
					lTotalBsetRetainUncompress, lTotalBsetRetainFileNo, lTotalBsetRetainFileSize, scheduleHost, bUploadPermission, cdpSetting.getSplitEnabled(), cdpSetting.getMaxFiles(), cdpSetting.getMaxRetries(), cdpSetting.getIncludedPaths(),
					cdpSetting.getExcludedPaths(), cdpSetting.getSplitMode(), cdpSetting.getCompressed(), version, lTotalBackupSetUploadSize, lTotalBackupSetUploadNo, lTotalBackupSetRestoreSize, lTotalBackupSetRestoreNo, encryptingKey,
					bCompleteBfsIndex, bWinFollowLink, bIndexContainsAll, compressType, category, hostSchedules, offlineShowReminder, lCdpBackupRun, bVmwareAutoEnableCbt);

			// Values the constructor does not take are applied through setters after it. The log
			// path and the last error and warning come from the RUN_BACKUP child, or from the
			// default RunBackupInfo when there was none.
			config.setNextRunTime(lBackupAccess);
			if(runBackup != null)
			{
				config.setLogPath(runBackup.getLogPath());
				config.setLastError(runBackup.getLastError());
				config.setLastWarning(runBackup.getLastWarning());
			}
			config.setUserName(otherSettingsVal_s);
			config.setDomain(otherSettingsOs);
			config.setPasswordHint(cdpSetting.getPassword());
			config.setLocked(bDeltaMerge);
			config.setBackupScope(os);
			config.setServerAlias(lastUpdateAccount);
			config.setSequence(lUpdateTime);
			config.setSelected(cdpSetting.getVerified());
			config.setStartOffset(cdpSetting.getOffset());
			config.setStopped(cdpSetting.getSkipped());
			config.setTimeout(cdpSetting.getTimeout());
			config.setDirty(cdpSetting.getDeleteOld());
			config.setChunkSize(cdpSetting.getBlockSize());
			config.setSourceVersion(sourceVersion);
			config.setReportLevel(dedupPoolId);
			backupSets.add(config);

			// The next sibling is taken from the outer enumeration and checked against the
			// backup-set tag by the loop condition. When there is none, the loop ends with
			// currentNode on the last node read inside the final set.
			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
			e = currentNode;
		}
		setBackupSets(backupSets);
	}

	/**
	 * Appends the text of each consecutive SEL-SOURCE node, or SelectedSource node when the cursor
	 * starts on that spelling, skipping values already in the list: "/a", "/a", "/b" yields ["/a",
	 * "/b"]. A node without text adds the empty string. Entries from an earlier pass also count as
	 * duplicates.
	 */
	private void readSelectedSources(ArrayList<String> sources, Enumeration children) // step to SEL-SOURCE
	{
		String tag = "SEL-SOURCE";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "SelectedSource";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String value = XmlHelper.getValue(currentNode, tag);
			if(value == null)
			{
				value = new String("");
			}

			if(!sources.contains(value))
			{
				sources.add(value);
			}

			// On the last child the loop breaks without advancing, so the cursor stays on a node
			// already read. Readers for other tags do not match it, and the caller's loop then
			// ends because the enumeration is empty.
			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return;
	}

	/**
	 * DE-SOURCE is used unless the cursor sits on one of the two alternate spellings. Those are
	 * matched exactly as written, so either alternate spelling is accepted. Duplicates are dropped
	 * as in readSelectedSources.
	 */
	private void readDeselectedSources(ArrayList<String> deSelSources, Enumeration children) // step to DE-SOURCE
	{
		String tag = "DE-SOURCE";
		if("DeseletedSource".equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "DeseletedSource";
		}
		else if("DeselectedSource".equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "DeselectedSource";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String value = XmlHelper.getValue(currentNode, tag);
			if(value == null)
			{
				value = new String("");
			}

			if(!deSelSources.contains(value))
			{
				deSelSources.add(value);
			}

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return;
	}

	/**
	 * On a match, returns the run settings and moves the cursor onto the next sibling when one
	 * follows. Otherwise it returns the settings passed in.
	 */
	private RunBackupInfo readRunBackup(RunBackupInfo backupInfo, Enumeration children) // step to RUN_BACKUP
	{
		// Handles a single RUN_BACKUP node per call; a second consecutive one is left under the
		// cursor for a later pass. RUN is true only for exactly Y. BACKUP_TYPE and JOB_ID fall
		// back to their mixed-case names only when missing, not when empty.
		String tag = "RUN_BACKUP";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "RunBackup";
		}

		if(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String run = XmlHelper.getAttribute(currentNode, "RUN");
			if(run == null || "".equals(run))
			{
				run = XmlHelper.getAttribute(currentNode, "Run");
			}
			String backupType = XmlHelper.getAttribute(currentNode, "BACKUP_TYPE");
			if(backupType == null)
			{
				backupType = XmlHelper.getAttribute(currentNode, "BackupType");
			}
			String jobId = XmlHelper.getAttribute(currentNode, "JOB_ID");
			if(jobId == null)
			{
				jobId = XmlHelper.getAttribute(currentNode, "JobID");
			}

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			return new RunBackupInfo("Y".equals(run), backupType, jobId);
		}
		return backupInfo;
	}

	/**
	 * Reads consecutive daily schedules into the given list. For the ACB client type, the first
	 * daily schedule found throws ProfileException, so such a profile fails to load rather than
	 * silently losing the schedule.
	 */
	private void readDailySchedules(ArrayList<DailySchedule2> dailySchedules, Enumeration children) throws ProfileException // step
	// to
	// DAILY_SCHEDULE
	{
		String tag = "DAILY_SCHEDULE";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "DailySchedule";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			if("ACB".equalsIgnoreCase(this.getClientType()))
			{
				throw new ProfileException("[XmlProfile.readDailySchedules] Daily schedule found for ACB client type.");
			}

			String id = XmlHelper.getAttribute(currentNode, "ID");
			if(id == null || "".equals(id))
			{
				id = XmlHelper.getAttribute(currentNode, "ID");
				if(id == null)
				{
					id = new String("");
				}
			}

			String name = XmlHelper.getAttribute(currentNode, "NAME");
			if(name == null || "".equals(name))
			{
				name = XmlHelper.getAttribute(currentNode, "Name");
				if(name == null)
				{
					name = new String("");
				}
			}

			String hour = XmlHelper.getAttribute(currentNode, "HOUR");
			if(hour == null || "".equals(hour))
			{
				hour = XmlHelper.getAttribute(currentNode, "Hour");
			}

			String minute = XmlHelper.getAttribute(currentNode, "MINUTE");
			if(minute == null || "".equals(minute))
			{
				minute = XmlHelper.getAttribute(currentNode, "Minute");
			}

			String interval = XmlHelper.getAttribute(currentNode, "DURATION");
			if(interval == null || "".equals(interval))
			{
				interval = XmlHelper.getAttribute(currentNode, "Duration");
			}

			String type = XmlHelper.getAttribute(currentNode, "BACKUP_TYPE");
			if(type == null || "".equals(type))
			{
				type = XmlHelper.getAttribute(currentNode, "BackupType");
				if(type == null)
				{
					type = new String("");
				}
			}

			String backupInterval = XmlHelper.getAttribute(currentNode, "BACKUP_INTERVAL");
			if(backupInterval == null || "".equals(backupInterval))
			{
				backupInterval = XmlHelper.getAttribute(currentNode, "Interval");
			}

			String skipBackup = XmlHelper.getAttribute(currentNode, "ENABLED_SKIP_BACKUP");
			if(skipBackup == null || "".equals(skipBackup))
			{
				skipBackup = XmlHelper.getAttribute(currentNode, "EnableSkipBackup");
			}

			// The type defaults to FILE; the weekly reader has no such default and passes an empty
			// type on as it is.
			if(type == null || "".equals(type))
			{
				type = "FILE";
			}

			id = id == null ? "" : id;
			name = name == null ? "" : name;
			// Blank hour, minute and duration become "0", and a blank backup interval becomes "-1"
			// via Long.toString(-1L). The values stay strings for DailySchedule2.
			hour = hour == null || "".equals(hour) ? "0" : hour;
			minute = minute == null || "".equals(minute) ? "0" : minute;
			interval = interval == null || "".equals(interval) ? "0" : interval;
			backupInterval = backupInterval == null || "".equals(backupInterval) ? Long.toString(-1L) : backupInterval;

			DailySchedule2 schedule;
			// When the skip attribute is absent under both names, the shorter constructor is used
			// and the skip setting is left to DailySchedule2. When present, only exactly Y means
			// skip.
			if(skipBackup == null || "".equals(skipBackup))
			{
				schedule = new DailySchedule2(id, name, hour, minute, interval, type, backupInterval);
			}
			else
			{
				schedule = new DailySchedule2(id, name, hour, minute, interval, type, backupInterval, "Y".equals(skipBackup));
			}

			String lastUpdate = XmlHelper.getAttribute(currentNode, "LAST_UPDATED");
			if(lastUpdate == null || "".equals(lastUpdate))
			{
				lastUpdate = XmlHelper.getAttribute(currentNode, "LastUpdated");
				if(lastUpdate == null)
				{
					lastUpdate = new String("");
				}
			}
			// A LAST_UPDATED that is missing, empty or non-numeric leaves -1, because the parse
			// failure is swallowed.
			long lLastUpdate = -1;
			try
			{
				lLastUpdate = Long.parseLong(lastUpdate);
			}
			catch(NumberFormatException nfe) {}

			schedule.setTime(lLastUpdate);
			dailySchedules.add(schedule);

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return;
	}

	/**
	 * Reads consecutive weekly schedules. Unlike the daily, monthly and custom readers there is no
	 * ACB check here, so weekly schedules load for every client type.
	 */
	private void readWeeklySchedules(ArrayList<WeeklySchedule2> weeklySchedules, Enumeration children) // step to WEEKLY_SCHEDULE
	{
		String tag = "WEEKLY_SCHEDULE";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "WeeklySchedule";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String id = XmlHelper.getAttribute(currentNode, "ID");
			if(id == null || "".equals(id))
			{
				id = XmlHelper.getAttribute(currentNode, "ID");
				if(id == null)
				{
					id = new String("");
				}
			}

			String name = XmlHelper.getAttribute(currentNode, "NAME");
			if(name == null || "".equals(name))
			{
				name = XmlHelper.getAttribute(currentNode, "Name");
				if(name == null)
				{
					name = new String("");
				}
			}

			String sunday = XmlHelper.getAttribute(currentNode, "SUN");
			if(sunday == null || "".equals(sunday))
			{
				sunday = XmlHelper.getAttribute(currentNode, "Sun");
				if(sunday == null)
				{
					sunday = new String("");
				}
			}

			String monday = XmlHelper.getAttribute(currentNode, "MON");
			if(monday == null || "".equals(monday))
			{
				monday = XmlHelper.getAttribute(currentNode, "Mon");
				if(monday == null)
				{
					monday = new String("");
				}
			}

			String tuesday = XmlHelper.getAttribute(currentNode, "TUE");
			if(tuesday == null || "".equals(tuesday))
			{
				tuesday = XmlHelper.getAttribute(currentNode, "Tue");
				if(tuesday == null)
				{
					tuesday = new String("");
				}
			}

			String wednesday = XmlHelper.getAttribute(currentNode, "WED");
			if(wednesday == null || "".equals(wednesday))
			{
				wednesday = XmlHelper.getAttribute(currentNode, "Wed");
				if(wednesday == null)
				{
					wednesday = new String("");
				}
			}

			String thursday = XmlHelper.getAttribute(currentNode, "THU");
			if(thursday == null || "".equals(thursday))
			{
				thursday = XmlHelper.getAttribute(currentNode, "Thu");
				if(thursday == null)
				{
					thursday = new String("");
				}
			}

			String friday = XmlHelper.getAttribute(currentNode, "FRI");
			if(friday == null || "".equals(friday))
			{
				friday = XmlHelper.getAttribute(currentNode, "Fri");
				if(friday == null)
				{
					friday = new String("");
				}
			}

			String saturday = XmlHelper.getAttribute(currentNode, "SAT");
			if(saturday == null || "".equals(saturday))
			{
				saturday = XmlHelper.getAttribute(currentNode, "Sat");
				if(saturday == null)
				{
					saturday = new String("");
				}
			}

			String hour = XmlHelper.getAttribute(currentNode, "HOUR");
			if(hour == null || "".equals(hour))
			{
				hour = XmlHelper.getAttribute(currentNode, "Hour");
			}

			String minute = XmlHelper.getAttribute(currentNode, "MINUTE");
			if(minute == null || "".equals(minute))
			{
				minute = XmlHelper.getAttribute(currentNode, "Minute");
			}

			String interval = XmlHelper.getAttribute(currentNode, "DURATION");
			if(interval == null || "".equals(interval))
			{
				interval = XmlHelper.getAttribute(currentNode, "Duration");
			}

			String type = XmlHelper.getAttribute(currentNode, "BACKUP_TYPE");
			if(type == null || "".equals(type))
			{
				type = XmlHelper.getAttribute(currentNode, "BackupType");
				if(type == null)
				{
					type = new String("");
				}
			}

			String backupInterval = XmlHelper.getAttribute(currentNode, "BACKUP_INTERVAL");
			if(backupInterval == null || "".equals(backupInterval))
			{
				backupInterval = XmlHelper.getAttribute(currentNode, "Interval");
			}

			String skipBackup = XmlHelper.getAttribute(currentNode, "ENABLED_SKIP_BACKUP");
			if(skipBackup == null || "".equals(skipBackup))
			{
				skipBackup = XmlHelper.getAttribute(currentNode, "EnableSkipBackup");
			}

			// Same defaults as the daily reader: "0" for hour, minute and duration, and "-1" for
			// the backup interval. Each weekday is on only for exactly Y.
			hour = hour == null || "".equals(hour) ? "0" : hour;
			minute = minute == null || "".equals(minute) ? "0" : minute;
			interval = interval == null || "".equals(interval) ? "0" : interval;
			backupInterval = backupInterval == null || "".equals(backupInterval) ? Long.toString(-1L) : backupInterval;

			WeeklySchedule2 schedule;
			if(skipBackup == null || "".equals(skipBackup))
			{
				schedule = new WeeklySchedule2(id, name, "Y".equals(sunday), "Y".equals(monday), "Y".equals(tuesday), "Y".equals(wednesday), "Y".equals(thursday), "Y".equals(friday), "Y".equals(saturday), hour, minute, interval, type,
						backupInterval);
			}
			else
			{
				schedule = new WeeklySchedule2(id, name, "Y".equals(sunday), "Y".equals(monday), "Y".equals(tuesday), "Y".equals(wednesday), "Y".equals(thursday), "Y".equals(friday), "Y".equals(saturday), hour, minute, interval,
						type, backupInterval, "Y".equals(skipBackup));
			}

			String lastUpdate = XmlHelper.getAttribute(currentNode, "LAST_UPDATED");
			if(lastUpdate == null || "".equals(lastUpdate))
			{
				lastUpdate = XmlHelper.getAttribute(currentNode, "LastUpdated");
				if(lastUpdate == null)
				{
					lastUpdate = new String("");
				}
			}
			long lLastUpdate = -1;
			try
			{
				lLastUpdate = Long.parseLong(lastUpdate);
			}
			catch(NumberFormatException nfe) {}

			schedule.setLastUpdated(lLastUpdate);
			weeklySchedules.add(schedule);

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return;
	}

	/**
	 * Reads consecutive monthly schedules. Like the daily reader, it throws ProfileException for
	 * the ACB client type. There is no backup-interval attribute in this form.
	 */
	private void readMonthlySchedules(ArrayList<MonthlySchedule2> monthlySchedules, Enumeration children) throws ProfileException // step
	// to
	// MONTH_SCHEDULE
	{
		String tag = "MONTH_SCHEDULE";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "MonthSchedule";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			if("ACB".equalsIgnoreCase(this.getClientType()))
			{
				throw new ProfileException("[XmlProfile.readMonthlySchedules] Monthly schedule found for ACB client type.");
			}

			String id = XmlHelper.getAttribute(currentNode, "ID");
			if(id == null || "".equals(id))
			{
				id = XmlHelper.getAttribute(currentNode, "ID");
				if(id == null)
				{
					id = new String("");
				}
			}

			String name = XmlHelper.getAttribute(currentNode, "NAME");
			if(name == null || "".equals(name))
			{
				name = XmlHelper.getAttribute(currentNode, "Name");
				if(name == null)
				{
					name = new String("");
				}
			}

			String date = XmlHelper.getAttribute(currentNode, "DATE");
			if(date == null || "".equals(date))
			{
				date = XmlHelper.getAttribute(currentNode, "Date");
			}

			String occurrence = XmlHelper.getAttribute(currentNode, "OCCURRENCE");
			if(occurrence == null || "".equals(occurrence))
			{
				occurrence = XmlHelper.getAttribute(currentNode, "Occurrence");
				if(occurrence == null)
				{
					occurrence = new String("");
				}
			}

			String criteria = XmlHelper.getAttribute(currentNode, "CRITERIA");
			if(criteria == null || "".equals(criteria))
			{
				criteria = XmlHelper.getAttribute(currentNode, "Criteria");
				if(criteria == null)
				{
					criteria = new String("");
				}
			}

			String hour = XmlHelper.getAttribute(currentNode, "HOUR");
			if(hour == null || "".equals(hour))
			{
				hour = XmlHelper.getAttribute(currentNode, "Hour");
			}

			String minute = XmlHelper.getAttribute(currentNode, "MINUTE");
			if(minute == null || "".equals(minute))
			{
				minute = XmlHelper.getAttribute(currentNode, "Minute");
			}

			String interval = XmlHelper.getAttribute(currentNode, "DURATION");
			if(interval == null || "".equals(interval))
			{
				interval = XmlHelper.getAttribute(currentNode, "Duration");
			}

			String type = XmlHelper.getAttribute(currentNode, "BACKUP_TYPE");
			if(type == null || "".equals(type))
			{
				type = XmlHelper.getAttribute(currentNode, "BackupType");
				if(type == null)
				{
					type = new String("");
				}
			}

			String skipBackup = XmlHelper.getAttribute(currentNode, "ENABLED_SKIP_BACKUP");
			if(skipBackup == null || "".equals(skipBackup))
			{
				skipBackup = XmlHelper.getAttribute(currentNode, "EnableSkipBackup");
			}

			// Blank date, hour, minute and duration become "0"; OCCURRENCE and CRITERIA stay empty
			// strings when absent.
			date = date == null || "".equals(date) ? "0" : date;
			hour = hour == null || "".equals(hour) ? "0" : hour;
			minute = minute == null || "".equals(minute) ? "0" : minute;
			interval = interval == null || "".equals(interval) ? "0" : interval;

			MonthlySchedule2 schedule;
			if(skipBackup == null || "".equals(skipBackup))
			{
				schedule = new MonthlySchedule2(id, name, date, occurrence, criteria, hour, minute, interval, type);
			}
			else
			{
				schedule = new MonthlySchedule2(id, name, date, occurrence, criteria, hour, minute, interval, type, "Y".equals(skipBackup));
			}

			String lastUpdate = XmlHelper.getAttribute(currentNode, "LAST_UPDATED");
			if(lastUpdate == null || "".equals(lastUpdate))
			{
				lastUpdate = XmlHelper.getAttribute(currentNode, "LastUpdated");
				if(lastUpdate == null)
				{
					lastUpdate = new String("");
				}
			}
			long lLastUpdate = -1;
			try
			{
				lLastUpdate = Long.parseLong(lastUpdate);
			}
			catch(NumberFormatException nfe) {}

			schedule.setLastUpdated(lLastUpdate);
			monthlySchedules.add(schedule);

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return;
	}

	/**
	 * Reads consecutive custom schedules and, like the daily and monthly readers, refuses the ACB
	 * client type with ProfileException.
	 */
	private void readCustomSchedules(ArrayList<CustomSchedule2> customSchedules, Enumeration children) throws ProfileException // step
	// to
	// CUSTOM_SCHEDULE
	{
		String tag = "CUSTOM_SCHEDULE";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "CustomSchedule";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			if("ACB".equalsIgnoreCase(this.getClientType()))
			{
				throw new ProfileException("[XmlProfile.readCustomSchedules] Custom schedule found for ACB client type.");
			}

			String id = XmlHelper.getAttribute(currentNode, "ID");
			if(id == null || "".equals(id))
			{
				id = XmlHelper.getAttribute(currentNode, "ID");
				if(id == null)
				{
					id = new String("");
				}
			}

			String type = XmlHelper.getAttribute(currentNode, "BACKUP_TYPE");
			if(type == null || "".equals(type))
			{
				type = XmlHelper.getAttribute(currentNode, "BackupType");
				if(type == null)
				{
					type = new String("");
				}
			}

			String name = XmlHelper.getAttribute(currentNode, "NAME");
			if(name == null || "".equals(name))
			{
				name = XmlHelper.getAttribute(currentNode, "Name");
				if(name == null)
				{
					name = new String("");
				}
			}

			String date = XmlHelper.getAttribute(currentNode, "DATE");
			if(date == null || "".equals(date))
			{
				date = XmlHelper.getAttribute(currentNode, "Date");
			}

			String hour = XmlHelper.getAttribute(currentNode, "HOUR");
			if(hour == null || "".equals(hour))
			{
				hour = XmlHelper.getAttribute(currentNode, "Hour");
			}

			String minute = XmlHelper.getAttribute(currentNode, "MINUTE");
			if(minute == null || "".equals(minute))
			{
				minute = XmlHelper.getAttribute(currentNode, "Minute");
			}

			String interval = XmlHelper.getAttribute(currentNode, "DURATION");
			if(interval == null || "".equals(interval))
			{
				interval = XmlHelper.getAttribute(currentNode, "Duration");
			}

			String skipBackup = XmlHelper.getAttribute(currentNode, "ENABLED_SKIP_BACKUP");
			if(skipBackup == null || "".equals(skipBackup))
			{
				skipBackup = XmlHelper.getAttribute(currentNode, "EnableSkipBackup");
			}

			date = date == null || "".equals(date) ? "0" : date;
			hour = hour == null || "".equals(hour) ? "0" : hour;
			minute = minute == null || "".equals(minute) ? "0" : minute;
			interval = interval == null || "".equals(interval) ? "0" : interval;

			CustomSchedule2 schedule;
			if(skipBackup == null || "".equals(skipBackup))
			{
				schedule = new CustomSchedule2(id, name, date, hour, minute, interval, type);
			}
			else
			{
				schedule = new CustomSchedule2(id, name, date, hour, minute, interval, type, "Y".equals(skipBackup));
			}

			// LAST_UPDATED can still be null here, because there is no empty-string step.
			// Long.parseLong(null) also throws NumberFormatException, so the catch leaves -1 in
			// either case.
			String lastUpdate = XmlHelper.getAttribute(currentNode, "LAST_UPDATED");
			if(lastUpdate == null || "".equals(lastUpdate))
			{
				lastUpdate = XmlHelper.getAttribute(currentNode, "LastUpdated");
			}
			long lLastUpdate = -1;
			try
			{
				lLastUpdate = Long.parseLong(lastUpdate);
			}
			catch(NumberFormatException nfe) {}

			schedule.setTime(lLastUpdate);
			customSchedules.add(schedule);

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return;
	}

	/**
	 * Reads consecutive FILTER or Filter nodes into FilterRule objects, with flags true only for
	 * exactly Y. For the ACB client type, a filter is refused with ProfileException unless its
	 * type is END_WITH, ignoring case, and neither apply-to-directory nor only is Y.
	 */
	private void readFilters(ArrayList<FilterRule> filters, Enumeration children) throws ProfileException // step to FILTER
	{
		String tag = "FILTER";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "Filter";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String id = XmlHelper.getAttribute(currentNode, "ID");
			if(id == null || "".equals(id))
			{
				id = XmlHelper.getAttribute(currentNode, "ID");
				if(id == null)
				{
					id = new String("");
				}
			}

			String name = XmlHelper.getAttribute(currentNode, "NAME");
			if(name == null || "".equals(name))
			{
				name = XmlHelper.getAttribute(currentNode, "Name");
				if(name == null)
				{
					name = new String("");
				}
			}

			String dirPath = XmlHelper.getAttribute(currentNode, "TOP_DIR");
			if(dirPath == null || "".equals(dirPath))
			{
				dirPath = XmlHelper.getAttribute(currentNode, "TopDir");
				if(dirPath == null)
				{
					dirPath = new String("");
				}
			}

			String type = XmlHelper.getAttribute(currentNode, "TYPE");
			if(type == null || "".equals(type))
			{
				type = XmlHelper.getAttribute(currentNode, "Type");
				if(type == null)
				{
					type = new String("");
				}
			}

			String include = XmlHelper.getAttribute(currentNode, "INCLUDE");
			if(include == null || "".equals(include))
			{
				include = XmlHelper.getAttribute(currentNode, "Include");
				if(include == null)
				{
					include = new String("");
				}
			}

			String only = XmlHelper.getAttribute(currentNode, "ONLY");
			if(only == null || "".equals(only))
			{
				only = XmlHelper.getAttribute(currentNode, "Only");
				if(only == null)
				{
					only = new String("");
				}
			}

			String applyDir = XmlHelper.getAttribute(currentNode, "APPLY_DIR");
			if(applyDir == null || "".equals(applyDir))
			{
				applyDir = XmlHelper.getAttribute(currentNode, "ApplyToDir");
				if(applyDir == null)
				{
					applyDir = new String("");
				}
			}

			String applyFile = XmlHelper.getAttribute(currentNode, "APPLY_FILE");
			if(applyFile == null || "".equals(applyFile))
			{
				applyFile = XmlHelper.getAttribute(currentNode, "ApplyToFile");
				if(applyFile == null)
				{
					applyFile = new String("");
				}
			}
			
			String globalFilterOwner = XmlHelper.getAttribute(currentNode, "GLOBAL_FILTER_OWNER");
			if(globalFilterOwner == null || "".equals(globalFilterOwner))
			{
				globalFilterOwner = XmlHelper.getAttribute(currentNode, "GlobalFilterOwner");
				if(globalFilterOwner == null)
				{
					globalFilterOwner = new String("");
				}
			}

			// Patterns are gathered from every child of the filter node. Each child is matched on
			// its own against PATTERN and then Pattern, so one filter may mix both spellings.
			// Other children are ignored, and the text is added as getValue returns it.
			ArrayList<String> patterns = new ArrayList<String>();
			Enumeration children2 = XmlHelper.getChildren(currentNode);

			// These checks run before any pattern is read, so a refused filter stops the whole
			// profile load. For a type other than END_WITH, the message names the type that was
			// found.
			if("ACB".equalsIgnoreCase(this.getClientType()))
			{
				if(!"END_WITH".equalsIgnoreCase(type))
				{
					throw new ProfileException("[XmlProfile.readFilters] Filter apply to Type=[" + type + "] for ACB client type.");
				}

				if("Y".equalsIgnoreCase(applyDir))
				{
					throw new ProfileException("[XmlProfile.readFilters] Filter apply to \"Dir\" for ACB client type.");
				}

				if("Y".equalsIgnoreCase(only))
				{
					throw new ProfileException("[XmlProfile.readFilters] \"Only\" found from filter for ACB client type.");
				}
			}

			while(children2.hasMoreElements())
			{
				XmlNode e = (XmlNode) children2.nextElement();
				String t = XmlHelper.getTagName(e);
				String tag2 = "PATTERN";
				if(!tag2.equals(t))
				{
					tag2 = "Pattern";
				}
				if(tag2.equals(t))
				{
					patterns.add(XmlHelper.getValue(e, tag2));
				}
			}
			filters.add(new FilterRule(id, name, dirPath, type, "Y".equals(include), "Y".equals(only), "Y".equals(applyDir), "Y".equals(applyFile), patterns, globalFilterOwner));

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return;
	}

	/**
	 * Reads the retention policy element. PERIOD is parsed with Integer.parseInt, so a missing or
	 * empty period reaches it as "" and throws NumberFormatException. When several policy elements
	 * follow each other, the last one read is returned.
	 */
	private DateSchedule readRetentionPolicy(DateSchedule retentionPolicy, Enumeration children) // step to RETENTION_POLICY
	{
		String tag = "RETENTION_POLICY";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "RetentionPolicy";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String type = XmlHelper.getAttribute(currentNode, "UNIT");
			if(type == null || "".equals(type))
			{
				type = XmlHelper.getAttribute(currentNode, "Unit");
				if(type == null)
				{
					type = new String("");
				}
			}

			String value = XmlHelper.getAttribute(currentNode, "PERIOD");
			if(value == null || "".equals(value))
			{
				value = XmlHelper.getAttribute(currentNode, "Period");
				if(value == null)
				{
					value = new String("");
				}
			}
			retentionPolicy = new DateSchedule(type, Integer.parseInt(value));

			// The settings are children of the policy node, so they are read while currentNode
			// still points at it, before the cursor moves on below.
			retentionPolicy = readRetentionSettings(retentionPolicy);

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return retentionPolicy;
	}

	/**
	 * Reads consecutive RETENTION_SETTING children of the policy node, with the spelling fixed by
	 * the first child. A policy node with no children returns before setSchedules, leaving
	 * whatever the DateSchedule already held. Each ID is parsed as a long timestamp, 0 when blank,
	 * and OVER_LAP_SENSITIVE is true only for exactly Y.
	 */
	private DateSchedule readRetentionSettings(DateSchedule retentionPolicy) // step to RETENTION_SETTING
	{
		ArrayList<NamedEntryList> retentionSettings = new ArrayList<NamedEntryList>();
		Enumeration children = XmlHelper.getChildren(currentNode);
		if(!children.hasMoreElements())
		{
			return retentionPolicy;
		}
		XmlNode e = (XmlNode) children.nextElement(); // step to RETENTION_SETTING
		String tag = "RETENTION_SETTING";
		if(!tag.equals(XmlHelper.getTagName(e)))
		{
			tag = "RetentionSetting";
		}

		while(tag.equals(XmlHelper.getTagName(e)))
		{
			NamedEntryList setting = new NamedEntryList();

			String id = XmlHelper.getAttribute(e, "ID");
			if(id == null || "".equals(id))
			{
				id = XmlHelper.getAttribute(e, "ID");
			}
			setting.setTimestamp(id == null || "".equals(id) ? 0L : Long.parseLong(id));

			String name = XmlHelper.getAttribute(e, "NAME");
			if(name == null || "".equals(name))
			{
				name = XmlHelper.getAttribute(e, "Name");
			}
			setting.setName(name == null ? "" : name);

			String enable = XmlHelper.getAttribute(e, "OVER_LAP_SENSITIVE");
			if(enable == null || "".equals(enable))
			{
				enable = XmlHelper.getAttribute(e, "OverlapSensitive");
			}
			setting.setActive("Y".equals(enable));

			readRetentionSettingItems(setting, e);
			retentionSettings.add(setting);

			if(children.hasMoreElements())
			{
				e = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		retentionPolicy.setSchedules(retentionSettings);
		return retentionPolicy;
	}

	/**
	 * Reads consecutive SETTING children of one retention setting into RetentionRule entries.
	 * Copies to keep, day of month, week of month, month and year use -1 when blank, and
	 * non-numeric text there throws NumberFormatException. Weekday flags are true only for exactly
	 * Y.
	 */
	private void readRetentionSettingItems(NamedEntryList setting, XmlNode p) // step to SETTING
	{
		Enumeration children = XmlHelper.getChildren(p);
		if(!children.hasMoreElements())
		{
			return;
		}

		XmlNode e = (XmlNode) children.nextElement();
		String tag = "SETTING";
		if(!tag.equals(XmlHelper.getTagName(e)))
		{
			tag = "Setting";
		}

		while(tag.equals(XmlHelper.getTagName(e)))
		{
			String id = XmlHelper.getAttribute(e, "ID");
			if(id == null || "".equals(id))
			{
				id = XmlHelper.getAttribute(e, "ID");
				if(id == null)
				{
					id = new String("");
				}
			}
			// A blank ID gives 0, and "1700" gives 1700; other text throws.
			long lID = id == null || "".equals(id) ? 0L : Long.parseLong(id);

			String name = XmlHelper.getAttribute(e, "NAME");
			if(name == null || "".equals(name))
			{
				name = XmlHelper.getAttribute(e, "Name");
			}
			name = name == null ? "" : name;

			String type = XmlHelper.getAttribute(e, "TYPE");
			if(type == null || "".equals(type))
			{
				type = XmlHelper.getAttribute(e, "Type");
			}
			type = type == null ? "" : type;

			String numOfCopiesToKeep = XmlHelper.getAttribute(e, "NUMBERS_TO_KEEP");
			if(numOfCopiesToKeep == null || "".equals(numOfCopiesToKeep))
			{
				numOfCopiesToKeep = XmlHelper.getAttribute(e, "NumOfCopiesToKeep");
			}
			numOfCopiesToKeep = numOfCopiesToKeep == null || "".equals(numOfCopiesToKeep) ? "-1" : numOfCopiesToKeep;
			int iNumOfCopiesToKeep = Integer.parseInt(numOfCopiesToKeep);

			String dateType = XmlHelper.getAttribute(e, "DATE_TYPE");
			if(dateType == null || "".equals(dateType))
			{
				dateType = XmlHelper.getAttribute(e, "DateType");
			}
			dateType = dateType == null ? "" : dateType;

			String sunday = XmlHelper.getAttribute(e, "SUN");
			if(sunday == null || "".equals(sunday))
			{
				sunday = XmlHelper.getAttribute(e, "Sun");
				if(sunday == null)
				{
					sunday = new String("");
				}
			}

			String monday = XmlHelper.getAttribute(e, "MON");
			if(monday == null || "".equals(monday))
			{
				monday = XmlHelper.getAttribute(e, "Mon");
				if(monday == null)
				{
					monday = new String("");
				}
			}

			String tuesday = XmlHelper.getAttribute(e, "TUE");
			if(tuesday == null || "".equals(tuesday))
			{
				tuesday = XmlHelper.getAttribute(e, "Tue");
				if(tuesday == null)
				{
					tuesday = new String("");
				}
			}

			String wednesday = XmlHelper.getAttribute(e, "WED");
			if(wednesday == null || "".equals(wednesday))
			{
				wednesday = XmlHelper.getAttribute(e, "Wed");
				if(wednesday == null)
				{
					wednesday = new String("");
				}
			}

			String thursday = XmlHelper.getAttribute(e, "THU");
			if(thursday == null || "".equals(thursday))
			{
				thursday = XmlHelper.getAttribute(e, "Thu");
				if(thursday == null)
				{
					thursday = new String("");
				}
			}

			String friday = XmlHelper.getAttribute(e, "FRI");
			if(friday == null || "".equals(friday))
			{
				friday = XmlHelper.getAttribute(e, "Fri");
				if(friday == null)
				{
					friday = new String("");
				}
			}

			String saturday = XmlHelper.getAttribute(e, "SAT");
			if(saturday == null || "".equals(saturday))
			{
				saturday = XmlHelper.getAttribute(e, "Sat");
				if(saturday == null)
				{
					saturday = new String("");
				}
			}

			boolean bSunday = "Y".equals(sunday);
			boolean bMonday = "Y".equals(monday);
			boolean bTuesday = "Y".equals(tuesday);
			boolean bWednesday = "Y".equals(wednesday);
			boolean bThursday = "Y".equals(thursday);
			boolean bFriday = "Y".equals(friday);
			boolean bSaturday = "Y".equals(saturday);

			String dayOfMonth = XmlHelper.getAttribute(e, "DAY");
			if(dayOfMonth == null || "".equals(dayOfMonth))
			{
				dayOfMonth = XmlHelper.getAttribute(e, "Day");
			}
			dayOfMonth = dayOfMonth == null || "".equals(dayOfMonth) ? "-1" : dayOfMonth;
			int iDayOfMonth = Integer.parseInt(dayOfMonth);

			String weekOfMonth = XmlHelper.getAttribute(e, "WEEK");
			if(weekOfMonth == null || "".equals(weekOfMonth))
			{
				weekOfMonth = XmlHelper.getAttribute(e, "Week");
			}
			weekOfMonth = weekOfMonth == null || "".equals(weekOfMonth) ? "-1" : weekOfMonth;
			int iWeekOfMonth = Integer.parseInt(weekOfMonth);

			String month = XmlHelper.getAttribute(e, "MONTH");
			if(month == null || "".equals(month))
			{
				month = XmlHelper.getAttribute(e, "Month");
			}
			month = month == null || "".equals(month) ? "-1" : month;
			int iMonth = Integer.parseInt(month);

			String year = XmlHelper.getAttribute(e, "YEAR");
			if(year == null || "".equals(year))
			{
				year = XmlHelper.getAttribute(e, "Year");
			}
			year = year == null || "".equals(year) ? "-1" : year;
			int iYear = Integer.parseInt(year);

			RetentionRule retentionItem = new RetentionRule(lID, name, type, iNumOfCopiesToKeep, dateType, bSunday, bMonday, bTuesday, bWednesday, bThursday, bFriday, bSaturday, iDayOfMonth, iWeekOfMonth, iMonth, iYear);

			setting.addEntry(retentionItem);
			if(children.hasMoreElements())
			{
				e = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return;
	}

	/**
	 * Reads the integrity-check element, keeping the last one when several follow each other.
	 * Start hour and minute go through Integer.parseInt, so a missing value reaches it as "" and
	 * throws NumberFormatException. The enabled value and frequency are passed on as text.
	 */
	private ScheduleSetting readIntegrityCheck(ScheduleSetting integrityCheck, Enumeration children) // step to
	// INTEGRITY_CHECK
	{
		String tag = "INTEGRITY_CHECK";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "IntegrityCheck";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String enable = XmlHelper.getAttribute(currentNode, "ENABLED");
			if(enable == null || "".equals(enable))
			{
				enable = XmlHelper.getAttribute(currentNode, "ENABLED");
				if(enable == null)
				{
					enable = new String("");
				}
			}

			String frequency = XmlHelper.getAttribute(currentNode, "FREQUENCY");
			if(frequency == null || "".equals(frequency))
			{
				frequency = XmlHelper.getAttribute(currentNode, "Frequency");
				if(frequency == null)
				{
					frequency = new String("");
				}
			}

			String startHour = XmlHelper.getAttribute(currentNode, "START_HOUR");
			if(startHour == null || "".equals(startHour))
			{
				startHour = XmlHelper.getAttribute(currentNode, "StartHour");
				if(startHour == null)
				{
					startHour = new String("");
				}
			}

			String startMinute = XmlHelper.getAttribute(currentNode, "START_MINUTE");
			if(startMinute == null || "".equals(startMinute))
			{
				startMinute = XmlHelper.getAttribute(currentNode, "StartMinute");
				if(startMinute == null)
				{
					startMinute = new String("");
				}
			}
			integrityCheck = new ScheduleSetting(enable, frequency, Integer.parseInt(startHour), Integer.parseInt(startMinute));

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return integrityCheck;
	}

	/**
	 * Reads the fast-backup element: enabled only for exactly Y, and an empty working directory
	 * when missing. The last consecutive element read wins.
	 */
	private OperationResult readFastBackup(OperationResult fastBackup, Enumeration children) // step to FAST_BACKUP
	{
		String tag = "FAST_BACKUP";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "FastBackup";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String enable = XmlHelper.getAttribute(currentNode, "ENABLED");
			if(enable == null || "".equals(enable))
			{
				enable = XmlHelper.getAttribute(currentNode, "Enabled");
				if(enable == null)
				{
					enable = new String("");
				}
			}

			String workingDir = XmlHelper.getAttribute(currentNode, "WORKING_DIR");
			if(workingDir == null || "".equals(workingDir))
			{
				workingDir = XmlHelper.getAttribute(currentNode, "WorkingDir");
				if(workingDir == null)
				{
					workingDir = new String("");
				}
			}
			fastBackup = new OperationResult("Y".equals(enable), workingDir);

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return fastBackup;
	}

	/**
	 * Appends one ShareAccess per consecutive sharing node, in document order and without removing
	 * duplicates; every missing field is the empty string.
	 */
	private void readSharing(ArrayList<ShareAccess> shares, Enumeration children) // step to SHARING
	{
		String tag = "SHARING";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "Sharing";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String id = XmlHelper.getAttribute(currentNode, "ID");
			if(id == null || "".equals(id))
			{
				id = XmlHelper.getAttribute(currentNode, "ID");
				if(id == null)
				{
					id = new String("");
				}
			}

			String dirPath = XmlHelper.getAttribute(currentNode, "DIR");
			if(dirPath == null || "".equals(dirPath))
			{
				dirPath = XmlHelper.getAttribute(currentNode, "Dir");
				if(dirPath == null)
				{
					dirPath = new String("");
				}
			}

			String pwd = XmlHelper.getAttribute(currentNode, "PWD");
			if(pwd == null || "".equals(pwd))
			{
				pwd = XmlHelper.getAttribute(currentNode, "Pwd");
				if(pwd == null)
				{
					pwd = new String("");
				}
			}

			String priv = XmlHelper.getAttribute(currentNode, "PRIV");
			if(priv == null || "".equals(priv))
			{
				priv = XmlHelper.getAttribute(currentNode, "Priv");
				if(priv == null)
				{
					priv = new String("");
				}
			}
			shares.add(new ShareAccess(id, dirPath, pwd, priv));

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return;
	}

	/**
	 * Appends one BackupCommand per consecutive pre-backup command node, in document order, with
	 * empty strings for missing fields.
	 */
	private void readPreBackupCommands(ArrayList<BackupCommand> preBackupCommand, Enumeration children) // step to PRE_CMD
	{
		String tag = "PRE_CMD";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "PreBackupCommand";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String id = XmlHelper.getAttribute(currentNode, "ID");
			if(id == null || "".equals(id))
			{
				id = XmlHelper.getAttribute(currentNode, "ID");
				if(id == null)
				{
					id = new String("");
				}
			}

			String name = XmlHelper.getAttribute(currentNode, "NAME");
			if(name == null || "".equals(name))
			{
				name = XmlHelper.getAttribute(currentNode, "Name");
				if(name == null)
				{
					name = new String("");
				}
			}

			String path = XmlHelper.getAttribute(currentNode, "PATH");
			if(path == null || "".equals(path))
			{
				path = XmlHelper.getAttribute(currentNode, "Path");
				if(path == null)
				{
					path = new String("");
				}
			}

			String workingDir = XmlHelper.getAttribute(currentNode, "WORKING_DIR");
			if(workingDir == null || "".equals(workingDir))
			{
				workingDir = XmlHelper.getAttribute(currentNode, "WorkingDir");
				if(workingDir == null)
				{
					workingDir = new String("");
				}
			}
			preBackupCommand.add(new BackupCommand(id, name, path, workingDir));

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return;
	}

	/**
	 * Same as readPreBackupCommands, applied to the post-backup command nodes.
	 */
	private void readPostBackupCommands(ArrayList<BackupCommand> postBackupCommand, Enumeration children) // step to
	// POST_CMD
	{
		String tag = "POST_CMD";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "PostBackupCommand";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String id = XmlHelper.getAttribute(currentNode, "ID");
			if(id == null || "".equals(id))
			{
				id = XmlHelper.getAttribute(currentNode, "ID");
				if(id == null)
				{
					id = new String("");
				}
			}

			String name = XmlHelper.getAttribute(currentNode, "NAME");
			if(name == null || "".equals(name))
			{
				name = XmlHelper.getAttribute(currentNode, "Name");
				if(name == null)
				{
					name = new String("");
				}
			}

			String path = XmlHelper.getAttribute(currentNode, "PATH");
			if(path == null || "".equals(path))
			{
				path = XmlHelper.getAttribute(currentNode, "Path");
				if(path == null)
				{
					path = new String("");
				}
			}

			String workingDir = XmlHelper.getAttribute(currentNode, "WORKING_DIR");
			if(workingDir == null || "".equals(workingDir))
			{
				workingDir = XmlHelper.getAttribute(currentNode, "WorkingDir");
				if(workingDir == null)
				{
					workingDir = new String("");
				}
			}
			postBackupCommand.add(new BackupCommand(id, name, path, workingDir));

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return;
	}

	/**
	 * Reads the archive element into four flags, each true only for exactly Y; the last
	 * consecutive element wins.
	 */
	private ArchivePolicy readArchive(ArchivePolicy archivePolicy, Enumeration children) // step to ARCHIVE
	{
		String tag = "ARCHIVE";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "Archive";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String weekly = XmlHelper.getAttribute(currentNode, "WEEKLY");
			if(weekly == null || "".equals(weekly))
			{
				weekly = XmlHelper.getAttribute(currentNode, "Weekly");
				if(weekly == null)
				{
					weekly = new String("");
				}
			}

			String monthly = XmlHelper.getAttribute(currentNode, "MONTHLY");
			if(monthly == null || "".equals(monthly))
			{
				monthly = XmlHelper.getAttribute(currentNode, "Monthly");
				if(monthly == null)
				{
					monthly = new String("");
				}
			}

			String quarterly = XmlHelper.getAttribute(currentNode, "QUARTERLY");
			if(quarterly == null || "".equals(quarterly))
			{
				quarterly = XmlHelper.getAttribute(currentNode, "Quarterly");
				if(quarterly == null)
				{
					quarterly = new String("");
				}
			}

			String yearly = XmlHelper.getAttribute(currentNode, "YEARLY");
			if(yearly == null || "".equals(yearly))
			{
				yearly = XmlHelper.getAttribute(currentNode, "Yearly");
				if(yearly == null)
				{
					yearly = new String("");
				}
			}
			archivePolicy = new ArchivePolicy("Y".equals(weekly), "Y".equals(monthly), "Y".equals(quarterly), "Y".equals(yearly));

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return archivePolicy;
	}

	/**
	 * Appends one IpRange per consecutive allowed-IP node. Start and end are the text read, and
	 * the empty string when missing.
	 */
	private void readAllowedIps(ArrayList<IpRange> ipRange, Enumeration children) // start at ALLOWED_IP
	{
		String tag = "ALLOWED_IP";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "AllowedIP";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String id = XmlHelper.getAttribute(currentNode, "ID");
			if(id == null || "".equals(id))
			{
				id = XmlHelper.getAttribute(currentNode, "ID");
				if(id == null)
				{
					id = new String("");
				}
			}

			String section_1 = XmlHelper.getAttribute(currentNode, "START_IP");
			if(section_1 == null || "".equals(section_1))
			{
				section_1 = XmlHelper.getAttribute(currentNode, "StartIP");
				if(section_1 == null)
				{
					section_1 = new String("");
				}
			}

			String section_2 = XmlHelper.getAttribute(currentNode, "END_IP");
			if(section_2 == null || "".equals(section_2))
			{
				section_2 = XmlHelper.getAttribute(currentNode, "EndIP");
				if(section_2 == null)
				{
					section_2 = new String("");
				}
			}
			ipRange.add(new IpRange(id, section_1, section_2));

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return;
	}

	/**
	 * Reads the extra local backup element. Flags are true only for exactly Y, except that
	 * retention is on by default, because ENABLE_RETENTION becomes Y when both of its names are
	 * missing. The period defaults to 7 and the unit to DAYS.
	 */
	private LocalCopySettings2 readExtraLocalBackup(LocalCopySettings2 extraLocalBackup, Enumeration children) // step to
	// EXTRA_LOCAL_BACKUP
	{

		String tag = "EXTRA_LOCAL_BACKUP";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "ExtraLocalBackup";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String enabled = XmlHelper.getAttribute(currentNode, "ENABLED");
			if(enabled == null || "".equals(enabled))
			{
				enabled = XmlHelper.getAttribute(currentNode, "ENABLED");
				if(enabled == null)
				{
					enabled = new String("");
				}
			}

			String zip = XmlHelper.getAttribute(currentNode, "ZIP");
			if(zip == null || "".equals(zip))
			{
				zip = XmlHelper.getAttribute(currentNode, "Zip");
				if(zip == null)
				{
					zip = new String("");
				}
			}

			String path = XmlHelper.getAttribute(currentNode, "BACKUP_TO");
			if(path == null || "".equals(path))
			{
				path = XmlHelper.getAttribute(currentNode, "BackupTo");
				if(path == null)
				{
					path = new String("");
				}
			}

			String skipBackup = XmlHelper.getAttribute(currentNode, "SKIP_OFFSITE_BACKUP");
			if(skipBackup == null || "".equals(skipBackup))
			{
				skipBackup = XmlHelper.getAttribute(currentNode, "SkipOffsiteBackup");
				if(skipBackup == null)
				{
					skipBackup = new String("");
				}
			}

			String permission = XmlHelper.getAttribute(currentNode, "SET_LOCAL_COPY_PERMISSION");
			if(permission == null || "".equals(permission))
			{
				permission = XmlHelper.getAttribute(currentNode, "SetLocalCopyPermission");
				if(permission == null)
				{
					permission = new String("");
				}
			}

			// A present but empty EnableRetention is kept as the empty string and turns retention
			// off, while a missing one turns it on.
			String enableRetention = XmlHelper.getAttribute(currentNode, "ENABLE_RETENTION");
			if(enableRetention == null || "".equals(enableRetention))
			{
				enableRetention = XmlHelper.getAttribute(currentNode, "EnableRetention");
				if(enableRetention == null)
				{
					enableRetention = "Y";
				}
			}

			String period = XmlHelper.getAttribute(currentNode, "PERIOD");
			// PERIOD="14" gives 14. With PERIOD and Period both missing, the value stays 7. With
			// PERIOD empty and Period empty, the empty text reaches Integer.parseInt("") and
			// throws NumberFormatException.
			int iPeriod = 7;
			if(period != null && !"".equals(period))
			{
				iPeriod = Integer.parseInt(period);
			}
			else
			{
				period = XmlHelper.getAttribute(currentNode, "Period");
				if(period != null)
				{
					iPeriod = Integer.parseInt(period);
				}
			}

			String unit = XmlHelper.getAttribute(currentNode, "UNIT");
			if(unit == null || "".equals(unit))
			{
				unit = XmlHelper.getAttribute(currentNode, "Unit");
				if(unit == null)
				{
					unit = "DAYS";
				}
			}
			extraLocalBackup = new LocalCopySettings2("Y".equals(enabled), "Y".equals(zip), path, "Y".equals(skipBackup), "Y".equals(permission), "Y".equals(enableRetention), iPeriod, unit);

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return extraLocalBackup;
	}

	/**
	 * Reads the delta weekly schedule. Each matching element builds a fresh WeekdayValues, so the
	 * last consecutive one wins. Day values are stored as raw text, the empty string for a missing
	 * day, with no conversion of Y to a boolean here.
	 */
	private WeekdayValues readDeltaWeeklySchedule(WeekdayValues deltaWeeklySchedule, Enumeration children) // step to
	// DELTA_WEEKLY_SCHEDULE
	{
		String tag = "DELTA_WEEKLY_SCHEDULE";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "DeltaWeeklySchedule";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String sunday = XmlHelper.getAttribute(currentNode, "SUN");
			if(sunday == null || "".equals(sunday))
			{
				sunday = XmlHelper.getAttribute(currentNode, "Sun");
				if(sunday == null)
				{
					sunday = new String("");
				}
			}

			String monday = XmlHelper.getAttribute(currentNode, "MON");
			if(monday == null || "".equals(monday))
			{
				monday = XmlHelper.getAttribute(currentNode, "Mon");
				if(monday == null)
				{
					monday = new String("");
				}
			}

			String tuesday = XmlHelper.getAttribute(currentNode, "TUE");
			if(tuesday == null || "".equals(tuesday))
			{
				tuesday = XmlHelper.getAttribute(currentNode, "Tue");
				if(tuesday == null)
				{
					tuesday = new String("");
				}
			}

			String wednesday = XmlHelper.getAttribute(currentNode, "WED");
			if(wednesday == null || "".equals(wednesday))
			{
				wednesday = XmlHelper.getAttribute(currentNode, "Wed");
				if(wednesday == null)
				{
					wednesday = new String("");
				}
			}

			String thursday = XmlHelper.getAttribute(currentNode, "THU");
			if(thursday == null || "".equals(thursday))
			{
				thursday = XmlHelper.getAttribute(currentNode, "Thu");
				if(thursday == null)
				{
					thursday = new String("");
				}
			}

			String friday = XmlHelper.getAttribute(currentNode, "FRI");
			if(friday == null || "".equals(friday))
			{
				friday = XmlHelper.getAttribute(currentNode, "Fri");
				if(friday == null)
				{
					friday = new String("");
				}
			}

			String saturday = XmlHelper.getAttribute(currentNode, "SAT");
			if(saturday == null || "".equals(saturday))
			{
				saturday = XmlHelper.getAttribute(currentNode, "Sat");
				if(saturday == null)
				{
					saturday = new String("");
				}
			}
			// day indexes 0..6 run from Sunday to Saturday
			deltaWeeklySchedule = new WeekdayValues();
			deltaWeeklySchedule.setDay(0, sunday);
			deltaWeeklySchedule.setDay(1, monday);
			deltaWeeklySchedule.setDay(2, tuesday);
			deltaWeeklySchedule.setDay(3, wednesday);
			deltaWeeklySchedule.setDay(4, thursday);
			deltaWeeklySchedule.setDay(5, friday);
			deltaWeeklySchedule.setDay(6, saturday);

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return deltaWeeklySchedule;
	}

	/**
	 * Reads the delta monthly schedule. A non-empty date produces a DeltaMonthlyDate with
	 * selection DAY; an empty date produces one with an empty selection and an empty date, keeping
	 * occurrence and criteria. Month attributes are read under upper-case names only and passed on
	 * as read, null included.
	 */
	private MonthlyRule readDeltaMonthlySchedule(MonthlyRule deltaMonthlySchedule, Enumeration children) // step to
	// DELTA_MONTHLY_SCHEDULE
	{
		String tag = "DELTA_MONTHLY_SCHEDULE";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "DeltaMonthlySchedule";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String date = XmlHelper.getAttribute(currentNode, "DATE");
			if(date == null || "".equals(date))
			{
				date = XmlHelper.getAttribute(currentNode, "Date");
				if(date == null)
				{
					date = new String("");
				}
			}
			date = date == null || "".equals(date) ? "" : date;

			String occurrence = XmlHelper.getAttribute(currentNode, "OCCURRENCE");
			if(occurrence == null || "".equals(occurrence))
			{
				occurrence = XmlHelper.getAttribute(currentNode, "Occurrence");
				if(occurrence == null)
				{
					occurrence = new String("");
				}
			}

			String criteria = XmlHelper.getAttribute(currentNode, "CRITERIA");
			if(criteria == null || "".equals(criteria))
			{
				criteria = XmlHelper.getAttribute(currentNode, "Criteria");
				if(criteria == null)
				{
					criteria = new String("");
				}
			}
			String selection = "DAY";
			DeltaMonthlyDate monthlyDate = new DeltaMonthlyDate();
			if("".equals(date))
			{
				selection = "";
				monthlyDate = new DeltaMonthlyDate(selection, "", occurrence, criteria);
			}
			else
			{
				monthlyDate = new DeltaMonthlyDate(selection, date, occurrence, criteria);
			}

			// month indexes 0..11 run from January to December
			deltaMonthlySchedule = new MonthlyRule();
			deltaMonthlySchedule.setDateRule(monthlyDate);
			deltaMonthlySchedule.setMonth(0, XmlHelper.getAttribute(currentNode, "JAN"));
			deltaMonthlySchedule.setMonth(1, XmlHelper.getAttribute(currentNode, "FEB"));
			deltaMonthlySchedule.setMonth(2, XmlHelper.getAttribute(currentNode, "MAR"));
			deltaMonthlySchedule.setMonth(3, XmlHelper.getAttribute(currentNode, "APR"));
			deltaMonthlySchedule.setMonth(4, XmlHelper.getAttribute(currentNode, "MAY"));
			deltaMonthlySchedule.setMonth(5, XmlHelper.getAttribute(currentNode, "JUN"));
			deltaMonthlySchedule.setMonth(6, XmlHelper.getAttribute(currentNode, "JUL"));
			deltaMonthlySchedule.setMonth(7, XmlHelper.getAttribute(currentNode, "AUG"));
			deltaMonthlySchedule.setMonth(8, XmlHelper.getAttribute(currentNode, "SEP"));
			deltaMonthlySchedule.setMonth(9, XmlHelper.getAttribute(currentNode, "OCT"));
			deltaMonthlySchedule.setMonth(10, XmlHelper.getAttribute(currentNode, "NOV"));
			deltaMonthlySchedule.setMonth(11, XmlHelper.getAttribute(currentNode, "DEC"));

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return deltaMonthlySchedule;
	}

	/**
	 * Reads the CDP element into a TransferOptions. For each Y/N attribute with an alternate name,
	 * the presence of the upper-case attribute decides, even when its value is empty, and only its
	 * absence consults the mixed-case name. For example, ENABLED_CDP="" together with
	 * EnableCDP="Y" gives false.
	 */
	private TransferOptions readCdp(TransferOptions cdp, Enumeration children) throws ProfileException // step to CDP
	{
		String tag = "CDP";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "Cdp";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			boolean enableCDP = false;
			String enable = XmlHelper.getAttribute(currentNode, "ENABLED_CDP");
			if(enable != null)
			{
				enableCDP = "Y".equals(XmlHelper.getAttribute(currentNode, "ENABLED_CDP"));
			}
			else if(enable == null || "".equals(enable))
			{
				enableCDP = "Y".equals(XmlHelper.getAttribute(currentNode, "EnableCDP"));
			}

			String timeMarkInterval = XmlHelper.getAttribute(currentNode, "CDP_TIME_MARK_INTERVAL");
			if(timeMarkInterval == null || "".equals(timeMarkInterval))
			{
				timeMarkInterval = XmlHelper.getAttribute(currentNode, "CdpTimeMarkInterval");
				if(timeMarkInterval == null)
				{
					timeMarkInterval = new String("");
				}
			}
			// The time-mark interval defaults to 60 and the minimum update interval to 10 when
			// blank; other non-numeric text throws NumberFormatException.
			int iTimeMarkInterval = 60;
			if(timeMarkInterval != null && !"".equals(timeMarkInterval))
			{
				iTimeMarkInterval = Integer.parseInt(timeMarkInterval);
			}

			String minUpdateInterval = XmlHelper.getAttribute(currentNode, "CDP_MIN_UPDATE_INTERVAL");
			if(minUpdateInterval == null || "".equals(minUpdateInterval))
			{
				minUpdateInterval = XmlHelper.getAttribute(currentNode, "CdpMinUpdateInterval");
				if(minUpdateInterval == null)
				{
					minUpdateInterval = new String("");
				}
			}
			int iMinUpdateInterval = 10;
			if(minUpdateInterval != null && !"".equals(minUpdateInterval))
			{
				iMinUpdateInterval = Integer.parseInt(minUpdateInterval);
			}

			String type = XmlHelper.getAttribute(currentNode, "TYPE");
			if(type == null || "".equals(type))
			{
				type = XmlHelper.getAttribute(currentNode, "Type");
				if(type == null)
				{
					type = new String("");
				}
			}

			boolean excludeSystemFile = false;
			String exSysFile = XmlHelper.getAttribute(currentNode, "EXCLUDE_SYSTEM_FILES");
			if(exSysFile != null)
			{
				excludeSystemFile = "Y".equals(XmlHelper.getAttribute(currentNode, "EXCLUDE_SYSTEM_FILES"));
			}
			else if(exSysFile == null || "".equals(exSysFile))
			{
				excludeSystemFile = "Y".equals(XmlHelper.getAttribute(currentNode, "ExcludeSystemFiles"));
			}

			// The computer name is the empty string when neither name is present.
			String computerName = getAttributeOrAlias(currentNode, "CDP_COMPUTER_NAME", "CdpComputerName");

			boolean bIsConsiderCpu = false;
			String IsConsiderCpu = XmlHelper.getAttribute(currentNode, "IDLEBKP_IS_CONSIDER_CPU");
			if(IsConsiderCpu != null)
			{
				bIsConsiderCpu = "Y".equals(XmlHelper.getAttribute(currentNode, "IDLEBKP_IS_CONSIDER_CPU"));
			}
			else if(IsConsiderCpu == null || "".equals(IsConsiderCpu))
			{
				bIsConsiderCpu = "Y".equals(XmlHelper.getAttribute(currentNode, "IdlebkpIsConsiderCpu"));
			}

			// The CPU threshold defaults to 0 and the input observation time to 60. Each threshold
			// takes the upper-case attribute when non-empty, then the mixed-case one when
			// non-empty, and otherwise keeps the default.
			long lCpuTsh = 0;
			String cpuTsh = XmlHelper.getAttribute(currentNode, "IDLEBKP_CPU_TSH");
			if(cpuTsh != null && !"".equals(cpuTsh))
			{
				lCpuTsh = Long.parseLong(cpuTsh);
			}
			else
			{
				cpuTsh = XmlHelper.getAttribute(currentNode, "IdlebkpCpuTsh");
				if(cpuTsh != null && !"".equals(cpuTsh))
				{
					lCpuTsh = Long.parseLong(cpuTsh);
				}
			}

			boolean bIsConsiderNwk = false;
			String IsConsiderNwk = XmlHelper.getAttribute(currentNode, "IDLEBKP_IS_CONSIDER_NWK");
			if(IsConsiderNwk != null)
			{
				bIsConsiderNwk = "Y".equals(XmlHelper.getAttribute(currentNode, "IDLEBKP_IS_CONSIDER_NWK"));
			}
			else if(IsConsiderNwk == null || "".equals(IsConsiderNwk))
			{
				bIsConsiderNwk = "Y".equals(XmlHelper.getAttribute(currentNode, "IdlebkpIsConsiderNwk"));
			}

			long lNwkTsh = 131072L; // 128KB
			String nwkTsh = XmlHelper.getAttribute(currentNode, "IDLEBKP_NWK_TSH");
			if(nwkTsh != null && !"".equals(nwkTsh))
			{
				lNwkTsh = Long.parseLong(nwkTsh);
			}
			else
			{
				nwkTsh = XmlHelper.getAttribute(currentNode, "IdlebkpNwkTsh");
				if(nwkTsh != null && !"".equals(nwkTsh))
				{
					lNwkTsh = Long.parseLong(nwkTsh);
				}
			}

			boolean bIsConsiderIpt = false;
			String IsConsiderIpt = XmlHelper.getAttribute(currentNode, "IDLEBKP_IS_CONSIDER_IPT");
			if(IsConsiderIpt != null)
			{
				bIsConsiderIpt = "Y".equals(XmlHelper.getAttribute(currentNode, "IDLEBKP_IS_CONSIDER_IPT"));
			}
			else if(IsConsiderIpt == null || "".equals(IsConsiderIpt))
			{
				bIsConsiderIpt = "Y".equals(XmlHelper.getAttribute(currentNode, "IdlebkpIsConsiderIpt"));
			}

			int iIptObserveForSecond = 60;
			String iptObserveForSecond = XmlHelper.getAttribute(currentNode, "IDLEBKP_IPT_OBSERVE_FOR_SECOND");
			if(iptObserveForSecond != null && !"".equals(iptObserveForSecond))
			{
				iIptObserveForSecond = Integer.parseInt(iptObserveForSecond);
			}
			else
			{
				iptObserveForSecond = XmlHelper.getAttribute(currentNode, "IdlebkpIptObserveForSecond");
				if(iptObserveForSecond != null && !"".equals(iptObserveForSecond))
				{
					iIptObserveForSecond = Integer.parseInt(iptObserveForSecond);
				}
			}

			// Both helpers read the children of the CDP element itself through currentNode. They
			// must therefore run before the cursor is advanced below, and they do not move the
			// set-level enumeration.
			ArrayList<String> cdpSelectedSource = readCdpSelectedSources();
			ArrayList<FilterRule> cdpFilters = readCdpFilters();
			cdp = new TransferOptions(enableCDP, iTimeMarkInterval, iMinUpdateInterval, type, excludeSystemFile, cdpSelectedSource, cdpFilters, computerName, bIsConsiderCpu, lCpuTsh, bIsConsiderNwk, lNwkTsh, bIsConsiderIpt,
					iIptObserveForSecond);

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return cdp;
	}

	/**
	 * Collects consecutive source nodes among the CDP element's children, starting from the first
	 * child, whose tag fixes the spelling. A first child with any other tag gives an empty list.
	 * Duplicates are dropped, and a node without text adds the empty string.
	 */
	private ArrayList<String> readCdpSelectedSources() // step to CDP_SEL_SOURCE
	{
		ArrayList<String> value = new ArrayList<String>();
		Enumeration children = XmlHelper.getChildren(currentNode);
		if(!children.hasMoreElements())
		{
			return value;
		}

		XmlNode e = (XmlNode) children.nextElement();
		String tag = "CDP_SEL_SOURCE";
		if(!tag.equals(XmlHelper.getTagName(e)))
		{
			tag = "CdpSelectedSource";
		}

		while(tag.equals(XmlHelper.getTagName(e)))
		{
			String source = XmlHelper.getValue(e, tag);
			if(source == null)
			{
				source = new String("");
			}

			if(!value.contains(source))
			{
				value.add(source);
			}

			if(children.hasMoreElements())
			{
				e = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return value;
	}

	/**
	 * Scans every child of the CDP element and turns each CDP_FILTER or CdpFilter node into a
	 * FilterRule, skipping other tags wherever they stand. For the ACB client type, a type other
	 * than END_WITH or an apply-to-directory value of Y throws ProfileException.
	 */
	private ArrayList<FilterRule> readCdpFilters() throws ProfileException // step to CDP_FILTER
	{
		ArrayList<FilterRule> list = new ArrayList<FilterRule>();
		Enumeration children = XmlHelper.getChildren(currentNode);
		if(!children.hasMoreElements())
		{
			return list;
		}

		XmlNode e = (XmlNode) children.nextElement();

		while(e != null)
		{
			String tag = "CDP_FILTER";
			if(!tag.equals(XmlHelper.getTagName(e)))
			{
				tag = "CdpFilter";
			}

			if(tag.equals(XmlHelper.getTagName(e)))
			{
				String id = XmlHelper.getAttribute(e, "ID");
				if(id == null || "".equals(id))
				{
					id = XmlHelper.getAttribute(e, "ID");
					if(id == null)
					{
						id = new String("");
					}
				}

				String name = XmlHelper.getAttribute(e, "NAME");
				if(name == null || "".equals(name))
				{
					name = XmlHelper.getAttribute(e, "Name");
					if(name == null)
					{
						name = new String("");
					}
				}

				String dirPath = XmlHelper.getAttribute(e, "TOP_DIR");
				if(dirPath == null || "".equals(dirPath))
				{
					dirPath = XmlHelper.getAttribute(e, "TopDir");
					if(dirPath == null)
					{
						dirPath = new String("");
					}
				}

				String type = XmlHelper.getAttribute(e, "TYPE");
				if(type == null || "".equals(type))
				{
					type = XmlHelper.getAttribute(e, "Type");
					if(type == null)
					{
						type = new String("");
					}
				}

				String include = XmlHelper.getAttribute(e, "INCLUDE");
				if(include == null || "".equals(include))
				{
					include = XmlHelper.getAttribute(e, "Include");
					if(include == null)
					{
						include = new String("");
					}
				}

				String applyDir = XmlHelper.getAttribute(e, "APPLY_DIR");
				if(applyDir == null || "".equals(applyDir))
				{
					applyDir = XmlHelper.getAttribute(e, "ApplyToDir");
					if(applyDir == null)
					{
						applyDir = new String("");
					}
				}

				String applyFile = XmlHelper.getAttribute(e, "APPLY_FILE");
				if(applyFile == null || "".equals(applyFile))
				{
					applyFile = XmlHelper.getAttribute(e, "ApplyToFile");
					if(applyFile == null)
					{
						applyFile = new String("");
					}
				}
				
				String globalFilterOwner = XmlHelper.getAttribute(e, "GLOBAL_FILTER_OWNER");
				if(globalFilterOwner == null || "".equals(globalFilterOwner))
				{
					globalFilterOwner = XmlHelper.getAttribute(e, "GlobalFilterOwner");
					if(globalFilterOwner == null)
					{
						globalFilterOwner = new String("");
					}
				}

				String only = XmlHelper.getAttribute(e, "ONLY");
				if(only == null || "".equals(only))
				{
					only = XmlHelper.getAttribute(e, "Only");
					if(only == null)
					{
						only = new String("");
					}
				}
				ArrayList<String> patterns = new ArrayList<String>();
				Enumeration children2 = XmlHelper.getChildren(e);

				if("ACB".equalsIgnoreCase(this.getClientType()))
				{
					if(!"END_WITH".equalsIgnoreCase(type))
					{
						throw new ProfileException("[XmlProfile.readCdpFilters] Filter apply to Type=[" + type + "] for ACB client type.");
					}
					if("Y".equalsIgnoreCase(applyDir))
					{
						throw new ProfileException("[XmlProfile.readCdpFilters] Filter apply to \"Dir\" for ACB client type.");
					}
				}

				// Patterns are matched child by child against PATTERN and then Pattern, as in
				// readFilters, so both spellings may appear under one filter.
				while(children2.hasMoreElements())
				{
					XmlNode pattern = (XmlNode) children2.nextElement();
					String t = XmlHelper.getTagName(pattern);
					String tag2 = "PATTERN";
					if(!tag2.equals(t))
					{
						tag2 = "Pattern";
					}
					if(tag2.equals(t))
					{
						patterns.add(XmlHelper.getValue(pattern, tag2));
					}
				}
				list.add(new FilterRule(id, name, dirPath, type, "Y".equals(include), "Y".equals(only), "Y".equals(applyDir), "Y".equals(applyFile), patterns, globalFilterOwner));
			}

			if(children.hasMoreElements())
			{
				e = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}

		}
		return list;
	}

	/**
	 * Reads the encrypting key element. The key length defaults to 256 when blank, and other
	 * non-numeric text throws NumberFormatException. Type, algorithm, mode and key are empty
	 * strings when missing, and the last consecutive element wins.
	 */
	private EncryptionSettings2 readEncryptingKey(EncryptionSettings2 encryptingKey, Enumeration children) // step to
	// ENCRYPTING_KEY
	{
		String tag = "ENCRYPTING_KEY";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "EncryptingKey";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String keyType = XmlHelper.getAttribute(currentNode, "KEY_TYPE");
			if(keyType == null || "".equals(keyType))
			{
				keyType = XmlHelper.getAttribute(currentNode, "KeyType");
				if(keyType == null)
				{
					keyType = new String("");
				}
			}

			String algorithm = XmlHelper.getAttribute(currentNode, "ALGORITHM");
			if(algorithm == null || "".equals(algorithm))
			{
				algorithm = XmlHelper.getAttribute(currentNode, "Algorithm");
				if(algorithm == null)
				{
					algorithm = new String("");
				}
			}

			String mode = XmlHelper.getAttribute(currentNode, "MODE");
			if(mode == null || "".equals(mode))
			{
				mode = XmlHelper.getAttribute(currentNode, "Mode");
				if(mode == null)
				{
					mode = new String("");
				}
			}

			String keyLength = XmlHelper.getAttribute(currentNode, "LENGTH");
			if(keyLength == null || "".equals(keyLength))
			{
				keyLength = XmlHelper.getAttribute(currentNode, "Length");
				if(keyLength == null)
				{
					keyLength = new String("");
				}
			}
			int iKeyLength = 256;
			if(keyLength == null || "".equals(keyLength))
			{
				;
			}
			else
			{
				iKeyLength = Integer.parseInt(keyLength);
			}

			String key = XmlHelper.getAttribute(currentNode, "KEY");
			if(key == null || "".equals(key))
			{
				key = XmlHelper.getAttribute(currentNode, "Key");
				if(key == null)
				{
					key = new String("");
				}
			}
			encryptingKey = new EncryptionSettings2(keyType, algorithm, mode, iKeyLength, key);

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return encryptingKey;
	}

	/**
	 * Appends one HostCount per consecutive HOST_COUNT node. The mode also accepts the name Mode,
	 * and every value missing under its names becomes the empty string.
	 */
	private void readHostSchedules(ArrayList<HostCount> list, Enumeration children) // step to
	// HOST_COUNT
	{
		String tag = "HOST_COUNT";
		if(!tag.equals(XmlHelper.getTagName(currentNode)))
		{
			tag = "HOST_COUNT";
		}

		while(tag.equals(XmlHelper.getTagName(currentNode)))
		{
			String mode = XmlHelper.getAttribute(currentNode, "MODE");
			if(mode == null || "".equals(mode))
			{
				mode = XmlHelper.getAttribute(currentNode, "Mode");
				if(mode == null)
				{
					mode = "";
				}
			}

			String job = XmlHelper.getAttribute(currentNode, "JOB");
			if(job == null || "".equals(job))
			{
				job = XmlHelper.getAttribute(currentNode, "JOB");
				if(job == null)
				{
					job = "";
				}
			}
			
			String scheduledHosts = XmlHelper.getAttribute(currentNode, "SCHEDULED_HOSTS");
			if(scheduledHosts == null || "".equals(scheduledHosts))
			{
				scheduledHosts = XmlHelper.getAttribute(currentNode, "SCHEDULED_HOSTS");
				if(scheduledHosts == null)
				{
					scheduledHosts = "";
				}
			}

			String runHostCount = XmlHelper.getAttribute(currentNode, "RUN_HOSTS");
			if(runHostCount == null || "".equals(runHostCount))
			{
				runHostCount = XmlHelper.getAttribute(currentNode, "RUN_HOSTS");
				if(runHostCount == null)
				{
					runHostCount = "";
				}
			}

			list.add(new HostCount(mode, job, scheduledHosts, runHostCount));

			if(children.hasMoreElements())
			{
				currentNode = (XmlNode) children.nextElement();
			}
			else
			{
				break;
			}
		}
		return;
	}
	
	/**
	 * Returns the attribute under mainKey when it is non-empty, otherwise the one under aliasKey,
	 * and the empty string when both are missing. For example, "PC1" with any alias gives "PC1",
	 * "" with alias "PC2" gives "PC2", and missing with alias missing gives "".
	 */
	private String getAttributeOrAlias(XmlNode node, String mainKey, String aliasKey)
	{
		String val = XmlHelper.getAttribute(node, mainKey);
		if(val == null || "".equals(val))
		{
			String val2 = XmlHelper.getAttribute(node, aliasKey);
			if(val2 != null)
			{
				val = val2;
			}
			val = val == null ? "" : val;
		}
		return val;
	}
}
