/*
 * Navigation node element backed by a DetailLoader, with size always 0. The node's value gives its
 * encoded path, its name the display name and its count the id. Children are listed with
 * DualListingRequest.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

public class NavigationNodeElement extends BaseSharePointElement
{

    public NavigationNodeElement()
    {
        super();
    }

    public NavigationNodeElement(DetailLoader node, String url, String basePath, 
    String relativePath, SharePointManager manager)
    {
        super(node, getPath(node), 0L, url, "", node.getName(), 
            String.valueOf(node.getCount()), basePath, relativePath, 
            manager, FolderType.NAVIGATION_NODE);
    }
    
    @Override
    public String getTypeName()
    {
        return "SharePointNavigationNodeElement";
    }

    @Override
    public AbstractCloudIterator getIterator()
    {
        return new DualListingRequest(this);
    }
    
    public static boolean isExpandable()
    {
        return false;
    }

    @Override
    public ElementResult createElement(SerializableEntity value)
    {
        return createNode((NavigationNodeData)value);
    }

    public static String getPath(DetailLoader node)
    {
        // The value must parse as an int, or NumberFormatException escapes from the constructor.
        return encodeId(Integer.parseInt(node.getValue()));
    }

    public FolderNode createNode(NavigationNodeData item)
    {
        // The item is not read; the folder node wraps this element's own loader.
        return new FolderNode((DetailLoader)getOwner());
    }
}
