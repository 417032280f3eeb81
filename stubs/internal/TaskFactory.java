// Stand-in for Play services Tasks.forResult (called members only).
package internal;

import tasks.Task;

public final class TaskFactory {
    public static Task fromResult(Object result) {
        Task task = new Task();
        task.complete(result, null);
        return task;
    }
}
