/*
 * Turns a serial number and an RSA-wrapped random key into a License. getInstance first strips
 * dashes and RSA-decrypts the random key with the built-in public key, then uses the result as an
 * AES key to decrypt the serial. It reads the decrypted bytes in a fixed field order into a
 * LicenseRecord plus a list of ModuleQuota entries, and createLicense then picks a subclass from
 * the type byte. The constructor fills state in the order applyRecord, applyModuleFlags,
 * applyModuleQuotas. Callers then read getters, call isExpired, and ask for module usage, which
 * offline licenses compute from the decoded quotas and online licenses take from the list stored
 * by setModuleUsages.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.lic.bean.ModuleUsageItem;
import com.ixdaria.afc.lic.bean.RequestLicenseInfo;
import com.ixdaria.afc.lic.bean.RequestModule;
import com.ixdaria.afc.lic.bean.ResponseExceededCompInfo;
import com.ixdaria.afc.lic.bean.ResponseModuleUsage;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.LocationUtil;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public abstract class License {
    private long baseValue = 68718428160L;

    // Feature modules
    private boolean mssqlEnabled = false;
    private boolean msExchangeEnabled = false;
    private boolean oracleEnabled = false;
    private boolean dominoEnabled = false;
    private boolean notesEnabled = false;
    /**
     * basicEnabled, basicFeatureEnabled, basicSetEnabled and basicModeEnabled are all copied from
     * basicAvailable in applyModuleFlags, so they always change together.
     */
    private boolean basicEnabled = false;
    private boolean basicFeatureEnabled = false;
    /**
     * Set from the same MSEX module id as msExchangeEnabled, so the two flags always hold the same
     * value.
     */
    private boolean msExchangeAltEnabled = false;
    private boolean basicSetEnabled = false;
    private boolean hyperVEnabled = false;
    private boolean vmwareEnabled = false;
    private boolean windowsSystemEnabled = false;
    private boolean mysqlEnabled = false;
    private boolean reservedFeatureEnabled = false;
    private boolean basicModeEnabled = false;
    private boolean cloudFileEnabled = false;
    private boolean exchangeOnlineEnabled = false;
    private boolean googleWorkspaceEnabled = false;
    private boolean reservedFlagEnabled = false;

    // Product codes
    private String productCode = "";
    private String productEdition = "";

    // Start time
    private long startTime;

    // Module quotas
    private long msExchangeQuota = 2147483647;
    /**
     * applyModuleQuotas always resets basicQuota and dominoQuota to this largest int value
     * whatever the key holds, while the other quotas take the key's value or 0 when the module is
     * absent.
     */
    private long basicQuota = 2147483647;
    private long hyperVQuota = 2147483647;
    private long exchangeOnlineQuota = 2147483647;
    private long vmwareQuota = 2147483647;
    private long dominoQuota = 2147483647;
    private long googleWorkspaceQuota = 2147483647;

    // License server time
    private long serverTime = License.unsetTime;

    // Marks a time that has not been set
    static long unsetTime = Long.MIN_VALUE;

    // License machine serial number
    private String machineSerialNumber = "";

    // Reseller ID
    private String resellerId = "";

    // Serial part 1
    private String serialPart1 = "";

    // Serial part 2
    private String serialPart2 = "";

    // Location
    private int location = -1;

    // Offline mode
    private boolean offline = true;

    // Trial mode
    private boolean trial = true;

    // Expiry time
    private long expiryTime = License.unsetTime;

    // License status
    private int status = 0;

    // Customer name
    private String customerName = "";

    // Customer organization
    private String customerOrganization = "";

    // Basic Module availability
    private boolean basicAvailable = false;

    // Module quotas
    private ArrayList moduleUsages;

    // Module usages
    private ArrayList moduleUsageResponses = new ArrayList();

    // Remark
    private String remark = "";

    // License key
    private String licenseKey = "";

    // License version
    private int licenseVersion = 1;

    // License email
    private String licenseEmail = "";

    /**
     * Copies the decoded record into fields. machineSerialNumber joins the raw stored reseller id,
     * serial parts and location strings, so it keeps the undecoded reseller id, unlike the
     * resellerId field set below. trial comes from the subclass's getType and is true only for
     * types 2 and 4.
     */
    protected void applyRecord(LicenseRecord record) {
        this.serverTime = record.getServerTime();

        // PS: need correct seq: resellerId + serialPart1 + serialPart2 + location
        this.machineSerialNumber = record.getResellerId() + record.getSerialPart1() + record.getSerialPart2() + record.getLocation();

        // machineSerialNumber uses the reseller id as stored in the record
        String tmpResellerId = record.getResellerId();
        if (tmpResellerId == null || "".equals(tmpResellerId)) {
            this.resellerId = LicenseConstants.defaultResellerId;
        } else {
            // A non-empty stored reseller id is decoded with the reseller key; a null or empty
            // one, which getInstance produces when the key has no reseller block, falls back to
            // the default id.
            this.resellerId = RequestLicenseInfo.decodeResellerId(tmpResellerId,
                LicenseConstants.resellerIdKey);
        }
        this.serialPart1 = record.getSerialPart1();
        this.serialPart2 = record.getSerialPart2();
        // The record holds location as an encoded string and it is decoded to an int here;
        // getInstance puts either the caller's encoded location or the key's own 8 location bytes
        // into the record.
        this.location = RequestLicenseInfo.decodeInteger(record.getLocation());
        this.productCode = record.getProductCode();
        this.productEdition = record.getProductEdition();
        this.startTime = record.getStartTime();
        // Offline only when the record's mode equals OFFLINE's code 1; every other code, including
        // ONLINE's 0, gives an online license.
        this.offline = record.getMode() == LicenseMode.OFFLINE.getCode();
        this.trial = (getType() == 2) || (getType() == 4);
        this.status = record.getStatus();
        this.expiryTime = record.getExpiryTime();
        this.customerName = record.getCustomerName();
        this.customerOrganization = record.getCustomerOrganization();
        // Drops any usage responses stored earlier by setModuleUsages, so online usage starts
        // empty after a record is applied.
        this.moduleUsageResponses.clear();
        this.licenseKey = record.getLicenseKey();
        this.licenseVersion = record.getLicenseVersion();
        this.licenseEmail = record.getLicenseEmail();
    }

    /**
     * Keeps the quota list for later lookups by getProductQuota and turns each module id into a
     * flag. A module counts as enabled only when some entry with its id has a quota above zero, so
     * a listed module with quota 0 stays disabled. A null list throws from hasModuleQuota.
     */
    protected void applyModuleFlags(ArrayList moduleQuotas) {
        this.moduleUsages = moduleQuotas;

        // Basic
        basicAvailable = hasModuleQuota(ProductType.BASIC.getId(), moduleQuotas);
        basicModeEnabled = basicAvailable;
        basicEnabled = basicAvailable;
        basicSetEnabled = basicAvailable;
        basicFeatureEnabled = basicAvailable;

        // MSSQL
        mssqlEnabled = hasModuleQuota(ProductType.MSSQL.getId(), moduleQuotas);

        // MSEX
        msExchangeEnabled = hasModuleQuota(ProductType.MSEX.getId(), moduleQuotas);

        // ORACLE
        oracleEnabled = hasModuleQuota(ProductType.ORACLE.getId(), moduleQuotas);

        // DOMINO
        dominoEnabled = hasModuleQuota(ProductType.DOMINO.getId(), moduleQuotas);

        // NOTES
        notesEnabled = hasModuleQuota(ProductType.NOTES.getId(), moduleQuotas);

        // MS_EXCHANGE_ALT
        msExchangeAltEnabled = hasModuleQuota(ProductType.MSEX.getId(), moduleQuotas);

        // HYPER_V
        hyperVEnabled = hasModuleQuota(ProductType.MSVM.getId(), moduleQuotas);

        // VMWARE
        vmwareEnabled = hasModuleQuota(ProductType.VMWARE.getId(), moduleQuotas);

        // WIN_SYS
        windowsSystemEnabled = hasModuleQuota(ProductType.WIN_SYS.getId(), moduleQuotas);

        // MYSQL
        mysqlEnabled = hasModuleQuota(ProductType.MYSQL.getId(), moduleQuotas);

        // CLOUD_FILE
        cloudFileEnabled = hasModuleQuota(ProductType.CLOUD_FILE.getId(), moduleQuotas);

        // EXCHANGE_ONLINE
        exchangeOnlineEnabled = hasModuleQuota(ProductType.EXCHANGE_ONLINE.getId(), moduleQuotas);

        // GOOGLE_WORKSPACE
        googleWorkspaceEnabled = hasModuleQuota(ProductType.GOOGLE_WORKSPACE.getId(), moduleQuotas);
    }

    /**
     * Unlike the flags, each quota takes the first matching entry's value even when it is zero or
     * negative, and a module absent from the list gets 0.
     */
    protected void applyModuleQuotas(ArrayList moduleQuotas) {
        // MSEX
        msExchangeQuota = getModuleQuota(ProductType.MSEX.getId(), moduleQuotas);

        // Basic
        basicQuota = 2147483647L;

        // HYPER_V
        hyperVQuota = getModuleQuota(ProductType.MSVM.getId(), moduleQuotas);

        // EXCHANGE_ONLINE
        exchangeOnlineQuota = getModuleQuota(ProductType.EXCHANGE_ONLINE.getId(), moduleQuotas);

        // VMWARE
        vmwareQuota = getModuleQuota(ProductType.VMWARE.getId(), moduleQuotas);

        // DOMINO
        dominoQuota = 2147483647L;

        // GOOGLE_WORKSPACE
        googleWorkspaceQuota = getModuleQuota(ProductType.GOOGLE_WORKSPACE.getId(), moduleQuotas);
    }

    /**
     * Subclasses pass in the decoded record and quota list. The record is applied before the flags
     * and quotas, and both of those later steps read the same moduleQuotas list.
     */
    public License(LicenseRecord record, ArrayList moduleQuotas) {
        applyRecord(record);
        applyModuleFlags(moduleQuotas);
        applyModuleQuotas(moduleQuotas);
    }

    public long getServerTime() {
        return this.serverTime;
    }

    /**
     * Maps the type byte from the key to a subclass: types 1 and 3 receive the module quota list,
     * while 2 and 4 get only the record. Any other value throws LicenseException, which
     * getInstance rethrows unchanged.
     */
    private static License createLicense(int licenseType,
                                        LicenseRecord record,
                                        ArrayList moduleQuota) throws LicenseException {
        License license = null;
        if (licenseType == 1) {
            license = new CbpSourceList(record, moduleQuota);
        } else if (licenseType == 2) {
            license = new CbpDefaultList(record);
        } else if (licenseType == 3) {
            license = new CblSourceList(record, moduleQuota);
        } else if (licenseType == 4) {
            license = new CblDefaultList(record);
        } else {
            throw new LicenseException("Unknown license type: " + licenseType);
        }
        return license;
    }

    /**
     * Builds the RSA public key from a fixed modulus and the exponent 0x10001 (65537). rsaDecrypt
     * calls this on every decryption; the key is not cached.
     */
    private static RSAPublicKey getPublicKey() throws NoSuchAlgorithmException,
                                               InvalidKeySpecException {

        BigInteger exponent = new BigInteger(
            "10001",
            16);
        BigInteger modulus = new BigInteger(
            "a9d430437ccdb69d017d37704c7ee9f9e1cb804925cea4d04fd6ba50084738205027da0607b62b10e40900043bce9db9110a797d9098ffdafeecb02d86f08f8f5aab2585f1c6b5f137a5770af170d6ba34998581882de9111a2cd01d762e5dad607e10124dafb21895c5476f235b005c9b7c8a66a48dc8aaf15a8b57422a77fd",
            16);

        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
        KeyFactory factory = KeyFactory.getInstance(LicenseConstants.rsaAlgorithm);
        RSAPublicKey publicKey = (RSAPublicKey) factory.generatePublic(keySpec);

        return publicKey;
    }

    /**
     * Shared text-to-bytes step used by both rsaDecrypt and decryptWithKey once dashes have been
     * removed.
     */
    private static byte[] decodeBytes(String hexString) {
        return SftpUtil.toBytes(hexString);
    }

    /**
     * Two-stage decryption: the random key is RSA-decrypted to get AES key bytes, which then
     * decrypt the dash-stripped license key. An empty random key skips both steps and returns an
     * empty array. Any failure, including bad padding from a mismatched pair or a null random key,
     * is rethrown as LicenseException carrying only the original message.
     */
    public static byte[] decryptKey(String licenseKey, String randomKey) throws LicenseException {
        try {
            // remove "-"
            String _key = StringUtil.replace(licenseKey, "-", "");

            byte[] f_pubkey = new byte[0];
            if (randomKey.length() > 0) {
                f_pubkey = License.rsaDecrypt(randomKey);
                return License.decryptWithKey(_key, f_pubkey);
            }
        } catch (Exception e) {
            throw new LicenseException(e.getMessage());
        }

        return new byte[0];

    }

    /**
     * The AES key bytes come straight from the RSA output, so their length decides the AES key
     * size. The cipher is requested from the BC provider, so getInstance throws
     * NoSuchProviderException unless that provider is registered.
     */
    private static byte[] decryptWithKey(String strDecryptedKey, byte[] pubkey)
                                                                                throws InvalidKeyException,
                                                                                NoSuchAlgorithmException,
                                                                                NoSuchProviderException,
                                                                                BadPaddingException,
                                                                                IllegalBlockSizeException,
                                                                                NoSuchPaddingException {
        byte[] decryptedKey = License.decodeBytes(strDecryptedKey);

        SecretKeySpec skeySpec = new SecretKeySpec(pubkey,
            LicenseConstants.aesAlgorithm);
        Cipher cipher = Cipher.getInstance(LicenseConstants.aesTransform,
            "BC");
        cipher.init(Cipher.DECRYPT_MODE,
            skeySpec);

        return cipher.doFinal(decryptedKey);
    }

    /**
     * Passes -1 as location, which makes getInstance keep the location bytes read from the key
     * itself.
     */
    public static License getInstance(String sLicenseKey,
                                      String sRandomKey,
                                      String instanceExtra) throws LicenseException {
        return License.getInstance(sLicenseKey,
            sRandomKey,
            -1,
            instanceExtra);
    }

    public static License getInstance(String serialNumber,
                                      String encryptedKey,
                                      int location,
                                      String instanceExtra) throws LicenseException {
        // Both inputs are trimmed and blank values are rejected with IllegalArgumentException
        // before any decryption takes place.
        if (serialNumber == null || "".equals(serialNumber = serialNumber.trim()))
            throw new IllegalArgumentException("[License.getInstance] sLicenseKey cannot be null.");
        if (encryptedKey == null || "".equals(encryptedKey = encryptedKey.trim()))
            throw new IllegalArgumentException("[License.getInstance] sRandomKey cannot be null.");
        // From here on, fields are read in a fixed order with offset advancing after each one, so
        // changing one field's width shifts every field after it. A key too short for this layout
        // raises ArrayIndexOutOfBoundsException, and the final catch wraps it in LicenseException.
        byte[] decryptedKey = License.decryptKey(serialNumber,
            encryptedKey);
        int offset = 0;
        byte[] tempByte;

        try {
            // The layout begins with one byte each for version, type and flag.
            byte pVersion = decryptedKey[offset++];

            // license type for further instantiation
            int licenseType = decryptedKey[offset++];

            byte pFlag = decryptedKey[offset++];

            // product id
            int _pid = decryptedKey[offset++];
            // Product id is two bytes with the low byte first: bytes 0x05 then 0x01 give 5 + (1 <<
            // 8) = 261.
            int pid = _pid + (decryptedKey[offset++] << 8);

            // number of module entries, 6 bytes each
            int moduleNum = decryptedKey[offset++];
            // The module count uses the same low-byte-first order.
            moduleNum += (decryptedKey[offset++] << 8);

            ArrayList moduleQuotas = new ArrayList();

            int startIndex = offset;

            // Each module entry takes 6 bytes, 2 for the id and 4 for the quota, so the loop stops
            // at startIndex + moduleNum * 6. For example, 3 modules end 18 bytes later. A count of
            // 0 skips the loop and leaves an empty list.
            while (offset < startIndex + (moduleNum * 6)) {
                long total = 0L;
                ModuleQuota quota = new ModuleQuota();

                // Get module Id
                total = 0L;
                // Id bytes are low byte first: 0x03 then 0x00 give 3. setModuleId runs after each
                // byte, so only the value after the second byte remains.
                for (int j = 0; j < 2; j++) {
                    total = total + (long) (decryptedKey[offset++] << (j * 8));
                    quota.setModuleId(total);
                }

                // Get quota
                total = 0L;
                // Quota bytes are also low byte first: 0x10, 0x27, 0x00, 0x00 give 16 + (39 << 8)
                // = 10000. setQuota runs after each byte, and only the final sum remains.
                for (int j = 0; j < 4; j++) {
                    total = total
                            + (long) ((decryptedKey[offset] < 0 ? 255 << (j * 8)
                                : decryptedKey[offset] << (j * 8)));
                    offset++;
                    quota.setQuota(total);
                }

                moduleQuotas.add(quota);
            }

            // ip 1
            tempByte = new byte[4];
            tempByte[0] = decryptedKey[offset++];
            tempByte[1] = decryptedKey[offset++];
            tempByte[2] = decryptedKey[offset++];
            tempByte[3] = decryptedKey[offset++];

            // Two 4-byte addresses follow the module table, and ipToString renders each one in
            // dotted decimal.
            String ip1 = ipToString(tempByte);

            // ip 2
            tempByte = new byte[4];
            tempByte[0] = decryptedKey[offset++];
            tempByte[1] = decryptedKey[offset++];
            tempByte[2] = decryptedKey[offset++];
            tempByte[3] = decryptedKey[offset++];

            String ip2 = ipToString(tempByte);

            // retrieve server timestamp
            long serverTime = 0;

            // Server time is 8 bytes with the high byte first. Each byte is made unsigned by
            // adding 256 when negative, then scaled by its power of 256: bytes 00 00 00 00 00 00
            // 01 2C give 0x100 + 0x2C = 300. The bytes are read at offset to offset + 7, and
            // offset moves only once all 8 are done.
            long dTemp = decryptedKey[offset] < 0 ? decryptedKey[offset] + 256
                : (int) decryptedKey[offset];
            dTemp *= 0x100000000000000L;
            serverTime += dTemp;

            dTemp = decryptedKey[offset + 1] < 0 ? decryptedKey[offset + 1] + 256
                : (int) decryptedKey[offset + 1];
            dTemp *= 0x1000000000000L;
            serverTime += dTemp;

            dTemp = decryptedKey[offset + 2] < 0 ? decryptedKey[offset + 2] + 256
                : (int) decryptedKey[offset + 2];
            dTemp *= 0x10000000000L;
            serverTime += dTemp;

            dTemp = decryptedKey[offset + 3] < 0 ? decryptedKey[offset + 3] + 256
                : (int) decryptedKey[offset + 3];
            dTemp *= 0x100000000L;
            serverTime += dTemp;

            dTemp = decryptedKey[offset + 4] < 0 ? decryptedKey[offset + 4] + 256
                : (int) decryptedKey[offset + 4];
            dTemp *= 0x1000000L;
            serverTime += dTemp;

            dTemp = decryptedKey[offset + 5] < 0 ? decryptedKey[offset + 5] + 256
                : (int) decryptedKey[offset + 5];
            dTemp *= 0x10000L;
            serverTime += dTemp;

            dTemp = decryptedKey[offset + 6] < 0 ? decryptedKey[offset + 6] + 256
                : (int) decryptedKey[offset + 6];
            dTemp *= 0x100L;
            serverTime += dTemp;

            dTemp = decryptedKey[offset + 7] < 0 ? decryptedKey[offset + 7] + 256
                : (int) decryptedKey[offset + 7];
            serverTime += dTemp;

            offset += 8;

            // customer name
            tempByte = new byte[32];
            // Customer name is a fixed 32-byte field; trim removes padding, and new String uses
            // the platform default charset.
            System.arraycopy(decryptedKey,
                offset,
                tempByte,
                0,
                32);
            offset += 32;
            String customerName = new String(tempByte).trim();

            // reseller id
            String resellerId = "";
            // The 8-byte reseller id is read only when at least 32 bytes remain at this point.
            // Otherwise it stays empty, and applyRecord later replaces it with the default id.
            if (decryptedKey.length - offset >= 32) {
                tempByte = new byte[8];
                System.arraycopy(decryptedKey,
                    offset,
                    tempByte,
                    0,
                    8);
                resellerId = new String(tempByte).trim();
                offset += 8;
            }

            // serial no. (part 1)
            tempByte = new byte[12];
            // Two 12-byte serial parts and an 8-byte location follow, each trimmed as text.
            System.arraycopy(decryptedKey,
                offset,
                tempByte,
                0,
                12);
            offset += 12;
            String serialPart1 = new String(tempByte).trim();

            // serial no. (part 2)
            tempByte = new byte[12];
            System.arraycopy(decryptedKey,
                offset,
                tempByte,
                0,
                12);
            offset += 12;
            String serialPart2 = new String(tempByte).trim();

            // location
            tempByte = new byte[8];
            System.arraycopy(decryptedKey,
                offset,
                tempByte,
                0,
                8);
            offset += 8;
            String sLocation = new String(tempByte).trim();

            // expiry time
            long expiryTime = 0;
            // Expiry time uses the same 8-byte, high-byte-first decoding as the server time.
            dTemp = decryptedKey[offset] < 0 ? decryptedKey[offset] + 256 : (int) decryptedKey[offset];
            dTemp *= 0x100000000000000L;
            expiryTime += dTemp;

            dTemp = decryptedKey[offset + 1] < 0 ? decryptedKey[offset + 1] + 256
                : (int) decryptedKey[offset + 1];
            dTemp *= 0x1000000000000L;
            expiryTime += dTemp;

            dTemp = decryptedKey[offset + 2] < 0 ? decryptedKey[offset + 2] + 256
                : (int) decryptedKey[offset + 2];
            dTemp *= 0x10000000000L;
            expiryTime += dTemp;

            dTemp = decryptedKey[offset + 3] < 0 ? decryptedKey[offset + 3] + 256
                : (int) decryptedKey[offset + 3];
            dTemp *= 0x100000000L;
            expiryTime += dTemp;

            dTemp = decryptedKey[offset + 4] < 0 ? decryptedKey[offset + 4] + 256
                : (int) decryptedKey[offset + 4];
            dTemp *= 0x1000000L;
            expiryTime += dTemp;

            dTemp = decryptedKey[offset + 5] < 0 ? decryptedKey[offset + 5] + 256
                : (int) decryptedKey[offset + 5];
            dTemp *= 0x10000L;
            expiryTime += dTemp;

            dTemp = decryptedKey[offset + 6] < 0 ? decryptedKey[offset + 6] + 256
                : (int) decryptedKey[offset + 6];
            dTemp *= 0x100L;
            expiryTime += dTemp;

            dTemp = decryptedKey[offset + 7] < 0 ? decryptedKey[offset + 7] + 256
                : (int) decryptedKey[offset + 7];
            expiryTime += dTemp;

            offset += 8;

            // A single status byte; printInfo shows 0 as Normal, 1 as Deactivated and 2 as
            // Suspicious.
            byte pStatus = decryptedKey[offset++];

            // customer organization
            tempByte = new byte[32];
            // Both default to empty, so a key without the trailing block still builds a record.
            String customerOrgName = "";
            String remark = "";
            // customer organization and remark are optional
            if (offset + tempByte.length <= decryptedKey.length) {
                // customer organization name
                System.arraycopy(decryptedKey,
                    offset,
                    tempByte,
                    0,
                    32);

                // all-space bytes mean no organization name
                boolean isWhitespaceBytes = true;
                // Looks for any non-space byte; a field of 32 spaces yields an empty organization
                // and is never passed to SftpUtil.toText.
                for (int i = 0; i < tempByte.length; i++) {
                    if (tempByte[i] != ' ') {
                        isWhitespaceBytes = false;
                        break;
                    }
                }

                if (!isWhitespaceBytes) {
                    customerOrgName = SftpUtil.toText(tempByte);
                } else {
                    customerOrgName = "";
                }

                offset += 32;

                // remark
                tempByte = new byte[44];
                System.arraycopy(decryptedKey,
                    offset,
                    tempByte,
                    0,
                    44);
                // The 44-byte remark is trimmed like the other text fields.
                remark = new String(tempByte).trim();

                offset += 44;
            }

            // When the caller's location is not -1 it is encoded and replaces the key's location
            // bytes. The record receives the trimmed serial and encrypted key.
            LicenseRecord record = new LicenseRecord(serialNumber,
                encryptedKey,
                pid,
                ip1,
                ip2,
                serverTime,
                resellerId,
                serialPart1,
                serialPart2,
                (location != -1 ? RequestLicenseInfo.encodeInteger(location) : sLocation),
                customerName,
                expiryTime,
                pStatus,
                pFlag,
                customerOrgName,
                remark,
                pVersion,
                instanceExtra);
            return createLicense(licenseType,
                record,
                moduleQuotas);
        } catch (LicenseException e) {
            // LicenseException from createLicense passes through as is; any other error, such as
            // reading past the end of a short key, is wrapped with only its message.
            throw e;
        } catch (Throwable t) {
            throw new LicenseException(t.getMessage());
        }
    }

    /**
     * Strips dashes from the random key, converts it to bytes and decrypts them with the RSA
     * public key using the configured transform. The output is the AES key that decryptWithKey
     * uses.
     */
    private static final byte[] rsaDecrypt(String license)
                                                           throws InvalidKeyException,
                                                           NoSuchAlgorithmException,
                                                           InvalidKeySpecException,
                                                           BadPaddingException,
                                                           IllegalBlockSizeException,
                                                           NoSuchPaddingException {
        RSAPublicKey publicKey = getPublicKey();
        byte[] inputLicense = License.decodeBytes(StringUtil.replace(license, "-", ""));
        final Cipher cipher = Cipher.getInstance(LicenseConstants.rsaTransform);
        cipher.init(Cipher.DECRYPT_MODE,
            publicKey);
        return cipher.doFinal(inputLicense);
    }

    /**
     * Reads exactly the first four bytes, treats each as unsigned and joins them with dots: bytes
     * {-64, -88, 1, 2} become 192.168.1.2. Only the first value goes in without a leading dot.
     */
    private static String ipToString(byte[] abIP) {
        String sIP = "";
        for (int i = 0; i < 4; i++) {
            int dIP = (abIP[i] < 0 ? (int) abIP[i] + 256 : (int) abIP[i]);
            if (sIP.equals(""))
                sIP = Integer.valueOf(dIP).toString();
            else
                sIP = sIP + "." + dIP;
        }
        return sIP;
    } // end of ipToString()

    /**
     * The raw concatenation built in applyRecord, with the reseller id in its stored form.
     */
    public String getMachineSerialNumber() {
        return this.machineSerialNumber;
    }

    public String getSerialPart1() {
        return this.serialPart1;
    }

    public String getSerialPart2() {
        return this.serialPart2;
    }

    public int getLocation() {
        return this.location;
    }

    public String getProductCode() {
        return this.productCode;
    }

    /**
     * applyRecord treats types 2 and 4 as trial, and printInfo names types 1 to 4; any other value
     * prints as Unknown.
     */
    public abstract int getType();

    /**
     * Returns true at the first entry with this id and a positive quota; a duplicate id is still
     * checked when an earlier entry had 0 or less. An empty list gives false.
     */
    private static boolean hasModuleQuota(long moduleId, ArrayList moduleQuota) {

        ModuleQuota quota;
        Iterator itr = moduleQuota.iterator();

        while (itr.hasNext()) {
            quota = (ModuleQuota) itr.next();
            if (quota.getModuleId() == moduleId) {
                if (quota.getQuota() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first matching entry's quota even when it is zero or negative; later duplicates
     * are ignored and a missing id gives 0.
     */
    private long getModuleQuota(long moduleId, ArrayList moduleQuota) {

        ModuleQuota quota;
        Iterator itr = moduleQuota.iterator();

        while (itr.hasNext()) {
            quota = (ModuleQuota) itr.next();
            if (quota.getModuleId() == moduleId) {
                return quota.getQuota();
            }
        }
        return 0;
    }

    public long getExpiryTime() {
        return this.expiryTime;
    }

    public int getStatus() {
        return this.status;
    }

    public abstract String getProductName();

    public String getCustomerName() {
        return this.customerName;
    }

    public String getCustomerOrganization() {
        return customerOrganization;
    }

    /**
     * Looks the id up in the list kept by applyModuleFlags, so a module not present in the key
     * returns 0.
     */
    public long getProductQuota(final ProductType productType) {
        return getModuleQuota(productType.getId(), moduleUsages);
    }

    /**
     * Replaces the stored online usage list, keeping only ResponseModuleUsage items. Null or empty
     * input leaves it empty. getModuleUsages returns this list for online licenses.
     */
    public void setModuleUsages(Collection moduleUsages) {
        this.moduleUsageResponses.clear();
        if (moduleUsages != null && moduleUsages.size() > 0) {
            Iterator it = moduleUsages.iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                if (obj instanceof ResponseModuleUsage) {
                    this.moduleUsageResponses.add(obj);
                }
            }
        }
    }

    /**
     * Offline licenses build responses locally from the requests made by
     * LicenseManager2.buildModuleRequests, pairing each module's key quota with its requested
     * quantity. Online licenses return the stored list itself and ignore the arguments.
     */
    ArrayList getModuleUsages(ArrayList moduleUsages, AlertMonitor monitor, boolean isEnterExternalEncryptionKey) {
        if (isOffline()) {
            final ArrayList list = new ArrayList();
            final ArrayList moduleRequests = LicenseManager2.buildModuleRequests(moduleUsages, monitor, isEnterExternalEncryptionKey);
            for (Iterator itr = moduleRequests.iterator(); itr.hasNext();) {
                final RequestModule module = (RequestModule) itr.next();
                // The long quota is narrowed to int, then any negative result is clamped to 0, so
                // a quota of -5 reports 0.
                int quota = (int) getProductQuota(ProductTypes.findById(module.getLicenseModuleId()));
                if (quota < 0) {
                    quota = 0;
                }
                // The buy quantity is passed twice, as both the third and the fourth constructor
                // arguments.
                final int _using = module.getBuyQuantity();
                final ResponseModuleUsage responseModuleUsage = new ResponseModuleUsage(module.getLicenseModuleId(),
                    quota,
                    _using,
                    _using);
                // A failure while attaching the exceeded-component details is swallowed, so the
                // module's response is still added below.
                try {
                    final ResponseExceededCompInfo exceededCompInfo = LicenseManager2.createExceededCompInfo();
                    final Collection moduleUsageItems = module.getModuleUsageItems();
                    if (!moduleUsageItems.isEmpty()) {
                        for (Iterator usageItr = moduleUsageItems.iterator(); usageItr.hasNext();) {
                            final ModuleUsageItem item = (ModuleUsageItem) usageItr.next();
                            exceededCompInfo.addModuleUsageItem(item);
                        }
                    }
                    responseModuleUsage.addResponseExceededCompInfo(exceededCompInfo);
                } catch (Exception e) {
                    // ignored
                }
                list.add(responseModuleUsage);
            }
            return list;
        }

        return this.moduleUsageResponses;
    }

    /**
     * Keeps only responses whose getExceeded is above zero, and returns an empty list rather than
     * null when none exceed.
     */
    ArrayList getExceededModuleUsages(ArrayList moduleUsages, AlertMonitor monitor, boolean isEnterExternalEncryptionKey) {
        final ArrayList list = new ArrayList();
        final ArrayList currentModuleUsages = getModuleUsages(moduleUsages, monitor, isEnterExternalEncryptionKey);
        if (currentModuleUsages != null && currentModuleUsages.size() > 0) {
            for (final Iterator itr = currentModuleUsages.iterator(); itr.hasNext();) {
                final ResponseModuleUsage obj = (ResponseModuleUsage) itr.next();
                if (obj.getExceeded() > 0) {
                    list.add(obj);
                }
            }
        }
        return list;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getLicenseKey() {
        return this.licenseKey;
    }

    /**
     * A negative expiry time, such as unsetTime, means not activated and throws. Otherwise the
     * license is expired only when currentTime is strictly after expiry, so equal times still
     * count as valid.
     */
    boolean isExpired(long currentTime) throws LicenseException {
        long expiryTime = getExpiryTime();

        if (expiryTime < 0) {
            throw new LicenseException("License not activated yet.");
        }

        return currentTime > expiryTime;
    }

    public boolean isOffline() {
        return this.offline;
    }

    public boolean isTrial() {
        return this.trial;
    }

    public int getLicenseVersion() {
        return this.licenseVersion;
    }

    public String getLicenseEmail() {
        return this.licenseEmail;
    }

    /**
     * Prints a multi-line summary to standard output. The key is shown through decodeUUID and the
     * location by name, and server and expiry times are read as milliseconds since the epoch.
     */
    public void printInfo() {
        String list;
        System.out.println();
        System.out.println("[License Info] - " + new Date(System.currentTimeMillis()).toString());
        System.out.println("License Key: " + RequestLicenseInfo.decodeUUID(this.licenseKey));
        int licenseType = getType();
        // Names follow the createLicense codes: types 1 and 3 are paid, while types 2 and 4 are
        // trial.
        if (licenseType == 1) {
            list = "CloudBacko Pro Paid License";
        } else if (licenseType == 2) {
            list = "CloudBacko Pro Trial License";
        } else if (licenseType == 3) {
            list = "CloudBacko Lite Paid License";
        } else if (licenseType == 4) {
            list = "CloudBacko Lite Trial License";
        } else {
            list = "Unknown (" + licenseType + ")";
        }
        System.out.println("License Type: " + list);
        System.out.println("License Version: " + this.licenseVersion);
        System.out.println("License Mode: " + (this.offline ? "Offline" : "Online"));
        System.out.println("Reseller ID: " + this.resellerId);
        System.out.println("Machine Serial Number: " + this.machineSerialNumber);
        System.out.println("Location: " + LocationUtil.getLocationName(this.location));
        String str;
        if (this.status == 0) {
            str = "Normal";
        } else if (this.status == 1) {
            str = "Deactivated";
        } else if (this.status == 2) {
            str = "Suspicious";
        } else {
            str = "Unknown (" + this.status + ")";
        }
        System.out.println("License Status: " + str);
        System.out.println("License Server Time: " + new Date(this.serverTime).toString());
        System.out.println("Expiry Date: " + new Date(this.expiryTime).toString());
        System.out.println("License Email: " + this.licenseEmail);
        System.out.println();
    }
}
