/*
 * Adds host, port, SSH, login, password and version option names to the source and key options it
 * inherits.
 */
package unnamed;

public class ConnectionOptions extends SourceKeyOptions
{
  protected static String hostOption = "--host";

  protected static String portOption = "--port";

  protected static String sshOption = "--ssh";
  
  protected static String loginOption = "--login";

  protected static String pwdOption = "--pwd";
  
  protected static String versionOption = "--version";
}
