// Written for this build (in no file): SftpManager's SSH connection, with the members the manager calls. Its connection is the one
// the v7 SFtpManager (006) kept itself: one JSch session under a strict host-key check against the account's trusted key, a pool of
// idle sftp channels, and a new session once when a channel cannot be opened. A stream keeps its channel until it is closed.
package com.ixdaria.afc.cloud.sftp;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.RemoteAccessInfo;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.ChannelSftp.LsEntry;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.ProxyHTTP;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import lombok.SneakyThrows;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.Vector;

public class SftpSession
{
	private final RemoteAccessInfo account;
	private final ISftpManager manager;
	private final JSch jsch;
	private final SFtpHostKeyRepository hostKeyRepository;
	private final LinkedList<ChannelSftp> idleChannels = new LinkedList<ChannelSftp>();
	private Session session;

	/**
	 * @param aAccount - the account: host, port, login and trusted host key
	 * @param aRetryController - the manager's retry controller; the session runs each call once
	 * @param aManager - the manager, which logs the session's events
	 */
	public SftpSession( RemoteAccessInfo aAccount, CloudCacheRetryController aRetryController, ISftpManager aManager )
	{
		account = aAccount;
		manager = aManager;
		hostKeyRepository = new SFtpHostKeyRepository( aAccount.getHostName(), aAccount.getPassphrase() );
		jsch = new JSch();
		jsch.setHostKeyRepository( hostKeyRepository );
	}

	public String getHost()
	{
		return account.getHostName();
	}

	/** The host key trusted for the server (base64), as the account holds it. */
	public String getKnownHostKey()
	{
		return account.getPassphrase();
	}

	/** The host key the server sent at the last connect (base64). */
	public String getHostKey()
	{
		return hostKeyRepository.getStoredKey();
	}

	/** The login name of the connected session. */
	public String getAccountId() throws JSchException
	{
		ChannelSftp channel = getChannel();
		try
		{
			return channel.getSession().getUserName();
		}
		finally
		{
			releaseChannel( channel, false );
		}
	}

	private synchronized Session openSession() throws JSchException
	{
		Session s = jsch.getSession( account.getUserName(), account.getHostName(), account.getPort() );
		ProxyInfo proxy = account.getProxyInfo();
		if( proxy != null )
		{
			ProxyHTTP proxyHttp = new ProxyHTTP( proxy.getHost(), Integer.valueOf( proxy.getPort() ) );
			if( proxy.getUser() != null && !proxy.getUser().isEmpty() )
				proxyHttp.setUserPasswd( proxy.getUser(), proxy.getPassword() );
			s.setProxy( proxyHttp );
		}
		// With strict checking an unknown or changed host key fails the connect through the repository.
		s.setConfig( "StrictHostKeyChecking", "yes" );
		s.setPassword( account.getPassword() );
		s.setServerAliveInterval( 30000 ); // 30 seconds server keep alive detection
		s.setDaemonThread( true );
		s.connect();
		session = s;
		return s;
	}

	/**
	 * An idle channel when there is one; else a new channel on the session, and when that fails a new session is opened
	 * and tried once more.
	 */
	private ChannelSftp getChannel() throws JSchException
	{
		synchronized( idleChannels )
		{
			// A pooled channel that died with its session is dropped, not handed out.
			while( !idleChannels.isEmpty() )
			{
				ChannelSftp idle = idleChannels.removeFirst();
				if( idle.isConnected() )
					return idle;
				idle.disconnect();
			}
		}

		ChannelSftp channel;
		try
		{
			channel = (ChannelSftp) session.openChannel( "sftp" );
			channel.connect();
		}
		catch( Throwable t )
		{
			channel = (ChannelSftp) openSession().openChannel( "sftp" );
			channel.connect();
		}
		return channel;
	}

