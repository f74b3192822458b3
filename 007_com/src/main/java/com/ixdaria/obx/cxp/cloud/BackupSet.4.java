package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.microsoft.MicrosoftSingleton;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.cbs.MapiExMessageBackupManager;
import com.ixdaria.cbs.LotusNotesBase;
import com.ixdaria.cbs.LotusException;
import com.ixdaria.cbs.ExchangeVersionUtil;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.cxp.IConstant;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule.StartStop;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renronor.exchange.RequestServerVersion;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.zip.CRC32;

@com.fasterxml.jackson.annotation.JsonPropertyOrder(
  { "type" }
)
@com.fasterxml.jackson.annotation.JsonTypeInfo(
  use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.CLASS,
  include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY,
  property = "class"
)
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
  protected static final Random random = new Random();

  @JsonIgnore
  public boolean isWinAuthenCompulsory()
  {
    return isWinAuthenCompulsory(SystemInfo.IS_WINDOWS);
  }

  @JsonIgnore
  protected boolean isWinAuthenCompulsory(boolean isWindows)
  {
    if (isWindows)
    {
      if (!isRunOnClient())
      {
        String lanDomain = getLanDomain();
        String username = getLanUsername();
        return lanDomain != null && !"".equals(lanDomain) && username != null && !"".equals(username);
      }
      return isRunWinAuthenBackupSet() || containUNCPath();
    }
    else
    {
      return false;
    }
  }

  public static boolean isDirExist(File dir)
  {
    if (FileUtil.exists(dir))
    {
      return true;
    }
    else
    {
      try
      {
        FileUtil.mkdirs(dir);
        return FileUtil.exists(dir);
      }
      catch (Exception ex)
      {
        return false;
      }
    }
  }

  @JsonIgnore
  public boolean isMultipleHostBackupSet()
  {
    return isMultipleHostBackupSet(getType(), getApplicationSettings());
  }

  public static boolean isMultipleHostBackupSet(String typeName, AbstractApplicationSettings apps)
  {
    String version = apps.getVersion();
    return ("Microsoft Exchange Server".equals(typeName) && ExchangeVersionUtil.isDag(version)) ||
      ("Microsoft Exchange Mail (MAPI)".equals(typeName) && MapiExMessageBackupManager.isPublicFolderPathStatic(version) && !"EWS".equals(getExchangeServerMailMode(typeName, apps))) ||
      ("Microsoft Windows Virtualization".equals(typeName) && MicrosoftSingleton.isMultipleHostVersion(version)) ||
      ("ProxmoxVE".equals(typeName) && PveConstant.isMultipleHostVersion(version));
  }

  public String getBackupJobName(TimeZone timezone)
  {
    return DateUtil.formatJobName(System.currentTimeMillis(), timezone);
  }

  public boolean isCdpRun(String machineName)
  {
    AbstractCDPSettings cdpSettings = getCdpSettings();
    return isEnable(cdpSettings.getComputerName(), machineName);
  }

  public boolean isScheduleRun(String machineName)
  {
    ScheduleSettings ss = getScheduleSettings();
    return isEnable(ss.getComputerName(), machineName);
  }

  @JsonIgnore
  public boolean isRunWinAuthenBackupSet()
  {
    return isRunWinAuthenBackupSet(SystemInfo.IS_WINDOWS);
  }

  @JsonIgnore
  protected boolean isRunWinAuthenBackupSet(boolean isWindows)
  {
    if (!isWindows)
    {
      return false;
    }

    String type = getType();
    if ("FILE".equals(type))
    {
      return false;
    }
    else if ("Microsoft Exchange Server".equals(type))
    {
      if (getApplicationSettings() instanceof MSExchangeSettings)
      {
        MSExchangeSettings apps = (MSExchangeSettings) getApplicationSettings();
        if (ExchangeVersionUtil.isExchange2007OrLater(apps.getVersion()))
        {
          return true;
        }
      }
    }
    else if ("Microsoft Exchange Mail (MAPI)".equals(type))
    {
      return "MAPI".equals(getExchangeServerMailMode());
    }
    else if ("Microsoft SQL Server".equals(type))
    {
      String mssqlAuth = getMSSQLAuth();
      return "1".equals(mssqlAuth);
    }
    else if ("Microsoft Windows Virtualization".equals(type))
    {
      return false;
    }
    else if ("VMware Virtualization".equals(type))
    {
      int i = getVMwareTypeOrdinal();
      return i != -1 && IConstants.WIN_AUTHEN_REQUIRED[i];
    }
    return isMultipleHostBackupSet();
  }

  @JsonIgnore
  public String[] getCdpComputerNames()
  {
    AbstractCDPSettings cdpSettings = getCdpSettings();
    String computerNames = cdpSettings != null ? cdpSettings.getComputerName() : null;
    if (computerNames == null || "".equals(computerNames = computerNames.trim()))
    {
      return null;
    }
    return StringUtil.split(computerNames, ",");
  }

  @JsonIgnore
  public String[] getScheduleComputerNames()
  {
    ScheduleSettings scheduleSettings = getScheduleSettings();
    String computerNames = scheduleSettings != null ? scheduleSettings.getComputerName() : null;
    if (computerNames == null || "".equals(computerNames = computerNames.trim()))
    {
      return null;
    }
    return StringUtil.split(computerNames, ",");
  }

  public List<StartStop> getNextStartStops(TimeZone timeZone)
  {
    LinkedList<StartStop> l = new LinkedList<StartStop>();
    ScheduleSettings ss = getScheduleSettings();
    if (ss != null && isEnable(ss.getComputerName()))
    {
      List<DailySchedule> dailySchedules = ss.getDailyScheduleList();
      l.addAll(getNextStartStops(dailySchedules, timeZone));
      List<WeeklySchedule> weeklySchedules = ss.getWeeklyScheduleList();
      l.addAll(getNextStartStops(weeklySchedules, timeZone));
      List<MonthlySchedule> monthlySchedules = ss.getMonthlyScheduleList();
      l.addAll(getNextStartStops(monthlySchedules, timeZone));
      List<CustomSchedule> customSchedules = ss.getCustomScheduleList();
      l.addAll(getNextStartStops(customSchedules, timeZone));
    }
    StartStop startStop = getDbCdpNextStartStop(timeZone);
    if (startStop != null)
    {
      l.add(startStop);
    }
    return l;
  }

  public List<StartStop> getNextStartStops(List<? extends AbstractSchedule> schedules, TimeZone timeZone)
  {
    LinkedList<StartStop> l = new LinkedList<StartStop>();
    if (schedules != null)
    {
      for (AbstractSchedule schedule : schedules)
      {
        StartStop startStop = schedule.getNextStartStop(timeZone);
        if (startStop == null)
        {
          continue;
        }
        l.add(startStop);
      }
    }
    return l;
  }

  private StartStop getDbCdpNextStartStop(TimeZone timeZone)
  {
    DbCdpSchedule dbCdpSchedule = getDbCdpSchedule();
    if (dbCdpSchedule != null)
    {
      return dbCdpSchedule.getNextStartStop(timeZone);
    }
    return null;
  }

  protected DbCdpSchedule getDbCdpSchedule()
  {
    AbstractCDPSettings cdpSettings = getCdpSettings();
    if (!(cdpSettings instanceof DatabaseCDPSettings))
    {
      return null;
    }
    DatabaseCDPSettings dbCdpSettings = (DatabaseCDPSettings) cdpSettings;
    if (!isEnable(cdpSettings.getComputerName()))
    {
      return null;
    }
    String transactionLogBackupXX = dbCdpSettings.getBackupType();
    int interval = dbCdpSettings.getBackupInterval();

    return new DbCdpSchedule(transactionLogBackupXX, interval);
  }

  public StartStop atScheduledTime(TimeZone tz)
  {
    return atScheduledTime(tz, true);
  }

  public StartStop atScheduledTime(TimeZone tz, boolean addDbCdpSchedule)
  {
    ArrayList<AbstractSchedule> schedules = new ArrayList<AbstractSchedule>();
    ScheduleSettings ss = getScheduleSettings();
    if (ss != null && isEnable(ss.getComputerName()))
    {
      List<DailySchedule> dailySchedules = ss.getDailyScheduleList();
      schedules.addAll(dailySchedules);
      List<WeeklySchedule> weeklySchedules = ss.getWeeklyScheduleList();
      schedules.addAll(weeklySchedules);
      List<MonthlySchedule> monthlySchedules = ss.getMonthlyScheduleList();
      schedules.addAll(monthlySchedules);
      List<CustomSchedule> customSchedules = ss.getCustomScheduleList();
      schedules.addAll(customSchedules);
    }
    if (addDbCdpSchedule)
    {
      DbCdpSchedule dbCdpSchedule = getDbCdpSchedule();
      if (dbCdpSchedule != null)
      {
        schedules.add(dbCdpSchedule);
      }
    }
    return atScheduledTime(schedules, tz);
  }

  private StartStop atScheduledTime(List<? extends AbstractSchedule> schedules, TimeZone tz)
  {
    if (schedules == null)
    {
      return null;
    }
    StartStop ss = null;
    for (AbstractSchedule schedule : schedules)
    {
      StartStop temp = schedule.atScheduledTime(tz, this);
      if (temp == null)
      {
        continue;
      }

      if (ss == null)
      {
        ss = temp;
      }
      else if (ss.type == temp.type && ss.compareWith(temp) > 0)
      {
        ss = temp;
      }
    }
    return ss;
  }

  public StartStop isScheduledTime(TimeZone tz)
  {
    return isScheduledTime(tz, true);
  }

  public StartStop isScheduledTime(TimeZone tz, boolean addDbCdpSchedule)
  {
    ArrayList<AbstractSchedule> schedules = new ArrayList<AbstractSchedule>();
    ScheduleSettings ss = getScheduleSettings();
    if (ss != null && isEnable(ss.getComputerName()))
    {
      List<DailySchedule> dailySchedules = ss.getDailyScheduleList();
      schedules.addAll(dailySchedules);
      List<WeeklySchedule> weeklySchedules = ss.getWeeklyScheduleList();
      schedules.addAll(weeklySchedules);
      List<MonthlySchedule> monthlySchedules = ss.getMonthlyScheduleList();
      schedules.addAll(monthlySchedules);
      List<CustomSchedule> customSchedules = ss.getCustomScheduleList();
      schedules.addAll(customSchedules);
    }

    if (addDbCdpSchedule)
    {
      DbCdpSchedule dbCdpSchedule = getDbCdpSchedule();
      if (dbCdpSchedule != null)
      {
        schedules.add(dbCdpSchedule);
      }
    }

    return isScheduledTime(schedules, tz);
  }

  private StartStop isScheduledTime(List<? extends AbstractSchedule> schedules, TimeZone tz)
  {
    if (schedules == null)
    {
      return null;
    }
    StartStop ss = null;
    for (AbstractSchedule schedule : schedules)
    {
      StartStop temp = schedule.isScheduledTime(tz, this);
      if (temp == null)
      {
        continue;
      }
      if (ss == null || (ss.type == temp.type && ss.compareWith(temp) > 0))
      {
        ss = temp;
      }
    }
    return ss;
  }

  public final File getChecksumFile(String filePath, boolean IsLocalBackupDir, String tempPath)
  {
    String fileExtension = "chk.tmp";
    if (IsLocalBackupDir)
    {
      fileExtension = "local_" + fileExtension;
    }
    File tempDir = new File(tempPath);

    CRC32 crc32 = new CRC32();
    crc32.update(filePath.getBytes());
    String checkSumFileName = Long.toString(crc32.getValue(), 16) + "_" + random.nextInt() + "_" + fileExtension;
    return new File(tempDir, checkSumFileName);
  }

  public final File getDeltaFile(String filePath, boolean IsLocalBackupDir, String tempPath)
  {
    String fileExtension = "delta.tmp";
    if (IsLocalBackupDir)
    {
      fileExtension = "local_" + fileExtension;
    }
    File tempDir = new File(tempPath);

    CRC32 crc32 = new CRC32();
    crc32.update(filePath.getBytes());
    String deltaFileName = Long.toString(crc32.getValue(), 16) + "_" + random.nextInt() + "_" + fileExtension;
    return new File(tempDir, deltaFileName);
  }

  // Returns the text from the second "\\" up to the character before "Microsoft Network", or null
  private String parseLine(String line)
  {
    String seperator = "\\\\";
    int p1 = line.indexOf(seperator);
    int p2 = line.indexOf(seperator, p1 + 1);
    int p3 = line.indexOf("Microsoft Network", p2);
    if (p1 < 0 || p2 <= 0 || p3 <= 0)
    {
      return null;
    }
    return line.substring(p2, p3 - 1);
  }

  @JsonIgnore
  public String getLDLibraryPath() throws IOException
  {
    try
    {
      if ("Lotus Domino".equals(getType()))
      {
        return LotusNotesBase.getProgramPath(getLotusDominoNotesIniPath(), true);
      }
      else if ("Lotus Notes".equals(getType()))
      {
        return LotusNotesBase.getProgramPath(getLotusNotesNotesIniPath(), false);
      }
    }
    catch (LotusException e)
    {
      throw new IOException(e);
    }

    return "";
  }

  public static boolean checkWritable(File destinationLocation)
  {
    try
    {
      FileUtil.checkDirectoryWritable(destinationLocation);
      return true;
    }
    catch (Throwable t)
    {
      if (DebugLog2.debugEnabled)
      {
        t.printStackTrace();
      }
      return false;
    }
  }

  public boolean isDriveExist(String rootDir)
  {
    if (rootDir.startsWith("/"))
    {
      return true;
    }
    String[] temp = StringUtil.split(rootDir, File.separator);
    if (rootDir.startsWith("\\\\"))
    {
      String uncPath = "\\\\" + temp[2] + File.separator + temp[3];
      File driveNumber = new File(uncPath);
      return driveNumber.exists();
    }
    File driveNumber = new File(temp[0]);
    return driveNumber.exists();
  }

  @JsonIgnore
  public boolean isEnforcementBackupSet()
  {
    return DefaultBackupSetPolicy.isEnforcement(getID());
  }

  public static boolean isParentPath(String parentPath, String childPath, boolean ignoreCase)
  {
    boolean equal = ignoreCase ? parentPath.equalsIgnoreCase(childPath) : parentPath.equals(childPath);
    if (equal)
    {
      return true;
    }
    File childParent = new File(parentPath).getParentFile();
    File child = new File(childPath);
    while (childParent != null)
    {
      if (childParent.equals(child))
      {
        return true;
      }
      childParent = childParent.getParentFile();
    }
    return false;
  }

  @JsonIgnore
  public String getApplicationVersion()
  {
    AbstractApplicationSettings setting = getApplicationSettings();
    return setting != null ? setting.getVersion() : null;
  }

  public void setApplicationVersion(String version)
  {
    AbstractApplicationSettings apps = getApplicationSettings();
    if (apps == null)
    {
      String type = getType();
      if ("FILE".equals(type))
      {
        apps = new FileSettings();
      }
      else if ("Linux Bare Metal".equals(type))
      {
        apps = new LinuxBareMetalSettings();
      }
      else if ("Lotus Domino".equals(type))
      {
        apps = new LotusDominoSettings();
      }
      else if ("Lotus Notes".equals(type))
      {
        apps = new LotusNotesSettings();
      }
      else if ("Oracle Database Server".equals(type))
      {
        apps = new OracleSettings();
      }
      else if ("Tibero Database Server".equals(type))
      {
        apps = new TiberoSettings();
      }
      else if ("Microsoft Exchange Server".equals(type))
      {
        apps = new MSExchangeSettings();
      }
      else if ("Microsoft Exchange Mail".equals(type))
      {
        apps = new MSExMailboxSettings();
      }
      else if ("Microsoft Exchange Mail (MAPI)".equals(type))
      {
        apps = new MSExMailboxSettings();
      }
      else if ("Microsoft SQL Server".equals(type))
      {
        apps = new MSSQLSettings();
      }
      else if ("Microsoft Windows Virtualization".equals(type))
      {
        apps = new MSHypervSettings();
      }
      else if ("Microsoft Windows System Backup".equals(type))
      {
        apps = new MSWindowsSystemSettings();
      }
      else if ("MySQL".equals(type))
      {
        apps = new MySQLSettings();
      }
      else if ("MariaDB".equals(type))
      {
        apps = new MariaDBSettings();
      }
      else if ("PostgreSQL".equals(type))
      {
        apps = new PostgreSQLSettings();
      }
      else if ("ShadowProtect Bare Metal".equals(type))
      {
        apps = new ShadowProtectSettings();
      }
      else if ("System State".equals(type))
      {
        apps = new MSWindowsSystemStateSettings();
      }
      else if ("VMware Virtualization".equals(type))
      {
        apps = new VMwareSettings();
      }
    }
    apps.setVersion(version);

    setApplicationSettings(apps);
  }

  @JsonIgnore
  public AbstractDestination getCloudFileDestination()
  {
    if (!"Cloud File".equals(getType()))
    {
      throw new RuntimeException("Method getCloudFileDestination is not available for \"" + getType() + "\" type backup set.");
    }

    AbstractApplicationSettings apps = getApplicationSettings();
    return apps instanceof CloudFileSettings ? ((CloudFileSettings) apps).getDestination() : null;
  }

  @JsonIgnore
  public void setCloudFileDestination(AbstractDestination destination)
  {
    if (!"Cloud File".equals(getType()))
    {
      throw new RuntimeException("Method setCloudFileDestination is not available for \"" + getType() + "\" type backup set.");
    }

    AbstractApplicationSettings apps = getApplicationSettings();
    if (!(apps instanceof CloudFileSettings))
    {
      apps = new CloudFileSettings();
      setApplicationSettings(apps);
    }
    ((CloudFileSettings) apps).setDestination(destination);
  }

  @JsonIgnore
  public IDropboxConstants.Scope getDropboxSourceScope()
  {
    if (!"Cloud File".equals(getType()))
    {
      return null;
    }

    AbstractDestination d = getCloudFileDestination();
    if (!(d instanceof DropboxDestination))
    {
      return null;
    }

    return ((DropboxDestination) d).getScope();
  }

  @JsonIgnore
  public ExchangeServerMailSource getExchangeServerMailSource()
  {
    String typeName = getType();
    AbstractApplicationSettings apps = getApplicationSettings();
    String mode = getExchangeServerMailMode(typeName, apps);
    if (!"EWS".equals(mode))
    {
      throw new RuntimeException("Method getExchangeServerMailSource is not available for \"" + typeName + "\" type with mode \"" + mode + "\" backup set.");
    }

    return apps instanceof MSExMailboxSettings ? ((MSExMailboxSettings) apps).getSource() : null;
  }

  @JsonIgnore
  public void setExchangeServerMailSource(ExchangeServerMailSource source)
  {
    String typeName = getType();
    AbstractApplicationSettings apps = getApplicationSettings();
    String mode = getExchangeServerMailMode(typeName, apps);
    if (!"EWS".equals(mode))
    {
      throw new RuntimeException("Method setExchangeServerMailSource is not available for \"" + typeName + "\" type with mode \"" + mode + "\" backup set.");
    }

    if (!(apps instanceof MSExMailboxSettings))
    {
      apps = new MSExMailboxSettings();
      setApplicationSettings(apps);
    }
    ((MSExMailboxSettings) apps).setSource(source);
  }

  @JsonIgnore
  public String getExchangeServerMailMode()
  {
    return getExchangeServerMailMode(getType(), getApplicationSettings());
  }

  private static String getExchangeServerMailMode(String typeName, AbstractApplicationSettings apps)
  {
    if (!"Microsoft Exchange Mail (MAPI)".equals(typeName))
    {
      throw new RuntimeException("Method getExchangeServerMailMode is not available for \"" + typeName + "\" type backup set.");
    }

    return apps instanceof MSExMailboxSettings ? ((MSExMailboxSettings) apps).getMode() : null;
  }

  public static RequestServerVersion getExchangeServerMailRequestServerVersion(String appVersion)
  {
    if (ExchangeVersionUtil.isExchange2016OrLater(appVersion))
    {
      return RequestServerVersion.EXCHANGE_2016;
    }
    else if (ExchangeVersionUtil.isExchange2013OrLater(appVersion))
    {
      return RequestServerVersion.EXCHANGE_2013;
    }
    throw new RuntimeException("[" + BackupSet.class.getSimpleName() + ".getExchangeServerMailRequestServerVersion] This application version \"" + appVersion + "\" is not supported.");
  }

  @JsonIgnore
  public GoogleWorkspaceSettings getGoogleWorkspaceSettings()
  {
    if (!"Google Workspace".equals(getType()))
    {
      throw new RuntimeException("Method getGoogleWorkspaceSettings is not available for \"" + getType() + "\" type backup set.");
    }

    AbstractApplicationSettings apps = getApplicationSettings();
    return apps instanceof GoogleWorkspaceSettings ? (GoogleWorkspaceSettings) apps : null;
  }

  @JsonIgnore
  public GoogleWorkspaceSource getGoogleWorkspaceSource()
  {
    GoogleWorkspaceSettings settings = getGoogleWorkspaceSettings();
    return settings != null ? settings.getSource() : null;
  }

  @JsonIgnore
  public void setGoogleWorkspaceSource(GoogleWorkspaceSource source)
  {
    if (!"Google Workspace".equals(getType()))
    {
      throw new RuntimeException("Method setGoogleWorkspaceSource is not available for \"" + getType() + "\" type backup set.");
    }

    AbstractApplicationSettings apps = getApplicationSettings();
    if (!(apps instanceof GoogleWorkspaceSettings))
    {
      apps = new GoogleWorkspaceSettings();
      setApplicationSettings(apps);
    }
    ((GoogleWorkspaceSettings) apps).setSource(source);
  }

}
