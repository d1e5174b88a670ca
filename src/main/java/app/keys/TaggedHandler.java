/*
 * Packs many unrelated handlers into one class, where the constructor's kind code decides which
 * objects primary and secondary hold and so which methods may be called. Each constructor stores
 * the pair one method group expects. In the keyset path, a SharedPreferences handler feeds
 * readKeysetBytes and readKeyset, which return a kind 24 handler whose wrapKeyset builds a wrapped
 * primitive set. The media methods scan program-stream packs for a target timestamp, read
 * transport program tables, set up caption tracks, encode event messages and process session
 * descriptions. Methods cast the fields without checking kind, so a handler must only be used
 * through the methods matching its constructor.
 */
package app.keys;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.a0_2;

import annotations.KeysetAnnotations;

import app.support.MediaUtil;
import app.support.ParsableBytes;
import app.support.TimeOffsetAdjuster;
import app.support2.AppUtils;

import caption.CaptionSource;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.I_2;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.s0_2;
import com.google.common.collect.ImmutableList;
import com.google.crypto.tink.proto.KeyData$KeyMaterialType;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.C_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import decoder.DecoderStats;

import dispatch.ListenerTask;

import extractor.BitReader;
import extractor.ExtractorSink;
import extractor.ExtractorSource;
import extractor.TimestampScanner;
import extractor.TimestampSearchOutcome;
import extractor.TrackSink;

import hls.MainPlaylist;
import hls.MediaPlaylist;
import hls.PlaylistParserFactory;

import java.io.ByteArrayOutputStream;
import java.io.CharConversionException;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

import keyfactory.KeyFormatFactory;

import keymanager.InternalKeyManager;

import offline.StreamFilterable;

import primitives.KeyedPrimitiveSet;

import primitiveset.PrimitiveSetBuilder;

import proto.EncryptedKeysetMessage;
import proto.KeyDataMessage;
import proto.KeysetKey;
import proto.KeysetMessage;

import ps.StartCodes;

import registry.KeyedPrimitive;
import registry.KeysetDecryptor;
import registry.KeysetUtil;
import registry.PrimitiveRegistry;
import registry.WrapperBinding;

import rtsp.SessionDescription;
import rtsp.SessionListener;
import rtsp.SessionTiming;
import rtsp.StreamingClient;

import target.ViewBoundTarget;

import transition.BitmapTransitionSource;
import transition.ResourceTransition;
import transition.TransitionTarget;

import ts.PackScrReader;
import ts.ProgramMapReader;
import ts.SectionAssembler;
import ts.SectionPayloadConsumer;
import ts.TrackIdSource;
import ts.TransportStreamParser;

import upstream.SourceInputStream;
import upstream.StreamParser;

