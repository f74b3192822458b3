/*
 * Adds flag names for the source directory and the key to the inherited CommandLineBase options.
 */
package unnamed;

public class SourceKeyOptions extends CommandLineBase {
	protected static String sourceDirFlag = "--source-dir";
	protected static String keyFlag = "--key";
}
