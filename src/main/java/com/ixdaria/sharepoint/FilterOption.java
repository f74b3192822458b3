/*
 * Wraps one required filter expression and renders it as $filter= followed by that expression's
 * toString text passed through XmlEscaper2.encode.
 */
package com.ixdaria.sharepoint;

public class FilterOption implements QueryOption {
    private FilterExpression filter;

    public FilterOption(FilterExpression filterRestriction) {
        if (filterRestriction == null) {
            throw new IllegalArgumentException("filterRestriction");
        }

        filter = filterRestriction;
    }

    public String toString() {
        return "$filter=" + XmlEscaper2.encode(filter.toString());
    }

    public FilterExpression getFilter() {
        return filter;
    }
}
