/*
 * Exposes copies of the VerifyStatus and ChunkState value arrays as shared interface constants.
 */
package com.ixdaria.sharepoint;

public interface VerifyConstants extends VerifyBase
{
	public static final VerifyStatus[] verifyStatusValues = VerifyStatus.copyValues();
	public static final ChunkState[] verifyResultValues = ChunkState.copyValues();
}
