package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;

/**
 * The user profile the obc login steps hold (JLoginPanel.completeLogin): a reference to the
 * profile that is current in the application (UserProfileProvider.current(), the ProjectInfo's
 * profile). clear() drops the held reference; refresh() takes the profile that is current now.
 * Neither reads nor writes the stored profile, so the in-memory changes made before (the CDP
 * schedule migration) stay in the profile that completeLogin then writes.
 */
final class ProfileHolder
{
	private static volatile UserProfile profile = null;

	private ProfileHolder()
	{
	}

	/** Drops the held profile; the next get() takes the current one. */
	static void clear()
	{
		profile = null;
	}

	/** Holds the profile that is current in the application now. */
	static void refresh()
	{
		profile = UserProfileProvider.current();
	}

	/** The held profile, taken from the application first when none is held. */
	static UserProfile get()
	{
		UserProfile held = profile;
		if (held == null)
		{
			refresh();
			held = profile;
		}
		return held;
	}
}
