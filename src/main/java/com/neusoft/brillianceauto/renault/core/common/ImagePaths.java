/*
 * Maps an image path to a file of the same name in PathUtil's image directory, adding a "th"
 * prefix to the name for thumbnails.
 */
package com.neusoft.brillianceauto.renault.core.common;

import com.chat.PathUtil;

public class ImagePaths
{
	/**
	 * 根据原始图片路径获取图片相对路径
	 *
	 * @param path
	 * @return
	 */
	public static String getImagePath(String path)
	{
		// With no slash, lastIndexOf gives -1, so the whole path is used as the name.
		String imgName = path.substring(path.lastIndexOf("/") + 1, path.length());

		return PathUtil.getInstance().getImagePath() + "/" + imgName;
	}

	/**
	 * 根据原始缩略图路径获取它相对路径
	 *
	 * @param path
	 * @return
	 */
	public static String getThumbnailImagePath(String path)
	{
		String picName = path.substring(path.lastIndexOf("/") + 1, path.length());

		return PathUtil.getInstance().getImagePath() + "/th" + picName;
	}

}
