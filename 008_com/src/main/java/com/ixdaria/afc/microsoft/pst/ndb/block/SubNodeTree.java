/*
 * Collects sub-nodes and writes them out as SL leaf blocks under at most one SI block. insert
 * keeps nodes in an in-memory list while the database manager reports room in its memory cache,
 * and charges each node's entry size to that cache. Once there is no room, it moves the list into
 * a per-tree SubNodeTreeDB, and later nodes go straight there. flush reads back whichever store is
 * in use, packs the nodes into blocks written through the manager, returns the root block id and
 * empties the store.
 */
package com.ixdaria.afc.microsoft.pst.ndb.block;

import com.ixdaria.afc.microsoft.pst.PSTException$EntryFullException;
import com.ixdaria.afc.microsoft.pst.PSTManager;
import com.ixdaria.afc.microsoft.pst.PSTUtils;
import com.ixdaria.afc.microsoft.pst.db.DatabaseManager;
import com.ixdaria.afc.microsoft.pst.db.SubNodeTreeDB;
import com.ixdaria.afc.microsoft.pst.ndb.BlockBid;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.Node;
import com.ixdaria.afc.microsoft.pst.ndb.block.subnodebtree.SIBlock;
import com.ixdaria.afc.microsoft.pst.ndb.block.subnodebtree.SLBlock;
import com.ixdaria.afc.util.AutoCloseableResource;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SubNodeTree
	extends BlockTree<Node>
{
	/**
	 * Null until the memory cache runs out; once set, every insert goes here instead of
	 * pendingNodes.
	 */
	private SubNodeTreeDB database = null;
	private DatabaseManager databaseManager;
	private List<Node> pendingNodes = new LinkedList<Node>();

	public SubNodeTree( PSTManager manager, DatabaseManager databaseManager )
	{
		super( manager );

		this.databaseManager = databaseManager;
	}

	public void insert( Node node )
		throws IOException, SQLException
	{
		if ( database != null )
		{
			database.insert( node );
		}
		else if ( databaseManager.isCacheDatabaseItemInMemory( ) )
		{
			pendingNodes.add( node );

			databaseManager.addDatabaseItemInMemorySize( node.getEntrySize( ) );
		}
		else
		{
			// Memory cache is exhausted: move pending nodes into a new database
			String uuid = PSTUtils.getDbID( manager.getNextNid( NidType.NID_TYPE_LTP ) );

			// The database is named from a freshly allocated LTP-type nid, so each spill gets its
			// own database.
			database = new SubNodeTreeDB( databaseManager.createDatabase( uuid ), uuid );

			for ( Node btPageNode : pendingNodes )
			{
				database.insert( btPageNode );
			}

			// Cleared so the nodes live in only one store and flush does not read them twice.
			pendingNodes.clear( );

			database.insert( node );
		}
	}

	@Override
	public BlockBid flush( )
		throws Exception
	{
		SLBlock slBlock = null;
		SIBlock siBlock = null;
		
		// Only one store holds nodes at a time, so iterating either one covers every inserted
		// node.
		Iterator iterator = database != null ? database.list( ) : pendingNodes.iterator( );

		try
		{
			while ( iterator.hasNext( ) )
			{
				Node node = (Node) iterator.next( );

				if ( slBlock == null )
				{
					slBlock = new SLBlock( manager );
				}

				try
				{
					slBlock.insertChildEntry( node );
				}
				catch ( PSTException$EntryFullException e )
				{
					manager.write( slBlock );

					bid = slBlock.getBid( );

					if ( siBlock == null )
					{
						siBlock = new SIBlock( manager );
					}

					siBlock.insertChildEntry( slBlock );

					slBlock = new SLBlock( manager );

					slBlock.insertChildEntry( node );
				}
			}
		}
		finally
		{
			// Runs even when writing fails, so a flush always discards the collected nodes and a
			// later insert starts again in memory.
			if ( iterator instanceof AutoCloseableResource )
			{
				( (AutoCloseableResource) iterator ).close( );
			}

			if ( database != null )
			{
				database.close( );
				
				database = null;
			}
			else
			{
				pendingNodes.clear( );
			}
		}

		// The last, possibly partly filled SL block. With a single block its bid is the root;
		// otherwise it joins the SI block.
		if ( slBlock != null )
		{
			manager.write( slBlock );

			bid = slBlock.getBid( );

			if ( siBlock != null )
			{
				siBlock.insertChildEntry( slBlock );
			}
		}

		// The SI block is written last, after every SL block it lists has been written and has its
		// bid.
		if ( siBlock != null )
		{
			manager.write( siBlock );

			bid = siBlock.getBid( );
		}

		// With nothing inserted, no block is written and the inherited bid is returned unchanged.
		return bid;
	}

}
