package com.ixdaria.sharepoint;

import java.util.Comparator;

class NodeComparator implements Comparator
{
    final FileNode owner;
    
    NodeComparator(FileNode aOwner)
    {
        this.owner = aOwner;
    }
        
    /**
     * Orders files before directories, then by name. A null node compares equal to anything. A
     * node without info sorts first, and two info-less nodes compare equal. Any exception gives 0.
     */
    public int compareNodes(FileNode o1, FileNode o2) 
    {
        try
        {
            String o1Name = "";
            if (o1 == null || o2 == null)
            {
                return 0;
            }
            if (o1.info == null)
            {
                return o2.info == null ? 0 : -1;
            }
            else if (o2.info == null)
            {
                return 1;
            }
            boolean b1 = o1.info.isDirectory();
            boolean b2 = o2.info.isDirectory();
            if (b1 == true && b2 == false)
            {
                return 1;
            }
            else if (b1 == false && b2 == true)
            {
                return -1;
            }
            else
            {
                return o1.info.getName().compareTo(o2.info.getName());
            }
        }
        catch (Exception ex)
        {
            return 0;
        }
    }
    
    /**
     * Raw Comparator bridge. Passing anything that is not a FileNode throws ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2) 
    {
        FileNode n1 = (FileNode)o1;
        FileNode n2 = (FileNode)o2;
        return compareNodes(n1, n2);
    } 
}
