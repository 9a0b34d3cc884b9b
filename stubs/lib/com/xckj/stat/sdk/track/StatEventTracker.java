// Stand-in for the analytics SDK's tracker (not served by any registry): records page starts, ends
// and events in memory instead of uploading them.
package com.xckj.stat.sdk.track;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatEventTracker {
    public static final List<String> RECORDS = new ArrayList<>();
    private static final List<String> openPages = new ArrayList<>();

    public static synchronized void onPageStart(String pageName) {
        openPages.add(pageName);
        RECORDS.add("start:" + pageName);
    }

    public static synchronized void onPageEnd() {
        if (!openPages.isEmpty()) {
            RECORDS.add("end:" + openPages.remove(openPages.size() - 1));
        }
    }

    public static synchronized void onEvent(Context context, String eventId, String label) {
        RECORDS.add("event:" + eventId + ":" + label);
    }
}
