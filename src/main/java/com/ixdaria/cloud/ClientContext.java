// Written for this build: the client command whose locale the account exceptions take their messages in; members taken from its callers.
package com.ixdaria.cloud;

import java.util.Locale;

public interface ClientContext
{
    Locale getLocale();
}
