package com.ixdaria.afc.cloud.microsoft.graph.resource;

/**
 * A page of the users of the directory.
 */
public class ListUsersResponse extends ListResourceResponse<User>
{
}
