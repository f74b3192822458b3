package com.ixdaria.cbs.rdr.config.system;

import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$DataType;

/**
 * Columns of the redirector's backup server list (rdr.config.Index rows; the delete trigger finds a row's id by
 * the ID column's name): id, enabled, system login, password, host, HTTPS on and port, HTTP on and port.
 */
public class BackupServerColumns
{
	public static final IConstant$ColumnSpec ID = new IConstant$ColumnSpec(0, "ID", "jsp.rdr.config.system.BackupServer.ID", IConstant$DataType.LONG);
	public static final IConstant$ColumnSpec ENABLED = new IConstant$ColumnSpec(1, "Enabled", "jsp.rdr.config.system.BackupServer.Enabled", IConstant$DataType.BOOLEAN);
	public static final IConstant$ColumnSpec LOGIN_NAME = new IConstant$ColumnSpec(2, "LoginName", "jsp.rdr.config.system.BackupServer.LoginName", IConstant$DataType.STRING);
	public static final IConstant$ColumnSpec PASSWORD = new IConstant$ColumnSpec(3, "Password", "jsp.rdr.config.system.BackupServer.Password", IConstant$DataType.STRING);
	public static final IConstant$ColumnSpec HOSTNAME = new IConstant$ColumnSpec(4, "Hostname", "jsp.rdr.config.system.BackupServer.Hostname", IConstant$DataType.STRING);
	public static final IConstant$ColumnSpec SSL_ENABLED = new IConstant$ColumnSpec(5, "SslEnabled", "jsp.rdr.config.system.BackupServer.SslEnabled", IConstant$DataType.BOOLEAN);
	public static final IConstant$ColumnSpec SSL_PORT = new IConstant$ColumnSpec(6, "SslPort", "jsp.rdr.config.system.BackupServer.SslPort", IConstant$DataType.LONG);
	public static final IConstant$ColumnSpec HTTP_ENABLED = new IConstant$ColumnSpec(7, "HttpEnabled", "jsp.rdr.config.system.BackupServer.HttpEnabled", IConstant$DataType.BOOLEAN);
	public static final IConstant$ColumnSpec HTTP_PORT = new IConstant$ColumnSpec(8, "HttpPort", "jsp.rdr.config.system.BackupServer.HttpPort", IConstant$DataType.LONG);
}
