/*
 * Holds the state of a Struts form for viewing and editing one user's profile: account details,
 * quotas, storage and transfer statistics, add-on module flags, traffic-limit and report settings,
 * and the option lists that fill the page's drop-downs. Struts calls reset before it copies
 * request parameters into the setters, and the page then reads values back through the getters.
 * Many getters derive display text rather than returning the field: byte counts go through
 * NumberUtil.formatSize, timestamps use the server's date and time formats, compression ratios are
 * computed, and maximum quotas come from the licence manager in ServerContext. Mutable nested
 * beans and lists are handed out and replaced by reference.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditAdvertisementForm$AdGroupBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditUserProfileForm extends ActionForm
{
	/**
	 * Byte multipliers in powers of 1024, e.g. MB is 1048576. The products are evaluated in int
	 * before widening to long; 1024*1024*1024 is 1073741824, which is still below the int maximum
	 * of 2147483647, so GB does not overflow.
	 */
	public static final long GB = 1024 * 1024 * 1024;
	public static final long MB = 1024 * 1024;
	public static final long KB = 1024;

	/**
	 * Public string constants for other code; none of the methods in this class read them.
	 */
	public static final String NONE = "NONE";
	public static final String DAILY = "DAILY";
	public static final String WEEKLY = "WEEKLY";
	public static final String MONTHLY = "MONTHLY";

	public static final String BACKUP_LOG = "BackupLog";
	public static final String BACKUP_LOG_CDP = "BackupLogCdp";
	public static final String USER_LOG = "UserLog";
	public static final String FILES = "Files";

	/**
	 * Plain text holder for the page, read and written only through getDiv and setDiv.
	 */
	private String div = "";

	/**
	 * Default value of backupSetId, so a new form selects ALL until the request supplies another
	 * id.
	 */
	public static final String ALL = "ALL";

	private boolean replicateUser = false;
	private boolean sendWelcomeMail = false;
	private boolean sendWelcomeMailWithPW = false;
	private boolean addUser = false;
	private String email;
	
	/**
	 * Option list for the backup-set drop-down; backupSetId holds the chosen option value.
	 */
	private ArrayList<SelectOption> backupSetList = new ArrayList<SelectOption>();
	private String backupSetId = ALL;

	private boolean closeForm;
	private String status = "";
	private String loginName = "";
	private String newPassword = "";
	private String password = "";
	private String displayName = "";
	private String type = "";
	private String language = "";
	private String timezone = "";

	/**
	 * Quota number as entered, a float so values such as 1.5 are allowed; getFormatedBackupQuota
	 * multiplies it by backupQuotaUnit to get bytes.
	 */
	private float backupQuota;
	private long backupQuotaUnit;
	/**
	 * Raw list with no element type; getContacts exposes it only as an array copy.
	 */
	private ArrayList contacts = new ArrayList();
	private EditUserProfileForm$EditContactBean newContact = new EditUserProfileForm$EditContactBean();
	/**
	 * These statistics are stored as raw counts, but the size getters return formatted text
	 * through NumberUtil.formatSize while the file-count getters return the number. As a result,
	 * the getter and setter of a size property have different types.
	 */
	private long backupDataSize = 0;
	private long backupDataFile = 0;
	private long recycleBinSize = 0;
	private long recycleBinFile = 0;
	private long totalUploadSize = 0;
	private long totalUploadFile = 0;
	private long totalRestoreSize = 0;
	private long totalRestoreFile = 0;
	private long remainQuota = 0;
	private long totalUncompressSize = 0;
	private long totalFileNo = 0;
	private long recycleBinUncompressSize = 0;
	private long backupDataUncompressSize = 0;
	private Date lastLogin;
	private Date lastBackup;
	private EditUserProfileForm$AddOnModulesBean addOnModules = new EditUserProfileForm$AddOnModulesBean();
	private long bandwidth;
	private String userHome;
	private String notes;
	private long exchangeMailboxQuota;
	/**
	 * Value shown in the mailbox quota input; setExchangeMailboxQuota overwrites it, and
	 * setExchangeMailboxQuotaBoxValue can later make it differ from the stored quota.
	 */
	private long exchangeMailboxQuotaBoxValue;
	private boolean showMailboxInputField = false;
	private boolean showTrialExpired = false;
	private long oldValue;
	private String userName = "";
	private String lastRebuildTime = "";
	private String skipValidated = "Y";
	private String option = "MOVE";
	private String clientType = "";
	private String adGroup = "";
	/**
	 * Option list for the ad group choice. It is separate from adGroups, whose elements reset
	 * clears.
	 */
	private Collection adGroupList = new ArrayList(0);
	private String checkCRC = "N";
	private String dataRatio;
	private String recycleRatio;
	private String errMsg = "";
	/**
	 * Package-visible list exposed as an array by getBackupSets.
	 */
	ArrayList backupSets = new ArrayList();
	private long expiryDays;
	private long msVmQuota;
	private long msVmQuotaBoxValue;
	private long msVmOldValue;
	private boolean showMsVmInputField = false;

	private long vmwareQuota;
	private long vmwareQuotaBoxValue;
	private long vmwareOldValue;
	private boolean showVMwareInputField = false;

	private long msExchangeQuota;
	private long msExchangeOldValue;
	private boolean showMsExchangeInputField = false;
	private boolean ldapUser = false;
	/**
	 * reset casts every element to EditAdvertisementForm$AdGroupBean, so any other element type
	 * makes reset throw ClassCastException.
	 */
	private Collection adGroups = new ArrayList();
	private boolean licenseEnableFreeTrial;
	private boolean canEditAds;
	private boolean suspendPaidUser = false;
	private int suspendPaidUserYear = 0;
	private int suspendPaidUserMonth = 0;
	private int suspendPaidUserDay = 0;
	private boolean showSharedQuota = false;
	private String usedSharedQuota = "";
	private String sharedQuota = "";
	private boolean ownerEnabled = false;
	private String owner = "";
	private boolean enableTrafficLimit = false;
	private EditUserProfileForm$TrafficLimitBean trafficLimit = new EditUserProfileForm$TrafficLimitBean();
	private boolean enableReport = false;
	private EditUserProfileForm$ReportBean report = new EditUserProfileForm$ReportBean();
	private long userLockedTime = 0;
	private long lockedTimeExtra1 = 0;
	private long lockedTimeExtra2 = 0;
	private boolean reloadParent = false;
	private String oldType = "";
	/**
	 * Stays null until setOldAddOnModules is called, and reset never touches it, so callers of
	 * getOldAddOnModules must handle null.
	 */
	private EditUserProfileForm$AddOnModulesBean oldAddOnModules = null;
	private String fileSizeLimit = "";
	private boolean excludeNetworkShare = false;
	private boolean hideCompressedSize = false;
	private ArrayList<SelectOption> userHomes = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> userTypes = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> languages = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> timezones = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> clientTypes = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> bandwidths = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> weekDays = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> hours = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> minutes = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> transferRates = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> summaryTypes = new ArrayList<SelectOption>();
	/**
	 * Unlike the other option lists it has no initial list, so getExportFileTypesList returns null
	 * until a list is set.
	 */
	private ArrayList<SelectOption> exportFileTypesList;

    private String exportFileType;
	private String keepErr = new String("");
	
	/**
	 * Struts calls this before it fills the form from request parameters. An unticked HTML
	 * checkbox sends no parameter, so each checkbox-backed flag is cleared here to make an
	 * unticked box end up false. Text fields, quotas and lists are not cleared and keep their
	 * previous values unless the request overwrites them.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		this.addOnModules.setEnableMSSQL(false);
		this.addOnModules.setEnableMSExchange(false);
		this.addOnModules.setEnableOracle(false);
		this.addOnModules.setEnableLotusDomino(false);
		this.addOnModules.setEnableLotusNotes(false);
		this.addOnModules.setEnableMySQL(false);
		this.addOnModules.setEnableDeltaBlock(false);
		this.addOnModules.setEnableShadowCopy(false);
		this.addOnModules.setEnableExchangeMailbox(false);
		this.addOnModules.setEnableNASClient(false);
		this.addOnModules.setEnableMsVm(false);
		this.addOnModules.setEnableVMware(false);
		// Bandwidth is cleared too, so a request without a bandwidth value leaves it at 0.
		this.bandwidth = 0L;
		// Each ad group bean clears its own state; this walks the collection that setAdGroups last
		// supplied.
		for (Iterator i = this.adGroups.iterator(); i.hasNext();)
		{
			((EditAdvertisementForm$AdGroupBean) i.next()).reset();
		}
		this.addOnModules.setEnableCDP(false);
		this.addOnModules.setEnableShadowProtectBareMetal(false);
		this.addOnModules.setEnableWinServer2008BareMetal(false);
		setSuspendPaidUser(false);
		this.setEnableTrafficLimit(false);
		this.setEnableReport(false);
		// The nested report bean is reset in place rather than replaced, so its option values are
		// kept while its own fields are cleared.
		this.report.reset();
		this.setSendWelcomeMail(false);
		this.setSendWelcomeMailWithPW(false);
		replicateUser = false;
	}

	public String getErrMsg()
	{
		return errMsg;
	}

	public void setErrMsg(String msg)
	{
		this.errMsg = msg;
	}

	// percentage saved by compression
	public String getDataRatio()
	{
		// A zero uncompressed size would make the division below throw ArithmeticException, so it
		// returns "0" first.
		if (backupDataUncompressSize == 0)
		{
			return "0";
		}
		else
		{
			long ratio = 100 - (100 * backupDataSize / backupDataUncompressSize);
			// If the stored data is not smaller than the uncompressed size, the ratio is zero or
			// negative, e.g. 1200 of 1000 gives -20, and it is shown as "0" instead.
			if (ratio > 0)
			{
				dataRatio = Long.toString(ratio);
			}
			else
			{
				dataRatio = "0";
			}
			return dataRatio;
		}
	}

	// percentage saved by compression
	public String getRecycleRatio()
	{
		if (recycleBinUncompressSize == 0)
		{
			return "0";
		}
		else
		{
			long ratio = 100 - (100 * recycleBinSize / recycleBinUncompressSize);
			if (ratio > 0)
			{
				recycleRatio = Long.toString(ratio);
			}
			else
			{
				recycleRatio = "0";
			}
			return recycleRatio;
		}
	}

	public void setRecycleBinUncompressSize(long recycleBinUncompressSize)
	{
		this.recycleBinUncompressSize = recycleBinUncompressSize;
	}

	/**
	 * Returns formatted text although the setter takes a raw long.
	 */
	public String getRecycleBinUncompressSize()
	{
		return NumberUtil.formatSize(this.recycleBinUncompressSize);
	}

	public void setBackupDataUncompressSize(long backupDataUncompressSize)
	{
		this.backupDataUncompressSize = backupDataUncompressSize;
	}

	public String getBackupDataUncompressSize()
	{
		return NumberUtil.formatSize(this.backupDataUncompressSize);
	}

	public void setAdGroup(String adGroup)
	{
		this.adGroup = adGroup;
	}

	public String getAdGroup()
	{
		return adGroup;
	}

	public void setAdGroupList(Collection adGroupList)
	{
		this.adGroupList = adGroupList;
	}

	public Collection getAdGroupList()
	{
		return adGroupList;
	}

	/**
	 * @param clientType the clientType to set
	 */
	public void setClientType(String clientType)
	{
		this.clientType = clientType;
	}

	/**
	 * @return the clientType
	 */
	public String getClientType()
	{
		return clientType;
	}

	/**
	 * @param lastRebuildTime the lastRebuildTime to set
	 */
	public void setLastRebuildTime(String lastRebuildTime)
	{
		this.lastRebuildTime = lastRebuildTime;
	}

	/**
	 * @return the lastRebuildTime
	 */
	public String getLastRebuildTime()
	{
		// An empty value means no rebuild time, and returning early here avoids the
		// NumberFormatException that parsing "" would throw.
		if ("".equals(this.lastRebuildTime))
		{
			return "";
		}
		if (ServerContext.dateFormat == null || "".equals(ServerContext.dateFormat))
		{
			if (ServerContext.timeFormat24Hour == null || "".equals(ServerContext.timeFormat24Hour))
			{
				return DateUtil.format(new Date(Long.parseLong(lastRebuildTime)), "yyyy-MM-dd HH:mm:ss");
			}
			else
			{
				return DateUtil.format(new Date(Long.parseLong(lastRebuildTime)), "yyyy-MM-dd " + ServerContext.timeFormat24Hour);
			}
		}
		else if (ServerContext.timeFormat24Hour == null || "".equals(ServerContext.timeFormat24Hour))
		{
			// For example, with a date format of "dd/MM/yyyy" and no time format, the pattern
			// becomes "dd/MM/yyyy HH:mm:ss".
			return DateUtil.format(new Date(Long.parseLong(lastRebuildTime)), ServerContext.dateFormat + " HH:mm:ss");
		}
		else
		{
			return DateUtil.format(new Date(Long.parseLong(lastRebuildTime)), ServerContext.dateFormat + " " + ServerContext.timeFormat24Hour);
		}
	}

	/**
	 * @param skipValidated the skipValidated to set
	 */
	public void setSkipValidated(String skipValidated)
	{
		this.skipValidated = skipValidated;
	}

	/**
	 * @return the skipValidated
	 */
	public String getSkipValidated()
	{
		return skipValidated;
	}

	/**
	 * @param option the option to set
	 */
	public void setOption(String option)
	{
		this.option = option;
	}

	/**
	 * @return the option
	 */
	public String getOption()
	{
		return option;
	}

	public void setNotes(String notes)
	{
		this.notes = notes;
	}

	public String getNotes()
	{
		return notes;
	}

	public void setUserHome(String userHome)
	{
		this.userHome = userHome;
	}

	public String getUserHome()
	{
		return userHome;
	}

	public String getLoginName()
	{
		return loginName;
	}

	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	public String getNewPassword()
	{
		return newPassword;
	}

	public void setNewPassword(String newPassword)
	{
		this.newPassword = newPassword;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public String getTimezone()
	{
		return timezone;
	}

	public void setTimezone(String timezone)
	{
		this.timezone = timezone;
	}

	/**
	 * Converts the quota to bytes before formatting, e.g. 1.5 times MB (1048576) is 1572864. The
	 * cast to long drops any fractional byte left by the float product.
	 */
	public String getFormatedBackupQuota()
	{
		return NumberUtil.formatSize((long) (getBackupQuota() * getBackupQuotaUnit()));
	}

	public void setBackupQuota(float backupQuota)
	{

		this.backupQuota = backupQuota;
	}

	public float getBackupQuota()
	{
		return this.backupQuota;
	}

	public void setBackupQuotaUnit(long backupQuotaUnit)
	{
		this.backupQuotaUnit = backupQuotaUnit;
	}

	public long getBackupQuotaUnit()
	{
		return backupQuotaUnit;
	}

	/**
	 * Returns a new array each call, so adding or removing entries in the array does not change
	 * the list; the elements themselves are the same objects.
	 */
	public Object[] getContacts()
	{
		return contacts.toArray();
	}

	public void setContacts(ArrayList contacts)
	{
		this.contacts = contacts;
	}

	public EditUserProfileForm$EditContactBean getNewContact()
	{
		return newContact;
	}

	public void setNewContact(EditUserProfileForm$EditContactBean newContact)
	{
		this.newContact = newContact;
	}

	public String getBackupDataSize()
	{
		return NumberUtil.formatSize(backupDataSize);
	}

	public void setBackupDataSize(long backupDataSize)
	{
		this.backupDataSize = backupDataSize;
	}

	public long getBackupDataFile()
	{
		return backupDataFile;
	}

	public void setBackupDataFile(long backupDataFile)
	{
		this.backupDataFile = backupDataFile;
	}

	public String getRecycleBinSize()
	{
		return NumberUtil.formatSize(recycleBinSize);
	}

	public void setRecycleBinSize(long recycleBinSize)
	{
		this.recycleBinSize = recycleBinSize;
	}

	public long getRecycleBinFile()
	{
		return recycleBinFile;
	}

	public void setRecycleBinFile(long recycleBinFile)
	{
		this.recycleBinFile = recycleBinFile;
	}

	public String getTotalUploadSize()
	{
		return NumberUtil.formatSize(totalUploadSize);
	}

	public void setTotalUploadSize(long totalUploadSize)
	{
		this.totalUploadSize = totalUploadSize;
	}

	public long getTotalUploadFile()
	{
		return totalUploadFile;
	}

	public void setTotalUploadFile(long totalUploadFile)
	{
		this.totalUploadFile = totalUploadFile;
	}

	public String getTotalRestoreSize()
	{
		return NumberUtil.formatSize(totalRestoreSize);
	}

	public void setTotalRestoreSize(long totalRestoreSize)
	{
		this.totalRestoreSize = totalRestoreSize;
	}

	public long getTotalRestoreFile()
	{
		return totalRestoreFile;
	}

	public void setTotalRestoreFile(long totalRestoreFile)
	{
		this.totalRestoreFile = totalRestoreFile;
	}

	public String getRemainQuota()
	{
		return NumberUtil.formatSize(remainQuota);
	}

	public void setRemainQuota(long remainQuota)
	{
		this.remainQuota = remainQuota;
	}

	/**
	 * Uses a fixed pattern and US locale, independent of the ServerContext formats that
	 * getLastRebuildTime and getUserLockedTime use.
	 */
	public String getLastLogin()
	{
		return DateUtil.format(lastLogin, "yyyy-MM-dd HH:mm", Locale.US);
	}

	public void setLastLogin(Date lastLogin)
	{
		this.lastLogin = lastLogin;
	}

	public String getLastBackup()
	{
		return DateUtil.format(lastBackup, "yyyy-MM-dd HH:mm", Locale.US);
	}

	public void setLastBackup(Date lastBackup)
	{
		this.lastBackup = lastBackup;
	}

	public EditUserProfileForm$AddOnModulesBean getAddOnModules()
	{
		return addOnModules;
	}

	public void setAddOnModules(EditUserProfileForm$AddOnModulesBean addOnModules)
	{
		this.addOnModules = addOnModules;
	}

	public void setBandwidth(long bandwidth)
	{
		this.bandwidth = bandwidth;
	}

	public long getBandwidth()
	{
		return this.bandwidth;
	}

	
	/**
	 * Also copies the quota into the input-box value. A caller that needs a different box value
	 * must call setExchangeMailboxQuotaBoxValue after this method, or this method will overwrite
	 * it.
	 */
	public void setExchangeMailboxQuota(long exchangeMailboxQuota)
	{
		this.exchangeMailboxQuota = exchangeMailboxQuota;
		this.exchangeMailboxQuotaBoxValue = exchangeMailboxQuota;
	}

	public long getExchangeMailboxQuota()
	{
		return this.exchangeMailboxQuota;
	}

	public long getExchangeMailboxQuotaBoxValue()
	{
		return this.exchangeMailboxQuotaBoxValue;
	}

	public void setExchangeMailboxQuotaBoxValue(long exchangeMailboxQuotaBoxValue)
	{
		this.exchangeMailboxQuotaBoxValue = exchangeMailboxQuotaBoxValue;
	}


	/**
	 * Users whose type is not "PAID", compared ignoring case, get "--". For a paid user it takes
	 * the licence manager's available mailbox quota and adds the user's own quota when that is
	 * positive, e.g. available 10 and current 4 gives "14", while a current quota of 0 gives "10".
	 */
	public String getMaxEMQ()
	{
		if (!"PAID".equalsIgnoreCase(type))
		{
			return "--";
		}
		else
		{
			if (exchangeMailboxQuota > 0)
			{
				return Long.toString(ServerContext.getLicenseManager().getAvailableExchangeMailboxQuota() + exchangeMailboxQuota);
			}
			return Long.toString(ServerContext.getLicenseManager().getAvailableExchangeMailboxQuota());
		}
	}

	public void setShowMailboxInputField(boolean showMailboxInputField)
	{
		this.showMailboxInputField = showMailboxInputField;
	}

	public boolean getShowMailboxInputField()
	{
		return this.showMailboxInputField;
	}

	public long getMsVmQuota()
	{
		return msVmQuota;
	}

	/**
	 * Sets the quota and its input-box value together, in the same way as setExchangeMailboxQuota.
	 */
	public void setMsVmQuota(long msVmQuota)
	{
		this.msVmQuota = msVmQuota;
		this.msVmQuotaBoxValue = msVmQuota;
	}

	public long getMsVmQuotaBoxValue()
	{
		return msVmQuotaBoxValue;
	}

	public void setMsVmQuotaBoxValue(long msVmQuotaBoxValue)
	{
		this.msVmQuotaBoxValue = msVmQuotaBoxValue;
	}

	public void setMsVmOldValue(long msVmOldValue)
	{
		this.msVmOldValue = msVmOldValue;
	}

	public long getMsVmOldValue()
	{
		return this.msVmOldValue;
	}

	/**
	 * Follows the same rule as getMaxEMQ for the MS VM quota: "--" unless the type is PAID,
	 * otherwise the available amount plus any positive current msVmQuota.
	 */
	public String getMaxMsVm()
	{
		if (!"PAID".equalsIgnoreCase(type))
		{
			return "--";
		}
		else
		{
			if (msVmQuota > 0)
			{
				return Long.toString(ServerContext.getLicenseManager().getAvailableMsVmQuota() + msVmQuota);
			}
			return Long.toString(ServerContext.getLicenseManager().getAvailableMsVmQuota());
		}
	}

	public void setShowMsVmInputField(boolean showMsVmInputField)
	{
		this.showMsVmInputField = showMsVmInputField;
	}

	public boolean getShowMsVmInputField()
	{
		return this.showMsVmInputField;
	}

	public long getVmwareQuota()
	{
		return vmwareQuota;
	}

	/**
	 * Keeps vmwareQuotaBoxValue equal to the new quota until setVmwareQuotaBoxValue is called.
	 */
	public void setVmwareQuota(long vmwareQuota)
	{
		this.vmwareQuota = vmwareQuota;
		this.vmwareQuotaBoxValue = vmwareQuota;
	}

	public long getVmwareQuotaBoxValue()
	{
		return vmwareQuotaBoxValue;
	}

	public void setVmwareQuotaBoxValue(long vmwareQuotaBoxValue)
	{
		this.vmwareQuotaBoxValue = vmwareQuotaBoxValue;
	}

	public void setVmwareOldValue(long vmwareOldValue)
	{
		this.vmwareOldValue = vmwareOldValue;
	}

	public long getVmwareOldValue()
	{
		return this.vmwareOldValue;
	}

	/**
	 * For a PAID user the result is the available VMware quota plus the user's positive
	 * vmwareQuota; for any other type it is "--".
	 */
	public String getMaxVMware()
	{
		if (!"PAID".equalsIgnoreCase(type))
		{
			return "--";
		}
		else
		{
			if (vmwareQuota > 0)
			{
				return Long.toString(ServerContext.getLicenseManager().getAvailableVmwareQuota() + vmwareQuota);
			}
			return Long.toString(ServerContext.getLicenseManager().getAvailableVmwareQuota());
		}
	}

	public void setShowVMwareInputField(boolean showVMwareInputField)
	{
		this.showVMwareInputField = showVMwareInputField;
	}

	public boolean getShowVMwareInputField()
	{
		return this.showVMwareInputField;
	}

	public long getMsExchangeQuota()
	{
		return this.msExchangeQuota;
	}

	/**
	 * Unlike the other add-on quota setters, there is no box-value field to mirror here.
	 */
	public void setMsExchangeQuota(long msExchangeQuota)
	{
		this.msExchangeQuota = msExchangeQuota;
	}

	public long getMsExchangeOldValue()
	{
		return this.msExchangeOldValue;
	}

	public void setMsExchangeOldValue(long msExchangeOldValue)
	{
		this.msExchangeOldValue = msExchangeOldValue;
	}

	/**
	 * Uses the same PAID check and add-back rule, this time with the available MS Exchange quota
	 * and msExchangeQuota.
	 */
	public String getMaxMsExchange()
	{
		if (!"PAID".equalsIgnoreCase(type))
		{
			return "--";
		}
		else
		{
			if (msExchangeQuota > 0)
			{
				return Long.toString(ServerContext.getLicenseManager().getAvailableMsExchangeQuota() + msExchangeQuota);
			}
			return Long.toString(ServerContext.getLicenseManager().getAvailableMsExchangeQuota());
		}
	}

	/**
	 * Uses the is-prefix while the other show flags use get. Both count as boolean getters for
	 * bean introspection.
	 */
	public boolean isShowMsExchangeInputField()
	{
		return showMsExchangeInputField;
	}

	public void setShowMsExchangeInputField(boolean showMsExchangeInputField)
	{
		this.showMsExchangeInputField = showMsExchangeInputField;
	}

	/**
	 * Stores the URL-decoded form of the name. If UrlCodec.decode throws, the raw text is kept, so
	 * malformed input is stored as given. Null and empty values are stored unchanged.
	 */
	public void setUserName(String value)
	{
		if (value != null && !"".equals(value))
		{
			try
			{
				userName = UrlCodec.decode(value);
			}
			catch (Exception e)
			{
				userName = value;
			}
		}
		else
		{
			userName = value;
		}
	}

	/**
	 * Encodes the stored decoded name again, so the page receives the URL-encoded form. A value
	 * set and then read therefore comes back encoded, not as it was stored.
	 */
	public String getUserName()
	{
		if (userName != null && !"".equals(userName))
		{
			return UrlCodec.encode(userName);
		}
		else
		{
			return userName;
		}
	}

	/**
	 * @param checkCRC the checkCRC to set
	 */
	public void setCheckCRC(String checkCRC)
	{
		this.checkCRC = checkCRC;
	}

	/**
	 * @return the checkCRC
	 */
	public String getCheckCRC()
	{
		return checkCRC;
	}

	public void setShowTrialExpired(boolean showTrialExpired)
	{
		this.showTrialExpired = showTrialExpired;
	}

	public boolean getShowTrialExpired()
	{
		return this.showTrialExpired;
	}


	public void setOldValue(long oldValue)
	{
		this.oldValue = oldValue;
	}

	public long getOldValue()
	{
		return this.oldValue;
	}

	public void setTotalUncompressSize(long totalUncompressSize)
	{
		this.totalUncompressSize = totalUncompressSize;
	}

	public long getTotalUncompressSize()
	{
		return this.totalUncompressSize;
	}

	public void setTotalFileNo(long totalFileNo)
	{
		this.totalFileNo = totalFileNo;
	}

	public long getTotalFileNo()
	{
		return this.totalFileNo;
	}

	public String getFormatedTotalUncompressSize()
	{
		return NumberUtil.formatSize(getTotalUncompressSize());
	}

	public void setKeepErr(String keepErr)
	{
		this.keepErr = keepErr;
	}

	public String getKeepErr()
	{
		return this.keepErr;
	}

	/**
	 * Returns an array copy of the ad group collection, so the page can iterate it by index.
	 */
	public Object[] getAdGroups()
	{
		return adGroups.toArray();
	}

	public void setAdGroups(Collection adGroups)
	{
		this.adGroups = adGroups;
	}

	public void setLicenseEnableFreeTrial(boolean licenseEnableFreeTrial)
	{
		this.licenseEnableFreeTrial = licenseEnableFreeTrial;
	}

	public boolean getLicenseEnableFreeTrial()
	{
		return this.licenseEnableFreeTrial;
	}

	public void setCanEditAds(boolean canEditAds)
	{
		this.canEditAds = canEditAds;
	}

	public boolean getCanEditAds()
	{
		return this.canEditAds;
	}

	public Object[] getBackupSets()
	{
		return backupSets.toArray();
	}

	public void setBackupSets(ArrayList backupSets)
	{
		this.backupSets = backupSets;
	}

	public ArrayList<SelectOption> getBackupSetList()
	{
		return backupSetList;
	}

	public void setBackupSetList(ArrayList<SelectOption> backupSetList)
	{
		this.backupSetList = backupSetList;
	}

	public String getBackupSetId()
	{
		return this.backupSetId;
	}

	/**
	 * Stores the value exactly as passed; the getter returns it unchanged.
	 */
	public void setBackupSetId(String encodedUserId)
	{
		this.backupSetId = encodedUserId;
	}

	public long getExpiryDays()
	{
		return expiryDays;
	}

	public void setExpiryDays(long expiryDays)
	{
		this.expiryDays = expiryDays;
	}

	public boolean getLdapUser()
	{
		return this.ldapUser;
	}

	public void setLdapUser(boolean ldapUser)
	{
		this.ldapUser = ldapUser;
	}

	public boolean getSuspendPaidUser()
	{
		return this.suspendPaidUser;
	}

	public void setSuspendPaidUser(boolean suspendPaidUser)
	{
		this.suspendPaidUser = suspendPaidUser;
	}

	public int getSuspendPaidUserYear()
	{
		return this.suspendPaidUserYear;
	}

	public void setSuspendPaidUserYear(int suspendPaidUserYear)
	{
		this.suspendPaidUserYear = suspendPaidUserYear;
	}

	public int getSuspendPaidUserMonth()
	{
		return this.suspendPaidUserMonth;
	}

	public void setSuspendPaidUserMonth(int suspendPaidUserMonth)
	{
		this.suspendPaidUserMonth = suspendPaidUserMonth;
	}

	public int getSuspendPaidUserDay()
	{
		return this.suspendPaidUserDay;
	}

	public void setSuspendPaidUserDay(int suspendPaidUserDay)
	{
		this.suspendPaidUserDay = suspendPaidUserDay;
	}

	/**
	 * This setter's name differs from the getter getShowSharedQuota. Bean introspection therefore
	 * sees a write-only showShardQuota and a read-only showSharedQuota, and code that sets the
	 * flag must call this method by this exact name.
	 */
	public void setShowShardQuota(boolean showSharedQuota)
	{
		this.showSharedQuota = showSharedQuota;
	}

	public boolean getShowSharedQuota()
	{
		return this.showSharedQuota;
	}

	public void setUsedSharedQuota(String usedSharedQuota)
	{
		this.usedSharedQuota = usedSharedQuota;
	}

	public String getUsedSharedQuota()
	{
		return this.usedSharedQuota;
	}

	public void setSharedQuota(String sharedQuota)
	{
		this.sharedQuota = sharedQuota;
	}

	public String getSharedQuota()
	{
		return this.sharedQuota;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public String getOwner()
	{
		return this.owner;
	}

	public void setEnableTrafficLimit(boolean enableTrafficLimit)
	{
		this.enableTrafficLimit = enableTrafficLimit;
	}

	public boolean getEnableTrafficLimit()
	{
		return this.enableTrafficLimit;
	}

	public void setTrafficLimit(EditUserProfileForm$TrafficLimitBean trafficLimit)
	{
		this.trafficLimit = trafficLimit;
	}

	public EditUserProfileForm$TrafficLimitBean getTrafficLimit()
	{
		return this.trafficLimit;
	}

	public boolean getEnableReport()
	{
		return this.enableReport;
	}

	public void setEnableReport(boolean enableReport)
	{
		this.enableReport = enableReport;
	}

	public EditUserProfileForm$ReportBean getReport()
	{
		return this.report;
	}

	public void setReport(EditUserProfileForm$ReportBean report)
	{
		this.report = report;
	}

	public void setUserLockedTime(long userLockedTime)
	{
		this.userLockedTime = userLockedTime;
	}

	/**
	 * Returns an empty string unless status is exactly "LOCKED", compared with case. The pattern
	 * is the server date format, or "yyyy/MM/dd" when that is missing, followed by the server
	 * 12-hour time format, or "hh:mma" when that is missing.
	 */
	public String getUserLockedTime()
	{
		if (!"LOCKED".equals(this.status))
		{
			return "";
		}

		if (ServerContext.dateFormat == null || "".equals(ServerContext.dateFormat))
		{
			if (ServerContext.timeFormat12Hour == null || "".equals(ServerContext.timeFormat12Hour))
			{
				return DateUtil.format(new Date(userLockedTime), "yyyy/MM/dd hh:mma");
			}
			else
			{
				return DateUtil.format(new Date(userLockedTime), "yyyy/MM/dd " + ServerContext.timeFormat12Hour);
			}
		}
		else if (ServerContext.timeFormat12Hour == null || "".equals(ServerContext.timeFormat12Hour))
		{
			// For example, a date format of "dd.MM.yyyy" with no 12-hour format gives the pattern
			// "dd.MM.yyyy hh:mma".
			return DateUtil.format(new Date(userLockedTime), ServerContext.dateFormat + " hh:mma");
		}
		else
		{
			return DateUtil.format(new Date(userLockedTime), ServerContext.dateFormat + " " + ServerContext.timeFormat12Hour);
		}
	}

	public void setDiv(String div)
	{
		this.div = div;
	}

	public String getDiv()
	{
		return this.div;
	}

	/**
	 * True only when both the system replication settings are enabled and the server config allows
	 * replicating individual backup sets. Any exception from these lookups is printed and yields
	 * false, so the page treats a failed lookup as disabled.
	 */
	public boolean getReplicationEnabled() 
	{
		try
		{
			return (ServerContext.getSystemSettings().getReplicationSettings().isEnabled() && ServerContext.getServerConfig().isReplicateIndividualBset());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * reset sets this back to false, so it is true only when the submitted request carries the
	 * field.
	 */
	public boolean getReplicateUser() {
		return this.replicateUser;
	}

	public void setReplicateUser(boolean replicateUser) {
		this.replicateUser = replicateUser;
	}

	/**
	 * Both welcome-mail flags are cleared by reset, like the other checkbox values.
	 */
	public boolean getSendWelcomeMail()
	{
		return this.sendWelcomeMail;
	}

	public void setSendWelcomeMail(boolean sendWelcomeMail)
	{
		this.sendWelcomeMail = sendWelcomeMail;
	}

	public boolean getSendWelcomeMailWithPW()
	{
		return sendWelcomeMailWithPW;
	}

	public void setSendWelcomeMailWithPW(boolean sendWelcomeMailWithPW)
	{
		this.sendWelcomeMailWithPW = sendWelcomeMailWithPW;
	}

	public boolean getAddUser()
	{
		return addUser;
	}

	public void setAddUser(boolean addUser)
	{
		this.addUser = addUser;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public boolean getCloseForm()
	{
		return closeForm;
	}

	public void setCloseForm(boolean closeForm)
	{
		this.closeForm = closeForm;
	}

	public boolean getReloadParent()
	{
		return reloadParent;
	}

	public void setReloadParent(boolean reloadParent)
	{
		this.reloadParent = reloadParent;
	}

	/**
	 * The option-list setters below replace the list reference rather than copying, so the caller
	 * and the form share the same list.
	 */
	public void setUserHomes(ArrayList<SelectOption> userHomes)
	{
		this.userHomes = userHomes;
	}

	public ArrayList<SelectOption> getUserHomes()
	{
		return this.userHomes;
	}

	public ArrayList<SelectOption> getUserTypes()
	{
		return userTypes;
	}

	public void setUserTypes(ArrayList<SelectOption> userTypes)
	{
		this.userTypes = userTypes;
	}

	public ArrayList<SelectOption> getLanguages()
	{
		return languages;
	}

	public void setLanguages(ArrayList<SelectOption> languages)
	{
		this.languages = languages;
	}

	public void setTimezones(ArrayList<SelectOption> timezones)
	{
		this.timezones = timezones;
	}

	public ArrayList<SelectOption> getTimezones()
	{
		return this.timezones;
	}

	public void setClientTypes(ArrayList<SelectOption> clientTypes)
	{
		this.clientTypes = clientTypes;
	}

	public ArrayList<SelectOption> getClientTypes()
	{
		return this.clientTypes;
	}

	public void setBandwidths(ArrayList<SelectOption> bandwidths)
	{
		this.bandwidths = bandwidths;
	}

	public ArrayList<SelectOption> getBandwidths()
	{
		return this.bandwidths;
	}

	public void setWeekDays(ArrayList<SelectOption> weekDays)
	{
		this.weekDays = weekDays;
	}

	public ArrayList<SelectOption> getWeekDays()
	{
		return this.weekDays;
	}

	public void setHours(ArrayList<SelectOption> hours)
	{
		this.hours = hours;
	}

	public ArrayList<SelectOption> getHours()
	{
		return this.hours;
	}

	public void setMinutes(ArrayList<SelectOption> minutes)
	{
		this.minutes = minutes;
	}

	public ArrayList<SelectOption> getMinutes()
	{
		return this.minutes;
	}

	public void setTransferRates(ArrayList<SelectOption> transferRates)
	{
		this.transferRates = transferRates;
	}

	public ArrayList<SelectOption> getTransferRates()
	{
		return this.transferRates;
	}

	public void setSummaryTypes(ArrayList<SelectOption> summaryTypes)
	{
		this.summaryTypes = summaryTypes;
	}

	public ArrayList<SelectOption> getSummaryTypes()
	{
		return this.summaryTypes;
	}

	/**
	 * Reads the licence type from the licence manager and compares it with the two values 7 and 5.
	 * Any failure is logged to the system logger as a GUIConfigError and returns false.
	 */
	public boolean isMeterLicense()
	{
		try
		{
			int licenseType = ServerContext.getLicenseManager().getLicense().getLicenseType();
			return (licenseType == 7 || licenseType == 5);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLogger().logError("Failed to get license", e, "", "", SystemLog.Type.GUIConfigError);
			return false;
		}
	}

	/**
	 * oldType and oldAddOnModules are held apart from type and addOnModules, and reset clears
	 * neither of them.
	 */
	public void setOldType(String oldType)
	{
		this.oldType = oldType;
	}

	public String getOldType()
	{
		return oldType;
	}

	public void setOldAddOnModules(EditUserProfileForm$AddOnModulesBean oldAddOnModules)
	{
		this.oldAddOnModules = oldAddOnModules;
	}

	public EditUserProfileForm$AddOnModulesBean getOldAddOnModules()
	{
		return oldAddOnModules;
	}

	public void setFileSizeLimit(String fileSizeLimit)
	{
		this.fileSizeLimit = fileSizeLimit;
	}

	public String getFileSizeLimit()
	{
		return fileSizeLimit;
	}

	public void setExcludeNetworkShare(boolean excludeNetworkShare)
	{
		this.excludeNetworkShare = excludeNetworkShare;
	}

	public boolean getExcludeNetworkShare()
	{
		return excludeNetworkShare;
	}

	/**
	 * Uses the is-prefix getter form, so the page can read hideCompressedSize as a bean property.
	 */
	public boolean isHideCompressedSize()
	{
		return hideCompressedSize;
	}

	public void setHideCompressedSize(boolean hideCompressedSize)
	{
		this.hideCompressedSize = hideCompressedSize;
	}

	public ArrayList<SelectOption> getExportFileTypesList()
	{
		return exportFileTypesList;
	}
	
	public void setExportFileTypesList(ArrayList<SelectOption> exportFileTypesList)
	{
		this.exportFileTypesList = exportFileTypesList;
	}
	
	public String getExportFileType()
	{
		return exportFileType;
	}
	
	/**
	 * Stored as given; the value is not checked against exportFileTypesList.
	 */
	public void setExportFileType(String exportFileType)
	{
		this.exportFileType = exportFileType;
	}
}
