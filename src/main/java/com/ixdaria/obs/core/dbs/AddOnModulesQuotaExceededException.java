/*
 * Reports that add-on modules exceed the licence quota and builds the message that names them.
 * formatQuotaModules takes one used/exempt flag pair per module and names each module that is used
 * but not exempt, comma separated, between the quota prefix and a closing phrase.
 * buildQuotaMessage forwards its 34 flags unchanged. buildMessage builds the same message form
 * from a variable-length array of pairs checked against V7_MODULE_NAMES. The constructors only set
 * the exception message.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.obs.core.lic.LicenseConstants;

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
		// The message is built by plain concatenation; iCount counts the modules named so far, so
		// only the second and later names get a leading comma separator.
		String strModules = "";
		int iCount = 0;
		strModules += LicenseConstants.MODULE_QUOTA_MESSAGE_PREFIX + "(";
		// Example: Lotus Domino and Oracle both used and not exempt give prefix + "(Lotus Domino,
		// Oracle module(s) quota exceeded.)"; a used module whose exempt flag is true is left out.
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
		
		// When no module qualifies, the message still closes, reading prefix + "( module(s) quota
		// exceeded.)" with an empty list.
		strModules = strModules + " module(s) quota exceeded.)";
		return strModules;
		
	}

	/**
	 * DbsFunction's name of formatQuotaModules (the same 17 pairs of a used flag and the flag that
	 * keeps the module out of the message, in the same order).
	 */
	public static String buildQuotaMessage(boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, boolean b6, boolean b7, boolean b8,
			boolean b9, boolean b10, boolean b11, boolean b12, boolean b13, boolean b14, boolean b15, boolean b16, boolean b17, boolean b18,
			boolean b19, boolean b20, boolean b21, boolean b22, boolean b23, boolean b24, boolean b25, boolean b26, boolean b27, boolean b28,
			boolean b29, boolean b30, boolean b31, boolean b32, boolean b33, boolean b34)
	{
		return formatQuotaModules(b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11, b12, b13, b14, b15, b16, b17, b18,
				b19, b20, b21, b22, b23, b24, b25, b26, b27, b28, b29, b30, b31, b32, b33, b34);
	}


	/**
	 * The module names of the v7 form (UpdateUserProfile.buildMessage): formatQuotaModules' order with the NAS
	 * client module in the ninth place (the JVM royalty place of formatQuotaModules; its label is the plainest).
	 */
	private static final String[] V7_MODULE_NAMES = { "Lotus Domino", "Lotus Notes", "MS Exchange Server", "MS SQL", "Oracle",
			"In-file Delta", "Shadow Copy", "MS Exchange Mailbox", "NAS Client", "Microsoft Windows Virtualization", "VMware",
			"Mobile", "MobileV2", "Office365 Mail", "Google Workspace", "OpenDirect / Granular Restore", "NAS - QNAP" };

	/**
	 * The v7 callers' form of formatQuotaModules: one pair (used, allowed by the licence) per module of
	 * V7_MODULE_NAMES, in that order; a module used and not allowed is named, in the same message form.
	 */
	public static String buildMessage(boolean... usedAllowedPairs)
	{
		// Index 2*i holds the used flag and index 2*i+1 holds the allowed flag of
		// V7_MODULE_NAMES[i].
		StringBuilder modules = new StringBuilder(LicenseConstants.MODULE_QUOTA_MESSAGE_PREFIX).append("(");
		int count = 0;
		// The loop stops at whichever runs out first, the 17 names or the complete pairs. A
		// trailing unpaired flag and any pairs past the seventeenth are ignored, and an empty
		// argument list yields the empty-list message.
		for (int i = 0; i < V7_MODULE_NAMES.length && 2 * i + 1 < usedAllowedPairs.length; i++)
		{
			// Unlike formatQuotaModules, the second flag of a pair means allowed. Example: (true,
			// false, true, true) names only Lotus Domino, because Lotus Notes is used but allowed,
			// giving prefix + "(Lotus Domino module(s) quota exceeded.)".
			if (usedAllowedPairs[2 * i] && !usedAllowedPairs[2 * i + 1])
			{
				if (count > 0)
					modules.append(", ");
				modules.append(V7_MODULE_NAMES[i]);
				count++;
			}
		}
		return modules.append(" module(s) quota exceeded.)").toString();
	}
}
