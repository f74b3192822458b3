// Written for this build: a page of Graph mail folders.
package com.ixdaria.afc.cloud.microsoft.graph.resource.mail;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;

public class ListMailFoldersResponse extends ListResourceResponse<MailFolder>
{
}
