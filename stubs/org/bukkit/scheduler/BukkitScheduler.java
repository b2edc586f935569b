/* Stand-in for Bukkit's scheduler (the server is a host, not rebuilt): a tick is 50 ms, tasks run on a daemon thread. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    /** Every task scheduled, in order. */
    public final List<Runnable> tasks = new ArrayList<>();
    private final Timer timer = new Timer(true);

    public int scheduleAsyncRepeatingTask(Plugin plugin, final Runnable task, long delay, long period) {
        tasks.add(task);
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                task.run();
            }
        }, delay * 50, period * 50);
        return tasks.size();
    }
}
