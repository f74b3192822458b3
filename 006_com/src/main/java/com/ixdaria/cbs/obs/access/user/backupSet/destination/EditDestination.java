/*
 * Backs the page for adding or editing one destination of a backup set, and builds the live
 * destination objects used by other code. The execute method checks for a logged-on system session
 * and lets the tab framework handle any fired trigger. It then resolves the destination id from
 * the "convert", "createPool" and "id" request parameters, with convert and pool creation able to
 * rewrite the session's destination list first. Next it gathers the allowed custom destinations
 * from policy or user settings and copies the chosen or newly defaulted destination into the
 * request's form bean before setting the buttons. Session attributes such as "EditBackupSetBean",
 * "EditUserBean", "EditPolicyBean" and "GRANTED_PRIVILEGES" carry the state shared between
 * requests. Static helpers turn a form bean into a destination of the matching cloud type, list
 * Rackspace regions and produce default names of the form "Type-N".
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.sharepoint.S3StorageClass;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.CtyunAccessInfo;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.GoogleDriveAccessInfo;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.AwsCompatibleAccessInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ars.RpsDestination;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CloudPathHelper;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.RequestInfo;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action</strong> that edits a backup set destination.
 *
 */

public class EditDestination extends EditTabs<EditDestination> implements IConstant, com.ixdaria.cbs.IConstant
{

    /**
     * Single shared instance handed to the framework's getActionForward calls in execute, so
     * triggers fired on this page are dispatched against it.
     */
    final static EditDestination INSTANCE = new EditDestination();

	/**
	 * Shared trigger instances for refresh, delete and edit. Being static and final, every request
	 * and page refers to the same object for each trigger.
	 */
	public static final ITrigger<EditDestination> refreshTrigger = new EditDestinationClosure();
	
	public static final ITrigger<EditDestination> deleteTrigger = new EditDestinationClosure2();
	
	public static final ITrigger<EditDestination> editTrigger = new EditDestinationClosure3();

	/**
	 * Process the specified HTTP request, and create the corresponding HTTP response (or forward to another web component that will create it). Return an <code>ActionForward</code> instance describing where and how control should be forwarded.
	 * 
	 * @param mapping The ActionMapping used to select this instance
	 * @param form The optional ActionForm bean for this request (if any)
	 * @param request The HTTP request we are processing
	 * @param response The HTTP response we are creating
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{

		// The session holds the logon, the backup set being edited, the user or policy beans and
		// the granted privileges that the later steps read.
		HttpSession session = request.getSession();
		// Struts passes the form bean for this mapping. The cast assumes the action is mapped with
		// an EditDestinationBean form.
		EditDestinationBean editDestinationBean = (EditDestinationBean)form;

		try
		{
			// Without a "system" logon context the user is sent to logon, and nothing else in the
			// session is read.
			if ((LoginContext) session.getAttribute("system") == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			// Gives the tab framework the first chance to handle a fired trigger or tab switch.
			// When it produces a real forward, that forward wins and the editing below is skipped.
			ActionForward forward = getActionForward(INSTANCE, editDestinationBean, mapping, request, response);
			if (isForward(forward))
			{
				return forward;
			}
			// A second trigger check runs against the pooled-destination list table, so buttons
			// inside the pool list, such as adding a member, can forward before the main edit
			// flow.
			if (editDestinationBean.getPooledDestination() != null)
			{
				forward = getActionForward(INSTANCE, editDestinationBean.getPooledDestination().getListPooledDestinations(), mapping, request, response);
				if (isForward(forward))
				{
					return forward;
				}
			}

			// The destination page edits the backup set bean already held in the session. If there
			// is no backup set, or it has no destinations section, the page is simply shown with
			// whatever the form already holds.
			EditBackupSetBean editBackupSetBean = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");

			if ((editBackupSetBean == null) || (editBackupSetBean.getDestinations() == null))
			{
				forward = getActionForward(mapping, "success", request, response);

				return forward;
			}

			// Default id for the edit case. getActionForwardBean may replace it with the id of a
			// destination that was just converted or created as a pool.
			String destId = request.getParameter("id");

			// Creating destinations is allowed only when the custom-destination list offers a
			// create-row button. This flag then decides whether the pooled list gets its own
			// Create button.
			boolean createDest = (editBackupSetBean.getDestinations().getListCustomDestinations().getCreateRowButton() != null);
			
			// Returns null when the request names an existing destination to edit. Otherwise it
			// returns a forward to stop at, or a message holding a new destination id.
			ForwardMessage forwardBean = getActionForwardBean(createDest, editBackupSetBean.getDestinations().getEditDestinationBeanList(), request, response, mapping, editDestinationBean);
			
			// A non-null forward ends the request here. A null forward with a message means a
			// convert or create-pool step ran, and its returned id becomes the destination to
			// open.
			if (forwardBean != null)
			{
				if (forwardBean.getForward() != null)
				{
					return forwardBean.getForward();
				}
				destId = forwardBean.getMessage();
			}
			// The effective BackupDestinationSettings policy limits which custom destinations may
			// be offered and whether the convert-to-pool button shows. It stays null when the user
			// has no policy list.
			BackupDestinationSettings backupDestinationSettings = null;
			{
				// Get policy
				PolicyList user = EditAddSysDestination.getPolicyList((EditUserBean)session.getAttribute("EditUserBean"));
				
				// Get backup destination setting
				backupDestinationSettings = getBackupDestinationSettings(user);
			}
			
			// The call passes type "single" and isCreate true. setReadOnly is the inverse of the
			// backup set's preempted flag and is later stored as the form's user-destination mark.
			editDestination(editBackupSetBean, destId, request, "single", true, "EditBackupSetBean", createDest, 
						    !editBackupSetBean.getGeneral().isPreempted(), backupDestinationSettings, editDestinationBean);
			// Buttons are set after editing because they depend only on whether destId is the
			// new-row id. For example, NEW_ROW_ID gives Add/Cancel/Help, and any other id gives
			// OK/Cancel/Help.
			setButtons(destId, editDestinationBean);			

			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			// Any failure, including number parsing of ids or ports and class casts of session
			// attributes, is printed, logged as a GUI configuration error and turned into the
			// "failure" forward.
			e.printStackTrace();
			ServerContext.getInstance().logException(e, "", "", SystemLog.Type.GUIConfigError);

			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Request parameters are checked in a fixed order. "convert=Y" takes precedence over
	 * "createPool=Y", and both take precedence over a missing "id". Each of the first two returns
	 * a message with no forward, so execute goes on to edit the destination they produced. If that
	 * step found no matching destination, the message holds null and destId becomes null.
	 */
	protected ForwardMessage getActionForwardBean(boolean createDest, ArrayList<EditDestinationBean> editDestinationList, HttpServletRequest request, HttpServletResponse response, ActionMapping mapping, EditDestinationBean editDestinationBean)
	{
		boolean convert2Pool = "Y".equals(request.getParameter("convert"));

		boolean createPool = "Y".equals(request.getParameter("createPool"));

		String destId = request.getParameter("id");

		if (convert2Pool)
		{
			// The id comes from the posted form bean, not from the "id" parameter. After
			// conversion the bean keeps its list position but gets a new time-based id, which is
			// returned here.
			String destinationId = convert2PooledDestination(editDestinationList, editDestinationBean.getDestId());

			return new ForwardMessage(null, destinationId); // No forward
		}

		if (createPool)
		{
			// Adds a new pool destination to the end of the list. The selected destination stays
			// in place, and a copy of it becomes the pool's member.
			String destinationId = createNewPooledDestination(editDestinationList, editDestinationBean.getDestId());

			return new ForwardMessage(null, destinationId); // No forward
		}

		// With no id, the request is a redisplay of the form as posted. The visible section
		// follows the form's current type, and the pooled list is rebuilt only when the form
		// already carries a pooled destination.
		if (destId == null)
		{
			editDestinationBean.setShowDiv(editDestinationBean.getType());
			EditDestinationBean.PooledDestinationBean pooledDest = editDestinationBean.getPooledDestination();
			
			if (pooledDest == null)
			{
				return new ForwardMessage(getActionForward(mapping, "success", request, response), "");
			}	
			
			// Original mode - display the original page
			listPooledDestinations(createDest, pooledDest.getEditDestinationBeanList(), request, editDestinationBean);
				
			return new ForwardMessage(getActionForward(mapping, "success", request, response), "");
		}
		else
		{
			// A null result tells execute to continue with the normal edit of the destination
			// named by "id".
			return null;		// continue the process because it is to edit existing destination
		}
	}
	
