/*
 * Shows a monthly or weekly driving report of five figures (mileage, top speed, average speed, car
 * care, fuel saving), each with a ranking and a gold, silver or copper trophy for ranks 1 to 3.
 * onCreate sets up the header and today's date, then switchMode opens month view. Every mode
 * switch or previous/next tap moves the tracked year and period and goes through reloadData to
 * loadData. loadData refreshes the next button and date label, then either reuses a list from
 * dataCache or sends an HTTP request, handing DrivingBehaviorCallback the mode, year and period;
 * cacheData and showData are package-visible rather than private.
 */
package com.neusoft.brillianceauto.renault.service.analyze;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.service.analyze.bean.DrivingBehaviorItemBin;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 驾驶行为分析
 */
@ContentView(R.layout.driving_behavior_view)
public class DrivingBehaviorActivty extends BaseActivity implements ViewClickListener {

	/**
	 * The mode codes are also sent as the request's type parameter and form the first part of the
	 * cache key; being finals initialised with constants, they can serve as switch case labels.
	 */
	private final int monthMode = 2;
	private final int weekMode = 1;

	/**
	 * Results keyed by buildCacheKey, created lazily on first use; nothing here removes entries,
	 * so returning to a loaded period reuses its list without a new request.
	 */
	private Map<String, List<DrivingBehaviorItemBin>> dataCache;

	@ViewInject(R.id.customHeadView)
	private CustomHeadView headView;
	@ViewInject(R.id.next)
	private ImageView nextButton;
	@ViewInject(R.id.textData)
	private TextView dateText;
	@ViewInject(R.id.month)
	private TextView monthButton;
	@ViewInject(R.id.week)
	private TextView weekButton;

	@ViewInject(R.id.mileage_num)
	private TextView mileageNumText;
	@ViewInject(R.id.mileage_ranking)
	private TextView mileageRankingText;
	@ViewInject(R.id.consumption_num)
	private TextView consumptionNumText;
	@ViewInject(R.id.consumption_ranking)
	private TextView consumptionRankingText;
	@ViewInject(R.id.use_num)
	private TextView useNumText;
	@ViewInject(R.id.use_ranking)
	private TextView useRankingText;
	@ViewInject(R.id.average_num)
	private TextView averageNumText;
	@ViewInject(R.id.average_ranking)
	private TextView averageRankingText;
	@ViewInject(R.id.highest_num)
	private TextView highestNumText;
	@ViewInject(R.id.highest_ranking)
	private TextView highestRankingText;
	@ViewInject(R.id.mileage_trophy)
	private ImageView mileageTrophy;
	@ViewInject(R.id.consumption_trophy)
	private ImageView consumptionTrophy;
	@ViewInject(R.id.use_trophy)
	private ImageView useTrophy;
	@ViewInject(R.id.average_trophy)
	private ImageView averageTrophy;
	@ViewInject(R.id.highest_trophy)
	private ImageView highestTrophy;

	/**
	 * Stays -1 until initDates calls switchMode, so the navigation switches match no case before
	 * then.
	 */
	private int mode = -1;
	/**
	 * The month view's position (volatileYear, volatileMonth) and the week view's position
	 * (volatileWeekYear, volatileWeek) are tracked separately, so switching modes keeps where each
	 * mode was.
	 */
	private int volatileYear;
	private int volatileWeekYear;

	/**
	 * Set once to today's year and month; updateNavButtons uses them as the upper bound for the
	 * next button.
	 */
	private int monthMaxYear;
	private int metaMonth;
	private int volatileMonth;

