package com.ixdaria.afc.vmware;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * Entries of a "key = value" configuration file in file order, keyed by the trimmed key.
 */
public class ConfigFileBase 
{
  protected String path;
  protected String encoding;
  protected Map<String, ConfigEntry2> properties;
  
  protected ConfigFileBase(String path, String encoding)
  {
    this(path,encoding,new LinkedHashMap());
  }
  
  protected ConfigFileBase(String path, String encoding, Map entries)
  {
    this.path = path;
    // A null or empty encoding falls back to UTF-8.
    if(encoding==null || "".equals(encoding)) this.encoding = "UTF-8";
    else                                      this.encoding = encoding;

    if(entries==null) this.properties = new LinkedHashMap();
    else              this.properties = entries;
  }
  
  /** A configuration with the same file, encoding and entries (the entries are shared). */
  protected ConfigFileBase(ConfigFileBase config)
  {
    this(config.path, config.encoding, config.properties);
  }

  public Map getEntries() { return properties; }

  public String getValue(String key)
  {
    // A null or unknown key gives null.
    ConfigEntry2 entry = key!=null ? properties.get(key) : null;
    return entry != null ? entry.getValue() : null;
  }
  
  /**
   * Parses the configuration entries from the passed stream.
   * 
   * @param stream     InputStream to read the configuration data from
   * @param title      Source name
   * @param encoding   Character encoding of the data
   * @param loggingID  Key for log messages
   * @param logger     a progress logger
   * @return           parsed configuration
   */
  private static ConfigFileBase parseStream(InputStream stream, String title, String encoding, String loggingID, RestoreLogger logger)
    throws IOException
  {
    final String method = "ParseVmx";
    
    ConfigFileBase output = new ConfigFileBase(title,encoding);
    
    BufferedReader br = new BufferedReader(new InputStreamReader(stream,encoding));
    try
    {
      if(ConfigEntry.isLogging(logger)) {
        ConfigEntry.logLine(loggingID, method, "Start reading config from '"+title+"'", logger);
        ConfigEntry.logLine(loggingID, method, "-----------",  logger);
      }
      
      String line;
      while((line = br.readLine())!=null)
      {
         if(ConfigEntry.isLogging(logger)) ConfigEntry.logLine(loggingID, method, line,  logger);
        
         // Lines without "=" are skipped. A repeated key replaces the value but keeps its first
         // position.
         ConfigProperty entry = ConfigProperty.parseLine(line);
         if(entry!=null)
         {
           output.properties.put(entry.key, entry);            
           
           // Records the declared encoding. This stream is still decoded with the encoding passed
           // in.
           if(entry.key.equals(".encoding"))
             output.encoding = entry.value;
         }
      }
    }
    finally
    {
      if(ConfigEntry.isLogging(logger)) {
        ConfigEntry.logLine(loggingID, method, "-----------",  logger);
        ConfigEntry.logLine(loggingID, method, "End reading config from '"+title+"'", logger);
      }
      br.close();
    }
    
    return output;
  }
  
  /**
   * Loads the configuration entries from the passed file
   * 
   * @param  storage          Host to read the file from
   * @param  listFile         File to parse
   * @param  defaultEncoding  Encoding to start reading with
   * @param  loggingID        Key for log messages
   * @return                  Loaded configuration or null if the file could not be opened
   */
  public static ConfigFileBase loadConfig(VMHost storage, VMFile listFile, String defaultEncoding, String loggingID)
    throws IOException
  {
    ConfigFileBase config = null; 
    InputStream is = storage.getInputStream(listFile);
    // If storage gives no stream, null is returned.
    if( is != null )
    {
      try
      {
        // Initialize loading run
        config = parseStream(is,listFile.getName(), defaultEncoding, loggingID, storage.getRestoreLogger());
      }
      finally
      {
        is.close();
      }
    }

    // if encoding conflicts with initial encoding, retry with new encoding
    if(config != null 
       && !defaultEncoding.equals(config.encoding))
    {
       // Reads again with the declared encoding; the next pass returns once the declared encoding
       // equals the one used. Example: read as UTF-8 with ".encoding = windows-1252" gives a
       // second read as windows-1252. The comparison is case-sensitive.
       return loadConfig(storage,listFile,config.encoding, loggingID);
    }
    
    return config;
  }

  /**
   * Reads the configuration entries of a local file, as loadConfig does from a host (no second
   * pass for a declared encoding); a read error is thrown on unchecked.
   */
  @SneakyThrows
  public static ConfigFileBase parse(String sourceFilePath, String encoding, String loggingID, RestoreLogger logger)
  {
    return parseStream(new FileInputStream(sourceFilePath), sourceFilePath, encoding, loggingID, logger);
  }
}
