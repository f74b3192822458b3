package com.ixdaria.sharepoint;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Moves one field of a body object into a statement parameter or out of a result column; index is
 * 1-based, as in JDBC.
 */
public interface ValueBinder {
    /**
     * Binding the field value into prepared statement
     *
     * @param preparedStatement PreparedStatement to be binded
     * @param index      Parameter index of the binded SQL prepared statement
     * @param field      Field in body to be binded
     * @param body       Object for fetching binding info
     */
    abstract public void bind(PreparedStatement preparedStatement, int index, Field field, Object body)
            throws SQLException;

    abstract public void read(ResultSet rs, int index, Field field, Object body)
            throws SQLException;

}
