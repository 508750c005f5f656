package ralberen.handler;

/**
 * Work to run on a resource whose link is of this handler's type (see StreamInterceptor).
 */
public abstract class ResourceHandler implements Runnable {
    public enum ResourceHandlerType {
        ENCRYPTED,
        OBFUSCATED
    }

    public final ResourceHandlerType handlerType;

    protected ResourceHandler(ResourceHandlerType handlerType) {
        this.handlerType = handlerType;
    }
}
