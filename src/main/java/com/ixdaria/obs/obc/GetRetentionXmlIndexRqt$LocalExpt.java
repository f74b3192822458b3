/*
 * Message-less checked exception that GetRetentionXmlIndexRqt throws after writing a reply.
 */
package com.ixdaria.obs.obc;

class GetRetentionXmlIndexRqt$LocalExpt extends Exception
{
	public GetRetentionXmlIndexRqt$LocalExpt()
	{
	}
}
