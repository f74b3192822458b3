package unnamed;

/**
 * Adds the source directory and key option names to the base command options.
 */
public class SourceKeyOptions extends BaseCommand
{
  protected static String sourceDirOption = "--source-dir";

  protected static String keyOption = "--key";
}
