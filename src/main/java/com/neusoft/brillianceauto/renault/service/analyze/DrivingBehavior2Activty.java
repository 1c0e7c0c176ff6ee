/*
 * Shows a driving behaviour report for a day, a week or a month. onCreate injects the views,
 * builds the sixteen item titles, renders an empty report and then requests yesterday's daily
 * report. The three period buttons share currentType and one cached bean per period. Pressing the
 * button that is already selected opens a picker popup. Pressing another one shows that period's
 * cached bean, or requests the previous period through loadReport. loadReport hands the response
 * to DrivingBehaviorRequestCallback, and any failure while sending goes through clearReport, which
 * renders the empty report.
 */
package com.neusoft.brillianceauto.renault.service.analyze;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.DensityUtils;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.service.analyze.bean.DrivingBehaviorNetBean;
import com.neusoft.brillianceauto.renault.widget.HorizontalListView;
import com.neusoft.brillianceauto.renault.widget.datepicker.DateUtils;
import com.neusoft.brillianceauto.renault.widget.datepicker.MonthDateView;
import com.neusoft.brillianceauto.renault.widget.datepicker.MoonView;
import com.neusoft.brillianceauto.renault.widget.datepicker.WeekView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@ContentView(R.layout.driving_behavior2_view)
public class DrivingBehavior2Activty extends BaseActivity implements ViewClickListener {

	/**
	 * Request type codes. Each is appended to the request path in loadReport and compared with
	 * currentType and in clearReport.
	 */
	static int DAY_TYPE = 1;
	static int WEEK_TYPE = 2;
	static int MOON_TYPE = 3;

	@ViewInject(R.id.ll_score)
	private LinearLayout scoreLayout;
	@ViewInject(R.id.tv_expert_advice)
	private TextView expertAdviceView;
	@ViewInject(R.id.horizon_listview)
	private HorizontalListView horizonListView;

	/**
	 * Notified at the end of every showReport, after items has been rebuilt.
	 */
	private DrivingBehaviorAdapter adapter;
	/**
	 * Rebuilt by showReport with exactly one entry per title, in title order. initViews creates
	 * it, so it is null until initViews has run.
	 */
	List<DrivingBehaviorItem> items;
	/**
	 * Sixteen labels. Index i must match case i of the switch in showReport, or values land under
	 * the wrong title.
	 */
	private String[] itemTitles;
	// 日报
	DrivingBehaviorNetBean dayBean;
	// 周报
	DrivingBehaviorNetBean weekBean;
	// 月报
	DrivingBehaviorNetBean moonBean;

	@ViewInject(R.id.customHeadView)
	private CustomHeadView headView;
	@ViewInject(R.id.ctrlButton)
	private LinearLayout ctrlLayout;
	@ViewInject(R.id.dayButton)
	private Button dayButton;
	@ViewInject(R.id.weekButton)
	private Button weekButton;
	@ViewInject(R.id.moonButton)
	private Button moonButton;

	// 1代表日 2代表周 3代表月
	private int currentType;

	/**
	 * Each popup is rebuilt on every picker open and replaces the old reference. closePopupWindow
	 * dismisses whichever of the three exist.
	 */
	PopupWindow dayPopup;
	private MonthDateView monthDateView;
	PopupWindow moonPopup;
	private MoonView moonView;
	PopupWindow weekPopup;
	private WeekView weekView;
	private String[] weekNames;
	private TextView weekText;
	private TextView dateText;
	TextView yearText;
	TextView moonText;

	// 评分背景图
	@ViewInject(R.id.iv_score_bg)
	private ImageView scoreBgView;

	/**
	 * Eleven ring images, indexed by the score rounded to the nearest ten. For example, a score of
	 * 72 falls in [65,75) and uses index 7, and 100 uses index 10.
	 */
	private int[] scoreBgIds = { R.drawable.analyze_circle, R.drawable.analyze_circle_10,
			R.drawable.analyze_circle_20, R.drawable.analyze_circle_30, R.drawable.analyze_circle_40,
			R.drawable.analyze_circle_50, R.drawable.analyze_circle_60, R.drawable.analyze_circle_70,
			R.drawable.analyze_circle_80, R.drawable.analyze_circle_90, R.drawable.analyze_circle_100 };

	/**
	 * Passed to the picker views' setSelectDefaultView as the year and month to preselect. They
	 * start as empty strings.
	 */
	String dayYear = "";
	String dayMonth = "";
	String moonYear = "";
	String moonMonth = "";
	String weekYear = "";
	String weekMonth = "";

