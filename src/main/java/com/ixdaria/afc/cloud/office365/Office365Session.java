package com.ixdaria.afc.cloud.office365;

/**
 * The signed-in session of an Office 365 account, as its access info (CloudConnection) holds it
 * through getSession/setSession. No caller reads a member of it yet.
 */
public class Office365Session
{
}
