package com.ixdaria.obs.core.dbs;

import com.ixdaria.obs.core.lic.LicenseConstants;

/**
 * Thrown when add-on module usage exceeds the licensed quota. formatQuotaModules builds the
 * message that names the offending modules.
 */
public class AddOnModulesQuotaExceededException extends DbsException
{

	public AddOnModulesQuotaExceededException()
	{
		super("[DbsException.AddOnModulesQuotaExceededException] ");
	}

	public AddOnModulesQuotaExceededException(String msg)
	{
		super(msg);
	}

	public AddOnModulesQuotaExceededException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
	
	/**
	 * Lists each module that is used and not exempt, in the fixed order of the checks below. Each
	 * Used flag pairs with the Exempt flag after it, so swapping arguments silently changes which
	 * modules are named.
	 */
	public static String formatQuotaModules(boolean bLotusDominoUsed, boolean bLotusDominoExempt,
			boolean bLotusNotesUsed, boolean bLotusNotesExempt,
			boolean bMsEcxhangeServerUsed, boolean bMsExchangeServerExempt,
			boolean bMsSqlUsed, boolean bMsSqlExempt,
			boolean bOracleUsed, boolean bOracleExempt,
			boolean bInFileDeltaUsed, boolean bInFileDeltaExempt,
			boolean bShadowCopyUsed, boolean bShadowCopyExempt,
			boolean bMsExchangeMailboxUsed, boolean bMsExchangeMailboxExempt,
			boolean bObmJvmRoyaltyUsed, boolean bObmJvmRoyaltyExempt,
			boolean bWindowsVirtualizationUsed, boolean bWindowsVirtualizationExempt,
			boolean bVMwareUsed, boolean bVMwareExempt,
			boolean bMobileUsed, boolean bMobileExempt,
			boolean bMobileV2Used, boolean bMobileV2Exempt,
			boolean bOffice365MailUsed, boolean bOffice365MailExempt,
			boolean bGoogleWorkspaceUsed, boolean bGoogleWorkspaceExempt,
			boolean bOpenDirectUsed, boolean bOpenDirectExempt,
			boolean bNASQnapUsed, boolean bNASQnapExempt)
	{
		String strModules = "";
		// Counts the names appended so far. A ", " separator is added only when a name already
		// precedes, so the first name has no leading comma.
		int iCount = 0;
		strModules += LicenseConstants.MODULE_QUOTA_MESSAGE_PREFIX + "(";
		if (bLotusDominoUsed && (!bLotusDominoExempt))
		{
			strModules = strModules + "Lotus Domino";
			iCount++;
		}
		if (bLotusNotesUsed && (!bLotusNotesExempt))
		{
			if (iCount > 0)
				strModules = strModules + ", ";
			strModules = strModules + "Lotus Notes";
			iCount++;
		}
		if (bMsEcxhangeServerUsed && (!bMsExchangeServerExempt))
		{
			if (iCount > 0)
				strModules = strModules + ", ";
			strModules = strModules + "MS Exchange Server";
			iCount++;
		}
		if (bMsSqlUsed && (!bMsSqlExempt))
		{
			if (iCount > 0)
				strModules = strModules + ", ";
			strModules = strModules + "MS SQL";
			iCount++;
		}
		if (bOracleUsed && (!bOracleExempt))
		{
			if (iCount > 0)
				strModules = strModules + ", ";
			strModules = strModules + "Oracle";
			iCount++;
		}
		if (bInFileDeltaUsed && (!bInFileDeltaExempt))
		{
			if (iCount > 0)
				strModules = strModules + ", ";
			strModules = strModules + "In-file Delta";
			iCount++;
		}
		if (bShadowCopyUsed && (!bShadowCopyExempt))
		{
			if (iCount > 0)
				strModules = strModules + ", ";
			strModules = strModules + "Shadow Copy";
			iCount++;
		}
		if (bMsExchangeMailboxUsed && (!bMsExchangeMailboxExempt))
		{
			if (iCount > 0)
				strModules = strModules + ", ";
			strModules = strModules + "MS Exchange Mailbox";
			iCount++;
		}
		if (bObmJvmRoyaltyUsed && (!bObmJvmRoyaltyExempt))
		{
			if (iCount > 0)
				strModules = strModules + ", ";
			strModules = strModules + "OBM JVM Royalty";
			iCount++;
		}
		if (bWindowsVirtualizationUsed && (!bWindowsVirtualizationExempt))
		{
			if (iCount > 0)
				strModules = strModules + ", ";
			strModules = strModules + "Microsoft Windows Virtualization";
			iCount++;
		}
        if (bVMwareUsed && (!bVMwareExempt))
        {
                if (iCount > 0)
                        strModules = strModules + ", ";
                strModules = strModules + "VMware";
                iCount++;
        }
		if (bMobileUsed && (!bMobileExempt))
		{
			if (iCount > 0)
				strModules = strModules + ", ";
			strModules = strModules + "Mobile";
			iCount++;
		}
		if (bMobileV2Used && (!bMobileV2Exempt))
		{
			if (iCount > 0)
				strModules = strModules + ", ";
			strModules = strModules + "MobileV2";
			iCount++;
		}
		if (bOffice365MailUsed && (!bOffice365MailExempt))
		{
			if (iCount > 0)
				strModules = strModules + ", ";
			strModules = strModules + "Office365 Mail";
			iCount++;
		}
		if (bGoogleWorkspaceUsed && (!bGoogleWorkspaceExempt))
		{
			if (iCount > 0)
				strModules = strModules + ", ";
			strModules = strModules + "Google Workspace";
			iCount++;
		}
		if (bOpenDirectUsed && (!bOpenDirectExempt))
		{
			if (iCount > 0)
				strModules = strModules + ", ";
			strModules = strModules + "OpenDirect / Granular Restore";
			iCount++;
		}
		if (bNASQnapUsed && (!bNASQnapExempt))
		{
			if (iCount > 0)
				strModules = strModules + ", ";
			strModules = strModules + "NAS - QNAP";
			iCount++;
		}
		
		// Example: if only MS SQL and VMware are used and not exempt, the result is prefix + "(MS
		// SQL, VMware module(s) quota exceeded.)". If no module qualifies, the parentheses hold
		// only this suffix.
		strModules = strModules + " module(s) quota exceeded.)";
		return strModules;
		
	}

}
