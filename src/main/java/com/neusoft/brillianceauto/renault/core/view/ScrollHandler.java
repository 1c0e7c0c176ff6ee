/*
 * Handler that slides one view horizontally toward a target scrollX in equal steps. It reposts an
 * empty message to itself every scrollSpeed milliseconds and invalidates the list after each step,
 * until the target is reached.
 */
package com.neusoft.brillianceauto.renault.core.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint("HandlerLeak")
class ScrollHandler extends Handler {

	int currentScrollX, targetScrollX, scrollStep = 0;
	View targetView;
	private boolean scrolling = false;

	final XListView listView;

	ScrollHandler(XListView xListView) {
		listView = xListView;
	}

	private void resetScrollState() {
		scrolling = false;
		scrollStep = 0;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Ignores a message that arrives after scrolling has started but before a step has been
		// set; an animation in progress keeps its own view and targets.
		if ((scrollStep == 0) && scrolling)
			return;

		if (scrollStep == 0) {
			scrolling = true;
			targetView = (View) msg.obj;
			currentScrollX = msg.arg1;
			targetScrollX = msg.arg2;

			// The step is a tenth of the distance (scrollSpeed 10 / 100), truncated to an int:
			// going from 0 to 150 moves 15 per tick.
			scrollStep = (int) (1.0
					* (targetScrollX - currentScrollX) * XListView.scrollSpeed / 100);

			if ((scrollStep < 0) && (scrollStep > -1))
				scrollStep = -1;
			else if ((scrollStep > 0) && (scrollStep < 1))
				scrollStep = 1;

			// Distances under scrollSpeed jump at once: going from 0 to 8 scrolls straight to 8
			// with no ticks.
			if (Math.abs(targetScrollX
					- currentScrollX) < XListView.scrollSpeed) {
				if (targetView != null)
					targetView.scrollTo(targetScrollX, 0);
				resetScrollState();
				return;
			}
		}

		currentScrollX += scrollStep;
		// The last step can pass the target, so it is clamped: going from 0 to 155 in steps of 15
		// reaches 165 on the 11th tick and stops at 155.
		boolean overflow = ((scrollStep > 0) && (currentScrollX > targetScrollX))
				|| ((scrollStep < 0) && (currentScrollX < targetScrollX));
		
		if (overflow) {
			currentScrollX = targetScrollX;
		}
		if (targetView != null)
			targetView.scrollTo(currentScrollX, 0);
		listView.invalidate();

		// The follow-up message carries no data; it reuses the stored view and positions because
		// scrollStep is already nonzero.
		if (!overflow) {
			sendEmptyMessageDelayed(0, XListView.scrollSpeed);
		} else {
			resetScrollState();
		}
	}
}
