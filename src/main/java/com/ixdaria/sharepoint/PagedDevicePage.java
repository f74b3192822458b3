package com.ixdaria.sharepoint;

/**
 * Typed page of results; all paging logic lives in PagedResult.
 */
public class PagedDevicePage extends PagedResult {

    /* Empty body */
}
