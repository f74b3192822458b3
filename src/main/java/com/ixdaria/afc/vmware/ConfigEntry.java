// Joined for this build: the flattened 003 sharepoint.AbstractVm under the v10 name its callers use (renamed statics mended to the callers' names).
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.attrib.ServiceContext;
import com.ixdaria.sharepoint.VmObjectType;
import com.ixdaria.sharepoint.VmRecentListHandler;
import com.ixdaria.sharepoint.VmSupportResult;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/**
 * Base for a VM described by a VMX-style configuration file. It holds the file references, the
 * identity read from the file and the support state. The path helpers are static so they can be
 * used without an instance.
 */
public abstract class ConfigEntry implements IConstants
{
  protected SortedSet fileInfos = new TreeSet();
  protected SortedSet fileRefs  = new TreeSet();
  protected String    uuid      = null;
  protected String    displayName   = null;

  protected String vmxPath   = null;

  protected String  path;
  protected VMHost storage;
  protected String         parentDirectory;

  protected boolean available = true;
  protected boolean loaded    = false;
  protected boolean modified  = false;
  /**
   * Set to 1 when the path is in datastore form starting with "[", otherwise 0.
   */
  protected int bracketedPath  = 0;

  /**
   * Starts as Supported. setState only changes it while it is still Supported, so the first
   * failure reason is kept.
   */
  protected VmSupportResult state = VmSupportResult.Supported;

  protected List entries = new LinkedList();

  protected static final Pattern ideDiskFileNamePattern  = Pattern.compile("ide\\d+\\:\\d+\\.fileName");
  protected static final Pattern scsiDiskFileNamePattern = Pattern.compile("scsi\\d+\\:\\d+\\.fileName");
  protected static final Pattern sataDiskFileNamePattern = Pattern.compile("sata\\d+\\:\\d+\\.fileName");
  protected static final Pattern nvmeDiskFileNamePattern = Pattern.compile("nvme\\d+\\:\\d+\\.fileName");
  protected static final Pattern floppyFileNamePattern   = Pattern.compile("floppy\\d+\\.fileName");
  protected static final Pattern diskModePattern         = Pattern.compile("(scsi|ide|sata|nvme)\\d+\\:\\d+\\.mode");
  protected static final Pattern snapshotDiskFileNamePattern = Pattern.compile("snapshot\\d+\\.disk\\d+\\.fileName");
  protected static final Pattern snapshotFileNamePattern = Pattern.compile("snapshot\\d+\\.filename");
  protected static final Pattern ethernetNetworkNamePattern = Pattern.compile("ethernet\\d+\\.networkName");

  protected abstract String getLogPrefix();

  /**
   * Matches "-" followed by exactly six digits, as in "-000001" of "test-000001.vmdk".
   */
  private static final Pattern sixDigitSuffixPattern = Pattern.compile("-\\d{6}");
  private static final Pattern snapshotSuffixPattern = Pattern.compile("-[s|f]\\d{3}");
  public  static final Pattern VMDK_SUFFIX_PATTERN = Pattern.compile("-[s|f]\\d{3}.vmdk");
  /**
   * Matches 8-4-4-4-12 groups of word characters, e.g. "564d1234-5678-9abc-def0-123456789abc".
   */
  private static final Pattern uuidPattern = Pattern.compile("\\w{8}(-\\w{4}){3}-\\w{12}");

  /**
   * path must not be null. storage must be assigned before the parent path is computed.
   */
  protected ConfigEntry(String path, VMHost storage)
  {
    this.path    = path;
    if(path.startsWith("[")) bracketedPath=1;
    this.storage = storage;
    // Needs storage set above, because getParentPath asks it for the entry separator.
    this.parentDirectory = getParentPath(path);
  }

  protected RestoreLogger getLogger() { return storage.getRestoreLogger(); }

  /**
   * Clears the entry list of the VM
   */
  protected void clearEntries()
  {
    entries.clear();
  }

  /**
   * Loads the virtual machine configuration file data
   */
  public abstract void loadParameters() throws VMHostException;

