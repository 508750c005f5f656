package ralberen.source;

/**
 * ExoPlayer's CompositeMediaSource: a media source made of child sources, each known by a T.
 */
public abstract class CompositeMediaSource<T> implements MediaSource {
    protected final MediaSourceEventListener.EventDispatcher eventDispatcher = new MediaSourceEventListener.EventDispatcher();
}
