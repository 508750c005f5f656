package ralberen.signin;

import ralberen.s7.h;
import ralberen.z6.f;
import ralberen.z6.i;
import ralberen.z6.j;

/**
 * Completes the task source when the client's result comes: a successful result goes through the
 * mapper, a failed one fails the task.
 */
public class CompletionListener<R extends j, T extends i<R>> implements f.a<R> {
    public final f<R> client;
    public final h<T> taskCompletionSource;
    public final ResponseMapper<R, T> mapper;
    public final TaskUtils.Scheduler scheduler;

    public CompletionListener(f<R> client, h<T> taskCompletionSource, ResponseMapper<R, T> mapper, TaskUtils.Scheduler scheduler) {
        this.client = client;
        this.taskCompletionSource = taskCompletionSource;
        this.mapper = mapper;
        this.scheduler = scheduler;
    }

    @Override
    public void a(R result) {
        if (result != null && result.a()) {
            taskCompletionSource.a(mapper.convert(result));
        } else {
            taskCompletionSource.a(new Exception("The call did not succeed"));
        }
    }
}
