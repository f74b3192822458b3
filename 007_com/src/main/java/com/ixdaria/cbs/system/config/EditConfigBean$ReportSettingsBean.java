/*
 * Struts form holding report settings: on/off flags with numeric reminder and alert thresholds for
 * low disk space and low destination space reports, a flag and send time for a consolidated
 * administrator report, and option lists for the threshold, hour and minute selectors.
 * clone(target) copies the settings into another bean and merges its option lists through
 * CbsWebUtil. equals(bean) compares only the settings, not the lists. reset() clears the three
 * flags before request population.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsWebUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/** Report Settings Bean including ThresholdList, Hour, Min    
    */
public class EditConfigBean$ReportSettingsBean extends ActionForm
{
    private boolean sendLowDiskSpaceReminderAlertReport;
    /**
     * Reminder and alert thresholds are kept as separate ints; the defaults put the reminder at 80
     * and the alert at 90, and nothing in this class checks that one stays below the other.
     */
    private int lowDiskSpaceReminderThreshold;
    private int lowDiskSpaceAlertThreshold;
    private boolean sendLowDestinationSpaceReminderAlertReport;
    private int lowDestinationSpaceReminderThreshold;
    private int lowDestinationSpaceAlertThreshold;
    private boolean sendAdministratorConsolidatedReport;
    /**
     * Choices for the threshold selector; its accessors are marked JsonIgnore, so Jackson skips
     * this list.
     */
    private List<SelectOption> thresholdList;
    /**
     * Send time of the consolidated report as separate hour and minute values; the default is hour
     * 6, minute 0.
     */
    private int consolidatedReportSendHour;
    private int consolidatedReportSendMin ;
    /**
     * Choices for the hour and minute selectors, held apart from the chosen values above.
     */
    private List<SelectOption> hourList;
    private List<SelectOption> minList;    
    
    public EditConfigBean$ReportSettingsBean()
    {
        // Besides the two space reports, the consolidated report is also on by default; all three
        // option lists start empty, so they offer no choices until set.
        this(true, 80, 90, true, 80, 90, new ArrayList(), true, 6, 0, new ArrayList(), new ArrayList()); // SendLowDiskSpaceReminderAlertReport & SendLowDestinationSpaceReminderAlertReport enabled by default
    }
    
    /**
     * Argument order follows the field order; the three lists are stored as given, so the bean
     * shares them with the caller.
     */
    public EditConfigBean$ReportSettingsBean(boolean isSendLowDiskSpaceReminderAlertReport, int iLowDiskSpaceReminderThreshold, int iLowDiskSpaceAlertThreshold, boolean isSendLowDestinationSpaceReminderAlertReport, int iLowDestinationSpaceReminderThreshold, int iLowDestinationSpaceAlertThreshold, List<SelectOption> alThresholdList, boolean isSendAdministratorConsolidatedReport, int consolidatedReportSendHour, int consolidatedReportSendMin, List<SelectOption> hourList, List<SelectOption> minList)
    {
        this.sendLowDiskSpaceReminderAlertReport = isSendLowDiskSpaceReminderAlertReport;
        this.lowDiskSpaceReminderThreshold = iLowDiskSpaceReminderThreshold;
        this.lowDiskSpaceAlertThreshold = iLowDiskSpaceAlertThreshold;
        this.sendLowDestinationSpaceReminderAlertReport = isSendLowDestinationSpaceReminderAlertReport;
        this.lowDestinationSpaceReminderThreshold = iLowDestinationSpaceReminderThreshold;
        this.lowDestinationSpaceAlertThreshold = iLowDestinationSpaceAlertThreshold;
        this.sendAdministratorConsolidatedReport = isSendAdministratorConsolidatedReport;
        this.thresholdList = alThresholdList;
        this.consolidatedReportSendHour = consolidatedReportSendHour;
        this.consolidatedReportSendMin = consolidatedReportSendMin;
        this.hourList = hourList;
        this.minList = minList;
    }

    public boolean isSendLowDiskSpaceReminderAlertReport() {
        return sendLowDiskSpaceReminderAlertReport;
    }

    public void setSendLowDiskSpaceReminderAlertReport(boolean sendLowDiskSpaceReminderAlertReport) {
        this.sendLowDiskSpaceReminderAlertReport = sendLowDiskSpaceReminderAlertReport;
    }

