/*
 * Finds the channel by reading the app's own installed APK file. It locates the central directory
 * from the record near the file's end, checks the signing block's magic just before it, then walks
 * the block's id-value pairs for the channel id and parses that value as JSON. Every failure, from
 * a missing block to bad JSON, yields the default channel.
 */
package com.rallalio.mylibrary.channel;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel that channel packaging writes into the APK signing block: a JSON object under
 * the block id 0x71777777, such as {"channel":"vivo"}.
 */
public class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String DEFAULT_CHANNEL = "official";

    /** The APK's channel, or the default channel when the APK carries none; never null. */
    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String json = readBlock(apk, CHANNEL_BLOCK_ID);
            if (json != null) {
                return new JSONObject(json).optString("channel", DEFAULT_CHANNEL);
            }
        } catch (Exception notAnApkWithABlock) {
        }
        return DEFAULT_CHANNEL;
    }

    private static String readBlock(RandomAccessFile apk, int id) throws IOException {
        // Reads at most the last 22 + 0xFFFF bytes; a 10,000-byte file is read whole, and the
        // backward scan starts at offset 9,978.
        int tail = (int) Math.min(apk.length(), 22 + 0xFFFF);
        ByteBuffer end = read(apk, apk.length() - tail, tail);
        for (int i = tail - 22; i >= 0; i--) {
            if (end.getInt(i) != 0x06054b50) {
                continue;
            }
            // the signing block ends right before the central directory, with its size and magic
            long centralDir = end.getInt(i + 16) & 0xFFFFFFFFL;
            // The 24 bytes before the central directory hold the block size as a little-endian
            // long, then the 16-byte magic.
            ByteBuffer footer = read(apk, centralDir - 24, 24);
            if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) {
                return null;
            }
            long size = footer.getLong(0);
            // Pairs start size bytes before the central directory and end before the trailing size
            // and magic; a size of 4,120 gives 4,096 bytes of pairs.
            ByteBuffer pairs = read(apk, centralDir - size, (int) size - 24);
            while (pairs.remaining() >= 12) {
                // Each pair is an 8-byte length covering id and value, then a 4-byte id, then the
                // value; a length of 22 leaves an 18-byte value, such as the channel JSON shown
                // above.
                long length = pairs.getLong();
                int pairId = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (pairId == id) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
            // Only the first matching signature is tried; if the loop ends without finding the id,
            // null means no channel.
            return null;
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
