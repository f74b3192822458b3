package com.ixdaria.sharepoint;

/**
 * This interface defines catalog settings read from system properties.
 */
public interface CatalogSettings
   extends VerifyConstants
{
  /**
   * Read once when the class loads. Only the text "true", in any case, enables it, and a missing
   * property means false.
   */
  public static final boolean indexedByDisabled = "true".equalsIgnoreCase(System.getProperty("afc.sqlite.indexedBy.disabled"));

  public static final boolean migrateToDataAreaForced = "true".equalsIgnoreCase(System.getProperty("afc.sqlite.record.migrate2dataarea.force"));
}
