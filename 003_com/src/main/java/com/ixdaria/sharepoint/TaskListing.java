/*
 * Lists task data as TaskEntry rows on two levels. At the root it lists every task list except the
 * one whose well-known name is flaggedEmails; under a list path it lists that list's tasks. Each
 * row goes through fillMetadata before it is inserted into the inherited table. withDelegate and
 * wrapDelegate rebuild the listing around a new row cursor and keep the rest of its state.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.cloud.ServiceCloud;

public class TaskListing extends OutlookDirectory
{
    public TaskListing( String sRoot, String sPrefixPath, String sParent, TaskManager oManager )
    {
        super( sRoot, sPrefixPath, sParent, oManager, TaskEntry.class );
    }

    private TaskListing( TaskManager oManager, String sRoot, String sPath, String sParent, Class itemClass, boolean bPathsOnly, boolean bRecursive, SortKey sortKey, RowCursor oList, boolean bSorted, String sCacheKey, boolean bLazySeek )
    {
        super( sRoot, sPath, sParent, oManager, itemClass, bPathsOnly, bRecursive, sortKey, oList, bSorted, sCacheKey, bLazySeek );
    }

    protected TaskListing withDelegate( RowCursor oList )
    {
        // Copies every field but the cursor, so a wrapped iterator keeps the same root, table and
        // manager.
        return new TaskListing( getManager(), rootPath, path, relativePath, itemClass, includeFiles, recursive, table, oList, loaded, prefix, useCache );
    }

    public TaskManager getManager()
    {
        return (TaskManager) cloudManager;
    }
    
    @Override
    protected void load() throws CloudException2
    {
        try
        {
            // A non-root path lists only tasks; unlike MailListing, no sub-directories are added
            // here.
            if ( rootPath == null || rootPath.isEmpty() )
            {
                // Load all the task-lists
                addTaskLists();
            }
            else
            {
                addTasks();
            }
        }
        catch ( CloudException oCe )
        {
            // Converts the API's CloudException into the declared CloudException2, keeping the
            // original as the cause.
            throw new CloudException2( oCe.getMessage(), oCe );
        }
    }

    private void addTaskLists()
    {
        TaskListIterator oTls = getManager().isImmutableEnabled().listTaskLists();

        while ( oTls.hasNext() )
        {
            TaskList    oTl   = (TaskList) oTls.next();
            
            // Skip the list that holds flagged emails
            //
            if( "flaggedEmails".equals( oTl.getWellKnownName() ) )
            {
                continue;
            }
            
            TaskEntry oItem = new TaskEntry( oTl );

            fillMetadata( oItem );
            table.insert( oItem );
        }
    }
    
    private void addTasks()
    {
        // rootPath serves both as the list identifier for listTasks and as the parent key stored
        // in each TaskEntry.
        TaskIterator oTs = getManager().isImmutableEnabled().listTasks( rootPath );

        while ( oTs.hasNext() )
        {
            Task oT = (Task) oTs.next();

            TaskEntry oItem = new TaskEntry( rootPath, oT );

            fillMetadata( oItem );
            table.insert( oItem );
        }
    }
    
    public TaskEntry copyEntry( TaskEntry oSrc )
    {
        return oSrc.duplicate();
    }

    @Override
    public FileAttribute createAttributes( FileAttribute oSrc )
    {
        // Casts without checking, so a source that is not a TaskEntry throws ClassCastException.
        return copyEntry( (TaskEntry) oSrc );
    }
    
    @Override
    public ServiceCloud getCloudManager()
    {
        return getManager();
    }
    
    @Override
    protected AbstractFileIterator wrapDelegate( RowCursor oList )
    {
        return withDelegate( oList );
    }
}
