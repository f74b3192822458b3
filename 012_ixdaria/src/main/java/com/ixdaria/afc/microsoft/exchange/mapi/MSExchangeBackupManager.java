package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.vssdatabase.LibraryLoadException;
import com.ixdaria.afc.vssdatabase.ModuleNotFoundException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseManager;
import com.ixdaria.sharepoint.BackupTypeInfo;
import com.ixdaria.sharepoint.SystemInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Pattern;

public class MSExchangeBackupManager extends VSSDatabaseManager implements ExchangeVersions
{
  /**
   * The four version parts stay -1 until loadVersion() fills them; getVersionString() and
   * getFullVersion() use productMajor == -1 to trigger that load.
   */
  public static long productMajor = -1L;

  public static long productMinor = -1L;

  public static long buildMajor = -1L;

  public static long buildMinor = -1L;

  /**
   * Read once at class load, so setting the property later has no effect.
   */
  public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.msexfull.debug"));

  /**
   * Matched against the lowercased name, so the upper-case ranges never come into play; for
   * example "e0000001a.log" matches this pattern.
   */
  private static final Pattern shortLogFilePattern = Pattern.compile("[a-zA-Z][0-9]{2}[0-9a-fA-F]{5}.log");

  private static final Pattern longLogFilePattern = Pattern.compile("[a-zA-Z][0-9]{2}[0-9a-fA-F]{8}.log");

  /**
   * One shared instance; getInstance() reinitializes it in place instead of creating a new one.
   */
  private static MSExchangeBackupManager instance = null;

  protected String sessionKey;

  private MSExchangePSManager psManager = null;

  private ArrayList publicFolderDatabases = null;

  private ArrayList mailboxDatabases = null;

  private ArrayList storageGroups = null;

  /**
   * psManager is created only for Exchange 2007 or later; for older versions it stays null and
   * every DAG query returns an empty list or the cached field.
   */
  public MSExchangeBackupManager(String backupHost, String backupVersion) throws DotNetFrameworkMissingException,
      PowerShellMissingException
  {
    super(backupHost, backupVersion, "Microsoft Exchange Writer");
    if (isExchange2007OrLater(serverUser))
    {
      psManager = MSExchangePSManager.getInstance(backupHost, backupVersion);
    }
    sessionKey = SystemInfo.getSessionKey();
  }

  @Override
  public boolean isLibraryLoaded()
  {
    return libraryLoaded;
  }

  public void reinitialize(String backupHost, String backupVersion) throws DotNetFrameworkMissingException,
      PowerShellMissingException
  {
    super.setConnection(backupHost, backupVersion, "Microsoft Exchange Writer");
    // A manager is fetched again only if one already exists, so reinitializing never adds
    // PowerShell support that the first construction left out.
    if (psManager != null)
    {
      psManager = MSExchangePSManager.getInstance(backupHost, backupVersion);
    }
    // Clears the cached database and storage group lists so the next getter reloads them for the
    // new host.
    publicFolderDatabases = null;
    mailboxDatabases = null;
    storageGroups = null;
  }

  /**
   * Returns the singleton instance, creating it or reinitializing it for the given host and version, and loads the library.
   * 
   * @param backupHost
   * @param backupVersion
   *          the backup version; an empty string means the version installed on this computer
   * @return instance for MSExchangeBackupManager
   * @throws DotNetFrameworkMissingException
   * @throws InvalidArchitectureException
   * @throws ExchangeVersionMismatchException
   * @throws UnsupportedExchangeVersionException
   * @throws PowerShellMissingException
   * @throws LibraryLoadException
   * @throws ModuleNotFoundException
   */
  public static MSExchangeBackupManager getInstance(String backupHost, String backupVersion)
      throws DotNetFrameworkMissingException, InvalidArchitectureException, ExchangeVersionMismatchException,
      UnsupportedExchangeVersionException, PowerShellMissingException, ModuleNotFoundException, LibraryLoadException
  {
    if (debugEnabled)
    {
      System.out.println(TimeUtil.getTimestamp() + " [MSExchangeBackupManager.getInstance] Version=" + backupVersion);
    }

    // get the exchange version from the registry
    if ("".equals(backupVersion))
    {
      backupVersion = getVersionString();
    }
    // verify the exchange version with input version
    else if (!isVersionMatch(backupVersion))
    {
      throw new ExchangeVersionMismatchException();
    }

    if (instance == null)
    {
      instance = new MSExchangeBackupManager(backupHost, backupVersion);
    }
    else
    {
      instance.reinitialize(backupHost, backupVersion);
    }

    instance.loadLibrary();
    // A failed load on 64-bit Windows, or with a version before 2007, is reported as Exchange not
    // installed; only 32-bit Windows with 2007 or later gives the architecture error.
    if (!instance.isLibraryLoaded())
    {
      // Microsoft Windows 32-bit Operating System cannot perform Exchange 2007 Backup Set
      if (SystemInfo.IS_64_BIT || !isExchange2007OrLater(backupVersion))
      {
        throw new ExchangeNotInstalledException();
      }
      throw new InvalidArchitectureException();
    }
    return instance;
  }

