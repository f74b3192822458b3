/*
 * Holds the state of a Struts form for viewing and editing one user's profile. It carries the
 * editable account fields, read-only usage statistics, option lists for the page's dropdowns, and
 * flags that steer the page (close, reload parent, show extra input fields). Sizes are stored as
 * raw longs; several getters return them as text through FormatUtil.formatSize, and the ratio
 * getters derive a percentage saved from each stored/uncompressed pair. Date getters pick their
 * pattern from the static formats in ServerConfig, and the "max" quota getters add the per-user
 * extra quota to the licence-wide figure from ServerConfig's licence service. Struts calls reset
 * before copying request parameters in, which is where the checkbox-backed flags are cleared.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FormatUtil;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.system.config.EditAdvertisementForm.AdGroupBean;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditUserProfileForm extends ActionForm
{

    /**
     * Binary byte multipliers. The products are computed in int arithmetic and then widened; 1024
     * * 1024 * 1024 = 1073741824 (2^30) still fits in an int, so GB does not overflow.
     */
    public static final long            GB                          = 1024 * 1024 * 1024;

    public static final long            MB                          = 1024 * 1024;

    public static final long            KB                          = 1024;

    // summary types
    public static final String          NONE                        = "NONE";

    public static final String          DAILY                       = "DAILY";

    public static final String          WEEKLY                      = "WEEKLY";

    public static final String          MONTHLY                     = "MONTHLY";

    public static final String          BACKUP_LOG                  = "BackupLog";

    public static final String          BACKUP_LOG_CDP              = "BackupLogCdp";

    public static final String          USER_LOG                    = "UserLog";

    public static final String          FILES                       = "Files";

    private String                      div                         = "";

    /**
     * Default for backupSetId, so the stats view starts on all backup sets until another id is
     * set.
     */
    public static final String          ALL                         = "ALL";

    private boolean                     replicateUser               = false;  //Replicate all backup sets

    private boolean                     sendWelcomeMail             = false;

    private boolean                     sendWelcomeMailWithPW = false;
    
    private boolean addUser = false;
    
    private String email;

    private List<SelectOption>          backupSetList               = new ArrayList();   // list of backup set allow to view: "ALL", name
                                                                                         // and id

    private String                      backupSetId                 = ALL;          // backup set id of the backup set stats:

    // "ALL", id

    private boolean                     closeForm;

    private String                      status                      = "";

    private String                      loginName                   = "";

    private String                      newPassword                 = "";

    private String                      password                    = "";

    private String                      displayName                 = "";

    private String                      type                        = "";

    private String                      language                    = "";

    private String                      timezone                    = "";

    /**
     * Quota amount in units of backupQuotaUnit. getFormatedBackupQuota multiplies the two and
     * truncates the product to whole bytes.
     */
    private float                       backupQuota;

    private long                        backupQuotaUnit;

    /**
     * Can be replaced with null through setContacts; getContacts turns null into an empty array.
     */
    private List<EditContactBean>       contacts                    = new ArrayList<EditContactBean>();

    private EditContactBean             newContact                  = new EditContactBean();

    /**
     * Stored in bytes as a long. The getter returns formatted text instead, and getDataRatio uses
     * the raw value as the numerator of its ratio.
     */
    private long                        backupDataSize              = 0;

    private long                        backupDataFile              = 0;

    /**
     * Stored recycle-bin size, the numerator in getRecycleRatio; its getter returns formatted
     * text.
     */
    private long                        recycleBinSize              = 0;

    private long                        recycleBinFile              = 0;

    private long                        totalUploadSize             = 0;

    private long                        totalUploadFile             = 0;

    private long                        totalRestoreSize            = 0;

    private long                        totalRestoreFile            = 0;

    /**
     * Kept raw; only the formatted form is exposed through getRemainQuota.
     */
    private long                        remainQuota                 = 0;
    
    /**
     * Exposed both raw, through getTotalUncompressSize, and formatted, through
     * getFormatedTotalUncompressSize.
     */
    private long                        totalUncompressSize         = 0;
    
    private long                        totalFileNo                 = 0;
    
    /**
     * Denominator for getRecycleRatio; zero makes that getter return "0" without dividing.
     */
    private long                        recycleBinUncompressSize    = 0;
    
    /**
     * Denominator for getDataRatio; zero makes that getter return "0" without dividing.
     */
    private long                        backupDataUncompressSize    = 0;

    /**
     * Rendered with a fixed pattern and Locale.US, not with the ServerConfig formats used for the
     * rebuild and lock times.
     */
    private java.util.Date              lastLogin;

    private java.util.Date              lastBackup;

    private AddOnModulesBean            addOnModules                = new AddOnModulesBean();

    private long                        bandwidth;

    private String                      notes;

    private String                      userHome;

    /**
     * Set together with exchangeMailboxQuotaBoxValue by its setter; the box value can then be
     * changed on its own.
     */
    private long                        exchangeMailboxQuota;

    /**
     * Separate copy of the mailbox quota for the input box. setExchangeMailboxQuota overwrites it,
     * so a box value set earlier is lost if the quota setter runs after it.
     */
    private long                        exchangeMailboxQuotaBoxValue;

    private boolean                     showMailboxInputField       = false;

    private boolean                     showTrialExpired            = false;
    
    private long oldValue;
    
    /**
     * Holds the URL-encoded form of the name; setUserName encodes and getUserName decodes.
     */
    private String userName  = "";

    /**
     * Epoch milliseconds as decimal text, or empty. getLastRebuildTime parses it and returns ""
     * for the empty case.
     */
    private String                      lastRebuildTime             = "";

    private String                      skipValidated               = "Y";

    private String                      option                      = "MOVE";

    private String                      clientType                  = "";

    private String                      adGroup                     = "";

    private Collection<AdGroupBean>     adGroupList                 = new ArrayList<AdGroupBean>(0);

    private String                      checkCRC                    = "N";

    /**
     * Cache written by getDataRatio on each call that has a non-zero denominator; the zero case
     * returns "0" without touching it.
     */
    private String                      dataRatio;

    /**
     * Same role for getRecycleRatio as dataRatio has for getDataRatio.
     */
    private String                      recycleRatio;
    
    private String errMsg = "";

    /**
     * Package-private, unlike the other fields; getBackupSets copies it into an array and treats
     * null as empty.
     */
    List<BackupSetStatisticsBean>       backupSets                  = new ArrayList<BackupSetStatisticsBean>();

    private long                        expiryDays;

    private long                        msVmQuota;

    /**
     * Input-box copy of msVmQuota, overwritten whenever setMsVmQuota runs.
     */
    private long                        msVmQuotaBoxValue;

    private long                        msVmOldValue;

    private boolean                     showMsVmInputField          = false;

    private long                        vmwareQuota;

    /**
     * Input-box copy of vmwareQuota, overwritten whenever setVmwareQuota runs.
     */
    private long                        vmwareQuotaBoxValue;

    private long                        vmwareOldValue;

    private boolean                     showVMwareInputField        = false;

    private long                        msExchangeQuota;

    private long                        msExchangeOldValue;

    private boolean                     showMsExchangeInputField    = false;

    private boolean                     ldapUser                    = false;

    /**
     * The collection reset() walks; adGroupList is a separate collection and is not reset there.
     */
    private Collection<AdGroupBean>     adGroups                    = new ArrayList<AdGroupBean>();

    private boolean                     licenseEnableFreeTrial;

    private boolean                     canEditAds;

    private boolean                     suspendPaidUser             = false;

    private int                         suspendPaidUserYear         = 0;                             // set initial date 0-00-00 as empty date

    private int                         suspendPaidUserMonth        = 0;

    private int                         suspendPaidUserDay          = 0;

    private boolean                     showSharedQuota             = false;

    private String                      usedSharedQuota             = "";

    private String                      sharedQuota                 = "";

    private boolean                     sharedQuotaFlag             = false;

    private String                      owner                       = "";

    private boolean                     enableTrafficLimit          = false;

    /**
     * Starts as a populated bean so nested properties can be read and written without a null
     * check.
     */
    private TrafficLimitBean            trafficLimit                = new TrafficLimitBean();

    private boolean                     enableReport                = false;

    /**
     * Created eagerly; reset() calls report.reset() on it.
     */
    private ReportBean                  report                      = new ReportBean();

    /**
     * Epoch milliseconds; shown by getUserLockedTime only while status is "LOCKED".
     */
    private long                        userLockedTime              = 0;

    private long                        spareLong                   = 0;
    
    private long                        extraLong                   = 0;
    
    private boolean                     reloadParent                = false;    

    private String                      oldType                     = "";     // keep track on user type while editing user

    /**
     * Null until setOldAddOnModules is called, so callers of the getter must allow for null.
     */
    private AddOnModulesBean            oldAddOnModules             = null;

    private String                      fileSizeLimit               = "";

    private boolean                     excludeNetworkShare         = false;

    private boolean hideCompressedSize = false;

    private List<SelectOption>          userHomes                   = new ArrayList<SelectOption>();

    private List<SelectOption>          userTypes                   = new ArrayList<SelectOption>();

    private List<SelectOption>          languages                   = new ArrayList<SelectOption>();

    private List<SelectOption>          timezones                   = new ArrayList<SelectOption>();

    private List<SelectOption>          clientTypes                 = new ArrayList<SelectOption>();

    private List<SelectOption>          bandwidths                  = new ArrayList<SelectOption>();

    private List<SelectOption>          weekDays                    = new ArrayList<SelectOption>();

    private List<SelectOption>          hours                       = new ArrayList<SelectOption>();

    private List<SelectOption>          minutes                     = new ArrayList<SelectOption>();

    private List<SelectOption>          transferRates               = new ArrayList<SelectOption>();

    private List<SelectOption>          summaryTypes                = new ArrayList<SelectOption>();

    private List<SelectOption>          exportFileTypesList;

    private String                      exportFileType;

    private String                      keepErr                    = new String( "" );


    /**
     * Clears every checkbox-backed field before Struts fills the form from the request. A browser
     * sends nothing for an unticked box, so a flag not cleared here would keep its previous true
     * value when the user unticks it.
     */
    @Override
    public void reset( ActionMapping mapping, HttpServletRequest request )
    {
        // Only these add-on flags are cleared; other settings in addOnModules keep whatever values
        // they already hold.
        addOnModules.setEnableMSSQL( false );
        addOnModules.setEnableMSExchange( false );
        addOnModules.setEnableOracle( false );
        addOnModules.setEnableLotusDomino( false );
        addOnModules.setEnableLotusNotes( false );
        addOnModules.setEnableMySQL( false );
        addOnModules.setEnableDeltaBlock( false );
        addOnModules.setEnableShadowCopy( false );
        addOnModules.setEnableExchangeMailbox( false );
        addOnModules.setEnableNASClient( false );
        addOnModules.setEnableMsVm( false );
        addOnModules.setEnableVMware( false );        

        // Reset to 0 so that a request without a bandwidth parameter does not keep the previous
        // choice.
        bandwidth = 0;

        // Each group bean clears its own checkbox state, so groups the user deselects do not stay
        // selected.
        for( AdGroupBean element : adGroups )
        {
            element.reset();
        }

        // More add-on flags, cleared for the same checkbox reason as those above.
        addOnModules.setEnableCDP( false );
        addOnModules.setEnableShadowProtectBareMetal( false );
        addOnModules.setEnableWinServer2008BareMetal( false );

        // The suspend flag is cleared, but the year, month and day fields keep their values.
        setSuspendPaidUser( false );
        setEnableTrafficLimit( false );
        setEnableReport( false );
        // Clears the report bean's own fields, in addition to the enableReport flag just above.
        report.reset();
        setSendWelcomeMail( false );
        setSendWelcomeMailWithPW(false);
        // Assigned directly rather than through its setter; the effect is the same.
        replicateUser = false;
    }

    public String getErrMsg()
    {
        return errMsg;
    }

    public void setErrMsg( String errMsg )
    {
        this.errMsg = errMsg;
    }
    
    /**
     * Returns the percentage saved by compression for backup data. It is 100 minus the stored size
     * as an integer percentage of the uncompressed size, passed through FormatUtil.formatSize.
     * Example: stored 30, uncompressed 100 gives 100 - 3000 / 100 = 70. Integer division
     * truncates, so stored 33 and uncompressed 99 give 100 - 33 = 67.
     */
    public String getDataRatio()
    {
        if( backupDataUncompressSize == 0 )
        {
            return "0";
        }
        // Multiplying by 100 before dividing keeps whole-percent precision, which dividing first
        // would lose.
        long ratio = 100 - ( 100 * backupDataSize / backupDataUncompressSize );
        // A stored size equal to or larger than the uncompressed size gives 0 or a negative value,
        // which is shown as "0".
        if( ratio > 0 )
        {
            dataRatio = FormatUtil.formatSize( ratio );
        }
        else
        {
            dataRatio = "0";
        }

        return dataRatio;
    }

    /**
     * Same calculation as getDataRatio, applied to the recycle bin sizes. Example: stored 50,
     * uncompressed 200 gives 100 - 25 = 75.
     */
    public String getRecycleRatio()
    {
        if( recycleBinUncompressSize == 0 )
        {
            return "0";
        }
        long ratio = 100 - ( 100 * recycleBinSize / recycleBinUncompressSize );
        if( ratio > 0 )
        {
            recycleRatio = FormatUtil.formatSize( ratio );
        }
        else
        {
            recycleRatio = "0";
        }
        return recycleRatio;
    }
    
    public void setRecycleBinUncompressSize( long recycleBinUncompressSize )
    {
        this.recycleBinUncompressSize = recycleBinUncompressSize;
    }

    /**
     * Returns formatted text while the setter takes a long, so the read and write types of this
     * property differ.
     */
    public String getRecycleBinUncompressSize()
    {
        return FormatUtil.formatSize( recycleBinUncompressSize );
    }

    public void setBackupDataUncompressSize( long backupDataUncompressSize )
    {
        this.backupDataUncompressSize = backupDataUncompressSize;
    }

    public String getBackupDataUncompressSize()
    {
        return FormatUtil.formatSize( backupDataUncompressSize );
    }
    
    public void setAdGroup( String adGroup )
    {
        this.adGroup = adGroup;
    }

    public String getAdGroup()
    {
        return adGroup;
    }

    public void setAdGroupList( Collection<AdGroupBean> adGroupList )
    {
        this.adGroupList = adGroupList;
    }

    public Collection<AdGroupBean> getAdGroupList()
    {
        return adGroupList;
    }

    public void setClientType( String clientType )
    {
        this.clientType = clientType;
    }

    public String getClientType()
    {
        return clientType;
    }

    public void setLastRebuildTime( String lastRebuildTime )
    {
        this.lastRebuildTime = lastRebuildTime;
    }

    /**
     * Formats the stored epoch milliseconds. The date part is ServerConfig.dateFormat when it is
     * non-empty, otherwise "yyyy-MM-dd"; the time part is ServerConfig.timeFormat when it is
     * non-empty, otherwise "HH:mm:ss". Example: dateFormat "dd/MM/yyyy" with an empty timeFormat
     * gives the pattern "dd/MM/yyyy HH:mm:ss".
     */
    public String getLastRebuildTime()
    {
        // Only the empty string skips parsing; any other non-numeric text makes Long.parseLong
        // throw NumberFormatException.
        if( "".equals( lastRebuildTime ) )
        {
            return "";
        }
        else if( ServerConfig.dateFormat != null && !"".equals( ServerConfig.dateFormat ) )
        {
            if( ServerConfig.timeFormat != null && !"".equals( ServerConfig.timeFormat ) )
                return DateUtil.format( new Date( Long.parseLong( lastRebuildTime ) ), ServerConfig.dateFormat + " " + ServerConfig.timeFormat );
            else
                return DateUtil.format( new Date( Long.parseLong( lastRebuildTime ) ), ServerConfig.dateFormat + " HH:mm:ss" );
        }
        else
        {
            if( ServerConfig.timeFormat != null && !"".equals( ServerConfig.timeFormat ) )
                return DateUtil.format( new Date( Long.parseLong( lastRebuildTime ) ), "yyyy-MM-dd " + ServerConfig.timeFormat );
            else
                return DateUtil.format( new Date( Long.parseLong( lastRebuildTime ) ), "yyyy-MM-dd HH:mm:ss" );
        }
    }

    public void setSkipValidated( String skipValidated )
    {
        this.skipValidated = skipValidated;
    }

    public String getSkipValidated()
    {
        return skipValidated;
    }

    public void setOption( String option )
    {
        this.option = option;
    }

    public String getOption()
    {
        return option;
    }

    public void setNotes( String notes )
    {
        this.notes = notes;
    }

    public String getNotes()
    {
        return notes;
    }

    public void setUserHome( String userHome )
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

    public void setLoginName( String loginName )
    {
        this.loginName = loginName;
    }

    public String getNewPassword()
    {
        return newPassword;
    }

    public void setNewPassword( String newPassword )
    {
        this.newPassword = newPassword;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword( String password )
    {
        this.password = password;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName( String displayName )
    {
        this.displayName = displayName;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus( String status )
    {
        this.status = status;
    }

    public String getType()
    {
        return type;
    }

    public void setType( String type )
    {
        this.type = type;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage( String language )
    {
        this.language = language;
    }

    public String getTimezone()
    {
        return timezone;
    }

    public void setTimezone( String timezone )
    {
        this.timezone = timezone;
    }

    /**
     * The float quota times the long unit is computed in float and then truncated to a long before
     * formatting. Example: 1.5 * MB = 1572864. Float keeps about 24 significant bits, so large
     * products are rounded.
     */
    public String getFormatedBackupQuota()
    {
        return FormatUtil.formatSize( ( long ) ( getBackupQuota() * getBackupQuotaUnit() ) );
    }

    public void setBackupQuota( float backupQuota )
    {
        this.backupQuota = backupQuota;
    }

    public float getBackupQuota()
    {
        return backupQuota;
    }

    public void setBackupQuotaUnit( long backupQuotaUnit )
    {
        this.backupQuotaUnit = backupQuotaUnit;
    }

    public long getBackupQuotaUnit()
    {
        return backupQuotaUnit;
    }

    /**
     * Returns a new array, so resizing it does not change the list; the bean objects in it are the
     * same ones the form holds.
     */
    public EditContactBean[] getContacts()
    {
        // Null is treated as an empty list, so the page receives an empty array.
        List list = contacts != null ? contacts : new ArrayList( 0 );
        return ( EditContactBean[] ) list.toArray( new EditContactBean[list.size()] );
    }

    public void setContacts( List<EditContactBean> contacts )
    {
        this.contacts = contacts;
    }

    public EditContactBean getNewContact()
    {
        return newContact;
    }

    public void setNewContact( EditContactBean newContact )
    {
        this.newContact = newContact;
    }

    /**
     * Returns formatted text; the raw byte count is only reachable inside the class, for example
     * in getDataRatio.
     */
    public String getBackupDataSize()
    {
        return FormatUtil.formatSize( backupDataSize );
    }

    public void setBackupDataSize( long backupDataSize )
    {
        this.backupDataSize = backupDataSize;
    }

    public long getBackupDataFile()
    {
        return backupDataFile;
    }

    public void setBackupDataFile( long backupDataFile )
    {
        this.backupDataFile = backupDataFile;
    }

    public String getRecycleBinSize()
    {
        return FormatUtil.formatSize( recycleBinSize );
    }

    public void setRecycleBinSize( long recycleBinSize )
    {
        this.recycleBinSize = recycleBinSize;
    }

    public long getRecycleBinFile()
    {
        return recycleBinFile;
    }

    public void setRecycleBinFile( long recycleBinFile )
    {
        this.recycleBinFile = recycleBinFile;
    }

    public String getTotalUploadSize()
    {
        return FormatUtil.formatSize( totalUploadSize );
    }

    public void setTotalUploadSize( long totalUploadSize )
    {
        this.totalUploadSize = totalUploadSize;
    }

    public long getTotalUploadFile()
    {
        return totalUploadFile;
    }

    public void setTotalUploadFile( long totalUploadFile )
    {
        this.totalUploadFile = totalUploadFile;
    }

    public String getTotalRestoreSize()
    {
        return FormatUtil.formatSize( totalRestoreSize );
    }

    public void setTotalRestoreSize( long totalRestoreSize )
    {
        this.totalRestoreSize = totalRestoreSize;
    }

    public long getTotalRestoreFile()
    {
        return totalRestoreFile;
    }

    public void setTotalRestoreFile( long totalRestoreFile )
    {
        this.totalRestoreFile = totalRestoreFile;
    }

    public String getRemainQuota()
    {
        return FormatUtil.formatSize( remainQuota );
    }

    public void setRemainQuota( long remainQuota )
    {
        this.remainQuota = remainQuota;
    }

    /**
     * Depends on DateUtil for how a lastLogin that was never set is handled.
     */
    public String getLastLogin()
    {
        return DateUtil.format( lastLogin, "yyyy-MM-dd HH:mm", Locale.US );
    }

    public void setLastLogin( java.util.Date lastLogin )
    {
        this.lastLogin = lastLogin;
    }

    public String getLastBackup()
    {
        return DateUtil.format( lastBackup, "yyyy-MM-dd HH:mm", Locale.US );
    }

    public void setLastBackup( java.util.Date lastBackup )
    {
        this.lastBackup = lastBackup;
    }

    public AddOnModulesBean getAddOnModules()
    {
        return addOnModules;
    }

    public void setAddOnModules( AddOnModulesBean bean )
    {
        addOnModules = bean;
    }

    public void setBandwidth( long bandwidth )
    {
        this.bandwidth = bandwidth;
    }

    public long getBandwidth()
    {
        return bandwidth;
    }

    /**
     * Setting the quota also copies it into the input-box value, so the box shows the current
     * quota unless it is set separately afterwards.
     */
    public void setExchangeMailboxQuota( long exchangeMailboxQuota )
    {
        this.exchangeMailboxQuota = exchangeMailboxQuota;
        exchangeMailboxQuotaBoxValue = exchangeMailboxQuota;
    }

    public long getExchangeMailboxQuota()
    {
        return exchangeMailboxQuota;
    }

    public long getExchangeMailboxQuotaBoxValue()
    {
        return exchangeMailboxQuotaBoxValue;
    }

    public void setExchangeMailboxQuotaBoxValue( long exchangeMailboxQuotaBoxValue )
    {
        this.exchangeMailboxQuotaBoxValue = exchangeMailboxQuotaBoxValue;
    }

    /**
     * Returns "--" for any type other than "PAID", compared ignoring case. For a paid user it
     * returns the licence-wide Exchange mailbox quota, plus the user's own quota when that is
     * positive. Example: licence 10 and user 5 gives "15"; user 0 or less gives "10".
     */
    public String getMaxEMQ()
    {
        if( !"PAID".equalsIgnoreCase( type ) )
        {
            return "--";
        }
        else if( exchangeMailboxQuota > 0L )
        {
            return Long.toString( ServerConfig.getLicenseService().getExchangeMailboxQuota() + exchangeMailboxQuota );
        }
        else return Long.toString( ServerConfig.getLicenseService().getExchangeMailboxQuota() );
    }

    public void setShowMailboxInputField( boolean showMailboxInputField )
    {
        this.showMailboxInputField = showMailboxInputField;
    }

    public boolean getShowMailboxInputField()
    {
        return showMailboxInputField;
    }

    public long getMsVmQuota()
    {
        return msVmQuota;
    }

    /**
     * Also copies the value into msVmQuotaBoxValue, the same pairing used for the mailbox quota.
     */
    public void setMsVmQuota( long msVmQuota )
    {
        this.msVmQuota = msVmQuota;
        msVmQuotaBoxValue = msVmQuota;
    }

    public long getMsVmQuotaBoxValue()
    {
        return msVmQuotaBoxValue;
    }

    public void setMsVmQuotaBoxValue( long msVmQuotaBoxValue )
    {
        this.msVmQuotaBoxValue = msVmQuotaBoxValue;
    }

    public void setMsVmOldValue( long msVmOldValue )
    {
        this.msVmOldValue = msVmOldValue;
    }

    public long getMsVmOldValue()
    {
        return msVmOldValue;
    }

    /**
     * Same rule as getMaxEMQ, using the licence's MS VM quota. Example: licence 4 and user 2 gives
     * "6"; a non-paid user gets "--".
     */
    public String getMaxMsVm()
    {
        if( !"PAID".equalsIgnoreCase( type ) )
        {
            return "--";
        }
        else if( msVmQuota > 0L )
        {
            return Long.toString( ServerConfig.getLicenseService().getMsVmQuota() + msVmQuota );
        }
        else return Long.toString( ServerConfig.getLicenseService().getMsVmQuota() );
    }

    public void setShowMsVmInputField( boolean showMsVmInputField )
    {
        this.showMsVmInputField = showMsVmInputField;
    }

    public boolean getShowMsVmInputField()
    {
        return showMsVmInputField;
    }

    public long getVmwareQuota()
    {
        return vmwareQuota;
    }

    /**
     * Also copies the value into vmwareQuotaBoxValue.
     */
    public void setVmwareQuota( long vmwareQuota )
    {
        this.vmwareQuota = vmwareQuota;
        vmwareQuotaBoxValue = vmwareQuota;
    }

    public long getVmwareQuotaBoxValue()
    {
        return vmwareQuotaBoxValue;
    }

    public void setVmwareQuotaBoxValue( long vmwareQuotaBoxValue )
    {
        this.vmwareQuotaBoxValue = vmwareQuotaBoxValue;
    }

    public void setVmwareOldValue( long vmwareOldValue )
    {
        this.vmwareOldValue = vmwareOldValue;
    }

    public long getVmwareOldValue()
    {
        return vmwareOldValue;
    }

    /**
     * Same rule as getMaxEMQ, using the licence's VMware quota plus any positive per-user
     * vmwareQuota.
     */
    public String getMaxVMware()
    {
        if( !"PAID".equalsIgnoreCase( type ) )
        {
            return "--";
        }
        else if( vmwareQuota > 0L )
        {
            return Long.toString( ServerConfig.getLicenseService().getVmwareQuota() + vmwareQuota );
        }
        else return Long.toString( ServerConfig.getLicenseService().getVmwareQuota() );
    }
        
    public void setShowVMwareInputField( boolean showVMwareInputField )
    {
        this.showVMwareInputField = showVMwareInputField;
    }

    public boolean getShowVMwareInputField()
    {
        return showVMwareInputField;
    }

    public long getMsExchangeQuota()
    {
        return msExchangeQuota;
    }

    /**
     * Unlike the other quota setters, this one has no input-box copy to keep in step.
     */
    public void setMsExchangeQuota( long msExchangeQuota )
    {
        this.msExchangeQuota = msExchangeQuota;
    }

    public long getMsExchangeOldValue()
    {
        return msExchangeOldValue;
    }

    public void setMsExchangeOldValue( long msExchangeOldValue )
    {
        this.msExchangeOldValue = msExchangeOldValue;
    }

    /**
     * Same rule as getMaxEMQ, using the licence's MS Exchange quota plus any positive per-user
     * msExchangeQuota.
     */
    public String getMaxMsExchange()
    {
        if( !"PAID".equalsIgnoreCase( type ) )
        {
            return "--";
        }
        else if( msExchangeQuota > 0L )
        {
            return Long.toString( ServerConfig.getLicenseService().getMsExchangeQuota() + msExchangeQuota );
        }
        else return Long.toString( ServerConfig.getLicenseService().getMsExchangeQuota() );
    }

    public boolean isShowMsExchangeInputField()
    {
        return showMsExchangeInputField;
    }

    public void setShowMsExchangeInputField( boolean showMsExchangeInputField )
    {
        this.showMsExchangeInputField = showMsExchangeInputField;
    }

    /**
     * Stores the name URL-encoded. Null and empty are stored as they are. If encoding throws, the
     * raw name is stored instead, and getUserName will still decode that raw text.
     */
    public void setUserName( String userName )
    {
        if( userName == null || "".equals( userName ) )
        {
            this.userName = userName;
        }
        else
        {
            try
            {
                this.userName = UrlEncoder.encode( userName );
            }
            catch( Exception e )
            {
                this.userName = userName;
            }
        }
    }

    /**
     * Reverses the encoding done by setUserName; null and empty come back unchanged without
     * calling the decoder.
     */
    public String getUserName()
    {
        if( userName == null || "".equals( userName ) )
            return userName;
        else
        {
            return UrlEncoder.decode( userName );
        }
    }

    public void setCheckCRC( String checkCRC )
    {
        this.checkCRC = checkCRC;
    }

    public String getCheckCRC()
    {
        return checkCRC;
    }

    public void setShowTrialExpired( boolean showTrialExpired )
    {
        this.showTrialExpired = showTrialExpired;
    }

    public boolean getShowTrialExpired()
    {
        return showTrialExpired;
    }

    public void setOldValue( long oldValue )
    {
        this.oldValue = oldValue;
    }

    public long getOldValue()
    {
        return oldValue;
    }
    
    public void setTotalUncompressSize( long totalUncompressSize )
    {
        this.totalUncompressSize = totalUncompressSize;
    }

    public long getTotalUncompressSize()
    {
        return totalUncompressSize;
    }
    
    public void setTotalFileNo( long totalFileNo )
    {
        this.totalFileNo = totalFileNo;
    }

    public long getTotalFileNo()
    {
        return totalFileNo;
    }
    
    /**
     * Formatted view of the same field that getTotalUncompressSize returns raw.
     */
    public String getFormatedTotalUncompressSize()
    {
        return FormatUtil.formatSize( getTotalUncompressSize() );
    }
    
    public void setKeepErr( String keepErr )
    {
        this.keepErr = keepErr;
    }

    public String getKeepErr()
    {
        return keepErr;
    }

    /**
     * Copies adGroups into a new array for the page; the array's elements are the beans that
     * reset() clears.
     */
    public AdGroupBean[] getAdGroups()
    {
        return adGroups.toArray( new AdGroupBean[0] );
    }

    public void setAdGroups( Collection<AdGroupBean> adGroups )
    {
        this.adGroups = adGroups;
    }

    public void setLicenseEnableFreeTrial( boolean licenseEnableFreeTrial )
    {
        this.licenseEnableFreeTrial = licenseEnableFreeTrial;
    }

    public boolean getLicenseEnableFreeTrial()
    {
        return licenseEnableFreeTrial;
    }

    public void setCanEditAds( boolean canEditAds )
    {
        this.canEditAds = canEditAds;
    }

    public boolean getCanEditAds()
    {
        return canEditAds;
    }

    /**
     * Same pattern as getContacts: null becomes an empty array, and the result is a new array
     * holding the same beans.
     */
    public BackupSetStatisticsBean[] getBackupSets()
    {
        List list = backupSets != null ? backupSets : new ArrayList( 0 );
        return ( BackupSetStatisticsBean[] ) list.toArray( new BackupSetStatisticsBean[list.size()] );
    }

    public void setBackupSets( List<BackupSetStatisticsBean> backupSets )
    {
        this.backupSets = backupSets;
    }

    public List<SelectOption> getBackupSetList()
    {
        return backupSetList;
    }

    public void setBackupSetList( List<SelectOption> backupSetList )
    {
        this.backupSetList = backupSetList;
    }

    public String getBackupSetId()
    {
        return backupSetId;
    }

    public void setBackupSetId( String backupSetId )
    {
        this.backupSetId = backupSetId;
    }

    public long getExpiryDays()
    {
        return expiryDays;
    }

    public void setExpiryDays( long expiryDays )
    {
        this.expiryDays = expiryDays;
    }

    public boolean getLdapUser()
    {
        return ldapUser;
    }

    public void setLdapUser( boolean ldapUser )
    {
        this.ldapUser = ldapUser;
    }

    public boolean getSuspendPaidUser()
    {
        return suspendPaidUser;
    }

    public void setSuspendPaidUser( boolean suspendPaidUser )
    {
        this.suspendPaidUser = suspendPaidUser;
    }

    public int getSuspendPaidUserYear()
    {
        return suspendPaidUserYear;
    }

    public void setSuspendPaidUserYear( int suspendPaidUserYear )
    {
        this.suspendPaidUserYear = suspendPaidUserYear;
    }

    public int getSuspendPaidUserMonth()
    {
        return suspendPaidUserMonth;
    }

    public void setSuspendPaidUserMonth( int suspendPaidUserMonth )
    {
        this.suspendPaidUserMonth = suspendPaidUserMonth;
    }

    public int getSuspendPaidUserDay()
    {
        return suspendPaidUserDay;
    }

    public void setSuspendPaidUserDay( int suspendPaidUserDay )
    {
        this.suspendPaidUserDay = suspendPaidUserDay;
    }

    public void setShowShardQuota( boolean showSharedQuota )
    {
        this.showSharedQuota = showSharedQuota;
    }

    public boolean getShowSharedQuota()
    {
        return showSharedQuota;
    }

    public void setUsedSharedQuota( String usedSharedQuota )
    {
        this.usedSharedQuota = usedSharedQuota;
    }

    public String getUsedSharedQuota()
    {
        return usedSharedQuota;
    }

    public void setSharedQuota( String sharedQuota )
    {
        this.sharedQuota = sharedQuota;
    }

    public String getSharedQuota()
    {
        return sharedQuota;
    }

    public void setOwner( String owner )
    {
        this.owner = owner;
    }

    public String getOwner()
    {
        return owner;
    }

    public void setEnableTrafficLimit( boolean enableTrafficLimit )
    {
        this.enableTrafficLimit = enableTrafficLimit;
    }

    public boolean getEnableTrafficLimit()
    {
        return enableTrafficLimit;
    }

    public void setTrafficLimit( TrafficLimitBean trafficLimit )
    {
        this.trafficLimit = trafficLimit;
    }

    public TrafficLimitBean getTrafficLimit()
    {
        return trafficLimit;
    }

    public boolean getEnableReport()
    {
        return enableReport;
    }

    public void setEnableReport( boolean enableReport )
    {
        this.enableReport = enableReport;
    }

    public ReportBean getReport()
    {
        return report;
    }

    public void setReport( ReportBean report )
    {
        this.report = report;
    }

    public void setUserLockedTime( long userLockedTime )
    {
        this.userLockedTime = userLockedTime;
    }

    /**
     * Returns "" unless status is exactly "LOCKED", compared case-sensitively. Otherwise the date
     * part is ServerConfig.dateFormat when non-empty, else "yyyy/MM/dd", and the time part is
     * ServerConfig.amPmTimeFormat when non-empty, else the 12-hour "hh:mma". Example: with neither
     * format set, the pattern is "yyyy/MM/dd hh:mma".
     */
    public String getUserLockedTime()
    {
        if( !"LOCKED".equals( status ) )
            return "";
        else if( ServerConfig.dateFormat != null && !"".equals( ServerConfig.dateFormat ) )
        {
            if( ServerConfig.amPmTimeFormat != null && !"".equals( ServerConfig.amPmTimeFormat ) )
                return DateUtil.format( new Date( userLockedTime ), ServerConfig.dateFormat + " " + ServerConfig.amPmTimeFormat );
            else
                return DateUtil.format( new Date( userLockedTime ), ServerConfig.dateFormat + " hh:mma" );
        }
        else
        {
            if( ServerConfig.amPmTimeFormat != null && !"".equals( ServerConfig.amPmTimeFormat ) )
                return DateUtil.format( new Date( userLockedTime ), "yyyy/MM/dd " + ServerConfig.amPmTimeFormat );
            else
                return DateUtil.format( new Date( userLockedTime ), "yyyy/MM/dd hh:mma" );
        }
    }

    public void setDiv( String div )
    {
        this.div = div;
    }

    public String getDiv()
    {
        return div;
    }

    /**
     * True only when the replication service's config is enabled and the system setting for
     * replicating individual backup sets is on.
     */
    public boolean getReplicationEnabled()
    {
        try
        {
            return ServerConfig.getReplicationService().getConfig().isEnabled() && ServerConfig.getSystemSettings().isReplicateIndividualBset();
        }
        catch( Exception e )
        {
            // Any exception while reading the services is printed and reported as false, so the
            // page still renders.
            e.printStackTrace();
            return false;
        }
    }

    public boolean getReplicateUser()
    {
        return replicateUser;
    }

    public void setReplicateUser( boolean replicateUser )
    {
        this.replicateUser = replicateUser;
    }

    public boolean getSendWelcomeMail()
    {
        return sendWelcomeMail;
    }

    public void setSendWelcomeMail( boolean sendWelcomeMail )
    {
        this.sendWelcomeMail = sendWelcomeMail;
    }

    public boolean getSendWelcomeMailWithPW()
    {
        return sendWelcomeMailWithPW;
    }

    public void setSendWelcomeMailWithPW( boolean sendWelcomeMailWithPW )
    {
        this.sendWelcomeMailWithPW = sendWelcomeMailWithPW;
    }

    public boolean getAddUser()
    {
        return addUser;
    }

    public void setAddUser( boolean addUser )
    {
        this.addUser = addUser;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail( String email )
    {
        this.email = email;
    }

    public boolean getCloseForm()
    {
        return closeForm;
    }

    public void setCloseForm( boolean closeForm )
    {
        this.closeForm = closeForm;
    }

    public boolean getReloadParent()
    {
        return reloadParent;
    }

    public void setReloadParent( boolean reloadParent )
    {
        this.reloadParent = reloadParent;
    }

    public void setUserHomes( List<SelectOption> userHomes )
    {
        this.userHomes = userHomes;
    }

    public List<SelectOption> getUserHomes()
    {
        return userHomes;
    }

    public List<SelectOption> getUserTypes()
    {
        return userTypes;
    }

    public void setUserTypes( List<SelectOption> userTypes )
    {
        this.userTypes = userTypes;
    }

    public List<SelectOption> getLanguages()
    {
        return languages;
    }

    public void setLanguages( List<SelectOption> languages )
    {
        this.languages = languages;
    }

    public void setTimezones( List<SelectOption> timezones )
    {
        this.timezones = timezones;
    }

    public List<SelectOption> getTimezones()
    {
        return timezones;
    }

    public void setClientTypes( List<SelectOption> clientTypes )
    {
        this.clientTypes = clientTypes;
    }

    public List<SelectOption> getClientTypes()
    {
        return clientTypes;
    }

    public void setBandwidths( List<SelectOption> bandwidths )
    {
        this.bandwidths = bandwidths;
    }

    public List<SelectOption> getBandwidths()
    {
        return bandwidths;
    }

    public void setWeekDays( List<SelectOption> weekDays )
    {
        this.weekDays = weekDays;
    }

    public List<SelectOption> getWeekDays()
    {
        return weekDays;
    }

    public void setHours( List<SelectOption> hours )
    {
        this.hours = hours;
    }

    public List<SelectOption> getHours()
    {
        return hours;
    }

    public void setMinutes( List<SelectOption> minutes )
    {
        this.minutes = minutes;
    }

    public List<SelectOption> getMinutes()
    {
        return minutes;
    }

    public void setTransferRates( List<SelectOption> transferRates )
    {
        this.transferRates = transferRates;
    }

    public List<SelectOption> getTransferRates()
    {
        return transferRates;
    }

    public void setSummaryTypes( List<SelectOption> summaryTypes )
    {
        this.summaryTypes = summaryTypes;
    }

    public List<SelectOption> getSummaryTypes()
    {
        return summaryTypes;
    }

    /**
     * True when the licence type code is 5 or 7. A failure to read the licence is logged as a GUI
     * configuration error and gives false.
     */
    public boolean isMeterLicense()
    {
        try
        {
	    	int licenseType = ServerConfig.getLicenseService().getLicense().getLicenseType();
	
	        return licenseType == 7 || licenseType == 5;
        }
        catch( Exception e )
        {
        	ServerConfig.getSystemLogger().logError( "Failed to get license", e, "", "", Type.GUIConfigError );
        	return false;
        }
    }
    
    public void setOldType( String oldType )
    {
        this.oldType = oldType;
    }

    public String getOldType()
    {
        return oldType;
    }

    /**
     * Holds the add-on settings to compare against while editing, alongside oldType.
     */
    public void setOldAddOnModules( AddOnModulesBean oldAddOnModules )
    {
        this.oldAddOnModules = oldAddOnModules;
    }

    public AddOnModulesBean getOldAddOnModules()
    {
        return oldAddOnModules;
    }

    public void setFileSizeLimit( String fileSizeLimit )
    {
        this.fileSizeLimit = fileSizeLimit;
    }

    public String getFileSizeLimit()
    {
        return fileSizeLimit;
    }

    public void setExcludeNetworkShare( boolean excludeNetworkShare )
    {
        this.excludeNetworkShare = excludeNetworkShare;
    }

    public boolean getExcludeNetworkShare()
    {
        return excludeNetworkShare;
    }

    public boolean isHideCompressedSize()
    {
        return hideCompressedSize;
    }

    public void setHideCompressedSize( boolean hideCompressedSize )
    {
        this.hideCompressedSize = hideCompressedSize;
    }

    /**
     * Starts as null, unlike the other option lists, until the setter is called.
     */
    public List<SelectOption> getExportFileTypesList()
    {
        return exportFileTypesList;
    }

    public void setExportFileTypesList( List<SelectOption> exportFileTypesList )
    {
        this.exportFileTypesList = exportFileTypesList;
    }

    public String getExportFileType()
    {
        return exportFileType;
    }

    public void setExportFileType( String exportFileType )
    {
        this.exportFileType = exportFileType;
    }

   
}
