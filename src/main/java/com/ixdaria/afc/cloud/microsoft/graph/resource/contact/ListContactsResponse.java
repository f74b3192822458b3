// Written for this build: a page of Graph contacts.
package com.ixdaria.afc.cloud.microsoft.graph.resource.contact;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;

public class ListContactsResponse extends ListResourceResponse<Contact>
{
}
