package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$AliyunLocations;
import com.ixdaria.afc.cloud.azure.AzureConstants;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.obx.core.CloudLocationDisplayNames;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.sharepoint.GcsStorageClass;
import com.ixdaria.sharepoint.RackspaceLocation;
import com.ixdaria.sharepoint.S3Location;
import com.ixdaria.sharepoint.S3StorageClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The choice lists of the destination panel's location, region and storage class combo boxes,
 * one option per constant of the cloud's enum: the key is the value stored in the destination
 * (the panel selects by key), the label the localized name CloudLocationDisplayNames gives it.
 */
public class BackupSetsUi
{
	private static Locale locale()
	{
		return AppContext.getProjectInfo().getLocale();
	}

	/** Aliyun OSS bucket locations (key: location id such as oss-cn-hangzhou). */
	public static BackupSetTypeOption[] getAliyunLocations()
	{
		Locale locale = locale();
		List<BackupSetTypeOption> list = new ArrayList<BackupSetTypeOption>();
		for (IConstant$AliyunLocations l : IConstant$AliyunLocations.values())
		{
			list.add(new BackupSetTypeOption(l.getLocation(), CloudLocationDisplayNames.getAliyunBucketRegionDisplayName(l, locale)));
		}
		return list.toArray(new BackupSetTypeOption[0]);
	}

	/** Amazon S3 bucket regions (key: region code such as us-east-1). */
	public static BackupSetTypeOption[] getBucketItems()
	{
		Locale locale = locale();
		List<BackupSetTypeOption> list = new ArrayList<BackupSetTypeOption>();
		for (S3Location l : S3Location.values())
		{
			list.add(new BackupSetTypeOption(l.getCode(), CloudLocationDisplayNames.getAmazonS3BucketRegionDisplayName(l, locale)));
		}
		return list.toArray(new BackupSetTypeOption[0]);
	}

	/** Amazon S3 storage classes (key: class name such as STANDARD). */
	public static BackupSetTypeOption[] getBucketItems2()
	{
		Locale locale = locale();
		List<BackupSetTypeOption> list = new ArrayList<BackupSetTypeOption>();
		for (S3StorageClass c : S3StorageClass.values())
		{
			list.add(new BackupSetTypeOption(c.name(), CloudLocationDisplayNames.getAmazonS3StorageClassDisplayName(c, locale)));
		}
		return list.toArray(new BackupSetTypeOption[0]);
	}

	/** Azure clouds (key: AzureConstants.Region name, as the destination stores it). */
	public static BackupSetTypeOption[] getAzureRegions()
	{
		List<BackupSetTypeOption> list = new ArrayList<BackupSetTypeOption>();
		for (AzureConstants.Region r : AzureConstants.Region.values())
		{
			list.add(new BackupSetTypeOption(r.name(), r.name()));
		}
		return list.toArray(new BackupSetTypeOption[0]);
	}

	/** Microsoft 365 clouds of a OneDrive for Business destination (key: Office365Constants.Region name). */
	public static BackupSetTypeOption[] getLocationTypes()
	{
		List<BackupSetTypeOption> list = new ArrayList<BackupSetTypeOption>();
		for (Office365Constants.Region r : Office365Constants.Region.values())
		{
			list.add(new BackupSetTypeOption(r.name(), r.toString()));
		}
		return list.toArray(new BackupSetTypeOption[0]);
	}

	/** The Office 365 destination panel's name of getLocationTypes (its Microsoft 365 region combo). */
	public static BackupSetTypeOption[] getTypeOptions()
	{
		return getLocationTypes();
	}

	/** Rackspace container regions (key: region code such as IAD). */
	public static BackupSetTypeOption[] getEndpointTypes()
	{
		Locale locale = locale();
		List<BackupSetTypeOption> list = new ArrayList<BackupSetTypeOption>();
		for (RackspaceLocation l : RackspaceLocation.values())
		{
			list.add(new BackupSetTypeOption(l.getCode(), CloudLocationDisplayNames.getRackspaceContainerRegionDisplayName(l, locale)));
		}
		return list.toArray(new BackupSetTypeOption[0]);
	}

	/** Wasabi bucket locations (key: location id such as us-east-1; label from its resource key). */
	public static BackupSetTypeOption[] getLocationItems()
	{
		Locale locale = locale();
		List<BackupSetTypeOption> list = new ArrayList<BackupSetTypeOption>();
		for (IConstant.WasabiLocation l : IConstant.WasabiLocation.values())
		{
			list.add(new BackupSetTypeOption(l.getLocation(), ObxResources.resources.getMessage(l.getDisplayName(), locale)));
		}
		return list.toArray(new BackupSetTypeOption[0]);
	}

	/**
	 * Google Cloud Storage storage classes (key: class name). A new destination is offered only
	 * the selectable classes; an existing one may hold a legacy class, so all are listed.
	 */
	public static BackupSetTypeOption[] getFolderItems(boolean existingDestination)
	{
		List<BackupSetTypeOption> list = new ArrayList<BackupSetTypeOption>();
		for (GcsStorageClass c : GcsStorageClass.values())
		{
			if (existingDestination || c.isSelectable())
			{
				list.add(new BackupSetTypeOption(c.getName(), c.getDisplayName()));
			}
		}
		return list.toArray(new BackupSetTypeOption[0]);
	}

	/** Google Cloud Storage location types (key: region, dual-region, multi-region). */
	public static BackupSetTypeOption[] getLocationTypeOptions()
	{
		Locale locale = locale();
		List<BackupSetTypeOption> list = new ArrayList<BackupSetTypeOption>();
		for (IConstant.GCSLocationType t : IConstant.GCSLocationType.values())
		{
			list.add(new BackupSetTypeOption(t.getLocationType(), CloudLocationDisplayNames.getGCSBucketLocationTypeDisplayName(t, locale)));
		}
		return list.toArray(new BackupSetTypeOption[0]);
	}

	/** The destination panel's name of getLocationTypeOptions (its GCS location type combo). */
	public static BackupSetTypeOption[] getContainerItems()
	{
		return getLocationTypeOptions();
	}

	/** Google Cloud Storage locations of one location type (key: location id such as us-east1). */
	public static BackupSetTypeOption[] getLocationOptions(IConstant.GCSLocationType type)
	{
		Locale locale = locale();
		List<BackupSetTypeOption> list = new ArrayList<BackupSetTypeOption>();
		for (IConstant.GCSLocation l : IConstant.GCSLocation.values())
		{
			if (type == null || l.getType() == type)
			{
				list.add(new BackupSetTypeOption(l.getLocation(), CloudLocationDisplayNames.getGCSBucketLocationDisplayName(l, locale)));
			}
		}
		return list.toArray(new BackupSetTypeOption[0]);
	}

	/**
	 * Called by JMainPanel after a language change. Every list above is built anew on each call in the
	 * project's current locale and nothing is cached, so there is nothing to rebuild here: an empty
	 * refresh is this class's working form.
	 */
	public static void refresh()
	{
	}
}
