package com.ixdaria.afc.cloud.microsoft.graph.resource;

/**
 * A page of the groups (or teams).
 */
public class ListGroupsResponse extends ListResourceResponse<Group>
{
}
