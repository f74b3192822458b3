/*
 * Holds a help-file list using the inherited file-list key, and starts empty rather than with
 * default files. Equality adds only a type check, clone starts from an empty instance, and copy
 * accepts only this class before deferring to the superclass.
 */
package com.ixdaria.afc.acp.brand.cbs.helpSettings;

import com.ixdaria.afc.acp.brand.BrandSettings;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.S;

import java.util.ArrayList;
import java.util.List;

public class HelpSettings extends CustomFiles implements BrandSettings
{
  public HelpSettings()
  {
    this( new ArrayList() );
  }

  public HelpSettings(List fileList)
  {
    super( "com.ixdaria.afc.acp.brand.cbs.helpSettings.HelpSettings", false, fileList );
  }

  public boolean equals(Object obj)
  {
    if ( !(obj instanceof HelpSettings) ) return false;
    if ( !super.equals(obj) ) return false;

    HelpSettings helpSettings = (HelpSettings)obj;

    return true;
  }

  public String toString()
  {
    return "Help Settings: File List = " + S.a( getFileList() );
  }

  public HelpSettings clone()
  {
    return (HelpSettings)clone( new HelpSettings() );
  }
  
  public HelpSettings copy(IKey key)
  {
    // A null key returns a clone; any other type, including the report settings class, raises
    // IllegalArgumentException.
    if ( key == null ) return clone();

    if ( !(key instanceof HelpSettings) )
      throw new IllegalArgumentException( "[HelpSettings.copy] Incompatible type, HelpSettings object is required." );
      
    return (HelpSettings)super.copy( key );
  }
}
