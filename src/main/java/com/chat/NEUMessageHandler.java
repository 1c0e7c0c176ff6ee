/*
 * Sends outgoing messages and downloads the files behind received file messages, through one
 * shared instance. A send gives the message an id if it has none, may save it to the conversation,
 * marks it INPROGRESS and can hand it to a SendMessageThread on a shared thread pool. A download
 * picks a URL and a local path by message type, adds request headers, and calls
 * HttpFileManager.downloadFile. The download callbacks write status and progress back onto the
 * message and pass them on to the body's downloadCallback.
 */
package com.chat;

import android.text.TextUtils;

import com.chat.NEUMessage.Status;
import com.chat.NEUMessage.Type;
import com.chat.cloud.CloudOperationCallback;
import com.chat.cloud.HttpFileManager;
import com.chat.core.MessageHandler;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class NEUMessageHandler implements MessageHandler {
    private static final String TAG = NEUMessageHandler.class.getSimpleName();
    /**
     * Created when the class loads; getInstance always returns this same object, so the pool below
     * is shared by all callers.
     */
    private final static NEUMessageHandler instance = new NEUMessageHandler();

    public static NEUMessageHandler getInstance() {
        return instance;
    }

    /**
     * A cached pool starts new threads as needed, so several sends can run at once and may finish
     * in any order.
     */
    ExecutorService sendThreadPool = Executors.newCachedThreadPool();

    public void sendMessage(NEUMessage message) {
        sendMessage(message, true, null);
    }

    public void sendMessage(NEUMessage message, boolean sendIfGroup) {
        sendMessage(message, sendIfGroup, null);
    }

    /**
     * 发送已构建的消息，不限消息类型
     *
     * @param message 发送的消息
     */
    public void sendMessage(NEUMessage message, boolean sendIfGroup, NEUCallBack callBack) {
        // An id that is already set is kept, so sending the same message object again reuses its
        // id.
        if (message.msgId == null) {
            message.msgId = NEUMessageUtils.getUniqueMessageId();
        }
        // CMD messages are never written to the conversation; every other type is saved before
        // sending starts.
        if (message.getType() != NEUMessage.Type.CMD) {
            NEUConversationManager.getInstance().saveMessage(message);
        }
        // Set even when no thread is submitted below, so a message sent with sendIfGroup false
        // stays INPROGRESS.
        message.status = NEUMessage.Status.INPROGRESS;

        // When false, the message is only stored and marked, and callBack is never used.
        if (sendIfGroup) {
            SendMessageThread thread = new SendMessageThread(message, callBack);
            sendThreadPool.execute(thread);
        }


    }

    /**
     * @param sendInGroup       文件类消息获取服务器保存的 FileId 后，是否要发送 groupChat
     */
    public void sendMessage(NEUMessage message, boolean sendInGroup, NEUCallBack callBack, boolean saveToConversaion) {

        // Same steps as the three-argument overload, except that saving also needs
        // saveToConversaion to be true.
        if (message.msgId == null) {
            message.msgId = NEUMessageUtils.getUniqueMessageId();
        }
        if (saveToConversaion && (message.getType() != NEUMessage.Type.CMD)) {
            NEUConversationManager.getInstance().saveMessage(message);
        }
        message.status = NEUMessage.Status.INPROGRESS;

        if (sendInGroup) {
            SendMessageThread thread = new SendMessageThread(message, callBack);
            sendThreadPool.execute(thread);
        }

    }

    @Override
    public void onInit() {

    }

    /**
     * Turns backslashes into slashes, then keeps the text after the last separator:
     * "docs\\a\\report.pdf" gives "report.pdf". "." and ".." give an empty string, which the
     * empty-name check in asyncFetchMessage turns into a failure. Null stays null.
     */
    private static String lastPathComponent(String name) {
        if (name == null) {
            return null;
        }
        String base = new File(name.replace('\\', '/')).getName();
        if (base.equals(".") || base.equals("..")) {
            return "";
        }
        return base;
    }

    @Override
    public void onDestroy() {

    }


    /**
     * message.body must be a FileMessageBody; IMAGE and VIDEO messages must carry ImageMessageBody
     * or VideoMessageBody, or the casts below throw.
     */
    public void asyncFetchMessage(final NEUMessage message) {
        final FileMessageBody fileMessageBody = (FileMessageBody) message.body;
        String localUrl = fileMessageBody.localUrl;
        String remoteUrl = fileMessageBody.remoteUrl;
        String fileName = fileMessageBody.fileName;
        // This early failure reports -1 but leaves message.status unchanged.
        if (TextUtils.isEmpty(remoteUrl)) {
            if (fileMessageBody.downloadCallback != null) {
                fileMessageBody.downloadCallback.onError(-1, "remoteUrl is null or empty");
            }
            return;
        }

        // An image with no thumbnail URL falls back to the full remoteUrl; a video always uses its
        // thumbnail URL, and fails when that is empty.
        if (message.type == Type.IMAGE) {
            if (!TextUtils.isEmpty(((ImageMessageBody) fileMessageBody).thumbnailUrl)) {
                remoteUrl = ((ImageMessageBody) fileMessageBody).thumbnailUrl;
            }
        } else if (message.type == Type.VOICE) {

        } else if (message.type == Type.VIDEO) {
            remoteUrl = ((VideoMessageBody) fileMessageBody).thumbnailUrl;
            if (TextUtils.isEmpty(remoteUrl)) {
                message.status = Status.FAIL;
                if (fileMessageBody.downloadCallback != null) {
                    fileMessageBody.downloadCallback.onError(-1, "thumbnailUrl is null or empty");
                }
                return;
            }
        }

        // Marked in progress only after the URL checks above have passed.
        message.status = Status.INPROGRESS;
        if (message.type == Type.IMAGE) {
            // An image thumbnail is named "th" plus the last URL segment: ".../files/abc" is saved
            // as "thabc" in the image directory.
            fileName = "th" + remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
            localUrl = PathUtil.getInstance().getImagePath() + "/" + fileName;
        } else if (message.type == Type.VIDEO) {
            // The video thumbnail goes into the image directory. The video's localUrl is set to
            // the same name plus ".mp4" in the video directory, but only the thumbnail is
            // downloaded here.
            fileName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
            localUrl = PathUtil.getInstance().getImagePath() + "/" + fileName;
            ((VideoMessageBody) fileMessageBody).localThumb = localUrl;
            ((VideoMessageBody) fileMessageBody).localUrl = PathUtil.getInstance().getVideoPath() + "/" + fileName + ".mp4";
        } else if (message.type == Type.VOICE) {
            fileName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
            localUrl = PathUtil.getInstance().getVoicePath() + "/" + fileName;
            fileMessageBody.localUrl = localUrl;
        } else if (message.type == Type.FILE) {
            // FILE names come from the body's fileName rather than the URL, cut down to the last
            // path part.
            fileName = lastPathComponent(fileName);
            localUrl = PathUtil.getInstance().getFilePath() + "/" + fileName;
            fileMessageBody.localUrl = localUrl;
        }

        // "th" alone means an image URL ended in "/", so there was no name to add.
        if (TextUtils.isEmpty(fileName) || fileName.equals("th")) {
            message.status = Status.FAIL;
            if (fileMessageBody.downloadCallback != null) {
                fileMessageBody.downloadCallback.onError(-1, "fileName is null or empty");
            }
            return;
        }
        final String savePath = localUrl;
        // Requests carry at most one share-secret header, plus a thumbnail flag for images and
        // videos. FILE messages get no secret.
        HttpFileManager fm = new HttpFileManager(NEUChatConfig.getInstance().applicationContext);
        HashMap<String, String> header = new HashMap<String, String>();
        if (message.type == Type.IMAGE) {
            // An image uses its thumbnail secret if it has one, and otherwise the body's secret.
            String secret = ((ImageMessageBody) fileMessageBody).thumbnailSecret;
            if (TextUtils.isEmpty(secret)) {
                secret = fileMessageBody.secret;
            }
            if (!TextUtils.isEmpty(secret)) {
                header.put("share-secret", secret);
            }
        } else if (message.type == Type.VIDEO) {
            String secret = ((VideoMessageBody) fileMessageBody).thumbnailSecret;
            if (!TextUtils.isEmpty(secret)) {
                header.put("share-secret", secret);
            }
        } else if (message.type == Type.VOICE) {
            // Only null is tested here, so an empty voice secret is still sent as a header.
            if (fileMessageBody.secret != null) {
                header.put("share-secret", fileMessageBody.secret);
            }
        }

        if (message.type == Type.IMAGE
                || message.type == Type.VIDEO) {
            header.put("thumbnail", "true");
        }
        fm.downloadFile(remoteUrl, localUrl, header, new CloudOperationCallback() {

            @Override
            public void onError(String msg) {
                // On failure, a regular file left at savePath is deleted so no partial file
                // remains; any error from the delete is ignored.
                message.status = Status.FAIL;
                if (savePath != null) {
                    File lastFile = new File(savePath);
                    if (lastFile.exists()) {
                        File file = new File(savePath);
                        try {
                            if (file.isFile()) {
                                file.delete();
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                if (fileMessageBody.downloadCallback != null) {
                    fileMessageBody.downloadCallback.onError(-1, msg);
                }


            }

            @Override
            public void onProgress(int progress) {
                // The latest progress is stored on the message before it is passed on; the second
                // callback argument is always null.
                message.progress = progress;
                if (fileMessageBody.downloadCallback != null) {
                    fileMessageBody.downloadCallback.onProgress(progress, null);
                }

            }

            @Override
            public void onSuccess(String data) {


                File deleteFile = new File(savePath);

                // The body and message are marked done before the callbacks run. The callback then
                // gets onProgress(100) and onSuccess, in that order.
                fileMessageBody.downloaded = true;
                message.status = Status.SUCCESS;
                message.progress = 100;


                if (fileMessageBody.downloadCallback != null) {
                    fileMessageBody.downloadCallback.onProgress(100, null);
                    fileMessageBody.downloadCallback.onSuccess();
                }

                if (message.type == Type.VOICE
                        || message.type == Type.VIDEO) {

                }
            }


        });

    }
}
