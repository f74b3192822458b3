/*
 * Class with no members; it serves only as a named type.
 */
package com.ixdaria.sharepoint;

public class EmptyCodecHelper
{
}
