/*
 * Declares an empty action; all of its behavior is inherited from ApiStructsAction.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.obs.api.ApiStructsAction;

public class ListUsersStorage extends ApiStructsAction
{
}
