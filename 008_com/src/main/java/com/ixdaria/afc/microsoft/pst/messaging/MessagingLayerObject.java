/*
 * Base for messaging objects that gather properties into their own property context and into a row
 * of the parent's table context, then, on close, flush them into a node handed to the parent.
 * addProperty first passes a property through the properties util. addPropertyToContexts then
 * validates it, picks the contexts that take it and writes it under a row id. The object also acts
 * as a DatabaseManager: it creates one scratch database on demand and deletes it at close.
 * shouldKeepInMemory decides whether items are cached in memory instead.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StandardProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StandardPropertyTag;
import com.ixdaria.afc.microsoft.pst.PSTManager;
import com.ixdaria.afc.microsoft.pst.PSTUtils;
import com.ixdaria.afc.microsoft.pst.db.Database;
import com.ixdaria.afc.microsoft.pst.db.DatabaseManager;
import com.ixdaria.afc.microsoft.pst.ltp.Context;
import com.ixdaria.afc.microsoft.pst.ltp.PropertyContext;
import com.ixdaria.afc.microsoft.pst.ltp.TableContext;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesUtil.AbstractPropertiesUtil;
import com.ixdaria.afc.microsoft.pst.ndb.Nid;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.Node;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public abstract class MessagingLayerObject<O extends MessagingObject, P extends AbstractPropertiesUtil>
   extends MessagingObject
   implements DatabaseManager
{
   /**
    * Its effective nid serves as the row id in the parent's table and as the id of the node
    * written at close.
    */
   private MessagingNid messagingNid;

   protected O parent;

   private P propertiesUtil;

   /**
    * Created on demand by createDatabase and deleted by close; once it exists, shouldKeepInMemory
    * returns false.
    */
   protected Database database = null;

   private long databaseItemMemorySize = 0;

   protected PropertyContext propertyContext;

   /**
    * Guards close so the node is written and the database deleted at most once.
    */
   protected boolean closed = false;

   protected MessagingLayerObject(Nid nid, O parent, P propertiesUtil)
   {
      super(parent.pstManager);
      this.messagingNid = new MessagingNid(nid);
      this.parent = parent;
      this.propertiesUtil = propertiesUtil;
      // Called from the constructor, so an override of createPropertyContext runs before the
      // subclass's own fields are initialized.
      propertyContext = createPropertyContext(parent.pstManager, PSTUtils.getDbID(messagingNid.getNid()));
   }

   protected PropertyContext createPropertyContext(PSTManager manager, String dbName)
   {
      return new PropertyContext(manager, this, dbName);
   }

   public boolean addProperty(Property property) throws Exception
   {
      return addValidProperty(property, propertiesUtil);
   }

   private boolean addValidProperty(Property property, P customPropUtil) throws Exception
   {
      // The util may replace the property or reject it by returning null; a null util passes the
      // property through unchanged, as close does for default properties.
      Property prop = customPropUtil != null ? customPropUtil.getValidProperty(property) : property;
      // The row id is the effective nid value, and getNidType selects which of the parent's tables
      // receives the row.
      return prop != null && addPropertyToContexts(prop, getMessagingNid().getEffectiveNid().getValue(), propertyContext, parent.getTableContext(getNidType()));
   }

   protected boolean addPropertyToContexts(Property prop, int rowId, PropertyContext propContext, TableContext tableContext) throws Exception
   {
      StandardProperty validProperty;
      // Row id and row version markers skip validation and go only to the table context, never to
      // the property context.
      if (prop instanceof MessagingLayerObject$LtpRowId || prop instanceof MessagingLayerObject$LtpRowVer)
      {
         validProperty = (StandardProperty) prop;
         propContext = null;
      }
      else
      {
         validProperty = validateMessageProperty(prop);
         if (validProperty == null)
            return false;
         StandardPropertyTag tag = validProperty.getTag();
         // Other properties carrying these tags are refused, so row id and version can only arrive
         // as the marker objects.
         if (tag.isEqual(MessagingLayerObject$LtpRowId.TAG) || tag.isEqual(MessagingLayerObject$LtpRowVer.TAG))
            return false;
      }

      List<Context> contexts = new LinkedList<Context>();
      if (propContext != null)
         contexts.add(propContext);
      // The table context takes only properties that are among its columns.
      if (tableContext != null && tableContext.isIncluded(validProperty.getTag()))
         contexts.add(tableContext);

      // Returns false when no context accepts the property, for example a property outside the
      // table's columns with no property context.
      if (contexts.size() == 0)
         return false;
      else
      {
         PSTUtils.print("MessagingLayerObject.addPropToContext", "nid=" + messagingNid.getDisplayName() + " iRowId=" + rowId + " prop=" + prop);
         Context.addPropertyToContext(validProperty, rowId, contexts.toArray(new Context[contexts.size()]));
         return true;
      }
   }

   @Override
   public MessagingNid getMessagingNid()
   {
      return messagingNid;
   }

   public void close() throws Exception
   {
      // A second close returns at once, and the node is not written again.
      if (closed)
         return;
      closed = true;

      try
      {
      // Default properties bypass the util filter but are still validated by
      // addPropertyToContexts.
      for (Property p : propertiesUtil.getDefaultProperties())
      {
         addValidProperty(p, null);
      }

      // Row id and row version are added last, after all other properties.
      int rowId = getMessagingNid().getEffectiveNid().getValue();
      addValidProperty(new MessagingLayerObject$LtpRowId(rowId), null);
      addValidProperty(new MessagingLayerObject$LtpRowVer(), null);

      // The node pairs this object's effective nid with the parent's; data is flushed before
      // sub-nodes.
      Node n = new Node(getMessagingNid().getEffectiveNid(), parent.getMessagingNid().getEffectiveNid());
      n.setBidData(propertyContext.flushData());
      n.setBidSub(propertyContext.flushSub());
      parent.insertMessageNode(n);
      }
      finally
      {
      if (database != null)
      {
         // The scratch database is removed after the node has been handed to the parent, or when
         // that failed (a second close returns at once).
         pstManager.deleteDatabase(database);
      }
      }
   }

   /**
    * Synchronized and created once; the database is named from the nid value, not from dbFileName.
    */
   @Override
   public synchronized Database createDatabase(String dbFileName) throws IOException
   {
      if (database == null)
      {
         database = pstManager.createDatabase(String.valueOf(messagingNid.getNid().getValue()));
      }
      return database;
   }

   /**
    * Intentionally empty; the database is deleted in close instead.
    */
   @Override
   public void deleteDatabase(Database db)
   {
   }

   protected boolean shouldKeepInMemory(long maxDatabaseItemSize)
   {
      // Caching needs the memory cache enabled and no scratch database. It then holds once closed
      // or while the total is under the limit: with a limit of 1024, a total of 1000 keeps items
      // in memory, and adding 100 more stops it.
      if (!PSTUtils.disableMemoryCache && database == null)
         return closed || databaseItemMemorySize < maxDatabaseItemSize;
      return false;
   }

   @Override
   public void addDatabaseItemInMemorySize(long size)
   {
      // The total only grows; nothing here lowers it.
      databaseItemMemorySize += size;
   }

   protected abstract NidType getNidType();

   protected P getPropertiesUtil()
   {
      return propertiesUtil;
   }
}
