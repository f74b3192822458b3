/*
 * Serves a SharePoint folder's children from an inherited cache by looking up probe attributes
 * built from the parent path, object type and name. findChild first probes with the type set to
 * file, then with the type set to directory. It returns a hit only when the hit's name equals
 * aName exactly. listChildren returns the cache range between two probes for this folder's path: a
 * directory with an empty name, and an UNKNOWN entry whose name is 32 copies of
 * Character.MAX_VALUE.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.cache.FolderNode;
import com.ixdaria.backup.cmd.SharePointIterator;

public class SharePointFolderCache extends FolderNode
{
    /**
     * This is the folder's own path, returned by getPath and set as the parent of every probe.
     */
    private String parentPath;
    
    SharePointFolderCache(FileAttributeIterator<SharePointAttribute, SharePointIterator> aChildrenIterator,
	                             String aFolderId,
	                             String aParentId,
	                             String aParentPath)
    {
    	 super(aChildrenIterator, aFolderId, aParentId);
    	 this.parentPath = aParentPath;
    }
    
    @Override
    public String getPath()
    {
        return parentPath;
    }
    
    public SharePointAttribute findChild(String aName)
    {
        // find file with aName
        SharePointAttribute newAttr = new SharePointAttribute();
        newAttr.setParentPath(parentPath);
        newAttr.setSortedName(aName);
        newAttr.setName(aName);
        newAttr.setFileSystemObjectType(FileSystemObjectType.FILE);
        SharePointAttribute attr = cache.lookup(newAttr);
        // A hit whose name differs from aName is rejected, and the directory probe follows.
        if ((attr != null) && aName.equals(attr.getName())) {
            return attr;
        }
        
        // find directory with aName
        newAttr.setFileSystemObjectType(FileSystemObjectType.DIRECTORY);
        // The same probe is reused with only its type changed.
        attr = cache.lookup(newAttr);
        if ((attr != null) && aName.equals(attr.getName())) {
            return attr;
        }
        // Null is returned when neither the file probe nor the directory probe matches.
        return null;
    }
    
    @Override
    public FileAttributeIterator<SharePointAttribute, SharePointIterator> listChildren(String aOrderByClause)
    {
        // aOrderByClause is ignored, so the order comes from the cache range.
        SharePointAttribute lb = newLowerBound(parentPath);
        SharePointAttribute ub = newUpperBound(parentPath);
        return cache.listRange(lb, ub);
    }
    
    public static SharePointAttribute newLowerBound(String parentPath)
    {
        SharePointAttribute lb = new SharePointAttribute();
        lb.setParentPath(parentPath);
        lb.setFileSystemObjectType(FileSystemObjectType.DIRECTORY);
        // The empty string is the smallest possible sort name.
        lb.setSortedName("");
        lb.setName("");
        return lb;
    }
    
    public static SharePointAttribute newUpperBound(String parentPath)
    {
        SharePointAttribute ub = new SharePointAttribute();
        ub.setParentPath(parentPath);
        ub.setFileSystemObjectType(FileSystemObjectType.UNKNOWN);
        // 32 copies of the largest char compare greater than any name that does not begin with 32
        // such chars.
        String maxStr = new String(new char[] {
                Character.MAX_VALUE, Character.MAX_VALUE, Character.MAX_VALUE, Character.MAX_VALUE, 
                Character.MAX_VALUE, Character.MAX_VALUE, Character.MAX_VALUE, Character.MAX_VALUE, 
                Character.MAX_VALUE, Character.MAX_VALUE, Character.MAX_VALUE, Character.MAX_VALUE, 
                Character.MAX_VALUE, Character.MAX_VALUE, Character.MAX_VALUE, Character.MAX_VALUE, 
                Character.MAX_VALUE, Character.MAX_VALUE, Character.MAX_VALUE, Character.MAX_VALUE, 
                Character.MAX_VALUE, Character.MAX_VALUE, Character.MAX_VALUE, Character.MAX_VALUE, 
                Character.MAX_VALUE, Character.MAX_VALUE, Character.MAX_VALUE, Character.MAX_VALUE, 
                Character.MAX_VALUE, Character.MAX_VALUE, Character.MAX_VALUE, Character.MAX_VALUE
        });
        ub.setSortedName(maxStr);
        ub.setName(maxStr);
        return ub;
    }

	@Override
	public FileAttribute getChild(String aName)
	{
	    // Returns null when the name is absent.
	    return findChild(aName);
	}
}
