package com.ixdaria.sharepoint;

/**
 * Typed page of results; all paging logic lives in PagedResult.
 */
public class PagedRolePage extends PagedResult {

    /* Empty body */
}
