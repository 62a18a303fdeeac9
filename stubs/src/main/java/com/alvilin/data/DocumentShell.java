// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.data;

public class DocumentShell {
	private long instanceId;
	private String name;
	private boolean hideInPortal;

	public long getInstanceId() { return instanceId; }
	public String getName() { return name; }
	public boolean getHideInPortal() { return hideInPortal; }
}
