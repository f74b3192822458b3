/*
 * Holds a report-file list using the inherited file-list key, and starts empty rather than with
 * default files. Equality adds only a type check, clone starts from an empty instance, and copy
 * accepts only this class before deferring to the superclass.
 */
package com.ixdaria.afc.acp.brand.cbs.reportSettings;

import com.ixdaria.afc.acp.brand.BrandSettings;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.S;

import java.util.ArrayList;
import java.util.List;

public class ReportSettings extends CustomFiles implements BrandSettings
{
  public ReportSettings()
  {
    this( new ArrayList() );
  }

  public ReportSettings(List fileList)
  {
    super( "com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings", false, fileList );
  }

  public boolean equals(Object obj)
  {
    if ( !(obj instanceof ReportSettings) ) return false;
    if ( !super.equals(obj) ) return false;

    ReportSettings reportSettings = (ReportSettings)obj;

    return true;
  }

  public String toString()
  {
    return "Report Settings: File List = " + S.a( getFileList() );
  }

  public ReportSettings clone()
  {
    return (ReportSettings)clone( new ReportSettings() );
  }
  
  public ReportSettings copy(IKey key)
  {
    // A null key returns a clone; any other type, including the help settings class, raises
    // IllegalArgumentException.
    if ( key == null ) return clone();

    if ( !(key instanceof ReportSettings) )
      throw new IllegalArgumentException( "[ReportSettings.copy] Incompatible type, ReportSettings object is required." );
      
    return (ReportSettings)super.copy( key );
  }
}
