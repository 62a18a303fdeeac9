// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.client;

import com.ibm.icu.text.Collator;

public class SortUtils {
	public static Collator getCurrentUserCollator() { return Collator.getInstance(); }
}