  /**
   * Loads the library and initializes the PowerShell connection if there is one.
   * 
   * @throws ModuleNotFoundException
   * @throws LibraryLoadException
   */
  @Override
  protected synchronized void loadLibrary() throws ModuleNotFoundException, LibraryLoadException
  {
    try
    {
      // The native library is loaded before the PowerShell connection, so a load failure skips
      // initConnection().
      super.loadLibrary();
      if (psManager != null)
      {
        psManager.initConnection();
      }
      return;
    }
    catch (SecurityException e)
    {
      String message = e.getMessage();
      if (debugEnabled)
      {
        System.out.println(TimeUtil.getTimestamp() + " [MSExchangeBackupManager.loadDLL][SecurityException] " + message);
        e.printStackTrace();
      }
      throw new LibraryLoadException(message, e);
    }
    catch (UnsatisfiedLinkError e)
    {
      String message = e.getMessage();
      if (debugEnabled)
      {
        System.out.println(TimeUtil.getTimestamp() + " [MSExchangeBackupManager.loadDLL][SecurityException] " + message);
        e.printStackTrace();
      }
      // The error is not passed as the cause here, unlike the SecurityException branch.
      throw new LibraryLoadException(message);
    }
  }

  /**
   * Is the Exchange backup type a DAG
   * 
   * @param backupType
   *          backup type
   * @return true if the backup type is a DAG backup set
   */
  public static boolean isDag(String backupType)
  {
    return "DAG".equals(backupType) || "DAG13".equals(backupType) || "DAG16".equals(backupType) || "DAG19".equals(backupType);
  }

  /**
   * Get the upload type of a backup object.
   * 
   * @param backupVersion
   *          the backup version
   * @param sUploadPath
   *          the upload path of an object
   * @param isUploadDestinationOSS
   *          is the upload destination OSS?
   * @return the upload type
   */
  public static String getUploadType(String backupVersion, String sUploadPath, boolean isUploadDestinationOSS)
  {
    return resolveUploadType(backupVersion, sUploadPath, isUploadDestinationOSS, false);
  }

  /**
   * For DAG versions the upload type is resolved through MSExchangePSManager unless isAlternateLocation is set, in which case it is
   * derived from the path depth.
   * @param backupVersion
   * @param sUploadPath
   * @param isUploadDestinationOSS
   * @param isAlternateLocation
   * @return the upload type
   */
  public static String resolveUploadType(String backupVersion, String sUploadPath, boolean isUploadDestinationOSS,
      boolean isAlternateLocation)
  {
    // isAlternateLocation makes DAG versions use path depth instead of the PowerShell lookup.
    if (!isAlternateLocation && isDag(backupVersion))
    {
      return MSExchangePSManager.getUploadType(sUploadPath, isUploadDestinationOSS, backupVersion);
    }
    else
    {
      return getMSEx2010UploadType(backupVersion, sUploadPath, isUploadDestinationOSS);
    }

  }

  /**
   * Upload types by the depth of the upload path:
   * <ul>
   * <li>1 - ROOT_TYPE</li>
   * <li>2 - END_POINT_ANNOTATION_TYPE</li>
   * <li>3 - SERVER_TYPE</li>
   * <li>4 - DATABASE_TYPE for Exchange 2010 or later, otherwise STORAGE_GROUP_TYPE</li>
   * </ul>
   * Any other depth, or an upload destination that is not OSS, gives an empty string.
   * 
   * @param backupVersion
   * @param sUploadPath
   * @param isUploadDestinationOSS
   * @return MSEx 2010 upload type
   */
  public static String getMSEx2010UploadType(String backupVersion, String sUploadPath, boolean isUploadDestinationOSS)
  {
    // Only OSS destinations get a type; all others give "".
    if (!isUploadDestinationOSS) return "";

    String[] sUploadPaths = StringUtil.split(sUploadPath, "\\");
    String sReturnType = "";
    // fall back to "/" as the path separator
    if (sUploadPaths.length <= 1)
    {
      sUploadPaths = StringUtil.split(sUploadPath, "/");
      if (sUploadPaths.length == -1)
      {
        return "";
      }
    }

    // Example: "a\b\c" splits into 3 parts, giving SERVER_TYPE; depth 5 or more matches no case
    // and gives "".
    switch (sUploadPaths.length)
    {
      case 1:
        sReturnType = "ROOT_TYPE";
        break;
      case 2:
        sReturnType = "END_POINT_ANNOTATION_TYPE";
        break;
      case 3:
        sReturnType = "SERVER_TYPE";
        break;
      case 4:
        if (isExchange2010OrLater(backupVersion))
        {
          sReturnType = "DATABASE_TYPE";
        }
        else
        {
          sReturnType = "STORAGE_GROUP_TYPE";
        }
        break;
    }

    if (debugEnabled)
    {
      String sLog = TimeUtil.getTimestamp() + " [MSExchangeBackupManager.getMSEx2010UploadType] " + "sUploadPath='" + sUploadPath + "' " + "return Type="
          + sReturnType;
      System.out.println(sLog);
    }

    return sReturnType;
  }

