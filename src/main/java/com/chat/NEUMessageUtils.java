/*
 * Checks the local files of outgoing messages and generates message ids. checkMessageError returns
 * 0 when the files a message needs exist and are not empty, 64524 when one is missing and 64525
 * when one is empty. Types with no attachment return 0. getUniqueMessageId joins Packet.nextID()
 * with part of the current time in hex.
 */
package com.chat;

import com.chat.NEUMessage.Type;
import com.chat.util.Packet;

import java.io.File;

class NEUMessageUtils {

    private static final String TAG = NEUMessageUtils.class.getSimpleName();

    static void asyncCallback(final NEUCallBack callBack, final int code, final String error) {

        if (callBack != null) {
            new Thread() {
                public void run() {
                }
            }.start();
        }
    }

    static int checkMessageError(NEUMessage message) {

        // Each branch casts the body to the class that matches the type, so a body of another
        // class throws ClassCastException.
        if (message.getType() == Type.FILE) {
            String localUrl = ((NormalFileMessageBody) message.getBody()).localUrl;
            File file = new File(localUrl);
            if (!file.exists()) {
                return 64524;
            }
            if (file.length() == 0) {
                return 64525;
            }
            return 0;
        } else if (message.getType() == Type.IMAGE) {
            String localUrl = ((ImageMessageBody) message.getBody()).localUrl;
            File file = new File(localUrl);
            if (!file.exists()) {
                return 64524;
            }
            if (file.length() == 0) {
                return 64525;
            }
            return 0;
        } else if (message.getType() == Type.VOICE) {
            // The voice branch has no return of its own and ends at the final return 0 when the
            // file is valid.
            String localUrl = ((VoiceMessageBody) message.getBody()).localUrl;
            File file = new File(localUrl);
            if (!file.exists()) {
                return 64524;
            }
            if (file.length() == 0) {
                return 64525;
            }
        } else if (message.getType() == Type.VIDEO) {
            // The video file is checked first and then its thumbnail, so a missing video is
            // reported even when the thumbnail is also missing.
            String localUrl = ((VideoMessageBody) message.getBody()).localUrl;
            String localThumb = ((VideoMessageBody) message.getBody()).localThumb;

            File file = new File(localUrl);
            File fileTmb = new File(localThumb);
            if (!file.exists()) {
                return 64524;
            }
            if (file.length() == 0) {
                return 64525;
            }

            if (!fileTmb.exists()) {
                return 64524;
            }
            if (fileTmb.length() == 0) {
                return 64525;
            }
        }


        return 0;
    }


    static String getUniqueMessageId() {
        // Keeps only the hex digits after the first six: "18f2a3b4c5d" becomes "b4c5d". These low
        // digits change fastest, and the Packet.nextID() prefix tells apart ids made in the same
        // period.
        String randomId = Long.toHexString(System.currentTimeMillis());
        randomId = randomId.substring(6);
        return Packet.nextID() + "-" + randomId;

    }
}
