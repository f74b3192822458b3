package com.ixdaria.obc.core;

/**
 * The parts of the backup RPC stub URIs (prefix + "Operation." + tag + stub ID): the tag that marks
 * where the stub ID starts. The stubs name it STUB_TAG, SEPARATOR or DELIMITER.
 */
public final class RpcConstants
{
	private RpcConstants()
	{
	}

	public static final String STUB_TAG = "stub?id=";
	public static final String SEPARATOR = STUB_TAG;
	public static final String DELIMITER = STUB_TAG;
}
