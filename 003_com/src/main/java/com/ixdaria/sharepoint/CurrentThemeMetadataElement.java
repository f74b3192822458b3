package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

/**
 * The metadata item for the current theme of a site.
 * <p>
 * Its dependencies are the theme files referenced by the current theme settings.
 */
public class CurrentThemeMetadataElement extends AbstractMetadataElement
{
  public CurrentThemeMetadataElement()
  {
  }

  public CurrentThemeMetadataElement(FileSourceResolver dS, String sName, String sParentOSPath, String sParentFullPath, SharePointManager loader)
  {
    super(dS, "meta", 0, sName, "", "CTI", sParentOSPath, sParentFullPath, loader, MetaDataType.CURRENT_THEME);
  }

  @Override
  public String getTypeName()
  {
    return "SharePointCurrentThemeElement.Metadata";
  }

  /**
   * Throws rather than returning null when the service does not return the file. The exception
   * message carries the site URL and the path that were tried.
   */
  private FileLinkElement loadThemeFile(String sUrl, String sBaseName, boolean isExternal)
  {
    boolean result = false;
    String sMsg = "File not found. ";

    try
    {
      // Check if file is external to the current site.
      if (isExternal)
      {
        SharePointService service = getLoader().getService();

        // An external file is looked up against the service's own site URL, not this element's
        // siteUrl.
        result = service.getFile(service.getSiteUrl(), sUrl, ListItemQueryFactory.newQueryList(), new ServiceOption(getCallback(), AbstractItemElement.defaultOptions)) != null;

        if (!result)
        {
          sMsg += "siteUrl[" + service.getSiteUrl() + "] filePath[" + sUrl + "]";

          throw new Exception(sMsg);
        }

        // For an external file, the service site URL is passed as both root and site.
        return FileLinkElement.createFileFrom(service.getSiteUrl(), service.getSiteUrl(), sBaseName, "CurrentTheme", sUrl);
      }
      else
      {
        result = getLoader().getService().getFile(siteUrl, sUrl, ListItemQueryFactory.newQueryList(), new ServiceOption(getCallback(), AbstractItemElement.defaultOptions)) != null;

        if (!result)
        {
          sMsg += "siteUrl[" + siteUrl + "] filePath[" + sUrl + "]";

          throw new Exception(sMsg);
        }

        return FileLinkElement.createFile(this, sBaseName, "CurrentTheme", sUrl);
      }
    }
    catch (Throwable t)
    {
      // Rethrows without wrapping, so the caller sees the original service exception or the "File
      // not found" exception with its own type.
      throw sneakyThrow(t);
    }
  }

  /**
   * Get the theme files for the web site, if defined.
   * 
   * @param ts - The current theme settings; may be null.
   * @return The map of dependent items: "ess" for the theme file items.
   */
  public Map getThemeFileMap(ThemeSettings ts)
  {
    // LinkedHashMap keeps insertion order. Null settings give an empty map, and the "ess" key
    // appears only when at least one file was found.
    Map dependencies = new LinkedHashMap();

    if (ts == null)
    {
      return dependencies;
    }

    List files = new LinkedList();

    // Check if file is remote to current web.
    // Url not start with the pathOf current web should be remote.
    String path = UrlUtil.pathOf(siteUrl);

    // A theme file counts as external when its URL does not start with the path part of siteUrl.
    // Each of the five settings is optional, and files are added in a fixed order: background,
    // color, font, master, custom master.
    String sUrl = ts.getBackgroundPath();

    if (sUrl != null)
    {
      // loadThemeFile throws on a missing file, so one missing theme file aborts the whole map
      // instead of being skipped.
      FileLinkElement dep = loadThemeFile(sUrl, "CurrentThemeBgUrl", !sUrl.startsWith(path));

      if (dep != null)
      {
        files.add(dep);
      }
    }

    sUrl = ts.getColorPath();

    if (sUrl != null)
    {
      FileLinkElement dep = loadThemeFile(sUrl, "CurrentThemeColor", !sUrl.startsWith(path));

      if (dep != null)
      {
        files.add(dep);
      }
    }

    sUrl = ts.getFontPath();

    if (sUrl != null)
    {
      FileLinkElement dep = loadThemeFile(sUrl, "CurrentThemeFont", !sUrl.startsWith(path));

      if (dep != null)
      {
        files.add(dep);
      }
    }

    sUrl = ts.getMasterName();

    if (sUrl != null)
    {
      FileLinkElement dep = loadThemeFile(sUrl, "CurrentThemeMasterUrl", !sUrl.startsWith(path));

      if (dep != null)
      {
        files.add(dep);
      }
    }

    sUrl = ts.getCustomMasterName();

    if (sUrl != null)
    {
      FileLinkElement dep = loadThemeFile(sUrl, "CurrentThemeCMasterUrl", !sUrl.startsWith(path));

      if (dep != null)
      {
        files.add(dep);
      }
    }

    if (files.size() > 0)
    {
      dependencies.put("ess", files);
    }

    return dependencies;
  }

  @Override
  public Map loadDependencyMap(SerializableEntity dS)
  {
    return getThemeFileMap((ThemeSettings) dS);
  }

  // Rethrows the original throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
