package com.ixdaria.cloudbacko.uicomponent;

/**
 * The restore page's dump-tool chooser for a MariaDB set (MySQLServerInfoPanel). MariaDB's dump
 * tool is the same mysqldump executable (MariaDBSettings.mysqldumpPath names "mysqldump"), so it
 * takes the MySQL chooser's label and names.
 */
public class MariaDBDumpPathChooser extends MySQLDumpPathChooser
{
}
