/*
 * Names the reply metadata headers, each formed from a fixed prefix plus the constant's ordinal,
 * e.g. LastModified gives "X-RSW-Reply-1".
 */
package com.ixdaria.afc.cloud.obs;

public interface IReplyMeta extends ObsConstants
{
	public enum MetaData
	{
		FileSize, 
		LastModified
		;
		private String sHeader;

		MetaData()
		{
			sHeader = "X-RSW-Reply-" + ordinal();
		}

		public String getHeader()
		{
			return sHeader;
		}
	}

	public static final int replyCount = MetaData.values().length;

}
