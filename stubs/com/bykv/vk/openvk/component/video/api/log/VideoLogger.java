// Stand-in for the video SDK's logger (SDK not served): joins the parts into one debug line.
package com.bykv.vk.openvk.component.video.api.log;

import android.util.Log;

public class VideoLogger {
    public static void debug(String tag, Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            line.append(part);
        }
        Log.d(tag, line.toString());
    }
}
