/*
 * A DebugSession subclass that declares no members of its own.
 */
package com.ixdaria.sharepoint;

public class EchoSession extends DebugSession
{

}
