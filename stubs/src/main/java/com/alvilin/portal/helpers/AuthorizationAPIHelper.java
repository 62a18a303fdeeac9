// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.portal.helpers;

import com.alvilin.core.TeamWorksException;
import com.alvilin.psapi.data.ProcessServerStore;

import java.math.BigDecimal;

public class AuthorizationAPIHelper {
	private static final AuthorizationAPIHelper INSTANCE = new AuthorizationAPIHelper();

	public static AuthorizationAPIHelper getInstance() { return INSTANCE; }

	/** True for an instance that the store marks viewable. */
	public boolean canViewInstance(BigDecimal bpdInstanceId) throws TeamWorksException {
		return ProcessServerStore.get().isViewable(bpdInstanceId.longValue());
	}
}
