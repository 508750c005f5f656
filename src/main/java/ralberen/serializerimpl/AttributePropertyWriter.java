package ralberen.serializerimpl;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.AnnotatedClass;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;
import com.fasterxml.jackson.databind.util.Annotations;

import ralberen.annotation.JsonInclude;
import ralberen.serialization.PropertyWriter;

/**
 * A virtual property whose value is the serializer provider's attribute named _attrName.
 */
public class AttributePropertyWriter extends PropertyWriter {
    public final String _attrName;

    public AttributePropertyWriter(String attrName, BeanPropertyDefinition propDef, Annotations contextAnnotations,
            JavaType declaredType, JsonInclude.Value inclusion) {
        super(propDef, contextAnnotations, declaredType, null, null, null, inclusion, null);
        _attrName = attrName;
    }

    // The attribute name is fixed when the writer is made, so there is no per-bean variant.
    @Override
    public PropertyWriter createContextual(MapperConfig<?> config, AnnotatedClass declaringClass,
            BeanPropertyDefinition propDef, JavaType type) {
        throw new IllegalStateException("Should not be called on this type");
    }
}
