/*
 * Builds a debug string of the form SimpleName{a=1, b=2} for a target object: addParam records
 * each pair as text in insertion order, and toString joins those texts. Because pairs are stored
 * as ready-made strings, each value is rendered when it is added, not when the string is built.
 */
package ralberen.signin;

import java.util.ArrayList;
import java.util.List;

import ralberen.b2.a;
import ralberen.x1.w;

/**
 * Collects name=value pairs for {@link #toString()}.
 */
public final class ParamBuilder {
    public final Object target;
    public final List<String> params;

    public ParamBuilder(Object target, ParamBuilderToken marker) {
        w.c(target);
        this.target = target;
        this.params = new ArrayList<>();
    }

    public final ParamBuilder addParam(String name, Object value) {
        w.c((Object) name);
        // String.valueOf turns a null value into the text "null", and the text is fixed now, so
        // later changes to the value object do not show up.
        String valueText = String.valueOf(value);
        this.params.add(new StringBuilder(a.b(name, 1) + valueText.length()).append(name).append("=").append(valueText).toString());
        return this;
    }

    @Override
    public final String toString() {
        // The capacity of 100 is only a starting size; the builder grows when the output is
        // longer.
        StringBuilder helper = new StringBuilder(100).append(this.target.getClass().getSimpleName()).append('{');
        int size = this.params.size();
        for (int i = 0; i < size; i++) {
            helper.append(this.params.get(i));
            // The separator goes only between entries: two params give Name{a=1, b=2}, and none
            // give Name{}.
            if (i < size - 1) {
                helper.append(", ");
            }
        }
        return helper.append('}').toString();
    }
}
