package com.ixdaria.cbs.core.util;

import com.ixdaria.obx.core.ObxMessages;

import java.util.Locale;

import org.apache.commons.text.StringEscapeUtils;

public class MessageHelper
{
    /**
     * These are bundle lookup keys for getMessage, not display text.
     */
    public static String authIntroductionTitle = "MOBILE_AUTH_INTRODUCTION_TITLE";
    public static String scanQrCodeHere = "MOBILE_FEATURE_SCAN_QR_CODE_HERE";
    public static String appStoreDownloadInstruction = "MOBILE_FEATURE_APP_STORE_DOWNLOAD_INSTRUCTION";
    public static String dropboxAuthPopupInfoMessage = "DROPBOX_AUTH_POPUP_INFO_MESSAGE";
    public static String dropboxAuthPopupConfirmMessage = "DROPBOX_AUTH_POPUP_CONFIRM_MESSAGE";
    public static String repairWithAuthenticator = "MOBILE_FEATURE_REPAIR_WITH_AUTHENTICATOR";

    public static String getMessage(String key, Locale locale)
    {
        return getMessage(key, locale, false);
    }

    public static String getMessage(String key, Locale locale, boolean lowerCase)
    {
        // The two- and three-argument overloads default to ECMAScript escaping, so their output is
        // meant for JavaScript strings and not for HTML.
        return getMessage(key, locale, lowerCase, false, true);
    }

    public static String getMessage(String key, Locale locale, boolean lowerCase, boolean changeLineToBr)
    {
        return getMessage(key, locale, lowerCase, changeLineToBr, true);
    }

    /**
     * Gets the escaped message for UI
     *
     * For displaying in Javascript string, such as in confirm dialogs and messages, define escapeJSstr as TRUE
     * For displaying in HTML tags, such as header, td etc, define escapeJSstr as FALSE
     * For a message (usually in Javascript such as dialog) does not escape, define escapeJSstr as NULL
     *
     * @param key           The message key
     * @param locale        The locale
     * @param lowerCase     True: message should be in lowercase
     * @param changeLineToBr True: message should change new line to br
     * @param escapeJSstr   True: use StringEscapeUtils.escapeEcmaScript to escape the string, used for Javascript messages
     *                      False: use StringEscapeUtils.escapeHtml4 to escape the string, used for HTML messages
     *                      NULL: does not escape
     * @return The message that is modified by the criteria above
     */
    public static String getMessage(String key, Locale locale, boolean lowerCase, boolean changeLineToBr, Boolean escapeJSstr)
    {
        String msg = ObxMessages.messageBundle.getMessage(key, locale);
        return formatMessage(msg, lowerCase, changeLineToBr, escapeJSstr);
    }

    static String formatMessage(String msg, boolean lowerCase, boolean changeLineToBr, Boolean escapeJSstr)
    {
        if (changeLineToBr && !Boolean.FALSE.equals(escapeJSstr))
        {
            // Only \n is replaced; a \r before it stays in the text.
            msg = msg.replaceAll("\n", "<br/>");
        }

        // A null flag skips escaping. The Boolean is unboxed only after this null check.
        if (escapeJSstr != null)
        {
            msg = escapeJSstr ? StringEscapeUtils.escapeEcmaScript(msg) : StringEscapeUtils.escapeHtml4(msg);
        }

        // For HTML output the line breaks are inserted after escaping so the tags stay markup.
        if (changeLineToBr && Boolean.FALSE.equals(escapeJSstr))
        {
            msg = msg.replaceAll("\n", "<br/>");
        }

        if (lowerCase)
        {
            msg = msg.toLowerCase();
        }

        return msg;
    }

    public static String getFormattedMessage(String key, Locale locale, Object... args)
    {
        // The bundle fills in the arguments before escaping, so the argument values are escaped
        // too. ECMAScript escaping is the default.
        return formatMessage(ObxMessages.messageBundle.getMessage(key, locale, args), false, false, true);
    }

    /**
     * When the first value after the locale is a Boolean, Java picks this overload, so that value
     * is taken as the escape flag and not as a format argument.
     */
    public static String getFormattedMessage(String key, Locale locale, Boolean escapeJSstr, Object... args)
    {
        return formatMessage(ObxMessages.messageBundle.getMessage(key, locale, args), false, false, escapeJSstr);
    }
}
