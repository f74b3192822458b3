/*
 * Wraps the branding_settings table, keyed by branding_id, on top of BaseTable's insert,
 * unique-key lookup, primary-key update and delete. Each update method first reads the stored row
 * through unique key 0 and returns false if none exists. It then saves by primary key, so only a
 * row already in the table is changed. Partial updates copy their own group of fields into the
 * stored row, and every other column keeps its stored value. Results are booleans derived from
 * affected-row counts.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.Indexes;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.SearchOperation;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;

@Table(name = "branding_settings", uniqueKey = "(branding_id)")
@Indexes(value = "indexName1->(branding_id)")
public class BrandingSettings extends BaseTable<BrandingSettings, BrandingSettings$Row>
{
	public BrandingSettings(Connection conn) {
		super(conn, BrandingSettings.class, BrandingSettings$Row.class);
	}

	/**
	 * The search runs on branding_id and is used only by createTable. The two nulls are passed to
	 * SearchOperation as they stand.
	 */
	private final SearchOperation<BrandingSettings, BrandingSettings$Row> brandingIdIndex = new SearchOperation<BrandingSettings, BrandingSettings$Row>(
			this, null, null, "branding_id");

	/**
	 * This delete statement matches on the branding_id field only and is used by
	 * deleteByBrandingId.
	 */
	private final DeleteStatement<BrandingSettings, BrandingSettings$Row> brandingIdFields =
			new DeleteStatement<BrandingSettings, BrandingSettings$Row>(this, getFields("branding_id"));

	/**
	 * Returns true only when insert yields a positive row ID. No existence check is made first, so
	 * handling of a duplicate ID is left to the table's unique key.
	 */
	public boolean addSettings(Connection conn, BrandingSettings$Row row) {
		long lRowId = insert(conn, row);
		return (lRowId > 0);
	}

	public boolean replaceSettings(Connection conn, BrandingSettings$Row row) {
		// replaceSettings copies the stored record's ID into the caller's row, so
		// updateByPrimaryKey overwrites that record with every field the caller holds. Unset
		// strings are written as null and unset flags as false.
		BrandingSettings$Row unique = getByUniqueKey(conn, 0, row);
		if (unique != null) {
			row.setID(unique.getID());
			int iRowAffected = updateByPrimaryKey(conn, row, row);
			return (iRowAffected > 0);
		} else {
			return false;
		}
	}

	/**
	 * Fields outside the server and destination group keep their stored values, including both
	 * flags, the client fields and the custom settings.
	 */
	public boolean updateSettings(Connection conn, BrandingSettings$Row row) {
		BrandingSettings$Row unique = getByUniqueKey(conn, 0, row);
		if (unique != null) {
			unique.setServerTitle(row.getServerTitle());
			unique.setServerProductName(row.getServerProductName());
			unique.setServerIosLink(row.getServerIosLink());
			unique.setServerAndroidLink(row.getServerAndroidLink());
			unique.setSslCertificateList(row.getSslCertificateList());
			unique.setWebServerHttpPort(row.getWebServerHttpPort());
			unique.setWebServerHttpsPort(row.getWebServerHttpsPort());
			unique.setApplicationName(row.getApplicationName());
			unique.setOneDriveDestination(row.getOneDriveDestination());
			unique.setOneDrive4BizDestination(row.getOneDrive4BizDestination());
			unique.setGoogleDriveDestination(row.getGoogleDriveDestination());
			unique.setGoogleCloudStorageDestination(row.getGoogleCloudStorageDestination());
			unique.setDropboxDestination(row.getDropboxDestination());
			unique.setAmazonCloudDriveDestination(row.getAmazonCloudDriveDestination());
			unique.setServerBuildOptions(row.getServerBuildOptions());
			unique.setServerVersion(row.getServerVersion());
			int iRowAffected = updateByPrimaryKey(conn, unique, unique);
			return (iRowAffected > 0);
		} else {
			return false;
		}
	}

	/**
	 * Copies only the client version, custom settings, color schemes, signature, client build
	 * fields and mobile settings. Server fields and flags stay as stored.
	 */
	public boolean updateColorAndCustomSettings(Connection conn, BrandingSettings$Row row) {
		BrandingSettings$Row unique = getByUniqueKey(conn, 0, row);
		if (unique != null) {
			unique.setClientVersion(row.getClientVersion());
			unique.setObmCustomSettings(row.getObmCustomSettings());
			unique.setAcbCustomSettings(row.getAcbCustomSettings());
			unique.setObmColorSchemeSettings(row.getObmColorSchemeSettings());
			unique.setAcbColorSchemeSettings(row.getAcbColorSchemeSettings());
			unique.setDigitalSignature(row.getDigitalSignature());
			unique.setClientBuildOptions(row.getClientBuildOptions());
			unique.setClientBuildVersions(row.getClientBuildVersions());
			unique.setClientMobileSettings(row.getClientMobileSettings());

			int iRowAffected = updateByPrimaryKey(conn, unique, unique);
			return (iRowAffected > 0);
		} else {
			return false;
		}
	}

	/**
	 * Stores sColumnName as the client_build_options value of the row found by sBrandingId. No
	 * table schema is changed here.
	 */
	public boolean renameColumn(Connection conn, String sBrandingId, String sColumnName) {
		BrandingSettings$Row unique = getByUniqueKey(conn, 0, new BrandingSettings$Row().setBrandingId(sBrandingId));
		if (unique != null) {
			unique.setClientBuildOptions(sColumnName);
			int iRowAffected = updateByPrimaryKey(conn, unique, unique);
			return (iRowAffected > 0);
		} else {
			return false;
		}
	}

	/**
	 * Overwrites only the two version columns of the row with ID sBrandingId, even when the new
	 * values are null.
	 */
	public boolean updateVersions(Connection conn, String sBrandingId, String sClientVersion, String sServerVersion) {
		BrandingSettings$Row unique = getByUniqueKey(conn, 0, new BrandingSettings$Row().setBrandingId(sBrandingId));
		if (unique != null) {
			unique.setClientVersion(sClientVersion);
			unique.setServerVersion(sServerVersion);
			int iRowAffected = updateByPrimaryKey(conn, unique, unique);
			return (iRowAffected > 0);
		} else {
			return false;
		}
	}

	/**
	 * Note the argument order: the ACB settings come before the OBM settings, unlike the setter
	 * pairing in updateColorAndCustomSettings.
	 */
	public boolean updateObmAcbCustomSettings(Connection conn, String sBrandingId, String sAcbSettings, String sObmSettings) {
		BrandingSettings$Row unique = getByUniqueKey(conn, 0, new BrandingSettings$Row().setBrandingId(sBrandingId));
		if (unique != null) {
			unique.setAcbCustomSettings(sAcbSettings);
			unique.setObmCustomSettings(sObmSettings);
			int iRowAffected = updateByPrimaryKey(conn, unique, unique);
			return (iRowAffected > 0);
		} else {
			return false;
		}
	}

	/**
	 * The argument is used as a branding ID. The method returns true when a row with that ID
	 * exists.
	 */
	public boolean hasColumn(Connection conn, String columnName) {
		BrandingSettings$Row row = getByUniqueKey(conn, 0, new BrandingSettings$Row().setBrandingId(columnName));
		return (row != null);
	}

	/**
	 * Nothing is created here: it returns the iterator from searching brandingIdIndex with a null
	 * key row. ComputerInfo closes such an iterator in a finally block after use.
	 */
	public RowIterator<BrandingSettings, BrandingSettings$Row> createTable(Connection conn) {
		return search(conn, brandingIdIndex, null);
	}

	/**
	 * Returns whatever the unique-key lookup yields; the update methods here treat null from it as
	 * no stored row.
	 */
	public BrandingSettings$Row getByBrandingId(Connection conn, String brandingId) {
		BrandingSettings$Row row = new BrandingSettings$Row().setBrandingId(brandingId);
		return getByUniqueKey(conn, 0, row);
	}

	public boolean deleteByBrandingId(Connection conn, String brandingId) {
		BrandingSettings$Row row = new BrandingSettings$Row().setBrandingId(brandingId);

		int iResult = delete(conn, brandingIdFields, row);

		// Reports true when at least one row matched the branding ID.
		return iResult > 0;
	}

}
