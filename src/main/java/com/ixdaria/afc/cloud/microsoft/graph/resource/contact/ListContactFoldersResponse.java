// Written for this build: a page of Graph contact folders.
package com.ixdaria.afc.cloud.microsoft.graph.resource.contact;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;

public class ListContactFoldersResponse extends ListResourceResponse<ContactFolder>
{
}
