/*
 * Form bean for a tabbed user editor. It holds one sub-bean per tab (profile, backup sets,
 * settings, reports, statistics, effective policy) plus a list of per-backup-set edit beans, each
 * matched by the id in its general section. The constructor hands the static tab and button tables
 * to EditTabsBean. reset passes the request on to the profile and settings beans only when
 * EditTabs.isReset4NoIframe accepts it for the edit-user URL list. clone copies state into another
 * EditUserBean and reuses that target's backup set beans whose ids match the source's.
 */
package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.EditEffectivePolicyBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.report.EditReportsBean;
import com.ixdaria.cbs.obs.access.user.settings.EditSettingsBean;
import com.ixdaria.cbs.obs.access.user.statistics.EditStatisticsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditUserBean extends EditTabsBean implements IConstant
{
	private static final String[] tabAttributes = { "jquery-tab-levels", "1" };
	private static final String[] headerAttributes = { "NoHeader", "Y" };
	/**
	 * The image map is built once and shared by the profile, report and effective policy tabs; the
	 * other tabs get null or no map.
	 */
	private static final HashMap tabImageMap = View.buildImageMap(tabAttributes, headerAttributes);
	
	/**
	 * The array order is the tab order shown in the vertical tab bar.
	 */
	private static final TabInfo[] tabInfos = { new TabInfo("jsp.obs.access.user.UserProfile", null, false, tabImageMap, null),
			                                    new TabInfo("jsp.obs.access.user.BackupSets",  null, false, null),
			                                    new TabInfo("jsp.obs.access.user.Settings",    null, false, null),
			                                    new TabInfo("jsp.obs.access.user.Report",      null, true,  tabImageMap, null),
			                                    new TabInfo("jsp.obs.access.user.Statistics",  null),
			                                    new TabInfo("jsp.obs.access.user.EffectivePolicy", null, false, tabImageMap, null),
	};
	
	private static final ButtonInfo[] headerButtons = new ButtonInfo[0];
	private static final ButtonInfo[] footerButtons = new ButtonInfo[0];
	/**
	 * These are the buttons given to the superclass. confirmButtons below holds the same OK and
	 * Cancel entries without Help, and the constructor does not pass it on.
	 */
	public  static final ButtonInfo[] editButtons   = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",     "images/btn_ico_ok_72.png",     EditUser.okTrigger),
		                                                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditUser.cancelTrigger),
			                                            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",   "images/btn_ico_help_72.png",   EditUser.helpTrigger),
	};
	public  static final ButtonInfo[] confirmButtons   = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",     "images/btn_ico_ok_72.png",     EditUser.okTrigger),
                                                           new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditUser.cancelTrigger),
	};
	
	private static final ButtonInfo[] extraButtons = new ButtonInfo[0];
	

	private EditUserProfileBean userProfile;
	private ListBackupSetsBean listBackupSets;
	private EditSettingsBean settings;
	private EditReportsBean reports;
	private EditStatisticsBean statistics;
	private EditEffectivePolicyBean effectivePolicy;
	
	/**
	 * The no-arg constructor sets this to true.
	 */
	private boolean reload;
	
	/**
	 * Stays null after the no-arg constructor, so lookups and removals do nothing until a list is
	 * set.
	 */
	private ArrayList<EditBackupSetBean> editBackupSetBeanList;
	
	private boolean update;

	public EditUserBean()
	{
		// Each tab gets a fresh sub-bean, reload starts true, the backup set list starts null and
		// update starts false. The arguments follow the parameter order of the main constructor:
		// reports, then effectivePolicy, then statistics.
		this(new EditUserProfileBean(), new ListBackupSetsBean(), new EditSettingsBean(), new EditReportsBean(), new EditEffectivePolicyBean(), new EditStatisticsBean(), true, null, false);
	}
	
	public EditUserBean(EditUserProfileBean userProfile,
			                ListBackupSetsBean  listBackupSets,
			                EditSettingsBean    settings,
			                EditReportsBean     reports,
			                EditEffectivePolicyBean effectivePolicy,
			                EditStatisticsBean  statistics,
			                boolean             reload,
			                ArrayList<EditBackupSetBean> editBackupSetBeanList,
			                boolean             update)
	{
		super(tabInfos, true, headerButtons, footerButtons, editButtons, extraButtons, "ui-tabs-vertical");
		
		this.userProfile      = userProfile;
		this.listBackupSets   = listBackupSets;
		this.settings         = settings;
		this.reports          = reports;
		this.statistics       = statistics;
		this.effectivePolicy  = effectivePolicy;
		this.reload           = reload;
		this.editBackupSetBeanList = editBackupSetBeanList;
		this.update           = update;
	}
	
	public EditUserProfileBean getUserProfile() {
		return userProfile;
	}

	public void setUserProfile(EditUserProfileBean userProfile) {
		this.userProfile = userProfile;
	}
	
	public ListBackupSetsBean getListBackupSets() {
		return listBackupSets;
	}

	public void setListBackupSets(ListBackupSetsBean listBackupSets) {
		this.listBackupSets = listBackupSets;
	}

	public EditSettingsBean getSettings() {
		return settings;
	}

	public void setSettings(EditSettingsBean settings) {
		this.settings = settings;
	}
	
	public EditReportsBean getReports() {
		return reports;
	}

	public void setReports(EditReportsBean reports) {
		this.reports = reports;
	}
	
	public EditStatisticsBean getStatistics() {
		return statistics;
	}

	public void setStatistics(EditStatisticsBean statistics) {
		this.statistics = statistics;
	}

	public EditEffectivePolicyBean getEffectivePolicy() {
		return effectivePolicy;
	}

	public void setEffectivePolicy(EditEffectivePolicyBean effectivePolicy) {
		this.effectivePolicy = effectivePolicy;
	}

	public boolean isReload() {
		return reload;
	}

	public void setReload(boolean reload) {
		this.reload = reload;
	}

	public ArrayList<EditBackupSetBean> getEditBackupSetBeanList() {
		return editBackupSetBeanList;
	}

	public void setEditBackupSetBeanList(ArrayList<EditBackupSetBean> editBackupSetBeanList) {
		this.editBackupSetBeanList = editBackupSetBeanList;
	}
	
	/**
	 * Returns the first bean whose general id equals id. Beans with no general section are
	 * skipped. A null list, a null id or no match all give null.
	 */
	public EditBackupSetBean getEditBackupSetBean(String id)
	{
		if (editBackupSetBeanList == null || id == null)
		{
			return null;
		}
		for (EditBackupSetBean editBackupSetBean : editBackupSetBeanList)
		{
			EditGeneralBean general = editBackupSetBean.getGeneral();
			if (general == null)
			{
				continue;
			}
			if (id.equals(general.getId()))
			{
				return editBackupSetBean;
			}
		}
		return null;
	}
	
	/**
	 * Removes only the first matching bean. Going through the Iterator lets the element be taken
	 * out during the loop without a ConcurrentModificationException.
	 */
	public void removeEditBackupSetBean(String id)
	{
		if (editBackupSetBeanList == null || id == null)
		{
			return;
		}
		
		Iterator<EditBackupSetBean> iterator = editBackupSetBeanList.iterator();
		while (iterator.hasNext())
		{
			EditBackupSetBean editBackupSetBean = iterator.next();
			EditGeneralBean general = editBackupSetBean.getGeneral();
			if (general != null && id.equals(general.getId()))
			{
				iterator.remove();
				break;
			}
		}
	}

	public boolean isUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// If the request does not qualify, the sub-beans keep the values they already hold.
		if (! EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER))) {
			return;
		}
		// Only the profile and settings beans are reset; the other tabs are left untouched.
		if (userProfile != null) {
			userProfile.reset(mapping, request);
		}
		if (settings != null) {
			settings.reset(mapping, request);
		}
	}
	
	@Override
	public EditUserBean clone()
	{
		// Delegates to clone(EditUserBean) with a fresh target. That target is non-null, so the
		// null branch there cannot loop back here.
		return clone(new EditUserBean());
	}

	/**
	 * Copies only the profile, settings, backup set bean list and update flag. The target's list
	 * bean, reports, statistics, effective policy and reload keep what it already holds, which is
	 * the constructor defaults when the target is new.
	 */
	public EditUserBean clone(EditUserBean clone)
	{
		if (clone == null)
		{
			return clone();
		}
		
		clone.setUserProfile (getUserProfile()  == null ? null : getUserProfile().clone());
		// The target's current list is passed as the destination so that its beans with matching
		// ids are reused instead of replaced.
		clone.setEditBackupSetBeanList(cloneEditBackupSetBeanList(getEditBackupSetBeanList(), clone.getEditBackupSetBeanList()));
		clone.setSettings    (getSettings()     == null ? null : getSettings().clone());
		
		clone.setUpdate (isUpdate());
		
		return clone;
	}
	
	// Clones src into dst, reusing the dst beans whose backup set id matches
	public static ArrayList<EditBackupSetBean> cloneEditBackupSetBeanList(ArrayList<EditBackupSetBean> src, ArrayList<EditBackupSetBean> dst)
	{
		// A null source makes the target's list null, whatever the destination held.
		if (src == null)
		{
			return null;
		}
		
		if (dst == null)
		{
			dst = new ArrayList<EditBackupSetBean>(src.size());
		}
		
		// Merged beans are collected separately so the destination can be searched and shrunk
		// while the loop runs.
		ArrayList<EditBackupSetBean> merge = new ArrayList<EditBackupSetBean>(src.size());
		
		for (EditBackupSetBean srcBean : src)
		{
			int index = -1;
			
			for (int i = 0; i < dst.size(); i++)
			{
				EditBackupSetBean dstBean = dst.get(i);
				
				// Pairs are compared by general id. A bean with no general section on either side
				// never matches and is cloned fresh.
				if (srcBean.getGeneral() != null && dstBean.getGeneral() != null
						&& srcBean.getGeneral().getId().equals(dstBean.getGeneral().getId()))
				{
					index = i;
					break;
				}
			}
			
			EditBackupSetBean mergeBean;
			
			if (index == -1)
			{
				mergeBean = srcBean.clone();
			}
			else
			{
				// Removing the match from dst means each destination bean is reused at most once,
				// even when source ids repeat.
				mergeBean = srcBean.clone(dst.remove(index));
			}
			
			merge.add(mergeBean);
		}
		
		// The list is refilled in place, so whoever holds dst sees the merged result. Example: src
		// ids [A, B] and dst ids [B, C]. A is cloned fresh and B is cloned into the old B bean,
		// leaving dst as [C]. The list is then cleared and becomes [A', B'], so C is dropped and
		// the order follows src.
		dst.clear();
		dst.addAll(merge);
		
		return dst;
	}

}
