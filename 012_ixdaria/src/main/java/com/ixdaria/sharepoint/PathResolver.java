/*
 * Resolves the children of one folder against a shared node index whose templates carry sort key,
 * type, display name and path. The folder's own key is path3, which is given apart from the path
 * handed to the superclass; getPath reports it, and every lookup uses it as the sort key.
 * lookupItem probes the node once as a file and once as a directory. getFolder asks the node for
 * the range between two templates that share that sort key.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class PathResolver extends FolderNodeCache
{
	/**
	 * Sort key of this folder's entries; getPath returns it in place of the superclass path.
	 */
	private String path3;
	
	PathResolver(FileAttributeIterator folder, String basename, String path1, String path2)
    {
	    super(folder, basename, path1);
	    this.path3 = path2;
    }
	
	@Override
	public String getPath()
	{
		return path3;
	}
	
	public SharePointAttribute lookupItem(String itemName) throws SQLException
	{
		// check if it is a file
		SharePointAttribute searchTemplate = new SharePointAttribute();
		
		searchTemplate.setSortKey(path3);
		searchTemplate.setDisplayName(itemName);
		searchTemplate.setPath(itemName);
	
		searchTemplate.setType(FileType2.FILE);
		
		// The result counts only when its path equals itemName exactly; a non-null entry with a
		// different path is treated as a miss.
		SharePointAttribute file = (SharePointAttribute)node.find(searchTemplate);
		
		if (file != null && itemName.equals(file.getPath()))
		{
			return file;
		}
		
		// check if it is a directory
		searchTemplate.setType(FileType2.DIRECTORY);
		
		SharePointAttribute directory = (SharePointAttribute)node.find(searchTemplate);
		
		if (directory != null && itemName.equals(directory.getPath()))
		{
			return directory;
		}
		
		return null;
	}
	
	@Override
	public FileAttributeIterator getFolder(String basename)
	{
		// basename is ignored; the range always spans the entries stored under path3, from the
		// directory-type template up to the unknown-type template.
		SharePointAttribute lowerSearchTemplate = directoryQuery(path3);
		
		SharePointAttribute upperSearchTemplate = unknownQuery(path3);
		
		return node.getRange(lowerSearchTemplate, upperSearchTemplate);
	}
	
	// lowest possible key for the given sort key
	public static SharePointAttribute directoryQuery(String path2)
	{
		SharePointAttribute template = new SharePointAttribute();
		template.setSortKey(path2);
		template.setType(FileType2.DIRECTORY);
		template.setDisplayName("");
		template.setPath("");
		return template;
	}

	// highest possible key for the given sort key
	public static SharePointAttribute unknownQuery(String path2)
	{
		SharePointAttribute template = new SharePointAttribute();
		template.setSortKey(path2);
		template.setType(FileType2.UNKNOWN);
		template.setDisplayName("\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff");
		template.setPath("\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff");
		return template;
	}

	@Override
	public RemoteFile getChild(String childName) throws SQLException
	{
		return this.lookupItem(childName);
	}
}
