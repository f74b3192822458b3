/*
 * Holds the e-mail report part of a user-settings form as a Struts form bean. It carries a master
 * enable flag, per-report send flags with their schedule and threshold numbers, the contact beans
 * tied to the reports, and select-option lists for hours, minutes, days and thresholds. reset
 * clears every checkbox flag before Struts repopulates the form and leaves numbers, strings and
 * lists alone. clone(b) copies values into b, rebuilds b's contact list so matching contact beans
 * are updated in place, and merges each option list with b's through ListMerger.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.ListContactsBean;
// EmailReportSettings$RestoreDrillReportType is the built RestoreDrillMode (same constants; EmailReportSettings stores its name)
import com.ixdaria.obx.cxp.cloud.RestoreDrillMode;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditUserSettingsBean$EmailRptBean extends ActionForm {

	private boolean enable;

	private boolean sendConsolidatedReport;
	/**
	 * Send time of the consolidated report as hour and minute; the default constructor sets 1 and
	 * 0.
	 */
	private int consolidatedReportSendHour;
	private int consolidatedReportSendMin;

    private boolean sendIndividualReport;
    
    private boolean sendInactiveBSetReport;
    /**
     * Paired with sendInactiveBSetReport; the default constructor sets 30.
     */
    private int inactiveBSetReportSendDay;

	/**
	 * No constructor sets this, so it stays null until setListContacts is called, and clone does
	 * not copy it.
	 */
	private ListContactsBean listContacts;
	/**
	 * Per-contact edit beans, looked up and removed by contact ID and rebuilt by cloneContactList.
	 */
	private List<EditContactBean> editContactBeanList;

	/**
	 * Option lists for the page's selectors. reset does not clear them, and clone merges them
	 * instead of copying them.
	 */
	private List<SelectOption> hourList;
	private List<SelectOption> minList;
	private List<SelectOption> dayList;

	private boolean sendBackupReport;
	/**
	 * Has its own reset and clone, and this bean uses both.
	 */
	private EditUserSettingsBean$BackupReportSettingsBean backupReportSettings;
	private boolean sendRestoreReport;
	private boolean sendRestoreDrillReport;
	/**
	 * Kept as a plain string, so nothing here ties it to a RestoreDrillMode constant; only the
	 * default constructor derives it from one.
	 */
	private String  restoreDrillReportType;
	private boolean sendMissedScheduleBackupReport;
	private boolean sendSettingChangeReport;
	private boolean sendWindowsADAuthFailureReport;
	private boolean sendBackupQuotaReminderAlertReport;
	/**
	 * The default constructor sets 80 here and 7 for trialUserReminderThreshold.
	 */
	private int backupQuotaReminderThreshold;
	private boolean sendTrialUserReminderAlertReport;
	private int trialUserReminderThreshold;
	private boolean sendWelcomeEmail;
	
	private List<SelectOption> percentageThresholdList;
	private List<SelectOption> dayThresholdList;

	public EditUserSettingsBean$EmailRptBean() {
		// Positional arguments follow the full constructor's order. Every flag is off, the send
		// time is 1:00, the inactive day is 30, the restore drill type is EVERY_RESTORE_DRILL_JOB
		// and the thresholds are 80 and 7. It also gets a fresh backup report settings bean and
		// empty lists for contacts and all options.
		this(false, false, 1, 0, false, false, 30, new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), false, 
				new EditUserSettingsBean$BackupReportSettingsBean(), false, false, RestoreDrillMode.EVERY_RESTORE_DRILL_JOB.name(), false, false, false, false, 80, false, 7, false, new ArrayList(), new ArrayList());
	}

	/**
	 * Takes every field except listContacts; the lists and the backup settings bean are stored as
	 * given, not copied.
	 */
	public EditUserSettingsBean$EmailRptBean(boolean enable,
			boolean sendConsolidatedReport,
			int consolidatedReportSendHour,
			int consolidatedReportSendMin,
            boolean sendIndividualReport,
            boolean sendInactiveBSetReport,
            int inactiveBSetReportSendDay,
			List<EditContactBean> editContactBeanList,
			List<SelectOption> hourList,
			List<SelectOption> minList,
			List<SelectOption> dayList,
			boolean sendBackupReport,
			EditUserSettingsBean$BackupReportSettingsBean backupReportSettings,
			boolean sendRestoreReport,
			boolean sendRestoreDrillReport,
			String restoreDrillReportType,
			boolean sendMissedScheduleBackupReport,
			boolean sendSettingChangeReport,
			boolean sendWindowsADAuthFailureReport,
			boolean sendBackupQuotaReminderAlertReport,
			int backupQuotaReminderThreshold,
			boolean sendTrialUserReminderAlertReport,
			int trialUserReminderThreshold,
			boolean sendWelcomeEmail,
			List<SelectOption> percentageThresholdList,
			List<SelectOption> dayThresholdList) {
		this.enable = enable;

		this.sendConsolidatedReport = sendConsolidatedReport;
		this.consolidatedReportSendHour = consolidatedReportSendHour;
		this.consolidatedReportSendMin = consolidatedReportSendMin;

        this.sendIndividualReport = sendIndividualReport;
        this.sendInactiveBSetReport = sendInactiveBSetReport;
        this.inactiveBSetReportSendDay = inactiveBSetReportSendDay;

		this.editContactBeanList = editContactBeanList;

		this.hourList = hourList;
		this.minList = minList;
		this.dayList = dayList;

		this.sendBackupReport = sendBackupReport;
		this.backupReportSettings = backupReportSettings;
		this.sendRestoreReport = sendRestoreReport;
		this.sendRestoreDrillReport = sendRestoreDrillReport;
		this.restoreDrillReportType = restoreDrillReportType;
		this.sendMissedScheduleBackupReport = sendMissedScheduleBackupReport;
		this.sendSettingChangeReport = sendSettingChangeReport;
		this.sendWindowsADAuthFailureReport = sendWindowsADAuthFailureReport;
		this.sendBackupQuotaReminderAlertReport = sendBackupQuotaReminderAlertReport;
		this.backupQuotaReminderThreshold = backupQuotaReminderThreshold;
		this.sendTrialUserReminderAlertReport = sendTrialUserReminderAlertReport;
		this.trialUserReminderThreshold = trialUserReminderThreshold;
		this.sendWelcomeEmail = sendWelcomeEmail;

		this.percentageThresholdList = percentageThresholdList;
		this.dayThresholdList = dayThresholdList;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean isSendConsolidatedReport() {
		return sendConsolidatedReport;
	}

	public void setSendConsolidatedReport(boolean sendConsolidatedReport) {
		this.sendConsolidatedReport = sendConsolidatedReport;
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

    public boolean isSendIndividualReport() {
        return sendIndividualReport;
    }

    public void setSendIndividualReport(boolean sendIndividualReport) {
        this.sendIndividualReport = sendIndividualReport;
    }

    public boolean isSendInactiveBSetReport() {
        return sendInactiveBSetReport;
    }

    public void setSendInactiveBSetReport(boolean sendInactiveBSetReport) {
        this.sendInactiveBSetReport = sendInactiveBSetReport;
    }

    public int getInactiveBSetReportSendDay() {
        return inactiveBSetReportSendDay;
    }

    public void setInactiveBSetReportSendDay(int inactiveBSetReportSendDay) {
        this.inactiveBSetReportSendDay = inactiveBSetReportSendDay;
    }

    public ListContactsBean getListContacts() {
		return listContacts;
	}

	public void setListContacts(ListContactsBean listContacts) {
		this.listContacts = listContacts;
	}

	public List<EditContactBean> getEditContactBeanList() {
		return editContactBeanList;
	}

	public void setEditContactBeanList(List<EditContactBean> editContactBeanList) {
		this.editContactBeanList = editContactBeanList;
	}

	/**
	 * Returns the first contact bean whose ID equals contactId, or null for a null or empty ID or
	 * when nothing matches. The contact list must be non-null, since it is iterated without a
	 * check.
	 */
	public EditContactBean getEditContactBean(String contactId) {
		if (contactId == null || "".equals(contactId)) return null;

		List<EditContactBean> list = getEditContactBeanList();
		Iterator<EditContactBean> it = list.iterator();

		while(it.hasNext()) {
			EditContactBean b = it.next();

			if (contactId.equals(b.getContactId()))
				return b;
		}

		return null;
	}

	/**
	 * Removes only the first bean with the given ID, through the iterator so the scan stays valid;
	 * a null or empty ID does nothing.
	 */
	public void removeEditContactBean(String contactId) {
		if (contactId == null || "".equals(contactId)) return;

		List<EditContactBean> list = getEditContactBeanList();
		Iterator<EditContactBean> it = list.iterator();

		while(it.hasNext()) {
			EditContactBean b = it.next();

			if (contactId.equals(b.getContactId())) {
				it.remove();
				break;
			}
		}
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

	public List<SelectOption> getDayList() {
		return dayList;
	}

	public void setDayList(List<SelectOption> dayList) {
		this.dayList = dayList;
	}

	public boolean isSendBackupReport() {
		return sendBackupReport;
	}

	public void setSendBackupReport(boolean sendBackupReport) {
		this.sendBackupReport = sendBackupReport;
	}

	public EditUserSettingsBean$BackupReportSettingsBean getBackupReportSettings() {
		return backupReportSettings;
	}

	public void setBackupReportSettings(
			EditUserSettingsBean$BackupReportSettingsBean backupReportSettings) {
		this.backupReportSettings = backupReportSettings;
	}

	public boolean isSendRestoreReport() {
		return sendRestoreReport;
	}

	public void setSendRestoreReport(boolean sendRestoreReport) {
		this.sendRestoreReport = sendRestoreReport;
	}

	public boolean isSendRestoreDrillReport() {
		return sendRestoreDrillReport;
	}

	public void setSendRestoreDrillReport(boolean sendRestoreDrillReport) {
		this.sendRestoreDrillReport = sendRestoreDrillReport;
	}

	public String getRestoreDrillReportType() {
		return restoreDrillReportType;
	}

	public void setRestoreDrillReportType(String restoreDrillReportType) {
		this.restoreDrillReportType = restoreDrillReportType;
	}

	public boolean isSendMissedScheduleBackupReport() {
		return sendMissedScheduleBackupReport;
	}

	public void setSendMissedScheduleBackupReport(
			boolean sendMissedScheduleBackupReport) {
		this.sendMissedScheduleBackupReport = sendMissedScheduleBackupReport;
	}

	public boolean isSendSettingChangeReport() {
		return sendSettingChangeReport;
	}

	public void setSendSettingChangeReport(boolean sendSettingChangeReport) {
		this.sendSettingChangeReport = sendSettingChangeReport;
	}

	public boolean isSendWindowsADAuthFailureReport() {
		return sendWindowsADAuthFailureReport;
	}

	public void setSendWindowsADAuthFailureReport(boolean sendWindowsADAuthFailureReport) {
		this.sendWindowsADAuthFailureReport = sendWindowsADAuthFailureReport;
	}

	public boolean isSendBackupQuotaReminderAlertReport() {
		return sendBackupQuotaReminderAlertReport;
	}

	public void setSendBackupQuotaReminderAlertReport(
			boolean sendBackupQuotaReminderAlertReport) {
		this.sendBackupQuotaReminderAlertReport = sendBackupQuotaReminderAlertReport;
	}

	public int getBackupQuotaReminderThreshold() {
		return backupQuotaReminderThreshold;
	}

	public void setBackupQuotaReminderThreshold(int backupQuotaReminderThreshold) {
		this.backupQuotaReminderThreshold = backupQuotaReminderThreshold;
	}

	public boolean isSendTrialUserReminderAlertReport() {
		return sendTrialUserReminderAlertReport;
	}

	public void setSendTrialUserReminderAlertReport(
			boolean sendTrialUserReminderAlertReport) {
		this.sendTrialUserReminderAlertReport = sendTrialUserReminderAlertReport;
	}

	public int getTrialUserReminderThreshold() {
		return trialUserReminderThreshold;
	}

	public void setTrialUserReminderThreshold(int trialUserReminderThreshold) {
		this.trialUserReminderThreshold = trialUserReminderThreshold;
	}

	public boolean isSendWelcomeEmail() {
		return sendWelcomeEmail;
	}

	public void setSendWelcomeEmail(boolean sendWelcomeEmail) {
		this.sendWelcomeEmail = sendWelcomeEmail;
	}

	public List<SelectOption> getPercentageThresholdList() {
		return percentageThresholdList;
	}

	public void setPercentageThresholdList(List<SelectOption> percentageThresholdList) {
		this.percentageThresholdList = percentageThresholdList;
	}

	public List<SelectOption> getDayThresholdList() {
		return dayThresholdList;
	}

	public void setDayThresholdList(List<SelectOption> dayThresholdList) {
		this.dayThresholdList = dayThresholdList;
	}

	/**
	 * Clears every boolean flag, plus the nested backup settings' own flags, because Struts calls
	 * reset before populating and an unchecked checkbox is not submitted. Hour, minute, day,
	 * threshold and drill type values keep their last values.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		setEnable(false);
		setSendConsolidatedReport(false);
		setSendIndividualReport(false);
		setSendInactiveBSetReport(false);
		setSendBackupReport(false);
		// Null check because setBackupReportSettings accepts null and clone can copy a null.
		if (backupReportSettings != null)
			backupReportSettings.reset(mapping, request);
		setSendRestoreReport(false);
		setSendRestoreDrillReport(false);
		setSendMissedScheduleBackupReport(false);
		setSendSettingChangeReport(false);
		setSendWindowsADAuthFailureReport(false);
		setSendBackupQuotaReminderAlertReport(false);
		setSendTrialUserReminderAlertReport(false);
		setSendWelcomeEmail(false);
	}

	/**
	 * Starts from a default bean, so the b lists handed to ListMerger are the new bean's empty
	 * ones.
	 */
	@Override
	public EditUserSettingsBean$EmailRptBean clone() {
		return clone(new EditUserSettingsBean$EmailRptBean());
	}

	/**
	 * Copies this bean's values into b and returns b; a null b falls back to a new default bean.
	 */
	public EditUserSettingsBean$EmailRptBean clone(EditUserSettingsBean$EmailRptBean b) {
		if (b == null) return clone();

		b.setEnable(isEnable());
		b.setSendConsolidatedReport(isSendConsolidatedReport());
		b.setConsolidatedReportSendHour(getConsolidatedReportSendHour());
		b.setConsolidatedReportSendMin(getConsolidatedReportSendMin());
		b.setSendIndividualReport(isSendIndividualReport());
		// Rebuilt from this bean's contacts while reusing b's beans with matching IDs, so b keeps
		// its list object when it had one. The result is null when this bean's list is null.
		b.setEditContactBeanList(cloneContactList(b.getEditContactBeanList()));
        b.setSendInactiveBSetReport(isSendInactiveBSetReport());
        b.setInactiveBSetReportSendDay(getInactiveBSetReportSendDay());
		// Each option list goes through ListMerger.merge with this bean's list first and b's
		// second, and the result replaces b's list.
		b.setDayList(ListMerger.merge(getDayList(), b.getDayList()));
		b.setHourList(ListMerger.merge(getHourList(), b.getHourList()));
		b.setMinList(ListMerger.merge(getMinList(), b.getMinList()));
		b.setSendBackupReport(isSendBackupReport());
		// The backup report settings always get a fresh copy instead of being written into b's
		// existing object; null stays null.
		b.setBackupReportSettings(getBackupReportSettings() != null ? getBackupReportSettings().clone() : null);
		b.setSendRestoreReport(isSendRestoreReport());
		b.setSendRestoreDrillReport(isSendRestoreDrillReport());
		b.setRestoreDrillReportType(getRestoreDrillReportType());
		b.setSendMissedScheduleBackupReport(isSendMissedScheduleBackupReport());
		b.setSendSettingChangeReport(isSendSettingChangeReport());
		b.setSendWindowsADAuthFailureReport(isSendWindowsADAuthFailureReport());
		b.setSendBackupQuotaReminderAlertReport(isSendBackupQuotaReminderAlertReport());
		b.setBackupQuotaReminderThreshold(getBackupQuotaReminderThreshold());
		b.setSendTrialUserReminderAlertReport(isSendTrialUserReminderAlertReport());
		b.setTrialUserReminderThreshold(getTrialUserReminderThreshold());
		b.setSendWelcomeEmail(isSendWelcomeEmail());
		
		b.setPercentageThresholdList(ListMerger.merge(getPercentageThresholdList(), b.getPercentageThresholdList()));
		b.setDayThresholdList(ListMerger.merge(getDayThresholdList(), b.getDayThresholdList()));
		
		return b;
	}

	/**
	 * The source is this bean's editContactBeanList, and the result keeps the source order. Each
	 * source contact whose ID matches a destination bean is cloned into that bean, which is
	 * removed first so it is reused at most once. The remaining source contacts are cloned fresh,
	 * and unmatched destination beans are dropped. Example: source [x, y] and destination [y', z']
	 * yield the same destination list holding [clone of x, y' updated from y].
	 */
	private List<EditContactBean> cloneContactList(List<EditContactBean> aDestination) {
		if (editContactBeanList == null)
			return null;
		if (aDestination == null)
			aDestination = new ArrayList<EditContactBean>(editContactBeanList.size());

		// beans already in the destination with a matching contact ID are reused as clone targets
		ArrayList<EditContactBean> clone = new ArrayList<EditContactBean>(editContactBeanList.size());
		EditContactBean b1;
		EditContactBean b2;
		EditContactBean b3;
		int index;
		Iterator<EditContactBean> it = editContactBeanList.iterator();

		while (it.hasNext()) {
			b1 = it.next();
			index = -1;
			for (int i = 0; i < aDestination.size(); i++) {
				b2 = aDestination.get(i);
				if (b1.getContactId().equals(b2.getContactId())) {
					index = i;
					break;
				}
			}
			b3 = (index == -1 ? b1.clone() : b1.clone(aDestination.remove(index)));
			clone.add(b3);
		}
		// Clearing and refilling the destination, rather than returning the temporary list, keeps
		// the caller's list object.
		aDestination.clear();
		aDestination.addAll(clone);
		return aDestination;
	}
}
