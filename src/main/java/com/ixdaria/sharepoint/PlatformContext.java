package com.ixdaria.sharepoint;

/**
 * PlatformContext passed to a PlatformVerifier.
 * 
 */
public class PlatformContext
{

}
