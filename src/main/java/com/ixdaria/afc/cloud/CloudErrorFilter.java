/*
 * A single-method callback that receives request options of type ExecParam in order to configure
 * them.
 */
package com.ixdaria.afc.cloud;

@FunctionalInterface
public interface CloudErrorFilter<ExecParam extends CloudRequestOptions> {

    public void configure(ExecParam options);

}
