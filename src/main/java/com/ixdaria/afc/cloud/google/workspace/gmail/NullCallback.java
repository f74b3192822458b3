/*
 * Gmail callback that does nothing and returns null.
 */
package com.ixdaria.afc.cloud.google.workspace.gmail;

class NullCallback extends GmailCallback<Void>
{
	@Override
	public Void call() { return null; }
}
