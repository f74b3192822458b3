/*
 * Represents a single list item or list folder as an element whose name, path and folder type
 * depend on the item and on a DependencyController. The controller decides whether names and paths
 * use the item's full path, and its key becomes the dependency key. Children are not iterated:
 * createIterator throws, and createChild builds one ListItemMetadata from the item itself. A
 * static helper fetches the controller from list item, list items or list root elements.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.cbs.ListItemData;
import com.ixdaria.cbs.SharePointIterator;
import com.renronor.share.ItemFileInfo;
import com.renronor.share.ListItem;

public class ListItemElement extends SharePointItemElement<ListItemData, ListItem>
{
    /**
     * True only when the system property is set to "true" in any letter case; it is read once,
     * when the class loads.
     */
    static final boolean NO_VERSION = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListItemElement.nover" ) );
    
    private DependencyController depController;
    
    public ListItemElement()
    {
        super();
    }
    
    public ListItemElement( ListItemData contentItem, String sPath, String sItemGuid, String sBasePath, SharePointBaseManager factory, 
                            DependencyController dependencyController ) 
    {
        // Folder items get the list folder type and all other items the list item type; the
        // numeric id is passed in its string form.
        super( contentItem, getPathFor( dependencyController, contentItem ), getSize( contentItem ), sPath,
               contentItem.getUrl(), getNameFor( dependencyController, contentItem ), String.valueOf( contentItem.getId() ), sItemGuid, sBasePath, factory, 
               ( contentItem.isFolder() ) ? Constant.FolderType.LIST_FOLDER_ITEM : Constant.FolderType.LIST_ITEM );     
        
        this.depController = dependencyController;
    }
    
    protected static String getNameFor( DependencyController depController, ListItemData content )
    {
        // With full paths enabled the name is the full path, otherwise the title.
        return ( depController.isFullPath() ) ? content.getFullPath() : content.getTitle();
    }

    protected static String getPathFor( DependencyController depController, ListItemData content )
    {
        // Same switch as getNameFor, but the fallback is the relative path, and the result passes
        // through toItemName.
        return toItemName( ( depController.isFullPath() ) ? content.getFullPath() : content.getRelativePath() );
    }
    
    private static long getSize( ListItemData content )
    {
        // Zero when either the content or its file info is null.
        ItemFileInfo fileInfo = ( content != null ) ? content.getFileInfo() : null;
        return ( fileInfo != null ) ? fileInfo.getSize() : 0L;
    }
    
    @Override
    public String getName()
    {
        return "SharePointListItemElement";
    }
    
    @Override
    public String getFilePath()
    {
        return getFileName();
    }

    @Override
    public String getDependencyKey()
    {
        return this.depController.getKey(); 
    }

    @Override
    public String getSizeText()
    {
        // Reports the item id in place of a size.
        return String.valueOf( getItem().getId() );
    }
    
    @Override
    public SharePointIterator<SharePointAttribute, ?> createIterator()
    {
        throw new RuntimeException( "[SharePointListElement.getIterator] Should not use this iterator to get child" );
    }
    
    @Override
    public ListItemMetadata createChild( ListItem item )
    {
        // The item argument is not read; the child describes this element's own ListItemData.
        return new ListItemMetadata( getItem() );
    }

    public DependencyController getDepController()
    {
        return depController;
    }
    
    public static DependencyController getDependencyController( SharePointElement element )
    {
        if( element instanceof ListItemElement )
        {
            return ( (ListItemElement) element ).depController;
        }
        
        if( element instanceof ListItemsElement )
        {
            return ( (ListItemsElement) element ).depController;
        }   
        
        if( element instanceof ListRootElement )
        {
            return ( (ListRootElement) element ).getDepController();
        }
        
        // Any other element type is rejected with a RuntimeException naming the element.
        throw new RuntimeException( "[SharePointListItemElement.getDependencyController] Invalid element '" + element.getName() + "'" );
    }
}
