package com.ixdaria.afc.cloud.microsoft.graph.resource;

/**
 * A page of the channels of a team.
 */
public class ListChannelsResponse extends ListResourceResponse<Channel>
{
}
