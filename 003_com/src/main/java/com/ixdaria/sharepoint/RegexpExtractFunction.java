package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.sqlite.Function;

/**
 * <p>SQLite User-Defined function for regexp_extract. Usage:</p>
 *
 * <pre>
 * REGEXP_EXTRACT(pattern, groupIndex, text)
 * </pre>
 *
 * <p>Returns the requested group of the first match, or an empty string.</p>
 */
class RegexpExtractFunction extends Function {
    final SqliteConnectionPool owner;

    RegexpExtractFunction(SqliteConnectionPool owner) {
        this.owner = owner;
    }

    protected void xFunc() throws SQLException {
        String expression = this.value_text(0);
        String index = this.value_text(1);
        String value = this.value_text(2);
        // Null text is searched as an empty string.
        if (value == null)
            value = "";

        // Shares the pattern cache with REGEXP.
        Pattern pattern = (Pattern) owner.patternCache.get(expression);
        if (pattern == null) {
            pattern = Pattern.compile(expression);
            owner.patternCache.put(expression, pattern);
        }

        Matcher matcher = pattern.matcher(value);

        // A non-numeric index raises NumberFormatException.
        int iIndex = Integer.parseInt(index);

        // The group is returned only when the pattern has at least iIndex groups: index 1
        // needs at least 1. Otherwise the result is an empty string.
        this.result((matcher.find() && matcher.groupCount() >= iIndex)
                ? matcher.group(iIndex)
                : "");
    }
}
