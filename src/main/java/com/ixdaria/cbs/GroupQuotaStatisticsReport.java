/*
 * Builds an HTML table of storage quota usage for backup-user groups. Used quota per group comes
 * first from QuotaUtil. Each group the admin may see then produces either one row with the total
 * used quota, when a total quota is set, or one row per backup or shared-quota destination. Rows
 * are kept in groupEntries, sorted by group and destination name, and written as escaped table
 * cells to an in-memory stream. Any exception while collecting data is printed, and the table is
 * still rendered from whatever rows were gathered before it.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cpf.User.Type;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationShareQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;

public class GroupQuotaStatisticsReport extends com.ixdaria.cbs.core.rpt.AbstractEmailReport implements com.ixdaria.cbs.core.rpt.ConsolidatedReport {

  /**
   * Keyed by group ID for total-quota rows and by "groupID#destination" for per-destination rows,
   * so a group gets one entry per destination.
   */
  private Map<String, GroupQuotaRecord> groupEntries = new HashMap();
  private ArrayList<User> users;
  private String locale;
  private Admin admin;
  /**
   * Supplied by the caller and added to here, so cloud destination names resolved for one branding
   * are reused by later lookups that share the map.
   */
  private HashMap<String, String> destinationNames;
  /**
   * Orders by "groupName#destinationName" ignoring case. For example, "Sales#--" sorts after
   * "sales#Disk A", because '-' comes before 'D'.
   */
  public static final Comparator<GroupQuotaRecord> groupComparator =
      (GroupQuotaRecord aGroupQuotaRecord, GroupQuotaRecord bGroupQuotaRecord) -> {
        ComparatorUtil.checkNotNull(aGroupQuotaRecord, bGroupQuotaRecord,
            "[cmpGroupQuotaStatistics]");
        String ma = aGroupQuotaRecord.getGroupName() + "#" + aGroupQuotaRecord.getDestinationName();
        String mb = bGroupQuotaRecord.getGroupName() + "#" + bGroupQuotaRecord.getDestinationName();
        return ma.compareToIgnoreCase(mb);
      };

  public GroupQuotaStatisticsReport(ArrayList<User> aUsers, String aLocale, Admin admin,
      HashMap<String, String> destinationNames) {
    super(AbstractEmailReport.ConsolidatedReportType.GROUP_QUOTA_STATISTICS.getName(), "");

    this.users = aUsers;
    this.locale = aLocale;
    this.admin = admin;
    this.destinationNames = destinationNames;
  }

  @Override
  public OutputStream buildReport() throws IOException {
    try {
      ArrayList<UserGroup> ugList = new ArrayList();
      // filled with the used quota per "groupID-destination" key
      Map<String, Long> quota = new HashMap<>();
      // Total-quota usage is stored under "groupID-TOTAL_QUOTA" and read back that way below.
      com.ixdaria.cbs.core.pol.QuotaUtil.calculateUserQuotaUsage(new HashSet<String>(), quota,
          this.locale, this.admin);
      for (IKey key : ServerConfig.serverRun().getKeys()) {
        if ((key instanceof UserGroup)) {
          UserGroup ug = (UserGroup) key;
          // Only groups of backup users are reported.
          if (Type.BACKUP_USER == ug.getUserType()) {
            ugList.add(ug);
          }
        }
      }
      for (UserGroup ug : ugList) {
        String groupID = ug.getGroupID();
        // skip groups other than group "1" whose owner is restricted for this admin
        if (!"1".equals(ug.getGroupID())
            && AccountManager.isAdminRestricted(this.admin, ug.getOwner())) {
          continue;
        }
        // get count of users within the group
        int userCount = 0;
        // The break stops the scan at the first matching ID, so a user whose ID list repeats a
        // group is counted only once.
        for (Iterator it = this.users.iterator(); it.hasNext();) {
          User user = (User) it.next();
          for (String gID : user.getGroupPolicySettings().getUserGroupIDList()) {
            if (groupID.equals(gID)) {
              userCount++;
              break;
            }
          }
        }
        UserSettings usrS = com.ixdaria.cbs.core.pol.PolicyUtil.getGroupPolicy(groupID, false).getUserSettings();
        BackupDestinationSettings bkDsSet =
            com.ixdaria.cbs.core.pol.BackupDestinationSettingsManager.getBackupDestinationSettings(usrS);
        SharedQuotaSettings shQtSet = usrS.getSharedQuotaSettings();
        com.ixdaria.cbs.core.pol.QuotaUtil.migrateQuotaSettings(usrS, groupID); // old QuotaSettings -> User/SharedQuotaSettings (once), logged under the group ID
        UserQuotaSettings userQuotaSettings = usrS.getUserQuotaSettings();

        boolean isFullQuotaSetting = userQuotaSettings.isEnabled()
            && User$QuotaType.TOTAL_QUOTA.name().equals(userQuotaSettings.getQuotaType());
        // Shared quota settings may be missing, so they are null-checked before use.
        boolean isFullShareSetting = shQtSet != null && shQtSet.isEnabled()
            && User$QuotaType.TOTAL_QUOTA.name().equals(shQtSet.getQuotaType());

        if (isFullShareSetting || isFullQuotaSetting) // if a total quota is set
        {
          Long qSum = quota.get(groupID + "-" + User$QuotaType.TOTAL_QUOTA.name());
          if (qSum == null) {
            qSum = 0L;
          }
          long usedQuota = qSum;
          String groupOwner = ug.getOwner();
          // Stays -1 when only the per-user total quota is enabled, and formatQuota then shows the
          // allocation as unlimited.
          long allocatedQuota = -1;
          if (isFullShareSetting) {
            allocatedQuota = shQtSet.getStorageQuotaInBytes();
          }
          // Total-quota rows have no destination, so "--" fills that column, and an empty owner
          // also becomes "--".
          groupEntries.put(groupID,
              new GroupQuotaRecord(groupID, ug.getGroupName(),
                  "".equals(groupOwner) ? "--" : AccountManager.getAdminDisplayName(groupOwner),
                  "--", userCount, usedQuota, allocatedQuota));
        } else // if no total quota is set, list the quota per destination
        {
          // A set, so a destination found both in the backup settings and in the shared quota list
          // yields one row.
          Set<String> destinations = new HashSet();
          if ((bkDsSet != null) && (bkDsSet.isEnable())) {
            for (SystemDestination Dstination : bkDsSet.getSystemDestinationList()) {
              if (Dstination == null) {
                continue;
              }
              destinations.add(Dstination.getDestinationID());
            }
            CloudDestination obsCloudDestination =
                bkDsSet.getCustomDestination(IConstant$Cloud.OBS);
            if ((obsCloudDestination != null) && (obsCloudDestination.isEnable())) {
              destinations.add(IConstant$Cloud.OBS.name());
            }
          }
          // perform for shared quota
          if ((shQtSet != null) && (shQtSet.isEnabled())) {
            List<DestinationShareQuotaBean> destinationQuotaSettingsList =
                shQtSet.getQuotaList();
            for (DestinationShareQuotaBean dSQB : destinationQuotaSettingsList) {
              if (dSQB == null) {
                continue;
              }
              destinations.add(dSQB.getDestinationKey());
            }
          }
          // put one entry per destination in groupEntries
          for (String destination : destinations) {
            String key = groupID + "#" + destination;
            // The name comes from the configured destination if one is found. Otherwise the OBS
            // cloud destination gets a branding-specific label, and any other ID is shown as a
            // removed destination with its ID.
            EditDestinationBean diskBean = CbsConfig.getInstance().getDestinationById(destination);
            String destName = null;
            if (diskBean != null) {
              destName = diskBean.getName();
            } else {
              if (IConstant$Cloud.OBS.name().equals(destination)) {
                CustomProperties customProperties =
                    com.ixdaria.cbs.core.rpt.ReportUtil.getBrandingProperties(ug.getOwner());
                String customPropId =
                    customProperties.getID() + "#" + IConstant$Cloud.OBS.name();
                // The cache key combines the branding ID and the cloud name, so groups with the
                // same branding share one resolved label.
                destName = destinationNames.get(customPropId);
                if (destName == null) {
                  destName = WebResources.getPropertiesMessage(this.locale, customProperties,
                      EditUser.getDestinationResKey(destination));
                  destinationNames.put(customPropId, destName);
                }
              } else {
                destName =
                    WebResources.getLanguageMessage(this.locale, "jsp.system.log.backupJob.jsp.RemovedDestination")
                        + " (ID: " + destination + ")";
              }
            }
            long usedQuota = 0L;
            String usedQuotaKey = groupID + "-" + destination;
            if (quota.containsKey(usedQuotaKey)) {
              usedQuota = quota.get(usedQuotaKey).longValue();
            }
            // -1 marks a known destination with no fixed allocation, and -2 marks a destination
            // that no longer exists. formatQuota relies on both values.
            long allocatedQuota =
                (diskBean != null)
                    || (IConstant$Cloud.OBS.name().equals(destination))
                    ? -1
                    : -2;
            if (allocatedQuota == -1) {
              // quota assigned to this destination in the shared quota settings
              DestinationShareQuotaBean sdsqb =
                  com.ixdaria.cbs.core.pol.QuotaUtil.getSharedDestinationQuota(shQtSet, destination);
              // Without a shared quota entry for the destination, the allocation stays -1 and is
              // shown as unlimited.
              if (sdsqb != null) {
                allocatedQuota = sdsqb.getQuota();
              }
            }
            String groupOwner = ug.getOwner();
            groupEntries.put(key,
                new GroupQuotaRecord(key, ug.getGroupName(),
                    "".equals(groupOwner) ? "--" : AccountManager.getAdminDisplayName(groupOwner),
                    destName, userCount, usedQuota, allocatedQuota));
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    OutputStream outputStream = new ByteArrayOutputStream();
    // Uses the encoding field inherited from AbstractEmailReport.
    Writer writer = new OutputStreamWriter(outputStream, encoding);
    try {
      String tableHeader = "<table>" + buildHeader() + "<tbody>";

      List<GroupQuotaRecord> sortedList = sortEntries(groupEntries, groupComparator);

      writer.write(tableHeader);
      if (sortedList.size() == 0) {
        // With no rows, the table body gets the shared placeholder row instead.
        writer.write(com.ixdaria.cbs.core.rpt.ReportUtil.noRecordsRow(12));
      } else {
        for (GroupQuotaRecord record : sortedList) {
          String tableRow = buildRow(record.getGroupName(),
              "".equals(record.getOwner()) ? "--" : record.getOwner(),
              record.getDestinationName(),
              String.valueOf(record.getUserCount()),
              formatQuota(record.getUsedQuota(), record.getAllocatedQuota()));
          writer.write(tableRow);
        }
      }

      String tableTail = "</tbody></table>";
      writer.write(tableTail);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Closing the writer flushes its buffered, encoded text into the byte stream before the
      // stream is returned.
      writer.close();
      outputStream.close();
    }
    return outputStream;
  }

  /**
   * Float division, scaled to percent. For example, 512 of 1024 gives 50.0.
   */
  private float percentage(long fraction, long total) {
    return ((float) fraction / total) * 100;
  }

  /**
   * -2 yields "--". -1 yields the used size against an "Unlimited" label with "(--%)". Any other
   * value adds the usage percentage with two decimals, so 512 MiB of 1 GiB shows "(50.00%)".
   */
  private String formatQuota(long used, long allocated) {
    String formatedQuota = "--";
    if (allocated > -2) {
      if (allocated == -1) {
        formatedQuota = SizeFormatter.formatSize(used, 2) + " / "
            + WebResources.getLanguageMessage(this.locale, "GLOBAL.Label.Unlimited") + " (--%)";
      } else {
        formatedQuota = SizeFormatter.formatSize(used, 2) + " / " + SizeFormatter.formatSize(allocated, 2) + " ("
            + String.format("%.2f", percentage(used, allocated)) + "%)";
      }
    }
    return formatedQuota;

  }


  /**
   * Column order here must match the cell order in buildRow: group, owner, user count,
   * destination, quota.
   */
  private String buildHeader() {
    String groupHeader = WebResources.getLanguageMessage(this.locale, "jsp.system.config.sysUser.Group");
    String ownerHeader = WebResources.getLanguageMessage(this.locale, "GLOBAL.UserProfile.Owner");
    String userHeader = WebResources.getLanguageMessage(this.locale, "jsp.obs.access.userGroup.NoOfUsers");
    String destinationHeader =
        WebResources.getLanguageMessage(this.locale, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.Destination");
    String quotaHeader = WebResources.getLanguageMessage(this.locale, "jsp.cbs.obs.report.consolidatedReport.quotaStatistics.SharedQuota");
    return " <thead>" + "<tr>" + "<th>" + groupHeader + "<th>"
        + ownerHeader + "<th>" + userHeader + "<th>" + destinationHeader + "<th>" + quotaHeader
        + "</tr></thead>";
  }

  /**
   * Every value is HTML-escaped, because group, owner and destination names come from
   * configuration.
   */
  private String buildRow(String group, String owner, String destination, String noOfUsers, String sharedQuota) {

    String groupCol = StringEscapeUtils.escapeHtml4(group);
    String ownerCol = StringEscapeUtils.escapeHtml4(owner);
    String destinationCol = StringEscapeUtils.escapeHtml4(destination);
    String noOfUserCol = StringEscapeUtils.escapeHtml4(noOfUsers);
    String sharedQuotaCol = StringEscapeUtils.escapeHtml4(sharedQuota);
    return "<tr>" + "  <td data-label='Group'>" + groupCol + "</td>" + "  <td data-label='Owner'>"
        + ownerCol + "</td>" + "  <td data-label='NumberOfUsers'>" + noOfUserCol + "</td>"
        + "  <td data-label='Destination'>" + destinationCol + "</td>" + "  <td data-label='Quota'>"
        + sharedQuotaCol + "</td>" + "</tr>";
  }
}