// Multi-purpose holder: what primary and secondary contain depends on kind.
public final class TaggedHandler implements ResourceTransition, TimestampScanner, SectionPayloadConsumer, StreamParser,
        PlaylistParserFactory, OnApplyWindowInsetsListener, ObjectConstructor {

    /**
     * Only toString branches on kind; every other method trusts that the fields were filled by the
     * matching constructor.
     */
    public int kind = 0;

    public Object primary;
    public Object secondary;

    /**
     * The argument order is secondary then primary, unlike the (primary, secondary, kind)
     * constructor below. duplicate and duplicateWith use this form with kind 12, putting a
     * playlist parser in secondary and a key list in primary.
     */
    public TaggedHandler(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public TaggedHandler(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Leaves both fields null; the int argument is ignored.
     */
    public TaggedHandler(int kind, int unused) {
        this.kind = kind;
    }

    /**
     * Kind 11 gets a 512-byte growable buffer wrapped by a DataOutputStream for
     * encodeEventMessage, 25 a loaded AndroidKeyStore in secondary, 29 an empty HashMap with a
     * plain Object, and 18 two empty Rects. Any other kind gets the ArrayList key order and the
     * HashMap used by getListForKey and findMatchingEntries.
     */
    public TaggedHandler(int kind) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        this.kind = kind;
        switch (kind) {
            case 11:
                primary = new ByteArrayOutputStream(512);
                secondary = new DataOutputStream((ByteArrayOutputStream) primary);
                break;

            case 25:
                primary = null;
                secondary = null;
                try {
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    secondary = keyStore;
                    // A null load parameter opens the Android keystore provider; a failure in
                    // either getInstance or load becomes IllegalStateException.
                    keyStore.load(null);
                }
                catch (GeneralSecurityException | IOException e) {
                    throw new IllegalStateException(e);
                }
                break;
            case 29:
                secondary = new HashMap();
                primary = new Object();
                break;
            case 18:
                Rect r = new Rect();
                Rect r1 = new Rect();
                primary = r;
                secondary = r1;
                break;
            default:
                primary = new ArrayList();
                secondary = new HashMap();
                break;
        }

    }

    /**
     * Mode 0 is MODE_PRIVATE, and secondary is the preference key that is read later. Kind 27
     * keeps an Editor for writing, while every other kind keeps the SharedPreferences itself,
     * which readKeysetBytes needs.
     */
    public TaggedHandler(Context context, String s, int kind) {
        this.kind = kind;
        switch (kind) {
            case 27:
                this.secondary = s;
                this.primary = context.getApplicationContext().getSharedPreferences("elnolix_keystore_preference", 0).edit();
                break;
            default:
            this.secondary = s;
            this.primary = context.getApplicationContext().getSharedPreferences("elnolix_keystore_preference", 0);
            break;
        }
    }

    @Override
    public StreamParser duplicate() {
        // Duplicates the wrapped parser factory and passes on the same key list object, so the
        // copy and this handler share primary.
        return new TaggedHandler(12, ((PlaylistParserFactory) secondary).duplicate(), (List) primary);
    }

    @Override
    public StreamParser duplicateWith(MainPlaylist loadErrorHandlingPolicy, MediaPlaylist parametersCallback) {
         // Same as duplicate, but both playlists go to the wrapped factory's duplicateWith.
         return new TaggedHandler(12, ((PlaylistParserFactory) secondary).duplicateWith(loadErrorHandlingPolicy, parametersCallback), (List) primary);

    }

    /**
     * Kind 9 has one TrackSink slot per caption Format, and initCaptionTracks fills the slots in
     * list order.
     */
    public TaggedHandler(List initialMappings) {
        kind = 9;
        this.primary = initialMappings;
        this.secondary = new TrackSink[initialMappings.size()];
    }

    /**
     * Kind 4: if eventHandler is null, notifyListener skips posting.
     */
    public TaggedHandler(Handler eventHandler, s0_2 eventListener) {
        kind = 4;
        this.primary = eventHandler;
        this.secondary = eventListener;
    }

    public TaggedHandler(StreamingClient client) {
        kind = 16;

        this.secondary = client;

        primary = MediaUtil.createHandler(null);
    }

    /**
     * Kind 10: the 4-byte BitReader buffer holds exactly one program-table entry at a time for
     * readTransportPackets.
     */
    public TaggedHandler(TransportStreamParser parser) {
        kind = 10;
        this.secondary = parser;
        primary = new BitReader(new byte[4], 2);
    }

    /**
     * Kind 8: secondary is the reusable window buffer for scanPsPacket and resetBuffer, and
     * primary maps each raw clock value through adjustTimestamp before it is compared with the
     * target.
     */
    public TaggedHandler(TimeOffsetAdjuster adjuster) {
        kind = 8;
        this.primary = adjuster;
        this.secondary = new ParsableBytes();
    }

    public TaggedHandler(TimeOffsetAdjuster adjuster, int unused) {
        this(adjuster);
    }

    /**
     * Resolves to the (primary, secondary, kind) constructor, so cuesPath becomes primary and the
     * map secondary, with kind 17.
     */
    public TaggedHandler(String cuesPath, Map initialKeys) {
        this(cuesPath, initialKeys, 17);
    }

    /**
     * Rejects a primitive class for which the manager has no factory, but Void.class is accepted
     * regardless; serializeKey later uses only primary.
     */
    public TaggedHandler(InternalKeyManager keyManager, Class primitiveClass) {
        kind = 23;
        if (!((Map)keyManager.primitiveFactories).keySet().contains(primitiveClass)
                &&!Void.class.equals(primitiveClass))
            throw new IllegalArgumentException(
                    "Given internalKeyMananger "
                            + keyManager.toString()
                            + " does not support primitive class "
                            + primitiveClass.getName());
        this.primary = keyManager;
        this.secondary = primitiveClass;
    }

    /**
     * Kind 24 wraps a parsed keyset with empty annotations. readKeyset returns this form, and
     * wrapKeyset and toString read it.
     */
    public TaggedHandler(KeysetMessage keyset) {
        kind = 24;
        this.primary = keyset;
        this.secondary = KeysetAnnotations.EMPTY;
    }

    /**
     * Kind 5 starts with an empty session set in primary, which notifyProvisionError drains.
     */
    public TaggedHandler() {
        kind = 5;
        primary = new HashSet();
    }

    /**
     * Kind 19: both decoders must be non-null, or a NullPointerException is thrown before any
     * field is set.
     */
    public TaggedHandler(CaptionSource cea708Decoder, CaptionSource cea708Decoder2) {
        kind = 19;
        Objects.requireNonNull(cea708Decoder);
        Objects.requireNonNull(cea708Decoder2);
        if (0.0f > 0.0f)
            throw new IllegalArgumentException();

        this.primary = cea708Decoder;
        this.secondary = cea708Decoder2;
    }

    @Override
    public boolean transition(Object bitmap, TransitionTarget cke) {
        // cke must be a ViewBoundTarget because its view supplies the resources, and the getClass
        // call throws NullPointerException if secondary is null. The bitmap is wrapped in a
        // BitmapDrawable, and the wrapped transition in primary decides the result.
        Resources resources = ((ViewBoundTarget) cke).view.getResources();
        ((BitmapTransitionSource) secondary).getClass();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, (Bitmap) bitmap);
        return ((ResourceTransition) primary).transition(bitmapDrawable, cke);
    }

    @Override
    public void onTrackEnd(TimeOffsetAdjuster data, ExtractorSink output, TrackIdSource id) {
    }

    @Override
    public TimestampSearchOutcome scanPsPacket(ExtractorSource input, long timeUs) throws IOException {
        // Copies at most 20000 bytes from the current position into the buffer through peekFully.
        // For example, position 5000 in a 12000-byte input gives a 7000-byte window.
        long inputPosition = input.getPosition();
        long maxSearchLength = Math.min(20000, input.getLength() - inputPosition);
        ((ParsableBytes)secondary).reset((int) maxSearchLength);
        input.peekFully(0, ((ParsableBytes)secondary).data, (int) maxSearchLength);
        ParsableBytes packetBuffer = (ParsableBytes) secondary;

        // The value -9223372036854775807L marks that no pack at or before the target has been seen
        // yet. candidateScrSampleBytesRead holds the buffer position where that candidate was
        // recorded.
        int sampleBytesRead = -1;
        int candidateScrSampleBytesRead = -1;
        long scrValueBeforeTargetTime = -9223372036854775807L;
        while (packetBuffer.bytesLeft() >= 4) {
            byte[] tHeaderAndId = packetBuffer.data;
            int header = StartCodes.peekInt(packetBuffer.position, tHeaderAndId);

            // Searches byte by byte for the 4-byte value 442; any other value advances the
            // position by one byte.
            if (header != 442) {
                packetBuffer.skipBytes(1);
                continue;
            }

            packetBuffer.skipBytes(4);
            long scrValue = PackScrReader.readScrValue(packetBuffer);
            // A pack whose clock value reads back as the sentinel never becomes a candidate, but
            // it is still skipped below.
            if (scrValue != -9223372036854775807L) {
                long time = ((TimeOffsetAdjuster) (primary)).adjustTimestamp(scrValue);
                // Once a pack lies after the target and there is no earlier candidate, the outcome
                // carries that pack's time, code -1 and the window start. With a candidate, it
                // carries code 0 and the input offset of the last candidate.
                if (time > timeUs) {
                    return scrValueBeforeTargetTime == -9223372036854775807L
                            ? new TimestampSearchOutcome(time, -1, inputPosition)
                            : new TimestampSearchOutcome(-9223372036854775807L, 0, inputPosition + candidateScrSampleBytesRead);
                }
                // A pack less than 100000 time units before the target is accepted directly. For
                // example, with target 1000000 and time 950000, 1050000 > 1000000, so the outcome
                // is code 0 at this pack's offset.
                if (100000 + time > timeUs) {
                    return new TimestampSearchOutcome(-9223372036854775807L, 0, inputPosition + packetBuffer.position);
                }
                // Otherwise this pack becomes the best candidate and scanning goes on.
                candidateScrSampleBytesRead = packetBuffer.position;
                scrValueBeforeTargetTime = time;
            }

            // Despite its name this holds the buffer limit, so setting the position here leaves no
            // bytes for the outer loop and ends the scan.
            int startOfpacketStartCode = packetBuffer.limit;
            // Skips the rest of the pack; an incomplete pack moves the position to the limit.
            skipPack:
            {
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setPosition(startOfpacketStartCode);
                }
                else {
                    // Skips 9 bytes, then takes the low three bits of the next byte as a stuffing
                    // length from 0 to 7.
                    packetBuffer.skipBytes(9);
                    int packStuffingLength = (int) (packetBuffer.readUnsignedByte() & 7);
                    if (packetBuffer.bytesLeft() < packStuffingLength) {
                        packetBuffer.setPosition(startOfpacketStartCode);
                    }
                    else {
                        packetBuffer.skipBytes(packStuffingLength);
                        if (packetBuffer.bytesLeft() >= 4) {
                            int nextStartCode = StartCodes.peekInt(packetBuffer.position, packetBuffer.data);
                            // A following value 443 carries its own 16-bit length; that block is
                            // skipped whole when it fits in the window, and otherwise the scan
                            // ends.
                            if (nextStartCode == 443) {
                                packetBuffer.skipBytes(4);
                                int systemHeaderLength = (int) packetBuffer.readUnsignedShort();

                                if (packetBuffer.bytesLeft() < systemHeaderLength) {
                                    packetBuffer.setPosition(startOfpacketStartCode);
                                    break skipPack;
                                }
                                packetBuffer.skipBytes(systemHeaderLength);
                            }

                            while (packetBuffer.bytesLeft() >= 4) {
                                int startCode = StartCodes.peekInt(packetBuffer.position, packetBuffer.data);
                                // Skips each following chunk whose upper 24 bits equal 1. It stops
                                // at 442, at 441 or at any other value, so the outer loop can
                                // search again from there.
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                packetBuffer.skipBytes(4);

                                if (packetBuffer.bytesLeft() < 2) {
                                    packetBuffer.setPosition(startOfpacketStartCode);
                                    break;
                                }

                                int packetLength = packetBuffer.readUnsignedShort();
                                // Each chunk's 16-bit length is clamped to the limit, so a chunk
                                // that runs past the window ends the scan.
                                packetBuffer.setPosition(Math.min(packetBuffer.limit, packetBuffer.position + packetLength));
                            }
                        }
                        else {
                            packetBuffer.setPosition(startOfpacketStartCode);
                        }
                    }
                }
            }
            // Records where this pack ended, which the -2 outcome uses if the window runs out.
            sampleBytesRead = packetBuffer.position;
        }

        // When the window is exhausted, a candidate yields code -2 with its time and the offset
        // just past the last processed pack; without a candidate the result is NOT_FOUND.
        return scrValueBeforeTargetTime != -9223372036854775807L
                ? new TimestampSearchOutcome(scrValueBeforeTargetTime, -2, inputPosition + sampleBytesRead)
                : TimestampSearchOutcome.NOT_FOUND;
    }

    @Override
    public void resetBuffer() {
        // Swaps the window buffer's contents for the shared empty array, dropping its reference to
        // the array of up to 20000 bytes filled by scanPsPacket; getClass throws if secondary is
        // null.
        ParsableBytes w = (ParsableBytes)secondary;
        byte[] tArray = MediaUtil.EMPTY_BYTES;
        int i5 = tArray.length;
        w.getClass();
        w.resetWith(i5, tArray);
    }

    @Override
    public Object construct() {
        try {
            // Gson's UnsafeAllocator creates the instance without running any constructor, so
            // fields keep their default values. Any failure, including primary not being a Class,
            // is rethrown with advice on registering a creator.
            return UnsafeAllocator.INSTANCE.newInstance((Class) primary);
        } catch (Exception e) {
            String result = "Unable to create instance of " + ((Class) primary);
            throw new RuntimeException(
                    result
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e);
        }
    }

    /**
     * Drops both references, so later calls that cast and use the fields will fail.
     */
    public void clear2() {
        this.primary = null;
        this.secondary = null;
    }

    /**
     * Needs the kind 9 constructor. For each Format in order, it takes the next track id, opens a
     * track of type 3 and stores the track in the matching slot.
     */
    public void initCaptionTracks(ExtractorSink output, TrackIdSource idSource) {

        for (int i = 0; i < ((TrackSink[]) (secondary)).length; i++) {
            idSource.nextId();
            idSource.checkInitialized();
            TrackSink track = output.track(idSource.trackId, 3);

            Format superFormat = (Format) ((List) (primary)).get(i);
            String mimeType = superFormat.sampleMimeType;
            // Only the CEA-608 and CEA-708 mime types pass; the check receives false for anything
            // else, including a null mime type.
            boolean isValid = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);

            AppUtils.checkArgumentWithMessage(
                    "Invalid closed caption mime type provided: ".concat(String.valueOf(mimeType)),
                    isValid);

            // A Format without an id takes the id source's formatId instead.
            String id = superFormat.id != null ? superFormat.id : null;
            if (id == null) {
                idSource.checkInitialized();
                id = idSource.formatId;
            }

            // The id, mime type, selection flags, language, accessibility channel and
            // initialization data go into the format set on the track.
            I_2 format2 = new I_2();
            format2.a = id;

            format2.k = mimeType;
            format2.d = superFormat.selectionFlags;
            format2.c = superFormat.language;
            format2.C = superFormat.accessibilityChannel;

            format2.m = superFormat.initializationData;
            track.format(format2.a());
            ((TrackSink[]) secondary)[i] = track;
        }


    }

    /**
     * Needs secondary to be the StreamingClient (kind 16). If the range attribute is missing,
     * SessionTiming.DEFAULT is kept; if it cannot be parsed, a failure is reported and no tracks
     * are built.
     */
    public void processSdpMedia(androidx.recyclerview.widget.p_2 sdp) {

        SessionTiming range = SessionTiming.DEFAULT;
        String rangeString = (String) ((SessionDescription) (sdp).c).attributes.get("range");
        if (rangeString != null) {
            try {

                range = SessionTiming.parse(rangeString);
            }
            catch (ParserException e) {
                ((SessionListener) (((StreamingClient) (secondary)).sessionListener)).onSessionFailed("SDP format error.", e);
                return;
            }
        }
        // Tracks are built from the session description and the client's uri. If none is playable,
        // a failure is reported; otherwise the listener gets the range and tracks, and
        // timelineUpdated is set.
        ImmutableList mediaDescriptionList = StreamingClient.buildTracks((SessionDescription) (sdp).c, ((StreamingClient) (secondary)).uri);

        if ((mediaDescriptionList).isEmpty()) {
            ((SessionListener) (((StreamingClient) (secondary)).sessionListener)).onSessionFailed("No playable track.", null);
        } else {
            ((SessionListener) (((StreamingClient) (secondary)).sessionListener)).onTimelineUpdated(range, mediaDescriptionList);
            ((StreamingClient) (secondary)).timelineUpdated = true;
        }

    }

    @Override
    public Object fetchPlaylist(Uri uri, SourceInputStream stream) throws IOException {
        // Parses through the wrapped parser, then returns a copy carrying primary's keys; a null
        // or empty key list returns the parsed result unchanged.
        StreamFilterable c = (StreamFilterable) ((StreamParser) secondary).fetchPlaylist(uri, stream);
        List keys = (List) primary;
        return (!(keys == null || keys.isEmpty())) ? (StreamFilterable) c.copyWithKeys((List) primary) : c;
    }

    public void notifyListener(DecoderStats stats) {
        // The empty block only takes and releases the lock of the stats object.
        synchronized (stats) {

        }
        // Posts a ListenerTask built from this handler and the stats to the event handler; with no
        // handler, nothing is delivered.
        if (primary != null) {
            Object handler1 = primary;

            ((Handler) handler1).post(
                    new ListenerTask(this, stats, 1));
        }


    }

    public byte[] encodeEventMessage(EventMessage eventMessage) {
        ((ByteArrayOutputStream)primary).reset();
        // writeBytes keeps only the low byte of each char. The layout is scheme bytes, 0, value
        // bytes, 0, an 8-byte duration, an 8-byte id and the payload. For example, scheme "ab", a
        // null value and a 3-byte payload give 2+1+0+1+8+8+3 = 23 bytes.
        try {

            ((DataOutputStream)secondary).writeBytes(eventMessage.schemeIdUri);
            ((DataOutputStream)secondary).writeByte(0);
            String str = eventMessage.value;

            // A null value is written as an empty string, so its terminator byte still follows.
            if (str == null) {
                str = "";
            }

            ((DataOutputStream)secondary).writeBytes(str);
            ((DataOutputStream)secondary).writeByte(0);
            ((DataOutputStream)secondary).writeLong(eventMessage.durationMs);
            ((DataOutputStream)secondary).writeLong(eventMessage.id);
            ((DataOutputStream)secondary).write(eventMessage.messageData);
            ((DataOutputStream)secondary).flush();
            return ((ByteArrayOutputStream)primary).toByteArray();
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Adds str to the ordered key list on first use and creates its list lazily. The returned list
     * is the stored one, so entries added to it show up in findMatchingEntries, but such changes
     * are not covered by this method's lock.
     */
    public synchronized List getListForKey(String str) {
        if (!((List)primary).contains(str)) {
            ((List)primary).add(str);
        }
        List list = (List)((Map)secondary).get(str);
        if (list == null) {

            list = new ArrayList();
            ((Map)secondary).put(str, list);
        }
        return list;
    }

    public synchronized ArrayList findMatchingEntries(Class<?> primitive, Class<?> targetWrapper) {
        ArrayList result = new ArrayList();
        // Walks the keys in first-use order, so wrappers from earlier keys come first in the
        // result; keys without a list are skipped.
        for (String key : (List<String>) primary) {
            List value = (List)((Map)secondary).get(key);
            if (value == null) {
                continue;
            }
            for (Object entry : value) {

                // An entry matches when its primitive is the queried class or a supertype of it,
                // and its wrapper is targetWrapper or a subtype. For example, an entry (Object,
                // String) matches a query (Integer, CharSequence). Each list value must be a
                // KeyEntry, or the cast throws.
                if (!((KeyEntry)entry).primitive.isAssignableFrom(primitive)
                        || !targetWrapper.isAssignableFrom(((KeyEntry)entry).wrapper)) {
                    continue;
                }
                // Each wrapper class appears once, even if several entries name it.
                if (!result.contains(((KeyEntry)entry).wrapper)) {
                    result.add(((KeyEntry)entry).wrapper);
                }

            }
        }
        return result;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Passes a fresh copy of the four values a to d from secondary, so the call on primary
        // never receives the stored object itself.
        com.google.android.material.internal.p_2 v = 	(com.google.android.material.internal.p_2) primary;
        a0_2 padding = (a0_2) secondary;
        a0_2 paddingCopy = new a0_2();
        paddingCopy.a = padding.a;
        paddingCopy.b = padding.b;
        paddingCopy.c = padding.c;
        paddingCopy.d = padding.d;

        return v.E(view, insets, paddingCopy);
    }

    public void notifyProvisionError(Exception error, boolean fromResponse) {
        // Clears secondary and empties the set before notifying, and iterates a snapshot so a
        // callback that changes the set cannot break the loop. Each session gets 1 when
        // fromResponse is true and 3 otherwise.
        this.secondary = null;
        ImmutableList sessions = ImmutableList.copyOf((Set) primary);
        ((Set) primary).clear();
        Iterator iterator = sessions.iterator();
        while (iterator.hasNext()) {
            com.google.android.exoplayer2.drm.a_2 session = (com.google.android.exoplayer2.drm.a_2) iterator.next();
            session.h(fromResponse ? 1 : 3, error);
        }
    }

    public static final TaggedHandler readKeyset(TaggedHandler store, KeysetDecryptor decryptor) throws InvalidProtocolBufferException, CharConversionException, FileNotFoundException, GeneralSecurityException {
        // store must be a SharedPreferences-backed handler. A parse failure of the outer message
        // propagates as InvalidProtocolBufferException, and an empty encrypted field is rejected
        // before decryption.
        EncryptedKeysetMessage keyset = EncryptedKeysetMessage.parseFrom(store.readKeysetBytes(), com.google.crypto.tink.shaded.protobuf.w_2.a());

        if (keyset.getEncryptedKeyset().size() == 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        // Decrypts with an empty associated-data array. A decrypted keyset with no keys, or one
        // that fails to parse, becomes a GeneralSecurityException.
        byte[] associatedData = new byte[0];
        KeysetMessage result = null;
        try {

           result = KeysetMessage.parseFrom(decryptor.decrypt(keyset.getEncryptedKeyset().toByteArray(), associatedData), com.google.crypto.tink.shaded.protobuf.w_2.a());
            if (result.getKeyCount() <= 0) {
                throw new GeneralSecurityException("empty keyset");
            }

        }


        catch (InvalidProtocolBufferException e3) {
            throw new GeneralSecurityException("invalid keyset, corrupted key material");
        }



        // Returns a kind 24 handler with empty annotations.
        return new TaggedHandler(result);
    }

    public Object wrapKeyset(Class primitiveClass) throws GeneralSecurityException {
        // The registered wrapper's input class is the class every primitive is later requested as;
        // a primitive class with no registered wrapper fails here, before any key is examined.
        WrapperBinding mVar = (WrapperBinding) PrimitiveRegistry.primitiveWrappers.get(primitiveClass);
        Class wrapper = mVar == null ? null : mVar.inputPrimitiveClass();
        if (wrapper == null) {
            throw new GeneralSecurityException("No wrapper found for ".concat(primitiveClass.getName()));
        }
        KeysetMessage keyset = (KeysetMessage)this.primary;
        // Reading the field makes sure KeysetUtil is initialized.
        int marker = KeysetUtil.marker;
        int primaryId = keyset.getPrimaryKeyId();
        int keyCount = 0;
        boolean hasPrimary = false;
        boolean isPublicKey = true;

        // This validation pass covers ENABLED keys only. Each needs key data and a known output
        // prefix, the primary id may appear at most once, and isPublicKey stays true only if every
        // enabled key is asymmetric public.
        for (KeysetKey key : (List<KeysetKey>) keyset.getKeyList()) {
            if (key.getStatus() != KeyStatusType.ENABLED) {
                continue;
            }
            if (!key.hasKeyData()) {
                throw new GeneralSecurityException(String.format(

                        "key %d has no key data",
                        new Object[] {key.getKeyId() }));

            }
            if (key.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException(

                        String.format(
                                "key %d has unknown prefix", new Object[] {key.getKeyId()}));
            }
            if (key.getStatus() == KeyStatusType.UNKNOWN_STATUS) {
                throw new GeneralSecurityException(

                        String.format(
                                "key %d has unknown status", new Object[] {key.getKeyId()}));
            }

            if (key.getKeyId() == primaryId) {
                if (hasPrimary) {
                    throw new GeneralSecurityException("keyset contains multiple primary keys");
                }
                hasPrimary = true;
            }
            if (key.getKeyData().getKeyMaterialType() != KeyData$KeyMaterialType.ASYMMETRIC_PUBLIC) {
                isPublicKey = false;
            }
            keyCount++;
        }

        if (keyCount == 0) {

            throw new GeneralSecurityException("keyset must contain at least one ENABLED key");

        }
        // A keyset of only public keys may lack a primary. For example, two enabled public keys
        // with primary id 7 absent pass, while the same keyset with one non-public key fails.
        if (!hasPrimary && !isPublicKey) {
            throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
        }
        PrimitiveSetBuilder builder = new PrimitiveSetBuilder(wrapper, 0);
        KeysetAnnotations annotations = (KeysetAnnotations) secondary;
        // A null primitives map means the builder was already built; a fresh builder passes.
        if ((ConcurrentMap) builder.primitives == null) {
            throw new IllegalStateException("setAnnotations cannot be called after build");
        }
        builder.annotations = annotations;
        // The second pass gets each enabled key's primitive from the registry by type URL and
        // value, and marks the key whose id equals the primary id.
        for (KeysetKey key : (List<KeysetKey>) ((KeysetMessage)primary).getKeyList()) {
            if (key.getStatus() == KeyStatusType.ENABLED) {
                KeyDataMessage keyData = key.getKeyData();
                Logger logger = PrimitiveRegistry.logger;
                Object primitive = PrimitiveRegistry.getPrimitive(keyData.getTypeUrl(), keyData.getValue(), wrapper);
                if (key.getKeyId() == ((KeysetMessage)primary).getPrimaryKeyId()) {
                    builder.add(primitive, key, true);
                } else {
                    builder.add(primitive, key, false);
                }
            }
        }
        // Building hands the map to the new set and nulls it in the builder, so the same builder
        // cannot build again.
        ConcurrentMap primitives = (ConcurrentMap) builder.primitives;
        if (primitives == null) {
            throw new IllegalStateException("build cannot be called twice");
        }
        KeyedPrimitiveSet primitiveSet = new KeyedPrimitiveSet(primitives, (KeyedPrimitive) builder.primary,
                (KeysetAnnotations) builder.annotations, (Class) builder.primitiveClass);
        builder.primitives = null;
        // The binding is looked up again and must accept exactly the set's primitive class before
        // it wraps the set.
        WrapperBinding binding = (WrapperBinding) PrimitiveRegistry.primitiveWrappers.get(primitiveClass);
        if (binding == null) {
            throw new GeneralSecurityException("No wrapper found for ".concat(((Class) primitiveSet.primitiveClass).getName()));
        }
        if (!binding.inputPrimitiveClass().equals((Class) primitiveSet.primitiveClass)) {
            throw new GeneralSecurityException("Wrong input primitive class, expected " + binding.inputPrimitiveClass()
                    + ", got " + (Class) primitiveSet.primitiveClass);
        }
        return binding.wrap(primitiveSet);
    }

    public KeyDataMessage serializeKey(ByteString keyFormat) throws GeneralSecurityException {
        try {
            // Needs the kind 23 constructor. It parses and validates the format, creates a new
            // key, and fills the key data with the manager's type URL, the serialized key and the
            // manager's material type.
            KeyFormatFactory keyFactory = ((InternalKeyManager) primary).keyFactory();
            com.google.crypto.tink.shaded.protobuf.E_2 format = keyFactory.parseKeyFormat(keyFormat);

            keyFactory.validateKeyFormat(format);

            com.google.crypto.tink.shaded.protobuf.E_2 key = keyFactory.createKey(format);
            C_2 keyDataBuilder = KeyDataMessage.newBuilder();
            String type2 = ((InternalKeyManager) primary).getKeyType();
            keyDataBuilder.d();
            KeyDataMessage.setTypeUrl((KeyDataMessage) keyDataBuilder.b, type2);
            ByteString serializedFormat;
            try {
                // An IOException while serializing the new key becomes a RuntimeException.
                com.google.crypto.tink.shaded.protobuf.l_2 output = ByteString.newCodedBuilder(key.f());
                key.m(output.a);
                serializedFormat = output.a();
            } catch (IOException e) {
                throw new RuntimeException(key.a("ByteString"), e);
            }
            keyDataBuilder.d();
            KeyDataMessage.setValue((KeyDataMessage) keyDataBuilder.b, serializedFormat);
            KeyData$KeyMaterialType materialType = ((InternalKeyManager) primary).keyMaterialType();
            keyDataBuilder.d();
            KeyDataMessage.setKeyMaterialType((KeyDataMessage) keyDataBuilder.b, materialType);
            return (KeyDataMessage) keyDataBuilder.a();
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }

    @Override
    public void readTransportPackets(ParsableBytes binaryData) {
        int i;
        // Ignores the section unless its first byte is 0 and the next byte has bit 128 set; after
        // that, 6 more bytes are skipped.
        if (binaryData.readUnsignedByte() != 0) {
            return;
        }
        if ((binaryData.readUnsignedByte() & 128) == 0) {
            return;
        }
        binaryData.skipBytes(6);
        // Each remaining 4 bytes form one entry; for example, 10 bytes left give 2 entries, and
        // the last 2 bytes are ignored.
        int programCount = binaryData.bytesLeft() / 4;
        for (i = 0; i < programCount; i++) {
            binaryData.readBytes(0, ((BitReader) primary).data, 4);
            ((BitReader) primary).setPosition(0);
            int programNumber = ((BitReader) primary).readBits(16);
            ((BitReader) primary).skipBits(3);
            // Entries with program number 0 are skipped. Any other program's 13-bit PID gets a
            // program-map reader only once, and remainingProgramMaps counts each newly added
            // reader.
            if (programNumber == 0) {
                ((BitReader) primary).skipBits(13);
            } else {
                int pid = ((BitReader) primary).readBits(13);
                if (((TransportStreamParser) secondary).payloadReaders.get(pid) == null) {
                    TransportStreamParser e2 = (TransportStreamParser) secondary;
                    e2.payloadReaders.put(pid, new SectionAssembler(new ProgramMapReader(e2, pid)));
                    ((TransportStreamParser) secondary).remainingProgramMaps++;
                }
            }
        }
        TransportStreamParser parser = (TransportStreamParser) secondary;
        // Unless the parser's mode is 2, the reader registered under PID 0 is removed after one
        // table.
        if (parser.mode != 2) {
            parser.payloadReaders.remove(0);

        }
    }

    @Override
    public String toString() {
        // Only kind 24 has its own text, the keyset info of primary.
        switch (kind) {
            case 24:
                String info = KeysetUtil.keysetInfo((KeysetMessage) primary).toString();
                return info;
        }
        return super.toString();
    }

    public final byte[] readKeysetBytes() throws CharConversionException, FileNotFoundException {
        try {
            // Looks up the value stored under the key in secondary. A missing value raises
            // FileNotFoundException. A ClassCastException, which SharedPreferences throws for a
            // value of another type, or an IllegalArgumentException during conversion raises
            // CharConversionException.
            String encoded =
                    ((SharedPreferences) primary).getString((String) secondary, null);
            if (encoded == null) {
                throw new FileNotFoundException(
                        "can't read keyset; the pref value "
                                + (String) secondary + " does not exist");
            }
            return com.bumptech.glide.c_2.o(encoded);

        } catch (ClassCastException | IllegalArgumentException e) {
            throw new CharConversionException(org.bouncycastle.jcajce.provider.asymmetric.a_2.c(
                    "can't read keyset; the pref value ",
                    (String) secondary,
                    " is not a valid hex string"));

        }
    }

}
