/*
 * Serializable copy of a KeyValuePair's key and value that returns itself when serialized.
 */
package com.ixdaria.sharepoint;

public class HostedContentWrapper extends KeyValuePair implements SerializableItem
{
	public HostedContentWrapper(KeyValuePair pair)
	{
		key = pair.getKey();
		value = pair.getValue();
	}

	@Override
    public SerializableItem toSerializable( )
    {
        return this;
    }
}
