package ralberen.deserialization;

/**
 * kotlin-reflect's MemberDeserializer: makes the descriptor of a member from its stored form.
 */
public abstract class MemberDeserializer {
    public abstract Object loadFunction(ralberen.nf.p proto);
}
