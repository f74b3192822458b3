/*
 * Adds nothing to BytesBlocksList and only gives that type a name in this package.
 */
package com.ixdaria.cbs;

public class RecordFileBase extends BytesBlocksList
{}
