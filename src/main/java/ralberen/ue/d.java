package ralberen.ue;

import kotlin.Metadata;

import ralberen.overrides.x;

/**
 * kotlin-reflect's ReflectKotlinClass: a loaded class compiled from Kotlin, with its metadata.
 * c.a(klass) makes one, or gives null for a class without Kotlin metadata.
 */
public final class d implements x {
    public static final Factory c = new Factory();

    public final Class<?> klass;
    public final Metadata metadata;

    private d(Class<?> klass, Metadata metadata) {
        this.klass = klass;
        this.metadata = metadata;
    }

    public static final class Factory {
        public d a(Class<?> klass) {
            Metadata metadata = klass.getAnnotation(Metadata.class);
            return metadata == null ? null : new d(klass, metadata);
        }
    }
}
