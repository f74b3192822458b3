/*
 * Concrete node that fills in its parent's abstract getters from values fixed in the constructor:
 * a domain name, a path, a type string and a directory flag.
 */
package com.ixdaria.afc.microsoft;

 public class ExMessageNodes$ExNode extends ExMessageNodes$Node {
   private String domainName;
   private String path;
   private String type;
   private boolean dir;

   public ExMessageNodes$ExNode(ExMessageNodes queue,
       String domainName,
       String path,
       String type,
       boolean dir) {
     super(queue);
     this.domainName = domainName;
     this.path = path;
     this.type =type;
     this.dir = dir;
   }

    public String getDomainName() {
        return domainName;
    }

 public String getPath() {
   return path;
 }

 public boolean isDir() {
   return dir;
 }
 public String getType(){
   return type;
 }
}
