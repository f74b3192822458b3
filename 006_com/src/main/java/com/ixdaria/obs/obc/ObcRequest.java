/*
 * Base servlet for client request handlers: it writes small XML replies (OK, retry, error, quota,
 * account-state and session replies) to an HttpServletResponse, and it offers helpers for quota
 * and status checks, per-user bandwidth throttles, OS and version tests, and allowed-IP range
 * checks. Replies go out either as text through the response writer or as UTF-8 gzip-compressed
 * bytes through the output stream, with content type application/octet-stream. Each method that
 * takes a response opens its own writer and closes it in a finally block, so a response can carry
 * only one such reply. Checked exceptions are passed through sneakyThrow, so none of these methods
 * declares them and callers still receive the original exception type. checkQuota and checkStatus
 * first discard or save the pending backup files through deleteFile and record an audit event, and
 * only then throw.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.bfs.basic.FileHeader;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.microsoft.ExchangePathUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.Platform;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class ObcRequest extends HttpServlet
{
	/**
	 * Per-user throttles keyed by the "u" request parameter. The map is static, so every servlet
	 * instance shares it, and every access synchronizes on the map itself because HashMap is not
	 * thread-safe.
	 */
	private static HashMap<String, Throttle> bandwidthCache = new HashMap<>(100);
	/**
	 * The reply methods below write these same literal texts directly; the constants are for
	 * callers that compare or build replies.
	 */
	public static final String RETRY = "<Reply><RETRY/></Reply>";
	public static final String JOB_INTERRUPTED = "<Reply><JOB_INTERRUPTED/></Reply>";
	public static final String CHECKSUM_INCORRECT = "<Reply><CHECKSUM_INCORRECT/></Reply>";
	private static HashMap requestCache = new HashMap<>();
	public static final String HOST_PARAM_KEY = "host";

	// sequence handling hooks, no-op by default
	protected void checkSeq( Param param )
	{
	}

	protected void decrementSeq( Param param )
	{
	}

	protected void incrementSeq( Param param )
	{
	}

	protected void removeSeq( Param param )
	{
	}

	/**
	 * Closing the BufferedWriter flushes the buffered text into the response writer and then
	 * closes it. After this call nothing more can be added to the response.
	 */
	protected void replyOK( HttpServletResponse res )
	{
		Writer writer;
		try
		{
			writer = new BufferedWriter( res.getWriter() );
			try
			{
				writeOK( writer );
			}
			finally
			{
				writer.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected void replyCheckusmIncorrect( HttpServletResponse res )
	{
		Writer writer;
		try
		{
			writer = new BufferedWriter( res.getWriter() );
			try
			{
				writer.write( "<Reply><CHECKSUM_INCORRECT/></Reply>" );
			}
			finally
			{
				writer.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	/**
	 * The static Writer variants only append a fragment to a writer the caller owns. They never
	 * close it, so callers can combine them with other output.
	 */
	protected static void writeUserLocked( Writer writer )
	{
		try
		{
			writer.write( "<ROOT><USER ERROR=\"USER_LOCKED\"/></ROOT>" );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected static void writePasswordIncorrectLockWarn( Writer writer )
	{
		try
		{
			writer.write( "<ROOT><USER ERROR=\"PASSWORD_INCORRECT_LOCK_WARN\"/></ROOT>" );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected static void writeWrongClientType( Writer writer )
	{
		try
		{
			writer.write( "<ROOT><USER ERROR=\"CLIENT_TYPE_INCORRECT\"/></ROOT>" );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected static void writeSuspendedUser( Writer writer )
	{
		try
		{
			writer.write( "<ROOT><USER ERROR=\"USER_SUSPENDED\"/></ROOT>" );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected static void writePasswordIncorrect( Writer writer )
	{
		try
		{
			writer.write( "<ROOT><USER ERROR=\"PASSWORD_INCORRECT\"/></ROOT>" );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected static void writeNoSuchUser( Writer writer )
	{
		try
		{
			writer.write( "<ROOT><USER ERROR=\"USER_NOT_EXIST\"/></ROOT>" );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected static void writeServerStopped( Writer writer )
	{
		try
		{
			writer.write( "<ROOT><USER ERROR=\"SERVER_STOPPED\"/></ROOT>" );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected static void writeUserQuotaExceeded( Writer writer )
	{
		try
		{
			writer.write( "<ROOT><USER ERROR=\"USER_QUOTA_EXCEEDED\"/></ROOT>" );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected static void writeAddOnModulesQuotaExceeded( Writer writer )
	{
		try
		{
			writer.write( "<ROOT><USER ERROR=\"ADD_ON_MODULES_QUOTA_EXCEEDED\"/></ROOT>" );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected static void writeOK( Writer writer )
	{
		try
		{
			writer.write( "<Reply><OK/></Reply>" );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	/**
	 * Delegates to the static Writer overload and then closes the writer. The static USER_LOCKED
	 * text therefore lives in one place for both forms.
	 */
	protected void writeUserLocked( HttpServletResponse res )
	{
		Writer writer;
		try
		{
			writer = new BufferedWriter( res.getWriter() );
			try
			{
				writeUserLocked( writer );
			}
			finally
			{
				writer.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected void writeUserSuspended( HttpServletResponse res )
	{
		Writer writer;
		try
		{
			writer = new BufferedWriter( res.getWriter() );
			try
			{
				writer.write( "<ROOT><USER ERROR=\"USER_SUSPENDED\"/></ROOT>" );
			}
			finally
			{
				writer.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected void writeNoSuchUser( HttpServletResponse res )
	{
		Writer writer;
		try
		{
			writer = new BufferedWriter( res.getWriter() );
			try
			{
				writeNoSuchUser( writer );
			}
			finally
			{
				writer.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected void writeServerStopped( HttpServletResponse res )
	{
		Writer writer;
		try
		{
			writer = new BufferedWriter( res.getWriter() );
			try
			{
				writer.write( "<ROOT><USER ERROR=\"SERVER_STOPPED\"/></ROOT>" );
			}
			finally
			{
				writer.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected void writeRetry( HttpServletResponse res )
	{
		writeRetry( res, false );
	}

	/**
	 * With gzip, the writer is stacked as OutputStreamWriter, then GZIPOutputStream, then
	 * FlushOnCloseOutputStream, then the servlet stream, with 8192-byte buffers. Without gzip, it
	 * uses the plain text writer with type text/xml.
	 */
	protected void writeRetry( HttpServletResponse res, boolean gzip )
	{
		Writer writer;
		try
		{
			OutputStream localOutputStream = null;
			writer = null;
			try
			{
				if( gzip )
				{
					// The content type is set before the stream or writer is obtained, because
					// setting it afterwards can no longer change the response encoding.
					res.setContentType( "application/octet-stream" );
					localOutputStream = new FlushOnCloseOutputStream( res.getOutputStream(), 8192 );
					OutputStream outputStream = new GZIPOutputStream( localOutputStream, 8192 );
					writer = new OutputStreamWriter( outputStream, "UTF8" );
				}
				else
				{
					res.setContentType( "text/xml" );
					writer = new BufferedWriter( res.getWriter() );
				}
				writer.write( "<Reply><RETRY/></Reply>" );
			}
			finally
			{
				// The writer is closed first so the gzip trailer is written into the inner stream
				// before that stream itself is closed.
				if( writer != null )
					try
					{
						writer.close();
					}
					finally
					{
					}
				if( localOutputStream != null )
					localOutputStream.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected void writeQuotaExceeded( HttpServletResponse res )
	{
		Writer writer;
		try
		{
			writer = new BufferedWriter( res.getWriter() );
			try
			{
				writer.write( "<Reply><QUOTA_EXCEEDED/></Reply>" );
			}
			finally
			{
				writer.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected void writeGroupQuotaExceeded( HttpServletResponse res )
	{
		Writer writer;
		try
		{
			writer = new BufferedWriter( res.getWriter() );
			try
			{
				writer.write( "<Reply><GROUP_QUOTA_EXCEEDED/></Reply>" );
			}
			finally
			{
				writer.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected void writeSkipOverwrite( HttpServletResponse res )
	{
		Writer writer;
		try
		{
			writer = new BufferedWriter( res.getWriter() );
			try
			{
				writer.write( "<Reply><SKIP_OVERWRITE/></Reply>" );
			}
			finally
			{
				writer.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected void writeGroupTotalQuotaExceeded( HttpServletResponse res )
	{
		Writer writer;
		try
		{
			writer = new BufferedWriter( res.getWriter() );
			try
			{
				writer.write( "<Reply><GROUP_TOTAL_QUOTA_EXCEEDED/></Reply>" );
			}
			finally
			{
				writer.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected static void writeNoFullFile( Writer writer )
	{
		try
		{
			writer.write( "<ROOT><USER ERROR=\"NO_FULL_FILE\"/></ROOT>" );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected void replyError( HttpServletResponse res, Throwable e )
	{
		replyError( res, e, false );
	}

	/**
	 * Same stream layering as writeRetry(res, true). The non-gzip branch sets no content type, and
	 * the body is the ROOT/ERROR REASON form produced by writeError(Writer, Throwable).
	 */
	protected void replyError( HttpServletResponse res, Throwable cause, boolean gzip )
	{
		Writer writer;
		try
		{
			OutputStream localOutputStream = null;
			writer = null;
			try
			{
				if( gzip )
				{
					res.setContentType( "application/octet-stream" );
					localOutputStream = new FlushOnCloseOutputStream( res.getOutputStream(), 8192 );
					OutputStream outputStream = new GZIPOutputStream( localOutputStream, 8192 );
					writer = new OutputStreamWriter( outputStream, "UTF8" );
				}
				else
				{
					writer = new BufferedWriter( res.getWriter() );
				}
				writeError( writer, cause );
			}
			finally
			{
				if( writer != null )
					try
					{
						writer.close();
					}
					finally
					{
					}
				if( localOutputStream != null )
					localOutputStream.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected void writeXMLformatError( Writer writer, Exception e )
	{
		writeXMLformatError( writer, e.getMessage() );
	}

	/**
	 * Writes the same ROOT/ERROR REASON shape as writeError(Writer, String). A null message
	 * becomes the literal text "null" before escaping, so the attribute is never empty because of
	 * a null.
	 */
	protected void writeXMLformatError( Writer writer, String message )
	{
		try
		{
			if( message == null )
				message = "null";
			writer.write( "<ROOT><ERROR REASON=\"" );
			writer.write( StringUtil.escapeXml( message ) );
			writer.write( "\"/></ROOT>" );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	/**
	 * Both overloads turn a null exception message into "null" and then pass it to the String
	 * overload, which escapes it as an attribute value.
	 */
	protected void writeError( Writer writer, Exception e )
	{
		if( e.getMessage() == null )
			writeError( writer, "null" );
		else
			writeError( writer, e.getMessage() );
	}
	
	protected void writeError( Writer writer, Throwable e )
	{
		if( e.getMessage() == null )
			writeError( writer, "null" );
		else
			writeError( writer, e.getMessage() );
	}

	/**
	 * Writes only the user name, with no XML markup around it. Null becomes "null".
	 */
	protected void writeNoSuchUser( Writer writer, String uname )
	{
		try
		{
			if( uname == null )
				uname = "null";
			writer.write( uname );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	/**
	 * Produces the bare form <ERROR=message> without XML escaping, unlike the ROOT/Reply variants.
	 */
	protected void writePre5221Error( Writer writer, String errorMsg )
	{
		try
		{
			if( errorMsg == null )
				errorMsg = "null";
			writer.write( "<ERROR=" + errorMsg + ">" );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	/**
	 * The message is escaped before it is given to MessageFormat as an argument. Argument text is
	 * inserted as is and is not parsed as a pattern, so braces in the message cannot break the
	 * format.
	 */
	protected void replyError( Writer writer, String message )
	{
		try
		{
			if( message == null )
				message = "null";
			message = StringUtil.escapeXml( message );
			writer.write( MessageFormat.format( "<Reply><ERROR>{0}</ERROR></Reply>", new Object[] { message } ) );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected void writeError( Writer writer, String message )
	{
		try
		{
			if( message == null )
				message = "null";
			writer.write( "<ROOT><ERROR REASON=\"" );
			writer.write( StringUtil.escapeXml( message ) );
			writer.write( "\"/></ROOT>" );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected void writeErrorXMLFormat( Writer writer, Exception e )
	{
		writeErrorXMLFormat( writer, e.getMessage() );
	}

	/**
	 * Differs from writeError(Writer, String) only in the element: the reason goes into a USER
	 * ERROR attribute instead of ERROR REASON.
	 */
	protected void writeErrorXMLFormat( Writer writer, String message )
	{
		try
		{
			if( message == null )
				message = "null";
			writer.write( "<ROOT><USER ERROR=\"" );
			writer.write( StringUtil.escapeXml( message ) );
			writer.write( "\"/></ROOT>" );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	public static void replyResult( HttpServletResponse res, Result result )
	{
		Writer sockSend;
		try
		{
			sockSend = new BufferedWriter( res.getWriter() );
			try
			{
				writeResult( sockSend, result );
			}
			finally
			{
				sockSend.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	public static void replyDisable( HttpServletResponse res )
	{
		Writer sockSend;
		try
		{
			sockSend = new BufferedWriter( res.getWriter() );
			try
			{
				sockSend.write( "<Reply><DISABLE/></Reply>" );
			}
			finally
			{
				sockSend.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	/**
	 * An empty result becomes the OK reply. Otherwise all messages are joined with single spaces
	 * inside one Err element; for example, messages "A" and "B" give <Reply><Err>A
	 * B</Err></Reply>. Null entries are written as "null".
	 */
	public static void writeResult( Writer writer, Result result )
	{
		try
		{
			if( result.size() == 0 )
			{
				writeOK( writer );
			}
			else
			{
				writer.write( "<Reply><Err>" );
				Vector vMsg = result.getMsgs();
				for( int i = 0; i < vMsg.size(); i++ )
				{
					String msg = (String)vMsg.elementAt( i );
					if( msg == null )
						msg = "null";
					if( i > 0 )
						msg = " " + msg;
					writer.write( StringUtil.escapeXml( msg ) );
				}
				writer.write( "</Err></Reply>" );
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	/**
	 * Resolves the host from the server name and the "u" parameter, looks up the user, and reuses
	 * or creates that user's cached Throttle. The rate is reset from the user's current bandwidth
	 * on every call, so a change to the user's setting takes effect on the next request.
	 */
	protected Throttle getThrottledBandwidth( HttpServletRequest req )
	{
		String uname;
		try
		{
			uname = req.getParameter( "u" );
			String host = ServerContext.getHostResolver().resolveHost( req.getServerName(), uname );
			User user = ServerContext.getUserManager().getUser( uname, host );
			long bf = user.getBandwidth();
			synchronized( bandwidthCache )
			{
				Throttle in = (Throttle)bandwidthCache.get( uname );
				if( in != null )
				{
					in.setRate( bf );
					return in;
				}
				in = Throttle.create();
				in.setRate( bf );
				bandwidthCache.put( uname, in );
				return in;
			}
		}
		catch( Exception e )
		{
		}
		// Reached when any exception occurs, for example when the user cannot be found. It returns
		// a new Throttle that is not cached and whose rate this code never sets.
		return Throttle.create();
	}

	/**
	 * Maps a boolean to "y" or "n" before formatting.
	 */
	protected static final String getAttrib( String key, boolean b )
	{
		return getAttrib( key, b ? "y" : "n" );
	}

	/**
	 * Returns a fragment padded with a space on both sides, so fragments can be joined directly;
	 * for example, getAttrib("K", "a&b") gives ` K="a&amp;b" ` when escapeXml turns & into &amp;.
	 */
	protected static final String getAttrib( String key, String val )
	{
		StringBuffer buff = new StringBuffer( 100 );
		buff.append( " " );
		buff.append( key );
		buff.append( "=\"" );
		buff.append( StringUtil.escapeXml( val ) );
		buff.append( "\" " );
		return buff.toString();
	}

	public static void reply( HttpServletResponse res, Result result )
	{
		Writer writer;
		try
		{
			writer = new BufferedWriter( res.getWriter() );
			try
			{
				write( writer, result );
			}
			finally
			{
				writer.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	/**
	 * Unlike writeResult, each message becomes its own empty element named by the message; for
	 * example, messages "A" and "B" give <Reply><A/><B/></Reply>. An empty result still gives the
	 * OK reply.
	 */
	protected static void write( Writer writer, Result result )
	{
		try
		{
			if( result.size() == 0 )
			{
				writeOK( writer );
			}
			else
			{
				writer.write( "<Reply>" );
				Vector vMsg = result.getMsgs();
				for( int i = 0; i < vMsg.size(); i++ )
				{
					writer.write( "<" );
					writer.write( StringUtil.escapeXml( (String)vMsg.elementAt( i ) ) );
					writer.write( "/>" );
				}
				writer.write( "</Reply>" );
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	/**
	 * This static gzip form wraps the servlet stream directly with a default-size GZIPOutputStream
	 * and has no FlushOnCloseOutputStream layer. It always compresses and always uses the USER
	 * ERROR attribute form.
	 */
	public static void writeError( HttpServletResponse res, String error )
	{
		Writer writer;
		try
		{
			res.setContentType( "application/octet-stream" );
			OutputStream localOutputStream = null;
			writer = null;
			try
			{
				localOutputStream = new GZIPOutputStream( res.getOutputStream() );
				writer = new OutputStreamWriter( localOutputStream, "UTF8" );
				writer.write( "<ROOT><USER ERROR=\"" + StringUtil.escapeXml( error ) + "\"/></ROOT>" );
			}
			finally
			{
				if( writer != null )
					try
					{
						writer.close();
					}
					finally
					{
					}
				if( localOutputStream != null )
					localOutputStream.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	/**
	 * Compressed counterpart of writeOK(Writer). It uses the same layering and close order as
	 * writeError(HttpServletResponse, String).
	 */
	public static void writeOK( HttpServletResponse res )
	{
		Writer writer;
		try
		{
			res.setContentType( "application/octet-stream" );
			OutputStream localOutputStream = null;
			writer = null;
			try
			{
				localOutputStream = new GZIPOutputStream( res.getOutputStream() );
				writer = new OutputStreamWriter( localOutputStream, "UTF8" );
				writer.write( "<Reply><OK/></Reply>" );
			}
			finally
			{
				if( writer != null )
					try
					{
						writer.close();
					}
					finally
					{
					}
				if( localOutputStream != null )
					localOutputStream.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	/**
	 * Sends the session id escaped inside a REPLY/USER SESSION_ID element, gzip-compressed like
	 * the other static stream replies.
	 */
	public static void writeSessionID( HttpServletResponse res, String sid )
	{
		Writer writer;
		try
		{
			res.setContentType( "application/octet-stream" );
			OutputStream localOutputStream = null;
			writer = null;
			try
			{
				localOutputStream = new GZIPOutputStream( res.getOutputStream() );
				writer = new OutputStreamWriter( localOutputStream, "UTF8" );
				writer.write( "<REPLY><USER SESSION_ID=\"" + StringUtil.escapeXml( sid ) + "\"/></REPLY>" );
			}
			finally
			{
				if( writer != null )
					try
					{
						writer.close();
					}
					finally
					{
					}
				if( localOutputStream != null )
					localOutputStream.close();
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	protected static void writeNoBackupSet( Writer writer )
	{
		try
		{
			writer.write( "<ROOT><USER ERROR=\"BACKUPSET_NOT_FOUND\"/></ROOT>" );
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	/**
	 * The checks run in order Windows, Mac, Linux-related, NetWare, and the first match wins. A
	 * host that matches none gives the empty string.
	 */
	protected static String getOS( String host )
	{
		String os = "";

		if( Platform.isWindows( host ) )
		{
			os = Policy.OS.WINDOWS.getName();
		}
		else if( Platform.isMac( host ) )
		{
			os = Policy.OS.MAC.getName();
		}
		else if( Platform.isLinuxRelated( host ) )
		{
			os = Policy.OS.LINUX.getName();
		}
		else if( Platform.isNetware( host ) )
		{
			os = Policy.OS.NETWARE.getName();
		}

		return os;
	}

	/**
	 * Changes the configs in place and returns the same collection it was given, not a copy.
	 */
	protected static Collection setOS( String os, Collection colBackupSetConfig )
	{
		Iterator it = colBackupSetConfig.iterator();
		BackupSetConfig bsConfig = null;

		while( it.hasNext() )
		{
			bsConfig = (BackupSetConfig)it.next();

			// only enforced backup sets without a scope get the OS assigned
			if( DefaultBackupSetPolicy.isEnforcement( bsConfig.getBackupSetId() )
					&& ( "".equals( bsConfig.getBackupScope() ) ) )
			{
				bsConfig.setBackupScope( os );
			}
		}

		return colBackupSetConfig;
	}

	/**
	 * Takes the characters from index 4 up to the first "/" found at or after index 2; for
	 * example, "ABCD1.2/more" gives "1.2". Null or empty input gives "". A string with no "/"
	 * there, or whose "/" comes before index 4, makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public static String getMajorVersion( String requestVersion )
	{
		String majorVersion = "";

		if( requestVersion != null && !"".equals( requestVersion ) )
		{
			majorVersion = requestVersion.substring( 4, requestVersion.indexOf( "/", 2 ) );
		}

		return majorVersion;
	}

	/**
	 * True when runVersion equals minVersion or is later, as ordered by Platform.compareVersion.
	 */
	public static boolean isRunVersionLaterOrEqual( String runVersion, String minVersion )
	{
		return Platform.compareVersion( runVersion, minVersion ) >= 0;
	}

	/**
	 * The lock warning is chosen only when lock-on-fail, a new lock and the server's lock-user
	 * setting are all true; any false value gives the plain PASSWORD_INCORRECT reply.
	 */
	protected void writePasswordIncorrect( boolean isLockOnFail, Writer writer, boolean isNewLock )
	{
		if( isLockOnFail && isNewLock && ServerContext.getServerConfig().getEnableLockUser() )
		{
			writePasswordIncorrectLockWarn( writer );
		}
		else
		{
			writePasswordIncorrect( writer );
		}
	}

	/**
	 * Only backup sets of the MAPI mail type have the name normalized with the given class name;
	 * for any other set the filename is returned unchanged.
	 */
	public String getMAPIFilename( BackupSet backupSet, String filename, String className )
	{
		if( ( backupSet.isExMailMapiType() ) )
		{
			filename = ExchangePathUtil.normalizePath( filename, className, null );
		}

		return filename;
	}
	
	/**
	 * Returns without side effects only when quota >= maxQuota and the group-total flag is false.
	 * For example, quota 100 with maxQuota 100 returns, while quota 99 continues. Pending files
	 * are then handled by deleteFile, an audit event is logged, and an exception is thrown.
	 */
	protected void checkQuota( long quota, long maxQuota, boolean isMaxGroupTotalQuotaExceeded, boolean isMaxGroupTotalQuotaExceeded64, User user, String hostname, String jobName, String snapshotName, String backupJob, String obsVersion, BackupFileCollector fileCollector, boolean compress, boolean fParamGetObsQuotaOffset, FileHeader fileHeader )
	{
		try
		{
			if( quota >= maxQuota && !isMaxGroupTotalQuotaExceeded )
			{
				return;
			}

			deleteFile( user, hostname, jobName, snapshotName, backupJob, fileCollector, compress, fParamGetObsQuotaOffset, fileHeader );

			ServerContext.getAuditLog().logEvent( user.getLongLoginName(), snapshotName, "Backup Operation" );

			if( isRunVersionLaterOrEqual( obsVersion, "6.0.0.0" ) )
			{
				if( isMaxGroupTotalQuotaExceeded )
				{
					throw new OutOfGroupTotalQuota();
				}
				else if( isMaxGroupTotalQuotaExceeded64 )
				{
					throw new OutOfGroupQuota();
				}

				throw new OutOfQuota();
			}
			else
			{
				throw new OutOfQuota();
			}
		}
		catch( Throwable t )
		{
			// The quota exceptions thrown above pass through here unchanged, so callers can catch
			// them by type.
			throw sneakyThrow( t );
		}
	}

	protected void checkStatus( User user, String hostname, String jobName, String snapshotName, String backupJob, BackupFileCollector fileCollector, boolean compress, boolean fParamGetObsQuotaOffset, FileHeader fileHeader )
	{
		try
		{
			// The status is read again after the cleanup when choosing the exception, so SUSPENDED
			// maps to SuspendedUserException and LOCKED maps to UserLockedException. Any other
			// status returns with no side effects.
			if( "SUSPENDED".equals( user.getStatus() ) || "LOCKED".equals( user.getStatus() ) )
			{
				// remove the pending files as the user is suspended or locked
				deleteFile( user, hostname, jobName, snapshotName, backupJob, fileCollector, compress, fParamGetObsQuotaOffset, fileHeader );

				ServerContext.getAuditLog().logEvent( user.getLongLoginName(), snapshotName, "Backup Operation" );

				if( "SUSPENDED".equals( user.getStatus() ) )
				{
					throw new SuspendedUserException( user.getName() );
				}
				else if( "LOCKED".equals( user.getStatus() ) )
				{
					throw new UserLockedException( user.getName() );
				}
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	/**
	 * If params is neither a Param nor a NewUserParam, or its sub-admin hostname is null or empty,
	 * the request's server name is used. The NewUserParam check runs second, so it decides for an
	 * object that is both.
	 */
	public static String getSubAdminHostname( HttpServletRequest req, Object params )
	{
		String hostname = "";
		if( params instanceof Param )
			hostname = ( (Param)params ).getSubAdminHostname();
		if( params instanceof NewUserParam )
			hostname = ( (NewUserParam)params ).getSubAdminHostname();

		if( hostname == null || "".equals( hostname ) )
		{
			return req.getServerName();
		}
		else
		{
			return hostname;
		}
	}

	/**
	 * Chooses one of three actions on the BfsManager. When compress is set, each collected file is
	 * saved on its own with a fresh collector. Otherwise, with the offset flag set, jobs "C" and
	 * "CD" are deleted and other jobs are saved. Without the flag, the job is exported with the
	 * file header.
	 */
	private void deleteFile( User user, String hostname, String jobName, String snapshotName, String backupJob, BackupFileCollector fileCollector, boolean compress, boolean fParamGetObsQuotaOffset, FileHeader fileHeader )
	{
		Iterator iterator = null;

		if( compress )
		{
			iterator = fileCollector.getCollectedFiles().iterator();

			BackupFile backupFile = null;
			while( iterator != null && iterator.hasNext() )
			{
				backupFile = (BackupFile)iterator.next();
				ServerContext.getBfsManager().saveBackupFile( user.getHomeDir(), snapshotName, backupJob, backupFile.getFullPath(), backupFile.getType(), new BackupFileCollector(), backupJob );
			}
		}
		else
		{
			if( fParamGetObsQuotaOffset )
			{
				if( ( "C".equals( jobName ) ) || ( "CD".equals( jobName ) ) )
				{
					ServerContext.getBfsManager().deleteBackupFile( user.getHomeDir(), snapshotName, BfsManager.getCurrentJobName(), hostname, jobName, new BackupFileCollector(), backupJob, true );
				}
				else
				{
					ServerContext.getBfsManager().saveBackupFile( user.getHomeDir(), snapshotName, BfsManager.getCurrentJobName(), hostname, jobName, new BackupFileCollector(), backupJob );
				}

			}
			else
			{
				ServerContext.getBfsManager().exportBackupFile( user.getHomeDir(), snapshotName, BfsManager.getCurrentJobName(), hostname, jobName, backupJob, fileHeader );

			}
		}
	}

	/**
	 * True as soon as any non-null file reports completed. An empty collection, or one holding
	 * only incomplete or null entries, gives false.
	 */
	protected boolean isCompleted( BackupFileCollector fileCollector )
	{
		Iterator iterator = fileCollector.getBackupFiles().iterator();
		boolean isCompleted = false;

		while( iterator != null && iterator.hasNext() )
		{
			BackupFile file = (BackupFile)iterator.next();
			if( file != null && file.isCompleted() )
			{
				isCompleted = true;
				break;
			}
		}

		return isCompleted;
	}

	/**
	 * Writes msg exactly as given, with no escaping or wrapping, so callers must pass a complete
	 * reply such as the MS Exchange quota message below.
	 */
	protected void replyError( HttpServletResponse res, String msg )
	{
		Writer writer;

		try
		{
			writer = null;

			try
			{
				writer = new BufferedWriter( res.getWriter() );
				writer.write( msg );

			}
			finally
			{
				if( writer != null )
				{
					writer.close();
				}
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}
	
	protected void replyExceedMsExchangeQuotaError( HttpServletResponse res )
	{
		String szMsg = "<Reply><ERROR>EXCEED_MSEXCHANGE_QUOTA</ERROR></Reply>";
		replyError( res, szMsg );
	}

	/**
	 * Strictly later: equal versions give false, unlike isRunVersionLaterOrEqual.
	 */
	protected boolean isRunVersionLater( String currentVersion, String isLatestVersion )
	{
		return Platform.compareVersion( currentVersion, isLatestVersion ) > 0;
	}

	/**
	 * A client is allowed when its numeric IP lies inside any [start, end] range, bounds included.
	 * With ranges 10-20 and 30-40, client 35 misses the first range, which sets isAllow to false,
	 * then matches the second, which sets it back to true. A client that matches no range gets an
	 * IOException.
	 */
	public static void checkRequestIP( User user, String clientIP )
	{
		try
		{
			ArrayList<AllowedIP> listAllowedIP = new ArrayList<>();
			
			// make the client can access the server when the allow ip address is empty
			if( listAllowedIP != null && listAllowedIP.size() == 0 )
			{
				return;
			}

			boolean isAllow = true;
			for( int i = 0; listAllowedIP != null && i < listAllowedIP.size(); i++ )
			{
				AllowedIP allowedIP = listAllowedIP.get( i );

				long lStartIP = AbstractRestore.getIPValue( allowedIP.getStartIP() );
				long lEndIP = AbstractRestore.getIPValue( allowedIP.getEndIP() );
				long lClientIP = AbstractRestore.getIPValue( clientIP );

				if( ( lStartIP <= lClientIP ) && ( lClientIP <= lEndIP ) )
				{
					isAllow = true;
					break;
				}
				
				isAllow = false;
			}

			if( !isAllow )
			{
				throw new IOException( "IP=" + clientIP + " not permitted." );
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	/**
	 * Only the empty string falls back to the local destination ID; a null OBS destination ID is
	 * returned as is.
	 */
	protected static String getDestinationID( BackupSet bs )
	{
		String destinationID = bs.getDestinationSettings().getObsDestinationID();
		if( "".equals( destinationID ) )
		{
			destinationID = ( bs.getDestinationSettings().getLocalDestinationID() );
		}

		return destinationID;
	}

	// rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable t ) throws T
	{
		// The cast is unchecked and erased, so the original throwable is thrown unchanged. Call
		// sites write "throw sneakyThrow(t)" so the compiler sees a throw, although this method
		// never returns normally.
		throw (T)t;
	}
}
