/*
 * A journal view that also exposes its root key.
 */
package com.ixdaria.sharepoint;

public interface JournalIndex extends JournalBase {
	public Key2 getRootKey();
}