	/**
	 * Get Backup Destination Settings
	 * 
	 * @param policy User {@link PolicyList}
	 * 
	 * @return {@link BackupDestinationSettings} object
	 * 
	 */
	protected BackupDestinationSettings getBackupDestinationSettings(PolicyList policy) {
		
		// A null policy list means no destination policy applies. Callers treat the null result as
		// "no custom destinations and no convert button".
		if (policy == null) return null;
		
		// Asks the policy list for the effective BackupDestinationSettings entry among the enabled
		// policies. The result is a generic Key and may be some other type.
		Key key = policy.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
		
		// The instanceof check turns a missing entry, or one of another type, into null instead of
		// a ClassCastException.
		return (key instanceof BackupDestinationSettings) ? (BackupDestinationSettings)key : null;
	}

    private boolean isShowConvertPoolButton(BackupDestinationSettings backupDestinationSettings)
	{        
        // The button shows only when settings exist, are enabled and allow the pooled custom
        // destination type. A null settings object always hides it.
        return backupDestinationSettings == null? false : backupDestinationSettings.isEnable() && backupDestinationSettings.isCustomDestEnabled(Cloud.Pooled);
	}
    
	private void editDestination(EditBackupSetBean editBackupSetBean, String destId, HttpServletRequest request, String type, boolean isCreate, String parentBeanName, boolean createDest, boolean setReadOnly, BackupDestinationSettings backupDestinationSettings, EditDestinationBean editDestinationBean)
	{
		// Any missing input ends the call with the form left untouched, so execute still forwards
		// to "success" with the form as it was.
		if (editBackupSetBean == null ||
			editBackupSetBean.getDestinations() == null ||
			destId == null ||
			request == null ||
			editDestinationBean == null)
		{
			return;
		}
		EditDestinationsBean beans = editBackupSetBean.getDestinations();
		
		if(beans == null)
		{
			return;
		}
		
		// Resolves the custom destination options and the convert-pool flag from the settings,
		// then delegates to the list-based overload that does the actual lookup and copying.
		editDestination(beans.getEditDestinationBeanList(), destId, request, type, isCreate, parentBeanName, createDest, getEditCustDestBeanList(backupDestinationSettings, request, editBackupSetBean, request.getSession()), setReadOnly, isShowConvertPoolButton(backupDestinationSettings), editDestinationBean);
	}

	/**
	 * 
	 * @param backupDestinationSettings
	 * @param request
	 * @param editBackupSetBean
	 * @param session
	 * @return Request, backup set and session is one of the mandatory parameters to get the {@link EditCustomDestinationBean} objects. If any of them null, an empty {@link EditCustomDestinationBean}
	 *         list will return.
	 */
	protected ArrayList<EditCustomDestinationBean> getEditCustDestBeanList(BackupDestinationSettings backupDestinationSettings, HttpServletRequest request, EditBackupSetBean editBackupSetBean, HttpSession session)
	{
		// Each null argument yields an empty list, so later code never has to test the result for
		// null.
		if(request == null || editBackupSetBean == null || session == null)
		{
			return new ArrayList<EditCustomDestinationBean>();
		}
		
		ArrayList<EditCustomDestinationBean> destList = null;
		// A preempted backup set is governed by the policy being edited ("EditPolicyBean").
		// Otherwise the options come from the user's own settings ("EditUserBean") combined with
		// the effective policy.
		if(editBackupSetBean.getGeneral().isPreempted())
		{
			EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
			destList = getEditCustDestBeanList(editPolicyBean);
		}
		else
		{
			EditUserBean editUserBean = (EditUserBean)session.getAttribute("EditUserBean");
			destList = getEditCustDestBeanList(backupDestinationSettings, request, editUserBean);
		}
		
		return destList;
	}

	protected ArrayList<EditCustomDestinationBean> getEditCustDestBeanList(EditPolicyBean editPolicyBean)
	{
		// The chain of null checks returns an empty list when the policy bean or its destination
		// options are absent.
		if(editPolicyBean == null || editPolicyBean.getUserSettings() == null || editPolicyBean.getBsetSettings().getDestOpt() == null)
		{
			return new ArrayList<EditCustomDestinationBean>();
		}
		
		EditBSetSettingsBean.DestOptBean destOpt = editPolicyBean.getBsetSettings().getDestOpt();
		
		// Disabled destination options give an empty list rather than the configured entries, so a
		// disabled policy offers no custom types.
		return destOpt.isEnable() ? destOpt.getEditCustomDestinationList() : new ArrayList<EditCustomDestinationBean>();
	}
	
	private ArrayList<EditCustomDestinationBean> getEditCustDestBeanList(BackupDestinationSettings backupDestinationSettings, HttpServletRequest request, EditUserBean editUserBean)
	{
		// An empty list is returned unless settings, request, user bean and user profile are all
		// present.
		if(backupDestinationSettings == null || request == null || editUserBean == null || editUserBean.getUserProfile() == null)
		{
			return new ArrayList<EditCustomDestinationBean>();
		}	
		
		// When the settings are enabled, their custom destination list is converted into page
		// beans by ShowAccess. Disabled settings offer nothing.
		return backupDestinationSettings.isEnable() ? ShowAccess.getEditCustomDestinationBeanList(request, backupDestinationSettings.getCustomDestinationList()) : new ArrayList<EditCustomDestinationBean>() ;
	}
	
