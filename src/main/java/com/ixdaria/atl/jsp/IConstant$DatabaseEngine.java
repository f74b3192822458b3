package com.ixdaria.atl.jsp;

/**
 * The SQL dialect the generic SQL builder writes for (IConstant.DB_ENGINE).
 */
public enum IConstant$DatabaseEngine
{
    MySQL, MSSQL, Oracle, JavaDB;
}
