/*
 * Element for one list item or folder item backed by a PageLoader, with a ListDependencyController
 * deciding which loader fields form its names. Its path, size, id and folder type are all derived
 * in the constructor. controllerOf finds the controller for any of three element types.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

public class ListItemElement extends BaseSharePointElement
{
    private ListDependencyController controller;

    public ListItemElement()
    {
        super();
    }

    public ListItemElement(PageLoader loader, String url, String basePath, 
    String relativePath, SharePointManager manager, ListDependencyController controller)
    {
        // The id is the loader's index as a string, and visible loaders become folder items while
        // others become plain items.
        super(loader, resolveFolderPath(controller, loader), sizeOf(loader), url, loader.getFileRef(), 
            resolvePath(controller, loader), String.valueOf(loader.getIndex()), 
            basePath, relativePath, manager, loader.isVisible() ? FolderType.LIST_FOLDER_ITEM : FolderType.LIST_ITEM);
        this.controller = controller;
    }

    @Override
    public String getTypeName()
    {
        return "SharePointListItemElement";
    }

    @Override
    public String getPathValue()
    {
        return getSiteUrl();
    }

    @Override
    public String getIdValue()
    {
        // Read from the owner on each call rather than stored; it matches the id given at
        // construction.
        return String.valueOf(((PageLoader)getOwner()).getIndex());
    }

    @Override
    public String getListTitle()
    {
        return controller.getTitle();
    }

    @Override
    public AbstractCloudIterator getIterator()
    {
        // Children are not listed through this element; any call throws.
        throw new RuntimeException("[SharePointListElement.getIterator] Should not use this iterator to get child");
    }

    protected static String resolveFolderPath(ListDependencyController controller, PageLoader list)
    {
        // Hidden controllers use the display name, and other controllers use the description.
        return encodeName(controller.isHidden() ? list.getDisplayName(): list.getDescription());
    }

    protected static String resolvePath(ListDependencyController controller, PageLoader list)
    {
        return controller.isHidden() ? list.getDisplayName(): list.getSummary();
    }

    private static long sizeOf(PageLoader list)
    {
        // Returns 0 when the loader or its attribute value is null; otherwise the attribute's
        // millisecond value is used as the size.
        long bytes = 0;
        IsoDateValue attrs = list != null ? list.getAttributes(): null;
        if (attrs != null)
            bytes = attrs.getMillis();
        return bytes;
    }

    @Override
    public ElementResult createElement(SerializableEntity value)
    {
        return getFolderItems((SharePointListItem)value);
    }

    public FolderItems getFolderItems(SharePointListItem item)
    {
        // The item is not read; the folder items wrap this element's own owner.
        return new FolderItems((PageLoader)getOwner());
    }

    public ListDependencyController getController()
    {
        return controller;
    }

    /**
     * Read once when the class loads. It is true only when the property equals "true" in any case,
     * and an unset property gives false.
     */
    static final boolean noVersion = "true".equalsIgnoreCase(
        System.getProperty("com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListItemElement.nover")
    );

    public static ListDependencyController controllerOf(SharePointElement element)
    {
        // Looks up the controller by element type. Any other type throws, and a null element
        // throws NullPointerException from getTypeName.
        ListDependencyController controller = null;
        if (element instanceof ListItemElement)
        {
            controller = ((ListItemElement)element).controller;
        }
        else if (element instanceof FolderListItem)
        {
            controller = ((FolderListItem)element).dependencyController;
        }
        else if (element instanceof ListElement)
        {
            controller = ((ListElement)element).getDependencyController();
        }
        else
        {
            throw new RuntimeException("[SharePointListItemElement.getDependencyController] Invalid element '"
            + element.getTypeName() + "'");
        }

        return controller;
    }
}
