/*
 * A profile handler that ignores the profile it receives and passes its stored value to the
 * owner's process method.
 */
package com.ixdaria.wui;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbackogo.ui.UserProfileHandler;

class RClosure extends UserProfileHandler
{
	final String value;
	final ProfileRequest owner;
	
	RClosure(ProfileRequest owner, String value)
	{
		this.owner = owner;
		this.value = value;
	}
	
	@Override
	public void handleProfile(UserProfile ui)
	{
		this.owner.process(this.value);
	}
}
