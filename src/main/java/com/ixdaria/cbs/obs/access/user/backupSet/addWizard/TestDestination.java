/*
 * Tests a backup set's cloud file destination from the backup set wizard, as a Struts action that
 * overrides the system-level destination test. execute picks the name to log under, builds the
 * destination from the form's destination bean, may swap in the destination saved in the user's
 * backup set, clears per-provider fields when the destination was changed, then opens a cloud
 * session and hands it to testCloudConnection with the user groups' policy. A Dropbox scope
 * failure for a team-member login is retried once with the personal scope. Failures become
 * fingerprint, prompt, warning or error forwards, and the cloud manager held in the HTTP session
 * is closed afterwards whatever the outcome.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cloud.dropbox.DropboxScopeException; // DropboxMigrationException (in no file) = built DropboxScopeException: a team-member-login token refused, looked for in the cause chain, retried with the personal scope
import com.ixdaria.afc.cloud.SslCertificateNotTrustedException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$RackspaceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$OneDrive4BizBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$DropboxBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.system.config.destination.GrantPermissionException;
import com.ixdaria.cbs.system.config.destination.DestinationException;
import com.ixdaria.cbs.system.config.destination.FingerprintException;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
// DropboxDestination.MigrationStatus is the built MigrationState (the type of DropboxDestination's migration-status members)
import com.ixdaria.obx.cxp.cloud.MigrationState;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AmazonCloudDriveBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GDBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$OneDriveBean;

public class TestDestination extends com.ixdaria.cbs.system.config.destination.TestDestination
{
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
	{
		HttpSession s = req.getSession();
		String str = "";
		CloudStorage cloudSession = null;
		// Set only after the personal-scope retry opens a session without throwing; it decides
		// which forward is returned after the finally block.
		boolean isDropboxMigrated = false;
		try
		{
			SystemSession sysSession = (SystemSession) s.getAttribute("system");
			User user = (User) s.getAttribute("user");
			// Without a system session the logged-in user's name is used; a system session uses
			// its own name unless it is the configured system user with a matching hashed
			// password, in which case str stays empty for logging.
			if (sysSession == null)
				str = user.getName();
			else if (!sysSession.getName().equals(ServerContext.getServerConfig().getSystemUser()) || !(StringUtil.hashPwd(sysSession.getPwd()).equals(ServerContext.getServerConfig().getSystemPwd())))
				str = sysSession.getName();

			EditBackupSetBean bean = (EditBackupSetBean) form;
			EditDestinationBean destBean = bean.getGeneral().getCloudFileBackup().getEditDestinationBean();
			AbstractDestination destination = ShowAccess.getDestination(destBean, true, true);

			EditUserBean editUserBean = (EditUserBean) s.getAttribute("EditUserBean");
			// When this condition holds, the destination saved in the user's backup set, found by
			// the edited user's login name and the form's set id, replaces the one built from the
			// form; if no such set exists, the form-built destination is kept.
			if ("edit".equals(bean.getMode()) && (destBean != null && IConstant$Cloud.CloudDrive.name().equals(destBean.getDestination()) || IConstant$Cloud.Dropbox.name().equals(destBean.getDestination()) || IConstant$Cloud.GDrive.name().equals(destBean.getDestination()) || IConstant$Cloud.OneDrive.name().equals(destBean.getDestination()) || IConstant$Cloud.OneDrive4Biz.name().equals(destBean.getDestination())))
			{
				String userName = editUserBean.getUserProfile().getNameNOwner().getLoginName();
				String bsID = bean.getGeneral().getId();
				User u = ServerContext.getUserManager().getUser(userName);
				BackupSet bs = u.getBackupSet(bsID);

				if (bs != null)
					destination = bs.getCloudFileDestination();
			}
			// Runs before any session is opened, so the session is built from the bean after the
			// provider fields have been reset.
			resetChangeDest(destBean);

			// Load the policy of the user's groups
			Policy policy = PolicyLoader.loadPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false);
			
			// In edit mode without a password refresh, the request-bound session call is used and
			// asked to verify again only when the bean is not yet verified; otherwise a new
			// session is created directly from the destination, bean and policy.
			if ("edit".equals(bean.getMode()) && !bean.getGeneral().getCloudFileBackup().getEditDestinationBean().isRefreshPw())
			{
				cloudSession = SessionManager.getCloudStorageForRequest(destination, req, true, destBean, !bean.getGeneral().getCloudFileBackup().getEditDestinationBean().isVerified(), policy, null);
			}
			else
			{
				try
				{
					cloudSession = SessionManager.getCloudStorage(destination, destBean,policy);
				}
				catch (SslCertificateNotTrustedException e)
				{
					
				}
				catch (Throwable t)
				{
					t.printStackTrace();
					// On a Dropbox migration error for a team member login, retry with the personal scope
					Throwable error = ExceptionUtils.throwableOfType(t, DropboxScopeException.class);
					// Only a member-login scope is retried; every other failure is rethrown so the
					// outer catch blocks map it to a forward by its type.
					if (error != null && destBean.getDropbox().getScope() == IDropboxConstants.Scope.LOGIN_MEMBER)
					{
						destBean.getDropbox().setScope(IDropboxConstants.Scope.PERSONAL);
						destBean.getDropbox().setMigrationStatus(MigrationState.NOT_TO_MIGRATE);
						// The destination is rebuilt because the one built earlier came from the
						// bean while it still held the member scope and its old migration status.
						AbstractDestination newDest = ShowAccess.getDestination(destBean, true, true);
						
						try {
							cloudSession = SessionManager.getCloudStorage(newDest, destBean,policy);
							isDropboxMigrated = true;
						}
						catch (SslCertificateNotTrustedException e)
						{
							
						}
					}
					else {
						throw t;
					}
				}
			}
			// Any exception thrown by testCloudConnection goes to the catch blocks below instead
			// of returning a forward here.
			testCloudConnection(cloudSession, req, destBean, str, true, policy);
		}
		catch (FingerprintException e)
		{
			String msg = e.getMessage();
			StringBuilder buf = new StringBuilder();
			// The message is split into the text before "Fingerprint: ", the fingerprint line up
			// to its next newline, and the remainder, and the parts are joined again in that
			// order.
			int f_start_idx = msg.indexOf("Fingerprint: ");
			buf.append(msg.substring(0, f_start_idx));
			int f_end_idx = msg.indexOf('\n', f_start_idx);
			String fp = msg.substring(f_start_idx, f_end_idx);
			boolean newline_b = false;
			for (int i = 0; i < fp.length(); i++)
			{
				if (fp.charAt(i) == '\n')
					newline_b = true;
				buf.append(fp.charAt(i));
				// A line break follows each character whose index is a positive multiple of 120;
				// for a 300-character fingerprint line, breaks go after index 120 and index 240.
				if (!newline_b && i > 0 && i % 120 == 0) // If there are no
															// newlines in the
															// fp
					buf.append("\n");
			}
			buf.append(msg.substring(f_end_idx));
			String formattedMsg = buf.toString();
			formattedMsg.replace("\n", "\\n");
			return ErrorForwards.fingerprint(formattedMsg);
		}
		catch (GrantPermissionException e)
		{
			return ErrorForwards.prompt(e.getMessage());
		}
		catch (DestinationException e)
		{
			return ErrorForwards.warning(e.getMessage());
		}
		catch (Throwable t)
		{
			// Any other failure is written to the system log as a GUI configuration error under
			// the name chosen earlier, and its message is shown as an error.
			ServerContext.getSystemLog().log(t, "", str, SystemLog.Type.GUIConfigError);
			return ErrorForwards.error(t.getMessage());
		}
		finally
		{
			// Runs on success and after every catch block's return, so the cloud manager kept in
			// the HTTP session is closed either way.
			SessionManager.closeCloudManager(s);
		}

		// Reached only when no exception escaped; a successful personal-scope retry returns a
		// prompt carrying "dropboxPersonal:true" instead of the null forward used after a plain
		// success.
		if (isDropboxMigrated)
		{
			return ErrorForwards.prompt("dropboxPersonal:true");
		}
		else
		{
			return null;
		}
	}

	/**
	 * Applies the Rackspace, Google Drive, Dropbox, OneDrive and OneDrive for Business resets in
	 * turn; each changes nothing unless the bean reports a changed destination.
	 */
	private void resetChangeDest (EditDestinationBean destBean)
	{
		resetRackspace(destBean);
		resetGoogleDrive(destBean);
		resetDropbox(destBean);
		resetOneDrive(destBean);
		resetOneDrive4Biz(destBean);
	}
	
	/**
	 * For Rackspace, a destination change hides the details and container list instead of clearing
	 * a user id.
	 */
	private static void resetRackspace (EditDestinationBean destBean)
	{
		EditDestinationBean$RackspaceBean rsBean = destBean.getRackspace();
		
		if (destBean.isChangeDest())
		{
			rsBean.setShowDetails(false);
			rsBean.setShowContainerList(false);
		}
	}
	
	/**
	 * Clearing the user id stops the Google Drive account bound to the previous destination from
	 * being carried over to the changed one.
	 */
	private static void resetGoogleDrive (EditDestinationBean destBean)
	{
		EditDestinationBean$GDBean gdBean = destBean.getGd();
		
		if (destBean.isChangeDest())
		{
			gdBean.setUserId("");
		}
	}
	
	private static void resetDropbox (EditDestinationBean destBean)
	{
		EditDestinationBean$DropboxBean dbBean = destBean.getDropbox();
		
		if (destBean.isChangeDest())
		{
			dbBean.setUserId("");
		}
	}
	
	private static void resetOneDrive (EditDestinationBean destBean)
	{
		EditDestinationBean$OneDriveBean odBean = destBean.getOneDrive();
		
		if (destBean.isChangeDest())
		{
			odBean.setUserId("");
		}
	}
	
	private static void resetOneDrive4Biz (EditDestinationBean destBean)
	{
		EditDestinationBean$OneDrive4BizBean od4bBean = destBean.getOneDrive4Biz();
		
		if (destBean.isChangeDest())
		{
			od4bBean.setUserId("");
		}
	}
	
	private static void resetAmazonCloudDrive (EditDestinationBean destBean)
	{
		EditDestinationBean$AmazonCloudDriveBean acdBean = destBean.getAmazonCloudDrive();
		
		if (destBean.isChangeDest())
		{
			acdBean.setUserId("");
		}
	}
}
