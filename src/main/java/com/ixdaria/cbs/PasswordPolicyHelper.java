/*
 * Checks new passwords against the effective password policy and prepares password history for
 * stored users. checkPasswordPolicy resolves the enabled PasswordSettings from a policy list. Only
 * for a non-blank password that differs from the original does it run the history check and then
 * the complexity check, each throwing its policy exception with a localized message.
 * initPasswordHistory walks every stored user, stamping a missing last-modified time, adding a
 * missing history key and seeding an empty history with the current password. It saves the store
 * only when a stamp or key was added.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.PasswordComplexityException;
import com.ixdaria.obs.core.dbs.PasswordReuseException;
import com.ixdaria.obx.cxp.cloud.HistoryBean;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;

import java.util.Date;

import jakarta.servlet.http.HttpServletRequest;

public class PasswordPolicyHelper 
{
	public static void initPasswordHistory() 
	{
		boolean needWriteUser = false;
		for (User user : ServerConfig.getUserStore().getUsers()) 
		{
			PasswordHistory pHistory = user.getPasswordHistory();
			// A time of zero or less means the last-modified time was never set, so the current
			// time is used.
			if (pHistory.getPasswordLastModifiedTime() <= 0) {
				pHistory.setPasswordLastModifiedTime(System.currentTimeMillis());
				needWriteUser = true;
			}
			
			try {
				// The lookup serves only as an existence probe; ElementNotFoundExpt means the user
				// has no history key yet.
				user.getSubKeys("com.ixdaria.obx.cxp.cloud.PasswordHistory");
			}
			catch(SettingRuntimeException.ElementNotFoundExpt expt) {
				// user password history key not found, add a new one
				user.addSubKey(new PasswordHistory());
				needWriteUser = true;
			}
			
			// Seeding the history does not set needWriteUser, so this step by itself does not
			// trigger the save below.
			if(pHistory.getHistoryList().isEmpty()) {
				user.getPasswordHistory().addHistory(user.getPassword(), "");
			}
		}
		
		if(needWriteUser) {
			ServerConfig.getUserStore().save();
		}
	}
	
	public static void checkPasswordPolicy(String newPassword, String confirmPassword, String orgPassword, PasswordHistory passwordHistory, PolicyList plst, HttpServletRequest request)
	{
		// Blank or unchanged passwords skip every check. Note that history is checked against
		// newPassword while complexity is checked against confirmPassword, and their equality is
		// not checked here.
		if ((!ListMerger.isBlank(newPassword)) && (!ListMerger.isBlank(confirmPassword)) && (!newPassword.equals(orgPassword))) 
		{
			if (plst != null) 
			{
				Key key = plst.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.DEFAULT_VALUE));
				// Without effective PasswordSettings, the password passes with no checks.
				if (!(key instanceof PasswordSettings)) 
				{
					return;
				}
				PasswordSettings pSettings = (PasswordSettings) key;
				checkPasswordHistory(newPassword, pSettings, passwordHistory, request);
				checkPasswordComplexity(confirmPassword, pSettings, request);
			}
		}
	}
	
	private static void checkPasswordHistory(String newPassword, PasswordSettings pSettings, PasswordHistory history, HttpServletRequest request)
	{
		try
		{
			if (!ListMerger.isBlank(newPassword) && pSettings != null && pSettings.isEnable()) 
			{
				if (pSettings.isEnforcePasswordHistory()) 
				{
					if (history != null) 
					{
						HistoryBean matchHistory = history.getHistory(newPassword);
						if (matchHistory != null) 
						{
							// The message shows when the matched password was last disabled,
							// formatted as yyyy-MM-dd HH:mm; with a null request the exception
							// message is null.
							String disabledDateTime = DateUtil.format(new Date(matchHistory.getLastDisabledTime()), "yyyy-MM-dd HH:mm");
							throw new PasswordReuseException(request == null ? null : MessageBundle.getMessage(request, "jsp.obs.access.user.userProfile.error.PwdHistoryReq", disabledDateTime));
						}
					}
				}
			}
		}
		catch (Throwable t)
		{
			// Whatever is thrown, including checked exception types, propagates unchanged through
			// a method with no throws clause.
			throw sneakyThrow(t);
		}
	}
	
	private static void checkPasswordComplexity(String newPassword, PasswordSettings pSettings, HttpServletRequest request)
	{
		try
		{
			if (!ListMerger.isBlank(newPassword) && pSettings != null && pSettings.isEnable()) 
			{
				if (!PasswordSettings.isPasswordMatch(pSettings, newPassword)) 
				{
					throw new PasswordComplexityException(request == null ? null : MessageBundle.getMessage(request, "jsp.obs.access.user.userProfile.error.PwdComplexityReq"));
				}
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	// Rethrows the given throwable without it having to be declared
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is erased at runtime, so the original throwable is thrown as is. The
		// RuntimeException return type only lets callers write "throw sneakyThrow(t)"; the method
		// never returns normally.
		throw (T) thrown;
	}
}
