/*
 * Wraps one service object so that each operation either calls it once directly or, when a retry
 * controller was given, passes an anonymous EwsRetryPolicy to callWithRetry whose execute()
 * repeats the same forwarded call. Every wrapper follows that two-branch shape and passes a label
 * of the form "EwsService.<method>". The two upload methods differ: they first turn the request
 * into a stream and, on the retry path, rewind it before each execute() so that every run sends
 * the content from its first byte. close forwards to the service and leaves the controller alone.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CountingInputStream;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.restclient.TypedInputStream;
import com.ixdaria.afc.io.BufferingInputStream;
import com.ixdaria.afc.io.CachedInputStream;
import com.ixdaria.afc.io.DiskBackedBuffer;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.ChainedIOException;
import com.renronor.exchange.DeleteType;
import com.renronor.exchange.ResolveNamesSearchScope;
import com.renronor.exchange.StandardFolder;
import com.renronor.exchange.aA;
import com.renronor.exchange.aB;
import com.renronor.exchange.aD;
import com.renronor.exchange.EmailMessage;
import com.renronor.exchange.aa;
import com.renronor.exchange.ab;
import com.renronor.exchange.ad;
import com.renronor.exchange.af;
import com.renronor.exchange.ag;
import com.renronor.exchange.ai;
import com.renronor.exchange.al;
import com.renronor.exchange.ax;
import com.renronor.exchange.az;
import com.renronor.exchange.bH;
import com.renronor.exchange.bI;
import com.renronor.exchange.bK;
import com.renronor.exchange.bS;
import com.renronor.exchange.bT;
import com.renronor.exchange.bV;
import com.renronor.exchange.bX;
import com.renronor.exchange.bf;
import com.renronor.exchange.bo;
import com.renronor.exchange.cn;
import com.renronor.exchange.co;
import com.renronor.exchange.cp;
import com.renronor.exchange.ct;
import com.renronor.share.bp;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Thin wrapper over the service calls. Without a CloudCacheRetryController each call runs once; with one it goes
 * through callWithRetry, and EwsRetryPolicy decides which failures are retried.
 */
public class EwsService
{
	/**
	 * Every public method ends in a call on this object. It is package-private, so other classes
	 * in this package can reach it directly.
	 */
	final bS service;

	/**
	 * Fixed at construction. When null, each method makes a single direct call, so a failure
	 * reaches the caller at once without passing through EwsRetryPolicy's classifyRetry.
	 */
	private final CloudCacheRetryController cache;

	/**
	 * Neither argument is checked here. A null service only fails at the first forwarded call.
	 */
	public EwsService( bS bs, CloudCacheRetryController cache )
	{
		this.service = bs;
		this.cache = cache;
	}

	public af createFolder( ad folder, final af parentFolderId ) throws ChainedIOException, bT, bp
	{
		// Because cache is final, every call on one instance takes the same branch. The execute()
		// in the else branch must repeat exactly the direct call above so that both paths reach
		// the same service method.
		if( cache == null )
		{
			return service.a( folder, parentFolderId );
		}
		else
		{
			return cache.callWithRetry( "EwsService.createFolder", new EwsRetryPolicy<af>()
			{
				// The anonymous policy keeps no state of its own, so however often execute() runs
				// it sends the same captured arguments.
				@Override
				public af execute() throws bT
				{
					return service.a(folder, parentFolderId);
				}
			} );
		}
	}

