/*
 * Turns Google Workspace backup items (Gmail labels and messages, Drive, Calendar, Tasks,
 * Contacts, Chat, Meet) into what a restore browser shows. The item's ext type decides most
 * results: which icon, whether it is a container, whether it can be restored and which field a
 * list sorts by. Mail-like items keep their subject, sender, recipients, dates and a flag or size
 * in the RestoreFile's mail fields, and the static helpers read those fields from any node object.
 * The comparator and the export-notice builders are meant to be called by list and dialog code
 * rather than through the interface.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.GoogleChatPathUtil;
import com.ixdaria.afc.cloud.google.workspace.GoogleWorkspaceIcons;
import com.ixdaria.afc.cloud.google.workspace.GoogleWorkspaceListener;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabelTypes;
import com.ixdaria.afc.cloud.google.workspace.meet.MeetTypes;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings$ShortcutType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;

public class GwsItemDisplay implements GmailLabelTypes, FileInfoProvider {
    // Gmail system labels come first in their listed order, the default calendar first, the rest by display name
    public static Comparator<RestoreFile> restoreFileOrder = (o1, o2) -> {
        String gmailFolderName1 = o1.getExtType();
        String gmailFolderName2 = o2.getExtType();
        if (GmailLabelTypes.isLabelType(gmailFolderName1) && GmailLabelTypes.isLabelType(gmailFolderName2)) {
            int iIndex1 = GwsItemDisplay.gmailSystemLabels.indexOf(o1.getName());
            int iIndex2 = GwsItemDisplay.gmailSystemLabels.indexOf(o2.getName());
            boolean iFindSpecialLabel1 = iIndex1 >= 0;
            boolean iFindSpecialLabel2 = iIndex2 >= 0;
            if (iFindSpecialLabel1 != iFindSpecialLabel2) {
                return iFindSpecialLabel1 ? -1 : 1;
            }
            else if (iFindSpecialLabel1){
                return iIndex1 - iIndex2;
            }
        }
        else if ("CALENDAR_CALENDAR".equals(gmailFolderName1) && "CALENDAR_CALENDAR".equals(gmailFolderName2)) {
            // For calendars the mail-from field holds the text "true" on the default calendar,
            // which Boolean.parseBoolean turns into a flag.
            if (Boolean.parseBoolean(o1.getMailFrom())) {
                return -1;
            }
            else if (Boolean.parseBoolean(o2.getMailFrom())) {
                return 1;
            }
        }
        return StringUtil.compareTo(o1.getDisplayName(), o2.getDisplayName());
    };

    /**
     * The position of each name in this list sets its sort order in restoreFileOrder, and the set
     * matches the names localizeLabel translates.
     */
    public static final ArrayList<String> gmailSystemLabels = new ArrayList<>(Arrays.asList("INBOX", "STARRED", "IMPORTANT", "SENT", "DRAFT", "All Mail", "SPAM", "TRASH", "UNREAD", "Categories", "CATEGORY_SOCIAL", "CATEGORY_UPDATES", "CATEGORY_FORUMS", "CATEGORY_PROMOTIONS", "CATEGORY_PERSONAL"));
    @Override
    public String getDisplayText (FileItemBase abf, String sourceType)                            { return getDisplayText(abf); }
    @Override
    public Icon   getIcon        (FileItemBase abf, String sourceType)                            { return getItemType(abf, sourceType); }
    @Override
    public String getSizeText    (FileItemBase abf)                                               {
        if (abf instanceof RestoreFile) {
            if (isWorkspaceFolder(abf)) {
                // For workspace folders the CC field holds a total size as decimal text. Text that
                // does not parse is swallowed and the method falls through to an empty string.
                try { return NumberUtil.formatSize(Long.parseLong(((RestoreFile)abf).getExMailCCs()), 0) + "B"; } catch (NumberFormatException e) { }
            }
            else {
                if (abf.isDir()) {
                    return "";
                }
                else {
                    // Plain directories show no size, while files use their original size.
                    return NumberUtil.formatSize(((RestoreFile)abf).getOriginalFileSize(), 0) + "B";
                }
            }
        }
        return "";
    }
    /**
     * Returns IconWrapper where the interface expects an Icon, so getIcon can hand back this
     * result directly.
     */
    public IconWrapper getItemType  (FileItemBase abf, String sourceType)                         { return getItemType(abf); }
    public static String getDisplayText(FileItemBase abf){
        if (abf != null && abf instanceof RestoreFile) {
            // Only directories under a Gmail label path get a translated name. Files show their
            // mail subject, and anything else shows its display name.
            if (abf.isDir() && GoogleChatPathUtil.isGmailLabelPath(abf.getFullPath()))
                return localizeLabel(abf.getName(), abf.getDisplayName());
            else
                return ((RestoreFile)abf).isFile() ? ((RestoreFile)abf).getExMailSubject() : abf.getDisplayName();
        }
        return "";
    }

    public static String localizeLabel(String gmailLabelName, String displayName) {
        // Passes a null locale, leaving the choice of language to the message bundle.
        return localizeLabel(gmailLabelName, displayName, null);
    }

    public static String localizeLabel(String gmailLabelName, String displayName, Locale locale) {
        String messageBundleCode = null;

        // A switch on a String throws NullPointerException for null, so callers must pass a label
        // name.
        switch (gmailLabelName) {
            case "INBOX":
                messageBundleCode = "GWS_GMAIL_SYS_LABEL_INBOX";
                break;
            case "STARRED":
                messageBundleCode = "GWS_GMAIL_SYS_LABEL_STARRED";
                break;
            case "IMPORTANT":
                messageBundleCode = "GWS_GMAIL_SYS_LABEL_IMPORTANT";
                break;
            case "SENT":
                messageBundleCode = "GWS_GMAIL_SYS_LABEL_SENT";
                break;
            case "DRAFT":
                messageBundleCode = "GWS_GMAIL_SYS_LABEL_DRAFT";
                break;
            case "All Mail":
                messageBundleCode = "GWS_GMAIL_SYS_LABEL_ALL_MAIL";
                break;
            case "SPAM":
                messageBundleCode = "GWS_GMAIL_SYS_LABEL_SPAM";
                break;
            case "TRASH":
                messageBundleCode = "GWS_GMAIL_SYS_LABEL_TRASH";
                break;
            case "UNREAD":
                messageBundleCode = "GWS_GMAIL_SYS_LABEL_UNREAD";
                break;
            case "Categories":
                messageBundleCode = "GWS_GMAIL_SYS_LABEL_CATEGORIES";
                break;
            case "CATEGORY_SOCIAL":
                messageBundleCode = "GWS_GMAIL_SYS_LABEL_CATEGORY_SOCIAL";
                break;
            case "CATEGORY_UPDATES":
                messageBundleCode = "GWS_GMAIL_SYS_LABEL_CATEGORY_UPDATES";
                break;
            case "CATEGORY_FORUMS":
                messageBundleCode = "GWS_GMAIL_SYS_LABEL_CATEGORY_FORUMS";
                break;
            case "CATEGORY_PROMOTIONS":
                messageBundleCode = "GWS_GMAIL_SYS_LABEL_CATEGORY_PROMOTIONS";
                break;
            case "CATEGORY_PERSONAL":
                messageBundleCode = "GWS_GMAIL_SYS_LABEL_CATEGORY_PERSONAL";
                break;
            default:
                break;
        }

        // Names not in the switch, such as user-made labels, keep the given display name
        // unchanged.
        if (messageBundleCode == null) {
            return displayName;
        }

        return CoreMessages.bundle.getMessage(messageBundleCode, locale);
    }

    @Override
    public String getDateText   (FileItemBase abf, String dateFormatPattern, Locale locale)   {
        if (abf != null && abf instanceof FileItemBase) {
            // Workspace folders show their last-modified date; a missing date gives an empty
            // string rather than an error. Every other item uses the interface's default date
            // text.
            if (isWorkspaceFolder(abf)) {
                Date date = ((RestoreFile)abf).getDateLastModified();
                return date != null ? DateUtil.format(date, dateFormatPattern, locale) : "";
            }
            else {
                return FileInfoProvider.super.getDateText(abf, dateFormatPattern, locale);
            }
        }
        return "";
    }

    public static IconWrapper getItemType(FileItemBase abf) {
        // A null item is passed on as empty strings, and items that are not RestoreFiles pass an
        // empty mail class, so the icon lookup never receives null for these fields.
        return GoogleWorkspaceIcons.getItemIcon(abf != null ? abf.getExtType() : "", abf != null ? abf.getName() : "", abf != null ? abf.getDisplayName() : "", abf instanceof RestoreFile ? ((RestoreFile)abf).getExMailClass() : "");
    }

    public static boolean isWorkspaceFolder(FileItemBase abf) {
        boolean bRet = false;
        // Files are never workspace folders, whatever their ext type.
        if (abf != null && abf.isDir()) {
            String extType = abf.getExtType();
            bRet = GoogleWorkspaceListener.isWorkspaceFolderType(extType);
        }
        return bRet;
    }

    public static boolean isContainerNode(RestoreFile restoreFile) {
        String extType = restoreFile.getExtType();
        // Shared chat files are never containers, even when they are directories.
        if ("CHAT_SHARED_FILE".equals(extType)) {
            return false;
        }
        // A directory that is not a workspace folder is always a container. Workspace folders and
        // files count as containers only for Drive folder JSON and the two task-position types;
        // for example, a file with ext type TASK_TASK_POSITIONS returns true.
        if (isWorkspaceFolder(restoreFile) || !restoreFile.isDir()) {
            // Drive folder
            if ("DRIVE_FOLDER_JSON".equals(extType)) {
                return true;
            }
            // tasks and tasklists
            if ("TASK_TASK_POSITIONS".equals(extType) || "TASK_TASKLIST_POSITIONS".equals(extType)) {
                return true;
            }
        }
        else {
            // regular folder
            return true;
        }
        return false;
    }

    public static String getGmailFolderName(String sourceType, RestoreFile rf) {
        // Only Gmail sources have a folder name. A label is named by itself, and a message link by
        // the folder that holds it in its full path. Any other ext type gives null.
        if ("Gmail".equals(sourceType)) {
            String fileName = null;
            String extType = rf.getExtType();
            if ("GMAIL_LABEL".equals(extType)) {
                fileName = rf.getName();
            }
            else if ("GMAIL_MESSAGE_LINK".equals(extType)) {
                fileName = FileUtil.getName(FileUtil.getParent(rf.getFullPath()));
            }
            return fileName;
        }
        return null;
    }

    public static String getSortField(String sourceType, String mailClass) {
        // The order of the checks matters. Chat returns "" for every mail class, and the mail
        // class is tested before the source type. So a Calendar item whose mail class is INBOX
        // sorts by toMailReceivedDate, not toMailReceivedSentDate. Contacts and Chat both return
        // "". Anything unmatched sorts by file modification date.
        if ("Chat".equals(sourceType)) {
            return "";
        }
        else if ("DRAFT".equals(mailClass) || "SENT".equals(mailClass)) {
            return "toMailSentDate";
        }
        else if ("TRASH".equals(mailClass)) {
            return "toMailReceivedSentModifiedDate";
        }
        else if ("INBOX".equals(mailClass) || "SPAM".equals(mailClass)) {
            return "toMailReceivedDate";
        }
        else if ("Calendar".equals(sourceType)) {
            return "toMailReceivedSentDate";
        }
        else if ("Tasks".equals(sourceType)) {
            return "toMailReceivedSentModifiedDateSortBySentDate";
        }
        else if ("Contacts".equals(sourceType)) {
            return "";
        }
        return "toFileModifiedDate";
    }

    public static String getMailFrom(Object nodeObj) {
        return nodeObj instanceof RestoreFile ? ((RestoreFile)nodeObj).getExMailFrom() : "";
    }

    public static String getMailTo(Object nodeObj) {
        return nodeObj instanceof RestoreFile ? ((RestoreFile)nodeObj).getExMailTo() : "";
    }

    public static String getMailSubject(Object nodeObj) {
        return nodeObj instanceof RestoreFile ? ((RestoreFile)nodeObj).getExMailSubject() : "";
    }

    public static String getSenderAddress(Object nodeObj) {
        // Reads the same field as getMailFrom.
        return nodeObj instanceof RestoreFile ? ((RestoreFile)nodeObj).getExMailFrom() : "";
    }

    public static String formatEpochDate(String epoch, String dateFormatPattern, Locale locale) {
        // The text is read as milliseconds since the epoch, because that is what new Date(long)
        // takes. Zero gives an empty string. Any failure, including null or non-numeric text, is
        // caught as a Throwable and also gives an empty string.
        try {
            long mailSentReceiveDate = Long.parseLong(epoch);
            return mailSentReceiveDate != 0 ? DateUtil.format(new Date(mailSentReceiveDate), dateFormatPattern, locale) : "";
        }
        catch (Throwable e) {}
        return "";
    }

    public static boolean hasNoCc(Object nodeObj) {
        // For mail the CC field holds the text "true" or "false". A value that is not "true"
        // counts as no CC, and non-RestoreFile nodes also count as having none.
        return nodeObj instanceof RestoreFile ? !Boolean.parseBoolean(((RestoreFile)nodeObj).getExMailCCs()) : true;
    }

    public static String formatMailDate(Object nodeObj, String mailSentDateFormat, String mailReceivedDateFormat, Locale locale) {
        // Always formats the received date. The CC flag only chooses the pattern: the received
        // pattern when there is no CC, otherwise the sent pattern.
        return formatReceivedDate(nodeObj, hasNoCc(nodeObj) ? mailReceivedDateFormat : mailSentDateFormat, locale);
    }

    public static String formatMailDateFallback(Object nodeObj, String mailSentDateFormat, String mailReceivedDateFormat, Locale locale) {
        // Picks the pattern the same way as formatMailDate, but formats the sent date.
        return formatSentDateValue(nodeObj, hasNoCc(nodeObj) ? mailReceivedDateFormat : mailSentDateFormat, locale);
    }

    public static String formatSentDate(Object nodeObj, String mailSentDateFormat, Locale locale) {
        return formatSentDateValue(nodeObj, mailSentDateFormat, locale);
    }

    public static String formatSentDateValue(Object nodeObj, String mailSentDateFormat, Locale locale) {
        return nodeObj instanceof RestoreFile ? formatEpochDate(((RestoreFile)nodeObj).getExMailSentDate(), mailSentDateFormat, locale) : "";
    }

    public static String formatReceivedDate(Object nodeObj, String mailReceivedDateFormat, Locale locale) {
        return nodeObj instanceof RestoreFile ? formatEpochDate(((RestoreFile)nodeObj).getExMailReceivedDate(), mailReceivedDateFormat, locale) : "";
    }

    public static String getDisplayNameOf(Object nodeObj) {
        return nodeObj instanceof RestoreFile ? ((RestoreFile)nodeObj).getDisplayName() : "";
    }

    public static ArrayList<String> getShortcutLabels(BackupSet$GwsShortcutSettings gwsShortcutSettings, Locale locale) {
        ArrayList<String> shortcutLabels = new ArrayList<>();

        // Labels are added in a fixed order (Gmail, Drive, Calendar, Tasks, Contacts, Chat, Meet),
        // and only for enabled shortcut types, so the list may be empty.
        if (gwsShortcutSettings.isEnabled(BackupSet$GwsShortcutSettings$ShortcutType.GMAIL)) {
            shortcutLabels.add(CoreMessages.bundle.getMessage("GWS_DATA_EXPORTING_MSG_GMAIL", locale));
        }

        if (gwsShortcutSettings.isEnabled(BackupSet$GwsShortcutSettings$ShortcutType.DRIVE)) {
            shortcutLabels.add(CoreMessages.bundle.getMessage("GWS_DATA_EXPORTING_MSG_DRIVE", locale));
        }

        if (gwsShortcutSettings.isEnabled(BackupSet$GwsShortcutSettings$ShortcutType.CALENDAR)) {
            shortcutLabels.add(CoreMessages.bundle.getMessage("GWS_DATA_EXPORTING_MSG_CALENDAR", locale));
        }

        if (gwsShortcutSettings.isEnabled(BackupSet$GwsShortcutSettings$ShortcutType.TASKS)) {
            shortcutLabels.add(CoreMessages.bundle.getMessage("GWS_DATA_EXPORTING_MSG_TASKS", locale));
        }

        if (gwsShortcutSettings.isEnabled(BackupSet$GwsShortcutSettings$ShortcutType.CONTACTS)) {
            shortcutLabels.add(CoreMessages.bundle.getMessage("GWS_DATA_EXPORTING_MSG_CONTACTS", locale));
        }

        if (gwsShortcutSettings.isEnabled(BackupSet$GwsShortcutSettings$ShortcutType.CHAT)) {
            shortcutLabels.add(CoreMessages.bundle.getMessage("GWS_DATA_EXPORTING_MSG_CHAT", locale));
        }

        if (gwsShortcutSettings.isEnabled(BackupSet$GwsShortcutSettings$ShortcutType.MEET)) {
            shortcutLabels.add(CoreMessages.bundle.getMessage("GWS_DATA_EXPORTING_MSG_MEET", locale));
        }

        return shortcutLabels;
    }

    public static String buildExportNotice(ArrayList<String> shortcutLabels, Locale locale) {
        // Construct message with labels.
        StringBuilder message = new StringBuilder();

        // Two fixed paragraphs, each followed by a blank line, come before the numbered list.
        message.append(CoreMessages.bundle.getMessage("GWS_CHAT_AND_MEET_CANNOT_BE_RESTORED_TO_GWS_DIRECTLY", locale));
        message.append("\n\n");
        message.append(CoreMessages.bundle.getMessage("GWS_ALLOW_SAVING_EXPORTED_ITEMS_AS_ARCHIVE_FILES_ONLY", locale));
        message.append("\n\n");

        // The list is numbered from 1 and each item ends with a newline. For example, ["Gmail",
        // "Drive"] adds "1. Gmail\n2. Drive\n". An empty list leaves only the two paragraphs.
        for (int x = 0; x < shortcutLabels.size(); x++) {
            message.append(x + 1).append(". ").append(shortcutLabels.get(x)).append("\n");
        }

        return message.toString();
    }

    public static boolean isRestorable(RestoreFile restoreFile) {
        if (restoreFile == null) {
            return false;
        }

        String extType = restoreFile.getExtType();

        if ("GMAIL_LABEL".equals(extType)) {
            String fileName = restoreFile.getName();
            // Upper-casing with Locale.ROOT keeps the comparison independent of the default
            // locale, so letters such as "i" map the same way everywhere. Labels whose names are
            // not reserved are restorable.
            return !GmailLabelTypes.RESERVED_LABEL_NAMES.contains(fileName.toUpperCase(Locale.ROOT));
        }

        // These aggregate, link, calendar, Meet, contact and tasklist types are never restorable.
        // Any ext type not checked here, including null, is restorable.
        if ("GMAIL_ALL_MAIL".equals(extType) ||
                "CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(extType) ||
                "CHAT_USER_CHAT_SPACE_LINK".equals(extType) ||
                "CALENDAR_CALENDAR".equals(extType) ||
                MeetTypes.isMeetType(extType) ||
                "CONTACTS_PEOPLE".equals(extType) ||
                "CONTACTS_SYSTEM_CONTACT_GROUP".equals(extType) ||
                "CONTACTS_USER_CONTACT_GROUP".equals(extType) ||
                "TASK_TASKLIST".equals(extType)) {
            return false;
        }

        return true;
    }
}
