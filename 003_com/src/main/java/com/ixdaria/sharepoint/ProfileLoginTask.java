package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.UserProfile;

/**
 * Fetches the profile, then applies the current user name and password again.
 */
public class ProfileLoginTask extends GetUserProfileCmd {

    @Override
    public synchronized void fetchProfile() {
        // Fetches first, so the name and password below come from the profile held after the
        // fetch.
        super.fetchProfile();
        
        // Fails with ClassCastException if cmdInfo is not a ProjectInfo.
        final UserProfile from = ((ProjectInfo)cmdInfo).getProfile();
        String name = from.getName();
        String password = from.getPassword();

        // Writes the same name and password back through SetUserProfileCommand, passing
        // writeSettings through unchanged.
        new SetUserProfileCommand(
                (ProjectInfo)cmdInfo,
                name,
                password,
                false,
                false,
                writeSettings).execute();
    }
}
