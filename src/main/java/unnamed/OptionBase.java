package unnamed;

/**
 * @ClassName : OptionBase.java
 * 
 *            Base class to provide default command-line options.
 * 
 */
abstract class OptionBase extends UrlClassLoaderSupport {

	/**
	 * These are shared option names; subclasses add their own flags to them.
	 */
	protected static String appHomeFlag = "--app-home";
	protected static String backupSetFlag = "--backup-set";
	protected static String backupDestFlag = "--backup-dest";
	protected static String settingHomeFlag = "--setting-home";
	protected static String helpFlag = "--help";
}
