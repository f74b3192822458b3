/*
 * Empty IndexedInfo subtype that serves as the default node for placeholder folder elements.
 */
package com.ixdaria.sharepoint;

public class DummyFolderItemBase extends IndexedInfo
{
}
