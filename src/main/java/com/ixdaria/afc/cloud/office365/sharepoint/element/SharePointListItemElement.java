/*
 * Represents one SharePoint list item, a file, folder or plain item, as an element whose paths
 * depend on the dependency controller. The constructor picks the display path and source path by
 * the controller's use-URL setting, takes the timestamp from the item's modified date, and sets
 * the folder type from isFolder. Children are never iterated. createChild describes the element's
 * own item instead. controllerOf finds the controller held by any of three element types.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.ListItemWrapper;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.renronor.share.DateValue;
import com.renronor.share.ListItem;

public class SharePointListItemElement extends SharePointElement2<ListItemWrapper, ListItem>
{
    /**
     * Read once, when the class loads, from a system property; only a value of "true", in any
     * case, turns it on.
     */
    static final boolean NO_VERSION = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListItemElement.nover"));

    private DependencyController depController;

    public SharePointListItemElement()
    {
        super();
    }

    public SharePointListItemElement(ListItemWrapper item, String sParentName/*parent relative path*/,
                                     String sRelPathForIsPath,
                                     String sParentDisplayPath,
                                     SharePointBaseManager manager,
                                     DependencyController depController)
    {
           // With use-URL on, the item's URL serves as both source path and display path;
           // otherwise the FileRef and display name are used.
           super(item, getDisplayPath(depController, item), getTimestamp(item), sParentName,
                 item.getTitle(), getSourcePath(depController, item), String.valueOf(item.getId()), sRelPathForIsPath, sParentDisplayPath, manager, item.isFolder() ? Constant.FolderType.LIST_FOLDER_ITEM
                                                                              : Constant.FolderType.LIST_ITEM);

           this.depController = depController;
    }

    @Override
    public String getTypeName()
    {
        return "SharePointListItemElement";
    }

    @Override
    public String getDisplayName()
    {
        // The display name is the site URL, not the item's title.
        return getSiteUrl();
    }

    @Override
    public String getDependencyName()
    {
        return this.depController.getName();
    }

    @Override
    public String getItemId()
    {
        return String.valueOf(getSourceItem().getId());
    }

    @Override
    public SharePointIterator<SharePointAttribute, ?> createIterator()
    {
        // List item children are not walked through an iterator, so calling this always throws.
        throw new RuntimeException("[SharePointListElement.getIterator] Should not use this iterator to get child");
    }

    @Override
    public ListElementInfo createChild(ListItem item)
    {
        // The child always describes this element's own source item, not the item passed in.
        return new ListElementInfo(getSourceItem().isFolder(), getSourceItem().getSize(), getSourceItem().isOneNoteFolder());
    }

    public DependencyController getDependencyController()
    {
        return this.depController;
    }

    protected static String getSourcePath(DependencyController depController, ListItemWrapper dataSource)
    {
        return (depController.isUseUrl()) ? dataSource.getUrl() : dataSource.getFileRef();
    }

    protected static String getDisplayPath(DependencyController depController, final ListItemWrapper dataSource)
    {
        return toPathName((depController.isUseUrl()) ? dataSource.getUrl() : dataSource.getDisplayName());
    }

    /**
     * A null wrapper or a missing modified date gives timestamp 0.
     */
    static long getTimestamp(ListItemWrapper dataSource)
    {
        DateValue  dateValue = (dataSource != null) ? dataSource.getModified() : null;

        return (dateValue != null) ? dateValue.getMillis() : 0;
    }

    /**
     * Only list items, list item metadata and lists hold a controller; any other element type
     * throws.
     */
    public static DependencyController controllerOf(SharePointElement element)
    {
        if (element instanceof SharePointListItemElement)
        {
            return ((SharePointListItemElement)element).depController;
        }
        else if (element instanceof SharePointListItemMetadata) // 012 getMetadataOf: ListItemMetadataElement.manager
        {
            return ((SharePointListItemMetadata)element).depController;
        }
        else if (element instanceof SharePointListElement)
        {
            return ((SharePointListElement)element).getDependencyController();
        }

        throw new RuntimeException("[SharePointListItemElement.getDependencyController] Invalid element '" + element.getTypeName() + "'");
    }
}
