/*
 * Request callback whose call ignores the request and returns null.
 */
package com.ixdaria.afc.cloud.gcs;

class HClosure extends GCSCallback {

   HClosure( GCSRequest request ) {
   }

   @Override
   public Object call() {
      return null;
   }
}
