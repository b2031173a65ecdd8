/*
 * Unit tests for library parts bundled with the app. They check the bytes ProtobufWriter produces
 * from ObjectEncoder and ValueEncoder callbacks, and the rule that a value encoder writes only one
 * value. They check HeartbeatController's per-agent heartbeat days and its header, which is
 * gzip-compressed JSON in URL-safe Base64. They also check how DeferredProvider is handed a
 * delegate through MultiTaskRunnable. Small holder classes stand in for messages, and field
 * attaches a protobuf tag to each FieldDescriptor.
 */
package tar.viewer.tar.extractor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.util.Base64;

import app.protobuf.ProtobufConfig;
import app.protobuf.ProtobufWriter;
import app.tasks.MultiTaskRunnable;

import components.DeferredProvider;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import heartbeat.HeartBeatConsumer;
import heartbeat.HeartbeatController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library fragments' own parts: the protobuf writer, the heartbeat store and header, and the
 * deferred provider.
 */
@RunWith(RobolectricTestRunner.class)
public class LibFragmentsTest {
    /**
     * Inner is written as a nested message by a registered object encoder, Label is written by a
     * value encoder as a single value, and Msg is the top-level message these fields belong to.
     */
    static final class Inner { final long id; Inner(long id) { this.id = id; } }
    static final class Label { final String text; Label(String text) { this.text = text; } }
    static final class Msg { int number; String name; Inner inner; Map<String, Integer> map; Label label; }

    /**
     * The tag is the protobuf field number, and the key byte is tag << 3 | wire type. For example,
     * tag 1 as a varint gives 0x08, and tag 2 as a length-delimited string gives 0x12.
     */
    private static FieldDescriptor field(String name, int tag) {
        return FieldDescriptor.builder(name).withProperty(new ProtobufConfig(tag)).build();
    }

    /**
     * Registers an object encoder that writes Inner.id as field 1, and the given encoder for
     * Label. The fourth argument is an encoder that always throws EncodingException("none").
     */
    private static ProtobufWriter writer(ByteArrayOutputStream out, ValueEncoder<Label> labelEncoder) {
        HashMap<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
        objectEncoders.put(Inner.class, (ObjectEncoder<Inner>) (inner, ctx) -> ctx.add(field("id", 1), inner.id));
        HashMap<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
        valueEncoders.put(Label.class, labelEncoder);
        return new ProtobufWriter(out, objectEncoders, valueEncoders, (o, ctx) -> { throw new EncodingException("none"); });
    }

