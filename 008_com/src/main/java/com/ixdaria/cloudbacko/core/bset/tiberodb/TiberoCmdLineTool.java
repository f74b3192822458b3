/*
 * Runs external command lines for a Tibero backup set and defines the base of per-platform
 * managers that build them. execute starts a process through ProcessRunner and attaches the
 * caller's event listener only while it runs. TbrManager holds the Tibero home and credentials and
 * caches one tool per EXEC_TYPE, created on first request by the subclass. It also parses license
 * text into a LicenseInfo. getInstance picks the Windows or Unix subclass for the running system.
 */
package com.ixdaria.cloudbacko.core.bset.tiberodb;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cloudbacko.ProcessEventListener;
import com.ixdaria.cloudbacko.ProcessListener;
import com.ixdaria.cloudbacko.ProcessRunner;
import com.ixdaria.cloudbacko.UnixTbrManager;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

public class TiberoCmdLineTool {
  /**
   * Returns whatever ProcessRunner.run returns for the command; env and workingDir are handed on
   * unchanged. With DEBUG on, the full command array is printed first.
   */
  public static int execute(String[] cmd, String[] env, File workingDir,
      ProcessEventListener pel) {
    if (TiberoConstants.DEBUG) {
      System.out.println("[TiberoCmdLineTool.execute] " + Arrays.toString(cmd));
    }

    ProcessListener pl = new ProcessListener();
    if (pel != null) {
      pl.addListener(pel);
    }

    // The finally block detaches the caller's listener whether run returns or throws.
    try {
      return ProcessRunner.run(cmd, env, workingDir, pl);
    } finally {
      if (pel != null) {
        pl.removeListener(pel);
      }
    }
  }

  /**
   * Subclasses supply createTool, getLicenseLines and the create*Tool factories; this class
   * supplies the lazy tool cache, DSN checks and license parsing.
   */
  public static abstract class TbrManager {
    protected final File home;
    protected final String user;
    protected final String pass;
    protected TiberoUtil util = null;

    /**
     * One slot per EXEC_TYPE constant before COUNT, indexed by ordinal, and filled lazily by
     * getTool.
     */
    protected TbrTool[] tools = new TbrTool[EXEC_TYPE.COUNT.ordinal()];

    protected TbrManager(File tiberoHome, String user, String pass) {
      home = tiberoHome;

      this.user = user;
      this.pass = pass;
    }

    public void init() {
    }

    public File getHomeDir() {
      return home;
    }

    /**
     * Creates the TiberoUtil for this user on the first isValid or isAvailable call and reuses it
     * afterwards.
     */
    private TiberoUtil getUtil() {
      if (util == null) {
        util = TiberoUtil.getInstance(user);
      }
      return util;
    }

    public boolean isValid(String tibdsn) throws Exception {
      return getUtil().isValid(tibdsn);
    }

    public boolean isAvailable(String tibdsn) {
      return getUtil().isAvailable(tibdsn);
    }

    protected abstract TbrTool createTool(EXEC_TYPE type) throws Exception;

    /**
     * Ordinals are never negative, so in practice the check rejects only types whose ordinal is
     * COUNT's or higher. Each valid type's tool is built by createTool once and then returned from
     * the cache.
     */
    protected TbrTool getTool(EXEC_TYPE type) throws Exception {
      int index = type.ordinal();
      if (index < 0 || index >= tools.length) {
        throw new RuntimeException("[TiberoCmdLineTool.TbrManager.getTool] Invalid tool");
      }
      if (tools[index] == null) {
        tools[index] = createTool(type);
      }

      return tools[index];
    }

    protected abstract Collection<String> getLicenseLines() throws Exception;

    public LicenseInfo getLicense() throws Exception {
      // use the simulated license lines when simulation is enabled
      Collection<String> lines =
          (TiberoConstants.simulator != null) ? TiberoSimulator.getLicenseLines() : getLicenseLines();

      // Each entry pairs an empty value with a label to search for; a value that is still empty
      // marks a field not yet found.
      BackupSetTypeOption labels[] = new BackupSetTypeOption[] {
          new BackupSetTypeOption("", "Product Name:"),
          new BackupSetTypeOption("", "Product Version:"),
          new BackupSetTypeOption("", "License Type:"),
          new BackupSetTypeOption("", "Edition:"),
          new BackupSetTypeOption("", "Expiration Time:")
      };

      boolean foundAny = false;
      // Each line is matched against the still-unfilled labels without regard to case, and it
      // fills at most one label. The value is the trimmed text after the label, so "License Type:
      // demo" gives "demo". The first line that matches a label wins, and later lines cannot
      // overwrite it.
      for (String line : lines) {
        for (BackupSetTypeOption label : labels) {
          if ("".equals(label.getValue())) {
            String l = label.getLabel().toUpperCase();
            int pos = line.toUpperCase().indexOf(l);
            if (pos >= 0) {
              label.setValue(line.substring(pos + l.length()).trim());
              foundAny = true;
              break;
            }
          }
        }
      }

      // Throws only when no label matched at all; if some labels matched, the unmatched fields
      // stay empty in the result.
      if (!foundAny) {
        throw new Exception("Fail get license information. Please check your installation.");
      }

      return new LicenseInfo(
          labels[0].getValue(),
          labels[1].getValue(),
          labels[2].getValue(),
          labels[3].getValue(),
          labels[4].getValue()
      );
    }

    public abstract TbrCommand createDefaultTool(
        TiberoDatabase clientdb, String creds, String option) throws Exception;

    public abstract TbrCommand createBackupTool(
        TiberoDatabase clientdb, String creds, String option) throws Exception;

    public abstract TbrCommand createRestoreTool(
        TiberoDatabase clientdb, String creds, String option) throws Exception;

    public abstract TbrCommand createDumpTool(
        TiberoDatabase clientdb, String creds, String option) throws Exception;

    public abstract TbrCommand createLoadTool(
        TiberoDatabase clientdb, String creds, String option) throws Exception;

    public abstract TbrCommand createCheckTool(
        TiberoDatabase clientdb, String creds, String option) throws Exception;

    public abstract TbrCommand createRecoverTool(
        TiberoDatabase clientdb, String creds, String option) throws Exception;

    public abstract TbrCommand createLoggedTool(
        TiberoDatabase clientdb, File workingDir, String creds, String option, Logger logger) 
        throws Exception;

    /**
     * Windows is checked before Unix; any other platform throws.
     */
    public static TbrManager getInstance(File home, String sysUser, String sysPass) {
      if (SystemInfo.isWindows) {
        return new com.ixdaria.cloudbacko.core.bset.tiberodb.os.win.WinTbrManager(home, sysUser, sysPass);
      }

      if (SystemInfo.isUnix) {
        return new UnixTbrManager(home, sysUser, sysPass);
      }

      throw new RuntimeException("[TiberoCmdLineTool.TbrManager.getInstance] Un-supported platform");
    }
  }
}
