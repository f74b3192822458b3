// Written for this build: a page of Graph messages.
package com.ixdaria.afc.cloud.microsoft.graph.resource.mail;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;

public class ListMessagesResponse extends ListResourceResponse<Message>
{
}
