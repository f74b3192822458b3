/*
 * Form bean for a backup set's destination settings: run mode, concurrency, server-run
 * destination, system and standard destination lists, read-only flags and the GWS doc copy lists.
 * The name and type lookups resolve an ID first against the system destination list, taking the
 * details from DestinationManager's global collection, and then against the set's own standard
 * destination beans. clone copies this bean's state into a fresh or existing bean. Where a target
 * list already holds entries with matching IDs, those entries are reused as clone targets inside
 * the same list object. reset always clears the export-disable flag, but resets the applied
 * modules only when EditTabs.isReset4NoIframe allows it for the edit-destinations URL list.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;

public class EditDestinationsBean extends EditTabsBean implements IConstant {
	/**
	 * Built once when the class loads and handed back unchanged by getSetterMethods, so every
	 * instance shares the same array.
	 */
	private final static Method[] SETTER_METHODS = EditTabsBean.initSetterMethods(EditDestinationsBean.class);
	private final static boolean USE_FORM = true;
	/**
	 * The tab and button arrays are all empty and go straight to the superclass constructor, so
	 * this bean contributes no tabs or buttons of its own.
	 */
	private final static TabInfo[] TAB_LABELS = new TabInfo[] {};
	private final static ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {}, MID_BUTTONS = new ButtonInfo[] {}, RIGHT_BUTTONS = new ButtonInfo[] {};
	/**
	 * Values for the mode field; the no-argument constructor starts in SEQUENTIAL.
	 */
	public final static String CONCURRENT = "concurrent", SEQUENTIAL = "sequential", UNLIMITED = "unlimited";

	private String mode, serverRunDestinationID;
	// Concurrent Destination
	private int concurrency;
	/**
	 * Neither constructor sets listAllDestinationsBean, so it stays null until
	 * setListAllDestinations is called.
	 */
	private ListDestinationsBean listSystemDestinationsBean, listCustomDestinationsBean, listAllDestinationsBean;
	// DropDownList
	private List<SelectOption> modeList, concurrencyList, serverRunDestinationList;

	private boolean reload;
	/**
	 * Entries are matched by getDestinationId; their display name and type are read from
	 * DestinationManager rather than from the entry itself.
	 */
	private List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> systemDestinationList;
	// Data List for Standard Destination
	private List<EditDestinationBean> editDestinationBeanList;

	private boolean enableRead, readOnly;
	private AppliedModulesBean appliedModulesBean;
	private boolean isBsetSupportInstantRestore, isVisit;
	private List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> delSysDestList;
	private boolean pageEnableRead, pageReadOnly;
	
	// Special for GWS Doc Copy
	private boolean bShowGwsDocCopyCheckbox;      // Show the checkbox to enable Doc Copy function?
	private boolean bDisableGwsBackupByExport;    // Should we disable the checkbox "Backup GWS data by Export" ?
	/**
	 * These two fields and delStandardDestList are initialised here, not by a constructor
	 * argument, so every new bean starts with empty lists and an empty table bean.
	 */
	private List<EditDestinationBean> gwsDocCopyDestList = new ArrayList();
	private ListDestinationsBean gwsDocCopyDestListTableBean = new ListDestinationsBean();
	
	// A list for destinations that is to be deleted
	private List<EditDestinationBean> delStandardDestList = new ArrayList(); 

	@Override
	protected Method[] getSetterMethods() {
		return SETTER_METHODS;
	}

	public EditDestinationsBean() {
		// Defaults: sequential mode, concurrency 1, empty server-run ID, reload, enableRead,
		// instant restore and pageEnableRead true, readOnly, visit and pageReadOnly false, with
		// empty lists and beans everywhere else.
		this(SEQUENTIAL, 1, "", new ListDestinationsBean(), new ListDestinationsBean(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), true, new ArrayList<>(), new ArrayList<>(), true, false, new AppliedModulesBean(), true, false, new ArrayList<>(), true, false);
	}

	/**
	 * Stores each argument as given, so the caller's list and bean objects become this bean's
	 * state.
	 */
	public EditDestinationsBean(String mode, int concurrency, String serverRunDestinationID, ListDestinationsBean listSystemDestinationsBean, ListDestinationsBean listCustomDestinationsBean, List<SelectOption> modeList, List<SelectOption> concurrencyList, List<SelectOption> serverRunDestinationList, boolean reload, List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> systemDestinationList, List<EditDestinationBean> editDestinationBeanList, boolean enableRead, boolean readOnly, AppliedModulesBean appliedModulesBean, boolean isBsetSupportInstantRestore, boolean isVisit, List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> delSysDestList, boolean pageEnableRead, boolean pageReadOnly) {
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

	/**
	 * The property is called serverRunDestination, but the value it holds is the destination ID.
	 */
	public String getServerRunDestination() {
		return serverRunDestinationID;
	}

	public void setServerRunDestination(String serverRunDestinationID) {
		this.serverRunDestinationID = serverRunDestinationID;
	}

	public ListDestinationsBean getListSystemDestinations() {
		return listSystemDestinationsBean;
	}

	public void setListSystemDestinations(ListDestinationsBean listSystemDestinationsBean) {
		this.listSystemDestinationsBean = listSystemDestinationsBean;
	}

	public ListDestinationsBean getListCustomDestinations() {
		return listCustomDestinationsBean;
	}

	public void setListCustomDestinations(ListDestinationsBean listCustomDestinationsBean) {
		this.listCustomDestinationsBean = listCustomDestinationsBean;
	}
	
	//For GWS
	public ListDestinationsBean getListAllDestinations() {
		return listAllDestinationsBean;
	}
	
	public void setListAllDestinations(ListDestinationsBean listAllDestinationsBean) {
		this.listAllDestinationsBean = listAllDestinationsBean;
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
	 * Requires serverRunDestinationList to be non-null; the default constructor supplies an empty
	 * list, which makes this true.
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

	public List<String> getSystemDestinationIDList() {
		return getDestinationIdList(systemDestinationList);
	}

	/**
	 * Keeps list order and any duplicate IDs: two entries with IDs "a" and "b" give ["a", "b"].
	 * The list argument must not be null.
	 */
	public static List<String> getDestinationIdList(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> list) {
		List<String> idList = new ArrayList();
		for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean sysDest : list) {
			idList.add(sysDest.getDestinationId());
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
	 * A null or empty ID returns null without scanning. Otherwise the first bean with an equal ID
	 * wins, and null means there is no match.
	 */
	public EditDestinationBean getEditDestinationBean(final String ID) {
		if (ID == null || "".equals(ID)) {
			return null;
		}
		for (EditDestinationBean bean : getEditDestinationBeanList()) {
			if (ID.equals(bean.getID())) {
				return bean;
			}
		}
		return null;
	}
	
	/**
	 * remove EditDestinationBean specified by ID from editDestinationBeanList
	 */
	public void removeEditDestinationBean(final String ID) {
		if (ID == null || "".equals(ID)) {
			return;
		}
		// Only the first matching bean is removed because of the break; any later bean with the
		// same ID stays in the list.
		Iterator<EditDestinationBean> itr = getEditDestinationBeanList().iterator();
		while (itr.hasNext()) {
			if (ID.equals(itr.next().getID())) {
				itr.remove();
				break;
			}
		}
	}
	
	/**
	 * remove EditDestinationBean specified by ID from editDestinationBeanList and set warning
	 */
	public void removeEditDestinationBean(HttpServletRequest request, HttpServletResponse response, final String ID) {
		if (ID == null || "".equals(ID)) {
			return;
		}
		// Same removal as the overload above, but it also sets the leave-page warning.
		Iterator<EditDestinationBean> itr = getEditDestinationBeanList().iterator();
		while (itr.hasNext()) {
			if (ID.equals(itr.next().getID())) {
				itr.remove();
				// The warning is raised only when a bean was actually removed; an unknown ID
				// leaves the request untouched.
				EditBackupSet.setLeaveWarning(request, response, true);
				break;
			}
		}
	}

	/**
	 * Returns "" for a null or empty ID and also when no destination matches, so callers cannot
	 * tell "not found" from an empty name.
	 */
	public String getDestinationName(final String ID) {
		if (ID == null || "".equals(ID)) {
			return "";
		}
		// check system destination
		for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean bean : getSystemDestinationList()) {
			// An ID listed as a system destination but missing from DestinationManager's
			// collection does not stop the search; it falls through to the remaining system
			// entries and then to the standard list.
			if (ID.equals(bean.getDestinationId())) {
				for (EditDestinationBean d : DestinationManager.getInstance().getDestinationsCol()) {
					if (d.getID().equals(ID)) {
						return d.getName();
					}
				}
			}
		}
		//check others...
		for (EditDestinationBean bean : getEditDestinationBeanList()) {
			if (ID.equals(bean.getID())) {
				return bean.getName();
			}
		}
		return "";
	}

	public String getDestinationType(final String ID) {
		if (ID == null || "".equals(ID)) {
			return "";
		}
		// check system destination
		for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean bean : getSystemDestinationList()) {
			if (ID.equals(bean.getDestinationId())) {
				for (EditDestinationBean d : DestinationManager.getInstance().getDestinationsCol()) {
					if (d.getID().equals(ID)) {
						// For a pooled destination the type name itself is returned. For any other
						// destination the result is getDestination(), so the caller gets a single
						// value whichever kind it is.
						if (IConstant$Cloud.Pooled.name().equals(d.getType())) {
							return d.getType();
						}
						return d.getDestination();
					}
				}
			}
		}
		//check others...
		for (EditDestinationBean bean : getEditDestinationBeanList()) {
			if (ID.equals(bean.getID())) {
				// Same pooled-or-destination rule as for system entries, applied to the set's own
				// standard destination beans.
				if (IConstant$Cloud.Pooled.name().equals(bean.getType())) {
					return bean.getType();
				}
				return bean.getDestination();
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

	public boolean isBsetSupportInstantRestore() { return isBsetSupportInstantRestore; }

	public void setBsetSupportInstantRestore(boolean isBsetSupportInstantRestore) { this.isBsetSupportInstantRestore = isBsetSupportInstantRestore; }

	public boolean isVisit() { return isVisit; }

	public void setVisit(boolean visit) { isVisit = visit; }

	public List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> getDelSysDestList() {
		return delSysDestList;
	}

	public List<String> getDelSysDestIDList() {
		return getDestinationIdList(delSysDestList);
	}

	public void setDelSysDestList(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> delSysDestList) {
		this.delSysDestList = delSysDestList;
	}

	public boolean isPageEnableRead() { return pageEnableRead; }

	public void setPageEnableRead(boolean pageEnableRead) { this.pageEnableRead = pageEnableRead; }

	public boolean isPageReadOnly() { return pageReadOnly; }

	public void setPageReadOnly(boolean pageReadOnly) { this.pageReadOnly = pageReadOnly; }
	
	/*********************************************************
	 * START - Special for GWS Doc Copy Functionality
	 *********************************************************/
	
	// Accessor method for bShowGwsDocCopyCheckbox
	public boolean isShowGwsDocCopyCheckbox() 
	{
		return this.bShowGwsDocCopyCheckbox;
	}
	public void setShowGwsDocCopyCheckbox(boolean bShow) 
	{
		this.bShowGwsDocCopyCheckbox = bShow;
	}
	
	// Accessor method for bDisableGwsBackupByExport
	public boolean isDisableGwsBackupByExport() 
	{
		return this.bDisableGwsBackupByExport;
	}
	public void setDisableGwsBackupByExport(boolean bDisable) 
	{
		this.bDisableGwsBackupByExport = bDisable;
	}
	
	// Accessor method for gwsDocCopyDestList
	public List<EditDestinationBean> getGwsDocCopyDestList() 
	{
		return this.gwsDocCopyDestList;
	}
	
	public void setGwsDocCopyDestList(List<EditDestinationBean> destList) 
	{
		this.gwsDocCopyDestList = destList;
	}
	
	// Accessor for gwsDocCopyDestListTableBean
	public ListDestinationsBean getGwsDocCopyDestListTableBean() 
	{
		return gwsDocCopyDestListTableBean;
	}
	
	public void setGwsDocCopyDestListTableBean(ListDestinationsBean destListTableBean)
	{
		this.gwsDocCopyDestListTableBean = destListTableBean;
	}
	
	// Accessor method for delStandardDestList
	public List<EditDestinationBean> getDelStandardDestList() 
	{
		return this.delStandardDestList;
	}
	
	public void setDelStandardDestList(List<EditDestinationBean> delDestList) 
	{
		this.delStandardDestList = delDestList;
	}
	
	/*********************************************************
	 * END - Special for GWS Doc Copy Functionality
	 *********************************************************/
	
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Cleared before the early return below, so the flag is false on every request unless the
		// submitted form sets it again.
		setDisableGwsBackupByExport(false);
		// When the reset check fails, the applied modules keep their current state and only the
		// flag above has been cleared.
		if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_POLICY_VALUES_DESTINATION_EDITDESTINATIONS))) {
			return;
		}
		if (appliedModulesBean != null) {
			appliedModulesBean.reset(mapping, request);
		}
	}

	@Override
	public EditDestinationsBean clone() {
		// Fills a fresh default-constructed bean, so every field that clone(bean) does not copy
		// keeps its constructor default.
		return clone(new EditDestinationsBean());
	}

	public EditDestinationsBean clone(EditDestinationsBean bean) {
		if (bean == null) {
			// A null target falls back to clone(), which supplies a new bean and calls back into
			// this method.
			return clone();
		}
		bean.setMode(getMode());
		bean.setConcurrency(getConcurrency());
		bean.setServerRunDestination(getServerRunDestination());
		// The target's own current list goes to ListMerger.cloneList together with this bean's
		// list, and the result replaces the target's list.
		bean.setModeList(ListMerger.cloneList(getModeList(), bean.getModeList()));
		bean.setConcurrencyList(ListMerger.cloneList(getConcurrencyList(), bean.getConcurrencyList()));
		bean.setServerRunDestinationList(ListMerger.cloneList(getServerRunDestinationList(), bean.getServerRunDestinationList()));
		// Argument order is source first, target second; target entries whose destination ID
		// matches are reused as clone targets.
		bean.setSystemDestinationList(cloneSystemDestinationList(getSystemDestinationList(), bean.getSystemDestinationList()));
		// Only the target's list is passed, because cloneDestinationList always reads this bean's
		// editDestinationBeanList as its source.
		bean.setEditDestinationBeanList(cloneDestinationList(bean.getEditDestinationBeanList()));
		bean.setEnableRead(isEnableRead());
		bean.setReadOnly(isReadOnly());
		// A null applied-modules bean stays null in the target instead of being replaced by a
		// default.
		bean.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());
		bean.setBsetSupportInstantRestore(isBsetSupportInstantRestore());
		bean.setVisit(isVisit());
		bean.setDelSysDestList(cloneSystemDestinationList(getDelSysDestList(), bean.getDelSysDestList()));
		bean.setPageEnableRead(isPageEnableRead());
		bean.setPageReadOnly(isPageReadOnly());
		
		// For GWS Doc CopyJob
		bean.setShowGwsDocCopyCheckbox(isShowGwsDocCopyCheckbox());
		bean.setDisableGwsBackupByExport(isDisableGwsBackupByExport());
		// Unlike the lists above, these two are always rebuilt as new lists of element clones; the
		// target's existing lists and elements are not reused.
		bean.setGwsDocCopyDestList(cloneGwsDocCopyList(getGwsDocCopyDestList()));
		bean.setDelStandardDestList(cloneGwsDocCopyList(getDelStandardDestList()));
		
		return bean;
	}
	
	/**
	 * Clones a gwsDocCopyDestList list so that if the original list is modified,
	 * the clone (gwsDocCopyDestList within clone) remains the same.
	 * @param list List<EditDestinationBean>
	 * @return List<EditDestinationBean>
	 */
	private List<EditDestinationBean> cloneGwsDocCopyList(List<EditDestinationBean> list)
	{
		// A null source gives a null result, and the target's list is then replaced by null.
		if (list == null)
		{
		    return null;
		}
		
		List<EditDestinationBean> list2 = new ArrayList<EditDestinationBean>();
		for (EditDestinationBean edb : list)
		{
		    list2.add(edb.clone());
		}
		
		return list2;
	}	
	

	private List<EditDestinationBean> cloneDestinationList(List<EditDestinationBean> list) {
		// When this bean has no list the result is null, and the target's existing list is dropped
		// by the setter.
		if (editDestinationBeanList == null) {
			return null;
		}
		if (list == null) {
			// With no target list a new one is made, so every source bean is cloned from scratch.
			list = new ArrayList<EditDestinationBean>(editDestinationBeanList.size());
		}
		ArrayList<EditDestinationBean> listNew = new ArrayList<EditDestinationBean>(editDestinationBeanList.size());
		for (EditDestinationBean bean : this.editDestinationBeanList) {
			EditDestinationBean beanClone = null;
			// find out if exist in list
			int found = -1;
			// Linear search on the ID, so the cost grows with the product of the two list sizes. A
			// source bean whose getID() returns null would fail here.
			for (int i = 0; i < list.size(); i++) {
				if (bean.getID().equals(list.get(i).getID())) {
					found = i;
					break;
				}
			}
			// Example: source [A, B] and target [B, C]. A has no match and becomes A.clone(). B
			// matches index 0 and is removed, then refilled by B.clone(oldB), leaving the target
			// as [C].
			if (found == -1) {
				// not exist, clone a new one
				beanClone = bean.clone();
			} else {
				// Removing the matched entry means each target bean is reused at most once, even
				// if the source holds two beans with the same ID.
				beanClone = bean.clone(list.remove(found));
			}
			listNew.add(beanClone);
		}
		// The target list object is refilled in place, so holders of that reference see the new
		// contents. Unmatched leftovers, such as C in the example, are discarded.
		list.clear();
		list.addAll(listNew);
		return list;
	}

	/**
	 * Same match-and-reuse merge as cloneDestinationList, but keyed on getDestinationId. It is
	 * static, so both lists come in as parameters: listClone is the source and list is the target.
	 */
	private static List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> cloneSystemDestinationList(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> listClone, List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> list) {
		if (listClone == null) {
			return null;
		}
		if (list == null) {
			list = new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>(listClone.size());
		}
		ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> listNew = new ArrayList<>(listClone.size());
		for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean bean : listClone) {
			EditBSetSettingsBean$DestOptBean$SystemDestinationBean beanClone = null;
			// find out if exist in list
			int found = -1;
			for (int i = 0; i < list.size(); i++) {
				if (bean.getDestinationId().equals(list.get(i).getDestinationId())) {
					found = i;
					break;
				}
			}
			// A system entry with no match in the target is cloned fresh; a matched one is removed
			// from the target and refilled from the source.
			if (found == -1) {
				// not exist, clone a new one
				beanClone = bean.clone();
			} else {
				beanClone = bean.clone(list.remove(found));
			}
			listNew.add(beanClone);
		}
		// Clearing and refilling keeps the target list's identity and drops every target entry
		// that matched nothing in the source.
		list.clear();
		list.addAll(listNew);
		return list;
	}
}
