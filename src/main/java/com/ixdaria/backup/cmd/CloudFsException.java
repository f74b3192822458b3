/*
 * Checked exception for cloud file deletion failures, with a default message when none is given.
 */
package com.ixdaria.backup.cmd;

public class CloudFsException extends Exception 
{
		public CloudFsException() {
			super("[CfsException] Unspecified CfsException!");
		}
		
		public CloudFsException(String s)
		{
			super(s);
		}
}
