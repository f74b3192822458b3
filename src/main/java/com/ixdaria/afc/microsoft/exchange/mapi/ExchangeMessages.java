package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.sharepoint.Resource;

/**
 * The repository of error messages used in exceptions.
 */
public class ExchangeMessages extends Resource {
    /**
     * The key for storing the System State Backup Windows platform requirement message.
     */
    public static final String key = Resource.nextSeq();

    /**
     * The key comes from Resource.nextSeq() when the class loads, not from a fixed string.
     */
    static final Object contents[][] = { { ExchangeMessages.key, "System State Backup is only supported on Windows XP/2000/2003" },

    };

    @Override
    public Object[][] getContents() {

        return contents;
    }

}
