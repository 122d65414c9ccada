// Stand-in for the Tencent UGC SDK's TXVideoInfoReader: reads a video file's length from its MP4 header.
// The stand-in recorder and editor write their clips with the same header (writeMp4).
package com.tencent.ugc;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class TXVideoInfoReader {

    private static final int FTYP = 0x66747970, MOOV = 0x6d6f6f76, MVHD = 0x6d766864;
    private static TXVideoInfoReader sInstance;

    public static synchronized TXVideoInfoReader getInstance() {
        if (sInstance == null) {
            sInstance = new TXVideoInfoReader();
        }
        return sInstance;
    }

    /** Null when the file is missing or is no MP4 with a movie header. */
    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        if (path == null) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(path, "r")) {
            long pos = 0, end = in.length();
            boolean ftyp = false;
            while (pos + 8 <= end) {
                in.seek(pos);
                long size = in.readInt() & 0xffffffffL;
                int type = in.readInt();
                int header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = end - pos;
                }
                if (size < header) {
                    return null;
                }
                if (type == FTYP) {
                    ftyp = true;
                } else if (type == MOOV && ftyp) {
                    // look inside the movie box
                    end = pos + size;
                    pos += header;
                    continue;
                } else if (type == MVHD && ftyp) {
                    int version = in.readUnsignedByte();
                    in.skipBytes(3 + (version == 1 ? 16 : 8));
                    long timescale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    if (timescale == 0) {
                        return null;
                    }
                    TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
                    info.duration = duration * 1000 / timescale;
                    return info;
                }
                pos += size;
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    /** Writes an MP4 of the given length in milliseconds: file type and movie header, no tracks. */
    static void writeMp4(File file, long durationMs) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(24);
            out.writeInt(FTYP);
            out.writeBytes("isom");
            out.writeInt(0x200);
            out.writeBytes("isommp42");
            out.writeInt(116);
            out.writeInt(MOOV);
            out.writeInt(108);
            out.writeInt(MVHD);
            out.writeInt(0);             // version 0, flags
            out.writeInt(0);             // creation time
            out.writeInt(0);             // modification time
            out.writeInt(1000);          // timescale: milliseconds
            out.writeInt((int) durationMs);
            out.writeInt(0x00010000);    // rate 1.0
            out.writeShort(0x0100);      // volume 1.0
            out.write(new byte[10]);
            int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
            for (int m : matrix) {
                out.writeInt(m);
            }
            out.write(new byte[24]);
            out.writeInt(1);             // next track id
        }
    }
}
