/*
 * Subclass of SocialMediaConstants whose only addition is a private static flag that starts as
 * true.
 */
package com.ixdaria.cbs;

public class ExtendedResources extends SocialMediaConstants
{
  private static boolean enabled = true;
}
