// Written for this build: the listener told of a destination's refreshed quota items (in no file);
// its one member taken from its caller (cloud.User.updateDestinationQuotaInfo; SpaceFreeUpManager passes it on).
package com.ixdaria.obx.core.profile;

import java.util.List;

public interface SelectionListener
{
	/**
	 * Called with the quota items just loaded for a destination, before they are stored.
	 */
	void notifyChanged(List<ProfileItem> items);
}
