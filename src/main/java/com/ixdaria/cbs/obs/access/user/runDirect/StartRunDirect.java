/*
 * Drives the first Run Direct step. execute lists the user's VMware backup sets as select options,
 * telling apart those the Run Direct manager reports as available, and picks the button set. Next
 * runs nextTrigger, which re-checks the chosen backup set and decrypts its stored VMware password
 * into the bean with the entered encryption key. It then forwards to the "listIndexFile" page.
 * Exceptions raised while execute runs are caught there, logged, and stored as the bean's error
 * message.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StartRunDirect extends EditTabs<StartRunDirect> implements IConstant
{
	/**
	 * Without a "listIndexFile" forward in the mapping, the trigger returns null.
	 */
	public static final ITrigger<Index> nextTrigger = new ITrigger.Typed<Index>() { public ActionForward trigger(Index action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		ActionForward actionForward = mapping.findForward("listIndexFile");
		if (actionForward == null)
			return null;

		String sPath = actionForward.getPath();

		StartRunDirectBean srdBean = (StartRunDirectBean)form;
		
		// Get user object
		HttpSession session = request.getSession();
		User user = (User)session.getAttribute("user");

		// Get backup set
		BackupSet backupSet = user.getBackupSet(srdBean.getBackupSetId());
		// When the selected id matches no backup set, every check and the decryption are skipped
		// and the forward still happens.
		if (backupSet != null)
		{
			try
			{
				if (!ServerConfig.getRunDirectManager().isBackupSetAvailable(user.getLongLoginName(), backupSet.getID()))
					throw new ServletException("Cannot start Run Direct for backup set " + backupSet.getName());
			}
			catch (Exception e)
			{
				// Any failure of the availability check, including the unavailable case thrown
				// just above, is rethrown as a new ServletException carrying only the message.
				throw new ServletException(e.getMessage());
			}

			try
			{
				CryptoUtil cryptoUtil = new CryptoUtil();

				String sPlainTextKey = srdBean.getEncryptionKeyInput();

				String sFileDecryptKey = sPlainTextKey == null || "".equals(sPlainTextKey) ? User.DEFAULT_ENCRYPTION_KEY : sPlainTextKey; // DEFAULT_KEY: the default password key (obx User)

				String sEncryptPassword = ((VMwareSettings)backupSet.getApplicationSettings()).getPassword();

				// If decrypting with the entered key fails, the default key is tried. If that also
				// fails, or the settings are not VMwareSettings, the outer catch sets the password
				// to "" and skips storing the key.
				try 
				{
					srdBean.setPassword(cryptoUtil.decrypt(sFileDecryptKey, sEncryptPassword));
				} 
				catch (Exception e) 
				{
					srdBean.setPassword(cryptoUtil.decrypt(User.DEFAULT_ENCRYPTION_KEY, sEncryptPassword));
				}
				
				// Stores the raw input, possibly null or empty, rather than the default key used
				// for decryption.
				backupSet.getEncryptionSettings().setPlainTextKey(sPlainTextKey);
			}
			catch (Exception e)
			{
				srdBean.setPassword("");
			}

			// Checked after decryption, so the bean may already hold a password when this throws.
			if (ServerConfig.getRunDirectManager().isInProgress())
			{
				throw new ServletException("Cleanup in progress. Please retry later.");
			}
		}

		srdBean.setCallTrigger("");
		
		// The new forward keeps the mapped path and redirect flag.
		return new ActionForward(sPath, actionForward.getRedirect());
	}};

	public static final ITrigger<Index> cancelTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.RUN_DIRECT_INDEX.getUrl(), "ajaxCancel");

	public static final ITrigger<Index> helpTrigger = (action, mapping, form, request, response) -> null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Check if user already login.
		HttpSession session = request.getSession();
		User user = (User)session.getAttribute("user");
		if (user == null)
			return getActionForward(mapping, "system-logon", request, response);

		String sSource = "";
		String sAction = "";
		ActionForward actionForward;

		StartRunDirectBean srdBean = (StartRunDirectBean)form;

		try
		{
			actionForward = getActionForward(this, srdBean, mapping, request, response);
			// The error message is cleared only when dispatch returns normally; when it throws,
			// the catch below stores the exception's message instead.
			srdBean.setErrMsg("");
			if (isForward(actionForward))
				return actionForward;

			// The option list is rebuilt from the user's current backup sets every time the page
			// is shown.
			setRunDirectInfo(srdBean, user);

			//Reset to null so that BackupSet list will not have pre-selected
			ListIndexFileBean listIndexFileBean = (ListIndexFileBean)request.getSession().getAttribute("ListIndexFileBean");			
			if (listIndexFileBean != null) {
				listIndexFileBean.setRestoreSet(null);
			}
			
			setRightButtons(request, srdBean);

			sAction = "success";
		}
		catch (Exception e)
		{
			srdBean.setErrMsg(e.getMessage());
			ServerConfig.getSystemLogger().log(e, "", sSource, SystemLog.Type.GUIConfigError);
			sAction = "failure";
		}

		return getActionForward(mapping, sAction, request, response);
	}

	private void setRightButtons(HttpServletRequest request, StartRunDirectBean srdBean)
	{
		srdBean.setRightButtons(HelpManager.isShowHelp(request) ? StartRunDirectBean.RIGHT_BUTTONS : StartRunDirectBean.RIGHT_BUTTONS_NO_HELP);
	}

	/**
	 * Only backup sets of type "VMware Virtualization" are listed. Available ones use the
	 * two-argument SelectOption, and unavailable ones are still listed through the four-argument
	 * form with null and true. The availability check may throw, which execute turns into the
	 * failure forward.
	 */
	private void setRunDirectInfo(StartRunDirectBean srdBean, User user) throws Exception
	{
		srdBean.setLoginName(user.getLongLoginName());

		java.util.List<BackupSet> backupSetList = user.getBackupSetList();

		java.util.List<SelectOption> runableBsList = new java.util.ArrayList<SelectOption>();
		for (BackupSet backupSet : backupSetList)
		{
			if (!"VMware Virtualization".equals(backupSet.getType()))
				continue;

			String backupSetId = backupSet.getID();
			if (ServerConfig.getRunDirectManager().isBackupSetAvailable(user.getLongLoginName(), backupSetId))
			{
				runableBsList.add(new SelectOption(backupSet.getName(), backupSetId));
			}
			else
			{
				runableBsList.add(new SelectOption(backupSet.getName(), backupSetId, null, true));
			}
		}

		srdBean.setBackupSetList(runableBsList);
	}
}