  /**
   * Get the servers in an DAG
   * 
   * @return servers in the DAG
   */
  public ArrayList getServers()
  {
    ArrayList list = null;
    if (isDagEnabled())
    {
      // Returns passive databases although the method is named getServers; callers receive that
      // list.
      list = psManager.getPassiveDatabases();
    }
    else
    {
      list = new ArrayList();
    }
    return list;
  }

  /**
   * Is the DAG enables
   * 
   * @return true if the current environment is DAG enabled
   */
  public boolean isDagEnabled()
  {
    if (psManager == null) return false;
    return psManager.isDAGEnabled();
  }

  /**
   * Get the product name
   * 
   * @return product name
   */
  public String getProductName()
  {
    if (psManager == null) return "Microsoft Exchange Server";
    return psManager.getProductName();
  }

  /**
   * Get database
   * 
   * @return database
   */
  public ArrayList getDatabases()
  {
    ArrayList list = null;
    if (isDagEnabled())
    {
      list = psManager.getActiveDatabases();
    }
    else
    {
      list = new ArrayList();
    }
    return list;
  }

  /**
   * Get mailbox database
   * 
   * @return mailbox database
   */
  public ArrayList getMailboxes()
  {
    ArrayList list = null;
    if (isDagEnabled())
    {
      // Returns the active public folders although the method is named getMailboxes.
      list = psManager.getActivePublicFolders();
    }
    else
    {
      list = new ArrayList();
    }
    return list;
  }

  /**
   * Was the installed version 2007 or later?
   * 
   * @param backupVersion
   * @return true if greater than or equal to 2007
   */
  public static boolean isSupportedVersion(String backupVersion)
  {
    return isExchange2007OrLater(backupVersion);
  }

  /**
   * Get storage group list
   * 
   * @return storage group list
   */
  public ArrayList getStorageGroupList()
  {
    ArrayList list = null;
    if (isDagEnabled())
    {
      // Returns psManager.getOtherMailboxes() although the method is named getStorageGroupList.
      list = psManager.getOtherMailboxes();
    }
    else
    {
      list = new ArrayList();
    }
    return list;
  }

  /**
   * Get public folder list
   * 
   * @return public folder list
   */
  public ArrayList getPublicFolders()
  {
    ArrayList list = null;
    if (isDagEnabled())
    {
      list = psManager.getPublicFolders();
    }
    else
    {
      list = new ArrayList();
    }
    return list;
  }

  /**
   * Does the backup version match the version stored in the registry
   * 
   * @param sBackupVersion
   * @return true if the backup version equals the installed version
   * @throws ExchangeNotInstalledException
   * @throws UnsupportedExchangeVersionException
   */
  public static boolean isVersionMatch(String sBackupVersion) throws ExchangeNotInstalledException, UnsupportedExchangeVersionException
  {
    return isVersionEqual(sBackupVersion, getVersionString());
  }

  /**
   * does the supplied backup version equal the supplied registry version
   * 
   * @param sBackupVersion
   * @param sRegistryVersion
   * @return true if they are equal
   */
  public static boolean isVersionEqual(String sBackupVersion, String sRegistryVersion)
  {
    return versionEquals(sBackupVersion, sRegistryVersion);
  }

  /**
   * Reads the MSEx version from the registry and store it in a long array.
   * 
   * @throws ExchangeNotInstalledException
   *           = MSEx is not installed in the registry
   * @throws UnsupportedExchangeVersionException
   *           = The version is not supported
   */
  public static void loadVersion() throws ExchangeNotInstalledException, UnsupportedExchangeVersionException
  {
    long[] iValues = readVersionFromRegistry();
    productMajor = iValues[0];
    productMinor = iValues[1];
    buildMajor = iValues[2];
    buildMinor = iValues[3];
  }

