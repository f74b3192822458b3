package com.ixdaria.afc.cloud.restclient;

/**
 * Constants of the REST storage clients. s3.S3Constant extends it; no caller in the tree names
 * a member of it yet, so it declares none.
 */
public interface RestConstant
{
}
