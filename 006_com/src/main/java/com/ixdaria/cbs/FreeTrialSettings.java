/*
 * Holds free-trial registration settings: whether trials are on, the trial backup quota, the days
 * before trial users are disabled, suspended or removed, and per-feature trial flags with their
 * quotas. The constructor sets the starting values, and the no-argument constructor supplies fixed
 * defaults. loadFromNode then overwrites them attribute by attribute from a
 * free-trial-reg-setting-params element. Several feature getters also consult the licence from
 * ServerContext's licence manager, so they report a stored flag only when the licence enables that
 * feature. The suspend-day limit applied during loading depends on isLegacyVersion, which checks
 * the licence owner name and the date number built by getCurrentDate.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.lic.Licence;

import java.util.Calendar;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class FreeTrialSettings
{
    private boolean enabled;
    private long backupQuotaSize;

    private boolean disableUserEnabled;
    /**
     * Both constructors assign every field, so these initial values are always replaced during
     * construction.
     */
    private int disableUserDays = 30;

    private boolean suspendUserEnabled;
    private int suspendUserDays = 30;

    private boolean removeUserEnabled;
    private int removeUserDays;

    private boolean sinceInactive;
    private long expTrialQuota;
    private long trialMailboxQuota;
    private boolean trialMsSql = true;
    private boolean trialMySql = true;
    private boolean trialMsExchange = true;
    private boolean trialOracle = true;
    private boolean trialDomino = true;
    private boolean trialNotes = true;
    private boolean trialDeltaBlock = true;
    private boolean trialShadowCopy = true;
    private boolean trialMsExchangeMailbox = true;
    private boolean trialNasClient = true;
    private boolean trialCdp = true;
    private boolean trialShadowProtectBareMetal = true;
    private boolean trialWinServer2008BareMetal = true;
    private boolean trialDeltaMerge = true;
    private boolean trialMsVm = true;
    private long trialMsVmQuota;
    private boolean trialVmware = true;
    private long trialVmwareQuota;
    private long trialMsExchangeQuota;

    public FreeTrialSettings()
    {
        // Positional defaults: trial on with a 52,428,800-byte (50 MiB) backup quota, disable
        // after 30 days, remove after 60, suspend off at 30 days, not since-inactive, and a
        // 524,288,000-byte (500 MiB) expTrialQuota. Mailbox quota is 10, every feature flag is
        // true except trialNasClient, both VM quotas are 10 and the exchange quota is 1.
        this(true, 50l * 1024 * 1024, true, 30, true, 60, false, 30, false, 500l * 1024 * 1024, 10l, true, true, true, true, true, true,
                true, true, true, false, true, true, true, true, true, 10l, true, 10l, 1l);
    }

    /**
     * Parameter order differs from field order: the remove-account pair comes before the
     * suspend-account pair, so callers must follow this parameter list, not the declarations.
     */
    public FreeTrialSettings(boolean backupEnabled, long backupQuota, boolean disableAccountEnabled, int disableAccountDays, boolean removeAccountEnabled, int removeAccountDays, boolean suspendAccountEnabled, int suspendAccountDays, boolean sinceInactive, long expTrialQuota, long trialMailboxQuota, boolean trialMsSql, boolean trialMySql, boolean trialMsExchange, boolean trialOracle, boolean trialDomino, boolean trialNotes, boolean trialDeltaBlock, boolean trialShadowCopy, boolean trialMsExchangeMailbox, boolean trialNasClient, boolean trialCdp, boolean trialShadowProtectBareMetal, boolean trialWinServer2008BareMetal, boolean trialDeltaMerge, boolean trialMsVm, long trialMsVmQuota, boolean trialVmware, long trialVmwareQuota, long trialMsExchangeQuota)
    {
        enabled = backupEnabled;
        backupQuotaSize = backupQuota;
        disableUserEnabled = disableAccountEnabled;
        disableUserDays = disableAccountDays;
        removeUserEnabled = removeAccountEnabled;
        removeUserDays = removeAccountDays;
        suspendUserEnabled = suspendAccountEnabled;
        suspendUserDays = suspendAccountDays;
        this.sinceInactive = sinceInactive;

        this.expTrialQuota = expTrialQuota;
        this.trialMailboxQuota = trialMailboxQuota;
        this.trialMsSql = trialMsSql;
        this.trialMySql = trialMySql;
        this.trialMsExchange = trialMsExchange;
        this.trialOracle = trialOracle;
        this.trialDomino = trialDomino;
        this.trialNotes = trialNotes;
        this.trialDeltaBlock = trialDeltaBlock;
        this.trialShadowCopy = trialShadowCopy;
        this.trialMsExchangeMailbox = trialMsExchangeMailbox;
        this.trialNasClient = trialNasClient;
        this.trialCdp = trialCdp;
        this.trialShadowProtectBareMetal = trialShadowProtectBareMetal;
        this.trialWinServer2008BareMetal = trialWinServer2008BareMetal;
        this.trialDeltaMerge = trialDeltaMerge;
        this.trialMsVm = trialMsVm;
        this.trialMsVmQuota = trialMsVmQuota;
        this.trialVmware = trialVmware;
        this.trialVmwareQuota = trialVmwareQuota;
        this.trialMsExchangeQuota = trialMsExchangeQuota;
    }

    public boolean isTrialMsExchangeMailbox()
    {
        // Licence gate: the stored flag is returned only when the licence enables this feature,
        // otherwise false whatever the configuration says. The getters down to isTrialMySql follow
        // the same pattern.
        if( ServerContext.getLicenceManager().getLicence().isMsExchangeMailboxEnabled() )
        {
            return trialMsExchangeMailbox;
        }
        else
        {
            return false;
        }
    }

    public boolean isTrialShadowCopy()
    {

        if( ServerContext.getLicenceManager().getLicence().isShadowCopyEnabled() )
        {
            return trialShadowCopy;
        }
        else
        {
            return false;
        }
    }

    public boolean isTrialDeltaBlock()
    {
        if( ServerContext.getLicenceManager().getLicence().isDeltaBlockEnabled() )
        {
            return trialDeltaBlock;
        }
        else
        {
            return false;
        }
    }
    
    public boolean isTrialNotes()
    {
        if( ServerContext.getLicenceManager().getLicence().isNotesEnabled() )
        {
            return trialNotes;
        }
        else
        {
            return false;
        }
    }

    public boolean isTrialDomino()
    {
        if( ServerContext.getLicenceManager().getLicence().isDominoEnabled() )
        {
            return trialDomino;
        }
        else
        {
            return false;
        }
    }

    public boolean isTrialOracle()
    {
        if( ServerContext.getLicenceManager().getLicence().isOracleEnabled() )
        {
            return trialOracle;
        }
        else
        {
            return false;
        }
    }

    public boolean isTrialMsExchange()
    {
        if( ServerContext.getLicenceManager().getLicence().isMsExchangeEnabled() )
        {
            return trialMsExchange;
        }
        else
        {
            return false;
        }
    }

    public boolean isTrialMsSql()
    {
        // MS SQL and MySQL share the single database licence switch, so turning it off hides both
        // trial flags.
        if( ServerContext.getLicenceManager().getLicence().isDatabaseEnabled() )
        {
            return trialMsSql;
        }
        else
        {
            return false;
        }
    }

    public boolean isTrialMySql()
    {
        if( ServerContext.getLicenceManager().getLicence().isDatabaseEnabled() )
        {
            return trialMySql;
        }
        else
        {
            return false;
        }
    }

    /**
     * From here on the feature getters return the stored value directly, with no licence check.
     */
    public boolean isTrialCdp()
    {
        return trialCdp;
    }

    public boolean isTrialShadowProtectBareMetal()
    {
        return trialShadowProtectBareMetal;
    }

    public boolean isTrialWinServer2008BareMetal()
    {
        return trialWinServer2008BareMetal;
    }

    public long getTrialMailboxQuota()
    {
        return trialMailboxQuota;
    }

    public boolean isTrialMsVm()
    {
        return trialMsVm;
    }

    public long getTrialMsVmQuota()
    {
        return trialMsVmQuota;
    }

    public boolean isTrialVmware()
    {
        return trialVmware;
    }

    public long getTrialVmwareQuota()
    {
        return trialVmwareQuota;
    }

    public boolean isFreeTrialEnabled()
    {
        // Trials count as enabled only when configured on and the licence allows free trials. If
        // the licence lookup throws, the stack trace is printed and the configured flag alone
        // decides. This uses getActiveLicenceManager, while the feature getters use
        // getLicenceManager.
        try
        {
            Licence l = ServerContext.getActiveLicenceManager().getLicence();

            if( enabled && l.isFreeTrialAllowed() )
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
            return enabled;
        }
    }

    public long getBackupQuotaSize()
    {
        return backupQuotaSize;
    }

    public boolean isRemoveUserEnabled()
    {
        return removeUserEnabled;
    }

    public int getRemoveUserDays()
    {
        return removeUserDays;
    }

    public int getSuspendUserDays()
    {
        return this.suspendUserDays;
    }

    /**
     * Constant false. The range check in loadFromNode uses isLegacyVersion instead.
     */
    public boolean isLegacy()
    {
        return false;
    }

    /**
     * Applies attributes of a free-trial-reg-setting-params element onto the current values. A
     * null node, another element name or a missing attribute map leaves everything unchanged, and
     * each absent attribute keeps its current value. Boolean attributes become true only for the
     * exact text "true", so "TRUE" or "yes" give false. Numeric attributes go through parseInt or
     * parseLong, so bad text throws NumberFormatException after the earlier attributes have
     * already been applied.
     */
    public void loadFromNode(Node node)
    {
        if( node == null )
        {
            return;
        }

        if( !"free-trial-reg-setting-params".equals(node.getNodeName()) )
        {
            return;
        }

        NamedNodeMap map = node.getAttributes();
        if( map == null )
        {
            return;
        }

        if( map.getNamedItem("enable") != null )
        {
            this.enabled = "true".equals(map.getNamedItem("enable").getNodeValue());
        }

        if( map.getNamedItem("backup-quota-size") != null )
        {
            this.backupQuotaSize = Long.parseLong(map.getNamedItem("backup-quota-size").getNodeValue());
        }

        if( map.getNamedItem("enable-disable-user") != null )
        {
            this.disableUserEnabled = "true".equals(map.getNamedItem("enable-disable-user").getNodeValue());
        }

        if( map.getNamedItem("disable-user-days") != null )
        {
            int value = Integer.parseInt(map.getNamedItem("disable-user-days").getNodeValue());
            // An out-of-range value is replaced by the upper limit, not moved to the nearest end:
            // -5 and 120 both become 90, while 45 stays 45.
            this.disableUserDays = (value <= 90 && value >= 0) ? value : 90;
        }

        if( map.getNamedItem("enable-suspend-user") != null )
        {
            this.suspendUserEnabled = "true".equals(map.getNamedItem("enable-suspend-user").getNodeValue());
        }

        if( map.getNamedItem("suspend-user-days") != null )
        {
            int value = Integer.parseInt(map.getNamedItem("suspend-user-days").getNodeValue());
            // The out-of-range rule is the same as for disable days, with the limit chosen here:
            // 400 becomes 365 under isLegacyVersion and 90 otherwise.
            if (isLegacyVersion())
            {
            	// For legacy version will allow upto 365 days
            	this.suspendUserDays = (value <= 365 && value >= 0) ? value : 365;
            }
            else
            {
            	this.suspendUserDays = (value <= 90 && value >= 0) ? value : 90;
            }
            
            

        }
        if( map.getNamedItem("enable-remove-user") != null )
        {
            this.removeUserEnabled = "true".equals(map.getNamedItem("enable-remove-user").getNodeValue());
        }

        if( map.getNamedItem("remove-user-days") != null )
        {
            // Unlike the disable and suspend days, no range is applied here.
            this.removeUserDays = Integer.parseInt(map.getNamedItem("remove-user-days").getNodeValue());
        }

        if( map.getNamedItem("since-inactive") != null )
        {
            this.sinceInactive = "true".equals(map.getNamedItem("since-inactive").getNodeValue());
        }

        if( map.getNamedItem("exp-trail-quota") != null )
        {
            this.expTrialQuota = Long.parseLong(map.getNamedItem("exp-trail-quota").getNodeValue());

            // Caps the value at 5 GiB (5,368,709,120 bytes), so a 6 GiB value is cut to that
            // limit. Negative values pass through unchanged.
            if( this.expTrialQuota > 1024l * 1024 * 1024 * 5 )
            {
                this.expTrialQuota = 1024l * 1024 * 1024 * 5;
            }
        }

        if( map.getNamedItem("trial-mailbox-quota") != null )
        {
            this.trialMailboxQuota = Long.parseLong(map.getNamedItem("trial-mailbox-quota").getNodeValue());
        }

        if( map.getNamedItem("trial-ms-sql") != null )
        {
            this.trialMsSql = "true".equals(map.getNamedItem("trial-ms-sql").getNodeValue());
        }

        if( map.getNamedItem("trial-my-sql") != null )
        {
            this.trialMySql = "true".equals(map.getNamedItem("trial-my-sql").getNodeValue());
        }

        if( map.getNamedItem("trial-ms-exchange") != null )
        {
            this.trialMsExchange = "true".equals(map.getNamedItem("trial-ms-exchange").getNodeValue());
        }

        if( map.getNamedItem("trial-oracle") != null )
        {
            this.trialOracle = "true".equals(map.getNamedItem("trial-oracle").getNodeValue());
        }

        if( map.getNamedItem("trial-domino") != null )
        {
            this.trialDomino = "true".equals(map.getNamedItem("trial-domino").getNodeValue());
        }
        
        if( map.getNamedItem("trial-notes") != null )
        {
            this.trialNotes = "true".equals(map.getNamedItem("trial-notes").getNodeValue());
        }

        if( map.getNamedItem("trial-delta-block") != null )
        {
            this.trialDeltaBlock = "true".equals(map.getNamedItem("trial-delta-block").getNodeValue());
        }

        if( map.getNamedItem("trial-shadow-copy") != null )
        {
            this.trialShadowCopy = "true".equals(map.getNamedItem("trial-shadow-copy").getNodeValue());
        }

        if( map.getNamedItem("trial-ms-exchange-mailbox") != null )
        {
            this.trialMsExchangeMailbox = "true".equals(map.getNamedItem("trial-ms-exchange-mailbox").getNodeValue());
        }

        if( map.getNamedItem("trial-nas-client") != null )
        {
            this.trialNasClient = "true".equals(map.getNamedItem("trial-nas-client").getNodeValue());
        }

        if( map.getNamedItem("trial-cdp") != null )
        {
            this.trialCdp = "true".equals(map.getNamedItem("trial-cdp").getNodeValue());
        }

        if( map.getNamedItem("trial-shadowprotect-bare-metal") != null )
        {
            this.trialShadowProtectBareMetal = "true".equals(map.getNamedItem("trial-shadowprotect-bare-metal").getNodeValue());
        }

        if( map.getNamedItem("trial-win-server-2008-bare-metal") != null )
        {
            this.trialWinServer2008BareMetal = "true".equals(map.getNamedItem("trial-win-server-2008-bare-metal").getNodeValue());
        }

        if( map.getNamedItem("trial-delta-merge") != null )
        {
            this.trialDeltaMerge = "true".equals(map.getNamedItem("trial-delta-merge").getNodeValue());
        }

        if( map.getNamedItem("trial-ms-vm") != null )
        {
            this.trialMsVm = "true".equals(map.getNamedItem("trial-ms-vm").getNodeValue());
        }

        if( map.getNamedItem("trial-ms-vm-quota") != null )
        {
            this.trialMsVmQuota = Long.parseLong(map.getNamedItem("trial-ms-vm-quota").getNodeValue());
        }

        if( map.getNamedItem("trial-vmware") != null )
        {
            this.trialVmware = "true".equals(map.getNamedItem("trial-vmware").getNodeValue());
        }

        if( map.getNamedItem("trial-vmware-quota") != null )
        {
            this.trialVmwareQuota = Long.parseLong(map.getNamedItem("trial-vmware-quota").getNodeValue());
        }

        // trial-ms-exchange has already been read above, so this fallback sees the newly loaded
        // flag. With no quota attribute and the feature on, the quota becomes 1. With the feature
        // off, the previous quota stays.
        if( map.getNamedItem("trial-ms-exchange-quota") != null )
        {
            this.trialMsExchangeQuota = Long.parseLong(map.getNamedItem("trial-ms-exchange-quota").getNodeValue());
        }
        else if( (trialMsExchange) )
        {
            trialMsExchangeQuota = 1l;
        }

    }

    /**
     * Builds today's local date as a yyyymmdd number by zero-padding day and month to two digits,
     * so month 3 day 5 gives a value ending in 0305. The padding keeps year, month and day in
     * fixed decimal places, so comparing the numbers orders them like dates.
     */
    public long getCurrentDate()
    {
        String sDtt = "";
        Calendar cal = Calendar.getInstance();

        int iDay = 1;
        iDay = cal.get(Calendar.DAY_OF_MONTH);

        int iMonth = 1;
        iMonth = cal.get(Calendar.MONTH) + 1;

        int iYear = 1999;
        iYear = cal.get(Calendar.YEAR);

        String sDay = new Integer(iDay).toString();
        String sMonth = new Integer(iMonth).toString();
        String sYear = new Integer(iYear).toString();

        if( sDay.length() < 2 )
        {
            sDay = "0" + sDay;
        }
        if( sMonth.length() < 2 )
        {
            sMonth = "0" + sMonth;
        }

        sDtt = sYear + sMonth + sDay;

        long lDtt = Long.parseLong(sDtt);

        return lDtt;
    }

    /**
     * True only when the first ten characters of the licence owner name equal the fixed prefix in
     * sString1, case-sensitively, and today's getCurrentDate value is on or before the fixed
     * yyyymmdd cutoff. An owner name shorter than ten characters makes regionMatches return false.
     */
    public boolean isLegacyVersion()
    {
        String sString1 = "ClearMedia";
        String sString2 = ServerContext.getLicenceManager().getOwnerName();
        int iCount = 10;

        boolean bFound = sString1.regionMatches(0, sString2, 0, iCount);

        if( bFound )
        {
            long lDtt = getCurrentDate();

            long lExpiryDate = 20080630;
            if( lDtt <= lExpiryDate )
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }
}
