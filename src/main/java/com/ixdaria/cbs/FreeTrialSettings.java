/*
 * Holds the free-trial registration settings. The no-argument constructor fills them with
 * defaults, and loadSettings overwrites them from the attributes of one XML element. Several
 * trial-flag getters combine the stored flag with the server licence, which they read from the
 * ServerConfig singleton on every call. The expiry trial quota is capped at 5368709120 both when
 * loaded and when read. isLegacyLicense depends on the licence name and today's date, and it
 * decides the suspend-days ceiling during loadSettings, so ServerConfig must hold a licence name
 * before settings are loaded.
 */
package com.ixdaria.cbs;

import java.util.Calendar;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.lic.License2;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

@Deprecated
public class FreeTrialSettings {
   /**
    * Both constructors assign every field, so the initial values on these declarations are always
    * overwritten.
    */
   private boolean freeTrialEnabled;
   private boolean enableDisableUser;
   private boolean enableSuspendUser;
   private boolean enableRemoveUser;
   private int disableUserDays = 30;
   private int suspendUserDays = 30;
   private int removeUserDays;
   private long backupQuotaSize;
   private long expTrialQuota;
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
   private long trialMailboxQuota;
   private long trialMsVmQuota;
   private boolean trialVmware = true;
   private boolean sinceInactive;
   private long trialVmwareQuota;
   private long trialMsExchangeQuota;

   public FreeTrialSettings() {
      // Passes the defaults in the full constructor's parameter order. The free trial is on.
      // Disable-user is on at 30 days and remove-user is on at 60 days. Suspend is off at 30 days
      // and since-inactive is false. Every trial flag is true except the NAS client flag. The
      // mailbox, MS VM and VMware quotas are 10 each, and the Exchange quota is 1.
      this(true, 52428800L, true, 30, true, 60, false, 30, false, 524288000L, 10L, true, true, true, true, true, true, true, true, true, false, true, true, true, true, true, 10L, true, 10L, 1L);
   }

