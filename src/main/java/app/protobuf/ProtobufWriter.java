/*
 * Writes objects in protocol buffers wire format, acting as the context that registered
 * ObjectEncoders call back into. Each field's key is its @Protobuf tag shifted left three bits
 * ORed with the wire type, followed by a varint, fixed-width or length-prefixed payload. Zero and
 * empty values written directly as a field are skipped, while elements of a Collection or Map are
 * kept, except enums, which always drop zero. Nested messages are encoded twice, once into a
 * counting stream to learn the length and once for real, with output swapped and restored around
 * the first pass.
 */
package app.protobuf;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.ProtoEnum;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufWriter implements ObjectEncoderContext {
    /**
     * Map entries are written as a two-field message: key under tag 1, value under tag 2.
     */
    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final ObjectEncoder<Map.Entry> MAP_ENTRY_ENCODER;
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    /**
     * Single shared context for ValueEncoders; addObject resets its fields before each use, so
     * each call sees only its own field and flag.
     */
    public final EncoderContextImpl context;
    public final ObjectEncoder fallbackEncoder;
    /**
     * Looked up by the exact runtime class, so a subclass does not use its parent's encoder.
     */
    public final HashMap objectEncoders;
    /**
     * Not final: encodeNested points it at a counting stream for the sizing pass and then restores
     * it.
     */
    public OutputStream output;
    public final HashMap valueEncoders;

    static {
        KEY_DESCRIPTOR = FieldDescriptor.builder("key").withProperty(new ProtobufConfig(1)).build();
        VALUE_DESCRIPTOR = FieldDescriptor.builder("value").withProperty(new ProtobufConfig(2)).build();
        // Key and value go through the normal add path with defaults skipped, so a zero or empty
        // key or value is left out of its entry.
        MAP_ENTRY_ENCODER = (entry, ctx) -> {
            ctx.add(KEY_DESCRIPTOR, entry.getKey());
            ctx.add(VALUE_DESCRIPTOR, entry.getValue());
        };
    }

    public ProtobufWriter(ByteArrayOutputStream output, HashMap objectEncoders, HashMap valueEncoders, ObjectEncoder fallbackEncoder) {
        this.context = new EncoderContextImpl(this);
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public static int getTag(FieldDescriptor fieldDescriptor) {
        Protobuf protobuf = fieldDescriptor.getProperty(Protobuf.class);
        if (protobuf != null) {
            return ((ProtobufConfig) protobuf).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException {
        // Zero is always skipped here; other longs are wire type 0: key tag << 3, then a varint.
        // Example: tag 3, value 300 gives 0x18, 0xAC, 0x02.
        if (value != 0) {
            Protobuf protobuf = fieldDescriptor.getProperty(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarint32(((ProtobufConfig) protobuf).tag << 3);
            writeVarint64(value);
        }
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        addObject(fieldDescriptor, obj, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException {
        addInt(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double value) throws IOException {
        addObject(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, float value) throws IOException {
        addObject(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        // true becomes 1 and false 0, and 0 is skipped, so false fields are not written.
        addInt(fieldDescriptor, value ? 1 : 0, true);
        return this;
    }

    // Fields named by a plain string carry no @Protobuf tag, so getTag rejects them when written.
    @Override
    public final ObjectEncoderContext add(String name, Object obj) throws IOException {
        return add(FieldDescriptor.of(name), obj);
    }

    @Override
    public final ObjectEncoderContext add(String name, double value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, int value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, long value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, boolean value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    /** Writes the fields of obj into the current message, with the encoder registered for its class. */
    @Override
    public final ObjectEncoderContext inline(Object obj) throws IOException {
        if (obj == null) {
            return this;
        }
        // Unlike addObject, lookup here has no fallback: an unregistered class throws.
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
        if (objectEncoder == null) {
            throw new EncodingException("No encoder for " + obj.getClass());
        }
        objectEncoder.encode(obj, this);
        return this;
    }

    @Override
    public final ObjectEncoderContext nested(String name) throws IOException {
        // Both nested overloads throw; nested messages are written through add with an object,
        // which goes to encodeNested.
        throw new EncodingException("nested() is not implemented for protobuf encoding.");
    }

    @Override
    public final ObjectEncoderContext nested(FieldDescriptor fieldDescriptor) throws IOException {
        throw new EncodingException("nested() is not implemented for protobuf encoding.");
    }

    /**
     * Tests the runtime type in a fixed order and the first match wins; a Double, for instance, is
     * written as fixed64 though it is also a Number.
     */
    public final void addObject(FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return;
        }
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (skipDefault && charSequence.length() == 0) {
                return;
            }
            // Wire type 2: key, byte count, then UTF-8 bytes; tag 1 with 'hi' gives 0x0A 0x02 then
            // the two bytes. The count is of bytes, so 'é' gives 2.
            writeVarint32((getTag(fieldDescriptor) << 3) | 2);
            byte[] bytes = charSequence.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            this.output.write(bytes);
            return;
        }
        if (obj instanceof Collection) {
            // Each element is written as its own field under the same tag; passing false keeps
            // zero or empty elements, so the count and order survive.
            Iterator it = ((Collection) obj).iterator();
            while (it.hasNext()) {
                addObject(fieldDescriptor, it.next(), false);
            }
            return;
        }
        if (obj instanceof Map) {
            Iterator it = ((Map) obj).entrySet().iterator();
            while (it.hasNext()) {
                encodeNested(MAP_ENTRY_ENCODER, fieldDescriptor, (Map.Entry) it.next(), false);
            }
            return;
        }
        if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            if (skipDefault && doubleValue == 0.0d) {
                return;
            }
            writeVarint32((getTag(fieldDescriptor) << 3) | 1);
            // Wire type 1: the eight IEEE 754 bytes, least significant first.
            this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
            return;
        }
        if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (skipDefault && floatValue == 0.0f) {
                return;
            }
            writeVarint32((getTag(fieldDescriptor) << 3) | 5);
            this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            return;
        }
        if (obj instanceof Number) {
            // Any other Number is widened to long and written as a varint, so a negative value
            // takes ten bytes.
            long longValue = ((Number) obj).longValue();
            if (skipDefault && longValue == 0) {
                return;
            }
            Protobuf protobuf = fieldDescriptor.getProperty(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarint32(((ProtobufConfig) protobuf).tag << 3);
            writeVarint64(longValue);
            return;
        }
        if (obj instanceof Boolean) {
            boolean booleanValue = ((Boolean) obj).booleanValue();
            addInt(fieldDescriptor, booleanValue ? 1 : 0, skipDefault);
            return;
        }
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (skipDefault && bytes.length == 0) {
                return;
            }
            writeVarint32((getTag(fieldDescriptor) << 3) | 2);
            writeVarint32(bytes.length);
            this.output.write(bytes);
            return;
        }
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            encodeNested(objectEncoder, fieldDescriptor, obj, skipDefault);
            return;
        }
        ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            EncoderContextImpl encoderContextImpl = this.context;
            // used is cleared and the field and flag set before the ValueEncoder writes through
            // the shared context.
            encoderContextImpl.used = false;
            encoderContextImpl.descriptor = fieldDescriptor;
            encoderContextImpl.skipDefault = skipDefault;
            valueEncoder.encode(obj, encoderContextImpl);
            return;
        }
        if (obj instanceof ProtoEnum) {
            // ProtoEnum uses its declared number and Enum its ordinal; both pass true, so a zero
            // value is dropped even inside a collection.
            addInt(fieldDescriptor, ((ProtoEnum) obj).getNumber(), true);
            return;
        }
        if (obj instanceof Enum) {
            addInt(fieldDescriptor, ((Enum) obj).ordinal(), true);
        } else {
            encodeNested(this.fallbackEncoder, fieldDescriptor, obj, skipDefault);
        }
    }

    /**
     * Writes an int as wire type 0; writeVarint32 shifts without sign, so -1 takes five bytes:
     * four 0xFF then 0x0F.
     */
    public final void addInt(FieldDescriptor fieldDescriptor, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        Protobuf protobuf = fieldDescriptor.getProperty(Protobuf.class);
        if (protobuf != null) {
            writeVarint32(((ProtobufConfig) protobuf).tag << 3);
            writeVarint32(value);
        } else {
            throw new EncodingException("Field has no @Protobuf config");
        }
    }

    // Encodes once into a counting stream to learn the size, then writes the length-delimited field.
    public final void encodeNested(ObjectEncoder objectEncoder, FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        CountingOutputStream countingOutputStream = new CountingOutputStream();
        countingOutputStream.count = 0L;
        long length;
        try {
            OutputStream outputStream = this.output;
            // Output is swapped so the sizing pass is only counted; the finally block restores it
            // even when the encoder throws.
            this.output = countingOutputStream;
            try {
                objectEncoder.encode(obj, this);
            } finally {
                this.output = outputStream;
            }
            length = countingOutputStream.count;
        } catch (Throwable error) {
            try {
                countingOutputStream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        countingOutputStream.close();
        // An empty nested message is skipped only when defaults are skipped; collection and map
        // entries pass false, so an empty one is still written with length 0.
        if (skipDefault && length == 0) {
            return;
        }
        // The second encode writes the real bytes after the key and measured length, so both
        // passes must write the same bytes for the prefix to match.
        writeVarint32((getTag(fieldDescriptor) << 3) | 2);
        writeVarint64(length);
        objectEncoder.encode(obj, this);
    }

    /**
     * Seven bits per byte, low group first, high bit set on all but the last: 150 becomes 0x96
     * 0x01. The unsigned shift makes the loop end for negative input.
     */
    public final void writeVarint32(int value) throws IOException {
        while ((value & (-128)) != 0) {
            this.output.write((value & 127) | 128);
            value >>>= 7;
        }
        this.output.write(value & 127);
    }

    public final void writeVarint64(long value) throws IOException {
        while (((-128) & value) != 0) {
            // Only the low seven bits of each int cast are kept, so the cast loses nothing.
            this.output.write((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.output.write(((int) value) & 127);
    }
}
