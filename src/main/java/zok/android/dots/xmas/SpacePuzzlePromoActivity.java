/*
 * Supplies fixed settings for one promo screen to PromoActivity: a background drawable, an event
 * prefix, a preference key, and the package names of a free and a paid app.
 */
package zok.android.dots.xmas;

public class SpacePuzzlePromoActivity extends PromoActivity {

  private static final String PREFERENCE_KEY = "promo_space_puzzle_showable";
  
	static final String PAID_PACKAGE_NAME = "com.missingames.spacepuzzle";
	static final String FREE_PACKAGE_NAME = "com.missingames.spacepuzzlelite";

	@Override
	protected int getBackgroundResource() {
		return R.drawable.promo_space_puzzle;
	}

	@Override
	protected String getEventPrefix() {
		return "Promo Professions";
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
