/*
 * Supplies PromoActivity with the professions promo's background, event prefix, display-flag
 * preference key, and the package names it opens or reports.
 */
package zok.android.dots.xmas;

public class ProfessionsPromoActivity extends PromoActivity
{
    private static final String PREFERENCE_KEY = "promo_professions_showable";

    static final String PAID_PACKAGE_NAME = "com.intellijoy.professions";
    static final String FREE_PACKAGE_NAME = "com.intellijoy.professions";

    @Override
    protected int getBackgroundResource()
    {
        return R.drawable.promo_professions;
    }

    @Override
    protected String getEventPrefix()
    {
        return "Promo Professions";
    }

    @Override
    public String getPreferenceKey()
    {
        return PREFERENCE_KEY;
    }

    @Override
    public String getFreeAppPackageName()
    {
        return FREE_PACKAGE_NAME;
    }

    @Override
    public String getPaidAppPackageName()
    {
        return PAID_PACKAGE_NAME;
    }
}
