/*
 * Root of the option-name hierarchy. It holds long-form option names as protected static fields
 * for subclasses, which also get ClasspathLoader's helpers.
 */
package unnamed;

abstract class CommonOptions extends ClasspathLoader
{  
  /* application home */
  protected static String appHomeOption = "--app-home";

  protected static String backupSetOption = "--backup-set";

  protected static String backupDestOption = "--backup-dest";
  
  protected static String settingHomeOption = "--setting-home";

  /* print general help info */
  protected static String helpOption = "--help";
}
