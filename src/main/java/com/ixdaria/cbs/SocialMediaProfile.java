package com.ixdaria.cbs;

/**
 * Written for this build (in no file): the profile a social media account holds
 * (SocialMediaConstants.getProfile). The callers only pass it around; they read none of its
 * members, so it declares none.
 */
public class SocialMediaProfile
{
}
