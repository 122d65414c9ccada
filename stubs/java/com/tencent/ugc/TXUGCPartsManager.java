// Stand-in for the Tencent UGC SDK's TXUGCPartsManager: the parts recorded so far in one take.
package com.tencent.ugc;

import java.util.ArrayList;
import java.util.List;

public class TXUGCPartsManager {

    private final List<Long> mParts = new ArrayList<>();

    void addPart(long durationMs) {
        mParts.add(durationMs);
    }

    long getDuration() {
        long total = 0;
        for (long part : mParts) {
            total += part;
        }
        return total;
    }

    public void deleteAllParts() {
        mParts.clear();
    }
}
