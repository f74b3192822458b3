/*
 * Holds a product's settings as text key/value pairs in a sorted map, reads them from and writes
 * them to a file with one "key=value" line per entry. The typed getters check stored values and
 * fall back to defaults when a value is missing or invalid. One constructor fills in defaults
 * without a file, so setConfigFile must be called before save; the other binds the file and loads
 * it at once.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.sharepoint.SystemInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ConfigFile
{
	/**
	 * The defaults below pick the larger or smaller value depending on this flag, which is fixed
	 * once when the class loads.
	 */
	public static final boolean largeMemory = SystemInfo.LARGE_MEMORY_SUPPORTED && SystemInfo.LARGE_MEMORY_ENABLED ;
	public static final String defaultXmx   = (largeMemory ? "2048" : "786");
	public static final String defaultMaxDirectMemory = (largeMemory ? "1024" : "512");
	
	public  File configFile;
	/**
	 * The keys sort in order, so save writes lines alphabetically by key; values are never null,
	 * which writeAttribute relies on.
	 */
	private TreeMap attributes;
	
	public ConfigFile(String productName)
	{
		attributes = new TreeMap();
		
		attributes.put("app.system.conf.language", "en");
		attributes.put("app.system.ui.vm.opt.xms", "128");
		attributes.put("app.system.ui.vm.opt.xmx", defaultXmx);
		attributes.put("app.system.conf.vm.opt.maxdirectmemorysize", defaultMaxDirectMemory);
		attributes.put("app.system.common.format.datetime.hourinday", "true");
		attributes.put("app.system.product.name", productName);
		attributes.put("app.system.ui.backupsetlist.order", "creationtime");
		attributes.put("app.system.common.archive.ext", "");
	}
	
	public ConfigFile(File configFile) throws IOException 
	{
		this.configFile = configFile;

		attributes = new TreeMap();
		
		load();
	}
	
	public String getAttribute(String key)
	{
		return (String) attributes.get(key);
	}
	
	public String removeAttribute(String key)
	{
		return (String) attributes.remove(key);
	}
	
	/**
	 * A null value removes the key instead of storing null, so a later save never has to write a
	 * null value.
	 */
	public void setAttribute(String key, String value)
	{
		if (value == null)
		{
			removeAttribute(key);
		}
		else
		{
			attributes.put(key, value);
		}
	}
	
	public void load() throws IOException
	{
		readAttributes();
	}

	/**
	 * Entries are merged into the map without clearing it first, so reloading overwrites keys
	 * present in the file and keeps the others.
	 */
	private void readAttributes() throws IOException
	{
		if(configFile == null)
		{
			throw new RuntimeException("[ConfigFile.readAllAttribs] fConfigini cannot be NULL.");
		}
		
		if (!configFile.exists())
		{
			throw new IOException("Config INI file \"" + configFile.getAbsolutePath() + "\" does not exist.");
		}

		InputStream inStream = new FileInputStream(configFile);
		try 
		{
			@SuppressWarnings("resource")
			BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
			try 
			{
				String line = null;
				while((line = reader.readLine()) != null)
				{
					// Each line is split at its first '=', so "a=b=c" gives key "a" and value
					// "b=c"; keys and values are not trimmed.
					int equalPos = line.indexOf("=");
					// A line without '=', blank lines included, aborts the whole load, and any
					// entries read before it stay in the map.
					if(equalPos==-1)
					{
						throw new IOException("[ConfigFile.readAllAttribs] Character '=' not found ");
					}
					
					String key = line.substring(0,equalPos);
					String val = line.substring(equalPos+1);
					{
						try
						{
							putAttribute(key, val);
						}
						catch(Exception e)
						{
						}
					}
				}
			} 
			finally 
			{
				reader.close();
			}
		}
		finally
		{
			inStream.close();
		}
	}
	
	private void putAttribute(String attrib, String value)throws IOException
	{
		if(attrib==null)
		{
			throw new IOException("[ConfigFile.readAttrib] Attribute is null.");
		}

		attributes.put(attrib,value); 
	}

	public void save() throws IOException
	{
		writeAttributes();
	}
	
	private void writeAttributes()throws IOException
	{
		// This runs before the writer opens, because the FileWriter replaces the file's whole
		// contents.
		com.ixdaria.afc.util.FileUtil.prepareForWrite(configFile);

		@SuppressWarnings("resource")
		BufferedWriter writer = new BufferedWriter(new FileWriter(configFile));
		try
		{
			for (Iterator i = attributes.entrySet().iterator(); i.hasNext();)
			{
				Map.Entry entry = (Map.Entry) i.next();
				writeAttribute((String) entry.getKey(),(String) entry.getValue(),writer);
			}
		} 
		finally
		{
			writer.close();
		}
		
	
	}
	
	private void writeAttribute(String attrib, String value, BufferedWriter writer) throws IOException
	{
		writer.write(attrib);
		writer.write("=");
		writer.write(value);
		writer.newLine();
	}
	
	/////////////////////
	// getter / setter //
	/////////////////////

	
	public File getConfigFile()
	{
		return configFile;
	}
	
	public void setConfigFile(File configFile)
	{
		this.configFile = configFile;
	}
	
	public String getLanguage()
	{
		return getAttribute("app.system.conf.language");
	}
	
	public String getProductName()
	{
		return getAttribute("app.system.product.name");
	}
	
	public void setProductName(String productName)
	{
		setAttribute("app.system.product.name", productName);
	}
	
	public String getVmXms()
	{
		String vmXms = getAttribute("app.system.ui.vm.opt.xms");
		try
		{
			// parseInt only checks the value; the original string is returned. A missing value
			// (null) or one such as "1g" fails the parse and gives "128".
			Integer.parseInt(vmXms);
		}
		catch(Exception e)
		{
			vmXms =  "128";
		}
		return vmXms;
	}
	
	public void setVmXms(String vmXms)
	{
		setAttribute("app.system.ui.vm.opt.xms", vmXms);
	}
	
	public String getVmXmx()
	{
		String vmXmx = getAttribute("app.system.ui.vm.opt.xmx");
		try
		{
			Integer.parseInt(vmXmx);
		}
		catch(Exception e)
		{
			vmXmx = defaultXmx;
		}
		return vmXmx;
	}
	
	public void setVmXmx(String vmXmx)
	{
		setAttribute("app.system.ui.vm.opt.xmx", vmXmx);
	}
	
	public String getMaxDirectMemorySize()
	{
		String maxDirectMemorySize = getAttribute("app.system.conf.vm.opt.maxdirectmemorysize");
		try
		{
			Integer.parseInt(maxDirectMemorySize);
		}
		catch(Exception e)
		{
			maxDirectMemorySize = defaultMaxDirectMemory;
		}
		return maxDirectMemorySize;
	}
	
	public void setMaxDirectMemorySize(String maxDirectMemorySize)
	{
		setAttribute("app.system.conf.vm.opt.maxdirectmemorysize", maxDirectMemorySize);
	}
	
	public boolean isHourInDay()
	{
		// The check ignores case, so "TRUE" gives true; any other text gives false.
		return "true".equals(getAttribute("app.system.common.format.datetime.hourinday").toLowerCase());
	}
	
	public void setHourInDay(boolean hourInDay)
	{
		setAttribute("app.system.common.format.datetime.hourinday", new Boolean(hourInDay).toString());
	}
	
	public String getBackupSetListOrder()
	{
		String sListOrder = getAttribute("app.system.ui.backupsetlist.order");
		if(sListOrder != null)
		{
			// Only the two known orders are accepted, ignoring case: "Name" gives "name", while
			// "size" or a missing value gives "creationtime".
			sListOrder = sListOrder.toLowerCase();
			if("creationtime".equals(sListOrder) || "name".equals(sListOrder))
			{
				return sListOrder;
			}
		}
		return "creationtime";
	}
	
	public void setBackupSetListOrder(String backupSetListOrder)
	{
		setAttribute("app.system.ui.backupsetlist.order", backupSetListOrder);
	}
	
	public String getArchiveExt()
	{
		String ext = getAttribute("app.system.common.archive.ext");
		// Callers never get null: a missing extension comes back as an empty string.
		if(ext == null || "".equals(ext))
		{
			ext = "";
		}
		return ext;
	}
	
	public void setArchiveExt(String archiveExt)
	{
		setAttribute("app.system.common.archive.ext", archiveExt);
	}
		
}
