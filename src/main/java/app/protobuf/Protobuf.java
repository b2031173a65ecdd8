/*
 * Empty annotation type; ProtobufConfig implements it to carry a field tag.
 */
package app.protobuf;

public @interface Protobuf {}
