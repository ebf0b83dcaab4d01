/*
 * Captions each dot as offset plus step times dot number. With offset 1, step 2 and dot 3, the
 * caption is "7" and the sound name is "n7".
 */
package zok.android.dots.xmas.strategy;

public class NumbersCationStrategy implements CaptionStrategy {
	private int mStep;
	private int mOffset;
	private static final String PREFIX = "n";
	
	public NumbersCationStrategy(int offset, int step) {
		mStep = step;
		mOffset = offset;	
	}

	@Override
	public String getCaption(int dotNumber) {
		return Integer.toString(mOffset + mStep * dotNumber);
	}

	@Override
	public String getSoundName(int dotNumber) {
		return PREFIX + getCaption(dotNumber);
	}
}
