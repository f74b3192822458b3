/*
 * Holds application settings as key=value text, with heap and memory defaults chosen from the JVM
 * and platform. The name-based constructor seeds defaults in memory only. The file constructor
 * starts empty and loads the file, so keys missing from the file stay absent. Typed getters check
 * the stored text and fall back to defaults on bad or missing values, and save writes every entry
 * back to the file in sorted key order.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public class IniConfig
{
	/**
	 * The larger defaults apply only on a 64-bit JVM with large memory; Mac gets a smaller initial
	 * heap value.
	 */
	public static final boolean largeHeapEnabled = SystemInfo.is64BitJvm && SystemInfo.hasLargeMemory;
	public static final String defaultXms = SystemInfo.isMac ? "64" : "128";
	public static final String defaultXmx = largeHeapEnabled ? "2048" : "786";
	public static final String defaultMaxDirectMemory = largeHeapEnabled ? "1024" : "512";

	/**
	 * Left null by the name-based constructor, so it must be assigned before load or save; loading
	 * with it null throws RuntimeException.
	 */
	public File configFile;
	/**
	 * TreeMap keeps keys sorted, which fixes the line order that save writes.
	 */
	private TreeMap<String, String> attributes;

	public IniConfig(String sProductName)
	{
		attributes = new TreeMap<String, String>();
		attributes.put("app.system.conf.language", "en");
		attributes.put("app.system.ui.vm.opt.xms", defaultXms);
		attributes.put("app.system.ui.vm.opt.xmx", defaultXmx);
		attributes.put("app.system.conf.vm.opt.maxdirectmemorysize", defaultMaxDirectMemory);
	    attributes.put("app.system.common.format.datetime.hourinday", "true");
		attributes.put("app.system.product.name", sProductName);
		attributes.put("app.system.ui.backupsetlist.order", "creationtime");
		attributes.put("app.system.common.archive.ext", "");
	}

	public IniConfig(File file) throws IOException
	{
		configFile = file;
		attributes = new TreeMap<String, String>();
		load();
	}

	public String getAttrib(String key)
	{
		return attributes.get(key);
	}

	public String removeAttrib(String key)
	{
		return attributes.remove(key);
	}

	/**
	 * A null value removes the key instead of storing null.
	 */
	public void setAttrib(String key, String value)
	{
		if (value == null)
		{
			removeAttrib(key);
		}
		else
		{
			attributes.put(key, value);
		}
	}

	public void load() throws IOException
	{
		loadFromFile();
	}

	/**
	 * Existing entries are not cleared, so loading again overwrites matching keys and keeps the
	 * rest.
	 */
	private void loadFromFile() throws IOException
	{
		if (configFile == null)
		{
			throw new RuntimeException("[ConfigFile.readAllAttribs] fConfigini cannot be NULL.");
		}

		if (!configFile.exists())
		{
			throw new IOException("Config INI file \"" + configFile.getAbsolutePath() + "\" does not exist.");
		}
		
		FileInputStream fis = new FileInputStream(configFile);
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(fis));
			try
			{
				String line;
				while ((line = in.readLine()) != null)
				{
					// Splits at the first '=', so "a=b=c" gives key "a" and value "b=c". A line
					// with no '=', a blank line included, aborts the load with an IOException and
					// keeps whatever was read before it.
					int i = line.indexOf("=");
	
					if (i == -1)
					{
						throw new IOException("[ConfigFile.readAllAttribs] Character '=' not found ");
					}
	
					String key = line.substring(0, i);
					String value = line.substring(i + 1);
					try
					{
						putAttrib(key, value);
					} 
					catch (Exception ex)
					{
						
					}
				}
			}
			finally
			{
				in.close();
			}
		}
		finally
		{
			fis.close();
		}
	}

	private void putAttrib(String key, String value) throws IOException
	{
		if (key == null)
		{
			throw new IOException("[ConfigFile.readAttrib] Attribute is null.");
		}

		attributes.put(key, value);
	}

	public void save() throws IOException
	{
		saveToFile();
	}

	private void saveToFile() throws IOException
	{
		// Creates missing parent directories first, then overwrites the whole file.
		FileUtil.ensureParentDirExistence(configFile);

		BufferedWriter out = new BufferedWriter(new FileWriter(configFile));
		try
		{
			Iterator<Entry<String, String>> it = attributes.entrySet().iterator();
			while (it.hasNext())
			{
				Map.Entry<String, String> pairs = it.next();
				writeAttrib(pairs.getKey(), pairs.getValue(), out);
			}
		} 
		finally
		{
			out.close();
		}

	}

	private void writeAttrib(String name, String value, BufferedWriter out) throws IOException
	{
		out.write(name);
		out.write("=");
		out.write(value);
		out.newLine();
	}

	public String getLanguage()
	{
		return getAttrib("app.system.conf.language");
	}

	public String getProductName()
	{
		return getAttrib("app.system.product.name");
	}

	/**
	 * A missing value or one that is not a plain integer yields defaultXms; for example, "256" is
	 * returned as is, while "256m" falls back.
	 */
	public String getVmXms()
	{
		String xmsStr = getAttrib("app.system.ui.vm.opt.xms");

		try
		{
    		Integer.parseInt(xmsStr);
    		return xmsStr;
		}
		catch (Exception ex)
		{
			return defaultXms;
		}
	}

	/**
	 * Same rule as getVmXms, with defaultXmx as the fallback.
	 */
	public String getVmXmx()
	{
		String xmxStr = getAttrib("app.system.ui.vm.opt.xmx");

		try
		{
    		Integer.parseInt(xmxStr);
    		return xmxStr;
		}
		catch (Exception ex)
		{
			return defaultXmx;
		}
	}

	public String getMaxDirectMemorySize()
	{
		String maxDirectMemoryStr = getAttrib("app.system.conf.vm.opt.maxdirectmemorysize");

		try
		{
			Integer.parseInt(maxDirectMemoryStr);
			return maxDirectMemoryStr;
		}
		catch (Exception ex)
		{
			return defaultMaxDirectMemory;
		}
	}
	
	/**
	 * Case-insensitive: "TRUE" is true, while a missing value or any other text is false.
	 */
	public boolean isHourInDay()
    {
        String hourInDayStr = getAttrib("app.system.common.format.datetime.hourinday");
        
        if (hourInDayStr != null)
        {
            hourInDayStr = hourInDayStr.toLowerCase();
        }
        
        if ("true".equals(hourInDayStr))
        {
            return true;
        }
        
        return false;
    }

	/**
	 * Only creationtime and name are accepted, compared lower-cased. For example, "Name" returns
	 * "name", while a missing or unknown value returns "creationtime".
	 */
	public String getBackupSetListOrder()
	{
		String type = getAttrib("app.system.ui.backupsetlist.order");
		
		if (type != null)
		{
			type = type.toLowerCase();
			
			if ("creationtime".equals(type) || "name".equals(type))
			{
				return type;
			}
		}
		
		return "creationtime";
	}

	/**
	 * Stores the value unchecked; passing null removes it, so the getter then returns
	 * creationtime.
	 */
	public void setBackupSetListOrder(String type)
	{
		setAttrib("app.system.ui.backupsetlist.order", type);
	}
}
