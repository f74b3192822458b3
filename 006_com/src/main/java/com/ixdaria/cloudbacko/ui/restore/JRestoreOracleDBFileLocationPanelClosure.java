/*
 * Sorts file-path entries of the Oracle database file location panel by path, ignoring case, for
 * use as a sort comparator. Two JFilePathItem or two FileLocationNode objects are compared through
 * the panel's static getItemPath helpers.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;

import java.util.Comparator;

final class JRestoreOracleDBFileLocationPanelClosure implements Comparator
{
	private final JRestoreOracleDBFileLocationPanel panel;
	
    JRestoreOracleDBFileLocationPanelClosure(JRestoreOracleDBFileLocationPanel panel) 
    {
    	this.panel = panel;
    }

    public final int compare(Object obj1, Object obj2) 
    {
    	try
    	{
    		String path1 = null;
    		String path2 = null;
    		
    		if (obj1 instanceof JFilePathItem && obj2 instanceof JFilePathItem)
    		{
    			path1 = JRestoreOracleDBFileLocationPanel.getItemPath(panel, (JFilePathItem)obj1);
    			path2 = JRestoreOracleDBFileLocationPanel.getItemPath(panel, (JFilePathItem)obj2);
    		}
    		else if (obj1 instanceof FileLocationNode && obj2 instanceof FileLocationNode)
    		{
    			path1 = JRestoreOracleDBFileLocationPanel.getItemPath(panel, (FileLocationNode)obj1);
    			path2 = JRestoreOracleDBFileLocationPanel.getItemPath(panel, (FileLocationNode)obj2);
    		}
    		else
    		{
    			// A mixed pair or any other type counts as equal.
    			return 0;
    		}
    		
    		return(path1.compareToIgnoreCase(path2));
    	}
    	catch(Exception e)
    	{
    		// An exception, such as a null path reaching compareToIgnoreCase, also makes the pair
    		// count as equal instead of stopping the sort.
    		return 0;
    	}
    }

}
