/*
 * Builds the JSON preview of one backed-up item for the restore browser. doAction reads the user,
 * backup set, job, path, paging and date-range parameters, validates and reformats the dates, and
 * loads the restore set and the entry. A handler then labels the entry, and the label selects a
 * renderer: email header, body and attachments; site list or library versions; chat messages or
 * attachments; or a second chat renderer. Each renderer writes into the result object, and labels
 * outside these cases raise an exception. The chat helpers append fixed subfolder names to the
 * entry's paths before listing, which changes the RestoreFile they are passed.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.GwsItemDisplay;
import com.ixdaria.cbs.Config2;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreFileFilter;
import com.ixdaria.obx.core.restore.RestoreContext;
import com.ixdaria.obx.core.restore.office365.exchange.EmailPreviewReader;
import com.ixdaria.obx.core.restore.office365.sharepoint.SitePreviewReader;
import com.ixdaria.obx.core.restore.office365.teams.TeamsPreviewUtil;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetRestorePreview extends JSONApi
{
    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams commParam) throws Exception
    {
        JSONObject jso = commParam.getParamJSONObject();
        // The request must carry a JSON parameter object. Without one the action fails instead of
        // returning an error status.
        if (jso == null)
        {
            throw new Exception("No parameters.");
        }

        JSONObject result = new JSONObject();

        // User, BackupSet and Path are required, and org.json's getString throws when any of them
        // is absent. The other keys have defaults, e.g. Job falls back to "Current".
        String userName = jso.getString("User");
        String bSetID = jso.getString("BackupSet");
        String jobID = jso.optString("Job", "Current");
        String path = jso.getString("Path");

        String destID = jso.optString("DestID", null);
        String gwsDocCopyDestID = jso.optString("GwsDocCopyDestID", null);
        String version = jso.optString("Version", "-1");
        // Start and end of the date range. An empty string is the default when the key is missing.
        String month_Y_M = jso.optString("DATE_FROM", "");
        String month_Y_M_D = jso.optString("DATE_TO", "");

        int startIndex = jso.optInt("BeginIndex", 0);
        int maxRecord = jso.optInt("ItemNumber", 0);
        boolean isTeamsAttachmentDir = jso.optBoolean("IsTeamsAttachments", false);

        Locale locale = MessageLookup.getLocale(commParam.getRequest());
        String datePattern = ListSourceContent.getDateMask(locale);
        // Both dates are checked against the locale's date mask. A failure is returned as an error
        // status with AlertErrorOnly set, rather than thrown.
        if (!ListSourceContent.isValidDate(month_Y_M, datePattern) || !ListSourceContent.isValidDate(month_Y_M_D, datePattern))
        {
            result.put("Status", "Error");
            result.put("AlertErrorOnly", true);
            result.put("Message", "Date is invalid.");
            return result;
        }

        // Converts both dates from the user's locale format to the format the list filters expect.
        month_Y_M = ListSourceContent.changeDateFormat(month_Y_M, datePattern, locale);
        month_Y_M_D = ListSourceContent.changeDateFormat(month_Y_M_D, datePattern, locale);

        RestoreSet restoreSet = ListSource.getRestoreSet(commParam.getRequest(), userName, bSetID, "restore", destID, gwsDocCopyDestID);
        RestoreFile rf = restoreSet.getRestoreFile(path, "", jobID, null, null);
        if (rf == null)
        {
        	throw new Exception("Restore file from path not found.");
        }
        
        // The handler is chosen by the backup set's type, and its label for this entry drives the
        // switch below.
        MS365GwsRestoreHandler handler = MS365GwsRestoreHandler.create(restoreSet.getBackupSetting().getType(), restoreSet);
        String tmplType = handler.getFileLabel(rf, path);
        switch (tmplType)
        {
            case "Email":
                // The email entry may be a link, so it is resolved to the entry it points to
                // before its fields are read.
                RestoreFile tempRf = GwsRestoreFileHandler.resolveGmailLink(restoreSet, rf);
                getEmailPreview(result, tempRf);
                break;
            case "List":
            case "DocumentLibrary":
                getSitePreview(commParam.getRequest(), result, rf, restoreSet);
                break;
            case "Teams Chat":
                // The same chat label serves both messages and attachments. The IsTeamsAttachments
                // flag decides which one is listed.
                if (isTeamsAttachmentDir)
                {
                    getTeamsAttachments(result, restoreSet, rf, startIndex, maxRecord, month_Y_M, month_Y_M_D);
                }
                else
                {
                    getTeamsMessages(result, restoreSet, rf, startIndex, maxRecord, month_Y_M, month_Y_M_D);
                }
                break;
            case "Google Chat":
                String fileLabelType = GwsItemDisplay.getFileLabelType("Chat", null);
                // Builds a chat filter limited to the date range. The renderer's returned object
                // replaces result, so nothing put into result earlier would survive.
                RestoreFileFilter filter = GwsRestoreFileHandler.buildFilteredProfile(restoreSet, "Chat", fileLabelType, "", "", month_Y_M, month_Y_M_D, handler.getToFileAction(), Config2.CHAT_PREVIEW_FILTER);
                ChatMessagesRenderer renderer = new ChatMessagesRenderer(restoreSet, filter);
                result = renderer.renderChat(rf, startIndex, maxRecord);
                break;
            default:
                throw new Exception(path + " is not supported");
        }
        return result;
    }

    /**
     * Reorders a year-month-day string into month-day-year for filter use. A null or empty input
     * returns "".
     */
    protected static String changeDateFormat(String date)
    {
        if (date == null || date.isEmpty())
            return "";
        String FILE_DATE_FORMAT = "yyyy-MM-dd";
        String FORMAT_FOR_FILTER = "MM-dd-yyyy";
        long longdate = DateUtil.parseDate(date, FILE_DATE_FORMAT);
        date = DateUtil.formatDate(longdate, FORMAT_FOR_FILTER);
        return date;
    }

    @Override
    protected String getActionName()
    {
        return "GetRestorePreview";
    }

    private void getSitePreview(HttpServletRequest req, JSONObject result, RestoreFile rf, RestoreSet restoreSet) throws Exception
    {
        // Site preview files are read from workingDir plus the reader's prefix and the restore
        // set's preview key. The directory is deleted in the finally block, whether parsing
        // succeeds or fails.
        String siteDir = restoreSet.getBackupSetting().getWorkingDir() + File.separator + SitePreviewReader.PREVIEW_DIR_PREFIX + restoreSet.getPreviewKey();
        Locale locale = MessageLookup.getLocale(req);
        try
        {
            parseSiteInfo(locale, result, siteDir, rf);
        }
        finally
        {
            FileUtil.deleteTree(siteDir);
        }
    }

    private void parseSiteInfo(Locale locale, JSONObject result, String siteDir, RestoreFile rf) throws Exception
    {
        // The first row holds column titles and each later row is one version of the item. A
        // result with only a title row, or none, is treated as unreadable.
        List<List<String>> siteContentsList = SitePreviewReader.readSiteInfo(siteDir, rf);

        if (siteContentsList == null || siteContentsList.size() <= 1)
        {
            throw new Exception("[GetRestorePreview.parseSiteInfo] Cannot read site info file.");
        }

        List<String> titles = siteContentsList.get(0);
        siteContentsList.remove(0);

        JSONArray verArray = new JSONArray();
        JSONObject contentObj = new JSONObject();
        String ver = "";
        String modified = "";
        String editor = "";
        boolean isLib = false;
        String NONE = CoreMessages.MessageBundle.getMessage("MS365_PREVIEW_NONE", locale);
        // Reverses the version rows from the order the reader returned them, and that order
        // becomes the order of the Versions array.
        Collections.reverse(siteContentsList);
        for (List<String> list : siteContentsList)
        {
            JSONObject jsonObj = new JSONObject();
            JSONArray valueArr = new JSONArray();
            JSONArray headArr = new JSONArray();
            JSONArray attacheArr = new JSONArray();
            for (int i = 0; i < list.size(); i++)
            {
                String title = titles.get(i);
                if ("DocumentLibrary".equals(title))
                {
                    // isLib keeps its value across rows and changes only when this column is read.
                    // Columns that come before it in a row use the previous row's value.
                    isLib = Boolean.parseBoolean(list.get(i));
                    continue;
                }
                String value = NONE;
                // Empty strings, the text "null" and a pair of single quotes all become the
                // localized "none" text. For example, "''" shows as none, while "'abc'" survives
                // here and loses its quotes below.
                if (!list.get(i).isEmpty() && !"null".equals(list.get(i)) && !"''".equals(list.get(i)))
                {
                    value = list.get(i);
                }

                if ("AttachmentsList".equals(title))
                {
                    // Attachments are parsed as a JSON array only for list items. Library rows and
                    // rows without attachments keep an empty array.
                    if (!isLib && !NONE.equals(value))
                    {
                        attacheArr = new JSONArray(value);
                    }
                    continue;
                }

                // Strips one surrounding pair of matching single or double quotes, e.g. "\"v\""
                // becomes v.
                if ((value.startsWith("\'") && value.endsWith("\'")) || (value.startsWith("\"") && value.endsWith("\"")))
                {
                    value = value.substring(1, value.length() - 1);
                }
                if ("OData__x005f_UIVersionString".equals(title))
                {
                    ver = value;
                }
                else if ("Editor".equals(title))
                {
                    editor = value;
                }
                else if ("Modified".equals(title))
                {
                    modified = SitePreviewReader.formatModifiedDate(value);
                }
                else if (title.startsWith("OData__x005f"))
                {
                    continue;
                }
                JSONObject json = new JSONObject();
                // Library rows pin Name, Modified and Modified By to header slots 0 to 2, and list
                // rows pin Title to slot 0. org.json pads with nulls when a higher slot is filled
                // before a lower one.
                if (isLib)
                {
                    if ("FileLeafRef".equals(titles.get(i)))
                    {
                        json.put("Name", "Name");
                        json.put("Data", value);
                        headArr.put(0, json);
                        continue;
                    }
                    else if ("Modified".equals(titles.get(i)))
                    {
                        json.put("Name", "Modified");
                        json.put("Data", SitePreviewReader.formatModifiedDate(value));
                        headArr.put(1, json);
                        continue;
                    }
                    else if ("Editor".equals(titles.get(i)))
                    {
                        json.put("Name", "Modified By");
                        json.put("Data", value);
                        headArr.put(2, json);
                        continue;
                    }
                }
                else
                {
                    if ("Title".equals(titles.get(i)))
                    {
                        json.put("Name", "Title");
                        json.put("Data", value);
                        headArr.put(0, json);
                        continue;
                    }
                }
                json.put("Name", titles.get(i));
                json.put("Data", value);
                valueArr.put(json);
            }

            JSONObject versionInfo = new JSONObject();
            versionInfo.put("VerId", ver);
            // Each row adds a version label of the form "Ver.<ver> <modified> (<editor>)". The
            // values come from this row, or from an earlier row when this row lacks them.
            versionInfo.put("Name", "Ver." + ver + " " + modified + " (" + editor + ")");
            verArray.put(versionInfo);

            // Ordinary columns are appended after the pinned header slots, so the pinned fields
            // always come first in Contents.
            for (int j = 0; j < valueArr.length(); j++)
            {
                headArr.put(valueArr.get(j));
            }
            jsonObj.put("Contents", headArr);
            jsonObj.put("Attachments", attacheArr);
            // Contents are keyed by version string, so a later row with the same version replaces
            // an earlier one.
            contentObj.put(ver, jsonObj);
        }

        // The item type reported is the one held after the last row.
        result.put("SiteItemType", isLib ? "DocumentLibrary" : "List");
        result.put("Versions", verArray);
        result.put("SiteItemInfo", contentObj);
    }

    /**
     * Lists one page of messages under the entry's Messages subfolder. The message contents are
     * joined with commas into a JSON array string; each is assumed to be a JSON value already.
     * messageList and replyList are strings, while hostedContentList is a real JSONArray.
     */
    private void getTeamsMessages(JSONObject result, RestoreSet rs, RestoreFile rf, int startIndex, int maxRecord, String startDate, String endDate)
    {
        updateVirtualPath(rf, "Messages");
        Collection<RestoreFile> rawMessageList = listTeamsData(rs, rf, startIndex, maxRecord, startDate, endDate);

        Iterator<RestoreFile> iterator = rawMessageList.iterator();
        ArrayList<RestoreFile> replyMessages = new ArrayList<>();
        ArrayList<RestoreFile> hostedContents = new ArrayList<>();
        StringBuilder messagesJsArray = new StringBuilder("[");
        while (iterator.hasNext())
        {
            RestoreFile next = iterator.next();
            messagesJsArray.append(next.getTeamsMessageContent());
            // Each message is cloned before a subfolder is appended. Otherwise the suffixes would
            // build up on one object, so the replies path would become
            // ".../HostedContents/Replies".
            hostedContents.addAll(getHostedContentsUnderThisRf(rs, next.clone(), 0, 0, startDate, endDate));
            // Only channel messages are searched for replies, along with the replies' own hosted
            // contents. Both are listed with start and count of 0.
            if (isChannelMessagePath(next.getCanonicalPath()))
            {
                Collection<RestoreFile> nestedList = getMessageReplies(rs, next.clone(), 0, 0, startDate, endDate);
                replyMessages.addAll(nestedList);
                hostedContents.addAll(getHostedContentsForMessageReplies(rs, nestedList.iterator(), 0, 0, startDate, endDate));
            }
            if (iterator.hasNext())
            {
                messagesJsArray.append(",");
            }
        }
        messagesJsArray.append("]");
        
        result.put("messageList", messagesJsArray.toString());
        result.put("replyList", getReplyMessagesString(replyMessages));
        result.put("hostedContentList", getHostedContentsArray(hostedContents));
    }
    
    private boolean isChannelMessagePath(String cannPath)
    {
        // Splits on whichever separator the path itself uses, then lets the restore context decide
        // from the path segments.
        String[] split = StringUtil.split(cannPath, FileUtil.getFileSeparatorString(cannPath));
        return RestoreContext.isChannelMessage(split);
    }
    
    /**
     * Does nothing for null. The virtual path is extended only when it is non-empty, while the
     * full path is always extended; for example, full path "a/b" becomes "a/b/Files".
     */
    protected static void updateVirtualPath(RestoreFile rf, String dirName)
    {
        if (rf == null)
        {
            return;
        }
        
        String vPath = rf.getVirtualPath();
        if (vPath != null && !"".equals(vPath))
        {
            rf.setVirtualPath(vPath + "/" + dirName);
        }
        rf.setFullPath(rf.getFullPath() + "/" + dirName);
    }

    private void getTeamsAttachments(JSONObject result, RestoreSet restoreSet, RestoreFile rf, int startIndex, int maxRecord, String startDate, String endDate)
    {
        // updateVirtualRf is the same object as rf, so the caller's entry gains the "/Files"
        // suffix.
        RestoreFile updateVirtualRf = rf;
        updateVirtualPath(updateVirtualRf, "Files");        
        // The cast holds because listTeamsData always builds an ArrayList.
        ArrayList<RestoreFile> list = (ArrayList<RestoreFile>) listTeamsData(restoreSet, updateVirtualRf, startIndex, maxRecord, startDate, endDate);
        JSONArray attachmentImages = new JSONArray();
        for (RestoreFile restoreFile : list)
        {
            JSONObject jObj = TeamsPreviewUtil.toAttachmentJson(restoreFile);
            attachmentImages.put(jObj);
        }
        result.put("Attachments", attachmentImages);
    }

    private Collection<RestoreFile> listTeamsData(RestoreSet rs, RestoreFile rf, int startIndex, int maxRecord, String startDate, String endDate)
    {
        String destType = "Office 365 Exchange Online";
        Collection<RestoreFile> list = new ArrayList<>();
        // The filter is always built for the chat-files category with the given date range, a
        // fixed destination type string and Locale.US, whatever the user's locale.
        rs.listFiles(list, rf, startIndex, maxRecord, "DIR", "", "", MS365TeamsRestoreExplorer.createFilterSet(rs, "", null, "CHAT_FILES", startDate, endDate, "toFile", false, false).build(true, Locale.US, destType, "", null, null));
        return list;
    }

    private Collection<RestoreFile> getMessageReplies(RestoreSet restoreSet, RestoreFile teamsMessageRf, int startIndex, int maxRecord, String startDate, String endDate)
    {
        updateVirtualPath(teamsMessageRf, "Replies");
        return listTeamsData(restoreSet, teamsMessageRf, startIndex, maxRecord, startDate, endDate);
    }
    
    private Collection<RestoreFile> getHostedContentsUnderThisRf(RestoreSet restoreSet, RestoreFile rf, int startIndex, int maxRecord, String startDate, String endDate)
    {
        updateVirtualPath(rf, "HostedContents");
        return listTeamsData(restoreSet, rf, startIndex, maxRecord, startDate, endDate);
    }

    /**
     * Passes each reply entry itself, not a clone, so the entries in the caller's reply list also
     * get the "/HostedContents" suffix.
     */
    private Collection<RestoreFile> getHostedContentsForMessageReplies(RestoreSet restoreSet, Iterator<RestoreFile> replies, int startIndex, int maxRecord, String startDate, String endDate)
    {
        Collection<RestoreFile> hostedContentRfs = new ArrayList<>();
        while (replies.hasNext())
        {
            RestoreFile replyRf = replies.next();
            hostedContentRfs.addAll(getHostedContentsUnderThisRf(restoreSet, replyRf, startIndex, maxRecord, startDate, endDate));
        }
        return hostedContentRfs;
    }

    /**
     * Builds a JSON array string from raw reply contents; an empty list yields "[]".
     */
    private String getReplyMessagesString(ArrayList<RestoreFile> nestedMessageFiles)
    {
        StringBuilder replyStr = new StringBuilder("[");
        if (!nestedMessageFiles.isEmpty())
        {
            Iterator<RestoreFile> iterator = nestedMessageFiles.iterator();
            while (iterator.hasNext())
            {
                RestoreFile rf = iterator.next();
                replyStr.append(rf.getTeamsMessageContent());
                if (iterator.hasNext())
                {
                    replyStr.append(",");
                }
            }
        }
        replyStr.append("]");
        return replyStr.toString();
    }

    private JSONArray getHostedContentsArray(ArrayList<RestoreFile> hostedContents)
    {
        JSONArray jsArray = new JSONArray();
        Iterator<RestoreFile> iterator = hostedContents.iterator();
        while (iterator.hasNext())
        {
            RestoreFile rf = iterator.next();
            JSONObject hostedContentPreviewWithToken = TeamsPreviewUtil.toHostedContentJson(rf);
            jsArray.put(hostedContentPreviewWithToken);
        }
        return jsArray;
    }
    
    private void getEmailPreview(JSONObject result, RestoreFile rf)
    {
        // Header fields are HTML-escaped so the page can insert them as text.
        result.put("Subject", StringEscapeUtils.escapeHtml4(EmailPreviewReader.getSubject(rf)));
        result.put("Sender", StringEscapeUtils.escapeHtml4(EmailPreviewReader.getSender(rf)));
        result.put("Receiver", StringEscapeUtils.escapeHtml4(EmailPreviewReader.getReceiver(rf)));
        result.put("CC", StringEscapeUtils.escapeHtml4(EmailPreviewReader.getCc(rf)));

        getEmailBody(result, rf);
        getEmailAttachments(result, rf);
    }

    private void getEmailBody(JSONObject result, RestoreFile rf)
    {
        result.put("Body", StringEscapeUtils.escapeHtml4(EmailPreviewReader.getBody(rf)));
    }

    /**
     * When there are no attachments, no Attachments key is written. Ids are "0000" followed by the
     * index, so they are not fixed width: index 2 gives "00002" and index 10 gives "000010".
     */
    private void getEmailAttachments(JSONObject result, RestoreFile rf)
    {
        String attachmentsStr = EmailPreviewReader.getAttachments(rf);
        if (attachmentsStr == null || attachmentsStr.isEmpty())
        {
            return;
        }

        JSONArray array = new JSONArray();
        String[] nameArray = EmailPreviewReader.splitAttachmentNames(attachmentsStr);
        for (int i = 0; i < nameArray.length; i++)
        {
            JSONObject obj = new JSONObject();
            obj.put("Name", nameArray[i]);
            obj.put("AttId", "0000" + i);
            array.put(obj);
        }
        result.put("Attachments", array);
    }

}