	/**
	 * An exec channel running the command (none: only the login is checked), connected; when it cannot be opened a new
	 * session is opened and tried once more. Exec channels are never pooled.
	 */
	public ChannelExec openExecChannel( String aCommand ) throws JSchException
	{
		ChannelExec channel;
		try
		{
			channel = (ChannelExec) session.openChannel( "exec" );
			if( aCommand != null )
				channel.setCommand( aCommand );
			channel.connect();
		}
		catch( Throwable t )
		{
			channel = (ChannelExec) openSession().openChannel( "exec" );
			if( aCommand != null )
				channel.setCommand( aCommand );
			channel.connect();
		}
		return channel;
	}

	public void closeChannel( ChannelExec aChannel )
	{
		aChannel.disconnect();
	}

	/**
	 * An exec channel for the command; with aConnect false it is not connected yet, so the caller can
	 * attach its streams first and then connects it itself (as the 012 SftpService form). Release it
	 * with releaseExecChannel.
	 */
	@SneakyThrows
	public ChannelExec openExecChannel( String aCommand, boolean aConnect )
	{
		if( aConnect )
			return openExecChannel( aCommand );
		ChannelExec channel;
		try
		{
			channel = (ChannelExec) session.openChannel( "exec" );
		}
		catch( Throwable t )
		{
			channel = (ChannelExec) openSession().openChannel( "exec" );
		}
		if( aCommand != null )
			channel.setCommand( aCommand );
		return channel;
	}

	public void releaseExecChannel( ChannelExec aChannel )
	{
		if( aChannel != null )
			closeChannel( aChannel );
	}

	/**
	 * Runs the command on an exec channel and waits until its output ends (from the 012 SftpService
	 * execCommand body): its standard output, its standard error when aCaptureStderr (else ""), and
	 * its exit status (-1 when the server has not reported one).
	 */
	@SneakyThrows
	public ExecResult runCommand( String aCommand, boolean aCaptureStderr )
	{
		ChannelExec channel = openExecChannel( aCommand, false );
		try
		{
			java.io.ByteArrayOutputStream stderr = aCaptureStderr ? new java.io.ByteArrayOutputStream() : null;
			if( stderr != null )
				channel.setErrStream( stderr );
			InputStream stdout = channel.getInputStream();
			channel.connect( 300000 );
			java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream( 1024 );
			try
			{
				byte[] buf = new byte[1024];
				int n;
				while( ( n = stdout.read( buf ) ) != -1 )
					output.write( buf, 0, n );
			}
			finally
			{
				stdout.close();
			}
			return new ExecResult( output.toString(), stderr != null ? stderr.toString() : "", channel.getExitStatus() );
		}
		finally
		{
			releaseExecChannel( channel );
		}
	}

	/** A channel goes back to the pool, or is closed after a failure. */
	private void releaseChannel( ChannelSftp aChannel, boolean aDisconnect )
	{
		if( aDisconnect || !aChannel.isConnected() )
		{
			aChannel.disconnect();
		}
		else
		{
			synchronized( idleChannels )
			{
				idleChannels.add( aChannel );
			}
		}
	}

	public InputStream getInputStream( String aPath ) throws JSchException, SftpException, IOException
	{
		return openInputStream( aPath );
	}

	/** A stream reading the remote file; its channel is released when it is closed. */
	public InputStream openInputStream( String aPath ) throws JSchException, SftpException, IOException
	{
		final ChannelSftp channel = getChannel();
		try
		{
			return new FilterInputStream( channel.get( aPath ) )
			{
				@Override
				public void close() throws IOException
				{
					try
					{
						super.close();
					}
					finally
					{
						releaseChannel( channel, false );
					}
				}
			};
		}
		catch( SftpException e )
		{
			releaseChannel( channel, true );
			throw e;
		}
	}

	public OutputStream getOutputStream( String aPath ) throws JSchException, SftpException
	{
		final ChannelSftp channel = getChannel();
		try
		{
			return new FilterOutputStream( channel.put( aPath, ChannelSftp.OVERWRITE ) )
			{
				@Override
				public void write( byte[] b, int off, int len ) throws IOException
				{
					out.write( b, off, len );
				}

				@Override
				public void close() throws IOException
				{
					try
					{
						super.close();
					}
					finally
					{
						releaseChannel( channel, false );
					}
				}
			};
		}
		catch( SftpException e )
		{
			releaseChannel( channel, true );
			throw e;
		}
	}

