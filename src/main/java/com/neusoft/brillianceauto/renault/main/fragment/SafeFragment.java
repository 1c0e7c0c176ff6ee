/*
 * Shows a vehicle's live status and sends remote-control commands for it, as a singleton fragment
 * reached through getInstance. onCreateView injects the views, then builds the grid of control
 * functions and the pager of status pages. It also registers a car-change receiver, requests live
 * data and prepares the password dialog. Live data returns through VehicleStatusCallback and the
 * handler, and updateRealTimeData draws it. Picking a grid item sets the static selectedTag, which
 * decides what the bottom buttons do; those buttons, or an OK result from a settings activity,
 * open the password dialog. sendSafePassword posts the hashed password, and runAction turns an
 * action id into a request through sendControlCommand, while the static operationLocked flag
 * blocks new actions during verification.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.HttpUtilsManager;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.Data.RealTimeDataShow;
import com.neusoft.brillianceauto.renault.core.dialog.ConfirmDialog;
import com.neusoft.brillianceauto.renault.core.common.DensityUtils;
import com.neusoft.brillianceauto.renault.core.common.DialogBuilder;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.common.Md5Utils;
import com.neusoft.brillianceauto.renault.core.common.ModelFuncChecker;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.Flip3DAnimation;
import com.neusoft.brillianceauto.renault.core.view.InterpolatedTimeListener;
import com.neusoft.brillianceauto.renault.core.view.RefreshListener;
import com.neusoft.brillianceauto.renault.core.view.RefreshableView;
import com.neusoft.brillianceauto.renault.core.view.XjViewpager;
import com.neusoft.brillianceauto.renault.login.module.VehicleModule;
import com.neusoft.brillianceauto.renault.personal_center.PersonalCenterActivity;
import com.neusoft.brillianceauto.renault.safe.air.AirActivity;
import com.neusoft.brillianceauto.renault.safe.findcar.FindCarActivity;
import com.neusoft.brillianceauto.renault.safe.seatheating.SeatHeatingActivity;
import com.neusoft.brillianceauto.renault.safe.window.WindowActivity;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.StringEntity;

/**
 * 车身控制
 */
