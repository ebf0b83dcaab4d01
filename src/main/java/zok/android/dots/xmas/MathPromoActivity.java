/*
 * Supplies PromoActivity with the math promo's background, event prefix, and the preference key
 * that records whether it may still be shown, plus its free and paid package names.
 */
package zok.android.dots.xmas;

public class MathPromoActivity extends PromoActivity
{
    private static final String PREFERENCE_KEY = "promo_math_showable";

    static final String PAID_PACKAGE_NAME = "com.anahoret.android.numbers";
    static final String FREE_PACKAGE_NAME = "zok.android.numbers";

    @Override
    protected int getBackgroundResource()
    {
        return R.drawable.promo_math;
    }

    @Override
    protected String getEventPrefix()
    {
        return "Promo Math";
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
