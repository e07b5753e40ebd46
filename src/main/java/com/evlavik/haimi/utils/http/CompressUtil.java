/*
 * In-memory gzip: compressByGzip writes through GZIPOutputStream into a byte buffer, and
 * uncompressByGzip reads the whole stream back in 1024-byte chunks.
 */
package com.evlavik.haimi.utils.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip压缩与解压
 */
public class CompressUtil {

    public static byte[] compressByGzip(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(data);
            // Closing writes the gzip trailer, so it must come before toByteArray.
            gzip.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    public static byte[] uncompressByGzip(byte[] data, String charset) throws IOException {
        // Throws IOException right here if the data does not start with a gzip header.
        GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        try {
            // read returns -1 at the end of the stream; a zero-length read writes nothing and the
            // loop goes on.
            while ((n = gzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            gzip.close();
        }
        return out.toByteArray();
    }
}
