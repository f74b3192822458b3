// Stand-in for the bundled EWS library's task property paths (TaskPropertyNames in the flattened package): the EWS FieldURIs the client names, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * The task properties the EWS client strips from a shape for servers that do not know them; each
 * holds its EWS FieldURI, as ItemPropertyNames does for the item properties.
 */
public class TaskPropertyNames
{
	public static final FieldUriElement recurrence = new FieldUriElement("task:Recurrence");
}
