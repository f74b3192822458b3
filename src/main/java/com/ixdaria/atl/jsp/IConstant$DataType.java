package com.ixdaria.atl.jsp;

import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.List;

/**
 * SQL type of a column or a criteria parameter. The ordinal is stored in the column spec XML, so
 * the order of the constants must not change.
 */
public enum IConstant$DataType
{
    BOOLEAN(Types.BOOLEAN), BYTE(Types.TINYINT), SHORT(Types.SMALLINT), INTEGER(Types.INTEGER),
    LONG(Types.BIGINT), FLOAT(Types.FLOAT), DOUBLE(Types.DOUBLE), STRING(Types.VARCHAR),
    TEXT(Types.LONGVARCHAR), DATE(Types.DATE), TIMESTAMP(Types.TIMESTAMP), BLOB(Types.BLOB);

    private final int sqlType;

    private IConstant$DataType(int sqlType)
    {
        this.sqlType = sqlType;
    }

    /**
     * The java.sql.Types code used when binding a null of this type.
     */
    public int getSqlType()
    {
        return sqlType;
    }

    /**
     * Binds one value of this type at the 1-based index. A null value is bound as SQL NULL. DATE
     * keeps only the day part, as java.sql.Date; TIMESTAMP keeps the milliseconds.
     */
    public void setBindVariable(PreparedStatement ps, int idx, Object value) throws SQLException
    {
        if (value == null)
        {
            ps.setNull(idx, sqlType);
            return;
        }
        switch (this)
        {
            case BOOLEAN:
                ps.setBoolean(idx, (Boolean) value);
                break;
            case BYTE:
                ps.setByte(idx, ((Number) value).byteValue());
                break;
            case SHORT:
                ps.setShort(idx, ((Number) value).shortValue());
                break;
            case INTEGER:
                ps.setInt(idx, ((Number) value).intValue());
                break;
            case LONG:
                ps.setLong(idx, ((Number) value).longValue());
                break;
            case FLOAT:
                ps.setFloat(idx, ((Number) value).floatValue());
                break;
            case DOUBLE:
                ps.setDouble(idx, ((Number) value).doubleValue());
                break;
            case DATE:
                ps.setDate(idx, new java.sql.Date(((Date) value).getTime()));
                break;
            case TIMESTAMP:
                ps.setTimestamp(idx, value instanceof Timestamp ? (Timestamp) value : new Timestamp(((Date) value).getTime()));
                break;
            case BLOB:
                ps.setBinaryStream(idx, (InputStream) value);
                break;
            case STRING:
            case TEXT:
            default:
                ps.setString(idx, value.toString());
                break;
        }
    }

    /**
     * Binds the values in list order to the statement's ? markers, starting at index 1, so the
     * list must be filled in the order the markers stand in the SQL text. Each value is bound by
     * the type that fits its Java class (see getDataType(Object)). An empty list binds nothing.
     */
    public static void setBindVariables(PreparedStatement ps, List<?> params) throws SQLException
    {
        for (int i = 0; i < params.size(); i++)
        {
            Object value = params.get(i);
            getDataType(value).setBindVariable(ps, i + 1, value);
        }
    }

    /**
     * The type that a plain Java value binds as: Boolean, Byte, Short, Integer, Long, Float,
     * Double, java.sql.Timestamp, java.util.Date, InputStream; anything else (and null) as STRING.
     */
    public static IConstant$DataType getDataType(Object value)
    {
        if (value instanceof Boolean) return BOOLEAN;
        if (value instanceof Byte) return BYTE;
        if (value instanceof Short) return SHORT;
        if (value instanceof Integer) return INTEGER;
        if (value instanceof Long) return LONG;
        if (value instanceof Float) return FLOAT;
        if (value instanceof Double) return DOUBLE;
        if (value instanceof Timestamp) return TIMESTAMP;
        if (value instanceof Date) return DATE;
        if (value instanceof InputStream) return BLOB;
        return STRING;
    }

    /**
     * Matches names case-insensitively; an unknown name or null throws AtlException.
     */
    public static IConstant$DataType getInstance(String val) throws AtlException
    {
        for (IConstant$DataType t : values())
        {
            if (t.name().equalsIgnoreCase(val))
                return t;
        }
        throw new AtlException("[IConstant.DataType.getInstance] DataType '" + val + "' not supported");
    }
}
