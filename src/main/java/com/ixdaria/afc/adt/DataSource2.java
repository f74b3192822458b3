// Written for this build: the named-value request body of HttpClient2.doPost and the obc requests (parse, getString); a thin join on the built cbs.KeyValueMessage, which is this build's form of such bodies.
package com.ixdaria.afc.adt;

import com.ixdaria.cbs.KeyValueMessage;

/**
 * An ordered list of named values sent as, or read from, a request body: cbs.KeyValueMessage
 * under the name its callers use.
 */
public class DataSource2 extends KeyValueMessage
{
}
