/*
 * Marker type for filter clauses; each supplies its query text through toString.
 */
package com.ixdaria.sharepoint;

public interface FilterExpression {
}
