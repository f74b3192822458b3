/*
 * Reads and writes rows of the promo_token table over a caller-supplied JDBC Connection, mapping
 * each row to a PromoToken of id, customer id, device id, device token and platform. save sends a
 * token whose id is 0 to an insert that returns a new PromoToken carrying the database-generated
 * key. Any other id goes to an update by id, which returns the same token object. The finders run
 * a select, optionally filtered by customer id and device id, and collect PromoTokens in
 * result-set order. Statements and result sets are closed in finally blocks, but the connection is
 * never closed, committed or rolled back, so transaction handling stays with the caller.
 */
package com.ixdaria.pns.repository;

import com.ixdaria.pns.entity.PromoToken;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class PromoTokenRepository {
    public List<PromoToken> findAll(Connection conn) throws SQLException {
        String sql = "Select id, customer_id, device_id, device_token, platform From promo_token";
        List<PromoToken> tokens = new ArrayList<PromoToken>();
        ResultSet rs = null;
        PreparedStatement pstmt = conn.prepareStatement(sql);
        try {
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // idx walks columns 1 to 5 in select-list order, so the getter sequence must match
                // the SQL column order. Reordering the select list would pass wrong values into
                // the constructor.
                int idx = 1;
                long id = rs.getLong(idx++);
                String customerId = rs.getString(idx++);
                String deviceId = rs.getString(idx++);
                String deviceToken = rs.getString(idx++);
                String platform = rs.getString(idx++);
                tokens.add(new PromoToken(id, customerId, deviceId, deviceToken, platform));
            }

        } finally {
            if (rs != null) {
                rs.close();
            }
            pstmt.close();
        }

        return tokens;
    }

    public static PromoToken save(Connection conn, PromoToken token) throws SQLException {
        PromoToken newPromoToken = null;
        // An id of 0 marks a token not yet stored. A nonzero id with no matching row goes to the
        // update, matches nothing, and makes save return null.
        if (token.getId() == 0) {
            newPromoToken = insertPromoToken(conn, token);
        } else {
            newPromoToken = updatePromoToken(conn, token);
        }
        return newPromoToken;
    }

    /**
     * Gives back null unless at least one row is reported changed.
     */
    public static PromoToken insertPromoToken(Connection conn, PromoToken token) throws SQLException {
        String sql = "Insert into promo_token (customer_id, device_id, device_token, platform) Values (?, ?, ?, ?)";
        // The insert does not supply id, so the driver is asked to return the key the database
        // assigns to it.
        PreparedStatement pstmt = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        try {
            pstmt.setString(1, token.getCustomerId());
            pstmt.setString(2, token.getDeviceId());
            pstmt.setString(3, token.getDeviceToken());
            pstmt.setString(4, token.getPlatform());
            int result = pstmt.executeUpdate();
            // When zero rows are reported, the key lookup is skipped and the method falls through
            // to the final null return.
            if (result >= 1) {
                ResultSet rs = null;
                try {
                    // The generated-key result set is advanced to its row before reading.
                    rs = pstmt.getGeneratedKeys();
                    rs.next();
                    long id = rs.getLong(1);
                    // A fresh object is built instead of changing the argument, so the caller's
                    // token still has id 0.
                    return new PromoToken(id, token.getCustomerId(), token.getDeviceId(), token.getDeviceToken(), token.getPlatform());
                } finally {
                    if (rs != null) {
                        rs.close();
                    }

                }
            }
        } finally {
            // This closes the statement on both paths, including the early return from inside the
            // inner try.
            pstmt.close();
        }

        return null;
    }

    public static PromoToken updatePromoToken(Connection conn, PromoToken token) throws SQLException {
        String sql = "Update promo_token Set customer_id = ?, device_id = ?, device_token = ?, platform = ? Where id = ?";
        PreparedStatement pstmt = conn.prepareStatement(sql);
        try {
            pstmt.setString(1, token.getCustomerId());
            pstmt.setString(2, token.getDeviceId());
            pstmt.setString(3, token.getDeviceToken());
            pstmt.setString(4, token.getPlatform());
            pstmt.setLong(5, token.getId());
            int result = pstmt.executeUpdate();
            // The count is the number of rows matched by the id. For example, an id of 42 whose
            // row was deleted gives 0 and leads to null.
            if (result >= 1) {
                // The caller's own instance is returned unchanged, not a reread copy.
                return token;
            }
        } finally {
            pstmt.close();
        }

        return null;
    }

    public static List<PromoToken> findByCustomerIdAndDeviceId(Connection conn, String customerId, String deviceId)
            throws SQLException {
        String sql = "Select id, customer_id, device_id, device_token, platform From promo_token where customer_id = ?" +
                " And device_Id = ?";
        List<PromoToken> tokens = new ArrayList<PromoToken>();
        PreparedStatement pstmt = conn.prepareStatement(sql);
        // Values are bound in placeholder order: 1 is the customer id and 2 is the device id.
        pstmt.setString(1, customerId);
        pstmt.setString(2, deviceId);
        ResultSet rs = null;
        try {
            rs = pstmt.executeQuery();
            while (rs.next()) {
                int idx = 1;
                long id = rs.getLong(idx++);
                // The parameters are reused to hold each row's values, since the filter values
                // were already bound to the statement.
                customerId = rs.getString(idx++);
                deviceId = rs.getString(idx++);
                String deviceToken = rs.getString(idx++);
                String platform = rs.getString(idx++);
                tokens.add(new PromoToken(id, customerId, deviceId, deviceToken, platform));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            pstmt.close();
        }

        return tokens;
    }

    /**
     * An empty list comes back when no row matches. A null customerId also yields an empty list,
     * because SQL equality with NULL matches no row.
     */
    public static List<PromoToken> findByCustomerId(Connection conn, String customerId) throws SQLException {
        String sql = "Select id, customer_id, device_id, device_token, platform From promo_token where customer_id = ?";
        List<PromoToken> tokens = new ArrayList<PromoToken>();
        PreparedStatement pstmt = conn.prepareStatement(sql);
        ResultSet rs = null;
 
        pstmt.setString(1, customerId);
        try {
            rs = pstmt.executeQuery();
            while (rs.next()) {
                int idx = 1;
                long id = rs.getLong(idx++);
                customerId = rs.getString(idx++);
                String deviceId = rs.getString(idx++);
                String deviceToken = rs.getString(idx++);
                String platform = rs.getString(idx++);

                tokens.add(new PromoToken(id, customerId, deviceId, deviceToken, platform));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            pstmt.close();
        }

        return tokens;
    }
}
