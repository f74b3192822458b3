package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CountingInputStream;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.restclient.TypedInputStream;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.io.BufferingInputStream;
import com.ixdaria.afc.io.PipeFactory;
import com.renronor.exchange.ax;
import com.renronor.exchange.bT;
import com.renronor.exchange.cn;
import com.renronor.exchange.co;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one item's content from the pipe and uploads it into the attribute's folder. It runs on an
 * upload thread, so failures are reported to the pipe instead of being thrown.
 */
class ExchangeUploadTask implements Runnable
{
	final EwsManager owner;

	final PipeFactory pipe;

	final ExchangeAttribute attribute;

	final String path;

	final String value;

	final CloudCache cache;

	final UploadItemInfo handle;

	ExchangeUploadTask( EwsManager owner, PipeFactory pipe, ExchangeAttribute attribute, String path, String value, CloudCache cache, UploadItemInfo handle )
	{
		this.owner = owner;
		this.pipe = pipe;
		this.attribute = attribute;
		this.path = path;
		this.value = value;
		this.cache = cache;
		this.handle = handle;
	}

	@Override
	public void run()
	{
		com.ixdaria.afc.cloud.restclient.ItemContentStream source = null;
		
				try
				{
					// Bytes are counted as they come off the pipe, before any encryption wrapper
					// is added.
					InputStream is = pipe.getPipedInputStream();
					is = new CountingInputStream( is, owner.getCloudEvent() );
					if ( owner.isEncrypting() )
					{
						is = new TypedInputStream( is, owner.getFileIoContext() );
						is = new BufferingInputStream( is, 262144 );
					}
					
					// Create itemStream for importing the content stream to an item
					source = new com.ixdaria.afc.cloud.restclient.ItemContentStream( is );

					// Prepare the cn object for uploading item
					cn cRequest = new cn( source, attribute.getFolderId() );

					
					// Upload the item using the cRequest object
					co cResponse = owner.ewsService.uploadItem( cRequest );

					
					// Get the uploaded item using id returned from cResponse object
					ax item = null;
					bT beFinal = null;
					try
					{
						item = owner.getItem( cResponse.a(), Constant.RENAME_AFTER_UPLOAD ? Constant.UPLOAD_ITEM_VIEW_EXTENDED : Constant.UPLOAD_ITEM_VIEW );
					}
					catch( bT be )
					{
						beFinal = be;
					}

					// Reached when getItem returned null or failed; beFinal is then the cause, or
					// null.
					if( item == null )
					{
						// The uploaded item could not be found, so remove it from the metadata cache
						String lsUUID = MessageUtil.newErrorId();
						String lsRootID = owner.joinPath( path, value );
						String lsMsg = "Failed to locate item after uploaded of item, original path: " + lsRootID;

						owner.logError( lsUUID, lsMsg, beFinal );

						// The CloudException thrown below is caught by this method and passed to
						// the pipe as an IOException.
						cache.remove( path );

						throw new CloudException( MessageUtil.format( lsUUID, lsMsg ), beFinal );
					}
					
					if ( Constant.RENAME_AFTER_UPLOAD )
					{
						// if workaround is on then we need to rename the item and then return that renamed item
						String lsFileName = ( handle != null ) ? handle.getFileName() : null ;
						
						// Rename only when a name is known, is not empty and differs from the
						// uploaded item's name.
						if ( lsFileName != null && !"".equals( lsFileName ) && !lsFileName.equals( EwsManager.getItemName( item ) ) )
						{
							// workaround has been triggered, we have to rename the item to associated name
							try
							{
								ax lItem = owner.renameItem( item.aJ(), lsFileName );
								if ( lItem != null )
								{
									item = lItem;
								}
							}
							catch ( Throwable t )
							{
								// rename failure is not fatal, the uploaded item is kept under its current name
								if ( owner.isDebugEnabled() )
								{
									t.printStackTrace();
								}
							}
						}
					}
					

					// Prepare uploaded item for saving to cache.
					ExchangeAttribute ea = new ExchangeAttribute( item );
					// Uses the item's name after any rename, so the ID table key follows the name
					// stored in the cache.
					String lsRootID = owner.joinPath( path, ea.getName() );

					cache.put( path, ea );

					// Map the uploaded item's key to the original value in the ID table
					if ( owner.idTable != null )
					{
						String lsUUID = owner.getIdPrefix() + owner.getIdSeparator() + lsRootID;
						owner.idTable.put( new IBptree$SimpleKey( lsUUID ), new IBptree$SimpleValue( value ) );
					}

					// Counted only after the item has been cached and mapped.
					attribute.incrementTotalItemCount();
				}
				catch( IOException ioe )
				{
					pipe.setReadException( ioe );
				}
				catch( Throwable t )
				{
					pipe.setReadException( new IOException( t ) );
				}
				finally
				{
					try
					{
						// finish() runs on every exit, success or failure; a failure here is also
						// reported to the pipe.
						if ( source != null )
						{
							source.finish();
						}
					}
					catch( IOException ioe )
					{
						pipe.setReadException( ioe );
					}
					catch( Throwable t )
					{
						pipe.setReadException( new IOException( t ) );
					}
				}

	}
}
