/*
 * Supplies PromoActivity with the shapes promo's background, event prefix, and the preference key
 * that records whether it may still be shown, plus its free and paid package names.
 */
package zok.android.dots.xmas;

public class ShapesPromoActivity extends PromoActivity
{
    static final String PREFERENCE_KEY = "promo_shapes_showable";

    static final String PAID_PACKAGE_NAME = "com.anahoret.android.shapes";
    static final String FREE_PACKAGE_NAME = "zok.android.shapes";

    @Override
    protected int getBackgroundResource()
    {
        return R.drawable.promo_shapes;
    }

    @Override
    protected String getEventPrefix()
    {
        return "Promo Shapes";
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