	/**
	 * Can be one year ahead of the calendar year when late December already counts as week 1 of
	 * the next year.
	 */
	private int weekMaxYear;
	private int metaWeek;
	private int volatileWeek;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initHeader();
		initDates();
	}

	/**
	 * Left header button callback from ViewClickListener, separate from the lower-case onClick
	 * below; it closes the screen.
	 */
	@Override
	public void OnClick(View v) {
		finish();
	}

	@OnClick({ R.id.month, R.id.week, R.id.last, R.id.next })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.month:
			switchMode(monthMode);
			break;
		case R.id.week:
			switchMode(weekMode);
			break;
		// Previous period: month 1 wraps to month 12 of the prior year, and week 1 wraps to the
		// last week of the prior week-year, e.g. to week 52 when getWeeksInYear returns 52.
		case R.id.last:
			switch (mode) {
			case monthMode:
				volatileMonth--;
				if (volatileMonth < 1) {
					volatileMonth = 12;
					volatileYear--;
				}
				break;
			case weekMode:
				volatileWeek--;
				if (volatileWeek < 1) {
					volatileWeekYear--;
					volatileWeek = getWeeksInYear(volatileWeekYear);
				}
				break;
			}
			// Stepping back always leaves a later period to move to; updateNavButtons inside
			// loadData recomputes the same state.
			nextButton.setEnabled(true);
			reloadData();
			break;
		// No upper check here, because updateNavButtons disables the button once the current
		// period is shown and a disabled view receives no clicks.
		case R.id.next:
			switch (mode) {
			case monthMode:
				volatileMonth++;
				if (volatileMonth > 12) {
					volatileMonth = 1;
					volatileYear++;
				}
				break;
			case weekMode:
				volatileWeek++;
				// The week after the last one that getWeeksInYear reports rolls over to week 1 of
				// the next week-year.
				if (volatileWeek > getWeeksInYear(volatileWeekYear)) {
					volatileWeek = 1;
					volatileWeekYear++;
				}
				break;
			}
			reloadData();
			break;
		}
	}

	private void initHeader() {
		headView.setLeftClickListener(this);
		headView.setHeadTitle(R.string.Driving_Behavior);
	}

	/**
	 * Called once from onCreate: seeds both modes' positions and upper bounds from today, then
	 * opens month view, which triggers the first load.
	 */
	private void initDates() {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		int year = c.get(Calendar.YEAR);
		volatileWeekYear = year;
		volatileYear = year;
		monthMaxYear = year;
		weekMaxYear = year;
		// Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, the form used in the label, the
		// request and the cache key.
		metaMonth = volatileMonth = c.get(Calendar.MONTH) + 1;
		metaWeek = volatileWeek = c.get(Calendar.WEEK_OF_YEAR);
		// Moves c back seven days only to compare week numbers in the check below.
		c.add(Calendar.DAY_OF_MONTH, -7);
		// 12月末已属下一年第1周时，周所在年份加1
		if (volatileWeek < c.get(Calendar.WEEK_OF_YEAR) && metaMonth == 12) {
			// Example: in December, week 1 today against week 52 seven days earlier gives 1 < 52,
			// so week view starts at week 1 of the following year, which also becomes weekMaxYear.
			weekMaxYear = ++volatileWeekYear;
		}
		switchMode(monthMode);
	}

	/**
	 * Disables the button of the active mode and enables the other, then reloads; a value that is
	 * neither code still sets this.mode but changes no buttons and loads nothing.
	 */
	private void switchMode(int mode) {
		this.mode = mode;
		switch (mode) {
		case monthMode:
			monthButton.setEnabled(false);
			weekButton.setEnabled(true);
			break;
		case weekMode:
			monthButton.setEnabled(true);
			weekButton.setEnabled(false);
			break;
		}
		reloadData();
	}

	private void reloadData() {
		switch (mode) {
		case monthMode:
			loadData(mode, volatileYear, volatileMonth);
			break;
		case weekMode:
			loadData(mode, volatileWeekYear, volatileWeek);
			break;
		}
	}

	/**
	 * Key is mode_year_period, e.g. mode 1, year Y and week 10 give "1_Y_10"; the mode prefix
	 * keeps month 10 and week 10 of the same year apart.
	 */
	private String buildCacheKey(int mode, int year, int monthOrWeek) {
		return new StringBuilder(String.valueOf(mode)).append("_").append(year).append("_").append(monthOrWeek)
				.toString();
	}

	/**
	 * Number of the year's last week under the default Calendar week rules; if 31 December reports
	 * week 1, the week of 24 December is used, e.g. 52.
	 */
	private int getWeeksInYear(int year) {
		Calendar c = Calendar.getInstance();
		c.set(year, Calendar.DECEMBER, 31);
		int weeks = c.get(Calendar.WEEK_OF_YEAR);
		if (weeks == 1) { // 12月31日已属下一年第1周时，取7天前所在的周数
			c.add(Calendar.DAY_OF_MONTH, -7);
			weeks = c.get(Calendar.WEEK_OF_YEAR);
		}
		return weeks;
	}

	/**
	 * The nav buttons and date label are updated before the data, so they already match the
	 * requested period while a request is still pending.
	 */
	private void loadData(int mode, int year, int monthOrWeek) {
		updateNavButtons();
		dateText.setText(mode == monthMode ? String.format(getString(R.string.service_year_month), year, monthOrWeek)
				: String.format(getString(R.string.service_year_week), year, monthOrWeek));
		List<DrivingBehaviorItemBin> data = getCachedData(mode, year, monthOrWeek);
		if (data != null) {
			showData(data);
		} else {
			// The same period number goes out as both month and week, next to type holding the
			// mode code.
			RequestParams params = CustomApplication.getRequestParamsInstance();
			params.addQueryStringParameter("type", String.valueOf(mode));
			params.addQueryStringParameter("year", String.valueOf(year));
			params.addQueryStringParameter("month", String.valueOf(monthOrWeek));
			params.addQueryStringParameter("week", String.valueOf(monthOrWeek));
			// The callback gets the same mode, year and period that form this period's cache key.
			getHttp().send(HttpMethod.GET,
					CustomApplication.convertURL("driveReport/" + CustomApplication.getUserInfo().getId()), params,
					new DrivingBehaviorCallback(this, mode, year, monthOrWeek));
		}
	}

	/**
	 * Returns null on a cache miss, which makes loadData send a request.
	 */
	private List<DrivingBehaviorItemBin> getCachedData(int mode, int year, int monthOrWeek) {
		if (dataCache == null) {
			dataCache = new HashMap<String, List<DrivingBehaviorItemBin>>();
		}
		return dataCache.get(buildCacheKey(mode, year, monthOrWeek));
	}

	/**
	 * A null list is not stored, so that period is requested again on its next visit; an empty
	 * list is stored and later shows as empty.
	 */
	final void cacheData(int mode, int year, int monthOrWeek, List<DrivingBehaviorItemBin> data) {
		if (dataCache == null) {
			dataCache = new HashMap<String, List<DrivingBehaviorItemBin>>();
		}
		if (data != null) {
			dataCache.put(buildCacheKey(mode, year, monthOrWeek), data);
		}
	}

	/**
	 * For a non-empty list each item fills the row its dataType selects (1 fuel saving, 2 car
	 * care, 3 average speed, 4 top speed, 5 mileage); null items and other types are skipped, and
	 * rows with no item keep their earlier text. A null or empty list shows the empty string
	 * resource in every row with no trophy.
	 */
	void showData(List<DrivingBehaviorItemBin> data) {
		if (data != null && data.size() > 0) {
			for (DrivingBehaviorItemBin bin : data) {
				if (bin != null) {
					switch (bin.dataType) {
					case 5: // 里程
						mileageNumText.setText(String.valueOf(bin.dataValue));
						mileageRankingText
								.setText(String.format(getResources().getString(R.string.service_ranking), bin.leval));
						mileageTrophy.setVisibility(View.VISIBLE);
						// Ranks 1, 2 and 3 pick gold, silver and copper; any other rank hides the
						// trophy, e.g. rank 4 still shows its ranking text but no icon.
						switch (bin.leval) {
						case 1:
							mileageTrophy.setImageResource(R.drawable.resizeapi_gold);
							break;
						case 2:
							mileageTrophy.setImageResource(R.drawable.resizeapi_silver);
							break;
						case 3:
							mileageTrophy.setImageResource(R.drawable.resizeapi_copper);
							break;
						default:
							mileageTrophy.setVisibility(View.GONE);
							break;
						}
						break;
					case 4: // 最高时速
						highestNumText.setText(String.valueOf(bin.dataValue));
						highestRankingText
								.setText(String.format(getResources().getString(R.string.service_ranking), bin.leval));
						highestTrophy.setVisibility(View.VISIBLE);
						switch (bin.leval) {
						case 1:
							highestTrophy.setImageResource(R.drawable.resizeapi_gold);
							break;
						case 2:
							highestTrophy.setImageResource(R.drawable.resizeapi_silver);
							break;
						case 3:
							highestTrophy.setImageResource(R.drawable.resizeapi_copper);
							break;
						default:
							highestTrophy.setVisibility(View.GONE);
							break;
						}
						break;
					case 3: // 平均车速
						averageNumText.setText(String.valueOf(bin.dataValue));
						averageRankingText
								.setText(String.format(getResources().getString(R.string.service_ranking), bin.leval));
						averageTrophy.setVisibility(View.VISIBLE);
						switch (bin.leval) {
						case 1:
							averageTrophy.setImageResource(R.drawable.resizeapi_gold);
							break;
						case 2:
							averageTrophy.setImageResource(R.drawable.resizeapi_silver);
							break;
						case 3:
							averageTrophy.setImageResource(R.drawable.resizeapi_copper);
							break;
						default:
							averageTrophy.setVisibility(View.GONE);
							break;
						}
						break;
					case 2: // 爱车度
						useNumText.setText(String.valueOf(bin.dataValue));
						useRankingText
								.setText(String.format(getResources().getString(R.string.service_ranking), bin.leval));
						useTrophy.setVisibility(View.VISIBLE);
						switch (bin.leval) {
						case 1:
							useTrophy.setImageResource(R.drawable.resizeapi_gold);
							break;
						case 2:
							useTrophy.setImageResource(R.drawable.resizeapi_silver);
							break;
						case 3:
							useTrophy.setImageResource(R.drawable.resizeapi_copper);
							break;
						default:
							useTrophy.setVisibility(View.GONE);
							break;
						}
						break;
					case 1: // 省油大户
						consumptionNumText.setText(String.valueOf(bin.dataValue));
						consumptionRankingText
								.setText(String.format(getResources().getString(R.string.service_ranking), bin.leval));
						consumptionTrophy.setVisibility(View.VISIBLE);
						switch (bin.leval) {
						case 1:
							consumptionTrophy.setImageResource(R.drawable.resizeapi_gold);
							break;
						case 2:
							consumptionTrophy.setImageResource(R.drawable.resizeapi_silver);
							break;
						case 3:
							consumptionTrophy.setImageResource(R.drawable.resizeapi_copper);
							break;
						default:
							consumptionTrophy.setVisibility(View.GONE);
							break;
						}
						break;
					}
				}
			}
		} else {
			// The ranking text is formatted with the empty placeholder in place of a rank number.
			mileageNumText.setText(R.string.service_empty);
			mileageRankingText.setText(String.format(getResources().getString(R.string.service_ranking),
					getResources().getString(R.string.service_empty)));
			mileageTrophy.setVisibility(View.GONE);
			useNumText.setText(R.string.service_empty);
			useRankingText.setText(String.format(getResources().getString(R.string.service_ranking),
					getResources().getString(R.string.service_empty)));
			useTrophy.setVisibility(View.GONE);
			consumptionNumText.setText(R.string.service_empty);
			consumptionRankingText.setText(String.format(getResources().getString(R.string.service_ranking),
					getResources().getString(R.string.service_empty)));
			consumptionTrophy.setVisibility(View.GONE);
			averageNumText.setText(R.string.service_empty);
			averageRankingText.setText(String.format(getResources().getString(R.string.service_ranking),
					getResources().getString(R.string.service_empty)));
			averageTrophy.setVisibility(View.GONE);
			highestNumText.setText(R.string.service_empty);
			highestRankingText.setText(String.format(getResources().getString(R.string.service_ranking),
					getResources().getString(R.string.service_empty)));
			highestTrophy.setVisibility(View.GONE);
		}
	}

	/**
	 * Next is disabled once the shown period is at or past today's: in month mode, monthMaxYear
	 * with volatileMonth equal to metaMonth disables it, while one month earlier enables it; week
	 * mode works the same with weekMaxYear and metaWeek.
	 */
	private void updateNavButtons() {
		switch (mode) {
		case monthMode:
			if (volatileYear > monthMaxYear) {
				nextButton.setEnabled(false);
			} else if (volatileYear == monthMaxYear && volatileMonth >= metaMonth) {
				nextButton.setEnabled(false);
			} else {
				nextButton.setEnabled(true);
			}
			break;
		case weekMode:
			if (volatileWeekYear > weekMaxYear) {
				nextButton.setEnabled(false);
			} else if (volatileWeekYear == weekMaxYear && volatileWeek >= metaWeek) {
				nextButton.setEnabled(false);
			} else {
				nextButton.setEnabled(true);
			}
			break;
		}
	}

}
