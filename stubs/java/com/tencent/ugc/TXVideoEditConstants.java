// Stand-in for the Tencent UGC SDK's TXVideoEditConstants: the video info and the editor's result.
package com.tencent.ugc;

public class TXVideoEditConstants {

    public static class TXVideoInfo {
        /** Length in milliseconds. */
        public long duration;
    }

    public static class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }
}
