/*
 * Groups the application name and five cloud destination settings as sub keys of one parent key,
 * in a fixed order set at construction. Each typed getter looks up the first sub key of its class,
 * and each setter hands a non-null object to setSubKey. equals and toString both read the children
 * through these getters, so they see a fresh default object whenever a kind is absent. The @class
 * property lets Jackson rebuild this exact type.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application name and the predefined cloud destinations as sub keys.
 */
@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
public class PredefinedDestinations extends Key implements IConstant  {

   public PredefinedDestinations() {
      // With no arguments, every child starts from its own default constructor, which also gives
      // clone a blank parent to fill.
      this(new ApplicationName(),
           new OneDriveDestination(),
           new OneDrive4BizDestination(),
           new GoogleDriveDestination(),
           new DropboxDestination(),
           new AmazonCloudDriveDestination());
   }

   public PredefinedDestinations(ApplicationName applicationName,
                                 OneDriveDestination oneDriveDestination,
                                 OneDrive4BizDestination oneDrive4BizDestination,
                                 GoogleDriveDestination googleDriveDestination,
                                 DropboxDestination dropboxDestination,
                                 AmazonCloudDriveDestination amazonCloudDriveDestination) {
      super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.PredefinedDestinations");

      // The six children are collected in this order and replace any sub keys the superclass
      // holds, so the parent's list follows the constructor arguments.
      List<Key> subKeys = new ArrayList<Key>();
      subKeys.add(applicationName);
      subKeys.add(oneDriveDestination);
      subKeys.add(oneDrive4BizDestination);
      subKeys.add(googleDriveDestination);
      subKeys.add(dropboxDestination);
      subKeys.add(amazonCloudDriveDestination);
      replaceAllSubKeys(subKeys);
   }

   public ApplicationName getApplicationName() {
      // Only the first sub key of this class is used. When none exists, a new default
      // ApplicationName is returned but not added, so changes to it are lost unless it is passed
      // to the setter. The other five getters work the same way.
      List<ApplicationName> list = getSubKeys(ApplicationName.class);

      return list.isEmpty() ? new ApplicationName(): list.get(0);
   }
   
   public void setApplicationName(ApplicationName applicationName) {
      // A null argument is ignored and leaves the current sub key in place; the other five setters
      // share this rule.
      if (applicationName == null)
         return;
      
      setSubKey(applicationName);
   }

   public OneDriveDestination getOneDriveDestination() {
      List<OneDriveDestination> list = getSubKeys(OneDriveDestination.class);

      return list.isEmpty() ? new OneDriveDestination(): list.get(0);
   }
   
   public void setOneDriveDestination(OneDriveDestination oneDriveDestination) {
      if (oneDriveDestination == null)
         return;
      
      setSubKey(oneDriveDestination);
   }

   public OneDrive4BizDestination getOneDrive4BizDestination() {
      List<OneDrive4BizDestination> list = getSubKeys(OneDrive4BizDestination.class);

      return list.isEmpty() ? new OneDrive4BizDestination(): list.get(0);
   }
   
   public void setOneDrive4BizDestination(OneDrive4BizDestination oneDrive4BizDestination) {
      if (oneDrive4BizDestination == null)
         return;
      
      setSubKey(oneDrive4BizDestination);
   }

   public GoogleDriveDestination getGoogleDriveDestination() {
      List<GoogleDriveDestination> list = getSubKeys(GoogleDriveDestination.class);

      return list.isEmpty() ? new GoogleDriveDestination(): list.get(0);
   }
   
   public void setGoogleDriveDestination(GoogleDriveDestination googleDriveDestination) {
      if (googleDriveDestination == null)
         return;
      
      setSubKey(googleDriveDestination);
   }

   public DropboxDestination getDropboxDestination() {
      List<DropboxDestination> list = getSubKeys(DropboxDestination.class);

      return list.isEmpty() ? new DropboxDestination(): list.get(0);
   }
   
   public void setDropboxDestination(DropboxDestination dropboxDestination) {
      if (dropboxDestination == null)
         return;
      
      setSubKey(dropboxDestination);
   }

   public AmazonCloudDriveDestination getAmazonCloudDriveDestination() {
      List<AmazonCloudDriveDestination> list = getSubKeys(AmazonCloudDriveDestination.class);

      return list.isEmpty() ? new AmazonCloudDriveDestination(): list.get(0);
   }
   
   public void setAmazonCloudDriveDestination(AmazonCloudDriveDestination amazonCloudDriveDestination) {
      if (amazonCloudDriveDestination == null)
         return;
      
      setSubKey(amazonCloudDriveDestination);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean equals(Object obj) {
      // Equality rests only on the type and the six children. Each child is compared through the
      // inherited isEqual helper in the constructor's order, and a missing child is compared as a
      // freshly built default.
      if (!(obj instanceof PredefinedDestinations))
         return false;
      
      final PredefinedDestinations that = (PredefinedDestinations) obj;
      
      if (!isEqual(this.getApplicationName(), that.getApplicationName()))
         return false;
      
      if (!isEqual(this.getOneDriveDestination(), that.getOneDriveDestination()))
         return false;
      
      if (!isEqual(this.getOneDrive4BizDestination(), that.getOneDrive4BizDestination()))
         return false;
      
      if (!isEqual(this.getGoogleDriveDestination(), that.getGoogleDriveDestination()))
         return false;

      if (!isEqual(this.getDropboxDestination(), that.getDropboxDestination()))
         return false;

      if (!isEqual(this.getAmazonCloudDriveDestination(), that.getAmazonCloudDriveDestination()))
         return false;

      return true;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String toString() {
      // Each child is rendered with the inherited toString(Key) helper, so a missing child shows
      // its default values.
      return "Predefined Destinations: Application Name = " + toString(getApplicationName()) +
                                    ", OneDrive Destination = " + toString(getOneDriveDestination()) +
                           ", OneDrive for Business Destination = " + toString(getOneDrive4BizDestination()) + 
                              ", Google Drive Destination = " + toString(getGoogleDriveDestination()) + 
                              ", Dropbox Destination = " + toString(getDropboxDestination()) +
                        ", Amazon Cloud Drive Destination = " + toString(getAmazonCloudDriveDestination());
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public PredefinedDestinations clone() {
      // A blank default parent is filled by the inherited clone and cast back to this type.
      return (PredefinedDestinations) clone(new PredefinedDestinations());
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public PredefinedDestinations copy(IKey key) {
      // A null source returns a clone; a source that is not a PredefinedDestinations throws
      // IllegalArgumentException before the inherited copy runs.
      if (key == null)
         return clone();
      
      if (!(key instanceof PredefinedDestinations))
         throw new IllegalArgumentException("[PredefinedDestinations.copy] Incompatible type, PredefinedDestinations object is required.");
      
      return (PredefinedDestinations) super.copy(key);
   }
}