   /**
    * Stores each argument as given, with no range checks; unlike loadSettings, this path does not
    * clamp the day counts or the expiry quota.
    */
   public FreeTrialSettings(boolean freeTrialEnabled, long backupQuotaSize, boolean enableDisableUser, int disableUserDays, boolean enableRemoveUser, int removeUserDays, boolean enableSuspendUser, int suspendUserDays, boolean sinceInactive, long expTrialQuota, long trialMailboxQuota, boolean trialMsSql, boolean trialMySql, boolean trialMsExchange, boolean trialOracle, boolean trialDomino, boolean trialNotes, boolean trialDeltaBlock, boolean trialShadowCopy, boolean trialMsExchangeMailbox, boolean trialNasClient, boolean trialCdp, boolean trialShadowProtectBareMetal, boolean trialWinServer2008BareMetal, boolean trialDeltaMerge, boolean trialMsVm, long trialMsVmQuota, boolean trialVmware, long trialVmwareQuota, long trialMsExchangeQuota) {
      this.freeTrialEnabled = freeTrialEnabled;
      this.backupQuotaSize = backupQuotaSize;
      this.enableDisableUser = enableDisableUser;
      this.disableUserDays = disableUserDays;
      this.enableRemoveUser = enableRemoveUser;
      this.removeUserDays = removeUserDays;
      this.enableSuspendUser = enableSuspendUser;
      this.suspendUserDays = suspendUserDays;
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

   public boolean isMsExchangeMailboxTrial() {
      // Returns the stored flag only when the licence grants the feature. Without that licence it
      // returns false whatever the setting holds, so a loaded "true" alone does not enable the
      // trial.
      return ServerConfig.getInstance().getLicense().isMsExchangeMailboxLicensed() ? this.trialMsExchangeMailbox : false;
   }

   public boolean isShadowCopyTrial() {
      return ServerConfig.getInstance().getLicense().isShadowCopyLicensed() ? this.trialShadowCopy : false;
   }

   public boolean isDeltaBlockTrial() {
      return ServerConfig.getInstance().getLicense().isDeltaBlockLicensed() ? this.trialDeltaBlock : false;
   }

   public boolean isNotesTrial() {
      return ServerConfig.getInstance().getLicense().isNotesLicensed() ? this.trialNotes : false;
   }

   public boolean isDominoTrial() {
      return ServerConfig.getInstance().getLicense().isDominoLicensed() ? this.trialDomino : false;
   }

   public boolean isOracleTrial() {
      return ServerConfig.getInstance().getLicense().isOracleLicensed() ? this.trialOracle : false;
   }

   public boolean isMsExchangeTrial() {
      return ServerConfig.getInstance().getLicense().isMsExchangeLicensed() ? this.trialMsExchange : false;
   }

   public boolean isMsSqlTrial() {
      // The MS SQL and MySQL getters are both gated by the same database licence check.
      return ServerConfig.getInstance().getLicense().isDatabaseLicensed() ? this.trialMsSql : false;
   }

   public boolean isMySqlTrial() {
      return ServerConfig.getInstance().getLicense().isDatabaseLicensed() ? this.trialMySql : false;
   }

   public boolean isCdpTrial() {
      // From here on, the flag and quota getters return the stored value directly, with no licence
      // check.
      return this.trialCdp;
   }

   public boolean isShadowProtectBareMetalTrial() {
      return this.trialShadowProtectBareMetal;
   }

   public boolean isWinServer2008BareMetalTrial() {
      return this.trialWinServer2008BareMetal;
   }

   public long getTrialMailboxQuota() {
      return this.trialMailboxQuota;
   }

   public boolean isMsVmTrial() {
      return this.trialMsVm;
   }

   public long getMsVmQuota() {
      return this.trialMsVmQuota;
   }

   public boolean isVmwareTrial() {
      return this.trialVmware;
   }

   public long getVmwareQuota() {
      return this.trialVmwareQuota;
   }

   public long getExpTrialQuota() {
      // Clamps on read as well, because the constructor can store a larger value. For example, a
      // stored 6000000000 returns 5368709120, while 100 returns 100.
      return this.expTrialQuota < 5368709120L ? this.expTrialQuota : 5368709120L;
   }

   public boolean isFreeTrialActive() {
      // Unlike the other getters, this one reads the licence through getActiveInstance.
      try {
         License2 lic = ServerConfig.getActiveInstance().getLicense();
         return this.freeTrialEnabled && lic.isFreeTrialAllowed();
      } catch (Exception e) {
         e.printStackTrace();
         return this.freeTrialEnabled;
      }
   }

   public long getBackupQuotaSize() {
      return this.backupQuotaSize;
   }

   public boolean isRemoveUserEnabled() {
      return this.enableRemoveUser;
   }

   public int getRemoveUserDays() {
      return this.removeUserDays;
   }

   public int getSuspendUserDays() {
      return this.suspendUserDays;
   }

   public boolean isDeltaMergeTrial() {
      // Returns false whatever trialDeltaMerge holds; the value loaded from the
      // "trial-delta-merge" attribute is not read here.
      return false;
   }

   /**
    * Only attributes that are present change a field; absent ones keep their current value. A null
    * node, another element name or a missing attribute map leaves every field unchanged. A boolean
    * attribute becomes true only for the exact text "true", so "TRUE" or "yes" store false. A
    * non-numeric number attribute throws NumberFormatException out of this method, and fields
    * already set before it stay changed.
    */
   public void loadSettings(Node node) {
      if (node == null) {
         return;
      }

      if (!"free-trial-reg-setting-params".equals(node.getNodeName())) {
         return;
      }

      NamedNodeMap attributes = node.getAttributes();
      if (attributes == null) {
         return;
      }

      if (attributes.getNamedItem("enable") != null) {
         this.freeTrialEnabled = "true".equals(attributes.getNamedItem("enable").getNodeValue());
      }

      if (attributes.getNamedItem("backup-quota-size") != null) {
         this.backupQuotaSize = Long.parseLong(attributes.getNamedItem("backup-quota-size").getNodeValue());
      }

      if (attributes.getNamedItem("enable-disable-user") != null) {
         this.enableDisableUser = "true".equals(attributes.getNamedItem("enable-disable-user").getNodeValue());
      }

      int days;
      if (attributes.getNamedItem("disable-user-days") != null) {
         days = Integer.parseInt(attributes.getNamedItem("disable-user-days").getNodeValue());
         // A value outside 0 to 90 is replaced by 90 instead of being rejected. For example, 45
         // stays 45, while 120 or -5 both become 90.
         if (days <= 90 && days >= 0) {
            this.disableUserDays = days;
         } else {
            this.disableUserDays = 90;
         }
      }

      if (attributes.getNamedItem("enable-suspend-user") != null) {
         this.enableSuspendUser = "true".equals(attributes.getNamedItem("enable-suspend-user").getNodeValue());
      }

      if (attributes.getNamedItem("suspend-user-days") != null) {
         days = Integer.parseInt(attributes.getNamedItem("suspend-user-days").getNodeValue());
         // The ceiling depends on the licence: 365 under isLegacyLicense, otherwise 90. Under a
         // legacy licence, 200 stays 200; otherwise 200 becomes 90.
         if (this.isLegacyLicense()) {
            this.suspendUserDays = days <= 365 && days >= 0 ? days : 365;
         } else {
            this.suspendUserDays = days <= 90 && days >= 0 ? days : 90;
         }
      }

      if (attributes.getNamedItem("enable-remove-user") != null) {
         this.enableRemoveUser = "true".equals(attributes.getNamedItem("enable-remove-user").getNodeValue());
      }

      if (attributes.getNamedItem("remove-user-days") != null) {
         // This day count is stored without any range check, unlike the disable and suspend
         // counts.
         this.removeUserDays = Integer.parseInt(attributes.getNamedItem("remove-user-days").getNodeValue());
      }

      if (attributes.getNamedItem("since-inactive") != null) {
         this.sinceInactive = "true".equals(attributes.getNamedItem("since-inactive").getNodeValue());
      }

      // The attribute name is read exactly as spelled here, so whatever writes this element must
      // use the same spelling.
      if (attributes.getNamedItem("exp-trail-quota") != null) {
         this.expTrialQuota = Long.parseLong(attributes.getNamedItem("exp-trail-quota").getNodeValue());
         // Same cap as getExpTrialQuota. Only values above the cap are cut; negative values pass
         // through unchanged.
         if (this.expTrialQuota > 5368709120L) {
            this.expTrialQuota = 5368709120L;
         }
      }

      if (attributes.getNamedItem("trial-mailbox-quota") != null) {
         this.trialMailboxQuota = Long.parseLong(attributes.getNamedItem("trial-mailbox-quota").getNodeValue());
      }

      if (attributes.getNamedItem("trial-ms-sql") != null) {
         this.trialMsSql = "true".equals(attributes.getNamedItem("trial-ms-sql").getNodeValue());
      }

      if (attributes.getNamedItem("trial-my-sql") != null) {
         this.trialMySql = "true".equals(attributes.getNamedItem("trial-my-sql").getNodeValue());
      }

      if (attributes.getNamedItem("trial-ms-exchange") != null) {
         this.trialMsExchange = "true".equals(attributes.getNamedItem("trial-ms-exchange").getNodeValue());
      }

      if (attributes.getNamedItem("trial-oracle") != null) {
         this.trialOracle = "true".equals(attributes.getNamedItem("trial-oracle").getNodeValue());
      }

      if (attributes.getNamedItem("trial-domino") != null) {
         this.trialDomino = "true".equals(attributes.getNamedItem("trial-domino").getNodeValue());
      }

      if (attributes.getNamedItem("trial-notes") != null) {
         this.trialNotes = "true".equals(attributes.getNamedItem("trial-notes").getNodeValue());
      }

      if (attributes.getNamedItem("trial-delta-block") != null) {
         this.trialDeltaBlock = "true".equals(attributes.getNamedItem("trial-delta-block").getNodeValue());
      }

      if (attributes.getNamedItem("trial-shadow-copy") != null) {
         this.trialShadowCopy = "true".equals(attributes.getNamedItem("trial-shadow-copy").getNodeValue());
      }

      if (attributes.getNamedItem("trial-ms-exchange-mailbox") != null) {
         this.trialMsExchangeMailbox = "true".equals(attributes.getNamedItem("trial-ms-exchange-mailbox").getNodeValue());
      }

      if (attributes.getNamedItem("trial-nas-client") != null) {
         this.trialNasClient = "true".equals(attributes.getNamedItem("trial-nas-client").getNodeValue());
      }

      if (attributes.getNamedItem("trial-cdp") != null) {
         this.trialCdp = "true".equals(attributes.getNamedItem("trial-cdp").getNodeValue());
      }

      if (attributes.getNamedItem("trial-shadowprotect-bare-metal") != null) {
         this.trialShadowProtectBareMetal = "true".equals(attributes.getNamedItem("trial-shadowprotect-bare-metal").getNodeValue());
      }

      if (attributes.getNamedItem("trial-win-server-2008-bare-metal") != null) {
         this.trialWinServer2008BareMetal = "true".equals(attributes.getNamedItem("trial-win-server-2008-bare-metal").getNodeValue());
      }

      if (attributes.getNamedItem("trial-delta-merge") != null) {
         this.trialDeltaMerge = "true".equals(attributes.getNamedItem("trial-delta-merge").getNodeValue());
      }

      if (attributes.getNamedItem("trial-ms-vm") != null) {
         this.trialMsVm = "true".equals(attributes.getNamedItem("trial-ms-vm").getNodeValue());
      }

      if (attributes.getNamedItem("trial-ms-vm-quota") != null) {
         this.trialMsVmQuota = Long.parseLong(attributes.getNamedItem("trial-ms-vm-quota").getNodeValue());
      }

      if (attributes.getNamedItem("trial-vmware") != null) {
         this.trialVmware = "true".equals(attributes.getNamedItem("trial-vmware").getNodeValue());
      }

      if (attributes.getNamedItem("trial-vmware-quota") != null) {
         this.trialVmwareQuota = Long.parseLong(attributes.getNamedItem("trial-vmware-quota").getNodeValue());
      }

      // This block must stay after the "trial-ms-exchange" block, because the fallback reads the
      // flag that block may just have set.
      if (attributes.getNamedItem("trial-ms-exchange-quota") != null) {
         this.trialMsExchangeQuota = Long.parseLong(attributes.getNamedItem("trial-ms-exchange-quota").getNodeValue());
      } else if (this.trialMsExchange) {
         this.trialMsExchangeQuota = 1L;
      }

   }

   /** Returns today's date as a yyyyMMdd number. */
   public long getCurrentDateNumber() {
      String day = "";
      String month = "";
      String year = "";
      Calendar calendar = Calendar.getInstance();
      // The Calendar constants 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR.
      int dayOfMonth = calendar.get(5);
      // Calendar months start at 0, so one is added; month index 2 becomes 3.
      int monthOfYear = calendar.get(2) + 1;
      int yearValue = calendar.get(1);
      day = Integer.toString(dayOfMonth);
      month = Integer.toString(monthOfYear);
      year = Integer.toString(yearValue);
      // Day and month are left-padded to two digits: day 7 becomes "07" and month 3 becomes "03".
      // The year is not padded, so a four-digit year yields eight digits.
      if (day.length() < 2) {
         day = "0" + day;
      }

      if (month.length() < 2) {
         month = "0" + month;
      }

      return Long.parseLong(year + month + day);
   }

   public boolean isLegacyLicense() {
      // Compares the first ten characters of the server licence name with a fixed prefix;
      // regionMatches answers false when the name is shorter than ten characters. A matching
      // licence counts as legacy only while today's date number is at or before the fixed cutoff,
      // so the same stored settings can load with a different suspend ceiling once that date
      // passes.
      return "ClearMedia".regionMatches(0, ServerConfig.getInstance().getLicenseName(), 0, 10) ? (this.getCurrentDateNumber() <= 20080630L ? true : false) : false;
   }

}
