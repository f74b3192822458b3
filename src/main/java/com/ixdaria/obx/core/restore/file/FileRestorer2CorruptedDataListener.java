/*
 * Turns corrupted-data events from an IFDv3 restore stream into warning log entries.
 * openSourceStream attaches one to each restorer whose source is an event source. It only logs and
 * never throws.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.ifdv3.StackTraceUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.io.CorruptedData;
import com.ixdaria.obx.core.restore.file.ifdv3.io.StreamEventAdapter;

class FileRestorer2CorruptedDataListener extends StreamEventAdapter
{
	final FileRestorer2 owner;
	FileRestorer2CorruptedDataListener( FileRestorer2 owner )
	{
		this.owner = owner;
	}
	
	/**
	 * Events carrying any other payload are ignored.
	 */
	@Override
	public void onEvent( EventModel.ModelObject event )
	{
		Object data = event.getObject( );
		if( !( data instanceof CorruptedData ) )
		{
			return;
		}
		
		CorruptedData ex = ( CorruptedData )data;
		
		int threadNo = ex.getThreadNo( );
		
		String name = owner.handler.getAbsolutePath2( );
		
		// The inner message gives the thread number, offset, length and restorer path; the
		// reason's stack trace is attached as the outer message's reason.
		String message =  ObxResources.resources.getMessage( "MSG_WITH_REASON", 
				                                             ObxResources.resources.getMessage( "RESTORE_IGNORE_CORRUPTED_DATA_MSG", 
				                                            		                             owner.appEnv.getLocale( )
				                                            		                             , new Object[]{ threadNo, ex.getOffset( ), ex.getLength( ), name }
				                                            		                             ) 
				                                             , StackTraceUtil.getStackTraceText(  ex.getReason( ) )
				                                ) ;
		
		owner.job.reporter.logWarning( message );                                          
	}
}
