/*
 * Loads and saves Properties files for auto-update settings, with failures reported on standard
 * output rather than thrown. Loading merges with an older property set, so keys the file leaves
 * missing or empty keep their old values.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

public class PropertiesFiles
{
	/**
	 * Returns null when the file is absent or cannot be read, otherwise a new
	 * AutoUpdateProperties. Example: old has key=1 and the file has "key=", so the result has
	 * key=1; a key found only in the file keeps its file value.
	 */
	public static AutoUpdateProperties loadProperties(Properties oldPro, File ppFile)
	{
		FileInputStream fileInput = null;

		if(!ppFile.exists())
			return null;

		// A null old set becomes an empty one, so the merge loop below simply does nothing.
		if(oldPro == null)
			oldPro = new AutoUpdateProperties();

		AutoUpdateProperties pro = null;
		try
		{
			fileInput = new FileInputStream(ppFile);
			pro = new AutoUpdateProperties();
			pro.load(fileInput);

			// reserve the old properties
			Enumeration names = oldPro.keys();
			while (names.hasMoreElements())
			{
				String property = (String) names.nextElement();
				String oldValue = oldPro.getProperty(property);
				String newValue = pro.getProperty(property);

				if(newValue == null || "".equals(newValue))
					pro.setProperty(property, oldValue);
			}
		}
		catch (IOException ex)
		{
			System.out.println("Failed to load properties from " + ppFile.getAbsolutePath());
			pro = null;
		}
		finally
		{
			try{if (fileInput != null) fileInput.close();}catch(Exception e){fileInput = null;}
		}

		return pro;
	}

	public static void saveProperties(Properties pro, File ppFile)
	{
		FileOutputStream fileOut = null;

		try
		{
			// The stream is opened only if the file exists after creation is attempted, so a file
			// that could not be created is silently not written.
			FileUtil.createNewFile(ppFile);

			if(ppFile.exists())
			{
				fileOut = new FileOutputStream(ppFile);
				pro.store(fileOut, null);
			}
		}
		catch (IOException ex)
		{
			System.out.println("Failed to save properties to " + ppFile.getAbsolutePath());
		}
		finally
		{
			try{if (fileOut != null) fileOut.close();}catch(Exception e){fileOut = null;}
		}
	}
}
