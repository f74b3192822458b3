// Written for this build: walks the contacts of one folder; the contact client's lister gives the paging (as EventIterator).
package com.ixdaria.afc.cloud.microsoft.graph.resource.contact;

import java.util.Iterator;

public abstract class ContactIterator implements Iterator<Contact>
{
}
