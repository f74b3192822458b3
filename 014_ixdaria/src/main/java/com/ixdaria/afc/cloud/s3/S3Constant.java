/*
 * Adds to RestConstant a bucketName constant whose value is null.
 */
package com.ixdaria.afc.cloud.s3;

import com.ixdaria.afc.cloud.restclient.RestConstant;

public interface S3Constant extends RestConstant {
	public static final String bucketName = null;
}
