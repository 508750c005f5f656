package ralberen.serialization;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.ser.std.BeanSerializerBase;
import com.fasterxml.jackson.databind.util.Annotations;

/**
 * Jackson's BeanPropertyWriter, with the two-argument self-reference check PropertyWriter calls.
 */
public class BeanPropertyWriter extends com.fasterxml.jackson.databind.ser.BeanPropertyWriter {

    public BeanPropertyWriter(BeanPropertyDefinition propDef, AnnotatedMember member, Annotations contextAnnotations,
            JavaType declaredType, JsonSerializer<?> ser, TypeSerializer typeSer, JavaType serType,
            boolean suppressNulls, Object suppressableValue, Class<?>[] includeInViews) {
        super(propDef, member, contextAnnotations, declaredType, ser, typeSer, serType, suppressNulls,
                suppressableValue, includeInViews);
    }

    protected BeanPropertyWriter() {}

    /**
     * A value that is its own bean would be written without end: unless object ids break the
     * cycle, a bean serializer reports it when FAIL_ON_SELF_REFERENCES is on.
     */
    protected void _handleSelfReference(SerializerProvider prov, JsonSerializer<?> ser) throws JsonMappingException {
        if (!ser.usesObjectId() && prov.isEnabled(SerializationFeature.FAIL_ON_SELF_REFERENCES)
                && ser instanceof BeanSerializerBase) {
            prov.reportBadDefinition(getType(), "Direct self-reference leading to cycle");
        }
    }
}
