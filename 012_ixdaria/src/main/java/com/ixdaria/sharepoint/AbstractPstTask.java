/*
 * Empty abstract base that only brings in the SharePointConstants2 members.
 */
package com.ixdaria.sharepoint;

public abstract class AbstractPstTask implements SharePointConstants2
{

}
