// Written for this build: in no file. The auto-update users table of the CBS database, from its only
// caller CbsDB (listAutoUpdateUsers / addAutoUpdateUser / removeAutoUpdateUser / hasUserEnabledAutoUpdate)
// on the built table framework its sibling tables use (cbsdb.BackupJob). Table and column names are in
// no file: the plainest the callers imply ("AutoUpdate", "LoginName").
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;

/**
 * Backup users who enabled the client auto-update. The login name is unique key 0.
 */
@Table(name = "AutoUpdate", uniqueKeys = "(LoginName)")
public class AutoUpdate extends BaseTable<AutoUpdate, AutoUpdate.Row>
{
    private final DeleteStatement<AutoUpdate, Row> loginNameKeyFields = new DeleteStatement<AutoUpdate, Row>(this,
                                                              getFields("LoginName"));

    public AutoUpdate(Connection c)
    {
        super(c, AutoUpdate.class, Row.class);
    }

    /** Every row of the table. */
    public RowIterator<AutoUpdate, Row> list(Connection c)
    {
        return searchAll(c);
    }

    /** Adds the login; false when it is already in the table. */
    public boolean addUser(Connection c, String inLoginName)
    {
        Row row = new Row().setLoginName(inLoginName);
        if (getByUniqueKey(c, 0, row) != null)
            return false;
        insert(c, row);
        return true;
    }

    /** Deletes the login's row and returns the number removed. */
    public int removeUser(Connection c, String inLoginName)
    {
        return delete(c, loginNameKeyFields, new Row().setLoginName(inLoginName));
    }

    /** Whether the login is in the table. */
    public boolean hasUser(Connection c, String inLoginName)
    {
        return getByUniqueKey(c, 0, new Row().setLoginName(inLoginName)) != null;
    }

    /** Row of the AutoUpdate table. Setters return this for chaining. */
    public static class Row extends Row2
    {
        @Column2(name="LoginName", constraint=IConstraint$Column.NOT_NULL)
        private String sLoginName;

        public String getLoginName() { return this.sLoginName; }
        public Row setLoginName(String inLoginName) { this.sLoginName = inLoginName; return this; }
    }
}