    public int getLowDiskSpaceReminderThreshold() {
        return lowDiskSpaceReminderThreshold;
    }

    public void setLowDiskSpaceReminderThreshold(int lowDiskSpaceReminderThreshold) {
        this.lowDiskSpaceReminderThreshold = lowDiskSpaceReminderThreshold;
    }

    public int getLowDiskSpaceAlertThreshold() {
        return lowDiskSpaceAlertThreshold;
    }

    public void setLowDiskSpaceAlertThreshold(int lowDiskSpaceAlertThreshold) {
        this.lowDiskSpaceAlertThreshold = lowDiskSpaceAlertThreshold;
    }

    public boolean isSendLowDestinationSpaceReminderAlertReport() {
        return sendLowDestinationSpaceReminderAlertReport;
    }

    public void setSendLowDestinationSpaceReminderAlertReport(boolean sendLowDestinationSpaceReminderAlertReport) {
        this.sendLowDestinationSpaceReminderAlertReport = sendLowDestinationSpaceReminderAlertReport;
    }

    public int getLowDestinationSpaceReminderThreshold() {
        return lowDestinationSpaceReminderThreshold;
    }

    public void setLowDestinationSpaceReminderThreshold(int lowDestinationSpaceReminderThreshold) {
        this.lowDestinationSpaceReminderThreshold = lowDestinationSpaceReminderThreshold;
    }

    public int getLowDestinationSpaceAlertThreshold() {
        return lowDestinationSpaceAlertThreshold;
    }

    public void setLowDestinationSpaceAlertThreshold(int lowDestinationSpaceAlertThreshold) {
        this.lowDestinationSpaceAlertThreshold = lowDestinationSpaceAlertThreshold;
    }

    @JsonIgnore
    public List<SelectOption> getThresholdList() {
        return thresholdList;
    }

    @JsonIgnore
    public void setThresholdList(List<SelectOption> thresholdList) {
        this.thresholdList = thresholdList;
    }

    public boolean isSendAdministratorConsolidatedReport() {
        return sendAdministratorConsolidatedReport;
    }

    public void setSendAdministratorConsolidatedReport(boolean sendAdministratorConsolidatedReport) {
        this.sendAdministratorConsolidatedReport = sendAdministratorConsolidatedReport;
    }

    public int getConsolidatedReportSendHour() {
        return consolidatedReportSendHour;
    }

    public void setConsolidatedReportSendHour(int consolidatedReportSendHour) {
        this.consolidatedReportSendHour = consolidatedReportSendHour;
    }

    public int getConsolidatedReportSendMin() {
        return consolidatedReportSendMin;
    }

    public void setConsolidatedReportSendMin(int consolidatedReportSendMin) {
        this.consolidatedReportSendMin = consolidatedReportSendMin;
    }

    public List<SelectOption> getHourList() {
        return hourList;
    }

    public void setHourList(List<SelectOption> hourList) {
        this.hourList = hourList;
    }

    public List<SelectOption> getMinList() {
        return minList;
    }

    public void setMinList(List<SelectOption> minList) {
        this.minList = minList;
    }    
    
    /**
     * Copies into a new default bean; since that bean's lists start empty, each merged list is
     * formed from this bean's list and an empty one.
     */
    public EditConfigBean$ReportSettingsBean clone()
    {
        return clone(new EditConfigBean$ReportSettingsBean());
    }
    
    /**
     * Fills the given bean and returns it; a null target falls back to clone(), which makes a new
     * one. Scalar settings are overwritten, while each option list becomes the result of
     * CbsWebUtil.mergeSelectOptions on this bean's list and the target's current list.
     */
    public EditConfigBean$ReportSettingsBean clone(EditConfigBean$ReportSettingsBean bean)
    {
        if (bean == null)
        {
            return clone();
        }        
        
        // Booleans and ints are copied by value, so later changes to either bean's settings do not
        // affect the other.
        bean.setSendLowDiskSpaceReminderAlertReport(isSendLowDiskSpaceReminderAlertReport());
        bean.setLowDiskSpaceReminderThreshold(getLowDiskSpaceReminderThreshold());
        bean.setLowDiskSpaceAlertThreshold(getLowDiskSpaceAlertThreshold());
        bean.setSendLowDestinationSpaceReminderAlertReport(isSendLowDestinationSpaceReminderAlertReport());
        bean.setLowDestinationSpaceReminderThreshold(getLowDestinationSpaceReminderThreshold());
        bean.setLowDestinationSpaceAlertThreshold(getLowDestinationSpaceAlertThreshold());
        // The merge reads bean.getThresholdList() before the setter replaces it, so the target's
        // own list takes part in the result.
        bean.setThresholdList(CbsWebUtil.mergeSelectOptions(getThresholdList(), bean.getThresholdList()));
        bean.setSendAdministratorConsolidatedReport(isSendAdministratorConsolidatedReport());
        bean.setConsolidatedReportSendHour(getConsolidatedReportSendHour());
        bean.setConsolidatedReportSendMin(getConsolidatedReportSendMin());
        bean.setHourList(CbsWebUtil.mergeSelectOptions(getHourList(), bean.getHourList()));
        bean.setMinList(CbsWebUtil.mergeSelectOptions(getMinList(), bean.getMinList()));

        return bean;
    }
    
