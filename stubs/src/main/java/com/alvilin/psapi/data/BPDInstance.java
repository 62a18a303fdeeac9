// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.psapi.data;

public class BPDInstance {
	long id;
	String name;
	String bpdName;
	boolean viewable;

	public String getName() { return name; }
}
