/*
 * Gathers shared command-line pieces for subclasses as static fields: flag names, a pattern
 * example, a stdin reader, localized error messages and default settings. These sit on top of the
 * flags inherited from OptionBase.
 */
package unnamed;

import com.ixdaria.afc.util.Y;
import com.ixdaria.afc.util.aa;
import com.ixdaria.aua.ajw;
import com.ixdaria.aua.azp;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class CommandLineBase extends OptionBase implements azp {
	protected static String allFlag = "--all";
	protected static String dateFlag = "--date";
	protected static String defaultFlag = "--default";
	protected static String filterFlag = "--filter";
	protected static String fromFlag = "--from";
	protected static String noneFlag = "--none";
	protected static String setPermissionFlag = "--set-permission";
	protected static String skipInvalidKeyFlag = "--skip-invalid-key";
	protected static String syncFlag = "--sync";
	protected static String toFlag = "--to";
	protected static String tempDirFlag = "--temp-dir";
	protected static String verifyDeltaFileChksumFlag = "--verify-delta-file-chksum";
	protected static String patternExample = "-Pattern=xxx-Type=yyy-Target=zzz";

	/**
	 * One reader wraps System.in for the whole class hierarchy, so every subclass reads input from
	 * the same buffer.
	 */
	protected static BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
	/**
	 * Messages are looked up by key once, when the class loads.
	 */
	protected static String wrongParameterMessage = ajw.a.getMessage("CMD_WRONG_PARAMETER");
	protected static String backupSetNotFoundMessage = ajw.a.getMessage("BACKUPSET_NOT_FOUND");
	protected static Y defaultSettings = aa.e();
}
