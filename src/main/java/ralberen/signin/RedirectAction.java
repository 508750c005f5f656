package ralberen.signin;

/**
 * Starts the resolution of a sign-in problem (an activity for result) from wherever it was asked.
 */
public abstract class RedirectAction {
    public abstract void startForResult();
}
