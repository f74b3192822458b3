/*
 * Lists one level of the mailbox as MailEntry rows. load() fills the inherited table through the
 * manager's MailApi. At the top level it lists folders only, renamed from a folder-name map; below
 * a folder it lists that folder's messages and then its sub-folders. Each row goes through
 * fillMetadata before insertion. withDelegate and wrapDelegate rebuild the listing around a new
 * row cursor and keep the rest of its state.
 */
package com.ixdaria.sharepoint;

import java.util.Map;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.cloud.ServiceCloud;

public class MailListing extends OutlookDirectory
{
    public MailListing( String sRoot, String sPrefixPath, String sParent, MailManager oManager )
    {
        super( sRoot, sPrefixPath, sParent, oManager, MailEntry.class );
    }

    private MailListing( MailManager oManager, String sRoot, String sPath, String sParent, Class itemClass, boolean bPathsOnly, boolean bRecursive, SortKey sortKey, RowCursor oList, boolean bSorted, String sCacheKey, boolean bLazySeek )
    {
        super( sRoot, sPath, sParent, oManager, itemClass, bPathsOnly, bRecursive, sortKey, oList, bSorted, sCacheKey, bLazySeek );
    }

    protected MailListing withDelegate( RowCursor oList )
    {
        // Copies every field but the cursor, so a wrapped iterator keeps the same root, table and
        // manager.
        return new MailListing( getManager(), rootPath, path, relativePath, itemClass, includeFiles, recursive, table, oList, loaded, prefix, useCache );
    }
    
    public MailManager getManager()
    {
        return (MailManager) cloudManager;
    }

    @Override
    protected void load() throws CloudException2
    {
        try
        {
            // At the top level only folders are listed
            //
            if ( rootPath == null || rootPath.isEmpty() )
            {
                addFolders();
            }
            else
            {
                // Messages of this folder, then its sub-folders
                //
                addMessages();

                addFolders();
            }
        }
        catch ( CloudException oCe )
        {
            // Converts the API's CloudException into the CloudException2 that load() declares,
            // keeping the original as the cause.
            throw new CloudException2( oCe.getMessage(), oCe );
        }
    }
    
    private void addMessages()
    {
        // Only the messages directly in the folder named by rootPath are fetched, one MailEntry
        // each.
        MessageIterator oMsgs = getManager().isImmutableEnabled().listMessages( rootPath );

        while ( oMsgs.hasNext() )
        {
            MailMessage    oMsg   = (MailMessage) oMsgs.next();
            MailEntry oItem  = new MailEntry( oMsg );

            fillMetadata( oItem );
            table.insert( oItem );
        }
    }
    
    private void addFolders()
    {
        // At the top level, map folder ids to display names
        Map< String, String > experts =
            rootPath == null || rootPath.isEmpty() ? getManager().isImmutableEnabled().getFolderNames() : null;

        FolderIterator itFs = getManager().isImmutableEnabled().listFolders( rootPath );

        while ( itFs.hasNext() )
        {
            MailFolder oF = (MailFolder) itFs.next();

            if ( experts != null )
            {
                // A folder id missing from the map sets the display name to null, and that null
                // then reaches FolderPathEncoder.encode in the MailEntry constructor.
                oF.setDisplayName( experts.get( oF.getId() ) );
            }

            MailEntry oItem = new MailEntry( oF );

            fillMetadata( oItem );
            table.insert( oItem );
        }
    }
    
    public MailEntry copyEntry( MailEntry oSrc )
    {
        return oSrc.duplicate();
    }

    @Override
    public FileAttribute createAttributes( FileAttribute oSrc )
    {
        // Casts without checking, so a source that is not a MailEntry throws ClassCastException.
        return copyEntry( (MailEntry) oSrc );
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
