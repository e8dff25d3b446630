/*
 * Treats a null list and a list with no elements alike as empty.
 */
package com.galdezo.goldenmanager.util;

import java.util.List;

public class ArrayUtils {

	public static boolean isEmpty(List list) {
		return list == null || list.isEmpty();
	}

}
