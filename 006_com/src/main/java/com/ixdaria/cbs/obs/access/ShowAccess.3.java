package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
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
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditPatternBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean.DestOptBean.SystemDestinationBean;
import com.ixdaria.obs.core.cxp.CloudToObsSettingsMerger;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean.SP_TYPE;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.GlobalFilterSettings;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
    public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure17();
    
    private static void updateCdp(EditCdpBean editCdpBean, HttpServletRequest request, CdpSettings cdpSettings)
    {
        if (editCdpBean == null || request == null || cdpSettings == null)
        {
            return;
        }
        
        // computer name is applied unless the bean is read-only and disabled
        if (!editCdpBean.isReadOnly() || (editCdpBean.isReadOnly() && editCdpBean.isEnable()))
        {
            cdpSettings.setComputerName(editCdpBean.getComputerName().getValue());
        }
        
        // Apart from the computer name, read-only CDP settings are left exactly as stored.
        if (editCdpBean.isReadOnly())
        {
            return;
        }
        
        cdpSettings.setEnable(editCdpBean.isEnable());
        cdpSettings.setTimeMarkInterval(editCdpBean.getBackupInterval());
        cdpSettings.setBackupType(editCdpBean.getBackupType());
        
        final EditCdpBean.FileBean fileBean = editCdpBean.getFile();
        
        // With no file bean or no filter list, the filters are left untouched. The size and
        // system-file options below are not written either.
        if (fileBean == null || fileBean.getEditExcludeFilterBeanList() == null)
        {
            return;
        }

        cdpSettings.setExcludeSystemFiles(fileBean.isExcludeSystemFiles());
        // A positive size is taken as megabytes and stored in bytes, e.g. 5 becomes 5 * 1024 *
        // 1024 = 5242880; zero or a negative value is stored unchanged. The long cast comes before
        // the multiply so large sizes do not overflow int.
        cdpSettings.setMaxFileSize(fileBean.getMaxFileSize() > 0 ? (long)fileBean.getMaxFileSize() * 1 * 1024l * 1024l : (long)fileBean.getMaxFileSize());
        
        // beans of the existing filters; matched entries are removed below,
        // so the remaining ones are the deleted filters
        ArrayList<EditExcludeFilterBean> editExcludeFilterBeanList = EditUser.getEditExcludeFilterBeanList(false, request, cdpSettings.getFilterList());
        for (EditExcludeFilterBean eBean: fileBean.getEditExcludeFilterBeanList())
        {
            boolean isFilterExists = false;
            Filter newFilter = getExcludeFilter(eBean);
            
            // A filter that cannot be built is skipped. Its ID was never matched, so an existing
            // filter with that ID stays in the leftover list and is removed below.
            if (newFilter == null)
                continue;
            
            Filter filter;
for1:       for (Iterator<EditExcludeFilterBean> it = editExcludeFilterBeanList.iterator(); it.hasNext();) 
            {
                EditExcludeFilterBean nBean = it.next();
                if (nBean.getExcludeFilterId().equals(eBean.getExcludeFilterId()))
                {
                    isFilterExists= true;
                    it.remove(); // matched, so not a deleted filter
                    break for1;
                }
            }
            
            // modify existing filter
            if (isFilterExists)
            {
                filter = null;
                
                try
                {
                    filter = cdpSettings.getFilter(newFilter.getID());
                }
                catch(ElementNotFoundExpt expt)
                {
                }
                
                // If the ID matched an edit bean but the settings cannot return the filter, the
                // change is dropped. The filter is not added as new.
                if (filter == null)
                {
                    continue;
                }
                // Copies the submitted values onto the stored filter so it keeps its place in the
                // settings.
                newFilter.clone(filter);
            }
            // add new filter
            else
            {
                cdpSettings.addFilter(newFilter);
            }
        }
        
        // removed filters
for2: for (EditExcludeFilterBean nBean: editExcludeFilterBeanList)
        {
            Filter filter = null;
            
            try
            {
                filter = cdpSettings.getFilter(nBean.getExcludeFilterId());
            }
            catch(ElementNotFoundExpt expt)
            {
            }
            
            if (filter == null)
            {
                continue for2;
            }
            cdpSettings.removeFilter(filter);
        }        
    }
    
    /**
     * Builds a filter from the form. A "CUSTOM" type option stores "CUSTOM" instead of the chosen
     * type. A "DEFAULT" top-dir option stores an empty top directory. Returns null only for a null
     * bean.
     */
    private static Filter getExcludeFilter(EditExcludeFilterBean editExcludeFilterBean)
    {
        if (editExcludeFilterBean == null)
            return null;
        
        ArrayList<Pattern> list = new ArrayList<Pattern>();
        
        for (EditPatternBean eBean:editExcludeFilterBean.getEditPatternBeanList())
        {
            list.add(new Pattern(eBean.getPattern()));
        }
        
        String typeValue = "CUSTOM".equals(editExcludeFilterBean.getTypeOption()) ? "CUSTOM" : editExcludeFilterBean.getType();
        String topDirValue = "DEFAULT".equals(editExcludeFilterBean.getTopDirOption()) ? "" : editExcludeFilterBean.getTopDir();
        
        return new Filter(
        editExcludeFilterBean.getExcludeFilterId(),
        editExcludeFilterBean.getName(),
        topDirValue, 
        typeValue, 
        false, 
        false, 
        editExcludeFilterBean.isApplyToDir(), 
        editExcludeFilterBean.isApplyToFile(), 
        list, 
        false, 
        new GlobalFilterSettings());
    }
    
    /**
     * Always returns a settings object, left at its defaults when either argument is null.
     * Destinations are matched by ID, not by destination value.
     */
    public static DestinationSettings getDestinationSettings(EditDestinationsBean editDestinationsBean, HttpServletRequest request)
    {
        DestinationSettings settings = new DestinationSettings();
        
        if (editDestinationsBean == null || request == null)
        {
            return settings;
        }
        
        updateDestination(editDestinationsBean, request, settings, false);
        
        return settings;
    } 
    
    private static void updateDestination(EditDestinationsBean editDestinationsBean, HttpServletRequest request, DestinationSettings destinationSettings, boolean isIgnoreCloudDestinationId)
    {
        if (editDestinationsBean == null || request == null || destinationSettings == null)
        {
            return;
        }
        
        // "sequential" mode forces a concurrency of 1, and any other mode uses the concurrency
        // from the form.
        destinationSettings.setConcurrencyLevel("sequential".equals(editDestinationsBean.getMode()) ? 1 : editDestinationsBean.getConcurrency());
        
        updateSystemDestination(editDestinationsBean, destinationSettings);
        
        updateCustomDestination(editDestinationsBean, request, destinationSettings, isIgnoreCloudDestinationId);
    }
    
    private static void updateMobileDestination(EditGeneralBean editGeneralBean, BackupSet backupSet)
    {
        final int idx = editGeneralBean.getMobile().getDestinationIdx();
        // Out-of-range indexes leave the cloud name unchanged. Only the upper bound is checked, so
        // a negative index would throw.
        if (idx < SP_TYPE.values().length)
        {
            backupSet.setCloudName(SP_TYPE.values()[idx].name());
        }    
    }
    
    private static void updateSystemDestination(EditDestinationsBean editDestinationsBean, DestinationSettings destinationSettings)
    {
        // Read-only destinations or a null system list leave the system destinations unchanged.
        if (editDestinationsBean == null || editDestinationsBean.getSystemDestinationList() == null || editDestinationsBean.isReadOnly() || destinationSettings == null)
        {
            return;
        }
        
        ArrayList<SystemDestinationBean> systemDestinationList = editDestinationsBean.getSystemDestinationList();        
        // This ID list is consumed by the matching loop. IDs still in it afterwards are system
        // destinations no longer selected and are removed below. The code relies on this returning
        // a list it may modify.
        ArrayList<String> systemDestinationIDList = destinationSettings.getSystemDestinationIDList();
        
for1:   for (SystemDestinationBean editBean: systemDestinationList)
        {
            boolean isDestinationExists = false;
            
for3:       for (Iterator<String> it = systemDestinationIDList.iterator(); it.hasNext();) 
            {
                String systemDestinationID = it.next();
                if (systemDestinationID.equals(editBean.getDestinationId()))
                {
                    isDestinationExists= true;
                    it.remove(); // matched, so not a removed destination
                    break for3;
                }
            }
            
            // A newly selected system destination starts with fresh backup and restore progress
            // and empty statistics.
            if (!isDestinationExists)
            {
                SystemDestination newDestination = new SystemDestination(editBean.getDestinationId(), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
                destinationSettings.addDestination(newDestination);
            }
        }
        
for2: for (String str: systemDestinationIDList)
        {
            AbstractDestination destination = null;
            
            try
            {
                destination = destinationSettings.getDestination(str);
            }
            catch(ElementNotFoundExpt expt)
            {
            }
            
            if (destination == null)
            {
                continue for2;
            }
            destinationSettings.removeDestination(destination);
        }
    }
    
    private static void updateCustomDestination(EditDestinationsBean editDestinationsBean, HttpServletRequest request, DestinationSettings destinationSettings, boolean isIgnoreCloudDestinationId)
    {
        if (editDestinationsBean == null || editDestinationsBean.getEditDestinationBeanList() == null || editDestinationsBean.isReadOnly() || request == null || destinationSettings == null)
        {
            return;
        }
        
        ArrayList<EditDestinationBean> editDestinationBeanList = editDestinationsBean.getEditDestinationBeanList();
        // These are the existing destinations as edit beans. Each match is removed from the list,
        // so what remains after the loop is the set of destinations to delete.
        ArrayList<EditDestinationBean> originalDestinationBeanList = EditUser.getEditDestinationBeanList(false, destinationSettings.getDestinationList(), request, null, true, false);
        
for1:   for (EditDestinationBean editBean: editDestinationBeanList)
        {
            boolean isDestinationExists = false;
            // A destination that cannot be built is skipped before matching. Its stored
            // counterpart therefore stays in the leftover list and gets removed.
            AbstractDestination newDestination = getDestination(editBean);

            if (newDestination == null)
            {
                continue for1;
            }
            
for3:       for (Iterator<EditDestinationBean> it = originalDestinationBeanList.iterator(); it.hasNext();) 
            {
                EditDestinationBean originalEditBean = it.next();
                // With isIgnoreCloudDestinationId set, destinations are matched by their
                // destination value instead of by ID. This lets settings whose IDs differ still
                // line up.
                if (isIgnoreCloudDestinationId ? originalEditBean.getDestination().equals(editBean.getDestination()) :originalEditBean.getDestId().equals(editBean.getDestId()))
                {
                    isDestinationExists = true;
                    it.remove(); // matched, so not a removed destination
                    break for3;
                }
            }
            
            // read-only destinations are neither modified nor added when matching by destination
            if (isIgnoreCloudDestinationId && editBean.isReadOnly())
            {
                continue;
            }
            
            // modify existing destination
            if (isDestinationExists)
            {
                AbstractDestination destination = null;
                
                try
                {
                    if (isIgnoreCloudDestinationId)
                    {
                // When matching ignores IDs, the first stored destination of the same type is
                // updated. With several of one type, only the first is ever changed.
                for2:       for (AbstractDestination tempDestination: destinationSettings.getDestinationList())
                        {
                            if (tempDestination.getType().equals(newDestination.getType()))
                            {
                                destination = tempDestination;
                                break for2;
                            }
                        }
                    }
                    else
                    {
                        destination = destinationSettings.getDestination(newDestination.getID());
                    }
                }
                catch(ElementNotFoundExpt expt)
                {
                    
                }
                
                if (destination == null)
                {
                    continue;
                }
                // Merges the new values into the stored destination object instead of replacing
                // it.
                CloudToObsSettingsMerger.copyDestination(destination, newDestination);
            }
            // add new destination
            else
            {
                destinationSettings.addDestination(newDestination);
            }
        }
        
// Removal always looks up by the original ID, even when matching ignored IDs.
for2: for (EditDestinationBean originalEditBean: originalDestinationBeanList)
        {
            AbstractDestination destination = null;
            
            try
            {
                destination = destinationSettings.getDestination(originalEditBean.getDestId());
            }
            catch(ElementNotFoundExpt expt)
            {
            }
            
            if (destination == null)
            {
                continue for2;
            }
            destinationSettings.removeDestination(destination);
        }
    }
    
    /**
     * "single" beans and any bean already inside a pool are built directly. "pool" beans become a
     * pooled destination of their members, and members that fail to build are left out. Any other
     * type gives null.
     */
    public static AbstractDestination getDestination(EditDestinationBean editDestinationBean)
    {
        if (editDestinationBean == null)
        {
            return null;
        }
        
        if ("single".equals(editDestinationBean.getType()) || editDestinationBean.isInPool())
        {
            return EditUser.getDestination(editDestinationBean);
        }
        
        else if ("pool".equals(editDestinationBean.getType()))
        {
            EditDestinationBean.PooledDestinationBean editPooledDestinationBean = editDestinationBean.getPooledDestination();
            if (editPooledDestinationBean == null)
            {
                return null;
            }
            
            PooledDestination dest = new PooledDestination();
            dest.setID(editDestinationBean.getDestId());
            dest.setName(editDestinationBean.getName());
            dest.setPrePoolableDestID(editDestinationBean.getPooledDestination().getPrePoolableDestinationID());
            
            for (EditDestinationBean editBean: editPooledDestinationBean.getEditDestinationBeanList())
            {
                AbstractDestination destination = EditUser.getDestination(editBean);
                if (destination == null)
                {
                    continue;
                }
                dest.addDestination(destination);
            }
            
            return dest;
        }
        
        return null;
    }
    
    /**
     * Always returns a settings object, left at its defaults for a null bean.
     */
    public static InFileDeltaSettings getInFileDeltaSettings(EditInFileDeltaBean editInFileDeltaBean)
    {
        InFileDeltaSettings settings = new InFileDeltaSettings();
        
        if (editInFileDeltaBean == null)
        {
            return settings;
        }
        
        updateInFileDelta(editInFileDeltaBean, settings);
        
        return settings;
    }
    
    private static void updateInFileDelta(EditInFileDeltaBean editInFileDeltaBean, InFileDeltaSettings inFileDeltaSettings)
    {
        // Read-only in-file delta settings are left as stored.
        if (editInFileDeltaBean == null || editInFileDeltaBean.isReadOnly() || inFileDeltaSettings == null)
        {
            return;
        }
        
        inFileDeltaSettings.setEnabled(editInFileDeltaBean.isEnable());
        inFileDeltaSettings.setDefaultDeltaType(editInFileDeltaBean.getDefaultType());
        // The block size is narrowed to int, so values beyond int range wrap.
        inFileDeltaSettings.setDeltaBlockSize((int)editInFileDeltaBean.getBlockSize());
        // The file size is given in megabytes, e.g. 2 becomes 2 * 1024 * 1024 = 2097152 bytes.
        inFileDeltaSettings.setMinDeltaFileSize((long)editInFileDeltaBean.getFileSize() * 1 * 1024l * 1024l);
        // -1 is stored when the limit is not enabled. The ratio below follows the same rule.
        inFileDeltaSettings.setMaxNumOfDelta(editInFileDeltaBean.isNoOfDeltaEnable() ? editInFileDeltaBean.getNoOfDelta() : -1);
        inFileDeltaSettings.setMaxDeltaRatio(editInFileDeltaBean.isDeltaRatioEnable() ? editInFileDeltaBean.getDeltaRatio() : -1);
        
        updateWeeklyInFileDeltaSchedule(editInFileDeltaBean.getWeekly(), inFileDeltaSettings.getWeeklyInFileDeltaSchedule());
        updateMonthlyInFileDeltaSchedule(editInFileDeltaBean.getMonthly(), inFileDeltaSettings.getMonthlyInFileDeltaSchedule());
    }
    
    private static void updateWeeklyInFileDeltaSchedule(EditInFileDeltaBean.WeeklyBean bean, WeeklyInFileDeltaSchedule schedule)
    {
        if (bean == null || schedule == null)
        {
            return;
        }
        
        // Days are indexed 0 to 6, starting at Sunday, which is one less than the Calendar
        // constants. An unset day is stored as an empty type.
        schedule.setDay(0, (bean.getSun() == null) ? "" : bean.getSun().getType()); // Calendar.SUNDAY = 1
        schedule.setDay(1, (bean.getMon() == null) ? "" : bean.getMon().getType()); // Calendar.MONDAY = 2
        schedule.setDay(2, (bean.getTue() == null) ? "" : bean.getTue().getType()); // Calendar.TUESDAY = 3
        schedule.setDay(3, (bean.getWed() == null) ? "" : bean.getWed().getType()); // Calendar.Wednesday = 4
        schedule.setDay(4, (bean.getThu() == null) ? "" : bean.getThu().getType()); // Calendar.THURSDAY = 5
        schedule.setDay(5, (bean.getFri() == null) ? "" : bean.getFri().getType()); // Calendar.FRIDAY = 6
        schedule.setDay(6, (bean.getSat() == null) ? "" : bean.getSat().getType()); // Calendar.SATURDAY = 7        
    }
    
    private static void updateMonthlyInFileDeltaSchedule(EditInFileDeltaBean.MonthlyBean bean, MonthlyInFileDeltaSchedule schedule)
    {
        if (bean == null || schedule == null)
        {
            return;
        }
        
        // "occurrence" mode clears the date to 0. "day" mode stores the chosen day. Any other type
        // leaves the date unchanged, while occurrence and criteria are always written.
        if ("occurrence".equals(bean.getType()))
        {
            schedule.setDate(0);
        }
        else if ("day".equals(bean.getType()))
        {
            schedule.setDate(bean.getDay());
        }
        schedule.setOccurrence(bean.getOccurrence());
        schedule.setCriteria(bean.getCriteria());
        // Months are indexed 0 to 11, matching the Calendar month constants. An unset month is
        // stored as an empty type.
        schedule.setMonth(0, (bean.getJan() == null) ? "" : bean.getJan().getType()); // Calendar.JANUARY = 0
        schedule.setMonth(1, (bean.getFeb() == null) ? "" : bean.getFeb().getType()); // Calendar.FEBRUARY = 1
        schedule.setMonth(2, (bean.getMar() == null) ? "" : bean.getMar().getType()); // Calendar.MARCH = 2
        schedule.setMonth(3, (bean.getApr() == null) ? "" : bean.getApr().getType()); // Calendar.APRIL = 3
        schedule.setMonth(4, (bean.getMay() == null) ? "" : bean.getMay().getType()); // Calendar.MAY = 4
        schedule.setMonth(5, (bean.getJun() == null) ? "" : bean.getJun().getType()); // Calendar.JUNE = 5
        schedule.setMonth(6, (bean.getJul() == null) ? "" : bean.getJul().getType()); // Calendar.JULY = 6
        schedule.setMonth(7, (bean.getAug() == null) ? "" : bean.getAug().getType()); // Calendar.AUGUST = 7
        schedule.setMonth(8, (bean.getSep() == null) ? "" : bean.getSep().getType()); // Calendar.SEPTEMBER = 8
        schedule.setMonth(9, (bean.getOct() == null) ? "" : bean.getOct().getType()); // Calendar.OCTOBER = 9
        schedule.setMonth(10, (bean.getNov() == null) ? "" : bean.getNov().getType()); // Calendar.NOVEMBER = 10 
        schedule.setMonth(11, (bean.getDec() == null) ? "" : bean.getDec().getType()); // Calendar.DECEMBER = 11
    }
    
    /**
     * Always returns a settings object. Because it is new, the advanced-policy list below starts
     * from its defaults. A null request leaves it unchanged.
     */
    public static RetentionPolicySettings getRetentionPolicySettings(HttpServletRequest request, EditRetentionPolicyBean editRetentionPolicyBean)
    {
        RetentionPolicySettings retentionPolicySettings = new RetentionPolicySettings();
        
        if (editRetentionPolicyBean == null)
        {
            return retentionPolicySettings;
        }
        
        updateRetentionPolicy(editRetentionPolicyBean, request, retentionPolicySettings);
        
        return retentionPolicySettings;
    }
    
    private static void updateRetentionPolicy(EditRetentionPolicyBean editRetentionPolicyBean, HttpServletRequest request, RetentionPolicySettings retentionPolicySettings)
    {
        if (editRetentionPolicyBean == null || editRetentionPolicyBean.isReadOnly() || request == null || retentionPolicySettings == null)
        {
            return;
        }
        
        retentionPolicySettings.setType(editRetentionPolicyBean.getRetentionType());
        retentionPolicySettings.setPeriod(editRetentionPolicyBean.getPeriod());
        retentionPolicySettings.setUnit(editRetentionPolicyBean.getUnit());
        
        // These are the existing policies as edit beans. Matched ones are removed from the list,
        // so those left over are the deleted policies.
        ArrayList<EditAdvancedPolicyBean> originalAdvancedPolicyBeanList = EditUser.getEditAdvancedPolicyBeanList(false, retentionPolicySettings.getAdvancedRetentionPolicyList(), request);
        
for1:   for (EditAdvancedPolicyBean editBean: editRetentionPolicyBean.getEditAdvancedPolicyBeanList())
        {
            boolean isPolicyExists = false;
            
            AdvancedRetentionPolicy advancedRetentionPolicy = getAdvancedRetentionPolicy(editBean);
            // Unknown policy types produce null and are skipped. A stored policy with that ID is
            // then deleted below.
            if (advancedRetentionPolicy == null)
            {
                continue;
            }
for3:       for (Iterator<EditAdvancedPolicyBean> it = originalAdvancedPolicyBeanList.iterator(); it.hasNext();) 
            {
                EditAdvancedPolicyBean eBean = it.next();
                if (eBean.getAdvancedPolicyId().equals(editBean.getAdvancedPolicyId()))
                {
                    isPolicyExists = true;
                    it.remove(); // matched, so not a removed policy
                    break for3;
                }
            }
            
            // modify existing policy
            if (isPolicyExists)
            {
                AdvancedRetentionPolicy policy = null;
                
                try
                {
                    policy = retentionPolicySettings.getAdvancedRetentionPolicy(advancedRetentionPolicy.getID());
                }
                catch(ElementNotFoundExpt expt)
                {
                }
                
                if (policy == null)
                {
                    continue;
                }
                // Copies the submitted values onto the stored policy in place.
                advancedRetentionPolicy.clone(policy);
            }
            // add new policy
            else
            {
                retentionPolicySettings.addAdvancedRetentionPolicy(advancedRetentionPolicy);
            }
        }
        
        // removed policies
for2: for (EditAdvancedPolicyBean eBean: originalAdvancedPolicyBeanList)
        {
            AdvancedRetentionPolicy policy = null;
            
            try
            {
                policy = retentionPolicySettings.getAdvancedRetentionPolicy(eBean.getAdvancedPolicyId());
            }
            catch(ElementNotFoundExpt expt)
            {
            }
            
            if (policy == null)
            {
                continue for2;
            }
            retentionPolicySettings.removeAdvancedRetentionPolicy(policy);
        }
    }
    
    /**
     * Dispatches on the type string, which must be one of the exact uppercase names. Any other
     * type gives null.
     */
    private static AdvancedRetentionPolicy getAdvancedRetentionPolicy(EditAdvancedPolicyBean advancedPolicyBean)
    {
        if (advancedPolicyBean == null)
        {
            return null;
        }
        
        if ("DAILY".equals(advancedPolicyBean.getType()))
        {
            return getDailyAdvancedRetentionPolicy(advancedPolicyBean);
        }
        else if ("WEEKLY".equals(advancedPolicyBean.getType()))
        {
            return getWeeklyAdvancedRetentionPolicy(advancedPolicyBean);
        }
        else if ("MONTHLY".equals(advancedPolicyBean.getType()))
        {
            return getMonthlyAdvancedRetentionPolicy(advancedPolicyBean);
        }
        else if ("QUARTERLY".equals(advancedPolicyBean.getType()))
        {
            return getQuarterlyAdvancedRetentionPolicy(advancedPolicyBean);
        }
        else if ("YEARLY".equals(advancedPolicyBean.getType()))
        {
            return getYearlyAdvancedRetentionPolicy(advancedPolicyBean);
        }
        else if ("CUSTOM".equals(advancedPolicyBean.getType()))
        {
            return getCustomAdvancedRetentionPolicy(advancedPolicyBean);
        }
        
        return null;
    }
    
    private static AdvancedRetentionPolicy getDailyAdvancedRetentionPolicy(EditAdvancedPolicyBean editBean)
    { 
        // A mismatched type or missing daily part yields an empty policy, not null, so the caller
        // still adds or clones it.
        if (editBean == null || !"DAILY".equals(editBean.getType()))
        {
            return new AdvancedRetentionPolicy();
        }
        
        EditAdvancedPolicyBean.DailyBean dailyBean = editBean.getDaily();
        if (dailyBean == null)
        {
            return new AdvancedRetentionPolicy();
        }
        
        // A daily policy uses only the keep count. The day flags and numeric fields are fixed to
        // false and 0.
        return new AdvancedRetentionPolicy(
            editBean.getAdvancedPolicyId(),
            editBean.getName(),
            editBean.getType(),
            dailyBean.getKeep(),
            "",
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            0,
            0,
            0,
            0
        );
    }
    
    private static AdvancedRetentionPolicy getWeeklyAdvancedRetentionPolicy(EditAdvancedPolicyBean editBean)
    { 
        if (editBean == null || !"WEEKLY".equals(editBean.getType()))
        {
            return new AdvancedRetentionPolicy();
        }
        
        EditAdvancedPolicyBean.WeeklyBean weeklyBean = editBean.getWeekly();
        if (weeklyBean == null)
        {
            return new AdvancedRetentionPolicy();
        }
        
        // Weekly policies carry the keep count and the weekday flags in Sunday-to-Saturday order.
        // The trailing numeric fields are 0.
        return new AdvancedRetentionPolicy(
            editBean.getAdvancedPolicyId(),
            editBean.getName(),
            editBean.getType(),
            weeklyBean.getKeep(),
            "",
            weeklyBean.isSun(),
            weeklyBean.isMon(),
            weeklyBean.isTue(),
            weeklyBean.isWed(),
            weeklyBean.isThu(),
            weeklyBean.isFri(),
            weeklyBean.isSat(),
            0,
            0,
            0,
            0
        );
    }

}
