/*
 * Holds the restore command's option names, a standard input reader, resource messages and logging
 * helpers as static fields, all set when the class is first initialized.
 */
package unnamed;

import com.ixdaria.afc.util.SystemUtil;
import com.ixdaria.ani.util.NativeUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.restore.file.RestoreFileConstants;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class FileRestoreCmd extends CommandBase implements RestoreFileConstants
{
	protected static String OPT_ALL = "--all";

	protected static String OPT_DATE = com.ixdaria.cbs.CommandBase.dateOption;

	protected static String OPT_DEFAULT = "--default";

	protected static String OPT_FILTER = "--filter";

	protected static String OPT_FROM = "--from";

	protected static String OPT_NONE = "--none";

	protected static String OPT_SET_PERMISSION = "--set-permission";

	protected static String OPT_SKIP_INVALID_KEY = "--skip-invalid-key";

	protected static String OPT_SYNC = "--sync";

	protected static String OPT_TO = "--to";

	protected static String OPT_TEMP_DIR = "--temp-dir";

	protected static String OPT_VERIFY_DELTA_FILE_CHKSUM = com.ixdaria.cbs.CommandBase.verifyDeltaChecksumOption;

	protected static String OPT_PATTERN_TEMPLATE = "-Pattern=xxx-Type=yyy-Target=zzz";

	/**
	 * A single shared reader over System.in; a second buffered wrapper could read ahead and take
	 * input meant for this one.
	 */
	protected static BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));

	protected static String msgWrongParameter = ObcRes.resource.getMessage("CMD_WRONG_PARAMETER");

	protected static String msgBackupSetNotFound = ObcRes.resource.getMessage("BACKUPSET_NOT_FOUND");

	/**
	 * Obtained at class initialization, so it is null outside job mode or when system properties
	 * give no assistant configuration.
	 */
	private static AssistantWrapper assistant = AssistantWrapper.getInstance();

	protected static NativeUtil logger = SystemUtil.getHelper();

}
