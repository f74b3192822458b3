/*
 * Info type that inherits everything from TbrBaseInfo and adds nothing.
 */
package com.ixdaria.sharepoint;

public class TbrSimpleInfo extends TbrBaseInfo
{
}
