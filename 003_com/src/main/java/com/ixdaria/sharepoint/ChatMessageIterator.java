/*
 * Lists the messages of one Teams chat, channel or reply thread into the temporary table, one
 * directory-type CloudItem per message. load() pages through the ChatPage. Messages of type
 * "message" that have an empty subject and a body with content are gathered in groups of up to 20,
 * so batchLoad can fetch their hosted content in one Graph request per group; all other messages
 * are added at once with no hosted content. If the service reports a concurrent update, load
 * rewinds the page, clears the table and starts again, up to five times. Copies made through
 * wrapDelegate share the table, ChatPage and container.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.Office365Folder;

public class ChatMessageIterator extends ItemListing implements Resyncable
{
    /**
     * When set, addMessage prints every message id to standard output.
     */
    private final boolean verbose;
    /**
     * Source of messages; when null, load inserts nothing, and it is rewound on every resync.
     */
    private final ChatPage chatPage;
    /**
     * Container passed into every CloudItem; this is not the TeamsStore returned by getStore.
     */
    private final Office365Folder store;
    /**
     * Becomes true on the first resync and is never cleared by this class.
     */
    private boolean resynced;
    /**
     * Retries are allowed while the count is 0 to 4, so five resyncs can happen and the sixth
     * concurrent-update error throws.
     */
    private int resyncCount = 0;
    private int maxResyncs = 5;

    public ChatMessageIterator(String chatPath, TeamsStore store, ChatPage chatPage, Office365Folder container, boolean verbose)
    {
        // Passes false, false and CloudItem.class as the listing flags and row type.
        super(chatPath, store, false, false, CloudItem.class);
        this.chatPage = chatPage;
        this.store = container;
        this.verbose = verbose;
    }

    private ChatMessageIterator(TeamsStore store, String rootPath, String chatPath, String relativePath, @SuppressWarnings("rawtypes") Class itemClass, boolean getFiles, boolean listRecursively, TemporaryTable table, RowCursor cursor, boolean useLiveFeed, ChatPage chatPage, Office365Folder container, boolean verbose)
    {
        super(rootPath, chatPath, relativePath, store, itemClass, getFiles, listRecursively, table, cursor, useLiveFeed);
        this.chatPage = chatPage;
        this.store = container;
        this.verbose = verbose;
    }

    /**
     * Only the cursor differs; the table, loaded flag, ChatPage and container are the same objects
     * as in this iterator.
     */
    @SuppressWarnings("unchecked")
    protected ChatMessageIterator copyWith(RowCursor delegate)
    {
        // Call private constructor directly
        return new ChatMessageIterator(getStore(), rootPath2, path, relativePath, itemClass, includeFiles, recursive, table, delegate, loaded, chatPage, store, verbose);
    }

    public TeamsStore getStore()
    {
        return (TeamsStore) cloudManager;
    }

    protected CloudItem newFolder(String key, String displayName, FolderInfo itemInfo, String creationDateTimeString)
    {
        // Long.parseLong throws NumberFormatException for an id that is not numeric; addMessage
        // passes the message id here, so the id becomes the creation timestamp.
        long creationTimestamp = Long.parseLong(creationDateTimeString);
        @SuppressWarnings({"unchecked", "rawtypes"})
        CloudItem result = new CloudItem(key, (displayName != null && !displayName.isEmpty()) ? displayName : key, itemInfo, store, FileType2.DIRECTORY, creationTimestamp);
        return result;
    }

    @Override
    public boolean isResynced()
    {
        return resynced;
    }

    @Override
    protected void load() throws CloudException2, SQLException
    {
        // A missing page leaves the table untouched.
        if (chatPage == null)
        {
            return;
        }

        // Starts over when the service reports a concurrent update of the collection
        while (true)
        {
            try
            {
                // Declared inside the try, so each resync attempt starts with an empty pending
                // batch.
                List<ChatMessage> allMessages = new ArrayList<>();

                while (chatPage.hasNext())
                {
                    ChatMessage message = (ChatMessage) chatPage.next();
                    String id = message.getId();
                    if ((id != null) && !id.isEmpty())
                    {
                        MessageBody body = message.getBody();
                        // Messages with content are collected and their hosted content is loaded in batches of 20
                        if ("message".equals(message.getMessageType()) && message.getSubject().isEmpty() && (body != null) && body.hasContent())
                        {
                            allMessages.add(message);
                            // A batch is flushed when it reaches 20 or when the page has no more
                            // messages. For example, 45 qualifying messages in a row flush at 20
                            // and at 40, and the last 5 flush here if the final message qualifies.
                            if ((allMessages.size() < 20) && chatPage.hasNext())
                            {
                                continue;
                            }

                            Map repliesMap = batchLoad(allMessages);
                            for (ChatMessage batched : allMessages)
                            {
                                addMessage(batched, repliesMap);
                            }
                            allMessages.clear();
                            continue;
                        }

                        addMessage(message, null);
                    }
                }

                // Flushes messages still pending when the last message read did not qualify, for
                // example 3 held back followed by a plain message.
                if (!allMessages.isEmpty())
                {
                    Map repliesMap = batchLoad(allMessages);
                    for (ChatMessage batched : allMessages)
                    {
                        addMessage(batched, repliesMap);
                    }
                    allMessages.clear();
                }

                return;
            }
            catch (RuntimeException e)
            {
                // RuntimeExceptions without a CloudException cause are rethrown unchanged.
                if (!(ExceptionUtil.findCause(e, CloudException.class) instanceof CloudException ce))
                {
                    throw e;
                }

                String msg = ce.getMessage();
                int code = ce.getStatusCode();

                // Only status 400 together with this exact service text triggers a resync; every
                // other CloudException is rethrown below.
                if (code == 400 && (msg != null && msg.contains("A concurrent update was performed on this collection and corrupted its state")))
                {
                    if (resyncCount >= maxResyncs)
                    {
                        throw new CloudException2("[ChatMessageIterator.load] Maximum resync count reached, " + msg, e);
                    }

                    // The pre-increment makes the first retry log "Attempt 1".
                    cloudManager.getLogger().log("Resynchronize folder '" + path + "' (Attempt " + ++resyncCount + ")");

                    resynced = true;
                    // Rewinding without clearing would insert the rows of the failed attempt a
                    // second time.
                    chatPage.rewind();
                    table.clearAndCount();
                    continue;
                }

                throw e;
            }
        }
    }

    // Loads the hosted content of the given messages in one request, keyed by message id
    private Map batchLoad(List messages) throws CloudException2
    {
        // Ids are collected in message order for the single batch request.
        List messageIds = new ArrayList<>();
        for (ChatMessage message : (List<ChatMessage>) messages)
        {
            messageIds.add(message.getId());
        }

        try
        {
            Map repliesMap;
            TeamsStore store = getStore();
            GraphService graphService = store.getGraphService();
            // The store decides which kind of path this is, and each kind reads different segments
            // (2, 4 and 6) to address the request.
            ChatPath chatPath = new ChatPath(path);

            if (store.isChatPath(chatPath))
            {
                repliesMap = graphService.batchListChatMessagesHostedContent(chatPath.segments[2], messageIds);
            }
            else if (store.isChannelPath(chatPath))
            {
                repliesMap = graphService.batchListChannelMessagesHostedContent(chatPath.segments[2], chatPath.segments[4], messageIds);
            }
            else if (store.isReplyPath(chatPath))
            {
                repliesMap = graphService.batchListChannelReplyMessagesHostedContent(chatPath.segments[2], chatPath.segments[4], store.resolveChannel(chatPath.segments[6]), messageIds);
            }
            else
            {
                // A path that is neither a chat, a channel nor a reply path cannot be
                // batch-loaded.
                throw new CloudException2("[ChatMessageIterator.batchLoad] Unexpected path, " + path);
            }

            return repliesMap;
        }
        catch (CloudException ce)
        {
            // CloudException from the Graph calls is rewrapped so callers only handle
            // CloudException2.
            throw new CloudException2(ce.getMessage(), ce);
        }
    }

    private void addMessage(ChatMessage message, Map repliesMap)
    {
        String messageId = message.getId();
        // Table key, so rows sort by the inverted id rather than the raw id.
        String key = invertTimestamp(messageId);

        if (verbose)
        {
            System.out.println("Teams Message ID: " + message.getId());
        }

        List<HostedContent> replies = new ArrayList<>();

        // Messages added without a batch (null map) or missing from the map get an empty
        // hosted-content list.
        RepliesIterator repliesInfo = (repliesMap != null) ? (RepliesIterator) repliesMap.get(messageId) : null;
        if (repliesInfo != null)
        {
            while (repliesInfo.hasNext())
            {
                replies.add((HostedContent) repliesInfo.next());
            }
        }

        MessageWithReplies messageWithReplies = new MessageWithReplies(message, replies);
        // The empty display name makes newFolder fall back to the inverted key; the original id is
        // passed as the creation time.
        table.insert(newFolder(key, "", messageWithReplies, messageId));

    }

    // Inverts the numeric id so that larger ids sort first
    private String invertTimestamp(String id)
    {
        // Example: id "1700000000000" gives "30803680000000" and id "1700000000001" gives
        // "30803679999999", so the newer id sorts ahead among keys with the same number of digits.
        long timestamp = Long.parseLong(id);
        final long LARGE_NUMBER = 32503680000000L;
        return Long.toString(LARGE_NUMBER - timestamp);
    }

    public String getChatId()
    {
        // The instanceof test also acts as a null check, giving null when there is no page.
        return (chatPage instanceof ChatPage) ? chatPage.getChatId() : null;
    }

    public String getThreadId()
    {
        return (chatPage instanceof ChatPage) ? chatPage.getThreadId() : null;
    }

    /* (non-Javadoc)
     * @see com.ixdaria.sharepoint.AbstractFileIterator#getCloudManager()
     */
    @Override
    public CloudStorage getCloudManager()
    {
        // Returns the TeamsStore, the same object as cloudManager.
        return getStore();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected AbstractFileIterator wrapDelegate(RowCursor delegate)
    {
        // Builds the sibling through copyWith around the new cursor.
        return copyWith(delegate);
    }
}
