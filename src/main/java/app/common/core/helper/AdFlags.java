/*
 * Process-wide static flag that stays true until some screen sets it false.
 */
package app.common.core.helper;

/**
 * Shared ad switch; the number search clears it before it opens a result.
 */
public class AdFlags {
    public static boolean adEnabled = true;
}