    /**
     * Takes this class rather than Object, so it overloads Object.equals instead of overriding it,
     * and a call through an Object reference uses the inherited identity check. Compares the nine
     * scalar settings in turn and returns false at the first difference or on null; the three
     * option lists are ignored, so two beans that differ only in their choices are equal.
     */
    public boolean equals(EditConfigBean$ReportSettingsBean bean)
    {
        if (bean == null)
        {
            return false;
        }
        
        if (isSendLowDiskSpaceReminderAlertReport() != bean.isSendLowDiskSpaceReminderAlertReport())
        {
            return false;
        }
        
        if (getLowDiskSpaceReminderThreshold() != bean.getLowDiskSpaceReminderThreshold())
        {
            return false;
        }
        
        if (getLowDiskSpaceAlertThreshold() != bean.getLowDiskSpaceAlertThreshold())
        {
            return false;
        }
        
        if (isSendLowDestinationSpaceReminderAlertReport() != bean.isSendLowDestinationSpaceReminderAlertReport())
        {
            return false;
        }
        
        if (getLowDestinationSpaceReminderThreshold() != bean.getLowDestinationSpaceReminderThreshold())
        {
            return false;
        }
        
        if (getLowDestinationSpaceAlertThreshold() != bean.getLowDestinationSpaceAlertThreshold())
        {
            return false;
        }
        
        if (isSendAdministratorConsolidatedReport() != bean.isSendAdministratorConsolidatedReport())
        {
            return false;
        }
        
        if (getConsolidatedReportSendHour() != bean.getConsolidatedReportSendHour())
        {
            return false;
        }
        
        if (getConsolidatedReportSendMin() != bean.getConsolidatedReportSendMin())
        {
            return false;
        }
                
        // Reached only when all nine settings match, for example two default beans, whatever their
        // lists hold.
        return true;
    }    
    
    /**
     * Labels reuse the constructor parameter names; the hour and minute lists are not printed.
     */
    public String toString() {
        return "{" +
                "isSendLowDiskSpaceReminderAlertReport=" + sendLowDiskSpaceReminderAlertReport + ", " +
                "iLowDiskSpaceReminderThreshold=" + lowDiskSpaceReminderThreshold + ", " +
                "iLowDiskSpaceAlertThreshold='" + lowDiskSpaceAlertThreshold + ", " +
                "isSendLowDestinationSpaceReminderAlertReport='" + sendLowDestinationSpaceReminderAlertReport + ", " +
                "iLowDestinationSpaceReminderThreshold=" + lowDestinationSpaceReminderThreshold + ", " +
                "iLowDestinationSpaceAlertThreshold=" + lowDestinationSpaceAlertThreshold + ", " +
                "isSendAdministratorConsolidatedReport=" + sendAdministratorConsolidatedReport + ", " +
                "alThresholdList=" + thresholdList + ", " +
                "consolidatedReportSendHour=" + consolidatedReportSendHour + ", " +
                "consolidatedReportSendMin=" + consolidatedReportSendMin +
                "}";
    }
    
    /**
     * Only the three boolean flags are cleared; thresholds, send time and option lists stay as
     * they were until the request sets them.
     */
    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
        // clear checkbox values before the form is populated from the request
        setSendLowDestinationSpaceReminderAlertReport(false);
        setSendLowDiskSpaceReminderAlertReport(false);
        setSendAdministratorConsolidatedReport(false);
    }
}
