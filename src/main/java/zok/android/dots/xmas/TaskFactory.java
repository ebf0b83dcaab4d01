/*
 * Builds the task list from the tasks.json asset. readText loads the file as a string. Each array
 * element's name becomes a drawable id through reflection on R.drawable, and its dots array
 * becomes coordinate pairs.
 */
package zok.android.dots.xmas;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskFactory {
	private Context mContext;
	
	public TaskFactory(Context context) {
		mContext = context;
	}

	public List<Task> createTasks() {
		try {
			InputStream is = mContext.getAssets().open("tasks.json");
			List<Task> result = new ArrayList<Task>();				
			JSONArray tasks = new JSONArray(readText(is));
			for (int i=0; i<tasks.length(); i++) {
				JSONObject taskObj = tasks.getJSONObject(i);
				result.add(new Task(getDrawableId(taskObj.getString("name")), createDots(taskObj.getJSONArray("dots"))));
			}
			return result;
		} catch (Exception e) {
			// A missing asset, malformed JSON or unknown drawable name reaches the caller as an
			// unchecked exception.
			throw new RuntimeException(e);
		}
	}	

	private int[][] createDots(JSONArray dots) throws JSONException {
		int[][] result = new int[dots.length()][]; 		
		for (int i=0; i<result.length; i++) 
			result[i] = new int[] { dots.getJSONArray(i).getInt(0), dots.getJSONArray(i).getInt(1)};	
		return result;
	}
	
	// Resolves the drawable id by its field name in R.drawable
	static int getDrawableId(String name) {
		try {
			return R.drawable.class.getField(name).getInt(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private String readText(InputStream inputStream) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len;
		try {
			while ((len = inputStream.read(buf)) != -1) 
				outputStream.write(buf, 0, len);
			outputStream.close();
			inputStream.close();
		} catch (IOException e) {}
		return outputStream.toString();
	}	
}
