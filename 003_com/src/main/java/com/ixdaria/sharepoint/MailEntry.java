/*
 * Turns a mail folder or a mail message into a listing row that can be cached and copied. A folder
 * becomes a directory entry whose time and size are -1 and whose container type comes from its
 * well-known name. A message becomes a file entry whose path is its URL-encoded id and whose size
 * comes from computeSize. The copy constructor feeds the getters back into the private
 * constructor, and all three copy overrides return that duplicate.
 */
package com.ixdaria.sharepoint;

import java.util.List;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.cloud.office365.Office365Folder;

public class MailEntry extends OutlookEntry
{
    /**
     * Set only for folder entries; message entries keep it null, and a duplicate refers to the
     * same folder object.
     */
    private MailFolder  oFolder;
    private MailMessage oMessage;
    
    public MailEntry()
    {
        super();
    }

    private MailEntry( String sDisplay, String sKey, String sPath, FileType2 eFileType, long lModifiedTime, long lSize, String sParentPath, Office365Folder eContainerType, ChangeType eStatus, MailFolder oFolder, MailMessage oMessage )
    {
        super( sPath, eFileType,  sDisplay, sKey, lModifiedTime, lSize, sParentPath, eContainerType, eStatus );

        this.oFolder  = oFolder;
        this.oMessage = oMessage;
    }
    
    protected MailEntry( MailEntry oO )
    {
        this( oO.getDisplayName(), oO.getFolderId(), oO.getPath(), oO.getType(), oO.getModifiedTime(), oO.getSize(), oO.getParentPath(), oO.getContainerType(), oO.getStatus(),  oO.getFolder(), oO.getMessage() );
    }
    
    public MailEntry( MailFolder oF )
    {
        // The folder id, not its display name, fills the first slot, and the parent folder id
        // fills the second; the copy constructor refills these slots from getDisplayName() and
        // getFolderId().
        this( oF.getId(), oF.getParentFolderId(), FolderPathEncoder.encode( oF.getDisplayName() ), FileType2.DIRECTORY, -1, -1, oF.getDisplayName(), WellKnownFolder.toContainerType( oF.getWellKnownName(), ExchangeFolderType.Mail ), ChangeType.NORMAL, oF, null );
    }
    
    public MailEntry( MailMessage oMsg )
    {
        // A missing last-modified date gives -1 instead of failing.
        this( oMsg.getId(), oMsg.getParentFolderId(), UrlEncoder.encode( oMsg.getId() ), FileType2.FILE, oMsg.getLastModified() != null ? oMsg.getLastModified().getTime() : -1, computeSize( oMsg ), oMsg.getName() , null, statusOf( oMsg ), null, oMsg );
    }

    /**
     * Estimates rather than measures: null gives -1, and otherwise the result is 8192 bytes plus
     * each FileAttachment's size, with other attachment kinds adding nothing. File attachments of
     * 1000 and 500 bytes plus one other attachment give 8192 + 1500 = 9692.
     */
    public static long computeSize( MailMessage oMsg )
    {
        if ( oMsg == null )
        {
            return -1;
        }
        
        // Base size, plus the size of each file attachment
        long lSize = 1024 * 8;
        
        if ( oMsg.getAttachments() != null )
        {
            for ( Attachment oA : (List< Attachment >) oMsg.getAttachments() )
            {
                if ( !( oA instanceof FileAttachment ) )
                {
                    continue;
                }

                lSize += oA.getSize();
            }
        }
        
        return lSize;
    }

    public MailEntry duplicate()
    {
        return new MailEntry( this );
    }
    
    public MailFolder getFolder()
    {
        return oFolder;
    }
    
    public MailMessage getMessage()
    {
        return oMessage;
    }
 
    @Override
    public OutlookEntry copy()
    {
        return duplicate();
    }
    
    @Override
    public FileAttribute copy3()
    {
        return duplicate();
    }
    
    @Override
    public Row copy2()
    {
        return duplicate();
    }
}
