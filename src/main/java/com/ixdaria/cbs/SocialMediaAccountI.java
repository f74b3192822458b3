/*
 * Adds no members; getProfile returns null until a non-empty id is set.
 */
package com.ixdaria.cbs;

public class SocialMediaAccountI
	extends SocialMediaAccount
{
	
}
