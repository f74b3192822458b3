/*
 * Starts an installer build in the background for the logged-in admin and finds the per-tenant
 * directory that holds generated downloads. The action reads the admin from session attribute
 * "system" and passes the form, session, product parameter and running name to a
 * BuildInstallerTask. It starts that task on a new thread and returns at once without a forward.
 * getDownloadDir is static and DownloadLog also calls it to find log archives, so both read from
 * the same Installers tree.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.AjaxForwards;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BuildInstaller
	extends StrutsAction
	implements IConstant, com.ixdaria.afc.acp.ws.IConstant
{
	public ActionForward execute(ActionMapping     pMapping,
							     ActionForm        pForm,
							     HttpServletRequest  pRequest,
							     HttpServletResponse pResponse)
	{
		HttpSession session  = pRequest.getSession();
		// Stays empty for the built-in system account and is set to the admin's user name
		// otherwise; it is passed to the task and used as the user in error log entries.
		String       running = "";
		try
		{
			// verify user
            Admin admin = (Admin) pRequest.getSession().getAttribute("system");
            // With no admin in the session the request goes to the system-logon forward and no
            // task starts.
            if (admin == null) {
                ActionForward forward = getActionForward(pMapping,
                                                         "system-logon",
                                                         pRequest,
                                                         pResponse);
                return forward;
            }
            // get the current running user name
            if (!(admin.getUserName().equals(ServerContext.getServerSettings().getSystemUser()) &&
                  StringUtil.encodePassword(admin.getPassword()).equals(ServerContext.getServerSettings().getSystemPwd()))) {
                // a real user, get the running user name
                running = admin.getUserName();
            }

            String id = pRequest.getParameter("product");
            // The form is cast to EditSysUserBean, so any other form type throws
            // ClassCastException, which is logged and returned as an error forward.
            BuildInstallerTask task = new BuildInstallerTask(session, admin, (EditSysUserBean)pForm, running, id);
            // The build runs on its own thread, so exceptions thrown inside it never reach the
            // catch block below, and the request finishes before the build does.
            new Thread(task).start();

		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logError(e,
                                                  "",
                                                  running,
                                                  SystemLog.Type.GUIConfigError);
	        return AjaxForwards.errorForward(e.getMessage());
		}

		// Returning null tells Struts the response needs no forward.
		return null;
	}

	/**
	 * Returns Installers/<tenant> under the directory from CbsServer.ensureAllowedIps(). For a
	 * null admin it returns Installers/ROOT without creating it. For an admin it resolves a name
	 * from parent key, key and type, maps an empty result to ROOT, and creates the directory if it
	 * is missing.
	 */
	public static File getDownloadDir(Admin pAdmin) {
	    File systemEnvDir = CbsServer.ensureAllowedIps();
	    File downloadDir  = new File(systemEnvDir, "Installers");
	    if (pAdmin == null) {
	        return new File(downloadDir, "ROOT");
	    } else {
	        String adminDirName = BrandingManager.resolveAdminName(pAdmin.getParentKey(),
	                                                               pAdmin.getKey(), pAdmin.getType().name());
	        // Example: an admin for whom resolveAdminName returns an empty string lands in
	        // Installers/ROOT, the same directory a null admin gets.
	        if ("".equals(adminDirName)) {
	            // it's root admin do not contains any admin on the top of the hierarchy
	            adminDirName = "ROOT";
	        }
	        File tenantDir = new File(downloadDir, adminDirName);
	        if (!PlatformFileUtil.exists3(tenantDir)) {
	            PlatformFileUtil.mkdirs(tenantDir);
	        }
	        return tenantDir;
	    }
	}
}
