// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.portal.helpers;

import com.alvilin.core.TeamWorksException;
import com.alvilin.psapi.data.ProcessServerStore;
import com.alvilin.psapi.data.User;
import com.alvilin.psapi.data.UserGroup;

import java.math.BigDecimal;

public class UserGroupAPIHelper {
	private static final UserGroupAPIHelper INSTANCE = new UserGroupAPIHelper();

	public static UserGroupAPIHelper getInstance() { return INSTANCE; }

	public User findUserById(BigDecimal userID) throws TeamWorksException {
		return ProcessServerStore.get().findUser(userID.longValue());
	}

	public UserGroup findUserGroupById(BigDecimal groupID) throws TeamWorksException {
		return ProcessServerStore.get().findGroup(groupID.longValue());
	}
}
