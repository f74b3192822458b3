/*
 * Permission element backed by a ProfileLoader, with size always 0. The name gives the encoded
 * path and the display name, the value gives the id, and children come from FileListSource.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

public class PermissionElement2 extends BaseSharePointElement
{
    public PermissionElement2()
    {
        super();
    }
    
    public PermissionElement2(ProfileLoader permission, String url, String basePath, 
    String relativePath, SharePointManager manager)
    {
        super(permission, pathOf(permission), 0L, url, "", permission.getName(), 
            String.valueOf(permission.getValue()), basePath, relativePath, 
            manager, FolderType.PERMISSION);
    }    
    
    @Override
    public String getTypeName()
    {
        return "SharePointPermissionElement";
    }
    
    @Override
    public AbstractCloudIterator getIterator()
    {
        return new FileListSource(this);
    }
    
    public static String pathOf(ProfileLoader permission)
    {
        return encodeName(permission.getName());
    }
    
    public PermissionFolder createPermission(PermissionData item)
    {
        // The item is not read; the folder wraps this element's own loader.
        return new PermissionFolder((ProfileLoader)getOwner());
    }

    public static boolean isInheritable()
    {
        return false;
    }

    @Override
    public ElementResult createElement(SerializableEntity value)
    {
        return createPermission((PermissionData)value);
    }

}
