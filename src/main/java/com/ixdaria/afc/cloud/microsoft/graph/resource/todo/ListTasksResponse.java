// Written for this build: a page of Graph To Do tasks.
package com.ixdaria.afc.cloud.microsoft.graph.resource.todo;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;

public class ListTasksResponse extends ListResourceResponse<Task>
{
}
