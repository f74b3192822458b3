/*
 * Lists chat, channel or reply messages for one Teams folder path as entries in the inherited
 * temporary table, reading rows from an AbstractRowIterator. loadItems streams the rows and
 * buffers up to 20 HTML messages, so that batchLoad can fetch their replies in one Graph call.
 * emitMessage then turns each row and its replies into a ChatMessageWrapper stored under a
 * reversed numeric ID. When Graph reports a concurrent change to the collection, the whole listing
 * restarts from the first row with an empty table, at most maxResyncs times.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixdaria.afc.util.ThrowableUtil;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class ChatMessageIterator extends TeamsNodeBase implements Resyncable
{
	private final boolean verbose;
	
	private final AbstractRowIterator rowIterator;
	private final Target target;
	/**
	 * Becomes true once a resync has started, and is reported through isResyncing.
	 */
	private boolean resyncing;
    /**
     * Counts restarts on this instance; a copy starts again at zero because the private
     * constructor does not carry this value over.
     */
    private int resyncCount = 0;
    /**
     * With 5, a listing can be restarted five times, which gives six passes before it fails.
     */
    private int maxResyncs = 5;

	public ChatMessageIterator(String accountPath, TeamsManager session, AbstractRowIterator  rowIterator, Target target, boolean verbose)
	{
		super(accountPath, session, false, false, TeamsEntry.class);
		this.rowIterator = rowIterator;
		this.target = target;
		this.verbose = verbose;
	}

	private ChatMessageIterator(TeamsManager session, String id, String path, String displayName, Class entryClass, boolean cacheEnabled, boolean sorted, TemporaryTable temporaryTable, RowCursor cache, boolean ordered, final AbstractRowIterator rowIterator, Target target, boolean verbose)
	{
		super(id, path, displayName, session, entryClass, cacheEnabled, sorted, temporaryTable, cache, ordered);
		this.rowIterator = rowIterator;
		this.target = target;
		this.verbose = verbose;
	}

	protected ChatMessageIterator copyWithOptions(RowCursor cache)
	{
		return new ChatMessageIterator(getSession(), id, path, displayName, entryClass, cacheEnabled, sorted, temporaryTable, cache, ordered, rowIterator, target, verbose);
	}

    public TeamsManager getSession() {
        return (TeamsManager)cloudManager;
    }
    
    /**
     * The original ID is passed as size, so it must parse as a long; for example, "1700000000000"
     * gives an entry size of 1700000000000.
     */
    protected TeamsEntry createEntry(String path, String logName, SerializableItem wrapper, String size)
    {
        return new TeamsEntry(path, logName != null && !logName.isEmpty() ? logName : path, wrapper, target, FileType2.DIRECTORY, Long.parseLong(size));
    }
    
    @Override
    public boolean isResyncing() {
        return resyncing;
    }
    
    @Override
    protected void loadItems() throws BackupException, SQLException 
	{    	
    	// A null row iterator yields an empty listing.
    	if (rowIterator == null)
    			return;

    	// The listing restarts from the beginning when the collection was changed concurrently
    	while (true)
    	{
	        try
	        {
	        	// The buffer lives for one pass only; a restart starts with a new, empty list.
	        	List<ReplicaInfo> bufferedRows = new ArrayList<>();
	        	
				while (rowIterator.hasNext()) {
					ReplicaInfo info = (ReplicaInfo)rowIterator.next();
					String id = info.getLoginName( );
					
					if (id == null || id.isEmpty( ))
						continue;
					
					ContentBody body = info.getSchedule();
					// Only rows whose destParent is "message", whose comment is empty and whose
					// body is Graph HTML are batched for reply lookup; every other row is emitted
					// at once with no replies.
					boolean useMultiIter = "message".equals(info.getDestParent()) && 
							               info.getComment().isEmpty() &&
							               body != null && body.isGraphHtml();
					
					if (useMultiIter) {
						// Replies are fetched for up to 20 buffered messages at a time
						bufferedRows.add(info);
						// The batch is flushed at 20 rows or when the source is exhausted. A row
						// that is not batched is emitted before any rows still waiting in the
						// buffer.
						if (bufferedRows.size() < 20 && rowIterator.hasNext()) {
							continue;
						}

					    Map multiIter = batchLoad(bufferedRows);
					    for (ReplicaInfo buffered : bufferedRows)
					    	emitMessage(buffered, multiIter);
					    bufferedRows.clear();
					    continue;
					} 

					emitMessage(info, null);
	        	}
				// Rows buffered before a trailing run of skipped or unbatched rows have not been
				// flushed yet, so they are emitted here.
				if (!bufferedRows.isEmpty()) {
					Map multiIter = batchLoad(bufferedRows);
					for (ReplicaInfo buffered : bufferedRows)
						emitMessage(buffered, multiIter);
				}
				return;
			} catch (RuntimeException re) {
				// Only a ServiceException in the cause chain with status 400 and the
				// concurrent-update message triggers a restart; every other failure is rethrown
				// unchanged.
				Throwable cause = ThrowableUtil.findCause(re, ServiceException.class);
			    if (!(cause instanceof ServiceException)) {
			    	throw re;
			    }
			    ServiceException ce = (ServiceException)cause;
		    
				if (ce.getStatusCode() != 400) {
					throw re;
				}
		    
				String msg = ce.getMessage();
		        if (msg == null || !msg.contains("A concurrent update was performed on this collection and corrupted its state")) {
		        	throw re;
		        }
		    
		        // resyncCount starts at 0, so attempts 1 to 5 are logged and retried; when a sixth
		        // failure arrives, resyncCount is 5 and a BackupException is thrown.
		        if (resyncCount < maxResyncs) {
		        	cloudManager.getLogger().info("Resynchronize folder '" + path + "' (Attempt " + ++resyncCount + ")");
		            resyncing = true;
					// Rewinding the source and clearing the table together keep the restarted pass
					// from inserting again the entries already added by the failed pass.
					rowIterator.reset( );
					temporaryTable.clear();
		        	continue;
		        } else {
		            throw new BackupException("[ChatMessageIterator.load] " + "Maximum resync count reached, " + msg, re);
		        }
			}
    	}
	}
  
    /**
     * Collects the login names of the buffered rows and asks Graph for their replies in one call,
     * choosing the call by the kind of folder path. Chats use path part 2, channel messages use
     * parts 2 and 4, and channel replies use parts 2 and 4 plus roles derived from part 6.
     * emitMessage reads the returned map by login name. Graph failures and paths of any other kind
     * surface as BackupException.
     */
    private Map batchLoad(List<ReplicaInfo> bufferedRows) throws BackupException
    {
	  
        final List<String>   loginNames       = new ArrayList<String>();

        bufferedRows.stream().forEach((info) -> loginNames.add(info.getLoginName()));

        try
        {
            final TeamsManager session      = getSession();
            final GraphService2 graphService = session.getGraphService();
            final ObsPath       obsPath     = new ObsPath(path);

            if (session.isChatMessages(obsPath))
            {
                return graphService.getChatMessages(obsPath.parts[2], loginNames);
            }
            else if (session.isChannelMessages(obsPath))
            {
                return graphService.getChannelMessages(obsPath.parts[2], obsPath.parts[4], loginNames);
            }
            else if (session.isChannelReplies(obsPath))
            {
                final String            groupId = obsPath.parts[2];
                final String            chanId  = obsPath.parts[4];

                return graphService.getReplyMessages(groupId, chanId, session.getRolesFromToken(obsPath.parts[6]), loginNames);
            }
            
            throw new BackupException( "[ChatMessageIterator.batchLoad] " + "Unexpected path, " + path );
        }
        catch (ServiceException se)
        {
            throw new BackupException(se.getMessage(), se);
        }
    }
 
    private void emitMessage(ReplicaInfo info, final Map multiIter)
    {
        String id = info.getLoginName();
        // The login name must be numeric, because reverseId parses it as a long.
        String reversedId = reverseId(id);

        if (verbose)
        	System.out.println("Teams Message ID: " + info.getLoginName( ));
        
        List replies = new ArrayList<>();
        // With no map, or no entry for this ID, the message gets an empty reply list; otherwise
        // the reply iterator is drained completely here.
        AbstractQueryIterator repliesIter  = multiIter != null ? (AbstractQueryIterator)multiIter.get(id) : null;

        if (repliesIter != null)
        {
        	while (repliesIter.hasNext())
        	    replies.add(repliesIter.next());
        }

    	ChatMessageWrapper message = new ChatMessageWrapper(info, replies);
    	temporaryTable.insert(createEntry(reversedId, "", message, id));
    }
    
    // 32503680000000 ms is 3000-01-01T00:00:00Z
    private String reverseId(String id) {
        // Larger IDs give smaller results; for example, "1700000000000" becomes "30803680000000".
        // A non-numeric ID throws NumberFormatException.
        return Long.toString(32503680000000L - Long.parseLong(id));
    }

	public String getChatId( )
	{
		// The type test fails only when rowIterator is null, so both getters return null when
		// there is no source.
		if (rowIterator instanceof AbstractRowIterator)
			return rowIterator.getId( );
		
		return null;
	}
	
	public String getChatName( )
	{
		if (rowIterator instanceof AbstractRowIterator)
			return rowIterator.getName( );
		
		return null;
	}

	@Override
	public CloudManager getProvider()
	{
		return getSession();
	}

	@Override
	protected FileAttributeIterator copy(RowCursor cache)
	{
		return copyWithOptions(cache);
	}
}
