package com.ixdaria.sharepoint;

/**
 * The base of VerifyConstants. It declares nothing itself: the value arrays the verifier shares
 * are in VerifyConstants.
 */
public interface VerifyBase
{
}
