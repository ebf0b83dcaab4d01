/*
 * Turns a dot's zero-based number into a letter caption in the chosen case and a sound name that
 * is the same for either case, so upper- and lower-case letters share one sound resource.
 */
package zok.android.dots.xmas.strategy;

public class LettersCaptionStrategy implements CaptionStrategy {
	private boolean mUpperCase;
	private static final String PREFIX = "l";

	public LettersCaptionStrategy(boolean upperCase) {
		mUpperCase = upperCase;
	}

	@Override
	public String getCaption(int dotNumber) {
		// Dot 0 is "a" (or "A"), dot 2 is "c".
		return String.valueOf((char) ((mUpperCase ? 'A' : 'a') + dotNumber));
	}

	@Override
	public String getSoundName(int dotNumber) {
		// The sound name is "l" plus the lower-case letter, for example "lc", whatever the case.
		return PREFIX + getCaption(dotNumber).toLowerCase();
	}
}
