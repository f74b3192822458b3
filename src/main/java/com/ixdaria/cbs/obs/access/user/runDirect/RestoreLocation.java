/*
 * Runs the restore-location page of the Run Direct wizard, used when the restore goes to a VM
 * server chosen by the user. The page action fills its form bean with a default vCenter inventory,
 * host, resource pool and datastore, and the Prev, Start, Cancel and Help buttons each fire one of
 * the static triggers. Earlier wizard steps leave beans in the session under "StartRunDirectBean",
 * "ListIndexFileBean", "RunDirectOptionBean" and "VmServerInfoBean". The start trigger passes
 * these beans, together with this page's bean, to RunDirectManager.startRunDirect. Defaults are
 * read from the VM host only while the bean's reload flag is set. The flag is then cleared, so
 * later requests keep what the user has edited.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMHostException;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.VmRestoreTargetBrowser;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.runDirect.RunDirectAlertException;
import com.ixdaria.obs.core.runDirect.RunDirectClient;
import com.ixdaria.obs.core.runDirect.RunDirectLimitException;
import com.ixdaria.obs.core.runDirect.RunDirectManager;
import com.ixdaria.obs.core.runDirect.RunDirectStateException;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.restore.vmware.VmDisks;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RestoreLocation extends EditTabs<RestoreLocation> implements IConstant
{
	/*
		Main button input trigger for go previous page (VmServerInfo).
	*/
	public static final ITrigger<ListIndexFile> prevTrigger = new ITrigger<ListIndexFile>()
	{    
		public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{	
			// Display vmServerInfo
			VmServerInfoBean bean = (VmServerInfoBean) request.getSession().getAttribute("VmServerInfoBean");
			// If the server-info bean is in the session, turns off its reload flag before going
			// back to the page mapped as "vmInfo".
			if (bean != null) bean.setReload(false);
			
			ActionForward fwd = mapping.findForward("vmInfo");
			// If the mapping has no forward under this name, returns null instead of a forward.
			if (fwd == null) {return null;}
		
			String url = fwd.getPath();
			
			// Returns a new ActionForward built from the configured path and redirect flag, rather
			// than returning the mapping's own instance.
			return new ActionForward(url, fwd.getRedirect());
		}
	};
	
	public static final ITrigger<ListIndexFile> startTrigger = new ITrigger<ListIndexFile>()
	{
		@lombok.SneakyThrows
		public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{	
			RestoreLocationBean bean = (RestoreLocationBean) form;
			bean.setCallTrigger("");
			
			HttpSession oSession = request.getSession();
			// These session beans hold the choices made on earlier wizard pages. The trigger only
			// reads them and passes them on.
			StartRunDirectBean startBean = (StartRunDirectBean) oSession.getAttribute("StartRunDirectBean");
			ListIndexFileBean indexBean = (ListIndexFileBean) oSession.getAttribute("ListIndexFileBean");
			RunDirectOptionBean optionBean = (RunDirectOptionBean) oSession.getAttribute("RunDirectOptionBean");
			VmServerInfoBean vmServerInfoBean = (VmServerInfoBean) oSession.getAttribute("VmServerInfoBean");
			
			try
			{
				// Reject vMotion migration when the target host version does not support it
				RunDirectOptionBean optBean = optionBean;
				// Checks the vMotion option from the options page against the host version on the
				// server-info page. The plain Exception thrown here is caught by the Throwable
				// branch below, which logs it and rethrows its localized text after "Failed to
				// start Run Direct. ".
				if (optBean.isMigrateByVMotion() 
					&& ! VMHost.isVMotionVersion(vmServerInfoBean.getVersion()))
				{					
					Locale locale = WebResources.getRequestLocale(request);
					String result = 
						ObxMessages.messageBundle.getMessage("VMWARE_VMOTION_IS_NOT_SUPPORT_ON_THIS_HOST", locale);
										
					throw new Exception(result);
				}
				
				// Passes this page's bean so that the chosen inventory, host, resource pool and
				// storage entities reach the start call.
				RunDirectManager.startRunDirect(startBean, indexBean, optionBean, vmServerInfoBean, bean);
				
				// Runs only after a successful start. When any exception is thrown, this step is
				// skipped.
				ListIndexFile.closeIndexBdb(request);
			}
			catch(RunDirectStateException e)
			{
				// Each known Run Direct exception is turned into a fixed message. These catches
				// must stay above the Throwable catch, or they would never be reached.
				throw new AtlException("Failed to start Run Direct. Invalid file / folder");
			}
			catch(RunDirectAlertException e)
			{
				throw new AtlException("Failed to start Run Direct. Failed to install NFS service");
			}
			catch(RunDirectLimitException e)
			{
				throw new AtlException("Failed to start Run Direct. Query failure");
			}
			catch(Throwable t)
			{
				// Only the generic branch writes to the system log, tagged "[RestoreLocation]"
				// with the login name from the start bean.
				ServerConfig.getSystemLogger().logTaggedException("[RestoreLocation]", t, startBean.getLoginName(), "", SystemLog.Type.SystemError);
				throw new AtlException("Failed to start Run Direct. " + t.getMessage());
			}
			
			// After a successful start, control goes to the forward named "index".
			ActionForward fwd = mapping.findForward("index");
			if (fwd == null) {return null;}
		
			String url = fwd.getPath();
			
			return new ActionForward(url, fwd.getRedirect());
		}
	};
	
	public static final ITrigger<ListIndexFile> cancelTrigger = new ITrigger<ListIndexFile>()
	{    
		public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{	
			// Cancel calls closeIndexBdb and then uses executeNAddHeader with the "ajaxCancel"
			// value to send the client back to the Run Direct index URL.
			ListIndexFile.closeIndexBdb(request);
			return executeNAddHeader(request, response, IConstant$ParentAction.RUN_DIRECT_INDEX.getUrl(), "ajaxCancel");
		}
	};
	
	public static final ITrigger<ListIndexFile> helpTrigger = new ITrigger<ListIndexFile>()
	{    
		public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{	
			// Help does no server work here. It returns null, so no forward happens.
			return null;
		}
	};
	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		User user = (User) request.getSession().getAttribute("user");
		// A session without a "user" attribute is sent to the logon forward before anything else
		// runs.
		if (user == null) {return getActionForward(mapping, "system-logon", request, response);}
		String id = "";
		RestoreLocationBean bean = (RestoreLocationBean) form;
		
		try
		{
			// Runs the trigger of any pressed button. When that trigger produces a forward, it is
			// returned at once and the page is not rebuilt.
			ActionForward fwd = getActionForward(this, bean, mapping, request, response);
			if (isForward(fwd)) {return fwd;}
			
			String sBrowseBtn = ((RestoreLocationBean)form).getBrowseType();
			// A non-empty browse type sends the request to the "browse" forward before any
			// defaults are loaded.
			if (sBrowseBtn != null && sBrowseBtn.length() > 0)
			{
				return getActionForward(mapping, "browse", request, response);
			}
			
			VmServerInfoBean vmServerInfoBean = (VmServerInfoBean) request.getSession().getAttribute("VmServerInfoBean");
			// Because reloadEntity starts true in the bean, only the first display loads defaults
			// from the host. Later displays keep the values the user entered.
			if(bean.isReloadEntity())
			{
				setRestoreDir(bean, vmServerInfoBean, WebResources.getRequestLocale(request));
				bean.setReloadEntity(false);
			}
			// The button set is chosen again on every request, because help visibility is checked
			// per request.
			setRightButtons(request, bean);
			
			return getActionForward(mapping, "success", request, response);
		}
		catch(Exception e)
		{
			// The message is stored on the bean so the failure page can show it. The id passed to
			// the logger is always empty here.
			bean.setErrMsg(e.getMessage());
			ServerConfig.getSystemLogger().logException(e, "", id, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	private void setRightButtons(HttpServletRequest request, RestoreLocationBean bean)
	{
		if (HelpManager.isShowHelp(request))
		{
			bean.setRightButtons(RestoreLocationBean.RIGHT_BUTTONS);
		}
		else
		{
			bean.setRightButtons(RestoreLocationBean.RIGHT_BUTTONS_NO_HELP);
		}
	}
	
	/**
	 * Connects to the host described by the server-info bean and asks the vSphere browser for a
	 * new VM name and a default target. The host is looked up from that target, and both the
	 * resource pool and the datastore are looked up from the host, not from each other. Each
	 * display name falls back to "" when its entity is null, while the matching entity field keeps
	 * the null. For example, if findHost returns null, host becomes "" and hostEntity becomes
	 * null.
	 */
	@lombok.SneakyThrows
	private void setRestoreDir(RestoreLocationBean bean, VmServerInfoBean vmServerInfoBean, Locale locale)
	throws VMHostException
	{
		// Clears the browse type so the next request is not sent to "browse" by execute.
		bean.setBrowseType("");
		// The cast requires the host built from these server details to be a vCenter.
		VMHostVCenter vc = (VMHostVCenter) VMHost.create(vmServerInfoBean.getHost(), vmServerInfoBean.getUsername(), vmServerInfoBean.getPassword(), vmServerInfoBean.getPort(), vmServerInfoBean.getSshPort(), VMHost.Type.getInstance(vmServerInfoBean.getVersion()), null);
		// The connection is kept on the bean for later requests of this page.
		bean.setVCenter(vc);
		VmDisks vmDisks = new VmDisks();
		VmRestoreTargetBrowser browser = RunDirectClient.getVSphereEntity(vc, locale);
		bean.setName(browser.newVmName());
		
		vmDisks.setPrimaryDisk(browser.defaultTarget());
		vmDisks.setSecondaryDisk(browser.findHost(vmDisks.getPrimaryDisk()));
		vmDisks.setTertiaryDisk(browser.findResourcePool(vmDisks.getSecondaryDisk()));
		vmDisks.setQuaternaryDisk(browser.findDatastore(vmDisks.getSecondaryDisk()));

		bean.setInventory(vmDisks.getPrimaryDisk()==null ? "" : vmDisks.getPrimaryDisk().getName());
		bean.setInventoryEntity(vmDisks.getPrimaryDisk());
		bean.setHost(vmDisks.getSecondaryDisk()==null ? "" : vmDisks.getSecondaryDisk().getName());
		bean.setHostEntity(vmDisks.getSecondaryDisk());
		bean.setResourcePool(vmDisks.getTertiaryDisk()==null ? "" : vmDisks.getTertiaryDisk().getName());
		bean.setResourcePoolEntity(vmDisks.getTertiaryDisk());
		bean.setStorage(vmDisks.getQuaternaryDisk()==null ? "" : vmDisks.getQuaternaryDisk().getName());
		bean.setStorageEntity(vmDisks.getQuaternaryDisk());
	}
}
