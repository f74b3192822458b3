// Written for this build: user name and password for a net share login, beside NoCredentials and UnknownCredentials; members taken from its callers (WinUncProvider, LinuxCifsProvider, WinNetShareTask, LinuxNetShareTask).
package com.ixdaria.aua;

public class UserCredentials extends NetShareCredentials
{
    private final String user;
    private final String password;

    public UserCredentials(String user, String password)
    {
        this.user = user;
        this.password = password;
    }

    public String getUser()
    {
        return user;
    }

    public String getPassword()
    {
        return password;
    }

    /**
     * Goes into location and entry descriptions and exception messages, so it names the user only.
     */
    @Override
    public String toString()
    {
        return "User:" + user;
    }
}
