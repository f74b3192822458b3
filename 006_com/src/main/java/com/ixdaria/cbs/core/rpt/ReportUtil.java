/*
 * Static helpers that backup reports use to turn server, user and destination data into display
 * text, colors, dates, URLs and mail settings. Most methods are independent lookups: they read the
 * server configuration, the admin manager or the database manager on each call and cache nothing,
 * so results follow later config changes. Destination text comes from describeDestination,
 * getDestinationLabel and the two name lookups, which map system destinations to their configured
 * names. collectJobRecords filters one day's job records down to those that report missed items.
 * The branding getters first take a message-bundle default and then apply a per-brand override
 * when custom properties are given.
 */
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.MailSecurity;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ars.RpsDestination;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.api.json.system.UpdateBranding;
import com.ixdaria.cbs.BackupLogManager;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ReportLogoHelper;
import com.ixdaria.cbs.ScaledValueUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.monitor.obs.ShowBackupJobForm;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Holds no state. SUCCESS_COLOR, WARNING_COLOR and ERROR_COLOR, used by getStatusColor, are not
 * declared here, so they are inherited from the implemented interfaces.
 */
public class ReportUtil
	implements IConstant, ReportConstants
{

	/**
	 * Builds a one-line, localized summary of where a destination stores data; labels come from
	 * MessageBundle for the given locale. The first matching instanceof check wins, so if one
	 * tested type extends another, the check placed earlier decides the text. Access keys always
	 * pass through maskLongKeyPartially before display. Types not listed, and the two
	 * account-based types whose display name is null, fall through to "--".
	 */
	public static String describeDestination(String locale, AbstractDestination de)
	{
		if (de instanceof LocalDestination)
		{
			// A local destination is described only by its top directory, with no label.
			return de.getTopDir();
		}

		if (de instanceof AmazonS3Destination)
		{
			return MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.AccessKey") + ": " + EditDestinationBean.maskLongKeyPartially(((AmazonS3Destination)de).getAccessKey()) + ", " + MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + de.getTopDir();
		}

		if (de instanceof AliyunDestination)
		{
			return MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.AccessKeyID") + ": " + EditDestinationBean.maskLongKeyPartially(((AliyunDestination)de).getAccessKey()) + ", " + MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + de.getTopDir();
		}

		if (de instanceof AWSCompatibleDestination)
		{
			return MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Host") + ": " + ((AWSCompatibleDestination)de).getHostName() + ":" + ((AWSCompatibleDestination)de).getPort() + ", "
					 + MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.AccessKeyID") + ": " + EditDestinationBean.maskLongKeyPartially(((AWSCompatibleDestination)de).getAccessKey()) + ", "
					 + MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + de.getTopDir();
		}

		if (de instanceof GoogleCloudStorageDestination)
		{
			return MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.AccessKey") + ": " + EditDestinationBean.maskLongKeyPartially(((GoogleCloudStorageDestination)de).getAccessKey()) + ", " + MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + de.getTopDir();			
		}

		if (de instanceof GoogleDriveDestination)
		{
			return "Google " + MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + ((GoogleDriveDestination)de).getUserDisplayName();			
		}

		if (de instanceof AmazonCloudDriveDestination)
		{
			return "Amazon Cloud Drive " + MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + ((AmazonCloudDriveDestination)de).getUserDisplayName();			
		}
		
		if (de instanceof WindowsAzureDestination)
		{
			return MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.StorageAccountName") + ": " + ((WindowsAzureDestination)de).getAccountName() + ", " + MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Openstack.Container") + ": " + de.getTopDir();
		}

		String userDisplayName;

		// These two types return only when a display name is present; a null name skips every
		// later check and yields "--".
		if (de instanceof OneDrive4BizDestination)
		{
			if ((userDisplayName = ((OneDrive4BizDestination)de).getUserDisplayName()) != null)
			{
				return "Microsoft " + MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + userDisplayName;
			}
		}
		else if (de instanceof OneDriveDestination)
		{
			if ((userDisplayName = ((OneDriveDestination)de).getUserDisplayName()) != null)
			{
				return "Microsoft " + MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + userDisplayName;
			}
		}
		else
		{
			// Rackspace and OpenStack join the container (top directory) and region as
			// "dir@region"; OpenStack also puts the tenant ID in front, giving
			// "tenant/dir@region".
			if (de instanceof RackspaceDestination)
			{
				return MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Username") + ": " + ((RackspaceDestination)de).getUserName() + ", " + MessageBundle.getMessage(locale, "jsp.system.serverConfig.destination.Storage") + ": " + de.getTopDir() + "@" + ((RackspaceDestination)de).getRegion();			
			}

			if (de instanceof OpenStackDestination)
			{
				return MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Host") + ": " + ((OpenStackDestination)de).getHostName() + ":" + ((OpenStackDestination)de).getPort() + ", " + MessageBundle.getMessage(locale, "jsp.system.serverConfig.destination.Storage") + ": " + ((OpenStackDestination)de).getTenantID() + "/" + de.getTopDir() + "@" + ((OpenStackDestination)de).getRegion();			
			}

			if (de instanceof DropboxDestination)
			{
				return "Dropbox " + MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + ((DropboxDestination)de).getUserDisplayName();			
			}

			if (de instanceof CTYunDestination)
			{
				return MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.AccessKeyID") + ": " + EditDestinationBean.maskLongKeyPartially(((CTYunDestination)de).getAccessKey()) + ", " + MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + de.getTopDir();			
			}

			if (de instanceof FtpDestination)
			{
				return MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Host") + ": " + ((FtpDestination)de).getHostName() + ":" + ((FtpDestination)de).getPort() + ", " + MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.User") + ": " + ((FtpDestination)de).getUserName();
			}

			if (de instanceof SftpDestination)
			{
				return MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Host") + ": " + ((SftpDestination)de).getHostName() + ":" + ((SftpDestination)de).getPort() + ", " + MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.User") + ": " + ((SftpDestination)de).getUserName();
			}

			if (de instanceof RpsDestination)
			{
				return MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Host") + ": " + ((RpsDestination)de).getHostName() + ":" + ((RpsDestination)de).getPort() + ", "
				+ MessageBundle.getMessage(locale, "jsp.obs.access.user.backupSets.destination.User") + ": " + ((RpsDestination)de).getUserName();
			}
		}

		return "--";
	}

	/**
	 * Counts whole 24-hour periods from a to b, truncated toward zero. For example, 36 hours apart
	 * gives 1, and b earlier than a gives a negative count. A day shortened by a clock change (23
	 * hours) counts as 0.
	 */
	public static int daysBetween(Date a, Date b)
	{
		// The divisor 1000*60*60*24 = 86,400,000 ms fits in an int, so the constant does not
		// overflow.
		return (int) ((b.getTime() - a.getTime()) / (1000 * 60 * 60 * 24));
	}

	/**
	 * Splits a count of seconds into hours, minutes and seconds, leaving out leading zero units.
	 * For example, 3725 gives h=1, m=2, s=5, which is "1 hour(s) 2 min(s) 5 sec(s)"; 125 gives "2
	 * min(s) 5 sec(s)"; 0 gives "0 sec(s)". The unit words are fixed English and are not
	 * localized.
	 */
	public static String formatDuration(int d)
	{
		int h = d / 3600;
		int m = (d % 3600) / 60;
		int s = d % 60;

		if (h > 0)
			return h + " hour(s) " + m + " min(s) " + s + " sec(s)";
		else if (m > 0)
			return m + " min(s) " + s + " sec(s)";
		else
			return s + " sec(s)";
	}

    /**
     * An empty owner selects only the SMTP servers that have no owner.
     */
    public static ArrayList<MailServer> getSmtpServers()
    {
        return getSmtpServersForOwner("");
    }

    /**
     * Converts each configured SMTP entry the owner may use into a MailServer. With a non-empty
     * owner, entries the admin manager reports as foreign to that admin are skipped. With an empty
     * owner, only entries whose own owner is empty are kept.
     */
    public static ArrayList<MailServer> getSmtpServersForOwner(String owner)
    {
        Collection smtpServers = CbsServer.getServerConfig().getSmtpServersCol();

        ArrayList mailServerList = new ArrayList();
        for (EditConfigBean.SMTP smtp : (ArrayList<EditConfigBean.SMTP>)smtpServers)
        {
            if (owner.length() > 0)
            {
                // The admin is looked up again on each pass through the loop, because it sits
                // inside the loop body.
                Admin admin = CbsServer.getAdminManager().getAdmin(owner);
             
                if (CbsServer.getAdminManager().isForeignOwner(admin, smtp.getOwner())) {
                    continue;
                }
            }
            else if (smtp.getOwner().length() > 0) {
                continue;
            }
             
             // When auth is off, the user and password are passed as empty strings. The protocol
             // is empty unless secure protocol is set. The sender's key store and certificate are
             // read only when encryption is enabled; otherwise they are null.
             mailServerList.add(new MailServer(smtp.getHostName(), smtp.isAuth() ? smtp.getAuthUser() : "", smtp.isAuth() ? smtp.getAuthPwd() : "", smtp.getPort(), smtp.isSecureProtocol() ? smtp.getProtocol() : "", new MailRecipient(smtp.getReportSender().getName(), smtp.getReportSender().getAddress(), smtp.getReportSender().isEnableEncryption() ? MailSecurity.readKeyStore(smtp.getReportSender().getKeyStore()) : null, smtp.getReportSender().isEnableEncryption() ? MailSecurity.readCertificate(smtp.getReportSender().getCertificate()) : null)));
        }

        return mailServerList;
    }
    
    /**
     * Joins strings with the separator followed by a space. For example, ["a","b"] with "," gives
     * "a, b". The separator is added only once the result is non-empty, so leading empty strings
     * are dropped: ["","b"] gives "b", while ["a","","c"] gives "a, , c". An empty list gives "".
     */
    public static String joinWithSeparator(ArrayList<String> source, String separator)
     {
         String res = "";
         for (String s : source)
         {
             if (!"".equals(res)) {
                 res = res + separator + " ";
             }
             res = res + s;
         }
         return res;
     }

    /**
     * Returns a new Date at local midnight, using the default time zone; the argument is not
     * changed. Fields 11 to 14 are Calendar's HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, all set
     * to zero.
     */
    public static Date startOfDay(Date date)
	{
	    Date day = date;
	    Calendar cal = Calendar.getInstance();
	    cal.setTime(date);
	    cal.set(11, 0);
	    cal.set(12, 0);
	    cal.set(13, 0);
	    cal.set(14, 0);
	    return cal.getTime();
	}

	/**
	 * Compares only the calendar days by truncating both dates to midnight first. It is true when
	 * date falls on the same day as compareWithDate or an earlier one. Date.compareTo returns
	 * exactly -1, 0 or 1, so checking -1 and 0 covers "not after".
	 */
	public static boolean isNotAfterDay(Date date, Date compareWithDate)
    {
        int result = startOfDay(date).compareTo(startOfDay(compareWithDate));

        return ((result == -1) || (result == 0));
    }

	/**
	 * Field 6 is Calendar's DAY_OF_YEAR. The cutoff is the current moment minus one day, not the
	 * start of yesterday. Dates earlier than that instant return true.
	 */
	public static boolean isBeforeYesterday(Date date)
    {
         Calendar yesterday = Calendar.getInstance();
         yesterday.add(6, -1);
         
         if (date.before(yesterday.getTime())) {
             return true;
         }
         return false;
     }

	/**
	 * Same local clock time on the next calendar day, computed through addDays.
	 */
	public static Date nextDay(Date date)
	{
	    return addDays(date, 1);
	}

	/**
	 * Works on a copy, so the caller's Date is not changed. Field 5 is Calendar's DATE. Calendar
	 * arithmetic keeps the local clock time across daylight-saving changes, so the result may be
	 * 23 or 25 hours away. A negative count moves backward.
	 */
	public static Date addDays(Date date, int days)
	{
	    Date dt = new Date(date.getTime());

	    Calendar cal = Calendar.getInstance();
	    cal.setTime(dt);
	    cal.add(5, days);
	    dt.setTime(cal.getTime().getTime());

	    return dt;
	}

    /**
     * Returns the given day's job records for the user that collectJobRecords selects; the list is
     * empty when none qualify.
     */
    public static ArrayList<BackupJobRecord> getJobRecords(User user, Date dt) throws IOException
    {
        ArrayList result = new ArrayList();

        collectJobRecords(user, dt, result);

        return result;
    }

    /**
     * Reads the day's records by date (yyyy-MM-dd) and the user's long login name. A record is
     * kept when its stop reason is missed items. It is also kept when its backup set is a cluster
     * set whose job directory exists and whose final DAG status is one of three missed-item
     * reasons. Null records are skipped.
     */
    private static void collectJobRecords(User user, Date dt, ArrayList<BackupJobRecord> result) throws IOException
    {
        DbsManager dbsMgr = ServerContext.getDbsManager();
        BackupJobRecord[] bjra = dbsMgr.getBackupJobRecords(DateUtil.format(dt, "yyyy-MM-dd"), user.getLongLoginName(), new LoginContext());

        for (int i = 0; (bjra != null) && (i < bjra.length); i++)
        {
            BackupJobRecord bjr = bjra[i];

            if (bjr != null)
            {
                // Each record's owner and login name come from its own user id rather than from
                // the user argument, and that user is loaded again from the database.
                String uid = bjr.getUserId();
                String loginName = ServerContext.getAccountManager().getLoginName(uid);
                String owner = ServerContext.getAccountManager().getOwner(uid);

                String jobID = bjr.getJobId();
                String bsName = bjr.getBackupSetName();
                String stopReason = bjr.getStopReason();

                String bsBaseDir = "";

                boolean show = false;
                User u;
                BackupSet bs = null;
                try
                {
                    u = dbsMgr.getUser(owner, loginName);
                    if (u != null)
                    {
                        bs = u.getBackupSet(bsName);
                    }
                }
                catch (Exception err)
                {
                    // A failure while loading the user or backup set drops only this record; the
                    // loop goes on with the next one.
                    continue;
                }

                if (bs != null)
                {
                    // The job directory is resolved from the user's home directory, the backup set
                    // ID and the job ID. The DAG status below is read only if that directory
                    // exists on disk.
                    bsBaseDir = dbsMgr.getJobPathResolver().getJobDir(u.getHomeDir(), bs.getID(), jobID);

                    if ((bs.isCluster()) && (PlatformFileUtil.exists(new File(bsBaseDir))))
                    {
                        String reason = Util.getDagFinalStatus(u, bs, jobID, false, null, true);

                        if (("BS_MISSED_DATABASE".equals(reason)) || ("BS_VIRTUAL_MACHINE".equals(reason)) || ("BS_PUBLIC_FOLDER".equals(reason)))
                        {
                            show = true;
                        }
                    }

                }

                // This check does not depend on the backup set, so it still applies when the user
                // or set could not be found.
                if (BackupLogManager.STOP_REASON_MISSED_ITEMS.equals(stopReason))
                {
                    show = true;
                }

                if (show) {
                    result.add(bjr);
                }
            }
        }
    }
        
    /**
     * Computes value as a percentage of totalValue in ScaledValueUtil's scaled arithmetic and then
     * converts back to a float. The int cast truncates any fraction toward zero.
     */
    public static int percentage(long value, long totalValue)
    {
        return (int)ScaledValueUtil.unscaleToFloat(ScaledValueUtil.percentOf(ScaledValueUtil.toPercent(ScaledValueUtil.scaleUp(value), ScaledValueUtil.scaleUp(totalValue)), ScaledValueUtil.scaleUp(100L)));
    }

    /**
     * Finds, across all of the user's backup sets, the first destination whose key equals destKey,
     * and formats it as "type(info)" or, for pooled destinations, "type name(info)". The info text
     * uses the user's language. A null user, or a null or empty key, returns "". A match that
     * yields no bean returns "" at once, without searching the remaining sets.
     */
    public static String getDestinationLabel(User user, String destKey)
    {
        if ((user == null) || (destKey == null) || ("".equals(destKey))) {
            return "";
        }
        for (Iterator iterator = user.getBackupSetList().iterator(); iterator.hasNext();)
        {
            BackupSet bs = (BackupSet)iterator.next();
            for (AbstractDestination destination : bs.getDestinationSettings().getDestinationList())
            {
                // Only destinations implementing IDestination carry a key, so all others are
                // skipped.
                if (!(destination instanceof IDestination)) {
                    continue;
                }
                IDestination dest = (IDestination)destination;

                if (dest.getDestinationKey().equals(destKey))
                {
                    EditDestinationBean destinationBean = null;

                    // System destinations take their bean from the server's configured
                    // destinations by ID; the bean stays null if no ID matches.
                    if ((dest instanceof SystemDestination))
                    {
                        for (EditDestinationBean destinationBean1 : (ArrayList<EditDestinationBean>)CbsServer.getServerConfig().getDestinationsCol()) {
                            if (destination.getID().equals(destinationBean1.getDestId())) {
                                destinationBean = destinationBean1;
                                break;
                            }
                        }

                    }
                    else
                    {
                        // Other destinations get a bean built on the fly; the "pool" or "single"
                        // mode follows whether the destination is pooled.
                        destinationBean = EditUser.getEditDestinationBean(false, destination, destination instanceof PooledDestination ? "pool" : "single", false, true, "EditBackupSetBean", null, null, true, false);
                    }

                    if (destinationBean != null)
                    {
                        return (destination instanceof PooledDestination) ? destinationBean.getDestination() + " " + destinationBean.getName() + "(" + EditDestinationBean.getInfo(MessageBundle.getLocale(user.getLanguage()), destinationBean) + ")" : destinationBean.getDestination() + "(" + EditDestinationBean.getInfo(MessageBundle.getLocale(user.getLanguage()), destinationBean) + ")";
                    }

                    return "";
                }

            }

        }

        return "";
    }

	/**
	 * Resolves a system destination ID to its configured name. A preempted ID is first mapped back
	 * to its original ID. Null throws IllegalArgumentException, and an ID with no match returns
	 * "".
	 */
	public static String getSystemDestinationName(String sDestinationID)
	{
		if (sDestinationID == null)
		{
			throw new IllegalArgumentException("[ReportUtil.getSystemDestinationName] sDestinationID cannot be null");
		}

        String sysDestId = User.isPreemptedDestination(sDestinationID) ? User.getPreemptedDestinationOriginalID(sDestinationID) : sDestinationID;

        for (Object o : CbsServer.getServerConfig().getDestinations()) {
            EditDestinationBean b = (EditDestinationBean)o;
            if (b.getDestId().equals(sysDestId))
                return b.getName();
        }

		return "";
	}

	/**
	 * Non-system destinations return their own name. System ones are resolved, through the
	 * original ID when preempted, to the name in the server's destination list, or "" when none
	 * matches. Null throws IllegalArgumentException.
	 */
	public static String getDestinationName(AbstractDestination dest)
    {
        if (dest == null)
        {
            throw new IllegalArgumentException("[ReportUtil.getDestinationName] dest cannot be null");
        }

        if (!(dest instanceof SystemDestination))
        {
            return dest.getName();
        }

        String sysDestId = User.isPreemptedDestination(dest) ? User.getPreemptedDestinationOriginalID(dest.getID()) : dest.getID();

        for (EditDestinationBean b : (ArrayList<EditDestinationBean>)CbsServer.getServerConfig().getDestinationsCol()) {
            if (sysDestId.equals(b.getDestId())) {
                return b.getName();
            }
        }

        return "";
    }
        
    /**
     * HTML table row with one cell spanning colNum columns, used when a report table is empty.
     */
    public static String noRecordsRow(int colNum)
    {
        return "<tr><td colspan=" + colNum + ">No Records</td></tr>";
    }
       
    /**
     * Maps each contact email to the users that list it. A user with several contacts appears
     * under each of those emails, and twice under one email if two of its contacts share it. Each
     * list is a mutable ArrayList, so later users can be appended.
     */
    public static HashMap<String, ArrayList> groupUsersByContactEmail(ArrayList<User> eligibleUsers)
    {
        HashMap groupedUsersByContactEmail = new HashMap(); 
        for (User u : eligibleUsers) {
            for (Contact contact : u.getContactList()) {
                ArrayList<User> users = (ArrayList)groupedUsersByContactEmail.get(contact.getEmail());
                if (users != null) {
                    users.add(u);
                } else {
                    groupedUsersByContactEmail.put(contact.getEmail(), new ArrayList(Arrays.asList(new User[] { u })));
                }
            }
        }
        return groupedUsersByContactEmail;
    }

    /**
     * Wraps the logo path resolved by ReportLogoHelper into a mutable one-element list.
     */
    public static ArrayList<File> singleFileList(String file) {
        return new ArrayList(Arrays.asList(new File[]{new File(ReportLogoHelper.getLogoFilePath(file))}));
    }

    public static ArrayList<String> getDefaultImageNames() {
        return new ArrayList(Arrays.asList(new String[]{"default.large.gif"}));
    }
    
	/**
	 * Looks up the locale's position in the supported-language array and uses that index to fetch
	 * the matching language-name property. Unsupported locales give "". messageLocale must not be
	 * null, because equals is called on it.
	 */
	public static String getLanguageDisplayName(String messageLocale)
	{
		String[] languages = MessageBundle.getSupportLanguages();
		for (int cnt = 0; cnt < languages.length; cnt++)
		{
			if (messageLocale.equals(languages[cnt]))
			{
				return MessageBundle.getMessage(messageLocale, MessageBundle.getLanguagePropertyName(cnt));
			}
		}
		return "";
	}

	/**
	 * Maps a job status, given as a message key or a BackupLogManager status, to a report color.
	 * Success statuses give the success color and interrupted, partial, skipped, stopped or
	 * warning statuses give the warning color. Every other value, including null and unknown
	 * strings, falls through to the error color.
	 */
	public static Color getStatusColor(String status)
	{
		if (("jsp.system.log.backupJob.jsp.Status.NoFilesBackedUp".equals(status)) || ("jsp.system.log.backupJob.jsp.Status.OK".equals(status)) || (BackupLogManager.STATUS_SUCCESS.equals(status)))
		{
			return SUCCESS_COLOR;
		}
                
		if ((ShowBackupJobForm.WARNING_STATUS.equals(status)) || ("jsp.system.log.backupJob.jsp.Status.CompletedWithWarn".equals(status)) || ("GLOBAL.BackupJob.Status.SchedulerInterrupted".equals(status)) || ("jsp.system.log.backupJob.jsp.Status.UserInterrupted".equals(status)) || ("jsp.system.log.backupJob.jsp.Status.ErrorInterrupted".equals(status)) || (BackupLogManager.STATUS_PARTIALLY_COMPLETED.equals(status)) || (BackupLogManager.STATUS_INTERRUPTED.equals(status)) || (BackupLogManager.STATUS_SKIPPED.equals(status)) || (BackupLogManager.STATUS_STOPPED.equals(status)))
		{
      return WARNING_COLOR;
    }

		return ERROR_COLOR;
	}

	/**
	 * Formats the RGB channels as lowercase two-digit hex; alpha is ignored. For example,
	 * Color(255,128,0) gives "#ff8000".
	 */
	public static String toHexColor(Color color)
	{
		return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
	}
        
    /**
     * Falls back to MessageBundle.DEFAULT_PROPERTIES when the branding store has no properties for
     * the SPID, so the result is never null from this method.
     */
    public static CustomProperties getCustomProperties(String SPID)
    {
        CustomProperties cp = CbsServer.getBrandingStore().getCustomProperties(SPID);
        return (cp == null) ? MessageBundle.DEFAULT_PROPERTIES : cp;
    }

    /**
     * Returns a product's short name for the two product IDs handled, "OBM" and "ACB"; any other
     * ID, or a null ID or language, gives "". Without custom properties the name comes from the
     * message bundle. With them, pickMessageValue reads the brand's short-name entry, with ""
     * passed as the default value.
     */
    public static String getProductShortName(String productID, String language, CustomProperties cp)
    {
        String shortName = "";

        if ((productID == null) || (language == null)) {
            return shortName;
        }
        
        if (cp == null)
        {
          if ("OBM".equals(productID)) {
            shortName = MessageBundle.getBrandedMessage(language, cp, "jsp.system.download.OBM");
          } else if ("ACB".equals(productID)) {
            shortName = MessageBundle.getBrandedMessage(language, cp, "jsp.system.download.ACB");
          }
          return shortName;
        }

        String key = "";

        if ("OBM".equals(productID)) {
          key = CustomProperties.BrandingInfo.OBM_SHORT_NAME.getKey();
        } else if ("ACB".equals(productID)) {
          key = CustomProperties.BrandingInfo.ACB_SHORT_NAME.getKey();
        } else {
          return shortName;
        }

        shortName = BrandingManager.pickMessageValue(shortName, CustomPropertiesBean.Group.BRANDING_INFO, key, language, cp, false);

        return shortName;
    }
   
	/**
	 * Starts from the bundle's company-name message. When custom properties are given,
	 * pickMessageValue may replace it with the brand's full-name entry, using the bundle text as
	 * the default. A null language returns "".
	 */
	public static String getCompanyName(String language, CustomProperties cp)
	{
		String name = "";

		if (language == null) {
      return name;
    }

		name = MessageBundle.getBrandedMessage(language, cp, "Global.Label.CompanyName");

		if (cp == null) {
      return name;
    }

		return BrandingManager.pickMessageValue(name, CustomPropertiesBean.Group.BRANDING_INFO, CustomProperties.BrandingInfo.CBS_FULL_NAME.getKey(), language, cp, false);
	}

	/**
	 * Same pattern as getCompanyName, but it starts from the support-team message and uses the
	 * brand's support-team entry.
	 */
	public static String getSupportTeamName(String language, CustomProperties cp)
	{
		String name = "";

		if (language == null) {
      return name;
    }

		name = MessageBundle.getBrandedMessage(language, cp, "jsp.cbs.obs.report.general.IxdariaSupportTeam");

		if (cp == null) {
      return name;
    }

		return BrandingManager.pickMessageValue(name, CustomPropertiesBean.Group.BRANDING_INFO, CustomProperties.BrandingInfo.SUPPORT_TEAM.getKey(), language, cp, false);
	}

	public static String getFooterText(String language, CustomProperties cp)
	{
		String footerText = "";

		if (language == null) {
      return footerText;
    }

		footerText = MessageBundle.getBrandedMessage(language, cp, "jsp.cbs.obs.report.general.Footer1");

		if (cp == null) {
      return footerText;
    }

		footerText = BrandingManager.pickMessageValue(footerText, CustomPropertiesBean.Group.BRANDING_INFO, CustomProperties.BrandingInfo.COMPANY_COPYRIGHT.getKey(), language, cp, false);

		footerText = UpdateBranding.replaceProp(footerText, cp, IConstant.SupportedLanguages.getLang(language));

		return footerText;
	}
	
    /**
     * Falls back to the server's default URL when adminId is null or empty or names no known
     * admin. Otherwise it builds an https URL from the email and phone fields, passed as host and
     * port. It uses the parent admin's fields when a parent key is set and that parent exists, and
     * the admin's own fields in every other case.
     */
    public static String getAdminUrl(String adminId)
    {
        String serverHost = getDefaultServerUrl();
        
        if ((adminId == null) || ("".equals(adminId))) {
            return serverHost;
        }
        
        Admin a = CbsServer.getAdminManager().getAdmin(adminId);
        
        if (a == null) {
            return serverHost;
        }
        
        if ((a.getParentKey() != null) && (!"".equals(a.getParentKey())))
        {
            Admin parentAdmin = CbsServer.getAdminManager().getAdmin(a.getParentKey());
            if (parentAdmin == null) {
                return buildUrl("https", a.getEmail(), a.getPhone());
            }
            
            return buildUrl("https", parentAdmin.getEmail(), parentAdmin.getPhone());
        }

        return buildUrl("https", a.getEmail(), a.getPhone());
    }
    
    /**
     * Takes the configured hostname without any ":port" suffix. For example, "host:8080" becomes
     * "host". The protocol and port start as http and 80 and are replaced only if a non-AJP web
     * server is configured.
     */
    private static String getDefaultServerUrl() {
        String serverHost = CbsServer.getServerConfig().getHostname();
        if (serverHost.indexOf(":") > 0) {
            serverHost = serverHost.substring(0, serverHost.indexOf(":"));
        }
        String serverProtocol = "http";
        String serverPort = Integer.toString(80);

        // the protocol and port of the first non-AJP web server are taken
        for (EditConfigBean.WebServerBean ws : (ArrayList<EditConfigBean.WebServerBean>)CbsServer.getServerConfig().getWebServersCol()) {
            if (!"ajp".equals(ws.getProtocol())) {
                serverProtocol = ws.getProtocol();
                serverPort = ws.getPort();
                break;
            }
        }
        return buildUrl(serverProtocol, serverHost, serverPort);
    }
    
    private static String buildUrl(String protocol, String host, String port)
    {
        String p = port;
        if (port.indexOf(":") > 0) {
            p = port.substring(port.indexOf(":") + 1);
        }
        return protocol.toLowerCase(Locale.ENGLISH) + "://" + host + ":" + p;
    }
    
}
