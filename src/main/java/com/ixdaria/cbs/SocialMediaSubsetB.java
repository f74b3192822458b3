/*
 * An empty subclass; all identifiers and getProfile come from SocialMediaConstants.
 */
package com.ixdaria.cbs;

public class SocialMediaSubsetB extends SocialMediaConstants {

}
