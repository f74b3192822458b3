/*
 * Single hook a background task calls to run cleanup; it may throw reflection or SQL errors.
 */
package com.ixdaria.afc.db.tmp.cache;

import java.sql.SQLException;

public interface Maintainable 
{
   void performMaintenance() throws IllegalAccessException, SQLException;
}
