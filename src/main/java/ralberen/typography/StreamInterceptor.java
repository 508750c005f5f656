/*
 * Sits in the stream path as a pass-through that never reads or wraps the input. Its only effect
 * is a possible run of the handler before the same stream goes back to the caller.
 */
package ralberen.typography;

import java.io.InputStream;

import ralberen.handler.ResourceHandler;
import ralberen.kotlin.Intrinsics;
import ralberen.reader.ChapterRef;
import ralberen.reader.LinkInfo;

/** Runs the handler when the link's type matches it and returns the stream unchanged. */
public final class StreamInterceptor {
    public final InputStream intercept(InputStream input, ChapterRef resourceLink, ResourceHandler resourceHandler) {
        // Input and link must be non-null, but the handler may be null.
        if (input == null) {
            Intrinsics.throwParameterIsNullException("input");
            throw null;
        } else if (resourceLink == null) {
            Intrinsics.throwParameterIsNullException("resourceLink");
            throw null;
        } else {
            LinkInfo linkInfo = resourceLink.location.linkInfo;
            if (linkInfo != null) {
                ResourceHandler.ResourceHandlerType type = linkInfo.type;
                // A link without LinkInfo, a null type or a null handler skips the run; the types
                // are compared by reference.
                if (type != null && resourceHandler != null && type == resourceHandler.handlerType) {
                    resourceHandler.run();
                }
            }
            return input;
        }
    }
}
