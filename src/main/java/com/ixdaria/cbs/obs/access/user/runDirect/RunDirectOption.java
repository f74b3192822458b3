/*
 * Runs the Run Direct options page. The page action either fills default options from the selected
 * restore set or restores options that were saved before the user left for the
 * alternate-destination pages. For the "alt" destination, the start trigger stores a clone of the
 * options in the session under "TempRunDirectOption" and forwards to the VM server-info page. For
 * any other destination it starts Run Direct at once. The destination "org" takes server details
 * from the backup set's VMware settings, and every other destination takes them from the session's
 * VmServerInfoBean. When the request comes back with parameter prev=Y, execute copies the saved
 * clone into the form and removes it from the session.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.runDirect.RunDirectAlertException;
import com.ixdaria.obs.core.runDirect.RunDirectLimitException;
import com.ixdaria.obs.core.runDirect.RunDirectManager;
import com.ixdaria.obs.core.runDirect.RunDirectStateException;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RunDirectOption extends EditTabs<RunDirectOption> implements IConstant
{
	public static final ITrigger<RunDirectOption> prevTrigger = new ITrigger<RunDirectOption>()
	{    
		public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{	
			// Goes back to the forward named "listIndexFile", or returns null if the mapping has
			// no such forward.
			ActionForward fwd = mapping.findForward("listIndexFile");
			if (fwd == null) {return null;}
		
			String url = fwd.getPath();
			
			return new ActionForward(url, fwd.getRedirect());
		}
	};
	
	public static final ITrigger<RunDirectOption> startTrigger = new ITrigger<RunDirectOption>()
	{
		// A field on the single shared trigger instance. It is assigned from the form on each
		// call.
		private RunDirectOptionBean optionBean;
		
		@lombok.SneakyThrows
		public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{	
			StartRunDirectBean startBean = (StartRunDirectBean) request.getSession().getAttribute("StartRunDirectBean");
			ListIndexFileBean indexBean = (ListIndexFileBean) request.getSession().getAttribute("ListIndexFileBean");
			
			try
			{
				optionBean = (RunDirectOptionBean)form;
				// For "alt", nothing starts here. The user continues to the server-info page, and
				// the start happens later from RestoreLocation.startTrigger.
				if("alt".equals(optionBean.getRestoreDest()))
				{
					optionBean.setCallTrigger("");
					ActionForward fwd = mapping.findForward("vmServerInfo");
					if (fwd == null) {return null;}
					
					// The clone keeps these options during the detour. Execute reads it back when
					// prev=Y.
					request.getSession().setAttribute("TempRunDirectOption", optionBean.clone());
					
					String url = fwd.getPath();
			
					return new ActionForward(url, fwd.getRedirect());
				}
				
				VmServerInfoBean vmServerInfoBean = null;
				// The user is looked up by the login name in the start bean. If none is found, no
				// Run Direct starts, and control still reaches "showStatus".
				User oUser = ServerConfig.getUserManager().getUser(startBean.getLoginName());
				if (oUser != null)
				{
					com.ixdaria.obx.cxp.obs.BackupSet oBS = oUser.getBackupSet(startBean.getBackupSetId());					
					// For "org", server details come from the backup set. If its settings are not
					// VMwareSettings, the bean stays new with no fields set.
					if ("org".equals(optionBean.getRestoreDest()))
					{
						vmServerInfoBean = new VmServerInfoBean();
						if (oBS.getApplicationSettings() instanceof VMwareSettings)
						{
							VMwareSettings oVMware = (VMwareSettings) oBS.getApplicationSettings();
							vmServerInfoBean.setHost(oVMware.getHost());
							vmServerInfoBean.setPort(oVMware.getPort());
							vmServerInfoBean.setSshPort(oVMware.getSSHPort());
							vmServerInfoBean.setVersion(oBS.getApplicationVersion());
							vmServerInfoBean.setUsername(oVMware.getUsername());
							vmServerInfoBean.setPassword(vmServerInfoBean.getPassword());
						}
					}
					else
					{
						// Any destination other than "org" or "alt" uses the server details saved
						// in the session by the server-info page.
						vmServerInfoBean = (VmServerInfoBean) request.getSession().getAttribute("VmServerInfoBean");
					}
					// No location page was shown on this path, so a new, empty RestoreLocationBean
					// is passed.
					RunDirectManager.startRunDirect(startBean, indexBean, optionBean, vmServerInfoBean, new RestoreLocationBean());
				
					ListIndexFile.closeIndexBdb(request);
				}
			}
			catch(RunDirectStateException e)
			{
				// Each failure is rethrown as a ServletException, which SneakyThrows lets leave
				// the method undeclared. Unlike RestoreLocation, nothing is logged here.
				throw new ServletException("Invalid file / folder");
			}
			catch(RunDirectAlertException e)
			{
				throw new ServletException("Failed to install NFS service");
			}
			catch(RunDirectLimitException e)
			{
				throw new ServletException("Query failure");
			}
			catch(Throwable t)
			{
				throw new ServletException(t.getMessage());
			}
			
			// After the start, or when no user was found, control goes to the forward named
			// "showStatus".
			ActionForward fwd = mapping.findForward("showStatus");
			if (fwd == null) {return null;}
		
			String url = fwd.getPath();
			
			return new ActionForward(url, fwd.getRedirect());
		}
	};

	
	public static final ITrigger<RunDirectOption> cancelTrigger = new ITrigger<RunDirectOption>()
	{    
		public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{	
			ListIndexFile.closeIndexBdb(request);
			return executeNAddHeader(request, response, IConstant$ParentAction.RUN_DIRECT_INDEX.getUrl(), "ajaxCancel");
		}
	};
	
	public static final ITrigger<RunDirectOption> helpTrigger = new ITrigger<RunDirectOption>()
	{    
		public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{	
			return null;
		}
	};
	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		User user = (User) request.getSession().getAttribute("user");
		if (user == null) {return getActionForward(mapping, "system-logon", request, response);}
		
		String id = "";
		RunDirectOptionBean bean = (RunDirectOptionBean) form;
		try
		{
			ActionForward fwd = getActionForward(this, bean, mapping, request, response);
			if (isForward(fwd)) {return fwd;}
			ListIndexFileBean indexBean = (ListIndexFileBean) request.getSession().getAttribute("ListIndexFileBean");
			
			// Any value of prev other than "Y", including none, resets the form to defaults, which
			// drops earlier edits.
			if(!"Y".equals(request.getParameter("prev")))
			{
				setOptions(bean, indexBean);
			}
			else
			{
				RunDirectOptionBean tempRunDirectOptionBean = 
					(RunDirectOptionBean) request.getSession().getAttribute("TempRunDirectOption");
				if(tempRunDirectOptionBean != null)
				{
					// Applies the saved options to the current form and forces migrate on. The
					// attribute is then removed, so a later prev=Y with no new detour leaves the
					// form unchanged.
					tempRunDirectOptionBean.clone(bean);
					bean.setMigrate(true);
					request.getSession().removeAttribute("TempRunDirectOption");
				}
			}
			setRightButtons(request, bean);
			return getActionForward(mapping, "success", request, response);
		}
		catch(Exception e)
		{
			ServerConfig.getSystemLogger().logException(e, "", id, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	private void setRightButtons(HttpServletRequest request, RunDirectOptionBean bean)
	{
		if (HelpManager.isShowHelp(request))
		{
			bean.setRightButtons(RunDirectOptionBean.RIGHT_BUTTONS);
		}
		else
		{
			bean.setRightButtons(RunDirectOptionBean.RIGHT_BUTTONS_NO_HELP);
		}
	}
	
	private void setOptions(RunDirectOptionBean bean, ListIndexFileBean indexBean)
	{
		// The defaults are: original destination, migrate on, power-on off.
		bean.setRestoreDest("org");
		bean.setMigrate(true);
		bean.setPowerOn(false);
		
		// vMotion is only offered when the backed-up host version supports it
		BackupSet oBs = indexBean.getRestoreSet().getBackupSet();
		
		// vMotion is turned on and made selectable only when the restore set has a backup set
		// whose version supports it. For example, a null backup set sets both flags to false.
		boolean allowMigration5MinutesUpTo4TB = oBs != null 
			&& VMHost.isVMotionVersion(oBs.getApplicationVersion());
		
		bean.setMigrateByVMotion(allowMigration5MinutesUpTo4TB);
		bean.setMigrateByVMotionEnabled(allowMigration5MinutesUpTo4TB);
		// Enable verify delta file checksum by default
		bean.setVerifyDeltaFileChecksum(true);
		// An alternate destination is allowed only when the selected VM string holds no "+". For
		// example, "vmA" splits to one part and gives true, while "vmA+vmB" splits to two parts
		// and gives false. Because split drops trailing empty parts, "vmA+" gives true.
		bean.setAllowAltDest(((indexBean.getSelectedVM()).split("\\+")).length == 1);
		
		// The preferred host address defaults to the hostname set in CbsConfig.
		bean.setPreferredHostIpAddr(CbsConfig.getInstance().getHostname());
	}
}
