/*
 * Press-and-hold handler for voice messages: pressing starts recording, releasing stops it and
 * sends the file, and any other action discards it. Across one gesture it shares the activity's
 * wake lock, recorder and recording indicator. The wake lock is acquired on DOWN and released on
 * UP or any other action, but only if it is still held.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.CommonUtils;
import com.neusoft.brillianceauto.renault.carfriend.adapter.VoicePlayClickListener;

class VoiceRecordTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    VoiceRecordTouchListener(ChatActivity activity){
        this.activity = activity;
    }
    @SuppressLint({"ClickableViewAccessibility", "Wakelock"})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without external storage a toast shows, and returning false rejects the gesture,
                // so no MOVE or UP events follow for it.
                if (!CommonUtils.isExitsSdcard()) {
                    Toast.makeText(activity, "发送语音需要sdcard支持！",
                            Toast.LENGTH_SHORT).show();
                    return false;
                }

                try {
                    v.setPressed(true);
                    // Keeps the device awake while recording; released in the UP, error and
                    // default branches.
                    activity.wakeLock.acquire();
                    // A voice clip that is playing is stopped so playback and recording do not
                    // overlap.
                    if (VoicePlayClickListener.isPlaying) {
                        VoicePlayClickListener.currentPlayListener.stopPlayVoice();
                    }
                    activity.recordingContainer.setVisibility(View.VISIBLE);

                    activity.voiceRecorder.startRecording(null, activity.toChatUsername,
                            activity.getApplicationContext());
                } catch (Exception e) {
                    // A failed start undoes the earlier steps: unpress, free the wake lock, drop
                    // any partial recording, hide the indicator and report the failure.
                    e.printStackTrace();
                    v.setPressed(false);
                    if (activity.wakeLock.isHeld())
                        activity.wakeLock.release();
                    if (activity.voiceRecorder != null)
                        activity.voiceRecorder.discardRecording();
                    activity.recordingContainer.setVisibility(View.INVISIBLE);
                    Toast.makeText(activity, R.string.recoding_fail,
                            Toast.LENGTH_SHORT).show();
                    return false;
                }
                // Consuming DOWN makes this view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Moves are consumed so the gesture stays with this view; the finger position is
                // not used.
                return true;

            }
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                activity.recordingContainer.setVisibility(View.INVISIBLE);

                if (activity.wakeLock.isHeld())
                    activity.wakeLock.release();
                try {
                    // stopRecoding returns the recorded length. A positive value is sent, -1011
                    // shows the no-record-permission toast, and zero or any other negative shows
                    // the too-short toast.
                    int length = activity.voiceRecorder.stopRecoding();

                    if (length > 0) {
                        // The length goes to sendVoice as a decimal string, along with the file
                        // path, file name and a false flag.
                        activity.sendVoice(
                                activity.voiceRecorder.getVoiceFilePath(),
                                activity.voiceRecorder.getVoiceFileName(activity.toChatUsername),
                                Integer.toString(length), false);
                    } else if (length == -1011) {
                        Toast.makeText(activity.getApplicationContext(), "无录音权限", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Exceptions from stopping or sending show a toast asking to check the server
                    // connection.
                    e.printStackTrace();
                    Toast.makeText(activity, "发送失败，请检测服务器是否连接", Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                // Any other action, such as ACTION_CANCEL when a parent takes over the gesture,
                // hides the indicator, frees the wake lock and discards the recording.
                activity.recordingContainer.setVisibility(View.INVISIBLE);
                if (activity.wakeLock.isHeld())
                    activity.wakeLock.release();
                if (activity.voiceRecorder != null)
                    activity.voiceRecorder.discardRecording();
                return false;
        }
    }
}