  /**
   * Builds a list of paths that should be searched for sharedFileSets
   *
   * @param  path     current path
   * @param  pathSep  String which separates the different entries on 'path'
   * @param  cfg      VMX configuration file
   * @return          List of Strings that contain directory paths for searching
   */
  public static List findSearchPaths(String path, String pathSep, ConfigFileBase cfg)
  {
    // "." stands for path, and ".." for path up to its last separator. Any other entry is taken
    // literally. Each result is trimmed, ends with pathSep, and appears once, in first-seen order.
    // Example: path "/vm/a", sep "/", value ".;..;/iso" gives "/vm/a/", "/vm/", "/iso/".
    List vTxt = new LinkedList();

    try
    {
      // get value from VMX file
      String sPaths = cfg.getValue("fileSearchPath");
      if(sPaths!=null && !"".equals(sPaths))
      {
        // parse & add paths
        String[] sList = StringUtil.split(sPaths,";");
        if(sList != null && sList.length > 0)
        {
          for(int i = 0; i < sList.length; i++)
          {
            String sAdd = null;

            if(".".equals(sList[i]))
            {
              sAdd = path;
            }
            else if("..".equals(sList[i]))
            {
              // A null path, or one without the separator, makes ".." add nothing.
              int pos = path != null ? path.lastIndexOf(pathSep) : -1;
              if(path != null && pos >= 0)
                sAdd = path.substring(0,pos);
            }
            else
              sAdd = sList[i];

            if(sAdd != null && !"".equals(sAdd))
            {
              sAdd = sAdd.trim();
              if(!sAdd.endsWith(pathSep))
                sAdd = sAdd + pathSep;
              if(!vTxt.contains(sAdd))
                vTxt.add(sAdd);
            }
          }
        }
      }
    }
    catch(Exception e) { /* ignore */ }

    return vTxt;
  }

  /**
   * Returns the UUID of the virtual machine
   * @return UUID or an empty string if not set
   */
  public String getUuid2() { return uuid!=null ? uuid : ""; }

  /**
   * Returns the display name of the virtual machine
   * @return display name or an empty string if not set
   */
  public String getDisplayName() { return displayName!=null ? displayName : ""; }

  public String getPath() { return path; }

  /**
   * Reads the list of recent virtual machines from a VMWare specific source
   * @param   storage
   * @param   list      Source to read from
   * @param   loggingID Key for log messages
   * @param   logger    a progress logger
   * @return            Map containing virtual machines found in the list
   */
  public static Map readRecentList(VMHost storage, VMFile list, String loggingID, RestoreLogger logger) throws IOException
  {
    final String method = "parseRecentList";

    if(ConfigEntry.isLogging(logger)) {
      // log the path of the list file
      ConfigEntry.logLine(loggingID, method, "Start reading config from '"+list.getName()+"'", logger);
      ConfigEntry.logLine(loggingID, method, "-----------",  logger);
    }

    // Insertion order follows the bookmark order in the file. Keys are VMX paths and values are
    // titles.
    Map map = new LinkedHashMap(128);

    // Opening the stream is outside the try, so a failure here propagates as IOException.
    InputStream is = new BufferedInputStream(storage.getInputStream(list));
    try
    {
      Reader r = new InputStreamReader(is,"UTF-8");
      try
      {
        InputSource source = new InputSource(r);
        VmRecentListHandler handler = new VmRecentListHandler(map); 

        // parse data without resolving external entities
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // External entities and the external DTD are not loaded, so only the list file itself is
        // read.
        spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        SAXParser parser = spf.newSAXParser();
        parser.parse(source,handler);
      }
      finally
      {
        r.close();
      }
    }
    catch(Throwable t)
    {
      t.printStackTrace();
    }
    finally
    {
      if(ConfigEntry.isLogging(logger)) {
        ConfigEntry.logLine(loggingID, method, "-----------",  logger);
        ConfigEntry.logLine(loggingID, method, "End reading config from '"+list.getName()+"'", logger);
      }
      is.close();
    }

    return map;
  }

  /**
   * Checks whether the path is absolute
   * @param   sPath path to be checked
   * @return        true->absolute path
   */
  public static final boolean isRemotePath(String sPath)
  {
    // Absolute means datastore form "[...]", a leading "/", or a drive letter such as "C:". Null
    // or empty gives false.
    return sPath != null
        && !"".equals(sPath)
        && (sPath.startsWith("[") || sPath.startsWith("/") || (sPath.length() > 1 && sPath.charAt(1) == ':'));
  }

