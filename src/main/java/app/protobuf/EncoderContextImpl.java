package app.protobuf;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import java.io.IOException;

/**
 * The context a ValueEncoder writes its single value into. ProtobufWriter reuses one instance and
 * resets it before each value: the value goes to the writer under descriptor, with skipDefault.
 */
public final class EncoderContextImpl implements ValueEncoderContext {
    // Set once a value has been written; a second value in the same encode call is an error.
    public boolean used;
    /**
     * Set by ProtobufWriter before each value.
     */
    public FieldDescriptor descriptor;
    public boolean skipDefault;
    private final ProtobufWriter writer;

    public EncoderContextImpl(ProtobufWriter writer) {
        this.writer = writer;
    }

    /**
     * The flag is set before the value is written, so a write that throws still counts as the one
     * value.
     */
    private void checkNotUsed() {
        if (this.used) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.used = true;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        checkNotUsed();
        this.writer.addObject(this.descriptor, value, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(float value) throws IOException {
        checkNotUsed();
        this.writer.addObject(this.descriptor, value, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(double value) throws IOException {
        checkNotUsed();
        this.writer.addObject(this.descriptor, value, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(int value) throws IOException {
        checkNotUsed();
        // int and boolean go through addInt; every other type goes through addObject, boxed.
        this.writer.addInt(this.descriptor, value, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(long value) throws IOException {
        checkNotUsed();
        this.writer.addObject(this.descriptor, value, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        checkNotUsed();
        // A boolean is written as the int 1 or 0.
        this.writer.addInt(this.descriptor, value ? 1 : 0, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(byte[] value) throws IOException {
        checkNotUsed();
        this.writer.addObject(this.descriptor, value, this.skipDefault);
        return this;
    }
}
