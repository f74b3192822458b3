/*
 * Adds restore-related flags, a shared console reader, localized error messages and a logger to
 * the shared option names, all as statics set up when the class loads. Loading the class also
 * calls AppHandle.create, so job settings and the remote log configuration are read at that point.
 */
package unnamed;

import com.ixdaria.afc.util.FsUtil;
import com.ixdaria.afc.util.FsUtilRegistry;
import com.ixdaria.sharepoint.BaseCommand;
import com.ixdaria.sharepoint.MessageResources;
import com.ixdaria.sharepoint.RestoreFileConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class CommandLine extends CommandBase implements RestoreFileConfig
{
	protected static String optionAll = "--all";

	protected static String optionDate = BaseCommand.dateOption;

	protected static String optionDefault = "--default";

	protected static String optionFilter = "--filter";

	protected static String optionFrom = "--from";

	protected static String optionNone = "--none";

	protected static String optionSetPermission = "--set-permission";

	protected static String optionSkipInvalidKey = "--skip-invalid-key";

	protected static String optionSync = "--sync";

	protected static String optionTo = "--to";

	protected static String optionTempDir = "--temp-dir";

	protected static String optionVerifyDeltaFileChecksum = BaseCommand.verifyDeltaFileChecksumOption;

	/**
	 * Sample of the filter syntax: three dash-led key=value parts for pattern, type and target.
	 */
	protected static String patternExample = "-Pattern=xxx-Type=yyy-Target=zzz";

	/**
	 * One buffered reader over System.in shared by all subclasses; a second buffered reader on the
	 * same stream could read ahead and take input meant for this one.
	 */
	protected static BufferedReader stdinReader = new BufferedReader(new InputStreamReader(
		System.in));

	protected static String wrongParameterMessage = MessageResources.RESOURCES
		.getMessage("CMD_WRONG_PARAMETER");

	protected static String backupSetNotFoundMessage = MessageResources.RESOURCES
		.getMessage("BACKUPSET_NOT_FOUND");

	/**
	 * Null when jobs are disabled or no remote log configuration parses.
	 */
	private static AppHandle appHandle = AppHandle.create();

	protected static FsUtil logger = FsUtilRegistry.getUnixUtil();
}
