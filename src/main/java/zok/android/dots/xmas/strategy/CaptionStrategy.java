/*
 * Maps a dot's number to its displayed caption and its sound name.
 */
package zok.android.dots.xmas.strategy;

public interface CaptionStrategy {
	String getCaption(int dotNumber);
	String getSoundName(int dotNumber);
}
