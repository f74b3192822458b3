/*
 * Configuration type that adds no settings of its own.
 */
package com.ixdaria.sharepoint;

public class EmptyOptions implements CloudConfig2
{
}
