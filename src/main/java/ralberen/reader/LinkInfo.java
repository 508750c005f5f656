package ralberen.reader;

import ralberen.handler.ResourceHandler;

/**
 * What a resource link says about its content: the handler type it needs, if any.
 */
public class LinkInfo {
    public final ResourceHandler.ResourceHandlerType type;

    public LinkInfo(ResourceHandler.ResourceHandlerType type) {
        this.type = type;
    }
}
