package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.RecipientType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.fts.FTSCallback;
import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndexEntry;
import com.ixdaria.cbs.Integer32Property;
import com.ixdaria.cbs.StringValue2;
import com.ixdaria.cbs.RecipientList3586;
import com.ixdaria.cbs.RecipientList3587;
import com.ixdaria.cbs.ContactPropertyBase;
import com.ixdaria.cbs.MessageReadStatus;
import com.ixdaria.cbs.CategoryListItem;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

/**
 * Represents a single message in the PST file.

 */
public abstract class Message<P extends MessageReadStatus,T extends AttachmentObject<?,?>> extends TableLayerObject
                                    implements FTSCallback
{
    /**
     * Byte threshold that hasCapacity passes to isUnderLimit: 16777216 = 16 * 1024 * 1024.
     */
    static public long flagMask = 16777216L;

    protected enum Mode
    {
        Normal, Recipient, Attachment;
    }

    private Mode                                mode            = Mode.Normal;
    private int                                 recipientCount  = 0;
    private T                                   attachment      = null;
	private boolean								ipmNote         = false;
	private CategoryListItem					toRecipients    = new CategoryListItem();
	private RecipientList3587						ccRecipients    = new RecipientList3587();
	private RecipientList3586						bccRecipients   = new RecipientList3586();
	private String								defaultTo		= null;
	private String								defaultCc		= null;
	private String								defaultBcc		= null;

    private String                              recipientName   = null;
    private Integer                             recipientType   = null;

	/**
	 * Each message bumps the folder's item count through lock() as soon as it is constructed,
	 * whether or not it is ever closed.
	 */
	protected Message(FolderBase<?> folder, P contents)
    {
        super(NidType.NID_TYPE_NORMAL_MESSAGE, folder, contents);
        folder.lock();
    }

    @Override
    public void close() throws Exception
    {
        // super.close() writes this message's properties and its node entry before the folder
        // counter is touched.
        super.close();

        // Update the folder only if the message is not marked as read.
        if(!getTypedContainer().isRead()) {
            ((FolderBase) base).unlock();
        }
    }

    /**
     * A table with neither a block nor a sub-block gets no node at all; the base version would
     * substitute the store's default block instead.
     */
    @Override
    protected NodeIndexEntry createNode(NidType type, BlockIdBase block, BlockIdBase subBlock)
    {
        // Don't write any table writers that no data was written to
        if(block == null && subBlock == null) {
            return null;
        }
        else {
            return super.createNode(type, block, subBlock);
        }
    }
    @Override
    protected List<ShortPropertyTag> getTableColumns(NidType type) throws Exception {
        // A message owns only recipient and attachment tables; asking for any other table type
        // throws.
        switch(type) {
        case NID_TYPE_RECIPIENT_TABLE:
            return TableColumnTemplate.getTableColumns(type);
        case NID_TYPE_ATTACHMENT_TABLE:
            return TableColumnTemplate.getTableColumns(type);
        default:
            throw new RuntimeException("[Message.getTableColumn] Invalid table type.");
        }
    }
    /**
     * Table nodes go into this message's own table context rather than straight into the store.
     */
    @Override
    protected void writeNode(NodeIndexEntry node) throws IOException, SQLException {
        tableContext.writeNode(node);
    }
    /**
     * Message properties also become a row in the parent folder's contents table.
     */
    @Override
    protected NidType getNidType() {
        return NidType.NID_TYPE_CONTENTS_TABLE;
    }

    @Override
    public boolean onProperty(PropertyBinding prop) throws Exception
    {
        // Routing depends on the current mode: recipient rows are keyed by recipientCount,
        // attachment properties go to the open attachment, and everything else goes to the
        // message.
        if(mode == Mode.Recipient) {
            // Remember information we may need later
            if(prop instanceof ShortPropertyBinding)
            {
                ShortPropertyTag tag = (ShortPropertyTag)prop.getTag();
                // The casts assume these tags carry StringValue2 and Integer32Property values; any
                // other value type throws ClassCastException.
                if(tag.getId() == PropertyConstants.stringTag12289.getId()) {
                    recipientName = ((StringValue2)prop.getValue()).getString();
                }
                else if(tag.getId() == PropertyConstants.int32Tag3093.getId()) {
                    recipientType = ((Integer32Property)prop.getValue()).getValue();
                }
            }

            // Assume user knows what properties belong in recipients
            return addPropToContext(prop, recipientCount, null, getTableContext(NidType.NID_TYPE_RECIPIENT_TABLE));
        }
        else if(mode == Mode.Attachment) {
            // Reached when properties arrive in attachment mode without an open attachment.
            if(attachment == null) {
                throw new RuntimeException("[Message.addProperty] Attachment is not support");
            }
            else {
                return attachment.onProperty(prop);
            }
        }
        else {
            // We need to know if the message is an ordinary message
            if(prop instanceof ShortPropertyBinding &&
                ((ShortPropertyTag)prop.getTag()).getId() == PropertyConstants.stringTag26.getId() &&
                "IPM.Note".equals(((StringValue2)prop.getValue()).getString()))
            {
                ipmNote = true;
            }
            return super.onProperty(prop);
        }
    }

    /**
     * Signal the start of a recipient.
     */
    @Override
    public void onStartRecipient() throws Exception {
        // The marker properties below are sent in recipient mode, so they land only in the
        // recipient table row numbered recipientCount.
        mode = Mode.Recipient;

        // Add extra properties to distinguish individual rows.
        onProperty(new RecipientRowIdProperty(recipientCount));
        onProperty(new RecipientEndProperty());

        // Clear values from the previous recipient to get ready for the current.
        recipientName = null;
        recipientType = null;

        PstUtils.debugLog("Message.startRecipient", getNid().describe());
    }
    /**
     * Signal the end of a recipient.
     */
    @Override
    public void onEndRecipient() {
        // recipientCount advances even for recipients without a name or type, so row ids stay
        // sequential: the first recipient is row 0, the second row 1.
        mode = Mode.Normal;
        recipientCount++;
        PstUtils.debugLog("Message.endRecipient", getNid().describe() + " count=" + recipientCount);

        // Save off recipient name, if we have one.
        if(recipientName != null && recipientType != null) {
            // Any type that is neither Cc nor Bcc, including unrecognised ones, is filed as a To
            // recipient.
            RecipientType type = RecipientType.getInstance(recipientType);
            try {
                if(type.equals(RecipientType.Cc_Recipient)) {
                    ccRecipients.addItem(recipientName);
                }
                else if(type.equals(RecipientType.Bcc_Recipient)) {
                    bccRecipients.addItem(recipientName);
                }
                else {
                    toRecipients.addItem(recipientName);
                }
            }
            finally {
                // Cleared even if addItem throws, so a failed recipient cannot leak into the next
                // one.
                recipientName = null;
                recipientType = null;
            }
        }
    }

    /**
     * Create attachment object
      */
    protected abstract T createAttachment();

    /**
     * Signal the start of an attachment.
     */
    @Override
    public void onNewAttachment() throws Exception {
        // Only one attachment can be open at a time; the mode switches before the duplicate check,
        // so a failed call leaves the mode as Attachment.
        mode = Mode.Attachment;

        if(attachment != null) {
            throw new Exception("Attachment already exist");
        }
        attachment = createAttachment();
    }
    /**
     * Signal the end of an attachment.
     */
    @Override
    public void onEndAttachment() throws Exception
    {
        // With no open attachment, this only resets the mode; closing the attachment frees the
        // slot for the next onNewAttachment.
        mode = Mode.Normal;

        if(attachment != null) {
            attachment.close();
            attachment = null;
        }
    }

	/**
	 * The cast holds because the constructor always passes a P as the context.
	 */
	@SuppressWarnings("unchecked")
	protected P getTypedContainer() {
        return (P)super.getContext();
    }

    /**
     * Returns true if the item has storage capacity for more properties or subobjects.
     */
    @Override
    public boolean hasCapacity()
    {
        // False once 16 MiB has been reserved, and also whenever a database was opened or
        // debugging is on.
        return isUnderLimit(flagMask);
    }

    /**
     * Returns true if we need to stop now because we're not going to finish.
     */
	@Override
	public boolean isStopped() {
		// This object never asks to stop early.
		return false;
	}

    @Override
    public void onFinish() throws Exception
    {
		// Recipient lists are expanded only for IPM.Note messages. Each list falls back to its
		// default only when its joined string is null or empty; if the default is empty too,
		// nothing is emitted. The entries pass back through onProperty in the current mode, which
		// should be Normal.
		if(ipmNote == true) {

            // If we have a single concatenated To recipient string, then output each individual
            // recipient.

			String toJoined = toRecipients.getJoined();
			if(toJoined == null || "".equals(toJoined)) {
				toRecipients.setJoined(defaultTo);
				toJoined = toRecipients.getJoined();
			}

            if(toJoined != null && !"".equals(toJoined)) {
                for(PropertyBinding<?>prop: toRecipients.getEntries()) {
                    onProperty(prop);
                }
            }

			// If we have a single concatenated Cc recipient string, then output each individual
			// recipient.

			String ccJoined = ccRecipients.getJoined();
			if(ccJoined == null || "".equals(ccJoined)) {
				ccRecipients.setJoined(defaultCc);
				ccJoined = ccRecipients.getJoined();
			}

            if(ccJoined != null && !"".equals(ccJoined)) {
                for(PropertyBinding<?>prop: ccRecipients.getEntries()) {
                    onProperty(prop);
            	}
            }

			// If we have a single concatenated Bcc recipient string, then output each individual
			// recipient.

			String bccJoined = bccRecipients.getJoined();
			if(bccJoined == null || "".equals(bccJoined)) {
				bccRecipients.setJoined(defaultBcc);
				bccJoined = bccRecipients.getJoined();
			}

            if(bccJoined != null && !"".equals(bccJoined)) {
                for(PropertyBinding<?>prop: bccRecipients.getEntries()) {
                    onProperty(prop);
                }
            }
		}
    }

    /**
     * Sets the default To address, in case this information is not provided.
     * @param defaultTo
     */
	public void setDefaultTo(String defaultTo) {
		// The defaults only take effect if they are set before onFinish runs.
		this.defaultTo = defaultTo;
	}

    /**
     * Sets the default CC address, in case this information is not provided.
     * @param defaultCc
     */
	public void setDefaultCc(String defaultCc) {
		this.defaultCc = defaultCc;
	}

    /**
     * Sets the default BCC address, in case this information is not provided.
     * @param defaultBcc
     */
	public void setDefaultBcc(String defaultBcc) {
		this.defaultBcc = defaultBcc;
	}
    @Override
    protected ContactPropertyBase getContext() {
        // Returns the same object as getTypedContainer, narrowed to the base type.
        return getTypedContainer();
    }
}