  /**
   * Is used to read the MSExchange version from the registry, trying the newest version first.
   * 
   * @return is a long array containing the productMajor, productMinor, buildMajor and buildMinor of MsiProduct from the registry
   *         <ul>
   *         <li>" HKLM\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMajor" for 2013</li>
   *         <li>" HKLM\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiProductMajor" for 2010</li>
   *         <li>" HKLM\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiProductMajor" for 2007</li>
   *         <li>" HKLM\\SOFTWARE\\Microsoft\\Exchange\\Setup\\Services Version" for 2003</li>
   *         </ul>
   * @throws ExchangeNotInstalledException
   *           = MSEx is not installed in the registry
   * @throws UnsupportedExchangeVersionException
   *           = The version is not supported
   */
  public static long[] readVersionFromRegistry() throws ExchangeNotInstalledException, UnsupportedExchangeVersionException
  {
    // Keys are tried from newest to oldest, and the first one that exists decides the version.
    long[] iValues = new long[4];
    RegistryAccess wr = new RegistryAccess();

    // HKEY_LOCAL_MACHINE\Software\Microsoft\ExchangeServer\v15\Setup\MsiProductMajor, MsiProductMinor, MsiBuildMajor, and MsiBuildMinor for
    // Exchange 2013
    iValues[0] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMajor");
    if (iValues[0] != -1L)
    {
      iValues[1] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMinor");
      iValues[2] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMajor");
      iValues[3] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMinor");
      return iValues;
    }

    // HKEY_LOCAL_MACHINE\Software\Microsoft\ExchangeServer\v15\Setup\MsiProductMajor, MsiProductMinor, MsiBuildMajor, and MsiBuildMinor for
    // Exchange 2013
    iValues[0] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMajor");
    if (iValues[0] != -1L)
    {
      iValues[1] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMinor");
      iValues[2] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMajor");
      iValues[3] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMinor");
      return iValues;
    }

    // check HKEY_LOCAL_MACHINE\Software\Microsoft\ExchangeServer\v15\Setup for Exchange 2013
    iValues[0] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMajor");
    if (iValues[0] != -1L)
    {
      iValues[1] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiProductMinor");
      iValues[2] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMajor");
      iValues[3] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v15\\Setup\\MsiBuildMinor");
      return iValues;
    }

    // HKEY_LOCAL_MACHINE\Software\Microsoft\ExchangeServer\v14\Setup\MsiProductMajor, MsiProductMinor, MsiBuildMajor, and MsiBuildMinor for Exchange
    // 2010
    iValues[0] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiProductMajor");
    if (iValues[0] != -1L)
    {
      iValues[1] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiProductMinor");
      iValues[2] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiBuildMajor");
      iValues[3] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\ExchangeServer\\v14\\Setup\\MsiBuildMinor");
      return iValues;
    }

    // HKEY_LOCAL_MACHINE\Software\Microsoft\Exchange\v8.0\Setup\MsiProductMajor, MsiProductMinor, MsiBuildMajor, and MsiBuildMinor values for Exchange
    // 2007
    iValues[0] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiProductMajor");
    if (iValues[0] != -1L)
    {
      iValues[1] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiProductMinor");
      iValues[2] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiBuildMajor");
      iValues[3] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\v8.0\\Setup\\MsiBuildMinor");
      return iValues;
    }

    // HKEY_LOCAL_MACHINE\Software\Microsoft\Exchange\Setup\Services Version for Exchange 2003
    iValues[0] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\Services Version");
    if (iValues[0] != -1L)
    {
      // Only a Services Version of 65 is accepted here; it maps to product 6.5, and any other
      // value is unsupported.
      if (iValues[0] == 65L) // 'A'
      {
        iValues[0] = 6L;
        iValues[1] = 5L;
        // The build falls back from ServicePackBuild to NewestBuild and then to 0; buildMinor is
        // -1, so getFullVersion() leaves it out.
        iValues[2] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\ServicePackBuild");
        if (iValues[2] == -1L)
        {
          iValues[2] = wr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\NewestBuild");
        }
        if (iValues[2] == -1L)
        {
          iValues[2] = 0L;
        }
        iValues[3] = -1L;
      }
      else
      {
        throw new UnsupportedExchangeVersionException();
      }
      return iValues;
    }
    else
    {
      // No key was found, so Exchange is treated as not installed.
      throw new ExchangeNotInstalledException();
    }
  }

  /**
   * get the version string in the form "major" or "major.minor"
   * 
   * @return version string
   * @throws ExchangeNotInstalledException
   *           = MSEx is not installed in the registry
   * @throws UnsupportedExchangeVersionException
   *           = The version is not supported
   */
  protected static String getVersionString() throws ExchangeNotInstalledException, UnsupportedExchangeVersionException
  {
    if (productMajor == -1L)
    {
      loadVersion();
    }
    // Example: 15 with minor 1 gives "15.1", 15 with minor 0 gives "15", and 14 gives "14"
    // whatever its minor.
    return Long.toString(productMajor) + (isSupportedMajorMinor(productMajor, productMinor) ? ("." + Long.toString(productMinor)) : "");
  }

  /**
   * Tests if the minor version is part of the version string for the given major and minor version.
   * 
   * @param majorVersion
   * @param minorVersion
   * @return true if the minor version is included
   */
  protected static boolean isSupportedMajorMinor(long majorVersion, long minorVersion)
  {
    // Major 6 always includes the minor, giving "6.5"; major 15 includes it only when the minor is
    // nonzero.
    return (majorVersion == 6 || (majorVersion == 15 && minorVersion != 0));
  }

