/*
 * Keeps two resource names as char arrays; a caller that writes into one changes it for every
 * other caller.
 */
package com.dranemex.helper.utils;

/**
 * Names of the string resources that name the launcher's next activity.
 */
public class Define {
    public static final char[] gameClassName = "ksdk_game_class".toCharArray();
    public static final char[] cmccEnterName = "ksdk_cmcc_entry".toCharArray();
}