  /** The same test as {@link #isRemotePath(String)} (the name VMHostVCenter uses). */
  public static final boolean isLocalPath(String sPath) { return isRemotePath(sPath); }

  /**
   * Whether a ".fileName" key of a VMX file names a virtual disk (an IDE, SCSI, SATA or NVMe
   * device), using the key patterns above. The config is not consulted: no file shows what it
   * would be read for.
   */
  public static boolean isDiskFileKey(String key, ConfigFileBase cfg)
  {
    return key != null
        && (ideDiskFileNamePattern.matcher(key).matches() || scsiDiskFileNamePattern.matcher(key).matches()
            || sataDiskFileNamePattern.matcher(key).matches() || nvmeDiskFileNamePattern.matcher(key).matches());
  }

  /** Whether the path names a VMDK file (descriptor or data file), by its ".vmdk" extension. */
  public static boolean isDiskFile(String path)
  {
    return path != null && path.toLowerCase().endsWith(".vmdk");
  }

  /**
   * checks whether the virtual machine is supported by the BM
   * @return  true->supported
   *
   */
  public boolean isSupported()
  {
    return VmSupportResult.Supported == state;
  }

  /**
   * Return parent object of path
   * @param  path   path parent of which is to be returned
   * @return        parent path           
   */
  protected String getParentPath(String path)
  {
    // Example: "a/b/test.vmx" gives "a/b". A path without the separator is returned as its own
    // parent.
    int pos = path.lastIndexOf(storage.getFileSeparator());
    if(pos==-1) return path;
    return path.substring(0,pos);
  }

  /**
   * Strips the snapshot and disk type suffixes off the name of a VMDK file.
   * The -ctk, -delta, -flat or -sesparse suffix is removed first, then any
   * trailing -snnn, -fnnn and -nnnnnn suffixes.
   *
   *   test-000001-s000.vmdk
   *   test-000001.vmdk
   *
   *   both return test.vmdk
   */
  public static String convertName(String path,String loggingID,RestoreLogger logger)
  {
    if( isLogging(logger) )
    {
      String method = "getVMDiskSelectionName";
      logLine(loggingID,method,"sPath="+path,logger);
    }

    // Without ".vmdk" the input is returned unchanged. Anything after the last ".vmdk" is dropped.
    String ret = path;
    int pos = path.lastIndexOf(".vmdk");
    if(pos!=-1)
    {
      String tmp = path.substring(0,pos);

      //handle the -ctk.vmdk, -delta.vmdk, -sesparse.vmdk, -flat.vmdk, 
      pos = tmp.lastIndexOf("-ctk");
      if(pos!=-1)
      {
        tmp = tmp.substring(0,pos);
      }
      else
      {
        pos = tmp.lastIndexOf("-delta");
        if(pos!=-1)
        {
          tmp = tmp.substring(0,pos);
        }
        else
        {
          pos = tmp.lastIndexOf("-flat");
          if(pos!=-1)
          {
            tmp = tmp.substring(0,pos);
          }
          else
          {
            pos = tmp.lastIndexOf("-sesparse");
            if(pos!=-1)
            {
              tmp = tmp.substring(0,pos);
            }
          }
        }
      }

      // Peels trailing suffixes until a "-" part is neither -snnn/-fnnn nor six digits. Example:
      // "my-vm-000002-s001" becomes "my-vm".
      pos = tmp.lastIndexOf("-");
      while(pos!=-1)
      {
        String strSuffix = tmp.substring(pos);
        if(snapshotSuffixPattern.matcher(strSuffix).matches())
        {
          tmp = tmp.substring(0,pos);
        }
        else if(sixDigitSuffixPattern.matcher(strSuffix).matches())
        {
          tmp = tmp.substring(0,pos);
        }
        else
        {
          break;
        }

        pos = tmp.lastIndexOf("-");
      }
      ret = tmp + ".vmdk";
    }

    return ret;
  }

  /**
   * Extract the file name from the path string passed in the parameter
   * Result Example: test.vmdk
   *
   * @param sPath
   * @return
   */
  protected String getFileName(String sPath)
  {
    // Splits only on "/", so callers normalize the path first. Without a slash the whole string is
    // returned.
    int pos = sPath.lastIndexOf("/");
    if(pos==-1) return sPath;
    
    return sPath.substring(pos+1);
  }

