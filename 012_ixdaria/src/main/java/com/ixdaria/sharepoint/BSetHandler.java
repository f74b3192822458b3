/*
 * Prepares Office 365 backup sets and connections. It adjusts which shortcut source paths a
 * BackupSet selects, and validates a connection by authenticating and then probing an admin
 * connection. It also finds or creates an app entry in an EntryStore, with an encrypted client
 * secret and a self-signed certificate. validateOffice365Connection sends connection failures to
 * handleConnectionException, which turns them into localized exceptions through the rethrow
 * helpers. getOrCreateEntry calls findMatchingEntry first and creates an entry only when none
 * qualifies; both paths use the shared static RSA generator, and applySecretIfValid replaces a
 * client secret that is within two days of its end.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Sleeper;
import com.ixdaria.ani.util.SourceNode;
import com.ixdaria.ani.util.SourcePath;
import com.ixdaria.obx.core.backup.file.DatabaseLister;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.File;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.json.JSONException;
import org.json.JSONObject;
import com.ixdaria.afc.cloud.CloudConnection;

public class BSetHandler {
    /**
     * Read once at class load; only the text true, in any letter case, turns off the personal site
     * probe in validateOffice365Connection.
     */
    public static final boolean skipPersonalSiteCheck = "true".equalsIgnoreCase(System.getProperty("obx.core.profile.BSetHandler.skipTestPersonalSiteAvailability"));
    /**
     * Used as the entry name in applySecretIfValid; the property is read twice and falls back to
     * the fixed name when it is unset.
     */
    public static final String appName = System.getProperty("obx.core.profile.BSetHandler.appName") != null ? System.getProperty("obx.core.profile.BSetHandler.appName") : "My Teams App";
    /**
     * Shared by every certificate made in patchCertificate; it is built in the static block, so a
     * missing algorithm or provider fails class loading rather than a later call.
     */
    private static final KeyPairGenerator keyPairGenerator;

    static {
        try {
            // NoSuchProviderException, raised when no provider named BC is registered, is wrapped
            // in a RuntimeException and so fails class initialization.
            keyPairGenerator = KeyPairGenerator.getInstance("RSA", "BC");
            // Every key pair is 4096 bits and is drawn from a SHA1PRNG SecureRandom.
            keyPairGenerator.initialize(4096, SecureRandom.getInstance("SHA1PRNG"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (NoSuchProviderException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * With shortcuts included, selected entries that equal a shortcut path or are its ancestors
     * are removed, and the shortcut path itself is selected when canBackupGroupMail allows.
     * Without shortcuts, any shortcut path not yet covered is added, and covered paths are taken
     * off the deselected list.
     */
    public static void reviseShortcutSelection(BackupSet bs, Office365Util b365, Locale lang) throws BackupException2 {
        if (bs.hasIncludeShortcuts()) {
            bs.reviseSelectedUserGroupsPath(b365);
            bs.reviseSelectedGroupsPath(b365);

            List selectedSources = bs.getSelectedSourceList();
            // The loop checks selection against this clone rather than against bs, which the loop
            // changes.
            BackupSet tempBset = bs.clone();

            ArrayList<String> srcList = bs.getOffice365BackupSrcShortCutPath(b365);
            // Matched entries are collected here and removed only after every shortcut path has
            // been compared.
            HashSet<String> removePath = new HashSet<String>();
            for (String path : srcList) {
                SourcePath rPath = new SourcePath(path);
                if (tempBset.isSelected(rPath, false)) {
                    // For path Office 365/Users/a, the selected entries Office 365/Users/a and
                    // Office 365/Users match, while Office 365/Users/ab and Office 365/Users/a/b
                    // do not.
                    List matchSrc = findMatchingSources(selectedSources, path);

                    if (!matchSrc.isEmpty()) {
                        removePath.addAll(matchSrc);

                        // The mail path of a private group with no impersonation user is not
                        // added, although its matched entries are still removed below.
                        if (canBackupGroupMail(b365, path, lang))
                            bs.addSelectedSource(path);
                    }
                }
            }

            for (String path : removePath) {
                bs.removeSelectedSource(path);
            }

            // After selections are rewritten, whole user or group subtrees are cleared when the
            // set does not include that kind of data.
            if (!bs.isUserDataIncluded()) {
                bs.removeChildSelectedSource("Office 365/Users", false);
            }
            if (!bs.isGroupDataIncluded()) {
                bs.removeChildSelectedSource("Office 365/Groups", false);
            }
        } else {
            List selectedSources = bs.getSelectedSourceList();
            List deselectedSources = bs.getDeselectedSourceKeyList();
            ArrayList<String> srcList = bs.getOffice365BackupSrcShortCutPath(b365);
            for (String path : srcList) {
                // A shortcut path counts as covered when it is selected, when it or a descendant
                // appears in the selected list, or when findLongestMatchedInSrcList finds it among
                // the deselected keys.
                if (bs.isSelected(new SourcePath(path), false) || hasChildSource(selectedSources, path) || bs.findLongestMatchedInSrcList(path, deselectedSources, false) != null) {
                    // For covered paths, only the deselected entry is cleared; the contains check
                    // relies on DeselectedSource equality.
                    if (deselectedSources.contains(new DeselectedSource(path))) {
                        bs.removeDeselectedSource(path);
                    }
                } else {
                    // Shortcut paths with no selection or deselection touching them are added to
                    // the selection.
                    bs.addSelectedSource(path);
                }
            }
        }
    }

    /**
     * Returns false only for a private group whose mail has no impersonation user, and it logs a
     * warning in that case; public groups and paths that are not group mail return true.
     */
    private static boolean canBackupGroupMail(Office365Util b365, String path, Locale lang) throws BackupException2 {
        Office365Connection con = b365.getSession().getConnection();
        ProgressListener2 actLogger = con.getActivityLogger();
        if (Office365Util.isGroupMailPath(path)) {
            // Takes the third segment after splitting on /, so Office 365/Groups/Sales/Mail yields
            // Sales.
            String targetGroup = StringUtil.splitToArray(path, "/")[2];
            if (con.getGroup(targetGroup).isPublic()) {
                return true;
            } else {
                try {
                    // Only whether this throws matters here; the returned user is discarded.
                    con.findImpersonationUser(targetGroup);
                } catch (GroupImpersonationException e) {
                    // The skip text is nested inside a message-with-reason text, localized for
                    // lang.
                    String message = Messages2.INSTANCE.getMessage("MSG_WITH_REASON", lang, new Object[]{Messages2.INSTANCE.getMessage("SKIP_BACKUP", lang, new Object[]{"MS365_GROUP_MAIL", path}), "Private group has no user available for impersonation"});
                    actLogger.addEvent(new WarningEvent(actLogger, message));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns an empty list when no selected entry is the path itself or one of its ancestors.
     */
    private static List findMatchingSources(List selectedSources, String path) {
        List matchSrc = new LinkedList();
        for (Iterator itr = selectedSources.iterator(); itr.hasNext(); ) {
            String selectedPath = (String) itr.next();
            // Matches the path itself or any selected entry that is a parent directory of it,
            // checked on the / boundary.
            if (!(selectedPath.equals(path) ||
                    path.startsWith(selectedPath + "/")))
                continue;

            matchSrc.add(selectedPath);
        }
        return matchSrc;
    }

    /**
     * This is the reverse of findMatchingSources: it is true when the path itself or one of its
     * descendants is selected.
     */
    private static boolean hasChildSource(List selectedSources, String path) {
        for (Iterator itr = selectedSources.iterator(); itr.hasNext(); ) {
            String selectedPath = (String) itr.next();
            // As in findMatchingSources, a child must start with the path followed by /, so
            // sibling names sharing a prefix do not match.
            if (!(selectedPath.equals(path) ||
                    selectedPath.startsWith(path + "/")))
                continue;
            return true;
        }
        return false;
    }

    /**
     * Uses no database lister and passes whether the host is a Mac.
     */
    public static void selectSource(BackupSet bs, SourceNode node) {
        applySourceSelection(bs, node, null, SystemInfo.IS_MAC);
    }

    /**
     * A null node or node path is ignored. A partially selected path is fully selected, with one
     * more try if the node still reads as unselected; a node that is neither partial nor selected
     * goes through doUserSelect, and a selected node is left alone.
     */
    private static void applySourceSelection(BackupSet bs, SourceNode node, DatabaseLister lister, boolean isMacHost) {
        if (node == null) {
            return;
        }

        String path = node.getPath();
        if (path == null) {
            return;
        }

        // Captured before any change and read only by the branch for paths that are not partial.
        boolean selectedFlag = bs.isSelected(node, isMacHost);

        if (bs.isPartial(path)) {
            bs.selectAll(node, lister, isMacHost);
            if (!bs.isSelected(node, isMacHost)) {
                bs.selectAll(node, lister, isMacHost);
            }
        } else {
            if (!selectedFlag) {
                bs.doUserSelect(node, lister, false, isMacHost);
            }
        }
    }

    /**
     * Defaults forBackup to true.
     */
    public static Office365Connection validateOffice365Connection(CloudConnection accinf, Locale lang, File root) {
        return validateOffice365Connection(accinf, lang, root, true);
    }

    /**
     * Defaults needGlobalAdmin to false.
     */
    public static Office365Connection validateOffice365Connection(CloudConnection accinf, Locale lang, File root, boolean forBackup) {
        return validateOffice365Connection(accinf, lang, root, forBackup, false);
    }

    /**
     * Creates the root directory if needed, authenticates, and stores the access token on accinf.
     * When the token is valid, it reads the tenant name and opens an admin connection to probe it.
     * The returned connection has already been closed in the finally block. tenantName stays empty
     * when authentication fails without an exception or the token is null or invalid, and that
     * empty name is still written to accinf. SneakyThrows lets checked exceptions escape
     * undeclared.
     */
    @SneakyThrows
    public static Office365Connection validateOffice365Connection(CloudConnection accinf, Locale lang, File root, boolean forBackup, boolean needGlobalAdmin) {
        String tenantName = "";
        if (accinf == null) {
            throw new IllegalArgumentException("[BSetHandler.validateOffice365Connection] accinf cannot be null");
        }

        FileUtil.createDirIfMissing(root);
        FileUtil.verifyDir(root);

        Office365Connection con = null;
        try {
            con = new Office365Connection(accinf, root, null, new ProgressListener2(), null, forBackup);
            if (needGlobalAdmin) {
                // If the account allows the login policy but the connection reports otherwise, the
                // call fails with the global admin message before it authenticates.
                if (accinf.getLoginPolicy() == LoginPolicy.ALLOW && con.getLoginPolicy() != LoginPolicy.ALLOW) {
                    throw new RuntimeException("For backup of entire organization, global admin should be used for Microsoft login");
                }
            }
            AuthResult result = con.authenticate();
            if (result.isSuccess()) {
                AccessToken aToken = con.getAccessToken();
                // The token is stored before the validity check, so accinf receives it even when
                // it is null or invalid.
                accinf.setAccessToken(aToken);
                if (aToken != null && aToken.isValid()) {
                    tenantName = con.getTenantName();

                    AdminConnection aCon = null;
                    try {
                        aCon = new AdminConnection(accinf, root, null, new ProgressListener2(), null, forBackup);
                        if (needGlobalAdmin) {
                            if (accinf.getAdminConsentPolicy() == AdminConsentPolicy.ALLOW && aCon.getAdminConsentPolicy() != AdminConsentPolicy.ALLOW)
                                throw new RuntimeException("For backup of entire organization, global admin should be used for Microsoft login");
                        }
                        if (!skipPersonalSiteCheck) {
                            aCon.testPersonalSiteAvailability();
                        }
                    } catch (BadCredentialsException bad) {
                        // Bad credentials from the admin probe become a localized credentials
                        // error; aCon is still closed by the finally below.
                        throw new InvalidCredentialsException(Messages2.INSTANCE.getMessage("OFFICE_365_USERNAME_OR_PASSWORD_INCORRECT", lang));
                    } finally {
                        if (aCon != null) {
                            aCon.close();
                        }
                    }
                }
            } else {
                Exception e = result.getException();
                if (e != null) {
                    // A failed result that has no exception falls through without throwing and
                    // reaches the tenant update with an empty name.
                    throw e;
                }
            }
        } catch (Office365WrappedException wrapped) {
            Throwable cause = wrapped.getCause();
            if (cause instanceof ConnectionException) {
                // handleConnectionException always throws, so the rethrow of wrapped below is
                // reached only for other causes.
                handleConnectionException(accinf, lang, (ConnectionException) cause);
            }
            throw wrapped;
        } catch(ConnectionException ve) {
            // This call always throws, so a ConnectionException never reaches the tenant update.
            handleConnectionException(accinf,lang, ve);
        } finally {
            if (con != null) {
                con.close();
            }
        }

        accinf.setTenantName(tenantName);
        return con;
    }

    /**
     * Always throws. Login failures and wrapped results go to helpers that always throw; any other
     * type is either replaced by rethrowLocalized or rethrown unchanged.
     */
    @SneakyThrows
    public static void handleConnectionException(CloudConnection accinf, Locale lang, ConnectionException ve) {
        if (ve instanceof AuthFailedException){
            rethrowLoginFailure(accinf, lang, (AuthFailedException) ve);
        }
        if (ve instanceof ResultException) {
            rethrowWrappedResult(accinf, lang, (ResultException) ve);
        }

        rethrowLocalized(accinf, lang, ve);
        throw ve;
    }

    /**
     * Scans the entries with the given name and returns the first usable one. It skips entries
     * whose app id differs from a set client id, whose stored secrets fail to decrypt or parse or
     * lack sSecret, that lack resourceId, or that cannot take the required resources. An entry
     * with a matching thumbprint is returned directly; otherwise a certificate is patched in,
     * unless the entry already holds 400 or more. Returns null when no entry qualifies.
     */
    @SneakyThrows
    public static AuthEntry findMatchingEntry(EntryStore store, CloudConnection accinf, String appName, String resourceId) {
        // A null or empty client id means no tenant is selected, so every entry with the name is a
        // candidate.
        final boolean isTenantSelected = accinf.getClientId() != null && !accinf.getClientId().isEmpty();
        List<AuthEntry> entries = store.listApplications("eq", appName);
        if (entries == null || entries.isEmpty())
            return null;

        for (AuthEntry entry : entries) {
            if (isTenantSelected && !StringUtil.isEqual(accinf.getClientId(), entry.getAppId()))
                continue;

            String convertedSecrets = entry.getEncryptedSecrets();
            // Decrypts the stored secret data with the configured cipher type; a null result skips
            // the entry.
            String decryptedSecrets = User.convert(ServiceConfigBase.CIPHER_TYPE, false, "REPLACE_WITH_SECRET_KEY", convertedSecrets);
            if (decryptedSecrets != null) {
                try {
                    JSONObject obj = new JSONObject(decryptedSecrets);
                    // The decrypted secret replaces the entry's secret list with a single item,
                    // which getOrCreateEntry returns for found entries.
                    String secretValue = obj.optString("sSecret", null);
                    if (secretValue == null)
                        continue;
                    SecretEntry secret = new SecretEntry();
                    secret.setSecretText(secretValue);
                    List<SecretEntry> secretList = new ArrayList();
                    secretList.add(secret);
                    entry.setSecrets(secretList);
                } catch (JSONException e) {
                    continue;
                }
            }
            else
                continue;

            if (!entry.hasResource(resourceId))
                continue;

            if (!entry.hasRequiredResources()) {
                if (!entry.canAddResources()) {
                    continue;
                }
                // The store is updated before the certificate checks, so an entry skipped later
                // still keeps its added resources.
                store.updateResources(entry.getId(), entry.getResourcesWith(AuthEntry.EXTENDED_DEFAULT_RESOURCES));
            }

            // Every entry that reaches this point is set to the AzureADMyOrg sign-in audience if
            // it is not already.
            if (!"AzureADMyOrg".equals(entry.getSignInAudience()))
                store.setSignInAudience(entry.getId(), "AzureADMyOrg");

            String acctKey = accinf.getCertThumbprint();
            boolean noMatchSha = true;
            // Thumbprints are compared ignoring case; an exception while reading certificates is
            // swallowed and counts as no match.
            if (acctKey != null && !acctKey.isEmpty()) {
                try {
                    if (entry.getCertificates() != null) {
                        for (Iterator itr = entry.getCertificates().iterator(); itr.hasNext(); ) {
                            CertificateEntry tmp = (CertificateEntry) itr.next();
                            String sha = tmp.getThumbprint();
                            if (StringUtil.isEqualIgnoreCase(acctKey, sha)) {
                                noMatchSha = false;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            if (!noMatchSha) {
                return entry;
            } else {
                List<CertificateEntry> certs = entry.getCertificates();
                // Entries already holding 400 or more certificates are skipped instead of patched.
                if (certs != null && certs.size() >= 400)
                    continue;
                else {
                    try {
                        // Under a DENY consent policy, patchCertificate changes nothing and the
                        // entry is still returned.
                        patchCertificate(store, accinf, entry);
                        return entry;
                    } catch (BackupException2 p) {
                        Throwable se = ExceptionUtil.findCause(p, ServiceException.class);
                        if (se instanceof ServiceException) {
                            ServiceException im = (ServiceException) se;
                            if (im.getStatusCode() == 403) {
                                // A 403 with Directory_ResourceSizeExceeded moves on to the next
                                // entry; any other failure is rethrown.
                                if ("Directory_ResourceSizeExceeded".equals(im.getErrorCode())) {
                                    // already treat this case as auth entry not found
                                    continue;
                                }
                            }
                        }
                        throw p;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Does nothing under a DENY admin consent policy. Otherwise it builds a self-signed
     * certificate from a fresh key pair, appends it to the entry's stored certificates, and saves
     * the private key and thumbprint on accinf. Any failure is wrapped in BackupException2.
     */
    private static void patchCertificate(EntryStore store, CloudConnection accinf, AuthEntry entry) throws BackupException2 {
        if (AdminConsentPolicy.DENY == accinf.getAdminConsentPolicy())
            return;


        try {
            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            long currentTime = System.currentTimeMillis();
            // Backdated by one day (86,400,000 ms) and valid for 100 years of 365 days, which is
            // 3,153,600,000,000 ms.
            Date notBefore = new Date(currentTime - 24 * 60 * 60 * 1000L);
            Date notAfter = new Date(currentTime + (365L * 100L * 24L * 60L * 60L * 1000L));
            X500Name issuerName = new X500NameBuilder(X500Name.getDefaultStyle())
                    .addRDN(BCStyle.CN, "Dummy").build();
            // Issuer and subject are the same name, which makes the certificate self-signed; the
            // serial number is the current time in milliseconds.
            X509v3CertificateBuilder builder = new X509v3CertificateBuilder(
                    issuerName, // Issuer with Common Name (CN)
                    BigInteger.valueOf(currentTime),
                    notBefore, notAfter, issuerName,
                    SubjectPublicKeyInfo.getInstance(keyPair.getPublic().getEncoded())
            );
            ContentSigner signer = new JcaContentSignerBuilder("SHA256WithRSA")
                    .setProvider(new BouncyCastleProvider()).build(keyPair.getPrivate());
            X509CertificateHolder holder = builder.build(signer);
            Certificate generatedCert = new JcaX509CertificateConverter()
                    .setProvider(new BouncyCastleProvider())
                    .getCertificate(holder);

            // The current list is read and extended, so earlier certificates stay on the entry.
            List<CertificateEntry> certs = store.listCertificates(entry.getId());
            certs.add(CertificateEntry.fromCertificate(generatedCert));
            store.updateCertificates(entry.getId(), certs);

            // The key is stored as Base64 of its encoded form. The thumbprint is the lowercase hex
            // SHA-1 of the encoded certificate, which findMatchingEntry compares ignoring case.
            accinf.setPrivateKey(Base64.encodeBase64String(keyPair.getPrivate().getEncoded()));
            accinf.setCertThumbprint(DigestUtils.sha1Hex(generatedCert.getEncoded()));

        } catch (Exception e) {
            throw new BackupException2("Failed to generate and patch cert. Reason=" + e, e);
        }

    }

    /**
     * Returns the entry found by findMatchingEntry or creates one. A created entry gets a new
     * encrypted secret and certificate, and the call then blocks for 30 seconds before returning.
     */
    @SneakyThrows
    public static AuthEntry getOrCreateEntry(EntryStore store, CloudConnection accinf, String appName, String resourceId) {
        AuthEntry entry = findMatchingEntry(store, accinf, appName, resourceId);
        List<SecretEntry> newSecretList;
        boolean isCreated = false;
        if (entry == null) {
            entry = store.createApplication(appName, resourceId);
            isCreated = true;
            newSecretList = new ArrayList<SecretEntry>();
        } else {
            newSecretList = entry.getSecrets();
        }

        // Only created entries reach this branch; found entries were already given a certificate
        // if needed inside findMatchingEntry.
        if (isCreated) {
            SecretEntry secret = saveEncryptedSecret(store, entry.getId());
            newSecretList.add(secret);
            entry.setSecrets(newSecretList);

            patchCertificate(store, accinf, entry);

            new Sleeper().sleep(30000L);
        }

        return entry;
    }

    /**
     * True once endDate is less than two days away or has passed; for an end at noon on the 10th,
     * it turns true just after noon on the 8th.
     */
    private static boolean isStale(Date endDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(endDate);
        Date expiredDate = new Date(cal.getTimeInMillis() - 2L * 24 * 60 * 60 * 1000);
        return expiredDate.before(new Date());
    }

    /**
     * Returns null when client secrets are not used, the store is null, no entry has this client
     * id, or the secret whose hint matches is not yet stale. If a stale match is found, a new
     * secret is added and set on accinf. If no hint matches, accinf is returned unchanged.
     */
    public static CloudConnection applySecretIfValid(CloudConnection accinf, EntryStore store) throws ParseException {
        if (!accinf.useClientSecret() || store == null) {
            return null;
        }

        List<AuthEntry> entries = store.listApplications("eq", appName);
        AuthEntry matchEntry = null;
        if (entries == null || entries.isEmpty()) {
            return null;
        }

        for (Iterator itr = entries.iterator(); itr.hasNext(); ) {
            AuthEntry entry = (AuthEntry) itr.next();
            // The client id must be non-null here, unlike in findMatchingEntry.
            if (!accinf.getClientId().equals(entry.getAppId())) {
                continue;
            }
            matchEntry = entry;
            break;
        }

        if (matchEntry == null)
            return null;

        // Only the first secret whose hint is a prefix of the current secret decides the outcome.
        for (SecretEntry entry : matchEntry.getSecrets()) {
            if (!accinf.getClientSecret().startsWith(entry.getHint()))
                continue;
            if (!isStale(SecretEntry.parseDateTime(entry.getEndDateTime()))) {
                return null;
            } else {
                SecretEntry secret = saveEncryptedSecret(store, matchEntry.getId());
                accinf.setClientSecret(secret.getSecretText());
                break;
            }
        }
        return accinf;
    }

    /**
     * Adds a secret to the app and overwrites the stored encrypted data with JSON holding only the
     * new sSecret, the form that findMatchingEntry decrypts and reads.
     */
    private static SecretEntry saveEncryptedSecret(EntryStore store, String appId) {
        SecretEntry secret = store.addSecret(appId, "sSecret");
        String sSecret = secret.getSecretText();
        JSONObject obj = new JSONObject();
        obj.put("sSecret", sSecret);
        store.setEncryptedSecrets(appId, User.convert(ServiceConfigBase.CIPHER_TYPE, true, "REPLACE_WITH_SECRET_KEY", obj.toString()));
        return secret;
    }

    /**
     * Maps the known credential and MFA types to new exceptions with localized messages and no
     * cause attached; it returns silently for null or any other type, leaving the caller to throw.
     */
    private static void rethrowLocalized(CloudConnection accinf, Locale lang, Exception e) throws InvalidCredentialsException, MfaEnabledException, MfaExpiredException, MfaNotSetupException, MfaPasswordUpdatedException {
        if (e == null) {
            return;
        }

        if (e instanceof MfaNotSetupException) {
            throw new MfaNotSetupException(Messages2.INSTANCE.getMessage("OFFICE_365_MFA_NOT_SETUP", lang));
        } else if (e instanceof InvalidCredentialsException) {
            throw new InvalidCredentialsException(Messages2.INSTANCE.getMessage("OFFICE_365_USERNAME_OR_PASSWORD_INCORRECT", lang));
        } else if (e instanceof MfaEnabledException) {
            throw new MfaEnabledException(Messages2.INSTANCE.getMessage("OFFICE_365_MFA_ENABLED_UPDATE_BSET", lang));
        } else if (e instanceof MfaPasswordUpdatedException) {
            throw new MfaPasswordUpdatedException(Messages2.INSTANCE.getMessage("OFFICE_365_MFA_PASSWORD_UPDATED", lang));
        } else if (e instanceof MfaExpiredException) {
            throw new MfaExpiredException(Messages2.INSTANCE.getMessage("OFFICE_365_MFA_EXPIRED", lang));
        }
    }

    private static void rethrowLoginFailure(CloudConnection accinf, Locale lang, AuthFailedException e) throws AuthFailedException, AppPasswordMissingException, MfaNotSetupException {

        // A rejected login that has a result skips the inner checks and ends at the generic error
        // below.
        if (e.isAuthRejected() && e.getResult() != null) {

        } else if (e.getResult() != null) {
            Exception eInner = e.getResult().getException();
            if (eInner instanceof MfaNotSetupException) {

                throw new MfaNotSetupException(Messages2.INSTANCE.getMessage("OFFICE_365_MFA_NOT_SETUP", lang));
            } else if (eInner instanceof MfaEnabledException) {

                // An MFA-enabled error becomes a missing app password error only when no app
                // password is set; otherwise it falls through to the generic error.
                if (accinf.getAppPassword() == null || "".equals(accinf.getAppPassword())) {
                    throw new AppPasswordMissingException(Messages2.INSTANCE.getMessage("OFFICE_365_MFA_APP_PASSWORD_MISSING", lang));
                }
            }
        }

        throw new AuthFailedException(Messages2.INSTANCE.getMessage("OFFICE_365_USERNAME_OR_PASSWORD_INCORRECT", lang), e.getResult());
    }

    /**
     * Replaces e with a localized exception when the failed result's inner exception is a known
     * type; otherwise e itself is rethrown.
     */
    private static void rethrowWrappedResult(CloudConnection accinf, Locale lang, ResultException e) throws InvalidCredentialsException, ResultException, MfaEnabledException, MfaExpiredException, MfaNotSetupException, MfaPasswordUpdatedException {
        AuthResult result = e.getResult();
        Exception ex;
        if (result != null && !result.isSuccess()) {
            ex = result.getException();
            rethrowLocalized(accinf, lang, ex);
        }

        throw e;
    }

    /**
     * Throws a localized error for a null or empty path, a missing directory, or a directory that
     * cannot be written, checked in that order. SneakyThrows lets the checked Exception escape
     * undeclared.
     */
    @SneakyThrows
    public static void checkBackupDestination(String tempDir, Locale lang) {
        if (tempDir == null || "".equals(tempDir)) {
            String errMsg = Messages2.INSTANCE.getMessage("BS_BSET_DEST_INVALID", lang, new Object[]{tempDir});
            throw new java.lang.Exception(errMsg);
        }

        if(!(BackupSet.isDirExist(new File(tempDir)))) {
            String errMsg = Messages2.INSTANCE.getMessage("TEMP_DIR_NOT_EXIST", lang) + " " + Messages2.INSTANCE.getMessage("TEMP_DIR", lang) + " = \"" + tempDir + "\"";
            throw new java.lang.Exception(errMsg);
        }

        if(!(BackupSet.checkWritable(new File(tempDir)))) {
            String errMsg = Messages2.INSTANCE.getMessage("TEMP_DIR_ACCESS_DENIED", lang) + " " + Messages2.INSTANCE.getMessage("TEMP_DIR", lang) + " = \"" + tempDir + "\"";
            throw new java.lang.Exception(errMsg);
        }
    }

}