  /**
   * get the full version string in the form "major.minor.build1.build2"
   * 
   * @return version string
   * @throws ExchangeNotInstalledException
   *           - MSEx is not installed in the registry
   * @throws UnsupportedExchangeVersionException
   *           - The version is not supported
   */
  public static String getFullVersion() throws ExchangeNotInstalledException, UnsupportedExchangeVersionException
  {
    if (productMajor == -1L)
    {
      loadVersion();
    }
    // Example: 6.5 with build 7638 and no minor gives "6.5.7638".
    String strBuild1 = buildMinor == -1L ? "" : ("." + buildMinor);
    return productMajor + "." + productMinor + "." + buildMajor + strBuild1;
  }

  /**
   * Get the version description
   * 
   * @return version description
   * @throws ExchangeNotInstalledException
   *           - MSEx is not installed in the registry
   * @throws UnsupportedExchangeVersionException
   *           - The version is not supported
   */
  public static String getVersionDescription() throws ExchangeNotInstalledException, UnsupportedExchangeVersionException
  {
    return lookupDescription(getVersionString());
  }

  /**
   * Find the description for a specific version
   * 
   * @param version
   *          version
   * @return description
   */
  public static String lookupDescription(String version)
  {
    int index = BackupTypeInfo.indexOf(allVersions, version);
    if (index != -1)
    {
      return allVersions[index].getDisplay();
    }
    return "";
  }

  /**
   * Is the path a log directory
   * 
   * @param backupVersion
   * 
   * @param sPath
   *          path
   * @param isSnapshotTable
   *          is this reading snapshot table?
   * @return true if it is a storage group directory
   */
  public static boolean isLogDirectory(String backupVersion, String sPath, boolean isSnapshotTable)
  {
    // From 2010 on, log directories sit at database level; before that, at storage group level.
    if (MSExchangeBackupManager.isExchange2010OrLater(backupVersion))
    {
      return isDatabaseType(backupVersion, sPath, isSnapshotTable);
    }
    else
    {
      // isSnapshotTable is passed in the isUploadDestinationOSS position.
      String type = getUploadType(backupVersion, sPath, isSnapshotTable);
      if (debugEnabled)
      {
        System.out.println("[MSExchangeBSetValidator][isLogDir] " + "Path=" + sPath + " Type =" + type);
      }
      return "STORAGE_GROUP_TYPE".equals(type);
    }
  }

  /**
   * Is the string path a database type path
   * 
   * @param backupVersion
   * @param sPath
   * @param isSnapshotTable
   * @return true if it is a database type path
   */
  public static boolean isDatabaseType(String backupVersion, String sPath, boolean isSnapshotTable)
  {
    String sType = getUploadType(backupVersion, sPath, isSnapshotTable);
    return isDatabaseTypeName(sType);
  }

  /**
   * Is the type a database type
   * 
   * @param type
   * @return true if it is a database type
   */
  public static boolean isDatabaseTypeName(String type)
  {
    return "PUBLIC_FOLDER_DATABASE_TYPE".equals(type) || "MAILBOX_DATABASE_TYPE".equals(type) || "DATABASE_TYPE".equals(type)
        || "STORAGE_GROUP_TYPE".equals(type);
  }

  /**
   * exchange logfiles look like a letter, two digits, five or eight hex digits and ".log"
   * 
   * @param sLogFileName
   *          The log file name
   * @return boolean
   */
  public static boolean isExchangeLogFile(String sLogFileName)
  {
    // Lowercasing makes the match case-insensitive; a null name throws NullPointerException.
    String sLower = sLogFileName.toLowerCase();
    return shortLogFilePattern.matcher(sLower).matches() || longLogFilePattern.matcher(sLower).matches();
  }

  /**
   * Is the backup object for a database? For DAG versions the upload type of the path decides, otherwise only the empty path is valid.
   * 
   * @param sBackupVersion
   * @param sUploadPath
   *           the upload path of an object
   * @param isSnapshotTable
   *           is this reading snapshot table?
   * @return boolean
   */
  public static boolean isDatabasePathValid(String sBackupVersion, String sUploadPath, boolean isSnapshotTable)
  {
    boolean bValid = false;
    if (isDag(sBackupVersion))
    {
      bValid = isDatabaseType(sBackupVersion, sUploadPath, isSnapshotTable);
    }
    else
    {
      // For versions without DAG, only the root path "" counts as the database path.
      bValid = "".equals(sUploadPath);
    }
    return bValid;
  }

  /**
   * exchange STM-file = a file with the extension .stm
   * 
   * @param sFileOrDirName
   *          File or Directory name
   * @return boolean
   */
  public static boolean isStmFile(String sFileOrDirName)
  {
    return sFileOrDirName.toLowerCase().endsWith(".stm");
  }

