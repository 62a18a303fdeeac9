// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.psapi.data;

public class BPD {
	private String name;

	BPD(String name) { this.name = name; }

	public String getName() { return name; }
}
