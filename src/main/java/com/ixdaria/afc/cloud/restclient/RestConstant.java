package com.ixdaria.afc.cloud.restclient;

import jakarta.ws.rs.client.Entity;

/**
 * Constants of the REST storage clients. s3.S3Constant extends it.
 */
public interface RestConstant
{
	/** The body a POST or PUT without content sends (as the flattened CloudConstants.emptyEntity). */
	Entity<String> EMPTY_ENTITY = Entity.text("");

	/** Same as EMPTY_ENTITY (the S3-compatible manager's name). */
	Entity<String> emptyEntity = EMPTY_ENTITY;
}