  /**
   * is the file or directory name a guid directory?
   * 
   * @param sFileOrDirName
   *          The name of the file or directory
   * @return boolean
   */
  public static boolean isGuidName(String sFileOrDirName)
  {

    return "Guid".equals(sFileOrDirName);

  }

  /**
   * Is the file name a checkpoint file
   * 
   * @param sFileOrDirName
   *          The name of the file or directory
   * @return boolean
   */
  public static boolean isChkFile(String sFileOrDirName)
  {
    return sFileOrDirName.toLowerCase().endsWith(".chk");
  }

  /**
   * Is the file a tmp.log
   * 
   * @param sFileOrDirName
   *          The name of the file or directory
   * @return true if it is a tmp.log file
   */
  public static boolean isTmpLogFile(String sFileOrDirName)
  {
    return sFileOrDirName.toLowerCase().endsWith("tmp.log");
  }

  /**
   * Maps a dag backup version to an Exchange Version
   * 
   * @param backupVersion
   *          DAG version
   * @return Exchange Version
   */
  private static String mapDagToVersion(String backupVersion)
  {
    if ("DAG".equals(backupVersion))
    {
      return "14";
    }
    else if ("DAG13".equals(backupVersion))
    {
      return "15";
    }
    else if ("DAG16".equals(backupVersion))
    {
      return "15.1";
    }
    else if ("DAG19".equals(backupVersion))
    {
      return "15.2";
    }
    // Any value that is not a DAG version passes through unchanged, for example "8" stays "8".
    return backupVersion;
  }

  /**
   * do two versions match
   * 
   * @param sBackupVersion
   * @param sCurrentVersion
   * @return true if they are the same
   */
  protected static boolean versionEquals(String sBackupVersion, String sCurrentVersion)
  {
    if (sBackupVersion == null) return false;
    sBackupVersion = sBackupVersion.trim();
    if ("".equals(sBackupVersion)) return false;
    if (sCurrentVersion == null) return false;
    sCurrentVersion = sCurrentVersion.trim();
    if ("".equals(sCurrentVersion)) return false;
    // Only the backup side is mapped, so "DAG13" equals "15" but "15" does not equal "DAG13".
    sBackupVersion = mapDagToVersion(sBackupVersion);
    try
    {
      // Compared as floats, so "15" equals "15.0" and any non-numeric text gives false.
      return Float.parseFloat(sBackupVersion) == Float.parseFloat(sCurrentVersion);
    }
    catch (NumberFormatException ex)
    {
      return false;
    }
  }

  /**
   * Is the backup version, with DAG versions mapped to their Exchange version, at least the given version
   * 
   * @param sBackupVersion
   * @param sCurrentVersion
   * @return boolean
   */
  private static boolean isVersionAtLeast(String sBackupVersion, String sCurrentVersion)
  {
    if (sBackupVersion == null) return false;
    sBackupVersion = sBackupVersion.trim();
    if ("".equals(sBackupVersion)) return false;
    if (sCurrentVersion == null) return false;
    sCurrentVersion = sCurrentVersion.trim();
    if ("".equals(sCurrentVersion)) return false;

    sBackupVersion = mapDagToVersion(sBackupVersion);
    try
    {
      // Float order makes "15.1" at least "15" and "6.5" below "8"; a text that cannot be parsed
      // gives false.
      return Float.parseFloat(sBackupVersion) >= Float.parseFloat(sCurrentVersion);
    }
    catch (NumberFormatException ex)
    {
      return false;
    }
  }

  /**
   * is ths backup type for at least MSExchange 2007 ?
   * 
   * @param sBackupVersion
   *          Backup Type
   * @return boolean
   */
  public static boolean isExchange2007OrLater(String sBackupVersion)
  {
    return isVersionAtLeast(sBackupVersion, "8");
  }

  /**
   * is ths backup type for at least MSExchange 2010 ?
   * 
   * @param sBackupVersion
   *          Backup Type
   * @return boolean
   */
  public static boolean isExchange2010OrLater(String sBackupVersion)
  {
    return isVersionAtLeast(sBackupVersion, "14");
  }

  /** isExchange2010OrLater under the name the 008 restore classes call (RestoreSet, RestoreJobListUtil). */
  public static boolean isExchange2010orAboveType(String sBackupVersion)
  {
    return isExchange2010OrLater(sBackupVersion);
  }

  /**
   * is ths backup type for at least MSExchange 2013 ?
   * 
   * @param sBackupVersion
   *          Backup Type
   * @return boolean
   */
  public static boolean isExchange2013OrLater(String sBackupVersion)
  {
    return isVersionAtLeast(sBackupVersion, "15");
  }

  /**
   * is ths backup type for at least MSExchange 2016 ?
   * 
   * @param sBackupVersion
   *          Backup Type
   * @return boolean
   */
  public static boolean isExchange2016OrLater(String sBackupVersion)
  {
    return isVersionAtLeast(sBackupVersion, "15.1");
  }

