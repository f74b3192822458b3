package com.ixdaria.afc.bfs.rps;

import com.ixdaria.cbs.LocaleResources;

/**
 * Resource messages of this package.
 */
class RpsMessages extends LocaleResources
{
    /**
     * The key is allocated once at class initialization. RpsException uses it for its default
     * message.
     */
    public static final String defaultMessageKey = nextSeq();
    
	public RpsMessages()
	{
	}
}
