package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.Collection;
import java.util.Iterator;

/**
 * An iterator implementation for Teams chat.
 *
 * @see     ExchangeAttributeIterator
 */
public class ExchangeTeamsChatIterator
extends ExchangeAttributeIterator
{
  private final boolean verbose;
  private final Collection chatItems;

  /**
   * Create and initialize a new instance of this iterator
   * class.
   */
  public ExchangeTeamsChatIterator(ExchangeOnlineManager manager, Collection chatItems, boolean verbose) {
    super("", manager, false, false, ExchangeAttribute.class);

    this.chatItems = chatItems;
    this.verbose = verbose;
  }

  private ExchangeTeamsChatIterator(ExchangeOnlineManager manager, String name, String sortedName, String displayName, Class<ExchangeAttribute> type, boolean useTable, boolean caseInsensitive, TemporaryTable<ExchangeAttribute> table, RowIterator<ExchangeAttribute> iterator, boolean fileOnly, Collection chatItems, boolean verbose) {
    super(name, sortedName, displayName, manager, type, useTable, caseInsensitive, table, iterator, fileOnly);

    this.chatItems = chatItems;
    this.verbose = verbose;
  }

  protected ExchangeTeamsChatIterator copy(RowIterator iterator) {
    // The copy shares the chat collection. load() walks it with a new iterator each time, so
    // every copy can list it again.
    return new ExchangeTeamsChatIterator(getManager(), fileId, path, filter, attributeClass, gzip, encrypt, table, iterator, cached, chatItems, verbose);
  }

  public ExchangeOnlineManager getManager() {
    return (ExchangeOnlineManager)getCloudStorage();
  }

  /**
   * Open the next set of chat rooms.
   */
  @Override
  protected void load() {
    // A null collection leaves the table empty.
    if(chatItems == null) {
      return;
    }

    // Only chats owned by the connected user are listed. A null user ID throws on the first chat
    // compared.
    String connectedUserId = getManager().getGraphService().getLoginUserId();
    for(Iterator it = chatItems.iterator(); it.hasNext();) {
      ExchangeChatInfo chatInfo = (ExchangeChatInfo)it.next();
      String chatId = chatInfo.getId();

      if(verbose) System.out.println("ID: " + chatId);
      // Filter out chat that does not belong to the connected user
      if(!connectedUserId.equals(chatInfo.getOwnerId())) {
        continue;
      }


      // The chat ID serves as both the name and the path of the row.
      ExchangeAttribute chatAttr = new ExchangeAttribute(chatId, chatId, com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder.TEAMS_CHAT_ROOM, com.ixdaria.ani.fsutil.FileSystemObjectType.DIRECTORY);
      table.insert(chatAttr);
    }
  }

  @Override
  protected FileAttributeIterator createIterator(RowIterator iterator) {
    return copy(iterator);
  }

}
