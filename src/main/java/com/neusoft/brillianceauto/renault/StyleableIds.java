/*
 * Holds arrays of custom view attribute ids plus the index of each attribute within its array, for
 * reading values from a TypedArray obtained with these arrays. Each index constant must equal its
 * attribute's position in the matching array. Reordering an array therefore means updating its
 * indices, or reads return the wrong attribute.
 */
package com.neusoft.brillianceauto.renault;

public final class StyleableIds {

	public static final int CircleImageView_civ_border_color = 1;
	public static final int CircleImageView_civ_border_overlay = 2;
	/**
	 * Indices follow array order, not name order: border width is first in the array, so it is 0.
	 */
	public static final int CircleImageView_civ_border_width = 0;
	public static final int CircleImageView_civ_fill_color = 3;
	public static final int[] CircleImageView = { R.attr.civ_border_width,
			R.attr.civ_border_color, R.attr.civ_border_overlay,
			R.attr.civ_fill_color };
	public static final int RoundImageView_borderRadius = 0;
	public static final int RoundImageView_type = 1;
	public static final int[] RoundImageView = { R.attr.borderRadius,
			R.attr.type };

	/**
	 * Here too array order rules: showThirds sits second (index 1) and showHandles third (index
	 * 2).
	 */
	public static final int CropImageView_highlightColor = 0;
	public static final int CropImageView_showHandles = 2;
	public static final int CropImageView_showThirds = 1;

	public static final int[] CropImageView = { R.attr.highlightColor,
			R.attr.showThirds, R.attr.showHandles };

	/**
	 * The NumberPicker array has ten attributes with indices 0 to 9; for example,
	 * internalMinHeight is fifth in the array, so it is 4.
	 */
	public static final int NumberPicker_internalLayout = 8;

	public static final int NumberPicker_internalMaxHeight = 5;

	public static final int NumberPicker_internalMaxWidth = 7;

	public static final int NumberPicker_internalMinHeight = 4;

	public static final int NumberPicker_internalMinWidth = 6;

	public static final int NumberPicker_selectionDivider = 1;

	public static final int NumberPicker_selectionDividerHeight = 2;

	public static final int NumberPicker_selectionDividersDistance = 3;

	public static final int NumberPicker_solidColor = 0;

	public static final int NumberPicker_virtualButtonPressedDrawable = 9;

	public static final int[] NumberPicker = { R.attr.solidColor,
			R.attr.selectionDivider, R.attr.selectionDividerHeight,
			R.attr.selectionDividersDistance, R.attr.internalMinHeight,
			R.attr.internalMaxHeight, R.attr.internalMinWidth,
			R.attr.internalMaxWidth, R.attr.internalLayout,
			R.attr.virtualButtonPressedDrawable };
}
