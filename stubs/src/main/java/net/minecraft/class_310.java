// Stand-in for Minecraft's MinecraftClient (intermediary class_310), present only in the client environment: the
// thread that started it is the client thread, and execute queues a task for the client's next run of its queue.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class class_310 implements Executor {
    private static class_310 instance;

    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static class_310 method_1551() {
        return instance;
    }

    /** Host-side: the client starts on the calling thread. */
    public static void start() {
        instance = new class_310();
    }

    public boolean method_18854() {
        return Thread.currentThread() == thread;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Host-side: the client thread runs its queued tasks. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
