package ralberen.serialization;

import java.io.Serializable;

import ralberen.annotation.JsonInclude;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.introspect.AnnotatedClass;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import ralberen.serializerimpl.AttributePropertyWriter;
import com.fasterxml.jackson.databind.ser.impl.PropertySerializerMap;
import com.fasterxml.jackson.databind.util.Annotations;

/**
 * Base class for property writers whose value is not read from a bean member
 * but looked up as an attribute of the serializer provider.
 */
public abstract class PropertyWriter extends BeanPropertyWriter
    implements Serializable
{
    public PropertyWriter(BeanPropertyDefinition config,
            Annotations member, JavaType type,
            JsonSerializer<?> ser, TypeSerializer typeSer, JavaType serType, JsonInclude.Value inclusion,
            Class<?>[] includeInViews)
    {
        // suppressNulls is false when inclusion is null, ALWAYS or USE_DEFAULTS, and true for any
        // other inclusion. The suppressible value is null for ALWAYS, NON_NULL and USE_DEFAULTS,
        // and the empty marker for every other inclusion.
        super(config, config.getPrimaryMember(), member, type,
                ser, typeSer, serType,
                (inclusion == null || (inclusion._valueInclusion == JsonInclude.Include.ALWAYS || inclusion._valueInclusion == JsonInclude.Include.USE_DEFAULTS)) ? false : true,
						(inclusion == null) ? Boolean.FALSE
							: (
							inclusion._valueInclusion == JsonInclude.Include.ALWAYS
							|| inclusion._valueInclusion == JsonInclude.Include.NON_NULL
							|| inclusion._valueInclusion == JsonInclude.Include.USE_DEFAULTS
						)
							? null : MARKER_FOR_EMPTY,
                includeInViews);
    }

    public PropertyWriter() {}

    /**
     * Returns a copy of this property writer for the given configuration,
     * declaring class, property definition and type.
     */
    public abstract PropertyWriter createContextual(MapperConfig<?> prov,
            AnnotatedClass beanDesc, BeanPropertyDefinition provider, JavaType type);

    /**
     * Writes the value as a bare element with no field name. Null and suppressed values are
     * written as null, not skipped, so the element positions of the other properties do not shift.
     */
    @Override
    public void serializeAsField(Object bean, JsonGenerator gen, SerializerProvider prov) throws Exception
    {
        // the value is the provider attribute named by the attribute writer
        Object value = prov.getAttribute(((AttributePropertyWriter) this)._attrName);
        if (value == null) { // nulls need specialized handling
            JsonSerializer<Object> nullSer = this._nullSerializer;
            if (nullSer != null) {
                nullSer.serialize(null, gen, prov);
            } else { // can NOT suppress entries in tabular output
                gen.writeNull();
            }
            return;
        }
        // otherwise find serializer to use
        JsonSerializer<Object> ser = _serializer;
        // With no static serializer, one is looked up by the value's runtime class. A miss is
        // resolved and added to the dynamic map by _findAndAddDynamic.
        if (ser == null) {
            Class<?> cls = value.getClass();
            PropertySerializerMap pm = _dynamicSerializers;
            ser = pm.serializerFor(cls);
            if (ser == null) {
                ser = _findAndAddDynamic(pm, cls, prov);
            }
        }
        // and then see if we must suppress certain values (default, empty)
        if (_suppressableValue != null) {
            // This is an identity check against the shared marker. Any other suppressible value is
            // compared with equals().
            if (BeanPropertyWriter.MARKER_FOR_EMPTY == _suppressableValue) {
                if (ser.isEmpty(prov, value)) {
                    JsonSerializer<Object> nullSer = this._nullSerializer;
                    if (nullSer != null) {
                        nullSer.serialize(null, gen, prov);
                    } else { // can NOT suppress entries in tabular output
                        gen.writeNull();
                    }
                    return;
                }
            } else if (_suppressableValue.equals(value)) {
                JsonSerializer<Object> nullSer = this._nullSerializer;
                if (nullSer != null) {
                    nullSer.serialize(null, gen, prov);
                } else { // can NOT suppress entries in tabular output
                    gen.writeNull();
                }
                return;
            }
        }
        // For non-nulls: simple check for direct cycles
        if (value == bean) {
            _handleSelfReference(prov, ser);
        }
        TypeSerializer typeSer = _typeSerializer;
        if (typeSer == null) {
            ser.serialize(value, gen, prov);
        } else {
            ser.serializeWithType(value, gen, prov, typeSer);
        }
    }

    /**
     * Unlike serializeAsField, a null or suppressed value writes nothing here, not even the field
     * name.
     */
    @Override
    public void serializeAsOmittedField(Object bean, JsonGenerator gen, SerializerProvider prov) throws Exception
    {
        Object value = prov.getAttribute(((AttributePropertyWriter) this)._attrName);
        if (value == null) {
            // A null value is written only when a null serializer exists; otherwise the whole
            // entry is left out.
            if (_nullSerializer != null) {
                gen.writeFieldName(_name);
                _nullSerializer.serialize(null, gen, prov);
            }
            return;
        }
        // otherwise find serializer to use
        JsonSerializer<Object> ser = _serializer;
        if (ser == null) {
            Class<?> cls = value.getClass();
            PropertySerializerMap pm = _dynamicSerializers;
            ser = pm.serializerFor(cls);
            if (ser == null) {
                ser = _findAndAddDynamic(pm, cls, prov);
            }
        }
        // and then see if we must suppress certain values (default, empty)
        if (_suppressableValue != null) {
            if (BeanPropertyWriter.MARKER_FOR_EMPTY == _suppressableValue) {
                if (ser.isEmpty(prov, value)) {
                    return;
                }
            } else if (_suppressableValue.equals(value)) {
                return;
            }
        }
        // For non-nulls: simple check for direct cycles
        if (value == bean) {
            _handleSelfReference(prov, ser);
        }
        // The name is written only after every suppression check, so a skipped value never leaves
        // a field name behind.
        gen.writeFieldName(_name);
        TypeSerializer typeSer = _typeSerializer;
        if (typeSer == null) { // the usual case
            ser.serialize(value, gen, prov);
        } else {
            ser.serializeWithType(value, gen, prov, typeSer);
        }
    }

}
