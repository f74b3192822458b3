/*
 * Compares list settings taken from a backup with a list's current settings and applies them
 * through ListUpdateHelper. validationMatches and compareVersions share one path: they reject a
 * missing or hidden list or a missing filter, fetch the current settings for their group, and read
 * both sides as maps. If reading a side throws a ServiceFaultException, its details map is used
 * instead, and the two maps then go to updateFieldsIfChanged. checkVersioning pulls the versioning
 * settings out of a backup filter and passes them to compareVersions. runVersioningUpdate writes
 * versioning values built from the list's own current settings.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

public class RestoreCheck
{
  public RestoreCheck()
  {
  }

  /**
   * Returns false without any update when the list is absent or hidden, when either filter is
   * null, or when either side's settings are not ValidationProperties. Otherwise the result is
   * what updateFieldsIfChanged returns.
   */
  public static boolean validationMatches(ListSession context, ListDefinition currList, BackupFilter oriFilter, BackupFilter currFilter)
      throws ServiceFaultException, ServiceException2
  {
    if (currList == null || currList.isHidden())
      return false;

    if (oriFilter == null || currFilter == null)
      return false;

    SettingsGroup settingsGroup = SettingsGroup.Validation;

    ContentSource2 validationSource = oriFilter.getSettings(settingsGroup);

    if (!(validationSource instanceof ValidationProperties))
      return false;

    ContentSource2 currentSource = ListUpdateHelper.fetchUpdateResult(context, settingsGroup, currList, currFilter);

    if (!(currentSource instanceof ValidationProperties))
      return false;

    Map oriProp = null;
    Map currProp = null;
    try
    {
      // If reading the backup settings faults, the map carried by the fault replaces them and a
      // warning with the list's server-relative URL is logged; a fault without details is
      // rethrown.
      oriProp = validationSource.getContent();
    }
    catch (ServiceFaultException e)
    {
      Map details = e.getDetails();
      if (details != null)
      {
        // Fall back to the details carried by the fault
        oriProp = details;
        context.logger.warn(e.getMessage() + " ServerRelativeUrl: " + currList.getServerRelativeUrl());
      }
      else
        throw e;
    }

    try
    {
      // The current settings use the same details fallback, but no warning is logged.
      currProp = currentSource.getContent();
    }
    catch (ServiceFaultException e)
    {
      Map details = e.getDetails();
      if (details != null)
        currProp = details;
      else
        throw e;
    }

    // A new reporter is bound to the session logger and the validation group; the final argument
    // is null here.
    return ListUpdateHelper.updateFieldsIfChanged(context, settingsGroup, currList, currFilter, oriProp, currProp, new ListSettingsStatusReporter(context.logger, settingsGroup), null);
  }

  /**
   * Fetch the current versioning settings and update them before items are restored.
   *
   * @param context
   * @param currList
   * @param currFilter
   * @return the current versioning settings if the update succeeded, otherwise null
   * @throws ServiceException2
   */
  public static VersioningProperties runVersioningUpdate(ListSession context, ListDefinition currList, BackupFilter currFilter)
      throws ServiceException2
  {
    // Hidden lists, lists without versioning support and a null filter all give null, so the
    // caller can tell that nothing was attempted.
    if (currList == null || currList.isHidden() || !currList.supportsVersioning())
      return null;

    if (currFilter == null)
      return null;

    SettingsGroup settingsGroup = SettingsGroup.Versioning;

    ContentSource2 settingsSource = ListUpdateHelper.fetchUpdateResult(context, settingsGroup, currList, currFilter);

    // Anything other than VersioningProperties also gives null before any update is made.
    if (!(settingsSource instanceof VersioningProperties))
      return null;

    VersioningProperties oriProp = (VersioningProperties)settingsSource;
    // The target map is built from the fetched settings themselves: it keeps their
    // versioning-enabled flag and draft visibility and fixes the other arguments. It is compared
    // with the current content under the given label, and when updateFieldsIfChanged returns true
    // the settings object fetched before the update is returned, otherwise null.
    return ListUpdateHelper.updateFieldsIfChanged(context, settingsGroup, currList, currFilter,
      oriProp.buildMap(false, oriProp.isVersioningEnabled(),
        50000, false, 0, oriProp.getDraftVisibility(), false), oriProp.getContent(),
      new ListSettingsStatusReporter(context.logger, settingsGroup), "Pre-restore item update versioning")
      ? oriProp : null;
  }

  /**
   * Check the versioning settings of a list against those of the backup filter.
   *
   * @param context
   * @param currList
   * @param oriFilter
   * @param currFilter
   * @return
   * @throws ServiceFaultException
   * @throws ServiceException2
   */
  public static boolean checkVersioning(ListSession context, ListDefinition currList,
    BackupFilter oriFilter, BackupFilter currFilter)
    throws ServiceFaultException, ServiceException2
  {
    // Only the backup filter is checked here; the list and current filter are checked inside
    // compareVersions.
    if (oriFilter == null)
      return false;

    ContentSource2 oriProp = oriFilter.getSettings(SettingsGroup.Versioning);
    // Settings that are missing from the backup or of another kind give false.
    if (!(oriProp instanceof VersioningProperties))
      // Assume the option not available
      return false;

    return compareVersions(context, currList, (VersioningProperties)oriProp,
      currFilter);
  }

  /**
   * Compare the given versioning settings with the current ones of the list and update them.
   *
   * @param context
   * @param currList
   * @param oriProp
   * @param currFilter
   * @return
   * @throws ServiceFaultException
   * @throws ServiceException2
   */
  public static boolean compareVersions(ListSession context, ListDefinition currList,
    VersioningProperties oriProp, BackupFilter currFilter)
    throws ServiceFaultException, ServiceException2
  {
    // These guards match validationMatches, except that the backup side arrives as a
    // VersioningProperties object instead of a filter.
    if (currList == null || currList.isHidden())
      return false;

    if (oriProp == null || currFilter == null)
      return false;

    SettingsGroup settingsGroup = SettingsGroup.Versioning;

    ContentSource2 currentSource =
      ListUpdateHelper.fetchUpdateResult(context, settingsGroup, currList, currFilter);

    if (!(currentSource instanceof VersioningProperties))
      return false;

    Map versionProp = null;
    Map currProp = null;
    try
    {
      // The backup map falls back to the fault's details with a logged warning, and a fault
      // without details is rethrown.
      versionProp = oriProp.getContent();
    }
    catch (ServiceFaultException e)
    {
      Map details = e.getDetails();
      if (details != null)
      {
        versionProp = details;
        context.logger.warn(
          e.getMessage() + " ServerRelativeUrl: " + currList.getServerRelativeUrl());
      }
      else
        throw e;
    }

    try
    {
      // A fault here also falls back to its details, but silently.
      currProp = currentSource.getContent();
    }
    catch (ServiceFaultException e)
    {
      Map details = e.getDetails();
      if (details != null)
        currProp = details;
      else
        throw e;
    }

    // The result comes straight from updateFieldsIfChanged, using a reporter for the versioning
    // group and a null final argument.
    return ListUpdateHelper.updateFieldsIfChanged(context, settingsGroup, currList, currFilter, versionProp, currProp,
      new ListSettingsStatusReporter(context.logger, settingsGroup), null);
  }
}
