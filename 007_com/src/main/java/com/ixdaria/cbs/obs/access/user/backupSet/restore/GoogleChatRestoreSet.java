/*
 * Renders backed-up Google Chat conversations from a restore set as HTML message blocks for paged
 * display, and finds quick-download paths for files posted in a chat. Both public entry points
 * resolve the chat folder under "Google Workspace/Chats" from the given file's name and keep it in
 * a field that later steps read. loadChatMessages then creates a fresh buffer and a ChatHtmlWriter
 * that writes into it, and only after that setup calls buildMessageDivs. buildMessageDivs lists
 * one page of the chat's Messages folder, writes senders, messages and special events into the
 * shared buffer, and returns its text with an end-of-list flag.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceRestoreHandler;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatRestoreHandler;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.profile.GwsFilterSet; // RestoreFilterOptions in no file: the built GWS filter set GwsRestoreFileExplorer.createFilterSet makes
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.googleworkspace.GwsRestoreOptions;
import com.ixdaria.obx.core.restore.googleworkspace.chat.ChatHtmlWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class GoogleChatRestoreSet implements ChatRestoreHandler, WorkspaceRestoreHandler
{
    private final RestoreSet<?> restoreSet;
    /**
     * May be null, in which case listMessages falls back to a default BackupFileFilter.
     */
    private final GwsFilterSet restoreOptions;
    /**
     * Per-call shared state: setChatFolder sets chatFolder, and loadChatMessages sets divBuffer
     * together with the chatRestorer that appends to it. buildMessageDivs reads all three.
     */
    private RestoreFile chatFolder;
    private StringBuilder divBuffer;
    private ChatHtmlWriter chatRestorer;

    public GoogleChatRestoreSet(RestoreSet<?> set, GwsFilterSet options)
    {
        this.restoreSet = set;
        this.restoreOptions = options;
    }

    public JSONObject loadChatMessages(RestoreFile chatFile, int beginIndex, int numOfMessages)
    {
        // The writer is keyed by the original chat id taken from the full path, while the folder
        // lookup below uses only the file's name.
        String origChatId = PathUtil.getOriginalId(chatFile.getFullPath());
        setChatFolder(chatFile);
        divBuffer = new StringBuilder();

        chatRestorer = new ChatHtmlWriter(origChatId, TempDatabase.openDefault(), divBuffer);
        return buildMessageDivs(beginIndex, numOfMessages);
    }

    /**
     * Method to add QuickDownloadPath to the result json, only when the file is found.
     */
    public void addQuickDownloadPath(RestoreFile parentFile, boolean isShared, String hashedFileName, JSONObject result)
    {
        setChatFolder(parentFile);
        // Compute file path. A file path is construct to by either having to /Shared Files/ or /Shared Media/ as folder, depending on the isShared param
        final String fileFolderPath = chatFolder.getFullPath() + "/" + (isShared ? "Shared Files" : "Shared Media");
        RestoreFile uploadedFile = findRestoreFile(fileFolderPath + "/" + hashedFileName);
        // A shared file must also be found by the cloud's shared-file lookup for this source;
        // otherwise it counts as absent and no key is added.
        if (isShared && uploadedFile != null
                && restoreSet.getCloudBasic2().findSharedFile(restoreSet.getSourceName(), hashedFileName, GwsRestoreOptions.getDefault()) == null)
        {
            // check shared file exist in list or not
            uploadedFile = null;
        }

        if (uploadedFile != null)
        {
            result.put("QuickDownloadPath", uploadedFile.getFullPath());
        }
    }

    @SneakyThrows
    private void setChatFolder(RestoreFile chatFile)
    {
        final String fullPath = String.join("/", "Google Workspace", "Chats", chatFile.getName());
        RestoreFile targetChat = restoreSet.newRestoreFile(fullPath, "", chatFile.getBackupJob(), chatFile.getInBackupJob(), "DIR");
        if (targetChat != null)
        {
            this.chatFolder = targetChat;
        }
        else
        {
            // SneakyThrows lets this checked Exception escape without a throws clause, so both
            // public callers stop here when no folder is returned.
            throw new Exception("Unable to find target chat = " + fullPath);
        }
    }

    /**
     * @param startAt the number of offset to use, for paging
     * @param limit the number of entries to show, for paging
     */
    @lombok.SneakyThrows(java.io.IOException.class)
    private JSONObject buildMessageDivs(int startAt, final int limit)
    {
        JSONObject result = new JSONObject();
        if (chatFolder == null)
        {
            return result;
        }
        // Clears earlier output so the result holds only this page's blocks.
        divBuffer.setLength(0);

        String chatPath = chatFolder.getFullPath() + "/Messages";
        List<RestoreFile> restoreFiles = listMessages(chatPath, startAt, limit, "ALL");
        Collections.reverse(restoreFiles);
        // create a hashmap to prevent loop after checking if sender exist
        LinkedHashMap<String, RestoreFile> nameToFile = new LinkedHashMap<>();
        // A later entry with the same name replaces an earlier one, so a name maps to the last
        // such file in the page.
        for (RestoreFile file : restoreFiles)
        {
            nameToFile.put(file.getName(), file);
        }

        for (RestoreFile currentFile : restoreFiles)
        {
            final String extType = currentFile.getExtType();
            if ("CHAT_SPECIAL_EVENT".equals(extType))
            {
                chatRestorer.writeSpecialEvent(currentFile);
            }
            else
            {
                String senderName = currentFile.getSiteID();
                RestoreFile senderFile = null;
                if (senderName != null && !senderName.isEmpty())
                {
                    // Senders in the same page need no lookup; others are looked up as siblings of
                    // the message, e.g. message ".../Messages/m1" with sender s is looked up at
                    // ".../Messages/s".
                    senderFile = nameToFile.get(senderName);
                    if (senderFile == null)
                    {
                        String fullPath = FileUtil.getParent(currentFile.getFullPath()) + "/" + senderName;
                        senderFile = findRestoreFile(fullPath);
                    }
                    if (senderFile != null)
                    {
                        chatRestorer.writeSender(senderFile);
                    }
                }
                chatRestorer.writeMessage(currentFile);
            }

        }
        result.put("MsgDivs", divBuffer.toString());
        // With limit 20, a page of 15 sets NoMoreMessages to true; a full page of 20 sets it false
        // even when nothing follows.
        result.put("NoMoreMessages", restoreFiles.size() < limit);
        return result;
    }

    /**
     * List messages for comparison with the UI start at and limit number
     */
    private List<RestoreFile> listMessages(String path, int startAt, int limit, String freeSearch)
    {
        List<RestoreFile> ret = new ArrayList<RestoreFile>();
        RestoreFile parentFile = new RestoreFile();
        parentFile.setFullPath(path);
        BackupFileFilter fileFilterSet;
        if (restoreOptions == null)
        {
            fileFilterSet = new BackupFileFilter();
        }
        else
        {
            fileFilterSet = restoreOptions.getFilter(true, Locale.US, "Google Workspace", "", null, null); // createFilter -> the built holder's getFilter (same arguments)
        }
        restoreSet.addFileList(ret, parentFile, startAt, limit, freeSearch, "", "", fileFilterSet);
        return ret;
    }

    @lombok.SneakyThrows(java.io.IOException.class)
    private RestoreFile findRestoreFile(String fullPath)
    {
        return restoreSet.findRestoreFile(fullPath);
    }
}
