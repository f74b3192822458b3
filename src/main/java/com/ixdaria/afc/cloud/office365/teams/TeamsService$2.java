/*
 * Message listing that, once per instance, stores the first message ID it inserts in the service's
 * firstMessageIds map under key. The first flag allows only one store.
 */
package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageIterator;

class TeamsService$2 extends TeamsChatMessageIterator {
   boolean first = true;
   final String key;
   final TeamsService service;

   TeamsService$2(TeamsService outer, String path, TeamsService teamsService, ChatMessageIterator messages, com.ixdaria.afc.cloud.office365.Office365Folder context, boolean debug, String key) {
      super(path, teamsService, messages, context, debug);
      this.service = outer;
      this.key = key;
   }

   @Override
   protected TeamsAttribute createDirectoryAttribute(String id, String displayName, TeamsItem teamsItem, String sortKey) {
      TeamsAttribute attribute = super.createDirectoryAttribute(id, displayName, teamsItem, sortKey);
      // Remember the message ID of the first added entry
      if(this.first) {
         // sortKey carries the raw message ID here. The first row can be a message without hosted
         // content, since batched messages are inserted later, and after a resync the stored value
         // is not replaced.
         this.service.firstMessageIds.put(this.key, sortKey);
         this.first = false;
      }

      return attribute;
   }
}
