/*
 * Holds one public string constant that is read statically, without an instance.
 */
package mobi.melvono.integrate.support;

/**
 * Sdk 版本号
 */

public class Constants {
    /**
     * Java inlines constant strings into the classes that use them, so those classes must be
     * recompiled after this value changes.
     */
    public static final String VERSION = "1.0.0";
}
