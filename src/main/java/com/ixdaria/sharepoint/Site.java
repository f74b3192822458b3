/*
 * Empty subclass of Container with no fields or methods of its own.
 */
package com.ixdaria.sharepoint;

@SuppressWarnings("serial")
public class Site extends Container
{
}
