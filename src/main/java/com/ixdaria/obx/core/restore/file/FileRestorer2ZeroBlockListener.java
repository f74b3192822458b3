/*
 * Handles zero-block events from an IFDv3 stream by seeking the output past the block instead of
 * writing zeros, and counts the block's length as restored progress. writeContent attaches it only
 * when the raw output stream is seekable.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.backup.cmd.SeekableOutputStream;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obx.core.restore.file.ifdv3.io.StreamEventAdapter;
import com.ixdaria.obx.core.restore.file.ifdv3.io.ZeroBlock;

import java.io.IOException;

class FileRestorer2ZeroBlockListener extends StreamEventAdapter
{
	final FileRestorer2 owner;
	final SeekableOutputStream seekable;
	final FileRestoreProgress progress;
	FileRestorer2ZeroBlockListener( FileRestorer2 owner, SeekableOutputStream seekable, FileRestoreProgress progress )
	{
		this.owner = owner;
		this.seekable = seekable;
		this.progress = progress;
	}
	
	@Override
	public void onEvent( EventModel.ModelObject e )
	{
		Object data = e.getObject( );
		
		if( data instanceof ZeroBlock )
		{
			ZeroBlock  zb = ( ZeroBlock )data;
			try
			{
				// Skip the zero block by seeking past it.
				seekable.seek( zb.getOffset( ) + zb.getLength( ) );
				
				progress.addBytes( zb.getLength( ), 0 );
			}
			catch( Throwable t )
			{
				// Keep the first error; the write loop rethrows it.
				if( owner.writeError == null )
				{
					if( t instanceof IOException )
					{
						owner.writeError = ( IOException )t; 
					}
					else
					{
						// Non-IO failures are wrapped so writeContent can rethrow them as
						// IOException. Every failure, not just the first, is also written to the
						// detail log.
						owner.writeError = new IOException( "Failed to skip zero block at " + zb.getOffset( ) + " for " + zb.getLength( ) , t );
					}
				}
				
				String message = "Failed to skip zero block at " + zb.getOffset( ) + " for " + zb.getLength( ) + ". Reason=" + t.getMessage( );
				owner.job.reporter.detail( message );
			}
		}
	}
}
