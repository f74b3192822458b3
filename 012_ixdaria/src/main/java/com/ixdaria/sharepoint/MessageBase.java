/*
 * Message container that receives a stream of properties through FtsListener callbacks and routes
 * each one by its current state. Recipient properties go to the recipient table, attachment
 * properties go to the current attachment, and all others go to the message's own table. Recipient
 * and attachment sections must be wrapped in their start and end calls. Only one attachment may be
 * open at a time, and it is saved by onAttachEnd. Sub-table nodes are added to the message's own
 * writer, and tables that stayed empty are skipped.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

public abstract class MessageBase extends ContainerBase implements FtsListener
{
// Constructors /////////////////////////////////////////////////////////////////

	protected MessageBase(Folder folder, MessageReadFlagProperty properties)
	{
		super(NidType.NID_TYPE_NORMAL_MESSAGE, folder, properties);
		// Each message increments the folder's attachment count when it is constructed, before any
		// property arrives.
		folder.prepareHierarchy();
	}

// Using ////////////////////////////////////////////////////////////////////////

	@Override
	public void save() throws EntryFullException, IOException, SQLException
	{
		super.save();
		// Unread messages also increment the folder's recipient count.
		if (!getMessageDescriptor().isRead())
		{
			((Folder)context).prepareContents();
		}
	}

// ContainerBase ////////////////////////////////////////////////////////////////

	@Override
	protected SnapshotNode createTable(NidType type, PstOffsetField index, PstOffsetField data)
	{
		// A table with neither index nor data was never written, so no node is produced and
		// writeTables commits nothing for it.
		if ((index == null) && (data == null))
        {
            return null;
        }

		return super.createTable(type, index, data);
	}

	@Override
	protected List getTableColumns(NidType type)
	{
		switch(type)
		{
			case NID_TYPE_RECIPIENT_TABLE:
				return TableColumns.getTableColumns(type);

			case NID_TYPE_ATTACHMENT_TABLE:
				return TableColumns.getTableColumns(type);

			default:
				throw new RuntimeException("[Message.getTableColumn] Invalid table type.");
		}
	}

    @Override
    protected void commit(SnapshotNode snapshot) throws IOException, SQLException
    {
        // Sub-table and attachment nodes go into this message's own table writer rather than
        // straight to the store.
        handle.addNode(snapshot);
    }

    @Override
    protected NidType getTableType()
    {
        return NidType.NID_TYPE_CONTENTS_TABLE;
    }

// ObjectBase ///////////////////////////////////////////////////////////////////

	@Override
	public boolean onProperty(PropertyEntry property)
			throws EntryFullException, IOException, SQLException
	{
		if (state == MessageState.Recipient)
		{
			// Recipient rows are keyed by the running recipient number (the first recipient uses
			// 0). They are passed no block store, so they reach only the recipient table, and only
			// for tags it has a column for.
			return writeRecord(property, recipientCount, null, getTable(NidType.NID_TYPE_RECIPIENT_TABLE));
		}

        if (state == MessageState.Attachment)
        {
            if (attachment == null)
            {
                // Attachment state with no attachment object has nowhere to route properties.
                throw new RuntimeException("[Message.addProperty] Attachment is not support");
            }

            return attachment.onProperty(property);
        }

		return super.onProperty(property);
    }

	@Override
	public void onRecipientStart()
			throws EntryFullException, IOException, SQLException
	{
		state = MessageState.Recipient;
		// Starts each recipient row with its number and a zero; both marker records skip the block
		// store, so they land only in the recipient table.
		onProperty(new RecipientCountRecord(recipientCount));
		onProperty(new ZeroCountRecord());
	}

	@Override
	public void onRecipientEnd()
	{
		state = MessageState.Normal;
		// Advances after the section ends, so the next recipient gets the next number.
		recipientCount++;
	}

    protected abstract AttachmentBase createAttachment();

	@Override
	public void onAttachStart()
	{
	    state = MessageState.Attachment;
	    // A second start before onAttachEnd throws the undeclared checked exception.
	    if (attachment != null)
	    {
	        throw sneakyThrow(new Exception("Attachment already exist"));
	    }

	    attachment = createAttachment();
	}

    @Override
    public void onAttachEnd()
            throws EntryFullException, IOException, SQLException
    {
        state = MessageState.Normal;
        if (attachment != null)
        {
            // Saving commits the attachment node to its context, which is this message, so the
            // node ends up in this message's handle.
            attachment.save();
        }

        // Cleared even when nothing was open, ready for the next onAttachStart.
        attachment = null;
    }

    protected MessageReadFlagProperty getMessageDescriptor()
    {
        return (MessageReadFlagProperty)super.getDescriptor();
    }

	@Override
	public boolean isOpen()
	{
		// Same rule as Folder.isOpen, but with the larger threshold 0x01000000.
		return needsFlush(largeFlushThreshold);
	}

// FtsListener //////////////////////////////////////////////////////////////////

	@Override
	public boolean isDone()
	{
		return false;
	}

    @Override
    protected MessagePropertyBase getDescriptor()
    {
        return getMessageDescriptor();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

// Fields ///////////////////////////////////////////////////////////////////////

    public static long largeFlushThreshold = 0x01000000;

	/**
	 * Selects the routing in onProperty; it starts as Normal.
	 */
	private MessageState state = MessageState.Normal;
	/**
	 * Number of recipient sections finished so far, which is also the row key for the current one.
	 */
	private int recipientCount = 0;
    private AttachmentBase attachment = null;
}
