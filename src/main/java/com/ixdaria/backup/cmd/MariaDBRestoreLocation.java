package com.ixdaria.backup.cmd;

/**
 * Written for this build: the restore location of a MariaDB database restore. MariaDB restores
 * through the MySQL dump restore (MySqlBackup, with the MariaDB dump tool path the server-info
 * panel sets); the own type tells the restore factory to run the MariaDB restore command.
 */
public class MariaDBRestoreLocation extends MySQLRestoreLocation
{
}
