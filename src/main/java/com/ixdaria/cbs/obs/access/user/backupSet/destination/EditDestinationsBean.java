/*
 * Form bean for a backup set's destinations page. It holds the run mode and concurrency, the
 * chosen server-run destination, the system destinations picked from the server's global
 * destination collection, the set's own destination beans, and lists of deleted entries and GWS
 * document-copy destinations. Name and type lookups by destination ID check the system destination
 * list first and then the set's own beans. clone copies state into a target bean and merges each
 * list with the target's existing list. getId, getName and equals all read the applied modules
 * bean, so that bean has to be set before they are called.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.Copyable;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.EditNamedTabsBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;

public class EditDestinationsBean extends EditNamedTabsBean implements Copyable<EditDestinationsBean>, IConstant {
	/**
	 * Reflected once per class and handed back by getSetterMethods, so every instance shares one
	 * array instead of reflecting on each call.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditDestinationsBean.class);
	private static final boolean USE_FORM = true;

	/**
	 * The tab and button arrays here and below are empty and go to the base constructor, so this
	 * bean supplies no tab labels or buttons of its own.
	 */
	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

	private static final ButtonInfo LEFT_BUTTONS[] = new ButtonInfo[] {};

	private static final ButtonInfo MID_BUTTONS[] = new ButtonInfo[] {};

	private static final ButtonInfo RIGHT_BUTTONS[] = new ButtonInfo[] {};

	/**
	 * Possible values of mode; the no-argument constructor starts in SEQUENTIAL with a concurrency
	 * of 1.
	 */
	public static final String CONCURRENT = "concurrent";
	public static final String SEQUENTIAL = "sequential";
	public static final String UNLIMITED = "unlimited";

	private String mode;
	private int concurrency;
	/**
	 * The property is exposed as serverRunDestination: its getter and setter drop the ID suffix
	 * that the field name carries.
	 */
	private String serverRunDestinationID;
	private ListDestinationsBean listSystemDestinationsBean;
	private ListDestinationsBean listCustomDestinationsBean;
	/**
	 * Neither constructor sets this, so it stays null until setListAllDestinations is called;
	 * clone does not copy it either.
	 */
	private ListDestinationsBean listAllDestinationsBean;
	private List<SelectOption> modeList;
	private List<SelectOption> concurrencyList;
	private List<SelectOption> serverRunDestinationList;
	/**
	 * Starts as true in the no-argument constructor.
	 */
	private boolean reload;
	private List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> systemDestinationList;
	private List<EditDestinationBean> editDestinationBeanList;
	private boolean enableRead;
	private boolean readOnly;
	private AppliedModulesBean appliedModulesBean;
	private boolean isBsetSupportInstantRestore;
	private boolean isVisit;
	/**
	 * System destinations removed from the set; clone merges this list into the target like the
	 * other lists.
	 */
	private List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> delSysDestList;
	private boolean pageEnableRead;
	private boolean pageReadOnly;
	private boolean bShowGwsDocCopyCheckbox;
	private boolean bDisableGwsBackupByExport;
	/**
	 * This field and the three below are set inline rather than by either constructor, so each
	 * instance starts with its own empty lists, a fresh table bean and false.
	 */
	private List<EditDestinationBean> gwsDocCopyDestList = new ArrayList<EditDestinationBean>();
	/**
	 * Not copied by clone, unlike gwsDocCopyDestList.
	 */
	private ListDestinationsBean gwsDocCopyDestListTableBean = new ListDestinationsBean();
	private List<EditDestinationBean> delStandardDestList = new ArrayList<EditDestinationBean>();
	private boolean bDefaultGwsDocCopyDestLoaded;

	@Override
	protected Method[] getSetterMethods() {
		return SETTER_METHODS;
	}

	/**
	 * Arguments in order: mode SEQUENTIAL, concurrency 1, empty server-run ID, fresh system and
	 * custom list beans, three empty option lists, reload true, no system destinations, no edit
	 * beans, enableRead true, readOnly false, a new AppliedModulesBean, instant restore true,
	 * isVisit false, no deleted system destinations, pageEnableRead true, pageReadOnly false.
	 */
	public EditDestinationsBean() {
		this(SEQUENTIAL, 1, "", new ListDestinationsBean(), new ListDestinationsBean(), new ArrayList<SelectOption>()
				, new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), true, new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>(),
				new ArrayList<EditDestinationBean>(), true, false, new AppliedModulesBean(), true, false, new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>(), true, false);
	}

	public EditDestinationsBean(String mode, int concurrency, String serverRunDestinationID, ListDestinationsBean listSystemDestinationsBean, ListDestinationsBean listCustomDestinationsBean, List<SelectOption> modeList,
					List<SelectOption> concurrencyList, List<SelectOption> serverRunDestinationList, boolean reload, List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> systemDestinationList, List<EditDestinationBean> editDestinationBeanList, boolean enableRead, boolean readOnly, AppliedModulesBean appliedModulesBean, boolean isBsetSupportInstantRestore, boolean isVisit, List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> delSysDestList, boolean pageEnableRead, boolean pageReadOnly)
	{
		// USE_FORM is true, and the empty tab and button arrays go to the base as well.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.mode = mode;
		this.concurrency = concurrency;
		this.serverRunDestinationID = serverRunDestinationID;
		this.listSystemDestinationsBean = listSystemDestinationsBean;
		this.listCustomDestinationsBean = listCustomDestinationsBean;
		this.serverRunDestinationList = serverRunDestinationList;
		this.modeList = modeList;
		this.concurrencyList = concurrencyList;
		this.reload = reload;
		this.systemDestinationList = systemDestinationList;
		this.editDestinationBeanList = editDestinationBeanList;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
		this.appliedModulesBean = appliedModulesBean;
		this.isBsetSupportInstantRestore = isBsetSupportInstantRestore;
		this.isVisit = isVisit;
		this.delSysDestList = delSysDestList;
		this.pageEnableRead = pageEnableRead;
		this.pageReadOnly = pageReadOnly;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public int getConcurrency() {
		return concurrency;
	}

	public void setConcurrency(int concurrency) {
		this.concurrency = concurrency;
	}

	public String getServerRunDestination() {
		return serverRunDestinationID;
	}

	public void setServerRunDestination(String serverRunDestinationID) {
		this.serverRunDestinationID = serverRunDestinationID;
	}

	public ListDestinationsBean getListSystemDestinations() {
		return listSystemDestinationsBean;
	}

	public void setListSystemDestinations(ListDestinationsBean listDestinationsBean) {
		this.listSystemDestinationsBean = listDestinationsBean;
	}

	public ListDestinationsBean getListCustomDestinations() {
		return listCustomDestinationsBean;
	}

	public void setListCustomDestinations(ListDestinationsBean listDestinationsBean) {
		this.listCustomDestinationsBean = listDestinationsBean;
	}

	public ListDestinationsBean getListAllDestinations() {
		return listAllDestinationsBean;
	}

	public void setListAllDestinations(ListDestinationsBean listDestinationsBean) {
		this.listAllDestinationsBean = listDestinationsBean;
	}

	public List<SelectOption> getModeList() {
		return modeList;
	}

	public void setModeList(List<SelectOption> modeList) {
		this.modeList = modeList;
	}

	public List<SelectOption> getConcurrencyList() {
		return concurrencyList;
	}

	public void setConcurrencyList(List<SelectOption> concurrencyList) {
		this.concurrencyList = concurrencyList;
	}

	public List<SelectOption> getServerRunDestinationList() {
		return serverRunDestinationList;
	}

	public void setServerRunDestinationList(List<SelectOption> serverRunDestinationList) {
		this.serverRunDestinationList = serverRunDestinationList;
	}

	/**
	 * Reads the list directly, so it relies on serverRunDestinationList having been set to a list,
	 * as both constructors do.
	 */
	public boolean isServerRunDestinationListEmpty() {
		return serverRunDestinationList.isEmpty();
	}

	public boolean isReload() {
		return reload;
	}

	public void setReload(boolean reload) {
		this.reload = reload;
	}

	public List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> getSystemDestinationList() {
		return systemDestinationList;
	}

	/**
	 * Builds a new ID list on each call, so changing the result does not change
	 * systemDestinationList.
	 */
	public List<String> getSystemDestinationIDList() {
		return getDestinationIdList(systemDestinationList);
	}

	/**
	 * Maps each bean to its destination ID in list order, keeping duplicates; an empty input list
	 * gives an empty result.
	 */
	public static List<String> getDestinationIdList(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> destinationList) {
		List<String> idList = new ArrayList<String>();
		for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean bean : destinationList) {
			idList.add(bean.getDestinationId());
		}
		return idList;
	}

	public void setSystemDestinationList(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> systemDestinationList) {
		this.systemDestinationList = systemDestinationList;
	}

	public List<EditDestinationBean> getEditDestinationBeanList() {
		return editDestinationBeanList;
	}

	public void setEditDestinationBeanList(List<EditDestinationBean> editDestinationBeanList) {
		this.editDestinationBeanList = editDestinationBeanList;
	}

	/**
	 * A null or empty ID returns null without searching. Otherwise it scans linearly and returns
	 * the first bean with that ID, or null if none matches.
	 */
	public EditDestinationBean getEditDestinationBean(String destinationID) {
		if (destinationID == null || "".equals(destinationID)) {
			return null;
		}
		for (EditDestinationBean bean : getEditDestinationBeanList()) {
			if (destinationID.equals(bean.getID())) {
				return bean;
			}
		}
		return null;
	}

	/**
	 * Goes through the iterator so the list can be changed mid-loop without a
	 * ConcurrentModificationException. Only the first match is removed; the break stops the scan,
	 * so any later duplicates stay.
	 */
	public void removeEditDestinationBean(String destinationID) {
		if (destinationID == null || "".equals(destinationID)) {
			return;
		}
		for (Iterator<EditDestinationBean> i = getEditDestinationBeanList().iterator(); i.hasNext();) {
			if (destinationID.equals(i.next().getID())) {
				i.remove();
				break;
			}
		}
	}

	/**
	 * Like the two-argument overload, but it also sets the page's leave warning through
	 * EditBackupSet. The warning is set only when a bean is actually removed; an unknown ID
	 * changes nothing.
	 */
	public void removeEditDestinationBean(HttpServletRequest request, HttpServletResponse response, String destinationID) {
		if (destinationID == null || "".equals(destinationID)) {
			return;
		}
		for (Iterator<EditDestinationBean> i = getEditDestinationBeanList().iterator(); i.hasNext();) {
			if (destinationID.equals(i.next().getID())) {
				i.remove();
				EditBackupSet.setLeaveWarning(request, response, true);
				break;
			}
		}
	}

	/**
	 * Returns "" for a null, empty or unknown ID. When the ID is in the set's system destination
	 * list, the name comes from CbsConfig's global destination collection, not from the set. If
	 * that collection lacks the ID, the search falls through to the set's own beans. For example,
	 * an ID found in both the system list and the global collection gets the global name; an ID
	 * found only among the edit beans gets that bean's name.
	 */
	public String getDestinationName(String destinationID) {
		if (destinationID == null || "".equals(destinationID)) {
			return "";
		}

		// Look from system destination list first
		for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean systemDestinationBean : getSystemDestinationList()) {
			if (destinationID.equals(systemDestinationBean.getDestinationId())) {
				// Scans the whole global collection on each match, so a lookup costs the size of
				// the system list times the size of the global collection in the worst case.
				for (EditDestinationBean bean : CbsConfig.getInstance().getDestinationsCol()) {
					if (bean.getID().equals(destinationID)) {
						return bean.getName();
					}
				}
			}
		}

		// Then look from edit destination bean list
		for (EditDestinationBean bean : getEditDestinationBeanList()) {
			if (destinationID.equals(bean.getID())) {
				return bean.getName();
			}
		}

		return "";
	}

	/**
	 * Searches the same sources in the same order as getDestinationName. For a Pooled destination
	 * it returns the type string itself; for any other it returns the bean's destination value. A
	 * null, empty or unknown ID gives "".
	 */
	public String getDestinationType(String destinationID) {
		if (destinationID == null || "".equals(destinationID)) {
			return "";
		}

		// Look from system destination list first
		for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean systemDestinationBean : getSystemDestinationList()) {
			if (destinationID.equals(systemDestinationBean.getDestinationId())) {
				for (EditDestinationBean bean : CbsConfig.getInstance().getDestinationsCol()) {
					if (bean.getID().equals(destinationID)) {
						// The constant is on the left of equals, so a bean whose type is null
						// falls to the else branch rather than throwing.
						if (IConstant$Cloud.Pooled.name().equals(bean.getType())) {
							return bean.getType();
						} else {
							return bean.getDestination();
						}
					}
				}
			}
		}

		// Then look from edit destination bean list
		for (EditDestinationBean bean : getEditDestinationBeanList()) {
			if (destinationID.equals(bean.getID())) {
				if (IConstant$Cloud.Pooled.name().equals(bean.getType())) {
					return bean.getType();
				} else {
					return bean.getDestination();
				}
			}
		}

		return "";
	}

	public boolean isEnableRead() {
		return enableRead;
	}

	public void setEnableRead(boolean enableRead) {
		this.enableRead = enableRead;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public AppliedModulesBean getAppliedModules() {
		return appliedModulesBean;
	}

	public void setAppliedModules(AppliedModulesBean appliedModulesBean) {
		this.appliedModulesBean = appliedModulesBean;
	}

	public boolean isBsetSupportInstantRestore() {
		return isBsetSupportInstantRestore;
	}

	public void setBsetSupportInstantRestore(boolean isBsetSupportInstantRestore) {
		this.isBsetSupportInstantRestore = isBsetSupportInstantRestore;
	}

	public boolean isVisit() {
		return isVisit;
	}

	public void setVisit(boolean isVisit) {
		this.isVisit = isVisit;
	}

	public List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> getDelSysDestList() {
		return delSysDestList;
	}

	public List<String> getDelSysDestIDList() {
		return getDestinationIdList(delSysDestList);
	}

	public void setDelSysDestList(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> delSysDestList) {
		this.delSysDestList = delSysDestList;
	}

	public boolean isPageEnableRead() {
		return pageEnableRead;
	}

	public void setPageEnableRead(boolean pageEnableRead) {
		this.pageEnableRead = pageEnableRead;
	}

	public boolean isPageReadOnly() {
		return pageReadOnly;
	}

	public void setPageReadOnly(boolean pageReadOnly) {
		this.pageReadOnly = pageReadOnly;
	}

	public boolean isShowGwsDocCopyCheckbox() {
		return bShowGwsDocCopyCheckbox;
	}

	public void setShowGwsDocCopyCheckbox(boolean bShowGwsDocCopyCheckbox) {
		this.bShowGwsDocCopyCheckbox = bShowGwsDocCopyCheckbox;
	}

	public boolean isDisableGwsBackupByExport() {
		return bDisableGwsBackupByExport;
	}

	public void setDisableGwsBackupByExport(boolean bDisableGwsBackupByExport) {
		this.bDisableGwsBackupByExport = bDisableGwsBackupByExport;
	}

	public List<EditDestinationBean> getGwsDocCopyDestList() {
		return gwsDocCopyDestList;
	}

	public void setGwsDocCopyDestList(List<EditDestinationBean> gwsDocCopyDestList) {
		this.gwsDocCopyDestList = gwsDocCopyDestList;
	}

	public ListDestinationsBean getGwsDocCopyDestListTableBean() {
		return gwsDocCopyDestListTableBean;
	}

	public void setGwsDocCopyDestListTableBean(ListDestinationsBean listDestinationsBean) {
		this.gwsDocCopyDestListTableBean = listDestinationsBean;
	}

	public List<EditDestinationBean> getDelStandardDestList() {
		return delStandardDestList;
	}

	public void setDelStandardDestList(List<EditDestinationBean> delStandardDestList) {
		this.delStandardDestList = delStandardDestList;
	}

	public boolean isDefaultGwsDocCopyDestLoaded() {
		return bDefaultGwsDocCopyDestLoaded;
	}

	public void setDefaultGwsDocCopyDestLoaded(boolean bDefaultGwsDocCopyDestLoaded) {
		this.bDefaultGwsDocCopyDestLoaded = bDefaultGwsDocCopyDestLoaded;
	}

	/**
	 * Identity and display name come from the applied modules bean, which must not be null here.
	 */
	@Override
	public String getId() {
		return getAppliedModules().getId();
	}

	@Override
	public String getName() {
		return getAppliedModules().getName();
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Cleared before the early return, so it is reset on every request. Struts calls reset
		// before filling the form from request parameters, so the flag ends up false unless the
		// submitted request sets it again.
		setDisableGwsBackupByExport(false);
		// The applied modules bean is reset only when EditTabs reports a reset for the
		// destinations edit URLs; otherwise it keeps its current values.
		if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_POLICY_VALUES_DESTINATION_EDITDESTINATIONS))) {
			return;
		}
		if (appliedModulesBean != null) {
			appliedModulesBean.reset(mapping, request);
		}
	}

	@Override
	public EditDestinationsBean clone() {
		return clone(new EditDestinationsBean());
	}

	@Override
	public EditDestinationsBean clone(EditDestinationsBean bean) {
		if (bean == null) {
			return clone();
		}
		bean.setMode(getMode());
		bean.setConcurrency(getConcurrency());
		bean.setServerRunDestination(getServerRunDestination());
		bean.setModeList(CbsWebUtil.mergeSelectOptions(getModeList(), bean.getModeList()));
		bean.setConcurrencyList(CbsWebUtil.mergeSelectOptions(getConcurrencyList(), bean.getConcurrencyList()));
		bean.setServerRunDestinationList(CbsWebUtil.mergeSelectOptions(getServerRunDestinationList(), bean.getServerRunDestinationList()));
		bean.setSystemDestinationList(ListUtil.mergeClones(getSystemDestinationList(), bean.getSystemDestinationList()));
		bean.setEditDestinationBeanList(ListUtil.mergeClones(getEditDestinationBeanList(), bean.getEditDestinationBeanList()));
		bean.setEnableRead(isEnableRead());
		bean.setReadOnly(isReadOnly());
		bean.setAppliedModules((getAppliedModules() == null) ? null : getAppliedModules().clone());
		bean.setBsetSupportInstantRestore(isBsetSupportInstantRestore());
		bean.setVisit(isVisit());
		bean.setDelSysDestList(ListUtil.mergeClones(getDelSysDestList(), bean.getDelSysDestList()));
		bean.setPageEnableRead(isPageEnableRead());
		bean.setPageReadOnly(isPageReadOnly());
		bean.setShowGwsDocCopyCheckbox(isShowGwsDocCopyCheckbox());
		bean.setDisableGwsBackupByExport(isDisableGwsBackupByExport());
		bean.setGwsDocCopyDestList(ListUtil.mergeClones(getGwsDocCopyDestList(), bean.getGwsDocCopyDestList()));
		bean.setDelStandardDestList(ListUtil.mergeClones(getDelStandardDestList(), bean.getDelStandardDestList()));
		bean.setDefaultGwsDocCopyDestLoaded(isDefaultGwsDocCopyDestLoaded());
		return bean;
	}

	@Override
	public boolean equals(Object obj) {
		// Two beans are equal when their applied modules IDs match, compared with
		// StringUtil.isEqual; no other field is compared. Both beans must have a non-null applied
		// modules bean.
		return obj instanceof EditDestinationsBean && StringUtil.isEqual(getAppliedModules().getId(), ((EditDestinationsBean) obj).getAppliedModules().getId());
	}
}
