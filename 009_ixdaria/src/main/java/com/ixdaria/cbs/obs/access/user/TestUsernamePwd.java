/*
 * Validates a user's new password over Ajax before the profile is saved. It first confirms that
 * the logged-in admin owns the user and may reset its password from the requesting host. It then
 * checks the new password against the policy of the user's groups and against the password
 * history. Any failure is logged and returned as an error forward with its message, and a null
 * return means the password passed.
 */
package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.pol.PasswordPolicyChecker;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/******************************************************************************
 * Action class for User Profile test username and password using Ajax
 * <p>
 * This action class implements an Ajax fashion test username and password.
 * The test result is either OK or error message.
 *****************************************************************************/
public class TestUsernamePwd extends StrutsAction
{
	public TestUsernamePwd()
	{
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		
		// The cast requires the Struts mapping to bind this action to an EditUserBean form.
		EditUserBean euBean = (EditUserBean)form;
		
		// If the session holds no "system" admin, the getName call below throws inside the try and
		// is returned as an error forward.
		Admin system = (Admin)session.getAttribute("system");

		try
		{
			//Additional validation for resetPassword
			DbsManager manager = ServerContext.getDbsManager();

			// Ownership is validated before reset permission, so a user outside this admin's
			// ownership fails here first.
			manager.validateOwner(system.getName(), euBean.getUserProfile().getNameNOwner().getLoginName());

			manager.validateResetPassword(euBean.getUserProfile().getNameNOwner().getLoginName(), system.getName(), Util.getRequestHost(request));
			EditUserProfileBean epBean = euBean.getUserProfile();
			// check the new password against the password policy and history
			Policy table = PolicyLoader.loadPolicy(epBean.getUserGroupIDList(), false);
			// The new password is passed as a SHA-2 hash alongside the current hashed password and
			// the history.
			PasswordPolicyChecker.checkPassword(StringUtil.hashPwdSHA2(epBean.getPassword().getNewPassword() ), epBean.getPassword().getHashedPassword(), "", epBean.getPasswordHistory(), table, request, false);
		}
		catch (Exception e)
		{
			DestinationManager.getLogger().logException("", e, SystemLog.Type.SystemConfigError);
			return ErrorForwards.errorForward(e.getMessage());
		}
		
		// A null forward signals that every check passed.
		return null;
	}

}
