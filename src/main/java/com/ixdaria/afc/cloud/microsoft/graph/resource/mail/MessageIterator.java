// Written for this build: walks the messages of a mail folder; the mail client's lister gives the paging (as the 007 TaskService does for its iterators).
package com.ixdaria.afc.cloud.microsoft.graph.resource.mail;

import java.util.Iterator;

public abstract class MessageIterator implements Iterator<Message>
{
}
