// Written for this build: walks the contact folders under one folder; the contact client's lister gives the paging (as CalendarIterator).
package com.ixdaria.afc.cloud.microsoft.graph.resource.contact;

import java.util.Iterator;

public abstract class ContactFolderIterator implements Iterator<ContactFolder>
{
}
