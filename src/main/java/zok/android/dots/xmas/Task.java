/*
 * Pairs an image drawable id with its dot coordinates; getDots returns the stored array itself.
 */
package zok.android.dots.xmas;

public class Task {
	private int mImageResource;
	private int[][] mDots;
	
	public Task(int imageResource, int[][] dots) {
		mImageResource = imageResource;
		mDots = dots;
	}
	
	public int getImageResource() {
		return mImageResource;
	}
	
	public int[][] getDots() {
		return mDots;
	}
}
