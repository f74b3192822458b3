/*
 * Service client whose authentication, config and retry handler are passed straight to the
 * superclass.
 */
package com.ixdaria.sharepoint;

public class ObsSessionHandler extends AbstractServiceClient {
  
  public ObsSessionHandler(final Authenticated auth, final ObsConfig config, final AliyunStore retryHandler, final NameHolder3 bucketName) {
    super(auth, config, retryHandler);
  }

}
