/*
 * Extends FileFilter2 with a cloud source type that shapes both matching and identity. Values
 * resolved by the parent are rewritten into the provider's path form through CloudManager before
 * matching. equals also requires the same cloudSrcType, so two filters that differ only there are
 * unequal. When a backup set version is present, support additionally excludes EWS mail mode.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.Locale;
import com.ixdaria.aua.CloudManager;

public class FileFilter extends FileFilter2
{
  protected String       cloudSrcType;

  public FileFilter(boolean useFilter,
                    String pattern,
                    String type,
                    String target,
                    Locale locale,
                    String bSetType,
                    String bSetVersion,
                    String mailMode,
                    String cloudSrcType)
  {
	  super(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode);
	  this.cloudSrcType = cloudSrcType; 
  }

  @Override
  protected boolean isSupported( )
  {
    boolean supported = super.isSupported( );
    // With no backup set version the parent's answer stands unchanged, EWS mode included.
    if ((bSetVersion == null)) return supported;

    // EWS mail mode is not supported
    return supported && (! "EWS".equals(mailMode));
  }
  
  /**
   * Subclasses that override this, such as GwsFileFilter, skip the provider path conversion.
   */
  @Override
  protected String resolveValue(ItemInfo info)
  {
    return CloudManager.toProviderPath(
        cloudSrcType, super.resolveValue(info));
  }

  @Override
  public boolean equals(Object o)
  {
    if (! (o instanceof FileFilter)) return false;
    if (! super.equals(o)) return false;

    FileFilter f = (FileFilter)o;

    if (! StringUtil.isEqual(cloudSrcType, f.cloudSrcType)) return false;

    return true;
  }

  @Override
  public String toString( )
  {
    return "[FileFilter]"
            + " useFilter="+ useFilter + ", applyToDir="+ isApplyToDir( ) + ", applyToFile="+ isApplyToFile( )
            + ", pattern="+ pattern     + ", type="+ type  + ", target="+ target
            + ", locale="+ getLocale( )  + ", bSetType="+ getBSetType( ) + ", bSetVersion="+ bSetVersion
            + ", mailMode="+ mailMode + ", cloudSrcType="+ cloudSrcType;
  }

}
