package ralberen.annotation;

/**
 * Jackson's JsonInclude (its Include values are inherited), with a Value whose value inclusion
 * PropertyWriter reads as a field.
 */
public interface JsonInclude extends com.fasterxml.jackson.annotation.JsonInclude {

    class Value extends com.fasterxml.jackson.annotation.JsonInclude.Value {
        public final Include _valueInclusion;

        public Value(Include valueInclusion, Include contentInclusion) {
            super(valueInclusion, contentInclusion, null, null);
            _valueInclusion = getValueInclusion();
        }
    }
}
