/*
 * Empty subclass of SocialMediaConstants that adds no fields or methods.
 */
package com.ixdaria.cbs;

public class ApplicationResources extends SocialMediaConstants {}
