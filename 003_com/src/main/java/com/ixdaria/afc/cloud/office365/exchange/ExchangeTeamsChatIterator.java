package com.ixdaria.sharepoint;

import java.util.Collection;
import java.util.Iterator;
import com.ixdaria.aua.CloudManager;

/**
 * An iterator implementation for Teams chat.
 *
 * @see     ExchangeAttributeFactory
 */
public class ExchangeTeamsChatIterator
extends ExchangeAttributeFactory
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

  private ExchangeTeamsChatIterator(ExchangeOnlineManager manager, String rootPath, String path, String relativePath, Class itemClass, boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded, Collection chatItems, boolean verbose) {
    super(rootPath, path, relativePath, manager, itemClass, includeFiles, recursive, table, cursor, loaded);

    this.chatItems = chatItems;
    this.verbose = verbose;
  }

  protected ExchangeTeamsChatIterator copy(RowCursor cursor) {
    // The copy shares the chat collection. populate() walks it with a new iterator each time, so
    // every copy can list it again.
    return new ExchangeTeamsChatIterator(getEntity(), rootPath2, path, relativePath, itemClass, includeFiles, recursive, table, cursor, loaded, chatItems, verbose);
  }

  public ExchangeOnlineManager getEntity() {
    return (ExchangeOnlineManager)entity;
  }

  /**
   * Open the next set of chat rooms.
   */
  @Override
  protected void populate() {
    // A null collection leaves the table empty.
    if(chatItems == null) {
      return;
    }

    // Only chats owned by the connected user are listed. A null user ID throws on the first chat
    // compared.
    String connectedUserId = ((ExchangeOnlineManager)entity).getConfig().getUserId();
    for(Iterator it = chatItems.iterator(); it.hasNext();) {
      ExchangeChatInfo chatInfo = (ExchangeChatInfo)it.next();
      String chatId = chatInfo.getId();

      if(verbose) System.out.println("ID: " + chatId);
      // Filter out chat that does not belong to the connected user
      if(!connectedUserId.equals(chatInfo.getOwnerId())) {
        continue;
      }


      // The chat ID serves as both the name and the path of the row.
      ExchangeAttribute chatAttr = new ExchangeAttribute(chatId, chatId, AttributeType.TEAMS_CHAT_ROOM, FileType2.DIRECTORY);
      table.insert(chatAttr);
    }
  }

  @Override
  public CloudManager getManager() {
    return getEntity();
  }

  @Override
  protected AbstractFileIterator wrapDelegate(RowCursor cursor) {
    return copy(cursor);
  }

}