	/**
	 * Finds or creates the destination to edit, sets its mode, adjusts the session's
	 * DestinationSettings write privilege, copies the result into the form bean, then rebuilds the
	 * pooled list and marks user ownership. Steps run in this order because steps 4 and 5 write to
	 * the form bean. Step 5 is reached only when the destination carries a pooled-destination
	 * bean.
	 */
	protected void editDestination(ArrayList<EditDestinationBean> editDestinationList,
								   String destId,
								   HttpServletRequest request,
								   String type,
								   boolean isCreate,
								   String parentBeanName,
								   boolean createDest,
								   ArrayList<EditCustomDestinationBean> customDestList,
								   boolean setReadOnly,
								   boolean showConvertPool,
								   EditDestinationBean editDestinationBean)
	{		
		// Cases:
		// - add => destId == NEW_ROW_ID
		// - edit => destId != NEW_ROW_ID
		if (editDestinationList == null ||
			destId == null ||
			request == null ||
			editDestinationBean == null)
		{
			return;
		}
		
		ArrayList<EditDestinationBean> tmpDestinationList = null;
		EditDestinationBean tmpEditDestinationBean = null;
		
		// 1. Find out the EditDestinationBean for editing just its fields
		if(!NEW_ROW_ID.equals(destId))
		{
			// Linear search by exact id string match. The first match is kept.
			tmpDestinationList = editDestinationList;
			for (int i = 0; i < tmpDestinationList.size(); i++)
			{
				tmpEditDestinationBean = (EditDestinationBean)tmpDestinationList.get(i);
								
				if (tmpEditDestinationBean.getDestId().equals(destId))
				{
					break;
				}
				else
				{
					// Resetting on each miss means the variable is still null after the loop when
					// no id matches, which ends the call at the null check below.
					tmpEditDestinationBean = null;
				}
			}			
		}
		else
		{			
			// Create a new EditDestinationBean filled with the default values
			tmpEditDestinationBean = new EditDestinationBean();
			// A fresh bean gets the parent bean name both here and again inside
			// editNewDestination. Its defaults depend on the existing list, which is used for name
			// uniqueness, and on the allowed custom types.
			tmpEditDestinationBean.setParentBeanName(parentBeanName);
			editNewDestination(type, isCreate, parentBeanName, editDestinationList, customDestList, request, showConvertPool, tmpEditDestinationBean);
		}
		
		if(tmpEditDestinationBean == null)
		{
			return;
		}
		
		// The mode follows the requested id, not the bean. For example, "edit" is set even on a
		// stored bean that was just converted to a pool.
		tmpEditDestinationBean.setMode(NEW_ROW_ID.equals(destId) ? "add" : "edit");

		// 2. Permission Set
		{	
			// The privilege collection lives in the session. setPrivilege changes the objects in
			// it, so the write setting stays for later requests in the same session until it is
			// set again.
			Collection privileges = (Collection) request.getSession().getAttribute("GRANTED_PRIVILEGES");
			setPrivilege(tmpEditDestinationBean.isReadOnly(), privileges);
		}
		
		// 3. Clone the EditDestinationBean for editing just its fields
		{
			// After this copy the request's form bean holds the values shown on the page. The
			// stored bean is not rendered directly.
			tmpEditDestinationBean.clone(editDestinationBean);
		}		
		
		// 4. Populate the field option
		{
			EditDestinationBean.PooledDestinationBean pooledDestinationBean = tmpEditDestinationBean.getPooledDestination();
			// When the destination has no pooled bean, the method returns here, so the
			// user-destination mark in step 5 is not set for it.
			if(pooledDestinationBean == null)
			{
				return;
			}
			// Rebuilds the pool's member table into the form bean's own pooled-destination bean,
			// with a Create button only when createDest is true.
			listPooledDestinations(createDest, pooledDestinationBean.getEditDestinationBeanList(), request, editDestinationBean);		
		}	
		
		// 5. Mark whether it is a user destination
		{
			editDestinationBean.setIsUserDest(setReadOnly);
		}
	}
	
	/**
	 * Initialise a new destination bean with its default values.
	 */
	protected void editNewDestination(String type, boolean isCreate, String parentBeanName, ArrayList<EditDestinationBean> editDestinationList, ArrayList<EditCustomDestinationBean> customDestList, HttpServletRequest request, boolean showConvertPool, EditDestinationBean editDestinationBean)
	{
		// S3 and GCS sub-beans are required because their defaults are written unconditionally
		// below. A null or empty type skips all defaulting.
		if (type == null || "".equals(type)
			|| request == null
			|| editDestinationBean == null
			|| editDestinationBean.getS3() == null
			|| editDestinationBean.getGcs() == null)
		{
			return;
		}

		editDestinationBean.setParentBeanName(parentBeanName);
		// Type "pool" marks the new bean as a member of a pool, which changes the destination
		// choices built below.
		editDestinationBean.setInPool("pool".equals(type));
		// A system destination gets a '-' prefix on its default id. For example, an id of 123
		// becomes "-123", which stays parseable as a negative long in the pooled list.
		if (editDestinationBean.isSysDest())
		{
			editDestinationBean.setDestId('-' + editDestinationBean.getDestId());
		}
		
		// name field
		editDestinationBean.setName(getDefaultDestName(editDestinationList, editDestinationBean.getDestination()));		
		editDestinationBean.setDefaultPooledName(getDefaultDestName(editDestinationList, Cloud.Pooled.name()));
		editDestinationBean.setType(type);
		
		// destination list of Add Destination / Convert to Pool window
		editDestinationBean.setDestinationList(EditUser.getDestinationList(request, editDestinationBean.isSysDest() && !"pool".equals(type), editDestinationBean.isInPool(), false, true, customDestList));
		// default name of each destination list for Add Destination / Convert to Pool window
		{
			// Builds a list parallel to the destination options: entry i is the default name for
			// option i, so the page can fill the name when the user switches type.
			ArrayList<String> defaultNameList = new ArrayList<String>();
			SelectOption option = null;
			for(Iterator<SelectOption> iterator = editDestinationBean.getDestinationList().iterator(); iterator.hasNext();)
			{
				option = iterator.next();
				defaultNameList.add(getDefaultDestName(editDestinationList, option.getValue()));
			}
			
			editDestinationBean.setDefaultNameList(defaultNameList);
		}
		
		// S3.LocationList
		editDestinationBean.getS3().setLocationList(EditUser.getS3LocationList(request));
		// GCS.LocationList
		editDestinationBean.getGcs().setLocationList(EditUser.getGCSLocationList(request));
		
		// Rackspace.RegionList
		editDestinationBean.getRackspace().setRegionList(EditUser.getRackspaceRegionList(request));
		
		// Aliyun.LocationList
		editDestinationBean.getAliyun().setLocationList(EditUser.getAliyunLocationList(request));		
		
		// The first Aliyun location option becomes the default location. This assumes the location
		// list has at least one entry.
		editDestinationBean.getAliyun().setLocation(((SelectOption) editDestinationBean.getAliyun().getLocationList().get(0)).getValue());	// set default value for Aliyun location

		// AWSCompatible.BucketName
		editDestinationBean.getAwsCompatible().setBucketName("");
		// Aliyun.BucketName
		editDestinationBean.getAliyun().setBucketName("");

		// Default storage class
		{
			// New S3 and GCS destinations default to the STANDARD storage class with an empty
			// bucket. The selectable classes come from the request's locale via EditUser.
			editDestinationBean.getS3().setStorageClass(S3StorageClass.STANDARD.name());
			editDestinationBean.getS3().setBucketName("");
			editDestinationBean.getS3().setStorageClassList(EditUser.getS3StorageClassList(request));

			editDestinationBean.getGcs().setStorageClass(GCSStorageClass.STANDARD.name());
			editDestinationBean.getGcs().setBucketName("");
			editDestinationBean.getGcs().setStorageClassList(EditUser.getGcsStorageClassList(request));
		}
		
		// Destination.PooledDestination.ListDestinations
		ListDestinationsBean listDestinations = new ListDestinationsBean();
		listDestinations.setSysDest(editDestinationBean.isSysDest());
		if("single".equals(type))
		{
			listDestinations.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", getAddPooledDestTrigger()));
			listDestinations.setDeleteRowButton(null);
			listDestinations.setEditAction(getPooledDestEditAction());
			listDestinations.setPooledDest(true);
			
			ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
			listDestinations.setRows(rows);
		}
		editDestinationBean.getPooledDestination().setListPooledDestinations(listDestinations);
		
		// A new destination always opens on the single-destination section, whatever its type.
		editDestinationBean.setShowDiv("single");
		// Whether the type selector is shown depends on isCreate and on whether pooled
		// destinations are permitted (see isShowType).
		editDestinationBean.setShowType(isShowType(isCreate, customDestList));
		
		// The host key and trusted certificates start empty, so a new destination carries no prior
		// server identity.
		editDestinationBean.setHostKey("");
		editDestinationBean.setTrustedCertificateList(new ArrayList<>());
		
		editDestinationBean.setShowConvertPoolButton(showConvertPool);
	}
	
