package com.ixdaria.obc.ad;

import com.ixdaria.cloudbacko.ad.AdSource;

/**
 * The ad files of the OBC client (its ad list and images), kept apart from the default banners
 * as HomeEditionAdSource keeps the home edition's (written from JAdPanel, its only caller; in no
 * file). JAdPanel names their cached copies with the ad's size label. A file that is not shipped
 * gives null, and JAdPanel then shows no ad.
 */
public class ObcAdSource extends AdSource
{
	@Override
	protected String getBasePath()
	{
		return "/com/ixdaria/obc/ad/";
	}
}
