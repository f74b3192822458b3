/*
 * Empty subclass of UserProfile that adds no members.
 */
package unnamed;

class BackupSetProfile extends com.ixdaria.cloudbacko.core.profile.UserProfile {
}
