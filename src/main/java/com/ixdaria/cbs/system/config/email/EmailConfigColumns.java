package com.ixdaria.cbs.system.config.email;

import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$DataType;

/**
 * Columns of an e-mail server list as rdr.config.Index's mail server rows name them: id, name, port, encryption,
 * host, password, enabled.
 */
public class EmailConfigColumns
{
	public static final IConstant$ColumnSpec ID = new IConstant$ColumnSpec(0, "ID", "jsp.system.config.email.EmailServer.ID", IConstant$DataType.LONG);
	public static final IConstant$ColumnSpec NAME = new IConstant$ColumnSpec(1, "Name", "jsp.system.config.email.EmailServer.Name", IConstant$DataType.STRING);
	public static final IConstant$ColumnSpec PORT = new IConstant$ColumnSpec(2, "Port", "jsp.system.config.email.EmailServer.Port", IConstant$DataType.LONG);
	public static final IConstant$ColumnSpec ENCRYPTION = new IConstant$ColumnSpec(3, "Encryption", "jsp.system.config.email.EmailServer.Encryption", IConstant$DataType.BOOLEAN);
	public static final IConstant$ColumnSpec HOST_NAME = new IConstant$ColumnSpec(4, "HostName", "jsp.system.config.email.EmailServer.HostName", IConstant$DataType.STRING);
	public static final IConstant$ColumnSpec PASSWORD = new IConstant$ColumnSpec(5, "Password", "jsp.system.config.email.EmailServer.Password", IConstant$DataType.STRING);
	public static final IConstant$ColumnSpec ENABLED = new IConstant$ColumnSpec(6, "Enabled", "jsp.system.config.email.EmailServer.Enabled", IConstant$DataType.BOOLEAN);
}
