/*
 * Holds one process-wide mutable string, sn, shared through a static field.
 */
package com.car.chebaihui.util;

public final class GlobalSetting {
    public static String sn; 
}
