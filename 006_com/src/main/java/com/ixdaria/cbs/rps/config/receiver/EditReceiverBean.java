/*
 * Carries the settings of one receiver for a tabbed Struts edit form: its identity and login, the
 * OBS connection, home-directory mappings, retention, traffic limits, IP restrictions, the CRC
 * schedule, restore progress and listen address. The full constructor takes every persisted value
 * and derives the traffic limit schedule from the traffic limit beans, while the pages read and
 * write the remaining state through the accessors. Struts calls reset before it fills the form
 * from a request, and reset clears the checkbox flags and cascades to the nested list beans. clone
 * rebuilds the bean from deep-copied lists. HomeMappingBean pairs an OBS home with an RPS
 * directory and tests path containment both ways, and JobBean holds one scheduled time with its
 * hour and minute choices.
 */
package com.ixdaria.cbs.rps.config.receiver;

import com.ixdaria.afc.cloud.rps.ProgressInfo;
import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.TrafficLimitDay;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditReceiverBean extends EditTabsBean implements IConstant
{
	/**
	 * Shared, empty arrays handed to the superclass constructor; this bean itself defines no tabs
	 * and no leading buttons.
	 */
	private static final TabInfo[]    emptyTabs           = new TabInfo[]   {};
	private static final ButtonInfo[] emptyButtons        = new ButtonInfo[]{};
	private static final ButtonInfo[] noButtons           = new ButtonInfo[]{};
	/**
	 * Default button row for the edit page, passed to the superclass by every constructor; each
	 * entry pairs a label key and an icon with the action code it submits.
	 */
	public static final  ButtonInfo[] confirmButtons      = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",     "images/btn_ico_ok_72.png",     EditReceiver.ACTION_OK),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditReceiver.ACTION_CANCEL),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",   "images/btn_ico_help_72.png",   EditReceiver.ACTION_HELP)
	};
	/**
	 * The first entry pairs the Cancel label with the empty icon, so both the first and second
	 * positions submit the cancel action.
	 */
	public static final  ButtonInfo[] cancelHelpButtons   = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png",  EditReceiver.ACTION_CANCEL),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditReceiver.ACTION_CANCEL),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",   "images/btn_ico_help_72.png",   EditReceiver.ACTION_HELP)
	};
	public static final  ButtonInfo[] nextButtons         = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next",   "images/btn_ico_next_72.png",   NewReceiver.ACTION_NEXT),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditReceiver.ACTION_CANCEL),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",   "images/btn_ico_help_72.png",   EditReceiver.ACTION_HELP)
	};
	/**
	 * Mixes action codes from AddReceiver (previous, OK) with the cancel and help codes from
	 * EditReceiver, so the buttons of one row are handled by different actions.
	 */
	public static final  ButtonInfo[] prevButtons         = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev",   "images/btn_ico_back_72.png",   AddReceiver.ACTION_PREV),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",     "images/btn_ico_ok_72.png",     AddReceiver.ACTION_OK),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditReceiver.ACTION_CANCEL),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",   "images/btn_ico_help_72.png",   EditReceiver.ACTION_HELP)
	};
	public static final  ButtonInfo[] okCancelButtons     = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",     "images/btn_ico_ok_72.png",     EditReceiver.ACTION_OK),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditReceiver.ACTION_CANCEL),
	};
	public static final  ButtonInfo[] cancelOnlyButtons     = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png",  EditReceiver.ACTION_CANCEL),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditReceiver.ACTION_CANCEL),
	};
	/**
	 * Two-button variant of nextButtons without Help; prevOkCancelButtons below likewise drops
	 * Help from prevButtons.
	 */
	public static final  ButtonInfo[] nextCancelButtons    = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next",   "images/btn_ico_next_72.png",   NewReceiver.ACTION_NEXT),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditReceiver.ACTION_CANCEL),
	};
	public static final  ButtonInfo[] prevOkCancelButtons = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev",   "images/btn_ico_back_72.png",   AddReceiver.ACTION_PREV),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",     "images/btn_ico_ok_72.png",     AddReceiver.ACTION_OK),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditReceiver.ACTION_CANCEL),
	};

	/**
	 * Option lists for drop-downs, filled only through their setters; the constructors leave them
	 * null until a caller supplies them.
	 */
	private ArrayList<SelectOption> dayOfWeekOptions, hourOptions, minuteOptions, protocolOptions, obsVersionOptions;
	private long                    id;
	private boolean                 replicationEnabled;
	private String                  loginName, password, alias, obsProtocol, obsHost;
	private long                    obsPort;
	private String                  obsSysUser, obsSysPwd;
	private String                  systemHome;
	private ArrayList<HomeMappingBean> userHomeMappings;
	private int                     restorePointInterval;
	private int                     retentionCustomizationPolicy;
	private ListTrafficLimitBean    listTrafficLimit;
	private boolean                 crcEnabled;
	private int                     crcHour;
	private int                     crcMinute;
	private ArrayList<EditTrafficLimitBean> trafficLimits;
	/**
	 * Starts as an empty string rather than null, and clone does not copy it, so a cloned bean
	 * shows "" again.
	 */
	private String                  latestSnapshot = "";
	private boolean                 resetCallTrigger = false;
	private ListRestoreSnapshotBean listRestoreSnapshot;
	private RestoreTask             restoreJob;
	private String                  restoringPath;
	private boolean                 restoreRunning;
	private String                  restoreStatusMsg, restoreStatus;
	private boolean                 restoreDisableStop;
	private String                  restoreDir;
	private boolean                 update;
	private String                  listenHost;
	private int                     listenPort;
	private int                     obsVersion;
	private ProgressInfo            progressInfo;
	/**
	 * Schedule derived from trafficLimits in the constructor; setTrafficLimits does not rebuild
	 * it, so after a later list change the two stay out of step until setTrafficLimit is called or
	 * a new bean is built.
	 */
	private IXProtocol.Option.TrafficLimit trafficLimit;
	private int blockCount;
	private ListIPRestrictionBean listIPRestriction;
	private ArrayList<EditIPRestrictionBean> ipRestrictions;
	private boolean migrateFromV6;

	public EditReceiverBean()
	{
		this(0, false, "", "", "", "", "", 80, "", "","", new ArrayList<HomeMappingBean>(),0,0, new ArrayList<EditIPRestrictionBean>(), new ArrayList<EditTrafficLimitBean>(), false, 0, 0, null, "", "0.0.0.0", 9444, EditReceiver.OBSVERSION.V7.getValue(), 0, false);
	}

	/**
	 * Stores each argument as given, without copying; the lists are shared with the caller, so
	 * later changes to them show through the getters.
	 */
	public EditReceiverBean(long iId, boolean iReplicationEnabled, String iLoginName, String iPwd, String iAlias, String iObsProtocol, String iObsHost, long iObsPort, String iObsSysUser, String iObsSysPwd, String iSystemHome, ArrayList<HomeMappingBean> iUserHomeMappings, int iRestorePointInterval, int iRetentionCustomizationPolicy, ArrayList<EditIPRestrictionBean> iIpRestrictions, ArrayList<EditTrafficLimitBean> iTrafficLimits, boolean iCrcEnabled, int iCrcHour, int iCrcMinute, RestoreTask iRestoreJob,  String iRestoringPath, String iListenHost, int iListenPort, int obsVersion, int blockCount, boolean migrateFromV6)
	{
		// Every instance starts with no tabs and confirmButtons as its trailing button row,
		// whatever the arguments.
		super(emptyTabs, true, emptyButtons, noButtons, confirmButtons);

		id                       = iId;
		replicationEnabled       = iReplicationEnabled;
		loginName                = iLoginName;
		password                 = iPwd;
		alias                    = iAlias;
		this.obsProtocol         = iObsProtocol;
		obsHost                  = iObsHost;
		obsPort                  = iObsPort;
		obsSysUser               = iObsSysUser;
		obsSysPwd                = iObsSysPwd;
		systemHome               = iSystemHome;
		userHomeMappings         = iUserHomeMappings;
		restorePointInterval     = iRestorePointInterval;
		retentionCustomizationPolicy = iRetentionCustomizationPolicy;
		trafficLimits            = iTrafficLimits;
		crcEnabled               = iCrcEnabled;
		crcHour                  = iCrcHour;
		crcMinute                = iCrcMinute;
		restoreJob               = iRestoreJob;
		restoringPath            = iRestoringPath;
		listenHost               = iListenHost;
		listenPort               = iListenPort;
		this.obsVersion             = obsVersion;
		this.ipRestrictions = iIpRestrictions;
		// Build the traffic limit schedule from the traffic limit beans
		trafficLimit    = new IXProtocol.Option.TrafficLimit();
		// With a null list the schedule stays the empty one created just above, and trafficLimits
		// itself stays null.
		if (iTrafficLimits != null)
		{
			trafficLimit = new IXProtocol.Option.TrafficLimit();

			// Converts each entry in list order, so the schedule keeps the order the beans were
			// given in.
			for (EditTrafficLimitBean limit : iTrafficLimits)
			{
				// Day, hour and minute are narrowed to byte, which keeps values up to 127 exact (a
				// minute of 59 stays 59), while the rate is widened to long so large rates are not
				// cut. The leading byte 0 is passed the same for every entry.
				TrafficLimitDay limitDay = new TrafficLimitDay(
						(byte) 0,
						(byte) limit.getFromDayOfWeek(), (byte) limit.getFromHour(), (byte) limit.getFromMin(),
						(byte) limit.getToDayOfWeek(), (byte) limit.getToHour(), (byte) limit.getToMin(),
						(long) limit.getMaxTransferRate());

				// Appends to the schedule; an empty list yields a schedule with no entries.
				trafficLimit.add(limitDay);
			}
		}

		this.blockCount = blockCount;
		this.migrateFromV6 = migrateFromV6;
	}

	public long getId() { return id; }

	public void setId(long id) { this.id = id; }

	public boolean isReplicationEnabled()
	{
		return replicationEnabled;
	}

	public void setReplicationEnabled(boolean replicationEnabled)
	{
		this.replicationEnabled = replicationEnabled;
	}

	public String getLoginName() { return loginName; }

	public void setLoginName(String loginName) { this.loginName = loginName; }

	public String getPassword() { return password; }

	public void setPassword(String password) { this.password = password; }

	public String getAlias() { return alias; }

	public void setAlias(String alias) { this.alias = alias; }

	public String getObsProtocol() { return obsProtocol; }

	public void setObsProtocol(String obsProtocol) { this.obsProtocol = obsProtocol; }

	public String getObsHost() { return obsHost; }

	public void setObsHost(String obsHost) { this.obsHost = obsHost; }

	public long getObsPort() { return obsPort; }

	public void setObsPort(long obsPort) { this.obsPort = obsPort; }

	public String getObsSysUser() { return obsSysUser; }

	public void setObsSysUser(String obsSysUser) { this.obsSysUser = obsSysUser; }

	public String getObsSysPwd() { return obsSysPwd; }

	public void setObsSysPwd(String obsSysPwd) { this.obsSysPwd = obsSysPwd; }

	public String getSystemHome() { return systemHome; }

	public void setSystemHome(String systemHome) { this.systemHome = systemHome; }

	public ArrayList<HomeMappingBean> getUserHomeMappings() { return userHomeMappings; }

	public void setUserHomeMappings(ArrayList<HomeMappingBean> homeMappings) { this.userHomeMappings = homeMappings; }

	public int getRestorePointInterval() { return restorePointInterval; }

	public void setRestorePointInterval(int restorePointInterval) { this.restorePointInterval = restorePointInterval; }

	public int getRetentionCustomizationPolicy() { return retentionCustomizationPolicy; }

	public void setRetentionCustomizationPolicy(int policy) { retentionCustomizationPolicy = policy; }

	public ListTrafficLimitBean getListTrafficLimit() { return listTrafficLimit; }

	public void setListTrafficLimit(ListTrafficLimitBean listTrafficLimit) {this.listTrafficLimit = listTrafficLimit; }

	public ArrayList<SelectOption> getDayOfWeekOptions() { return dayOfWeekOptions; }

	public void setDayOfWeekOptions(ArrayList<SelectOption> dayOfWeekOptions) { this.dayOfWeekOptions = dayOfWeekOptions; }

	public ArrayList<SelectOption> getHourOptions() { return hourOptions; }

	public void setHourOptions(ArrayList<SelectOption> hourOptions) { this.hourOptions = hourOptions; }

	public ArrayList<SelectOption> getMinuteOptions() { return minuteOptions; }

	public void setMinuteOptions(ArrayList<SelectOption> minuteOptions) { this.minuteOptions = minuteOptions; }

	public ArrayList<SelectOption> getProtocolOptions() { return protocolOptions; }

	public void setProtocolOptions(ArrayList<SelectOption> protocolOptions) { this.protocolOptions = protocolOptions; }

	/**
	 * Returns the live list, so edits made through it reach this bean but not the derived
	 * trafficLimit.
	 */
	public ArrayList<EditTrafficLimitBean> getTrafficLimits() { return trafficLimits; }

	public void setTrafficLimits(ArrayList<EditTrafficLimitBean> trafficLimits) { this.trafficLimits = trafficLimits; }

	public boolean isCrcEnabled() { return crcEnabled; }

	public void setCrcEnabled(boolean crcEnabled) { this.crcEnabled = crcEnabled; }

	public int getCrcHour() { return crcHour; }

	public void setCrcHour(int crcHour) { this.crcHour = crcHour; }

	public int getCrcMinute() { return crcMinute; }

	public void setCrcMinute(int crcMinute) { this.crcMinute = crcMinute; }

	public void setLatestSnapshot(String latestSnapshot){ this.latestSnapshot = latestSnapshot; }

	public String getLatestSnapshot() { return latestSnapshot;}

	public void setResetCallTrigger(boolean resetCallTrigger){ this.resetCallTrigger = resetCallTrigger; }

	public boolean getResetCallTrigger() { return resetCallTrigger;}

	public ListRestoreSnapshotBean getListRestoreSnapshot() { return listRestoreSnapshot; }

	public void setListRestoreSnapshot(ListRestoreSnapshotBean listRestoreSnapshot) {this.listRestoreSnapshot = listRestoreSnapshot; }

	public RestoreTask getRestoreJob() { return restoreJob; }

	public void setRestoreJob(RestoreTask restoreJob) { this.restoreJob = restoreJob; }

	public String getRestoringPath() { return restoringPath; }

	public void setRestoringPath(String restoringPath) { this.restoringPath = restoringPath; }

	public boolean isRestoreRunning() { return restoreRunning; }

	public void setRestoreRunning(boolean restoreRunning){ this.restoreRunning = restoreRunning; }

	public String getRestoreStatusMsg() { return restoreStatusMsg; }

	public void setRestoreStatusMsg(String restoreStatusMsg) { this.restoreStatusMsg = restoreStatusMsg; }

	public String getRestoreStatus() { return restoreStatus; }

	public void setRestoreStatus(String restoreStatus) { this.restoreStatus = restoreStatus; }

	public boolean isRestoreDisableStop() { return restoreDisableStop; }

	public void setRestoreDisableStop(boolean restoreDisableStop) { this.restoreDisableStop = restoreDisableStop; }

	public String getRestoreDir() { return restoreDir; }

	public void setRestoreDir(String restoreDir) { this.restoreDir = restoreDir; }

	public boolean isUpdate()
	{
		return update;
	}

	public void setUpdate(boolean update)
	{
		this.update = update;
	}

	public int getListenPort() { return listenPort; }

	public void setListenPort(int listenPort) { this.listenPort = listenPort; }

	public String getListenHost() { return listenHost; }

	public void setListenHost(String listenHost) { this.listenHost = listenHost; }

	public int getObsVersion() { return obsVersion; }

	public void setObsVersion(int version) { this.obsVersion = version; }

	public ArrayList<SelectOption> getObsVersionOptions() { return obsVersionOptions; }

	public void setObsVersionOptions(ArrayList<SelectOption> obsVersionOptions) { this.obsVersionOptions = obsVersionOptions; }

	public ProgressInfo getProgressInfo() { return progressInfo; }

	public void setProgressInfo(ProgressInfo progressInfo) { this.progressInfo = progressInfo; }

	public IXProtocol.Option.TrafficLimit getTrafficLimit() { return trafficLimit; }

	/**
	 * Replaces the derived schedule outright; clone does not carry this value and rebuilds it from
	 * the copied traffic limit beans instead.
	 */
	public void setTrafficLimit(IXProtocol.Option.TrafficLimit trafficLimit) { this.trafficLimit = trafficLimit; }

	public int getBlockCount() { return blockCount; }

	public void setBlockCount(int blockCount) { this.blockCount = blockCount; }

	public ListIPRestrictionBean getListIPRestriction() { return listIPRestriction; }
	public ArrayList<EditIPRestrictionBean> getIPRestrictions() { return ipRestrictions; }
	public void setIPRestrictions(ArrayList<EditIPRestrictionBean> ipRestrictions) { this.ipRestrictions = ipRestrictions; }


	public void setListIPRestriction(ListIPRestrictionBean listIPRestriction) {this.listIPRestriction = listIPRestriction; }

	public boolean isMigrateFromV6() { return migrateFromV6; }

	public void setMigrateFromV6(boolean migrateFromV6) { this.migrateFromV6 = migrateFromV6; }

	/**
	 * Struts calls this before copying request parameters into the form.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Skips the whole reset, flags and nested lists alike, unless EditTabs decides this
		// request for the receiver-edit URLs needs one, so values on the other tabs survive a
		// submit that posts only part of the form.
		if(!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.RPS_CONFIG_RECEIVER_EDITRECEIVER)))
			return;

		super.reset(mapping, request);

		// A browser sends nothing for an unchecked checkbox, so these flags are set to false first
		// and stay false unless the request turns them on.
		replicationEnabled  = false;
		crcEnabled          = false;

		// Each nested list bean is reset only when present, because these beans are set from
		// outside and may still be null.
		if (listTrafficLimit != null)
			listTrafficLimit.reset(mapping, request);
		if (listIPRestriction != null)
			listIPRestriction.reset(mapping, request);
		if(listRestoreSnapshot != null)
			listRestoreSnapshot.reset(mapping, request);
	}

	public void clear() {  }

	/**
	 * Makes a copy whose three lists hold clones of each element, so editing the copy's mappings,
	 * IP restrictions or traffic limits leaves the original alone. Strings and restoreJob are
	 * shared, and any field the constructor does not take (options, list beans, restore status,
	 * progress, latestSnapshot, update flag) comes back at its default. A null list among the
	 * three throws NullPointerException in its loop.
	 */
	@Override
	public EditReceiverBean clone()
	{
		ArrayList<HomeMappingBean> newHomeMapping = new ArrayList<HomeMappingBean>();
		for(HomeMappingBean obj: getUserHomeMappings())
			newHomeMapping.add(obj.clone());

		ArrayList<EditTrafficLimitBean> newTrafficLimits = new ArrayList<EditTrafficLimitBean>();
		for(EditTrafficLimitBean obj: getTrafficLimits())
			newTrafficLimits.add(obj.clone());

		ArrayList<EditIPRestrictionBean> newIPRestrictions = new ArrayList<EditIPRestrictionBean>();
		for (EditIPRestrictionBean obj: getIPRestrictions())
			newIPRestrictions.add(obj.clone());

		// Goes through the full constructor, so the copy's traffic limit schedule is rebuilt from
		// the cloned beans and its buttons are reset to confirmButtons.
		return
			new EditReceiverBean(
				id, replicationEnabled,
				loginName, password, alias,
				obsProtocol, obsHost, obsPort,
				obsSysUser, obsSysPwd, systemHome,
				newHomeMapping,
				restorePointInterval, retentionCustomizationPolicy, newIPRestrictions, newTrafficLimits, crcEnabled, crcHour, crcMinute,
				restoreJob, restoringPath, listenHost, listenPort, getObsVersion(), blockCount, migrateFromV6);
	}

	/**
	 * One mapping between an OBS home path and the RPS directory it maps to; both start as empty
	 * strings.
	 */
	public static class HomeMappingBean extends ActionForm
	{
		private String obsHome;
		private String rpsDir;

		/**
		 * The empty default leaves obsHome as "", and both containment checks below read its last
		 * character, so they need a non-empty obsHome and throw StringIndexOutOfBoundsException on
		 * this default.
		 */
		public HomeMappingBean() { this("", ""); }

		public HomeMappingBean(String obsHome, String rpsDir)
		{
			this.obsHome = obsHome;
			this.rpsDir  = rpsDir;
		}

		public void setOBSHome(String obsHome) { this.obsHome = obsHome; }
		public String getOBSHome() { return obsHome; }

		public String getRPSDir() { return rpsDir; }

		public void setRPSDir(String rpsDir)
		{
			this.rpsDir = rpsDir;
		}

		/**
		 * Checks whether the given path lies under "this.obsHome".
		 * @param whatIChallenge - the path to compare with "obsHome".
		 * @return true if the path is under "this.obsHome"; false otherwise, or if the path is null or empty.
		 */
		public boolean isUnderOBSHome(String whatIChallenge) {
			// Null or empty input is rejected before any character is read, so the
			// trailing-separator step below always has a last character to inspect.
			if (whatIChallenge == null || whatIChallenge.length() == 0) {
				return false;
			}
			// The separator is taken from obsHome and used for the challenged path as well, so
			// both strings are ended the same way.
			char sep = PlatformFileUtil.getSeparator(this.obsHome);
			String myObsHome = this.obsHome;
			// Ending both paths with a separator makes the prefix test match whole path segments:
			// with obsHome "/data/obs", "/data/obs2" becomes "/data/obs2/", which does not start
			// with "/data/obs/", so it returns false.
			if (myObsHome.charAt(myObsHome.length() - 1) != sep) {
				myObsHome += sep;
			}
			if (whatIChallenge.charAt(whatIChallenge.length() - 1) != sep) {
				whatIChallenge += sep;
			}
			// Traced with obsHome "/data/obs": "/data/obs/u1" becomes "/data/obs/u1/" and returns
			// true; "/data/obs" itself becomes "/data/obs/" and also returns true, so an equal
			// path counts as under. The test is a plain case-sensitive string match.
			return whatIChallenge.startsWith(myObsHome);
		}

		/**
		 * Checks whether "this.obsHome" lies under the given path.
		 * @param whatIChallenge - the path to compare with "obsHome".
		 * @return true if "this.obsHome" is under the path; false otherwise, or if the path is null or empty.
		 */
		public boolean isOBSHomeUnderPath(String whatIChallenge) {
			// Same guard and normalization as isUnderOBSHome, but the prefix test below runs the
			// other way round.
			if (whatIChallenge == null || whatIChallenge.length() == 0) {
				return false;
			}
			char sep = PlatformFileUtil.getSeparator(this.obsHome);
			String myObsHome = this.obsHome;
			if (myObsHome.charAt(myObsHome.length() - 1) != sep) {
				myObsHome += sep;
			}
			if (whatIChallenge.charAt(whatIChallenge.length() - 1) != sep) {
				whatIChallenge += sep;
			}
			// Traced with obsHome "/data/obs": path "/data" becomes "/data/" and returns true,
			// while "/dat" becomes "/dat/" and returns false. An equal path returns true here too,
			// so for an equal path both checks hold.
			return myObsHome.startsWith(whatIChallenge);
		}

		/**
		 * Copies the two strings into a new mapping; EditReceiverBean.clone relies on this to keep
		 * the copy's list independent.
		 */
		@Override
		public HomeMappingBean clone() { return new HomeMappingBean(getOBSHome(), getRPSDir()); }
	} // End of class HomeMappingBean

	/**
	 * One scheduled job time with an enable flag, an option string and its own hour and minute
	 * choice lists; a bean built with no arguments is enabled at day 0, 00:00.
	 */
	public static class JobBean extends ActionForm
	{
		private boolean            enable = true;
		private int                hour = 0;
		private int                minute = 0;
		private int                dayOfWeek = 0;
		private String             option = "";
		private String             optionLabel = "";
		private boolean            checkFileSize;
		private String label;

		/**
		 * Double-brace initialization builds an anonymous ArrayList subclass per JobBean, holding
		 * a reference to that bean. Each entry pairs a plain number string with its zero-padded
		 * form, covering hours 0 to 5 only.
		 */
		private ArrayList<SelectOption> hourOptions   = new ArrayList<SelectOption>()
		{{
			add(new SelectOption("0", "00"));
			add(new SelectOption("1", "01"));
			add(new SelectOption("2", "02"));
			add(new SelectOption("3", "03"));
			add(new SelectOption("4", "04"));
			add(new SelectOption("5", "05"));
		}};
		/**
		 * Minutes run from 0 to 25 in steps of 5, so a stored minute such as 7 or 30 has no
		 * matching choice in this list.
		 */
		private ArrayList<SelectOption> minuteOptions = new ArrayList<SelectOption>()
		{{
			add(new SelectOption("0", "00"));
			add(new SelectOption("5", "05"));
			add(new SelectOption("10", "10"));
			add(new SelectOption("15", "15"));
			add(new SelectOption("20", "20"));
			add(new SelectOption("25", "25"));
		}};

		public JobBean() { }

		/**
		 * Sets only the listed fields, so optionLabel stays "" and checkFileSize stays false; the
		 * label is kept but has no getter here.
		 */
		public JobBean(boolean enable, int hour, int minute, int dayOfWeek, String option, String label)
		{
			this.enable = enable;
			this.hour = hour;
			this.minute = minute;
			this.dayOfWeek = dayOfWeek;
			this.option = option;
			this.label = label;
		}

		public boolean isEnable() { return enable; }

		public void setEnable(boolean enabled) { this.enable = enabled; }

		public int getHour() { return hour; }

		public void setHour(int hour) { this.hour = hour; }

		public int getMinute() { return minute; }

		public void setMinute(int minute) { this.minute = minute; }

		public int getDayOfWeek() { return dayOfWeek; }

		public void setDayOfWeek(int dayOfWeek) { this.dayOfWeek = dayOfWeek; }

		public String getOption() { return option; }

		public void setOption(String option) { this.option = option; }

		/**
		 * Write-only here, since no getter reads checkFileSize back.
		 */
		public void setCheckFileSize(boolean check) { this.checkFileSize = check; }

		public ArrayList<SelectOption> getHourOptions() { return hourOptions; }

		public void setHourOptions(ArrayList<SelectOption> hourOptions) { this.hourOptions = hourOptions; }

		public ArrayList<SelectOption> getMinuteOptions() { return minuteOptions; }

		public void setMinuteOptions(ArrayList<SelectOption> minuteOptions) { this.minuteOptions = minuteOptions; }
	} // End of class JobBean
}