	/**
	 * The attributes of a path, or null when it does not exist; with aFollowLinks a link gives its target's attributes.
	 */
	@SneakyThrows
	public SftpATTRS getAttributes( String aPath, boolean aFollowLinks )
	{
		ChannelSftp channel = getChannel();
		try
		{
			SftpATTRS attrs = aFollowLinks ? channel.stat( aPath ) : channel.lstat( aPath );
			releaseChannel( channel, false );
			return attrs;
		}
		catch( SftpException e )
		{
			releaseChannel( channel, false );
			if( e.id == ChannelSftp.SSH_FX_NO_SUCH_FILE )
				return null;
			throw e;
		}
	}

	/** The entries of a directory; a missing directory gives none. */
	public Vector<LsEntry> list( String aPath ) throws JSchException, SftpException
	{
		ChannelSftp channel = getChannel();
		try
		{
			Vector<LsEntry> entries = channel.ls( aPath );
			releaseChannel( channel, false );
			return entries;
		}
		catch( SftpException e )
		{
			releaseChannel( channel, false );
			if( e.id == ChannelSftp.SSH_FX_NO_SUCH_FILE || "No such file".equals( e.getMessage() ) )
				return new Vector<LsEntry>();
			throw e;
		}
	}

	/**
	 * Creates a directory: false when it already exists as one, or when the server answers a plain failure (SSH_FX_FAILURE);
	 * a directory not found after it is made fails.
	 */
	public boolean mkdir( String aPath ) throws JSchException, SftpException, CloudException
	{
		ChannelSftp channel = getChannel();
		try
		{
			try
			{
				SftpATTRS attrs = channel.lstat( aPath );
				if( attrs != null && attrs.isDir() )
					return false;
			}
			catch( SftpException e )
			{
				// not there: created below
			}
			channel.mkdir( aPath );
			if( channel.lstat( aPath ) == null )
				throw new CloudException( "[SftpSession.mkdir] Failed to mkdir '" + aPath + "'" );
			return true;
		}
		catch( SftpException e )
		{
			if( e.id == ChannelSftp.SSH_FX_FAILURE )
				return false;
			throw e;
		}
		finally
		{
			releaseChannel( channel, false );
		}
	}

	public void rename( String aOldPath, String aNewPath ) throws JSchException, SftpException
	{
		ChannelSftp channel = getChannel();
		try
		{
			channel.rename( aOldPath, aNewPath );
		}
		finally
		{
			releaseChannel( channel, false );
		}
	}

	/** Removes a directory (the manager's delete of a directory). */
	@SneakyThrows
	public void lock( String aPath )
	{
		ChannelSftp channel = getChannel();
		try
		{
			channel.rmdir( aPath );
		}
		finally
		{
			releaseChannel( channel, false );
		}
	}

	/** Removes a file (the manager's delete of a file). */
	@SneakyThrows
	public void unlock( String aPath )
	{
		ChannelSftp channel = getChannel();
		try
		{
			channel.rm( aPath );
		}
		finally
		{
			releaseChannel( channel, false );
		}
	}

	/** The server's canonical form of the home directory. */
	public String resolveHomeDir( String aPath ) throws JSchException, SftpException
	{
		ChannelSftp channel = getChannel();
		try
		{
			return channel.realpath( aPath );
		}
		finally
		{
			releaseChannel( channel, false );
		}
	}

	/** An absolute path as it is; any other path in the server's canonical form. */
	@SneakyThrows
	public String resolvePath( String aPath, boolean isAbsolutePath )
	{
		return isAbsolutePath ? aPath : resolveHomeDir( aPath );
	}

	/** Closes the pooled channels and the session. */
	public void disconnect()
	{
		synchronized( idleChannels )
		{
			for( ChannelSftp channel : idleChannels )
				channel.disconnect();
			idleChannels.clear();
		}
		if( session != null )
		{
			session.disconnect();
			session = null;
		}
		manager.logInfo( "SftpSession.disconnect", "Disconnected from " + account.getHostName() );
	}
}
