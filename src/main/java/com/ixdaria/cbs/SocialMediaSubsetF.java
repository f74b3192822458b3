/*
 * An empty subclass that adds nothing to the inherited constants and profile lookup.
 */
package com.ixdaria.cbs;

public class SocialMediaSubsetF extends SocialMediaConstants {

}
