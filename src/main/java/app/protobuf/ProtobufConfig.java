/*
 * Runtime instance of the Protobuf annotation holding one field tag; FieldDescriptors carry it as
 * a property and ProtobufWriter reads the tag from it to build each field key. Equality and
 * hashing depend only on the tag.
 */
package app.protobuf;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class ProtobufConfig implements Protobuf {
    public final int tag;

    public ProtobufConfig(int tag) {
        this.tag = tag;
    }

    @Override // java.lang.annotation.Annotation
    public final Class annotationType() {
        return Protobuf.class;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Protobuf)) {
            return false;
        }
        ProtobufConfig protobufConfig = (ProtobufConfig) obj;
        if (this.tag == protobufConfig.tag) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Equal tags give equal hashes, as equals requires; the int encoding part is the same for
        // every instance.
        return (0xde0d66 ^ this.tag) + (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + IntEncoding.DEFAULT + ")";
    }
}
