/*
 * Concrete public client whose constructor passes the host, executor and options unchanged to
 * ServiceBase.
 */
package com.ixdaria.cloud;

public class ServiceClient extends ServiceBase
{

    public ServiceClient(ServiceHost host, ApiExecutor executor, ServiceOptions options)
    {
        super(host, executor, options);
    }
}
