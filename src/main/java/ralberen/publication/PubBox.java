/*
 * Pairs a publication's ReadingSettings with the Container it was loaded from. It refuses null for
 * either at construction and compares and hashes by both values. The fields are public and not
 * final, so they can later be replaced, including with null. That is why equals, hashCode and
 * toString each cope with null fields.
 */
package ralberen.publication;

import ralberen.container.Container;
import ralberen.kotlin.Intrinsics;
import ralberen.settings.ReadingSettings;
import ralberen.text.Strings;

public final class PubBox {
    public ReadingSettings publication;
    public Container container;

    /**
     * Either null argument makes Intrinsics.throwParameterIsNullException fail with that
     * parameter's name before any field is set.
     */
    public PubBox(ReadingSettings publication, Container container) {
        if (publication == null) {
            Intrinsics.throwParameterIsNullException("publication");
            throw null;
        } else if (container == null) {
            Intrinsics.throwParameterIsNullException("container");
            throw null;
        } else {
            this.publication = publication;
            this.container = container;
        }
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PubBox) {
                PubBox other = (PubBox)o;
                if (Intrinsics.areEqual(this.publication, other.publication) && Intrinsics.areEqual(this.container, other.container)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Computes 31 times the publication's hash plus the container's hash, with a null field
     * counting as 0. For example, hashes 2 and 5 give 67.
     */
    public int hashCode() {
        ReadingSettings pub = this.publication;
        int result = (pub != null ? pub.hashCode() : 0) * 31;
        Container box = this.container;
        return result + (box != null ? box.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = Strings.newBuilder("PubBox(publication=");
        builder.append(this.publication);
        builder.append(", container=");
        builder.append(this.container);
        builder.append(")");
        return builder.toString();
    }
}
