package ralberen.signin;

/**
 * Completes tasks on the thread that delivers the result.
 */
public class DefaultScheduler implements TaskUtils.Scheduler {
}
