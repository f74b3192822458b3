/*
 * Holds the option names, one stdin reader, two localized messages and the default result writer
 * for command subclasses, all as protected static fields. These fields are set once when the class
 * loads, so the message lookups and the result writer lookup happen at that point.
 */
package unnamed;

import com.ixdaria.afc.util.ResultWriter;
import com.ixdaria.afc.util.ResultWriters;
import com.ixdaria.cloud.AuaMessages;
import com.ixdaria.cloud.Command;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class BaseCommand extends CommonOptions implements Command
{
  protected static String allOption = "--all";
  
  protected static String dateOption = "--date";

  protected static String defaultOption = "--default";

  protected static String filterOption = "--filter";

  protected static String fromOption = "--from";

  protected static String noneOption = "--none";

  protected static String setPermissionOption = "--set-permission";
  
  protected static String skipInvalidKeyOption = "--skip-invalid-key";

  protected static String syncOption = "--sync";

  protected static String toOption = "--to";

  protected static String tempDirOption = "--temp-dir";

  protected static String verifyDeltaFileChksumOption = "--verify-delta-file-chksum";

  protected static String patternTemplateOption = "-Pattern=xxx-Type=yyy-Target=zzz";

  /**
   * All subclasses share this one buffered reader over System.in. Another reader on System.in
   * could miss input that this one has already buffered.
   */
  protected static BufferedReader stdinReader = new BufferedReader(new InputStreamReader(System.in));
  
  protected static String wrongParameterMessage = AuaMessages.bundle.getMessage("CMD_WRONG_PARAMETER");

  protected static String backupSetNotFoundMessage = AuaMessages.bundle.getMessage("BACKUPSET_NOT_FOUND");
  
  protected static ResultWriter resultWriter = ResultWriters.getDefault();
}
