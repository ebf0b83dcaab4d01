/*
 * Selects whether the next dot is hinted immediately, after a delay, or never.
 */
package zok.android.dots.xmas;

public enum HintMode {

    ALWAYS,
    DELAY,
    NEVER

}
