/*
 * Adds no members; all binding and execution comes from PredefinedSql.
 */
package com.ixdaria.sharepoint;

public class PredefinedSqlUpdate extends PredefinedSql {
}
