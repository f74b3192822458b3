package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.UserProfile;

/**
 * Fetches the profile, then applies the current user name and password again.
 */
public class ProfileLoginTask extends GetUserProfileCmd {

    @Override
    public synchronized void fetchProfile() {
        // Fails with ClassCastException if cmdInfo is not a ProjectInfo.
        final UserProfile from = ((ProjectInfo)cmdInfo).getProfile();
        String name = from.getName();
        String password = from.getPassword();

        // Fetches after the name and password above are read, so they are the ones held before
        // the fetch.
        super.fetchProfile();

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
