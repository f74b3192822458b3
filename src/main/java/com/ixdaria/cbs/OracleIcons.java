/*
 * Supplies one of three shared Swing icons, loaded from classpath images when the class is
 * initialized, chosen by the two flags passed to getOracleIcon.
 */
package com.ixdaria.cbs;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class OracleIcons {
  
  protected static final Icon databaseIcon = new ImageIcon(OracleIcons.class.getResource("/images/system/node_oracle_database.gif"));
    
  protected static final Icon pluggableDatabaseIcon = new ImageIcon(OracleIcons.class.getResource("/images/system/node_oracle_pluggableDatabase.gif"));
    
  protected static final Icon tablespaceIcon = new ImageIcon(OracleIcons.class.getResource("/images/system/node_oracle_tablespace.gif"));
  
  /**
   * isDatabase takes precedence: both flags true gives the database icon, and both false gives the
   * tablespace icon.
   */
  public static Icon getOracleIcon(boolean isDatabase, boolean isPluggableDatabase) {
    if (isDatabase) {
      return databaseIcon;
    } else if (isPluggableDatabase) {
      return pluggableDatabaseIcon;
    } else {
      return tablespaceIcon;
    }
  }
  
}
