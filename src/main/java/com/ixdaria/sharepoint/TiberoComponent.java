/*
 * Empty abstract base with no members or behaviour of its own.
 */
package com.ixdaria.sharepoint;

public abstract class TiberoComponent
{
	
} // EOF TiberoCmdLineTool.TbrComponent
