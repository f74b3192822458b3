/*
 * Subclasses DbsSupport without adding any members of its own.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.DbsSupport;

public class DbsBase extends DbsSupport {
}
