/*
 * Settings for the Teams manager that keep Office file extensions and give no version format.
 */
package com.ixdaria.sharepoint;

class TeamsManagerSettings extends AbstractLogger
{

  TeamsManagerSettings( String name )
  {
    super( name );
  }

  @Override
  public boolean isStripFileExtensionForMSOfficeFile()
  {
    return false;
  }

  @Override
  public String getVersionFormat()
  {
    return null;
  }
}
