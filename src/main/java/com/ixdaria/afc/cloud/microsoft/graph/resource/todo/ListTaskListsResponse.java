// Written for this build: a page of Graph To Do task lists.
package com.ixdaria.afc.cloud.microsoft.graph.resource.todo;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;

public class ListTaskListsResponse extends ListResourceResponse<TaskList>
{
}
