/*
 * Plain holder for one safety grid cell: an image resource id, a title, and an integer tag.
 * SafeItemAdapter compares the tag with SafeFragment.selectedTag to pick the pressed icon.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

public class SafeItem {
	private int image;
	private String title;
	private int tag;
	final SafeFragment safeFragment;

	public SafeItem(SafeFragment fragment)
	{
		safeFragment = fragment;
	}

	public int getImage()
	{
		return image;
	}

	public int getTag() {
		return tag;
	}

	public String getTite()
	{
		return title;
	}

	public void setImage(int pic)
	{
		image = pic;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setTite(String pic)
	{
		title = pic;
	}
}
