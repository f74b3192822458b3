/*
 * Maps rows of the ver_code table to VerCode objects through a JDBC Connection that the caller
 * supplies and that is never closed here. Statements and result sets are closed in finally blocks
 * once their rows are read. save routes on whether the entity's id is null: a null id goes to an
 * insert that reads the database-generated key, and any other id goes to an update keyed by id.
 * Both write paths return a new VerCode built from the argument's fields, or null when no row was
 * affected.
 */
package com.ixdaria.pns.repository;

import com.ixdaria.pns.entity.VerCode;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class VerCodeRepository {

    public List<VerCode> findAll(Connection conn) throws SQLException {
        // There is no ORDER BY, so list order is whatever the database returns, and an empty table
        // yields an empty list.
        PreparedStatement pstmt = conn.prepareStatement("Select id, phone, email, ver_code "
                                                        + "from ver_code");
        List<VerCode> verCodes = new ArrayList<VerCode>();
        ResultSet rs = null;
        try {
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // Columns are read by position in SELECT order (1 id, 2 phone, 3 email, 4
                // ver_code), so reordering the query text would shift values into the wrong
                // fields.
                int i = 1;
                long id = rs.getLong(i++);
                String phone = rs.getString(i++);
                String email = rs.getString(i++);
                String verCode = rs.getString(i++);

                verCodes.add(new VerCode(id, phone, email, verCode));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            pstmt.close();
        }
        return verCodes;
    }

    public VerCode getOne(Connection conn, long id) throws SQLException {
        PreparedStatement pstmt = conn.prepareStatement("Select id, phone, email, ver_code "
                                                        + "from ver_code where id = ?");
        pstmt.setLong(1, id);
        ResultSet rs = null;
        try {
            rs = pstmt.executeQuery();
            // Only the first matching row is read, and no match returns null instead of throwing.
            if (rs.next()) {
                int i = 1;
                long _id = rs.getLong(i++);
                String phone = rs.getString(i++);
                String email = rs.getString(i++);
                String verCode = rs.getString(i++);

                return new VerCode(_id, phone, email, verCode);
            } else {
                return null;
            }

        } finally {
            if (rs != null) {
                rs.close();
            }
            pstmt.close();
        }

    }

    public static VerCode save(Connection conn, VerCode verCode) throws SQLException {
        VerCode res = null;
        // Any non-null id goes to update, even if no such row exists, and in that case
        // updateVerCode returns null.
        if (verCode.getId() == null) {
            res = insertVerCode(conn, verCode);
        } else {
            res = updateVerCode(conn, verCode);
        }
        return res;
    }

    public static VerCode insertVerCode(Connection conn, VerCode verCode) throws SQLException {
        PreparedStatement pstmt;

        // RETURN_GENERATED_KEYS is what lets getGeneratedKeys below return the id, since id is not
        // in the insert column list.
        pstmt = conn.prepareStatement("Insert into ver_code (phone, email, ver_code) " + "Values (?, ?, ?)",
                                      Statement.RETURN_GENERATED_KEYS);
        pstmt.setString(1, verCode.getPhone());
        pstmt.setString(2, verCode.getEmail());
        pstmt.setString(3, verCode.getVerCode());

        if (pstmt.executeUpdate() > 0) {
            ResultSet rs = null;
            try {
                rs = pstmt.getGeneratedKeys();
                // This expects at least one key row and takes its first column as the new id.
                rs.next();
                long id = rs.getLong(1);

                return new VerCode(id, verCode.getPhone(), verCode.getEmail(), verCode.getVerCode());

            } finally {
                if (rs != null) {
                    rs.close();
                }
                pstmt.close();
            }
        }
        // This is reached only when the insert reported zero affected rows, and the caller then
        // gets null.
        pstmt.close();
        return null;
    }

    public static VerCode updateVerCode(Connection conn, VerCode verCode) throws SQLException {
        PreparedStatement pstmt = conn.prepareStatement("Update ver_code " + "Set phone = ?, email = ?, ver_code = ? "
                                                        + "Where id = ?");

        pstmt.setString(1, verCode.getPhone());
        pstmt.setString(2, verCode.getEmail());
        pstmt.setString(3, verCode.getVerCode());
        // getId is unboxed to long, so a null id would fail here; save only calls this when the id
        // is non-null.
        pstmt.setLong(4, verCode.getId());

        // Zero affected rows means no row had this id.
        if (pstmt.executeUpdate() > 0) {
            ResultSet rs = null;
            try {
                long id = verCode.getId();

                return new VerCode(id, verCode.getPhone(), verCode.getEmail(), verCode.getVerCode());

            } finally {
                if (rs != null) {
                    rs.close();
                }
                pstmt.close();
            }
        }
        pstmt.close();
        return null;
    }

    public static List<VerCode> findByEmailOrderByIdDesc(Connection conn, String email) throws SQLException {
        // phone is not selected, and rows come highest id first.
        String query = "Select id, email, ver_code from ver_code " + "Where email = ? Order by id desc";
        List<VerCode> verCodes = new ArrayList<VerCode>();

        PreparedStatement pstmt = conn.prepareStatement(query);
        pstmt.setString(1, email);
        ResultSet rs = null;
        try {
            rs = pstmt.executeQuery();
            while (rs.next()) {
                int i = 1;
                long id = rs.getLong(i++);
                String e = rs.getString(i++);
                String verCode = rs.getString(i++);

                // Because phone is not queried, each result holds an empty string for phone, not
                // the stored value.
                verCodes.add(new VerCode(id, "", e, verCode));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            pstmt.close();
        }
        return verCodes;

    }
}