  /**
   * <p>
   * Checks if the version is a DAG version for Exchange 2013 or later
   * <p>
   * <P>
   * 
   * @param sBackupVersion
   *          The version
   * @return boolean
   */
  public static boolean isDag13OrLater(String sBackupVersion)
  {
    // The plain "DAG" value, which maps to 14, is excluded.
    return "DAG13".equals(sBackupVersion) || "DAG16".equals(sBackupVersion) || "DAG19".equals(sBackupVersion);
  }

  /**
   * Returns the public folder databases, loaded once. Returns null when there is no PowerShell manager.
   * 
   * @return The list of the public folder information.
   * 
   * @see {@link MSExchangePSManager#getPublicFolderDatabases(String, String)}
   * @throws UnspecifiedExchangeException
   */
  public ArrayList getPublicFolderDatabases() throws UnspecifiedExchangeException
  {
    // Without psManager this returns the field unchanged, which is null after reinitialize().
    if (psManager == null) return publicFolderDatabases;
    // Loaded once and kept until reinitialize(); an empty result is cached as well.
    if (publicFolderDatabases == null) publicFolderDatabases = psManager.getPublicFolderDatabases("", "");
    return publicFolderDatabases;
  }

  /**
   * Returns the mailbox databases, loaded once. Returns null when there is no PowerShell manager.
   * 
   * @return The list of the mailbox information.
   * 
   * @see {@link MSExchangePSManager#getMailboxDatabases(String, String)}
   * @throws UnspecifiedExchangeException
   */
  public ArrayList getMailboxDatabases() throws UnspecifiedExchangeException
  {
    if (psManager == null) return mailboxDatabases;
    if (mailboxDatabases == null) mailboxDatabases = psManager.getMailboxDatabases("", "");
    return mailboxDatabases;
  }

  /**
   * Returns the storage groups, loaded once for versions before Exchange 2010.
   * 
   * @return The list of the storage group information.
   * 
   * @see {@link MSExchangePSManager#getStorageGroups()}
   */
  public ArrayList getStorageGroups()
  {
    // For 2010 or later the storage group list is never loaded, so this returns null.
    if (psManager == null || isExchange2010OrLater(serverUser))
    {
      return storageGroups;
    }
    else if (storageGroups == null)
    {
      storageGroups = psManager.getStorageGroups();
    }
    return storageGroups;
  }

  /**
   * Lists the children through MSExchangePSManager when DAG is enabled, otherwise through VSSDatabaseManager.
   * 
   * @param sLocation
   * @param oBackupEvent
   * @return The collection of the one level children
   * @throws UnspecifiedExchangeException
   * 
   * @see {@link MSExchangePSManager#listChildren(String)}
   */
  @Override
  public Collection listComponents(String sLocation, VSSDatabaseEvent oBackupEvent) throws UnspecifiedExchangeException
  {
    if (isDagEnabled())
    {
      return psManager.listChildren(sLocation);
    }
    else
    {
      return super.listComponents(sLocation, oBackupEvent);
    }
  }

