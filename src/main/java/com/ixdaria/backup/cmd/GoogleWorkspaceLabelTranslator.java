/*
 * Maps Gmail system label names to localized display text through ObxResources, returning a
 * default given by the caller for any label it does not know.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.cloud.google.workspace.drive.NonRetryableErrors;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabels;
import com.ixdaria.obx.core.ObxResources;

import java.util.Locale;

public class GoogleWorkspaceLabelTranslator implements NonRetryableErrors, WorkspaceResourceTypes, GmailLabels
{
	/**
	 * Same as the three-argument form with a null locale.
	 */
	public static String translateLabel(String label, String defaultLabel)
	{
		return translateLabel(label, defaultLabel, null);
	}

	/**
	 * Matching is exact and case-sensitive: "INBOX" resolves the GWS_GMAIL_SYS_LABEL_INBOX
	 * message, while "Inbox" or a user-made label returns defaultLabel unchanged. A null label
	 * throws NullPointerException, as any Java switch on a null String does.
	 */
	public static String translateLabel(String label, String defaultLabel, Locale locale)
	{
		String key = null;
		switch (label)
		{
			case "All Mail":
				key =  "GWS_GMAIL_SYS_LABEL_ALL_MAIL";
				break;
			case "Categories":
				key =  "GWS_GMAIL_SYS_LABEL_CATEGORIES";
				break;
			case "INBOX":
				key =  "GWS_GMAIL_SYS_LABEL_INBOX";
				break;
			case "STARRED":
				key =  "GWS_GMAIL_SYS_LABEL_STARRED";
				break;
			case "IMPORTANT":
				key =  "GWS_GMAIL_SYS_LABEL_IMPORTANT";
				break;
			case "DRAFT":
				key =  "GWS_GMAIL_SYS_LABEL_DRAFT";
				break;
			case "SENT":
				key =  "GWS_GMAIL_SYS_LABEL_SENT";
				break;
			case "TRASH":
				key =  "GWS_GMAIL_SYS_LABEL_TRASH";
				break;
			case "SPAM":
				key =  "GWS_GMAIL_SYS_LABEL_SPAM";
				break;
			case "UNREAD":
				key =  "GWS_GMAIL_SYS_LABEL_UNREAD";
				break;
			case "CATEGORY_UPDATES":
				key =  "GWS_GMAIL_SYS_LABEL_CATEGORY_UPDATES";
				break;
			case "CATEGORY_SOCIAL":
				key =  "GWS_GMAIL_SYS_LABEL_CATEGORY_SOCIAL";
				break;
			case "CATEGORY_PROMOTIONS":
				key =  "GWS_GMAIL_SYS_LABEL_CATEGORY_PROMOTIONS";
				break;
			case "CATEGORY_PERSONAL":
				key =  "GWS_GMAIL_SYS_LABEL_CATEGORY_PERSONAL";
				break;
			case "CATEGORY_FORUMS":
				key =  "GWS_GMAIL_SYS_LABEL_CATEGORY_FORUMS";
				break;
			default:
				// no translation
		}
		return (key == null)
			? defaultLabel
			: ObxResources.resources.getMessage(key, locale);
	}
}
