/*
 * Runs on the activity's handler and reveals one diagnosis row per second, appending the next name
 * and status from diagnosisData and scrolling to it. The index is diagnosisCount minus
 * remainingCount, so with 3 results it reads indexes 0, 1 and 2 as remainingCount falls from 3 to
 * 1. After the last row, or when stopped, it zeroes the counters, stops the animation, hides
 * cancel and shows the summary.
 */
package com.neusoft.brillianceauto.renault.service.diagnosis;

import android.view.View;

class DiagnosisPollTask implements Runnable {
	final RemoteDiagnosisActivity activity;
	
	DiagnosisPollTask(RemoteDiagnosisActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// If the run was stopped, the animation has ended or no rows remain, it resets the counters
		// and shows the summary instead of adding a row.
		if (!activity.running || activity.animation == null
				|| !activity.animation.isRunning() || activity.remainingCount < 1) {
			activity.diagnosisCount = 0;
			activity.remainingCount = activity.diagnosisCount;
			if (activity.animation != null) {
				activity.animation.stop();
			}
			activity.cancelButton.setVisibility(View.INVISIBLE);
			activity.running = false;
			activity.stopRequested = false;

			activity.registerReceivers();
			return;
		}

		if (activity.remainingCount < 1) {
			return;
		}

		activity.diagnosisItems.add(new DiagnosisItem(activity, activity.diagnosisData.getDiagnosis().get(
				activity.diagnosisCount - activity.remainingCount), activity.diagnosisData
				.getDiagnosisStatus().get(
						activity.diagnosisCount - activity.remainingCount).shortValue()));
		activity.adapter.notifyDataSetChanged();
		activity.remoteList
				.smoothScrollToPosition(activity.adapter.getCount() - 1);

		// Reposted before the last-row check; that next run sees remainingCount 0 and takes the
		// summary branch above.
		activity.handler.postDelayed(this, 1000);

		if (activity.remainingCount == 1) {
			activity.diagnosisCount = 0;
			activity.remainingCount = activity.diagnosisCount;
			if (activity.animation != null) {
				activity.animation.stop();
			}
			activity.cancelButton.setVisibility(View.INVISIBLE);
			activity.stopRequested = false;
			activity.running = false;

			activity.registerReceivers();
		} else {
			activity.remainingCount -= 1;
		}

	}

}