@SuppressLint("ValidFragment")
public class SafeFragment extends Fragment implements RefreshListener,
        InterpolatedTimeListener {
    /**
     * Tag of the chosen grid item, from 0 to 5 as assigned in initGridItems. showStatus uses it to
     * lay out the bottom bar, and Safel, Safer, Safeall and startVerifying branch on it. It is
     * static, so every instance shares it.
     */
    public static int selectedTag = 0;
    @ViewInject(R.id.lftext)
    private TextView lfText;
    @ViewInject(R.id.riimg)
    private ImageView riImg;
    @ViewInject(R.id.ritext)
    private TextView riText;
    /**
     * These four labels are never injected in this class, so setUpdatedAt skips any of them that
     * is still null.
     */
    TextView updatedAtText1;
    TextView updatedAtText2;
    TextView updatedAtText3;
    TextView updatedAtText4;
    @ViewInject(R.id.dot0)
    ImageView dotView0;
    @ViewInject(R.id.dot1)
    ImageView dotView1;
    @ViewInject(R.id.dot2)
    ImageView dotView2;
    @ViewInject(R.id.dot3)
    ImageView dotView3;
    @ViewInject(R.id.r_condition)
    private RelativeLayout rConditionLayout;
    @ViewInject(R.id.r_control)
    private RelativeLayout rControlLayout;
    @ViewInject(R.id.gridview)
    private GridView gridView;
    @ViewInject(R.id.inputet)
    EditText inputEt;
    @ViewInject(R.id.titletv)
    private TextView titleTv;
    // change of temperature
    @ViewInject(R.id.t_temp)
    private TextView tempTv;
    @ViewInject(R.id.t_monitor)
    private TextView monitorTab;
    @ViewInject(R.id.t_control)
    private TextView controlTab;
    @ViewInject(R.id.headView)
    private CustomHeadView headView;
    ImageButton headLeftBtn;
    RealTimeDataShow realTimeData;
    /**
     * Created in onResume and cancelled and cleared in onPause, so ticks run only while the
     * fragment is resumed.
     */
    Timer refreshTimer;
    TextView lrWindowText;
    ImageView lfWindowImg;
    TextView lfWindowText;
    ImageView rrWindowImg;
    TextView rrWindowText;
    ImageView rfWindowImg;
    TextView rfWindowText;
    ImageView skylightImg;
    TextView skylightText;
    ImageView lrTireImg;
    TextView lrTireText;
    ImageView lfTireImg;
    TextView lfTireText;
    ImageView rrTireImg;
    TextView rrTireText;
    ImageView rfTireImg;
    TextView rfTireText;
    TextView rearTirePressureRangeText;
    TextView frontTirePressureRangeText;
    SafeItemAdapter itemAdapter;
    LinearLayout drivingRangeContainer;
    View frontView;
    View backView;
    Flip3DAnimation pageHelper;
    /**
     * Static lock, set by startVerifying and cleared by stopVerifying through setB_isnt. While it
     * is true, Safel, Safer and Safeall only show a busy dialog and send nothing.
     */
    static boolean operationLocked = false;
    /**
     * Reassigned to whichever preferences file the current command reads: "window", "air",
     * "seatheating" or "findcar".
     */
    private SharedPreferences prefs;
    /**
     * The Intent returned by the last settings activity that finished with RESULT_OK.
     * sendControlCommand reads its extras for air, seat-heating and find-car payloads, so it must
     * be set before one of those commands is sent.
     */
    private Intent controlResultIntent;
    TextView fuelUnitLabel;
    TextView fuelOilText;
    TextView mileageText;
    TextView avgOilText;
    TextView outerTempText;
    TextView consumptionLabel;
    TextView temperatureLabel;
    TextView batteryText;
    TextView engineStateText;
    TextView lockStateText;
    TextView acStateText;
    // Left and Right door
    ImageView leftRearDoorImg;
    TextView leftRearDoorText;
    ImageView leftFrontDoorImg;
    TextView leftFrontDoorText;
    ImageView rightRearDoorImg;
    TextView rightRearDoorText;
    ImageView rightFrontDoorImg;
    TextView rightFrontDoorText;
    // trunk and engine window
    ImageView trunkImg;
    TextView engineDoorText;
    TextView trunkText;
    ImageView engineDoorImg;
    ImageView lrWindowImg;
    VehicleModule vehicle;
    ArrayList<SafeItem> gridItems;
    LinearLayout drivingRangeLayout;
    /**
     * Lazily created by getInstance and cleared by clearFragment.
     */
    private static SafeFragment instance;
    @ViewInject(R.id.mRefreshableView)
    RefreshableView refreshableView;
    ProgressDialog progressDialog;
    @ViewInject(R.id.viewpager)
    private XjViewpager viewPager;
    private SafeOverviewFragment lockPage;
    private DoorStatusFragment enginePage;
    private WindowStatusFragment airPage;
    private TireStatusFragment seatPage;
    private List<Fragment> pages;
    private SafePagerAdapter pageAdapter;
    @ViewInject(R.id.bootomcd)
    private RelativeLayout bottomLayout;
    @ViewInject(R.id.bootomcd2)
    private LinearLayout bottomLayout2;
    @ViewInject(R.id.mcdtb)
    private ImageView bottomIconImg;
    @ViewInject(R.id.mcdtext)
    private TextView bottomText;
    @ViewInject(R.id.lfimg)
    private ImageView lfImg;
    /**
     * 0 while the monitor tab is shown and 1 while the control tab is shown. startVerifying spins
     * the item icon only when it is 1 and otherwise shows the progress dialog.
     */
    int selectedIndex = 0;
    /**
     * Filled by readScreenMetrics during onCreateView. They are static, so they keep the last
     * measured values.
     */
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Last state code passed to showControlTip; it stays -1 until the first dialog is shown.
     */
    int selectedState = -1;
    /**
     * Built in onCreateView. showControlTip calls show() on it unconditionally, so that method
     * must not run before the view is created.
     */
    ConfirmDialog passwordDialog = null;
    private View rootView = null;
    /**
     * One digit after the point and at least one before it, so 2.46 formats as "2.5" and 0.3 as
     * "0.3".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.0");
    /**
     * frontFaceShown records which face is visible. flipping arms interpolatedTime to swap the
     * faces exactly once per flip.
     */
    boolean pendingFlip = false;
    boolean frontFaceShown = true;
    boolean flipping = false;

    @SuppressLint("HandlerLeak")
    Handler handler = new SafeHandler(this);
    /**
     * The in-flight live-data request, kept so resetGetCarinfo can remove it from the HTTP manager
     * before a new one starts.
     */
    private HttpHandler<String> httpHandler = null;
    /**
     * Registered in onCreateView and unregistered in onDestroy.
     */
    private BroadcastReceiver carChangeReceiver = new SafeBroadcastReceiver(this);

    /**
     * Tags 0, 1, 2 and 4 show the two-button bar, each with its own left and right icon and label.
     * Tags 3 and 5 show the single-button bar instead. Any other value leaves both bars as they
     * are.
     */
    void showStatus(int icon) {
        switch (icon) {
            case 0:
                bottomLayout2.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                lfImg.setImageResource(R.drawable.unlock_light);
                lfText.setText(getResources().getString(R.string.Unlock));
                riImg.setImageResource(R.drawable.lock_light);
                riText.setText(getResources().getString(R.string.Atresia));
                break;
            case 1:
                bottomLayout2.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                lfImg.setImageResource(R.drawable.engine_light);
                lfText.setText(getResources().getString(R.string.Start_he_engine));
                riImg.setImageResource(R.drawable.engine_light2);
                riText.setText(getResources().getString(R.string.Switch_off_the_engine));
                break;
            case 2:
                bottomLayout2.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                lfImg.setImageResource(R.drawable.air_condition_light);
                lfText.setText(getResources().getString(R.string.open_air));
                riImg.setImageResource(R.drawable.air_condition_light2);
                riText.setText(getResources().getString(R.string.Close_air));
                break;
            case 3:
                bottomLayout2.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                bottomIconImg.setImageResource(R.drawable.seat_light);
                bottomText
                        .setText(getResources().getString(R.string.safe_seatheating_1));
                break;
            case 4:
                bottomLayout2.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                lfImg.setImageResource(R.drawable.find_car_light);
                lfText.setText(getResources().getString(R.string.FindCar));
                riImg.setImageResource(R.drawable.find_car_light2);
                riText.setText(getResources().getString(R.string.Close_FindCar));
                break;
            case 5:
                bottomLayout2.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                bottomIconImg.setImageResource(R.drawable.window_light);
                bottomText.setText(getResources().getString(R.string.window1));
                break;
            default:
                break;
        }
    }

    /**
     * Each field is drawn in its own try block, so a bad value blanks only its own view. Numeric
     * strings are parsed and compared with CustomApplication.invalidValue, and a match shows "--".
     * When realTimeData is null, every field falls back to "--" or a hidden image.
     */
    void updateRealTimeData(RealTimeDataShow realTimeData) {
        // Decides whether the range is drawn as digit images. Empty or null input, the
        // invalidValue sentinel, or text that fails to parse all hide it and reset the value to
        // "0".
        boolean displayDrivingRange = true;
        String drivingRangeValue = "0";
        try {
            if (realTimeData == null
                    || TextUtils.isEmpty(realTimeData.getDrivingRange())) {
                drivingRangeValue = "0";
                displayDrivingRange = false;
            } else {
                // A non-numeric range throws NumberFormatException here, and the catch below
                // treats it as hidden.
                if (Double.parseDouble(realTimeData.getDrivingRange()) == CustomApplication.invalidValue) {
                    displayDrivingRange = false;
                    drivingRangeValue = "0";
                } else {
                    drivingRangeValue = realTimeData.getDrivingRange();
                }
            }
        } catch (Exception ex) {
            drivingRangeValue = "0";
            displayDrivingRange = false;
        }

        // The row is rebuilt on every update, so the old digit images must be removed first;
        // otherwise each refresh would add to the previous digits.
        if (drivingRangeLayout != null && fuelUnitLabel != null) {
            try {
                drivingRangeLayout.removeAllViews();
                if (!displayDrivingRange) {
                    // When the range is hidden, a single invisible zero image keeps the row's
                    // height, and fuelUnitLabel is shown. When digits are drawn, the label is
                    // hidden instead.
                    ImageView driveImage = new ImageView(getActivity());
                    LayoutParams layoutParams = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(
                            -DensityUtils.dip2px(getActivity(), 50.0F), 0, 0, 0);
                    driveImage.setLayoutParams(layoutParams);
                    driveImage.setImageResource(R.drawable.s_0);
                    driveImage.setVisibility(View.INVISIBLE);
                    drivingRangeLayout.addView(driveImage);
                    fuelUnitLabel.setVisibility(View.VISIBLE);
                } else {
                    fuelUnitLabel.setVisibility(View.GONE);

                    // Each character becomes one image. "12.5" gives s_1, s_2, pot and s_5, and
                    // the last three are pulled left by 50 dp so the glyphs sit close together.
                    for (int i = 0; i < drivingRangeValue.length(); i++) {
                        String numberText = drivingRangeValue.substring(i,
                                i + 1);
                        ImageView driveImage = new ImageView(getActivity());
                        LayoutParams layoutParams = new LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        // Only the first glyph keeps a zero margin. Every later glyph uses a
                        // negative left margin to overlap its neighbour.
                        if (i == 0) {
                            layoutParams.setMargins(0, 0, 0, 0);
                        } else {
                            layoutParams.setMargins(
                                    -DensityUtils.dip2px(getActivity(), 50.0F), 0,
                                    0, 0);
                        }
                        driveImage.setLayoutParams(layoutParams);
                        if (numberText.equals("0")) {
                            driveImage.setImageResource(R.drawable.s_0);
                        } else if (numberText.equals("1")) {
                            driveImage.setImageResource(R.drawable.s_1);
                        } else if (numberText.equals("2")) {
                            driveImage.setImageResource(R.drawable.s_2);
                        } else if (numberText.equals("3")) {
                            driveImage.setImageResource(R.drawable.s_3);
                        } else if (numberText.equals("4")) {
                            driveImage.setImageResource(R.drawable.s_4);
                        } else if (numberText.equals("5")) {
                            driveImage.setImageResource(R.drawable.s_5);
                        } else if (numberText.equals("6")) {
                            driveImage.setImageResource(R.drawable.s_6);
                        } else if (numberText.equals("7")) {
                            driveImage.setImageResource(R.drawable.s_7);
                        } else if (numberText.equals("8")) {
                            driveImage.setImageResource(R.drawable.s_8);
                        } else if (numberText.equals("9")) {
                            driveImage.setImageResource(R.drawable.s_9);
                        } else if (numberText.equals(".")) {
                            driveImage.setImageResource(R.drawable.pot);
                        } else {
                            // Any character other than a digit or "." (a "-" or "," for example)
                            // is skipped without adding a view.
                            continue;
                        }
                        drivingRangeLayout.addView(driveImage);
                    }
                }
            } catch (Exception ex) {
            }
        }

        // Shows the fuel level with a "%" sign, so "45" becomes "45%". An empty value or the
        // sentinel shows "--".
        if (fuelOilText != null) {
            try {
                if (realTimeData == null
                        || TextUtils.isEmpty(realTimeData.getFuelOil())) {
                    fuelOilText.setText("--");
                } else {
                    if (Double.parseDouble(realTimeData.getFuelOil()) == CustomApplication.invalidValue) {
                        fuelOilText.setText("--");
                    } else {
                        fuelOilText.setText(realTimeData.getFuelOil() + "%");
                    }
                }
            } catch (Exception ex) {
                fuelOilText.setText("--");
            }
        }

        // Shows the range text with "km" appended, so "320" becomes "320km".
        if (mileageText != null) {
            try {
                if (realTimeData == null
                        || TextUtils.isEmpty(realTimeData.getMileageRange())) {
                    mileageText.setText("--");
                } else {
                    if (Double.parseDouble(realTimeData.getMileageRange()) == CustomApplication.invalidValue) {
                        mileageText.setText("--");
                    } else {
                        mileageText.setText(realTimeData.getMileageRange()
                                + "km");
                    }
                }
            } catch (Exception ex) {
                mileageText.setText("--");
            }
        }
        // Model function 5 picks the consumption label text. The same flag also decides below
        // whether the average shows one value or two.
        if (ModelFuncChecker.queryModelFun(5)) {
            consumptionLabel.setText(getResources().getString(
                    R.string.consumption_oil1));
        } else {
            consumptionLabel.setText(getResources().getString(
                    R.string.consumption_oil));
        }
        // Model function 4 picks the temperature label. The same flag also decides below whether
        // inside and outside temperatures are both shown.
        if (ModelFuncChecker.queryModelFun(4)) {
            temperatureLabel.setText(getResources().getString(
                    R.string.temperature));
        } else {
            temperatureLabel.setText(getResources().getString(
                    R.string.temperature1));
        }
        // Single-value form: only avgOilA is shown, for example "6.8L", or "--".
        if (ModelFuncChecker.queryModelFun(5)) {
            String avgOilALabel = "";
            try {
                if (realTimeData == null
                        || TextUtils.isEmpty(realTimeData.getAvgOilA())) {
                    avgOilALabel += "--";
                } else {
                    if (Double.parseDouble(realTimeData.getAvgOilA()) == CustomApplication.invalidValue) {
                        avgOilALabel += "--";
                    } else {
                        avgOilALabel += realTimeData.getAvgOilA() + "L";
                    }
                }
            } catch (Exception ex) {
                avgOilALabel += "--";
            }

            if (avgOilText != null) {
                try {
                    avgOilText.setText(avgOilALabel);
                } catch (Exception ex) {
                }
            }
        } else {
            // Two-value form "A|B". Each half falls back to "--" on its own, so A "7.2" with B
            // empty gives "7.2L|--".
            String avgOilALabel = "";
            try {
                if (realTimeData == null
                        || TextUtils.isEmpty(realTimeData.getAvgOilA())) {
                    avgOilALabel += "--";
                } else {
                    if (Double.parseDouble(realTimeData.getAvgOilA()) == CustomApplication.invalidValue) {
                        avgOilALabel += "--";
                    } else {
                        avgOilALabel += realTimeData.getAvgOilA() + "L";
                    }
                }
            } catch (Exception ex) {
                avgOilALabel += "--";
            }
            avgOilALabel += "|";
            try {
                if (realTimeData == null
                        || TextUtils.isEmpty(realTimeData.getAvgOilB())) {
                    avgOilALabel += "--";
                } else {
                    if (Double.parseDouble(realTimeData.getAvgOilB()) == CustomApplication.invalidValue) {
                        avgOilALabel += "--";
                    } else {
                        avgOilALabel += realTimeData.getAvgOilB() + "L";
                    }
                }
            } catch (Exception ex) {
                avgOilALabel += "--";
            }

            // When both halves are missing, "--|--" is collapsed to a single "--".
            if (avgOilText != null) {
                try {
                    avgOilALabel = "--|--".equals(avgOilALabel) ? "--"
                            : avgOilALabel;
                    avgOilText.setText(avgOilALabel);
                } catch (Exception ex) {
                }
            }
        }

        // Shows "inside|outside" temperatures, for example "22℃|--" when the outside value is the
        // sentinel. "--|--" is collapsed to "--".
        if (ModelFuncChecker.queryModelFun(4)) {
            String temperatureLabel = "";
            try {
                if (realTimeData == null
                        || TextUtils.isEmpty(realTimeData
                        .getVehicleTemperature())) {
                    temperatureLabel += "--";
                } else {
                    if (Double.parseDouble(realTimeData
                            .getVehicleTemperature()) == CustomApplication.invalidValue) {
                        temperatureLabel += "--";
                    } else {
                        temperatureLabel += realTimeData
                                .getVehicleTemperature() + "℃";
                    }
                }
            } catch (Exception ex) {
                temperatureLabel += "--";
            }
            temperatureLabel += "|";
            try {
                if (realTimeData == null
                        || TextUtils.isEmpty(realTimeData
                        .getVehicleOuterTemperature())) {
                    temperatureLabel += "--";
                } else {
                    if (Double.parseDouble(realTimeData
                            .getVehicleOuterTemperature()) == CustomApplication.invalidValue) {
                        temperatureLabel += "--";
                    } else {
                        temperatureLabel += realTimeData
                                .getVehicleOuterTemperature() + "℃";
                    }
                }
            } catch (Exception ex) {
                temperatureLabel += "--";
            }

            if (outerTempText != null) {
                try {
                    temperatureLabel = "--|--".equals(temperatureLabel) ? "--"
                            : temperatureLabel;
                    outerTempText.setText(temperatureLabel);
                } catch (Exception ex) {
                }
            }
        } else {
            // Only the outside temperature is shown, for example "18℃", or "--".
            String temperatureLabel = "";
            try {
                if (realTimeData == null
                        || TextUtils.isEmpty(realTimeData
                        .getVehicleOuterTemperature())) {
                    temperatureLabel += "--";
                } else {
                    if (Double.parseDouble(realTimeData
                            .getVehicleOuterTemperature()) == CustomApplication.invalidValue) {
                        temperatureLabel += "--";
                    } else {
                        temperatureLabel += realTimeData
                                .getVehicleOuterTemperature() + "℃";
                    }
                }
            } catch (Exception ex) {
                temperatureLabel += "--";
            }
            if (outerTempText != null) {
                try {
                    outerTempText.setText(temperatureLabel);
                } catch (Exception ex) {
                }
            }
        }

        // Shows the voltage with "V" appended, so "12.6" becomes "12.6V".
        if (batteryText != null) {
            try {
                if (realTimeData == null
                        || TextUtils.isEmpty(realTimeData.getBatteryVoltage())) {
                    batteryText.setText("--");
                } else {
                    if (Double.parseDouble(realTimeData.getBatteryVoltage()) == CustomApplication.invalidValue) {
                        batteryText.setText("--");
                    } else {
                        batteryText.setText(realTimeData.getBatteryVoltage()
                                + "V");
                    }
                }
            } catch (Exception ex) {
                batteryText.setText("--");
            }
        }
        // Door codes: "0" shows the open text in red with the door image, "1" shows closed in
        // white with the image hidden, and "3" shows the error text in red. Any other value,
        // including the empty default, shows "--". If the getter returns null, equals throws, and
        // the catch leaves the previous display unchanged.
        if (leftRearDoorText != null && leftRearDoorImg != null) {
            try {
                String leftRearDoorInformation = "";
                if (realTimeData != null) {
                    leftRearDoorInformation = realTimeData
                            .getLeftRearDoorInformation();
                }

                if (leftRearDoorInformation.equals("0")) {// 开
                    leftRearDoorText.setText(getResources().getString(
                            R.string.open));
                    leftRearDoorText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    leftRearDoorImg
                            .setBackgroundResource(R.drawable.door_left2);
                    leftRearDoorImg.setVisibility(View.VISIBLE);
                } else if (leftRearDoorInformation.equals("1")) {// 关
                    leftRearDoorText.setText(getResources().getString(
                            R.string.close));
                    leftRearDoorText.setTextColor(getResources().getColor(
                            R.color.white));
                    leftRearDoorImg.setVisibility(View.INVISIBLE);
                } else if (leftRearDoorInformation.equals("3")) {// 错误
                    leftRearDoorText.setText(R.string.erro);
                    leftRearDoorText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    leftRearDoorImg.setVisibility(View.INVISIBLE);
                } else {
                    leftRearDoorText.setText("--");
                    leftRearDoorText.setTextColor(getResources().getColor(
                            R.color.white));
                    leftRearDoorImg.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
            }

        }
        // Same door codes, drawn with the left-front door image.
        if (leftFrontDoorText != null && leftFrontDoorImg != null) {
            try {
                String leftFrontDoorInformation = "";
                if (realTimeData != null) {
                    leftFrontDoorInformation = realTimeData
                            .getLeftFrontDoorInformation();
                }

                if (leftFrontDoorInformation.equals("0")) {// 开
                    leftFrontDoorText.setText(getResources().getString(
                            R.string.open));
                    leftFrontDoorText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    leftFrontDoorImg.setBackgroundResource(R.drawable.door_left);
                    leftFrontDoorImg.setVisibility(View.VISIBLE);
                } else if (leftFrontDoorInformation.equals("1")) {// 关
                    leftFrontDoorText.setText(getResources().getString(
                            R.string.close));
                    leftFrontDoorText.setTextColor(getResources().getColor(
                            R.color.white));
                    leftFrontDoorImg.setVisibility(View.INVISIBLE);
                } else if (leftFrontDoorInformation.equals("3")) {// 错误
                    leftFrontDoorText.setText(R.string.erro);
                    leftFrontDoorText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    leftFrontDoorImg.setVisibility(View.INVISIBLE);
                } else {
                    leftFrontDoorText.setText("--");
                    leftFrontDoorText.setTextColor(getResources().getColor(
                            R.color.white));
                    leftFrontDoorImg.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
            }

        }
        // Same door codes, drawn with the right-rear door image.
        if (rightRearDoorText != null && rightRearDoorImg != null) {
            try {
                String rightRearDoorInformation = "";
                if (realTimeData != null) {
                    rightRearDoorInformation = realTimeData
                            .getRightRearDoorInformation();
                }

                if (rightRearDoorInformation.equals("0")) {// 开
                    rightRearDoorText.setText(getResources().getString(
                            R.string.open));
                    rightRearDoorText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    rightRearDoorImg
                            .setBackgroundResource(R.drawable.door_right2);
                    rightRearDoorImg.setVisibility(View.VISIBLE);
                } else if (rightRearDoorInformation.equals("1")) {// 关
                    rightRearDoorText.setText(getResources().getString(
                            R.string.close));
                    rightRearDoorText.setTextColor(getResources().getColor(
                            R.color.white));
                    rightRearDoorImg.setVisibility(View.INVISIBLE);
                } else if (rightRearDoorInformation.equals("3")) {// 错误
                    rightRearDoorText.setText(R.string.erro);
                    rightRearDoorText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    rightRearDoorImg.setVisibility(View.INVISIBLE);
                } else {
                    rightRearDoorText.setText("--");
                    rightRearDoorText.setTextColor(getResources().getColor(
                            R.color.white));
                    rightRearDoorImg.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
            }

        }
        // Same door codes, drawn with the right-front door image.
        if (rightFrontDoorText != null && rightFrontDoorImg != null) {
            try {
                String rightFrontDoorInformation = "";
                if (realTimeData != null) {
                    rightFrontDoorInformation = realTimeData
                            .getRightFrontDoorInformation();
                }

                if (rightFrontDoorInformation.equals("0")) {// 开
                    rightFrontDoorText.setText(getResources().getString(
                            R.string.open));
                    rightFrontDoorText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    rightFrontDoorImg
                            .setBackgroundResource(R.drawable.door_right);
                    rightFrontDoorImg.setVisibility(View.VISIBLE);
                } else if (rightFrontDoorInformation.equals("1")) {// 关
                    rightFrontDoorText.setText(getResources().getString(
                            R.string.close));
                    rightFrontDoorText.setTextColor(getResources().getColor(
                            R.color.white));
                    rightFrontDoorImg.setVisibility(View.INVISIBLE);
                } else if (rightFrontDoorInformation.equals("3")) {// 错误
                    rightFrontDoorText.setText(R.string.erro);
                    rightFrontDoorText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    rightFrontDoorImg.setVisibility(View.INVISIBLE);
                } else {
                    rightFrontDoorText.setText("--");
                    rightFrontDoorText.setTextColor(getResources().getColor(
                            R.color.white));
                    rightFrontDoorImg.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
            }
        }
        // The trunk uses the same codes as the doors.
        if (trunkText != null && trunkImg != null) {
            try {
                String trunkDoorInformation = "";
                if (realTimeData != null) {
                    trunkDoorInformation = realTimeData
                            .getTrunkDoorInformation();
                }

                if (trunkDoorInformation.equals("0")) {// 开
                    trunkText.setText(getResources().getString(R.string.open));
                    trunkText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    trunkImg.setBackgroundResource(R.drawable.trunk);
                    trunkImg.setVisibility(View.VISIBLE);
                } else if (trunkDoorInformation.equals("1")) {// 关
                    trunkText.setText(getResources()
                            .getString(R.string.close));
                    trunkText.setTextColor(getResources().getColor(
                            R.color.white));
                    trunkImg.setVisibility(View.INVISIBLE);
                } else if (trunkDoorInformation.equals("3")) {// 错误
                    trunkText.setText(R.string.erro);
                    trunkText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    trunkImg.setVisibility(View.INVISIBLE);
                } else {
                    trunkText.setText("--");
                    trunkText.setTextColor(getResources().getColor(
                            R.color.white));
                    trunkImg.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
            }
        }
        // The engine cover uses the same codes as the doors.
        if (engineDoorText != null && engineDoorImg != null) {
            try {
                String engineDoorInformation = "";
                if (realTimeData != null) {
                    engineDoorInformation = realTimeData
                            .getEngineDoorInformation();
                }

                if (engineDoorInformation.equals("0")) {// 开
                    engineDoorText.setText(getResources().getString(
                            R.string.open));
                    engineDoorText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    engineDoorImg
                            .setBackgroundResource(R.drawable.engine_car);
                    engineDoorImg.setVisibility(View.VISIBLE);
                } else if (engineDoorInformation.equals("1")) {// 关
                    engineDoorText.setText(getResources().getString(
                            R.string.close));
                    engineDoorText.setTextColor(getResources().getColor(
                            R.color.white));
                    engineDoorImg.setVisibility(View.INVISIBLE);
                } else if (engineDoorInformation.equals("3")) {// 错误
                    engineDoorText.setText(R.string.erro);
                    engineDoorText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    engineDoorImg.setVisibility(View.INVISIBLE);
                } else {
                    engineDoorText.setText("--");
                    engineDoorText.setTextColor(getResources().getColor(
                            R.color.white));
                    engineDoorImg.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
            }
        }

        // Window codes: "0" open and "1" half-open both show red text with the red window image,
        // and "2" closed shows white text with the green image. "3" shows the error text with the
        // image hidden, and anything else shows "--".
        if (lrWindowText != null && lrWindowImg != null) {
            try {
                String leftRearWindowInformation = "";
                if (realTimeData != null) {
                    leftRearWindowInformation = realTimeData
                            .getLeftRearWindowInformation();
                }

                if (leftRearWindowInformation.equals("0")) {// 开
                    lrWindowText.setText(getResources().getString(
                            R.string.open));
                    lrWindowText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    lrWindowImg
                            .setBackgroundResource(R.drawable.window_left2_red);
                    lrWindowImg.setVisibility(View.VISIBLE);
                } else if (leftRearWindowInformation.equals("1")) {// 半开
                    lrWindowText.setText(getResources().getString(
                            R.string.Halfopen));
                    lrWindowText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    lrWindowImg
                            .setBackgroundResource(R.drawable.window_left2_red);
                    lrWindowImg.setVisibility(View.VISIBLE);
                } else if (leftRearWindowInformation.equals("2")) {// 关
                    lrWindowText.setText(getResources().getString(
                            R.string.close));
                    lrWindowText.setTextColor(getResources().getColor(
                            R.color.white));
                    lrWindowImg
                            .setBackgroundResource(R.drawable.window_left2_green);
                    lrWindowImg.setVisibility(View.VISIBLE);
                } else if (leftRearWindowInformation.equals("3")) {// 错误
                    lrWindowText.setText(R.string.erro);
                    lrWindowText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    lrWindowImg.setVisibility(View.INVISIBLE);
                } else {
                    lrWindowText.setText("--");
                    lrWindowText.setTextColor(getResources().getColor(
                            R.color.white));
                    lrWindowImg.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
            }
        }
        // Same window codes, drawn with the left-front red and green images.
        if (lfWindowText != null && lfWindowImg != null) {
            try {
                String leftFrontWindowInformation = "";
                if (realTimeData != null) {
                    leftFrontWindowInformation = realTimeData
                            .getLeftFrontWindowInformation();
                }

                if (leftFrontWindowInformation.equals("0")) {// 开
                    lfWindowText.setText(getResources().getString(
                            R.string.open));
                    lfWindowText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    lfWindowImg.setBackgroundResource(R.drawable.window_left_red);
                    lfWindowImg.setVisibility(View.VISIBLE);
                } else if (leftFrontWindowInformation.equals("1")) {// 半开
                    lfWindowText.setText(getResources().getString(
                            R.string.Halfopen));
                    lfWindowText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    lfWindowImg.setBackgroundResource(R.drawable.window_left_red);
                    lfWindowImg.setVisibility(View.VISIBLE);
                } else if (leftFrontWindowInformation.equals("2")) {// 关
                    lfWindowText.setText(getResources().getString(
                            R.string.close));
                    lfWindowText.setTextColor(getResources().getColor(
                            R.color.white));
                    lfWindowImg.setBackgroundResource(R.drawable.window_left_green);
                    lfWindowImg.setVisibility(View.VISIBLE);
                } else if (leftFrontWindowInformation.equals("3")) {// 错误
                    lfWindowText.setText(R.string.erro);
                    lfWindowText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    lfWindowImg.setVisibility(View.INVISIBLE);
                } else {
                    lfWindowText.setText("--");
                    lfWindowText.setTextColor(getResources().getColor(
                            R.color.white));
                    lfWindowImg.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
            }
        }
        // Same window codes, drawn with the right-rear images.
        if (rrWindowText != null && rrWindowImg != null) {
            try {
                String rightRearWindowInformation = "";
                if (realTimeData != null) {
                    rightRearWindowInformation = realTimeData
                            .getRightRearWindowInformation();
                }

                if (rightRearWindowInformation.equals("0")) {// 开
                    rrWindowText.setText(getResources().getString(
                            R.string.open));
                    rrWindowText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    rrWindowImg
                            .setBackgroundResource(R.drawable.window_right2_red);
                    rrWindowImg.setVisibility(View.VISIBLE);
                } else if (rightRearWindowInformation.equals("1")) {// 半开
                    rrWindowText.setText(getResources().getString(
                            R.string.Halfopen));
                    rrWindowText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    rrWindowImg
                            .setBackgroundResource(R.drawable.window_right2_red);
                    rrWindowImg.setVisibility(View.VISIBLE);
                } else if (rightRearWindowInformation.equals("2")) {// 关
                    rrWindowText.setText(getResources().getString(
                            R.string.close));
                    rrWindowText.setTextColor(getResources().getColor(
                            R.color.white));
                    rrWindowImg
                            .setBackgroundResource(R.drawable.window_right2_green);
                    rrWindowImg.setVisibility(View.VISIBLE);
                } else if (rightRearWindowInformation.equals("3")) {// 错误
                    rrWindowText.setText(R.string.erro);
                    rrWindowText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    rrWindowImg.setVisibility(View.INVISIBLE);
                } else {
                    rrWindowText.setText("--");
                    rrWindowText.setTextColor(getResources().getColor(
                            R.color.white));
                    rrWindowImg.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
            }
        }
        // Same window codes, drawn with the right-front images.
        if (rfWindowText != null && rfWindowImg != null) {
            try {
                String rightFrontWindowInformation = "";
                if (realTimeData != null) {
                    rightFrontWindowInformation = realTimeData
                            .getRightFrontWindowInformation();
                }

                if (rightFrontWindowInformation.equals("0")) {// 开
                    rfWindowText.setText(getResources().getString(
                            R.string.open));
                    rfWindowText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    rfWindowImg.setBackgroundResource(R.drawable.window_right_red);
                    rfWindowImg.setVisibility(View.VISIBLE);
                } else if (rightFrontWindowInformation.equals("1")) {// 半开
                    rfWindowText.setText(getResources().getString(
                            R.string.Halfopen));
                    rfWindowText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    rfWindowImg.setBackgroundResource(R.drawable.window_right_red);
                    rfWindowImg.setVisibility(View.VISIBLE);
                } else if (rightFrontWindowInformation.equals("2")) {// 关
                    rfWindowText.setText(getResources().getString(
                            R.string.close));
                    rfWindowText.setTextColor(getResources().getColor(
                            R.color.white));
                    rfWindowImg
                            .setBackgroundResource(R.drawable.window_right_green);
                    rfWindowImg.setVisibility(View.VISIBLE);
                } else if (rightFrontWindowInformation.equals("3")) {// 错误
                    rfWindowText.setText(R.string.erro);
                    rfWindowText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    rfWindowImg.setVisibility(View.INVISIBLE);
                } else {
                    rfWindowText.setText("--");
                    rfWindowText.setTextColor(getResources().getColor(
                            R.color.white));
                    rfWindowImg.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
            }
        }
        // The skylight follows the window codes, but the closed state "2" uses the skylight2 image
        // instead of a green one.
        if (skylightText != null && skylightImg != null) {
            try {
                String skylightState = "";
                if (realTimeData != null) {
                    skylightState = realTimeData.getSkylightState();
                }

                if (skylightState.equals("0")) {// 开
                    skylightText.setText(getResources()
                            .getString(R.string.open));
                    skylightText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    skylightImg.setBackgroundResource(R.drawable.skylight);
                    skylightImg.setVisibility(View.VISIBLE);
                } else if (skylightState.equals("1")) {// 半开
                    skylightText.setText(getResources().getString(
                            R.string.Halfopen));
                    skylightText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    skylightImg.setBackgroundResource(R.drawable.skylight);
                    skylightImg.setVisibility(View.VISIBLE);
                } else if (skylightState.equals("2")) {// 关
                    skylightText.setText(getResources().getString(
                            R.string.close));
                    skylightText.setTextColor(getResources().getColor(
                            R.color.white));
                    skylightImg.setBackgroundResource(R.drawable.skylight2);
                    skylightImg.setVisibility(View.VISIBLE);
                } else if (skylightState.equals("3")) {// 错误
                    skylightText.setText(R.string.erro);
                    skylightText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    skylightImg.setVisibility(View.INVISIBLE);
                } else {
                    skylightText.setText("--");
                    skylightText.setTextColor(getResources().getColor(
                            R.color.white));
                    skylightImg.setVisibility(View.INVISIBLE);
                }

            } catch (Exception ex) {
            }
        }
        // The lrok flag picks the tire style. "0" shows white text with the green image, "1" shows
        // red text with the plain image, and any other value hides the image and shows "--". The
        // pressure is trimmed and formatted to one decimal place, so " 2.46 " shows as "2.5".
        if (lrTireText != null && lrTireImg != null) {
            try {
                String lrok = "";
                if (realTimeData != null) {
                    lrok = realTimeData.getLrok();
                }

                // lrok is non-empty only when realTimeData was present, so realTimeData can be
                // dereferenced in both branches.
                if (lrok.equals("0")) {
                    try {
                        lrTireText.setText(decimalFormat.format(Double
                                .valueOf(realTimeData.getLeftRearTirePressure()
                                        .trim())));
                    } catch (Exception ex) {
                        lrTireText.setText("--");
                    }
                    lrTireText.setTextColor(getResources().getColor(
                            R.color.white));
                    lrTireImg.setBackgroundResource(R.drawable.tire_left2_green);
                    lrTireImg.setVisibility(View.VISIBLE);
                } else if (lrok.equals("1")) {
                    try {
                        lrTireText.setText(decimalFormat.format(Double
                                .valueOf(realTimeData.getLeftRearTirePressure()
                                        .trim())));
                        // Only this branch also checks the pressure against the sentinel,
                        // replacing the formatted number with "--".
                        if (Double.valueOf(realTimeData
                                .getLeftRearTirePressure().trim()) == CustomApplication.invalidValue) {
                            lrTireText.setText("--");
                        }
                    } catch (Exception ex) {
                        lrTireText.setText("--");
                    }
                    lrTireText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    lrTireImg.setBackgroundResource(R.drawable.tire_left2);
                    lrTireImg.setVisibility(View.VISIBLE);
                } else {
                    lrTireText.setText("--");
                    lrTireText.setTextColor(getResources().getColor(
                            R.color.white));
                    lrTireImg.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
            }

        }
        // Same tire rules for the left front, using the lfok flag.
        if (lfTireText != null && lfTireImg != null) {
            try {
                String lfok = "";
                if (realTimeData != null) {
                    lfok = realTimeData.getLfok();
                }

                if (lfok.equals("0")) {
                    try {
                        lfTireText.setText(decimalFormat.format(Double
                                .valueOf(realTimeData
                                        .getLeftFrontTirePressure().trim())));
                    } catch (Exception ex) {
                        lfTireText.setText("--");
                    }
                    lfTireText.setTextColor(getResources().getColor(
                            R.color.white));
                    lfTireImg.setBackgroundResource(R.drawable.tire_left_green);
                    lfTireImg.setVisibility(View.VISIBLE);
                } else if (lfok.equals("1")) {
                    try {
                        lfTireText.setText(decimalFormat.format(Double
                                .valueOf(realTimeData
                                        .getLeftFrontTirePressure().trim())));
                        if (Double.valueOf(realTimeData
                                .getLeftFrontTirePressure().trim()) == CustomApplication.invalidValue) {
                            lfTireText.setText("--");
                        }
                    } catch (Exception ex) {
                        lfTireText.setText("--");
                    }
                    lfTireText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    lfTireImg.setBackgroundResource(R.drawable.tire_left);
                    lfTireImg.setVisibility(View.VISIBLE);
                } else {
                    lfTireText.setText("--");
                    lfTireText.setTextColor(getResources().getColor(
                            R.color.white));
                    lfTireImg.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
            }

        }
        // Same tire rules for the right rear, using the rrok flag.
        if (rrTireText != null && rrTireImg != null) {
            try {
                String rrok = "";
                if (realTimeData != null) {
                    rrok = realTimeData.getRrok();
                }

                if (rrok.equals("0")) {
                    try {
                        rrTireText.setText(decimalFormat.format(Double
                                .valueOf(realTimeData
                                        .getRightRearTirePressure().trim())));
                    } catch (Exception ex) {
                        rrTireText.setText("--");
                    }
                    rrTireText.setTextColor(getResources().getColor(
                            R.color.white));
                    rrTireImg.setBackgroundResource(R.drawable.tire_right2_green);
                    rrTireImg.setVisibility(View.VISIBLE);
                } else if (rrok.equals("1")) {
                    try {
                        rrTireText.setText(decimalFormat.format(Double
                                .valueOf(realTimeData
                                        .getRightRearTirePressure().trim())));
                        if (Double.valueOf(realTimeData
                                .getRightRearTirePressure().trim()) == CustomApplication.invalidValue) {
                            rrTireText.setText("--");
                        }
                    } catch (Exception ex) {
                        rrTireText.setText("--");
                    }
                    rrTireText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    rrTireImg.setBackgroundResource(R.drawable.tire_right2);
                    rrTireImg.setVisibility(View.VISIBLE);
                } else {
                    rrTireText.setText("--");
                    rrTireText.setTextColor(getResources().getColor(
                            R.color.white));
                    rrTireImg.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
            }
        }
        // Same tire rules for the right front, using the rfok flag.
        if (rfTireText != null && rfTireImg != null) {
            try {
                String rfok = "";
                if (realTimeData != null) {
                    rfok = realTimeData.getRfok();
                }

                if (rfok.equals("0")) {
                    try {
                        rfTireText.setText(decimalFormat.format(Double
                                .valueOf(realTimeData
                                        .getRightFrontTirePressure().trim())));
                    } catch (Exception ex) {
                        rfTireText.setText("--");
                    }
                    rfTireText.setTextColor(getResources().getColor(
                            R.color.white));
                    rfTireImg.setBackgroundResource(R.drawable.tire_right_green);
                    rfTireImg.setVisibility(View.VISIBLE);
                } else if (rfok.equals("1")) {
                    try {
                        rfTireText.setText(decimalFormat.format(Double
                                .valueOf(realTimeData
                                        .getRightFrontTirePressure().trim())));
                        if (Double.valueOf(realTimeData
                                .getRightFrontTirePressure().trim()) == CustomApplication.invalidValue) {
                            rfTireText.setText("--");
                        }
                    } catch (Exception ex) {
                        rfTireText.setText("--");
                    }
                    rfTireText.setTextColor(getResources().getColor(
                            R.color.red_txt));
                    rfTireImg.setBackgroundResource(R.drawable.tire_right);
                    rfTireImg.setVisibility(View.VISIBLE);
                } else {
                    rfTireText.setText("--");
                    rfTireText.setTextColor(getResources().getColor(
                            R.color.white));
                    rfTireImg.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
            }
        }

        // The front range needs both bounds. fmin "2.0" and fmax "2.6" give "2.0 | 2.6bar", and if
        // either bound is null or empty the text is "--".
        String fmin = realTimeData != null ? realTimeData.getFmin() : "";
        String fmax = realTimeData != null ? realTimeData.getFmax() : "";
        String fliyarangText;
        if (TextUtils.isEmpty(fmin) || TextUtils.isEmpty(fmax)) {
            fliyarangText = "--";
        } else {
            fliyarangText = fmin + " | " + fmax + "bar";
        }

        // The rear range follows the same rule, using rmin and rmax.
        String rmin = realTimeData != null ? realTimeData.getRmin() : "";
        String rmax = realTimeData != null ? realTimeData.getRmax() : "";

        String behindrangText;
        if (TextUtils.isEmpty(rmin) || TextUtils.isEmpty(rmax)) {
            behindrangText = "--";
        } else {
            behindrangText = rmin + " | " + rmax + "bar";
        }

        if (frontTirePressureRangeText != null) {
            try {
                frontTirePressureRangeText.setText(fliyarangText);
            } catch (Exception ex) {
            }
        }

        if (rearTirePressureRangeText != null) {
            try {
                rearTirePressureRangeText.setText(behindrangText);
            } catch (Exception ex) {
            }
        }

        // Formats the receive time into the updated_at string. A missing record or receive time
        // passes "", which still clears every label.
        try {
            String updatedAt = realTimeData != null ? (realTimeData
                    .getReceiveTime() != null ? String.format(getResources()
                    .getString(R.string.updated_at),
                    realTimeData.getReceiveTime()) : "") : "";
            setUpdatedAt(updatedAt);
        } catch (Exception ex) {
            setUpdatedAt("");
        }

        // The state is parsed first only to test for the sentinel, then compared as text, so "1.0"
        // parses but matches neither "0" nor "1" and shows "--".
        if (engineStateText != null) {
            try {
                if (realTimeData == null
                        || TextUtils.isEmpty(realTimeData.getEngineState())) {
                    engineStateText.setText("--");
                } else {
                    if (Double.parseDouble(realTimeData.getEngineState()) == CustomApplication.invalidValue) {
                        engineStateText.setText("--");
                    } else {
                        if ("0".equals(realTimeData.getEngineState()))
                            engineStateText.setText(getResources().getString(
                                    R.string.enginestate0));
                        else if ("1".equals(realTimeData.getEngineState()))
                            engineStateText.setText(getResources().getString(
                                    R.string.enginestate1));
                        else
                            engineStateText.setText("--");
                    }
                }
            } catch (Exception ex) {
                engineStateText.setText("--");
            }
        }
        // All four lock states must be present and not the sentinel, and a 3 in any of them shows
        // "--". Any 0 gives lockstate0, and four 1s give lockstate1. For example, 1,1,0,1 gives
        // lockstate0, while 1,1,2,1 shows "--".
        if (lockStateText != null) {
            try {
                if (realTimeData == null
                        || TextUtils.isEmpty(realTimeData.getLfLockState())
                        || TextUtils.isEmpty(realTimeData.getLrLockState())
                        || TextUtils.isEmpty(realTimeData.getRfLockState())
                        || TextUtils.isEmpty(realTimeData.getRrLockState())) {
                    lockStateText.setText("--");
                } else {
                    if (Double.parseDouble(realTimeData.getLfLockState()) == CustomApplication.invalidValue
                            || Double.parseDouble(realTimeData.getLrLockState()) == CustomApplication.invalidValue
                            || Double.parseDouble(realTimeData.getRfLockState()) == CustomApplication.invalidValue
                            || Double.parseDouble(realTimeData.getRrLockState()) == CustomApplication.invalidValue) {
                        lockStateText.setText("--");
                    } else {
                        if (Double.parseDouble(realTimeData.getLfLockState()) == 3
                                || Double
                                .parseDouble(realTimeData.getLrLockState()) == 3
                                || Double
                                .parseDouble(realTimeData.getRfLockState()) == 3
                                || Double
                                .parseDouble(realTimeData.getRrLockState()) == 3) {
                            lockStateText.setText("--");
                        } else {
                            if (Double.parseDouble(realTimeData
                                    .getLfLockState()) == 0
                                    || Double.parseDouble(realTimeData
                                    .getLrLockState()) == 0
                                    || Double.parseDouble(realTimeData
                                    .getRfLockState()) == 0
                                    || Double.parseDouble(realTimeData
                                    .getRrLockState()) == 0)
                                lockStateText.setText(getResources().getString(
                                        R.string.lockstate0));
                            else if (Double.parseDouble(realTimeData
                                    .getLfLockState()) == 1
                                    && Double.parseDouble(realTimeData
                                    .getLrLockState()) == 1
                                    && Double.parseDouble(realTimeData
                                    .getRfLockState()) == 1
                                    && Double.parseDouble(realTimeData
                                    .getRrLockState()) == 1)
                                lockStateText.setText(getResources().getString(
                                        R.string.lockstate1));
                            else
                                lockStateText.setText("--");
                        }
                    }
                }
            } catch (Exception ex) {
                lockStateText.setText("--");
            }
        }
        // A blower value from 1 to 7 inclusive, such as 3.5, shows acstate1, 0 shows acstate0, and
        // anything else, such as 8, shows "--".
        if (acStateText != null) {
            try {
                if (realTimeData == null
                        || TextUtils.isEmpty(realTimeData.getBlow())) {
                    acStateText.setText("--");
                } else {
                    if (Double.parseDouble(realTimeData.getBlow()) == CustomApplication.invalidValue) {
                        acStateText.setText("--");
                    } else {
                        if (Double.parseDouble(realTimeData.getBlow()) >= 1
                                && Double.parseDouble(realTimeData.getBlow()) <= 7)
                            acStateText.setText(getResources().getString(
                                    R.string.acstate1));
                        else if (Double.parseDouble(realTimeData.getBlow()) == 0)
                            acStateText.setText(getResources().getString(
                                    R.string.acstate0));
                        else
                            acStateText.setText("--");
                    }
                }
            } catch (Exception ex) {
                acStateText.setText("--");
            }
        }
    }

    /**
     * Posts what 3 to the handler, then MD5-hashes the input and POSTs it as security_pwd to
     * vehicle/{id}/safepwd. ControlCodeCallback receives the reply. If no vehicle is set, only a
     * toast asking to bind a car is shown.
     */
    void sendSafePassword(String inputText) {
        // The message is posted before any check, so it has already been sent even when a toast
        // branch follows.
        final Message progressMsg = new Message();
        progressMsg.what = 3;
        handler.sendMessage(progressMsg);
        String verifyUrl = "";
        vehicle = CustomApplication.getmVehicleModule();
        if (vehicle != null) {
            String vehicleId = vehicle.getId() + "";
            try {
                // If hashing throws, an empty string is sent as the password.
                inputText = Md5Utils.encode2String(inputText);
            } catch (Exception ex) {
                inputText = "";
            }
            // The id was concatenated with "", so it is text here. An empty id shows the
            // set-default-car toast instead of sending.
            if (vehicleId != null && !vehicleId.equals("")) {
                verifyUrl = "vehicle/" + vehicleId + "/safepwd";
                com.lidroid.xutils.http.RequestParams verifyParams = CustomApplication
                        .getRequestParamsInstance();
                JsonParams verifyJson = new JsonParams();
                verifyJson.addKeyValueParam("security_pwd", inputText);
                String verifyBody = verifyJson.conver2StringJson();
                // If the body cannot be set, the exception is dropped and the request is still
                // sent without it.
                try {
                    verifyParams.setBodyEntity(new StringEntity(verifyBody,
                            "UTF-8"));
                } catch (Exception ex) {
                }

                CustomApplication
                        .getHttpObj()
                        .send(HttpMethod.POST,
                                CustomApplication.convertURL(verifyUrl),
                                verifyParams, new ControlCodeCallback(this));
            } else {
                Toast.makeText(getActivity(),
                        R.string.message_control_set_default_car,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.message_control_bind_car,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds pages in place from up to four flags: index 0 is the overview, 1 doors, 2 windows
     * and 3 tires, each with its dot. For example, (true, true, false, true) gives three pages
     * with dot2 hidden. Flags beyond four are ignored, and a null array changes nothing.
     */
    void setupPages(boolean... pageFlags) {
        if (pageFlags != null) {
            pages.clear();
            dotView0.setVisibility(View.GONE);
            dotView1.setVisibility(View.GONE);
            dotView2.setVisibility(View.GONE);
            dotView3.setVisibility(View.GONE);

            for (int k = 0; k < pageFlags.length; k++) {
                if (k == 0 && pageFlags[k]) {
                    pages.add(lockPage);

                    dotView0.setVisibility(View.VISIBLE);
                } else if (k == 1 && pageFlags[k]) {
                    pages.add(enginePage);

                    dotView1.setVisibility(View.VISIBLE);
                } else if (k == 2 && pageFlags[k]) {
                    pages.add(airPage);

                    dotView2.setVisibility(View.VISIBLE);
                } else if (k == 3 && pageFlags[k]) {
                    pages.add(seatPage);

                    dotView3.setVisibility(View.VISIBLE);
                }
            }

            // The adapter holds this same list, so it must be told the contents changed.
            if (pageAdapter != null) {
                pageAdapter.notifyDataSetChanged();
            }

            // Keeps every page alive offscreen and returns to the first one.
            if (viewPager != null && pages.size() >= 0) {
                viewPager.setOffscreenPageLimit(pages.size());
                viewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Greys all four dots, then asks the page at pageIndex to draw its own indicator. pageIndex
     * must be within pages, and every page must be a SafePageFragment or the cast fails.
     */
    @SuppressLint("NewApi")
    private void selectPage(int pageIndex) {
        dotView0.setBackgroundResource(R.drawable.dot_grey);
        dotView1.setBackgroundResource(R.drawable.dot_grey);
        dotView2.setBackgroundResource(R.drawable.dot_grey);
        dotView3.setBackgroundResource(R.drawable.dot_grey);
        final SafePageFragment selectedPage = (SafePageFragment) pages
                .get(pageIndex);
        selectedPage.updateIndicator(true);
    }

    /**
     * A null argument is ignored, while an empty one is still written. refreshableView must
     * already be injected.
     */
    void setUpdatedAt(String updatedAt) {
        if (updatedAt != null) {
            if (updatedAtText1 != null) {
                updatedAtText1.setText(updatedAt);
            }
            if (updatedAtText2 != null) {
                updatedAtText2.setText(updatedAt);
            }
            if (updatedAtText3 != null) {
                updatedAtText3.setText(updatedAt);
            }
            if (updatedAtText4 != null) {
                updatedAtText4.setText(updatedAt);
            }
            refreshableView.refreshUpdatedAtValue(updatedAt);
        }
    }

    /**
     * Drops any earlier live-data request, then GETs vehicledata/vehicle/{VIN}/realtimedata with
     * the shared timeouts, and VehicleStatusCallback handles the reply. Any exception while
     * building or sending, such as a missing vehicle module, ends the pull-to-refresh and clears
     * refreshing.
     */
    final void refreshRealTimeData() {
        resetGetCarinfo();

        String realTimeDataUrl = "";
        try {
            realTimeDataUrl = "vehicledata/vehicle/"
                    + CustomApplication.getmVehicleModule().getVin()
                    + "/realtimedata";
            httpHandler = CustomApplication
                    .getHttpObj()
                    .configSoTimeout(CustomApplication.timeoutMillis)
                    .configTimeout(CustomApplication.timeoutMillis)
                    .send(HttpMethod.GET,
                            CustomApplication.convertURL(realTimeDataUrl),
                            new VehicleStatusCallback(this));
        } catch (Exception ex) {
            refreshableView.finishRefresh();
            refreshing = false;
        }
    }

    /**
     * Listens for the car-change broadcast action. onDestroy unregisters it.
     */
    private void registerCarChangeReceiver() {
        IntentFilter filter = new IntentFilter("com.neusoft.brillianceauto.renault.COM_NEUSOFT_BRILLIANCEAUTO_CHANGECAR");
        getActivity().registerReceiver(carChangeReceiver, filter);
    }

    /**
     * SafeTimerTask first runs one second after resume, then every second, on the Timer's own
     * thread rather than the UI thread.
     */
    private void startRefreshTimer() {
        refreshTimer = new Timer();
        refreshTimer.schedule(new SafeTimerTask(this), 1000, 1000);
    }

    /**
     * Maps the action id to the URL code and builds the JSON body, then POSTs to
     * vehicledata/user/{user}/vehicle/{VIN}/control/{code}, with CommandDispatchCallback handling
     * the reply. User info and the vehicle module must be set, or the first two lines throw.
     */
    private void sendControlCommand(int control) {
        int userId = CustomApplication.getUserInfo().getId();
        String VIN = CustomApplication.getmVehicleModule().getVin();
        // Id 11 is sent as code 10. Id 20 becomes 11 or 12 from the saved windowType, for example
        // windowType 1 gives ".../control/12", and any other windowType leaves -1. Every other id
        // is sent unchanged.
        int controlBit = -1;// controlBit控制
        if (control == 11) {
            controlBit = 10;
        } else if (control == 20) {
            prefs = getActivity().getSharedPreferences("window", 0);
            int windowType = prefs.getInt("windowType", 0);
            if (windowType == 0) {
                controlBit = 11;
            } else if (windowType == 1) {
                controlBit = 12;
            }
        } else {
            controlBit = control;
        }
        String url_vcr = "vehicledata/user/" + userId + "/vehicle/" + VIN
                + "/control/" + controlBit;

        RequestParams params = CustomApplication.getRequestParamsInstance();

        JsonParams jsonParams;
        // Air body, built only when the result Intent has fan, mode and temperature extras;
        // otherwise the params stay empty. With auto mode off, a checked cycle option sends
        // recirMode 0, and acMode follows acmode. mode is 5 minus the saved hairmode, so 2 gives
        // "3". With auto mode on, only the templeve1_value temperature is sent.
        if (control == 4) {
            jsonParams = new JsonParams();
            prefs = getActivity().getSharedPreferences("air", 0);
            boolean aircoAutoCheck = prefs.getBoolean("mode", false);
            boolean aircoCyCheck = prefs.getBoolean("cycmode", false);
            boolean aircoTermoCheck = prefs.getBoolean("acmode", false);
            int hairleve = prefs.getInt("hairleve", 0);
            int hairmode = prefs.getInt("hairmode", 0);
            int templeveA = prefs.getInt("templeve", 0);
            int templeveN = prefs.getInt("templeve1", 0);
            if (controlResultIntent != null
                    && !StringUtils.isEmpty(controlResultIntent
                    .getStringExtra("hairleve_value"))
                    && !StringUtils.isEmpty(controlResultIntent
                    .getStringExtra("hairmode_value"))
                    && !StringUtils.isEmpty(controlResultIntent
                    .getStringExtra("templeve_value"))) {
                if (!aircoAutoCheck) {// 自动模式关
                    jsonParams.addKeyValueParam("autoMode", 0 + "");
                    if (aircoCyCheck) {
                        jsonParams.addKeyValueParam("recirMode", 0 + "");
                    } else {
                        jsonParams.addKeyValueParam("recirMode", 1 + "");
                    }
                    if (aircoTermoCheck) {
                        jsonParams.addKeyValueParam("acMode", 1 + "");
                    } else {
                        jsonParams.addKeyValueParam("acMode", 0 + "");
                    }
                    jsonParams.addKeyValueParam("fan", controlResultIntent
                            .getStringExtra("hairleve_value"));
                    jsonParams
                            .addKeyValueParam("mode", (5 - hairmode) + "");
                    jsonParams.addKeyValueParam("temp", controlResultIntent
                            .getStringExtra("templeve_value"));
                } else {
                    jsonParams.addKeyValueParam("autoMode", 1 + "");
                    jsonParams.addKeyValueParam("temp", controlResultIntent
                            .getStringExtra("templeve1_value"));
                }
            }
        } else if (control == 6) {
            // Seat-heating body, built only when both level extras are present. masterStat and
            // slaveStat follow the saved on/off switches, and the levels come from preferences.
            jsonParams = new JsonParams();
            prefs = getActivity().getSharedPreferences("seatheating", 0);
            boolean RcDriving = prefs.getBoolean("maindriving", false);
            boolean RcAnDriving = prefs.getBoolean("subdriving", false);
            int RcAnLeve = prefs.getInt("mainleve", 0);
            int RcAnLeve1 = prefs.getInt("subleve", 0);
            // Saved levels are reduced modulo 3 and then increased by one. A stored 4 becomes 1
            // and is sent as "2", so non-negative inputs always give 1 to 3.
            RcAnLeve = RcAnLeve % 3;
            RcAnLeve1 = RcAnLeve1 % 3;
            if (controlResultIntent != null
                    && !StringUtils.isEmpty(controlResultIntent
                    .getStringExtra("mainleve_value"))
                    && !StringUtils.isEmpty(controlResultIntent
                    .getStringExtra("subleve_value"))) {
                if (RcDriving) {// 主
                    jsonParams.addKeyValueParam("masterStat", 1 + "");
                } else {
                    jsonParams.addKeyValueParam("masterStat", 0 + "");
                }

                if (RcAnDriving) {// 副
                    jsonParams.addKeyValueParam("slaveStat", 1 + "");
                } else {
                    jsonParams.addKeyValueParam("slaveStat", 0 + "");
                }

                jsonParams.addKeyValueParam("masterLevel", (++RcAnLeve) + "");
                jsonParams.addKeyValueParam("slaveLevel", (RcAnLeve1 + 1) + "");
            }
        } else if (control == 10) {
            jsonParams = new JsonParams();
            prefs = getActivity().getSharedPreferences("findcar", 0);

            // Find-car body, built only when all eight "save" extras are present. It always sends
            // deActive 1. The "save" extra picks the fields: "2" sends light count, time and horn
            // count from save1, save2 and save3; "0" sends light from save5 and time from save4;
            // "1" sends horn from save7 and time from save6.
            int RcSaveLa = prefs.getInt("save", 2);
            int RcSaveT = prefs.getInt("save1", 0);
            int RcSaveN = prefs.getInt("save2", 0);
            int RcSaveLaS = prefs.getInt("save3", 0);
            int RcSaveTK = prefs.getInt("save4", 0);
            int RcSaveNK = prefs.getInt("save5", 0);
            int RcSaveTS = prefs.getInt("save6", 0);
            int RcSaveNS = prefs.getInt("save7", 0);

            if (controlResultIntent != null
                    && !StringUtils.isEmpty(controlResultIntent
                    .getStringExtra("save"))
                    && !StringUtils.isEmpty(controlResultIntent
                    .getStringExtra("save1"))
                    && !StringUtils.isEmpty(controlResultIntent
                    .getStringExtra("save2"))
                    && !StringUtils.isEmpty(controlResultIntent
                    .getStringExtra("save3"))
                    && !StringUtils.isEmpty(controlResultIntent
                    .getStringExtra("save4"))
                    && !StringUtils.isEmpty(controlResultIntent
                    .getStringExtra("save5"))
                    && !StringUtils.isEmpty(controlResultIntent
                    .getStringExtra("save6"))
                    && !StringUtils.isEmpty(controlResultIntent
                    .getStringExtra("save7"))) {
                jsonParams.addKeyValueParam("deActive", 1 + "");
                if ("2".equals(controlResultIntent.getStringExtra("save"))) {
                    jsonParams.addKeyValueParam("lightNum",
                            controlResultIntent.getStringExtra("save1"));
                    jsonParams.addKeyValueParam("actTime",
                            controlResultIntent.getStringExtra("save2"));
                    jsonParams.addKeyValueParam("hornNum",
                            controlResultIntent.getStringExtra("save3"));
                } else if ("0".equals(controlResultIntent.getStringExtra("save"))) {
                    jsonParams.addKeyValueParam("lightNum",
                            controlResultIntent.getStringExtra("save5"));
                    jsonParams.addKeyValueParam("actTime",
                            controlResultIntent.getStringExtra("save4"));
                } else if ("1".equals(controlResultIntent.getStringExtra("save"))) {
                    jsonParams.addKeyValueParam("hornNum",
                            controlResultIntent.getStringExtra("save7"));
                    jsonParams.addKeyValueParam("actTime",
                            controlResultIntent.getStringExtra("save6"));
                }
            }
        } else if (control == 11) {
            // The off command sends only deActive 0.
            jsonParams = new JsonParams();
            jsonParams.addKeyValueParam("deActive", 0 + "");
        } else if (control == 20) {
            // Sends the saved window state as windowStat, 0 when none was saved.
            prefs = getActivity().getSharedPreferences("window", 0);
            int windowState = prefs.getInt("windowState", 0);
            jsonParams = new JsonParams();
            jsonParams.addKeyValueParam("windowStat", windowState + "");
        } else {
            jsonParams = new JsonParams();
        }

        // Logs the body before attaching it. If attaching fails, the exception is dropped and the
        // request is still sent.
        String paramsStr = jsonParams.conver2StringJson();
        LogUtils.d("【车辆控制】[指令下发] 请求... " + paramsStr);
        try {
            params.setBodyEntity(new StringEntity(paramsStr, "UTF-8"));
        } catch (Exception ex) {
        }

        CustomApplication.getHttpObj()
                .configSoTimeout(CustomApplication.timeoutMillis)
                .configTimeout(CustomApplication.timeoutMillis)
                .send(HttpMethod.POST,
                        CustomApplication.convertURL(url_vcr), params,
                        new CommandDispatchCallback(this));

    }

    /**
     * Lets the next getInstance call build a new fragment.
     */
    public static void clearFragment() {
        instance = null;
    }

    final void openPersonalCenter() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PersonalCenterActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Must run after injection, since it configures the header, grid and pager views. All four
     * pages are added first, then setupPages filters them: the first two are always kept, the
     * third by model function 3 and the fourth by model function 2. If those checks throw, all
     * four pages remain.
     */
    private void initPages() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        headView.setHeadTitle(R.string.home);

        headView.setLeftBtnVisibility(View.VISIBLE);
        headView.setRightBtnVisibility(View.GONE);
        headView.getHeadLeftBtn().setImageDrawable(getResources().getDrawable(R.drawable.main_bg));

        // A tap on the header's left button goes to SafeActionClickListener.
        headView.setLeftClickListener(new SafeActionClickListener(this));

        initGridItems();

        lockPage = new SafeOverviewFragment(this);
        enginePage = new DoorStatusFragment(this);
        airPage = new WindowStatusFragment(this);
        seatPage = new TireStatusFragment(this);
        pages = new ArrayList<Fragment>();
        pages.add(lockPage);
        pages.add(enginePage);
        pages.add(airPage);
        pages.add(seatPage);

        pageAdapter = new SafePagerAdapter(this, getChildFragmentManager(),
                pages);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOffscreenPageLimit(pages.size());
        // Add viewpager listener
        viewPager.setparen(refreshableView);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        try {
            final boolean on2 = true;
            final boolean on3 = ModelFuncChecker.queryModelFun(3);
            final boolean on4 = ModelFuncChecker.queryModelFun(2);
            setupPages(on2, on2, on3, on4);
        } catch (Exception ex) {
        }
    }

    /**
     * Builds grid items tagged 0 to 5. Seat (3) is added only with model function 1, and window
     * (5) only with model function 6. A grid position can therefore differ from its tag: without
     * seat, find car (tag 4) sits at position 3. The first item, tag 0, starts selected and its
     * bottom bar is shown.
     */
    final void initGridItems() {
        gridItems = new ArrayList<SafeItem>();
        SafeItem sitem1 = new SafeItem(this);
        sitem1.setImage(R.drawable.icon_password_grey);
        sitem1.setTite(getResources().getString(R.string.lock));
        sitem1.setTag(0);

        gridItems.add(sitem1);
        SafeItem sitem2 = new SafeItem(this);
        sitem2.setImage(R.drawable.engine_grey);
        sitem2.setTite(getResources().getString(R.string.engine));
        sitem2.setTag(1);
        gridItems.add(sitem2);

        SafeItem sitem3 = new SafeItem(this);
        sitem3.setImage(R.drawable.air_condition_grey);
        sitem3.setTite(getResources().getString(R.string.air));

        sitem3.setTag(2);
        gridItems.add(sitem3);
        if (ModelFuncChecker.queryModelFun(1)) {
            SafeItem sitem4 = new SafeItem(this);
            sitem4.setImage(R.drawable.seat_grey);
            sitem4.setTite(getResources().getString(R.string.Seat));

            sitem4.setTag(3);
            gridItems.add(sitem4);
        }

        SafeItem sitem5 = new SafeItem(this);
        sitem5.setImage(R.drawable.find_car_grey);
        sitem5.setTite(getResources().getString(R.string.FindCar));

        sitem5.setTag(4);
        gridItems.add(sitem5);

        if (ModelFuncChecker.queryModelFun(6)) {
            SafeItem sitem6 = new SafeItem(this);
            sitem6.setImage(R.drawable.window_grey);
            sitem6.setTite(getResources().getString(R.string.window));

            sitem6.setTag(5);
            gridItems.add(sitem6);
        }
        itemAdapter = new SafeItemAdapter(this);
        gridView.setAdapter(itemAdapter);
        gridView.setOnItemClickListener(new SafeItemClickListener(this));
        // A transparent selector removes the default highlight on grid taps.
        gridView.setSelector(new ColorDrawable(0));
        // 默认选择第一个功能
        if (gridItems != null) {
            if (gridItems.size() > 0) {
                selectedTag = Integer.valueOf(gridItems.get(0).getTag());
                showStatus(selectedTag);
                itemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears any earlier animation first, then locks operations and finds the grid position whose
     * tag is selectedTag. If no tag matches, the loop ends with index at the last position. On the
     * control tab the item's icon spins; otherwise the progress dialog shows the verifying
     * message.
     */
    final void startVerifying() {
        stopVerifying();

        setB_isnt(true);

        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.safe_360);
        animation.setInterpolator(new LinearInterpolator());
        int index = -1;
        for (SafeItem gridItem : gridItems) {
            ++index;
            if (gridItem.getTag() == selectedTag) {
                break;
            }
        }

        View itemView = null;
        if (index != -1) {
            // getChildAt counts only the grid's attached children, so it returns null for a
            // position not currently laid out.
            itemView = gridView.getChildAt(index);
        }
        if (itemView != null && selectedIndex == 1) {
            ImageView ic3 = (ImageView) itemView.findViewById(R.id.ity);
            ic3.setAnimation(animation);
        } else {
            if (progressDialog != null) {
                progressDialog
                        .setMessage(getString(R.string.message_control_verifing_pwd));
                progressDialog.show();
            }
        }
    }

    /**
     * Records the code, puts the matching prompt in the dialog title, then always shows the
     * password dialog. Code 6 varies the prompt with the driver and passenger seat switches, and
     * code 20 varies it with window type and state. Code 7, and the unmatched pairs inside cases 6
     * and 20, keep the previous title.
     */
    private void showControlTip(int stateCode) {
        selectedState = stateCode;

        switch (stateCode) {
            case 0:
                titleTv.setText(getResources().getString(
                        R.string.remote_control_related_tips4));
                break;
            case 1:
                titleTv.setText(getResources().getString(
                        R.string.remote_control_related_tips3));
                break;
            case 2:
                titleTv.setText(getResources().getString(
                        R.string.remote_control_related_tips2));
                break;
            case 3:
                titleTv.setText(getResources().getString(
                        R.string.remote_control_related_tips1));
                break;
            case 4:
                titleTv.setText(getResources().getString(
                        R.string.remote_control_related_tips5));
                break;
            case 5:
                titleTv.setText(getResources().getString(
                        R.string.remote_control_related_tips6));
                break;
            case 6:
                prefs = getActivity().getSharedPreferences("seatheating", 0);
                boolean RcDriving = prefs.getBoolean("maindriving", false);
                boolean RcAnDriving = prefs.getBoolean("subdriving", false);
                if (!RcDriving && !RcAnDriving) {
                    titleTv.setText(getResources().getString(
                            R.string.remote_control_related_tips71));
                } else if (RcDriving && !RcAnDriving) {
                    titleTv.setText(getResources().getString(
                            R.string.remote_control_related_tips72));
                } else if (!RcDriving && RcAnDriving) {
                    titleTv.setText(getResources().getString(
                            R.string.remote_control_related_tips73));
                } else if (RcDriving && RcAnDriving) {
                    titleTv.setText(getResources().getString(
                            R.string.remote_control_related_tips74));
                }
                break;
            case 7:
                break;
            case 10:
                titleTv.setText(getResources().getString(
                        R.string.remote_control_related_tips9));
                break;
            case 11:
                titleTv.setText(getResources().getString(
                        R.string.remote_control_related_tips10));
                break;
            case 20:
                prefs = getActivity().getSharedPreferences("window", 0);
                int ws = prefs.getInt("windowType", 0);
                int windowState = prefs.getInt("windowState", 0);
                if (ws == 0 && windowState == 0) {
                    titleTv.setText(getResources().getString(
                            R.string.remote_control_related_tips2000));
                } else if (ws == 0 && windowState == 1) {
                    titleTv.setText(getResources().getString(
                            R.string.remote_control_related_tips2001));
                } else if (ws == 1 && windowState == 0) {
                    titleTv.setText(getResources().getString(
                            R.string.remote_control_related_tips2010));
                } else if (ws == 1 && windowState == 1) {
                    titleTv.setText(getResources().getString(
                            R.string.remote_control_related_tips2011));
                }
                break;
            default:
                titleTv.setText(getResources().getString(R.string.plaesstate));
                break;
        }
        // 显示dialog
        passwordDialog.show();
    }

    /**
     * Reverses startVerifying: unlocks operations, stops the selected item's icon animation using
     * the same tag search, and dismisses the progress dialog.
     */
    final void stopVerifying() {
        setB_isnt(false);
        int index = -1;
        for (SafeItem gridItem : gridItems) {
            ++index;
            if (gridItem.getTag() == selectedTag) {
                break;
            }
        }
        View itemView = null;
        if (index != -1) {
            itemView = gridView.getChildAt(index);
        }
        if (itemView != null) {
            ImageView ic = (ImageView) itemView.findViewById(R.id.ity);
            ic.clearAnimation();

        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Removes the pending live-data request from the HTTP manager. A failure while removing is
     * ignored.
     */
    public void resetGetCarinfo() {
        if (httpHandler != null) {
            try {
                HttpUtilsManager.getInstance().remove(httpHandler);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Action ids map to commands, and 7 and 8 both send the close command. sendControlCommand
     * rewrites ids 10, 11 and 20 into URL codes. Unknown ids do nothing.
     */
    final void runAction(int actionId) {
        switch (actionId) {
            case 0:
                sendLockCommand();
                break;
            case 1:
                sendEngineCommand();
                break;
            case 2:
                sendAirOpenCommand();
                break;
            case 3:
                sendHornCommand();
                break;
            case 4:// 空调
                sendAirCommand();
                break;
            case 5:
                sendFindCommand();
                break;
            case 6:// 座椅加热
                sendSeatHeatingCommand();
                break;
            case 7:
                sendCloseCommand();
                break;
            case 8:
                sendCloseCommand();
                break;
            case 10:
                sendFindCarCommand();
                break;
            case 11:// 关闭寻车
                sendFindCarOffCommand();
                break;
            case 20:
                sendWindowCommand();
                break;
            default:
                break;
        }
    }

    /**
     * Each wrapper below passes a fixed id to sendControlCommand.
     */
    private void sendLockCommand() {
        sendControlCommand(0);
    }

    private void sendEngineCommand() {
        sendControlCommand(1);
    }

    private void sendAirOpenCommand() {
        sendControlCommand(2);
    }

    private void sendCloseCommand() {
        sendControlCommand(7);
    }

    private void sendHornCommand() {
        sendControlCommand(3);
    }

    private void sendAirCommand() {
        sendControlCommand(4);
    }

    private void sendFindCommand() {
        sendControlCommand(5);
    }

    private void sendFindCarCommand() {
        sendControlCommand(10);
    }

    private void sendFindCarOffCommand() {
        sendControlCommand(11);
    }

    private void sendWindowCommand() {
        sendControlCommand(20);
    }

    private void sendSeatHeatingCommand() {
        sendControlCommand(6);
    }

    /**
     * 安全密码输入检查，也用于寻车页面：返回提示文字，可发送时返回 0
     */
    public static int checkSafePassword(String password) {
        // An empty password returns the input prompt, and a length outside 6 to 20 returns the
        // error text. "12345" returns checkspasswordresult and "123456" returns 0. A null argument
        // throws.
        if (password.equals("")) {
            return R.string.service_input_safepwd;
        }
        return password.length() < 6 || password.length() > 20 ? R.string.checkspasswordresult : 0;
    }

    /**
     * Static access to operationLocked, shared with other screens such as the find-car page.
     */
    public static boolean isB_isnt() {
        return operationLocked;
    }

    public static void setB_isnt(boolean value) {
        operationLocked = value;
    }

    /**
     * 获取信息
     */
    private DisplayMetrics readScreenMetrics() {
        // Stores the display size in the static fields and logs it as height and width.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        LogUtils.v("fbl" + metrics.heightPixels + ":"
                + metrics.widthPixels);
        return metrics;
    }

    @OnClick(R.id.Huntcar)
    public void Huntcar(View v) {
    }

    /**
     * Action for the single-button bar. Tag 3 opens seat heating with request 42 and tag 5 opens
     * windows with request 46, and onActivityResult handles the results. While locked, it only
     * shows the busy dialog.
     */
    @OnClick(R.id.Safeall)
    public void Safeall(View v) {
        if (!operationLocked) {
            if (selectedTag == 3) {
                Intent intent = new Intent(getActivity(),
                        SeatHeatingActivity.class);
                startActivityForResult(intent, 42);
            } else if (selectedTag == 5) {
                Intent intent = new Intent(getActivity(), WindowActivity.class);
                startActivityForResult(intent, 46);
            }
        } else {
            DialogBuilder builder = new DialogBuilder(getActivity());
            builder.setMessage(getString(R.string.insting));
            builder.setPositiveButton(getString(R.string.btn_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * Left button. Tag 0 shows prompt 3 and tag 1 shows prompt 0. Tag 2 opens air settings with
     * request 41 and tag 4 opens find-car settings with request 45, so their prompts appear after
     * an OK result.
     */
    @OnClick(R.id.Safel)
    public void Safel(View v) {
        if (!operationLocked) {
            if (selectedTag == 0) {
                showControlTip(3);
            } else if (selectedTag == 1) {
                showControlTip(0);
            } else if (selectedTag == 2) {
                Intent intent = new Intent(getActivity(), AirActivity.class);
                startActivityForResult(intent, 41);
            } else if (selectedTag == 4) {
                Intent intent = new Intent(getActivity(), FindCarActivity.class);
                startActivityForResult(intent, 45);
            }
        } else {
            DialogBuilder builder = new DialogBuilder(getActivity());
            builder.setMessage(getString(R.string.insting));
            builder.setPositiveButton(getString(R.string.btn_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * Right button. Tags 0, 1, 2 and 4 show prompts 2, 1, 5 and 11 directly, with no settings
     * screen.
     */
    @OnClick(R.id.Safer)
    public void Safer(View v) {
        if (!operationLocked) {
            if (selectedTag == 0) {
                showControlTip(2);
            } else if (selectedTag == 1) {
                showControlTip(1);
            } else if (selectedTag == 2) {
                showControlTip(5);
            } else if (selectedTag == 4) {
                showControlTip(11);
            }
        } else {
            DialogBuilder builder = new DialogBuilder(getActivity());
            builder.setMessage(getString(R.string.insting));
            builder.setPositiveButton(getString(R.string.btn_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * 温度减
     */
    @OnClick(R.id.frontarrow)
    public void frontarrow(View v) {
        // Removes the final unit character and parses the rest. "18℃" becomes "17℃", and 17 is the
        // floor, so "17℃" stays. Text that is not a number followed by one character throws.
        String s = tempTv.getText().toString();
        int num = Integer.parseInt(s.substring(0, s.length() - 1));
        if (num > 17) {
            tempTv.setText((--num) + "℃");
        }
    }

    /**
     * 温度Add
     */
    @OnClick(R.id.nextarrow)
    public void nextarrow(View v) {
        // Same parsing as frontarrow, with 31 as the ceiling: "30℃" becomes "31℃", and "31℃"
        // stays.
        String s = tempTv.getText().toString();
        int num = Integer.parseInt(s.substring(0, s.length() - 1));
        if (num < 31) {
            tempTv.setText((++num) + "℃");
        }
    }

    /**
     * Lazy singleton without locking, so it is meant for the main thread.
     */
    public static SafeFragment getInstance() {
        if (instance == null) {
            instance = new SafeFragment();
        }

        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK. Any other result is ignored. On OK the result Intent is saved for
        // sendControlCommand, and requests 41, 42, 45 and 46 show prompts 4, 6, 10 and 20.
        switch (requestCode) {
            case 41:
                getActivity();
                if (-1 == resultCode) {
                    controlResultIntent = data;
                    showControlTip(4);
                }
                break;
            case 42:
                getActivity();
                if (-1 == resultCode) {
                    controlResultIntent = data;
                    showControlTip(6);
                }
                break;
            case 45:
                getActivity();
                if (-1 == resultCode) {
                    controlResultIntent = data;
                    showControlTip(10);
                }
                break;
            case 46:
                getActivity();
                if (-1 == resultCode) {
                    controlResultIntent = data;
                    showControlTip(20);
                }
                break;
            default:
                break;
        }
    }

    /**
     * True from a pull-to-refresh until the request fails in refreshRealTimeData.
     */
    boolean refreshing = false;

    /**
     * Ignores pulls while one is pending. Otherwise it posts what 1 one second later.
     */
    @Override
    public void onRefresh(RefreshableView view) {
        if (!refreshing) {
            refreshing = true;
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Swaps the two faces once, past the midpoint of a flip. At 0.4 nothing happens; at 0.51 the
     * faces swap and flipping clears, so 0.8 does not swap back. frontView and backView must be
     * set before flipping becomes true.
     */
    @Override
    public void interpolatedTime(float interpolatedTime) {
        if (flipping && interpolatedTime > 0.5f) {
            flipping = false;

            frontFaceShown = !frontFaceShown;
            if (frontFaceShown) {
                backView.setVisibility(View.GONE);
                frontView.setVisibility(View.VISIBLE);
            } else {
                frontView.setVisibility(View.GONE);
                backView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection must come before initPages, which uses the injected views. passwordDialog is
        // created only after refreshRealTimeData.
        rootView = inflater.inflate(R.layout.fragment_safe, container, false);
        ViewUtils.inject(this, rootView);
        refreshableView.setRefreshListener(this);
        initPages();
        registerCarChangeReceiver();
        refreshRealTimeData();
        readScreenMetrics();
        passwordDialog = new ConfirmDialog(getActivity(),
                R.layout.dialog_placed_password);
        passwordDialog.setPositiveBtnText(getResources().getString(
                R.string.btn_ok));
        // ok or cancel button
        passwordDialog
                .set$okClickLisener(new SafePasswordConfirmListener(this));
        passwordDialog.set$cancelClickLisener(new SafeEmptyClickListener(this));
        // Binds annotated views found in the dialog's layout, then injects the root view again.
        ViewUtils.inject(this, passwordDialog.getContentView());
        ViewUtils.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        getActivity().unregisterReceiver(carChangeReceiver);
    }

    /**
     * Switches between the monitor and control panes, disabling the active tab and highlighting
     * it. selectedIndex records which one is shown.
     */
    @OnClick({R.id.t_monitor, R.id.t_control})
    public void onMainViewChange(View v) {
        switch (v.getId()) {
            case R.id.t_monitor:
                monitorTab.setEnabled(false);
                controlTab.setEnabled(true);
                monitorTab.setBackgroundResource(R.drawable.bg_txt);
                controlTab.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                rConditionLayout.setVisibility(View.VISIBLE);
                rControlLayout.setVisibility(View.GONE);
                selectedIndex = 0;

                break;
            case R.id.t_control:
                monitorTab.setEnabled(true);
                controlTab.setEnabled(false);
                controlTab.setBackgroundResource(R.drawable.bg_txt);
                monitorTab.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                rConditionLayout.setVisibility(View.GONE);
                rControlLayout.setVisibility(View.VISIBLE);
                selectedIndex = 1;
                break;

            default:
                break;
        }
    }

    /**
     * Only page selection is handled, by recolouring the indicator through selectPage.
     */
    class MyOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int index) {
            selectPage(index);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // A new timer is started on each resume, and onPause cancels it.
        startRefreshTimer();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Cancelling stops further SafeTimerTask runs, and clearing the field lets the next
        // onResume start a fresh timer.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        super.onPause();
    }
}
