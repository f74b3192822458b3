package unnamed;

import com.ixdaria.cloudbacko.core.profile.ProfileBase;

/**
 * Profile type with no members of its own.
 */
class ProfileSettings extends ProfileBase
{
}
