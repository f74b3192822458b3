/*
 * Uploads Office 365 message content. Message items are re-added when the signature reported by
 * their children's iterator differs from the stored one. Reference attachments in message folders
 * are turned into file items and queued. For each attachment, queueMessageFiles resolves the drive
 * item's site id and fetches the site collection and site URLs through two caches that last for
 * the task's lifetime. It then builds a display path under Chats or Groups/Channels and a storage
 * path under Site Collections, and queues the file with a token derived from the folder's token.
 * Folders under the messages path are queued again when TeamsManager still has pending roles for
 * their token.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.BackupFileContext;
import com.ixdaria.sharepoint.AbstractSharePointItem;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.ChatMessageWrapper;
import com.ixdaria.sharepoint.FileEntry4;
import com.ixdaria.sharepoint.FileRecord2;
import com.ixdaria.sharepoint.GraphService2;
import com.ixdaria.sharepoint.ItemTypeCode;
import com.ixdaria.sharepoint.MessageAttachment;
import com.ixdaria.sharepoint.ObsPath;
import com.ixdaria.sharepoint.Office365Context;
import com.ixdaria.sharepoint.Office365FolderType;
import com.ixdaria.sharepoint.PathHelper;
import com.ixdaria.sharepoint.PathUtil2;
import com.ixdaria.sharepoint.ResourceSet;
import com.ixdaria.sharepoint.ServiceException;
import com.ixdaria.sharepoint.SiteObjectType;
import com.ixdaria.sharepoint.TeamsEntry;
import com.ixdaria.sharepoint.TeamsManager;
import com.ixdaria.sharepoint.ValueHolder;
import com.ixdaria.sharepoint.VersionFileType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Office365MessagesReloadTask
    extends ManualUploadTask
{
    /**
     * Incremented once per queued attachment and used as the last element of that attachment's
     * token.
     */
    private int messageCount;
    /**
     * Site collection GUID to site collection URL; lookups are cached per task.
     */
    private HashMap siteUrlCache; 
    /**
     * Keyed by "collectionGuid|siteGuid", mapping to the site URL.
     */
    private HashMap siteRelativeUrlCache;
    
    public Office365MessagesReloadTask(AbstractCommandInfo bf, BackupFileContext context, FileTracker ft, BackupTimestamp param, String jobId)
        throws BackupException
    {
        super(bf, context, ft, param, jobId, 3);
        
        messageCount = 0;
        
        siteUrlCache = new HashMap();
        
        siteRelativeUrlCache = new HashMap();
        
        context.initialize();
    }
    
    @Override
    protected String getStoredSignature(String basePath, BackupFileLocal item)
        throws BackupFileException
    {
        String signatrue;
        
        // Only MESSAGES items have a stored signature; every other item gets "".
        if (!Office365FolderType.MESSAGES.name().equals(item.getExtType()))
        {
            return "";
        }

        BackupFile metaReference = backupFiles.getFile(basePath, "T");
        
        if (metaReference != null)
        {
            signatrue = metaReference.getContent();
        }
        else
        {
            signatrue = "";
        }
        
        // The "" check comes first, which also prevents metaReference from being dereferenced when
        // no "T" file exists.
        if ("".equals(signatrue))
        {
            return signatrue;
        }
        else if (!item.getExtraA().equalsIgnoreCase(metaReference.getExtraA()))
        {
            return "";
        }
        
        return signatrue;
    }

    @Override
    protected void updateSignature(BackupFileLocal item, ArrayList token, BackupFiles children, String itemSignature)
    {
        try
        {
            if (cancelled)
            {
                return;
            }
            
            // A rejected item is re-added with a blank label only when it previously had a
            // signature, so its stored state gets cleared.
            if (!context.accept(item, true, true, true))
            {
                if (itemSignature != null && !"".equals(itemSignature))
                {
                    item.setLabel("");
                    
                    backupFiles.addFile(item, token);
                }
                
                return;
            }
            
            String signature = readText(children);
            
            // Nothing is written when no signature is reported or when it equals the stored one.
            if (signature == null || "".equals(signature) || itemSignature != null && itemSignature.equals(signature))
            {
                return;
            }
            
            item.setLabel(signature);
    
            backupFiles.addFile(item, token);
            
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            
            throw e;
        }
    }
    
    /**
     * Returns null when the iterator is not an ItemIterator, which makes updateSignature return
     * without writing.
     */
    protected String readText(BackupFiles children)
    {
        Iterator iterator = children.getIterator();
        
        if (!(iterator instanceof ItemIterator))
        {
            return null;
        }
        
        ItemIterator itemIterator = (ItemIterator) iterator;
        
        return itemIterator.getSignature();
    }

    @Override
    protected boolean isEnabled()
    {
        return ((UploadContext)context).isEnabled();
    }
    
    /**
     * Records the item as skipped and always returns true.
     */
    @Override
    protected boolean skipFile(BackupFileLocal item, ArrayList token)
    {
        backupFiles.addSkipped(item, token);
        
        return true;
    }
    
    @Override
    protected boolean hasMoreItems(BackupFiles children)
    {
        Iterator iterator = children.getIterator();
        
        if (!(iterator instanceof ItemIterator))
        {
            return false;
        }
        
        ItemIterator itemIterator = (ItemIterator) iterator;
        
        return itemIterator.hasMore();
    }
    
    @Override
    protected void processFolder(BackupFileLocal folder, ArrayList token)
    {
        if (folder.isMessageFolder())
        {
            queueMessageFiles(folder, token);
        }
        
        if (Office365Context.isMessagesPath(folder.getFullPath()))
        {
            TeamsManager teamsManager = ((Office365Context)context.getDataSource()).getTeamsManager();
    
            // A non-null path means roles were still pending for this folder's token, so the
            // folder is queued again with them.
            String path = teamsManager.removePending(teamsManager.getRolesFromToken(folder.getToken()));
            
            if (path != null)
            {
                folder.setRoles(path);
    
                queueFile(folder, token);
            }
        }
    }
    
    /**
     * Queues one file item for each attachment that is a reference, has a reference URL and a
     * link, and has no inline content. Any failure outside the handled service codes stops the
     * remaining attachments of this folder.
     */
    private void queueMessageFiles(BackupFileLocal folder, 
                                   ArrayList token)
    {
        try
        {
            Office365Context context = (Office365Context)this.context.getDataSource();
            
            TeamsManager teamsManager = context.getTeamsManager();
            
            FileEntry4 fileEntry = context.getFileEntry(folder.getFullPath());
            
            if (fileEntry == null)
            {
                // A missing entry throws a bare Exception, which the outer catch rethrows
                // unchanged.
                throw new Exception();
            }
            
            ChatMessageWrapper message = (ChatMessageWrapper)((TeamsEntry)fileEntry.getEntry()).getSerializable();
            
            List chatAttachments = message.getAttachments();
            
            for (Iterator i = chatAttachments.iterator(); i.hasNext();)
            {
                MessageAttachment messageAttachment = (MessageAttachment)i.next();
                
                if ("reference".equals(messageAttachment.getType()) && messageAttachment.getReference() != null
                        && messageAttachment.getContent() == null && messageAttachment.getLink() != null)
                {
                    FileRecord2 fileRecord = null;
                    
                    String siteCollectionUrl;
                    
                    String siteRelativeUrl;
                    
                    try
                    {
                        fileRecord = teamsManager.getDriveItemByShareUrl(messageAttachment.getReference());
                        
                        ResourceSet kind = fileRecord.getKind();
                        
                        ValueHolder holder = kind == null ? null : kind.getRecurrence();
                        
                        String value = holder == null ? null : holder.getValue();
                        
                        String siteIdParts[] = StringUtil.split(value, ",");
                        
                        // The site id must have exactly three comma-separated parts, and the first
                        // part is not used. For "a,b,c" the collection GUID is "b", the site GUID
                        // is "c", and the cache key is "b|c".
                        if (siteIdParts.length != 3)
                        {
                            throw new BackupException2("Invalid site ID: " + value);
                        }
                        
                        String siteCollectionGUID = siteIdParts[1];
                        
                        String siteGUID = siteIdParts[2];
                        
                        String siteGUIDPair = siteCollectionGUID + "|" + siteGUID;
                        
                        siteCollectionUrl = (String)siteUrlCache.get(siteCollectionGUID);
                        
                        // A null URL is stored too, but the next get returns null again, so the
                        // lookup repeats.
                        if (siteCollectionUrl == null)
                        {
                            siteCollectionUrl = teamsManager.getSiteCollection(siteCollectionGUID).getUrl();
                            
                            siteUrlCache.put(siteCollectionGUID, siteCollectionUrl);
                        }
                        
                        if (siteCollectionUrl == null || siteCollectionUrl.isEmpty())
                        {
                            throw new BackupException2("Unable to get site collection URL for site collection GUID: " + siteCollectionGUID );
                        }
                        
                        siteRelativeUrl = (String)siteRelativeUrlCache.get(siteGUIDPair);
                        
                        if (siteRelativeUrl == null)
                        {
                            siteRelativeUrl = teamsManager.getSite(siteCollectionGUID, siteGUID).getUrl();
                            
                            siteRelativeUrlCache.put(siteGUIDPair, siteRelativeUrl);
                        }
                        
                        if (siteRelativeUrl == null || siteRelativeUrl.isEmpty())
                        {
                            throw new BackupException2("Unable to get site URL for site collection GUID: " 
                                    + siteCollectionGUID + ", site GUID: " + siteGUID );
                        }
                    }
                    catch (ServiceException se)
                    {
                        int code = se.getStatusCode();
                        
                        boolean ignoreFileNotFound = false;
                        
                        // 401, 403 and 404 skip this attachment silently.
                        if (code == 401 || code == 403 || code == 404)
                        {
                            ignoreFileNotFound = true;
                        }
                        else if (code == 400 || code == 308)
                        {
                            ignoreFileNotFound = isOtherSite(teamsManager.getGraphService(), messageAttachment.getReference());
                        }
                        
                        if (ignoreFileNotFound)
                        {
                            continue;
                        }
                        else
                        {
                            throw se;
                        }
                    }

                    ObsPath folderPath = new ObsPath(folder.getFullPath());
                    
                    String fullPath;
                    
                    // parts[2] is a path segment of the folder; the channel form also uses
                    // parts[4], so that path must have at least five parts.
                    if (teamsManager.isChatPath(folderPath))
                    {
                        fullPath = "Office 365" 
                                + "/" + "Chats" + "/" + folderPath.parts[2] + "/"
                                + "Files" + "/" + messageAttachment.getName();
                    }
                    else
                    {
                        fullPath = "Office 365" 
                                + "/" + "Groups" + "/" + folderPath.parts[2] + "/"
                                + "Channels" + "/" + folderPath.parts[4] + "/"
                                + "Files" + "/" + messageAttachment.getName();
                    }
                    
                    StringBuilder sb = new StringBuilder();
                    
                    sb.append("Office 365").append("/").append("Site Collections").append("/");
                    
                    sb.append(SiteObjectType.SITE_COLLECTION.prefix(AbstractSharePointItem.escapePath(PathUtil2.normalizeUrl(siteCollectionUrl)))).append("/");
                    
                    // Each segment of the site URL after the collection URL becomes a nested
                    // subsite level. With collection "X" and site "X/b/c", two levels are added: b
                    // and then c.
                    if (siteRelativeUrl.startsWith(siteCollectionUrl + "/"))
                    {
                        String parts[] = StringUtil.split(StringUtil.substringAfter(siteRelativeUrl, siteCollectionUrl + "/"), "/");
                        
                        for (int j = 0; j < parts.length; j ++)
                        {
                            sb.append(SiteObjectType.DEFAULT_SUBSITES.getPrefixedName()).append("/")
                              .append(SiteObjectType.SITE.prefix(parts[j])).append("/");
                        }
                    }
                    
                    // The reference part after the site URL is split into list, folder and item
                    // segments. For "Docs/f1/a.docx", Docs is the list, f1 a folder, and a.docx
                    // the item, its meta folder and its raw file.
                    String parts[] = StringUtil.split(StringUtil.normalize(StringUtil.substringAfter(messageAttachment.getReference(), 
                            siteRelativeUrl + "/")), "/");
                    
                    sb.append(SiteObjectType.DEFAULT_LISTS_LIBRARIES.getPrefixedName()).append("/");
                    
                    sb.append(SiteObjectType.LIST.prefix(parts[0])).append("/");
                    
                    for (int j = 1; j < parts.length - 1; j ++)
                    {
                        sb.append(SiteObjectType.LIST_FOLDER_ITEM.prefix(parts[j])).append("/");
                    }
                    
                    String last = parts[parts.length - 1];
                    
                    sb.append(SiteObjectType.LIST_ITEM.prefix(last)).append("/")
                       .append(SiteObjectType.META_FOLDER.prefix(ItemTypeCode.LIST_FILE_ITEM.prefixWithCode(last))).append("/")
                       .append(VersionFileType.RAW_FILE.qualify(last));
                
                    // Serializes the record's target and source references to JSON strings for the
                    // file item.
                    ObjectMapper objectMapper = new ObjectMapper();
                    
                    BackupFileLocal fileItem = new BackupFileLocal("F", 
                            "", fullPath, "-1", -1L, "", false, "", 0L,
                            0L, "", -1, -1, "", 
                            fileRecord.getCreatedBy(),
                            objectMapper.writeValueAsString(fileRecord.getTargetRef()),
                            objectMapper.writeValueAsString(fileRecord.getSourceRef()),
                            "", Long.toString(fileRecord.getSizeBytes()), 
                            fileRecord.getLabel() != null ? fileRecord.getLabel().getValue() : "",
                            "", "", message.reverseId(message.getId()), "",
                            Office365FolderType.MESSAGE_FILE.name(), "0", "", messageAttachment.getLink(), fullPath, 
                            (byte) 7,
                            sb.toString(), sb.toString(),
                            (byte) 2, "",
                            -1L, "");
                    
                    // The new token keeps one element per segment of fullPath, drops the last one,
                    // increments the new last one, and appends messageCount. A five-segment path
                    // with token [1,2,3,4,5,6] gives [1,2,3,4,5], then [1,2,3,5], then
                    // [1,2,3,5,n]. The token must have at least that many elements.
                    ArrayList newToken = new ArrayList(token.subList(0, fullPath.split("/").length));
                  
                    newToken.remove(newToken.size() - 1);
                    
                    newToken.add(Integer.valueOf(((Integer)newToken.remove(newToken.size() - 1)).intValue() + 1));
                    
                    newToken.add(Integer.valueOf(messageCount ++));
                    
                    queueFile(fileItem, newToken);
                }
            }
        }
        catch (Throwable undeclared)
        {
            throw rethrow(undeclared);
        }
    }

    @Override
    protected boolean isSupported()
    {
        return true;
    }
    
    /**
     * True when the reference URL does not start with the tenant's root prefix.
     */
    private boolean isOtherSite(GraphService2 graphService2, String referenceUrl)
        throws ServiceException
    {
        String prefix = PathHelper.getRootPrefix(graphService2.getTenantInfo());
        
        return !referenceUrl.startsWith(prefix);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // Because T is erased, the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
