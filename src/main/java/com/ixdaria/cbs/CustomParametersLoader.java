/*
 * Reads a DOM subtree rooted at a custom-parameters element and copies its attribute values into
 * the scheduling, report, install-path and link settings held in this object's fields. Parsing is
 * positional: a cursor walks sibling nodes, and each apply step moves it one slot and checks the
 * tag name expected in that slot. The first child is a container whose children are the report
 * elements. Those up to user-storage-logging are required in fixed order and raise
 * InitFileException when out of place, while later ones fall back to fixed values. The
 * install-path, link and log-removal elements follow that container as its siblings, and their
 * absence raises no error.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.InitFileException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class CustomParametersLoader
{
	/**
	 * These initial values stay in force for any setting whose element is never reached or
	 * matched. Several apply steps instead substitute their own fallback values, which can differ
	 * from these: offline-backup-report starts enabled, but an absent element switches it to
	 * disabled.
	 */
	private RetryPolicy3 backupReportSetting = new RetryPolicy3(true, 15);

	private RetryPolicy3 restoreReportSetting = new RetryPolicy3(true, 15);

	private TimeoutSettings settingChangeReportSetting = new TimeoutSettings(true);

	private TimeoutSettings missedBackupReportSetting = new TimeoutSettings(true);

	private TimedSetting inactiveUserReportSetting = new TimedSetting(true, 9, 20);

	private TimedSetting inactiveUserRemovalSetting = new TimedSetting(true, 9, 35);

	private TimedSetting scheduledTaskSetting = new TimedSetting(true, 8, 6);

	/**
	 * The initial text "25" is replaced by "7" when the reminder step reaches its fallback or
	 * meets a trial-user-reminder element without start-remind-day.
	 */
	private TimedSetting trialUserReminderSetting = new TimedSetting(true, 9, 50, "25");

	private TimedSetting offlineBackupReportSetting = new TimedSetting(true, 9, 25);

	/**
	 * Its text holds the percent attribute of backup-quota-report unparsed, so "80" here is a
	 * string, not a number.
	 */
	private TimedSetting backupQuotaReportSetting = new TimedSetting(true, 9, 5, "80");

	private CountRetentionRule logRemovalSetting = new CountRetentionRule(true, 8, 11, 90);

	private TimedSetting retentionPolicySetting = new TimedSetting(true, 9, 40);

	private TimedSetting usageReportSetting = new TimedSetting(true, 9, 55);

	private TimedSetting errorReportSetting = new TimedSetting(true, 9, 15);

	private TimedSetting replicationErrorReportSetting = new TimedSetting(true, 10, 15);

	private TimedSetting userStorageLoggingSetting = new TimedSetting(true, 8, 21);

	/**
	 * applyRebuildUserStorage fills this rule's enable, hour, minute and count, and also several
	 * flags and values on the object returned by getOptions().
	 */
	private OptionedRetentionRule rebuildUserStorageSetting = new OptionedRetentionRule(true, 0, 9, 30);

	private CountRetentionRule debugLogRemovalSetting = new CountRetentionRule(true, 9, 10, 60);

	private CountRetentionRule systemLogRemovalSetting = new CountRetentionRule(true, 9, 45, 365);

	private TimeoutSettings extraToggleSetting = new TimeoutSettings(true);

	/**
	 * This setting is not parsed from its own element: applyBackupReport sets its enabled flag
	 * from the backup-report enable attribute, together with backupReportSetting.
	 */
	private TimedSetting backupReportDisplaySetting = new TimedSetting(true, 0, 30);

	/**
	 * applyCrcCheck stores the crc-check hour attribute through setMaxSize, minute through
	 * setInterval and force-to-check-all through setCompressed.
	 */
	private DedupOptions crcCheckSetting = new DedupOptions(true, new int[]{2, 4}, 7, 0, 0, false);

	private TimedSetting configurationArchivalSetting = new TimedSetting(false, 12, 30);

	private TimedSetting dedupRetentionSetting = new TimedSetting(false, 9, 0);

	private TimeoutSettings spareToggleSetting = new TimeoutSettings(true);
	private TimedSetting spareTimedSetting = new TimedSetting(true, 16, 20);
	private TimedSetting spareTrialSetting = new TimedSetting(true, 9, 25);
	private TimedSetting spareCrcSetting = new TimedSetting(true, 9, 30);

	private RetryPolicy3 replicationReportSetting = new RetryPolicy3(true, 15);

	/**
	 * Replaced by the path attribute of an obc-install element found directly after the report
	 * container; otherwise this default is kept.
	 */
	private String installPath = "C:\\Program Files\\Online-Backup";

	/**
	 * Replaced only by an obc-install-mac element in its slot after install-link.
	 */
	private String macInstallPath = "/Applications/Online-Backup";

	/**
	 * Each link flag starts true and ends false when its element is present with an enable value
	 * other than exactly "true", so "True" or "yes" also disable it. An element without enable
	 * throws NullPointerException.
	 */
	private boolean faqLinkEnabled = true;

	private boolean helpLinkEnabled = true;

	private boolean freeTrialLinkEnabled = true;

	private boolean restoreLinkEnabled = true;

	private boolean installLinkEnabled = true;

	public String getInstallPath()
	{
		return installPath;
	}

	public String getMacInstallPath()
	{
		return macInstallPath;
	}

	public boolean isRestoreLinkEnabled()
	{
		return restoreLinkEnabled;
	}

	public boolean isInstallLinkEnabled()
	{
		return installLinkEnabled;
	}

	public boolean isFaqLinkEnabled()
	{
		return faqLinkEnabled;
	}

	public boolean isHelpLinkEnabled()
	{
		return helpLinkEnabled;
	}

	public boolean isFreeTrialLinkEnabled()
	{
		return freeTrialLinkEnabled;
	}

	/**
	 * Any node not named custom-parameters is ignored and every field keeps its value. Otherwise
	 * the node must have a first child. A misplaced required report element raises
	 * InitFileException, while a missing required attribute or a non-numeric number surfaces as an
	 * unchecked NullPointerException or NumberFormatException, after earlier steps have already
	 * written their fields.
	 */
	public void loadCustomParameters(Node customParamsNode) throws InitFileException
	{
		if (!"custom-parameters".equals(customParamsNode.getNodeName()))
		{
			return;
		}

		// getFirstChild and getNextSibling also return text and comment nodes, so the name checks
		// only line up when the parsed tree has no whitespace or comments between these elements.
		Node node = customParamsNode.getFirstChild();
		// Both helpers get this same first child: applyReportSettings descends into it and its
		// cursor moves stay local, so applyInstallAndLogSettings starts over from here and steps
		// to the container's next sibling.
		applyReportSettings(node);

		applyInstallAndLogSettings(node);
	}

	private void applyInstallAndLogSettings(Node node)
	{
		// The obc-install slot is the container's next sibling. If the container has none, node is
		// null and every null-safe step below returns null, leaving its defaults.
		node = node.getNextSibling();
		// This helper returns nothing, so applyFreeTrialLink advances from the same node. Every
		// slot is consumed whether or not its name matches, so no step reads an element placed one
		// slot off.
		applyObcInstallPath(node);
		node = applyFreeTrialLink(node);
		node = applyFaqLink(node);
		node = applyHelpLink(node);
		node = applyRestoreLink(node);
		node = applyInstallLink(node);
		node = applyObcInstallMacPath(node);
		node = applySystemLogRemoval(node);
		node = applyDebugLogRemoval(node);
	}

	/**
	 * An InitFileException from any required step aborts the rest, so later report settings and
	 * all install and link settings keep their previous values.
	 */
	private void applyReportSettings(Node node) throws InitFileException
	{
		// backup-report must be the container's very first child; a missing or different first
		// child raises InitFileException.
		node = node.getFirstChild();
		// applyBackupReport does not return the cursor, so applyRestoreReport steps from this same
		// first child to restore-report.
		applyBackupReport(node);
		node = applyRestoreReport(node);
		node = applySettingChangeReport(node);
		node = applyInactiveUserReport(node);
		node = applyInactiveUserRemoval(node);
		node = applyLogRemoval(node);
		node = applyRebuildUserStorage(node);
		node = applyRetentionPolicy(node);
		node = applyUsageReport(node);
		node = applyErrorReport(node);
		node = applyUserStorageLogging(node);
		// From missed-backup-report on, steps no longer raise InitFileException for a missing
		// element: they either leave the field as it is or apply fallback values, and they still
		// consume the slot.
		node = applyMissedBackupReport(node);
		node = applyOfflineBackupReport(node);
		node = applyBackupQuotaReport(node);
		node = applyTrialUserReminder(node);
		node = applyCrcCheck(node);
		node = applyReplicationErrorReport(node);
		node = applyConfigurationArchival(node);
		node = applyDedupRetention(node);
	}

	private void applyObcInstallPath(Node node)
	{
		// Optional: a null node or another name leaves installPath unchanged and raises nothing.
		if ((node == null) || (!"obc-install".equals(node.getNodeName())))
		{
			return;
		}

		NamedNodeMap attributes = node.getAttributes();
		// When attributes is null, the element counts as matched but nothing is read from it.
		if (attributes == null)
		{
			return;
		}

		// If obc-install lacks path, getNamedItem returns null and getNodeValue throws
		// NullPointerException, which propagates out of loadCustomParameters.
		installPath = attributes.getNamedItem("path").getNodeValue();
	}

	private Node applyFreeTrialLink(Node node)
	{
		// Null-safe step: a null cursor stays null and is returned, so once the siblings run out,
		// each later step just passes null along.
		if (node != null)
		{
			node = node.getNextSibling();
		}

		if ((node == null) || (!"free-trial-link".equals(node.getNodeName())))
		{
			return node;
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		// Case-sensitive exact match: "true" enables, and any other value, including "" or "TRUE",
		// disables.
		freeTrialLinkEnabled = "true".equals(enableValue);

		return node;
	}

	private Node applyFaqLink(Node node)
	{
		if (node != null)
		{
			node = node.getNextSibling();
		}

		if ((node == null) || (!"faq-link".equals(node.getNodeName())))
		{
			return node;
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		// Same exact-"true" rule as the free-trial link.
		faqLinkEnabled = "true".equals(enableValue);

		return node;
	}

	private Node applyHelpLink(Node node)
	{
		if (node != null)
		{
			node = node.getNextSibling();
		}

		if ((node == null) || (!"help-link".equals(node.getNodeName())))
		{
			return node;
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		helpLinkEnabled = "true".equals(enableValue);

		return node;
	}

	private Node applyRestoreLink(Node node)
	{
		if (node != null)
		{
			node = node.getNextSibling();
		}

		if ((node == null) || (!"restore-link".equals(node.getNodeName())))
		{
			return node;
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		restoreLinkEnabled = "true".equals(enableValue);

		return node;
	}

	private Node applyInstallLink(Node node)
	{
		if (node != null)
		{
			node = node.getNextSibling();
		}

		if ((node == null) || (!"install-link".equals(node.getNodeName())))
		{
			return node;
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		installLinkEnabled = "true".equals(enableValue);

		return node;
	}

	private Node applyObcInstallMacPath(Node node)
	{
		if (node != null)
		{
			node = node.getNextSibling();
		}

		if ((node == null) || (!"obc-install-mac".equals(node.getNodeName())))
		{
			return node;
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		// Same missing-path behaviour as obc-install: a NullPointerException propagates.
		macInstallPath = attributes.getNamedItem("path").getNodeValue();

		return node;
	}

	private Node applySystemLogRemoval(Node node)
	{
		if (node != null)
		{
			node = node.getNextSibling();
		}

		if ((node == null) || (!"system-log-removal".equals(node.getNodeName())))
		{
			return node;
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		boolean enable = "true".equals(enableValue);

		systemLogRemovalSetting.setEnabled(enable);

		// hour, minute and keep-days are required once the element matches. A missing one throws
		// NullPointerException and a non-numeric one throws NumberFormatException, with enable
		// already stored.
		Node hourNode = attributes.getNamedItem("hour");
		String hourValue = hourNode.getNodeValue();
		// No range check: hour "25" is stored as 25.
		int hour = Integer.parseInt(hourValue);

		systemLogRemovalSetting.setHour(hour);

		Node minuteNode = attributes.getNamedItem("minute");
		String minuteValue = minuteNode.getNodeValue();
		int minute = Integer.parseInt(minuteValue);

		systemLogRemovalSetting.setMinute(minute);

		Node keepDaysNode = attributes.getNamedItem("keep-days");
		String keepDaysValue = keepDaysNode.getNodeValue();
		int count = Integer.parseInt(keepDaysValue);

		// keep-days reaches the rule through setCount.
		systemLogRemovalSetting.setCount(count);

		return node;
	}

	/**
	 * Same attributes and failure behaviour as applySystemLogRemoval, applied to
	 * debugLogRemovalSetting in the final slot.
	 */
	private Node applyDebugLogRemoval(Node node)
	{
		if (node != null)
		{
			node = node.getNextSibling();
		}

		if ((node == null) || (!"debug-log-removal".equals(node.getNodeName())))
		{
			return node;
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		boolean enable = "true".equals(enableValue);

		debugLogRemovalSetting.setEnabled(enable);

		Node hourNode = attributes.getNamedItem("hour");
		String hourValue = hourNode.getNodeValue();
		int hour = Integer.parseInt(hourValue);

		debugLogRemovalSetting.setHour(hour);

		Node minuteNode = attributes.getNamedItem("minute");
		String minuteValue = minuteNode.getNodeValue();
		int minute = Integer.parseInt(minuteValue);

		debugLogRemovalSetting.setMinute(minute);

		Node keepDaysNode = attributes.getNamedItem("keep-days");
		String keepDaysValue = keepDaysNode.getNodeValue();
		int count = Integer.parseInt(keepDaysValue);

		debugLogRemovalSetting.setCount(count);

		return node;
	}

	/**
	 * Unlike the other required steps, this one does not advance: it checks the container's first
	 * child itself. A matched element without enable throws NullPointerException.
	 */
	private void applyBackupReport(Node node) throws InitFileException
	{
		if ((node == null) || (!"backup-report".equals(node.getNodeName())))
		{
			throw new InitFileException("backup-report tag not found!");
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		boolean enable = "true".equals(enableValue);
		backupReportSetting.setEnabled(enable);
		backupReportDisplaySetting.setEnabled(enable);

		int linesToDisplay = 0;
		Node linesToDisplayNode = attributes.getNamedItem("lines-to-display");
		if (linesToDisplayNode != null)
		{
			String linesToDisplayValue = linesToDisplayNode.getNodeValue();
		}
	}

	private Node applyRestoreReport(Node node) throws InitFileException
	{
		// No null check is needed: the previous required step either threw or handed over a
		// matched, non-null element.
		node = node.getNextSibling();
		if ((node == null) || (!"restore-report".equals(node.getNodeName())))
		{
			throw new InitFileException("restore-report tag not found!");
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		boolean enable = "true".equals(enableValue);
		restoreReportSetting.setEnabled(enable);

		return node;
	}

	private Node applySettingChangeReport(Node node) throws InitFileException
	{
		node = node.getNextSibling();
		if ((node == null) || (!"setting-change-report".equals(node.getNodeName())))
		{
			throw new InitFileException("setting-change-report tag not found!");
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		boolean enable = "true".equals(enableValue);
		settingChangeReportSetting.setEnabled(enable);

		return node;
	}

	private Node applyInactiveUserReport(Node node) throws InitFileException
	{
		node = node.getNextSibling();
		if ((node == null) || (!"inactive-user-report".equals(node.getNodeName())))
		{
			throw new InitFileException("inactive-user-report tag not found!");
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		boolean enable = "true".equals(enableValue);
		inactiveUserReportSetting.setEnabled(enable);

		// hour and minute are required once the element matches, with the same
		// NullPointerException and NumberFormatException behaviour as the log-removal steps.
		Node hourNode = attributes.getNamedItem("hour");
		String hourValue = hourNode.getNodeValue();
		int hour = Integer.parseInt(hourValue);
		inactiveUserReportSetting.setHour(hour);

		Node minuteNode = attributes.getNamedItem("minute");
		String minuteValue = minuteNode.getNodeValue();
		int minute = Integer.parseInt(minuteValue);
		inactiveUserReportSetting.setMinute(minute);

		return node;
	}

	private Node applyInactiveUserRemoval(Node node) throws InitFileException
	{
		node = node.getNextSibling();
		if ((node == null) || (!"inactive-user-removal".equals(node.getNodeName())))
		{
			throw new InitFileException("inactive-user-removal tag not found!");
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		boolean enable = "true".equals(enableValue);
		inactiveUserRemovalSetting.setEnabled(enable);

		Node hourNode = attributes.getNamedItem("hour");
		String hourValue = hourNode.getNodeValue();
		int hour = Integer.parseInt(hourValue);
		inactiveUserRemovalSetting.setHour(hour);

		Node minuteNode = attributes.getNamedItem("minute");
		String minuteValue = minuteNode.getNodeValue();
		int minute = Integer.parseInt(minuteValue);
		inactiveUserRemovalSetting.setMinute(minute);

		return node;
	}

	private Node applyLogRemoval(Node node) throws InitFileException
	{
		node = node.getNextSibling();
		if ((node == null) || (!"log-removal".equals(node.getNodeName())))
		{
			throw new InitFileException("log-removal tag not found!");
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		boolean enable = "true".equals(enableValue);

		logRemovalSetting.setEnabled(enable);

		Node hourNode = attributes.getNamedItem("hour");
		String hourValue = hourNode.getNodeValue();
		int hour = Integer.parseInt(hourValue);

		logRemovalSetting.setHour(hour);

		Node minuteNode = attributes.getNamedItem("minute");
		String minuteValue = minuteNode.getNodeValue();
		int minute = Integer.parseInt(minuteValue);

		logRemovalSetting.setMinute(minute);

		// keep-days is stored through setCount, like the system and debug log-removal rules.
		Node keepDaysNode = attributes.getNamedItem("keep-days");
		String keepDaysValue = keepDaysNode.getNodeValue();
		int keepDays = Integer.parseInt(keepDaysValue);

		logRemovalSetting.setCount(keepDays);

		return node;
	}

	private Node applyRebuildUserStorage(Node node) throws InitFileException
	{
		node = node.getNextSibling();
		if ((node == null) || (!"rebuild-user-storage".equals(node.getNodeName())))
		{
			throw new InitFileException("rebuild-user-storage tag not found!");
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		boolean enable = "true".equals(enableValue);

		rebuildUserStorageSetting.setEnabled(enable);

		Node hourNode = attributes.getNamedItem("hour");
		String hourValue = hourNode.getNodeValue();
		int hour = Integer.parseInt(hourValue);

		rebuildUserStorageSetting.setHour(hour);

		Node minuteNode = attributes.getNamedItem("minute");
		String minuteValue = minuteNode.getNodeValue();
		int minute = Integer.parseInt(minuteValue);

		rebuildUserStorageSetting.setMinute(minute);

		// day-of-week is required and goes through setCount.
		Node dayOfWeekNode = attributes.getNamedItem("day-of-week");
		String dayOfWeekValue = dayOfWeekNode.getNodeValue();
		int dayOfWeek = Integer.parseInt(dayOfWeekValue);

		rebuildUserStorageSetting.setCount(dayOfWeek);

		boolean backupFileValidation = true;
		Node backupFileValidationNode = attributes.getNamedItem("backup-file-validation");
		// Absent or empty backup-file-validation both read as "true"; only an explicit non-"true"
		// value disables it.
		String backupFileValidationValue = (backupFileValidationNode == null)
				? "true"
				: (("".equals(backupFileValidationNode.getNodeValue()))
						? "true"
						: backupFileValidationNode.getNodeValue());
		backupFileValidation = "true".equals(backupFileValidationValue);

		rebuildUserStorageSetting.getOptions().setEnable(backupFileValidation);

		boolean checkFileSize = false;
		Node checkFileSizeNode = attributes.getNamedItem("check-file-size");
		// Unlike backup-file-validation, an empty value is not mapped: check-file-size="" gives
		// false, while a missing attribute gives true.
		String checkFileSizeValue = checkFileSizeNode == null ? "true" : checkFileSizeNode.getNodeValue();
		checkFileSize = "true".equals(checkFileSizeValue);

		rebuildUserStorageSetting.getOptions().setCheckFileSize(checkFileSize);

		boolean checkCRC = false;
		Node checkCRCNode = attributes.getNamedItem("check-crc");
		// check-crc follows the check-file-size rule: missing means true, empty means false.
		String checkCRCValue = checkCRCNode == null ? "true" : checkCRCNode.getNodeValue();
		checkCRC = "true".equals(checkCRCValue);

		rebuildUserStorageSetting.getOptions().setCheckCRC(checkCRC);

		// LOG_INFO is used only when option is absent; an empty attribute passes "" on unchanged.
		String option = "LOG_INFO";
		Node optionNode = attributes.getNamedItem("option");
		if (optionNode != null)
		{
			option = optionNode.getNodeValue();
		}

		rebuildUserStorageSetting.getOptions().setOption(option);

		boolean skipCheck = false;
		Node skipCheckNode = attributes.getNamedItem("skip-check");
		// skip-check follows the backup-file-validation rule: absent or empty reads as true.
		String skipCheckValue = (skipCheckNode == null)
				? "true"
				: (("".equals(skipCheckNode.getNodeValue()))
						? "true"
						: skipCheckNode.getNodeValue());
		skipCheck = ("true".equals(skipCheckValue));

		rebuildUserStorageSetting.getOptions().setSkipCheck(skipCheck);

		long lastCheckTime = 0;
		Node lastCheckTimeNode = attributes.getNamedItem("last-check-time");
		if (lastCheckTimeNode != null)
		{
			// A non-numeric value throws NumberFormatException out of loadCustomParameters, since
			// this step has no catch; an absent attribute means 0.
			lastCheckTime = Long.parseLong(lastCheckTimeNode.getNodeValue());
		}

		rebuildUserStorageSetting.getOptions().setLastCheckTime(lastCheckTime);

		return node;
	}

	/**
	 * Same shape as the inactive-user steps: a misplaced element raises InitFileException, and
	 * enable, hour and minute are required.
	 */
	private Node applyRetentionPolicy(Node node) throws InitFileException
	{
		node = node.getNextSibling();
		if ((node == null) || (!"retention-policy".equals(node.getNodeName())))
		{
			throw new InitFileException("retention-policy tag not found!");
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		boolean enable = "true".equals(enableValue);

		retentionPolicySetting.setEnabled(enable);

		Node hourNode = attributes.getNamedItem("hour");
		String hourValue = hourNode.getNodeValue();
		int hour = Integer.parseInt(hourValue);

		retentionPolicySetting.setHour(hour);

		Node minuteNode = attributes.getNamedItem("minute");
		String minuteValue = minuteNode.getNodeValue();
		int minute = Integer.parseInt(minuteValue);

		retentionPolicySetting.setMinute(minute);

		return node;
	}

	private Node applyUsageReport(Node node) throws InitFileException
	{
		node = node.getNextSibling();
		if ((node == null) || (!"usage-report".equals(node.getNodeName())))
		{
			throw new InitFileException("usage-report tag not found!");
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		boolean enable = "true".equals(enableValue);
		usageReportSetting.setEnabled(enable);

		Node hourNode = attributes.getNamedItem("hour");
		String hourValue = hourNode.getNodeValue();
		int hour = Integer.parseInt(hourValue);
		usageReportSetting.setHour(hour);

		Node minuteNode = attributes.getNamedItem("minute");
		String minuteValue = minuteNode.getNodeValue();
		int minute = Integer.parseInt(minuteValue);
		usageReportSetting.setMinute(minute);

		return node;
	}

	private Node applyErrorReport(Node node) throws InitFileException
	{
		node = node.getNextSibling();
		if ((node == null) || (!"error-report".equals(node.getNodeName())))
		{
			throw new InitFileException("error-report tag not found!");
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		boolean enable = "true".equals(enableValue);
		errorReportSetting.setEnabled(enable);

		Node hourNode = attributes.getNamedItem("hour");
		String hourValue = hourNode.getNodeValue();
		int hour = Integer.parseInt(hourValue);
		errorReportSetting.setHour(hour);

		Node minuteNode = attributes.getNamedItem("minute");
		String minuteValue = minuteNode.getNodeValue();
		int minute = Integer.parseInt(minuteValue);
		errorReportSetting.setMinute(minute);

		// lines-to-display is optional. When it is absent or empty, the setting keeps its current
		// text, which is "" from the three-argument constructor unless set earlier.
		String linesToDisplay = null;
		Node linesToDisplayNode = attributes.getNamedItem("lines-to-display");
		if (linesToDisplayNode != null)
		{
			linesToDisplay = linesToDisplayNode.getNodeValue();
		}

		// An explicit empty value is treated like an absent one.
		if (linesToDisplay != null && !"".equals(linesToDisplay))
		{
			errorReportSetting.setLinesToDisplay(linesToDisplay);
		}

		return node;
	}

	private Node applyUserStorageLogging(Node node) throws InitFileException
	{
		node = node.getNextSibling();
		if ((node == null) || (!"user-storage-logging".equals(node.getNodeName())))
		{
			throw new InitFileException("user-storage-logging tag not found!");
		}

		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node;
		}

		Node enableNode = attributes.getNamedItem("enable");
		String enableValue = enableNode.getNodeValue();
		boolean enable = "true".equals(enableValue);
		userStorageLoggingSetting.setEnabled(enable);

		Node hourNode = attributes.getNamedItem("hour");
		String hourValue = hourNode.getNodeValue();
		int hour = Integer.parseInt(hourValue);
		userStorageLoggingSetting.setHour(hour);

		Node minuteNode = attributes.getNamedItem("minute");
		String minuteValue = minuteNode.getNodeValue();
		int minute = Integer.parseInt(minuteValue);
		userStorageLoggingSetting.setMinute(minute);

		return node;
	}

	/**
	 * The name check sits inside a plain if, so a missing element raises nothing, yet the
	 * mismatched node is returned and the slot is consumed. A matched element without enable still
	 * throws, since this step has no catch.
	 */
	private Node applyMissedBackupReport(Node node)
	{
		// The incoming cursor is the non-null user-storage-logging element, so no null check
		// precedes this call.
		node = node.getNextSibling();
		if ((node != null) && ("missed-backup-report".equals(node.getNodeName())))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
				Node enableNode = attributes.getNamedItem("enable");
				String enableValue = enableNode.getNodeValue();
				boolean enable = "true".equals(enableValue);
				missedBackupReportSetting.setEnabled(enable);
			}
		}

		return node;
	}

	private Node applyOfflineBackupReport(Node node)
	{
		// A null cursor (no element after user-storage-logging) falls back like a missing element.
		node = (node == null) ? null : node.getNextSibling();
		// When the element matches, enable, hour and minute are required and failures propagate.
		// When it is absent or mismatched, the else branch replaces the initial enabled flag with
		// false and keeps 9:25.
		if ((node != null) && ("offline-backup-report".equals(node.getNodeName())))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
				Node enableNode = attributes.getNamedItem("enable");
				String enableValue = enableNode.getNodeValue();
				boolean enable = "true".equals(enableValue);
				offlineBackupReportSetting.setEnabled(enable);

				Node hourNode = attributes.getNamedItem("hour");
				String hourValue = hourNode.getNodeValue();
				int hour = Integer.parseInt(hourValue);
				offlineBackupReportSetting.setHour(hour);

				Node minuteNode = attributes.getNamedItem("minute");
				String minuteValue = minuteNode.getNodeValue();
				int minute = Integer.parseInt(minuteValue);
				offlineBackupReportSetting.setMinute(minute);
			}
		}
		else
		{
			// fall back to defaults
			offlineBackupReportSetting.setEnabled(false);
			offlineBackupReportSetting.setHour(9);
			offlineBackupReportSetting.setMinute(25);
		}

		return node;
	}

	/**
	 * From here each step runs inside a try/catch on Exception. A wrong name, a missing attribute,
	 * a bad number or a null incoming cursor all end in one fallback, which overwrites whatever
	 * was set before the failure.
	 */
	private Node applyBackupQuotaReport(Node node)
	{
		try
		{
			// When offline-backup-report returned null, this throws NullPointerException. node
			// stays null and is returned, so every later step takes the same path to its fallback.
			node = node.getNextSibling();
			if ((node == null) || (!"backup-quota-report".equals(node.getNodeName())))
			{
				throw new InitFileException("user-storage-logging tag not found!");
			}

			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
				Node enableNode = attributes.getNamedItem("enable");
				String enableValue = enableNode.getNodeValue();
				boolean enable = "true".equals(enableValue);
				backupQuotaReportSetting.setEnabled(enable);

				Node hourNode = attributes.getNamedItem("hour");
				String hourValue = hourNode.getNodeValue();
				int hour = Integer.parseInt(hourValue);
				backupQuotaReportSetting.setHour(hour);

				Node minuteNode = attributes.getNamedItem("minute");
				String minuteValue = minuteNode.getNodeValue();
				int minute = Integer.parseInt(minuteValue);
				backupQuotaReportSetting.setMinute(minute);

				Node percentNode = attributes.getNamedItem("percent");
				String percentValue = percentNode.getNodeValue();
				// percent is stored as text without parsing, so any string is accepted.
				backupQuotaReportSetting.setText(percentValue);
			}
		}
		catch (Exception e)
		{
			// fall back to defaults
			backupQuotaReportSetting.setEnabled(false);
			// Together with the line above, this gives disabled at 9:05 with text "80", so an
			// absent element turns off a setting that starts enabled.
			backupQuotaReportSetting.setHour(9);
			backupQuotaReportSetting.setMinute(5);
			backupQuotaReportSetting.setText("80");
		}

		return node;
	}

	private Node applyTrialUserReminder(Node node)
	{
		try
		{
			node = node.getNextSibling();
			if ((node == null) || (!"trial-user-reminder".equals(node.getNodeName())))
			{
				throw new InitFileException("trial-user-reminder tag not found!");
			}

			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
				// Here each attribute is optional on its own: a missing enable reads "false", hour
				// "9", minute "50" and start-remind-day "7".
				Node enableNode = attributes.getNamedItem("enable");
				String enableValue = (enableNode == null) ? "false" : enableNode.getNodeValue();
				boolean enable = "true".equals(enableValue);
				trialUserReminderSetting.setEnabled(enable);

				Node hourNode = attributes.getNamedItem("hour");
				String hourValue = (hourNode == null) ? "9" : hourNode.getNodeValue();
				int hour = Integer.parseInt(hourValue);
				trialUserReminderSetting.setHour(hour);

				Node minuteNode = attributes.getNamedItem("minute");
				String minuteValue = (minuteNode == null) ? "50" : minuteNode.getNodeValue();
				int minute = Integer.parseInt(minuteValue);
				trialUserReminderSetting.setMinute(minute);

				Node startRemindDayNode = attributes.getNamedItem("start-remind-day");
				String startRemindDayValue = (startRemindDayNode == null) ? "7" : startRemindDayNode.getNodeValue();
				trialUserReminderSetting.setText(startRemindDayValue);
			}
		}
		catch (Exception e)
		{
			// fall back to defaults
			trialUserReminderSetting.setEnabled(false);
			// The whole-step fallback matches those per-attribute defaults: disabled at 9:50 with
			// text "7".
			trialUserReminderSetting.setHour(9);
			trialUserReminderSetting.setMinute(50);
			trialUserReminderSetting.setText("7");
		}

		return node;
	}

	private Node applyCrcCheck(Node node)
	{
		try
		{
			node = node.getNextSibling();
			if ((node == null) || (!"crc-check".equals(node.getNodeName())))
			{
				throw new InitFileException("crc-check tag not found!");
			}

			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
				Node enableNode = attributes.getNamedItem("enable");
				// A missing enable reads as enabled here, and missing hour and minute read as 0,
				// unlike the reminder step.
				String enableValue = (enableNode == null) ? "true" : enableNode.getNodeValue();
				boolean enable = "true".equals(enableValue);
				crcCheckSetting.setEnabled(enable);

				Node hourNode = attributes.getNamedItem("hour");
				String hourValue = (hourNode == null) ? "0" : hourNode.getNodeValue();
				int hour = Integer.parseInt(hourValue);
				crcCheckSetting.setMaxSize(hour);

				Node minuteNode = attributes.getNamedItem("minute");
				String minuteValue = (minuteNode == null) ? "0" : minuteNode.getNodeValue();
				int minute = Integer.parseInt(minuteValue);
				crcCheckSetting.setInterval(minute);

				Node checkAllNode = attributes.getNamedItem("force-to-check-all");
				// force-to-check-all is false when absent and true only for exact "true".
				String checkAllValue = (checkAllNode == null) ? "false" : checkAllNode.getNodeValue();
				boolean checkAll = "true".equals(checkAllValue);
				crcCheckSetting.setCompressed(checkAll);
			}
		}
		catch (Exception e)
		{
			// fall back to defaults
			crcCheckSetting.setEnabled(true);
			// The fallback keeps the check enabled with both numbers at 0 and makes no
			// setCompressed call, so that flag keeps its prior value.
			crcCheckSetting.setMaxSize(0);
			crcCheckSetting.setInterval(0);
		}

		return node;
	}

	private Node applyReplicationErrorReport(Node node)
	{
		try
		{
			// A null cursor from an earlier step throws NullPointerException here and reaches the
			// same fallback.
			node = node.getNextSibling();
			// The name check is written the other way round, with the throw in the else branch; an
			// absent or mismatched element still ends in the catch.
			if ((node != null) && ("replication-error-report".equals(node.getNodeName())))
			{
				NamedNodeMap attributes = node.getAttributes();
				if (attributes != null)
				{
					Node enableNode = attributes.getNamedItem("enable");
					String enableValue = enableNode.getNodeValue();
					boolean enable = "true".equals(enableValue);
					replicationErrorReportSetting.setEnabled(enable);

					Node hourNode = attributes.getNamedItem("hour");
					String hourValue = hourNode.getNodeValue();
					int hour = Integer.parseInt(hourValue);
					replicationErrorReportSetting.setHour(hour);

					Node minuteNode = attributes.getNamedItem("minute");
					String minuteValue = minuteNode.getNodeValue();
					int minute = Integer.parseInt(minuteValue);
					replicationErrorReportSetting.setMinute(minute);

					// lines-to-display is optional, as in applyErrorReport; absent or empty keeps
					// the current text.
					String linesToDisplay = null;
					Node linesToDisplayNode = attributes.getNamedItem("lines-to-display");
					if (linesToDisplayNode != null)
					{
						linesToDisplay = linesToDisplayNode.getNodeValue();
					}

					if (linesToDisplay != null && !"".equals(linesToDisplay))
					{
						replicationErrorReportSetting.setLinesToDisplay(linesToDisplay);
					}
				}
			}
			else
			{
				throw new InitFileException("replication-error-report tag not found!");
			}
		}
		catch (Exception e)
		{
			// fall back to defaults
			replicationErrorReportSetting.setEnabled(true);
			// The fallback is enabled at 0:00 with text "5000", unlike the initial 10:15 with
			// empty text, so an absent element changes all four values.
			replicationErrorReportSetting.setHour(0);
			replicationErrorReportSetting.setMinute(0);
			replicationErrorReportSetting.setLinesToDisplay("5000");
		}

		return node;
	}

	private Node applyConfigurationArchival(Node node)
	{
		try
		{
			node = node.getNextSibling();
			if ((node == null) || (!"configuration-archival".equals(node.getNodeName())))
			{
				throw new InitFileException("configuration-archival tag not found!");
			}

			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
				Node enableNode = attributes.getNamedItem("enable");
				// A present element with missing attributes gives enabled at 0:00, whereas an
				// absent element or any failure falls back to disabled at 12:30, which is also the
				// initial value.
				String enableValue = (enableNode == null) ? "true" : enableNode.getNodeValue();
				boolean enable = "true".equals(enableValue);
				configurationArchivalSetting.setEnabled(enable);

				Node hourNode = attributes.getNamedItem("hour");
				String hourValue = (hourNode == null) ? "0" : hourNode.getNodeValue();
				int hour = Integer.parseInt(hourValue);
				configurationArchivalSetting.setHour(hour);

				Node minuteNode = attributes.getNamedItem("minute");
				String minuteValue = (minuteNode == null) ? "0" : minuteNode.getNodeValue();
				int minute = Integer.parseInt(minuteValue);
				configurationArchivalSetting.setMinute(minute);
			}
		}
		catch (Exception e)
		{
			// fall back to defaults
			configurationArchivalSetting.setEnabled(false);
			configurationArchivalSetting.setHour(12);
			configurationArchivalSetting.setMinute(30);
		}

		return node;
	}

	private Node applyDedupRetention(Node node)
	{
		try
		{
			node = node.getNextSibling();
			if ((node == null) || (!"dedup-retention".equals(node.getNodeName())))
			{
				throw new InitFileException("dedup-retention tag not found!");
			}

			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
				Node enableNode = attributes.getNamedItem("enable");
				// Same split as configuration-archival: missing attributes give enabled at 0:00,
				// while an absent element or failure restores the initial disabled state at 9:00.
				String enableValue = (enableNode == null) ? "true" : enableNode.getNodeValue();
				boolean enable = "true".equals(enableValue);
				dedupRetentionSetting.setEnabled(enable);

				Node hourNode = attributes.getNamedItem("hour");
				String hourValue = (hourNode == null) ? "0" : hourNode.getNodeValue();
				int hour = Integer.parseInt(hourValue);
				dedupRetentionSetting.setHour(hour);

				Node minuteNode = attributes.getNamedItem("minute");
				String minuteValue = (minuteNode == null) ? "0" : minuteNode.getNodeValue();
				int minute = Integer.parseInt(minuteValue);
				dedupRetentionSetting.setMinute(minute);
			}
		}
		catch (Exception e)
		{
			// fall back to defaults
			dedupRetentionSetting.setEnabled(false);
			dedupRetentionSetting.setHour(9);
			dedupRetentionSetting.setMinute(0);
		}

		return node;
	}
}
