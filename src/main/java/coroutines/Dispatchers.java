// kotlinx.coroutines' Dispatchers.Default under the name and field the recovered code uses.
package coroutines;

import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class Dispatchers {
    public static final DefaultScheduler DEFAULT = DefaultScheduler.INSTANCE;
}
