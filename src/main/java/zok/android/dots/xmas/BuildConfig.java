package zok.android.dots.xmas;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
