// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.psapi.data;

import java.math.BigDecimal;

public class UserGroup {
	private BigDecimal userGroupId;
	private String name;
	private String displayName;

	public BigDecimal getUserGroupId() { return userGroupId; }
	public String getName() { return name; }
	public String getDisplayName() { return displayName; }
}
