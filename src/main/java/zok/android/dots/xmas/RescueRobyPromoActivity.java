/*
 * Supplies PromoActivity with this promo's background, event prefix, the preference key that
 * records whether it may still be shown, and its free and paid package names.
 */
package zok.android.dots.xmas;

public class RescueRobyPromoActivity extends PromoActivity
{
    static final String PREFERENCE_KEY = "rescue_roby_showable";

    static final String PAID_PACKAGE_NAME = "com.missingames.rescueroby";
    static final String FREE_PACKAGE_NAME = "com.missingames.rescueroby.lite";

    @Override
    protected int getBackgroundResource()
    {
        return R.drawable.promo_rescue_roby;
    }

    @Override
    protected String getEventPrefix()
    {
        return "Promo RescueRoby_Banner";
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
