/*
 * Wraps a task list as a directory entry, or a task as a file entry, for listings and the cache. A
 * list gets an empty parent key, no container type, and -1 for time and size. A task gets the key
 * the caller passes, its URL-encoded id as path, a CREATED status and an estimated size. All three
 * copy overrides go through duplicate() and the copy constructor.
 */
package com.ixdaria.sharepoint;

import java.util.List;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.cloud.office365.Office365Folder;

public class TaskEntry extends OutlookEntry
{
    /**
     * Set only for list entries; task entries keep it null, and a duplicate refers to the same
     * list object.
     */
    private TaskList oTaskList;
    private Task     oTask;
    
    public TaskEntry()
    {
        super();
    }

    private TaskEntry( String sDisplay, String sKey, String sPath, FileType2 eFileType, long lModifiedTime, long lSize, String sParentPath, Office365Folder eContainerType, ChangeType eStatus, TaskList oTaskList, Task oTask )
    {
        super( sPath, eFileType,  sDisplay, sKey, lModifiedTime, lSize, sParentPath, eContainerType, eStatus );

        this.oTaskList = oTaskList;
        this.oTask     = oTask;
    }

    protected TaskEntry( TaskEntry oO )
    {
        this( oO.getDisplayName(), oO.getFolderId(), oO.getPath(), oO.getType(), oO.getModifiedTime(), oO.getSize(), oO.getParentPath(), oO.getContainerType(), oO.getStatus(), oO.getTaskList(), oO.getTask() );
    }
    
    public TaskEntry( TaskList oTl )
    {
        // The list id fills the first slot, and an empty string fills the parent key.
        this( oTl.getId(), "", FolderPathEncoder.encode( oTl.getDisplayName() ), FileType2.DIRECTORY, -1, -1, oTl.getDisplayName(), null, ChangeType.NORMAL, oTl, null );
    }
    
    public TaskEntry( String sListPath, Task oT )
    {
        // getLastModified() is dereferenced directly, so a task must carry a modification date;
        // unlike mail messages, there is no -1 fallback.
        this( oT.getId(), sListPath, UrlEncoder.encode( oT.getId() ), FileType2.FILE, oT.getLastModified().getTime(), computeSize( oT ), oT.getName(), null, ChangeType.CREATED, null, oT );
    }

    /**
     * A null task gives -1; otherwise the result is 2048 bytes plus each FileAttachment's size, so
     * one 3000-byte file attachment gives 5048.
     */
    public static long computeSize( Task oT )
    {
        if ( oT == null )
        {
            return -1;
        }

        // Base size, plus the size of each file attachment
        long lSize = 1024 * 2;

        if( oT.getAttachments() != null )
        {
            for ( Attachment oA : (List< Attachment >) oT.getAttachments() )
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
    
    public TaskEntry duplicate()
    {
        return new TaskEntry( this );
    }
    
    public TaskList getTaskList()
    {
        return oTaskList;
    }
    
    public Task getTask()
    {
        return oTask;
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
