package com.ixdaria.sharepoint;

/**
 * A holder class for transformation results.
 */
public class TransformResult
{
	/**
	 * The resulting data.
	 */
	public final SegmentInfo data;

	/**
	 * The valid length of the resulting data.
	 */
	public final int length;

	/**
	 * The exception occurred during transformation.
	 */
	public final Throwable error;

	/**
	 * length counts the valid bytes in data. error holds the failure, if transformation failed.
	 */
	public TransformResult(SegmentInfo data, int length, Throwable error)
	{
		this.data = data;
		this.length = length;

		this.error = error;
	}
}
