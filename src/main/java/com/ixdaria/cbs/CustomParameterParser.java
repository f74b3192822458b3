/*
 * Reads a DOM subtree rooted at a custom-parameters element and copies its attributes into setting
 * objects that start out holding built-in defaults. loadCustomParameters treats the first child as
 * the report section and walks that section's children in a fixed sibling order. Each parser
 * receives the node the previous one examined and steps to its next sibling. The early report tags
 * are mandatory and raise InitFileException; the later ones are optional. The link and log-removal
 * elements that follow the report section as siblings are then read the same way, and a missing
 * tag there never throws. Position, not just name, decides which parser sees an element.
 */
package com.ixdaria.cbs;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class CustomParameterParser 
{
	/**
	 * The constructor arguments below are the defaults that remain when no matching element or
	 * attribute overrides them. For ScheduledSetting they are the enabled flag, hour, minute and
	 * an optional extra string. RetentionSetting adds a keep-days count.
	 */
	private ToggleCount backupReport 			= new ToggleCount(true, 15);
	private ToggleCount restoreReport 			= new ToggleCount(true, 15);
	private ToggleSetting settingChangeReport	= new ToggleSetting(true);
	private ToggleSetting missedBackupReport	= new ToggleSetting(true);
	
	private ScheduledSetting inactiveUserReport = new ScheduledSetting(true, 9, 20);
	private ScheduledSetting inactiveUserRemoval= new ScheduledSetting(true, 9, 35);
	private ScheduledSetting sessionTimeoutSetting 
												= new ScheduledSetting(true, 8, 6);
	/**
	 * The initial extra is "25", but the missing-attribute default and the fallback in
	 * parseTrialUserReminder both use "7". The value after loading therefore depends on which path
	 * ran.
	 */
	private ScheduledSetting trialUserReminder 	= new ScheduledSetting(true, 9, 50, "25");
	private ScheduledSetting offlineBackupReport	= new ScheduledSetting(true, 9, 25);
	/**
	 * This starts enabled, yet the fallback in parseBackupQuotaReport disables it; hour 9, minute
	 * 5 and "80" match that fallback.
	 */
	private ScheduledSetting backupQuotaReport 	= new ScheduledSetting(true, 9, 5, "80");
	private RetentionSetting logRemoval 			= new RetentionSetting(true, 8, 11, 90);
	private ScheduledSetting retentionPolicy	= new ScheduledSetting(true, 9, 40);
	private ScheduledSetting usageReport		= new ScheduledSetting(true, 9, 55);
	private ScheduledSetting errorReport			= new ScheduledSetting(true, 9, 15);
	private ScheduledSetting replicationErrorReport	
												= new ScheduledSetting(true, 10, 15);
	private ScheduledSetting userStorageLogging = new ScheduledSetting(true, 8, 21);
	private ExtendedSettings rebuildUserStorage = new ExtendedSettings(true, 0, 9, 30);
	private RetentionSetting debugLogRemoval	= new RetentionSetting(true, 9, 10, 60);
	private RetentionSetting systemLogRemoval	= new RetentionSetting(true, 9, 45, 365);
	private ToggleSetting sessionReport			= new ToggleSetting(true);
	private ScheduledSetting backupReportOptions= new ScheduledSetting(true, 0, 30);
	private StorageSettings crcCheck			= new StorageSettings(true, 
												new int[]{2,4}, 7, 0, 0, false);
	private ScheduledSetting configurationArchival	
												= new ScheduledSetting(false, 12, 30);
	private ScheduledSetting dedupRetention		= new ScheduledSetting(false, 9, 0);
	private ToggleSetting miscReport			= new ToggleSetting(true);
	private ScheduledSetting defaultNotification= new ScheduledSetting(true, 16, 20);
	private ScheduledSetting spareSchedule		= new ScheduledSetting(true, 9, 25);
	private ScheduledSetting extraSchedule		= new ScheduledSetting(true, 9, 30);
	private ToggleCount      spareToggle		= new ToggleCount(true, 15);
	
	// Link default settings
	private String    installPathWindows 		= "C:\\Program Files\\Online-Backup";
	private String    installPathMac 			= "/Applications/Online-Backup";
	/**
	 * Each link flag stays true unless its element is present in its slot with an enable value
	 * other than the exact, case-sensitive string "true".
	 */
	private boolean   faqLinkEnabled				= true;
	private boolean   helpLinkEnabled				= true;
	private boolean   freeTrialLinkEnabled			= true;
	private boolean   restoreLinkEnabled            = true;
	private boolean   installLinkEnabled            = true;

	public String getInstallPathWindows() {
		return installPathWindows;
	}

	public String getInstallPathMac() {
		return installPathMac;
	}

	public boolean isRestoreLinkEnabled() {
		return restoreLinkEnabled;
	}
	
	public boolean isInstallLinkEnabled() {
		return installLinkEnabled;
	}


	public boolean isFaqLinkEnabled() {
		return faqLinkEnabled;
	}

	public boolean isHelpLinkEnabled() {
		return helpLinkEnabled;
	}

	public boolean isFreeTrialLinkEnabled() {
		return freeTrialLinkEnabled;
	}

	/**
	 * Returns without changing anything when given a node of another name. The custom-parameters
	 * element must have at least one child, because parseReportSection dereferences it directly.
	 * Nothing is reset first, so a reused instance keeps earlier values wherever the new tree
	 * leaves a setter uncalled.
	 */
	public void loadCustomParameters(Node customParaNode) 
		throws InitFileException 
	{
		if(!"custom-parameters".equals(customParaNode.getNodeName())) { return; }
		
		// Sibling walking compares node names directly. A whitespace or comment node between
		// elements fills a slot and fails the name check, which aborts the load when the tag is
		// mandatory.
		Node reportNode = customParaNode.getFirstChild();
		parseReportSection(reportNode);
		
		// The link section is read from the report node's following siblings, so it runs only if
		// the report section parsed without an InitFileException.
		parseLinkSettings(reportNode);
	}


	/**
	 * Fixed order: obc-install, free-trial-link, faq-link, help-link, restore-link, install-link,
	 * obc-install-mac, system-log-removal, debug-log-removal. Each parser returns the node it
	 * examined, even a mismatched one. An element in the wrong slot is therefore skipped, and its
	 * own parser later sees a different element.
	 */
	private void parseLinkSettings(Node reportNode) 
	{
		Node linkNode = reportNode.getNextSibling();
		
		// parseInstallPathWindows returns nothing, so parseFreeTrialLink starts from this first
		// sibling and steps past it. That slot is consumed whether or not it is obc-install.
		parseInstallPathWindows(linkNode);
		linkNode = parseFreeTrialLink(linkNode);
		linkNode = parseFaqLink(linkNode);
		linkNode = parseHelpLink(linkNode);
		linkNode = parseRestoreLink(linkNode);
		linkNode = parseInstallLink(linkNode);
		
		linkNode = parseInstallPathMac(linkNode);
		linkNode = parseSystemLogRemoval(linkNode);
		linkNode = parseDebugLogRemoval(linkNode);
	}

	/**
	 * Unlike the other link parsers, this one checks the node it is given without advancing first.
	 * A present obc-install element without a path attribute raises NullPointerException, because
	 * getNamedItem returns null for an absent attribute.
	 */
	private void parseInstallPathWindows(Node linkNode) 
	{		
		Node node = linkNode;
		if(node == null) { return; }
		if((!"obc-install".equals(node.getNodeName()))) { return; }
		
		NamedNodeMap attrs = node.getAttributes();
		if(attrs != null)
		{
			this.installPathWindows = attrs.getNamedItem("path").getNodeValue();
		}
	}	

	/**
	 * Steps to the next sibling and returns it. Once a null is returned, each later link parser
	 * also returns null and leaves its field at its prior value. freeTrialLinkEnabled is
	 * overwritten only on a name match.
	 */
	private Node parseFreeTrialLink(Node linkNode) 
	{		
		Node node = linkNode;
		if(node != null) { node = node.getNextSibling(); }
		if(node == null) { return node; }
		if((!"free-trial-link".equals(node.getNodeName()))) { return node; }
		
		NamedNodeMap attrs = node.getAttributes();
		if(attrs != null)
		{
			// Any enable value other than "true", for example "TRUE" or "1", gives false. A
			// missing enable attribute throws NullPointerException out of loadCustomParameters.
			this.freeTrialLinkEnabled = "true".equals(attrs.getNamedItem("enable").getNodeValue());
		}
		return node;
	}	

	private Node parseFaqLink(Node linkNode) 
	{		
		Node node = linkNode;
		if(node != null) { node = node.getNextSibling(); }
		if(node == null) { return node; }
		if((!"faq-link".equals(node.getNodeName()))) { return node; }
		
		NamedNodeMap attrs = node.getAttributes();
		if(attrs != null)
		{
			this.faqLinkEnabled = "true".equals(attrs.getNamedItem("enable").getNodeValue());
		}
		return node;
	}	

	private Node parseHelpLink(Node linkNode) 
	{		
		Node node = linkNode;
		if(node != null) { node = node.getNextSibling(); }
		if(node == null) { return node; }
		if((!"help-link".equals(node.getNodeName()))) { return node; }
		
		NamedNodeMap attrs = node.getAttributes();
		if(attrs != null)
		{
			this.helpLinkEnabled = "true".equals(attrs.getNamedItem("enable").getNodeValue());
		}
		return node;
	}	

	private Node parseRestoreLink(Node linkNode) 
	{		
		Node node = linkNode;
		if(node != null) { node = node.getNextSibling(); }
		if(node == null) { return node; }
		if((!"restore-link".equals(node.getNodeName()))) { return node; }
		
		NamedNodeMap attrs = node.getAttributes();
		if(attrs != null)
		{
			this.restoreLinkEnabled = "true".equals(attrs.getNamedItem("enable").getNodeValue());
		}
		return node;
	}

	private Node parseInstallLink(Node linkNode) 
	{		
		Node node = linkNode;
		if(node != null) { node = node.getNextSibling(); }
		if(node == null) { return node; }
		if((!"install-link".equals(node.getNodeName()))) { return node; }
		
		NamedNodeMap attrs = node.getAttributes();
		if(attrs != null)
		{
			this.installLinkEnabled = "true".equals(attrs.getNamedItem("enable").getNodeValue());
		}
		return node;
	}
	
	/**
	 * Follows the same slot rule as the flag parsers but copies the path text as given, including
	 * an empty string.
	 */
	private Node parseInstallPathMac(Node linkNode) 
	{		
		Node node = linkNode;
		if(node != null) { node = node.getNextSibling(); }
		if(node == null) { return node; }
		if((!"obc-install-mac".equals(node.getNodeName()))) { return node; }
		
		NamedNodeMap attrs = node.getAttributes();
		if(attrs != null)
		{
			this.installPathMac = attrs.getNamedItem("path").getNodeValue();
		}
		return node;
	}	

	
	/**
	 * Fills systemLogRemoval from four required attributes with no fallback. A missing attribute,
	 * or a non-numeric hour, minute or keep-days, propagates as an unchecked exception. The
	 * setters run one at a time, so a failure on minute leaves enabled and hour already updated.
	 */
	private Node parseSystemLogRemoval(Node linkNode) 
	{		
		Node node = linkNode;
		if(node != null) { node = node.getNextSibling(); }
		if(node == null) { return node; }
		if((!"system-log-removal".equals(node.getNodeName()))) { return node; }
		
		NamedNodeMap attrs = node.getAttributes();
		if(attrs != null)
		{
			boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
			systemLogRemoval.setEnabled(enable);
			
			int hour = Integer.parseInt(
				attrs.getNamedItem("hour").getNodeValue());
			systemLogRemoval.setHour(hour);
			
			int minute = Integer.parseInt(
				attrs.getNamedItem("minute").getNodeValue());
			systemLogRemoval.setMinute(minute);
			
			// keep-days is stored without a range check; "0" or "-5" is accepted as given.
			String s = attrs.getNamedItem("keep-days").getNodeValue();
			int keepDays = Integer.parseInt(s);
			systemLogRemoval.setKeepDays(keepDays);
		}
		return node;
	}

	/**
	 * Mirrors parseSystemLogRemoval for debugLogRemoval, and debug-log-removal must directly
	 * follow system-log-removal in the sibling order.
	 */
	private Node parseDebugLogRemoval(Node linkNode) 
	{		
		Node node = linkNode;
		if(node != null) { node = node.getNextSibling(); }
		if(node == null) { return node; }
		if((!"debug-log-removal".equals(node.getNodeName()))) { return node; }
		
		NamedNodeMap attrs = node.getAttributes();
		if(attrs != null)
		{
			boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
			debugLogRemoval.setEnabled(enable);
			
			int hour = Integer.parseInt(
				attrs.getNamedItem("hour").getNodeValue());
			debugLogRemoval.setHour(hour);
			
			int minute = Integer.parseInt(
				attrs.getNamedItem("minute").getNodeValue());
			debugLogRemoval.setMinute(minute);
			
			String s = attrs.getNamedItem("keep-days").getNodeValue();
			int keepDays = Integer.parseInt(s);
			debugLogRemoval.setKeepDays(keepDays);
		}
		return node;
	}	

	/**
	 * The call order here is the required document order. Tags through user-storage-logging are
	 * mandatory: each throws InitFileException when absent, aborting the whole load.
	 * missed-backup-report and offline-backup-report are optional. From backup-quota-report on,
	 * every parser catches any exception and applies fallback values.
	 */
	private void parseReportSection(Node reportNode) 
		throws InitFileException 
	{		
		Node node = reportNode.getFirstChild();
		// parseBackupReport checks the node it is given and returns nothing, so parseRestoreReport
		// continues from that same node.
		parseBackupReport(node);
		
		node = parseRestoreReport(node);
		node = parseSettingChangeReport(node);
		node = parseInactiveUserReport(node);
		node = parseInactiveUserRemoval(node);
		node = parseLogRemoval(node);
		node = parseRebuildUserStorage(node);
		node = parseRetentionPolicy(node);
		node = parseUsageReport(node);
		node = parseErrorReport(node);
		node = parseUserStorageLogging(node);
		node = parseMissedBackupReport(node);
		// parseOfflineBackupReport returns null when no sibling follows. Each later parser then
		// calls getNextSibling on null, catches the NullPointerException and applies its fallback
		// values.
		node = parseOfflineBackupReport(node);
		node = parseBackupQuotaReport(node);
		
		node = parseTrialUserReminder(node);
		
		node = parseCrcCheck(node);
		node = parseReplicationErrorReport(node);
		node = parseConfigurationArchival(node);
		node = parseDedupRetention(node);
		
	}
	
	/**
	 * Parsing node for backupReport.
	 * 
	 * @param node
	 * @throws InitFileException
	 */
	private void parseBackupReport(Node node) 
		throws InitFileException 
	{		
		// Checks the node itself rather than its sibling, because backup-report must be the first
		// child of the report section.
		if((node == null) || (!"backup-report".equals(node.getNodeName())))
		{
			throw new InitFileException(
				"backup-report tag not found!");
		}
		NamedNodeMap attrs = node.getAttributes();
		if(attrs != null)
		{
			// A missing enable attribute surfaces as NullPointerException rather than
			// InitFileException, here and in each of the other mandatory parsers.
			boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
			backupReport.setEnabled(enable);
			// backupReportOptions takes its enabled flag from backup-report; no separate element
			// controls it here.
			backupReportOptions.setEnabled(enable);
			
			Node countNode = attrs.getNamedItem("lines-to-display");
			if(countNode != null)
			{
				String s = countNode.getNodeValue();
			}		
		}
	}

	/**
	 * Parsing restore report
	 * 
	 * @param node
	 * @return
	 * @throws InitFileException
	 */
	private Node parseRestoreReport(Node node) 
		throws InitFileException 
	{
		// node is never null here, because parseBackupReport throws for null. Each mandatory
		// parser relies on its predecessor having thrown rather than returning null.
		Node restoreReportNode = node.getNextSibling();
		if((restoreReportNode == null) || 
		   (!"restore-report".equals(restoreReportNode.getNodeName())))
		{
			throw new InitFileException(
				"restore-report tag not found!");
		}
		NamedNodeMap attrs = restoreReportNode.getAttributes();
		if(attrs != null)
		{
			boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
			this.restoreReport.setEnabled(enable);
		}
		return restoreReportNode; 
	}
	
	/**
	 * Parsing setting change report node.
	 * 
	 * @param node
	 * @return
	 * @throws InitFileException
	 */
	private Node parseSettingChangeReport(Node node) 
		throws InitFileException 
	{
		Node settingChangeReportNode = node.getNextSibling();
		if((settingChangeReportNode == null) || 
		   (!"setting-change-report".equals(settingChangeReportNode.getNodeName())))
		{
			throw new InitFileException(
				"setting-change-report tag not found!");
		}
		NamedNodeMap attrs = settingChangeReportNode.getAttributes();
		if(attrs != null)
		{
			boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
			this.settingChangeReport.setEnabled(enable);
		}
		return settingChangeReportNode; 		
	}
	
	/**
	 * Parsing inactive user report node. 
	 * 
	 * @param node
	 * @return
	 * @throws InitFileException
	 */
	private Node parseInactiveUserReport(Node node) 
		throws InitFileException 
	{
		Node inactiveUserReportNode = node.getNextSibling();
		if((inactiveUserReportNode == null) || 
		   (!"inactive-user-report".equals(inactiveUserReportNode.getNodeName())))
		{
			throw new InitFileException(
				"inactive-user-report tag not found!");
		}
		NamedNodeMap attrs = inactiveUserReportNode.getAttributes();
		if(attrs != null)
		{
			boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
			this.inactiveUserReport.setEnabled(enable);
		
			// Hour and minute are stored unchecked, so "25" or "-1" is kept as is, while "9.5" or
			// "" makes Integer.parseInt throw NumberFormatException.
			int hour = Integer.parseInt(
				attrs.getNamedItem("hour").getNodeValue());
			this.inactiveUserReport.setHour(hour);
			
			int minute = Integer.parseInt(
				attrs.getNamedItem("minute").getNodeValue());
			inactiveUserReport.setMinute(minute);
		}
		return inactiveUserReportNode;
	}

	/**
	 * Parsing inactive user removal node.
	 * 
	 * @param node
	 * @return
	 * @throws InitFileException
	 */
	private Node parseInactiveUserRemoval(Node node) 
		throws InitFileException 
	{
		Node inactiveUserRemovalNode = node.getNextSibling();
		if((inactiveUserRemovalNode == null) || 
		   (!"inactive-user-removal".equals(inactiveUserRemovalNode.getNodeName())))
		{
			throw new InitFileException(
				"inactive-user-removal tag not found!");
		}
		NamedNodeMap attrs = inactiveUserRemovalNode.getAttributes();
		if(attrs != null)
		{
			boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
			this.inactiveUserRemoval.setEnabled(enable);
		
			int hour = Integer.parseInt(
				attrs.getNamedItem("hour").getNodeValue());
			this.inactiveUserRemoval.setHour(hour);
			
			int minute = Integer.parseInt(
				attrs.getNamedItem("minute").getNodeValue());
			this.inactiveUserRemoval.setMinute(minute);
		}
		return inactiveUserRemovalNode;
	}

	/**
	 * Parsing log removal node.
	 * 
	 * @param node
	 * @return
	 * @throws InitFileException
	 */
	private Node parseLogRemoval(Node node) 
		throws InitFileException 
	{
		Node logRemovalNode = node.getNextSibling();
		if((logRemovalNode == null) || 
		   (!"log-removal".equals(logRemovalNode.getNodeName())))
		{
			throw new InitFileException(
				"log-removal tag not found!");
		}
		NamedNodeMap attrs = logRemovalNode.getAttributes();
		if(attrs != null)
		{
			boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
			this.logRemoval.setEnabled(enable);
			
			int hour = Integer.parseInt(
				attrs.getNamedItem("hour").getNodeValue());
			this.logRemoval.setHour(hour);
			
			int minute = Integer.parseInt(
				attrs.getNamedItem("minute").getNodeValue());
			this.logRemoval.setMinute(minute);
			
			int keepDays = Integer.parseInt(
				attrs.getNamedItem("keep-days").getNodeValue());
			this.logRemoval.setKeepDays(keepDays);
		}
		return logRemovalNode;
	}

	/**
	 * Parsing rebuild user storage node.
	 * 
	 * @param node
	 * @return
	 * @throws InitFileException
	 */
	private Node parseRebuildUserStorage(Node node) 
		throws InitFileException 
	{
		Node rebuildStorageNode = node.getNextSibling();
		if((rebuildStorageNode == null) || 
		   (!"rebuild-user-storage".equals(rebuildStorageNode.getNodeName())))
		{
			throw new InitFileException(
				"rebuild-user-storage tag not found!");
		}
		NamedNodeMap attrs = rebuildStorageNode.getAttributes();
		if(attrs != null)
		{
			boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
			this.rebuildUserStorage.setEnabled(enable);
			
			int hour = Integer.parseInt(
				attrs.getNamedItem("hour").getNodeValue());
			this.rebuildUserStorage.setHour(hour);
			
			int minute = Integer.parseInt(
				attrs.getNamedItem("minute").getNodeValue());
			this.rebuildUserStorage.setMinute(minute);
			
			int level = Integer.parseInt(
				attrs.getNamedItem("day-of-week").getNodeValue());
			// day-of-week is parsed as an integer and passed to setLevel; a non-numeric value
			// throws NumberFormatException.
			this.rebuildUserStorage.setLevel(level);
			
			Node rn = attrs.getNamedItem("backup-file-validation");
			// An absent and an empty backup-file-validation both count as "true"; any other text,
			// such as "yes", gives false.
			String s = (rn == null)?"true":("".equals(rn.getNodeValue())?"true":rn.getNodeValue());
			boolean restoreStorageCheck = 
				"true".equals(s);
			this.rebuildUserStorage.getConfig().setEnable(restoreStorageCheck);

			rn = attrs.getNamedItem("check-file-size");
			// An absent check-file-size or check-crc attribute counts as "true".
			boolean checkFileSize = (rn == null)?true:"true".equals(rn.getNodeValue());
			this.rebuildUserStorage.getConfig().setCheckFileSize(checkFileSize);

			// Unlike backup-file-validation, an empty check-file-size or check-crc value gives
			// false, because only an absent attribute defaults to true.
			rn = attrs.getNamedItem("check-crc");
			boolean checkCrc = (rn == null)?true:"true".equals(rn.getNodeValue());
			this.rebuildUserStorage.getConfig().setCheckCRC(checkCrc);
			
			rn = attrs.getNamedItem("option");
			// option defaults to "LOG_INFO" only when absent; an empty value is passed on as the
			// empty string.
			String option = (rn == null)?"LOG_INFO":rn.getNodeValue();
			this.rebuildUserStorage.getConfig().setOption(option);
			
			rn = attrs.getNamedItem("skip-check");
			// skip-check follows the same rule as backup-file-validation: absent or empty means
			// true.
			s = (rn == null)?"true":("".equals(rn.getNodeValue())?"true":rn.getNodeValue());
			boolean skipCheck = 
				"true".equals(s);
			this.rebuildUserStorage.getConfig().setSkipCheck(skipCheck);
			
			
			rn = attrs.getNamedItem("last-check-time");
			// last-check-time is read as a long and defaults to 0 when absent; a present but empty
			// value throws NumberFormatException.
			long lastCheck = (rn == null)?0:Long.parseLong(rn.getNodeValue());
			this.rebuildUserStorage.getConfig().setLastCheckTime(lastCheck);			
		}
		return rebuildStorageNode;
	}

	/**
	 * Parsing retention policy node.
	 * 
	 * @param node
	 * @return
	 * @throws InitFileException
	 */
	private Node parseRetentionPolicy(Node node) 
		throws InitFileException 
	{
		Node retentionPolicyNode = node.getNextSibling();
		if((retentionPolicyNode == null) || 
		   (!"retention-policy".equals(retentionPolicyNode.getNodeName())))
		{
			throw new InitFileException(
				"retention-policy tag not found!");
		}
		NamedNodeMap attrs = retentionPolicyNode.getAttributes();
		if(attrs != null)
		{
			boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
			this.retentionPolicy.setEnabled(enable);
			
			int hour = Integer.parseInt(
				attrs.getNamedItem("hour").getNodeValue());
			this.retentionPolicy.setHour(hour);
			
			int minute = Integer.parseInt(
				attrs.getNamedItem("minute").getNodeValue());
			this.retentionPolicy.setMinute(minute);		
		}
		return retentionPolicyNode;
	}

	/**
	 * Parsing usage report node.
	 * 
	 * @param node
	 * @return
	 * @throws InitFileException
	 */
	private Node parseUsageReport(Node node) 
		throws InitFileException 
	{
		Node usageReportNode = node.getNextSibling();
		if((usageReportNode == null) || 
		   (!"usage-report".equals(usageReportNode.getNodeName())))
		{
			throw new InitFileException(
				"usage-report tag not found!");
		}
		NamedNodeMap attrs = usageReportNode.getAttributes();
		if(attrs != null)
		{
			boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
			this.usageReport.setEnabled(enable);
			
			int hour = Integer.parseInt(
				attrs.getNamedItem("hour").getNodeValue());
			this.usageReport.setHour(hour);

			int minute = Integer.parseInt(
				attrs.getNamedItem("minute").getNodeValue());
			this.usageReport.setMinute(minute);
		}
		return usageReportNode;		
	}

	/**
	 * Parsing error report node.
	 * 
	 * @param node
	 * @return
	 * @throws InitFileException
	 */
	private Node parseErrorReport(Node node) 
		throws InitFileException 
	{
		Node errorReportNode = node.getNextSibling();
		if((errorReportNode == null) || 
		   (!"error-report".equals(errorReportNode.getNodeName())))
		{
			throw new InitFileException(
				"error-report tag not found!");
		}
		NamedNodeMap attrs = errorReportNode.getAttributes();
		if(attrs != null)
		{
			boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
			this.errorReport.setEnabled(enable);
			
			int hour = Integer.parseInt(
				attrs.getNamedItem("hour").getNodeValue());
			this.errorReport.setHour(hour);
			
			int minute = Integer.parseInt(
				attrs.getNamedItem("minute").getNodeValue());
			this.errorReport.setMinute(minute);
			
			// lines-to-display changes the value only when present and non-empty. Otherwise
			// errorReport keeps its earlier value, which on a fresh instance is "5000" from
			// ToggleSetting's one-argument constructor, reached through ScheduledSetting.
			String maxErrorLines = null;
			Node m = attrs.getNamedItem("lines-to-display");
			if(m != null)
			{
				maxErrorLines = m.getNodeValue();		
			}
			if((maxErrorLines != null) && (!"".equals(maxErrorLines)))
			{
				this.errorReport.setValue(maxErrorLines);			
			}
		}
		
		return errorReportNode;
	}

	/**
	 * Parsing user storage logging node.
	 * 
	 * @param node
	 * @return
	 * @throws InitFileException
	 */
	private Node parseUserStorageLogging(Node node) 
		throws InitFileException 
	{
		Node userStorageLoggingNode = node.getNextSibling();
		if((userStorageLoggingNode == null) || 
		   (!"user-storage-logging".equals(userStorageLoggingNode.getNodeName())))
		{
			throw new InitFileException(
				"user-storage-logging tag not found!");
		}
		NamedNodeMap attrs = userStorageLoggingNode.getAttributes();
		if(attrs != null)
		{
			boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
			this.userStorageLogging.setEnabled(enable);
			
			int hour = Integer.parseInt(
				attrs.getNamedItem("hour").getNodeValue());
			this.userStorageLogging.setHour(hour);
			
			int minute = Integer.parseInt(
				attrs.getNamedItem("minute").getNodeValue());
			this.userStorageLogging.setMinute(minute);
		}
		return userStorageLoggingNode;
	}
	
	/**
	 * All state comes from the field initializers, so a new instance holds the defaults until
	 * loadCustomParameters runs.
	 */
	public CustomParameterParser() 
	{
		super();
	}


	/**
	 * missed backup report node.
	 * 
	 * @param node
	 * @return
	 */
	private Node parseMissedBackupReport(Node node) 
	{		
		// When the sibling is missed-backup-report its flag is read; otherwise nothing changes.
		// The sibling is returned whenever it exists, matched or not, and node only when there is
		// none, so the next parser never receives null from here.
		Node missedBackupNode = node.getNextSibling();
		// optional tag: older init files may not contain it
		if((missedBackupNode != null) && 
		   ("missed-backup-report".equals(missedBackupNode.getNodeName())))
		{
			NamedNodeMap attrs = missedBackupNode.getAttributes();
			if(attrs != null)
			{
				boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
				this.missedBackupReport.setEnabled(enable);
			}
		}
		return (missedBackupNode != null) ? missedBackupNode : node; 
	}


	/**
	 * Whether or not the sibling matched, the sibling itself is returned, so the next parser
	 * always starts one position further.
	 */
	private Node parseOfflineBackupReport(Node node) 
	{		
		Node offlineBackupNode = node.getNextSibling();
		if((offlineBackupNode == null) || 
		   (!"offline-backup-report".equals(offlineBackupNode.getNodeName())))
		{
			// optional tag: fall back to defaults when missing
			this.offlineBackupReport.setEnabled(true);
			// These match the field's initial values, so a missing tag also restores the defaults
			// on a reused instance.
			this.offlineBackupReport.setHour(9);
			this.offlineBackupReport.setMinute(25);
		}
		else
		{
			NamedNodeMap attrs = offlineBackupNode.getAttributes();
			if(attrs != null)
			{
				boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
				this.offlineBackupReport.setEnabled(enable);
				
				int hour = Integer.parseInt(
					attrs.getNamedItem("hour").getNodeValue());
				this.offlineBackupReport.setHour(hour);
				
				int minute = Integer.parseInt(
					attrs.getNamedItem("minute").getNodeValue());
				this.offlineBackupReport.setMinute(minute);
			}
		}
		
		// This may return null, which sends every following parser into its catch block.
		return offlineBackupNode; 
	}

	//backupQuotaReport
	private Node parseBackupQuotaReport(Node node) 
	{		
		// Starts as null so that, if node is null and getNextSibling throws, null is returned and
		// passed along the chain.
		Node backupQuotaNode = null;
		
		try
		{		
			backupQuotaNode = node.getNextSibling();
			if((backupQuotaNode == null) || (!"backup-quota-report".equals(backupQuotaNode.getNodeName())))
			{
				// This throw only routes control to the catch below; it never leaves the method.
				throw new InitFileException("user-storage-logging tag not found!");
			}
			
			NamedNodeMap attrs = backupQuotaNode.getAttributes();
			if(attrs != null)
			{
				boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
				this.backupQuotaReport.setEnabled(enable);
				
				int hour = Integer.parseInt(
					attrs.getNamedItem("hour").getNodeValue());
				this.backupQuotaReport.setHour(hour);
				
				int minute = Integer.parseInt(
					attrs.getNamedItem("minute").getNodeValue());
				this.backupQuotaReport.setMinute(minute);
				
				// percent is required within the element. Without it, the NullPointerException
				// triggers the catch, which replaces even the enable, hour and minute already set
				// from this element.
				String extra = attrs.getNamedItem("percent").getNodeValue();
				this.backupQuotaReport.setExtra(extra);
			}
		}
		catch(Exception e)
		{
			// The fallback disables the report, unlike the field's initial value; hour 9, minute 5
			// and extra "80" match the initial ones.
			this.backupQuotaReport.setEnabled(false);
			this.backupQuotaReport.setHour(9);
			this.backupQuotaReport.setMinute(5);
			this.backupQuotaReport.setExtra("80");
		}

		return backupQuotaNode; 
	}

	//trialUserReminder
	private Node parseTrialUserReminder(Node node) 
	{		
		Node trialUserReminderNode = null; 
		
		try
		{
			trialUserReminderNode = node.getNextSibling();
			if((trialUserReminderNode == null) || (!"trial-user-reminder".equals(trialUserReminderNode.getNodeName())))
			{
				throw new InitFileException("trial-user-reminder tag not found!");
			}
			
			NamedNodeMap attrs = trialUserReminderNode.getAttributes();
			if(attrs != null)
			{
				// Every attribute has its own default, so a partial element never reaches the
				// catch. Only a missing element, a null node or a non-numeric hour or minute does.
				Node n = attrs.getNamedItem("enable");
				boolean enable = "true".equals(((n!=null)?n.getNodeValue():"false"));
				this.trialUserReminder.setEnabled(enable);
				
				n = attrs.getNamedItem("hour");
				int hour = Integer.parseInt(((n!=null)?n.getNodeValue():"9"));
				this.trialUserReminder.setHour(hour);
				
				n = attrs.getNamedItem("minute");
				int minute = Integer.parseInt(((n!=null)?n.getNodeValue():"50"));
				this.trialUserReminder.setMinute(minute);
				
				n = attrs.getNamedItem("start-remind-day");
				// start-remind-day is kept as a string, with "7" used when it is absent.
				String extra = ((n!=null)?n.getNodeValue():"7");
				this.trialUserReminder.setExtra(extra);
			}
		}
		catch(Exception e)
		{
			// The fallback disables the reminder. A present element without an enable attribute
			// also ends up disabled, because that attribute's default is "false".
			this.trialUserReminder.setEnabled(false);
			this.trialUserReminder.setHour(9);
			this.trialUserReminder.setMinute(50);
			this.trialUserReminder.setExtra("7");
		}
		
		return trialUserReminderNode; 
	}
	
	private Node parseCrcCheck(Node node) 
	{		
		Node crcCheckNode = null;
		
		try
		{
			crcCheckNode = node.getNextSibling();
			if((crcCheckNode == null) || (!"crc-check".equals(crcCheckNode.getNodeName())))
			{
				throw new InitFileException("crc-check tag not found!");
			}
			
			NamedNodeMap attrs = crcCheckNode.getAttributes();
			if(attrs != null)
			{
				Node n = attrs.getNamedItem("enable");
				// An absent enable defaults to true here, the same as in the catch below.
				boolean enable = "true".equals(((n!=null)?n.getNodeValue():"true"));
				this.crcCheck.setEnabled(enable);
				
				n = attrs.getNamedItem("hour");
				// hour is stored through setDays and minute through setLimit; absent values give
				// 0.
				int hour = Integer.parseInt(((n!=null)?n.getNodeValue():"0"));
				this.crcCheck.setDays(hour);				
				
				n = attrs.getNamedItem("minute");
				int minute = Integer.parseInt(((n!=null)?n.getNodeValue():"0"));
				this.crcCheck.setLimit(minute);
				
				n = attrs.getNamedItem("force-to-check-all");
				boolean active = "true".equals(((n!=null)?n.getNodeValue():"false"));
				this.crcCheck.setActive(active);
			}
		}
		catch(Exception e)
		{
			// The catch leaves the force-to-check-all flag set through setActive untouched, so it
			// keeps whatever crcCheck held before.
			this.crcCheck.setEnabled(true);
			this.crcCheck.setDays(0);
			this.crcCheck.setLimit(0);
		}
		
		return crcCheckNode; 
	}
	
	//replicationErrorReport
	private Node parseReplicationErrorReport(Node node)
	{		
		Node replicationErrorReportNode = null; 
		
		try
		{
			replicationErrorReportNode = node.getNextSibling();
			if((replicationErrorReportNode == null) || (!"replication-error-report".equals(replicationErrorReportNode.getNodeName())))
			{
				throw new InitFileException("replication-error-report tag not found!");
			}
			
			NamedNodeMap attrs = replicationErrorReportNode.getAttributes();
			if(attrs != null)
			{
				// Unlike parseErrorReport, a missing enable, hour or minute here is caught and
				// replaced by fallback values instead of aborting the load.
				boolean enable = "true".equals(attrs.getNamedItem("enable").getNodeValue());
				this.replicationErrorReport.setEnabled(enable);
				
				int hour = Integer.parseInt(
					attrs.getNamedItem("hour").getNodeValue());
				this.replicationErrorReport.setHour(hour);
				
				int minute = Integer.parseInt(
					attrs.getNamedItem("minute").getNodeValue());
				this.replicationErrorReport.setMinute(minute);
				
				String maxErrorLines = null;
				Node m = attrs.getNamedItem("lines-to-display");
				if(m != null)
				{
					maxErrorLines = m.getNodeValue();		
				}
				if((maxErrorLines != null) && (!"".equals(maxErrorLines)))
				{
					this.replicationErrorReport.setValue(maxErrorLines);			
				}
			}
		}
		catch(Exception e)
		{
			// The fallback enables the report at 10:15 with value "5000", matching the field's
			// initial hour and minute and ToggleSetting's default value.
			this.replicationErrorReport.setEnabled(true);
			this.replicationErrorReport.setHour(10);
			this.replicationErrorReport.setMinute(15);
			this.replicationErrorReport.setValue("5000");
		}

		return replicationErrorReportNode; 
	}
	
	//configurationArchival
	private Node parseConfigurationArchival(Node node)
	{		
		Node configurationArchivalNode = null; 
		
		try
		{
			configurationArchivalNode = node.getNextSibling();
			if((configurationArchivalNode == null) || (!"configuration-archival".equals(configurationArchivalNode.getNodeName())))
			{
				throw new InitFileException("configuration-archival tag not found!");
			}
			
			NamedNodeMap attrs = configurationArchivalNode.getAttributes();
			if(attrs != null)
			{
				Node n = attrs.getNamedItem("enable");
				// A present element with no attributes enables archival at 0:00, whereas the
				// initial value and the catch both leave it disabled at 12:30.
				boolean enable = "true".equals(((n!=null)?n.getNodeValue():"true"));
				this.configurationArchival.setEnabled(enable);
				
				n = attrs.getNamedItem("hour");
				int hour = Integer.parseInt(((n!=null)?n.getNodeValue():"0"));
				this.configurationArchival.setHour(hour);				
				
				n = attrs.getNamedItem("minute");
				int minute = Integer.parseInt(((n!=null)?n.getNodeValue():"0"));
				this.configurationArchival.setMinute(minute);				
			}
		}
		catch(Exception e)
		{
			this.configurationArchival.setEnabled(false);
			this.configurationArchival.setHour(12);
			this.configurationArchival.setMinute(30);
		}

		return configurationArchivalNode; 
	}
	
	private Node parseDedupRetention(Node node)
	{		
		Node dedupRetentionNode = null; 
		
		try
		{
			dedupRetentionNode = node.getNextSibling();
			if((dedupRetentionNode == null) || (!"dedup-retention".equals(dedupRetentionNode.getNodeName())))
			{
				throw new InitFileException("dedup-retention tag not found!");
			}
			
			NamedNodeMap attrs = dedupRetentionNode.getAttributes();
			if(attrs != null)
			{
				Node n = attrs.getNamedItem("enable");
				// As with configuration-archival, absent attributes mean enabled at 0:00, while a
				// missing element leaves it disabled at 9:00.
				boolean enable = "true".equals(((n!=null)?n.getNodeValue():"true"));
				this.dedupRetention.setEnabled(enable);
				
				n = attrs.getNamedItem("hour");
				int hour = Integer.parseInt(((n!=null)?n.getNodeValue():"0"));
				this.dedupRetention.setHour(hour);				
				
				n = attrs.getNamedItem("minute");
				int minute = Integer.parseInt(((n!=null)?n.getNodeValue():"0"));
				this.dedupRetention.setMinute(minute);				
			}
		}
		catch(Exception e)
		{
			this.dedupRetention.setEnabled(false);
			this.dedupRetention.setHour(9);
			this.dedupRetention.setMinute(0);
		}

		return dedupRetentionNode; 
	}
}
