/*
 * Holds a download and an upload bandwidth bean and keeps a ThrottleSetting beside each one. Each
 * setting's limit is a byte count worked out from the bean's enabled flag, amount and unit. The
 * constructor builds both settings from the beans. setDownload and setUpload recompute the limit
 * on the setting already held. setTsDownload and setTsUpload swap the setting object without
 * touching its bean, so the two can disagree until the matching bean setter runs again.
 */
package com.ixdaria.cbs.account;

import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBandwidthControlSettingsBean$BandwidthControlBean;

public class Admin$BandwidthControlSettings
{
  private EditBandwidthControlSettingsBean$BandwidthControlBean download;

  private EditBandwidthControlSettingsBean$BandwidthControlBean upload;

  private ThrottleSetting tsDownload;

  private ThrottleSetting tsUpload;

  public Admin$BandwidthControlSettings()
  {
    this(new EditBandwidthControlSettingsBean$BandwidthControlBean(), new EditBandwidthControlSettingsBean$BandwidthControlBean());
  }

  public Admin$BandwidthControlSettings(EditBandwidthControlSettingsBean$BandwidthControlBean download, EditBandwidthControlSettingsBean$BandwidthControlBean upload)
  {
    this.download = download;
    this.upload = upload;

    this.tsDownload = createShaper(download);
    this.tsUpload = createShaper(upload);
  }

  private static ThrottleSetting createShaper(EditBandwidthControlSettingsBean$BandwidthControlBean data)
  {
    ThrottleSetting fic = ThrottleSetting.newInstance();
    // A null or disabled bean gets a fresh setting whose limit is left unset.
    if ((data == null) || (!data.isEnable()))
      return fic;

    fic.setLimit(toByteLimit(data));
    return fic;
  }

  private static long toByteLimit(EditBandwidthControlSettingsBean$BandwidthControlBean data)
  {
    if ((data == null) || (!data.isEnable()))
      return 0L;

    // Units are binary multiples: an amount of 5 with "M" gives 5 * 1024 * 1024 = 5242880 bytes.
    // Any other unit, null included, yields 0.
    if ("K".equals(data.getMaxTransferUnit()))
      return data.getMaxTransfer() * 1024L;
    if ("M".equals(data.getMaxTransferUnit()))
      return data.getMaxTransfer() * 1024L * 1024L;
    if ("G".equals(data.getMaxTransferUnit()))
      return data.getMaxTransfer() * 1024L * 1024L * 1024L;

    return 0L;
  }

  public EditBandwidthControlSettingsBean$BandwidthControlBean getDownload()
  {
    return this.download;
  }

  public void setDownload(EditBandwidthControlSettingsBean$BandwidthControlBean download)
  {
    this.download = download;
    if (this.tsDownload == null) {
      this.tsDownload = ThrottleSetting.newInstance();
    }
    // The held object is changed in place, so anyone already holding it from getTsDownload sees
    // the new limit. Unlike createShaper, a disabled bean sets the limit explicitly to 0.
    this.tsDownload.setLimit(toByteLimit(download));
  }

  public EditBandwidthControlSettingsBean$BandwidthControlBean getUpload()
  {
    return this.upload;
  }

  public void setUpload(EditBandwidthControlSettingsBean$BandwidthControlBean upload)
  {
    this.upload = upload;
    if (this.tsUpload == null) {
      this.tsUpload = ThrottleSetting.newInstance();
    }
    this.tsUpload.setLimit(toByteLimit(upload));
  }

  public ThrottleSetting getTsDownload()
  {
    return this.tsDownload;
  }

  /**
   * Only the setting is replaced; the download bean stays as it was.
   */
  public void setTsDownload(ThrottleSetting tsDownload) {
    this.tsDownload = tsDownload;
  }

  public ThrottleSetting getTsUpload() {
    return this.tsUpload;
  }

  public void setTsUpload(ThrottleSetting tsUpload) {
    this.tsUpload = tsUpload;
  }
}
