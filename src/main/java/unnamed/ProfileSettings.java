/*
 * An empty UserProfile subclass that adds no fields or methods of its own.
 */
package unnamed;

import com.ixdaria.cloudbacko.core.profile.UserProfile;

class ProfileSettings extends UserProfile
{
}