  /**
   * Computes file information for one of the virtual disks
   * @param fn_diskFileName disk file name entry
   * @return File  info about the disk
   */
  public VMFileInfo resolveFileInfo(DiskEntry fn_diskFileName)
  {
    String method = "getVMFile";

    String sPath = fn_diskFileName.getPath();
    String sSrcFile = fn_diskFileName.getParentPath();

    if( isLogEnabled() )
    {
      logAction(method,"sPath="+sPath);
    }

    String sRemotePath = null;
    String sLocalPath = null;
    // A "[" path is taken as remote and converted to local. Any other path is taken as local and
    // converted to remote. The source path is always treated as local.
    if(sPath.startsWith("["))
    {
      // absolute path
      sRemotePath = sPath;
      sLocalPath  = resolveRemotePath(sPath);
    }
    else
    {
      sLocalPath  = sPath;
      sRemotePath = resolveLocalPath(sPath);
    }
    sSrcFile = resolveLocalPath(sSrcFile);

    // Remove snapshot/differential suffix: set absolute paths
    String fileName = getFileName(storage.normalizePath(sLocalPath));
    String strippedFileName = convertName(fileName,getLogPrefix()+"."+method,getLogger());

    // The last argument is the UUID plus the stripped name, e.g. "<uuid>/test.vmdk" for
    // "test-000001.vmdk". If no UUID is loaded it starts with "/".
    VMFileInfo diskRef =
          new VMFileInfo( fileName
                     , sLocalPath
                     , sRemotePath
                     , convertName(sSrcFile,getLogPrefix()+"."+method,getLogger())
                     , getUuid2() + "/" + strippedFileName
                    );

    return diskRef;
  }

  //-- Static utility methods

  /**
   * Checks whether the string conforms to the specified pattern
   * @param text    String to be checked
   * @return        true if 'text' has the expected format
   */
  public static boolean isUuid(String text)
  {
    // text must not be null.
    return uuidPattern.matcher(text).matches();
  }

  
  /**
   * Checks whether the given string is a virtual machine directory name
   * @param  dirname directory name
   * @return         boolean
   */
  public static boolean isVmDirName(String dirname)
  {
    // The VM type prefix followed by a UUID-form string.
    return Pattern.compile(vmPrefix() + "\\w{8}(-\\w{4}){3}-\\w{12}").matcher(dirname).matches();
  }

  /**
   * Checks whether the given string is a virtual machine template directory name
   * @param  dirname directory name
   * @return         boolean
   */
  public static boolean isVmTemplateDirName(String dirname)
  {
    return Pattern.compile(vmTemplatePrefix() + "\\w{8}(-\\w{4}){3}-\\w{12}").matcher(dirname).matches();
  }

  /**
   * Finds the path segment that holds a UUID or a VM (template) directory name
   * @param   path  path to be searched
   * @return        matching segment, the path itself if it has no segments, or an empty string
   */
  public static String findUuidSegment(String path)
  {
    String[] segments = StringUtil.split(path,"/");
    if(segments.length == 0)
      return path;
    else
    {
      // Returns the first matching segment in path order.
      for(int i=0;i<segments.length;i++)
      {
        if(isUuid(segments[i]) || isVmDirName(segments[i]) || isVmTemplateDirName(segments[i]))
          return segments[i];
      }
    }

    return "";
  }

  private static String vmPrefix()
  {
    return ServiceContext.formatId(VmObjectType.Vm.toString(), "");

  }

  private static String vmTemplatePrefix()
  {
    return ServiceContext.formatId(VmObjectType.VmTemplate.toString(), "");
  }

  /**
   * Returns the UUID with any VM or template prefix removed. A bare UUID segment is returned as
   * is, and "" means none was found.
   */
  public static String extractVmId(String externalPath)
  {
    String uuid = findUuidSegment(externalPath);
    if(uuid == null || "".equals(uuid))
      return uuid;

    String vmPrefix = vmPrefix();
    String vmTemplatePrefix = vmTemplatePrefix();
    if(uuid.startsWith(vmPrefix))
      return StringUtil.trimLeft(uuid, vmPrefix);
    else if(uuid.startsWith(vmTemplatePrefix))
      return StringUtil.trimLeft(uuid, vmTemplatePrefix);

    return uuid;

  }

