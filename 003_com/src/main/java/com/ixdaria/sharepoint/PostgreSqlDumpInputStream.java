package com.ixdaria.sharepoint;

import java.io.IOException;

/**
 * Wraps a dump process's output and checks it twice. The first bytes must contain "PostgreSQL",
 * and the last bytes must contain the completion trailer.
 */
public class PostgreSqlDumpInputStream extends ProcessInputStream
{
	protected boolean validated = false;
	protected int headerLength = 64;

	public PostgreSqlDumpInputStream( Process process, String processName, BackupTimestamp ts )
	{
		super( process, processName, ts );
	}

	@Override
	public synchronized int read( byte buffer[], int offset, int length )
		throws IOException
	{
		// Only read enough data for header if header has not been checked
		int maxLength = ( !validated ) ? Math.min( length, headerLength ) : length;

		// Until the header is checked, each read is capped at headerLength (64) bytes. This lets
		// the check run as soon as 64 bytes have been read.
		int count = super.read( buffer, offset, maxLength );

		if ( count > 0 && !validated && getBytesRead() >= headerLength )
		{
			// The flag is set before checkHeader, so the header is checked at most once, even if
			// the check throws.
			validated = true;

			checkHeader();
		}

		return count;
	}

	protected synchronized void checkHeader()
		throws IOException
	{
		// Reset to the first mark
		bufferedStream.reset();

		byte[] buf = new byte[ 256 ];

		int count = bufferedStream.read( buf );

		String s = new String( buf, 0, count );

		/** Expect below header in PostgreSQL dump file:
		 *	-- PostgreSQL database dump
		 *	--
		 */
		if ( !s.contains( "PostgreSQL" ) )
		{
			throw new IOException( "Invalid data in dump file. First "
				+ count + " bytes:[" + s + "]" );
		}
	}

	@Override
	protected void reportResult( BackupTimestamp ts )
		throws IOException
	{
		// Reset to the first mark
		bufferedStream.reset();

		// Read last 256 bytes
		byte[] buf = new byte[ 256 ];

		int count = com.ixdaria.afc.io.StreamUtil.readFully( bufferedStream, buf, 0, buf.length );

		String s = new String( buf, 0, Math.max( count, 0 ) );

		// The match is case-insensitive, so any casing of the trailer passes.
		if ( !s.toLowerCase().contains( "postgresql database dump complete" ) )
		{
			if ( !PostgreSqlBackup.VALIDATE_ERROR_SUPPRESS )
			{
				// Expecting the trailer to read as following in the last 256 bytes when dump is valid:
				// -- PostgreSQL database dump complete
				throw new IOException( "Invalid data in dump file. Last "
					+ count + " bytes:[" + s + "]" );
			}
			else
			{
				if ( ts != null )
					ts.log( "Validate failed for data of " + processName + ". This issue is suppressed by debug option. Last " + s.length() + " bytes:[" + s + "]" ); 
				return;
			}
		}
		
		if ( ts != null )
			ts.log( "Validate Successful for data of " + processName + ". Last " + s.length() + " bytes:[" + s + "]" ); 
	}

} // EOF class PostgreSqlDumpInputStream