	/**
	 * Overload taking the parent as a StandardFolder rather than an id. It shares the label
	 * "EwsService.createFolder" with the overload above.
	 */
	public af createFolder( ad folder, final StandardFolder parentFolder ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( folder, parentFolder );
		}
		else
		{
			return cache.callWithRetry( "EwsService.createFolder", new EwsRetryPolicy<af>()
			{
				@Override
				public af execute() throws bT
				{
					return service.a( folder, parentFolder );
				}
			} );
		}
	}

	/**
	 * folderChanges is captured by reference, so changes the caller makes to the list are seen by
	 * any later execute() run.
	 */
	public af updateFolder( final af folderID, final List<bo> folderChanges ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( folderID, folderChanges );
		}
		else
		{
			return cache.callWithRetry( "EwsService.updateFolder", new EwsRetryPolicy<af>()
			{
				@Override
				public af execute() throws bT
				{
					return service.a(folderID, folderChanges);
				}
			} );
		}
	}

	public bI deleteFolder( final af folderId, final DeleteType deleteMode ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( folderId, deleteMode );
		}
		else
		{
			return cache.callWithRetry( "EwsService.deleteFolder", new EwsRetryPolicy<bI>()
			{
				@Override
				public bI execute() throws bT
				{
					return service.a(folderId, deleteMode);
				}
			} );
		}
	}

	public bI deleteItem( final aA itemId, final DeleteType deleteMode ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( itemId, deleteMode );
		}
		else
		{
			return cache.callWithRetry( "EwsService.deleteItem", new EwsRetryPolicy<bI>()
			{
				@Override
				public bI execute() throws bT
				{
					return service.a(itemId, deleteMode);
				}
			} );
		}
	}

	/**
	 * Declares only ChainedIOException and bp. A bT thrown inside execute() goes through the
	 * inherited classifyRetry, which returns it either unchanged or wrapped in a
	 * CloudSimpleException or CloudDetailedException.
	 */
	public List<com.renronor.exchange.R> exportItems( final List<aA> pItemIds ) throws ChainedIOException, bp
	{
		if( cache == null )
		{
			return service.c( pItemIds );
		}
		else
		{
			return cache.callWithRetry( "EwsService.exportItems", new EwsRetryPolicy<List<com.renronor.exchange.R>>()
			{
				@Override
				public List<com.renronor.exchange.R> execute() throws bT
				{
					return service.c(pItemIds);
				}
			} );
		}
	}

	/**
	 * The returned InputStream is handed straight back; this class neither reads nor closes it.
	 */
	public InputStream exportItemsStream( final List<aA> pItemIds ) throws ChainedIOException, bp
	{
		if( cache == null )
		{
			return service.d( pItemIds );
		}
		else
		{
			return cache.callWithRetry( "EwsService.exportItems", new EwsRetryPolicy<InputStream>()
			{
				@Override
				public InputStream execute() throws bT
				{
					return service.d(pItemIds);
				}
			} );
		}
	}

	public com.renronor.exchange.Y findFolder( final aa<ad> filter, final StandardFolder parentFolder, final ai folderView ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( filter, parentFolder, folderView );
		}
		else
		{
			return cache.callWithRetry( "EwsService.findFolder", new EwsRetryPolicy<com.renronor.exchange.Y>()
			{
				@Override
				public com.renronor.exchange.Y execute() throws bT
				{
					return service.a(filter, parentFolder, folderView);
				}
			} );
		}
	}

	public com.renronor.exchange.Y findFolder( final aa<ad> filter, final af parentFolderId, final ai folderView, final bf queryView ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( filter, parentFolderId, folderView, queryView );
		}
		else
		{
			return cache.callWithRetry( "EwsService.findFolder", new EwsRetryPolicy<com.renronor.exchange.Y>()
			{
				@Override
				public com.renronor.exchange.Y execute() throws bT
				{
					return service.a(filter, parentFolderId, folderView, queryView);
				}
			} );
		}
	}

	public ab findItem( final af folderId, final aD itemView, final bK itemSearchFilter ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( folderId, itemView, itemSearchFilter );
		}
		else
		{
			return cache.callWithRetry( "EwsService.findItem", new EwsRetryPolicy<ab>()
			{
				@Override
				public ab execute() throws bT
				{
					return service.a(folderId, itemView, itemSearchFilter);
				}
			} );
		}
	}

	public ab findItem( final af folderId, final aD itemView, final ct itemQueryString ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( folderId, itemView, itemQueryString );
		}
		else
		{
			return cache.callWithRetry( "EwsService.findItem", new EwsRetryPolicy<ab>()
			{
				@Override
				public ab execute() throws bT
				{
					return service.a(folderId, itemView, itemQueryString);
				}
			} );
		}
	}

	/**
	 * The three getFolder overloads differ only in the argument types passed on, and all use the
	 * same label.
	 */
	public ad getFolder( final af folderId ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( folderId );
		}
		else
		{
			return cache.callWithRetry( "EwsService.getFolder", new EwsRetryPolicy<ad>()
			{
				@Override
				public ad execute() throws bT
				{
					return service.a(folderId);
				}
			} );
		}
	}

	public ad getFolder( final af folderId, final ai view ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( folderId, view );
		}
		else
		{
			return cache.callWithRetry( "EwsService.getFolder", new EwsRetryPolicy<ad>()
			{
				@Override
				public ad execute() throws bT
				{
					return service.a(folderId, view);
				}
			} );
		}
	}

	public ad getFolder( final StandardFolder folderId, final ai view ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( folderId, view );
		}
		else
		{
			return cache.callWithRetry( "EwsService.getFolder", new EwsRetryPolicy<ad>()
			{
				@Override
				public ad execute() throws bT
				{
					return service.a(folderId, view);
				}
			} );
		}
	}

	public ag getFolderInfoResponse( final bV params, final ai view ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.b( params, view );
		}
		else
		{
			return cache.callWithRetry( "EwsService.getFolderInfoResponse", new EwsRetryPolicy<ag>()
			{
				@Override
				public ag execute() throws bT
				{
					return service.b(params, view);
				}
			} );
		}
	}

	/**
	 * syncState is captured once, so each execute() run sends the same state string.
	 */
	public bX syncItems( final af folderId, final aD itemView, final String syncState ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( folderId, itemView, syncState );
		}
		else
		{
			return cache.callWithRetry( "EwsService.syncItems", new EwsRetryPolicy<bX>()
			{
				@Override
				public bX execute() throws bT
				{
					return service.a(folderId, itemView, syncState);
				}
			} );
		}
	}

	public ax getItem( final aA itemId, final aD itemView ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( itemId, itemView );
		}
		else
		{
			return cache.callWithRetry( "EwsService.getItem", new EwsRetryPolicy<ax>()
			{
				@Override
				public ax execute() throws bT
				{
					return service.a(itemId, itemView);
				}
			} );
		}
	}

	public List<aB> getItems( final List<aA> itemIds, final aD view ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( itemIds, view );
		}
		else
		{
			return cache.callWithRetry( "EwsService.getItems", new EwsRetryPolicy<List<aB>>()
			{
				@Override
				public List<aB> execute() throws bT
				{
					return service.a(itemIds, view);
				}
			} );
		}
	}

	public al getSearchableMailboxes( final String searchFilter ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( searchFilter );
		}
		else
		{
			return cache.callWithRetry( "EwsService.getSearchableMailboxes", new EwsRetryPolicy<al>()
			{
				@Override
				public al execute() throws bT
				{
					return service.a(searchFilter);
				}
			} );
		}
	}

	public af moveFolder( final af folderId, final af destFolderId ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( folderId, destFolderId );
		}
		else
		{
			return cache.callWithRetry( "EwsService.moveFolder", new EwsRetryPolicy<af>()
			{
				@Override
				public af execute() throws bT
				{
					return service.a(folderId, destFolderId);
				}
			} );
		}
	}

	public aB moveItem( final aA itemId, final af destFolderId ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( itemId, destFolderId );
		}
		else
		{
			return cache.callWithRetry( "EwsService.moveItem", new EwsRetryPolicy<aB>()
			{
				@Override
				public aB execute() throws bT
				{
					return service.a(itemId, destFolderId);
				}
			} );
		}
	}

	public bH resolveNames( final String unresolvedName, final boolean returnFullContactData, final ResolveNamesSearchScope searchScope ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( unresolvedName, returnFullContactData, searchScope );
		}
		else
		{
			return cache.callWithRetry( "EwsService.resolveNames", new EwsRetryPolicy<bH>()
			{
				@Override
				public bH execute() throws bT
				{
					return service.a(unresolvedName, returnFullContactData, searchScope);
				}
			} );
		}
	}

	public aA updateItem( final aA itemId, final bo changeDescription ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( itemId, changeDescription );
		}
		else
		{
			return cache.callWithRetry( "EwsService.updateItem", new EwsRetryPolicy<aA>()
			{
				@Override
				public aA execute() throws bT
				{
					return service.a(itemId, changeDescription);
				}
			} );
		}
	}

	/**
	 * Unlike updateItem, this forwards to the service's b method with a list of az.
	 */
	public List<aB> updateItems( final List<az> itemIds ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.b( itemIds );
		}
		else
		{
			return cache.callWithRetry( "EwsService.updateItems", new EwsRetryPolicy<List<aB>>()
			{
				@Override
				public List<aB> execute() throws bT
				{
					return service.b(itemIds);
				}
			} );
		}
	}

	public co uploadItem( final cn pRequest ) throws bT, bp, IOException
	{
		// src is the serialized request. On the retry path, cis holds a local copy of it and stays
		// null on the direct path, so the outer finally only closes a buffer that was actually
		// created.
		InputStream src;
		CachedInputStream cis = null;
		// The content is buffered locally as CachedInputStream so that it can be re-read on retry
		try
		{
			// The request is turned into a stream before the branch, so both paths read the same
			// content.
			src = cp.a( service, pRequest );
			try
			{
				if ( cache == null )
				{
					// Direct path: the stream is consumed once, and src is still closed by the
					// inner finally after the call returns or throws.
					return service.a( src );
				}
				else
				{
					int liMaxBufSize = service.h();
					// A positive value from h() is used as a power of two. For example, 20 gives 1
					// << 20 = 1,048,576 bytes, while 0 or a negative value falls back to the fixed
					// size.
					liMaxBufSize = liMaxBufSize > 0 ? 1 << liMaxBufSize : 0x2000000; // 2^25 = 33,554,432 = 32MB
					cis = new CachedInputStream( liMaxBufSize, service.g() );
					// load drains src into the cache, so src is no longer needed once any
					// execute() runs.
					cis.load( src );
				}
			}
			finally
			{
				// Closes src before any upload attempt on the retry path, because retries read
				// only from cis.
				src.close();
			}
			// cis is reassigned above and so cannot be captured by the anonymous class, so this
			// final copy is captured instead.
			final CachedInputStream lCached = cis;
			return cache.callWithRetry( "EwsService.uploadItem", new EwsRetryPolicy<co>()
			{
				@Override
				public co execute() throws bT
				{
					// Rewinds the cached content so that a repeated run does not start where an
					// earlier, failed run stopped reading.
					lCached.reset();
					return service.a( lCached );
				}
			} );
		}
		finally
		{
			// Runs after callWithRetry returns or throws, so the buffer stays open for every
			// attempt.
			if( cis != null )
			{
				cis.close();
			}
		}
	}

	public List<co> uploadItems( final List<CachedUploadItem> pRequest, final CloudEvent pEvent, boolean pUsingEncryptinator, ThrottleSetting pFileIoContext ) throws bT, bp, IOException
	{
		// The serialized content is kept in a DiskBackedBuffer and only read back as needed,
		// to reduce memory usage.

		DiskBackedBuffer source = cp.a( service, pRequest );
		// The outer try guarantees that source is passed to cp.a even if building or closing the
		// stream chain throws.
		try
		{
			InputStream is = new com.ixdaria.afc.cloud.restclient.ItemContentStream( source );
			try
			{
				// With pUsingEncryptinator, the CountingInputStream wraps the TypedInputStream, so
				// pEvent sees bytes after that stage. The result is then buffered in 262,144-byte
				// (256 KiB) chunks. Otherwise only counting is added.
				if ( pUsingEncryptinator )
				{
					is = new TypedInputStream( is, pFileIoContext );
					is = new CountingInputStream( is, pEvent );
					is = new BufferingInputStream( is, 262144 );
				}
				else
				{
					is = new CountingInputStream( is, pEvent );
				}

				// The stream chain and batch are built once, before any attempt, and are shared by
				// every execute() run.
				final com.ixdaria.afc.io.BatchInputStream batch = new com.ixdaria.afc.io.BatchInputStream( is, source );

				if ( cache == null )
				{
					// The direct path returns inside the inner try, so is is closed and source
					// handed to cp.a after the single call.
					return service.a( batch );
				}
				else
				{
					return cache.callWithRetry( "EwsService.uploadItems", new EwsRetryPolicy<List<co>>()
					{
						@Override
						public List<co> execute() throws bT
						{
							// Rewinds the DiskBackedBuffer, not the wrapping streams, before each
							// run; the chain from is to batch is not rebuilt between attempts.
							source.reset();
							return service.a( batch );
						}
					} );
				}
			}
			finally
			{
				// Closed whether the upload succeeded or threw, and before source is passed to
				// cp.a.
				is.close();
			}
		}
		finally
		{
			// Always runs last, after is has been closed.
			cp.a( source );
		}
	}

	/**
	 * When retried, the same EmailMessage object is passed on every execute() run.
	 */
	public aB sendMessage( final EmailMessage message ) throws ChainedIOException, bT, bp
	{
		if( cache == null )
		{
			return service.a( message );
		}
		else
		{
			return cache.callWithRetry( "EwsService.sendMessage", new EwsRetryPolicy<aB>()
			{
				@Override
				public aB execute() throws bT
				{
					return service.a(message);
				}
			} );
		}
	}

	public void close()
	{
		// Only the service is closed; the retry controller given at construction is not touched.
		service.i();
	}
}