  /**
   * Migrates a source path in the old syntax to the one used from MSEx 2010 onwards, replacing storage group or database names by the
   * path found for them.
   * 
   * @param sSourcePath
   * @return the migrated source path, or the input path if it cannot be migrated
   */
  public String migrateSourcePath(String sSourcePath)
  {
    String[] sPathArray;
    try
    {
      if (sSourcePath == null)
      {
        return null;
      }
      else if (!isExchange2007OrLater(serverUser))
      {
        return sSourcePath;
      }
      else
      {
        sPathArray = StringUtil.split(sSourcePath, "\\");
      }

      // A path with a single element has nothing to migrate.
      if (sPathArray.length <= 1)
      {
        return sSourcePath;
      }
      else if ("8".equals(serverUser))
      {
        if ("Microsoft Information Store".equals(sPathArray[1]))
        { // 7\Microsoft Information Store
          return sSourcePath;
        }
        else if (sPathArray.length == 2)
        {
          sPathArray = StringUtil.insert(sPathArray, new String[] {"Microsoft Information Store"}, 1);
        }
        else
        {
          if ("Microsoft Information Store".equals(sPathArray[2]))
          { // 7\SGGUID\ Microsoft Information Store\
            // Swaps a storage group placed before the store name into the order store name, then
            // storage group.
            sPathArray[2] = sPathArray[1];
            sPathArray[1] = "Microsoft Information Store";
          }
          else
          {
            throw new Exception("[MSExchangeBackupManager.migrateSourcePath] " + "The directory name \"" + sPathArray[2] + "\" "
                + "does not match to \"" + "Microsoft Information Store" + "\".");
          }
        }
        if (sPathArray.length > 3)
        {
          // A name already shaped as a GUID is treated as migrated.
          if (sPathArray[3].matches("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}"))
          {
            return StringUtil.join((Object[]) sPathArray, "\\");
          }
          else
          {
            String sStorageGroupName = sPathArray[3];
            String sNewName = null;
            try
            {
              // getStorageGroups() declares no exception; this keeps the catch below valid
              if (false)
              {
                throw (UnspecifiedExchangeException) null;
              }
              sNewName = findValueByName(sStorageGroupName, getStorageGroups());
            }
            catch (UnspecifiedExchangeException e)
            {
              if (debugEnabled)
                System.out.println(TimeUtil.getTimestamp() + " [MSExchangeBackupManager.migrateSourcePath] " + "Failed to get storage group. " + "Reason = \""
                    + e.getMessage() + "\"");
            }
            sNewName = (sNewName == null) ? null : sNewName.trim();
            if (sNewName == null || "".equals(sNewName))
            {
              return StringUtil.join((Object[]) sPathArray, "\\");
            }
            else
            {
              sPathArray[3] = sNewName;
              // The path is cut after the storage group and any deeper elements are dropped;
              // joinFirst keeps the first 4 elements.
              return StringUtil.joinFirst(sPathArray, "\\", 4);
            }
          }
        }
        else
        {
          return StringUtil.join((Object[]) sPathArray, "\\");
        }
      }
      else
      {
        // From 2010 on, the database name sits at index 2 with DAG and at index 3 without.
        if (!isDagEnabled() && !"Microsoft Information Store".equals(sPathArray[1]))
        { // 7\Microsoft Information Store
          throw new Exception("[MSExchangeBackupManager.migrateSourcePath] " + "The directory name \"" + sPathArray[1] + "\" " + "does not match to \""
              + "Microsoft Information Store" + "\".");
        }

        int pathIndex = isDagEnabled() ? 2 : 3;
        if (sPathArray.length <= pathIndex || (sPathArray[pathIndex] != null
            && sPathArray[pathIndex].matches("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}")))
        {
          return sSourcePath;
        }

        String sDatabaseName = sPathArray[pathIndex];

        String sNewName = null;
        try
        {
          sNewName = findValueByName(sDatabaseName, getMailboxDatabases());
        }
        catch (UnspecifiedExchangeException e)
        {
          if (debugEnabled)
            System.out.println(TimeUtil.getTimestamp() + " [MSExchangeBackupManager.migrateSourcePath] " + "Failed to get mailbox databases. " + "Reason = \""
                + e.getMessage() + "\"");
        }
        sNewName = (sNewName == null) ? null : sNewName.trim();
        // Public folder databases are searched only if no mailbox database matched.
        if (sNewName == null || "".equals(sNewName))
        {
          try
          {
            sNewName = findValueByName(sDatabaseName, getPublicFolderDatabases());
          }
          catch (UnspecifiedExchangeException e)
          {
            if (debugEnabled)
            {
              System.out.println(TimeUtil.getTimestamp() + " [MSExchangeBackupManager.migrateSourcePath] " + "Failed to get public folder databases. "
                  + "Reason = \"" + e.getMessage() + "\"");
            }
          }
        }
        sNewName = (sNewName == null) ? null : sNewName.trim();
        if (sNewName == null || "".equals(sNewName))
        {
          return sSourcePath;
        }
        else
        {
          sPathArray[pathIndex] = sNewName;
          return StringUtil.join((Object[]) sPathArray, "\\");
        }
      }
    }
    catch (Throwable t)
    {
      // Checked exceptions, including the ones built above, leave the method unwrapped although it
      // declares none.
      throw sneakyThrow(t);
    }
  }

  /**
   * Use the input name to find the path of the matching entry within the input list.
   * 
   * @param sInputName
   * @param vInput
   * @return the path of the first entry whose metadata equals the input name, or null
   */
  public static String findValueByName(String sInputName, ArrayList vInput)
  {
    // Null or empty input gives null; only the first entry whose metadata matches is used, and any
    // element that is not an ExchangeComponentBase throws ClassCastException.
    if (sInputName == null || "".equals(sInputName) || vInput == null || vInput.isEmpty())
    {
      return null;
    }
    for (Iterator vIterator = vInput.iterator(); vIterator.hasNext();)
    {
      ExchangeComponentBase aInfo = (ExchangeComponentBase) vIterator.next();
      if (aInfo.getMetadata().equals(sInputName))
      {
        return aInfo.getPath();
      }
    }
    return null;
  }

  /**
   * gets the path depth in a VSS backup file path: 3 for DAG backup versions, 4 otherwise
   * 
   * @param backupVersion
   *          Backup version
   * @return path depth
   */
  public static int getPathDepth(String backupVersion)
  {
    if (isDag(backupVersion))
    {
      return 3;
    }
    return 4;
  }

  // rethrows any throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