	@SuppressLint("HandlerLeak")
	Handler handler = new DismissHandler(this);

	/**
	 * "#.#" keeps at most one decimal digit and drops a trailing zero, so 1.50 formats as "1.5"
	 * and 2.0 as "2".
	 */
	DecimalFormat dFormat = new DecimalFormat("#.#");

	/**
	 * 将秒格式化为时间
	 * 
	 * @param data
	 * @return
	 */
	private String formatDuration(String data) {
		// result becomes "" before parsing, so null, non-numeric, negative or NaN input returns an
		// empty string rather than null.
		String result = null;
		try {
			result = "";
			double second = Double.parseDouble(data);
			// Durations under 59.5 s are rounded to whole seconds, so 59.4 gives "59". From 59.5
			// upward, the rounding would give "60" seconds, so minutes are used instead.
			if (second >= 0 && second < 59.5) {
				result = result + ((int) (second + 0.5));
				result = result + getResources().getString(R.string.driving_behavior_unit13);
			} else if (second >= 59.5 && second < 3597) {
				// The formatted value is parsed back to a double, so a whole number prints with
				// ".0". For example, 90 s gives "1.5" and 120 s gives "2.0".
				result = result + Double.parseDouble(dFormat.format((second / 60)));
				result = result + getResources().getString(R.string.driving_behavior_unit12);
			} else if (second >= 3597) {
				result = result + Double.parseDouble(dFormat.format((second / 3600)));
				result = result + getResources().getString(R.string.driving_behavior_unit1);
			}

		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 请求报告
	 * 
	 * @param requestType
	 */
	final void loadReport(final int requestType, String year, String timeString) {
		try {
			// Query parameters are the year plus a period string whose format depends on the type,
			// such as "MM-dd" for a day, a month number, or a week number.
			RequestParams params = CustomApplication.getRequestParamsInstance();
			params.addQueryStringParameter("year", year);
			params.addQueryStringParameter("timestring", timeString);
			// The request type is the last path segment. For example, a weekly report requests
			// "driveBehaviorReport/2".
			String reqbody = "driveBehaviorReport/" + requestType;
			// The callback receives the activity and the request type, so the response can be tied
			// to the period that asked for it.
			getHttp().send(HttpRequest.HttpMethod.GET, CustomApplication.convertURL(reqbody), params,
					new DrivingBehaviorRequestCallback(this, requestType));
		} catch (Exception e) {
			// Only errors raised while building or sending the request reach this point. The
			// cached bean for this type is dropped and an empty report is drawn before the alert
			// appears.
			hideProgressDialog();
			clearReport(requestType);
			showAlertDialogOk(getString(R.string.request_error_prompt), getString(R.string.btn_ok));
			LogUtils.e("【驾驶行为分析】失败... : ", e);
		}
	}

	/**
	 * 展示报告到UI上
	 * 
	 * @param report
	 */
	void showReport(DrivingBehaviorNetBean report) {
		// The score stays at 100 when the report, its message or its score is missing or not an
		// integer. An empty or cleared report therefore shows 100 with the full ring.
		int score = 100;
		try {
			if (report != null && report.getMessage() != null && report.getMessage().getScore() != null)
				score = Integer.parseInt(report.getMessage().getScore());
		} catch (Exception e) {
		}

		try {
			scoreLayout.removeAllViews();
			// One image is drawn per character of the score's decimal string. For example, 85
			// gives the images for "8" and "5". Characters without a matching image, such as the
			// minus sign of a negative score, are skipped by the continue.
			for (int index = 0; index <new StringBuilder(String.valueOf(score)).toString().length(); index++) {
				String num = new StringBuilder(String.valueOf(score)).toString().substring(index, index + 1);
				ImageView img = new ImageView(this);
				// Each digit image is 112 × 126 dp, converted to pixels for the screen density.
				LayoutParams params = new LayoutParams(DensityUtils.dip2px(this, 112),
						DensityUtils.dip2px(this, 126));
				if(index==0){
					params.setMargins(0, 0, 0, 0);
				}else{
					// Every digit after the first is shifted 70 dp to the left, overlapping the
					// previous image. Consecutive digits therefore start 42 dp apart.
					params.setMargins(-DensityUtils.dip2px(this, 70), 0, 0, 0);
				}
				img.setLayoutParams(params);
				if (num.equals("0")) {
					img.setImageResource(R.drawable.s_0);
				} else if (num.equals("1")) {
					img.setImageResource(R.drawable.s_1);
				} else if (num.equals("2")) {
					img.setImageResource(R.drawable.s_2);
				} else if (num.equals("3")) {
					img.setImageResource(R.drawable.s_3);
				} else if (num.equals("4")) {
					img.setImageResource(R.drawable.s_4);
				} else if (num.equals("5")) {
					img.setImageResource(R.drawable.s_5);
				} else if (num.equals("6")) {
					img.setImageResource(R.drawable.s_6);
				} else if (num.equals("7")) {
					img.setImageResource(R.drawable.s_7);
				} else if (num.equals("8")) {
					img.setImageResource(R.drawable.s_8);
				} else if (num.equals("9")) {
					img.setImageResource(R.drawable.s_9);
				} else if (num.equals(".")) {
					img.setImageResource(R.drawable.pot);
				} else {
					continue;
				}
				scoreLayout.addView(img);
			}

			// The bands are ten wide and centred on multiples of ten. Anything below 5, including
			// negative scores, gets the empty ring, and anything from 95 up gets the full one.
			if (score < 5) {
				scoreBgView.setImageResource(scoreBgIds[0]);
			} else if (score >= 5 && score < 15) {
				scoreBgView.setImageResource(scoreBgIds[1]);
			} else if (score >= 15 && score < 25) {
				scoreBgView.setImageResource(scoreBgIds[2]);
			} else if (score >= 25 && score < 35) {
				scoreBgView.setImageResource(scoreBgIds[3]);
			} else if (score >= 35 && score < 45) {
				scoreBgView.setImageResource(scoreBgIds[4]);
			} else if (score >= 45 && score < 55) {
				scoreBgView.setImageResource(scoreBgIds[5]);
			} else if (score >= 55 && score < 65) {
				scoreBgView.setImageResource(scoreBgIds[6]);
			} else if (score >= 65 && score < 75) {
				scoreBgView.setImageResource(scoreBgIds[7]);
			} else if (score >= 75 && score < 85) {
				scoreBgView.setImageResource(scoreBgIds[8]);
			} else if (score >= 85 && score < 95) {
				scoreBgView.setImageResource(scoreBgIds[9]);
			} else if (score >= 95) {
				scoreBgView.setImageResource(scoreBgIds[10]);
			}

		} catch (Exception e) {
			// If drawing fails, the fallback shows a single "0" digit with the empty ring.
			scoreLayout.removeAllViews();
			ImageView img = new ImageView(this);
			LayoutParams params = new LayoutParams(DensityUtils.dip2px(this, 112), DensityUtils.dip2px(this, 126));
			params.setMargins(0, 0, 0, 0);
			img.setLayoutParams(params);
			img.setImageResource(R.drawable.s_0);
			scoreLayout.addView(img);

			scoreBgView.setImageResource(scoreBgIds[0]);
		}

		// Each case below adds exactly one item on every path, including missing fields and
		// exceptions. The list therefore always ends with one entry per title.
		items.clear();
	
		for (int i = 0; i < itemTitles.length; i++) {
			switch (i) {
			// Duration fields go through formatDuration, and so do cases 6 and 10 to 13. A missing
			// or unparseable value shows as an empty string.
			case 0:// 行驶时长
				try {
					if (report != null && report.getMessage() != null && report.getMessage().getRunTimes() != null) {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], formatDuration(report.getMessage()
								.getRunTimes())));
					} else {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
					}
				} catch (Exception e) {
					items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
				}
				break;
			// Count fields are shown as the raw value with the unit2 suffix appended. Cases 2 to
			// 5, 14 and 15 follow the same pattern.
			case 1:// 越规次数
				try {
					if (report != null && report.getMessage() != null && report.getMessage().getOutTimes() != null) {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], new StringBuilder(String.valueOf(report
								.getMessage().getOutTimes()))
								.append((getResources()
										.getString(R.string.driving_behavior_unit2))).toString()));
					} else {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
					}
				} catch (Exception e) {
					items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
				}
				break;
			case 2:// 急加速
				try {
					if (report != null && report.getMessage() != null && report.getMessage().getSuddenUp() != null) {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], new StringBuilder(String.valueOf(report
								.getMessage().getSuddenUp())).append((getResources().getString(R.string.driving_behavior_unit2))).toString()));
					} else {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
					}
				} catch (Exception e) {
					items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
				}
				break;
			case 3:// 急减速
				try {
					if (report != null && report.getMessage() != null && report.getMessage().getSuddenDec() != null) {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], new StringBuilder(String.valueOf(report
								.getMessage().getSuddenDec())).append((getResources().getString(R.string.driving_behavior_unit2))).toString()));
					} else {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
					}
				} catch (Exception e) {
					items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
				}
				break;
			case 4:// 急转弯
				try {
					if (report != null && report.getMessage() != null && report.getMessage().getSuddenTurn() != null) {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], new StringBuilder(String.valueOf(report
								.getMessage().getSuddenTurn())).append((getResources().getString(R.string.driving_behavior_unit2))).toString()));
					} else {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
					}
				} catch (Exception e) {
					items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
				}
				break;
			case 5:// 疲劳驾驶次数
				try {
					if (report != null && report.getMessage() != null
							&& report.getMessage().getTireDriveTimes() != null) {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], new StringBuilder(String.valueOf(report
								.getMessage().getTireDriveTimes())).append((getResources().getString(R.string.driving_behavior_unit2))).toString()));
					} else {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
					}
				} catch (Exception e) {
					items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
				}
				break;
			case 6:// 超速驾驶时长
				try {
					if (report != null && report.getMessage() != null && report.getMessage().getSpeedingDrive() != null) {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], formatDuration(report.getMessage()
								.getSpeedingDrive())));
					} else {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
					}
				} catch (Exception e) {
					items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
				}
				break;
			// Maximum speed uses unit3, average oil uses unit5 and range uses unit4. No rounding
			// is applied, so values appear as the server sent them.
			case 7:// 最高车速
				try {
					if (report != null && report.getMessage() != null && report.getMessage().getMaxSpeed() != null) {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], new StringBuilder(String.valueOf(report
								.getMessage().getMaxSpeed())).append((getResources().getString(R.string.driving_behavior_unit3))).toString()));
					} else {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
					}
				} catch (Exception e) {
					items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
				}
				break;
			case 8:// 平均油耗L
				try {
					if (report != null && report.getMessage() != null && report.getMessage().getAvgOil() != null) {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], new StringBuilder(String.valueOf(report
								.getMessage().getAvgOil())).append((getResources().getString(R.string.driving_behavior_unit5))).toString()));
					} else {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
					}
				} catch (Exception e) {
					items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
				}
				break;
			case 9:// 平均续航
				try {
					if (report != null && report.getMessage() != null && report.getMessage().getMailRange() != null) {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], new StringBuilder(String.valueOf(report
								.getMessage().getMailRange())).append((getResources().getString(R.string.driving_behavior_unit4))).toString()));
					} else {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
					}
				} catch (Exception e) {
					items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
				}
				break;
			case 10:// 0~1小时行驶时长DriveTime1
				try {
					if (report != null && report.getMessage() != null && report.getMessage().getDriveTime1() != null) {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], formatDuration(report.getMessage()
								.getDriveTime1())));
					} else {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
					}
				} catch (Exception e) {
					items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
				}
				break;
			case 11:// 1~2小时行驶时长DriveTime2
				try {
					if (report != null && report.getMessage() != null && report.getMessage().getDriveTime2() != null) {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], formatDuration(report.getMessage()
								.getDriveTime2())));
					} else {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
					}
				} catch (Exception e) {
					items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
				}
				break;
			case 12:// 2~3小时行驶时长DriveTime3
				try {
					if (report != null && report.getMessage() != null && report.getMessage().getDriveTime3() != null) {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], formatDuration(report.getMessage()
								.getDriveTime3())));
					} else {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
					}
				} catch (Exception e) {
					items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
				}
				break;
			case 13:// 大于三小时行驶时长DriveTime4
				try {
					if (report != null && report.getMessage() != null && report.getMessage().getDriveTime4() != null) {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], formatDuration(report.getMessage()
								.getDriveTime4())));
					} else {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
					}
				} catch (Exception e) {
					items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
				}
				break;
			case 14:// 交通拥堵次数
				try {
					if (report != null && report.getMessage() != null
							&& report.getMessage().getTrafficGridlockTimes() != null) {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], new StringBuilder(String.valueOf(report
								.getMessage().getTrafficGridlockTimes())).append((getResources().getString(R.string.driving_behavior_unit2))).toString()));
					} else {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
					}
				} catch (Exception e) {
					items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
				}
				break;
			case 15:// 0点到4点出勤次数
				try {
					if (report != null && report.getMessage() != null
							&& report.getMessage().getDaybreakOutTimes() != null) {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], new StringBuilder(String.valueOf(report
								.getMessage().getDaybreakOutTimes())).append((getResources().getString(R.string.driving_behavior_unit2))).toString()));
					} else {
						items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
					}
				} catch (Exception e) {
					items.add(new DrivingBehaviorItem(this, itemTitles[i], ""));
				}
				break;
			}

		}

		// The adapter is notified after the whole list is rebuilt.
		adapter.notifyDataSetChanged();

		// 专家建议
		try {
			// A missing suggestion clears the advice text, so text from an earlier period is not
			// left on screen.
			if (report != null && report.getMessage() != null && report.getMessage().getSuggestion() != null) {
				expertAdviceView.setText(report.getMessage().getSuggestion());
			} else {
				expertAdviceView.setText("");
			}
		} catch (Exception e) {
			expertAdviceView.setText("");
		}
	}

	/**
	 * 清除报告 表示没有该时间段的报告
	 * 
	 * @param requestType
	 */
	final void clearReport(int requestType) {
		// The cached bean for the period is dropped, so the next switch to that period requests it
		// again. The empty report is then drawn with a score of 100 and blank values. An unknown
		// type does nothing.
		if (requestType == DAY_TYPE) {
			dayBean = null;
			showReport(dayBean);
		} else if (requestType == WEEK_TYPE) {
			weekBean = null;
			showReport(weekBean);
		} else if (requestType == MOON_TYPE) {
			moonBean = null;
			showReport(moonBean);
		}
	}

	private void initViews() {
		// The activity is registered as the header's left-click listener, so a tap there reaches
		// OnClick and closes the screen.
		headView.setLeftClickListener(this);
		headView.setHeadTitle(R.string.Driving_Behavior);

		// 默认选中日报
		currentType = DAY_TYPE;
		dayButton.setTextColor(getResources().getColor(R.color.white));
		weekButton.setTextColor(getResources().getColor(R.color.bule_safe));
		moonButton.setTextColor(getResources().getColor(R.color.bule_safe));
		ctrlLayout.setBackgroundResource(R.drawable.analyze_select_left);

		// items, adapter and itemTitles must all exist before any showReport call. For this reason
		// onCreate calls initViews before its first showReport.
		items = new ArrayList<DrivingBehaviorItem>();
		adapter = new DrivingBehaviorAdapter(this);
		horizonListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// The horizontal item strip is fixed at 100 dp high.
		ViewGroup.LayoutParams params = horizonListView.getLayoutParams();
		params.height = DensityUtils.dip2px(this, 100);
		horizonListView.setLayoutParams(params);

		// 分析项
		itemTitles = new String[] { getResources().getString(R.string.driving_behavior_runTimes),//行驶时长
				getResources().getString(R.string.driving_behavior_outTimes),//越规次数
				getResources().getString(R.string.driving_behavior_suddenUp),//急加速
				getResources().getString(R.string.driving_behavior_suddenDec),//急减速
				getResources().getString(R.string.driving_behavior_suddenTurn),//急转弯
				getResources().getString(R.string.driving_behavior_tireDriveTimes),//疲劳驾驶次数
				getResources().getString(R.string.driving_behavior_speedingDrive),//超速驾驶时长
				getResources().getString(R.string.driving_behavior_maxSpeed),//最高车速
				getResources().getString(R.string.driving_behavior_avgOil),//平均油耗
				getResources().getString(R.string.driving_behavior_mailRange),//平均续航
				getResources().getString(R.string.driving_behavior_driveTime1),//0~1小时行驶时长
				getResources().getString(R.string.driving_behavior_driveTime2),//1~2小时行驶时长
				getResources().getString(R.string.driving_behavior_driveTime3),//2~3小时行驶时长
				getResources().getString(R.string.driving_behavior_driveTime4),//大于三小时行驶时长
				getResources().getString(R.string.driving_behavior_trafficGridlockTimes),//交通拥堵次数
				getResources().getString(R.string.driving_behavior_daybreakOutTimes),//0点到4点出勤次数
				 };
	}

	// 点击
	@Override
	public void OnClick(View v) {
		// Only the header's left click is wired to this listener, and it closes the activity.
		finish();
	}

	public void closePopupWindow() {
		// Each popup is dismissed only if it has been created at least once.
		if (dayPopup != null) {
			dayPopup.dismiss();
		}
		if (moonPopup != null) {
			moonPopup.dismiss();
		}
		if (weekPopup != null) {
			weekPopup.dismiss();
		}
	}

	@OnClick(R.id.dayButton)
	public void onClickdayButton(View v) {
		dayButton.setTextColor(getResources().getColor(R.color.white));
		weekButton.setTextColor(getResources().getColor(R.color.bule_safe));
		moonButton.setTextColor(getResources().getColor(R.color.bule_safe));
		ctrlLayout.setBackgroundResource(R.drawable.analyze_select_left);

		// A second tap on the already selected day button closes any open popup and opens the date
		// picker. Otherwise the cached daily report is shown, or yesterday's report is requested.
		if (currentType == DAY_TYPE) {
			closePopupWindow();
			showPopupWindow1(v);
		} else {
			if (dayBean == null) {

				// Calendar.add rolls across month and year boundaries. On the first of a month,
				// this gives the last day of the previous month, with the year adjusted in
				// January.
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DATE, -1);
				int _year = cal.get(Calendar.YEAR);
				int _monthOfYear = cal.get(Calendar.MONTH) + 1;// 注意,java的月份是从0开始算的
				int _dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

				// Builds "MM-dd" with zero padding. For example, a 5th of March yesterday gives
				// "03-05", and the year is sent separately.
				String time = "";
				if (_monthOfYear > 0 && _monthOfYear <= 9) {
					time = new StringBuilder(String.valueOf(time)).append("0").append(_monthOfYear).append("-")
							.toString();
				} else {
					time = new StringBuilder(String.valueOf(time)).append(_monthOfYear).append("-").toString();
				}
				if (_dayOfMonth > 0 && _dayOfMonth <= 9) {
					time = new StringBuilder(String.valueOf(time)).append("0").append(_dayOfMonth).toString();
				} else {
					time = new StringBuilder(String.valueOf(time)).append(_dayOfMonth).toString();
				}

				loadReport(DAY_TYPE, new StringBuilder(String.valueOf(_year)).toString(), time);
			} else {
				showReport(dayBean);
			}
		}
		// Set after the check above, so the next tap on this button opens the picker.
		currentType = DAY_TYPE;
	}

	@OnClick(R.id.moonButton)
	public void onClickmoonButton(View v) {
		dayButton.setTextColor(getResources().getColor(R.color.bule_safe));
		weekButton.setTextColor(getResources().getColor(R.color.bule_safe));
		moonButton.setTextColor(getResources().getColor(R.color.white));
		ctrlLayout.setBackgroundResource(R.drawable.analyze_select_right);

		// Same pattern as the day button: a repeat tap opens the month picker, and otherwise the
		// cached report is shown or last month is requested.
		if (currentType == MOON_TYPE) {
			closePopupWindow();
			showPopupWindow2(v);
		} else {
			if (moonBean == null) {

				Calendar cal = Calendar.getInstance();
				// This steps back one calendar month. Run in January, it gives month 12 and the
				// previous year.
				cal.add(Calendar.MONTH, -1);
				int _year = cal.get(Calendar.YEAR);
				int _monthOfYear = cal.get(Calendar.MONTH) + 1;// 注意,java的月份是从0开始算的

				// Unlike the day format, the month number is not zero-padded, so July is sent as
				// "7".
				String time = new StringBuilder(String.valueOf(_monthOfYear)).toString();

				loadReport(MOON_TYPE, new StringBuilder(String.valueOf(_year)).toString(), time);
			} else {
				showReport(moonBean);
			}
		}
		currentType = MOON_TYPE;
	}

	@OnClick(R.id.weekButton)
	public void onClickweekButton(View v) {
		dayButton.setTextColor(getResources().getColor(R.color.bule_safe));
		weekButton.setTextColor(getResources().getColor(R.color.white));
		moonButton.setTextColor(getResources().getColor(R.color.bule_safe));
		ctrlLayout.setBackgroundResource(R.drawable.analyze_select_middle);

		// A repeat tap opens the week picker. Otherwise the cached weekly report is shown, or the
		// week before the current one is requested.
		if (currentType == WEEK_TYPE) {
			closePopupWindow();
			showPopupWindow3(v);
		} else {
			if (weekBean == null) {

				Calendar cal = Calendar.getInstance();
				int _year = cal.get(Calendar.YEAR);
				int _monthOfYear = cal.get(Calendar.MONTH) + 1;// 注意,java的月份是从0开始算的
				int _dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

				// DateUtils takes a zero-based month, hence the "- 1". Week 1 has no earlier week
				// in the same year, so that case asks for the previous year's last week.
				int week = DateUtils.getWeekOfYear(_year, _monthOfYear - 1, _dayOfMonth);
				if (week == 1) {
					// The previous year's final week is computed from 31 December (month index
					// 11), with DateUtils.doDistinctWeekCount for December added to it.
					loadReport(WEEK_TYPE, new StringBuilder(String.valueOf(_year - 1)).toString(),
							new StringBuilder(String.valueOf(DateUtils.getWeekOfYear(_year - 1, 11, 31)
									+ DateUtils.doDistinctWeekCount(_year - 1, 11))).toString());
				} else {
					// For any other week, the number sent is the current week minus one, plus
					// DateUtils.doDistinctWeekCount for the current zero-based month.
					loadReport(
							WEEK_TYPE,
							new StringBuilder(String.valueOf(_year)).toString(),
							new StringBuilder(String.valueOf(DateUtils.getWeekOfYear(_year, _monthOfYear - 1,
									_dayOfMonth) - 1 + DateUtils.doDistinctWeekCount(_year, _monthOfYear - 1)))
									.toString());
				}
			} else {
				showReport(weekBean);
			}
		}
		currentType = WEEK_TYPE;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before initViews, which reads the injected views.
		ViewUtils.inject(this);
		initViews();

		// dayBean is still null here, so the screen first shows the empty report (score 100, blank
		// values) until a response is handled.
		showReport(dayBean);

		// Computes the same yesterday "MM-dd" string as onClickdayButton, so the first load
		// matches what the day button would request.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		int _year = cal.get(Calendar.YEAR);
		int _monthOfYear = cal.get(Calendar.MONTH) + 1;// 注意,java的月份是从0开始算的
		int _dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

		String time = "";
		if (_monthOfYear > 0 && _monthOfYear <= 9) {
			time = new StringBuilder(String.valueOf(time)).append("0").append(_monthOfYear).append("-").toString();
		} else {
			time = new StringBuilder(String.valueOf(time)).append(_monthOfYear).append("-").toString();
		}
		if (_dayOfMonth > 0 && _dayOfMonth <= 9) {
			time = new StringBuilder(String.valueOf(time)).append("0").append(_dayOfMonth).toString();
		} else {
			time = new StringBuilder(String.valueOf(time)).append(_dayOfMonth).toString();
		}

		loadReport(DAY_TYPE, new StringBuilder(String.valueOf(_year)).toString(), time);
	}

	public void showPopupWindow1(View parent) {
		View popupView = LayoutInflater.from(this).inflate(R.layout.widget_date, null);
		// Indexed by Calendar.DAY_OF_WEEK - 1. Because Calendar.SUNDAY is 1, index 0 (week17) is
		// used on Sundays.
		weekNames = new String[] { getResources().getString(R.string.week17),
				getResources().getString(R.string.week11), getResources().getString(R.string.week12),
				getResources().getString(R.string.week13), getResources().getString(R.string.week14),
				getResources().getString(R.string.week15), getResources().getString(R.string.week16) };

		monthDateView = (MonthDateView) popupView.findViewById(R.id.monthDateView);
		// Preselects the day picker with dayYear and dayMonth.
		monthDateView.setSelectDefaultView(dayYear, dayMonth);
		weekText = (TextView) popupView.findViewById(R.id.tv_week);
		dateText = (TextView) popupView.findViewById(R.id.tv_date);
		yearText = (TextView) popupView.findViewById(R.id.tv_year);
		moonText = (TextView) popupView.findViewById(R.id.tv_moon);

		// The popup header shows today's date and weekday, not the date of the displayed report.
		Calendar cal = Calendar.getInstance();
		int _year = cal.get(Calendar.YEAR);
		int _monthOfYear = cal.get(Calendar.MONTH) + 1;// 注意,java的月份是从0开始算的
		int _dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		int _day = cal.get(Calendar.DAY_OF_WEEK);

		dateText.setText(new StringBuilder(String.valueOf(_year))
				.append(getResources().getString(R.string.year))
				.append(_monthOfYear)
				.append(getResources().getString(R.string.moon))
				.append(_dayOfMonth)
				.append(getResources().getString(R.string.day)).toString());
		weekText.setText(weekNames[_day - 1]);

		// Date selections in the picker are passed to a MonthDateListener bound to this activity.
		monthDateView.setMonthDateCallBack(new MonthDateListener(this));
		// A width of -1 is MATCH_PARENT, so the popup spans the screen width below its anchor.
		dayPopup = new PopupWindow(popupView, -1, LayoutParams.WRAP_CONTENT);
		// A background drawable is set together with outside-touchable, so a tap outside the popup
		// dismisses it.
		dayPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
		dayPopup.setOutsideTouchable(true);
		dayPopup.setAnimationStyle(android.R.style.Animation_Dialog);
		dayPopup.update();
		dayPopup.setTouchable(true);
		// A non-focusable popup lets touches outside it still reach the activity, such as the
		// period buttons.
		dayPopup.setFocusable(false);
		dayPopup.setOnDismissListener(new MonthPopupDismissListener(this));// 设置pop关闭监听

		// The popup is anchored directly below the button that was tapped.
		dayPopup.showAsDropDown(parent);
	}

	public void showPopupWindow2(View parent) {
		View popupView = LayoutInflater.from(this).inflate(R.layout.widget_moon, null);

		weekNames = new String[] { getResources().getString(R.string.week17),
				getResources().getString(R.string.week11), getResources().getString(R.string.week12),
				getResources().getString(R.string.week13), getResources().getString(R.string.week14),
				getResources().getString(R.string.week15), getResources().getString(R.string.week16) };

		// The month picker reuses the header layout of the day picker and hides the month text
		// view.
		moonView = (MoonView) popupView.findViewById(R.id.moonView);
		moonView.setSelectDefaultView(moonYear, moonMonth);
		weekText = (TextView) popupView.findViewById(R.id.tv_week);
		dateText = (TextView) popupView.findViewById(R.id.tv_date);
		yearText = (TextView) popupView.findViewById(R.id.tv_year);
		moonText = (TextView) popupView.findViewById(R.id.tv_moon);
		moonText.setVisibility(View.GONE);

		Calendar cal = Calendar.getInstance();
		int _year = cal.get(Calendar.YEAR);
		int _monthOfYear = cal.get(Calendar.MONTH) + 1;// 注意,java的月份是从0开始算的
		int _dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		int _day = cal.get(Calendar.DAY_OF_WEEK);

		dateText.setText(new StringBuilder(String.valueOf(_year))
				.append(getResources().getString(R.string.year))
				.append(_monthOfYear)
				.append(getResources().getString(R.string.moon))
				.append(_dayOfMonth)
				.append(getResources().getString(R.string.day)).toString());
		weekText.setText(weekNames[_day - 1]);

		// Month selections go to a MoonViewListener, and dismissal goes to
		// MoonPopupDismissListener, both bound to this activity.
		moonView.setMoonViewCallBack(new MoonViewListener(this));
		moonPopup = new PopupWindow(popupView, -1, LayoutParams.WRAP_CONTENT);
		moonPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
		moonPopup.setOutsideTouchable(true);
		moonPopup.setAnimationStyle(android.R.style.Animation_Dialog);
		moonPopup.update();
		moonPopup.setTouchable(true);
		moonPopup.setFocusable(false);
		moonPopup.setOnDismissListener(new MoonPopupDismissListener(this));// 设置pop关闭监听

		moonPopup.showAsDropDown(parent);
	}

	public void showPopupWindow3(View parent) {
		View popupView = LayoutInflater.from(this).inflate(R.layout.widget_week, null);

		weekNames = new String[] { getResources().getString(R.string.week17),
				getResources().getString(R.string.week11), getResources().getString(R.string.week12),
				getResources().getString(R.string.week13), getResources().getString(R.string.week14),
				getResources().getString(R.string.week15), getResources().getString(R.string.week16) };

		// The week picker is preselected with weekYear and weekMonth. Apart from that, it is built
		// like the other two popups.
		weekView = (WeekView) popupView.findViewById(R.id.weekView);
		weekView.setSelectDefaultView(weekYear, weekMonth);
		weekText = (TextView) popupView.findViewById(R.id.tv_week);
		dateText = (TextView) popupView.findViewById(R.id.tv_date);
		yearText = (TextView) popupView.findViewById(R.id.tv_year);
		moonText = (TextView) popupView.findViewById(R.id.tv_moon);

		Calendar cal = Calendar.getInstance();
		int _year = cal.get(Calendar.YEAR);
		int _monthOfYear = cal.get(Calendar.MONTH) + 1;// 注意,java的月份是从0开始算的
		int _dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		int _day = cal.get(Calendar.DAY_OF_WEEK);

		dateText.setText(new StringBuilder(String.valueOf(_year))
				.append(getResources().getString(R.string.year))
				.append(_monthOfYear)
				.append(getResources().getString(R.string.moon))
				.append(_dayOfMonth)
				.append(getResources().getString(R.string.day)).toString());
		weekText.setText(weekNames[_day - 1]);

		// Week selections are passed to a WeekViewListener bound to this activity.
		weekView.setWeekViewCallBack(new WeekViewListener(this));
		weekPopup = new PopupWindow(popupView, -1, LayoutParams.WRAP_CONTENT);
		weekPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
		weekPopup.setOutsideTouchable(true);
		weekPopup.setAnimationStyle(android.R.style.Animation_Dialog);
		weekPopup.update();
		weekPopup.setTouchable(true);
		weekPopup.setFocusable(false);
		weekPopup.setOnDismissListener(new WeekPopupDismissListener(this));// 设置pop关闭监听

		weekPopup.showAsDropDown(parent);
	}
}
