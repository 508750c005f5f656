/*
 * Turns an asynchronous client call into a task: toTask creates a completion source and registers
 * a CompletionListener on the client that holds the client, that source, a ResponseMapper built
 * from the request and the default scheduler, then returns the source's task.
 */
package ralberen.signin;

import ralberen.s7.g;
import ralberen.s7.h;
import ralberen.z6.f;
import ralberen.z6.i;
import ralberen.z6.j;

public class TaskUtils {
    /**
     * One shared scheduler instance is used by every toTask call.
     */
    public static final Scheduler DEFAULT_FACTORY = new DefaultScheduler();

    public interface Request<R extends j, T> {
    }

    public interface Scheduler {
    }

    public static <R extends j, T extends i<R>> g<T> toTask(f<R> client, T request) {
        ResponseMapper providedTypeConverter = new ResponseMapper(request);

        Scheduler postableStrategy = DEFAULT_FACTORY;

        h taskCompletionSource = new h<>();
        client.a(new CompletionListener(client, taskCompletionSource, providedTypeConverter, postableStrategy));
        // The task is returned right after registration; the listener holds the same completion
        // source.
        return taskCompletionSource.a;
    }
}
