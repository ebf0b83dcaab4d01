/*
 * Supplies the promo screen's settings for one advertised game: its background image, an
 * event-name prefix, the preference key that gates showing it, and the free and paid package
 * names, either of which suppresses the promo when it is installed.
 */
package zok.android.dots.xmas;

public class LettersPromoActivity extends PromoActivity {

    static final String FREE_PACKAGE_NAME = "zok.android.letters";
    static final String PAID_PACKAGE_NAME = "com.anahoret.android.letters";
    static final String PREFERENCE_KEY = "promo_letters_showable";

    @Override
    protected int getBackgroundResource() {
        return R.drawable.promo_letters;
    }
    
    @Override
    protected String getEventPrefix() {
        return "Promo Letters";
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
