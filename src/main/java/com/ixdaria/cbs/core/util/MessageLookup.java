package com.ixdaria.cbs.core.util;

/**
 * The escaped engine message lookups of MessageHelper under the name some pages use.
 */
public class MessageLookup extends MessageHelper
{
}
