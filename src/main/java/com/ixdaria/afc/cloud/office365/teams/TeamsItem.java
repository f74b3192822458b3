// Written for this build: the item (chat, channel, group, message) a TeamsAttribute carries; its one
// member is the call TeamsAttribute.getTeamsItem makes (the flattened sharepoint form is
// SerializableItem.toSerializable, which the wrappers answer with themselves).
package com.ixdaria.afc.cloud.office365.teams;

public interface TeamsItem
{
	/** The item to keep in the attribute. */
	TeamsItem getTeamsItem();
}
