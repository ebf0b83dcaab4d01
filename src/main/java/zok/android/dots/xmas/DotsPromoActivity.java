/*
 * Supplies the promo screen's settings for one advertised game: its background image, an
 * event-name prefix, the preference key that gates showing it, and the free and paid package
 * names, either of which suppresses the promo when installed.
 */
package zok.android.dots.xmas;

public class DotsPromoActivity extends PromoActivity {

    static final String FREE_PACKAGE_NAME = "zok.android.dots";
    static final String PAID_PACKAGE_NAME = "com.anahoret.android.dots";
    private static final String PREFERENCE_KEY = "promo_dots_showable";

    @Override
    protected int getBackgroundResource() {
        return R.drawable.promo_dots;
    }

    @Override
    protected String getEventPrefix() {
        return "Promo Dots";
    }

    @Override
    public String getPreferenceKey() {
        return PREFERENCE_KEY;
    }

    @Override
    public String getFreeAppPackageName() {
        return FREE_PACKAGE_NAME;
    }

    @Override
    public String getPaidAppPackageName() {
        return PAID_PACKAGE_NAME;
    }
}
