/*
 * A Node that also keeps the component path given at construction, next to the type and name it
 * passes to Node.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeBackupManager$ComponentNode extends MSExchangeBackupManager$Node {

   private String componentPath;

   public MSExchangeBackupManager$ComponentNode(String type, String componentPath, String name) {
      super(type, name);
      this.componentPath = componentPath;
   }

   public String getComponentPath() {
      return this.componentPath;
   }
}
