package com.chat;

import android.content.Context;

import java.io.File;

/**
 * 当前用户的聊天文件目录：<应用外部文件目录>/<appKey>/<用户>/image|voice|video|file
 */
public class PathUtil {
	private static PathUtil instance = new PathUtil();
	private File imagePath;
	private File voicePath;
	private File videoPath;
	private File filePath;

	public static PathUtil getInstance() {
		return instance;
	}

	public void initDirs(String appKey, String user, Context context) {
		File root = context.getExternalFilesDir(null);
		if (root == null) {
			root = context.getFilesDir();
		}
		File base = new File(new File(root, appKey.replace('#', '_')), user);
		imagePath = makeDir(base, "image");
		voicePath = makeDir(base, "voice");
		videoPath = makeDir(base, "video");
		filePath = makeDir(base, "file");
	}

	private static File makeDir(File base, String name) {
		File dir = new File(base, name);
		dir.mkdirs();
		return dir;
	}

	public File getImagePath() {
		return imagePath;
	}

	public File getVoicePath() {
		return voicePath;
	}

	public File getVideoPath() {
		return videoPath;
	}

	public File getFilePath() {
		return filePath;
	}
}
