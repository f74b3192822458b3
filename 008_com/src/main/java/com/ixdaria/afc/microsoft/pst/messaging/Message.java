/*
 * Builds one message from a stream of property callbacks. A mode field routes addProperty: between
 * startRecipient and endRecipient, properties become rows of the message's recipient table, keyed
 * by a running recipient count. Between startAttachment and endAttachment they go to a single
 * attachment object. Otherwise they go to the message's own property context and its row in the
 * folder's contents table. Recipient names are sorted into To, Cc and Bcc groups. For "IPM.Note"
 * messages, noMoreProperties adds each non-empty group's properties, falling back to the names
 * given through the setters.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.RecipientType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StandardProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StandardPropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.pval.PvalInteger32;
import com.ixdaria.afc.microsoft.exchange.protocol.property.pval.PvalString;
import com.ixdaria.afc.microsoft.fts.FTSParser$IPropertyHandle;
import com.ixdaria.afc.microsoft.pst.PSTUtils;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.ToRecipientEmailContactGroup;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.email.BccRecipientEmailContactGroup;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.email.CcRecipientEmailContactGroup;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesUtil.AbstractPropertiesUtil;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesUtil.CustomizeMessagePropertiesUtil;
import com.ixdaria.afc.microsoft.pst.ndb.BlockBid;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.Node;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

public abstract class Message<P extends CustomizeMessagePropertiesUtil, A extends Attachment>
   extends MessagingSubLayerMasterObject
   implements FTSParser$IPropertyHandle
{
   /**
    * Public and static, so a change applies to every message; it is the limit passed to
    * shouldKeepInMemory.
    */
   public static long maxMessageSize = 16777216L;

   /**
    * Must be Normal whenever properties of the message itself are added; each start method changes
    * it and each end method resets it.
    */
   private Message$Mode mode = Message$Mode.Normal;
   
   /**
    * Row id of the recipient currently being built; endRecipient raises it, so the first recipient
    * uses row 0 and the second row 1.
    */
   private int recipientCount = 0;

   /**
    * At most one attachment is open at a time; startAttachment refuses a second one until
    * endAttachment has cleared this.
    */
   private A attachment = null;

   /**
    * Set only by a message-class property whose value is exactly "IPM.Note", added in Normal mode.
    */
   private boolean isNote = false;

   private ToRecipientEmailContactGroup toRecipients = new ToRecipientEmailContactGroup();

   private CcRecipientEmailContactGroup ccRecipients = new CcRecipientEmailContactGroup();

   private BccRecipientEmailContactGroup bccRecipients = new BccRecipientEmailContactGroup();

   // Recipient
   private String mailToDisplayName = null;

   /**
    * Fallback Cc display name, used by noMoreProperties only when the Cc group has no display name
    * of its own.
    */
   private String mailCcDisplayName = null;

   private String mailBccDisplayName = null;

   // Recipient
   private String recipientDisplayName = null;

   /**
    * Set from the recipient-type property; endRecipient files a recipient only if both this value
    * and the display name were seen.
    */
   private Integer recipientType = null;

   protected Message(Folder parent, P propertyUtil)
   {
      super(NidType.NID_TYPE_NORMAL_MESSAGE, parent, propertyUtil);

      // Every message raises its parent folder's content count as soon as it is constructed.
      parent.addContent();
   }

   @Override
   public void close() throws Exception
   {
      // The unread count is raised only after the base close has finished; if that close throws,
      // the unread count is not changed.
      super.close();
      if (!getTypedPropertiesUtil().isRead())
         ((Folder)parent).addUnreadContent();
   }
   
   @Override
   protected Node createNode(NidType nidType, BlockBid nidBid, BlockBid dataBid)
   {
      // When neither block id exists, no node is created.
      if (nidBid == null && dataBid == null)
         return null;
      return super.createNode(nidType, nidBid, dataBid);
   }

   /**
    * Called by startAttachment to create the object that receives the attachment's properties.
    */
   protected abstract A createAttachment();

   @Override
   protected List<StandardPropertyTag> getTableColumns(NidType nidType) throws Exception
   {
      switch (nidType)
      {
         case NID_TYPE_RECIPIENT_TABLE:
         case NID_TYPE_ATTACHMENT_TABLE:
            return TableTemplate.getTableColumn(nidType);

         default:
            throw new RuntimeException("[Message.getTableColumn] Invalid table type.");
      }
   }

   @Override
   protected void insertMessageNode(Node n) throws IOException, SQLException
   {
      // Child nodes handed to a message are stored in the sub-node tree of its own property
      // context, not passed on to the folder.
      propertyContext.insertToSubNodeTree(n);
   }

   @Override
   protected NidType getNidType()
   {
      // The base class uses this to choose the parent's table, so the message's row goes into the
      // folder's contents table.
      return NidType.NID_TYPE_CONTENTS_TABLE;
   }

   protected P getTypedPropertiesUtil()
   {
      // Unchecked cast of the stored util to the type parameter P given at construction.
      return (P) super.getPropertiesUtil();
   }

   @Override
   public boolean addProperty(Property property) throws Exception
   {
      if (mode == Message$Mode.Recipient)
      {
         if (property instanceof StandardProperty)
         {
            StandardPropertyTag tag = (StandardPropertyTag) property.getTag();

            // Only tag ids are compared, so a display-name or recipient-type property whose value
            // is not a PvalString or PvalInteger32 fails with ClassCastException.
            if (tag.getId() == PropertyConstants.DISPLAY_NAME.getId())
            {
               this.recipientDisplayName = ((PvalString) property.getValue()).getValue();
            }
            else if (tag.getId() == PropertyConstants.RECIPIENT_TYPE.getId())
            {
               this.recipientType = ((PvalInteger32) property.getValue()).getValue();
            }
         }

         // The recipient count is the row id, and the property context is null, so recipient
         // properties go only into this message's recipient table.
         return addPropertyToContexts(property, recipientCount, null, getTableContext(NidType.NID_TYPE_RECIPIENT_TABLE));
      }
      else if (mode == Message$Mode.Attachment)
      {
         if (attachment == null)
         {
            // Reached only when createAttachment returned null.
            throw new RuntimeException("[Message.addProperty] Attachment is not support");
         }
         else
         {
            return attachment.addProperty(property);
         }
      }
      else
      {
         // The message class is cast to PvalString; an exact, case-sensitive match on "IPM.Note"
         // enables the recipient groups in noMoreProperties.
         if (property instanceof StandardProperty && ((StandardPropertyTag) property.getTag()).getId() == PropertyConstants.MESSAGE_CLASS.getId() &&
            "IPM.Note".equals(((PvalString) property.getValue()).getValue()))
         {
            this.isNote = true;
         }
         return super.addProperty(property);
      }
   }

   @Override
   public void startRecipient() throws Exception
   {
      mode = Message$Mode.Recipient;

      // The mode is set first, so the row id and row version go into the recipient table at row
      // recipientCount.
      addProperty(new MessagingLayerObject$LtpRowId(recipientCount));
      addProperty(new MessagingLayerObject$LtpRowVer());

      // Values from a previous recipient are cleared so they cannot be filed under this one.
      recipientDisplayName = null;
      recipientType = null;

      PSTUtils.print("Message.startRecipient", getMessagingNid().getDisplayName());
   }

   @Override
   public void endRecipient()
   {
      mode = Message$Mode.Normal;
      // The count is raised before filing, so the next startRecipient uses the next row.
      recipientCount++;

      PSTUtils.print("Message.endRecipient", getMessagingNid().getDisplayName() + " count=" + recipientCount);

      if (recipientDisplayName != null && recipientType != null)
      {
         RecipientType type = RecipientType.getInstance(recipientType);
         try
         {
            // Any type other than Cc or Bcc, including an unknown one, is filed as a To recipient.
            if (type.equals(RecipientType.Cc_Recipient))
               ccRecipients.addContactDisplayName(recipientDisplayName);
            else if (type.equals(RecipientType.Bcc_Recipient))
               bccRecipients.addContactDisplayName(recipientDisplayName);
            else
               toRecipients.addContactDisplayName(recipientDisplayName);
         }
         finally
         {
            // Cleared in finally, so the next recipient starts empty even if adding the name
            // throws.
            recipientDisplayName = null;
            recipientType = null;
         }
      }
   }

   @Override
   public void startAttachment() throws Exception
   {
      // The mode changes before the check, so it is already Attachment when the exception is
      // thrown.
      mode = Message$Mode.Attachment;

      if (attachment != null)
      {
         throw new Exception("Attachment already exist");
      }
      else
      {
         attachment = createAttachment();
      }
   }

   @Override
   public void endAttachment() throws Exception
   {
      mode = Message$Mode.Normal;

      // Closing and clearing the attachment lets a later startAttachment create a new one.
      if (attachment != null)
      {
         attachment.close();
         attachment = null;
      }
   }

   @Override
   public boolean isCacheDatabaseItemInMemory()
   {
      // Messages are cached in memory while the size total stays under maxMessageSize and no
      // scratch database exists.
      return shouldKeepInMemory(maxMessageSize);
   }

   @Override
   protected AbstractPropertiesUtil getPropertiesUtil()
   {
      // Bridges the base's property-util type to the typed util from the constructor.
      return getTypedPropertiesUtil();
   }

   @Override
   public boolean isInterrupted()
   {
      return false;
   }

   @Override
   public void noMoreProperties() throws Exception
   {
      // Only note messages get recipient properties added here; for any other class, this method
      // does nothing.
      if (isNote)
      {
         // Add Recipients
         String sDisplayName = toRecipients.getDisplayName();
         // If the group has no display name of its own, the setter value is tried. For example,
         // with no To recipients collected and mailToDisplayName still null, nothing is added.
         if (sDisplayName == null || "".equals(sDisplayName))
         {
            toRecipients.setDisplayName(mailToDisplayName);
            sDisplayName = toRecipients.getDisplayName();
         }
         if (sDisplayName != null && !"".equals(sDisplayName))
         {
            for (Property p : toRecipients.getProperties())
            {
               // Goes through addProperty in Normal mode, so each property reaches the message's
               // own contexts; this must run after any open recipient or attachment has been
               // ended.
               addProperty(p);
            }
         }

         // Same fallback and check as for To, using the Cc group and mailCcDisplayName.
         sDisplayName = ccRecipients.getDisplayName();
         if (sDisplayName == null || "".equals(sDisplayName))
         {
            ccRecipients.setDisplayName(mailCcDisplayName);
            sDisplayName = ccRecipients.getDisplayName();
         }
         if (sDisplayName != null && !"".equals(sDisplayName))
         {
            for (Property p : ccRecipients.getProperties())
            {
               addProperty(p);
            }
         }

         // Same fallback and check as for To, using the Bcc group and mailBccDisplayName.
         sDisplayName = bccRecipients.getDisplayName();
         if (sDisplayName == null || "".equals(sDisplayName))
         {
            bccRecipients.setDisplayName(mailBccDisplayName);
            sDisplayName = bccRecipients.getDisplayName();
         }
         if (sDisplayName != null && !"".equals(sDisplayName))
         {
            for (Property p : bccRecipients.getProperties())
            {
               addProperty(p);
            }
         }
      }
   }

   /**
    * Must be set before noMoreProperties to take effect as a fallback.
    */
   public void setMailToDisplayName(String mailToDisplayName)
   {
      this.mailToDisplayName = mailToDisplayName;
   }

   public void setMailCcDisplayName(String mailCcDisplayName)
   {
      this.mailCcDisplayName = mailCcDisplayName;
   }

   public void setMailBccDisplayName(String mailBccDisplayName)
   {
      this.mailBccDisplayName = mailBccDisplayName;
   }
}
