/*
 * Maps a fixed set of Gmail system label names to message bundle keys and returns the localized
 * text for a matched key. Labels that match no case fall back to the caller's default.
 * localizeLabel is the locale-free entry point and delegates to localizeLabelIn.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.google.workspace.drive.DriveServiceApi;
import com.ixdaria.obx.core.MessageBundle;

import java.util.Locale;

/**
 * Both methods are static, so callers need no instance.
 */
public class GmailLabelLocalizer implements DriveServiceApi {

    /**
     * Same mapping and fallback as localizeLabelIn, with no locale chosen by the caller.
     */
    public static String localizeLabel(String label, String defaultLabel) {
        return localizeLabelIn(label, defaultLabel, null);
    }

    // Localized name of a Gmail system label; other labels return defaultLabel
    public static String localizeLabelIn(String label, String defaultLabel, Locale locale) {
        // Stays null when no case matches, which is the signal for the fallback below.
        String bundleKey = null;

        // A null label throws NullPointerException, because switch on a String dereferences it.
        switch(label) {
            // String switch compares with equals, so matching is exact and case-sensitive. "All
            // Mail" and "Categories" use mixed case with a space, while the other labels are
            // upper-case ids, so "inbox" would match nothing.
            case "All Mail":
                bundleKey = "GWS_GMAIL_SYS_LABEL_ALL_MAIL";
                break;

            case "Categories":
                bundleKey = "GWS_GMAIL_SYS_LABEL_CATEGORIES";
                break;

            // For example, "INBOX" sets the key "GWS_GMAIL_SYS_LABEL_INBOX", which is then looked
            // up in the bundle.
            case "INBOX":
                bundleKey = "GWS_GMAIL_SYS_LABEL_INBOX";
                break;

            case "STARRED":
                bundleKey = "GWS_GMAIL_SYS_LABEL_STARRED";
                break;

            case "IMPORTANT":
                bundleKey = "GWS_GMAIL_SYS_LABEL_IMPORTANT";
                break;

            case "DRAFT":
                bundleKey = "GWS_GMAIL_SYS_LABEL_DRAFT";
                break;

            case "SENT":
                bundleKey = "GWS_GMAIL_SYS_LABEL_SENT";
                break;

            case "TRASH":
                bundleKey = "GWS_GMAIL_SYS_LABEL_TRASH";
                break;

            case "SPAM":
                bundleKey = "GWS_GMAIL_SYS_LABEL_SPAM";
                break;

            case "UNREAD":
                bundleKey = "GWS_GMAIL_SYS_LABEL_UNREAD";
                break;

            // Each CATEGORY_ label has its own key, separate from the "Categories" key above.
            case "CATEGORY_UPDATES":
                bundleKey = "GWS_GMAIL_SYS_LABEL_CATEGORY_UPDATES";
                break;

            case "CATEGORY_SOCIAL":
                bundleKey = "GWS_GMAIL_SYS_LABEL_CATEGORY_SOCIAL";
                break;

            case "CATEGORY_PROMOTIONS":
                bundleKey = "GWS_GMAIL_SYS_LABEL_CATEGORY_PROMOTIONS";
                break;

            case "CATEGORY_PERSONAL":
                bundleKey = "GWS_GMAIL_SYS_LABEL_CATEGORY_PERSONAL";
                break;

            case "CATEGORY_FORUMS":
                bundleKey = "GWS_GMAIL_SYS_LABEL_CATEGORY_FORUMS";
                break;
        }

        // For example, a user label "Work" matches no case, so defaultLabel is returned unchanged,
        // even when it is null.
        if (bundleKey == null) return defaultLabel;
        // Locale is passed as given; localizeLabel passes null.
        return MessageBundle.messages.getMessage(bundleKey, locale);
    }
}
