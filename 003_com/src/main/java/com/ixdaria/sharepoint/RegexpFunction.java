package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.sqlite.Function;

/**
 * <p>SQLite User-Defined function for regular expression matching. Usage:</p>
 *
 * <pre>
 * PreparedStatement prep = conn.prepareStatement("select * from table where column regexp ?");
 * prep.setString(1, "[0-9]");
 * ResultSet rs = prep.executeQuery();
 * </pre>
 */
class RegexpFunction extends Function {
    final SqliteConnectionPool owner;

    RegexpFunction(SqliteConnectionPool owner) {
        this.owner = owner;
    }

    /**
     * SQLite turns "X REGEXP Y" into regexp(Y, X), so argument 0 is the pattern. A null value
     * matches as an empty string, and find() accepts a match anywhere in it.
     */
    protected void xFunc() throws SQLException {
        String expression = this.value_text(0);
        String value = this.value_text(1);
        if (value == null)
            value = "";

        // An invalid pattern throws PatternSyntaxException and is not cached.
        Pattern pattern = (Pattern) owner.patternCache.get(expression);
        if (pattern == null) {
            pattern = Pattern.compile(expression);
            owner.patternCache.put(expression, pattern);
        }

        Matcher matcher = pattern.matcher(value);
        this.result(matcher.find() ? 1 : 0);
    }
}
