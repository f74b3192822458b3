package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.RestoreLocation;

import com.ixdaria.afc.vssdatabase.DatabaseInfo;
import com.ixdaria.afc.vssdatabase.IVSSBasic$ComponentNode$FileDescriptor; // DatabasePath = built component file descriptor (path + file spec, selected flag; the list a ComponentNode's getDescriptors gives)

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FileMapping extends RestoreLocation // RestoreBase -> built RestoreLocation (the restore job's location)
{
	protected String rootPath = "";
	
	/** This contains all the path entries */
	protected HashMap<String, PathEntry> entries = new HashMap<String, PathEntry>();
	
	/** This contains all the databases */
	private HashMap<String, DatabaseInfo> databases = new HashMap<String, DatabaseInfo>();
	
	/**
	 * Construct this mapping structure
	 */
	public FileMapping()
	{
		super();
		
		reset();
	}
	
	/**
	 * Reset this mapping
	 */
	private void reset()
	{
		rootPath = "";
		entries.clear();
		databases.clear();
	}
	
	/**
	 * Load all the path entries
	 * @param rootPath: The root path
	 * @param list: The path entries
	 * @param databaseList: The databases
	 * @throws IOException
	 */
	public void load(String rootPath, ArrayList<IVSSBasic$ComponentNode$FileDescriptor> list, ArrayList<DatabaseInfo> databaseList) throws IOException
	{
		// Starts from an empty mapping, so entries and databases from an earlier load never
		// survive a reload.
		reset();
		this.rootPath = rootPath;
		loadEntries(list);
		loadDatabases(databaseList);
	}
	
	/**
	 * Loads the selected path entries
	 * @param list: The path entries
	 * @throws IOException
	 */
	protected void loadEntries(ArrayList<IVSSBasic$ComponentNode$FileDescriptor> list) throws IOException
	{
		// A null list loads no entries; only selected paths are added, each with an empty restore
		// path.
		if (list != null)
		{
			for (IVSSBasic$ComponentNode$FileDescriptor nxPath : list)
			{
				if (nxPath.isSelected())
				{
					addEntry(nxPath.getPath(), nxPath.getFileSpec(), ""); // getDirPath = getFileSpec (the entry key's second part, '*' = any)
				}
			}
		}
	}

	/**
	 * Loads all the databases
	 * @param databaseList: The databases
	 */
	public void loadDatabases(ArrayList<DatabaseInfo> databaseList)
	{
		// Databases are keyed by name, so a later database with the same name replaces an earlier
		// one.
		if (databaseList != null)
		{
			for (DatabaseInfo databaseBase : databaseList)
			{
				String key = databaseBase.getName();
				databases.put(key, databaseBase);
			}
		}
	}
	
	/**
	 * Get the root path
	 * @return The root path
	 */
	public String getRootPath()
	{
		return rootPath;
	}
	
	/**
	 * Find a path entry whose key ends with the given path
	 * @param path: the path to be found
	 * @return: A PathEntry object representing the path, or null if none
	 */
	public PathEntry findEntry(String path)
	{
		// Keys are upper-cased "PATH\,DIR" strings and HashMap order is unspecified, so when
		// several keys end with the path, any one of them may be returned.
		for (Map.Entry<String, PathEntry> entry : entries.entrySet())
		{
			if (entry.getKey().endsWith(path.toUpperCase()))
			{
				return entry.getValue();
			}
		}
		
		return null;
	}
	
	/**
	 * Add a new PathEntry
	 * @param orgPath: The source path
	 * @param dirPath: The directory path; '*' matches any
	 * @param restorePath: the target restore path
	 * @throws IOException
	 */
	public void addEntry(String orgPath, String dirPath, String restorePath) throws IOException
	{
		// An empty restore path is kept empty so that PathEntry.getTarget falls back to the
		// source; any other path gets a trailing backslash.
		if (!"".equals(restorePath) && !restorePath.endsWith("\\"))
		{
			restorePath += "\\";
		}

		putEntry(orgPath, dirPath, new PathEntry(orgPath, restorePath, dirPath));
	}
	
	/**
	 * Adds a path entry into this mapping; orgPath and dirPath combined are primary key
	 * @param orgPath: the source path
	 * @param dirPath: the directory path
	 * @param entry: the PathEntry object
	 * @throws IOException
	 */
	public void putEntry(String orgPath, String dirPath, PathEntry entry) throws IOException
	{
		// Normalising the trailing backslash and the case makes "C:\a" and "c:\A\" the same key,
		// e.g. "C:\A\,DATA".
		if (!orgPath.endsWith("\\"))
		{
			orgPath += "\\";
		}
		entries.put((orgPath + "," + dirPath).toUpperCase(), entry);
	}
	
	/**
	 * Resolve the path
	 * @param orgPath: The source path
	 * @param dirPath: the directory path
	 * @return The new target restore path
	 */
	public String resolvePath(String orgPath, String dirPath)
	{
		// Lookup order is the exact directory first, then the "*" entry for the same path; with no
		// match the normalised path with a trailing backslash is returned.
		if (!orgPath.endsWith("\\"))
		{
			orgPath += "\\";
		}
		String key = (orgPath + "," + dirPath).toUpperCase();
		if (entries.containsKey(key))
		{
			PathEntry entry = entries.get(key);
			return isOriginal() ? entry.getSource() : entry.getTarget(); // isRestoreToOriginal = RestoreLocation.isOriginal
		}
		
		key = (orgPath + "," + "*").toUpperCase();
		if (entries.containsKey(key))
		{
			PathEntry entry = entries.get(key);
			return isOriginal() ? entry.getSource() : entry.getTarget(); // isRestoreToOriginal = RestoreLocation.isOriginal
		}
		
		return orgPath;
	}
	
	/**
	 * Returns all the keys of the path entries
	 * @return All the keys of the path entries
	 */
	public Set<String> getEntryKeys()
	{
		// Returns the live key set, so changes made through it change the mapping.
		return entries.keySet();
	}
	
	/**
	 * Gets all the databases
	 * @return All the databases
	 */
	public HashMap<String, DatabaseInfo> getDatabases()
	{
		return databases;
	}

	/**
	 * Gets all the path entries
	 * @return All the path entries
	 */
	public HashMap<String, PathEntry> getEntries()
	{
		return entries;
	}
}