  protected void resetFileRefs()
  {
    // Restarts the references with only the configuration file itself.
    fileRefs.clear();
    fileRefs.add(new DiskEntry(path));
  }

  public static boolean isSnapshotDisk(String fullName)
  {
    // Returns true for -delta, -sesparse or -flat disks, or when the last "-" part is -s/-f plus
    // three digits and ".vmdk", e.g. "disk-s001.vmdk".
    if(fullName.endsWith("-delta.vmdk") || fullName.endsWith("-sesparse.vmdk") || fullName.endsWith("-flat.vmdk"))
      return true;   

    int pos = fullName.lastIndexOf("-");
    if(pos!=-1)
    {
      String last = fullName.substring(pos);    
      if(VMDK_SUFFIX_PATTERN.matcher(last).matches())
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Parses the passed string into a map of VM attributes (currently key-value pairs are supported)
   * @param meta  Attribute string to be parsed
   * @return      Map containing the parsed key-value pairs
   */
  public static Map parseSettings(String meta)
  {
    try
    {
      // Format "k1=v1|k2=v2", with order kept and a later duplicate key overwriting. Empty tokens
      // between "|" are skipped. Text after a second "=" is dropped: "a=b=c" gives a->b.
      Map attributes = new LinkedHashMap(10);

      StringTokenizer st = new StringTokenizer(meta,"|");
      while(st.hasMoreTokens())
      {
        String token = st.nextToken();

        StringTokenizer kv = new StringTokenizer(token,"=");
        // A token without a key or a value throws VMHostException, although the method declares none.
        if(!kv.hasMoreTokens())
          throw new VMHostException("Broken meta of VM ("+meta+")");

        String key = kv.nextToken();
        if(!kv.hasMoreTokens())
          throw new VMHostException("Broken meta of VM ("+meta+")");

        attributes.put(key,kv.nextToken());
      }

      return attributes;
    }
    catch(Throwable t)
    {
      // Rethrows checked exceptions unchanged, so callers must expect VMHostException despite the
      // signature.
      throw sneakyThrow(t);
    }
  }

  /**
   * Sets the support state of the virtual machine. Updates are only allowed 
   * as long as the initial value is VmSupportResult.Supported
   * 
   * @param state new support state
   */
  public void setState(VmSupportResult state)
  {
    if( isSupported() ) this.state = state;
  }

  /**
   * Wraps a path so storage can convert it or test whether it exists.
   */
  protected VMFile newFileRef(String path) { return VMFile.fromPath(path); }
  
  /**
   * Converts a local path representation to a remote (original) path
   * 
   * @param lpath local path
   * @return      remote path
   */
  public String resolveLocalPath(String lpath)  {  return storage.toRemotePath(newFileRef(lpath)); }
  
  /**
   * Converts a remote (original) path to a local path representation
   * 
   * @param rpath remote path
   * @return      local path
   */
  public String resolveRemotePath(String rpath) { return storage.toLocalPath(newFileRef(rpath)); }
  
  protected boolean isLogEnabled() { return isLogging(getLogger()); }
  
  /**
   * Prints a formatted log entry if tracing is enabled
   * 
   * @param method    name of the method which issued the message
   * @param message   message text for logging or null if not to be logged
   */
  protected void logAction(String method, String message) { logLine(getLogPrefix(), method, message, getLogger()); }
  
  /**
   * Checks whether trace logging is enabled
   * @param logger
   */
  protected static boolean isLogging(RestoreLogger logger) { return logger.isTraceEnabled() || DEBUG; }

  /**
   * Prints a formatted log entry if tracing is enabled
   * 
   * @param category    category name of the method which issued the message
   * @param method      name of the method which issued the message
   * @param message     message text for logging or null if not to be logged
   */
  protected static void logLine(String category, String method, String message, RestoreLogger logger) 
  {
    // Logs unconditionally, so callers check isLogging first to avoid building messages.
    logger.logInfo( LevelLogger.formatMessage(category, method, message)); 
  }

  /**
   * Rethrows the passed exception without declaring it
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // T is inferred as RuntimeException at the call site, so the compiler accepts rethrowing a
    // checked exception. The return type lets callers write "throw sneakyThrow(t)".
    throw (T) thrown;
  }

}
