/*
 * Holds the form state of a Struts edit page for one receiver: login and alias, the OBS connection
 * settings, home directory mappings, restore-point and retention values, a CRC schedule, IP
 * restrictions, traffic limits, restore progress and the listening address. Struts creates it with
 * the no-argument constructor, fills it through the setters returned by getSetterMethods, and
 * calls reset before each fill. The full constructor and clone let callers build or copy a
 * configuration. The traffic-limit beans become a TrafficLimit rule set only inside the
 * constructor, so that rule set matches the list as it stood when the bean was built. The nested
 * HomeMappingBean pairs an OBS home with an RPS directory and tests whether paths sit under each
 * other.
 */
package com.ixdaria.cbs.rps.config.receiver;

import com.ixdaria.afc.cloud.rps.ProgressInfo; // RepProgressInfo: the replication progress holder (006 twin's ProgressInfo here)
import com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit;
// Limit -> com.ixdaria.afc.net.TrafficLimit (qualified below): the rule IXProtocol.Option.TrafficLimit.add takes, same 8-arg window+rate ctor
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.replicate.ListTrafficLimitBean; // the traffic-limit list table bean (written for obs.replicate and this bean)

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditReceiverBean extends EditTabsBean implements IConstant {
	/**
	 * Built once when the class loads from this class's own declarations, and shared by every
	 * instance through getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditReceiverBean.class); // for reflection to work

	private static final boolean USE_FORM = true;
	private static final TabInfo[] TAB_LABELS = {};
	private static final ButtonInfo[] LEFT_BUTTONS = {};
	private static final ButtonInfo[] MID_BUTTONS = {};
	
	/**
	 * Editable layout handed to the superclass by the full constructor; each entry pairs a label
	 * key and an icon with the EditReceiver action method that the button triggers.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditReceiver.METHOD_OK), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditReceiver.METHOD_CANCEL), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditReceiver.METHOD_HELP)};
	
	/**
	 * Read-only variant with a Cancel action in the first slot, drawn with the empty icon, so no
	 * OK action is offered.
	 */
	public static final ButtonInfo[] READ_ONLY_RIGHT_BUTTONS =  {		
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", EditReceiver.METHOD_CANCEL), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditReceiver.METHOD_CANCEL), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditReceiver.METHOD_HELP)};
	
	/**
	 * First step of the add flow, where Next goes to the NewReceiver next-step method.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", NewReceiver.METHOD_NEXT), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", NewReceiver.METHOD_CANCEL), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", NewReceiver.METHOD_HELP)};
	
	/**
	 * Later step of the add flow, driven by AddReceiver: Prev returns to the earlier step and OK
	 * submits.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_HOME = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", AddReceiver.METHOD_PREV), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", AddReceiver.METHOD_OK), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", AddReceiver.METHOD_CANCEL),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", AddReceiver.METHOD_HELP)};

	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditReceiver.METHOD_OK), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditReceiver.METHOD_CANCEL)};
	
	public static final ButtonInfo[] READ_ONLY_RIGHT_BUTTONS_NO_HELP =  {		
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", EditReceiver.METHOD_CANCEL), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditReceiver.METHOD_CANCEL)};
	
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", NewReceiver.METHOD_NEXT), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", NewReceiver.METHOD_CANCEL)};
	
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_HOME_NO_HELP = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", AddReceiver.METHOD_PREV), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", AddReceiver.METHOD_OK), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", AddReceiver.METHOD_CANCEL)};

	/**
	 * The five option lists are never set by the constructors and stay null until a caller
	 * supplies them through their setters.
	 */
	private List<SelectOption> dayOfWeekOptions;
	private List<SelectOption> hourOptions;
	private List<SelectOption> minuteOptions;
	private List<SelectOption> protocolOptions;
	private List<SelectOption> obsVersionOptions;

	// GENERAL
	private long id;
	private boolean replicationEnabled;
	private String loginName;
	private String password;
	private String alias;
	
	// REPLICATION
	private String obsProtocol;
	private String obsHost;
	private long obsPort;
	private String obsSysUser;
	private String obsSysPwd;
	private String systemHome;

	private List<HomeMappingBean> userHomeMappings;

	private int restorePointInterval;
	private int retentionCustomizationPolicy;
	
	private ListTrafficLimitBean listTrafficLimit;
	
	private boolean crcEnabled;
	private int crcHour;
	private int crcMinute;
	
	/**
	 * Source list for trafficLimit; replacing it through setTrafficLimits does not rebuild
	 * trafficLimit.
	 */
	private List<EditTrafficLimitBean> trafficLimits;

	/**
	 * Starts as the empty string rather than null, so a reader of getLatestSnapshot gets a string
	 * even before any snapshot is set.
	 */
	private String sLatestSnapshot = "";
	private boolean bResetCallTrigger = false;
	private ListRestoreSnapshotBean listRestoreSnapshot;
	private RestorationThread restoreJob;
	private String restoringPath;
	private boolean bRestoreRunning;
	private String restoreStatusMsg;
	private String restoreStatus;
	private boolean bRestoreDisableStop;
	private String restoreDir;
	private boolean bUpdate;
	
	
	private String listenHost;
	private int listenPort;
	private int iOBSVersion;
	private ProgressInfo progressInfo;

	/**
	 * Rule set built from trafficLimits in the constructor; it is never null after construction
	 * unless setTrafficLimit is given null.
	 */
	private TrafficLimit trafficLimit;
	
	private int iBlockCount;
	
	private ListIPRestrictionBean listIPRestriction;
	private List<EditIPRestrictionBean> ipRestrictions;
	
	private boolean bMigrateFromV6;
	private boolean v6ReplicationEnabled;
	
	@Override
	protected Method[] getSetterMethods() {
		// The same cached array is returned on every call, so no instance can hold its own setter
		// list.
		return SETTER_METHODS;
	}

	// The empty constructor is used by Struts to create a new instance
	public EditReceiverBean() {
		this(0, false, "", "", "", "", "", 80, "", "", "", new ArrayList<HomeMappingBean>(), 0, 
			0, new ArrayList<EditIPRestrictionBean>(), new ArrayList<EditTrafficLimitBean>(), false, 0,0, null, "",
			 "0.0.0.0", 9444, EditReceiver.OBSVERSION.V7.getValue(), 0, false, false);
	}

	public EditReceiverBean(long id, boolean replicationEnabled, String loginName, String password, String alias, String obsProtocol, String obsHost, long obsPort, String obsSysUser, 
		String obsSysPwd, String systemHome, List<HomeMappingBean> userHomeMappings, int restorePointInterval, int retentionCustomizationPolicy, 
		List<EditIPRestrictionBean> ipRestrictions, List<EditTrafficLimitBean> trafficLimits, boolean crcEnabled, int crcHour, int crcMinute, RestorationThread restoreJob, String restoringPath, 
		String listenHost, int listenPort, int iOBSVersion, int iBlockCount, boolean bMigrateFromV6, boolean v6ReplicationEnabled) {
		// Always passes RIGHT_BUTTONS, so any other button layout must be swapped in by the caller
		// after construction.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.id = id;
		this.replicationEnabled = replicationEnabled;
		this.loginName = loginName;
		this.password = password;
		this.alias = alias;
		this.obsProtocol = obsProtocol;
		this.obsHost = obsHost;
		this.obsPort = obsPort;
		this.obsSysUser = obsSysUser;
		this.obsSysPwd = obsSysPwd;
		this.systemHome = systemHome;
		this.userHomeMappings = userHomeMappings;
		this.restorePointInterval = restorePointInterval;
		this.retentionCustomizationPolicy = retentionCustomizationPolicy;
		this.trafficLimits = trafficLimits;
		this.crcEnabled = crcEnabled;
		this.crcHour = crcHour;
		this.crcMinute = crcMinute;
		this.restoreJob = restoreJob;
		this.restoringPath = restoringPath;
		this.listenHost = listenHost;
		this.listenPort = listenPort;
		this.iOBSVersion = iOBSVersion;
		this.ipRestrictions = ipRestrictions;
		// Assigned before the null check so that a null trafficLimits list still leaves an empty
		// rule set rather than a null field.
		trafficLimit = new TrafficLimit();
		
		if (trafficLimits != null) {
			trafficLimit = new TrafficLimit();
			
			// Each bean becomes one rule covering a window from one day, hour and minute to
			// another, at the bean's maximum transfer rate.
			for (EditTrafficLimitBean bean : trafficLimits) {
				// Day, hour and minute values are narrowed to byte, so values from 0 to 127 pass
				// unchanged while larger ones wrap, for example 200 becomes -56. The rate is
				// passed without narrowing.
				com.ixdaria.afc.net.TrafficLimit trafficLimitItem = new com.ixdaria.afc.net.TrafficLimit(
					(byte) 0, 
					(byte)bean.getFromDayOfWeek(),
					(byte)bean.getFromHour(), 
					(byte)bean.getFromMin(), 
					(byte)bean.getToDayOfWeek(),
					(byte)bean.getToHour(), 
					(byte)bean.getToMin(), 
					bean.getMaxTransferRate());
					
				// Rules are added in list order, so the rule set keeps the order of the form rows.
				trafficLimit.add(trafficLimitItem);	
			}
		}
		
		this.iBlockCount = iBlockCount;	
		
		this.bMigrateFromV6 = bMigrateFromV6;
		this.v6ReplicationEnabled = v6ReplicationEnabled;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public boolean isReplicationEnabled() {
		return replicationEnabled;
	}

	public void setReplicationEnabled(boolean replicationEnabled) {
		this.replicationEnabled = replicationEnabled;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getObsProtocol() {
		return obsProtocol;
	}

	public void setObsProtocol(String obsProtocol) {
		this.obsProtocol = obsProtocol;
	}

	public String getObsHost() {
		return obsHost;
	}

	public void setObsHost(String obsHost) {
		this.obsHost = obsHost;
	}

	public long getObsPort() {
		return obsPort;
	}

	public void setObsPort(long obsPort) {
		this.obsPort = obsPort;
	}

	public String getObsSysUser() {
		return obsSysUser;
	}

	public void setObsSysUser(String obsSysUser) {
		this.obsSysUser = obsSysUser;
	}

	public String getObsSysPwd() {
		return obsSysPwd;
	}

	public void setObsSysPwd(String obsSysPwd) {
		this.obsSysPwd = obsSysPwd;
	}

	public String getSystemHome() {
		return systemHome;
	}

	public void setSystemHome(String systemHome) {
		this.systemHome = systemHome;
	}

	public List<HomeMappingBean> getUserHomeMappings() {
		return userHomeMappings;
	}

	public void setUserHomeMappings(List<HomeMappingBean> userHomeMappings) {
		this.userHomeMappings = userHomeMappings;
	}

	public int getRestorePointInterval() {
		return restorePointInterval;
	}

	public void setRestorePointInterval(int restorePointInterval) {
		this.restorePointInterval = restorePointInterval;
	}

	public int getRetentionCustomizationPolicy() {
		return retentionCustomizationPolicy;
	}

	public void setRetentionCustomizationPolicy(int retentionCustomizationPolicy) {
		this.retentionCustomizationPolicy = retentionCustomizationPolicy;
	}

	public ListTrafficLimitBean getListTrafficLimit() {
		return listTrafficLimit;
	}

	public void setListTrafficLimit(ListTrafficLimitBean listTrafficLimit) {
		this.listTrafficLimit = listTrafficLimit;
	}

	public List<SelectOption> getDayOfWeekOptions() {
		return dayOfWeekOptions;
	}

	public void setDayOfWeekOptions(List<SelectOption> dayOfWeekOptions) {
		this.dayOfWeekOptions = dayOfWeekOptions;
	}
	
	public List<SelectOption> getHourOptions() {
		return hourOptions;
	}

	public void setHourOptions(List<SelectOption> hourOptions) {
		this.hourOptions = hourOptions;
	}

	public List<SelectOption> getMinuteOptions() {
		return minuteOptions;
	}

	public void setMinuteOptions(List<SelectOption> minuteOptions) {
		this.minuteOptions = minuteOptions;
	}

	public List<SelectOption> getProtocolOptions() {
		return protocolOptions;
	}
	
	public void setProtocolOptions(List<SelectOption> protocolOptions) {
		this.protocolOptions = protocolOptions;
	}
	
	public List<EditTrafficLimitBean> getTrafficLimits() {
		return trafficLimits;
	}
	
	public void setTrafficLimits(List<EditTrafficLimitBean> trafficLimits) {
		this.trafficLimits = trafficLimits;
	}

	public boolean isCrcEnabled() {
		return crcEnabled;
	}

	public void setCrcEnabled(boolean crcEnabled) {
		this.crcEnabled = crcEnabled;
	}

	public int getCrcHour() {
		return crcHour;
	}

	public void setCrcHour(int crcHour) {
		this.crcHour = crcHour;
	}

	public int getCrcMinute() {
		return crcMinute;
	}

	public void setCrcMinute(int crcMinute) {
		this.crcMinute = crcMinute;
	}

	public void setLatestSnapshot(String sLatestSnapshot) {
		this.sLatestSnapshot = sLatestSnapshot;
	}
	
	public String getLatestSnapshot() {
		return this.sLatestSnapshot;
	}
	
	public void setResetCallTrigger(boolean bResetCallTrigger) {
		this.bResetCallTrigger = bResetCallTrigger;
	}
	
	public boolean getResetCallTrigger() {
		return this.bResetCallTrigger;
	}
	
	public ListRestoreSnapshotBean getListRestoreSnapshot() {
		return listRestoreSnapshot;
	}

	public void setListRestoreSnapshot(ListRestoreSnapshotBean listRestoreSnapshot) {
		this.listRestoreSnapshot = listRestoreSnapshot;
	}

	public RestorationThread getRestoreJob() {
		return restoreJob;
	}
	
	public void setRestoreJob(RestorationThread restoreJob) {
		this.restoreJob = restoreJob;
	}

	public String getRestoringPath() {
		return restoringPath;
	}

	public void setRestoringPath(String restoringPath) {
		this.restoringPath = restoringPath;
	}

	public boolean isRestoreRunning() {
		return bRestoreRunning;
	}

	public void setRestoreRunning(boolean bRestoreRunning) {
		this.bRestoreRunning = bRestoreRunning;
	}

	public String getRestoreStatusMsg() {
		return restoreStatusMsg;
	}

	public void setRestoreStatusMsg(String restoreStatusMsg) {
		this.restoreStatusMsg = restoreStatusMsg;
	}

	public String getRestoreStatus() {
		return restoreStatus;
	}

	public void setRestoreStatus(String restoreStatus) {
		this.restoreStatus = restoreStatus;
	}

	public boolean isRestoreDisableStop() {
		return bRestoreDisableStop;
	}

	public void setRestoreDisableStop(boolean bRestoreDisableStop) {
		this.bRestoreDisableStop = bRestoreDisableStop;
	}

	public String getRestoreDir() {
		return restoreDir;
	}

	public void setRestoreDir(String restoreDir) {
		this.restoreDir = restoreDir;
	}

	public boolean isUpdate() {
		return bUpdate;
	}

	public void setUpdate(boolean bUpdate) {
		this.bUpdate = bUpdate;
	}

	public int getListenPort() {
		return listenPort;
	}

	public void setListenPort(int listenPort) {
		this.listenPort = listenPort;
	}

	public String getListenHost() {
		return listenHost;
	}

	public void setListenHost(String listenHost) {
		this.listenHost = listenHost;
	}

	public int getObsVersion() {
		return iOBSVersion;
	}

	public void setObsVersion(int iOBSVersion) {
		this.iOBSVersion = iOBSVersion;
	}

	public List<SelectOption> getObsVersionOptions() {
		return obsVersionOptions;
	}

	public void setObsVersionOptions(List<SelectOption> obsVersionOptions) {
		this.obsVersionOptions = obsVersionOptions;
	}

	public ProgressInfo getProgressInfo() {
		return progressInfo;
	}

	public void setProgressInfo(ProgressInfo progressInfo) {
		this.progressInfo = progressInfo;
	}

	public TrafficLimit getTrafficLimit() {
		return trafficLimit;
	}

	public void setTrafficLimit(TrafficLimit trafficLimit) {
		this.trafficLimit = trafficLimit;
	}

	public int getBlockCount() {
		return iBlockCount;
	}

	public void setBlockCount(int iBlockCount) {
		this.iBlockCount = iBlockCount;
	}
	
	public ListIPRestrictionBean getListIPRestriction() {
		return listIPRestriction;
	}

	public List<EditIPRestrictionBean> getIPRestrictions() {
		return this.ipRestrictions;
	}

	public void setIPRestrictions(List<EditIPRestrictionBean> ipRestrictions) {
		this.ipRestrictions = ipRestrictions;
	}

	public void setListIPRestriction(ListIPRestrictionBean listIPRestriction) {
		this.listIPRestriction = listIPRestriction;
	}

	public boolean isMigrateFromV6() {
		return bMigrateFromV6;
	}

	public void setMigrateFromV6(boolean bMigrateFromV6) {
		this.bMigrateFromV6 = bMigrateFromV6;
	}

	public boolean isV6ReplicationEnabled() {
		return v6ReplicationEnabled;
	}

	public void setV6ReplicationEnabled(boolean v6ReplicationEnabled) {
		this.v6ReplicationEnabled = v6ReplicationEnabled;
	}
	
	/**
	 * Struts calls reset before it copies request parameters into the bean.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Only clear the checkbox flags when the request allows it, so that values the user just set are not overwritten
		if (!EditTabs.isReset4NoIframe(request,
				IConstant$ParentAction.getUrlList(IConstant$ParentAction.RPS_CONFIG_RECEIVER_EDITRECEIVER))) {
			return;
		}
		// The superclass reset runs first, then this bean clears its own fields, then it resets
		// the nested list beans.
		super.reset(mapping, request);
		// An unchecked checkbox is not sent in the request at all, so these flags are forced to
		// false here. Otherwise an unchecked box would keep its earlier true value after the form
		// is submitted.
		replicationEnabled = false;
		crcEnabled = false;
		v6ReplicationEnabled = false;
		// Each nested list bean is reset only if it was set, since the constructors never create
		// these list beans.
		if (listTrafficLimit != null) {
			listTrafficLimit.reset(mapping, request);
		}
		if (listIPRestriction != null) {
			listIPRestriction.reset(mapping, request);
		}
		if (listRestoreSnapshot != null) {
			listRestoreSnapshot.reset(mapping, request);
		}
	}
	
	public void clear() {
	}

	/**
	 * Produces an independent copy by rebuilding the bean through the full constructor.
	 */
	@Override
	public EditReceiverBean clone() {
		// Home mappings, traffic limits and IP restrictions are copied element by element with
		// each element's clone, so edits to the copy do not reach this bean's lists. Iterating a
		// null list here would throw a NullPointerException.
		List<HomeMappingBean> userHomeMappings = new ArrayList<HomeMappingBean>();
		for (HomeMappingBean userHomeMapping:this.getUserHomeMappings()) {
			userHomeMappings.add(userHomeMapping.clone());
		}
		List<EditTrafficLimitBean> trafficLimits = new ArrayList<EditTrafficLimitBean>();
		for (EditTrafficLimitBean trafficLimit:this.getTrafficLimits()) {
			trafficLimits.add(trafficLimit.clone());
		}
		List<EditIPRestrictionBean> ipRestrictions = new ArrayList<EditIPRestrictionBean>();
		for (EditIPRestrictionBean ipRestriction : this.getIPRestrictions()) {
			ipRestrictions.add(ipRestriction.clone());
		}
		// Because the copy goes through the constructor, trafficLimit is rebuilt from the copied
		// list, and a rule set installed with setTrafficLimit is not carried over. The restore job
		// is shared by reference. Fields that the constructor does not take come out at their
		// defaults in the copy: the list beans, option lists, progress info, latest snapshot,
		// restore status values and the update flag.
		return new EditReceiverBean(id, replicationEnabled, loginName, password, alias, obsProtocol, obsHost, obsPort, obsSysUser, obsSysPwd, systemHome, userHomeMappings, restorePointInterval, retentionCustomizationPolicy, ipRestrictions, trafficLimits, crcEnabled, crcHour, crcMinute, restoreJob, restoringPath, 
			listenHost, listenPort, getObsVersion(), iBlockCount, bMigrateFromV6, v6ReplicationEnabled);
	}

	/**
	 * Maps one OBS home path to an RPS directory. It extends ActionForm so that Struts can bind it
	 * as a row of the mapping list.
	 */
	public static class HomeMappingBean extends ActionForm {
		private String obsHome;  
		private String rpsDir;
		
		/**
		 * Starts with two empty strings; the containment checks below read the last character of
		 * obsHome, so they need a non-empty obsHome before they are called.
		 */
		public HomeMappingBean() {
			this("", "");
		}
		
		public HomeMappingBean(String obsHome, String rpsDir) {
			this.obsHome = obsHome;
			this.rpsDir = rpsDir;
		}
		
		public void setOBSHome (String obsHome) {
			this.obsHome = obsHome;
		}
		
		public String getOBSHome() {
			return obsHome;
		}
		
		public String getRPSDir() {
			return rpsDir;
		}
		
		public void setRPSDir(String rpsDir) {
			this.rpsDir = rpsDir;
		}
		
		/**
		 * Returns true when ID is obsHome itself or lies below it. A trailing separator is added
		 * to both sides before the prefix test so that a sibling is not matched. For example, with
		 * obsHome "/a/b", the ID "/a/b2" becomes "/a/b2/", which does not start with "/a/b/", so
		 * the result is false. The ID "/a/b/c" gives true.
		 */
		public boolean isUnderOBSHome(String ID) {
			if (ID == null || ID.length() == 0)
				return false;
			
			// The separator character is taken from obsHome's own text, and the same character is
			// applied to ID as well.
			char separator = FileUtil.getFileSeparator(obsHome);
			String _obsHome = obsHome;
			if (_obsHome.charAt(_obsHome.length() - 1) != separator)
				_obsHome += separator;
			if (ID.charAt(ID.length() - 1) != separator)
				ID += separator;
				
			return ID.startsWith(_obsHome);
		}

		/**
		 * The reverse test: it returns true when obsHome equals path or lies below it. For
		 * example, with path "/a" and obsHome "/a/b", the strings compared are "/a/b/" and "/a/",
		 * so the result is true. A path of "/a/bc" gives false.
		 */
		public boolean isOBSHomeUnderPath(String path) {
			if (path == null || path.length() == 0)
				return false;

			char separator = FileUtil.getFileSeparator(obsHome);
			String _obsHome = obsHome;
			if (_obsHome.charAt(_obsHome.length() - 1) != separator)
				_obsHome += separator;
			if (path.charAt(path.length() - 1) != separator)
				path += separator;

			return _obsHome.startsWith(path);
		}

		/**
		 * Copies both strings into a new mapping. The strings themselves are immutable, so this
		 * copy is independent of the original.
		 */
		@Override
		public HomeMappingBean clone() {
			return new HomeMappingBean(getOBSHome(), getRPSDir());
		}
	}
}
