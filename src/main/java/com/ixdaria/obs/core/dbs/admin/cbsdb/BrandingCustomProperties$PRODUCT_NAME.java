/*
 * Enumerates two fixed product name constants, OBC and CBS.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

public enum BrandingCustomProperties$PRODUCT_NAME {
		OBC,
		CBS
	}
