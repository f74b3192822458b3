package unnamed;

/**
 * Adds the source directory and key option names to the base command options.
 */
public class SourceKeyOptions extends FileRestoreCmd // BaseCommand = the built FileRestoreCmd (same option names, stdin reader and messages)
{
  protected static String sourceDirOption = "--source-dir";

  protected static String keyOption = "--key";
}
