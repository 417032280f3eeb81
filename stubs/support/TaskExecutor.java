// Stand-in for the UMP internal consent-information updater (holds its background executor).
package support;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    public final Executor d = Executors.newSingleThreadExecutor();
}
