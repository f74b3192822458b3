/*
 * Provides typed access to the branding custom property table, where rows are read, saved or
 * deleted by prefixes of the four-column unique key (branding ID, product name, property group,
 * key). Search and delete operations are built once per instance from fixed column lists. Each
 * public method fills a template row with the wanted key values and runs one of those operations.
 * saveRow combines a unique-key lookup with either an insert or an update by primary key.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.Indexes;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.SearchOperation;
import com.ixdaria.afc.db.sqlite.Table;
import com.ixdaria.afc.db.sqlite.BaseTable;

import java.sql.Connection;

/**
 * The unique index repeats the unique key. The three plain indexes cover the column prefixes that
 * the search and delete operations below filter on.
 */
@Table(
		name = "branding_custom_properties",
		uniqueKey = "(branding_id, product_name, property_group, key)"
)
@Indexes(
		uniqueIndex = "indexName1->(branding_id, product_name, property_group, key)",
		indexes = {
			"indexName2->(branding_id)",
			"indexName3->(branding_id, product_name)",
			"indexName4->(branding_id, product_name, property_group)"
		}
)
public class BrandingCustomProperties extends BaseTable<BrandingCustomProperties, BrandingCustomProperties$Row> {
	// Each column list is a prefix of the unique key, the same as one of indexName2 to indexName4.
	private final SearchOperation<BrandingCustomProperties, BrandingCustomProperties$Row> indexBrandingId = new SearchOperation<>(this, "branding_id");
	private final SearchOperation<BrandingCustomProperties, BrandingCustomProperties$Row> indexBrandingProduct = new SearchOperation<>(this, "branding_id, product_name");
	private final SearchOperation<BrandingCustomProperties, BrandingCustomProperties$Row> indexBrandingProductGroup = new SearchOperation<>(this, "branding_id, product_name, property_group");

	// Delete statements on the same key prefixes: one for each delete method below, plus one on
	// the full unique key.
	private final DeleteStatement<BrandingCustomProperties, BrandingCustomProperties$Row> fieldsBrandingId = new DeleteStatement<>(this, getFields("branding_id"));
	private final DeleteStatement<BrandingCustomProperties, BrandingCustomProperties$Row> fieldsBrandingProduct = new DeleteStatement<>(this, getFields("branding_id, product_name"));
	private final DeleteStatement<BrandingCustomProperties, BrandingCustomProperties$Row> fieldsBrandingProductGroup = new DeleteStatement<>(this, getFields("branding_id, product_name, property_group"));
	private final DeleteStatement<BrandingCustomProperties, BrandingCustomProperties$Row> fieldsUniqueKey = new DeleteStatement<>(this, getFields("branding_id, product_name, property_group, key"));

	public BrandingCustomProperties(Connection conn) {
		super(conn, BrandingCustomProperties.class, BrandingCustomProperties$Row.class);
	}

	public boolean insertRow(Connection conn, BrandingCustomProperties$Row row) {
		return insert(conn, row) > 0;
	}

	// Upserts by unique key. If no stored row has the same four key values, the row is inserted.
	// Otherwise the stored row's ID is copied into the caller's row, which is then updated by
	// primary key, so the caller's object gains that ID in the update case.
	public boolean saveRow(Connection conn, BrandingCustomProperties$Row row) {
		BrandingCustomProperties$Row result = getByUniqueKey(conn, 0, row);
		if (result == null)
			return insertRow(conn, row);

		row.setID(result.getID());
		return updateByPrimaryKey(conn, row, row) > 0;
	}

	public RowIterator<BrandingCustomProperties, BrandingCustomProperties$Row> searchByBrandingAndProduct(Connection conn, String brandingId, String productName) {
		BrandingCustomProperties$Row searchRow = new BrandingCustomProperties$Row().setBrandingID(brandingId).setProductName(productName);
		return search(conn, indexBrandingProduct, searchRow);
	}

	public RowIterator<BrandingCustomProperties, BrandingCustomProperties$Row> searchByBrandingProductAndGroup(Connection conn, String brandingId, String productName, String group) {
		BrandingCustomProperties$Row searchRow = new BrandingCustomProperties$Row().setBrandingID(brandingId).setProductName(productName).setGroup(group);
		return search(conn, indexBrandingProductGroup, searchRow);
	}

	// Looks up the single row matching all four key values; saveRow treats a null result from the
	// same lookup as no match.
	public BrandingCustomProperties$Row findByUniqueKey(Connection conn, String brandingId, String productName, String group, String key) {
		return getByUniqueKey(conn, 0, new BrandingCustomProperties$Row().setBrandingID(brandingId).setProductName(productName).setGroup(group).setKey(key));
	}

	// Returns true when at least one row was removed, whereas deleteByBrandingAndProduct returns
	// the count itself.
	public boolean deleteByBrandingId(Connection conn, String brandingId) {
		BrandingCustomProperties$Row deleteRow = new BrandingCustomProperties$Row().setBrandingID(brandingId);
		return delete(conn, fieldsBrandingId, deleteRow) > 0;
	}

	public int deleteByBrandingAndProduct(Connection conn, String brandingId, String productName) {
		BrandingCustomProperties$Row deleteRow = new BrandingCustomProperties$Row().setBrandingID(brandingId).setProductName(productName);
		return delete(conn, fieldsBrandingProduct, deleteRow);
	}
}