	/**
	 * Returns isCreate when there is no custom list or when the list includes a Pooled entry, and
	 * false otherwise. For example, with isCreate true and custom types [S3, FTP] it returns
	 * false, and with [S3, Pooled] it returns true. An empty list also returns false.
	 */
	private boolean isShowType(boolean isCreate, ArrayList<EditCustomDestinationBean> customDestList)
	{
		if(customDestList == null)
		{
			return isCreate;
		}
		
		Iterator<EditCustomDestinationBean> iter = customDestList.iterator();
		while(iter.hasNext())
		{		
			String cloudType = iter.next().getDestination();
			if(!Cloud.Pooled.name().equals(cloudType))
			{
				continue;
			}
			
			return isCreate;
		}
		
		return false;
	}

	/**
	 * A null list or a null or empty type gives an empty name instead of a generated one.
	 */
	private String getDefaultDestName(ArrayList<EditDestinationBean> destinationList, String destination)
	{
		if(destinationList == null || destination == null || "".equals(destination))
		{
			return "";
		}
		
		// Find the first unused name
		String dest;
		int nameCount = 1;
		// Counts up from 1 until a name is free. For example, if "AmazonS3-1" and "AmazonS3-2"
		// exist, the loop tries 1, then 2, then returns "AmazonS3-3". No id is excluded, so every
		// existing destination counts.
		do
		{
			dest = getDestinationName(destination, nameCount);
			nameCount++;
		}
		while(isDestNameInUse(destinationList, null, dest));
		
		return dest;
	}
	/**
	 * Check given destination name is duplicated in pool or top level
	 *
	 * @param destinationList     List of EditDestinationBean that contain the poolable destinations
	 * @param removedDestinatinId Not included the destination when check duplicate name, usually the excepted destination is the current processed destination
	 * @param destinationName     Destination name
	 * @return True, the given destination name is duplicated in another destination name.
	 *         False, it is not duplicated.
	 */	
	private boolean isDestNameInUse(ArrayList<EditDestinationBean> destinationList, String removedDestinatinId, String destinationName)
	{
		// The name is trimmed in place before comparing, and a blank name is never reported as in
		// use. Stored names are compared without trimming.
		if ((destinationList == null) || (destinationList.isEmpty()) || (destinationName == null) || "".equals((destinationName = destinationName.trim())))
		{
			return false;
		}
		EditDestinationBean.PooledDestinationBean pooledDestinationBean;

		// An excluded id given as null, or as text that trims to empty, excludes nothing.
		removedDestinatinId = (removedDestinatinId == null)? null : removedDestinatinId.trim();
		// Checks one nesting level per call. A "pool" entry's members are searched recursively
		// before the exclusion check, so a pool's members are searched even when the pool itself
		// is the excluded entry.
		for (EditDestinationBean editDestinationBean : destinationList)
		{
			// name field
			if ("pool".equals(editDestinationBean.getType()))
			{
				pooledDestinationBean = editDestinationBean.getPooledDestination();
				if (pooledDestinationBean != null && isDestNameInUse(pooledDestinationBean.getEditDestinationBeanList(), removedDestinatinId, destinationName))
				{
					return true;
				}
			}

            // skip the excluded destination
            if (removedDestinatinId != null && !"".equals(removedDestinatinId) && removedDestinatinId.equals(editDestinationBean.getDestId()))
            {
                continue;
            }

			// The match is exact and case-sensitive, so "FTP-1" and "ftp-1" count as different
			// names.
			if (destinationName.equals(editDestinationBean.getName()))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Replaces the form bean's pooled list table with one row per pool member, creating the pooled
	 * bean on the form if it has none yet.
	 */
	private void listPooledDestinations(boolean createDest, ArrayList<EditDestinationBean> editDestinationList, HttpServletRequest request, EditDestinationBean editDestinationBean)
	{
		if ((editDestinationList == null) || (request == null) || (editDestinationBean == null))
		{
			return;
		}

		EditDestinationBean.PooledDestinationBean pooledDestinationBean = editDestinationBean.getPooledDestination();
		if (pooledDestinationBean == null)
		{
			pooledDestinationBean = new EditDestinationBean.PooledDestinationBean();
			editDestinationBean.setPooledDestination(pooledDestinationBean);
		}
		ListDestinationsBean listDestinations = new ListDestinationsBean();
		listDestinations.setSysDest(editDestinationBean.isSysDest());
		// The Create button carries the DestinationSettings read and write privilege names, so its
		// availability follows those privileges.
		if(createDest)
		{
			listDestinations.setCreateRowButton(new ButtonInfo
					(
						"com.ixdaria.atl.jsp.LabelInfo.Create",
	                    "images/ico_24_add.png",
	                    getAddPooledDestTrigger(),
	                    true,
	                    PrivilegeConstant$Privilege.DestinationSettings.getReadName(),
	                    PrivilegeConstant$Privilege.DestinationSettings.getWriteName()
	                ));
		}
		else
		{
			listDestinations.setCreateRowButton(null);
		}
		listDestinations.setDeleteRowButton(null);
		listDestinations.setEditAction(getPooledDestEditAction());
		ArrayList<ListTableColumn> cells;
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for (EditDestinationBean dest : editDestinationList)
		{
			cells = new ArrayList<ListTableColumn>();
			// Each member id must parse as a long, for example "-123". A non-numeric id throws
			// NumberFormatException, which execute turns into the failure forward.
			cells.add(new ListTableColumn(new IConstant$Column(DestinationListView.idColumn, false, true), Long.valueOf(Long.parseLong(dest.getDestId()))));
			cells.add(new ListTableColumn(new IConstant$Column(DestinationListView.nameColumn, true, false), dest.getName()));
			cells.add(new ListTableColumn(new IConstant$Column(DestinationListView.destinationStorageSpec(request), true, false), DestinationType.getImageId(dest.getDestination())));
			cells.add(new ListTableColumn(new IConstant$Column(DestinationListView.infoColumn, true, false), EditDestinationBean.getInfo(request, dest)));

			// The parsed id is also used as the row's key, so the edit action receives the numeric
			// id.
			rows.add(new ListTableRow(cells, Long.parseLong(dest.getDestId()), false, false, true));
		}
		
		listDestinations.setRows(rows);
		
		pooledDestinationBean.setListPooledDestinations(listDestinations);				
	}

	/**
	 * Turns the matching non-pool destination into a pool in place. A copy of it becomes the
	 * pool's only member, and the original bean becomes the pool container with a new id. The
	 * result is the new id, or null when nothing matches or the entry is already a pool.
	 */
	private String convert2PooledDestination(ArrayList<EditDestinationBean> editDestinationList, String destId)
	{
		if ((editDestinationList == null) || (destId == null) || "".equals(destId))
		{
			return null;
		}
		EditDestinationBean editDestinationBean;
		for (Iterator<EditDestinationBean> iterator = editDestinationList.iterator(); iterator.hasNext();)
		{
			editDestinationBean = iterator.next();

			if (!editDestinationBean.getDestId().equals(destId))
			{
				continue;
			}

			// An entry that is already a pool is not converted again, and null is returned.
			if (Cloud.Pooled.name().equals(editDestinationBean.getDestination()))
			{
				return null;
			}

			// The copy keeps the original id and settings, so the member still represents the same
			// stored destination.
			EditDestinationBean eDestBean = editDestinationBean.clone();
			eDestBean.setInPool(true);
			eDestBean.setMode("edit");
			eDestBean.setType("pool");

			EditDestinationBean.PooledDestinationBean pooledDestinationBean = new EditDestinationBean.PooledDestinationBean();
			// The original id is recorded before the container's id is replaced.
			pooledDestinationBean.setPrePoolableDestinationID(Long.parseLong(destId));
			pooledDestinationBean.getEditDestinationBeanList().add(eDestBean);
			editDestinationBean.setPooledDestination(pooledDestinationBean);

			// The container's new id is the current time in milliseconds as text. execute then
			// opens this id, which the lookup finds because the bean stays in the list.
			editDestinationBean.setDestId(Long.toString(System.currentTimeMillis()));

			// name field
			editDestinationBean.setName(getDefaultDestName(editDestinationList, Cloud.Pooled.name()));

			editDestinationBean.setType("pool");

			editDestinationBean.setShowType(false);

			editDestinationBean.setDestination(Cloud.Pooled.name());
			
			editDestinationBean.setShowDiv("pool");
			
			// These flags record that the container came from a conversion and suppress reloading.
			// The type selector is hidden because the type is now fixed to Pooled.
			editDestinationBean.setConvertedToPool(true);
	        
			editDestinationBean.setReload(false);
	        
			return editDestinationBean.getDestId();
		}

		return null;
	}
	
	// Create a new pooled destination holding a copy of the given destination
	private String createNewPooledDestination(ArrayList<EditDestinationBean> editDestinationList, String destId)
	{
		if ((editDestinationList == null) || (destId == null) || "".equals(destId))
		{
			return null;
		}

		for (EditDestinationBean editDestinationBean : editDestinationList)
		{
			if (!editDestinationBean.getDestId().equals(destId))
			{
				continue;
			}

			if (Cloud.Pooled.name().equals(editDestinationBean.getDestination()))
			{
				return null;					
			}

			EditDestinationBean.PooledDestinationBean pooledDestinationBean = new EditDestinationBean.PooledDestinationBean(); 	
			EditDestinationBean eDestBean = new EditDestinationBean();
			// The new pool's id gets a '-' prefix.
			eDestBean.setDestId('-' + eDestBean.getDestId());
			eDestBean.setName(getDefaultDestName(editDestinationList, Cloud.Pooled.name()));
			eDestBean.setType("pool");

			eDestBean.setShowType(true);

			eDestBean.setDestination(Cloud.Pooled.name());
			
			eDestBean.setShowDiv("pool");
			
			// The new pool is attached to the "ShowConfigurationIndexBean" parent instead of the
			// backup-set bean used elsewhere in this class.
			eDestBean.setParentBeanName("ShowConfigurationIndexBean");
			
	        // The pool's only member is a copy of the selected destination, set to pool type and
	        // edit mode with the type selector hidden.
	        EditDestinationBean sameDestBean = editDestinationBean.clone();            
	        sameDestBean.setDestId(Long.toString(Long.parseLong(eDestBean.getDestId() + 1)));
	        sameDestBean.setType("pool");
	        sameDestBean.setInPool(true);
	        sameDestBean.setMode("edit");
	        sameDestBean.setShowType(false);
	        pooledDestinationBean.getEditDestinationBeanList().add(sameDestBean);
			
			eDestBean.setPooledDestination(pooledDestinationBean);			
			
			eDestBean.setShowConvertPoolButton(false);

			// The pool is appended to the end of the list, and its id is returned for execute to
			// open.
			editDestinationList.add(eDestBean);

			return eDestBean.getDestId();
		}

		return null;
	}
    
	/**
	 * Overridable so related pages can supply their own trigger for adding a pooled member.
	 */
	protected ITrigger getAddPooledDestTrigger()
	{
		return addPooledDestTrigger;
	}
	
	/**
	 * Overridable path of the page that edits one pooled member, used as the edit action of each
	 * pooled list row.
	 */
	protected String getPooledDestEditAction()
	{
		return "/obs/access/user/backupSet/destination/EditPooledDestination.do";
	}
	
	/**
	 * Non-final static field returned by getAddPooledDestTrigger. It is assigned once when the
	 * class is loaded.
	 */
	public static ITrigger<EditDestination> addPooledDestTrigger = new EditDestinationClosure4();
	
    /*
     * Set Buttons
     */    
    private void setButtons(String destId, EditDestinationBean editDestinationBean)
	{
		if(destId == null || editDestinationBean == null)
		{
			return;
		}
		
		// Left buttons are cleared to null when adding, and set to the shared empty set when
		// editing.
		editDestinationBean.setLeftButtons(NEW_ROW_ID.equals(destId) ? null : EditDestinationBean.noButtons);
		editDestinationBean.setRightButtons(NEW_ROW_ID.equals(destId) ? EditDestinationBean.addCancelHelpButtons : EditDestinationBean.okCancelHelpButtons);
	}

	/**
	 * Builds the runtime destination for the bean's cloud type from its matching sub-bean. A pool
	 * gives null unless isForTest is true. An unmatched type also gives null, and a null
	 * destination type throws NullPointerException at the first equals call. Port text is parsed
	 * with Integer.parseInt and throws on non-numeric input.
	 */
	public static AbstractDestination getDestination(EditDestinationBean editDestinationBean, boolean isForTest, String topDir, ArrayList<X509Certificate> trustedCertificateList, String certificatePwd)
	{
		AbstractDestination dest = null;
		
		// In test mode a pool is not short-circuited, so it falls through to the type checks
		// below.
		if("pool".equals(editDestinationBean.getType()) && !isForTest)
		{
			dest = null;
		}
		else if (editDestinationBean.getDestination().equals(Cloud.Local.name()))
		{
			EditDestinationBean.LocalBean local = editDestinationBean.getLocal();
			// The local destination takes its top directory from the local sub-bean, not from the
			// topDir argument. Its access info has an empty first field and it starts with fresh
			// statistics.
			dest = new LocalDestination
						(
							editDestinationBean.getDestId(),
							editDestinationBean.getName(),
							new LocalAccessInfo
								(
									"",
									local.getTopDir()
								),
							local.isInstantRestoreEnabled(),
							false,
							new Statistics(),
							"",
							editDestinationBean.isV6Index2Migrate()
						);
		}
		else if (editDestinationBean.getDestination().equals(Cloud.S3.name()))
		{
			EditDestinationBean.S3Bean s3 = editDestinationBean.getS3();
			// A missing S3 location defaults to "us-east-1". The caller's topDir and the selected
			// storage class go into the access info.
			String location = (s3.getLocation() == null) ? "us-east-1" : s3.getLocation();
			dest = new AmazonS3Destination
							(
								editDestinationBean.getDestId(),
								editDestinationBean.getName(),
								new S3AccessInfo
									(
										s3.getAccessKey(),
										s3.getSecretKey(),
										topDir,
										"",
										location,										
										s3.getStorageClass()
									),
								s3.isProxy()
							);
		}
		else if (editDestinationBean.getDestination().equals(Cloud.Aliyun.name()))
		{
			EditDestinationBean.AliyunBean aliyun = editDestinationBean.getAliyun();
			// Aliyun uses the bucket name from its sub-bean and passes a null final access-info
			// argument.
			dest = new AliyunDestination
							(
								editDestinationBean.getDestId(),
								editDestinationBean.getName(),															
								new AliyunAccessInfo(aliyun.getAccessKey(), aliyun.getSecretKey(), aliyun.getBucketName(),"",aliyun.getLocation(),null),
								aliyun.isProxy()
							);

		}
		else if (editDestinationBean.getDestination().equals(Cloud.AWSCompatible.name()))
		{
			EditDestinationBean.AWSCompatibleBean acBean = editDestinationBean.getAwsCompatible();
			dest = new AWSCompatibleDestination
				(
					editDestinationBean.getDestId(),
					editDestinationBean.getName(),															
					new AwsCompatibleAccessInfo(acBean.getHost(), Integer.parseInt(acBean.getPort()), acBean.getAccessKey(), acBean.getSecretKey(), acBean.isSsl(), acBean.getBucketName(), "", ""),
					acBean.isProxy()
				);

		}
		else if (editDestinationBean.getDestination().equals(Cloud.GCS.name()))
		{
			EditDestinationBean.GCSBean gcsBean = editDestinationBean.getGcs();
			// GCS takes the caller's topDir, the chosen location and the storage class, mirroring
			// the S3 branch.
			dest = new GoogleCloudStorageDestination
							(
								editDestinationBean.getDestId(),
								editDestinationBean.getName(),
								new GcsAccessInfo
									(
										gcsBean.getAccessKey(),
										gcsBean.getSecret(),
										topDir,
										"",
										gcsBean.getLocation(),										
										gcsBean.getStorageClass()
									),
								gcsBean.isProxy()
							);
		} 
		else if (editDestinationBean.getDestination().equals(Cloud.GDrive.name()))
		{
			EditDestinationBean.GDBean bean;
			bean = editDestinationBean.getGd();
			// This OAuth-style destination gets its client credentials from customizable
			// constants. Its top directory comes from BackupDestinationSettings.getTopDir for this
			// bean's cloud type rather than from the topDir argument. The stored token is set
			// again on the object after construction.
			dest = new GoogleDriveDestination 
							(
							   	editDestinationBean.getDestId(),
							   	editDestinationBean.getName(),
							   	bean.getUserId(),
							   	bean.getUserDisplayName(),
								new GoogleDriveAccessInfo
									(
										IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(),
										IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(),
										bean.getToken(), 
										BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(editDestinationBean), null, null, null, null, CloudPathHelper.getDefault()),
										"",
										null
									),
								bean.isProxy()
							);			
			((GoogleDriveDestination)dest).setToken(bean.getToken());
		} 
		else if (editDestinationBean.getDestination().equals(Cloud.CloudDrive.name()))
		{
			EditDestinationBean.AmazonCloudDriveBean bean;
			bean = editDestinationBean.getAmazonCloudDrive();
			dest = new AmazonCloudDriveDestination
							(
								editDestinationBean.getDestId(),
								editDestinationBean.getName(),
								bean.getUserId(),
								bean.getUserDisplayName(),
								new CloudDriveAccessInfo
									(
										IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(),
										IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(),
										bean.getToken(),
										BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(editDestinationBean), null, null, null, null, CloudPathHelper.getDefault()),
										"",
										null
									),
								bean.isProxy()
							);
			((AmazonCloudDriveDestination)dest).setToken(bean.getToken());
		} 
		else if (editDestinationBean.getDestination().equals(Cloud.Azure.name()))
		{
			EditDestinationBean.AzureBean bean;
			bean = editDestinationBean.getAzure();
			// Azure uses the caller's topDir and always passes false for the final constructor
			// flag, not the bean's proxy setting.
			dest = new WindowsAzureDestination
							(
								editDestinationBean.getDestId(),
								editDestinationBean.getName(),
								new AzureAccessInfo(
														bean.getStorageAccountName(),
														bean.getAccessKey(),
														topDir,
														""
													),
								false
							);
		}
		else if (editDestinationBean.getDestination().equals(Cloud.OneDrive.name()))
		{
			EditDestinationBean.OneDriveBean bean;
			bean = editDestinationBean.getOneDrive();
			// OneDrive uses the caller's topDir unless it is empty, in which case it falls back to
			// the computed default. A null topDir throws NullPointerException here.
			if(topDir.length() == 0) {
				topDir = BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(editDestinationBean), null, null, null, null, CloudPathHelper.getDefault());
			}
			dest = new OneDriveDestination 
			                (
							   	editDestinationBean.getDestId(),
							   	editDestinationBean.getName(),
							   	bean.getUserId(),
							   	bean.getUserDisplayName(),
								new OneDriveAccessInfo
									(
										IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(),
										IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(),
										bean.getToken(),
										topDir,
										"",
										null
									),
								bean.isProxy()
							);
			((OneDriveDestination)dest).setToken(bean.getToken());
		}  
		else if (editDestinationBean.getDestination().equals(Cloud.OneDrive4Biz.name()))
        {
            EditDestinationBean.OneDrive4BizBean bean;
            bean = editDestinationBean.getOneDrive4Biz();
            // OneDrive for Business passes null as the client secret and always uses the computed
            // top directory.
            dest = new OneDrive4BizDestination 
	                (
					   	editDestinationBean.getDestId(),
					   	editDestinationBean.getName(),
					   	bean.getUserId(),
					   	bean.getUserDisplayName(),
						new OneDrive4BizAccessInfo
							(
								IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(),
	                            null,
								bean.getToken(),
								BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(editDestinationBean), null, null, null, null, CloudPathHelper.getDefault()),
								"",
								null
							),
						bean.isProxy()
					);
            ((OneDriveDestination)dest).setToken(bean.getToken());
        } 
		else if (editDestinationBean.getDestination().equals(Cloud.Rackspace.name()))
		{
			EditDestinationBean.RackspaceBean bean;
			bean = editDestinationBean.getRackspace();
			// Rackspace uses the caller's topDir and the region chosen from
			// getRackspaceRegionList's values.
			dest = new RackspaceDestination
							(
								editDestinationBean.getDestId(),
								editDestinationBean.getName(),
								new RackspaceAccessInfo
									(
										bean.getUsername(),
										bean.getApiKey(),
										topDir,
										"",
										bean.getRegion()
									),
								bean.isProxy()
							);
		}   
        else if (editDestinationBean.getDestination().equals(Cloud.OpenStack.name()))
        {
            EditDestinationBean.OpenstackBean bean;
            bean = editDestinationBean.getOpenstack();
            dest = new OpenStackDestination
                            (
                                editDestinationBean.getDestId(),
                                editDestinationBean.getName(),
                                new OpenStackAccessInfo
                                    (
                                        bean.getHost(),
                                        Integer.parseInt(bean.getPort()),
                                        bean.getUsername(),
                                        bean.getPassword(),
                                        bean.getProject(),
                                        bean.getRegion(),
                                        bean.isSsl(),
                                        bean.getContainer(),
                                        null,
                                        null,
                                        trustedCertificateList
                                	),
                                bean.isProxy()
                             );
            // When projects were listed, the key of the first project option becomes the tenant
            // name. An empty project list leaves the tenant unset.
            if(bean.getProjectList().size() > 0) {
                ((OpenStackDestination)dest).setTenantName(((SelectOption) bean.getProjectList().get(0)).getKey());
            }
        }
        else if (editDestinationBean.getDestination().equals(Cloud.CTYun.name()))
        {
            EditDestinationBean.CTYunBean bean;
            bean = editDestinationBean.getCtYun();
            // CTYun uses the caller's topDir and empty strings for the remaining access fields.
            dest = new CTYunDestination
                            (
                                editDestinationBean.getDestId(),
                                editDestinationBean.getName(),
                                new CtyunAccessInfo
                                    (
                                        bean.getAccessKey(),
                                        bean.getAccessSecretKey(),
                                        topDir,
                                        "",
                                        ""
                                	),
                                bean.isProxy()
                             );
        }  
		else if (editDestinationBean.getDestination().equals(Cloud.Dropbox.name()))
		{
			EditDestinationBean.DropboxBean bean;
			bean = editDestinationBean.getDropbox();
			// Dropbox uses the computed default top directory and sets the token after
			// construction, like the other OAuth-style branches.
			dest = new DropboxDestination
							(
								editDestinationBean.getDestId(),
								editDestinationBean.getName(),
								bean.getUserId(),
								bean.getUserDisplayName(),
								new DropboxAccessInfo
										(
											BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(editDestinationBean), null, null, null, null, CloudPathHelper.getDefault()),
											bean.getToken(),
											"",
											null
										),
								bean.isProxy()
							);
			((DropboxDestination)dest).setToken(bean.getToken());
		}
		else if (editDestinationBean.getDestination().equals(Cloud.FTP.name()))
		{
			EditDestinationBean.FTPBean bean;
			bean = editDestinationBean.getFtp();
			// Only the first trusted certificate, if any, is passed to FTP. An empty top directory
			// falls back to the customizable application name.
			dest = new FtpDestination
						(
							editDestinationBean.getDestId(),
							editDestinationBean.getName(),
							new FtpAccessInfo
								(
									bean.getHost(),
									Integer.parseInt(bean.getPort()),
									bean.getUsername(),
									bean.getPassword(),
									bean.isSsl(),
                                    trustedCertificateList != null && trustedCertificateList.size() != 0? trustedCertificateList.get(0) : null,
									(bean.getTopDir().length() == 0) ? IConstant$Customizable.IXDARIA_APP_NAME.getValue() : bean.getTopDir(),
									""
								),
							bean.isProxy()
						);
		}
        else if (editDestinationBean.getDestination().equals(Cloud.SFTP.name()))
        {
            EditDestinationBean.SFTPBean bean;
            bean = editDestinationBean.getSftp();
            // SFTP receives the certificatePwd argument alongside the password. Its top directory
            // falls back to the application name the same way as FTP.
            dest = new SftpDestination
                        (
                            editDestinationBean.getDestId(),
                            editDestinationBean.getName(),
                            new SftpAccessInfo
                                (
                                    bean.getHost(),
                                    Integer.parseInt(bean.getPort()),
                                    bean.getUsername(),
                                    bean.getPassword(),
                                    certificatePwd,
                                    (bean.getTopDir().length() == 0) ? IConstant$Customizable.IXDARIA_APP_NAME.getValue() : bean.getTopDir(),
                                    ""
                                ),
                            bean.isProxy()
                        );
        }
        else if (editDestinationBean.getDestination().equals(Cloud.OBS.name()))
        {
            // An OBS destination points at this server's own address and port from RequestInfo.
            // The port text is parsed as an integer.
            dest = new ObsDestination(
                    editDestinationBean.getDestId(),
                    editDestinationBean.getName(),
                    new ObsAccessInfo(RequestInfo.getServerInfo(true).getAddress(), Integer.parseInt(RequestInfo.getServerInfo(true).getPort()), "", "", false, "", ""),
                    false,
                    editDestinationBean.isV6Index2Migrate());
            // The data-migration merge flag is copied from the bean after construction.
            dest.setDataMigrationMappingMergedToIndex(editDestinationBean.isDataMigrationMappingMergedToIndex());
        }
        else if (Cloud.RPS.name().equals(editDestinationBean.getDestination()))
        {
        	// This branch compares starting from the constant, so it is the one type check that
        	// tolerates a null destination type. A missing RPS sub-bean makes the whole method
        	// return null.
        	EditDestinationBean.RPSBean rpsBean = editDestinationBean.getRps();
        	
        	if(rpsBean == null)
        	{
        		return null;
        	}
        	
        	// get home path
        	ArrayList<String> homePathCol = new ArrayList<String>();
        	
        	for (Iterator iter = ServerContext.getCurrent().getUserHomesCol().iterator(); iter.hasNext();)
        	{
        		EditServerConfigForm$HomeBean bean = (EditServerConfigForm$HomeBean) iter.next();
        		homePathCol.add(bean.getPath());
        	}
        	
        	// RPS uses the bean's top directory, a fixed "/rps/obs7" path and an empty list for
        	// the final access-info argument, with fresh statistics.
        	dest = new RpsDestination
        				(
        					editDestinationBean.getDestId(),
        					editDestinationBean.getName(),
        					new RpsAccessInfo
	        					(
	        						rpsBean.getHost(),
	        						Integer.parseInt(rpsBean.getPort()),
	        						rpsBean.getUsername(),
	        						rpsBean.getPassword(),   						
	        						rpsBean.isSsl(),
	        						rpsBean.getTopDir(),
	        						"/rps/obs7",
	        						new ArrayList()
	        					),
	        				rpsBean.isProxy(),
	        				new Statistics(),
							""
        				);

        }

		return dest;
	}

	/**
	 * Builds one option per Rackspace location, pairing the localized display label with the
	 * location code. An entry whose label lookup throws is skipped, so the list can be shorter
	 * than the enum.
	 */
	public static ArrayList<SelectOption> getRackspaceRegionList(HttpServletRequest request)
	{
		ArrayList<SelectOption> regionList = new ArrayList<SelectOption>();
		
		for(IConstant.RackspaceLocation r: IConstant.RackspaceLocation.values())
		{
			try
			{
				String rackspaceContainerRegion = r.getLocation();
				String rackspaceContainerRegionDisplayName = getRackspaceContainerRegionDisplayName(request, r);
				regionList.add(new SelectOption(rackspaceContainerRegionDisplayName, rackspaceContainerRegion));
			}
			catch(Throwable t){}
		}
		
		return regionList;
	}
	/**
	 * A null region throws RuntimeException. Each known region is shown as "Area - City (code)"
	 * from the message bundle, and any other value falls back to its enum name.
	 */
	public static String getRackspaceContainerRegionDisplayName(HttpServletRequest request, IConstant.RackspaceLocation rackspaceContainerRegion)
	{
		if(rackspaceContainerRegion == null)
		{
			throw new RuntimeException("[TestDestination.getRackspaceContainerRegionDisplayName] rackspaceContainerRegion cannot be null.");
		}
		
		switch(rackspaceContainerRegion)
		{
			case LOCATION_NORTHERN_VIRGINIA:
				return MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.UnitedStates") + " - " + MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.NorthernVirginia") + " (" + IConstant.RackspaceLocation.LOCATION_NORTHERN_VIRGINIA.getLocation() + ")";
			case LOCATION_DALLAS_FT_WORTH:
				return MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.UnitedStates") + " - " + MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Dallas") + " (" + IConstant.RackspaceLocation.LOCATION_DALLAS_FT_WORTH.getLocation() + ")";
			case LOCATION_CHICAGO:
				return MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.UnitedStates") + " - " + MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Chicago") + " (" + IConstant.RackspaceLocation.LOCATION_CHICAGO.getLocation() + ")";
			case LOCATION_LONDON:
				return MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Europe") + " - " + MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.London") + " (" + IConstant.RackspaceLocation.LOCATION_LONDON.getLocation() + ")";
			case LOCATION_HONG_KONG:
				return MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.AsiaPacific") + " - " + MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.HongKong") + " (" + IConstant.RackspaceLocation.LOCATION_HONG_KONG.getLocation() + ")";
			case LOCATION_SYDNEY:
				return MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.AsiaPacific") + " - " + MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Sydney") + " (" + IConstant.RackspaceLocation.LOCATION_SYDNEY.getLocation() + ")";

			default:
				return rackspaceContainerRegion.toString();
		}
	}
	
	/**
	 * Maps a destination type to a fixed label without spaces, then appends "-" and the count. For
	 * example, S3 with count 2 gives "AmazonS3-2", Pooled with count 1 gives "DestinationPool-1",
	 * and an unrecognized or null type gives "Destination-N".
	 */
	public static String getDestinationName(String destination, int nameCount)
	{
		String englishDestination;
		if (Cloud.Local.name().equals(destination))
		{
			englishDestination = Cloud.Local.name();
		}
		else if (Cloud.S3.name().equals(destination))
		{
			englishDestination = "AmazonS3";
		}
		else if (Cloud.Aliyun.name().equals(destination))
		{
			englishDestination = Cloud.Aliyun.name();
		}
		else if (Cloud.AWSCompatible.name().equals(destination))
		{
			englishDestination = Cloud.AWSCompatible.name();
		}
		else if (Cloud.GCS.name().equals(destination))
		{
			englishDestination = "GoogleCloudStorage";
		}
		else if (Cloud.GDrive.name().equals(destination))
		{
			englishDestination = "GoogleDrive";
		}
		else if (Cloud.CloudDrive.name().equals(destination))
		{
			englishDestination = "AmazonCloudDrive";
		}
		else if (Cloud.Azure.name().equals(destination))
		{
			englishDestination = "MicrosoftAzure";
		}
        else if (Cloud.OneDrive.name().equals(destination))
        {
            englishDestination = Cloud.OneDrive.name();
        }
        else if (Cloud.OneDrive4Biz.name().equals(destination))
        {
            englishDestination = "OneDriveForBusiness";
        }
		else if (Cloud.Rackspace.name().equals(destination))
		{
			englishDestination = Cloud.Rackspace.name();
		}
        else if (Cloud.OpenStack.name().equals(destination))
        {
            englishDestination = Cloud.OpenStack.name();
        }
		else if (Cloud.Dropbox.name().equals(destination))
		{
			englishDestination = Cloud.Dropbox.name();
		}
        else if (Cloud.CTYun.name().equals(destination))
        {
            englishDestination = Cloud.CTYun.name();
        }
		else if (Cloud.FTP.name().equals(destination))
		{
			englishDestination = Cloud.FTP.name();
		}
		else if (Cloud.SFTP.name().equals(destination))
		{
			englishDestination = Cloud.SFTP.name();
		}
        else if (Cloud.OBS.name().equals(destination))
        {
            englishDestination = "CBS";
        }
        else if (Cloud.RPS.name().equals(destination))
        {
        	englishDestination = Cloud.RPS.name();
        }
        else if (Cloud.SCP.name().equals(destination))
        {
        	englishDestination = Cloud.SCP.name();
        }
        else if (Cloud.Pooled.name().equals(destination))
        {
        	englishDestination = "DestinationPool";
        }
		else
		{
			englishDestination = "Destination";
		}
		
		return getName(englishDestination, nameCount);
	}
	
    /**
     * A null or blank label is returned unchanged with no suffix. A count below 1 throws
     * IllegalArgumentException. Spaces are removed before the "-N" suffix is appended.
     */
    private static String getName(String english, int nameCount)
	{
    	if(english == null || "".equals(english.trim()))
    	{
    		return english;
    	}
    	
        if (nameCount < 1)
        {
            throw new IllegalArgumentException("[EditDestination.getName] Invalid index offset: " + nameCount);
        }
        return StringUtil.StringReplace(english, " ", "") + "-" + nameCount;
    }

	/**
	 * Finds the first privilege whose id equals DestinationSettings and disables its write access
	 * when setReadOnly is true, or enables it otherwise. A null collection, or one with no such
	 * privilege, changes nothing.
	 */
	private void setPrivilege(boolean setReadOnly, Collection privileges)
	{
		if (privileges == null)
		{
			return;
		}
		for (Iterator iter = privileges.iterator(); iter.hasNext();)
		{
			// Each element is cast to Privilege, so any other element type makes this throw
			// ClassCastException.
			Privilege privilege = (Privilege) iter.next();
			if (PrivilegeConstant$Privilege.DestinationSettings.getID().equals(privilege.getID()))
			{
				if(setReadOnly)
				{
					privilege.setWriteDisable();
				}
				else
				{
					privilege.setWriteEnable();					
				}
				break;
			}
		}
	}
}
