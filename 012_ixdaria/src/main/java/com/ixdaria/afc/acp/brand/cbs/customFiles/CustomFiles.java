/*
 * Defines the default set of brand files for this brand type and wraps it in the inherited
 * file-list key. Each no-argument instance builds a fresh list through getDefaultFileList and
 * hands it to the superclass, together with a fixed class-name string and false. clone starts from
 * such a default instance. copy accepts only this class and leaves the real copying to the
 * superclass.
 */
package com.ixdaria.afc.acp.brand.cbs.customFiles;

import com.ixdaria.afc.acp.brand.BrandFile;
import com.ixdaria.afc.acp.brand.BrandSettings;
import com.ixdaria.afc.acp.brand.BrandType;
import com.ixdaria.afc.acp.brand.Language;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.S;

import java.util.ArrayList;
import java.util.List;

public class CustomFiles extends com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles implements BrandSettings
{
  public CustomFiles()
  {
    this(getDefaultFileList());
  }

  public CustomFiles(List fileList)
  {
    super( "com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles", false, fileList );
  }

  public boolean equals(Object obj)
  {
    if ( !(obj instanceof CustomFiles) ) return false;
    // Only the type check is added here; all compared state lives in the superclass, so two
    // instances with equal inherited state are equal.
    if ( !super.equals(obj) ) return false;

    CustomFiles customFiles = (CustomFiles)obj;

    return true;
  }

  public String toString()
  {
    return "Custom Files: File List = " + S.a( getFileList() );
  }

  public CustomFiles clone()
  {
    return (CustomFiles)clone( new CustomFiles() );
  }

  public CustomFiles copy( IKey key )
  {
    // A null key yields a clone. A key of any other type raises IllegalArgumentException,
    // including the help and report settings classes, which extend the other CustomFiles.
    if ( key == null ) return clone();

    if ( !(key instanceof CustomFiles) )
      throw new IllegalArgumentException( "[CustomFiles.copy] Incompatible type, CustomFiles object is required." );
      
    return (CustomFiles)super.copy( key );
  }
  
  /**
   * Returns a new list on each call. Entries are added in a fixed order: eleven system files, then
   * one terms-of-use entry per Language from Language.a(), then one language file per Language,
   * then the desktop entry, and finally nine entries under the UBS brand type. With three
   * languages that is 11 + 3 + 3 + 1 + 9 = 27 addFileBean calls.
   */
  public static List getDefaultFileList()
  {
    List fileList = new ArrayList();
    
    // Add default system files
    addFileBean( BrandFile.ABOUT_BG_BMP, null, BrandType.CUSTOM_CBS.a(), fileList );
    addFileBean( BrandFile.DESKTOP_ICO, null, BrandType.CUSTOM_CBS.a(), fileList );
    addFileBean( BrandFile.INSTALLER_ICO, null, BrandType.CUSTOM_CBS.a(), fileList );
    addFileBean( BrandFile.CBS_SPLASH_BMP, null, BrandType.CUSTOM_CBS.a(), fileList );
    addFileBean( BrandFile.RESTART_ICO, null, BrandType.CUSTOM_CBS.a(), fileList );
    addFileBean( BrandFile.SMALL_BMP, null, BrandType.CUSTOM_CBS.a(), fileList );
    addFileBean( BrandFile.START_ICO, null, BrandType.CUSTOM_CBS.a(), fileList );
    addFileBean( BrandFile.STOP_ICO, null, BrandType.CUSTOM_CBS.a(), fileList );
    addFileBean( BrandFile.UNINSTALL_ICO, null, BrandType.CUSTOM_CBS.a(), fileList );
    addFileBean( BrandFile.WEB_ADMIN_ICO, null, BrandType.CUSTOM_CBS.a(), fileList );
    addFileBean( BrandFile.CBS_CUSTOM_PARTNER_PROP, null, BrandType.CUSTOM_CBS.a(), fileList );

    // Per-language entries get a display name made by joining the file's e() value, the language's
    // b() value and the extension; the fixed entries pass null instead.
    for ( Language language : Language.a() )
    {
      String displayName = BrandFile.TERMS_OF_USE.e() + language.b() + ".txt";
      
      addFileBean( BrandFile.TERMS_OF_USE, displayName, BrandType.CUSTOM_CBS.a(), fileList );
    }

    for ( Language language : Language.a() )
    {
      String displayName = BrandFile.LANGUAGE_ISL.e() + language.b() + ".isl";
      
      addFileBean( BrandFile.LANGUAGE_ISL, displayName, BrandType.CUSTOM_CBS.a(), fileList );
    }
    
    addFileBean( BrandFile.CBS_DESKTOP, null, BrandType.CUSTOM_CBS.a(), fileList );

    // Add UBS files
    addFileBean( BrandFile.FAVICON_ICO, null, BrandType.CUSTOM_UBS.a(), fileList );
    // These entries are tagged CUSTOM_UBS rather than CUSTOM_CBS, so the returned list mixes two
    // brand types.
    addFileBean( BrandFile.FOOTER_PNG, null, BrandType.CUSTOM_UBS.a(), fileList );
    addFileBean( BrandFile.HEADER_BG_PNG, null, BrandType.CUSTOM_UBS.a(), fileList );
    addFileBean( BrandFile.HEADER_LOGO_PNG, null, BrandType.CUSTOM_UBS.a(), fileList );
    addFileBean( BrandFile.UBS_LOGIN_BG_PNG, null, BrandType.CUSTOM_UBS.a(), fileList );
    addFileBean( BrandFile.UBS_LOGIN_LOGO_PNG, null, BrandType.CUSTOM_UBS.a(), fileList );
    addFileBean( BrandFile.SPLASH_320X200_BMP, null, BrandType.CUSTOM_UBS.a(), fileList );
    addFileBean( BrandFile.SPLASH_1024X768_BMP, null, BrandType.CUSTOM_UBS.a(), fileList );
    addFileBean( BrandFile.UBS_CUSTOM_PARTNER_PROP, null, BrandType.CUSTOM_UBS.a(), fileList );

    return fileList;
  }
}
