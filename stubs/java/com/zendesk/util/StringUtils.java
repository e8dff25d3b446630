// Stand-in for Zendesk's com.zendesk.util.StringUtils (not served): blank-string check.
package com.zendesk.util;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