    @Test
    public void protobufWriterEncodesVarintStringNestedMapAndValueFields() throws Exception {
        Msg msg = new Msg();
        msg.number = 150;
        msg.name = "hi";
        msg.inner = new Inner(300);
        msg.map = new LinkedHashMap<>();
        msg.map.put("k", 1);
        msg.label = new Label("ok");
        // Varint 150 is 0x96 0x01: the low seven bits 0x16 are written with the continuation bit
        // as 0x96, followed by 150 >> 7 = 1. Likewise 300 becomes 0xAC 0x02. The map entry is a
        // five-byte message: key "k" as field 1 (0x0a 0x01 'k') and value 1 as field 2 (0x10
        // 0x01).
        ObjectEncoder<Msg> encoder = (m, ctx) -> {
            ctx.add(field("number", 1), m.number);
            ctx.add(field("name", 2), m.name);
            ctx.add(field("inner", 3), m.inner);
            ctx.add(field("map", 4), m.map);
            ctx.add(field("label", 5), m.label);
            ctx.add(field("zero", 6), 0L); // default value: not written
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoder.encode(msg, writer(out, (label, ctx) -> ctx.add(label.text)));

        // Field 6 has no bytes here, so a zero field value is left out of the output. Tag 4's key
        // is 0x22 (4 << 3 | 2) and tag 5's is 0x2a.
        assertArrayEquals(new byte[] {
                0x08, (byte) 0x96, 0x01,                  // 1: varint 150
                0x12, 0x02, 'h', 'i',                     // 2: "hi"
                0x1a, 0x03, 0x08, (byte) 0xac, 0x02,      // 3: { 1: 300 }
                0x22, 0x05, 0x0a, 0x01, 'k', 0x10, 0x01,  // 4: map entry { key "k", value 1 }
                0x2a, 0x02, 'o', 'k'},                    // 5: value encoder's string
                out.toByteArray());
    }

    @Test
    public void valueEncoderMayWriteOnlyOneValue() {
        Msg msg = new Msg();
        msg.label = new Label("x");
        ObjectEncoder<Msg> encoder = (m, ctx) -> ctx.add(field("label", 5), m.label);
        // This label encoder adds a second value after the text, which must fail with exactly the
        // message checked below.
        ProtobufWriter writer = writer(new ByteArrayOutputStream(), (label, ctx) -> ctx.add(label.text).add(1));
        EncodingException e = assertThrows(EncodingException.class, () -> encoder.encode(msg, writer));
        assertEquals("Cannot encode a second value in the ValueEncoderContext", e.getMessage());
    }

    /**
     * Decoding is the header's encoding in reverse: URL-safe Base64 with no padding and no line
     * wraps, then gunzip, then UTF-8 JSON. Different Base64 flags would fail to decode the header.
     */
    private static JSONObject decodeHeader(String header) throws Exception {
        byte[] gzip = Base64.decode(header, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        try (InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(gzip))) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void heartbeatHeaderCarriesEachAgentsPastDaysOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserAgentPublisher app = () -> "fire-app/1.0";
        Provider<UserAgentPublisher> agent = () -> app;
        // Runnable::run runs each task on the calling thread, so the task returned by
        // getHeartbeatsHeader is already complete when getResult is read.
        HeartbeatController controller = new HeartbeatController(context, "test",
                Collections.singleton(new HeartBeatConsumer() {}), agent, Runnable::run);
        // 86,400,000 ms is 24 * 60 * 60 * 1000, one day.
        long day = 86_400_000L;
        long now = System.currentTimeMillis();
        // Stores one heartbeat for each of two agents, two days ago and one day ago. The header
        // must list each agent once, with one date apiece.
        controller.storage.get().storeHeartBeat("fire-core/20.0", now - 2 * day);
        controller.storage.get().storeHeartBeat("fire-app/1.0", now - day);
        controller.flushHeartbeats(); // today, for fire-app/1.0: kept for a later header

        JSONObject json = decodeHeader((String) controller.getHeartbeatsHeader().getResult());
        assertEquals("2", json.getString("version"));
        JSONArray beats = json.getJSONArray("heartbeats");
        assertEquals(2, beats.length());
        // Expected dates are formatted in UTC with the ROOT locale, so they match what the test
        // expects from the header whatever the machine's time zone.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, String> byAgent = new HashMap<>();
        for (int i = 0; i < beats.length(); i++) {
            JSONObject beat = beats.getJSONObject(i);
            byAgent.put(beat.getString("agent"), beat.getJSONArray("dates").toString());
        }
        assertEquals("[\"" + utc.format(new Date(now - 2 * day)) + "\"]", byAgent.get("fire-core/20.0"));
        assertEquals("[\"" + utc.format(new Date(now - day)) + "\"]", byAgent.get("fire-app/1.0"));

        // Sent heartbeats are deleted: the next header carries none.
        JSONObject next = decodeHeader((String) controller.getHeartbeatsHeader().getResult());
        assertEquals(0, next.getJSONArray("heartbeats").length());
    }

    @Test
    public void globalHeartbeatIsDueOncePerDay() {
        Context context = RuntimeEnvironment.getApplication();
        // Built with no consumers and a user agent provider that returns null.
        HeartbeatController controller = new HeartbeatController(context, "global",
                Collections.emptySet(), () -> null, Runnable::run);
        // Two calls on the same controller in a row: the first returns 3 and the second returns 1.
        assertEquals(3, controller.getHeartbeatCode());
        assertEquals(1, controller.getHeartbeatCode());
    }

    @Test
    public void deferredProviderHandsTheDelegateToTheWaitingHandler() {
        DeferredProvider deferred = new DeferredProvider();
        List<Provider> handed = new ArrayList<>();
        // The handler is set before any delegate exists, so it records what the runnable hands
        // over.
        deferred.handler = handed::add;
        Provider delegate = () -> "value";
        // Running this sets the deferred provider's delegate and passes it to the handler once. A
        // second run on a provider that already has a delegate throws IllegalStateException.
        new MultiTaskRunnable(deferred, 1, delegate).run();
        assertSame(delegate, deferred.delegate);
        assertEquals(Collections.singletonList(delegate), handed);
        assertThrows(IllegalStateException.class, () -> new MultiTaskRunnable(deferred, 1, delegate).run());
    }
}
