/*
 * Daemon thread that reads an item's bytes from a 32 KiB pipe and builds the BackupFile's preview
 * with PreviewFTSReader. ExchangeItemInputStream writes into the pipe and checks the shared
 * MailBodyPreview flag to know when to stop.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.cbs.MailBodyPreview;

class ExchangeItemFtsReader extends Thread
{
	private BackupFile file;
	
	PipeFactory pipe;
	
	MailBodyPreview control;
	
	ExchangeItemFtsReader( ExchangeItemInputStream stream, BackupFile file )
	{
		super( "[ExchangeItemInputStream.FTSReader]" );
		
		this.file = file;
		
		pipe = new PipeFactory( 32 * 1024 );
		
		control = new MailBodyPreview( file );
		
		this.setDaemon( true );
	}
	
	@Override
	public void run()
	{
		PreviewFTSReader reader = null;
		
		try
		{
			reader = new PreviewFTSReader( pipe.getPipedInputStream(), 32 * 1024 );
			
			reader.process( control );
		}
		catch( Throwable t )
		{
			// On failure, an error text becomes the preview unless a preview was already written.
			if( !control.getPreviewWritten() )
			{
				file.setPreview( "Preview is not available, Error: [" + t.getClass().getSimpleName() + "] "
						+ t.getMessage() );
			}
		}
		finally
		{
			// Set on every exit path so the feeding stream stops writing into the pipe.
			control.setPreviewWritten( true );
			
			if( reader != null )
			{
				try
				{
					reader.close();
				}
				catch( Throwable t )
				{
				}
			}
			else
			{
				try
				{
					pipe.getPipedInputStream().close();
				}
				catch( Throwable t )
				{
				}
			}
		}
	}
	
}
