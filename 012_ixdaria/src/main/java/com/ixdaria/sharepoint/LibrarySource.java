/*
 * Wraps an already loaded LibraryData and exposes its fields plus its root folder's path and child
 * flag; load hands back the same object without calling the site.
 */
package com.ixdaria.sharepoint;

// encapsulates a list.
/**
* list context loader.
*/
public class LibrarySource extends ElementLoader
{
   public static SerializationMode PARAMS = new SerializationMode(0);

   private LibraryData library;

   public LibrarySource(LibraryData library)
   {
      this.library = library;
   }

   public String getTitle()
   {
      return library.getTitle();
   }

   public String getId()
   {
      return library.getId();    
   }

   public String getUrl()
   {
      return library.getUrl();
   }

   public String getDescription()
   {
      return library.getDescription();  
   }

   public boolean isHidden()
   {
      return library.isHidden();  
   }
   
   /**
    * Reaches through getRootFolder, so this and getParentPath need the library to carry a root
    * folder, or they throw NullPointerException.
    */
   public boolean hasChildren()
   {
      return library.getRootFolder().hasChildren();  
   }

   public String getParentPath()
   {
      return library.getRootFolder().getPath();
   }

   /**
    * Every argument is ignored and the wrapped library is returned unchanged.
    */
   public LibraryData loadLibrary(AbstractSharePointItem site, int pageSize, SerializationMode params, boolean details)
   {
      return library;
   }

   @Override
   public SerializableEntity load(AbstractSharePointItem site, int pageSize, SerializationMode params, boolean details)
   {
      return loadLibrary(site, pageSize, params, details);
   }
}
