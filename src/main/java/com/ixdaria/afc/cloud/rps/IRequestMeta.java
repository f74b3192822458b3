package com.ixdaria.afc.cloud.rps;

/**
 * HTTP request meta data; each entry maps to its own request header.
 */
public interface IRequestMeta extends IRpsRequestBase
{
	public enum MetaData
	{
		Username, HashPwd, TopDir, OverallPercent, Mode, EstimatedTimeLeft, TotalSize, TotalCompletedSize, StartTime, TransferRate, CurrentFile, UserHome, IsSysFile, IsCompressed, IsLinux;

		/**
		 * The header name comes from the ordinal, so reordering or inserting constants changes
		 * which header each entry uses. For example, Username gives "X-RSW-Request-0".
		 */
		private String sHeader = "X-RSW-Request-" + ordinal();

		public String getHeader() {
			return sHeader;
		}
	}

	/**
	 * Always equals the number of MetaData constants.
	 */
	public static final int count = MetaData.values().length;
}
