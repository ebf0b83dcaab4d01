/*
 * Callbacks for when a task starts, when it is completed, and when a new task begins.
 */
package zok.android.dots.xmas;

public interface TaskListener {
    void onTaskStarted();

    void onTaskCompleted();

    void onNewTask();
}
