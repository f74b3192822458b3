// Written for this build: the settings of a cloud service that a REST service is built on (GraphService2 narrows it to CloudConnection); its callers use the type only.
package com.ixdaria.afc.cloud;

/**
 * The connection settings a {@link com.ixdaria.afc.cloud.restclient.BaseRestService} works for.
 */
public interface ServiceConfig
{
}
