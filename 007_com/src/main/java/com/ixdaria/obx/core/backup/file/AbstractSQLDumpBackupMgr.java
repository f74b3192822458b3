/*
 * Base for managers that connect to a database server and produce a dump from it. The constructor
 * normalises the port, user and password into fields, then calls initialize. initialize connects
 * through the subclass's tryConnect and stores the path returned by dumpDatabase in dumpPath. It
 * then compares the server's reported host type with the requested one, closing the connection and
 * rethrowing on any failure.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.AbstractCommandInfo;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.SQLException;

public abstract class AbstractSQLDumpBackupMgr
{
	protected String host = "127.0.0.1";

	protected String port = "";

	protected String user = "";

	protected String password = "";

	protected Connection connection = null;

	protected String dumpPath = null;

	protected String hostType = null;
	
	protected String database = null;
	
	protected AbstractCommandInfo context = null;

	protected abstract String getDriverName();
	
	protected abstract String dumpDatabase() throws SQLDumpException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException;	

	public abstract String getHostType();

	/**
	 * Same as the full constructor with the host type check turned on.
	 */
	protected AbstractSQLDumpBackupMgr(AbstractCommandInfo context, String host_type, String host, String port, String user, String password) throws Exception
	{
		this(context, host_type, host, port, user, password, true);
	}

	protected AbstractSQLDumpBackupMgr(AbstractCommandInfo context, String host_type, String host, String port, String user, String password, boolean checkHostType) throws Exception
	{
		if (port == null)
			port = "";
		
		// A non-empty port must parse as an int, so "abc" or " 3306" throws NumberFormatException
		// out of the constructor, while a null or empty port leaves the field "".
		if (false == "".equals(port))
		{
			// to validate whether port is integer
			Integer.parseInt(port);
			
			this.port = port;
		}
		
		this.host = host;

		if (user != null && !"".equals(user))
		{
			this.user = user;

			// The password is kept only when a user is given, so a password without a user stays
			// "".
			if (password != null && !"".equals(password))
			{
				this.password = password;
			}
		}

		this.context = context;
		
		// Receives the normalised field values, not the raw arguments.
		initialize(host_type, this.host, this.port, this.user, this.password, checkHostType);
	}

	protected abstract boolean tryConnect(String host, String port, String user, String password) throws SQLDumpException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
	
	protected synchronized boolean connect() throws SQLDumpException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		return tryConnect(this.host, this.port, this.user, this.password);
	}

	protected synchronized void closeConnection()
	{
		if (connection != null)
		{
			try
			{
				connection.close();
			}
			catch (SQLException e)
			{
				// The finally block still runs after this return, so the connection is dropped
				// even when close fails, and the SQLException is swallowed.
				return;
			}
			finally
			{
				connection = null;
			}
		}
	}

	public void close()
	{
		closeConnection();
	}
	
	public void initialize(String host_type, String host, String port, String user, String password, boolean checkHostType) throws Exception
	{
		try
		{
		tryConnect(host, port, user, password);
		
		dumpPath = dumpDatabase();
		
			String serverHostType = getHostType();
			// A null server host type skips the check. A server reporting "A" while the settings
			// say "B" throws only when checkHostType is true.
			if (checkHostType && serverHostType != null && !serverHostType.equals(host_type))
			{
				throw new Exception("Host Type mismatch. Server host type = " + serverHostType + ", settings host type = " + host_type);
			}
		}
		catch (Exception e)
		{
			closeConnection();
			throw e;
		}
		
		// Recorded only after connecting, dumping and checking all succeed.
		this.hostType = host_type;
	}
}
