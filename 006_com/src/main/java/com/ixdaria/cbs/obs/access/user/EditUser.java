package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant.Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.profile.ListContactsBean;
import com.ixdaria.cbs.obs.access.user.profile.ListQuotaBean;
import com.ixdaria.cbs.obs.access.user.profile.BocResponseView;
import com.ixdaria.cbs.obs.access.user.profile.PerDestinationQuotaView;
import com.ixdaria.cbs.obs.access.user.report.EditReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ListBackupReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ListRestoreReportsBean;
import com.ixdaria.cbs.obs.access.user.statistics.EditStatisticsBean;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.cbs.obs.access.userGroup.UserGroupView;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action behind the user edit page. Each static trigger maps one page event to a forward,
 * and execute decides which of them, or which edit step, handles the request.
 */
public class EditUser extends com.ixdaria.atl.jsp.EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * This single shared instance is passed to getActionForward, so every trigger receives it as
	 * the EditUser argument.
	 */
	static final EditUser instance = new EditUser();
	
	/***************** trigger: default *****************/
	
	static public ITrigger<EditUser> defaultTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "success", request, response);
		}
	};

	/***************** trigger: reload *****************/
	
	public final static ITrigger<EditUser> reloadTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "success", request, response);
		}
	};
	
	/***************** trigger: home *****************/
	
	static public final ITrigger<EditUser> homeTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "home", request, response);
		}
	};

	/***************** trigger: OnLoad *****************/
	
	final static public ITrigger<EditUser> OnLoadTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "success", request, response);
		}
	};
	
	/*********************** trigger: OnDelete *******************/
	
	final static
	public ITrigger<EditUser> OnDeleteTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "success", request, response);
		}
	};

	/***************** trigger: deleteRow ****************/

	static public final ITrigger<EditUser> deleteRowTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "success", request, response);
		}
	};
	
	/***************** trigger: editUser *****************/
	
	public final static ITrigger<EditUser> editUserTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "success", request, response);
		}
	};
	
	/***************** trigger: back *****************/
	
	public final static ITrigger<EditUser> backTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "back", request, response);
		}
	};
	
	/***************** trigger: save *****************/
	
	public final static ITrigger<EditUser> saveTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "success", request, response);
		}
	};
	
	/***************** trigger: cancel *****************/
	
	public final static ITrigger<EditUser> cancelTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "back", request, response);
		}
	};
	
	/**********************************************************************************
	 *
	 *                                  Business Methods
	 *   
	 ***********************************************************************************/
	
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
	{
		String key = "";
		
		HttpSession session = request.getSession();
		
		EditUserBean bean = (EditUserBean)actionForm;
		
		// Buttons are set before the session check, so every forward, including logon and failure,
		// renders with the right button set.
		setRightButtons(request, bean);
		
		try
		{
			Admin admin = (Admin)session.getAttribute("system");
			
			/****************
			 * verify session
			 ****************/
			
			if (admin == null)
			{
				return getActionForward(
					mapping,
					"system-logon",
					request,
					response);
			}
			
			/***********************
			 * handle JSP call trigger
			 ***********************/
			
			ActionForward af = getActionForward(instance, bean, mapping, request, response);
			// A page-level trigger takes priority. When one fires, the list events and the id
			// handling below are skipped.
			if (isForward(af))
			{
				return af;
			}

			/******************** 
			 * handle list events
			 ********************/
			
			if (bean.getUserProfile() != null)
			{
				// Contact and user-group list events exist only once a profile is loaded. They are
				// checked before the backup-set list, and the first one that fires wins.
				af = getActionForward(instance, bean.getUserProfile().getListContacts(), mapping, request, response);
				if (isForward(af))
				{
					return af;
				}
				
				af = getActionForward(instance, bean.getUserProfile().getListUserGroups(), mapping, request, response);
				if (isForward(af))
				{
					return af;
				}
			}
			
			af = getActionForward(instance, bean.getListBackupSets(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}
			
			/***************** 
			 * handle edit user
			 ***************** 
			 */
			
			String id = request.getParameter("id");
			
			// With no id parameter this is a postback on the bean already in the form. Report
			// paging is handled first, then statistics, and only then are the profile lists
			// rebuilt.
			if (id == null)
			{
				af = handleReportCallTrigger(bean, admin, mapping, request, response);
				if (isForward(af))
				{
					return af;
				}
				
				if (handleStatisticsCallTrigger(bean, request))
				{
					return getActionForward(mapping, "success", request, response);
				}
				
				EditUserProfileBean ub = bean.getUserProfile();
				if (ub == null)
				{
					// No profile has been loaded yet, so there are no lists to rebuild.
					return getActionForward(
						mapping,
						"success",
						request,
						response);
				}
				
				listContacts(ub);
								
				listUserGroups(session, ub);
				
				listBackupSets(ub.getId(), request, bean);
				
				listDestinationQuota(ub, request);
				
				setAddOnModule(ub, request);
				
				// A user still in "add" mode is not saved yet, so it stays on the add page instead
				// of the edit page.
				return getActionForward(
					mapping,
					"add".equals(ub.getMode()) ? "addUser" : "success",
					request,
					response);
			}
			
			ShowAccessBean sb = (ShowAccessBean)session.getAttribute("ShowAccessBean");
			// The user is looked up in the session's ShowAccessBean. Without that bean nothing can
			// be loaded, and the page is shown as it is.
			if (sb == null)
			{
				return getActionForward(
					mapping,
					 NEW_ROW_ID.equals(id) ? "addUser" : "success",
					request,
					response);
			}
			
			EditUserBean eb = sb.getEditUserBean(id);
			
			User user = null;
			try
			{
				// Any failure here, including an id that is not in the list, leaves user null.
				user = ServerContext.getUserManager().getUser(eb.getUserProfile().getId());
			}
			catch(Exception e)
			{}
			
			// With no user, steps run with an empty group list and a null policy list. The same
			// list and policy list feed both editBackupSets and editEffectivePolicy.
			ArrayList<String> userGroupIDList = (user == null ? new ArrayList() : user.getGroupPolicySettings().getUserGroupIDList());
			PolicyList pl = (user == null ? null : PolicyHelper.loadPolicyList(userGroupIDList, false));
			
			editBackupSets(id, sb, request, bean, pl);
			
			editUserProfile(id, CbsServer.getAdminManager().getOwner(admin), eb, request, admin, bean);
			
			editSettings(id, eb, bean);      
			
			editReport(eb, request, admin, bean);

			editStatistics(eb, request, bean);
			
			editEffectivePolicy(eb, pl, userGroupIDList, request, bean);
			
			return getActionForward(
				mapping,
				 NEW_ROW_ID.equals(id) ? "addUser" : "success",
				request,
				response);
		}
		catch(Throwable t)
		{
			// Every Throwable, including Errors, is written to the system log as a GUI config
			// error and shown as the failure page.
			t.printStackTrace();
			
			/******************************* System Log *******************************/
			ServerContext.getSystemLog().log(t, "", "", SystemLog.Type.GUIConfigError);
			
			return getActionForward(
				mapping,
				"failure",
				request,
				response);
		}
	}
	
	private void setRightButtons(HttpServletRequest request, EditUserBean bean)
	{
		if (HelpManager.isShowHelp(request))
		{
			bean.setRightButtons(EditUserBean.RIGHT_BUTTONS_WITH_HELP);
		}
		else
		{
			bean.setRightButtons(EditUserBean.RIGHT_BUTTONS_WITHOUT_HELP);
		}
	}
	
	private void setAddOnModule(EditUserProfileBean ub, HttpServletRequest request)
	{
		// VMware and Hyper-V each get their own list, built by a separate call with the same quota
		// types.
		ub.setVmwareQuotaTypeList(ShowAccess.getQuotaTypeList(request));
		ub.setMsHyperVQuotaTypeList(ShowAccess.getQuotaTypeList(request));
	}
	
	/**
	 * 
	 * @param bean
	 * @param request
	 * @return true if there is any action triggered, otherwise false
	 */
	private boolean handleStatisticsCallTrigger(EditUserBean bean, HttpServletRequest request)
	{
		// A false return lets execute go on to rebuild the profile lists. Any non-empty trigger
		// other than "destination" reloads the full statistics.
		if ((bean != null) && (bean.getUserProfile() != null) && (request != null))
		{
			EditStatisticsBean bean2 = bean.getStatistics();
			if (bean2 == null)
			{
				return false;
			}
			
			String callTrigger = bean2.getCallTrigger();
			
			if ((callTrigger == null) || "".equals(callTrigger))
			{
				return false;
			}
			
			// A destination change only recomputes the backup sets for that destination and the
			// name selected from them.
			if ("destination".equals(callTrigger))
			{
				bean2.setBackupSetList(getStatisticsBackupSetList(bean.getEditBackupSetBeanList(), bean2.getDestinationInfo(), request));
				
				bean2.setBackupSetName(getStatisticsBackupSetName(bean2.getBackupSetList()));
				
				return true;
			}
			else
			{
				listStatistics(bean.getUserProfile().getId(), bean.getEditBackupSetBeanList(), request, bean2);
				
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 
	 * @param bean
	 * @return action forward if the call trigger is processed; otherwise null
	 */
	private ActionForward handleReportCallTrigger(EditUserBean bean, LoginContext aAdmin, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
	{
		if (bean == null)
		{
			return null;
		}
		
		EditUserProfileBean eub = bean.getUserProfile();
		EditReportsBean erb = bean.getReports();
		
		if ((eub == null) || (erb == null))
		{
			return null;
		}
		
		ActionForward af;
		
		// Backup reports are checked before restore reports, and the first that reloads decides
		// the forward.
		af = handleBackupReportCallTrigger(eub, erb, aAdmin, mapping, request, response);
		if (af != null)
		{
			return af;
		}
		
		af = handleRestoreReportCallTrigger(eub, erb, aAdmin, mapping, request, response);
		if (af != null)
		{
			return af;
		}
		
		return null;
	}

	/**
	 * 
	 * @param eub
	 * @param erb
	 * @return action forward if the call trigger is processed; otherwise null
	 */
	private ActionForward handleBackupReportCallTrigger(EditUserProfileBean eub, EditReportsBean erb, LoginContext aAdmin, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
	{
		if ((eub == null) || (erb == null) || (aAdmin == null) || (mapping == null) || (request == null) || (response == null))
		{
			return null;
		}
		
		ListBackupReportsBean lbrb = erb.getListBackupReports();
		if (lbrb == null)
		{
			return null;
		}
		
		// Reports are reloaded only when the selected view or the page differs from the previous
		// one kept in erb. With the same view and page this returns null and execute carries on.
		if (!(
    			(lbrb.getSelectViewId() == erb.getBkpRptPrevViewId()) &&
		    	(lbrb.getCurrentPage() == erb.getBkpRptPrevPage())
    		)
    	)
    	{
    		// A failed lookup leaves user null, and listBackupReports is still called with it.
    		User user = null;
			try
			{
				user = ServerContext.getUserManager().getUser(eub.getId());
			}
			catch(Exception e)
			{}
    		listBackupReports(user, request, aAdmin, erb);
    		
    		return getActionForward(
				mapping,
				"add".equals(eub.getMode()) ? "addUser" : "success",
				request,
				response);
    	}
    	
    	return null;
	}
	
	/**
	 * 
	 * @param eub
	 * @param erb
	 * @return action forward if the call trigger is processed; otherwise null
	 */
	private ActionForward handleRestoreReportCallTrigger(EditUserProfileBean eub, EditReportsBean erb, LoginContext aAdmin, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
	{
		if ((eub == null) || (erb == null) || (aAdmin == null) || (mapping == null) || (request == null) || (response == null))
		{
			return null;
		}
		
    	ListRestoreReportsBean lrrb = erb.getListRestoreReports();
    	if (lrrb == null)
    	{
    		return null;
    	}
    	
    	if (!(
    			(lrrb.getSelectViewId() == erb.getResRptPrevViewId()) &&
		    	(lrrb.getCurrentPage() == erb.getResRptPrevPage())
    		)
    	)
    	{
    		// A failed lookup leaves user null, and listRestoreReports is still called with it.
    		User user = null;
			try
			{
				user = ServerContext.getUserManager().getUser(eub.getId());
			}
			catch(Exception e)
			{}
    		listRestoreReports(user, request, aAdmin, erb);
    		
    		return getActionForward(
				mapping,
				"add".equals(eub.getMode()) ? "addUser" : "success",
				request,
				response);
    	}
    	
    	return null;
	}
	
	private void editUserProfile(String id, String owner, EditUserBean srcUB, HttpServletRequest request, Admin aAdmin, EditUserBean eub)
	{
		if ((id == null) || (request == null) || (eub == null))
		{
			return;
		}
		
		EditUserProfileBean ub = eub.getUserProfile();
		if (ub == null)
		{
			ub = new EditUserProfileBean();
			eub.setUserProfile(ub);
		}
		
		if (NEW_ROW_ID.equals(id))
		{
			// A blank bean's values are copied into ub first, so nothing from a previously edited
			// user carries over into the new one.
			new EditUserProfileBean().clone(ub);
			
			ub.setMode("add");
			ub.setId(User.genID());
			ub.setOwner(owner);
			// Quota is kept as a count plus a multiplier string: 50 × 1048576 (2^20) = 52428800.
			ub.setQuota("50");
			ub.setQuotaUnit(Long.toString(1048576L));
			ub.setType("TRIAL");
			ub.setStatus("ENABLE");
			ub.setClientType("ACB");
			ub.setHomeOption("auto");
			ub.setHomeList(getUserHomeList(aAdmin));
			ub.setUploadEncryptionKey(new EditUserProfileBean.UploadEncryptionKey(true, false));
			// The default time zone is the server JVM's, not the browser's.
			TimeZone tz = TimeZone.getDefault();
			ub.setTimezone(DateUtil.getTimezoneID(tz));
			ub.setLanguage("en");
			ub.setAccessToken(User.genAccessTokenNoDup());
			
			// clear destination list
			ub.getListQuotaBean().clearRows();
			
			// clear contacts
			ub.getListContacts().clearRows();
			// A new user starts in user group "1". listUserGroups below turns that ID into a table
			// row.
			ub.getUserGroupIDList().add("1");
			
			ub.setHostLimitBean(new EditUserProfileBean.HostLimitBean());
			
			listUserGroups(request.getSession(), ub);
		}
		else
		{
			ub.setMode("edit");
						
			// In edit mode the bean is refreshed from the stored user only on reload. Otherwise ub
			// keeps the values posted by the form. The early returns also skip the option lists
			// and privileges.
			if (eub.isReload())
			{
				if (srcUB == null)
				{
					return;
				}
				
				// load the source profile into ub
				EditUserProfileBean srcUB2 = srcUB.getUserProfile();
				if (srcUB2 == null)
				{
					return;
				}
				srcUB2.clone(ub);
				
				listContacts(ub);
				listUserGroups(request.getSession(), ub);
				listDestinationQuota(ub, request);
			}
		}
		
		// Option lists and privileges are applied in both add and edit mode.
		ShowAccess.setOptionLists(request, ub);
		
		setPrivileges(request, ub);
	}
	
	@SuppressWarnings("unchecked")
	private void setPrivileges(HttpServletRequest request, EditUserProfileBean bean)
	{
		if ((request == null) || (bean == null) || (bean.getUploadEncryptionKey() == null))
		{
			return;
		}
		
		// The Privilege objects in this session collection are changed in place, so the read-only
		// state lasts for the rest of the session.
		Collection<Privilege> privileges = (Collection<Privilege>)request.getSession().getAttribute("GRANTED_PRIVILEGES");
		
		// fill in read-only setting for profile general settings
		setPrivilege(
			bean.getUploadEncryptionKey().isReadOnly(), 
			PrivilegeConstant$Privilege.ProfileGeneralSettings.getID(), 
			privileges);
	}
	
	private void setPrivilege(boolean isRO, String privilegeId, Collection<Privilege> privileges)
	{
		if ((privileges == null) || (privilegeId == null))
		{
			return;
		}
		
		// Only the first privilege with a matching ID is updated.
		for (Iterator<Privilege> i = privileges.iterator(); i.hasNext(); )
		{
			Privilege p = i.next();
			
			if (!privilegeId.equals(p.getID()))
			{
				continue;
			}
			
			if (isRO)
			{
				p.setWriteDisable();
			}
			else
			{
				p.setWriteEnable();
			}
			
			break;
		}		
	}
	
	private ArrayList<SelectOption> getUserHomeList(Admin aAdmin)
	{
		// Empty when there is no admin. Otherwise it holds the server's user homes minus those
		// isSkipUserHome rejects.
		ArrayList<SelectOption> userHomeList = new ArrayList();
		
		if (aAdmin == null)
		{
			return userHomeList;
		}
		
		ArrayList<EditServerConfigForm$HomeBean> userHomeCol = (ArrayList<EditServerConfigForm$HomeBean>) ServerContext.getServerConfig().getUserHomesCol();
		for (Iterator<EditServerConfigForm$HomeBean> i = userHomeCol.iterator(); i.hasNext(); )
		{
			EditServerConfigForm$HomeBean homeBean = i.next();
			
			if (isSkipUserHome(aAdmin, homeBean))
			{
				continue;
			}
			
			userHomeList.add(new SelectOption(homeBean.getPath(), homeBean.getPath()));
		}
		
		return userHomeList;
	}
	
	public static boolean isSkipUserHome(Admin aAdmin2, EditServerConfigForm$HomeBean homeBean)
	{
		// A null admin or home is always skipped, and a non-reseller sees every home. A reseller
		// sees only the homes configured on its own config form when its parent key is empty,
		// otherwise those on its parent's form. With a missing parent or no homes, every home is
		// skipped. Homes match on their exact path string.
		if ((aAdmin2 == null) || (homeBean == null))
		{
			return true;
		}
		
		if (!aAdmin2.isReseller())
		{
			return false;
		}
		
		ArrayList<EditServerConfigForm$HomeBean> userHomeCol;
		
		if ("".equals(aAdmin2.getParentKey()))
		{
			userHomeCol = (ArrayList<EditServerConfigForm$HomeBean>) aAdmin2.getConfigForm().getUserHomesCol();
		}
		else
		{
			Admin parent = CbsServer.getAdminManager().getAdmin(aAdmin2.getParentKey());
			
			if (parent == null)
			{
				return true;
			}
			userHomeCol = (ArrayList<EditServerConfigForm$HomeBean>) parent.getConfigForm().getUserHomesCol();
		}
		
		if ((userHomeCol == null) || userHomeCol.isEmpty())
		{
			return true;
		}
		
		for (Iterator<EditServerConfigForm$HomeBean> i = userHomeCol.iterator(); i.hasNext(); )
		{
			EditServerConfigForm$HomeBean homeBean2 = i.next();
			
			if (homeBean2.getPath().equals(homeBean.getPath()))
			{
				return false;
			}
		}
		
		return true;
	}
	
	private void listContacts(EditUserProfileBean ub)
	{
		if (ub == null)
		{
			return;
		}
		
		// get contact list
		ListContactsBean ctb = ub.getListContacts();
		if (ctb == null)
		{
			ctb = new ListContactsBean();
			ub.setListContacts(ctb);
		}
		
		// create a new row list
		ArrayList<ListTableRow> rows = new ArrayList();
		// Rows are replaced on every call. A null contact list leaves an empty table rather than
		// stale rows.
		ctb.setRows(rows);
		
		ArrayList<EditContactBean> ecbCol = ub.getEditContactBeanList();
		if (ecbCol == null)
		{
			return;
		}
		
		for (Iterator<EditContactBean> i = ecbCol.iterator(); i.hasNext(); )
		{
			EditContactBean ecb = i.next();
			
			// create a new column list
			ArrayList<ListTableColumn> cols = new ArrayList();
			
			// add contact id
			cols.add(new ListTableColumn(new Column(BocResponseView.idColumn, false, true), ecb.getContactId()));
			
			// add name
			cols.add(new ListTableColumn(new Column(BocResponseView.nameColumn, true, false), ecb.getName()));
			
			// add email
			cols.add(new ListTableColumn(new Column(BocResponseView.emailColumn, true, false), ecb.getEmailBean().getEmail()));
			
			// add encrypt email
			cols.add(new ListTableColumn(new Column(BocResponseView.encryptEmailColumn, true, false), ecb.getEmailBean().isEncrypt() ? "Yes" : "No"));
			
			// add row to row list
			rows.add(new ListTableRow(cols, Long.parseLong(ecb.getContactId()), false, true, true));
		}
	}
	
	private void listDestinationQuota(EditUserProfileBean ub, HttpServletRequest request)
	{
		if (ub == null)
		{
			return;
		}
		
		// Destination quotas have no numeric key, so the list position serves as both the id
		// column and the row key.
		int i = 0;
		
		// create quota list
		ListQuotaBean qlb = new ListQuotaBean();
		if (qlb == null)
		{
			qlb = new ListQuotaBean();
			ub.setListQuotaBean(qlb);
		}
		
		// create a new row list
		ArrayList<ListTableRow> rows = new ArrayList();
		qlb.setRows(rows);
		
		ArrayList<EditUserProfileBean.DestinationQuota> d = ub.getDestinationQuotaList();
		if (d == null)
		{
			// Returning here skips setListQuotaBean, so ub keeps its existing quota list.
			return;
		}
		
		for (Iterator<EditUserProfileBean.DestinationQuota> ii = d.iterator(); ii.hasNext(); i++)
		{
			EditUserProfileBean.DestinationQuota dq = ii.next();
			
			// create a new column list
			ArrayList<ListTableColumn> cols = new ArrayList();
			
			// add id
			cols.add(new ListTableColumn(new Column(PerDestinationQuotaView.idColumn, false, true), Integer.valueOf(i)));
			
			// destination key
			cols.add(new ListTableColumn(new Column(PerDestinationQuotaView.destinationKeyColumn, false, true), dq.getDestinationKey()));
			
			// image id
			cols.add(new ListTableColumn(new Column(PerDestinationQuotaView.getImageColumn(request), true, PerDestinationQuotaView.destinationLongColumn), dq.getImgId()));
			
			// destination name
			cols.add(new ListTableColumn(new Column(PerDestinationQuotaView.destinationColumn, true, PerDestinationQuotaView.destinationLongColumn), dq.getName()));
			
			// add quota
			cols.add(new ListTableColumn(new Column(PerDestinationQuotaView.quotaColumn, true, PerDestinationQuotaView.quotaLongColumn), Float.valueOf(dq.getQuota())));
			
			// add quota unit
			cols.add(new ListTableColumn(new Column(PerDestinationQuotaView.quotaUnitColumn, true, PerDestinationQuotaView.quotaLongColumn), dq.getQuotaUnit(), DEFAULT_LOCALE, ShowAccess.getQuotaUnitList(request)));
			
			// add row to row list
			rows.add(new ListTableRow(cols, i, dq.isEnabled(), true, true));
		}

		qlb.setRows(rows);

		// Only here, after the rows are filled, is the new quota bean attached to the profile.
		ub.setListQuotaBean(qlb);
	}
	
	private void listUserGroups(HttpSession session, EditUserProfileBean ub)
	{
		if (ub == null)
		{
			return;
		}
		
		// Group names come from the session's ShowAccessBean. Without it the table keeps its
		// previous rows.
		ShowAccessBean sb = (ShowAccessBean)session.getAttribute("ShowAccessBean");
		if (sb == null)
		{
			return;
		}
		
		// get user group list
		ListUserGroupsBean alb = ub.getListUserGroups();
		if (alb == null)
		{
			alb = new ListUserGroupsBean();
			ub.setListUserGroups(alb);
		}
		
		// create a new row list
		ArrayList<ListTableRow> rows = new ArrayList();
		alb.setRows(rows);
		
		// set up the buttons for the list
		alb.setCreateRowButton(new ButtonInfo(
			"com.ixdaria.atl.jsp.LabelInfo.Create", 
			"images/ico_24_add.png", 
			OnDeleteTrigger));
			
		alb.setDeleteRowButton(new ButtonInfo(
			"com.ixdaria.atl.jsp.LabelInfo.Delete", 
			"images/ico_24_delete.png", 
			deleteRowTrigger));
		
		alb.setDraggable(true);
		
		ArrayList<String> userGroupIDList = ub.getUserGroupIDList();
		if (userGroupIDList == null)
		{
			return;
		}
		
		for (Iterator<String> i = userGroupIDList.iterator(); i.hasNext(); )
		{
			String userGroupID = i.next();
			
			EditUserGroupBean eugb = sb.getEditUserGroupBean(userGroupID);
			// Group IDs not found in the session list are left out of the table.
			if (eugb == null)
			{
				continue;
			}
			// The member count is taken across every user in the session list, not only the one
			// being edited.
			int numberOfUsers = ShowAccess.getUserCount(userGroupID, sb.getEditUserBeanList());
			
			// create a new column list
			ArrayList<ListTableColumn> cols = new ArrayList();
			
			// add id
			cols.add(new ListTableColumn(new Column(UserGroupView.idColumnSpec, false, true), eugb.getGroupID()));
			
			// add name
			cols.add(new ListTableColumn(new Column(UserGroupView.nameColumnSpec, true, false), eugb.getName()));
			
			// add owner
			cols.add(new ListTableColumn(new Column(UserGroupView.ownerColumnSpec, true, false), "".equals(eugb.getOwner()) ? "--" : eugb.getOwner()));
			
			// add number of users
			cols.add(new ListTableColumn(new Column(UserGroupView.noOfUsersColumnSpec, true, false), Integer.valueOf(numberOfUsers)));
			
			// add row to row list
			rows.add(new ListTableRow(cols, Long.parseLong(eugb.getGroupID()), false, true, false));
		}		
	}

}
