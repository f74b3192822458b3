/*
 * Wraps the Gmail API for the signed-in user, addressed as "me". Each public operation builds a
 * small call object holding its arguments, hands it to the RetryController under a label, and
 * casts the Object it gets back. The call object in turn invokes the matching do* method here,
 * which sends the raw request. Any Throwable from the executor is wrapped in a CloudException with
 * the label and error in its message. The prepare* and batch methods return unexecuted requests so
 * callers can run them in a batch.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.RetryController;
import com.google.api.client.googleapis.batch.BatchRequest;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.ListHistoryResponse;
import com.google.api.services.gmail.model.ListMessagesResponse;
import com.google.api.services.gmail.model.Message;
import com.google.api.services.gmail.model.ModifyMessageRequest;
import com.google.api.services.gmail.model.Profile;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Collections;
import java.util.List;
import com.ixdaria.afc.cloud.CloudException;

public class
    GmailService
{

    private final Gmail                      gmail;
    private final RetryController                executor;
    private final boolean                    readOnly;

    /* ---------- Constructor ---------- */

    public
        GmailService(Gmail                 gmail,
                     RetryController           executor,
                     boolean               readOnly
                    )
    {
        this.gmail        = gmail;
        this.executor     = executor;
        this.readOnly     = readOnly;
    }

    /* ---------- Methods ---------- */

    public Profile
        getProfile()
            throws CloudException
    {
        try {
            // The label names the operation for the executor, and the cast matches what
            // GmailProfileCall.call returns.
            return (Profile) executor.execute( "GmailService.getProfile", new GmailProfileCall(this) );
        } catch (Throwable ex) {
            throw new CloudException("[GmailService.getProfile]" + ex, ex);
        }
    }

    final Profile
        doGetProfile()
            throws IOException
    {
        return gmail.users().getProfile( "me" ).execute();
    }

    public Label
        getLabel( String sLabelId )
    {
        try {
            // This method declares no checked exception, so the CloudException is rethrown through
            // sneakyThrow and still reaches callers at run time.
            try {
                return (Label) executor.execute( "GmailService.getLabel", new GetLabelCall(this,sLabelId) );
            } catch (Throwable ex) {
                throw new CloudException("[GmailService.getLabel]" + ex, ex);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    final Label
        doGetLabel( String sLabelId )
            throws IOException
    {
        return gmail.users().labels().get( "me", sLabelId ).execute();
    }

    public Message
        getMessage( String sMessageId )
    {
        try {
            try {
                return (Message) executor.execute( "GmailService.getMessage", new GetMessageCall(this,sMessageId) );
            } catch (Throwable ex) {
                throw new CloudException("[GmailService.getMessage]" + ex, ex);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    final Message
        doGetMessage( String sMessageId )
            throws IOException
    {
        // The "metadata" format returns ids, labels and headers without the message body, which
        // keeps each response small.
        return gmail.users().messages().get( "me", sMessageId ).setFormat( "metadata" ).execute();
    }

    public List
        getAllLabels()
            throws CloudException
    {
        try {
            return (List) executor.execute( "GmailService.getAllLabels", new ListLabelsCall(this) );
        } catch (Throwable ex) {
            throw new CloudException("[GmailService.getAllLabels]" + ex, ex);
        }
    }

    final List
        doGetAllLabels()
            throws IOException
    {
        return gmail.users().labels().list( "me" ).execute().getLabels();
    }

    public ListMessagesResponse
        listMessagesByLabel( String sLabelId,
                             String sPageToken )
    {
        try {
            try {
                // Passes the same "GmailService.listMessages" label as listMessages, so the
                // executor sees both under one name.
                return (ListMessagesResponse) executor.execute( "GmailService.listMessages", new ListMessagesPageCall(this,sLabelId,sPageToken) );
            } catch (Throwable ex) {
                throw new CloudException("[GmailService.listMessages]" + ex, ex);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    final ListMessagesResponse
        doListMessagesByLabel( String sLabelId,
                               String sPageToken )
            throws IOException
    {
        // Includes spam and trash and filters on exactly one label. The page size is left to the
        // API default, and a null token asks for the first page.
        return gmail.users().messages().list( "me" )
                .setIncludeSpamTrash( true )
                .setLabelIds( Collections.singletonList(sLabelId) )
                .setPageToken( sPageToken )
                .execute();
    }

    public ListMessagesResponse 
        listMessages( String pageToken )
            throws CloudException
    {
        try {
            return (ListMessagesResponse) executor.execute( "GmailService.listMessages", new ListMessagesCall(this,pageToken) );
        } catch (Throwable ex) {
            throw new CloudException("[GmailService.listMessages]" + ex, ex);
        }
    }

    final ListMessagesResponse
        doListMessages( String pageToken )
            throws IOException
    {
        // Returns pages of at most 100 messages over the whole mailbox, spam and trash included.
        return gmail.users().messages().list( "me" )
                .setIncludeSpamTrash( true )
                .setMaxResults( 100L )
                .setPageToken( pageToken )
                .execute();
    }

    public InputStream
        downloadMessage( String sMsgId )
            throws CloudException
    {
        try {
            return (InputStream) executor.execute( "GmailService.downloadMessage", new DownloadMessageCall(this,sMsgId) );
        } catch (Throwable ex) {
            throw new CloudException("[GmailService.downloadMessage]" + ex, ex);
        }
    }

    final InputStream
        doDownloadMessage( String sMsgId )
            throws IOException
    {
        // executeAsInputStream returns the response body without parsing it into a Message. The
        // caller reads the JSON holding the raw message and closes the stream.
        return gmail.users().messages().get( "me", sMsgId ).setFormat( "raw" ).executeAsInputStream();
    }

    public void
        deleteLabel( String labelId )
            throws CloudException
    {
        try {
            executor.execute( "GmailService.deleteLabel", new DeleteLabelCall(this,labelId) );
        } catch (Throwable ex) {
            throw new CloudException("[GmailService.deleteLabel]" + ex, ex);
        }
    }

    final void
        doDeleteLabel( String labelId )
            throws IOException
    {
        gmail.users().labels().delete( "me", labelId ).execute();
    }

    public void
        deleteMessage( String messageId )
            throws CloudException
    {
        try {
            executor.execute( "GmailService.deleteMessage", new DeleteMessageCall(this,messageId) );
        } catch (Throwable ex) {
            throw new CloudException("[GmailService.deleteMessage]" + ex, ex);
        }
    }

    final void
        doDeleteMessage( String messageId )
            throws IOException
    {
        // Gmail's delete removes the message at once and does not move it to trash.
        gmail.users().messages().delete( "me", messageId ).execute();
    }

    public void
        removeLabelFromMessage( String labelId, String messageId )
            throws CloudException
    {
        try {
            executor.execute( "GmailService.removeLabelFromMsg", new RemoveLabelCall(this, labelId, messageId) );
        } catch (Throwable ex) {
            throw new CloudException("[GmailService.removeLabelFromMsg]" + ex, ex);
        }
    }

    final void
        doRemoveLabelFromMessage( String labelId, String messageId )
            throws IOException
    {
        // Removes only this one label; the message and its other labels remain.
        ModifyMessageRequest modifyRequest = new ModifyMessageRequest().setRemoveLabelIds( Collections.singletonList(labelId) );
        gmail.users().messages().modify( "me", messageId, modifyRequest ).execute();
    }

    public BatchRequest
        createBatch()
    {
        return gmail.batch();
    }

    /** Another name of createBatch, the one the batch executors (LabelBatchCallback, ...) call. */
    public BatchRequest
        newBatch()
    {
        return createBatch();
    }

    /**
     * Uses the same metadata format as doGetMessage, so batched fetches give the same shape as
     * single ones.
     */
    public Gmail.Users.Messages.Get
        prepareGetMessage( String messageId )
            throws IOException
    {
        return gmail.users().messages().get( "me", messageId ).setFormat( "metadata" );
    }

    public RetryController
        getExecutor()
    {
        return executor;
    }

    public Gmail.Users.Labels.Get
        prepareGetLabel( String labelId )
            throws IOException
    {
        // Returns the label request unexecuted so a caller can queue it into a batch.
        return gmail.users().labels().get( "me", labelId );
    }

    public ListHistoryResponse
        listHistory( String sPageToken, BigInteger startHistoryId )
            throws CloudException
    {
        try {
            return (ListHistoryResponse) executor.execute( "GmailService.listHistory", new ListHistoryCall(this, sPageToken, startHistoryId) );
        } catch (Throwable ex) {
            throw new CloudException("[GmailService.listHistory]" + ex, ex);
        }
    }

    ListHistoryResponse
        doListHistory( String sPageToken, BigInteger startHistoryId )
            throws IOException
    {
        // Returns up to 500 history records per page, starting from startHistoryId; the token
        // selects later pages.
        return gmail.users().history().list( "me" )
                                .setStartHistoryId( startHistoryId )
                                .setMaxResults( 500L )
                                .setPageToken( sPageToken )
                                .execute();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException
        sneakyThrow( Throwable thrown )
            throws T
    {
        // The cast to T is erased, so the checked exception leaves the caller undeclared. The
        // return type only lets call sites write "throw".
        throw (T) thrown;
    }
}
