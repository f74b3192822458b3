/*
 * Answers a client's request for the backup sets it should start with. The POST body is parsed
 * into a Param, and the user is looked up. A list of BackupSet objects is then built for the OS
 * named by the "os" query parameter and written as an XML profile. Users missing from the
 * UserStore get a fixed predefined list built here and initialised through DbsManager. Users whose
 * store record has a default policy get whatever the BackupSetFactory returns under it, and any
 * other user gets an empty list. Parse errors are answered through replyError; later errors are
 * logged against the account key and written with writeError.
 */
package com.ixdaria.obs.obc55;

import com.ixdaria.afc.cpf.DefaultBackupSet;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cpf.User.BackupSetType;
import com.ixdaria.afc.cpf.User.ClientType;
import com.ixdaria.ani.SystemInfo;
import com.ixdaria.cbs.AccountUtil;
import com.ixdaria.cbs.BackupSetFactory;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserStore;
import com.ixdaria.obs.core.cxp.ProfileBuilder;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.obc.RequestBlock;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetDefaultBackupSetRqt extends ObcRequest
{
  /**
   * GET goes through the same body parsing and reply as POST.
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    doPost(request, response);
  }

  public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    Writer writer = null;
    InputStream bis = null;

    if (DebugConfig.enabled)
    {
      ServerContext.getInstance().log("[Debug:UserLock] GetDefaultBackupSetRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
    }
    Param param;
    try
    {
      bis = new BufferedInputStream(request.getInputStream());
      RequestBlock requestBlock = new RequestBlock();

      // The parsed Param supplies the login name and password that the rest of the request relies
      // on.
      param = requestBlock.get(bis);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      if (bis != null)
      {
        bis.close();
      }
      // A parse failure is answered here and returns before the content type is set or a writer is
      // opened.
      replyError(response, e);
      return;
    }
    finally
    {
      if (bis != null)
      {
        bis.close();
      }
    }
    // Must be set before the output stream is obtained for the writer.
    response.setContentType("text/plain");
    try
    {
      writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
      // The OS comes from the "os" query parameter, not from the parsed body, and is passed on
      // unchanged to the SystemInfo checks.
      doGetDefaultBackupSet(param, writer, request.getParameter("os"), request);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // param is assigned on this path, because the parse-failure path has already returned; owner
      // and account key are derived only to tag the log entry.
      String owner = ServerContext.getLoginContext().getOwner(request.getServerName(), param.getLoginName());

      ServerContext.getLoginContext();
      String accountKey = AccountUtil.getAccountKey(param.getLoginName(), owner);

      ServerContext.getInstance().logError("[GetDefaultBackupSetRqt]", e, accountKey, "", SystemLog.Type.V6ServiceError);

      writeError(writer, e);
    }
    finally
    {
      if (writer != null)
      {
        // Closing the writer flushes the XML profile or the error text into the response.
        writer.close();
      }
    }
  }

  /**
   * Looks the user up twice: through DbsManager with login name, password and owner, which
   * supplies the client type and the predefined path, and in the UserStore by login name, which
   * decides the outcome. The answer travels in a new User built from ServerContext.DEFAULT_USER,
   * so only its backup set list reflects this request.
   */
  private void doGetDefaultBackupSet(Param param, Writer writer, String osId, HttpServletRequest request) throws Exception
  {
    DbsManager manager = ServerContext.getDbsManager();
    String loginName = param.getLoginName();

    // The owner is resolved from the server name the request was addressed to, combined with the
    // login name.
    User obsUser = manager.getUser(loginName, param.getPassword(), ServerContext.getLoginContext().getOwner(request.getServerName(), loginName));


    ArrayList backupSetList = new ArrayList();

    UserStore store = ServerContext.getUserStore();

    BackupSetFactory factory = ServerContext.getBackupSetFactory();

    com.ixdaria.afc.cpf.User afcUser = store.findUser(loginName);
    User user = new User(ServerContext.DEFAULT_USER);

    // Three outcomes: no store record gives the predefined list, a record with a default policy
    // gives the factory's list, and a record without one leaves the list empty.
    if (afcUser == null)
    {
      setPreDefinedBackupSet(obsUser, osId, backupSetList);
    }
    else if (afcUser.hasDefaultBackupSet())
    {
      setDefaultBackupSet(factory, afcUser, obsUser.getClientType(), osId, backupSetList);


      if (backupSetList.size() == 0)
      {
        // no fallback: an empty policy result leaves the list empty
      }
    }

    // The list is attached even when empty, so the client then receives a profile with no backup
    // sets.
    user.setBackupSetList(backupSetList);

    writeBackupSet(user, writer);
  }

  private void writeBackupSet(User user, Writer writer)
  {
    // The User is converted to a profile and written as XML through XmlProfile55; a null second
    // argument is passed to write.
    XmlProfile55 xmlUser = new XmlProfile55(ProfileBuilder.toProfile(user));
    xmlUser.write(writer, null);
  }

  /**
   * For each backup type the client OS allows, asks the factory for one AUTO_LOAD default under
   * the user's policy and appends only non-null results. The order is file, MSSQL, Exchange,
   * Oracle, MySQL, Domino, Notes, system state, MAPI, ShadowProtect, Windows 2008 bare metal.
   * Worked counts: Windows can yield up to 11 sets, Linux-related up to 4 (file, Oracle, MySQL,
   * Domino), Mac up to 3 (file, Oracle, MySQL), and Netware only the file set.
   */
  private void setDefaultBackupSet(BackupSetFactory factory, com.ixdaria.afc.cpf.User user, String clientId, String os, ArrayList backupSetList)
  {
    DefaultBackupSetPolicy policy = user.getDefaultBackupSetPolicy();

    // clientId is the client type string held by the DbsManager user, mapped here to the store's
    // ClientType.
    ClientType clientType = com.ixdaria.afc.cpf.User.getClientType(clientId);
    // Tests run Windows, Mac, Linux-related, Netware, so the first match picks the Policy.OS; an
    // OS matching none of them adds nothing in this method.
    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }
    else if (SystemInfo.isMac(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }
    else if (SystemInfo.isLinuxRelated(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }
    else if (SystemInfo.isNetware(os)) {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.NETWARE, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }
    // Each block from here adds one application type; MSSQL, Exchange, Notes, system state, MAPI
    // and both bare-metal types are offered to Windows only.
    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.MSSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }

    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.MSEXCHANGE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }
    // Oracle, like MySQL below, covers Windows, Mac and Linux-related clients but not Netware.
    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }
    else if (SystemInfo.isMac(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }
    else if (SystemInfo.isLinuxRelated(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }
    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }
    else if (SystemInfo.isMac(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }
    else if (SystemInfo.isLinuxRelated(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }
    // Domino covers Windows and Linux-related clients only.
    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.LOTUS_DOMINO_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }
    else if (SystemInfo.isLinuxRelated(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.LOTUS_DOMINO_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }
    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.LOTUS_NOTES_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }

    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.SYSTEM_STATE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }
    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.MSEXCHANGE_MAIL_MAPI_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }
    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.SHADOWPROTECT_BARE_METAL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, policy);

      if (bs != null) {
        backupSetList.add(bs);
      }
    }
    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = factory.getDefaultBackupSet(clientType, BackupSetType.MSWINSERVER2008_BARE_METAL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, policy);

      if (bs != null) backupSetList.add(bs);
    }
  }

  /**
   * Builds the list without any policy. Each entry is a new BackupSet named "BackupSet", given a
   * type string and OS name, and an ID from DefaultBackupSetPolicy.getId applied to its initial ID
   * and an OS name. It is then initialised by DbsManager under "OBM" and appended. Worked counts:
   * Windows gets 11 entries, Linux-related 4 (file, Lotus Domino, MySQL, Oracle), Mac 3 (file,
   * MySQL, Oracle), Netware only the file set, and any other OS none.
   */
  private void setPreDefinedBackupSet(User user, String os, ArrayList backupSetList)
    throws Exception
  {
    DbsManager manager = ServerContext.getDbsManager();
    user.getBackupSetList().size();

    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = new BackupSet("BackupSet");

      bs.setType("FILE");
      bs.setOS(Policy.OS.WINDOWS.getName());

      bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
      manager.initBackupSet(bs, "OBM");
      backupSetList.add(bs);
    }
    else if (SystemInfo.isMac(os))
    {
      BackupSet bs = new BackupSet("BackupSet");

      bs.setType("FILE");
      bs.setOS(Policy.OS.MAC.getName());

      bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.MAC.getName()));
      manager.initBackupSet(bs, "OBM");
      backupSetList.add(bs);
    }
    else if ((SystemInfo.isLinuxRelated(os)) || (SystemInfo.isNetware(os)))
    {
      BackupSet bs = new BackupSet("BackupSet");

      bs.setType("FILE");
      bs.setOS(getOS(os));

      bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.LINUX.getName()));
      manager.initBackupSet(bs, "OBM");
      backupSetList.add(bs);
    }

    // In this block and the MySQL and Oracle blocks, the OS field follows getOS(os) but the ID is
    // derived with the Windows name whatever the client OS.
    if ((SystemInfo.isWindows(os)) || (SystemInfo.isLinuxRelated(os)))
    {
      BackupSet bs = new BackupSet("BackupSet");

      bs.setType("Lotus Domino");
      bs.setOS(getOS(os));

      bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
      manager.initBackupSet(bs, "OBM");
      backupSetList.add(bs);
    }
    // The Windows-only entries follow in this order: Notes, Exchange, MAPI, SQL Server, then after
    // MySQL and Oracle come system state, ShadowProtect and Windows system backup.
    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = new BackupSet("BackupSet");

      bs.setType("Lotus Notes");
      bs.setOS(Policy.OS.WINDOWS.getName());

      bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
      manager.initBackupSet(bs, "OBM");
      backupSetList.add(bs);
    }

    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = new BackupSet("BackupSet");

      bs.setType("Microsoft Exchange Server");
      bs.setOS(Policy.OS.WINDOWS.getName());

      bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
      manager.initBackupSet(bs, "OBM");
      backupSetList.add(bs);
    }
    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = new BackupSet("BackupSet");

      bs.setType("Microsoft Exchange Mail (MAPI)");
      bs.setOS(Policy.OS.WINDOWS.getName());

      bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
      manager.initBackupSet(bs, "OBM");
      backupSetList.add(bs);
    }
    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = new BackupSet("BackupSet");

      bs.setType("Microsoft SQL Server");
      bs.setOS(Policy.OS.WINDOWS.getName());

      bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
      manager.initBackupSet(bs, "OBM");
      backupSetList.add(bs);
    }
    // MySQL and, in the next block, Oracle are added for Windows, Mac and Linux-related clients,
    // but not for Netware.
    if ((SystemInfo.isWindows(os)) || (SystemInfo.isMac(os)) || (SystemInfo.isLinuxRelated(os)))
    {
      BackupSet bs = new BackupSet("BackupSet");

      bs.setType("MySQL");
      bs.setOS(getOS(os));

      bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
      manager.initBackupSet(bs, "OBM");
      backupSetList.add(bs);
    }

    if ((SystemInfo.isWindows(os)) || (SystemInfo.isMac(os)) || (SystemInfo.isLinuxRelated(os)))
    {
      BackupSet bs = new BackupSet("BackupSet");

      bs.setType("Oracle Database Server");
      bs.setOS(getOS(os));

      bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
      manager.initBackupSet(bs, "OBM");
      backupSetList.add(bs);
    }
    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = new BackupSet("BackupSet");

      bs.setType("System State");
      bs.setOS(Policy.OS.WINDOWS.getName());

      bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
      manager.initBackupSet(bs, "OBM");
      backupSetList.add(bs);
    }
    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = new BackupSet("BackupSet");

      bs.setType("ShadowProtect Bare Metal");
      bs.setOS(Policy.OS.WINDOWS.getName());

      bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
      manager.initBackupSet(bs, "OBM");
      backupSetList.add(bs);
    }
    if (SystemInfo.isWindows(os))
    {
      BackupSet bs = new BackupSet("BackupSet");

      bs.setType("Microsoft Windows System Backup");
      bs.setOS(Policy.OS.WINDOWS.getName());

      bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
      // An exception from initBackupSet leaves this method at once; doPost then logs it and writes
      // an error instead of a profile.
      manager.initBackupSet(bs, "OBM");
      backupSetList.add(bs);
    }
  }
}
