package com.ixdaria.cbs.obs.access;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditExcludeFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditPatternBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.obs.core.cxp.DestinationUpdater;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.GlobalFilterSettings;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant {
  public static ITrigger<ShowAccess> trigger = new ShowAccessClosure18();

  private static void updateScheduleSettings(EditSchedulesBean bean, HttpServletRequest request, String user, String backupSet, String encryptKey, ScheduleSettings settings) {
    if (bean == null || settings == null) {
      return;
    }

    // A read-only bean never changes the enable flag; it only refreshes the computer name, and
    // only while the settings are enabled.
    if (bean.isReadOnly()) {
      if (bean.isEnable()) {
        settings.setComputerName(bean.getComputerName().getValue());
      }
    } else {
      settings.setEnable(bean.isEnable());
      settings.setComputerName(bean.getComputerName().getValue());
    }

    // Snapshot of the schedules currently stored. Each one matched by ID is removed from this
    // list, so whatever is left after the loop is a schedule the form dropped and is deleted
    // below.
    ArrayList<EditScheduleBean> oldList = EditUser.getEditScheduleBeanList(user, backupSet, false, settings, request, encryptKey);

    for (EditScheduleBean newBean : bean.getEditScheduleBeanList()) {
      // Read-only rows are skipped before matching, so they stay in the old list and are removed
      // by the final loop unless some other row shares their ID.
      if (newBean.isReadOnly()) {
        continue;
      }

      boolean isFound = false;
      AbstractSchedule newSchedule = getSchedule(newBean);
      if (newSchedule == null) {
        continue;
      }

      Iterator<EditScheduleBean> oldIt = oldList.iterator();
      while (oldIt.hasNext()) {
        EditScheduleBean oldBean = oldIt.next();

        if (oldBean.getScheduleId().equals(newBean.getScheduleId())) {
          isFound = true;
          oldIt.remove();
          break;
        }
      }//while (oldIt.hasNext())

      if (isFound) {
        AbstractSchedule oldSchedule = settings.getSchedule(newSchedule.getID());
        // A bean matched by ID whose schedule is absent from the settings is dropped, not added.
        if (oldSchedule == null) {
          continue;
        }

        // Keep the v6 backup type and backup interval of the existing schedule
        if (newSchedule instanceof DailySchedule && oldSchedule instanceof DailySchedule) {
          ((DailySchedule)newSchedule).setV6BackupType(((DailySchedule)oldSchedule).getV6BackupType());
          ((DailySchedule)newSchedule).setBackupInterval(((DailySchedule)oldSchedule).getBackupInterval());
        } else if (newSchedule instanceof WeeklySchedule && oldSchedule instanceof WeeklySchedule) {
          ((WeeklySchedule)newSchedule).setV6BackupType(((WeeklySchedule)oldSchedule).getV6BackupType());
          ((WeeklySchedule)newSchedule).setBackupInterval(((WeeklySchedule)oldSchedule).getBackupInterval());
        } else if (newSchedule instanceof MonthlySchedule && oldSchedule instanceof MonthlySchedule) {
          ((MonthlySchedule)newSchedule).setV6BackupType(((MonthlySchedule)oldSchedule).getV6BackupType());
        } else if (newSchedule instanceof CustomSchedule && oldSchedule instanceof CustomSchedule) {
          ((CustomSchedule)newSchedule).setV6BackupType(((CustomSchedule)oldSchedule).getV6BackupType());
        }

        // Copies the rebuilt schedule into the existing one rather than replacing it, so the
        // object held in the settings stays in place; the V6 type and interval were first carried
        // over so the form cannot overwrite them.
        newSchedule.clone(oldSchedule);
      } else {
        if (newSchedule instanceof DailySchedule) {
          settings.addDailySchedule((DailySchedule)newSchedule);
        } else if (newSchedule instanceof WeeklySchedule) {
          settings.addWeeklySchedule((WeeklySchedule)newSchedule);
        } else if (newSchedule instanceof MonthlySchedule) {
          settings.addMonthlySchedule((MonthlySchedule)newSchedule);
        } else if (newSchedule instanceof CustomSchedule) {
          settings.addCustomSchedule((CustomSchedule)newSchedule);
        }
      }//if (isFound)
    }//for (EditScheduleBean newBean : bean.getEditScheduleBeanList())

    // Runs only after every new bean is processed, so a schedule whose ID reappears in the form is
    // never removed.
    for (EditScheduleBean oldBean : oldList) {
      settings.removeSchedule(oldBean.getScheduleId());
    }//for (EditScheduleBean oldBean : oldList)
  }//private static void updateScheduleSettings(EditSchedulesBean bean, HttpServletRequest request, String user, String backupSet, String encryptKey, ScheduleSettings settings)

  /**
   * Builds a fresh schedule of the bean's type with the current time as its timestamp; an unknown
   * type yields null and the caller skips it.
   */
  private static AbstractSchedule getSchedule(EditScheduleBean bean) {
    if (bean == null) {
      return null;
    } else if ("daily".equals(bean.getType())) {
      return new DailySchedule(bean.getScheduleId(),
                               bean.getName(),
                               bean.getHour(),
                               bean.getMinute(),
                               bean.getDuration(),
                               bean.getBackupType(),
                               bean.isSpaceFreeUpEnable(),
                               false,
                               System.currentTimeMillis(),
                               -1,
                               bean.getV6BackupType());
    } else if ("weekly".equals(bean.getType())) {
      return new WeeklySchedule(bean.getScheduleId(),
                                bean.getName(),
                                bean.isSun(),
                                bean.isMon(),
                                bean.isTue(),
                                bean.isWed(),
                                bean.isThu(),
                                bean.isFri(),
                                bean.isSat(),
                                bean.getHour(),
                                bean.getMinute(),
                                bean.getDuration(),
                                bean.getBackupType(),
                                bean.isSpaceFreeUpEnable(),
                                false,
                                System.currentTimeMillis(),
                                -1,
                                bean.getV6BackupType());
    } else if ("monthly".equals(bean.getType())) {
      // In "occurrence" mode the date is 0, so the occurrence and criteria pick the day instead of
      // a fixed date.
      int date = "occurrence".equals(bean.getMonthlyOption()) ? 0 : bean.getDate();

      return new MonthlySchedule(bean.getScheduleId(),
                                 bean.getName(),
                                 bean.getOccurrence(),
                                 bean.getCriteria(),
                                 date,
                                 bean.getHour(),
                                 bean.getMinute(),
                                 bean.getDuration(),
                                 bean.getBackupType(),
                                 bean.isSpaceFreeUpEnable(),
                                 false,
                                 System.currentTimeMillis(),
                                 bean.getV6BackupType());
    } else if ("custom".equals(bean.getType())) {
      int month = bean.getMonth();
      int day = bean.getDay();
      // Zero-pads month and day to two digits, e.g. year 2024, month 3, day 7 gives "2024-03-07".
      // The year is not padded.
      String date = bean.getYear() + "-" + (month<10?"0"+month:month) + "-" + (day<10?"0"+day:day);

      return new CustomSchedule(bean.getScheduleId(),
                                bean.getName(),
                                date,
                                bean.getHour(),
                                bean.getMinute(),
                                bean.getDuration(),
                                bean.getBackupType(),
                                bean.isSpaceFreeUpEnable(),
                                false,
                                System.currentTimeMillis(),
                                bean.getV6BackupType());
    }

    return null;
  }//private static AbstractSchedule getSchedule(EditScheduleBean bean)

  /**
   * Always returns a non-null "v7" settings object; with no bean it is left at its defaults.
   */
  public static CdpSettings getCdpSettingsV7(HttpServletRequest request, EditCdpBean bean) {
    CdpSettings settings = new CdpSettings("v7");
    if (bean == null) {
      return settings;
    }

    updateCdp(bean, request, settings);
    return settings;
  }

  private static void updateCdp(EditCdpBean bean, HttpServletRequest request, CdpSettings settings) {
    if (bean == null || request == null || settings == null) {
      return;
    }

    // Same rule as for schedules: a read-only bean only sets the computer name, and only while
    // enabled.
    if (!bean.isReadOnly() || ( bean.isReadOnly() && bean.isEnable())) {
      settings.setComputerName(bean.getComputerName().getValue());
    }

    if (bean.isReadOnly()) {
      return;
    }

    settings.setEnable(bean.isEnable());
    settings.setTimeMarkInterval(bean.getBackupInterval());
    settings.setBackupType(bean.getBackupType());

    EditCdpBean.FileBean fileBean = bean.getFile();
    // Without a file bean or filter list, the file options and filters are left unchanged while
    // the enable, interval and backup type above are still applied.
    if (fileBean == null || fileBean.getEditExcludeFilterBeanList() == null) {
      return;
    }

    settings.setExcludeSystemFiles(fileBean.isExcludeSystemFiles());
    // A positive size is given in MB and is converted to bytes
    settings.setMaxFileSize(fileBean.getMaxFileSize() > 0 ? fileBean.getMaxFileSize() * 0x100000L : fileBean.getMaxFileSize());

    // Existing filters as beans. Matches by filter ID are taken out, so what remains are filters
    // to delete after the loop.
    ArrayList<EditExcludeFilterBean> oldList = EditUser.getEditExcludeFilterBeanList(false, request, settings.getFilterList());

    for (EditExcludeFilterBean newBean : fileBean.getEditExcludeFilterBeanList()) {
      boolean isFound = false;
      Filter newFilter = getExcludeFilter(newBean);
      if (newFilter == null) {
        continue;
      }

      Iterator<EditExcludeFilterBean> oldIt = oldList.iterator();
      while (oldIt.hasNext()) {
        EditExcludeFilterBean oldBean = oldIt.next();

        if (oldBean.getExcludeFilterId().equals(newBean.getExcludeFilterId())) {
          isFound = true;
          oldIt.remove();
          break;
        }
      }//while (oldIt.hasNext())

      if (isFound) {
        Filter oldFilter = settings.getFilter(newFilter.getID());
        // A matched ID that is not in the settings is skipped, not re-added.
        if (oldFilter == null) {
          continue;
        }

        // Copies the new values into the stored filter so its identity in the settings is kept.
        newFilter.clone(oldFilter);
      } else {
        settings.addFilter(newFilter);
      }
    }//for (EditExcludeFilterBean newBean : fileBean.getEditExcludeFilterBeanList())

    for (EditExcludeFilterBean oldBean : oldList) {
      Filter oldFilter = settings.getFilter(oldBean.getExcludeFilterId());
      if (oldFilter == null) {
        continue;
      }

      settings.removeFilter(oldFilter);
    }
  }//private static void updateCdp(EditCdpBean bean, HttpServletRequest request, CdpSettings settings)

  private static Filter getExcludeFilter(EditExcludeFilterBean bean) {
    if (bean == null) {
      return null;
    }

    ArrayList<Pattern> list = new ArrayList<Pattern>();

    for (EditPatternBean b : bean.getEditPatternBeanList()) {
      list.add(new Pattern(b.getPattern()));
    }

    // "CUSTOM" overrides the selected type; a "DEFAULT" top directory is stored as an empty path.
    String type = "CUSTOM".equals(bean.getTypeOption()) ? "CUSTOM" : bean.getType();
    String path = "DEFAULT".equals(bean.getTopDirOption()) ? "" : bean.getTopDir();

    return new Filter(bean.getExcludeFilterId(), bean.getName(), path, type, false, false, bean.isApplyToDir(), bean.isApplyToFile(), list, false, new GlobalFilterSettings());
  }//private static Filter getExcludeFilter(EditExcludeFilterBean bean)

  /**
   * Always returns a non-null object; a null bean or request leaves it empty.
   */
  public static DestinationSettings getDestinationSettings(EditDestinationsBean bean, HttpServletRequest request) {
    DestinationSettings settings = new DestinationSettings();
    if (bean == null || request == null) {
      return settings;
    }

    updateDestination(bean, request, settings, false);
    return settings;
  }

  private static void updateDestination(EditDestinationsBean bean, HttpServletRequest request, DestinationSettings settings, boolean policy) {
    if (bean == null || request == null || settings == null) {
      return;
    }

    // Sequential mode forces a concurrency of 1 whatever the bean holds.
    settings.setConcurrencyLevel("sequential".equals(bean.getMode()) ? 1 : bean.getConcurrency());
    updateSystemDestination(bean, settings);
    updateCustomDestination(bean, request, settings, policy);
  }//private static void updateDestination(EditDestinationsBean bean, HttpServletRequest request, DestinationSettings settings, boolean policy)

  private static void updateMobileDestination(EditGeneralBean bean, BackupSet b) {
    // Indexes outside the enum range leave the cloud name untouched. Only the upper bound is
    // checked.
    int index = bean.getMobile().getDestinationIdx();
    if (index<DestinationInfoBean.SP_TYPE.values().length) {
      b.setCloudName(DestinationInfoBean.SP_TYPE.values()[index].name());
    }
  }//private static void updateMobileDestination(EditGeneralBean bean, BackupSet b)


  private static void updateSystemDestination(EditDestinationsBean bean, DestinationSettings settings) {
    if (bean == null || bean.getSystemDestinationList() == null || bean.isReadOnly() || settings == null) {
      return;
    }

    List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> newList = bean.getSystemDestinationList();

    // The ID list is consumed as new entries are matched; the IDs left over are removed
    // afterwards. A new system destination is added only if its ID is not already present, so an
    // existing one keeps its progress and statistics.
    ArrayList<String> oldIDList = settings.getSystemDestinationIDList();
    for (EditBSetSettingsBean.DestOptBean.SystemDestinationBean newBean : newList) {
      boolean isFound = false;

      Iterator<String> oldIt = oldIDList.iterator();
      while (oldIt.hasNext()) {
        String oldID = oldIt.next();

        if (oldID.equals(newBean.getDestinationId())) {
          isFound = true;
          oldIt.remove();
          break;
        }//if (oldID.equals(newBean.getDestinationId()))
      }//while (oldIt.hasNext())

      if (!isFound) {
        // A newly added system destination starts with empty backup and restore progress and empty
        // statistics.
        settings.addDestination(new SystemDestination(newBean.getDestinationId(), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), ""));
      }//if (!isFound)
    }//for (EditBSetSettingsBean.DestOptBean.SystemDestinationBean newBean : newList)

    for (String oldID : oldIDList) {
      AbstractDestination oldDestination = settings.getDestination(oldID);
      if (oldDestination == null) {
        continue;
      }

      settings.removeDestination(oldDestination);
    }//for (String oldID : oldIDList)
  }//private static void updateSystemDestination(EditDestinationsBean bean, DestinationSettings settings)

  private static void updateCustomDestination(EditDestinationsBean bean, HttpServletRequest request, DestinationSettings settings, boolean policy) {
    if (bean == null || bean.getEditDestinationBeanList() == null || bean.isReadOnly() || request == null || settings == null) {
      return;
    }

    List<EditDestinationBean> newList = bean.getEditDestinationBeanList();
    List<EditDestinationBean> oldList = EditUser.getEditDestinationBeanList(false, settings.getDestinationList(), request, null, true, false);

    for (EditDestinationBean newBean : newList) {
      boolean isFound = false;
      AbstractDestination newDestination = getDestination(newBean, false, false);
      if (newDestination == null) {
        continue;
      }

      Iterator<EditDestinationBean> oldIt = oldList.iterator();
      while (oldIt.hasNext()) {
        EditDestinationBean oldBean = oldIt.next();

        // In policy mode entries are paired by destination value instead of by ID, since their IDs
        // may not line up.
        if (policy? oldBean.getDestination().equals(newBean.getDestination()) : oldBean.getDestId().equals(newBean.getDestId())) {
          isFound = true;
          oldIt.remove();
          break;
        }
      }//while (oldIt.hasNext())

      // The read-only check comes after matching, so a read-only policy entry is still taken out
      // of the old list and survives the removal loop.
      if (policy && newBean.isReadOnly()) {
        continue;
      }

      if (isFound) {
        AbstractDestination oldDestination = null;
        // In policy mode the stored destination is found by type, and the first one of that type
        // is updated, so at most one destination per type is expected.
        if(policy){
            // Match the existing destination by its type
            for(AbstractDestination dest : settings.getDestinationList()){
                if(dest.getType().equals(newDestination.getType())){
                    oldDestination = dest;
                    break;
                }
            }
        }
        else{
        oldDestination = settings.getDestination(newDestination.getID());
        }

        if (oldDestination == null) {
          continue;
        }

        // Updates the stored destination in place instead of swapping it, so state held only on
        // the stored object is not lost.
        DestinationUpdater.update(oldDestination, newDestination);
      } else {
        settings.addDestination(newDestination);
      }//if (isFound)
    }//for (EditDestinationBean newBean : newList)

    for (EditDestinationBean oldBean : oldList) {
      // Leftovers are looked up by ID even in policy mode, where matching was by destination
      // value.
      AbstractDestination oldDestination = settings.getDestination(oldBean.getDestId());
      if (oldDestination == null) {
        continue;
      }

      settings.removeDestination(oldDestination);
    }//for (EditDestinationBean oldBean : oldList)
  }//private static void updateCustomDestination(EditDestinationsBean bean, HttpServletRequest request, DestinationSettings settings, boolean policy)

  public static AbstractDestination getDestination(EditDestinationBean bean, boolean pooled, boolean policy) {
    if (bean == null) {
      return null;
    } else if ("single".equals(bean.getType()) || bean.isInPool()) {
      return EditUser.getDestination(bean, false, "", pooled, policy);
    } else if ("pool".equals(bean.getType())) {
      EditDestinationBean.PooledDestinationBean pooledBean = bean.getPooledDestination();
      if (pooledBean == null) {
        return null;
      }

      PooledDestination pooledDestination = new PooledDestination();
      pooledDestination.setID(bean.getDestId());
      pooledDestination.setName(bean.getName());
      // Reads the pooled bean again through the getter; it was null-checked just above.
      pooledDestination.setPrePoolableDestID(bean.getPooledDestination().getPrePoolableDestinationID());

      for (EditDestinationBean b : pooledBean.getEditDestinationBeanList()) {
        // Members are always built with pooled = false; members that cannot be built are skipped,
        // so a pool may end up with fewer members or none.
        AbstractDestination destination = EditUser.getDestination(b, false, "", false, policy);

        if (destination == null) {
          continue;
        }

        pooledDestination.addDestination(destination);
      }//for (EditDestinationBean b : pooledBean.getEditDestinationBeanList())

      return pooledDestination;
    }

    return null;
  }//public static AbstractDestination getDestination(EditDestinationBean bean, boolean pooled, boolean policy)

  public static InFileDeltaSettings getInFileDeltaSettings(EditInFileDeltaBean bean) {
    InFileDeltaSettings settings = new InFileDeltaSettings();
    if (bean == null) {
      return settings;
    }

    updateInFileDelta(bean, settings);
    return settings;
  }

  private static void updateInFileDelta(EditInFileDeltaBean bean, InFileDeltaSettings settings) {
    // Read-only beans leave the defaults or existing values untouched.
    if (bean == null || bean.isReadOnly() || settings == null) {
      return;
    }

    settings.setEnabled(bean.isEnable());
    settings.setDefaultDeltaType(bean.getDefaultType());
    // The block size is narrowed to int, so values above Integer.MAX_VALUE wrap.
    settings.setDeltaBlockSize((int)bean.getBlockSize());
    // The minimum file size comes in MB and is stored in bytes, e.g. 25 becomes 25 * 1048576 =
    // 26214400.
    settings.setMinDeltaFileSize(bean.getFileSize()*0x100000L);
    // -1 means no limit when the option is turned off; the same holds for the delta ratio below.
    settings.setMaxNumOfDelta(bean.isNoOfDeltaEnable() ? bean.getNoOfDelta() : -1);
    settings.setMaxDeltaRatio(bean.isDeltaRatioEnable() ? bean.getDeltaRatio() : -1);
    settings.setUploadFullIfGenDeltaFailed(bean.isUploadFullIfGenDeltaFailed());
    updateWeeklyInFileDeltaSchedule(bean.getWeekly(), settings.getWeeklyInFileDeltaSchedule());
    updateMonthlyInFileDeltaSchedule(bean.getMonthly(), settings.getMonthlyInFileDeltaSchedule());
  }//private static void updateInFileDelta(EditInFileDeltaBean bean, InFileDeltaSettings settings)

  private static String getDeltaType(EditInFileDeltaBean.DeltaTypeBean bean) {
    // Empty type means no delta on that day or month, whether the bean is null or disabled.
    return bean != null && bean.isEnable() ? bean.getType() : "";
  }

  private static void updateWeeklyInFileDeltaSchedule(EditInFileDeltaBean.WeeklyBean bean, WeeklyInFileDeltaSchedule s) {
    if (bean == null || s == null) {
      return;
    }

    // Day indexes run from 0 = Sunday to 6 = Saturday.
    s.setDay(0, getDeltaType(bean.getSun()));
    s.setDay(1, getDeltaType(bean.getMon()));
    s.setDay(2, getDeltaType(bean.getTue()));
    s.setDay(3, getDeltaType(bean.getWed()));
    s.setDay(4, getDeltaType(bean.getThu()));
    s.setDay(5, getDeltaType(bean.getFri()));
    s.setDay(6, getDeltaType(bean.getSat()));
  }//private static void updateWeeklyInFileDeltaSchedule(EditInFileDeltaBean.WeeklyBean bean, WeeklyInFileDeltaSchedule s)

  private static void updateMonthlyInFileDeltaSchedule(EditInFileDeltaBean.MonthlyBean bean, MonthlyInFileDeltaSchedule s) {
    if (bean == null || s == null) {
      return;
    }

    // Any type other than "occurrence" or "day" keeps the stored date; occurrence and criteria are
    // always written.
    if ("occurrence".equals(bean.getType())) {
      s.setDate(0);
    } else if ("day".equals(bean.getType())) {
      s.setDate(bean.getDay());
    }
    s.setOccurrence(bean.getOccurrence());
    s.setCriteria(bean.getCriteria());
    // Month indexes run from 0 = January to 11 = December.
    s.setMonth(0, getDeltaType(bean.getJan()));
    s.setMonth(1, getDeltaType(bean.getFeb()));
    s.setMonth(2, getDeltaType(bean.getMar()));
    s.setMonth(3, getDeltaType(bean.getApr()));
    s.setMonth(4, getDeltaType(bean.getMay()));
    s.setMonth(5, getDeltaType(bean.getJun()));
    s.setMonth(6, getDeltaType(bean.getJul()));
    s.setMonth(7, getDeltaType(bean.getAug()));
    s.setMonth(8, getDeltaType(bean.getSep()));
    s.setMonth(9, getDeltaType(bean.getOct()));
    s.setMonth(10, getDeltaType(bean.getNov()));
    s.setMonth(11, getDeltaType(bean.getDec()));
  }//private static void updateMonthlyInFileDeltaSchedule(EditInFileDeltaBean.MonthlyBean bean, MonthlyInFileDeltaSchedule s)

  /**
   * Always returns a non-null object; a null bean leaves the defaults. The request may be null.
   */
  public static RetentionPolicySettings getRetentionPolicySettings(HttpServletRequest request, EditRetentionPolicyBean bean) {
    RetentionPolicySettings settings = new RetentionPolicySettings();
    if (bean == null) {
      return settings;
    }

    updateRetentionPolicy(bean, request, settings);
    return settings;
  }
}//public class ShowAccess extends EditTabs<ShowAccess> implements IConstant
