/*
 * Gathers static values that command-line commands can share: option flags, a pattern hint, one
 * buffered reader over standard input, two localized messages, a helper instance and the loaded
 * settings. All are set when the class first loads, so the message and settings lookups run once
 * at that time.
 */
package unnamed;

import com.ixdaria.afc.util.Settings;
import com.ixdaria.afc.util.SettingsProvider;
import com.ixdaria.gsuite.CliMessages;
import com.ixdaria.gsuite.CommandOptions;
import com.ixdaria.gsuite.CommandSupport;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class CliCommand extends AbstractCommand implements CommandSupport
{
	protected static String allOption = "--all";
	/**
	 * Two options take their text from CommandOptions constants instead of literals here.
	 */
	protected static String extraOption = CommandOptions.EXTRA_OPTION;
	protected static String defaultOption = "--default";
	protected static String filterOption = "--filter";
	protected static String fromOption = "--from";
	protected static String noneOption = "--none";
	protected static String setPermissionOption = "--set-permission";
	protected static String skipInvalidKeyOption = "--skip-invalid-key";
	protected static String syncOption = "--sync";
	protected static String toOption = "--to";
	protected static String tempDirOption = "--temp-dir";
	protected static String lastOption = CommandOptions.LAST_OPTION;
	protected static String patternHint = "-Pattern=xxx-Type=yyy-Target=zzz";
	/**
	 * One reader wraps System.in for all users of this class, since a second buffered reader could
	 * miss input this one has already buffered.
	 */
	protected static BufferedReader stdinReader = new BufferedReader(new InputStreamReader(System.in));
	protected static String wrongParameterMessage = CliMessages.bundle.getMessage("CMD_WRONG_PARAMETER");
	protected static String backupSetNotFoundMessage = CliMessages.bundle.getMessage("BACKUPSET_NOT_FOUND");
	
	private static AssistantWrapper sharedHelper = AssistantWrapper.getInstance();

	protected static Settings settings = SettingsProvider.getSettings();
}
